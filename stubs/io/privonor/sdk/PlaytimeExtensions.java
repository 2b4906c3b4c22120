// Stand-in for the Playtime offerwall SDK (renamed io.privonor, not served here): free-form extension values sent with the device info.
package io.privonor.sdk;

import java.util.Map;

import org.json.JSONObject;

public class PlaytimeExtensions {
    private final Map<String, String> values;

    public PlaytimeExtensions(Map<String, String> values) {
        this.values = values;
    }

    public JSONObject toJson() {
        return new JSONObject(values);
    }
}
