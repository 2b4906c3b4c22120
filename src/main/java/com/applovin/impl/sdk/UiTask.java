package com.applovin.impl.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorvefen.privevo.chat.ChatFragment;
import com.dorvefen.privevo.home.HomeFragment;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;

import app.account.NanoSwapState;
import app.account.UsernameSettingsFragment;
import app.ads.NativeAd;
import app.api.ServerApi;
import app.leaderboard.LeaderboardExtraFragment;
import app.offerwall.AdViewHolder;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.ServerResponseHandler;

/**
 * Runnables posted by the app, most of them to the main thread; {@code kind} selects the work,
 * {@code owner} is the owner and {@code value} the value it works with.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public UiTask(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 17: {
                // Second half of expanding the description panel: once laid out, it slides down
                // from above its own top edge into place.
                LinearLayout layout = (LinearLayout) value;
                Animation animation = new TranslateAnimation(0.0F, 0.0F, -layout.getHeight(), 0.0F);
                animation.setDuration(500L);
                layout.setVisibility(View.VISIBLE);
                layout.startAnimation(animation);
                return;
            }
            case 19: {
                // "gotoend": the list is replaced by the newest page and shown from its end.
                ChatFragment fragment = (ChatFragment) owner;
                ArrayList messages = (ArrayList) value;
                fragment.showMessages();
                fragment.adapter.items.clear();
                fragment.adapter.items.addAll(messages);
                fragment.adapter.notifyDataSetChanged();
                if (!fragment.adapter.items.isEmpty()) {
                    fragment.messagesView.i0(fragment.adapter.items.size() - 1);
                }
                fragment.firstLoad = true;
                fragment.autoScrollEnabled = true;
                fragment.hasScrolled = true;
                fragment.hasPendingLoad = true;
                fragment.newMsgsCountView.setVisibility(View.GONE);
                fragment.newestMsgsButton.setVisibility(View.GONE);
                return;
            }
            case 20: {
                ChatFragment fragment = (ChatFragment) owner;
                if (fragment.getContext() != null) {
                    Toast.makeText(fragment.getContext(), (String) value, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 22: {
                // Runs on a background thread: the advertising id replaces {GAID} before the link
                // opens.
                HomeFragment fragment = (HomeFragment) owner;
                String click = (String) value;
                Activity activity = fragment.getActivity();
                if (activity == null) {
                    return;
                }
                try {
                    String gaid = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext()).getId();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(click.replace("{GAID}", gaid == null ? "" : gaid)));
                    activity.runOnUiThread(new UiTask(21, activity, intent));
                } catch (Exception e) {
                    ServerApi.sendErrorReport("handleOfferAction GAID " + e.getMessage());
                    activity.runOnUiThread(new UiTask(21, activity, new Intent(Intent.ACTION_VIEW, Uri.parse(click.replace("{GAID}", "")))));
                }
                return;
            }
            case 21:
                ((Activity) owner).startActivity((Intent) value);
                return;
            case 23: {
                LeaderboardExtraFragment fragment = (LeaderboardExtraFragment) ((ServerResponseHandler) owner).target;
                fragment.descriptionView.setText((String) value);
                fragment.progressBar.setVisibility(View.GONE);
                fragment.mainLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 26: {
                AdViewHolder holder = (AdViewHolder) ((ServerResponseHandler) owner).target;
                NativeAd ad = (NativeAd) value;
                holder.descText.setText(ad.title);
                holder.countText.setText(ad.descriptionShort);
                Glide.with(holder.fragment).load(ad.thumbnail).into((ImageView) holder.logoOrProgress);
                holder.view.setOnClickListener(new OpenLink(holder, ad.url));
                ad.scheduleRequest();
                return;
            }
            case 28: {
                NanoSwapState state = (NanoSwapState) ((ServerResponseHandler) owner).target;
                AlertDialogBuilder builder = new AlertDialogBuilder(state.getActivity());
                builder.setMessage((String) value);
                builder.show();
                state.contentView.setVisibility(View.VISIBLE);
                state.progressView.setVisibility(View.GONE);
                return;
            }
            default: {
                UsernameSettingsFragment fragment = (UsernameSettingsFragment) ((ServerResponseHandler) owner).target;
                AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getActivity());
                builder.setMessage((String) value);
                builder.show();
            }
        }
    }

    /** Opens the native ad's link from its row. */
    private static final class OpenLink implements View.OnClickListener {
        private final AdViewHolder holder;
        private final String url;

        OpenLink(AdViewHolder holder, String url) {
            this.holder = holder;
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            holder.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
