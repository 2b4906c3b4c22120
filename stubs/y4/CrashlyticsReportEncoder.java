// Stand-in for a generated data-transport record encoder (renamed): the record has no fields, so nothing is written.
package y4;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CrashlyticsReportEncoder implements ObjectEncoder<y4.CrashlyticsReport> {
    public static final CrashlyticsReportEncoder instance = new CrashlyticsReportEncoder();

    @Override
    public void encode(y4.CrashlyticsReport value, ObjectEncoderContext context) {
    }
}
