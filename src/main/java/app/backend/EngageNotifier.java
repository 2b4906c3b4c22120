/*
 * Posts or cancels one engagement notification for each installed partner app, read from the
 * PartnerApp table through the content provider. A static AtomicBoolean stops a second
 * showEngageNotifications run from overlapping one in progress, and both returns after the flag is
 * taken clear it. Notifications use the package name as tag and its hash plus 4367 as id, so
 * cancelNotification finds the same one later. An app is notified only when engagement is enabled
 * for it and getPlaytimeMillis reports zero or less.
 */
package app.backend;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;

import com.dorvefen.privevo.R;

import io.privonor.sdk.internal.DatabaseContentProvider;
import io.privonor.sdk.internal.NotificationBroadcastReceiver;
import io.privonor.sdk.internal.SharedPreferencesProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.privevo.ui.NotificationChannels;
import app.graphics.RoundedDrawable;
import app.graphics.RoundedDrawableImpl;
import app.textio.BaseModel;
import app.textio.PrefsHolder;
import app.ui.NotificationBuilder;

public abstract class EngageNotifier {
    public static final String logTag = EngageNotifier.class.getSimpleName();
    public static final AtomicBoolean notifying = new AtomicBoolean();

    /**
     * Cancels all pending notifications and no new ones are added if Engage Notifications are disabled.
     * Else, loops through all partner apps the user has installed.
     * If the app user is not engageable, or the app already has playtime, any pending notification for the app
     * is canceled. If not, a notification for that app is shown.
     *
     * @param context provides access to application context
     */
    public static void showEngageNotifications(final Context context) {
        // A null context returns before the flag is taken, so it cannot block later runs.
        if (context == null) {
            return;
        }

        // a run already going skips this call
        if (notifying.getAndSet(true)) {
            return;
        }

        // If the query or reading fails, the map falls back to empty and the rest runs with no
        // apps; the cursor is closed in finally either way.
        Map<String, CampaignApp> installedCampaigns;
        Cursor installedCampaignCursor = null;
        try {
            installedCampaignCursor = context.getContentResolver().query(
                    DatabaseContentProvider.buildTableUri(context, "PartnerApp"), null, "installed = 1", null, null);
            installedCampaigns = BaseModel.readCampaignApps(installedCampaignCursor);
        } catch (Exception e) {
            Logger2.logWarning("Pokemon", e);
            installedCampaigns = Collections.emptyMap();
        } finally {
            if (installedCampaignCursor != null) {
                installedCampaignCursor.close();
            }
        }

        Collection<CampaignApp> installedCampaignApps = installedCampaigns.values();

        // A missing key counts as disabled. The flag is released on this path because it returns
        // before the release at the end.
        if (!SharedPreferencesProvider.getBoolean(context, "config_EnableEngageNotification", false)) {
            // cancel pending notifications when engage feature is disabled
            for (CampaignApp app : installedCampaignApps) {
                cancelNotification(context, app.packageName);
            }
            notifying.set(false);
            return;
        }

        for (CampaignApp campaignApp : installedCampaignApps) {

            // An app with hideEngagementNotification set never gets a notification here; it is canceled
            // instead. A null appName is only logged and does not stop the loop.
            if (campaignApp.hideEngagementNotification) {
                if (campaignApp.appName == null) {
                    Exception e = new Exception("Partner App name is null");
                    Logger2.logWarningWithCause(logTag, "Partner App name is null." +
                            " This is used in user notification.", e);
                }
                cancelNotification(context, campaignApp.packageName);
                continue;
            }

            // Playtime is read here and again below. E.g. enabled with 0 playtime gets a
            // notification and is not cancelled; disabled, or enabled with 5000, skips this block
            // and is cancelled below.
            if (campaignApp.engageEnabled && getPlaytimeMillis(context, campaignApp.packageName) <= 0) {
                try {
                    String packageName = campaignApp.packageName;
                    // Currency falls back to "rewards" and fills the title; the app name fills the
                    // body text, so a null name appears as the text null.
                    String currency = SharedPreferencesProvider.getString(context, "config_Currency", "rewards");
                    String appName = campaignApp.appName;
                    String title = context.getResources().getString(
                            R.string.privonor_sdk_engagement_notification_title, currency);
                    String contentText = context.getResources().getString(
                            R.string.privonor_sdk_engagement_notification_text, appName);
                    Bitmap icon = PrefsHolder.getAppIcon(context, packageName);

                    // The channel is created first because the builder is tied to the
                    // "playtime_default" channel id.
                    NotificationChannels.createNotificationChannel(context);
                    NotificationBuilder notificationBuilder = new NotificationBuilder(context, "playtime_default");
                    Notification notification = notificationBuilder.notification;
                    notificationBuilder.setContentTitle(title);
                    notificationBuilder.setContentText(contentText);
                    notification.tickerText = NotificationBuilder.limitCharSequenceLength(contentText);
                    notification.icon = R.drawable.privonor_sdk_ic_games;
                    RoundedDrawable largeIcon = new RoundedDrawableImpl(context.getResources(), icon);
                    largeIcon.applyRounding();
                    notificationBuilder.setLargeIcon(PrefsHolder.toBitmap(largeIcon));
                    notificationBuilder.priority = 2;
                    notificationBuilder.setFlag(2, true);
                    notificationBuilder.setFlag(16, true);

                    Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
                    intent.putExtra("privonor_action", "open_app");
                    intent.putExtra("app_id", packageName);
                    intent.putExtra("privonor_user_event", "app_engage_clicked");
                    intent.putExtra("privonor_user_event_context", "{\"app_id\":\"" + packageName + "\"}");

                    // The hash serves as the PendingIntent request code, so with
                    // FLAG_UPDATE_CURRENT a later run for the same package updates the earlier
                    // intent's extras.
                    int hashcode = packageName.hashCode();

                    // From Android 12 (API S) a PendingIntent needs an explicit mutability flag,
                    // so FLAG_MUTABLE is added only there.
                    notificationBuilder.contentIntent = PendingIntent.getBroadcast(
                            context,
                            hashcode,
                            intent,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE :
                                    PendingIntent.FLAG_UPDATE_CURRENT
                    );

                    NotificationManager notificationManager =
                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        // E.g. a package whose hash is 100 gets id 4467 under its own name as tag,
                        // the same pair cancelNotification rebuilds.
                        notificationManager.notify(packageName, hashcode + 4367, notificationBuilder.build());
                    }

                    // The created event is sent even when no NotificationManager was found.
                    JSONObject extra = new JSONObject();
                    extra.put("app_id", packageName);

                    EventTracker.getInstance(context).sendUserEvent(context, "app_engage_created", "system", extra, null, null);
                } catch (Exception e) {
                    Logger2.logWarning("Pokemon", e);
                }
            }

            if (!campaignApp.engageEnabled || getPlaytimeMillis(context, campaignApp.packageName) > 0) {
                // either engage is off for this app or the app already has playtime. cancel the notification for this app.
                cancelNotification(context, campaignApp.packageName);
            }
        }
        // Releasing the flag lets the next call run.
        notifying.set(false);
    }

    /**
     * Rebuilds the tag and id used when posting, so it removes only this app's engagement
     * notification; any failure, including a null package name, is logged and swallowed.
     */
    public static void cancelNotification(Context context, String packageName) {
        try {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancel(packageName, packageName.hashCode() + 4367);
            }
        } catch (Exception e) {
            Logger2.logWarning("Pokemon", e);
        }
    }

    /**
     * Adds up stop minus start over the app's stored playtime sessions; e.g. sessions 1000 to 4000
     * and 5000 to 6000 give 4000. With no sessions it returns 0, which counts as no playtime.
     */
    public static long getPlaytimeMillis(Context context, String packageName) {
        long playtime = 0;
        for (PlaytimeSession pokemonEntry : BaseModel.getPlaytimeEntries(context, packageName)) {
            playtime += (pokemonEntry.stop - pokemonEntry.start);
        }
        return playtime;
    }
}
