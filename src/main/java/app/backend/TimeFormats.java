package app.backend;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import app.textio.BaseModel;
import io.privonor.sdk.internal.PrivonorActivity;

import java.io.File;
import java.text.NumberFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.TreeSet;

/** The offerwall SDK's time formats and the device facts it reports. */
public final class TimeFormats {
    public static final String TAG = "PrivonorSDK";
    public static final String logTag = "PrivonorInit";
    public static final DateTimeFormatter FORMATTER = DateTimeFormatter.ISO_INSTANT;
    public static final DateTimeFormatter DATE_TIME_FORMATTER = FORMATTER;
    public static final DateTimeFormatter DATE_FORMATTER = FORMATTER;
    public static final DateTimeFormatter dateFormatter = FORMATTER;

    private TimeFormats() {
    }

    // ---- times

    /** A wall-clock time in ms as ISO-8601 UTC text. */
    public static String format(long millis) {
        return FORMATTER.format(Instant.ofEpochMilli(millis));
    }

    public static String formatMillis(long millis) {
        return format(millis);
    }

    public static String formatTime(long millis) {
        return format(millis);
    }

    public static String formatTimestamp(long millis) {
        return format(millis);
    }

    /** ISO-8601 text (a missing zone is UTC); null for no date. */
    public static Date parseDate(String text) {
        if (isBlank(text) || text.equals("null")) {
            return null;
        }
        try {
            return Date.from(Instant.parse(text));
        } catch (DateTimeParseException e) {
            return Date.from(LocalDateTime.parse(text).toInstant(ZoneOffset.UTC));
        }
    }

    public static String timezoneId() {
        return TimeZone.getDefault().getID();
    }

    public static NumberFormat getFormatter(Context context) {
        return NumberFormat.getCurrencyInstance(context.getResources().getConfiguration().getLocales().get(0));
    }

    public static String formatCurrency(NumberFormat formatter, double amount) {
        return formatter.format(amount);
    }

    // ---- text

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean equalsNullable(String a, String b) {
        return Objects.equals(a, b);
    }

    public static boolean obtainIsEqual(String a, String b) {
        return Objects.equals(a, b);
    }

    public static boolean processMatches(String processName, String expected) {
        return processName.equals(expected);
    }

    /** The build's value for a setting; a release build keeps the given one. */
    public static String resolveBuildValue(String value) {
        return value;
    }

    // ---- the app

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static long getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /** Whether the user let this app read usage statistics. */
    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean hasUsagePermission(Context context) {
        return hasUsageAccess(context);
    }

    public static boolean isUsageAllowed(Context context) {
        return hasUsageAccess(context);
    }

    public static void launchApp(PrivonorActivity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    // ---- usage and rewards

    /** Playtime after since: each session counts from since or its start, whichever is later. */
    public static long sumUsageSince(TreeSet sessions, long since) {
        long total = 0;
        for (Object item : sessions) {
            PlaytimeSession session = (PlaytimeSession) item;
            if (session.stop > since) {
                total += session.stop - Math.max(session.start, since);
            }
        }
        return total;
    }

    /** Playtime still needed for the app's next reward level; -1 when none is left. */
    public static long getRemainingTimeMillis(Context context, String packageName) {
        long usage = EngageNotifier.getPlaytimeMillis(context, packageName);
        RewardLevel current = BaseModel.getRewardLevel(context, packageName, usage / 1000);
        RewardLevel last = BaseModel.getMaxRewardLevel(context, packageName);
        int next = current == null ? 1 : current.level + 1;
        if (last == null || next > last.level) {
            return -1;
        }
        return Math.max(0, BaseModel.getUsageMillis(context, next, packageName) - usage);
    }

    public static void persistRewardConfigs(Context context, ArrayList campaigns) {
        BaseModel.saveCampaigns(context, campaigns);
    }

    // ---- device

    public static boolean isRootedDevice() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/xbin/", "/data/local/bin/", "/su/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getDeviceType(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isScreenOn(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isInteractive();
    }

    /** 1 while airplane mode is on. */
    public static int getFlightMode(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
    }

    public static boolean isConnected(Context context) {
        return !getConnectionType(context).equals("none");
    }

    public static String getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Network network = manager == null ? null : manager.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : manager.getNetworkCapabilities(network);
            if (caps == null) {
                return "none";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "wifi";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "cellular";
            }
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ? "ethernet" : "other";
        } catch (SecurityException e) {
            return "unknown";
        }
    }

    // ---- telephony ("unknown" when there is none)

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String orUnknown(String value) {
        return isBlank(value) ? "unknown" : value;
    }

    public static String getNetworkCountry(Context context) {
        TelephonyManager tm = telephony(context);
        return orUnknown(tm == null ? null : tm.getNetworkCountryIso());
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager tm = telephony(context);
        return orUnknown(tm == null ? null : tm.getNetworkOperatorName());
    }

    public static String getSimCountry(Context context) {
        TelephonyManager tm = telephony(context);
        return orUnknown(tm == null ? null : tm.getSimCountryIso());
    }

    public static String getSimOperator(Context context) {
        TelephonyManager tm = telephony(context);
        return orUnknown(tm == null ? null : tm.getSimOperatorName());
    }

    public static String getPhoneType(Context context) {
        TelephonyManager tm = telephony(context);
        switch (tm == null ? TelephonyManager.PHONE_TYPE_NONE : tm.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_GSM: return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA: return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP: return "SIP";
            default: return "NONE";
        }
    }

    /** The SIM's country, else the locale's, upper case (e.g. "US"). */
    public static String getCountry(Context context) {
        TelephonyManager tm = telephony(context);
        String country = tm == null ? null : tm.getSimCountryIso();
        return (isBlank(country) ? Locale.getDefault().getCountry() : country).toUpperCase(Locale.US);
    }

    public static String getCountryCode(Context context) {
        return getCountry(context);
    }
}
