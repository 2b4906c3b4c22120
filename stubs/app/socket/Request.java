// Stand-in for nv-websocket-client's WebSocket (its connection core) (renamed into the app), handing on to Java-WebSocket.
package app.socket;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import app.sync.SyncHandler;

/**
 * One websocket connection. An http(s) address is dialled as ws(s). When the system property
 * "privevo.ws" names a websocket server (e.g. ws://host:port), that server is dialled instead,
 * with the same path, and the original host goes in the header X-Original-Host.
 * Connecting runs on a WebSocketThread; every listener callback runs on that thread.
 */
public class Request {
    public final SyncHandler stateManager = new SyncHandler();
    public final WebSocketQueue queue = new WebSocketQueue();
    public final ListenerDispatcher listeners = queue;
    final WebSocketClient client;
    private final CountDownLatch finished = new CountDownLatch(1);
    private boolean opened;

    public Request(String url, SocketSettings settings) throws IOException {
        URI uri;
        Map<String, String> headers = new HashMap<>();
        try {
            URI target = new URI(url);
            String server = System.getProperty("privevo.ws");
            if (server != null && !server.isEmpty()) {
                URI local = new URI(server);
                headers.put("X-Original-Host", target.getHost());
                uri = new URI(socketScheme(local.getScheme()), null, local.getHost(), local.getPort(), target.getPath(), target.getQuery(), null);
            } else {
                uri = new URI(socketScheme(target.getScheme()), null, target.getHost(), target.getPort(), target.getPath(), target.getQuery(), null);
            }
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Bad websocket address: " + url, e);
        }
        client = new Client(uri, headers);
        if ("wss".equals(uri.getScheme()) && settings != null && settings.sslContext != null) {
            client.setSocketFactory(settings.sslContext.getSocketFactory());
        }
    }

    private static String socketScheme(String scheme) {
        if (scheme == null) {
            throw new IllegalArgumentException("No scheme");
        }
        switch (scheme.toLowerCase()) {
            case "https":
            case "wss":
                return "wss";
            case "http":
            case "ws":
                return "ws";
            default:
                throw new IllegalArgumentException("Unsupported scheme: " + scheme);
        }
    }

    /**
     * Sends a text, binary or close frame. A frame that cannot go out because the socket is not
     * open is reported to onOpened.
     */
    public final void sendFrame(Frame frame) {
        try {
            switch (frame.opcode) {
                case 8:
                    client.close(frame.closeCode(), frame.closeReason());
                    return;
                case 1:
                    client.send(frame.payload == null ? "" : new String(frame.payload, StandardCharsets.UTF_8));
                    return;
                default:
                    client.send(frame.payload == null ? new byte[0] : frame.payload);
            }
        } catch (RuntimeException e) {
            ServerRequest error = new ServerRequest("Frame not sent: " + e.getMessage(), e);
            for (ServerListener listener : queue.current()) {
                listener.onOpened(error);
            }
        }
    }

    /** True from the start of connecting until the connection has ended. */
    public final boolean isRunning() {
        synchronized (stateManager) {
            return stateManager.state != SocketState.CREATED && stateManager.state != SocketState.CLOSED;
        }
    }

    /** Waits up to timeout ms for the connection to be finished. */
    public final void stopThreads(long timeout) {
        try {
            finished.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Connects and then reads until the connection ends; runs on the calling thread. */
    final void connect() {
        synchronized (stateManager) {
            if (stateManager.state != SocketState.CREATED) {
                return;
            }
            stateManager.state = SocketState.CONNECTING;
        }
        listeners.notifyStateChanged();
        client.run();
    }

    /** Ends a socket that has not started connecting; one that has is closed normally. */
    final void finish() {
        boolean idle;
        synchronized (stateManager) {
            idle = stateManager.state == SocketState.CREATED;
            if (idle) {
                stateManager.state = SocketState.CLOSED;
            }
        }
        if (!idle) {
            client.close();
            return;
        }
        listeners.notifyStateChanged();
        for (ServerListener listener : queue.current()) {
            listener.onClosed();
            listener.onIdle();
        }
        finished.countDown();
    }

    private final class Client extends WebSocketClient {
        Client(URI uri, Map<String, String> headers) {
            super(uri, headers);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            synchronized (stateManager) {
                stateManager.state = SocketState.OPEN;
                opened = true;
            }
            listeners.notifyStateChanged();
            for (ServerListener listener : queue.current()) {
                listener.onConnected();
            }
        }

        @Override
        public void onMessage(String message) {
            for (ServerListener listener : queue.current()) {
                try {
                    listener.onTextMessage(Request.this, message);
                } catch (Exception e) {
                    listener.onError(new ServerRequest("Text message not handled", e));
                }
                listener.onMessage(Request.this, message);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            boolean wasOpen;
            synchronized (stateManager) {
                wasOpen = opened;
                stateManager.state = SocketState.CLOSED;
                if (stateManager.closeInitiator == CloseSide.NONE) {
                    stateManager.closeInitiator = remote ? CloseSide.SERVER : CloseSide.CLIENT;
                }
            }
            listeners.notifyStateChanged();
            for (ServerListener listener : queue.current()) {
                if (wasOpen) {
                    listener.onDisconnected();
                }
                listener.onClosed();
                listener.onIdle();
            }
            finished.countDown();
        }

        @Override
        public void onError(Exception ex) {
            boolean wasOpen;
            synchronized (stateManager) {
                wasOpen = opened;
            }
            ServerRequest error = new ServerRequest(ex.getMessage(), ex);
            for (ServerListener listener : queue.current()) {
                if (wasOpen) {
                    listener.onError(error);
                } else {
                    listener.onConnectError(error);
                }
            }
        }
    }
}
