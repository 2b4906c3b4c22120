package app.chat;

/**
 * Makes the source that serves one request.
 */
public interface ChatCommand {
    ChatSource createRequest(ChatMessage message);
}
