// Stand-in for the Playtime offerwall SDK (renamed io.privonor, not served here): the receiver of its engagement notifications.
package io.privonor.sdk.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import app.backend.EventTracker;
import app.backend.Logger2;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    /** "open_app" launches the partner app "app_id" and records the notification's user event. */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"open_app".equals(intent.getStringExtra("privonor_action"))) {
            return;
        }
        String appId = intent.getStringExtra("app_id");
        Intent launch = appId == null ? null : context.getPackageManager().getLaunchIntentForPackage(appId);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
        String event = intent.getStringExtra("privonor_user_event");
        if (event == null) {
            return;
        }
        try {
            String extra = intent.getStringExtra("privonor_user_event_context");
            EventTracker.getInstance(context).sendUserEvent(context, event, "user", extra == null ? null : new JSONObject(extra), null, null);
        } catch (Exception e) {
            Logger2.logWarningWithCause("Playtime", "Exception while sending user event", e);
        }
    }
}
