/*
 * Handles the two navigation buttons of HispanicDescentFragment. Kind 0 passes the question index
 * to the hosting MarketResearchActivity through one call, and any other kind passes it through
 * another.
 */
package app.survey2;

import android.view.View;

import com.adscendmedia.sdk.ui.MarketResearchActivity;

public final class HispanicDescentClickListener implements View.OnClickListener {
    public final int kind;
    public final HispanicDescentFragment owner;
    public HispanicDescentClickListener(HispanicDescentFragment fragment, int kind) {
        this.kind = kind;
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        // Only listener and questionIndex are used, so the owner is held as its
        // ProfileQuestionFragment base type.
        ProfileQuestionFragment owner = this.owner;
        switch (kind) {
            case 0:
                ((MarketResearchActivity) owner.listener).l(owner.questionIndex);
                break;
            default:
                ((MarketResearchActivity) owner.listener).m(owner.questionIndex);
                break;
        }
    }
}
