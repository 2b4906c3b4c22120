/*
 * Handles the outcome of loading a rewarded AppLovin ad for one IncentivizedAdHolder. Both
 * outcomes clear the holder's loading flag and report a status code to the server through
 * updateRewardedAd. On success the ad is shown through holder 0 of the AppLovinInitializer stored
 * in the owner's secondary slot. On failure a toast appears and the DialogActivity2 in the owner's
 * primary slot is finished.
 */
package app.ads;

import android.widget.Toast;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.dorvefen.privevo.App;
import com.dorvefen.privevo.DialogActivity2;

import app.api.ServerApi;
import app.mine.MultiDispatcher;

public final class RewardedAdLoadListener implements AppLovinAdLoadListener {
    public final IncentivizedAdHolder holder;

    public RewardedAdLoadListener(IncentivizedAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void adReceived(AppLovinAd appLovinAd) {
        IncentivizedAdHolder holder = this.holder;
        holder.loading = false;
        MultiDispatcher owner = holder.owner;

        new ServerApi(4).updateRewardedAd("", 1);
        AppLovinInitializer initializer = (AppLovinInitializer) owner.secondary;
        // If initialization did not complete, the received ad is not shown and the dialog stays
        // open.
        if (initializer.configured) {
            IncentivizedAdHolder h = (IncentivizedAdHolder) initializer.adHolders.get(0);
            h.incentivized.show(h.context, h.rewardListener, h.dismissListener, null, null);
        }
    }

    @Override
    public final void failedToReceiveAd(int i) {
        IncentivizedAdHolder holder = this.holder;
        holder.loading = false;
        MultiDispatcher owner = holder.owner;

        Toast.makeText(App.instance.getApplicationContext(), "Couldn't load video. Please try again later.", Toast.LENGTH_SHORT).show();
        // Failure sends code 15 where success sends 1, and the SDK error code i is not forwarded.
        new ServerApi(4).updateRewardedAd("", 15);
        ((DialogActivity2) owner.primary).finish();
    }
}
