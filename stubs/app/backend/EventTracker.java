// Stand-in for a Playtime SDK (renamed) internal: its backend client. Each request goes to the SDK's server
// (https://prod.privonor.zone) through RetryingRequest, and its answer to the handler that the caller gives.
package app.backend;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiResponse;
import app.cache.AppCache;
import app.chat.ChatSession;
import app.provider.ConfigValues;
import app.textio.BaseModel;
import app.tracking.InstallTracker;
import io.privonor.sdk.Playtime;
import io.privonor.sdk.PlaytimeOptions;
import io.privonor.sdk.PlaytimeParams;
import io.privonor.sdk.internal.SharedPreferencesProvider;

public final class EventTracker {
    public static final String API = "https://prod.privonor.zone";
    private static EventTracker instance;
    /** Events made before the terms were accepted ("i"); flushEvents sends them. */
    private final ConcurrentLinkedQueue<JSONObject> queuedEvents = new ConcurrentLinkedQueue<>();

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

    /** Sends a request (a GET without a body); the answer reaches handler on this thread, or on a worker when async. */
    static void request(String path, JSONObject body, BackendResponseHandler handler, boolean async) {
        com.google.firebase.messaging.t_2 request = new com.google.firebase.messaging.t_2(null, body == null ? null : body.toString(), API + path);
        new RetryingRequest(request, async, null).sendWithRetries(new ChatSession(handler, null, null, 7));
    }

    private static String query(Context context) {
        return "?UserUUID=" + SharedPreferencesProvider.getString(context, "f", "");
    }

    /** Registers the device and its user; PrivonorCallback(1) stores what the answer gives and fetches the catalog bundle. */
    public void initSdk(Context context, PlaytimeOptions options, boolean fullAppList) {
        register(context, options, fullAppList, false);
    }

    /** Registers again, now with the terms accepted. */
    public void initialise(Context context, PlaytimeOptions options, boolean acceptedTerms) {
        register(context, options, false, acceptedTerms);
    }

    private void register(Context context, PlaytimeOptions options, boolean fullAppList, boolean acceptedTerms) {
        ConfigValues stored = SharedPreferencesProvider.getMultiple(context, new StringPair("h", "string"), new StringPair("f", "string"),
                new StringPair("g", "string"), new StringPair("i", "boolean"), new StringPair("j", "string"), new StringPair("k", "int"));
        Point size = TimeFormats.getScreenSize(context);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String userId = options.getUserId() != null ? options.getUserId() : stored.getString("g", null);
        DeviceInfoRequest device = new DeviceInfoRequest(context, stored.getString("h", null), size.x + "X" + size.y,
                UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString(), userId, fullAppList);
        if (acceptedTerms || stored.getBoolean("i")) {
            device.hasAcceptance = true;
            device.accepted = true;
            device.acceptanceDate = stored.getString("j", TimeFormats.formatMillis(System.currentTimeMillis()));
            device.acceptanceVersion = stored.getInt("k", Playtime.getVersion());
        }
        try {
            JSONObject body = device.toJson().put("UserUUID", stored.getString("f", null));
            request("/v1/sdk/init", body, new PrivonorCallback(this, context, context, options, new AppCache(), 1), false);
        } catch (JSONException e) {
            throw new PlaytimeErrorCode("Cannot build the init request", 821, e);
        }
        if (userId != null) {
            ConfigValues values = new ConfigValues(0);
            values.putStringValue("g", userId);
            values.apply(context);
        }
    }

    /**
     * Applies an init answer: the user's UUID ("f"), each config value under "config_" + its name, and
     * the SDK version ("bd"). The data of games played before is fetched once ("an").
     */
    public static void handleInitResponse(EventTracker tracker, Context context, GoogleApiResultHandler response, int source, boolean afterError) {
        ConfigValues values = new ConfigValues(0);
        if (!response.userUuid.isEmpty()) {
            values.putStringValue("f", response.userUuid);
        }
        Iterator<String> keys = response.config.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = response.config.opt(key);
            if (value instanceof Boolean) {
                values.putBoolean("config_" + key, (Boolean) value);
            } else if (value instanceof Integer) {
                values.putInt((Integer) value, "config_" + key);
            } else if (value instanceof Long) {
                values.putLong("config_" + key, (Long) value);
            } else if (value instanceof Number) {
                ((ContentValues) values.store).put("config_" + key, ((Number) value).floatValue());
            } else {
                values.putStringValue("config_" + key, String.valueOf(value));
            }
        }
        values.putInt(Playtime.getVersion(), "bd");
        values.apply(context);
        Logger2.logDebug("PrivonorBackend", "Init response " + source + (afterError ? " (error)" : "") + ", bundles: " + response.bundles.size());
        if (!afterError && !SharedPreferencesProvider.getBoolean(context, "an", false)) {
            new PlaytimeInitTask(3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
        }
    }

