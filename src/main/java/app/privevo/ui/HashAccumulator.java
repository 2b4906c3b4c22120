/*
 * Accumulates an int hash with the multiply-by-31 step and reports it as the local module version;
 * the remote version is always 0.
 */
package app.privevo.ui;

import android.content.Context;

import dynamite.ModuleProvider;

public final class HashAccumulator implements ModuleProvider {
  public int hash;

  public HashAccumulator(final int hash, final int marker) {
    this.hash = hash;
  }

  public HashAccumulator(final int mode) {
    // Only mode 1 seeds the hash with 1.
    if (mode != 1) return;
    hash = 1;
  }

  public void addHash(final Object value) {
    // Example: seeded with 1, adding "a" (hashCode 97) gives 1*31+97 = 128, and adding null then
    // gives 128*31 = 3968. Large values wrap on int overflow.
    hash = hash * 31 + (value == null ? 0 : value.hashCode());
  }

  @Override
  public int getLocalVersion(final Context context) {
    return hash;
  }

  @Override
  public int getRemoteVersion(final Context context, final boolean flag) {
    return 0;
  }
}
