/*
 * Handles taps in RewardedVideoActivity. Action 0 opens the clickURL of C in an ACTION_VIEW intent
 * and then finishes the activity. Any other action value just finishes it.
 */
package obroro.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.adscendmedia.sdk.ui.RewardedVideoActivity;

public final class RewardedVideoClickListener implements View.OnClickListener {
    private final int action;
    private final RewardedVideoActivity activity;

    public RewardedVideoClickListener(RewardedVideoActivity rewardedVideoActivity, int i) {
        this.action = i;
        this.activity = rewardedVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        RewardedVideoActivity rewardedVideoActivity = this.activity;
        switch (i) {
            case 0:
                // The browser or target app is started before finish, so the activity closes
                // behind it.
                rewardedVideoActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(rewardedVideoActivity.C.clickURL)));
                rewardedVideoActivity.finish();
                return;
            default:
                rewardedVideoActivity.finish();
                return;
        }
    }
}
