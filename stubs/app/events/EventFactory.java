// Stand-in for the data-transport TransportContext (renamed): a backend name, its extras and a priority.
package app.events;

import app.dispatch.EventBuilder;
import app.priority.PriorityMapping;

public final class EventFactory {
    public final String backendName;
    public final byte[] extras;
    public final PriorityMapping priority;

    public EventFactory(String backendName, byte[] extras, PriorityMapping priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static EventBuilder newBuilder() {
        EventBuilder builder = new EventBuilder(0, 0);
        builder.setPriority(PriorityMapping.DEFAULT);
        return builder;
    }
}
