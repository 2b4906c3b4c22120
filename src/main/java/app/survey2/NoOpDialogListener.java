/*
 * Dialog click listener that ignores its constructor argument and does nothing on any click.
 */
package app.survey2;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(int variant) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
