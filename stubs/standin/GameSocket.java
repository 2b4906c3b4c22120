// Stand-in for the game server's websocket (game-server.example/game_ws).
package standin;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The clients never send anything: the server pushes each reveal to every open connection. */
public final class GameSocket implements Sockets.Handler {
    private final Set<WebSocket> clients = ConcurrentHashMap.newKeySet();

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        clients.add(conn);
    }

    @Override
    public void onClose(WebSocket conn) {
        clients.remove(conn);
    }

    /** The number of clients connected now. */
    public int clients() {
        return clients.size();
    }

    void broadcast(String message) {
        for (WebSocket client : clients) {
            if (client.isOpen()) client.send(message);
        }
    }
}
