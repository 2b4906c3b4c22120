// Stand-in for Glide's BitmapPool; the defaults behave like its no-pooling adapter.
package pools;

import android.graphics.Bitmap;

public interface BitmapPool2 {
    default void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    default Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}
