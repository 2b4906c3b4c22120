/*
 * Adapts Firebase's ValueEncoderContext to the protobuf writer c_2. Each add overload first checks
 * that no value has been written, then forwards the value with the current fieldDescriptor and
 * inline flag. Booleans go through the int path as 1 or 0. The encoded flag, fieldDescriptor and
 * inline are public and mutable, and nothing here resets them. A caller must therefore set the
 * descriptor and clear encoded before reusing the context for another field.
 */
package app.encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.proto.c_2;

import java.io.IOException;

public final class ProtoValueEncoderContext implements ValueEncoderContext {
    /**
     * The first add sets this flag, and any further add throws EncodingException until the flag is
     * cleared from outside.
     */
    public boolean encoded = false;
    /**
     * Set from outside before an add; every writer call receives it as is.
     */
    public FieldDescriptor fieldDescriptor;
    public final c_2 protoWriter;
    /**
     * Passed unchanged to every writer call.
     */
    public boolean inline = false;

    public ProtoValueEncoderContext(c_2 writer) {
        this.protoWriter = writer;
    }

    /**
     * Enforces one value per context: the first call sets encoded, and any later call throws
     * before anything reaches the writer.
     */
    public final void markValueEncoded() {
        if (this.encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.encoded = true;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    public final ValueEncoderContext add(String value) throws IOException {
        markValueEncoded();
        c_2 writer = this.protoWriter;
        FieldDescriptor fieldDescriptor = this.fieldDescriptor;
        boolean inlineValue = this.inline;
        writer.a(fieldDescriptor, value, inlineValue);
        return this;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    public final ValueEncoderContext add(float value) throws IOException {
        markValueEncoded();
        c_2 writer = this.protoWriter;
        FieldDescriptor fieldDescriptor = this.fieldDescriptor;
        boolean inlineValue = this.inline;
        writer.c(fieldDescriptor, value, inlineValue);
        return this;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    public final ValueEncoderContext add(double value) throws IOException {
        markValueEncoded();
        c_2 writer = this.protoWriter;
        FieldDescriptor fieldDescriptor = this.fieldDescriptor;
        boolean inlineValue = this.inline;
        writer.b(fieldDescriptor, value, inlineValue);
        return this;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    public final ValueEncoderContext add(int value) throws IOException {
        markValueEncoded();
        c_2 writer = this.protoWriter;
        FieldDescriptor fieldDescriptor = this.fieldDescriptor;
        boolean inlineValue = this.inline;
        writer.d(fieldDescriptor, value, inlineValue);
        return this;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    public final ValueEncoderContext add(long value) throws IOException {
        markValueEncoded();
        c_2 writer = this.protoWriter;
        FieldDescriptor fieldDescriptor = this.fieldDescriptor;
        boolean inlineValue = this.inline;
        writer.e(fieldDescriptor, value, inlineValue);
        return this;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    public final ValueEncoderContext add(boolean value) throws IOException {
        markValueEncoded();
        c_2 writer = this.protoWriter;
        FieldDescriptor fieldDescriptor = this.fieldDescriptor;
        boolean inlineValue = this.inline;
        // True becomes 1 and false becomes 0, written through the same writer method as int.
        writer.d(fieldDescriptor, value ? 1 : 0, inlineValue);
        return this;
    }

    @Override // com.google.firebase.encoders.ValueEncoderContext
    public final ValueEncoderContext add(byte[] bytes) throws IOException {
        markValueEncoded();
        c_2 writer = this.protoWriter;
        FieldDescriptor fieldDescriptor = this.fieldDescriptor;
        boolean inlineValue = this.inline;
        // This uses the byte[] overload of a, which is separate from the String overload used
        // above.
        writer.a(fieldDescriptor, bytes, inlineValue);
        return this;
    }
}
