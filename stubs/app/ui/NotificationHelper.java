// Stand-in for AndroidX NotificationManagerCompat (renamed into an app package).
package app.ui;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationHelper {
    /** Guards sideChannel. */
    public static final Object lock = new Object();
    public static SideChannelManager sideChannel;
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
