/*
 * Animates a drawable's border: each animator frame redraws the 2-pixel stroke in the animator's
 * current int color, the same way for every type value.
 */
package app.home;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

public final class StrokeColorListener implements ValueAnimator.AnimatorUpdateListener {
    private final static int TYPE_rankEarned = 0;


    public final int type;
    public final GradientDrawable gradientDrawable;

    public StrokeColorListener(GradientDrawable drawable, int type) {
        this.type = type;
        gradientDrawable = drawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (type) {
            case TYPE_rankEarned:
                // The animator must yield Integer values, such as color ints, or the cast throws.
                gradientDrawable.setStroke(2, (int) animator.getAnimatedValue());
                break;
            default:
                gradientDrawable.setStroke(2, (int) animator.getAnimatedValue());
                break;
        }
    }
}
