// Stand-in for the data-transport ClientMetrics (renamed): per log source, the dropped-event counts by reason.
package app.metrics;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DroppedEventsReport {
    /** Reason code of events dropped for an unknown reason. */
    public static final int DEFAULT_VALUE = 0;

    /** log source -> list of {reason, count} */
    public final Map<String, List<long[]>> counts;

    public DroppedEventsReport(Map<String, List<long[]>> counts) {
        this.counts = Collections.unmodifiableMap(counts);
    }

    @SuppressWarnings("unchecked")
    public static DroppedEventsReport fromCounts(HashMap counts) {
        return new DroppedEventsReport(new HashMap<String, List<long[]>>(counts));
    }
}
