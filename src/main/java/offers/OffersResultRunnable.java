package offers;

import java.util.ArrayList;

import listeners.ResponseListener;
import obroro.api.OffersFetchTask;
import obroro.ui.handlers.OffersLoadCallback;

/**
 * Delivers a page of offers (kind 1, the only kind) on the handler's thread; size is the number
 * received, video offers included. A null listener drops it.
 */
public final class OffersResultRunnable implements Runnable {
    public final OffersFetchTask task;
    public final int responseCode;
    public final ArrayList offers;
    public final int size;
    public final int kind;

    public OffersResultRunnable(OffersFetchTask task, int responseCode, ArrayList offers, int size, int kind) {
        this.task = task;
        this.responseCode = responseCode;
        this.offers = offers;
        this.size = size;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ResponseListener listener = task.listener;
        if (listener != null) {
            ((OffersLoadCallback) listener).onOffersLoaded(responseCode, size, offers);
        }
    }
}
