package androidx.biometric;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK buttons of the offer SDK's error dialogs. Kind 3 (categories could not be fetched) closes the
 * filters screen; the other kinds (4: more offers failed, 7: resend email failed) only close the
 * dialog.
 */
public final class ErrorDialogOkListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ErrorDialogOkListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.kind == 3) {
            ((Activity) this.target).finish();
        }
    }
}
