// Stand-in for a generated data-transport record encoder (renamed): the record has no fields, so nothing is written.
package y4;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class EventPayloadEncoder implements ObjectEncoder<b5.EventPayload> {
    public static final EventPayloadEncoder instance = new EventPayloadEncoder();

    @Override
    public void encode(b5.EventPayload value, ObjectEncoderContext context) {
    }
}
