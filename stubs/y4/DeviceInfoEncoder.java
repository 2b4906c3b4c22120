// Stand-in for a generated data-transport record encoder (renamed): the record has no fields, so nothing is written.
package y4;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class DeviceInfoEncoder implements ObjectEncoder<b5.DeviceInfo> {
    public static final DeviceInfoEncoder instance = new DeviceInfoEncoder();

    @Override
    public void encode(b5.DeviceInfo value, ObjectEncoderContext context) {
    }
}
