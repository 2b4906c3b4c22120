// Stand-in for nv-websocket-client's ListenerManager's hooks (renamed into the app), handing on to Java-WebSocket.
package app.socket;

/**
 * Hooks a socket calls around its threads and state changes.
 */
public interface ListenerDispatcher {
    void notifyThreadCreated();

    void notifyStateChanged();
}
