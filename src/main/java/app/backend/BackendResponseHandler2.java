/*
 * Handles each backend callback according to the responseType fixed at construction. Types 0 and 1
 * expect a JSON object, so they only log a bare string or array, while other types pass those to
 * the base handler. For a JSON object, type 0 pushes per-app reward progress into ResourceUtils
 * and saves the app ids. Type 1 saves a suppression id list, type 2 stores campaigns and reward
 * levels, type 3 stores collected usage for known campaigns, and any other type increments a
 * stored counter. onError uses the same split by type, and every storage call goes through the
 * second constructor context.
 */
package app.backend;

import android.content.Context;

import app.network.BackendError;
import app.provider.ConfigValues;
import app.dispatch.EventBuilder;
import app.resources.ResourceUtils;
import app.textio.BaseModel;

import io.privonor.sdk.internal.SharedPreferencesProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BackendResponseHandler2 extends BackendResponseHandler {

    /**
     * Used for every preference read and BaseModel write in this class; it is the constructor's
     * second argument, while the first one goes only to the base class.
     */
    public final Context context;
    /**
     * Chooses the branch in every callback and never changes for the life of the handler.
     */
    public final int responseType;

    public BackendResponseHandler2(Context context, Context context3, int responseType) {
        super(context);
        this.responseType = responseType;
        this.context = context3;
    }

    @Override
    public void onString(String value) {
        // For types 0 and 1 the string is logged and dropped, so no base handling runs for them.
        switch (responseType) {
            case 0:
                Logger2.logWarn(
                        "PrivonorBackend",
                        "Received a raw string response \"" + value + "\" where a JSON object was expected");
                break;
            case 1:
                Logger2.logWarn(
                        "PrivonorBackend",
                        "Received a raw string response \"" + value + "\" where a JSON object was expected");
                break;
            default:
                super.onString(value);
                break;
        }
    }


    @Override
    public void onJsonArray(JSONArray value) {
        // Same split as onString: types 0 and 1 log the array and drop it.
        switch (responseType) {
            case 0:
                Logger2.logWarn(
                        "PrivonorBackend",
                        "Received a JSON array response \"" + value + "\" where a JSON object was expected");
                break;
            case 1:
                Logger2.logWarn(
                        "PrivonorBackend",
                        "Received a JSON array response \"" + value + "\" where a JSON object was expected");
                break;
            default:
                super.onJsonArray(value);
                break;
        }
    }

    @Override
    public void onJsonObject(JSONObject jsonObject) {
        switch (responseType) {
            case 0:
                try {
                    final String defaultCurrencyCode = "rewards";
                    final String currencyCode = SharedPreferencesProvider.getString(context, "config_Currency", defaultCurrencyCode);
                    final Boolean isCash = SharedPreferencesProvider.getBoolean(context, "config_IsCashCurrency", false);

                    // One builder is shared by every app in the loop. Each pass overwrites
                    // rewardAmount and appName before ResourceUtils.update, so update sees the
                    // current app's values, while currencyCode stays the same for all of them.
                    EventBuilder eventBuilder = new EventBuilder(27, 0);
                    eventBuilder.currencyCode = currencyCode;

                    Logger2.logDebug("PrivonorBackend", "JSONObject " + jsonObject);

                    final JSONArray appsArray = jsonObject.optJSONArray("Apps");
                    List<AppReward> rewards = new ArrayList<>();
                    // A missing "Apps" array leaves the list empty, so no update runs and an empty
                    // id set is saved.
                    if (appsArray != null) {
                        final int length = appsArray.length();
                        for (int i = 0; i < length; i++) {
                            rewards.add(new AppReward(appsArray.getJSONObject(i)));
                        }
                    }
                    Set<String> appIds = new HashSet<>();
                    for (AppReward reward : rewards) {
                        appIds.add(reward.appId);
                        final int coins = reward.coins;
                        // Cash currencies count in hundredths: 250 coins becomes 2.50, formatted
                        // for the currency locale. Otherwise the raw count "250" is shown.
                        final String rewardAmount = isCash ?
                                SdkUtils.formatCurrency(SdkUtils.getCurrencyLocale(context), coins / 100.0) :
                                String.valueOf(coins);
                        eventBuilder.rewardAmount = rewardAmount;
                        eventBuilder.appName = reward.appName;

                        ResourceUtils.update(context, reward.appId, eventBuilder);
                    }

                    // Runs after the loop, so an exception anywhere above lands in the catch and
                    // this save is skipped.
                    BaseModel.saveAppIds(context, appIds);

                } catch (Exception e2) {
                    Logger2.logWarningWithCause("PrivonorBackend", "Exception while parsing PIR Reward Progress Response.",
                            e2);
                }
                break;
            case 1:
                try {
                    Logger2.logDebug("PrivonorBackend", "JSONObject " + jsonObject);
                    Set<String> suppressedEngagements;
                    // The inner try keeps a malformed list from ending the branch. On a parse
                    // error, or when "EngagementSuppressed" is absent, an empty set is saved
                    // instead.
                    try {
                        JSONArray jsonArray = jsonObject.optJSONArray("EngagementSuppressed");
                        if (jsonArray != null) {
                            suppressedEngagements = new HashSet<>();
                            for (int i = 0, length = jsonArray.length(); i < length; i++) {
                                suppressedEngagements.add(jsonArray.getString(i));
                            }
                        } else {
                            suppressedEngagements = Collections.emptySet();
                        }
                    } catch (Exception exception3) {
                        Logger2.logWarningWithCause("Playtime", "Exception in parsing old Advance Rewarded Packages", exception3);
                        suppressedEngagements = Collections.emptySet();
                    }
                    BaseModel.saveAppIds(context, suppressedEngagements);

                } catch (Exception e3) {
                    Logger2.logWarningWithCause("PrivonorBackend", "Exception while parsing PIR Engagement Suppression list Response.", e3);
                }
                break;
            case 2:
                Logger2.logDebug(SdkUtils.TAG_PRIVONOR, "JSONObject " + jsonObject);

                Set<String> uuidsToSync = new HashSet<>();

                try {
                    final long start = System.currentTimeMillis();
                    final JSONObject apps = jsonObject.optJSONObject("Apps");
                    final JSONObject rewardConfigs = jsonObject.optJSONObject("RewardConfigs");
                    // Both objects must be present; if either is missing, nothing from this
                    // response is stored.
                    if (apps != null && rewardConfigs != null) {

                        List<CampaignApp> campaignApps = new ArrayList<>();
                        List<RewardLevel> rewardLevels = new ArrayList<>();
                        final Iterator<String> appIds = apps.keys();
                        while (appIds.hasNext()) {
                            final String appId = appIds.next();
                            final JSONObject appJson = apps.getJSONObject(appId);
                            // An existing campaign is updated in place and keeps its stored
                            // campaignType. Only a new one takes CampaignType from the response.
                            CampaignApp campaignApp = BaseModel.findCampaign(context, appId);
                            if (campaignApp == null) {
                                campaignApp = new CampaignApp();
                                uuidsToSync.add(appId);
                                campaignApp.campaignType = appJson.optString("CampaignType");
                            }

                            campaignApp.packageName = appId;
                            // getString and parseDate throw on a missing field or a bad date. That
                            // sends the whole response to the catch below, and apps processed
                            // before it are not saved either.
                            campaignApp.appName = appJson.getString("AppTitle");
                            campaignApp.installed = true;
                            campaignApp.hideEngagementNotification = appJson.optBoolean("HideEngagementNotification");
                            campaignApp.installedAt = SdkUtils.parseDate(appJson.getString("InstalledAt")).getTime();

                            final JSONArray levelArray = rewardConfigs.optJSONArray(appId);
                            // An app with no RewardConfigs entry is skipped before
                            // campaignApps.add, so its campaign, new or existing, is not passed to
                            // saveCampaigns.
                            if (levelArray == null) {
                                continue;

                            }
                            // Tracks the highest level seen for this app, with -1 meaning no
                            // entries. Levels 1, 3, 2 give 3. An empty array keeps -1 and skips
                            // putLevel, but the campaign is still saved.
                            int maxLevel = -1;
                            for (int iterator = 0; iterator < levelArray.length(); iterator++) {
                                // optJSONObject returns null for an entry that is not an object,
                                // and the next call then throws into the outer catch.
                                final JSONObject levelJson = levelArray.optJSONObject(iterator);
                                RewardLevel level = new RewardLevel();
                                level.packageName = appId;
                                level.level = levelJson.optInt("Level");
                                level.seconds = levelJson.optLong("Seconds");
                                level.value = levelJson.optLong("Coins");
                                level.currency = levelJson.optString("Currency");

                                if (level.level > maxLevel) {
                                    maxLevel = level.level;
                                }

                                rewardLevels.add(level);
                            }

                            if (maxLevel > -1) {
                                BaseModel.putLevel(context, maxLevel, appId);
                            }

                            campaignApps.add(campaignApp);
                        }

                        // Both lists are saved only after every app has been parsed, so each
                        // response is stored in full or not at all.
                        BaseModel.saveCampaigns(context, campaignApps);
                        BaseModel.saveRewardLevels(context, rewardLevels);

                        Logger2.logDebug(
                                SdkUtils.TAG_PRIVONOR,
                                "Created " + campaignApps.size() + " previously installed campaigns with " + rewardLevels.size() + " reward levels in " + (System.currentTimeMillis() - start) + "ms");
                    }
                } catch (Exception e) {
                    Logger2.logWarning(SdkUtils.TAG_PRIVONOR, e);
                }
                break;
            case 3:
                Logger2.logDebug(SdkUtils.TAG_PRIVONOR, "JSONObject " + jsonObject);

                // Without an "AppUsages" object nothing is written, and the "an" flag keeps its
                // previous value.
                final JSONObject appUsages = jsonObject.optJSONObject("AppUsages");
                if (appUsages != null) {
                    List<CampaignApp> campaignApps = new ArrayList<>(appUsages.length());

                    final Iterator<String> keys = appUsages.keys();
                    while (keys.hasNext()) {
                        final String appId = keys.next();
                        // optLong gives 0 for a missing or non-numeric value. Apps without a
                        // stored campaign are skipped.
                        final long usage = appUsages.optLong(appId);
                        final CampaignApp campaignApp = BaseModel.findCampaign(context, appId);
                        if (campaignApp == null) {
                            continue;

                        }
                        campaignApp.collectedUsage = usage;

                        campaignApps.add(campaignApp);
                    }

                    BaseModel.saveCampaigns(context, campaignApps);
                    // This flag write matches the 404 branch of onError, so an empty usage result
                    // and a successful one leave "an" set to true in the same way.
                    ConfigValues configValues = new ConfigValues(0);
                    configValues.putBoolean("an", true);
                    configValues.apply(context);

                    Logger2.logDebug(SdkUtils.TAG_PRIVONOR, "Requested data for previously installed apps");

                }
                break;
            default:
                try {
                    Logger2.logDebug("PrivonorBackend", "JSONObject " + jsonObject);

                    // Reads the int stored under "l", adds one and writes the result back. With
                    // nothing stored, the first response writes 1 if the read yields 0.
                    int currentVersion = SharedPreferencesProvider.getInt(context, 0, "l") + 1;
                    ConfigValues configValues = new ConfigValues(0);
                    configValues.putInt(currentVersion, "l");
                    configValues.apply(context);

                } catch (Exception e) {
                    Logger2.logWarning(
                            "Pokemon",
                            e);
                }
                break;
        }
    }

    @Override
    public void onError(BackendError error) {
        // Types 0 and 1 only log, wrapping the error in a message that carries its HTTP code, and
        // skip the base handling. Type 3 treats 404 as no data. Type 4 runs the base handling and
        // then logs. Any other type uses the base handling alone.
        switch (responseType) {
            case 0:
                Logger2.logWarningWithCause("PrivonorBackend", "Network error while retrieving PIR reward progress",
                        new AnimatorCallbacks("A server error occurred (HTTP " + error.code + ")", error));
                break;
            case 1:
                Logger2.logWarningWithCause("PrivonorBackend", "Network error while retrieving PIR Engagement Suppression list", new AnimatorCallbacks("A server error occurred (HTTP " + error.code + ")", error));
                break;
            case 3:
                // A 404 means there are no usages, so the same "an" flag as a successful type-3
                // response is set and the base handler is not called.
                if (error.code == 404) {
                    Logger2.logWarningWithCause(SdkUtils.TAG_PRIVONOR, "No usages for this user", error);
                    ConfigValues configValues = new ConfigValues(0);
                    configValues.putBoolean("an", true);
                    configValues.apply(context);
                } else {
                    super.onError(error);
                }

                break;
            case 4:
                super.onError(error);
                Logger2.logWarning("Pokemon", error);
                break;
            default:
                super.onError(error);
                break;
        }

    }
}
