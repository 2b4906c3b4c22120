// Stand-in for AndroidX NotificationManagerCompat.NotifyTask (renamed into an app package): a notification for side-channel listeners.
package app.ui;

import android.app.Notification;

public final class SideChannelNotification {
    public final String packageName;
    public final int id;
    public final Notification notification;

    public SideChannelNotification(String packageName, int id, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.notification = notification;
    }
}
