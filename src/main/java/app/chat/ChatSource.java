package app.chat;

/**
 * Marks a source made by a ChatCommand.
 */
public interface ChatSource {
}
