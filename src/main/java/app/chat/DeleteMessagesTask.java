/*
 * Removes from the chat adapter each message whose msgId is in the given list, checking only items
 * of type 0 or 1, since those are cast to ChatMessage.
 */
package app.chat;

import com.dorvefen.privevo.chat.ChatFragment;

import java.util.ArrayList;
import java.util.List;

public final class DeleteMessagesTask implements Runnable {

    public final ChatFragment chatFragment;
    public final List<Long> messageIds;

    public DeleteMessagesTask(ChatFragment fragment, ArrayList<Long> ids) {
        this.chatFragment = fragment;
        this.messageIds = ids;
    }

    @Override
    public final void run() {
        for (long id : messageIds) {
            for (int i = 0; i < chatFragment.adapter.items.size(); i++) {
                ChatItem item = (ChatItem) chatFragment.adapter.items.get(i);

                if (item.type == 0 || item.type == 1) {
                    ChatMessage msg = (ChatMessage) item;
                    if (msg.msgId == id) {
                        chatFragment.adapter.removeItem(i);
                        // Stopping at the first match means an id removes at most one row, and it
                        // avoids reading indices that shifted after the removal.
                        break;
                    }
                }
            }
        }
    }
}
