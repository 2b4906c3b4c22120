// Stand-in for a Playtime SDK (renamed) internal: hands a playtime reward (or the backend's notice about it) to the user.
package app.usage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.backend.AppNotice;
import app.backend.CampaignApp;
import app.backend.EventTracker;
import app.backend.Logger2;
import app.dispatch.EventBuilder;

public final class UsageDispatcher {
    private UsageDispatcher() {
    }

    /** Records the reward event and tells the user: the notice when there is one, else the reward. */
    public static void dispatch(Context context, CampaignApp app, EventBuilder event, long seconds, AppNotice notice) {
        String appName = app.appName != null ? app.appName : app.packageName;
        JSONObject extra = new JSONObject();
        try {
            extra.put("AppID", app.packageName);
            extra.put("Amount", String.valueOf(event.value));
            extra.put("Currency", String.valueOf(event.data));
            extra.put("Seconds", seconds);
        } catch (JSONException e) {
            Logger2.logWarningWithCause("Playtime", "Cannot create extra", e);
        }
        EventTracker.getInstance(context).sendUserEvent(context, "app_usage_reward", "system", extra, null, null);
        String text;
        if (notice != null) {
            text = notice.title + "\n" + notice.message;
        } else if (event.value != null && !"0".equals(String.valueOf(event.value))) {
            text = "+" + event.value + " " + event.data + " for playing " + appName;
        } else {
            return;
        }
        Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, text, Toast.LENGTH_LONG).show());
    }
}
