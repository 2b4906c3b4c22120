// Stand-in for nv-websocket-client's the thread-start hook (renamed into the app), handing on to Java-WebSocket.
package app.socket;

/**
 * Hook run before a socket thread is started.
 */
public interface ThreadCallbacks {
    void beforeStart();
}
