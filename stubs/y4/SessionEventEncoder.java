// Stand-in for a generated data-transport record encoder (renamed): the record has no fields, so nothing is written.
package y4;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class SessionEventEncoder implements ObjectEncoder<b5.SessionEvent> {
    public static final SessionEventEncoder instance = new SessionEventEncoder();

    @Override
    public void encode(b5.SessionEvent value, ObjectEncoderContext context) {
    }
}
