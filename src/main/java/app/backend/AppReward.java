/*
 * Parses one app reward from JSON: a missing "AppID" or "Coins" throws JSONException, while a
 * missing "AppName" becomes an empty string.
 */
package app.backend;

import app.textio.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppReward extends BaseModel {

    public final String appId;
    public final int coins;
    public final String appName;

    public AppReward(JSONObject json) throws JSONException {
        this.appId = json.getString("AppID");
        this.coins = json.getInt("Coins");
        this.appName = json.optString("AppName", "");
    }
}
