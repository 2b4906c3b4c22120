package app.privevo.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * Animation listener that toggles layout visibility when the animation ends.
 * Mode 0 hides the layout; any other mode shows it.
 */
public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final LinearLayout layout;

    public VisibilityAnimationListener(LinearLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * GONE also frees the layout's space, so neighbouring views reflow after a hide. Every mode
     * other than 0 makes it VISIBLE.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                layout.setVisibility(View.GONE);
                return;
            default:
                layout.setVisibility(View.VISIBLE);
                return;
        }
    }
}
