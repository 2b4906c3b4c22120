/*
 * Handles backend responses for two uses, selected by actionType. For type 0 the untyped fields
 * hold a PendingResultHolder, a command string and its argument. There any successful response
 * runs handleCommand, which sets the broadcast result, while an error aborts and finishes the
 * broadcast. For other types the same fields hold an EventTracker, a Context, PlaytimeOptions and
 * an AppCache. The response is passed to EventTracker.handleInitResponse, then a JS bundle source
 * is chosen and cached apps are deleted from or saved to the AppList data. The casts rely on the
 * caller pairing each type with matching field values.
 */
package app.backend;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;

import app.cache.AppCache;
import app.network.BackendError;
import app.provider.ConfigValues;
import app.receiver.PendingResultHolder;
import app.textio.BaseModel;
import io.privonor.sdk.PlaytimeOptions;
import io.privonor.sdk.internal.PrivonorActionReceiver;
import io.privonor.sdk.internal.DatabaseContentProvider;
import io.privonor.sdk.internal.SharedPreferencesProvider;

import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

// Type 0 answers an action broadcast; other types handle the SDK init response.
public final class PrivonorCallback extends BackendResponseHandler {
    /**
     * A value of 0 selects broadcast-command handling; any other value selects init-response
     * handling.
     */
    public final int actionType;
    /**
     * Holds the command string for type 0, and a Context otherwise.
     */
    public final Object appContext;
    /**
     * Holds the AppCache read after an init response; type 0 does not read it.
     */
    public final Object bundleCache;
    /**
     * Holds the command's argument string for type 0, and PlaytimeOptions otherwise.
     */
    public final Object options;
    /**
     * Holds a PendingResultHolder for type 0, and an EventTracker otherwise.
     */
    public final Object receiverState;

    /**
     * The arguments come in a different order from the fields: state first, then the Context given
     * to the base handler, then the type-dependent values, with actionType last.
     */
    public PrivonorCallback(Object receiverState, Context context, Object appContext, Object options, Object bundleCache, int actionType) {
        super(context);
        this.actionType = actionType;
        this.receiverState = receiverState;
        this.appContext = appContext;
        this.options = options;
        this.bundleCache = bundleCache;
    }

    @Override // app.backend.BackendResponseHandler
    public void onError(BackendError backendError) {
        int type = this.actionType;
        Object state = this.receiverState;
        switch (type) {
            // The pending broadcast is aborted before finish, because the PendingResult must not
            // be used after finish.
            case 0:
                ((PendingResultHolder) state).pendingResult.abortBroadcast();
                ((PendingResultHolder) state).pendingResult.finish();
                Logger2.logWarningWithCause("PrivonorActionReceiver", "aborting broadcast due to network error", backendError);
                super.onError(backendError);
                return;
            default:
                // A 406 error body is still parsed and handled as an init response, with mode 2
                // and the final flag true. Any other code, or a body that fails to parse, only
                // reaches the base handler.
                if (backendError.code == 406) {
                    try {
                        GoogleApiResultHandler googleApiResultHandler = new GoogleApiResultHandler(new JSONObject(backendError.body));
                        EventTracker eventTracker = (EventTracker) state;
                        Context context = (Context) this.appContext;
                        ((PlaytimeOptions) this.options).getWrapper();
                        EventTracker.handleInitResponse(eventTracker, context, googleApiResultHandler, 2, true);
                    } catch (Exception e) {
                        Logger2.logWarningWithCause("PrivonorBackend", "Exception while handling init response", e);
                    }
                }
                super.onError(backendError);
                return;
        }
    }

    @Override // app.backend.BackendResponseHandler
    public void onString(String value) {
        switch (this.actionType) {
            case 0:
                // For type 0 the response body is ignored; any successful reply runs the stored
                // command.
                handleCommand();
                return;
            default:
                super.onString(value);
                return;
        }
    }

    @Override // app.backend.BackendResponseHandler
    public void onJsonArray(JSONArray array) {
        switch (this.actionType) {
            case 0:
                handleCommand();
                return;
            default:
                super.onJsonArray(array);
                return;
        }
    }

