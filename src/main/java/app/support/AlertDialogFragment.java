/*
 * Supplies the dialog that a framework DialogFragment shows, and forwards cancellation to an
 * optional listener. A caller can assign dialog directly. Otherwise onCreateDialog falls back to
 * alertDialog, building an empty AlertDialog from the host activity when none was assigned.
 * onCreateDialog reads the public fields only when it is called.
 */
package app.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import app.tracking.InstallTracker;

public final class AlertDialogFragment extends DialogFragment {
    public Dialog dialog;
    public AlertDialog alertDialog;
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // With no listener set, a cancel event is dropped.
        if (cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        // setShowsDialog(false) is applied only on this fallback path, and alertDialog is built at
        // most once per instance, then reused.
        if (dialog == null) {
            this.setShowsDialog(false);
            if (alertDialog == null) {
                Activity activity = this.getActivity();
                InstallTracker.requireNonNull(activity);
                alertDialog = new AlertDialog.Builder(activity).create();
            }
            dialog = alertDialog;
        }
        return dialog;
    }

    @Override
    public final void show(FragmentManager fragmentManager, String s) {
        super.show(fragmentManager, s);
    }
}
