/*
 * Opens an ad item's link in another app: the description type starts a view intent for the item's
 * action URL, and any other type uses its click URL. The activity is started from the holder's
 * fragment.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class UrlClickListener implements View.OnClickListener {
    static final int TYPE_onNativeAdDescriptionClick = 0;
    static final int TYPE_onNativeAdTitleClick = 1;


    public final int type;
    public final NativeAdViewHolder holder;
    public final SyncHandler offer;

    public UrlClickListener(NativeAdViewHolder parent, SyncHandler data, int type) {
        this.type = type;
        holder = parent;
        offer = data;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case TYPE_onNativeAdDescriptionClick:
                Intent descriptionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(offer.actionUrl));
                // If no installed app can handle the URL, startActivity throws
                // ActivityNotFoundException.
                holder.homeFragment.startActivity(descriptionIntent);
                break;
            default:
                Intent titleIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(offer.clickUrl));
                holder.homeFragment.startActivity(titleIntent);
                break;
        }
    }
}
