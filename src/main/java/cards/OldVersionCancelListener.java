package cards;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorvefen.privevo.home.HomeFragment;

/**
 * Cancelling the "old version" dialog closes the app like its "Exit app" button, since this
 * version can no longer be used.
 */
public final class OldVersionCancelListener implements DialogInterface.OnCancelListener {
    public final HomeFragment fragment;

    public OldVersionCancelListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
