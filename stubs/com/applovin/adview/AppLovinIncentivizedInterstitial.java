// Stand-in for the AppLovin rewarded interstitial (not served here): an ad loads at once and, shown, plays through and rewards.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public final class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private AppLovinAd loaded;

    private AppLovinIncentivizedInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId);
    }

    public boolean isAdReadyToDisplay() {
        return loaded != null;
    }

    public void preload(AppLovinAdLoadListener listener) {
        loaded = new AppLovinAd(zoneId);
        if (listener != null) {
            listener.adReceived(loaded);
        }
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener, Object displayListener, Object clickListener) {
        AppLovinAd ad = loaded;
        if (ad == null) {
            return;
        }
        loaded = null;
        if (playbackListener != null) {
            playbackListener.videoPlaybackBegan(ad);
        }
        if (rewardListener != null) {
            Map<String, String> response = new HashMap<>();
            response.put("currency", "coins");
            response.put("amount", "1");
            rewardListener.userRewardVerified(ad, response);
        }
        if (playbackListener != null) {
            playbackListener.videoPlaybackEnded(ad, 100.0, true);
        }
    }
}
