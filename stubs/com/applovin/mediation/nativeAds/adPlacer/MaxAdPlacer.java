// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.mediation.nativeAds.adPlacer;

import java.util.Collection;

public class MaxAdPlacer {
    public static void a(MaxAdPlacer placer, int position) {
    }

    public static void b(MaxAdPlacer placer) {
    }

    public static void c(MaxAdPlacer placer, int position, Collection<?> positions) {
    }
}
