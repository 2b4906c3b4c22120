// Stand-in for Glide's Util helpers.
package stream.pool;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public final class BitmapUtils {
    public static final char[] chars = "0123456789abcdef".toCharArray();
    private static Handler mainHandler;

    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    public static int getByteSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Both sizes positive or Target.SIZE_ORIGINAL. */
    public static boolean isValidSize(int width, int height) {
        return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
    }
}
