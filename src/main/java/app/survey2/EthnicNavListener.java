/*
 * Routes the three buttons of EthnicBackgroundFragment by an action code fixed at construction.
 * Code 0 (Continue) and code 1 (Previous) pass the fragment's questionIndex to the host activity,
 * and any other code opens the answer list. The list activity receives a copy of the answers, the
 * question text and the current ethnicIndex. Its result returns under request code 50 to the
 * fragment's onActivityResult.
 */
package app.survey2;

import android.content.Intent;
import android.view.View;

import com.adscendmedia.sdk.ui.AnswersListActivity;
import com.adscendmedia.sdk.ui.MarketResearchActivity;

import obroro.api.ObroroManager;
import obroro.ui.handlers.MarketResearchHost;

import java.util.ArrayList;

public final class EthnicNavListener implements View.OnClickListener {
    public final int action;
    public final EthnicBackgroundFragment fragment;

    public EthnicNavListener(EthnicBackgroundFragment ethnicFragment, int action) {
        this.action = action;
        this.fragment = ethnicFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Covers action 2 and any code other than 0 or 1.
            default: {
                Intent intent = new Intent(this.fragment.getContext(), AnswersListActivity.class);
                intent.putStringArrayListExtra("data_source", new ArrayList<String>(this.fragment.answers));
                intent.putExtra("question", this.fragment.question);
                int selectedAnswer = ObroroManager.getProfile().ethnicIndex;
                intent.putExtra("selected_answer", selectedAnswer);
                this.fragment.startActivityForResult(intent, 50);
                return;
            }
            case 1: {
                EthnicBackgroundFragment ethnicFragment = this.fragment;
                MarketResearchHost host = ethnicFragment.listener;
                int index = ethnicFragment.questionIndex;
                ((MarketResearchActivity)host).m(index);
                return;
            }
            case 0: {
                EthnicBackgroundFragment ethnicFragment = this.fragment;
                MarketResearchHost host = ethnicFragment.listener;
                int index = ethnicFragment.questionIndex;
                ((MarketResearchActivity)host).l(index);
                return;
            }
        }
    }
}
