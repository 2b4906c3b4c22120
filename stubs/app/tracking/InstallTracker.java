// Stand-in for a Playtime SDK (renamed) internal: its HTTP transport, tracking helpers, event-transport log helpers and the scheduler's uptime clock.
package app.tracking;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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

    /**
     * Runs one request of the Playtime SDK (the obfuscated t_2 names it: b its address, a its JSON
     * body, null for a GET). With the system property "privevo.server" set, it goes there instead,
     * the original host in X-Original-Host. No answer gives code -998.
     */
    public static ApiResponse execute(com.google.firebase.messaging.t_2 request) {
        try {
            URL original = new URL(request.b);
            String server = System.getProperty("privevo.server");
            boolean redirected = server != null && !server.isEmpty();
            HttpURLConnection connection = (HttpURLConnection) (redirected ? new URL(server.replaceAll("/+$", "") + original.getFile()) : original).openConnection();
            if (redirected) {
                connection.setRequestProperty("X-Original-Host", original.getHost());
            }
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (request.a != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.a.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            return new ApiResponse(code, body.toString("UTF-8"));
        } catch (IOException e) {
            Log.w(getTag("PrivonorBackend"), "No answer from " + request.b, e);
            return new ApiResponse(-998, e.toString());
        }
    }

    /** Runs the request on a worker thread and hands its answer to the listener there. */
    public static void executeAsync(com.google.firebase.messaging.t_2 request, ResponseListener listener) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> listener.onResult(execute(request)));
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