    @Override // app.backend.BackendResponseHandler
    public void onJsonObject(JSONObject json) {
        int type = this.actionType;
        Object state = this.receiverState;
        switch (type) {
            case 0:
                handleCommand();
                return;
            default:
                // On the init path the JSON is parsed and handled with mode 1 and flag false, and
                // then a bundle source is picked.
                GoogleApiResultHandler googleApiResultHandler = new GoogleApiResultHandler(json);
                EventTracker eventTracker = (EventTracker) state;
                Context context = (Context) this.appContext;
                ((PlaytimeOptions) this.options).getWrapper();
                EventTracker.handleInitResponse(eventTracker, context, googleApiResultHandler, 1, false);
                boolean useHostedBundle = SharedPreferencesProvider.getBoolean(context, "config_UseHostedBundle", false);
                String hostedBundle = googleApiResultHandler.hostedBundle;
                // The hosted bundle is used only when the response names one and the stored
                // "config_UseHostedBundle" flag is true, which defaults to false. Otherwise each
                // listed bundle is downloaded, provided bundles are enabled.
                if (hostedBundle.isEmpty() || !useHostedBundle) {
                    if (!googleApiResultHandler.bundlesEnabled || googleApiResultHandler.bundles.isEmpty()) {
                        Logger2.logWarn("PrivonorBackend", "No bundles in SDK init response");
                    } else {
                        for (BundleInfo bundleInfo : googleApiResultHandler.bundles) {
                            // Entries with an empty URL are skipped.
                            if (!bundleInfo.bundleUrl.isEmpty()) {
                                try {
                                    EventTracker.getInstance(context).downloadBundle(bundleInfo.bundleVersion, context, bundleInfo.bundleUrl, bundleInfo.bundleCheckSum);
                                    try {
                                        EventTracker.getInstance(context).sendUserEvent(context, "used_downloaded_bundle", "publisher", null, null, null);
                                    } catch (Exception e) {
                                        Logger2.logErrorWithCause("PrivonorBackend", "Exception while sending the user event", e);
                                    }
                                } catch (Exception e) {
                                    Logger2.logWarningWithCause("PrivonorBackend", "Exception while downloading JS Bundle", e);
                                    // A download failure is rethrown as PlaytimeErrorCode 822,
                                    // which leaves this method before the app cache below is
                                    // applied. A failed usage event, by contrast, is only logged.
                                    throw new PlaytimeErrorCode("Exception while downloading JS Bundle", 822, e);
                                }
                            }
                        }
                    }
                } else {
                    // The hosted bundle string is stored under key "al" in a fresh ConfigValues
                    // and written through apply.
                    ConfigValues configValues = new ConfigValues(0);
                    configValues.putStringValue("al", hostedBundle);
                    configValues.apply(context);
                    try {
                        EventTracker.getInstance(context).sendUserEvent(context, "used_hosted_bundle", "publisher", null, null, null);
                    } catch (Exception e) {
                        Logger2.logErrorWithCause("PrivonorBackend", "Exception while sending the user event", e);
                    }
                }
                AppCache appCache = (AppCache) this.bundleCache;
                // Every package in appsToDelete is removed from the AppList table with a single
                // delete call.
                if (!appCache.appsToDelete.isEmpty()) {
                    Collection keySet = appCache.appsToDelete.keySet();
                    if (keySet != null && !keySet.isEmpty()) {
                        int size = keySet.size();
                        try {
                            String[] packageNames = new String[size];
                            // One placeholder is built per package, so three keys give "(?,?,?)"
                            // and the names are bound as selection arguments.
                            StringBuilder builder = new StringBuilder("(");
                            Iterator iterator = keySet.iterator();
                            int index = 0;
                            while (iterator.hasNext()) {
                                packageNames[index] = (String) iterator.next();
                                builder.append('?');
                                if (index < size - 1) {
                                    builder.append(',');
                                }
                                index++;
                            }
                            builder.append(')');
                            context.getContentResolver().delete(DatabaseContentProvider.buildTableUri(context, "AppList"), "package_name IN " + builder.toString(), packageNames);
                        } catch (Exception e) {
                            // A failed delete is only logged and does not stop the save step
                            // below.
                            Logger2.logWarning("Pokemon", e);
                        }
                    }
                }
                // Apps queued for saving are written after the deletions.
                if (!appCache.appsToSave.isEmpty()) {
                    BaseModel.saveApps(context, appCache.appsToSave.values());
                }
                return;
        }
    }

