/*
 * Binds the two ad cards of the offerwall list. View type 1 is the rewarded video card, and every
 * other type is the native ad card. The constructor resolves each card's child views once. bind
 * then takes the matching item from the fragment's adapter list, checks its offer type and sets
 * the click listener and background. fetchAds sends a server request, and loadNativeAd queues a
 * native ad request on the app's request queue. Both hand this holder to their callbacks, which
 * can then call back into it, for example to run showRewardedVideo.
 */
package app.offerwall;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvefen.privevo.App;
import com.dorvefen.privevo.OfferwallsFragment;
import com.dorvefen.privevo.R;

import app.api.ApiRequest;
import app.base.BaseViewHolder;
import app.home.EmptyClickListener;
import app.ui.CallbackRouter;
import app.privevo.ui.NativeAdRequest;
import app.privevo.ui.ServerResponseHandler;
import logging.AppLog;

public final class AdViewHolder extends BaseViewHolder {

    /**
     * Fixed at construction, and it decides which view ids fill logoOrProgress, countText and
     * descText.
     */
    public final int viewType;
    public final OfferwallsFragment fragment;
    public final View logoOrProgress;
    public final TextView countText;
    public final TextView descText;

    /**
     * Set only for view types other than 1, so it stays null on the rewarded video card.
     */
    public Object container = null;

    /** The countdown until the next rewarded video (a CountDownTimer). */
    public Object timer = null;

    public AdViewHolder(OfferwallsFragment fragment,
                        @NonNull View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        this.fragment = fragment;
        this.view = itemView;

        // On this card logoOrProgress holds a progress bar rather than a logo. showRewardedVideo
        // later hides it.
        if (viewType == 1) { // rewarded video card
            descText = itemView.findViewById(R.id.textview_desc);
            countText = view.findViewById(R.id.rewarded_video_count);
            logoOrProgress = view.findViewById(R.id.progressBar0);
        } else {
            logoOrProgress = view.findViewById(R.id.imageview_logo);
            descText = view.findViewById(R.id.textview_desc);
            countText = view.findViewById(R.id.textview_desc2);
            this.container = this.view.findViewById(R.id.linearLayout6);
        }
    }

    @Override
    public final void bind(int adapterPosition) {
        switch (viewType) {
            // Covers every view type except 0, including 1. Holder view type 1 pairs with offer
            // type 1 (RewardedVideoOffer).
            default: {
                OfferItem offer = (OfferItem) fragment.adapter.items.get(adapterPosition);

                // Checking the type first keeps the cast below from throwing ClassCastException.
                // On a mismatch the method logs and returns without touching the view.
                if (offer.type != 1) {
                    // should be RewardedVideoOffer view holder
                    AppLog.log(1, "OFFER", "onBind should be OFFERWALL_TYPE_REWARDING_ADS");
                    return;
                }

                RewardedVideoOffer video = (RewardedVideoOffer) offer;

                view.setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(this, 24));
                fragment.setButtonBackground(Color.parseColor("#FF334261"), view);
            }
            break;
            // Holder view type 0 pairs with offer type 2 (NativeAdOffer), so the two numbering
            // schemes differ here.
            case 0: {
                OfferItem offer = (OfferItem) fragment.adapter.items.get(adapterPosition);

                if (offer.type != 2) {
                    // should be NativeAdOffer view holder
                    AppLog.log(1, "OFFER", "onBind should be OFFERWALL_TYPE_NATIVE_AD");
                    return;
                }

                NativeAdOffer adOffer = (NativeAdOffer) offer;

                view.setOnClickListener(new EmptyClickListener(1));
                fragment.setButtonBackground(Color.parseColor("#FF334261"), view);
            }
            break;
        }

    }

    public final void fetchAds() {
        // The response goes to a ServerResponseHandler that holds this holder, and execute(0)
        // sends the request.
        ApiRequest request = new ApiRequest("/getdata", "data=servead", 42, new ServerResponseHandler(this, 22), 0);
        request.execute(0);
    }

    /**
     * getResources goes through the fragment, so the fragment must still be attached when this
     * runs.
     */
    public final void showRewardedVideo() {
        int color = fragment.getResources().getColor(R.color.white);
        descText.setTextColor(color);
        descText.setText("Rewarded Video");
        logoOrProgress.setVisibility(View.GONE);
        countText.setVisibility(View.VISIBLE);
    }

    public static final int unusedFlag = 0;

    public final void loadNativeAd(String zoneId) {
        // A one-element array passed to both the KindCallback and the request, so they share one
        // mutable int slot that a plain local could not give them.
        final int[] ints = new int[1];

        // The zone id is appended as the z query parameter after passing through d_2.l.
        String url = AppLog.concat("https://request-global.czilladx.com/serve/native-app.php?z=", com.bumptech.glide.d_2.l(zoneId));

        NativeAdRequest request = new NativeAdRequest(this, url,
                new androidx.fragment.app.KindCallback(18, this, ints),
                new CallbackRouter(this, 14),
                ints, 2);
        // Nothing is fetched until the request is queued on the app-wide queue. Its results come
        // back through the callbacks built above.
        App.instance.getRequestQueue().add(request);
    }
}
