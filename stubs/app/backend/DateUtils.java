// Stand-in for a Playtime SDK (renamed) internal: the steps around its init call and its date helpers.
package app.backend;

import android.content.Context;

import java.util.Date;

import app.resources.ResourceUtils;
import io.privonor.sdk.internal.SharedPreferencesProvider;

public final class DateUtils {
    private DateUtils() {
    }

    /** Before the init call: the addresses of the SDK's preference store are set up. */
    public static void prepareTracking(Context context) {
        SharedPreferencesProvider.initUris(context);
    }

    /** After a successful init call. */
    public static void finishSetup(Context context) {
        Logger2.logInfo("Playtime", "SDK init done");
    }

    /** Setup after init: usage tracking runs as a periodic job. */
    public static void prepareEnvironment(Context context) {
        ResourceUtils.initialize(context);
    }

    public static boolean hasUsagePermission(Context context) {
        return TimeFormats.hasUsageAccess(context);
    }

    /** An ISO-8601 instant, or null. */
    public static Date parseDate(String text) {
        return SdkUtils.parseDate(text);
    }
}
