// Stand-in for Material Snackbar (renamed into an app package): a message bar with an optional action.
package app.snackbar;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

import snackbar.BarController;

public final class AppSnackbar extends BarController {
    public boolean actionVisible;

    private AppSnackbar(ViewGroup parent, ViewGroup view, int duration) {
        super(parent, view, duration);
    }

    public static AppSnackbar make(ViewGroup parent, String text, int duration) {
        FrameLayout bar = new FrameLayout(parent.getContext());
        bar.setBackgroundColor(Color.rgb(50, 50, 50));
        SnackbarContentLayout content = new SnackbarContentLayout(parent.getContext());
        content.getMessageView().setText(text);
        bar.addView(content);
        return new AppSnackbar(parent, bar, duration);
    }
}
