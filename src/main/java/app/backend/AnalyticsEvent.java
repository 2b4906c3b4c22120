/*
 * Captures one analytics event at construction time and serializes it to the JSON shape sent to
 * the backend. The constructor records the clock, default time zone, country, package name and SDK
 * version, so an event reflects when and where it was created, not when it is sent. toJson writes
 * fixed top-level keys, then builds the nested "Context" and "Extra" objects from fixed entries
 * followed by the caller's own entries.
 */
package app.backend;

import android.content.Context;

import io.privonor.sdk.Playtime;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.textio.BaseModel;

public final class AnalyticsEvent extends BaseModel  {

    public final String channel;
    public final String sdkVersion;
    public final String country;
    public final String appId;
    public final String timestamp;
    public final String message;
    public final String timezone;
    public final String sessionId;
    public final JSONObject extra;
    public final JSONObject context;

    public AnalyticsEvent(Context context, String eventMessage, String eventChannel, String sessionId, JSONObject eventContext, JSONObject eventExtra) {
        this.message = eventMessage;
        // Formatted once here, so a queued event keeps its creation time.
        this.timestamp = TimeFormats.formatMillis(System.currentTimeMillis());
        this.timezone = TimeZone.getDefault().getID();
        this.country = TimeFormats.getCountry(context);
        this.channel = eventChannel;

        this.appId = context.getPackageName();
        this.sdkVersion = String.valueOf(Playtime.getVersion());
        this.sessionId = sessionId;
        this.extra = eventExtra;
        this.context = eventContext;
    }


    public final JSONObject toJson() throws JSONException {
        JSONObject jsonobj = new JSONObject();
        jsonobj.put("Platform", "android");
        jsonobj.put("Message", message);
        jsonobj.put("Timestamp", timestamp);
        jsonobj.put("Timezone", timezone);
        jsonobj.put("Country", country);
        jsonobj.put("Channel", channel);

        // This local object shadows the field named context, which is why the caller's data is
        // read through this.context below.
        JSONObject context = new JSONObject();
        context.put("AppId", appId);
        {
            int CUUID = -1;
            // Always -1 here; a caller's context entry with the key "CampaignUUID" replaces it
            // because the copy loop runs afterwards.
            context.put("CampaignUUID", CUUID);
        }

        if (this.context != null) {
            JSONArray names = this.context.names();
            if (names != null) {
                // Caller keys are copied after the fixed ones, so a duplicate key from the caller
                // wins; names() returns null for an empty object, hence the check above.
                for (int i = 0; i < names.length(); i++) {
                    String contextKey = names.getString(i);
                    context.put(contextKey, this.context.get(contextKey));
                }
            }
        }
        jsonobj.put("Context", context);

        JSONObject extra = new JSONObject();
        extra.put("SDKVersion", sdkVersion);
        // In org.json, putting a null value removes the key, so a null sessionId leaves SessionID
        // out of the payload.
        extra.put("SessionID", sessionId);
        if (this.extra != null) {
            JSONArray extraNames = this.extra.names();
            if (extraNames != null) {
                for (int i = 0; i < extraNames.length(); i++) {
                    String extraKey = extraNames.getString(i);
                    extra.put(extraKey, this.extra.get(extraKey));
                }
            }
        }

        jsonobj.put("Extra", extra);
        return jsonobj;
    }


}
