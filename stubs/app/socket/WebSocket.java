// Stand-in for nv-websocket-client's WebSocket (renamed into the app), handing on to Java-WebSocket.
package app.socket;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import app.sync.SyncHandler;

/**
 * The socket as the chat screen holds it: a Request with credentials and listener registration.
 */
public final class WebSocket extends Request {
    public final SyncHandler stateHolder = stateManager;
    public final ThreadCallbacks threadCallbacks = queue;

    public WebSocket(String url, SocketSettings settings) throws IOException {
        super(url, settings);
    }

    /** Sends user and password as HTTP basic authorization in the opening handshake. */
    public void setCredentials(String user, String password) {
        String pair = user + ":" + password;
        client.addHeader("Authorization", "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8)));
    }

    public void addListener(ServerListener listener) {
        synchronized (queue.listeners) {
            queue.listeners.add(listener);
            queue.changed = true;
        }
    }
}
