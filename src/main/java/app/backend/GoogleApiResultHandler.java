package app.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The offerwall SDK's init reply: the user's UUID, the config values, and the JS bundles to download
 * or the hosted bundle to use.
 */
public final class GoogleApiResultHandler {
    public final ArrayList<BundleInfo> bundles = new ArrayList<>();
    public final boolean bundlesEnabled;
    public final String hostedBundle;
    public final String userUuid;
    public final JSONObject config;

    /** A malformed bundle entry is logged and left out. */
    public GoogleApiResultHandler(JSONObject response) {
        bundlesEnabled = response.optBoolean("BundlesEnabled", false);
        hostedBundle = response.optString("HostedBundle", "");
        userUuid = response.optString("UserUUID", "");
        JSONObject values = response.optJSONObject("Config");
        config = values != null ? values : new JSONObject();
        JSONArray list = response.optJSONArray("Bundles");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                try {
                    bundles.add(new BundleInfo(list.getJSONObject(i)));
                } catch (JSONException e) {
                    Logger2.logWarning("PrivonorBackend", e);
                }
            }
        }
    }
}
