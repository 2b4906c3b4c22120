/*
 * Click handler for the offer details screen whose action code picks one response: codes 0 and 4
 * to 7 and any other value call reportOffer with a reason number, 1 and 2 show information
 * dialogs, and 3 shows the fragment's prepared reportDialog.
 */
package app.home;

import android.content.Context;
import android.view.View;

import app.dispatch.AlertBuilder;
import app.privevo.ui.AlertDialogBuilder;

import com.dorvefen.privevo.R;

import theme.ThemedContext;

public final class OfferClickListener implements View.OnClickListener {
    public final int action;
    public final OfferDetailsFragment fragment;

    public OfferClickListener(OfferDetailsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // Report numbers do not follow the action codes: 0 sends 6, 4 to 7 send 1 to 4, and
            // any unlisted code sends 5.
            case 0:
                fragment.reportOffer(6);
                break;
            case 1:
                // Built from the providerLogo view's context wrapped with
                // R.style.CustomAlertDialog; AlertBuilder needs create() before show(), unlike
                // AlertDialogBuilder in case 2.
                Context context = fragment.providerLogo.getContext();
                AlertBuilder builder = new AlertBuilder(new ThemedContext(context, R.style.CustomAlertDialog));
                builder.setMessage("This offer is provided by AdGate Media.");
                builder
                        .create()
                        .show();

                break;
            case 2:
                AlertDialogBuilder dialog = new AlertDialogBuilder(fragment.getActivity());
                dialog.setMessage(fragment.getResources().getString(R.string.offer_disclaimer));
                dialog.show();
                break;
            case 3:
                fragment.reportDialog.show();
                break;
            case 4:
                fragment.reportOffer(1);
                break;
            case 5:
                fragment.reportOffer(2);
                break;
            case 6:
                fragment.reportOffer(3);
                break;
            case 7:
                fragment.reportOffer(4);
                break;
            default:
                fragment.reportOffer(5);
                break;
        }
    }
}
