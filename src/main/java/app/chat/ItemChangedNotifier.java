/*
 * Tells the fragment's adapter that the item at the stored position has changed; every mode value
 * leads to the same notifyItemChanged call.
 */
package app.chat;

import com.dorvefen.privevo.chat.ChatFragment;

public final class ItemChangedNotifier implements Runnable {
    public final int mode;
    public final ChatFragment fragment;
    public final int position;

    /**
     * The position is fixed at construction and is not looked up again when run executes.
     */
    public ItemChangedNotifier(ChatFragment fragment, int i, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int i = this.position;
        ChatFragment chatFragment = this.fragment;
        switch (mode) {
            case 0:
                chatFragment.adapter.notifyItemChanged(i);
                return;
            default:
                chatFragment.adapter.notifyItemChanged(i);
                return;
        }
    }
}
