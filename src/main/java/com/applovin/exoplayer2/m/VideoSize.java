package com.applovin.exoplayer2.m;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

/**
 * Video frame size together with its rotation and pixel aspect ratio.
 */
public final class VideoSize implements g_2 {
  /** A size with zero width and height. */
  public static final VideoSize UNKNOWN = new VideoSize(0, 0);

  /** The width in pixels. */
  public final int width;

  /** The height in pixels. */
  public final int height;

  /** The rotation in degrees. */
  public final int unappliedRotationDegrees;

  /** The ratio of the width of a pixel to the height of a pixel. */
  public final float pixelWidthHeightRatio;

  /**
   * Defaults to no rotation and square pixels, so the pixel ratio is 1.
   */
  public VideoSize(int width, int height) {
    this(width, height, 0, /* pixelWidthHeightRatio= */ 1.0f);
  }

  public VideoSize(int width, int height, int rotationDegrees, float pixelWidthHeightRatio) {
    this.width = width;
    this.height = height;
    this.unappliedRotationDegrees = rotationDegrees;
    this.pixelWidthHeightRatio = pixelWidthHeightRatio;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof VideoSize)) {
      return false;
    }
    // Two sizes are equal only when width, height, rotation and pixel ratio all match.
    VideoSize viewportSize = (VideoSize) obj;
    return this.width == viewportSize.width
        && this.height == viewportSize.height
        && this.unappliedRotationDegrees == viewportSize.unappliedRotationDegrees
        && this.pixelWidthHeightRatio == viewportSize.pixelWidthHeightRatio;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as result * 31 + field, starting from 7, over the same four fields
    // equals compares.
    int result = 7;
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + unappliedRotationDegrees;
    result = 31 * result + Float.floatToRawIntBits(pixelWidthHeightRatio);
    return result;
  }

  public static final a_2<VideoSize> CREATOR = VideoSize::fromBundle;

  /**
   * Missing keys fall back to 0 for width, height and rotation and to 1 for the pixel ratio, which
   * matches the two-argument constructor.
   */
  private static VideoSize fromBundle(Bundle bundle) {
    int width = bundle.getInt(keyForField(0), 0);
    int height = bundle.getInt(keyForField(1), 0);
    int rotationDegrees = bundle.getInt(keyForField(2), 0);
    float pixelWidthHeightRatio = bundle.getFloat(keyForField(3), 1);
    return new VideoSize(width, height, rotationDegrees, pixelWidthHeightRatio);
  }

  /**
   * Reads through the same path as CREATOR.
   */
  public static VideoSize a(Bundle bundle) {
    return fromBundle(bundle);
  }

  /**
   * Keys are the field index in base 36, so fields 0 to 3 use the keys "0" to "3".
   */
  private static String keyForField(int field) {
    return Integer.toString(field, Character.MAX_RADIX);
  }
}
