// Stand-in for the image loader's bitmap Target (renamed).
package app.image;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed();

    /** The load is about to start. */
    default void onBitmapReset() {
    }

    /** The load was given up before it finished. */
    default void onBitmapCancelled() {
    }
}
