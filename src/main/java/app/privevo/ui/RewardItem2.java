/*
 * Holds one reward item read from a JSON object with short keys. It is built through fromJson,
 * which fills the fields and derives whether the item can be claimed.
 */
package app.privevo.ui;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardItem2 {
    public String description;
    public String reference;
    public int id = 0;
    public int rewardType = 0;
    public double price = 0.0d;
    public long cost = 0;
    public long time = 0;
    public boolean claimable = false;
    public int xp = 0;
    public boolean claimBonus = false;
    public int priority = 0;
    public int useCount = 0;

    public static RewardItem2 fromJson(JSONObject jSONObject) throws JSONException {
        RewardItem2 rewardItem2 = new RewardItem2();
        rewardItem2.id = jSONObject.getInt("i");
        rewardItem2.description = jSONObject.getString("d");
        rewardItem2.reference = jSONObject.getString("r");
        rewardItem2.rewardType = jSONObject.getInt("rt");
        rewardItem2.price = jSONObject.getDouble("p");
        rewardItem2.cost = jSONObject.getInt("e");
        if (jSONObject.has("t")) {
            rewardItem2.time = jSONObject.getLong("t");
        }
        // claimable is computed only when "t" is absent or zero, and then it is true when price
        // reaches cost. For example, price 5.0 and cost 5 give true. A nonzero time leaves it
        // false.
        if (rewardItem2.time == 0) {
            rewardItem2.claimable = rewardItem2.price >= ((double) rewardItem2.cost);
        }
        // The remaining keys are optional and default to 0 or false.
        rewardItem2.xp = jSONObject.optInt("xp", 0);
        rewardItem2.claimBonus = jSONObject.optBoolean("cb", false);
        rewardItem2.priority = jSONObject.optInt("pr", 0);
        rewardItem2.useCount = jSONObject.optInt("uc", 0);
        return rewardItem2;
    }
}
