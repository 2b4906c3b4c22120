// Stand-in for nv-websocket-client's SocketFactorySettings (renamed into the app), handing on to Java-WebSocket.
package app.socket;

import javax.net.ssl.SSLContext;

/**
 * Settings a socket factory hands to the sockets it creates. A null sslContext means the
 * platform default for wss.
 */
public final class SocketSettings {
    public SSLContext sslContext;
}
