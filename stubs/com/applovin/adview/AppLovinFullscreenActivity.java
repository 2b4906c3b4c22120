// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    /** Closes the full-screen ad. */
    public static void a(AppLovinFullscreenActivity activity) {
        activity.finish();
    }
}
