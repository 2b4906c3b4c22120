/*
 * Receives the postback and image results for RewardedVideoActivity. Success sets RESULT_OK and
 * closes the activity, and failure closes it without setting a result here. A loaded bitmap is
 * placed into the activity's p view.
 */
package obroro.ui.handlers;

import android.graphics.Bitmap;
import android.util.Log;

import listeners.ApiCallback;
import listeners.ErrorCallback;

import com.adscendmedia.sdk.ui.RewardedVideoActivity;

public final class RewardedVideoCallback implements ApiCallback, ErrorCallback {
    private final RewardedVideoActivity activity;

    public RewardedVideoCallback(RewardedVideoActivity rewardedVideoActivity) {
        this.activity = rewardedVideoActivity;
    }

    @Override
    public final void onSuccess(int i, Object obj) {
        RewardedVideoActivity rewardedVideoActivity = this.activity;
        Log.d(rewardedVideoActivity.a, "postback onSuccess()");
        rewardedVideoActivity.setResult(-1);
        rewardedVideoActivity.finish();
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        this.activity.p.setImageBitmap(bitmap);
    }

    @Override
    public final void onFailure(int i, String str) {
        Log.d(this.activity.a, "postback onFailure()");
        this.activity.finish();
    }

}
