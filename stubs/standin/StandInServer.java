// Stand-in for the app's servers (backend, game hosts, chat and game websockets), which can't be had here.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * One small server on the loopback address and a free port. It keeps its state in memory for the
 * run and answers each endpoint from that state. The request layer sends every request here when the
 * system property "privevo.server" names it, and the websocket client dials "privevo.ws"; start()
 * sets both.
 */
public final class StandInServer {
    /** An answer's HTTP status, when it isn't 200; the key is taken out before the answer is sent. */
    public static final String STATUS = "$status";
    /** An answer that is plain text or a JSON array rather than an object: the text, under this key. */
    public static final String TEXT = "$text";
    public final Backend backend = new Backend();
    private final HttpServer http;
    /** The websockets; the app's websocket client dials them when "privevo.ws" names them. */
    public final Sockets sockets;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        try {
            sockets = Sockets.open();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        sockets.register("/game_ws", backend.game.socket);
        sockets.register("/chat", backend.chat);
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        System.setProperty("privevo.server", server.address());
        System.setProperty("privevo.ws", server.sockets.address());
        HttpsRedirect.install();
        return server;
    }

    public String address() {
        InetSocketAddress a = http.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
    }

    public void stop() {
        http.stop(0);
        try {
            sockets.stop();
        } catch (InterruptedException ignored) {
        }
        System.clearProperty("privevo.server");
        System.clearProperty("privevo.ws");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String rawQuery = exchange.getRequestURI().getRawQuery();
        Request request = new Request(exchange.getRequestURI().getRawPath(), rawQuery == null ? "" : rawQuery,
                exchange.getRequestHeaders().getFirst("X-Original-Host"), readAll(exchange.getRequestBody()));
        String reply;
        int status = 200;
        try {
            JSONObject answer = backend.answer(request);
            Object code = answer.remove(STATUS);
            if (code != null) status = (Integer) code;
            reply = answer.has(TEXT) ? answer.getString(TEXT) : answer.toString();
        } catch (Exception e) {
            reply = "{\"error\":\"500\"}";
        }
        byte[] body = status == 204 ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (reply.startsWith("{") ? "application/json" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, status == 204 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    /** One request: its path, its query parameters in order, the host it was meant for and its body. */
    public static final class Request {
        public final String path;
        public final String rawQuery;
        public final String host;
        public final String body;
        public final Map<String, String> query = new LinkedHashMap<>();

        Request(String path, String rawQuery, String host, String body) {
            this.path = path;
            this.rawQuery = rawQuery;
            this.host = host;
            this.body = body;
            // The app doesn't URL-encode its values, so only '&' and the first '=' split them.
            for (String part : rawQuery.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) query.put(part.substring(0, eq), decode(part.substring(eq + 1)));
            }
        }

        public String param(String name) {
            String value = query.get(name);
            return value == null ? "" : value;
        }

        public JSONObject json() throws JSONException {
            return new JSONObject(body.isEmpty() ? "{}" : body);
        }

        /** True when h is the digest of the path and query before it, as the client computes it. */
        public boolean hashMatches() {
            int at = rawQuery.lastIndexOf("&h=");
            return at >= 0 && digest(path + "?" + decode(rawQuery.substring(0, at))).equals(decode(rawQuery.substring(at + 3)));
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }
    }

    /** The signing digest that the client and this server share: hex SHA-256, first 32 characters. */
    public static String digest(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
