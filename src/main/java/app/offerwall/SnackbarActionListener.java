package app.offerwall;

import android.view.View;

import app.snackbar.AppSnackbar;

/**
 * The action button of a snackbar: runs the action, then closes the snackbar as dismissed by its
 * action.
 */
public final class SnackbarActionListener implements View.OnClickListener {
    public final AppSnackbar snackbar;
    public final View.OnClickListener action;

    public SnackbarActionListener(int kind, AppSnackbar snackbar, View.OnClickListener action) {
        this.snackbar = snackbar;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.onClick(view);
        snackbar.dispatchDismiss(1);
    }
}
