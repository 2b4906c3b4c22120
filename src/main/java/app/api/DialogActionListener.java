package app.api;

import android.view.View;

import app.privevo.ui.AlertDialogBuilder;

/** "BACK" on the withdraw warning: closes the dialog; its dismiss listener does the rest. */
public final class DialogActionListener implements View.OnClickListener {
    public final WithdrawResponseHandler handler;
    public final AlertDialogBuilder dialog;

    public DialogActionListener(WithdrawResponseHandler handler, AlertDialogBuilder dialog, int kind) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
