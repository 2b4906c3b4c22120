// Stand-in for nv-websocket-client's WebSocketState (renamed into the app), handing on to Java-WebSocket.
package app.socket;

/**
 * Lifecycle of one websocket connection, in order. Callers test ordinal() 0 (not connected yet)
 * and 2 (open).
 */
public enum SocketState {
    CREATED, CONNECTING, OPEN, CLOSING, CLOSED
}
