/*
 * Applies the result of an offers page request to OffersActivity's static list F and to its views.
 * A 204 ends paging by clearing f. Any other code appends the page, adds offerCount to the running
 * total v, drops the offer whose id equals r and refreshes adapter e. In every outcome n is reset
 * to false and view d is hidden, and a failure also shows a no-connection dialog.
 */
package obroro.ui.handlers;

import android.app.Dialog;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.biometric.ErrorDialogOkListener;

import app.dispatch.AlertBuilder;
import com.adscendmedia.sdk.rest.model.Data;
import com.adscendmedia.sdk.rest.model.Offer;
import com.adscendmedia.sdk.rest.response.ADProfileResponse;
import com.adscendmedia.sdk.ui.OffersActivity;
import com.dorvefen.privevo.R;

import java.util.Iterator;
import java.util.List;

import listeners.ResponseListener;

/**
 * Handles the results of loading more offers for {@link OffersActivity}.
 */
public final class OffersLoadCallback implements ResponseListener {
    public final OffersActivity activity;

    public OffersLoadCallback(OffersActivity activity) {
        this.activity = activity;
    }

    public final void onFailure() {
        OffersActivity offersA = activity;
        Log.d(offersA.a, "loadMoreOffers onFailure()");
        offersA.n = false;
        offersA.d.setVisibility(View.INVISIBLE);
        AlertBuilder builder = new AlertBuilder(offersA);
        builder.setMessage(R.string.check_internet);
        builder.setTitle(R.string.no_connection);
        builder.setPositiveButton(R.string.ok, new ErrorDialogOkListener(offersA, 4));
        Dialog dialog = builder.create();
        // The dialog is skipped while the activity is finishing, because a dialog cannot be shown
        // in a window that is going away.
        if (!offersA.isFinishing()) {
            dialog.show();
        }
    }

    public final void onOffersLoaded(int responseCode, int offerCount, List list) {
        OffersActivity offersA = activity;
        if (responseCode == 204) {
            // A 204 means no further offers; f set to false marks paging as finished.
            offersA.f = false;
            offersA.n = false;
            offersA.d.setVisibility(View.INVISIBLE);
            Log.d(offersA.a, "204 Received, Offers Complete");

        } else {
            offersA.f = true;
            // v adds up counts across pages, so pages of 25 and 10 leave it at 35; OffersCallback
            // and OffersResultCallback reset it to 0.
            offersA.v += offerCount;
            // When the survey call succeeded (t) but returned no surveys (o false), OffersCallback
            // put an empty Survey at the head of F, and that entry is removed before offers are
            // appended.
            if (offersA.t && !offersA.o) {
                if (OffersActivity.F != null && OffersActivity.F.size() > 0) {
                    OffersActivity.F.remove(0);
                }
            }
            OffersActivity.F.addAll(list);
            // Drop the first offer whose id matches the activity's stored offer id, keeping its currency count
            Iterator it = OffersActivity.F.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Data data = (Data) it.next();
                if (data instanceof Offer) {
                    Offer offer = (Offer) data;
                    if (offer.getOfferId().equalsIgnoreCase(offersA.r)) {
                        offersA.s = offer.getCurrencyCount();
                        // Removing from F during iteration is only safe because the loop breaks
                        // right away and never calls the iterator again. If r is null nothing
                        // matches, since equalsIgnoreCase returns false for null.
                        OffersActivity.F.remove(offer);
                        break;
                    }
                }
            }

            offersA.e.notifyDataSetChanged();
            offersA.n = false;
            offersA.d.setVisibility(View.INVISIBLE);
            // An empty F shows view c. When profile B has customization, the background drawable
            // of A is replaced by the configured color, and a color that cannot be parsed is only
            // logged.
            if (OffersActivity.F.size() == 0) {
                offersA.c.setVisibility(View.VISIBLE);
                ADProfileResponse profileResponse = offersA.B;
                if (profileResponse != null && profileResponse.customization != null) {
                    offersA.A.setBackgroundDrawable(null);
                    if (offersA.B.customization.offerwall_background_color != null) {
                        try {
                            offersA.A.setBackgroundColor(Color.parseColor(offersA.B.customization.offerwall_background_color));
                        } catch (IllegalArgumentException e) {
                            Log.d(offersA.a, "Invalid offerwall background color");
                        }
                    }
                }
                return;
            }
            // A list with entries hides c again.
            offersA.c.setVisibility(View.INVISIBLE);
        }
    }
}
