// Stand-in for the AppsFlyer attribution SDK (not served here): starts at once, no network.
package com.appsflyer;

import android.content.Context;
import android.content.pm.PackageManager;

import com.appsflyer.attribution.AppsFlyerRequestListener;

public final class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        return this;
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        if (listener == null) {
            return;
        }
        if (devKey == null || devKey.isEmpty()) {
            listener.onError(41, "No dev key");
        } else {
            listener.onSuccess();
        }
    }

    /** The install's id: its first-install time and a number derived from package and time. */
    public String getAppsFlyerUID(Context context) {
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0L;
        }
        long number = (context.getPackageName() + ":" + installed).hashCode() & 0xFFFFFFFFL;
        return installed + "-" + number;
    }
}
