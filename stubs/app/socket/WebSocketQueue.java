// Stand-in for nv-websocket-client's ListenerManager (renamed into the app), handing on to Java-WebSocket.
package app.socket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The listeners of one socket. Additions go to listeners (under its lock) with changed set; events
 * are delivered to a copy that is renewed whenever the socket reaches one of its hooks.
 */
public final class WebSocketQueue implements ListenerDispatcher, ThreadCallbacks {
    public final List<ServerListener> listeners = new ArrayList<>();
    public boolean changed;
    private List<ServerListener> current = Collections.emptyList();

    /** Takes the pending additions into the list events are delivered to. */
    public void drain() {
        synchronized (listeners) {
            if (changed) {
                current = new ArrayList<>(listeners);
                changed = false;
            }
        }
    }

    final List<ServerListener> current() {
        synchronized (listeners) {
            drain();
            return current;
        }
    }

    @Override
    public void notifyThreadCreated() {
        drain();
    }

    @Override
    public void notifyStateChanged() {
        drain();
    }

    @Override
    public void beforeStart() {
        drain();
    }
}
