/*
 * Builds the rows of the offers screen, choosing a layout per position and asking the activity to
 * load more when the last loaded row is drawn. Row kind comes from the static OffersActivity.F
 * list rather than from the adapter's own items, so the two lists must line up by index. Survey
 * positions become a SurveyView when the activity's o is true, or a CreateProfileView prompt when
 * z is true and o is false; every other position becomes an OfferView. Rows take styling from the
 * activity's B customization when present, and their buttons get listeners that carry the adapter
 * and the position.
 */
package obroro.ui.handlers;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import app.dispatch.CreateProfileClickListener;

import com.adscendmedia.sdk.rest.model.Data;
import com.adscendmedia.sdk.rest.model.Offer;
import com.adscendmedia.sdk.rest.model.Survey;
import com.adscendmedia.sdk.rest.response.ADProfileResponse;
import com.adscendmedia.sdk.ui.CreateProfileView;
import com.adscendmedia.sdk.ui.OfferView;
import com.adscendmedia.sdk.ui.OffersActivity;
import com.adscendmedia.sdk.ui.SurveyView;
import com.dorvefen.privevo.R;

import java.util.HashMap;
import java.util.List;

public final class OffersListAdapter extends ArrayAdapter {
    public final OffersActivity offersActivity;

    public OffersListAdapter(OffersActivity offersActivity, Context context, List<?> list) {
        super(context, 0, list);
        this.offersActivity = offersActivity;
    }

    @Override
    public final int getItemViewType(int i) {
        // Returns 0 for a Survey, 1 for anything else, and -1 when F is empty. -1 equals
        // Adapter.IGNORE_ITEM_VIEW_TYPE, so such rows are kept out of view recycling.
        if (OffersActivity.F.size() > 0) {
            return !(OffersActivity.F.get(i) instanceof Survey) ? 1 : 0;
        }
        return -1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        RelativeLayout layout;
        int itemViewType = getItemViewType(i);
        final OffersActivity offersActivity = this.offersActivity;
        // Offer rows always inflate a fresh view and ignore the recycled one.
        if (itemViewType == 1) {
            final Data data = (Data) getItem(i);
            OfferView offerView = (OfferView) LayoutInflater.from(getContext()).inflate(R.layout.obroro_offers_list_item, null);
            layout = offerView;
            final Offer offer = (Offer) data;
            ADProfileResponse aDProfileResponse = offersActivity.B;
            if (!(aDProfileResponse == null || aDProfileResponse.customization == null)) {
                offerView.setCustomColorSettings(aDProfileResponse.customization);
            }
            // The three clickable children get the same position, with actions 0, 1 and 2.
            offerView.setModel(offer);
            ((View) offerView.a).setOnClickListener(new OfferClickListener(this, i, 0));
            ((View) offerView.b).setOnClickListener(new OfferClickListener(this, i, 1));
            ((View) offerView.c).setOnClickListener(new OfferClickListener(this, i, 2));
            view = layout;
        } else if (itemViewType == 0) {
            // A survey position with o false falls to the profile branch; if z is also false, the
            // incoming view is returned unchanged, possibly null.
            if (offersActivity.o) {
                try {
                    final Data data2 = (Data) getItem(i);
                    HashMap hashMap = new HashMap();
                    // A recycled profile row cannot be reused as a survey row
                    if (view != null && view.getTag().toString().contentEquals("ProfileView")) {
                        view = null;
                    }
                    SurveyView surveyView;
                    // Any other recycled view is assumed to be a SurveyView. If that cast fails,
                    // the exception is logged below and the method returns the original recycled
                    // view.
                    if (view != null) {
                        surveyView = (SurveyView) view;
                    } else {
                        surveyView = (SurveyView) LayoutInflater.from(getContext()).inflate(R.layout.obroro_surveys_list_item, null);
                        surveyView.setTag("SurveyView");
                    }
                    final Survey survey = (Survey) data2;
                    ADProfileResponse aDProfileResponse2 = offersActivity.B;
                    if (!(aDProfileResponse2 == null || aDProfileResponse2.customization == null)) {
                        surveyView.setCustomColorSettings(aDProfileResponse2.customization);
                    }
                    surveyView.setModel(survey);
                    ((View) surveyView.d).setOnClickListener(new androidx.appcompat.widget.SurveyClickListener(2, this, survey));
                    view = surveyView;
                } catch (ClassCastException e) {
                    Log.d("surveyView:ClassCast ", "" + e);
                }
            } else {
                try {
                    if (offersActivity.z && !offersActivity.o) {
                        CreateProfileView createProfileView;
                        // A recycled view is only cast to CreateProfileView and is not restyled;
                        // only a newly inflated view gets the tag and the customization.
                        if (view == null) {
                            createProfileView = (CreateProfileView) LayoutInflater.from(getContext()).inflate(R.layout.obroro_list_item_createprofile, null);
                            layout = createProfileView;
                            layout.setTag("ProfileView");
                            ADProfileResponse aDProfileResponse3 = offersActivity.B;
                            if (!(aDProfileResponse3 == null || aDProfileResponse3.customization == null)) {
                                createProfileView.setCustomColorSettings(aDProfileResponse3.customization);
                            }
                        } else {
                            createProfileView = (CreateProfileView) view;
                            layout = createProfileView;
                        }
                        // The currency count s is refreshed on both new and recycled prompts.
                        createProfileView.setCurrencyCount(offersActivity.s);
                        ((View) createProfileView.a).setOnClickListener(new CreateProfileClickListener(this, 4));
                        view = layout;
                    }
                } catch (ClassCastException e2) {
                    Log.d("ClassCast ", "" + e2);
                }
            }
        }
        // Reaching the last loaded row triggers loading of the next page
        if (i == offersActivity.v - 1 && offersActivity.f) {
            offersActivity.k();
        }
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        // The two types, 0 and 1, match the non-negative values returned by getItemViewType.
        return 2;
    }
}
