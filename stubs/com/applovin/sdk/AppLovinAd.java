// Stand-in for an AppLovin ad (not served here).
package com.applovin.sdk;

public final class AppLovinAd {
    private final String zoneId;

    public AppLovinAd(String zoneId) {
        this.zoneId = zoneId;
    }
}
