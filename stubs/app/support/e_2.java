// Stand-in for Play services GoogleApiAvailability (obfuscated name); shares ApiAvailabilityHelper's answers.
package app.support;

import android.content.Context;
import android.content.Intent;

public final class e_2 extends ApiAvailabilityHelper {
    public static final e_2 d = new e_2();

    /** isGooglePlayServicesAvailable(context) */
    public int b(Context context) {
        return checkAvailability(context);
    }

    /** isGooglePlayServicesAvailable(context, minVersion) */
    public int c(Context context, int minVersion) {
        return checkAvailability(context);
    }

    /** getErrorResolutionIntent(context, code, tag) */
    public Intent a(Context context, int errorCode, Object tag) {
        return getErrorResolution(context, errorCode, (String) tag);
    }
}
