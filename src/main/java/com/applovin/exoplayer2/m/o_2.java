package com.applovin.exoplayer2.m;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

/**
 * Video frame size together with its rotation and pixel aspect ratio.
 */
public final class o_2 implements g_2 {
  /** A size with zero width and height. */
  public static final o_2 afk = new o_2(0, 0);

  /** The width in pixels. */
  public final int dE;

  /** The height in pixels. */
  public final int height;

  /** The rotation in degrees. */
  public final int afl;

  /** The ratio of the width of a pixel to the height of a pixel. */
  public final float dH;

  /**
   * Defaults to no rotation and square pixels, so the pixel ratio is 1.
   */
  public o_2(int width, int height) {
    this(width, height, 0, /* pixelWidthHeightRatio= */ 1.0f);
  }

  public o_2(int width, int height, int rotationDegrees, float pixelWidthHeightRatio) {
    this.dE = width;
    this.height = height;
    this.afl = rotationDegrees;
    this.dH = pixelWidthHeightRatio;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof o_2)) {
      return false;
    }
    // Two sizes are equal only when width, height, rotation and pixel ratio all match.
    o_2 viewportSize = (o_2) obj;
    return this.dE == viewportSize.dE
        && this.height == viewportSize.height
        && this.afl == viewportSize.afl
        && this.dH == viewportSize.dH;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as result * 31 + field, starting from 7, over the same four fields
    // equals compares.
    int result = 7;
    result = 31 * result + dE;
    result = 31 * result + height;
    result = 31 * result + afl;
    result = 31 * result + Float.floatToRawIntBits(dH);
    return result;
  }

  public static final a_2<o_2> br = o_2::H;

  /**
   * Missing keys fall back to 0 for width, height and rotation and to 1 for the pixel ratio, which
   * matches the two-argument constructor.
   */
  private static o_2 H(Bundle bundle) {
    int width = bundle.getInt(t(0), 0);
    int height = bundle.getInt(t(1), 0);
    int rotationDegrees = bundle.getInt(t(2), 0);
    float pixelWidthHeightRatio = bundle.getFloat(t(3), 1);
    return new o_2(width, height, rotationDegrees, pixelWidthHeightRatio);
  }

  /**
   * Reads through the same path as br.
   */
  public static o_2 a(Bundle bundle) {
    return H(bundle);
  }

  /**
   * Keys are the field index in base 36, so fields 0 to 3 use the keys "0" to "3".
   */
  private static String t(int field) {
    return Integer.toString(field, Character.MAX_RADIX);
  }
}
