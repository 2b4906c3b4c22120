/*
 * Submit button handler that marks the shared one-element clicked array true, dismisses the
 * dialog, then calls showCaptcha on the owner's fragment with the category, action, label and
 * value captured at construction.
 */
package app.home;

import android.view.View;

import app.privevo.ui.AlertDialogBuilder;

public final class SubmitClickListener implements View.OnClickListener {
    public final ServerResponseCallback owner;
    public final boolean[] clicked;
    public final AlertDialogBuilder dialog;
    public final String category;
    public final String action;
    public final String label;
    public final String value;

    public SubmitClickListener(ServerResponseCallback owner, boolean[] clicked, AlertDialogBuilder dialog, String category, String action, String label, String value) {
        this.owner = owner;
        this.clicked = clicked;
        this.dialog = dialog;
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        ServerResponseCallback owner = this.owner;
        owner.getClass();
        // Set before dismiss(), so code holding the same array and reacting to the dismissal
        // already reads true.
        this.clicked[0] = true;
        this.dialog.dismiss();
        owner.fragment.showCaptcha(this.category, this.action, this.label, this.value);
    }
}
