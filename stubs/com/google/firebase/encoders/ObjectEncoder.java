// Stand-in for Firebase encoders' ObjectEncoder (not served here).
package com.google.firebase.encoders;

public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {
}
