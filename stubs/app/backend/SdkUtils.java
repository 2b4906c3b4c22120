// Stand-in for a Playtime SDK (renamed) internal: small shared helpers and tags.
package app.backend;

import android.content.Context;

import java.text.NumberFormat;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

import app.provider.ConfigValues;
import io.privonor.sdk.Playtime;
import io.privonor.sdk.internal.SharedPreferencesProvider;

public final class SdkUtils {
    public static final String TAG = "Playtime";
    public static final String TAG_PRIVONOR = "PrivonorBackend";
    public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ISO_INSTANT;

    private SdkUtils() {
    }

    public static boolean equalsSafe(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static NumberFormat getCurrencyLocale(Context context) {
        return TimeFormats.getFormatter(context);
    }

    public static String formatCurrency(NumberFormat format, double amount) {
        return TimeFormats.formatCurrency(format, amount);
    }

    public static boolean hasUsagePermission(Context context) {
        return TimeFormats.hasUsageAccess(context);
    }

    /** The backend can switch off the background refresh ("config_DisableRefresh"). */
    public static boolean isRefreshDisabled(Context context) {
        return SharedPreferencesProvider.getBoolean(context, "config_DisableRefresh", false);
    }

    /** An ISO-8601 instant, or null. */
    public static Date parseDate(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return Date.from(Instant.parse(text));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The user accepted the terms: "i" on, with the date ("j") and the SDK version ("k"). */
    public static void updateState(Context context) {
        ConfigValues values = new ConfigValues(0);
        values.putBoolean("i", true);
        values.putStringValue("j", DATE_FORMATTER.format(Instant.now()));
        values.putInt(Playtime.getVersion(), "k");
        values.apply(context);
    }
}
