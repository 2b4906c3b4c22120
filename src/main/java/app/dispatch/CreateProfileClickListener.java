package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.adscendmedia.sdk.ui.MarketResearchActivity;

import app.survey2.ProcessAnswersFragment;
import app.survey2.ProfileQuestionFragment;
import obroro.ui.handlers.OffersListAdapter;

/**
 * Buttons of the market-research profile screens. Kind 4 is the "create profile" row of the offer
 * list and opens the profile questions; 6 and 7 go to the next question, 5, 8, 10 and 11 to the
 * previous one; 9 retries sending the answers.
 */
public final class CreateProfileClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CreateProfileClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4: {
                Context context = ((OffersListAdapter) this.target).getContext();
                context.startActivity(new Intent(context, MarketResearchActivity.class));
                return;
            }
            case 6:
            case 7: {
                ProfileQuestionFragment fragment = (ProfileQuestionFragment) this.target;
                ((MarketResearchActivity) fragment.listener).l(fragment.questionIndex);
                return;
            }
            case 9:
                ((ProcessAnswersFragment) this.target).submitAnswers();
                return;
            default: {
                ProfileQuestionFragment fragment = (ProfileQuestionFragment) this.target;
                ((MarketResearchActivity) fragment.listener).m(fragment.questionIndex);
            }
        }
    }
}
