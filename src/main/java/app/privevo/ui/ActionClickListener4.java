/*
 * Handles clicks on the offer details screen. The action code chosen at construction decides what
 * happens, and each instance reads or calls into the shared owner fragment. Codes 0 to 6 request
 * the offer, show the disclaimer, open the report dialog or send a fixed report reason. Any other
 * code reveals a free-text reason field and its send button.
 */
package app.privevo.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorvefen.privevo.R;

import app.dispatch.AlertBuilder;

public final class ActionClickListener4 implements View.OnClickListener {

    public final int action;
    public final OfferwallDetailsFragment owner;

    public ActionClickListener4(OfferwallDetailsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Each case ends in break, so one action runs per click.
        switch (action) {
            case 0: {
                // owner.offerwall must hold an AlertBuilder or the cast throws ClassCastException.
                // The offer is passed to requestOffer whatever its status.
                AlertBuilder offer = (AlertBuilder) owner.offerwall;
                if (offer.status == 0) owner.requestOffer(offer);
                else {
                    owner.requestOffer(offer);
                }
            }
            break;
            case 1: {
                int code = OfferwallDetailsFragment.DEFAULT_VALUE;
                AlertDialogBuilder builder = new AlertDialogBuilder(owner.getActivity());
                builder.setMessage(owner.getResources().getString(R.string.offerwall_disclaimer));
                builder.show();
            }
            break;
            case 2: {
                owner.reportDialog.show();
            }
            break;
            // Codes 3 to 6 map to report reasons one lower: action 3 sends reason 2 and action 6
            // sends reason 5, each with empty text.
            case 3: {
                int code = OfferwallDetailsFragment.DEFAULT_VALUE;
                owner.sendReport(2, "");
            }
            break;
            case 4: {
                int code = OfferwallDetailsFragment.DEFAULT_VALUE;
                owner.sendReport(3, "");
            }
            break;
            case 5: {
                int code = OfferwallDetailsFragment.DEFAULT_VALUE;
                owner.sendReport(4, "");
            }
            break;
            case 6: {
                int code = OfferwallDetailsFragment.DEFAULT_VALUE;
                owner.sendReport(5, "");
            }
            break;
            default: {
                int code = OfferwallDetailsFragment.DEFAULT_VALUE;
                owner.getClass();
                // Both views are looked up inside the clicked view, not the fragment. The view
                // wired to the default code must therefore contain editTextReason and
                // otherreason_send_button; otherwise findViewById returns null and setVisibility
                // throws.
                EditText editTextReasonView = view.findViewById(R.id.editTextReason);
                editTextReasonView.setVisibility(View.VISIBLE);
                LinearLayout sendButton = view.findViewById(R.id.otherreason_send_button);
                sendButton.setVisibility(View.VISIBLE);
                // The send button's handler gets the EditText itself, so it can read whatever the
                // user typed when pressed.
                sendButton.setOnClickListener(new ClickHandler(5, owner, editTextReasonView));
            }
        }
    }
}
