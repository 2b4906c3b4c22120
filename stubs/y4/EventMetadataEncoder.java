// Stand-in for a generated data-transport record encoder (renamed): the record has no fields, so nothing is written.
package y4;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class EventMetadataEncoder implements ObjectEncoder<b5.EventMetadata> {
    public static final EventMetadataEncoder instance = new EventMetadataEncoder();

    @Override
    public void encode(b5.EventMetadata value, ObjectEncoderContext context) {
    }
}
