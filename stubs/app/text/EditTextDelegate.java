// Stand-in for ACRA's internal log (ACRA.log), renamed into app.text.
package app.text;

import android.util.Log;

public final class EditTextDelegate {
    public static void log(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
