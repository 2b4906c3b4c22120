/*
 * Click handler in DialogActivity2 that either starts loading a rewarded video or, when no ad is
 * available, says so and closes the dialog. On click it locks the dialog against outside touches
 * and swaps the load layout for a loading layout. It then attaches a MultiDispatcher owner and a
 * MultiCallback pending request to the IncentivizedAdHolder stored under key 0 of the app's
 * AppLovinInitializer. With hasAd set, it asks that holder to preload.
 */
package app.privevo.ui;

import android.view.View;
import android.widget.Toast;

import com.dorvefen.privevo.App;
import com.dorvefen.privevo.DialogActivity2;
import com.dorvefen.privevo.R;

import app.ads.AppLovinInitializer;
import app.ads.IncentivizedAdHolder;
import app.ads.RewardedAdLoadListener;
import app.api.ServerApi;
import app.callbacks.MultiCallback;
import app.mine.MultiDispatcher;

@SuppressWarnings("all")
public final class LoadAdClickListener implements View.OnClickListener {

    public final DialogActivity2 activity;
    public final boolean hasAd;

    public LoadAdClickListener(DialogActivity2 activity, boolean hasAd) {
        this.activity = activity;
        this.hasAd = hasAd;
    }

    public void onClick(View view) {

        DialogActivity2 activity = this.activity;

        // Touches outside the dialog no longer finish the activity, so the dialog stays open while
        // the video loads.
        activity.setFinishOnTouchOutside(false);
        activity.findViewById(R.id.loadad_layout).setVisibility(View.GONE);
        activity.findViewById(R.id.loadingad_layout).setVisibility(View.VISIBLE);

        AppLovinInitializer initializer = App.instance.getDependencies();

        Integer puzzleCode = 0;
        MultiDispatcher owner = new MultiDispatcher(activity, initializer);
        if (!initializer.configured) initializer.initialize();
        ((IncentivizedAdHolder) initializer.adHolders.get(puzzleCode)).owner = owner;

        MultiCallback callback = new MultiCallback(activity);
        if (!initializer.configured) initializer.initialize();
        ((IncentivizedAdHolder) initializer.adHolders.get(puzzleCode)).pendingRequest = callback;

        if (hasAd) {

            if (initializer.configured) {
                IncentivizedAdHolder adHolder = (IncentivizedAdHolder) initializer.adHolders.get(puzzleCode);

                // The condition reduces to "no ad ready and no load in progress". The loading flag
                // set next stops another click from starting a second preload while the flag stays
                // set.
                if (!adHolder.incentivized.isAdReadyToDisplay() && (!adHolder.loading || adHolder.incentivized.isAdReadyToDisplay())) {
                    adHolder.loading = true;
                    adHolder.incentivized.preload(new RewardedAdLoadListener(adHolder));
                }
            }
        } else {
            // Without an ad, the user sees a toast, the server receives updateRewardedAd with an
            // empty string and 25, and the dialog activity finishes.
            Toast.makeText(App.instance.getApplicationContext(), "Couldn't load video. Please try again later.", Toast.LENGTH_SHORT).show();
            ServerApi api = new ServerApi(4);
            api.updateRewardedAd("", 25);
            activity.finish();
        }

    }
}
