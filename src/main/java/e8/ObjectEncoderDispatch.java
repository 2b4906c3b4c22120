/*
 * Routes an object-encoding request to one of three handlers chosen by an integer fixed at
 * construction, so one class can serve as several ObjectEncoder instances.
 */
package e8;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class ObjectEncoderDispatch implements ObjectEncoder {
    public final int mode;

    public  ObjectEncoderDispatch(int i) {
        this.mode = i;
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // Mode 0 goes to the JSON builder's helper, and mode 1 writes a map entry's key and value
        // as two fields. Every other mode, negative ones included, falls through to the protobuf
        // builder's helper.
        switch (this.mode) {
            case 0:
                JsonDataEncoderBuilder.a(obj, (ObjectEncoderContext) obj2);
                return;
            case 1:
                // Mode 1 expects a Map.Entry here, and any other object throws ClassCastException
                // before anything is added.
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
                Charset charset = com.google.firebase.encoders.proto.c_2.f;
                Object key = entry.getKey();
                objectEncoderContext.add(com.google.firebase.encoders.proto.c_2.g, key);
                objectEncoderContext.add(com.google.firebase.encoders.proto.c_2.h, entry.getValue());
                return;
            default:
                ProtobufEncoder.Builder.a(obj, (ObjectEncoderContext) obj2);
                return;
        }
    }
}
