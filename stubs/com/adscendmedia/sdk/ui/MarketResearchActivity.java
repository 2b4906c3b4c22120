// Stand-in for an Adscend Media SDK market research profile screen (not served here): shows its title and the question it is at.
package com.adscendmedia.sdk.ui;

import android.os.Bundle;
import android.widget.TextView;

import app.dispatch.OptionsHost;
import obroro.ui.handlers.MarketResearchHost;
import obroro.ui.handlers.SurveyListInteractionListener;

public class MarketResearchActivity extends OptionsHost implements MarketResearchHost, SurveyListInteractionListener {
    private TextView step;
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        step = new TextView(this);
        Screens.page(this, "Profile survey").addView(step);
        k(0, false);
    }

    /** Shows question index. */
    public void k(int index, boolean animate) {
        current = Math.max(0, index);
        if (step != null) {
            step.setText("Question " + (current + 1));
        }
    }

    /** Question index was answered: on to the next one. */
    public void l(int index) {
        k(index + 1, true);
    }

    /** Back from question index to the one before. */
    public void m(int index) {
        if (index <= 0) {
            finish();
            return;
        }
        k(index - 1, true);
    }
}
