/*
 * Shows a native ad item in the home list. bind takes the item at the given adapter position,
 * loads its icon with Glide, sets the title and description, and attaches two URL click listeners.
 * It reports an impression the first time it is bound to a given ad item. The last item is kept in
 * adLoadedItem, so rebinding the same item reports nothing. Items of any type other than 8 are
 * only logged.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.ImpressionRequest;
import app.callback.CallbackRouter;
import logging.AppLog;

import com.appsflyer.R;
import com.dorvefen.privevo.App;
import com.dorvefen.privevo.home.HomeFragment;
import com.bumptech.glide.Glide;

public final class NativeAdViewHolder extends BaseHomeViewHolder  {
    public static final int DEFAULT_STATE = 0;

    public final HomeFragment homeFragment;

    public final ImageView logoImage;
    public final TextView titleText;
    public final TextView descText;
    public final LinearLayout nativeAdClickableLayout;

    /**
     * Set to true by the first bind of an ad item; nothing in this class sets it back.
     */
    public boolean adLoaded;
    /**
     * The ad item last bound, compared by reference to decide whether to report an impression.
     */
    private SyncHandler adLoadedItem;


    public NativeAdViewHolder(HomeFragment fragment, View v) {
        super(v);
        adLoaded = false;
        homeFragment = fragment;
        view = v;

        titleText = (TextView) view.findViewById(R.id.title);
        descText = (TextView) view.findViewById(com.dorvefen.privevo.R.id.desc);
        logoImage = (ImageView) view.findViewById(com.dorvefen.privevo.R.id.imageview_logo);
        nativeAdClickableLayout = (LinearLayout) view.findViewById(com.dorvefen.privevo.R.id.linearLayout6);
    }

    @Override
    public final void bind(int position) {
        // The position must be in range of the adapter's items, and the item there must be a
        // HomeItem.
        HomeItem object = (HomeItem) homeFragment.offersAdapter.items.get(position);

        switch (object.type) {
            // 8 is the native ad item type
            case 8:
                SyncHandler adOfferwallItem = (SyncHandler) object;

                Glide.with(homeFragment).load(adOfferwallItem.iconUrl).into(logoImage);
                titleText.setText(adOfferwallItem.title);
                descText.setText(adOfferwallItem.description);

                UrlClickListener onDescriptionClick = new UrlClickListener(this, adOfferwallItem, UrlClickListener.TYPE_onNativeAdDescriptionClick);

                // The inner clickable layout opens the item's action URL, while a tap anywhere
                // else on the row opens its click URL.
                nativeAdClickableLayout.setOnClickListener(onDescriptionClick);
                view.setOnClickListener(new UrlClickListener(this, adOfferwallItem, UrlClickListener.TYPE_onNativeAdTitleClick));

                // The impression is reported once each time the holder is bound to a different
                // ad item. An empty impression URL skips the request but still sets adLoaded.
                if (adLoadedItem != adOfferwallItem) {
                    String impressionUrl = adOfferwallItem.impressionUrl;
                    if (!impressionUrl.isEmpty()) {
                        // Queued on the app's shared request queue, with CallbackRouter codes 18
                        // and 19 receiving the outcome.
                        ImpressionRequest impressionRequest = new ImpressionRequest(this, 0, impressionUrl, new CallbackRouter(18), new CallbackRouter(19), 1);
                        App.instance.getRequestQueue().add(impressionRequest);
                    }
                    adLoaded = true;
                    adLoadedItem = adOfferwallItem;
                }

                break;
            default:
                AppLog.log(1, "OFFER", "onBind should be HOME_TYPE_NATIVEAD");
                break;
        }
    }
}
