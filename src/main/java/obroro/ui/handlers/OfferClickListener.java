/*
 * Handles clicks on offers list rows, with kind choosing between opening an offer, starting its
 * rewarded video and removing the row. Every branch does nothing while the activity's n is true,
 * and OffersLoadCallback sets n back to false when a load ends or fails. The request codes 2, 3
 * and 4 passed to startActivityForResult tell the activity which kind of screen returned. Offers
 * reach RewardedVideoPlayActivity through its static field v and not through the intent.
 */
package obroro.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.adscendmedia.sdk.rest.model.Data;
import com.adscendmedia.sdk.rest.model.Offer;
import com.adscendmedia.sdk.ui.OffersActivity;
import com.adscendmedia.sdk.ui.RewardedVideoPlayActivity;

import obroro.api.ObroroManager;
import app.callbacks.MultiCallback;
import app.dispatch.TaggedCallbackHandler;
import network.ImageLoader;

/**
 * Click listeners for {@link OffersListAdapter} offer rows.
 */
public final class OfferClickListener implements View.OnClickListener {
    public final int kind;
    public final OffersListAdapter adapter;
    public final int position;

    /** Creates a listener with the given dispatch {@code kind}. */
    public OfferClickListener(OffersListAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: // Opens the offer's app, its rewarded video or its click URL
                if (!adapter.offersActivity.n) {
                    try {
                        Offer clickedOffer = (Offer) (Data) adapter.getItem(position);
                        OffersActivity parent = adapter.offersActivity;
                        // When the activity's q equals this offer's id (ignoring case) and the
                        // offer has a rewarded video, the video's app_click_url opens in a VIEW
                        // intent with request code 4 instead of the player.
                        if (clickedOffer != null && clickedOffer.getRewardedVideo() != null && parent.q != null && parent.q.equalsIgnoreCase(clickedOffer.getOfferId())) {
                            parent.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse(clickedOffer.getRewardedVideo().app_click_url)), 4);

                        } else if (clickedOffer != null && clickedOffer.getRewardedVideo() != null && !clickedOffer.is_watch) {
                            if (clickedOffer.clickURL != null) {
                                ImageLoader.getInstance().requestUrl(clickedOffer.clickURL, new MultiCallback(this, 17));
                            }
                            Intent buildIntent = RewardedVideoPlayActivity.a(parent, ObroroManager.profileId, ObroroManager.userId, ObroroManager.adId);
                            RewardedVideoPlayActivity.v = clickedOffer;
                            parent.startActivityForResult(buildIntent, 3);

                        } else {
                            // Any other offer opens its click URL with request code 2. A null
                            // offer or a null URL throws here and ends in the catch below, which
                            // only logs.
                            parent.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse(clickedOffer.clickURL)), 2);
                        }
                        return;
                    } catch (Exception e5) {
                        Log.e("OffersActivity", e5.getMessage());
                        return;
                    }
                }
                return;
            case 1:
                if (!adapter.offersActivity.n) {
                    // This kind always goes to the video player, whatever is_watch holds, after
                    // requesting the click URL when one is present.
                    Offer clickedOffer2 = (Offer) (Data) adapter.getItem(position);
                    OffersActivity offersActivity2 = adapter.offersActivity;
                    if (clickedOffer2 != null && clickedOffer2.clickURL != null) {
                        Log.d(offersActivity2.a, "click url: " + clickedOffer2.clickURL);
                        ImageLoader.getInstance().requestUrl(clickedOffer2.clickURL, new TaggedCallbackHandler(this, 22));
                    }
                    Intent buildIntent2 = RewardedVideoPlayActivity.a(offersActivity2, ObroroManager.profileId, ObroroManager.userId, ObroroManager.adId);
                    RewardedVideoPlayActivity.v = clickedOffer2;
                    offersActivity2.startActivityForResult(buildIntent2, 3);
                    return;
                }
                return;
            default:
                if (!adapter.offersActivity.n) {
                    // Removes the row at the fixed position from the static list F and gives the
                    // activity a new OffersListAdapter over F, then refreshes the adapter this
                    // listener holds.
                    OffersActivity.F.remove(position);
                    adapter.offersActivity.e = new OffersListAdapter(adapter.offersActivity, adapter.getContext(), OffersActivity.F);
                    adapter.notifyDataSetChanged();
                }
                return;
        }
    }
}
