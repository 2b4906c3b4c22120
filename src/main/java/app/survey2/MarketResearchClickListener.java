/*
 * Click handler for RelationshipQuestionFragment's buttons, which uses mode 0 for continue and 1
 * for previous. Mode 0 passes the question index to the host activity's l, and every other mode
 * passes it to its m.
 */
package app.survey2;

import android.view.View;

import com.adscendmedia.sdk.ui.MarketResearchActivity;

public final class MarketResearchClickListener implements View.OnClickListener {
    public final int mode;
    public final RelationshipQuestionFragment fragment;

    public MarketResearchClickListener(RelationshipQuestionFragment pqf, int mode) {
        this.mode = mode;
        this.fragment = pqf;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                ((MarketResearchActivity) fragment.listener).l(fragment.questionIndex);
                break;
            }
            default: {
                ((MarketResearchActivity) fragment.listener).m(fragment.questionIndex);
                break;
            }
        }
    }
}
