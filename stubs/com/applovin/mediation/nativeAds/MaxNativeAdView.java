// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }

    /** Click on a native ad's view; this app shows no native ads of this kind. */
    public static void b(MaxNativeAd ad, View view) {
    }

    /** Re-lays out the ad view. */
    public static void c(MaxNativeAdView view) {
        view.requestLayout();
    }
}
