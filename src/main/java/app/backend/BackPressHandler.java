/*
 * Exposes methods that let offerwall web content read device, carrier and app details, read and
 * write shared preferences, store campaign and reward data, and show notifications, snackbars and
 * toasts. Entry points that need Android state first resolve a weakly held activity or context,
 * and return a neutral result when it is gone: null, -1, "unknown", an empty string or the
 * caller's default. Notification calls go through buildNotification, which sets the shared fields,
 * and then through postNotification. postNotification either posts directly or hands the
 * notification to a shared side-channel manager. Most failures are caught and logged rather than
 * thrown back to the script.
 */
package app.backend;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.material.snackbar.SnackbarContentLayout;

import io.privonor.sdk.Playtime;
import io.privonor.sdk.PlaytimeParams;
import io.privonor.sdk.internal.PrivonorActivity;
import io.privonor.sdk.internal.PrivonorPackageInstallReceiver;
import io.privonor.sdk.internal.SharedPreferencesProvider;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.authority.AuthorityBuilder;
import app.context.AppContextBuilder;
import app.context.DeviceContextBuilder;
import app.context.LogContextBuilder;
import app.context.OsContextBuilder;
import app.context.SentryDataProvider;
import app.dynamite.JsonParser;
import app.offerwall.SnackbarActionListener;
import app.provider.ConfigValues;
import app.resources.ResourceUtils;
import app.snackbar.AppSnackbar;
import app.tasks.TaskRunnable;
import app.textio.BaseModel;
import app.textio.PrefsHolder;
import app.privevo.ui.NotificationChannels;
import app.tracking.InstallTracker;
import app.ui.BigPictureStyle;
import app.ui.NotificationAction;
import app.ui.NotificationBuilder;
import app.ui.NotificationHelper;
import app.ui.SideChannelManager;
import app.ui.SideChannelNotification;
import work.constraints2.RowMapper;

/**
 * Methods annotated with JavascriptInterface can be called from page script once this object is
 * registered on a WebView. WebView runs them on a background thread rather than the main thread.
 */
public final class BackPressHandler {
    /**
     * Weak reference to the hosting activity. It is read only through getActivity, which also
     * rejects an activity that is finishing or destroyed.
     */
    public final WeakReference activityRef;
    /**
     * Weak reference to the context given at construction, read through getWeakContext. Methods
     * that only need a context use it, so they do not depend on the activity's finishing or
     * destroyed state.
     */
    public final WeakReference contextRef;

    /**
     * Wraps both arguments without holding strong references. They may be the same object or
     * different ones, and neither is checked for null here.
     */
    public BackPressHandler(PrivonorActivity privonorActivity, Context context) {
        this.activityRef = new WeakReference(privonorActivity);
        this.contextRef = new WeakReference(context);
    }

    /**
     * Returns the app info from the SentryDataProvider held by Logger2 when one is present,
     * otherwise from ResourceUtils' fallback. An exception in the first step is logged and falls
     * through to the fallback. An exception in the fallback is logged and yields null, which the
     * get...Context methods turn into "unknown".
     */
    public static AppInfo resolveDataProvider(Context context) {
        AppInfo appInfo = null;
        try {
            SentryDataProvider sentryDataProvider = (SentryDataProvider) Logger2.sentryDataProviderRef.get();
            if (sentryDataProvider != null) {
                return sentryDataProvider.getHolder().appInfo;
            }
        } catch (Exception e) {
            Logger2.logWarningWithCause("PrivonorJSI", "Problem while calling the SentryDataProvider.", e);
        }
        try {
            return ResourceUtils.getFallbackDataProvider(context);
        } catch (Exception e2) {
            Logger2.logWarningWithCause("PrivonorJSI", "Problem while calling the fallbackGetSentryDataProvider.", e2);
            // appInfo is still null at this point, so a failing fallback returns null.
            return appInfo;
        }
    }

