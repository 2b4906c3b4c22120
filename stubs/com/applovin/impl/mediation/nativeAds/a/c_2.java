// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.impl.mediation.nativeAds.a;

public class c_2 {
    public static void a(c_2 target) {
    }
}
