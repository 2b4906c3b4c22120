// Stand-in for Firebase encoders' ValueEncoder (not served here).
package com.google.firebase.encoders;

public interface ValueEncoder<T> extends Encoder<T, ValueEncoderContext> {
}
