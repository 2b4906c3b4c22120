/*
 * Handles clicks for a withdrawal dialog, and both modes dismiss the dialog first. Mode 0 then
 * resends the owner's stored withdrawal with the flag forced to false and a retry count of 0. Any
 * other mode takes the fragment back to the withdraw form.
 */
package app.api;

import android.view.View;

import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.WithdrawalInfo;

public final class ModeClickListener implements View.OnClickListener {
    public final int mode;
    public final AlertDialogBuilder dialog;
    public final WithdrawResponseHandler owner;

    public ModeClickListener(WithdrawResponseHandler owner, AlertDialogBuilder dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        AlertDialogBuilder dialog = this.dialog;
        WithdrawResponseHandler owner = this.owner;
        if (mode == 0) {
            dialog.dismiss();
            WithdrawResponseHandler withdrawHandler = owner;
            // Coin, id, amount, ss and speed are read from the owner at click time, not captured
            // when the listener was built.
            WithdrawalInfo coin = withdrawHandler.coin;
            int coinId = withdrawHandler.coinId;
            long amount = withdrawHandler.amount;
            int ss = withdrawHandler.ss;
            int speed = withdrawHandler.speed;
            withdrawHandler.sendWithdraw(coin, coinId, amount, false, ss, speed, 0);
            return;
        }
        dialog.dismiss();
        owner.fragment.showWithdrawForm();
    }
}
