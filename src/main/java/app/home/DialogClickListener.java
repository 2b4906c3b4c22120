/*
 * Button handler for home alert dialogs. Mode 0 opens the app's store listing through a market:
 * VIEW intent and then dismisses the dialog. Any other mode cancels the dialog and finishes the
 * host activity, so that button leaves the screen.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.home.HomeFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final HomeFragment fragment;

    public DialogClickListener(HomeFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        Fragment fragment = this.fragment;
        if (mode == 0) {
            int i2 = HomeFragment.DEFAULT_CODE;
            fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.dorvefen.privevo")));
            dialogInterface.dismiss();
            return;
        }
        int i3 = HomeFragment.DEFAULT_CODE;
        // Cancel rather than dismiss, so any cancel listener on the dialog also runs before the
        // activity is finished.
        dialogInterface.cancel();
        fragment.getActivity().finish();
    }
}
