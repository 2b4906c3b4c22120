package app.chat;

/**
 * One row of the "pending" table: a message sent but not yet confirmed by the chat server.
 */
public final class PendingMessage {
    public final String id;
    public final String content;
    public final long replyId;
    public final String replyName;

    public PendingMessage(String id, String content, long replyId, String replyName) {
        this.id = id;
        this.content = content;
        this.replyId = replyId;
        this.replyName = replyName;
    }
}
