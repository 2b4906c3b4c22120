/*
 * Click handler for PetSurveyFragment's navigation buttons: action 0 passes the fragment's
 * questionIndex to l, and every other action code passes it to m. Both casts need the fragment's
 * listener to be a MarketResearchActivity.
 */
package app.survey2;

import android.view.View;

import com.adscendmedia.sdk.ui.MarketResearchActivity;

public final class NavClickListener implements View.OnClickListener {

    public final PetSurveyFragment host;
    public final int action;

    public NavClickListener(PetSurveyFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // continue
                ((MarketResearchActivity) host.listener).l(host.questionIndex);
                break;
            default:
                // previous
                ((MarketResearchActivity) host.listener).m(host.questionIndex);
                break;
        }
    }
}
