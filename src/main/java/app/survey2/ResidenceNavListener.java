/*
 * Handles the residence screen's navigation buttons. Action 0 (Continue) passes the fragment's
 * questionIndex to the host's l method, and any other action, such as 1 for Previous, passes it to
 * m. In both cases the host is cast to MarketResearchActivity.
 */
package app.survey2;

import android.view.View;

import com.adscendmedia.sdk.ui.MarketResearchActivity;

import obroro.ui.handlers.MarketResearchHost;

public final class ResidenceNavListener implements View.OnClickListener {
    public final int action;
    public final ResidenceFragment fragment;

    public ResidenceNavListener(ResidenceFragment residenceFragment, int action) {
        this.action = action;
        this.fragment = residenceFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ResidenceFragment residenceFragment = this.fragment;
                MarketResearchHost host = residenceFragment.listener;
                int index = residenceFragment.questionIndex;
                ((MarketResearchActivity)host).l(index);
                return;
            }
            // There is no third case here, so any code other than 0 lands in this branch.
            default: {
                ResidenceFragment residenceFragment = this.fragment;
                MarketResearchHost host = residenceFragment.listener;
                int index = residenceFragment.questionIndex;
                ((MarketResearchActivity)host).m(index);
                return;
            }
        }
    }
}
