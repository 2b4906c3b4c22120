/*
 * Shows an error notification after an availability check, on a Handler bound to the constructing
 * thread's looper, or to the main looper when that thread has none. Only a message whose what
 * equals 1 starts the check. It asks api for the current error code, and for the listed codes it
 * builds a resolution intent and passes it, wrapped as a PendingIntent, to showErrorNotification.
 * Any other what value is only logged as a warning.
 */
package app.support;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.internal.base.zaq;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ApiErrorHandler extends zaq {
    public final Context context;
    public final ApiAvailabilityHelper api;

    public ApiErrorHandler(ApiAvailabilityHelper api, Context context) {
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.api = api;
        // Keeping the application context, not the caller's, stops this handler from holding on to
        // an activity or service.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + what);
        } else {
            ApiAvailabilityHelper api = this.api;
            Context context = this.context;
            int errorCode = api.checkAvailability(context);
            AtomicBoolean flag = AvailabilityFlags.flag;

            // Only these error codes get a notification
            if (errorCode == 1 ? true : errorCode == 2 ? true : errorCode == 3 ? true : errorCode == 9) {
                Intent intent = api.getErrorResolution(context, errorCode, "n");
                // A null intent gives a null PendingIntent, which is still handed to
                // showErrorNotification. Android 12 and later require every PendingIntent to
                // declare its mutability, hence FLAG_IMMUTABLE.
                PendingIntent pendingIntent = intent == null ? null : PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                api.showErrorNotification(context, errorCode, pendingIntent);
            }

        }
    }
}
