// Stand-in for nv-websocket-client's StateManager (renamed into the app), handing on to Java-WebSocket.
package app.sync;

import app.socket.CloseSide;
import app.socket.SocketState;

/**
 * State of one websocket, also used as the lock that guards it.
 */
public final class SyncHandler {
    public Object state = SocketState.CREATED;
    public Object closeInitiator = CloseSide.NONE;
}
