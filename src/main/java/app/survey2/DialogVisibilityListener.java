/*
 * Dialog button handler that, for action 1, hides the host SupportFragment's support container and
 * shows its offer-history container. Any other action code leaves the views unchanged, and the
 * clicked button index is ignored.
 */
package app.survey2;

import android.content.DialogInterface;
import android.view.View;

public final class DialogVisibilityListener implements DialogInterface.OnClickListener {

    public final SupportFragment host;
    public final int action;

    public DialogVisibilityListener(SupportFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 1:
                this.host.supportContainer.setVisibility(View.GONE);
                this.host.offerHistoryContainer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
