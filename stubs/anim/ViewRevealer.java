// Stand-in for Material's end-icon reveal helper (renamed into an app package): fades and scales a view in or out.
package anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public final class ViewRevealer {
    public final View view;
    public final ObjectAnimator showAnimator;
    public final ObjectAnimator hideAnimator;

    public ViewRevealer(View view) {
        this.view = view;
        showAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.ALPHA, 1f), PropertyValuesHolder.ofFloat(View.SCALE_X, 1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f));
        hideAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.ALPHA, 0f), PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f));
    }

    /** Puts the view in its hidden pose before the show animation. */
    public void prepare() {
        view.setAlpha(0f);
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
    }
}
