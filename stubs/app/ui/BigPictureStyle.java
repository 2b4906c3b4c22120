// Stand-in for AndroidX NotificationCompat.BigPictureStyle (renamed into an app package).
package app.ui;

import android.graphics.Bitmap;

public final class BigPictureStyle {
    public Bitmap picture;
}
