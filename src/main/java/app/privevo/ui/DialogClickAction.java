package app.privevo.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A dialog button of an offerwall launcher. Kind 6 ("a browser app is needed") opens the store's
 * browser search and closes the dialog.
 */
public final class DialogClickAction implements View.OnClickListener {
    public final OfferwallManager manager;
    public final AlertDialogBuilder dialog;

    public DialogClickAction(int kind, OfferwallManager manager, AlertDialogBuilder dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        try {
            manager.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=browser&c=apps")));
        } catch (ActivityNotFoundException e) {
            manager.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=browser&c=apps")));
        }
    }
}
