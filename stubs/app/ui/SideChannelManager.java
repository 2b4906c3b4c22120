// Stand-in for AndroidX NotificationManagerCompat.SideChannelManager (renamed into an app package): hands notifications to the installed side-channel services.
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.List;

public final class SideChannelManager {
    private static final String ACTION_BIND_SIDE_CHANNEL = "android.support.BIND_NOTIFICATION_SIDE_CHANNEL";
    public final Handler handler;
    private final Context context;

    public SideChannelManager(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("NotificationManagerCompat");
        thread.start();
        handler = new Handler(thread.getLooper(), msg -> {
            deliver((SideChannelNotification) msg.obj);
            return true;
        });
    }

    private void deliver(SideChannelNotification task) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent(ACTION_BIND_SIDE_CHANNEL), 0);
        if (services.isEmpty()) {
            Log.w("NotifManCompat", "No side-channel service for notification " + task.id + " of " + task.packageName);
        }
    }
}
