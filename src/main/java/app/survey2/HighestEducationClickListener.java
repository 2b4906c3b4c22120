/*
 * Handles the three buttons of HighestEducationFragment by kind. Kinds 0 and 1 pass the question
 * index to the hosting MarketResearchActivity. Any other kind opens AnswersListActivity with the
 * answer list, the question text and the current highestEducationIndex.
 */
package app.survey2;

import android.content.Intent;
import android.view.View;

import com.adscendmedia.sdk.ui.AnswersListActivity;
import com.adscendmedia.sdk.ui.MarketResearchActivity;

import obroro.api.ObroroManager;

import java.util.ArrayList;

public final class HighestEducationClickListener implements View.OnClickListener {
    public final int kind;
    public final HighestEducationFragment owner;
    public HighestEducationClickListener(HighestEducationFragment fragment, int kind) {
        this.kind = kind;
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        HighestEducationFragment owner = this.owner;
        switch (kind) {
            case 0:
                ((MarketResearchActivity) owner.listener).l(owner.questionIndex);
                break;
            case 1:
                ((MarketResearchActivity) owner.listener).m(owner.questionIndex);
                break;
            default:
                Intent intent = new Intent(owner.getContext(), AnswersListActivity.class);
                intent.putStringArrayListExtra("data_source", new ArrayList(owner.answers));
                intent.putExtra("question", owner.question);
                intent.putExtra("selected_answer", ObroroManager.getProfile().highestEducationIndex);
                // Request code 50 is the one HighestEducationFragment.onActivityResult matches to
                // read back the chosen index. The value -1 is passed when nothing has been picked
                // yet.
                owner.startActivityForResult(intent, 50);
                break;
        }
    }
}
