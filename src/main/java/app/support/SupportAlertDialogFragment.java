/*
 * Plays the same role as AlertDialogFragment on the t_2 base. onCancel forwards to an optional
 * listener. m() returns the dialog a caller assigned, or else an AlertDialog built once from the
 * fragment's context and then reused. p() only delegates to the superclass.
 */
package app.support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.t_2;
import androidx.fragment.app.FragmentManager;

import app.tracking.InstallTracker;

public class SupportAlertDialogFragment extends t_2 {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog m() {
        Dialog dialog = this.dialog;
        // Field o is cleared, and alertDialog created, only when no dialog was assigned.
        if (dialog == null) {
            this.o = false;
            if (alertDialog == null) {
                Context context = this.getContext();
                InstallTracker.requireNonNull(context);
                alertDialog = new AlertDialog.Builder(context).create();
            }
            dialog = alertDialog;
        }
        return dialog;
    }

    @Override
    public final void p(FragmentManager manager, String str) {
        super.p(manager, str);
    }
}
