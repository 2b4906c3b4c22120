// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
