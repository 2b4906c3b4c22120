/*
 * Wraps one AppLovin incentivized interstitial together with the listeners used when it is shown.
 * The constructor first passes the consent state to AppLovin. It then creates the interstitial
 * plus a reward listener and a dismiss listener, both built with this holder.
 * RewardedAdLoadListener reads owner and clears the loading flag when a load finishes.
 */
package app.ads;

import android.content.Context;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.dorvefen.privevo.App;

import app.callbacks.MultiCallback;
import app.mine.MultiDispatcher;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.ServerResponseHandler;

import consent.ConsentTracker;

public final class IncentivizedAdHolder {
    public boolean loading = false;
    public final Context context;
    public final AppLovinIncentivizedInterstitial incentivized;
    public final AlertDialogBuilder rewardListener;
    public final ServerResponseHandler dismissListener;
    /**
     * Must be set before a load callback fires, because RewardedAdLoadListener dereferences it
     * without a null check.
     */
    public MultiDispatcher owner;
    public MultiCallback pendingRequest;

    public IncentivizedAdHolder(Context ctx) {
        this.context = ctx;
        App.instance.getSessionManager().getClass();
        if (!AlertDialogBuilder.hasConsentInfo()) {
            App.instance.getSessionManager().getClass();
            // Without stored consent info the tracker status decides: 0 throws
            // NullPointerException, 4 or 5 grant consent, and any other value denies it.
            int status = ConsentTracker.getInstance().getInfo().status;
            if (status == 0) {
                throw new NullPointerException();
            }
            if (status == 4 || status == 5) {
                AppLovinPrivacySettings.setHasUserConsent(true, ctx);
            } else {
                AppLovinPrivacySettings.setHasUserConsent(false, ctx);
            }
        }
        this.incentivized = AppLovinIncentivizedInterstitial.create("YOUR_APPLOVIN_ZONE_ID", AppLovinSdk.getInstance(ctx));
        this.rewardListener = new AlertDialogBuilder(this, 16);
        this.dismissListener = new ServerResponseHandler(this, 11);
    }
}
