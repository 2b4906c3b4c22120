/*
 * Parses the backend's campaign response into campaign objects. For each entry under "Apps" it
 * reads the install timestamps and skips entries whose install time is missing or not later than
 * their uninstall time. It then reads the display and reward settings, and for "offerwall"
 * campaigns builds reward tiers from the matching array under "RewardConfigs". Each kept entry
 * becomes an AppCampaign holding its id and reward list, in the iteration order of the "Apps"
 * keys.
 */
package app.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import e9.PlaytimeAdvancePlusConfig;

public final class AppCampaign extends CampaignBase {

    public AppCampaign(String campaignUUID, List rewards, boolean isInAppPurchaseEnabled, double multiplier, int advanceRewardCoins, int position) {
        super(campaignUUID, rewards);
    }

    /**
     * Throws JSONException when "Apps" is absent or when an entry lacks a required string such as
     * InstalledAt, UnInstalledAt, AppTitle or the icon and image URLs, so one bad entry aborts the
     * whole parse rather than being skipped.
     */
    public static ArrayList parseCampaigns(JSONObject playtimejsonResult) throws JSONException {
        JSONObject apps = playtimejsonResult.getJSONObject("Apps");
        ArrayList campaigns = new ArrayList();
        Iterator i = apps.keys();
        while (i.hasNext()) {
            String campaignId = (String) i.next();
            JSONObject campaignJson = apps.getJSONObject(campaignId);
            final JSONObject eventRewardJson = campaignJson.optJSONObject("IntervalReward");
            final Date installedAt = TimeFormats.parseDate(campaignJson.getString("InstalledAt"));
            final Date unInstalledAt = TimeFormats.parseDate(campaignJson.getString("UnInstalledAt"));

            // An entry is kept only when installedAt exists and is strictly later than any
            // unInstalledAt: installed 10:00 and uninstalled 09:00 is kept, but installed 09:00
            // and uninstalled 10:00, or both at 10:00, is skipped.
            if (installedAt == null || (unInstalledAt != null && !installedAt.after(unInstalledAt))) {
                continue;
            }

            String campaignType = campaignJson.optString("CampaignType");
            String appTitle = campaignJson.getString("AppTitle");
            String appIconUrl = campaignJson.getString("AppIconURL");
            String appImageUrl = campaignJson.getString("AppImageURL");
            String appDescription = campaignJson.optString("AppDescription", null);
            String videoUrl = campaignJson.optString("AppVideoURL", null);

            boolean isInAppPurchaseEnabled = campaignJson.optBoolean("InAppPurchaseEnabled", false);
            Date campaignCreatedAt = TimeFormats.parseDate(campaignJson.optString("CampaignCreatedAt", null));
            double multiplier = campaignJson.optDouble("Multiplier", 1.0);
            String appCategory = campaignJson.optString("AppCategory", null);
            String portaitImageURL = campaignJson.optString("PortraitImageURL", null);
            String portraitVideoURL = campaignJson.optString("PortraitVideoURL", null);
            int advanceRewardCoins = campaignJson.optInt("AdvanceRewardCoins", 0);
            int position = campaignJson.optInt("Position", -1);


            int advanceDailyLimit = campaignJson.optInt("AdvanceDailyLimit");
            int advanceTotalLimit = campaignJson.optInt("AdvanceTotalLimit");
            int advancePlusCoins = campaignJson.optInt("AdvancePlusCoins");

            String advancePlusRewardedAction = campaignJson.optString("AdvancePlusRewardedAction");
            String advancePlusActionDescription = campaignJson.optString("AdvancePlusActionDescription");
            JSONObject advancePlusJSON = campaignJson.optJSONObject("AdvancePlus");
            PlaytimeAdvancePlusConfig advancePlusConfig = null;
            if (advancePlusJSON != null) {
                advancePlusConfig = new PlaytimeAdvancePlusConfig(advancePlusJSON);
            }

            // Campaigns that are not offerwall get an empty list, which CampaignBase then wraps as
            // read-only.
            List rewards = Collections.emptyList();
            if ("offerwall".equals(campaignType)) {
                // Offerwall reward tiers are looked up by campaign id in a sibling "RewardConfigs"
                // object; a missing object or array throws and ends the parse.
                JSONArray appRewardsJsonArray = playtimejsonResult.getJSONObject("RewardConfigs").getJSONArray(campaignId);
                List tmpRewards = new ArrayList(appRewardsJsonArray.length());
                for (int index = 0; index < appRewardsJsonArray.length(); ++index) {
                    JSONObject jsonObject = appRewardsJsonArray.getJSONObject(index);
                    int level = jsonObject.getInt("Level");
                    long timeThreshold = jsonObject.getLong("Seconds");
                    long coins = jsonObject.getLong("Coins");
                    String currencyName = jsonObject.optString("Currency");
                    // Each tier keeps level, seconds threshold, coins and an optional currency
                    // name, which is an empty string when absent because optString is used.
                    tmpRewards.add(new PrioritizedEntry(level, timeThreshold, coins, currencyName));
                }
                rewards = tmpRewards;
            }

            JSONObject streakMilestonesJson = campaignJson.optJSONObject("StreakInfo");
            androidx.appcompat.widget.GetOfferListener streak = null;
            if (streakMilestonesJson != null) {
                streak = new androidx.appcompat.widget.GetOfferListener(streakMilestonesJson);
            }

            AppCampaign campaign = new AppCampaign(campaignId, rewards, isInAppPurchaseEnabled, multiplier, advanceRewardCoins, position);
            campaigns.add(campaign);
        }
        return campaigns;
    }

}
