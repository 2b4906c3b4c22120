/*
 * Shows each completed offer as a toast, joining the values of its map with spaces. Kind 0 also
 * clears F, resets v and calls l(), matching OffersCallback.onOffersCompleted, while any other
 * kind only shows the toasts. onFailure logs the same message whatever the kind.
 */
package obroro.ui.handlers;

import android.util.Log;
import android.widget.Toast;

import com.adscendmedia.sdk.ui.OffersActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import offers.CompletedOffersCallback;

/**
 * Handles the offers-completed callback for {@link OffersActivity}; kind 0 also
 * resets and reloads the offers list.
 */
public final class OffersResultCallback implements CompletedOffersCallback {
    public final int kind;
    public final OffersActivity activity;

    public OffersResultCallback(OffersActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        switch (kind) {
            case 0: Log.d("ObroroMediaWrapper", "getCompletedOffers onFailure()"); break;
            default: Log.d("ObroroMediaWrapper", "getCompletedOffers onFailure()"); break;
        }
    }

    @Override
    public final void onOffersCompleted(ArrayList arrayList) {
        switch (kind) {
            case 0: {
                for (Object foo : arrayList) {
                    // Entries are removed as they are read, leaving each map empty. For example,
                    // values 50 and coins give "50 coins " with a trailing space, in the map's
                    // iteration order.
                    Iterator iterator = ((Map) foo).entrySet().iterator();
                    StringBuilder builder = new StringBuilder();
                    while (iterator.hasNext()) {
                        Map.Entry mapEntry = (Map.Entry) iterator.next();
                        builder.append(mapEntry.getValue() + " ");
                        iterator.remove();
                    }
                    Toast.makeText(activity, "Completed offer with currency: " + builder.toString(), Toast.LENGTH_SHORT).show();
                }
                // F is cleared before adapter e is told to refresh, so that refresh shows an empty
                // list before l() runs.
                OffersActivity.F.clear();
                activity.v = 0;
                activity.e.notifyDataSetChanged();
                activity.l();
                break;
            }
            default: {
                // Same toasts, but the list and the counter are left as they are.
                for (Object foo : arrayList) {
                    Iterator iterator = ((Map) foo).entrySet().iterator();
                    StringBuilder builder = new StringBuilder();
                    while (iterator.hasNext()) {
                        Map.Entry mapEntry = (Map.Entry) iterator.next();
                        builder.append(mapEntry.getValue() + " ");
                        iterator.remove();
                    }
                    Toast.makeText(activity, "Completed offer with currency: " + builder.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
