/*
 * Finds the first item of type 0 or 1 whose userId matches, copies count into its replies and
 * flags into its level, and notifies the adapter for that position. It then shows the message as a
 * short toast whether or not a match was found.
 */
package app.chat;

import android.widget.Toast;

import com.dorvefen.privevo.chat.ChatFragment;

public final class ChatStatusUpdater implements Runnable {
    public final ChatFragment fragment;
    public final int userId;
    public final int count;
    public final int flags;
    public final String message;

    public ChatStatusUpdater(ChatFragment fragment, int userId, int count, int flags, String message) {
        this.fragment = fragment;
        this.userId = userId;
        this.count = count;
        this.flags = flags;
        this.message = message;
    }

    @Override
    public final void run() {
        int i = 0;
        ChatFragment chatFragment;
        while (true) {
            chatFragment = this.fragment;
            if (i >= chatFragment.adapter.items.size()) {
                break;
            }
            ChatItem chatItem = (ChatItem) chatFragment.adapter.items.get(i);
            int i3 = chatItem.type;
            // The loop stops at the first match, so later messages from the same user keep their
            // old values.
            if (i3 == 0 || i3 == 1) {
                ChatMessage chatMessage = (ChatMessage) chatItem;
                if (chatMessage.userId == this.userId) {
                    chatMessage.replies = this.count;
                    chatMessage.level = this.flags;
                    chatFragment.adapter.notifyItemChanged(i);
                    break;
                }
            }
            i++;
        }
        // chatFragment is set at the top of every pass, so it holds the fragment even when the
        // list is empty.
        Toast.makeText(chatFragment.getContext(), this.message, Toast.LENGTH_SHORT).show();
    }
}