    /** An analytics event with the user's ids; until the terms are accepted it waits in the queue. */
    public void trackEvent(Context context, String name, String channel, JSONObject extra, JSONObject performance, PlaytimeParams params) {
        try {
            JSONObject eventContext = extra == null ? new JSONObject() : new JSONObject(extra.toString());
            for (Object entry : AppSetIdFetcher.toParamsMap(context, params).entrySet()) {
                eventContext.put((String) ((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
            }
            JSONObject event = new AnalyticsEvent(context, name, channel, SharedPreferencesProvider.getString(context, "aj", null), eventContext, performance).toJson();
            event.put("UserUUID", SharedPreferencesProvider.getString(context, "f", null));
            if (!SharedPreferencesProvider.getBoolean(context, "i", false)) {
                queuedEvents.add(event);
                return;
            }
            request("/v1/user/event", event, new BackendResponseHandler(context), true);
        } catch (JSONException e) {
            Logger2.logWarningWithCause("PrivonorBackend", "Cannot build event " + name, e);
        }
    }

    public void sendUserEvent(Context context, String name, String channel, JSONObject extra, JSONObject performance, PlaytimeParams params) {
        trackEvent(context, name, channel, extra, performance, params);
    }

    /** Sends the events that waited for the accepted terms. */
    public void flushEvents(Context context) {
        for (JSONObject event; (event = queuedEvents.poll()) != null; ) {
            request("/v1/user/event", event, new BackendResponseHandler(context), true);
        }
    }

    public void trackUsage(Context context) {
        trackEvent(context, "usage_tracking", "system", null, null, null);
    }

    /** Reports the partner apps' sessions (ms); ResponseCallback(1) handles the playtime the server counted. */
    public void sendUsage(Context context, Collection<PlaytimeSession> sessions, String transactionId, BackendResponseHandler handler) {
        try {
            JSONArray usages = new JSONArray();
            for (PlaytimeSession session : sessions) {
                usages.put(new JSONObject().put("AppID", session.packageName).put("Start", session.start).put("Stop", session.stop));
            }
            JSONObject body = new JSONObject().put("UserUUID", SharedPreferencesProvider.getString(context, "f", null))
                    .put("TransactionID", transactionId).put("Usages", usages);
            request("/v1/user/usage", body, handler, false);
        } catch (JSONException e) {
            Logger2.logWarningWithCause("PrivonorBackend", "Cannot build usage report", e);
        }
    }

    /** A data dump goes to the server, which answers its UUID and upload time. */
    public void postDataDump(Context context, String data, ReceiverResponseHandler handler) {
        try {
            JSONObject body = new JSONObject().put("UserUUID", SharedPreferencesProvider.getString(context, "f", null)).put("Data", data);
            request("/v1/sdk/dump", body, handler, true);
        } catch (JSONException e) {
            Logger2.logWarningWithCause("PrivonorBackend", "Could not send data dump", e);
        }
    }

    public void createTestUser(Context context, String name) {
        ConfigValues values = new ConfigValues(0);
        values.putStringValue("test_user", name);
        values.apply(context);
    }

    /** The games the user played before, with their reward levels (BackendResponseHandler2 kind 2). */
    public void requestInstalledAppsData(Context context, BackendResponseHandler2 handler) {
        request("/v1/user/apps" + query(context), null, handler, false);
    }

    /** The playtime the server counted per game (BackendResponseHandler2 kind 3). */
    public void requestInstalledAppsStatus(Context context, BackendResponseHandler2 handler) {
        request("/v1/user/usages" + query(context), null, handler, false);
    }

    /**
     * Fetches the catalog bundle (its files by name) unless this version is stored ("n"), checks it
     * against the checksum and unpacks it. "ba" is set while it downloads; the catalog waits for it.
     */
    public void downloadBundle(int version, Context context, String url, String checksum) {
        File dir = new File(BaseModel.getBundlePath(context));
        if (SharedPreferencesProvider.getInt(context, 0, "n") == version && new File(dir, "index.html").exists()) {
            return;
        }
        setFlag(context, "ba", true);
        try {
            ApiResponse response = InstallTracker.execute(new com.google.firebase.messaging.t_2(null, null, url));
            if (!response.isSuccessful() || !sha256(response.body).equals(checksum)) {
                throw new IllegalStateException("Bundle " + version + " failed: HTTP " + response.code);
            }
            JSONObject files = new JSONObject(response.body);
            dir.mkdirs();
            for (Iterator<String> names = files.keys(); names.hasNext(); ) {
                String name = names.next();
                try (FileOutputStream out = new FileOutputStream(new File(dir, new File(name).getName()))) {
                    out.write(files.getString(name).getBytes(StandardCharsets.UTF_8));
                }
            }
            ConfigValues values = new ConfigValues(0);
            values.putInt(version, "n");
            values.apply(context);
        } catch (Exception e) {
            throw new PlaytimeErrorCode("Bundle download failed", 822, e);
        } finally {
            setFlag(context, "ba", false);
        }
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static void setFlag(Context context, String key, boolean value) {
        ConfigValues values = new ConfigValues(0);
        values.putBoolean(key, value);
        values.apply(context);
    }

    /** Icons come from the vendor's servers; none is downloaded. */
    public void loadImage(Context context, String url, ImageCallback callback) {
        Logger2.logDebug("PrivonorBackend", "Icon not downloaded: " + url);
    }
}
