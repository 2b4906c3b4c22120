// Stand-in for nv-websocket-client's WebSocketException (renamed into the app), handing on to Java-WebSocket.
package app.socket;

/**
 * Error reported by a websocket; the cause is the underlying failure when there is one.
 */
public final class ServerRequest extends Exception {
    public ServerRequest(String message, Throwable cause) {
        super(message, cause);
    }
}
