/*
 * Handles two controls of SurveyListFragment. Kind 0 opens a fixed web page through an ACTION_VIEW
 * intent. Any other kind, used by the retry button, runs fetchSurveys again with the advertising
 * ID already stored.
 */
package app.survey2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class SurveyListClickListener implements View.OnClickListener {
    public final int kind;
    public final SurveyListFragment owner;
    public SurveyListClickListener(SurveyListFragment fragment, int kind) {
        this.kind = kind;
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        SurveyListFragment owner = this.owner;
        switch (kind) {
            case 0:
                owner.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("http://adscendmedia.com/publishers")));
                break;
            default:
                SurveyListFragment.fetchSurveys(owner);
                break;
        }
    }
}
