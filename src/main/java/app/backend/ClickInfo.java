/*
 * Reads a click's UUID and market link from a JSON object; a missing key makes the constructor
 * throw JSONException.
 */
package app.backend;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickInfo {
    public final String clickUuid;
    public final String marketLink;

    public ClickInfo(JSONObject jsonObject) throws JSONException {
        this.clickUuid = jsonObject.getString("ClickUUID");
        this.marketLink = jsonObject.getString("MarketLink");
    }
}
