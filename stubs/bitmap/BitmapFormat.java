// Stand-in for Glide's DecodeFormat.
package bitmap;

public enum BitmapFormat {
    PREFER_ARGB_8888, PREFER_RGB_565
}
