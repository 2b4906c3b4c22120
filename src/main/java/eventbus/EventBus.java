package eventbus;

import java.util.ArrayDeque;

import operation.ViewEvent;

/**
 * Keeps the events and payloads posted to it, in order.
 */
public final class EventBus {
    private final ArrayDeque<Object> posted = new ArrayDeque<>();

    public synchronized void post(ViewEvent event) {
        posted.add(event);
    }

    public synchronized void postPayload(Object payload) {
        posted.add(payload);
    }
}
