// Stand-in for AndroidX RoundedBitmapDrawable21 (renamed into an app package).
package app.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;

public final class RoundedDrawableImpl extends RoundedDrawable {
    public RoundedDrawableImpl(Resources res, Bitmap bitmap) {
        super(bitmap);
    }
}
