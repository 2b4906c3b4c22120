/*
 * Routes value encoding by a fixed integer mode. Mode 0 treats the value as a String and any other
 * mode as a Boolean, each handed with its context to a JsonDataEncoderBuilder helper.
 */
package e8;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class ValueEncoderDispatch implements ValueEncoder {
    public final int mode;

    public  ValueEncoderDispatch(int i) {
        this.mode = i;
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                JsonDataEncoderBuilder.b((String) obj, (ValueEncoderContext) obj2);
                return;
            default:
                // A value of the wrong type for the mode throws ClassCastException here.
                JsonDataEncoderBuilder.c((Boolean) obj, (ValueEncoderContext) obj2);
                return;
        }
    }
}
