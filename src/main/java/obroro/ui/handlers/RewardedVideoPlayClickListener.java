/*
 * Handles taps in RewardedVideoPlayActivity using the static v. Action 0 opens the rewarded
 * video's app_click_url with request code 1 and leaves the activity open. Any other action writes
 * v's offer id under "OfferId" into the activity's launching intent, returns that intent with
 * RESULT_OK and finishes.
 */
package obroro.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.adscendmedia.sdk.ui.RewardedVideoPlayActivity;

public final class RewardedVideoPlayClickListener implements View.OnClickListener {
    private final int action;
    private final RewardedVideoPlayActivity activity;

    public RewardedVideoPlayClickListener(RewardedVideoPlayActivity rewardedVideoPlayActivity, int i) {
        this.action = i;
        this.activity = rewardedVideoPlayActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        RewardedVideoPlayActivity rewardedVideoPlayActivity = this.activity;
        switch (i) {
            case 0:
                // The result of this launch comes back to the activity under request code 1.
                rewardedVideoPlayActivity.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse(RewardedVideoPlayActivity.v.getRewardedVideo().app_click_url)), 1);
                return;
            default:
                Intent intent = rewardedVideoPlayActivity.getIntent();
                intent.putExtra("OfferId", RewardedVideoPlayActivity.v.getOfferId());
                rewardedVideoPlayActivity.setResult(-1, intent);
                rewardedVideoPlayActivity.finish();
                return;
        }
    }

}
