/*
 * Wires the continue and back buttons of DevicesOwnFragment. Action 0 passes the fragment's
 * questionIndex to the host's l method, and every other action passes it to m.
 */
package app.survey2;

import android.view.View;

import com.adscendmedia.sdk.ui.MarketResearchActivity;

import obroro.ui.handlers.MarketResearchHost;

public final class NavigationClickListener implements View.OnClickListener {

    public final int action;
    public final DevicesOwnFragment fragment;

    public NavigationClickListener(DevicesOwnFragment mMarketResearchActivity, int action) {

        this.action = action;
        this.fragment = mMarketResearchActivity;
    }

    public void onClick(View view) {

        switch (this.action) {

            case 0:
                // Both values are read at click time, and the host is cast to
                // MarketResearchActivity, which throws ClassCastException if it is any other
                // MarketResearchHost.
                MarketResearchHost listener = this.fragment.listener;
                int current = this.fragment.questionIndex;
                ((MarketResearchActivity) listener).l(current);

                break;

            default:
                MarketResearchHost listener1 = this.fragment.listener;
                int previous = this.fragment.questionIndex;
                ((MarketResearchActivity) listener1).m(previous);

                break;
        }
    }
}
