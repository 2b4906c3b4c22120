// Stand-in for Play services GoogleApiAvailability (renamed): Play services always count as present here.
package app.support;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ApiAvailabilityHelper {
    /** 0 = services available. */
    public int checkAvailability(Context context) {
        return 0;
    }

    /** No error can be resolved, since none is ever reported. */
    public Intent getErrorResolution(Context context, int errorCode, String tag) {
        return null;
    }

    public void showErrorNotification(Context context, int errorCode, PendingIntent resolution) {
        Log.w("GoogleApiAvailability", "Play services error " + errorCode);
    }
}
