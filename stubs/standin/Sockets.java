// Stand-in for the game and chat websocket servers: one websocket server on the loopback address.
package standin;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Serves every websocket the app opens; each path (/game_ws, /chat) has its handler. The app's
 * websocket client dials this server when the system property "privevo.ws" names it.
 */
public final class Sockets extends WebSocketServer {
    /** What one path does with its connections. */
    public interface Handler {
        /** Whether a connection with this handshake (its login, say) is let in. */
        default boolean accepts(ClientHandshake request) {
            return true;
        }

        default void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        default void onMessage(WebSocket conn, String message) {
        }

        default void onClose(WebSocket conn) {
        }
    }

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final ScheduledExecutorService flusher = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "Sockets-flusher");
        t.setDaemon(true);
        return t;
    });

    private Sockets() {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        setReuseAddr(true);
    }

    static Sockets open() throws InterruptedException {
        Sockets sockets = new Sockets();
        sockets.start();
        sockets.started.await();
        sockets.flusher.scheduleWithFixedDelay(sockets::flush, 20, 20, TimeUnit.MILLISECONDS);
        return sockets;
    }

    /**
     * Java-WebSocket's selector loses the write request of a frame that another thread queues for a
     * connection while the selector finishes writing that connection's earlier frames: it sets the
     * connection back to reading only, and the frame waits for the next one sent there. A frame
     * sent right after another (two answers to one request) could thus never arrive. Every 20 ms, a
     * connection with frames waiting asks to be written again.
     */
    private void flush() {
        for (WebSocket conn : getConnections()) {
            if (!((WebSocketImpl) conn).outQueue.isEmpty()) onWriteDemand(conn);
        }
    }

    public String address() {
        return "ws://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + getPort();
    }

    public void register(String path, Handler handler) {
        handlers.put(path, handler);
    }

    private Handler handler(WebSocket conn) {
        String path = conn.getResourceDescriptor().split("\\?")[0];
        return handlers.getOrDefault(path, new Handler() {
        });
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request)
            throws InvalidDataException {
        ServerHandshakeBuilder builder = super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        Handler handler = handlers.get(request.getResourceDescriptor().split("\\?")[0]);
        if (handler == null || !handler.accepts(request)) throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "not allowed");
        return builder;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        handler(conn).onOpen(conn, handshake);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        handler(conn).onClose(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        handler(conn).onMessage(conn, message);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
