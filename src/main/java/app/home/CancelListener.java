/*
 * Closes the host activity when the dialog this is attached to is cancelled, so cancelling leaves
 * the screen instead of only closing the dialog.
 */
package app.home;

import android.content.DialogInterface;

import com.dorvefen.privevo.home.HomeFragment;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final HomeFragment fragment;

    public CancelListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = HomeFragment.DEFAULT_CODE;
        this.fragment.getActivity().finish();
    }
}
