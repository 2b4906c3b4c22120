// Stand-in for nv-websocket-client's ConnectThread (renamed into the app), handing on to Java-WebSocket.
package app.socket;

/**
 * Thread that connects a socket and then reads from it until the connection ends. Kind 0 is the
 * only kind: the connect thread.
 */
public final class WebSocketThread extends Thread {
    public final Request socket;

    public WebSocketThread(Request socket, int kind) {
        super("WebSocketThread-" + kind);
        this.socket = socket;
    }

    @Override
    public void run() {
        socket.connect();
    }
}
