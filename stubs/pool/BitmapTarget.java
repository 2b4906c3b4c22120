// Stand-in for Glide's LruPoolStrategy.
package pool;

import android.graphics.Bitmap;

public interface BitmapTarget {
    void putBitmap(Bitmap bitmap);

    Bitmap obtainBitmap(int width, int height, Bitmap.Config config);

    Bitmap removeLast();

    String getBitmapKey(Bitmap bitmap);

    String createKey(int width, int height, Bitmap.Config config);

    int getBitmapSize(Bitmap bitmap);
}
