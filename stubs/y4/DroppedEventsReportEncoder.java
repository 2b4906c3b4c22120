// Stand-in for the generated ClientMetrics encoder (renamed): writes the per-source dropped-event counts.
package y4;

import app.metrics.DroppedEventsReport;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DroppedEventsReportEncoder implements ObjectEncoder<DroppedEventsReport> {
    public static final DroppedEventsReportEncoder instance = new DroppedEventsReportEncoder();
    private static final FieldDescriptor LOG_SOURCE_METRICS = new FieldDescriptor("logSourceMetrics", 2);

    @Override
    public void encode(DroppedEventsReport report, ObjectEncoderContext context) throws IOException {
        for (Map.Entry<String, List<long[]>> source : report.counts.entrySet()) {
            List<String> dropped = new ArrayList<>();
            for (long[] reasonAndCount : source.getValue()) {
                dropped.add(reasonAndCount[0] + ":" + reasonAndCount[1]);
            }
            context.add(LOG_SOURCE_METRICS, source.getKey() + "=" + String.join(",", dropped));
        }
    }
}
