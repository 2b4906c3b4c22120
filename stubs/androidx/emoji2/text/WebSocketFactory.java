// Stand-in for nv-websocket-client's WebSocketFactory (renamed into the app), handing on to Java-WebSocket.
package androidx.emoji2.text;

import java.io.IOException;

import app.socket.SocketSettings;
import app.socket.WebSocket;

/**
 * Web socket factory: socketFactorySettings holds the settings (such as the SSL context) every socket it makes uses.
 */
public final class WebSocketFactory {
    public Object socketFactorySettings = new SocketSettings();

    public final WebSocket createSocket(String url) throws IOException {
        return new WebSocket(url, (SocketSettings) this.socketFactorySettings);
    }
}
