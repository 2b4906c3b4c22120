// Stand-in for a generated data-transport record encoder (renamed): the record has no fields, so nothing is written.
package y4;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class SessionUserEncoder implements ObjectEncoder<b5.SessionUser> {
    public static final SessionUserEncoder instance = new SessionUserEncoder();

    @Override
    public void encode(b5.SessionUser value, ObjectEncoderContext context) {
    }
}
