package app.privevo.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Notification channels of the app (push channels) and of the embedded Playtime catalogue.
 */
public final class NotificationChannels {

    /** Channels exist from Android 8; the app runs only there, so nothing has to be prepared. */
    public static void prepare() {
    }

    public static NotificationChannel createChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    /** A push channel; prio is the push's importance (3 = default). */
    public static NotificationChannel createNamedChannel(String id, String name, int prio) {
        return new NotificationChannel(id, name, prio);
    }

    /** The channel of the Playtime engagement notifications. */
    public static void createNotificationChannel(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("playtime_default", "Playtime", NotificationManager.IMPORTANCE_DEFAULT));
    }
}
