// Stand-in for a Playtime SDK (renamed) internal: its backend client. Nothing goes to the vendor's
// backend: init succeeds at once, events are logged on the device and requests are answered plainly.
package app.backend;

import android.content.Context;

import java.time.Instant;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.provider.ConfigValues;
import io.privonor.sdk.Playtime;
import io.privonor.sdk.PlaytimeOptions;
import io.privonor.sdk.PlaytimeParams;

public final class EventTracker {
    private static EventTracker instance;

    private EventTracker() {
    }

    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public static EventTracker forContext(Context context) {
        return getInstance(context);
    }

    /** Registers the user: their id ("g") and the SDK version that did it ("bd"). */
    public void initSdk(Context context, PlaytimeOptions options, boolean fullAppList) {
        ConfigValues values = new ConfigValues(0);
        if (options.getUserId() != null) {
            values.putStringValue("g", options.getUserId());
        }
        values.putInt(Playtime.getVersion(), "bd");
        values.apply(context);
        AppSetIdFetcher.storePlaytimeParams(context, options.getParams());
        Logger2.logDebug("PrivonorBackend", "SDK init for user " + options.getUserId() + (fullAppList ? " with full app list" : ""));
    }

    public void initialise(Context context, PlaytimeOptions options, boolean acceptedTerms) {
        initSdk(context, options, false);
    }

    /** Applies an init answer: the version it was made for is remembered. */
    public static void handleInitResponse(EventTracker tracker, Context context, GoogleApiResultHandler response, int source, boolean afterError) {
        ConfigValues values = new ConfigValues(0);
        values.putInt(Playtime.getVersion(), "bd");
        values.apply(context);
        Logger2.logDebug("PrivonorBackend", "Init response " + source + ", bundles: " + response.bundles.size());
    }

    public void trackEvent(Context context, String name, String channel, JSONObject extra, JSONObject performance, PlaytimeParams params) {
        Logger2.logDebug("PrivonorBackend", "Event " + name + " (" + channel + ") " + extra + " " + performance);
    }

    public void sendUserEvent(Context context, String name, String channel, JSONObject extra, JSONObject performance, PlaytimeParams params) {
        trackEvent(context, name, channel, extra, performance, params);
    }

    /** Events are not queued, so there is nothing left to send. */
    public void flushEvents(Context context) {
        Logger2.logDebug("PrivonorBackend", "No queued events");
    }

    public void trackUsage(Context context) {
        trackEvent(context, "usage_tracking", "system", null, null, null);
    }

    /** A data dump is kept on the device; the answer names it at once. */
    public void postDataDump(Context context, String data, ReceiverResponseHandler handler) {
        try {
            JSONObject answer = new JSONObject();
            answer.put("UUID", UUID.nameUUIDFromBytes(String.valueOf(data).getBytes()).toString());
            answer.put("UploadedAt", Instant.now().toString());
            handler.onJsonObject(answer);
        } catch (JSONException e) {
            Logger2.logWarningWithCause("PrivonorBackend", "Could not answer data dump", e);
        }
    }

    public void createTestUser(Context context, String name) {
        ConfigValues values = new ConfigValues(0);
        values.putStringValue("test_user", name);
        values.apply(context);
    }

    /** There is no data of installed partner apps: the answer is empty. */
    public void requestInstalledAppsData(Context context, BackendResponseHandler2 handler) {
        handler.onJsonObject(new JSONObject());
    }

    public void requestInstalledAppsStatus(Context context, BackendResponseHandler2 handler) {
        handler.onJsonObject(new JSONObject());
    }

    /** Catalog bundles come from the vendor's servers; none is downloaded. */
    public void downloadBundle(int version, Context context, String url, String checksum) {
        Logger2.logDebug("PrivonorBackend", "Bundle " + version + " not downloaded");
    }

    /** Icons come from the vendor's servers; none is downloaded. */
    public void loadImage(Context context, String url, ImageCallback callback) {
        Logger2.logDebug("PrivonorBackend", "Icon not downloaded: " + url);
    }
}
