/*
 * Reads the Google Play services advertising ID off the main thread and stores it on the owning
 * SurveyListFragment. Back on the main thread it either hands control to the hosting
 * MarketResearchActivity or starts fetchSurveys, which reads that stored ID.
 */
package app.survey2;

import android.os.AsyncTask;
import android.util.Log;

import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import obroro.api.ObroroManager;

public final class AdIdTask extends AsyncTask<Void, Void, String> {

    public final SurveyListFragment fragment;

    public AdIdTask(SurveyListFragment surveyListFragment) {
        fragment = surveyListFragment;
    }

    @Override
    protected String doInBackground(Void... params) {

        SurveyListFragment fragment = this.fragment;
        try {
            fragment.advertisingId =
                    AdvertisingIdClient
                            .getAdvertisingIdInfo(fragment.getContext())
                            .getId();
        } catch (Exception e) {
            Log.d(fragment.tag, "Could not retrieve Google Services AdID");
            // An empty ID is stored on failure rather than null, so fetchSurveys can test its
            // length and simply leave out the device parameter.
            fragment.advertisingId = "";
        }
        return fragment.advertisingId;
    }

    @Override
    protected void onPostExecute(String result) {
        SurveyListFragment fragment = this.fragment;
        // When the status is "1", in any letter case, the survey fetch is skipped entirely. The
        // activity then receives the profile's last filled view index instead.
        if (fragment.adIdStatus != null && fragment.adIdStatus.equalsIgnoreCase("1")) {
            MarketResearchActivity activity = (MarketResearchActivity) fragment.getActivity();
            activity.k(ObroroManager.getProfile().getLastFilledViewIndex(1), true);
            return;
        }
        if (isCancelled()) return;
        SurveyListFragment.fetchSurveys(fragment);
    }
}