    /**
     * Runs the command held in appContext. The diag, test_user, enable_log and disable_log
     * commands set result code -1 (Activity.RESULT_OK), with the current epoch millis as data, and
     * finish the PendingResult. The post_data command finishes it here only if starting the upload
     * throws. Any other command is ignored.
     */
    public final void handleCommand() {
        String command = (String) this.appContext;
        boolean isDiagnostics = "diag".equals(command);
        Object state = this.receiverState;
        if (isDiagnostics) {
            PendingResultHolder holder = (PendingResultHolder) state;
            Context context = holder.context;
            int receiverDefault = PrivonorActionReceiver.a;
            // All stored diagnostic values are read in one batch, and each pair names a preference
            // key and the type to read it as.
            ConfigValues configValues = SharedPreferencesProvider.getMultiple(context, new StringPair("h", "string"), new StringPair("i", "boolean"),
                    new StringPair("m", "int"), new StringPair("bo", "boolean"), new StringPair("q", "long"), new StringPair("dk_stat_a", "long"),
                    new StringPair("dk_stat_a", "long"), new StringPair("dk_stat_b", "long"), new StringPair("dk_stat_c", "long"),
                    new StringPair("dk_stat_d", "long"), new StringPair("dk_stat_e", "long"), new StringPair("dk_stat_f", "long"),
                    new StringPair("dk_stat_g", "long"), new StringPair("dk_stat_h", "long"), new StringPair("dk_stat_i", "long"),
                    new StringPair("dk_stat_j", "long"), new StringPair("dk_stat_k", "long"), new StringPair("dk_stat_l", "long"),
                    new StringPair("dk_stat_l", "long"), new StringPair("dk_stat_m", "long"), new StringPair("dk_stat_n", "long"),
                    new StringPair("dk_stat_o", "long"), new StringPair("bp", "boolean"));
            Map campaigns = BaseModel.loadCampaigns(context);
            DateTimeFormatter formatter = TimeFormats.dateFormatter;
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
            long currentTimeMillis = System.currentTimeMillis();
            long validUsageMillis = 0L;
            // Foreground time is aggregated per package from time 0 to now, which covers all
            // history the system keeps.
            Map<String, UsageStats> usageStatsMap = usageStatsManager.queryAndAggregateUsageStats(0L, currentTimeMillis);
            long installedCampaignCount = 0L;
            long systemUsageAggregate = 0L;
            // Collected usage is summed over all campaigns, but only installed ones are counted
            // and get system foreground time added. For example, campaigns with 1000 and 500 ms
            // collected, where only the first is installed with 60000 ms in the foreground, give
            // valid 1500, installed 1 and system 60000.
            for (CampaignApp campaign : (Collection<CampaignApp>) campaigns.values()) {
                validUsageMillis += campaign.collectedUsage;
                if (campaign.installed) {
                    installedCampaignCount += 1L;
                    if (usageStatsMap.containsKey(campaign.packageName)) {
                        UsageStats stats = usageStatsMap.get(campaign.packageName);
                        if (stats != null) {
                            systemUsageAggregate += stats.getTotalTimeInForeground();
                        }
                    }
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("operation_type", "diag");
            bundle.putString("package_name", context.getPackageName());
            bundle.putString("app_name", TimeFormats.getAppName(context));
            bundle.putString("sdk_version", "Privonor SDK v3.0.0");
            bundle.putString("api_key", configValues.getString("h", "Unknown"));
            bundle.putString("environment", TimeFormats.resolveBuildValue("production"));
            bundle.putString("sdk_variant", TimeFormats.resolveBuildValue("standard"));
            bundle.putString("build_type", TimeFormats.resolveBuildValue("release"));
            bundle.putBoolean("tos_accepted", configValues.getBoolean("i"));
            bundle.putBoolean("usage_allowed", TimeFormats.isUsageAllowed(context));
            // This is true only when the stored int "m" equals 1; a missing value reads as 0.
            bundle.putBoolean("fraud_blocked", configValues.getInt("m", 0) == 1);
            bundle.putBoolean("test_user", configValues.getBoolean("bo"));
            bundle.putLong("target_sdk_version", TimeFormats.getTargetSdkVersion(context));
            bundle.putLong("version_code", 92L);
            bundle.putLong("pre_release_version", 0L);
            bundle.putLong("campaign_count", campaigns.size());
            bundle.putLong("installed_campaign_count", installedCampaignCount);
            bundle.putLong("last_usage_job_run_time", configValues.getLong("q", 0L));
            bundle.putLong("valid_usage_millis", validUsageMillis);
            bundle.putLong("system_usage_aggregate", systemUsageAggregate);
            bundle.putLong("failed_db_query_count", configValues.getLong("dk_stat_a", 0L));
            bundle.putLong("failed_prefs_query_count", configValues.getLong("dk_stat_b", 0L));
            bundle.putLong("usage_job_run_count", configValues.getLong("dk_stat_c", 0L));
            bundle.putLong("total_usage_millis", configValues.getLong("dk_stat_d", 0L));
            bundle.putLong("usage_error_count", configValues.getLong("dk_stat_e", 0L));
            bundle.putLong("successful_net_req_count", configValues.getLong("dk_stat_f", 0L));
            bundle.putLong("successful_net_event_req_count", configValues.getLong("dk_stat_g", 0L));
            bundle.putLong("failed_net_req_count", configValues.getLong("dk_stat_h", 0L));
            bundle.putLong("failed_net_event_req_count", configValues.getLong("dk_stat_i", 0L));
            bundle.putLong("tll_load_resolved_count", configValues.getLong("dk_stat_j", 0L));
            bundle.putLong("tll_load_timeout_count", configValues.getLong("dk_stat_k", 0L));
            bundle.putLong("tll_load_crash_count", configValues.getLong("dk_stat_l", 0L));
            bundle.putLong("tll_load_no_package_count", configValues.getLong("dk_stat_l", 0L));
            bundle.putLong("tll_load_too_many_retry_count", configValues.getLong("dk_stat_m", 0L));
            bundle.putLong("tll_load_fail_unknown_count", configValues.getLong("dk_stat_n", 0L));
            bundle.putLong("tll_market_launch_fail_count", configValues.getLong("dk_stat_o", 0L));
            bundle.putBoolean("persisting_logs", configValues.getBoolean("bp"));
            // The bundle is attached as result extras, and finish ends the asynchronous broadcast.
            holder.pendingResult.setResult(-1, String.valueOf(System.currentTimeMillis()), bundle);
            holder.pendingResult.finish();
            Logger2.logInfo("PrivonorActionReceiver", "returned diagnostic data.");
            return;
        }
        boolean isTestUser = "test_user".equals(command);
        Object argument = this.options;
        if (isTestUser) {
            try {
                // The argument string is passed to createTestUser. A failure is only logged, and
                // the broadcast is still reported with code -1.
                EventTracker.getInstance(((PendingResultHolder) state).context).createTestUser(((PendingResultHolder) state).context, (String) argument);
            } catch (Exception e) {
                Logger2.logWarningWithCause("PrivonorActionReceiver", "Exception while creating backend instance", e);
            }
            PendingResultHolder holder = (PendingResultHolder) state;
            BroadcastReceiver.PendingResult pendingResult = holder.pendingResult;
            DateTimeFormatter formatter = TimeFormats.dateFormatter;
            pendingResult.setResult(-1, String.valueOf(System.currentTimeMillis()), null);
            holder.pendingResult.finish();
            Logger2.logInfo("PrivonorActionReceiver", "created test user");
            return;
        }
        if ("post_data".equals(command)) {
            try {
                EventTracker eventTracker = EventTracker.getInstance(((PendingResultHolder) state).context);
                Context context = ((PendingResultHolder) state).context;
                // This callback and the context go to a ReceiverResponseHandler for the
                // asynchronous upload. The broadcast is finished here only if starting the upload
                // throws.
                eventTracker.postDataDump(context, (String) argument, new ReceiverResponseHandler(this, context));
            } catch (Exception e) {
                PendingResultHolder holder = (PendingResultHolder) state;
                BroadcastReceiver.PendingResult pendingResult = holder.pendingResult;
                DateTimeFormatter formatter = TimeFormats.dateFormatter;
                pendingResult.setResult(-1, String.valueOf(System.currentTimeMillis()), null);
                holder.pendingResult.finish();
                Logger2.logErrorWithCause("PrivonorActionReceiver", "Exception while creating backend instance", e);
            }
            // This is logged in both the success and the failure case.
            Logger2.logInfo("PrivonorActionReceiver", "posted data dump");
            return;
        }
        if ("enable_log".equals(command)) {
            setLoggingEnabled(true);
            Logger2.logInfo("PrivonorActionReceiver", "enabled logging");
            return;
        }
        if ("disable_log".equals(command)) {
            setLoggingEnabled(false);
            Logger2.logInfo("PrivonorActionReceiver", "disabled logging");
        }
    }

    /**
     * Stores the "bp" flag, which diag reports as persisting_logs, then sets result -1 and
     * finishes the broadcast. It is only valid for type 0, where receiverState is a
     * PendingResultHolder.
     */
    public final void setLoggingEnabled(boolean enabled) {
        AtomicReference atomicReference = SharedPreferencesProvider.uriMatcher;
        ConfigValues configValues = new ConfigValues(0);
        configValues.putBoolean("bp", enabled);
        configValues.apply(((PendingResultHolder) this.receiverState).context);
        DateTimeFormatter formatter = TimeFormats.dateFormatter;
        ((PendingResultHolder) this.receiverState).pendingResult.setResult(-1, String.valueOf(System.currentTimeMillis()), (Bundle) null);
        ((PendingResultHolder) this.receiverState).pendingResult.finish();
    }
}
