package app.chat;

import com.dorvefen.privevo.chat.ChatFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.privevo.ui.AlertDialogBuilder;

/**
 * Every kind does the same work. It reaches the fragment through ChatWelcomeTask.owner.host.
 */
public final class UserInfoTask implements Runnable {

    public final int kind;
    public final ChatWelcomeTask owner;

    public UserInfoTask(ChatWelcomeTask task, int kind) {
        this.kind = kind;
        this.owner = task;
    }

    @Override
    public final void run() {
        // Every kind does the same work
        ChatWelcomeTask task = this.owner;
        AlertDialogBuilder dialog = task.owner;

        ChatFragment chatFragment = (ChatFragment) dialog.host;
        // Clears isVisibleToUser and shows the menu item before the requests are sent.
        chatFragment.isVisibleToUser = false;
        chatFragment.menuItem.setVisible(true);

        JSONObject msg = new JSONObject();
        try {
            msg.put("type", "userinfo");
            chatFragment.dispatcher.sendMessage(msg);
        } catch (JSONException ignored) {
        }

        // The same expiryTime is passed for both id arguments.
        long rid = chatFragment.chatState.expiryTime;
        chatFragment.sendMsgsRequest(0, rid, rid);
    }
}
