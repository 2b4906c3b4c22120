package androidx.emoji2.text;

import com.dorvefen.privevo.chat.ChatFragment;

import app.privevo.ui.PreferencesStore;

import org.json.JSONObject;

import app.privevo.ui.AlertDialogBuilder;

/**
 * Runs on the UI thread with a chat "rules" reply (kind 24): the text is cached for a day under
 * "chatrules"/"chatrulesupdate" and shown in the same dialog the chat menu uses.
 */
public final class ChatRulesTask implements Runnable {
    public final Object target;
    public final JSONObject json;
    public final PreferencesStore prefs;
    public final int kind;

    public ChatRulesTask(Object target, JSONObject json, PreferencesStore prefs, int kind) {
        this.target = target;
        this.json = json;
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ChatFragment fragment = (ChatFragment) this.target;
        String rules = this.json.optString("msg", "");
        this.prefs.putString2("chatrules", rules);
        this.prefs.putLong2("chatrulesupdate", System.currentTimeMillis());
        if (fragment.getActivity() == null || rules.isEmpty()) {
            return;
        }
        AlertDialogBuilder dialog = new AlertDialogBuilder(fragment.getActivity());
        dialog.setTitle("Chat rules");
        dialog.setMessage(rules);
        dialog.makeMessageScrollable();
        dialog.show();
    }
}
