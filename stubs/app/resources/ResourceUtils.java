// Stand-in for a Playtime SDK (renamed) internal: its sync facade (setup after init, refreshes,
// S2S tracking and rewards). A refresh asks the SDK's server; S2S tracking links are answered here.
// The offer SDK's completed-offers call (fetch) stands under the same name.
package app.resources;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.util.DisplayMetrics;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.backend.AppInfo;
import app.backend.BackendResponseHandler2;
import app.backend.CampaignApp;
import app.backend.ClickInfo;
import app.backend.EventTracker;
import app.backend.Logger2;
import app.dispatch.EventBuilder;
import app.provider.ConfigValues;
import app.textio.BaseModel;
import app.usage.UsageDispatcher;
import io.privonor.sdk.internal.AppTrackingJob;
import io.privonor.sdk.internal.PrivonorActivity;
import io.privonor.sdk.internal.PrivonorPackageInstallReceiver;
import work.constraints2.RowMapper;

public final class ResourceUtils {
    private static final int TRACKING_JOB_ID = 0x50726976;

    private ResourceUtils() {
    }

    /** The offer SDK's completed offers of a user, for the callback on the main thread; fetched on a thread of its own. */
    public static void fetch(Context context, String publisherId, String profileId, String userId, offers.OffersCallback callback) {
        new Thread(new obroro.api.TransactionsFetcher(obroro.api.ObroroManager.getInstance(), publisherId, profileId, userId, context,
            new android.os.Handler(android.os.Looper.getMainLooper()), new app.mine.MultiDispatcher(context, callback, 14))).start();
    }

    /** After init: usage tracking runs as a periodic job. */
    public static void initialize(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null || scheduler.getPendingJob(TRACKING_JOB_ID) != null) {
            return;
        }
        scheduler.schedule(new JobInfo.Builder(TRACKING_JOB_ID, new ComponentName(context, AppTrackingJob.class))
            .setPeriodic(15 * 60 * 1000L)
            .build());
    }

    /** Brings the partner apps up to date: installs and the backend's usage of them. */
    public static void refresh(Context context) {
        PrivonorPackageInstallReceiver.a(context);
        EventTracker.getInstance(context).requestInstalledAppsStatus(context, new BackendResponseHandler2(context, context, 3));
    }

    /** A reward for appId: the user is told. */
    public static void update(Context context, String appId, EventBuilder event) {
        CampaignApp app = BaseModel.findCampaign(context, appId);
        if (app == null) {
            app = new CampaignApp();
            app.packageName = appId;
            app.appName = event.appName;
        }
        event.value = event.rewardAmount;
        event.data = event.currencyCode;
        UsageDispatcher.dispatch(context, app, event, 0L, null);
    }

    /** The click of an S2S offer: it leads to the app's store page. */
    public static void trackClick(PrivonorActivity activity, String url, String appId, String timestamp, RowMapper callback) {
        try {
            JSONObject answer = new JSONObject();
            answer.put("ClickUUID", UUID.nameUUIDFromBytes((url + timestamp).getBytes()).toString());
            answer.put("MarketLink", "market://details?id=" + appId);
            callback.onSuccess(new ClickInfo(answer));
        } catch (JSONException e) {
            callback.onFailure(e);
        }
    }

    public static void trackView(PrivonorActivity activity, String url, String appId, String timestamp) {
        Logger2.logDebug("PrivonorJSI", "S2S view of " + appId + " at " + timestamp);
    }

    /** The app's own facts, for the catalog page when the app gave none. */
    public static AppInfo getFallbackDataProvider(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        CharSequence label = packageManager.getApplicationLabel(applicationInfo);
        return new AppInfo(new ConfigValues(0), 0.0, new Point(metrics.widthPixels, metrics.heightPixels),
            (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0, context.getPackageName(), applicationInfo.enabled,
            label.toString(), packageInfo.versionName, label, packageInfo);
    }
}
