// Stand-in for an Adscend Media SDK rewarded video player screen (not served here): shows its title; no video is played.
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.adscendmedia.sdk.rest.model.Offer;

import app.dispatch.OptionsHost;

/** v is the offer being played (set before start), b the player, e the countdown. */
public class RewardedVideoPlayActivity extends OptionsHost {
    public static Offer v;
    public final String a = "RewardedVideoPlayActivity";
    public VideoView b;
    public TextView e;
    public int f;
    public final Handler n = new Handler(Looper.getMainLooper());

    public static Intent a(Context context, String profileId, String userId, String adId) {
        Intent intent = new Intent(context, RewardedVideoPlayActivity.class);
        intent.putExtra("profile_id", profileId);
        intent.putExtra("user_id", userId);
        intent.putExtra("ad_id", adId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = Screens.page(this, "Rewarded video");
        b = new VideoView(this);
        e = new TextView(this);
        page.addView(e);
    }

    /** Ends playback with an error message. */
    public void b(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }
}
