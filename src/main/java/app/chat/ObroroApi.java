package app.chat;

/**
 * Marks the offer API object a BasicChatSource is made around.
 */
public interface ObroroApi {
}
