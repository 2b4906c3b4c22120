/*
 * Receives two kinds of results for OffersActivity. Survey results, or a 404 when no profile
 * exists, arrive through onSuccess and onFailure. Completed offers arrive through
 * onOffersCompleted. Surveys are added to the static list F ahead of later offer pages, and each
 * path hands control back to the activity by calling k() or l().
 */
package obroro.ui.handlers;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.adscendmedia.sdk.rest.model.Survey;
import com.adscendmedia.sdk.ui.OffersActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import listeners.ApiCallback;
import offers.CompletedOffersCallback;

/**
 * Handles the surveys and completed-offers callbacks for {@link OffersActivity}.
 */
public final class OffersCallback implements CompletedOffersCallback, ApiCallback {
    public final OffersActivity activity;

    public OffersCallback(OffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int responseCode, Object obj) {
        OffersActivity offersActivity = activity;
        // A 404 clears the flags o and t. An empty Survey is added to F only when z is set, which
        // ProfileFetchCallback does when the profile reports isProfileSurveys.
        if (responseCode == 404) {
            Log.d(offersActivity.a, "user profile doesn't exists");
            offersActivity.o = false;
            offersActivity.t = false;
            offersActivity.d.setVisibility(View.INVISIBLE);
            Survey dummySurvey = new Survey();
            if (offersActivity.z) {
                OffersActivity.F.add(dummySurvey);
            }
        } else {
            // t marks that the survey call succeeded; OffersLoadCallback checks t and o to decide
            // whether to drop the first entry of F.
            offersActivity.t = true;
            offersActivity.d.setVisibility(View.INVISIBLE);
            List surveys = (List) obj;
            // o is true only when at least one survey came back; with none, an empty Survey goes
            // into F instead.
            if (surveys.size() > 0) {
                offersActivity.o = true;
            } else {
                Survey dummySurvey2 = new Survey();
                OffersActivity.F.add(dummySurvey2);
            }
            // At most two surveys move into F, taken from the front of the received list, which is
            // changed in place. For example, five surveys leave three in obj and add two to F.
            if (surveys.size() > 0) {
                OffersActivity.F.add(surveys.remove(0));
            }
            if (surveys.size() > 0) {
                OffersActivity.F.add(surveys.remove(0));
            }
        }
        offersActivity.k();
    }

    @Override
    public final void onFailure() {
        Log.d("ObroroMediaWrapper", "getCompletedOffers onFailure()");
    }

    @Override
    public final void onFailure(int responseCode, String str) {
        OffersActivity offersActivity = activity;
        offersActivity.d.setVisibility(View.INVISIBLE);
        offersActivity.k();
    }

    @Override
    public final void onOffersCompleted(ArrayList offers) {
        // The values of each map are joined with spaces into one toast. The iterator removes
        // entries as it reads them, so every map is empty afterwards.
        for (Object foo : offers) {
            Map map = (Map) foo;
            Iterator iterator = map.entrySet().iterator();
            StringBuilder builder = new StringBuilder();
            while (iterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iterator.next();
                builder.append(mapEntry.getValue() + " ");
                iterator.remove();
            }
            Toast.makeText(activity, "Completed offer with currency: " + builder.toString(), Toast.LENGTH_SHORT).show();
        }
        // The offer counter v and the list F are then reset and l() is called, as in
        // OffersResultCallback kind 0.
        activity.v = 0;
        OffersActivity.F.clear();
        activity.e.notifyDataSetChanged();
        activity.l();
    }
}
