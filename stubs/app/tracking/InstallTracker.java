// Stand-in for a Playtime SDK (renamed) internal: tracking helpers, event-transport log helpers and the scheduler's uptime clock.
package app.tracking;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.util.Log;

import app.api.ApiResponse;
import app.api.ResponseListener;

import app.backend.EventTracker;
import app.provider.ConfigValues;
import io.privonor.sdk.internal.PrivonorPackageInstallReceiver;
import scheduler.DefaultSchedulerSettings;

public final class InstallTracker {
    /** The uptime clock of the event scheduler. */
    public static final DefaultSchedulerSettings DEFAULT_SETTINGS = new DefaultSchedulerSettings(true);

    private InstallTracker() {
    }

    public static String getTag(String name) {
        return "TRuntime." + name;
    }

    public static void debug(String name, String format, String arg) {
        String tag = getTag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }

    public static void error(String name, String message, Throwable error) {
        Log.e(getTag(name), message, error);
    }

    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }

    /** Nothing goes to the vendor's backend: a request (address in b) is answered plainly at once. */
    public static ApiResponse execute(com.google.firebase.messaging.t_2 request) {
        Log.d(getTag("PrivonorBackend"), "Request answered locally: " + request.b);
        return new ApiResponse(200, "{}");
    }

    public static void executeAsync(com.google.firebase.messaging.t_2 request, ResponseListener listener) {
        listener.onResult(execute(request));
    }

    /** A tracking run: its time is "q", the last job run. */
    public static void track(Context context) {
        ConfigValues values = new ConfigValues(0);
        values.putLong("q", System.currentTimeMillis());
        values.apply(context);
    }

    public static void track(Context context, String event) {
        EventTracker.getInstance(context).sendUserEvent(context, event, "system", null, null, null);
    }

    public static void trackInstalls(Context context) {
        PrivonorPackageInstallReceiver.a(context);
    }

    /** The app in the foreground during the last minute, from the usage events; null if none. */
    public static String getForegroundPackage(Context context) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = manager.queryEvents(now - 60_000L, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String foreground = null;
        while (events != null && events.hasNextEvent() && events.getNextEvent(event)) {
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                foreground = event.getPackageName();
            } else if (event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED && event.getPackageName().equals(foreground)) {
                foreground = null;
            }
        }
        return foreground;
    }
}
