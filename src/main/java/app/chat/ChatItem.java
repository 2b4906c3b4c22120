/*
 * Base list entry whose type picks the row layout in ChatAdapter.
 */
package app.chat;

public class ChatItem {
    public final int type;

    public ChatItem(int type) {
        this.type = type;
    }
}
