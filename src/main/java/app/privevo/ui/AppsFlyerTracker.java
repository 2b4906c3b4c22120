package app.privevo.ui;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import app.callbacks.MultiCallback;

/**
 * Attribution tracking. init runs with the application; start runs once the server has switched
 * AppsFlyer on, and started turns true when the SDK confirms the start.
 */
public final class AppsFlyerTracker {
    private static final String DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    public final AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
    public boolean started = false;

    public void init(Context context) {
        appsFlyerLib.init(DEV_KEY, null, context);
    }

    public void start(Activity activity) {
        appsFlyerLib.start(activity, DEV_KEY, new MultiCallback(this, 23));
    }
}
