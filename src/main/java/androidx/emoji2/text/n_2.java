package androidx.emoji2.text;

import com.dorvefen.privevo.chat.ChatFragment;

import app.privevo.ui.PreferencesStore;

import org.json.JSONObject;

import app.privevo.ui.AlertDialogBuilder;

/**
 * Runs on the UI thread with a chat "rules" reply (kind 24): the text is cached for a day under
 * "chatrules"/"chatrulesupdate" and shown in the same dialog the chat menu uses.
 */
public final class n_2 implements Runnable {
    public final Object a;
    public final JSONObject b;
    public final PreferencesStore c;
    public final int d;

    public n_2(Object target, JSONObject json, PreferencesStore prefs, int kind) {
        this.a = target;
        this.b = json;
        this.c = prefs;
        this.d = kind;
    }

    @Override
    public final void run() {
        ChatFragment fragment = (ChatFragment) this.a;
        String rules = this.b.optString("msg", "");
        this.c.putString2("chatrules", rules);
        this.c.putLong2("chatrulesupdate", System.currentTimeMillis());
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
