// Stand-in for nv-websocket-client's StateManager.CloseInitiator (renamed into the app), handing on to Java-WebSocket.
package app.socket;

/**
 * Which side started the closing handshake.
 */
public enum CloseSide {
    NONE, SERVER, CLIENT
}
