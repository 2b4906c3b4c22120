package app.offerwall;

import android.content.Intent;
import android.view.View;

import com.dorvefen.privevo.FirstPlaytimeRunActivity;
import com.dorvefen.privevo.OfferwallsFragment;

import app.privevo.ui.PreferencesStore;

/**
 * A tap on an offerwall row opens its details screen. Kind 2 is a server-defined custom offer
 * (holder a CustomOfferViewHolder, icon loaded from its URL); kind 3 a built-in offerwall (holder
 * an OfferwallViewHolder, bundled icon), Playtime's after the user's consent.
 */
public final class OfferClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final OfferItem offer;

    public OfferClickListener(int kind, Object holder, OfferItem offer) {
        this.kind = kind;
        this.holder = holder;
        this.offer = offer;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                CustomOffer custom = (CustomOffer) this.offer;
                OfferwallsFragment host = (OfferwallsFragment) ((CustomOfferViewHolder) this.holder).adapter.host;
                host.showOfferDetails(custom.kind, custom.title, custom.detail, custom.imageUrl, custom.link);
                return;
            }
            default: {
                OfferwallItem item = (OfferwallItem) this.offer;
                OfferwallsFragment host = (OfferwallsFragment) ((OfferwallViewHolder) this.holder).adapter.host;
                // Playtime asks for the user's consent first; once given, its result (request 4812)
                // opens the catalog.
                if (item.kind == 4 && PreferencesStore.getInstance().getInt("privonor_accepted", 0) == 0) {
                    host.startActivityForResult(new Intent(view.getContext(), FirstPlaytimeRunActivity.class), 4812);
                    return;
                }
                host.showOfferDetailsWithIcon(item.title, item.detail, item.imageRes, item.kind);
            }
        }
    }
}
