/*
 * Finishes an OffersFetchTask that has no offers list. Mode 0, posted for a 204, calls
 * onOffersLoaded with count, 0 and an empty list. Any other mode calls onFailure. The
 * ResponseListener field is cast to OffersLoadCallback, which holds because OffersFetchTask's
 * constructor only accepts that type. OffersFetchTask passes the HTTP code as count, so a 204
 * reply arrives as onOffersLoaded(204, 0, []).
 */
package obroro.api;

import obroro.ui.handlers.OffersLoadCallback;

import java.util.ArrayList;

import listeners.ResponseListener;

public final class OffersCallbackTask implements Runnable {
    public final int count;
    public final OffersFetchTask owner;

    // 0: no offers, otherwise: loading failed
    public final int mode;

    public OffersCallbackTask(OffersFetchTask owner, int count, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.count = count;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        OffersFetchTask owner = this.owner;
        switch (mode) {
            case 0:
                ResponseListener loadedListener = owner.listener;
                if (loadedListener != null) {
                    ((OffersLoadCallback) loadedListener).onOffersLoaded(this.count, 0, new ArrayList());
                }
                break;
            default:
                ResponseListener failedListener = owner.listener;
                if (failedListener != null) {
                    ((OffersLoadCallback) failedListener).onFailure();
                }
                break;
        }
    }
}
