package app.socket;

import javax.net.ssl.SSLContext;

/**
 * Settings a socket factory hands to the sockets it creates. A null sslContext means the
 * platform default for wss.
 */
public final class SocketSettings {
    public SSLContext sslContext;
}
