/*
 * Handles clicks for the pre-tax income question, using the mode fixed at construction. Mode 0
 * passes the fragment's question index to the host activity's l, and mode 1 passes it to its m.
 * Any other mode opens AnswersListActivity with the answers, the question and the stored choice.
 */
package app.survey2;

import android.content.Intent;
import android.view.View;

import com.adscendmedia.sdk.ui.AnswersListActivity;
import com.adscendmedia.sdk.ui.MarketResearchActivity;

import java.util.ArrayList;

import obroro.api.ObroroManager;

public final class AnswersClickListener implements View.OnClickListener {
    public final PreTaxIncomeFragment fragment;
    public final int mode;

    public AnswersClickListener(PreTaxIncomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Modes 0 and 1 cast the fragment's listener to MarketResearchActivity, so a host of
        // another type throws ClassCastException on click.
        switch (mode) {
            case 0: {
                ((MarketResearchActivity) fragment.listener).l(fragment.questionIndex);
                break;
            }
            case 1: {
                ((MarketResearchActivity) fragment.listener).m(fragment.questionIndex);
                break;
            }
            default: {
                Intent list = new Intent(fragment.getContext(), AnswersListActivity.class);
                // The answers are copied into a new ArrayList because putStringArrayListExtra
                // takes only that type.
                list.putStringArrayListExtra("data_source", new ArrayList<>(fragment.answers));
                list.putExtra("question", fragment.question);
                list.putExtra("selected_answer", ObroroManager.getProfile().preTaxIndex);
                // The preselected answer comes from the stored profile's preTaxIndex; request code
                // 50 marks this launch's result.
                fragment.startActivityForResult(list, 50);
            }
        }

    }
}
