package app.socket;

/**
 * Hooks a socket calls around its threads and state changes.
 */
public interface ListenerDispatcher {
    void notifyThreadCreated();

    void notifyStateChanged();
}
