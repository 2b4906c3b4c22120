// Stand-in for Firebase's ProtobufDataEncoderContext (obfuscated name): writes fields as protobuf to a stream.
package com.google.firebase.encoders.proto;

import app.encoder.ProtoValueEncoderContext;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

public final class c_2 implements ObjectEncoderContext {
    public static final Charset f = StandardCharsets.UTF_8;
    /** map entry key */
    public static final FieldDescriptor g = new FieldDescriptor("key", 1);
    /** map entry value */
    public static final FieldDescriptor h = new FieldDescriptor("value", 2);
    private static final ObjectEncoder MAP_ENTRY_ENCODER = new e8.ObjectEncoderDispatch(1);

    private final OutputStream out;
    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    private final ObjectEncoder<Object> fallback;

    public c_2(OutputStream out, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallback) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
    }

    /** Encodes a root object with its own encoder (or the fallback). */
    public void encode(Object value) throws IOException {
        ObjectEncoder encoder = objectEncoders.get(value.getClass());
        (encoder == null ? fallback : encoder).encode(value, this);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        return add(field, value, true);
    }

    private c_2 add(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        if (value == null) {
            return this;
        }
        if (value instanceof CharSequence) {
            return a(field, value.toString(), skipDefault);
        }
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                add(field, item, false);
            }
            return this;
        }
        if (value instanceof Map) {
            for (Object entry : ((Map<?, ?>) value).entrySet()) {
                nested(MAP_ENTRY_ENCODER, field, entry, false);
            }
            return this;
        }
        if (value instanceof Double) {
            return b(field, (Double) value, skipDefault);
        }
        if (value instanceof Float) {
            return c(field, (Float) value, skipDefault);
        }
        if (value instanceof Number) {
            return e(field, ((Number) value).longValue(), skipDefault);
        }
        if (value instanceof Boolean) {
            return d(field, (Boolean) value ? 1 : 0, skipDefault);
        }
        if (value instanceof byte[]) {
            return a(field, (byte[]) value, skipDefault);
        }
        ObjectEncoder objectEncoder = objectEncoders.get(value.getClass());
        if (objectEncoder != null) {
            return nested(objectEncoder, field, value, skipDefault);
        }
        ValueEncoder valueEncoder = valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            ProtoValueEncoderContext context = new ProtoValueEncoderContext(this);
            context.fieldDescriptor = field;
            context.inline = skipDefault;
            valueEncoder.encode(value, context);
            return this;
        }
        if (value instanceof Enum) {
            return d(field, ((Enum<?>) value).ordinal(), true);
        }
        return nested(fallback, field, value, skipDefault);
    }

    public c_2 a(FieldDescriptor field, String value, boolean skipDefault) throws IOException {
        return a(field, value.getBytes(f), skipDefault);
    }

    public c_2 a(FieldDescriptor field, byte[] value, boolean skipDefault) throws IOException {
        if (value == null || skipDefault && value.length == 0) {
            return this;
        }
        tag(field, 2);
        varint(value.length);
        out.write(value);
        return this;
    }

    public c_2 b(FieldDescriptor field, double value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        tag(field, 1);
        out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
        return this;
    }

    public c_2 c(FieldDescriptor field, float value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        tag(field, 5);
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array());
        return this;
    }

    public c_2 d(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        return e(field, value, skipDefault);
    }

    public c_2 e(FieldDescriptor field, long value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        tag(field, 0);
        varint(value);
        return this;
    }

    private c_2 nested(ObjectEncoder encoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        encoder.encode(value, new c_2(buffer, objectEncoders, valueEncoders, fallback));
        if (skipDefault && buffer.size() == 0) {
            return this;
        }
        tag(field, 2);
        varint(buffer.size());
        buffer.writeTo(out);
        return this;
    }

    private void tag(FieldDescriptor field, int wireType) throws IOException {
        varint(((long) field.getTag() << 3) | wireType);
    }

    private void varint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
