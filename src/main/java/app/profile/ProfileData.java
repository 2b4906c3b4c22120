/*
 * Immutable profile data parsed from the server's JSON. fromJson turns the "a" array into
 * OfferItem rows and reads the other fields from short keys. Missing required keys throw
 * JSONException, while the avatar and badge default to empty strings.
 */
package app.profile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileData {
    public final List items;
    public final boolean privateProfile;
    public final long earnings;
    public final String avatarUrl;
    public final String badge;
    public final String username;
    public final int level;
    public final long joinedSeconds;
    public final double plantedScore;

    /**
     * The parameter order differs from the order the fields are declared in, so callers must
     * follow this signature, as fromJson does.
     */
    public ProfileData(String username, int level, long joinedSeconds, ArrayList<OfferItem> items,
                boolean private_profile, long earnings, String avatarUrl, String badge, double plantedScore)  {
        this.username = username;
        this.level = level;
        this.joinedSeconds = joinedSeconds;
        this.items = items;
        this.privateProfile = private_profile;
        this.earnings = earnings;
        this.avatarUrl = avatarUrl;
        this.badge = badge;
        this.plantedScore = plantedScore;
    }

    public static ProfileData fromJson(JSONObject json) throws JSONException {
        ArrayList<OfferItem> items = new ArrayList<>();
        // Each element of "a" must itself be an array of [text, long, int]; for example ["x", 5,
        // 2] becomes OfferItem("x", 5L, 2).
        JSONArray array = json.getJSONArray("a");
        for (int i = 0; i < array.length(); i++) {
            JSONArray item = array.getJSONArray(i);
            items.add(new OfferItem(item.getString(0), item.getLong(1), item.getInt(2)));
        }

        // Only "av" and "b" are optional, and they default to ""; bindProfile treats that empty
        // string as no avatar or no badge.
        return new ProfileData(json.getString("u"), json.getInt("l"),
                json.getLong("j"), items, json.getBoolean("p"), json.getLong("e"),
                json.optString("av", ""), json.optString("b", ""),
                json.getDouble("t"));
    }
}
