// Stand-in for a renamed event-store function (kind 12: the dropped-event counts into a report).
package app.functions;

import java.util.HashMap;

import app.metrics.DroppedEventsReport;

public class CursorFunction {
    public final int kind;

    public CursorFunction(int kind) {
        this.kind = kind;
    }

    /** counts: log source -> list of {reason, count}. */
    public Object apply(HashMap counts) {
        return DroppedEventsReport.fromCounts(counts);
    }
}
