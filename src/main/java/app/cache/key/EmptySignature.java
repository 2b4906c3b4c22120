package app.cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import app.cache.DataKey;

/**
 * A noop {@link DataKey} implementation that does not do anything in {@link #updateDigest(MessageDigest)}.
 *
 * <p> This class is thread safe because it does not hold state.
 */
public final class EmptySignature implements DataKey {
  /** Singleton instance of this class. */
  public static final EmptySignature instance = new EmptySignature();

  /**
   * Adds no bytes, so a digest built with this signature equals one built without it.
   */
  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) { // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
