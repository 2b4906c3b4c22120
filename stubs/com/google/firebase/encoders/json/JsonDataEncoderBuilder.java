// Stand-in for the JSON data encoder's default encoders (not served here).
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class JsonDataEncoderBuilder {
    private JsonDataEncoderBuilder() {
    }

    /** Fallback for types without an encoder. */
    public static void a(Object value, ObjectEncoderContext context) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }

    public static void b(String value, ValueEncoderContext context) {
        try {
            context.add(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void c(Boolean value, ValueEncoderContext context) {
        try {
            context.add(value.booleanValue());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
