package app.socket;

/**
 * Which side started the closing handshake.
 */
public enum CloseSide {
    NONE, SERVER, CLIENT
}
