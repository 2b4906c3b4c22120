package cards;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dorvefen.privevo.home.HomeFragment;

/**
 * Buttons of the "old version" dialog: kind 0 opens the app's store page to update, kind 1 closes
 * the app.
 */
public final class OptionsHostClick implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public OptionsHostClick(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (this.kind == 0) {
            String pkg = activity.getPackageName();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            }
        }
        activity.finish();
    }
}
