// Stand-in for AndroidX AppCompat AlertController (renamed): dialog is the dialog it lays out.
package app.dispatch;

import android.app.Dialog;

public class AlertDialogBuilder {
    public Dialog dialog;
}
