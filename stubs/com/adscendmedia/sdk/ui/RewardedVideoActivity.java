// Stand-in for an Adscend Media SDK rewarded video screen (not served here): shows its title; no video is played.
package com.adscendmedia.sdk.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.adscendmedia.sdk.rest.model.Offer;

import app.dispatch.OptionsHost;

/** b plays the video, e counts down, f is its length in ms, p and q show the offer's images. */
public class RewardedVideoActivity extends OptionsHost {
    public final String a = "RewardedVideoActivity";
    public VideoView b;
    public TextView e;
    public int f;
    public final Handler n = new Handler(Looper.getMainLooper());
    public ImageView p;
    public ImageView q;
    public Offer C;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = Screens.page(this, "Rewarded video");
        b = new VideoView(this);
        e = new TextView(this);
        p = new ImageView(this);
        q = new ImageView(this);
        page.addView(q);
        page.addView(e);
        page.addView(p);
    }
}
