package app.offerwall;

import android.app.Activity;
import android.view.View;

import app.cpx.CpxResearchClient;
import app.privevo.ui.OfferwallManager;

/**
 * A tap on a CPX survey card of the home screen (kind 7): opens the CPX Research survey list.
 */
public final class OfferwallClickHandler implements View.OnClickListener {
    public final CpxResearchClient research;
    public final Activity activity;

    public OfferwallClickHandler(int kind, CpxResearchClient research, Activity activity) {
        this.research = research;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OfferwallManager manager = new OfferwallManager(activity);
        manager.setCpxResearch(research);
        manager.openCpxResearchOfferwall();
    }
}
