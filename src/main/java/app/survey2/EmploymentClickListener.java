/*
 * Handles the three buttons of CurrentEmploymentFragment, choosing the behaviour by the action
 * code fixed at construction. Codes 0 and 1 hand the fragment's questionIndex to the host's l or m
 * method. Any other code opens AnswersListActivity with the choices, the question and the current
 * answer.
 */
package app.survey2;

import android.content.Intent;
import android.view.View;

import com.adscendmedia.sdk.ui.AnswersListActivity;
import com.adscendmedia.sdk.ui.MarketResearchActivity;

import obroro.api.ObroroManager;
import obroro.ui.handlers.MarketResearchHost;

import java.util.ArrayList;

public final class EmploymentClickListener implements View.OnClickListener {

    public final int action;
    public final CurrentEmploymentFragment fragment;

    public EmploymentClickListener(CurrentEmploymentFragment mMarketResearchActivity, int action) {

        this.action = action;
        this.fragment = mMarketResearchActivity;
    }

    public void onClick(View view) {

        switch (this.action) {

            case 0:
                // The host is stored as a MarketResearchHost but cast to MarketResearchActivity,
                // so it must actually be one, or the click throws ClassCastException.
                MarketResearchHost listener = this.fragment.listener;
                int current = this.fragment.questionIndex;
                ((MarketResearchActivity) listener).l(current);
                break;

            case 1:
                MarketResearchHost listener1 = this.fragment.listener;
                int index = this.fragment.questionIndex;
                ((MarketResearchActivity)listener1).m(index);
                break;

            default:
                Intent intent = new Intent(this.fragment.getContext(), AnswersListActivity.class);
                intent.putStringArrayListExtra("data_source", new ArrayList<>(this.fragment.answers));
                intent.putExtra("question", this.fragment.question);
                // The stored index, -1 when unanswered, goes along under selected_answer; the
                // result returns to the fragment's onActivityResult under request code 50.
                intent.putExtra("selected_answer", ObroroManager.getProfile().currentEmploymentIndex);

                this.fragment.startActivityForResult(intent, 50);
                break;
        }
    }
}
