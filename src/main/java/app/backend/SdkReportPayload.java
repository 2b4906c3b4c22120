/*
 * Carries three strings set by the constructor and two optional public fields that callers assign
 * before calling toJson. toJson turns them into one JSONObject, writing the optional parts only
 * when they are set.
 */
package app.backend;

import androidx.annotation.NonNull;

import app.textio.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payload carrying authentication context (Token, SDKHash, DeviceID) together with optional
 * database data and log data.
 */
public final class SdkReportPayload extends BaseModel {

    // ─── Required fields ─────────────────────────────────────────────────────

    public final String token;
    public final String sdkHash;
    public final String deviceId;

    // ─── Optional fields ─────────────────────────────────────────────────────

    public JSONArray    logData;
    /**
     * Left null, this field and logData are omitted from the toJson output instead of being
     * written as null.
     */
    public JSONObject   databaseData;

    // ─── Constructor ─────────────────────────────────────────────────────────

    public SdkReportPayload(@NonNull String token,
                             @NonNull String sdkHash,
                             @NonNull String deviceId) {
        this.token    = token;
        this.sdkHash  = sdkHash;
        this.deviceId = deviceId;
    }

    // ─── Serialisation ───────────────────────────────────────────────────────

    @NonNull
    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();

        // org.json's put with a null value removes the key, so a null required field is left out
        // of the object.
        json.put("Token",    token);
        json.put("SDKHash",  sdkHash);
        json.put("DeviceID", deviceId);

        if (databaseData != null) json.put("DatabaseData", databaseData);
        if (logData      != null) json.put("LogData",      logData);

        return json;
    }
}
