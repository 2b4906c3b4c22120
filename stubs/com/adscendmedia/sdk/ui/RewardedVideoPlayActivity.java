// Stand-in for an Adscend Media SDK rewarded video player screen (not served here): offer v's video "plays" at
// once (no video is shown); at its end the player posts back to the wall's server and shows its end card, a link
// to the video's app and a close button that names the offer to the wall.
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.adscendmedia.sdk.rest.model.Offer;

import app.callbacks.MultiCallback;
import app.dispatch.OptionsHost;
import network.ImageLoader;
import obroro.ui.handlers.DispatchRunnable;
import obroro.ui.handlers.RewardedVideoPlayClickListener;

/** v is the offer being played (set before start), b the player, e the countdown, f the video's length in ms. */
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
        TextView app = new TextView(this);
        app.setText("Get the app");
        app.setOnClickListener(new RewardedVideoPlayClickListener(this, 0));
        page.addView(app);
        TextView close = new TextView(this);
        close.setText("Close");
        close.setOnClickListener(new RewardedVideoPlayClickListener(this, 1));
        page.addView(close);
        // The video has no length here: the countdown shows 0 and the video has ended.
        n.post(new DispatchRunnable(this, 1));
        Intent intent = getIntent();
        String postback = new Uri.Builder().scheme("https").authority("adscendmedia.com").appendPath("adwall").appendPath("api")
                .appendPath("publisher").appendPath(intent.getStringExtra("profile_id")).appendPath("profile").appendPath(intent.getStringExtra("user_id"))
                .appendPath("user").appendPath(intent.getStringExtra("ad_id")).appendPath("postback.json")
                .appendQueryParameter("offer_id", v.getOfferId()).build().toString();
        ImageLoader.getInstance().requestUrl(postback, new MultiCallback(this, 18));
    }

    /** Ends playback with an error message. */
    public void b(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }
}