    /**
     * Copies string extras onto the intent from a JSON array of one-key objects. For example,
     * [{"tab":"rewards"},{"id":5}] adds tab="rewards" and id="5", because getString turns the
     * number into text. A null argument or unparseable JSON adds nothing. An element that is not
     * an object is logged and skipped, and later elements are still processed.
     */
    public static void addExtrasFromJson(Intent intent, String str) {
        if (str == null) {
            return;
        }
        try {
            JSONArray  jSONArray;
            try {
                jSONArray = new JSONArray(str);
            } catch (JSONException e) {
                Logger2.logWarningWithCause("PrivonorJI", "Cannot add extras from JSON array " + str, e);
                jSONArray = null;
            }
            if (jSONArray != null) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = null;
                    try {
                        jSONObject = jSONArray.getJSONObject(i);
                    } catch (JSONException unused) {
                        Logger2.logWarn("PrivonorJI", "Expected a JSON object at index " + i + " in extras, got " + jSONArray.opt(i) + " instead");
                    }
                    if (jSONObject != null) {
                        // Only the first key of each object is used; further keys in the same
                        // object are ignored. An empty object makes next() throw, and the outer
                        // catch logs it, so no entries after it are added.
                        String str2 = jSONObject.keys().next();
                        try {
                            intent.putExtra(str2, jSONObject.getString(str2));
                        } catch (JSONException unused2) {
                            Logger2.logWarn("PrivonorJI", "Could not read extra " + i + ": " + jSONObject);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            Logger2.logWarning("Pokemon", th);
        }
    }

    /**
     * Parses a JSON array of numbers into a vibration pattern; for example, "[0,250,100,250]"
     * gives {0,250,100,250}. A null string, invalid JSON, or any element getLong cannot read (such
     * as true) gives an empty array. The partly filled array is dropped when getLong throws, so a
     * partial pattern is never returned.
     */
    public static long[] parseVibratePattern(String str) {
        JSONArray   jSONArray = null;
        if (str != null) {
            try {
                jSONArray = new JSONArray(str);
            } catch (JSONException e) {
                Logger2.logWarningWithCause("PrivonorJI", AuthorityBuilder.concat("Cannot parse vibrate pattern as a JSON array: ", str), e);
            }
            if (jSONArray != null) {
                long[] jArr = new long[jSONArray.length()];
                try {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        jArr[i] = jSONArray.getLong(i);
                    }
                    return jArr;
                } catch (JSONException e) {
                    Logger2.logWarningWithCause("PrivonorJI", "Cannot parse JSON vibrate pattern " + jSONArray, e);
                }
            }
        }
        return new long[0];
    }

    /**
     * Posts the notification under id i and returns i, or returns -1 when the activity is gone or
     * anything throws. When the extras carry the side-channel flag, the notification is queued to
     * the shared side-channel manager instead. Any system notification already posted under that
     * id is then cancelled, so it does not stay on screen alongside the side-channel one.
     */
    public final int postNotification(int i, Notification notification) {
        int i2;
        Context activity = this.getActivity();
        if (activity == null) {
            return -1;
        }
        try {
            NotificationHelper notificationHelper = new NotificationHelper(activity);
            BaseBundle extras = notification.extras;
            boolean z = extras != null && extras.getBoolean("android.support.useSideChannel");
            NotificationManager notificationManager = notificationHelper.notificationManager;
            if (z) {
                String packageName = activity.getPackageName();
                SideChannelNotification sideChannelNotification = new SideChannelNotification(packageName, i, notification);
                // The side-channel manager is shared through static fields and created lazily from
                // the application context. The lock stops two concurrent callers from each
                // creating one.
                synchronized (NotificationHelper.lock) {
                    if (NotificationHelper.sideChannel == null) {
                        NotificationHelper.sideChannel = new SideChannelManager(activity.getApplicationContext());
                    }
                    NotificationHelper.sideChannel.handler.obtainMessage(0, sideChannelNotification).sendToTarget();
                }
                notificationManager.cancel(null, i);
            } else {
                notificationManager.notify(null, i, notification);
            }
            i2 = i;
            return i2;
        } catch (Throwable th) {
            Logger2.logWarning("Pokemon", th);
            i2 = -1;
            return i2;
        }
    }

    /**
     * Accepts the terms without network or channel values. Passing false does nothing, because
     * applyPlaytimeParams acts only when the flag is true.
     */
    @JavascriptInterface
    public void acceptTOS(boolean z) {
        applyPlaytimeParams(null, null, z);
    }

    /**
     * Creates a builder on channel str with the app's icon and text str3, copies the remaining
     * options onto it, and returns null when the activity is gone or anything throws. Options with
     * a sentinel are skipped rather than applied: group alert behaviour outside -1..1, timeout,
     * when and count at or below zero, an LED colour at or below zero, and a vibration string of
     * "default" in any case. Callers set the title, style, intents and priority themselves before
     * build().
     */
    public final NotificationBuilder buildNotification(String str, String str2, String str3, boolean z, int i, boolean z2, long j, String str4, int i2, boolean z3, String str5, String str6, boolean z4, String str7, boolean z5, int i3, boolean z6, boolean z7, long j2, boolean z8, int i4, int i5, int i6, String str8) {
        Context activity = this.getActivity();
        if (activity == null) {
            return null;
        }
        try {
            NotificationBuilder notificationBuilder = new NotificationBuilder(activity, str);
            notificationBuilder.notification.icon = activity.getApplicationInfo().icon;
            notificationBuilder.setText(str3);
            notificationBuilder.setFlag(16, z);
            if (str2 != null) {
                notificationBuilder.groupKey = str2;
            }
            // A value outside -1..1, such as 5, leaves the builder's own group alert behaviour in
            // place instead of failing.
            switch (i) {
                case -1:
                case 0:
                case 1:
                    notificationBuilder.groupAlertBehavior = i;
                    break;
            }
            notificationBuilder.setFlag(8, z2);
            if (j > 0) {
                notificationBuilder.timeoutAfter = j;
            }
            // A colour string that Color.parseColor rejects, such as "blue-ish", is logged and
            // leaves the colour unset. The rest of the notification is still built.
            if (str6 != null) {
                try {
                    notificationBuilder.color = Color.parseColor(str6);
                } catch (Exception unused) {
                    Logger2.logWarn("PrivonorJI", "Cannot parse color " + str6 + " for notification");
                }
            }
            // LED settings apply only for a positive colour value. An ARGB colour whose alpha is
            // 0x80 or higher is negative as an int, for example 0xFF00FF00 is -16711936, so it
            // skips this block.
            if (i4 > 0) {
                Notification notification = notificationBuilder.notification;
                notification.ledARGB = i4;
                notification.ledOnMS = i5;
                notification.ledOffMS = i6;
                // Clears the lowest flag bit, then sets it again only when both durations are
                // non-zero. For example, on=500 and off=0 leaves it cleared, while on=500 and
                // off=1000 sets it.
                notification.flags = (i5 == 0 || i6 == 0 ? 0 : 1) | (notification.flags & -2);
            }
            notificationBuilder.onlyAlertOnce = z4;
            notificationBuilder.showWhen = true;
            // The large icon is decoded by the same NotificationBuilder.decodeIcon helper that
            // showNotification uses for its big picture.
            if (str7 != null) {
                notificationBuilder.largeIcon = NotificationBuilder.decodeIcon(str7);
            }
            // Visibility and group summary are applied only when a category is given; with a null
            // category, i2 and z3 are ignored. Visibility values outside 0..2 are ignored too.
            if (str4 != null) {
                notificationBuilder.category = str4;
                switch (i2) {
                    case 0:
                    case 1:
                    case 2:
                        notificationBuilder.visibility = i2;
                        break;
                }
                notificationBuilder.groupSummary = z3;
            }
            notificationBuilder.showBadge = z5;
            if (i3 > 0) {
                notificationBuilder.number = i3;
            }
            notificationBuilder.setFlag(2, z6);
            notificationBuilder.localOnly = z7;
            if (j2 > 0) {
                notificationBuilder.notification.when = j2;
            }
            if (str5 != null) {
                notificationBuilder.subText = str5;
            }
            notificationBuilder.foregroundService = z8;
            // A null pattern or "default" in any case, for example "DEFAULT", leaves the vibrate
            // field as the builder set it. Any other string is parsed, and an unparseable one sets
            // an empty pattern.
            if (str8 != null && !str8.equalsIgnoreCase("default")) {
                notificationBuilder.notification.vibrate = parseVibratePattern(str8);
            }
            return notificationBuilder;
        } catch (Throwable th) {
            Logger2.logWarning("Pokemon", th);
            return null;
        }
    }

    /**
     * Cancels the untagged notification with this id, matching the null tag that postNotification
     * uses when posting. It needs only the context, so it still works after the activity has
     * finished.
     */
    @JavascriptInterface
    public void cancelNotification(int i) {
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return;
        }
        try {
            new NotificationHelper(weakContext).notificationManager.cancel(null, i);
        } catch (Throwable th) {
            Logger2.logWarning("Pokemon", th);
        }
    }

