/*
 * Handles backend responses with a set of callback hooks. The typed success hooks (string, JSON
 * array, JSON object, binary) only log what arrived. onError logs every failure, and for three
 * status codes it saves a preference flag where one applies and then throws. Subclasses override
 * the hooks and may call these defaults first.
 */
package app.backend;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.BackendError;
import app.provider.ConfigValues;

public class BackendResponseHandler {
    public final Context context;

    public BackendResponseHandler(Context context) {
        this.context = context;
    }

    /**
     * Only three codes are turned into PlaytimeErrorCode throws. For -998 the cause is kept and
     * the code is reported as 806, which lies in the 801–899 range that InitTask.runInBackground
     * treats as a client error. Every other code is logged and returns normally.
     */
    public void onError(BackendError error) {
        Logger2.logWarningWithCause("PrivonorBackend", "Received error: " + error.code + "  " + error.getMessage(), error);

        if (error.code == -998) {
            throw new PlaytimeErrorCode(error.getMessage(), 806, error.getCause());
        }
        // The boolean "w" is applied before the throw, so it is saved even though the exception
        // stops any further handling.
        if (error.code == 403) {
            Context context = this.context;
            ConfigValues updatedValues = new ConfigValues(0);
            updatedValues.putBoolean("w", true);
            updatedValues.apply(context);
            throw new PlaytimeErrorCode(403, "Invalid api key or disabled SDK");
        }

        if (error.code == 406) {
            Context context = this.context;
            ConfigValues updatedValues = new ConfigValues(0);
            updatedValues.putInt(1, "m");
            updatedValues.apply(context);
            throw new PlaytimeErrorCode(406,"not available for this user");
        }

    }

    public void onString(String resp) {
        Logger2.logDebug("PrivonorBackend", "String " + resp);
    }

    public void onJsonArray(JSONArray array) {
        Logger2.logDebug("PrivonorBackend", "JSONArray " + array);
    }

    public void onJsonObject(JSONObject obj) {
        Logger2.logDebug("PrivonorBackend", "JSONObject " + obj);
    }

    public void onBinary(byte[] blob) {
        Logger2.logDebug("PrivonorBackend", "Binary Data");
    }

}
