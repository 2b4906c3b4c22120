/*
 * Wraps any object as a cache key so that equality, hash code and digest all come from that one
 * object. Two keys match exactly when their wrapped objects are equal.
 */
package app.cache.key;

import androidx.annotation.NonNull;

import com.bumptech.glide.c_2;

import java.security.MessageDigest;

import app.cache.DataKey;

/**
 * A {@link DataKey} wrapper for an {@link Object}.
 *
 * @see #ObjectKey(Object)
 */
public final class ObjectKey implements DataKey {
  public final Object object;

  public ObjectKey(Object object) {
    c_2.d(object);
    this.object = object;
  }

  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    // The digest sees only the wrapped object's toString text, encoded with CHARSET. Wrapping
    // "abc", for example, feeds the bytes of "abc" into the digest.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }
}
