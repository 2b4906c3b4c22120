/*
 * Runnable that adds a new ChatItem of type 3 to the adapter of the ChatFragment reached through
 * the scroll listener's target; kind 0 puts it at the top of the list, and any other kind goes
 * through the adapter's addItem.
 */
package app.chat;

import androidx.recyclerview.widget.ChatScrollListener;

import com.dorvefen.privevo.chat.ChatFragment;

public final class ChatListUpdateTask implements Runnable {

    public final int kind;
    public final ChatScrollListener scrollListener;

    public ChatListUpdateTask(ChatScrollListener scrollListener, int kind) {
        this.kind = kind;
        this.scrollListener = scrollListener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The cast fails with ClassCastException unless field target holds a ChatFragment.
                ChatAdapter adapter = ((ChatFragment) this.scrollListener.target).adapter;
                ChatItem item = new ChatItem(3);
                adapter.items.add(0, item);
                // The insert at index 0 must be followed by a notify for position 0, or the
                // RecyclerView would not show the new row.
                adapter.notifyItemInserted(0);
                break;
            }
            default: {
                ((ChatFragment) this.scrollListener.target).adapter.addItem(new ChatItem(3));
                break;
            }
        }
    }
}
