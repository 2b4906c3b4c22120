// Stand-in for nv-websocket-client's WebSocketAdapter (renamed into the app), handing on to Java-WebSocket.
package app.socket;

/**
 * Websocket events. Every callback does nothing here, so a listener overrides only what it needs.
 * They run on the socket's own thread.
 */
public class ServerListener {
    public void onConnected() {
    }

    /** Reports a connection that could not be opened. */
    public void onConnectError(ServerRequest exception) {
    }

    /** Reports a frame that could not be sent because the socket is not open. */
    public void onOpened(ServerRequest exception) {
    }

    public void onTextMessage(Request websocket, String text) throws Exception {
    }

    /** Called with every text message, right after onTextMessage. */
    public void onMessage(Request websocket, String text) {
    }

    public void onError(ServerRequest cause) {
    }

    /** An open connection ended. */
    public void onDisconnected() {
    }

    /** The socket is closed, whether or not it ever opened. */
    public void onClosed() {
    }

    /** Nothing is connected any more: called last, after onClosed. */
    public void onIdle() {
    }
}