    /**
     * Finishes the activity and reports the close to the catalog listener at most once per
     * activity instance, with catalogCloseSent as the guard, so repeated calls from script do not
     * repeat the callback. Nothing happens when the activity is already gone or finishing, because
     * getActivity then returns null.
     */
    @JavascriptInterface
    public void close() {
        PrivonorActivity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
            if (!activity.catalogCloseSent && Playtime.getCatalogListener() != null) {
                activity.catalogCloseSent = true;
                Playtime.getCatalogListener().onCatalogClosed("offerwall");
            }
        }
    }

    /**
     * Builds a channel from str, str2 and i through NotificationChannels and registers it, on API
     * 26 and above only; older versions do nothing. Null optional fields are skipped and a
     * lockscreen visibility outside -1..1 is ignored. An unparseable light colour is logged, and
     * the channel is still created with its other settings.
     */
    @JavascriptInterface
    public void createNotificationChannel(String str, String str2, String str3, int i, boolean z, String str4, String str5, int i2, boolean z2, String str6) {
        Context activity = this.getActivity();
        if (activity == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannels.prepare();
                NotificationChannel createChannel = NotificationChannels.createChannel(str, str2, i);
                if (str3 != null) {
                    createChannel.setDescription(str3);
                }
                createChannel.setBypassDnd(z);
                if (str4 != null) {
                    createChannel.setGroup(str4);
                }
                if (str5 != null) {
                    try {
                        createChannel.setLightColor(Color.parseColor(str5));
                    } catch (Exception e) {
                        Logger2.logWarningWithCause("PrivonorJI", "Cannot parse light color ".concat(str5), e);
                    }
                }
                switch (i2) {
                    case -1:
                    case 0:
                    case 1:
                        createChannel.setLockscreenVisibility(i2);
                        break;
                }
                createChannel.setShowBadge(z2);
                if (str6 != null) {
                    createChannel.setVibrationPattern(parseVibratePattern(str6));
                }
                ((NotificationManager) activity.getSystemService("notification")).createNotificationChannel(createChannel);
            }
        } catch (Throwable th) {
            Logger2.logWarning("Pokemon", th);
        }
    }

    /**
     * Returns the activity only while it is still referenced, not finishing and not destroyed.
     * Entry points that show UI or start actions call this and return quietly on null. Exceptions
     * from the reference or the state checks are logged and treated as no activity.
     */
    public final PrivonorActivity getActivity() {
        try {
            PrivonorActivity privonorActivity = (PrivonorActivity) this.activityRef.get();
            if (privonorActivity != null && !privonorActivity.isFinishing() && !privonorActivity.isDestroyed()) {
                return privonorActivity;
            }
        } catch (Throwable th) {
            Logger2.logWarningWithCause("PrivonorJSI", "Error in retrieving PrivonorActivity", th);
        }
        return null;
    }

    /**
     * Does nothing below API 26 or for a null channel id.
     */
    @JavascriptInterface
    public void deleteNotificationChannel(String str) {
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && str != null) {
                ((NotificationManager) weakContext.getSystemService("notification")).deleteNotificationChannel(str);
            }
        } catch (Throwable th) {
            Logger2.logWarning("Pokemon", th);
        }
    }

    /**
     * Collects package-name to icon-URL pairs from a JSON array and hands them to a PlaytimeTask
     * run with the current context. Entries missing a field, or with a blank one, are skipped one
     * at a time, and a repeated package name keeps the last URL seen. If the whole string is not a
     * JSON array, or no usable entry remains, no task is started.
     */
    @JavascriptInterface
    public void downloadCampaignIcons(String str) {
        Logger2.logInfo("PrivonorJSI", AuthorityBuilder.concat("Method downloadCampaignIcons is called for this campaign icon string: ", str));
        if (TimeFormats.isBlank(str)) {
            return;
        }
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return;
        }
        HashMap icons = new HashMap();
        JSONArray  jSONArray;
        try {
            jSONArray = new JSONArray(str);
            for (int i = 0; i < jSONArray.length(); i++) {
                try {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String string = jSONObject.getString("PackageName");
                    String string2 = jSONObject.getString("IconURL");
                    if (!TimeFormats.isBlank(string) && !TimeFormats.isBlank(string2)) {
                        icons.put(string, string2);
                    }
                } catch (JSONException e) {
                    Log.w("Playtime", "Could not parse campaign icon " + i, e);
                }
            }
        } catch (JSONException e2) {
            Log.w("Playtime", "Could not parse campaign icons json array " + str, e2);
            return;
        }
        if (icons.size() > 0) {
            // execute() uses AsyncTask's default serial executor, unlike the acceptTOS paths,
            // which run their task on the thread pool executor.
            new PlaytimeTask(icons).execute(new Context[]{weakContext});
        }
    }

    /**
     * Starts an offer action with only the given string and action type 2. The same call is used
     * with type 1 by onClickInstall and with type 3 by loadViewTrackingLink, and each passes this
     * bridge wrapped in ConfigValues.
     */
    @JavascriptInterface
    public void executeAutoClick(String str) {
        PrivonorActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        activity.startOfferAction(str, null, null, null, null, 2, new ConfigValues(this));
    }

    /**
     * Same as executeAutoClick, but also passes str2 as the app id argument.
     */
    @JavascriptInterface
    public void executeAutoClickWithAppID(String str, String str2) {
        Logger2.logInfo("PrivonorJSI", AuthorityBuilder.concat("Method executeAutoClickWithAppID is called for ", str2));
        PrivonorActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        activity.startOfferAction(str, str2, null, null, null, 2, new ConfigValues(this));
    }

    /**
     * Acts only when z is true and the context is still alive. It then stores the params, runs an
     * AcceptTosTask and refreshes ResourceUtils. When z is false, the params are built and then
     * discarded.
     */
    public final void applyPlaytimeParams(String str, String str2, boolean z) {
        PlaytimeParams build = new PlaytimeParams.Builder().setUaNetwork(str).setUaChannel(str2).build();
        if (z) {
            Context weakContext = this.getWeakContext();
            if (weakContext != null) {
                AppSetIdFetcher.storePlaytimeParams(weakContext, build);
                // The task runs on THREAD_POOL_EXECUTOR, so it does not queue behind other
                // AsyncTasks on the serial executor. The refresh on the next line is called right
                // after the task starts, not after it finishes.
                new AcceptTosTask(build).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, weakContext);
                ResourceUtils.refresh(weakContext);
            }
        }
    }

    /**
     * Returns the app context built from resolveDataProvider as a string. It returns "unknown"
     * when no data is available or building fails. A null context is passed on to
     * resolveDataProvider rather than checked here.
     */
    @JavascriptInterface
    public String getAppContext() {
        try {
            AppInfo resolveDataProvider = resolveDataProvider(this.getWeakContext());
            if (resolveDataProvider == null) {
                return "unknown";
            }
            return new AppContextBuilder(resolveDataProvider).build().toString();
        } catch (Exception e) {
            Logger2.logWarningWithCause("PrivonorJSI", "Problem while returning the OS context info to the Web Bundle.", e);
            return "unknown";
        }
    }

    /**
     * Returns an app's launcher icon as Base64-encoded PNG, or an empty string when no icon can be
     * produced. The named package is used unless the name is null, empty or not installed; then
     * this app's own icon is used. Base64 flag 0 is the default mode, which adds line breaks to
     * long output.
     */
    @JavascriptInterface
    public String getAppIcon(String str) {
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return "";
        }
        try {
            if (str == null || str.isEmpty()) {
                str = weakContext.getPackageName();
            }
            Drawable  drawable = null;
            try {
                drawable = weakContext.getPackageManager().getApplicationIcon(str);
            } catch (PackageManager.NameNotFoundException e) {
                try {
                    drawable = weakContext.getPackageManager().getApplicationIcon(weakContext.getPackageName());
                } catch (PackageManager.NameNotFoundException e2) {
                    Logger2.logWarning("PrivonorJSI", e);
                }
            }
            if (drawable == null) {
                return "";
            }
            // The bitmap uses the drawable's intrinsic size. A drawable without one reports -1,
            // createBitmap then throws, and the outer catch returns an empty string.
            Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            createBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
        } catch (Exception e3) {
            Logger2.logWarning("Pokemon", e3);
            return "";
        }
    }

    /**
     * Returns the flight mode value from TimeFormats as text, or "0" when the context is gone.
     */
    @JavascriptInterface
    public String getCarrierFlightMode() {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? String.valueOf(0) : String.valueOf(TimeFormats.getFlightMode(weakContext));
    }

    /**
     * Like the other single-value carrier getters, this returns "unknown" when the context is
     * gone, the same default that getCarrierPhoneProperties uses for each field.
     */
    @JavascriptInterface
    public String getCarrierNetworkCountry() {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? "unknown" : TimeFormats.getNetworkCountry(weakContext);
    }

    @JavascriptInterface
    public String getCarrierNetworkOperator() {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? "unknown" : TimeFormats.getNetworkOperator(weakContext);
    }

    /**
     * Collects the five carrier strings and the flight mode into one JSON object; with no context,
     * every field is "unknown" and Privonor-FlightMode is "0". Flight mode is stored as a string,
     * matching getCarrierFlightMode.
     */
    @JavascriptInterface
    public String getCarrierPhoneProperties() {
        JSONObject jSONObject = new JSONObject();
        try {
            Context weakContext = this.getWeakContext();
            String networkOperator = "unknown";
            String networkCountry = "unknown";
            String simCountry = "unknown";
            String phoneType = "unknown";
            String simOperator = "unknown";

            int i = 0;
            if (weakContext != null) {
                networkOperator = TimeFormats.getNetworkOperator(weakContext);
                networkCountry = TimeFormats.getNetworkCountry(weakContext);
                simCountry = TimeFormats.getSimCountry(weakContext);
                phoneType = TimeFormats.getPhoneType(weakContext);
                simOperator = TimeFormats.getSimOperator(weakContext);
                i = TimeFormats.getFlightMode(weakContext);
            }
            jSONObject.put("Privonor-NetworkOperator", networkOperator);
            jSONObject.put("Privonor-NetworkCountry", networkCountry);
            jSONObject.put("Privonor-SIMCountry", simCountry);
            jSONObject.put("Privonor-PhoneType", phoneType);
            jSONObject.put("Privonor-SimOperator", simOperator);
            jSONObject.put("Privonor-FlightMode", String.valueOf(i));
            return jSONObject.toString();
        } catch (Exception e) {
            Logger2.logWarning("PrivonorJSI", e);
            // The fallback literal has the same six keys and defaults as the no-context case, so
            // script can parse either result the same way.
            return "{ \"Privonor-NetworkOperator\":\"unknown\",\"Privonor-NetworkCountry\":\"unknown\",\"Privonor-SIMCountry\":\"unknown\",\"Privonor-PhoneType\":\"unknown\",\"Privonor-SimOperator\":\"unknown\",\"Privonor-FlightMode\":\"0\" }";
        }
    }

    @JavascriptInterface
    public String getCarrierPhoneType() {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? "unknown" : TimeFormats.getPhoneType(weakContext);
    }

    @JavascriptInterface
    public String getCarrierSIMCountry() {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? "unknown" : TimeFormats.getSimCountry(weakContext);
    }

    @JavascriptInterface
    public String getCarrierSimOperator() {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? "unknown" : TimeFormats.getSimOperator(weakContext);
    }

    /**
     * Scans every stored preference for the key "config_" plus the name and returns its value. It
     * returns the default when nothing matches or the context is gone. A matching value that is
     * not a String fails the cast, and the catch then returns the default.
     */
    @Deprecated
    @JavascriptInterface
    public String getConfig(String str, String str2) {
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return str2;
        }
        try {
            for (Map.Entry obj : SharedPreferencesProvider.getAll(weakContext).entrySet()) {
                if (((String) obj.getKey()).equals("config_" + str)) {
                    return (String) obj.getValue();
                }
            }
        } catch (Exception e) {
            Logger2.logWarning("Pokemon", e);
        }
        return str2;
    }

    /**
     * The typed config getters add the "config_" prefix to the key. So getConfigBoolean("x", d)
     * reads the same entry as getSharedPreferencesBoolean("config_x", d).
     */
    @JavascriptInterface
    public boolean getConfigBoolean(String str, boolean z) {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? z : SharedPreferencesProvider.getBoolean(weakContext, AuthorityBuilder.concat("config_", str), z);
    }

    @JavascriptInterface
    public float getConfigFloat(String str, float f) {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? f : SharedPreferencesProvider.getFloat(weakContext, AuthorityBuilder.concat("config_", str), f);
    }

    @JavascriptInterface
    public int getConfigInt(String str, int i) {
        Context weakContext = this.getWeakContext();
        // SharedPreferencesProvider.getInt takes the default before the key, unlike the other
        // typed getters.
        return weakContext == null ? i : SharedPreferencesProvider.getInt(weakContext, i, AuthorityBuilder.concat("config_", str));
    }

    @JavascriptInterface
    public long getConfigLong(String str, long j) {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? j : SharedPreferencesProvider.getLong(weakContext, AuthorityBuilder.concat("config_", str), j);
    }

    @JavascriptInterface
    public String getConfigString(String str, String str2) {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? str2 : SharedPreferencesProvider.getString(weakContext, AuthorityBuilder.concat("config_", str), str2);
    }

    /**
     * Passes the context on even when it is null; TimeFormats.getCountryCode handles that case.
     */
    @JavascriptInterface
    public String getCountryCode() {
        return TimeFormats.getCountryCode(this.getWeakContext());
    }

    /**
     * Returns the reward level reached for a package. It returns -1 when the context is gone, the
     * name is null, the campaign is not stored or a lookup throws, and 0 when the campaign exists
     * but no level matches. The collected usage is divided by 1000 before the lookup, so a stored
     * 90000 is looked up as 90.
     */
    @JavascriptInterface
    public int getCurrentRewardLevel(String str) {
        Logger2.logInfo("PrivonorJSI", AuthorityBuilder.concat("Method getCurrentRewardLevel is called for ", str));
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return -1;
        }
        try {
            if (str == null) {
                return -1;
            }
            CampaignApp findCampaign = BaseModel.findCampaign(weakContext, str);
            if (findCampaign == null) {
                return -1;
            }
            RewardLevel findRewardLevel = BaseModel.findRewardLevel(weakContext, str, findCampaign.collectedUsage / 1000);
            return findRewardLevel == null ? 0 : findRewardLevel.level;
        } catch (Exception e) {
            Logger2.logWarning("Pokemon", e);
            return -1;
        }
    }

    /**
     * Uses the same fallback as getAppContext: "unknown" when no app info is available or the
     * builder fails.
     */
    @JavascriptInterface
    public String getDeviceContext() {
        try {
            AppInfo resolveDataProvider = resolveDataProvider(this.getWeakContext());
            if (resolveDataProvider == null) {
                return "unknown";
            }
            return new DeviceContextBuilder(resolveDataProvider).build().toString();
        } catch (Exception e) {
            Logger2.logWarningWithCause("PrivonorJSI", "Problem while returning the Device context info to the Web Bundle.", e);
            return "unknown";
        }
    }

    @JavascriptInterface
    public String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Formats the screen size as width, an uppercase X, then height, for example 1080X2400.
     * Returns an empty string when the context is gone.
     */
    @JavascriptInterface
    public String getDisplayResolution() {
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return "";
        }
        Point point = TimeFormats.getScreenSize(weakContext);
        return point.x + "X" + point.y;
    }

    /**
     * Returns the string stored under key "g", or null when it is missing or the context is gone.
     */
    @JavascriptInterface
    public String getExternalUserID() {
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return null;
        }
        return SharedPreferencesProvider.getString(weakContext, "g", null);
    }

    @JavascriptInterface
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Same pattern as getAppContext, but with LogContextBuilder and a second argument of 0.
     */
    @JavascriptInterface
    public String getLogContext() {
        try {
            AppInfo resolveDataProvider = resolveDataProvider(this.getWeakContext());
            if (resolveDataProvider == null) {
                return "unknown";
            }
            return new LogContextBuilder(resolveDataProvider, 0).build().toString();
        } catch (Exception e) {
            Logger2.logWarningWithCause("PrivonorJSI", "Problem while returning the Log context info to the Web Bundle.", e);
            return "unknown";
        }
    }

    /**
     * Returns null rather than "unknown" when the context is gone, unlike the carrier getters.
     */
    @JavascriptInterface
    public String getNetworkConnectionType() {
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return null;
        }
        return TimeFormats.getConnectionType(weakContext);
    }

    /**
     * Same fallback as getAppContext, using OsContextBuilder.
     */
    @JavascriptInterface
    public String getOSContext() {
        try {
            AppInfo resolveDataProvider = resolveDataProvider(this.getWeakContext());
            if (resolveDataProvider == null) {
                return "unknown";
            }
            return new OsContextBuilder(resolveDataProvider).build().toString();
        } catch (Exception e) {
            Logger2.logWarningWithCause("PrivonorJSI", "Problem while returning the OS context info to the Web Bundle.", e);
            return "unknown";
        }
    }

    /**
     * Returns -1 when there is no context or the lookup throws; any other value is
     * TimeFormats.getRemainingTimeMillis unchanged.
     */
    @JavascriptInterface
    public long getRemainingTimeUntilNextReward(String str) {
        Logger2.logDebug("PrivonorJSI", AuthorityBuilder.concat("Method getRemainingTimeUntilNextReward is called for ", str));
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return -1;
        }
        try {
            return TimeFormats.getRemainingTimeMillis(weakContext, str);
        } catch (Exception e) {
            Logger2.logWarning("Pokemon", e);
            return -1;
        }
    }

    /**
     * These getters use the key exactly as given, with no "config_" prefix, and return the
     * caller's default when the context is gone.
     */
    @JavascriptInterface
    public boolean getSharedPreferencesBoolean(String str, boolean z) {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? z : SharedPreferencesProvider.getBoolean(weakContext, str, z);
    }

    @JavascriptInterface
    public float getSharedPreferencesFloat(String str, float f) {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? f : SharedPreferencesProvider.getFloat(weakContext, str, f);
    }

    @JavascriptInterface
    public int getSharedPreferencesInt(String str, int i) {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? i : SharedPreferencesProvider.getInt(weakContext, i, str);
    }

    @JavascriptInterface
    public long getSharedPreferencesLong(String str, long j) {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? j : SharedPreferencesProvider.getLong(weakContext, str, j);
    }

    @JavascriptInterface
    public String getSharedPreferencesString(String str, String str2) {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? str2 : SharedPreferencesProvider.getString(weakContext, str, str2);
    }

    /**
     * Reads the JVM system property, which is null when the property is not set.
     */
    @JavascriptInterface
    public String getSystemUserAgent() {
        return System.getProperty("http.agent");
    }

    /**
     * Returns the string stored under key "f", or null when it is missing or the context is gone.
     */
    @JavascriptInterface
    public String getUserUUID() {
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return null;
        }
        return SharedPreferencesProvider.getString(weakContext, "f", null);
    }

    /**
     * Returns the context unless it has been collected. Unlike getActivity, it applies no
     * lifecycle check.
     */
    public final Context getWeakContext() {
        try {
            return (Context) this.contextRef.get();
        } catch (Throwable th) {
            Logger2.logWarningWithCause("PrivonorJSI", "Error in retrieving App Context", th);
            return null;
        }
    }

    /**
     * True only when the int stored under "m" is 1. The value 1 maps to 2 and any other value maps
     * to 1, then the result is compared with 2. So 0, a missing key or 5 all give false.
     */
    @JavascriptInterface
    public boolean isFraudBlocked() {
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return false;
        }
        return (SharedPreferencesProvider.getMultiple(weakContext, new StringPair("m", "int")).getInt("m", 0) == 1 ? (char) 2 : (char) 1) == 2;
    }

    /**
     * Always reports false, whatever is stored.
     */
    @Deprecated
    @JavascriptInterface
    public boolean isNewUser() {
        return false;
    }

    /**
     * Starts an offer action of type 3 with the given string and app id; the three campaign
     * identifiers are passed as null.
     */
    @JavascriptInterface
    public void loadViewTrackingLink(String str, String str2) {
        Logger2.logInfo("PrivonorJSI", AuthorityBuilder.concat("Method loadViewTrackingLink is called for ", str2));
        PrivonorActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        activity.startOfferAction(str, str2, null, null, null, 3, new ConfigValues(this));
    }

    /**
     * Forwards the script's message to Logger2 unchanged.
     */
    @JavascriptInterface
    public void logP(String str) {
        Logger2.logMessage(str);
    }

    /**
     * Looks up the stored campaign for the app id. If found, it passes the campaign's targeting
     * group, click and campaign ids to the five-argument overload. When no campaign is stored, no
     * offer action is started.
     */
    @JavascriptInterface
    public void onClickInstall(String str, String str2) {
        Logger2.logInfo("PrivonorJSI", AuthorityBuilder.concat("Method onClickInstall is called for", str2));
        PrivonorActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        CampaignApp findCampaign = BaseModel.findCampaign(activity, str2);
        if (findCampaign != null) {
            String str3 = findCampaign.targetingGroupUuid;
            String str4 = findCampaign.clickUuid;
            String str5 = findCampaign.campaignUuid;
            onClickInstall(str, str2, str3, str4, str5);
        }
    }

    /**
     * Adds this context and a new InstallCallback to the receiver's shared pending queue. The
     * installed-partner-app check starts only when the queue's size after adding is at most 1,
     * that is, only this entry. If an earlier entry is still queued, this call only enqueues. The
     * callback gets the activity even when getActivity returned null, since only the context is
     * checked.
     */
    @JavascriptInterface
    public void onRefresh() {
        Context weakContext = this.getWeakContext();
        PrivonorActivity activity = this.getActivity();
        if (weakContext == null) {
            return;
        }
        InstallCallback installCallback = new InstallCallback(activity);
        ConcurrentLinkedQueue concurrentLinkedQueue = PrivonorPackageInstallReceiver.pendingInstalls;
        concurrentLinkedQueue.add(new Pair(weakContext, installCallback));
        if (concurrentLinkedQueue.size() <= 1) {
            PrivonorPackageInstallReceiver.checkInstalledPartnerApps(weakContext, installCallback);
        }
    }

    /**
     * Records a click time and optional click and view ids on the stored campaign for the package,
     * then saves only that campaign. When none is stored, it creates a minimal campaign of type
     * offerwall. The strings "undefined" and "null", which script can pass for missing values, are
     * treated like null and leave any stored id unchanged.
     */
    @JavascriptInterface
    public void registerPartnerAppInstallClick(String str, long j, String str2, String str3) {
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return;
        }
        try {
            Logger2.logDebug("PrivonorJSI", "Registering partner app install click for " + str + " at " + j + ", clickUUID = " + str2 + ", viewUUID = " + str3);
            CampaignApp campaignApp = BaseModel.findCampaign(weakContext, str);
            if (campaignApp == null) {
                campaignApp = new CampaignApp();
                campaignApp.packageName = str;
                campaignApp.campaignType = "offerwall";
                // The placeholder has no app name. A new exception is passed with the warning so
                // the log carries a stack trace.
                Logger2.logWarningWithCause("PrivonorJSI", "Phone has no information about partner app campaign (" + str + "). This will cause the reward notification to show null as app name.", new Exception("Phone has no information about partner app campaign."));
            }
            campaignApp.clickTime = j;
            if (str2 != null && !str2.equals("undefined") && !str2.equals("null")) {
                campaignApp.clickUuid = str2;
            }
            if (str3 != null && !str3.equals("undefined") && !str3.equals("null")) {
                campaignApp.viewUuid = str3;
            }
            BaseModel.saveCampaigns(weakContext, Collections.singletonList(campaignApp));
        } catch (Exception e) {
            Logger2.logWarning("Pokemon", e);
        }
    }

    /**
     * Parses an array of partner apps and updates or creates one campaign per AppID, collecting
     * their reward levels. It then saves all campaigns and then all levels in two batch calls.
     * Blank input does nothing, and a string that is not a JSON array is logged and ignored.
     */
    @JavascriptInterface
    public void savePartnerAppsToDatabase(String str) {
        Logger2.logInfo("PrivonorJSI", "Method savePartnerAppsToDatabase is called.");
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return;
        }
        if (!TimeFormats.isBlank(str)) {
            JSONArray  jSONArray = null;
            try {
                jSONArray = new JSONArray(str);
            } catch (JSONException e) {
                Logger2.logWarningWithCause("PrivonorJSI", AuthorityBuilder.concat("Could not parse partner apps json array ", str), e);
            }
            if (jSONArray != null) {
                String str2 = TimeFormats.logTag;
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    Logger2.logDebug(str2, "Creating " + jSONArray.length() + " campaigns");
                    ArrayList arrayList = new ArrayList(jSONArray.length());
                    ArrayList arrayList2 = new ArrayList();
                    // A missing required field throws and ends the whole batch before either save.
                    // Required fields are AppID, Title, CreativeSetUUID, TargetingGroupUUID,
                    // ClickURL, ViewURL and CampaignUUID, plus Level, Seconds, Coins and Currency
                    // in each reward entry. updateCurrentLevel calls already made for earlier apps
                    // stay applied.
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        String string = jSONObject.getString("AppID");
                        // A stored campaign is reused, so fields not set below keep their values
                        // on the object, such as the click time and ids from
                        // registerPartnerAppInstallClick.
                        CampaignApp findCampaign = BaseModel.findCampaign(weakContext, string);
                        if (findCampaign == null) {
                            findCampaign = new CampaignApp();
                        }
                        findCampaign.packageName = string;
                        findCampaign.appName = jSONObject.getString("Title");
                        findCampaign.creativeSetUuid = jSONObject.getString("CreativeSetUUID");
                        findCampaign.targetingGroupUuid = jSONObject.getString("TargetingGroupUUID");
                        findCampaign.clickUrl = jSONObject.getString("ClickURL");
                        findCampaign.viewUrl = jSONObject.getString("ViewURL");
                        findCampaign.campaignUuid = jSONObject.getString("CampaignUUID");
                        // A missing PostInstallRewardCoins becomes 0, and a missing CampaignType
                        // becomes an empty string, since optString returns "" for absent keys.
                        findCampaign.postInstallRewardCoins = jSONObject.optInt("PostInstallRewardCoins", 0);
                        findCampaign.campaignType = jSONObject.optString("CampaignType");
                        JSONArray  optJSONArray = jSONObject.optJSONArray("RewardConfig");
                        // Tracks the highest level in this app's reward config, with -1 meaning
                        // none yet; levels 1, 3 and 2 give 3. An empty or missing RewardConfig
                        // leaves -1, so no current-level update is made for that app.
                        int i2 = -1;
                        if (optJSONArray != null) {
                            for (int j = 0; j < optJSONArray.length(); j++) {
                                JSONObject jSONObject2 = optJSONArray.getJSONObject(j);
                                RewardLevel rewardLevel = new RewardLevel();
                                rewardLevel.level = jSONObject2.getInt("Level");
                                rewardLevel.packageName = string;
                                rewardLevel.seconds = jSONObject2.getLong("Seconds");
                                rewardLevel.value = jSONObject2.getLong("Coins");
                                rewardLevel.currency = jSONObject2.getString("Currency");
                                int i5 = rewardLevel.level;
                                if (i5 > i2) {
                                    i2 = i5;
                                }
                                arrayList2.add(rewardLevel);
                            }
                        }
                        if (i2 > -1) {
                            BaseModel.updateCurrentLevel(weakContext, i2, string);
                        }
                        arrayList.add(findCampaign);
                    }
                    BaseModel.saveCampaigns(weakContext, arrayList);
                    BaseModel.saveRewardLevels(weakContext, arrayList2);
                    long currentTimeMillis2 = System.currentTimeMillis();
                    Logger2.logDebug(str2, "Created " + jSONArray.length() + " campaigns in " + (currentTimeMillis2 - currentTimeMillis) + "ms");
                } catch (Exception e) {
                    Logger2.logWarning(str2, e);
                }
            }
        }
    }

    /**
     * Expects a JSON object, not an array, which AppCampaign.parseCampaigns turns into campaigns
     * for TimeFormats.persistRewardConfigs. Blank input does nothing and invalid JSON is logged.
     * Only JSONException is caught here.
     */
    @JavascriptInterface
    public void saveRewardConfigsAfterInstall(String str) {
        Logger2.logInfo("PrivonorJSI", "Method saveRewardConfigsAfterInstall is called.");
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return;
        }
        if (!TimeFormats.isBlank(str)) {
            try {
                TimeFormats.persistRewardConfigs(weakContext, AppCampaign.parseCampaigns(new JSONObject(str)));
            } catch (JSONException e) {
                Logger2.logWarningWithCause("PrivonorJSI", AuthorityBuilder.concat("Could not parse partner apps json array ", str), e);
            }
        }
    }

    /**
     * Each setter puts one value into a new ConfigValues and writes it with apply. Keys are used
     * as given, with no config_ prefix, and nothing is written when the context is gone.
     */
    @JavascriptInterface
    public void setSharedPreferencesBoolean(String str, boolean z) {
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return;
        }
        ConfigValues configValues = new ConfigValues(0);
        configValues.putBoolean(str, z);
        configValues.apply(weakContext);
    }

    @JavascriptInterface
    public void setSharedPreferencesFloat(String str, float f) {
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return;
        }
        ConfigValues configValues = new ConfigValues(0);
        ((ContentValues) configValues.store).put(str, Float.valueOf(f));
        configValues.apply(weakContext);
    }

    @JavascriptInterface
    public void setSharedPreferencesInt(String str, int i) {
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return;
        }
        ConfigValues configValues = new ConfigValues(0);
        // putInt takes the value before the key.
        configValues.putInt(i, str);
        configValues.apply(weakContext);
    }

    @JavascriptInterface
    public void setSharedPreferencesLong(String str, long j) {
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return;
        }
        ConfigValues configValues = new ConfigValues(0);
        configValues.putLong(str, j);
        configValues.apply(weakContext);
    }

    @JavascriptInterface
    public void setSharedPreferencesString(String str, String str2) {
        Context weakContext = this.getWeakContext();
        if (weakContext == null) {
            return;
        }
        ConfigValues configValues = new ConfigValues(0);
        configValues.putStringValue(str, str2);
        configValues.apply(weakContext);
    }

    /**
     * True while the boolean under "i" is false or missing. False when the context is gone, so a
     * lost context never triggers the prompt.
     */
    @JavascriptInterface
    public boolean shouldAskTOS() {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? false : !SharedPreferencesProvider.getBoolean(weakContext, "i", false);
    }

    /**
     * True when usage access is not granted, and also when the context is gone, the opposite
     * default to shouldAskTOS.
     */
    @JavascriptInterface
    public boolean shouldAskUsagePermission() {
        Context weakContext = this.getWeakContext();
        return weakContext == null ? true : !TimeFormats.hasUsageAccess(weakContext);
    }

    /**
     * Shows a snackbar with message str on the activity's snackbar parent; z true gives duration 0
     * and false gives -1, as in showSnackbar. If creating the snackbar throws, the method returns
     * without showing anything.
     */
    @JavascriptInterface
    public void showAdvancedSnackbar(String str, boolean z, String str2, String str3, String str4) {
        PrivonorActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        AppSnackbar snackbar;
        try {
            snackbar = AppSnackbar.make(activity.snackbarParent, str, z ? 0 : -1);
        } catch (Throwable th) {
            Logger2.logWarning("Pokemon", th);
            return;
        }
        ViewGroup snackbarView = snackbar.view;
        try {
            // A null action text leaves the action view as created, and an empty one hides it and
            // removes its listener. Any other text shows it, with a listener that wraps a
            // SurveyClickListener built from the activity and str4.
            if (str2 != null) {
                androidx.appcompat.widget.SurveyClickListener actionClickListener = new androidx.appcompat.widget.SurveyClickListener(activity, str4);
                // Expects the first child of the snackbar view to be a SnackbarContentLayout. Any
                // other layout makes the cast throw, and the outer catch then skips showing the
                // snackbar.
                Button actionView = ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView();
                if (!TextUtils.isEmpty(str2)) {
                    snackbar.actionVisible = true;
                    actionView.setVisibility(View.VISIBLE);
                    actionView.setText(str2);
                    actionView.setOnClickListener(new SnackbarActionListener(6, snackbar, actionClickListener));
                } else {
                    actionView.setVisibility(View.GONE);
                    actionView.setOnClickListener(null);
                    snackbar.actionVisible = false;
                }
            }
            // Colour errors have their own catch, so a bad colour string does not stop the
            // snackbar from showing.
            if (str3 != null) {
                try {
                    int parseColor = Color.parseColor(str3);
                    ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(parseColor);
                } catch (Exception e) {
                    Logger2.logWarningWithCause("PrivonorJI", "Cannot parse action text color ".concat(str3), e);
                }
            }
            snackbar.show();
        } catch (Throwable th) {
            Logger2.logWarning("Pokemon", th);
        }
    }

    /**
     * i is the gravity, i2 and i3 are the x and y offsets, and f and f2 are the horizontal and
     * vertical margins, all passed straight to Toast. z true picks the long duration.
     */
    @JavascriptInterface
    public void showAdvancedToast(String str, boolean z, int i, int i2, int i3, float f, float f2) {
        PrivonorActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        try {
            Toast  makeText = Toast.makeText(activity, str, z ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            makeText.setGravity(i, i2, i3);
            makeText.setMargin(f, f2);
            makeText.show();
        } catch (Throwable th) {
            Logger2.logWarning("Pokemon", th);
        }
    }

    /**
     * Hands the amount and both strings to PrefsHolder along with the activity; failures are only
     * logged.
     */
    @JavascriptInterface
    public void showInternalRewardToast(long j, String str, String str2) {
        PrivonorActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        try {
            PrefsHolder.showRewardToast(activity, j, str, str2);
        } catch (Throwable th) {
            Logger2.logWarning("Pokemon", th);
        }
    }

    /**
     * Builds a notification through buildNotification and sets the title and an optional
     * big-picture style. It adds a content intent that opens PrivonorActivity with extras from
     * str12, one action per usable entry of str13, and a priority, then posts it under id i.
     * Returns the id, or -1 when the activity is gone or anything throws; a null builder makes
     * setTitle throw and lands in the same catch.
     */
    @JavascriptInterface
    public int showNotification(int i, String str, String str2, String str3, String str4, String str5, String str6, int i2, boolean z, int i3, boolean z2, long j, String str7, int i4, boolean z3, String str8, String str9, boolean z4, String str10, boolean z5, int i5, boolean z6, boolean z7, long j2, boolean z8, int i6, int i7, int i8, String str11, boolean z9, String str12, String str13, int i9) {
        String str14 = str2;
        String str15 = str13;
        Context activity = this.getActivity();
        if (activity == null) {
            return -1;
        }
        try {
            // buildNotification receives str4 as channel, str5 as group key and str6 as text, so
            // argument positions here do not match buildNotification's own order.
            NotificationBuilder buildNotification = this.buildNotification(str4, str5, str6, z, i3, z2, j, str7, i4, z3, str8, str9, z4, str10, z5, i5, z6, z7, j2, z8, i6, i7, i8, str11);
            buildNotification.setTitle(str);
            if (str14 != null) {
                BigPictureStyle bigPictureStyle = new BigPictureStyle();
                bigPictureStyle.picture = NotificationBuilder.decodeIcon(str14);
                buildNotification.setStyle(bigPictureStyle);
            }
            Intent intent = new Intent(activity.getApplicationContext(), PrivonorActivity.class);
            intent.setFlags(268468224);
            addExtrasFromJson(intent, str12);
            Context applicationContext = activity.getApplicationContext();
            // The request code comes from the notification id, so each id has its own
            // PendingIntent and FLAG_UPDATE_CURRENT replaces only that id's extras. For example,
            // id 3 gives 1410158.
            int requestCode = 1410155 + i;
            // API 31 and later require an explicit mutability flag, so FLAG_MUTABLE is added
            // there; older versions get FLAG_UPDATE_CURRENT alone.
            buildNotification.contentIntent = PendingIntent.getActivity(applicationContext, requestCode, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            if (str15 != null) {
                JSONArray jSONArray = null;
                try {
                    jSONArray = new JSONArray(str15);
                } catch (JSONException e) {
                    Logger2.logWarningWithCause("PrivonorJI", "Action arguments passed to showNotification are not a valid JSON array", e);
                }
                if (jSONArray != null) {
                    for (int i13 = 0; i13 < jSONArray.length(); i13++) {
                        JSONObject jSONObject = null;
                        try {
                            jSONObject = jSONArray.getJSONObject(i13);
                        } catch (JSONException unused) {
                            Logger2.logWarn("PrivonorJI", "Expected a JSON object at index " + i13 + " in action arguments, got " + jSONArray.opt(i13) + " instead");
                        }
                        // Each action object needs an extras array in the addExtrasFromJson
                        // format, an icon resource id and a title. A missing key skips only that
                        // action.
                        if (jSONObject != null) {
                            try {
                                Intent intent2 = new Intent(activity.getApplicationContext(), PrivonorActivity.class);
                                intent2.setFlags(268468224);
                                addExtrasFromJson(intent2, jSONObject.getJSONArray("extras").toString());
                                int i15 = jSONObject.getInt("icon");
                                String string = jSONObject.getString("title");
                                Context applicationContext2 = activity.getApplicationContext();
                                // Action request codes are negative, so they stay apart from the
                                // positive content-intent codes. For id 3, actions 0 and 1 get
                                // -(1410158+0+1) = -1410159 and -1410160.
                                int i16 = -(requestCode + i13 + 1);
                                buildNotification.actions.add(new NotificationAction(i15, string, PendingIntent.getActivity(applicationContext2, i16, intent2, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT)));
                            } catch (JSONException unused2) {
                                Logger2.logWarn("PrivonorJI", "Could not read action " + i13 + ": " + jSONObject);
                            }
                        }
                    }
                }
            }
            // A priority outside 0..2 leaves the builder's default.
            switch (i9) {
                case 0:
                case 1:
                case 2:
                    buildNotification.priority = i9;
                    break;
            }
            return postNotification(i, buildNotification.build());
        }
        catch (Throwable th) {
            Logger2.logWarning("Pokemon", th);
            return -1;
        }
    }

    /**
     * Builds through buildNotification with the same options, adds progress i9 out of i10 or an
     * indeterminate bar, and posts under id i. No title, content intent or actions are set here.
     * The activity check happens inside buildNotification, and its null result returns -1.
     */
    @JavascriptInterface
    public int showProgressNotification(int i, String str, String str2, String str3, int i2, boolean z, int i3, boolean z2, long j, String str4, int i4, boolean z3, String str5, String str6, boolean z4, String str7, boolean z5, int i5, boolean z6, boolean z7, long j2, boolean z8, int i6, int i7, int i8, String str8, boolean z9, int i9, int i10, boolean z10) {
        try {
            NotificationBuilder buildNotification = this.buildNotification(str, str2, str3, z, i3, z2, j, str4, i4, z3, str5, str6, z4, str7, z5, i5, z6, z7, j2, z8, i6, i7, i8, str8);
            if (buildNotification == null) {
                return -1;
            }
            buildNotification.progress = i9;
            buildNotification.progressMax = i10;
            buildNotification.progressIndeterminate = z10;
            return postNotification(i, buildNotification.build());
        } catch (Throwable th) {
            Logger2.logWarning("Pokemon", th);
            return -1;
        }
    }

    /**
     * Posts a basic notification on channel str with text str2 and title str3; tapping it opens
     * PrivonorActivity with extras from str4. Defaults is set to -1, turning on every default bit,
     * and the lowest flag bit is added. The request code follows the 1410155 + id scheme of
     * showNotification, so for the same id the two share and update one PendingIntent.
     */
    @JavascriptInterface
    public int showSimpleNotification(int i, String str, String str2, String str3, String str4) {
        Context activity = this.getActivity();
        if (activity == null) {
            return -1;
        }
        try {
            NotificationBuilder notificationBuilder = new NotificationBuilder(activity, str);
            Notification notification = notificationBuilder.notification;
            Intent intent = new Intent(activity.getApplicationContext(), PrivonorActivity.class);
            intent.setFlags(268468224);
            addExtrasFromJson(intent, str4);
            notification.icon = activity.getApplicationInfo().icon;
            notificationBuilder.setText(str2);
            notificationBuilder.setTitle(str3);
            notification.defaults = -1;
            notification.flags |= 1;
            Context applicationContext = activity.getApplicationContext();
            notificationBuilder.contentIntent = PendingIntent.getActivity(applicationContext, 1410155 + i, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            return postNotification(i, notificationBuilder.build());
        } catch (Throwable th) {
            Logger2.logWarning("Pokemon", th);
            return -1;
        }
    }

    /**
     * Short form of showAdvancedSnackbar with no action or colour; z true gives duration 0, false
     * gives -1.
     */
    @JavascriptInterface
    public void showSnackbar(String str, boolean z) {
        PrivonorActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        try {
            int duration;
            ViewGroup viewGroup = activity.snackbarParent;
            if (z) {
                duration = 0;
            } else {
                duration = -1;
            }
            AppSnackbar.make(viewGroup, str, duration).show();
        } catch (Throwable th) {
            Logger2.logWarning("Pokemon", th);
        }
    }

    /**
     * z true picks the long toast duration, false the short one.
     */
    @JavascriptInterface
    public void showToast(String str, boolean z) {
        PrivonorActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        try {
            Toast.makeText(activity, str, z ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        } catch (Throwable th) {
            Logger2.logWarning("Pokemon", th);
        }
    }

    /**
     * Returns at once when usage access is already granted. Otherwise it watches the usage-stats
     * app op for this package and schedules a TaskRunnable with the manager and listener 30000 ms
     * later on the main looper. It then opens the usage access settings screen. The listener is
     * given a PendingIntent that reopens this activity's intent tagged with source=usage_screen.
     */
    @JavascriptInterface
    public void showUsagePermissionScreen() {
        PrivonorActivity activity = this.getActivity();
        if (activity != null) {
            JsonParser jsonParser = new JsonParser(23);
            Context applicationContext = activity.getApplicationContext();
            if (TimeFormats.hasUsageAccess(applicationContext)) {
                return;
            }
            AppOpsManager   appOpsManager = (AppOpsManager) applicationContext.getSystemService("appops");
            Intent intent = activity.getIntent();
            // The extra and flags are written into the activity's own intent object, so later
            // getIntent calls on this activity see them too.
            intent.putExtra("source", "usage_screen");
            intent.addFlags(335544320);
            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls share one PendingIntent
            // and update its extras. FLAG_IMMUTABLE stops whoever sends it from filling in the
            // intent.
            PendingIntent activity2 = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AppOpsChangeListener appOpsChangeListener = new AppOpsChangeListener(jsonParser, activity2, applicationContext, appOpsManager);
            appOpsManager.startWatchingMode("android:get_usage_stats", applicationContext.getPackageName(), appOpsChangeListener);
            InstallTracker.track(applicationContext, "usage_permission_callback_watch_started");
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(15, appOpsManager, appOpsChangeListener), 30000L);
            Intent intent3 = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            // From API 29 the intent carries this package as data; the fallbacks below drop it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent3.setData(Uri.fromParts("package", applicationContext.getPackageName(), null));
            }
            // Falls back one step at a time: the same action without package data, then two
            // explicit settings components. Each step runs only if the previous startActivity
            // threw.
            try {
                activity.startActivity(intent3);
            } catch (Throwable e) {
                try {
                    activity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                    Logger2.logWarningWithCause("Playtime", "Usage Permission Redirect Failed With PackageName", e);
                } catch (Throwable e2) {
                    Intent intent4 = new Intent();
                    intent4.setComponent(new ComponentName("com.android.settings", "com.android.settings.SubSettings"));
                    try {
                        activity.startActivity(intent4);
                    } catch (Throwable e3) {
                        Intent intent6 = new Intent();
                        intent6.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$SecuritySettingsActivity"));
                        activity.startActivity(intent6);
                    }
                }
            }
        }
    }

    /**
     * Launches the given package through TimeFormats.launchApp. A null name or missing activity
     * does nothing, and exceptions are logged.
     */
    @JavascriptInterface
    public void startApp(String str) {
        Logger2.logInfo("PrivonorJSI", AuthorityBuilder.concat("Method startApp is called for ", str));
        PrivonorActivity activity = this.getActivity();
        if (activity == null || str == null) {
            return;
        }
        try {
            TimeFormats.launchApp(activity, str);
        } catch (Exception e) {
            Logger2.logWarning("Pokemon", e);
        }
    }

    /**
     * Sends a click with the current time as formatted by TimeFormats, plus a RowMapper callback
     * built from the activity and all three arguments. Any exception is passed to the activity's
     * reportS2SError with the same arguments.
     */
    @JavascriptInterface
    public void trackS2SClick(String str, String str2, String str3) {
        PrivonorActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        try {
            ResourceUtils.trackClick(activity, str, str2, TimeFormats.formatTimestamp(System.currentTimeMillis()), new RowMapper(activity, str3, str, str2, 18));
        } catch (Exception e) {
            activity.reportS2SError(str, str2, str3, e);
        }
    }

    /**
     * Tracks the view with the current time, then records a campaign_s2s_view event carrying str3
     * as ViewAppId. If either step throws, an s2s_tracking error report with str and str2 is sent
     * and flushed. A throw from trackView also means the event is never recorded.
     */
    @JavascriptInterface
    public void trackS2SView(String str, String str2, String str3) {
        PrivonorActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        try {
            JSONObject  jSONObject = new JSONObject();
            jSONObject.put("ViewAppId", str3);
            ResourceUtils.trackView(activity, str, str2, TimeFormats.formatTimestamp(System.currentTimeMillis()));
            EventTracker.getInstance(activity).trackEvent(activity, "campaign_s2s_view", "user", jSONObject, null, null);
        } catch (Exception e) {
            ErrorReport errorReport = new ErrorReport("s2s_tracking");
            errorReport.message = "Error executing Tracking link from offerwall";
            errorReport.extras.put("s2sViewUrl", str);
            errorReport.extras.put("creativeSetUUID", str2);
            errorReport.throwable = e;
            errorReport.send();
            errorReport.flush();
        }
    }

    /**
     * Always false.
     */
    @Deprecated
    @JavascriptInterface
    public boolean useForegroundService() {
        return false;
    }

    /**
     * Same as acceptTOS(boolean), but passes the network and channel strings into the params.
     */
    @JavascriptInterface
    public void acceptTOS(boolean z, String str, String str2) {
        applyPlaytimeParams(str, str2, z);
    }

    /**
     * Works like applyPlaytimeParams with three more fields. In the argument order, str3 is the
     * encrypted sub-publisher and str4 the cleartext one. Nothing is stored or started unless z is
     * true and the context is alive.
     */
    @JavascriptInterface
    public void acceptTOS(boolean z, String str, String str2, String str3, String str4, String str5) {
        PlaytimeParams build;
        build = new PlaytimeParams.Builder().setUaNetwork(str).setUaChannel(str2).setUaSubPublisherCleartext(str4).setUaSubPublisherEncrypted(str3).setPlacement(str5).build();
        if (z) {
            Context weakContext = this.getWeakContext();
            if (weakContext != null) {
                AppSetIdFetcher.storePlaytimeParams(weakContext, build);
                new AcceptTosTask(build).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, weakContext);
                ResourceUtils.refresh(weakContext);
            }
        }
    }

    /**
     * Starts an offer action of type 1 with the given string, app id and three campaign ids.
     * Script can call it directly or reach it through the two-argument overload, which fills the
     * ids from the stored campaign.
     */
    @JavascriptInterface
    public void onClickInstall(String str, String str2, String str3, String str4, String str5) {
        PrivonorActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        activity.startOfferAction(str, str2, str3, str4, str5, 1, new ConfigValues(this));
    }
}
