// Stand-in for nv-websocket-client's FinishThread (renamed into the app), handing on to Java-WebSocket.
package app.socket;

/**
 * Thread that ends a socket. Kind 1 is the only kind: finishing a socket that has not connected.
 */
public final class CloseThread extends Thread {
    public final Request socket;

    public CloseThread(Request socket, int kind) {
        super("CloseThread-" + kind);
        this.socket = socket;
    }

    @Override
    public void run() {
        socket.finish();
    }
}
