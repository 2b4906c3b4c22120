// Stand-in for a Playtime SDK (renamed) internal: a partner app of a campaign, one row of the PartnerApp table.
package app.backend;

import android.database.Cursor;
import android.os.Bundle;

import app.textio.BaseModel;

public class CampaignApp extends BaseModel {
    public String packageName;
    public String appName;
    public String campaignType;
    public String campaignUuid;
    public String clickUuid;
    public String viewUuid;
    public String creativeSetUuid;
    public String targetingGroupUuid;
    public String clickUrl;
    public String viewUrl;
    /** When the install button was clicked, ms. */
    public long clickTime;
    public boolean installed;
    public long installedAt;
    /** Usage the backend has counted, ms. */
    public long collectedUsage;
    public long lastRewardTime;
    public int postInstallRewardCoins;
    /** The backend asked not to send engagement notifications for this app. */
    public boolean hideEngagementNotification;
    /** Engagement notifications may be shown: the app is installed and they are not hidden. */
    public boolean engageEnabled;

    /** Reads the row the cursor is on. */
    public static CampaignApp fromCursor(Cursor cursor) {
        CampaignApp app = new CampaignApp();
        app.packageName = cursor.getString(cursor.getColumnIndexOrThrow("package_name"));
        app.clickTime = cursor.getLong(cursor.getColumnIndexOrThrow("install_clicked"));
        app.installed = cursor.getInt(cursor.getColumnIndexOrThrow("installed")) != 0;
        app.clickUuid = cursor.getString(cursor.getColumnIndexOrThrow("click_uuid"));
        app.viewUuid = cursor.getString(cursor.getColumnIndexOrThrow("view_uuid"));
        app.creativeSetUuid = cursor.getString(cursor.getColumnIndexOrThrow("creative_set_uuid"));
        app.targetingGroupUuid = cursor.getString(cursor.getColumnIndexOrThrow("targeting_group_uuid"));
        app.clickUrl = cursor.getString(cursor.getColumnIndexOrThrow("click_url"));
        app.viewUrl = cursor.getString(cursor.getColumnIndexOrThrow("view_url"));
        app.campaignUuid = cursor.getString(cursor.getColumnIndexOrThrow("campaign_uuid"));
        app.collectedUsage = cursor.getLong(cursor.getColumnIndexOrThrow("usage"));
        app.lastRewardTime = cursor.getLong(cursor.getColumnIndexOrThrow("last_reward_time"));
        app.appName = cursor.getString(cursor.getColumnIndexOrThrow("app_name"));
        app.installedAt = cursor.getLong(cursor.getColumnIndexOrThrow("installed_at"));
        app.postInstallRewardCoins = cursor.getInt(cursor.getColumnIndexOrThrow("post_install_reward_coins"));
        app.hideEngagementNotification = cursor.getInt(cursor.getColumnIndexOrThrow("hide_engagement_notif")) != 0;
        app.campaignType = cursor.getString(cursor.getColumnIndexOrThrow("campaign_type"));
        app.engageEnabled = app.installed && !app.hideEngagementNotification;
        return app;
    }

    /** The row as the provider's "insert_partner_app" call takes it. */
    public Bundle toBundle() {
        Bundle b = new Bundle(17);
        b.putString("package_name", packageName);
        b.putLong("install_clicked", clickTime);
        b.putBoolean("installed", installed);
        b.putString("click_uuid", clickUuid);
        b.putString("view_uuid", viewUuid);
        b.putString("creative_set_uuid", creativeSetUuid);
        b.putString("targeting_group_uuid", targetingGroupUuid);
        b.putString("click_url", clickUrl);
        b.putString("view_url", viewUrl);
        b.putString("campaign_uuid", campaignUuid);
        b.putLong("usage", collectedUsage);
        b.putLong("last_reward_time", lastRewardTime);
        b.putString("app_name", appName);
        b.putLong("installed_at", installedAt);
        b.putInt("post_install_reward_coins", postInstallRewardCoins);
        b.putBoolean("hide_engagement_notif", hideEngagementNotification);
        b.putString("campaign_type", campaignType);
        return b;
    }

    @Override
    public String toString() {
        return "CampaignApp{packageName=" + packageName + ", installed=" + installed + ", usage=" + collectedUsage
            + ", lastRewardTime=" + lastRewardTime + "}";
    }
}
