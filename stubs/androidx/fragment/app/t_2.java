// Stand-in for AndroidX DialogFragment (renamed): m() = onCreateDialog, p(manager, tag) = show,
// o = showsDialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class t_2 extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public boolean o = true;
    private Dialog dialog;

    public Dialog m() {
        return new Dialog(requireContext());
    }

    public void p(FragmentManager manager, String tag) {
        new BackStackRecord(manager).add(this, tag).commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog == null && o) {
            dialog = m();
            // m() may turn showing off (o = false); the dialog is then not shown.
            if (!o) dialog = null;
            if (dialog != null) {
                dialog.setOnCancelListener(this);
                dialog.setOnDismissListener(this);
            }
        }
        if (dialog != null) dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) dialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Dialog shown = dialog;
        dialog = null;
        if (shown != null) shown.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    /** A dialog closed by the user removes its fragment. */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog != null && isAdded()) new BackStackRecord(manager).h(this).commit();
    }
}
