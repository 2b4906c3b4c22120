// Stand-in for a dismiss animation's height updater (renamed into an app package): sets the view's height to the animated value.
package anim;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.compat.AnimationSpec;

public final class ValueAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final AnimationSpec spec;
    private final ViewGroup.LayoutParams params;

    public ValueAnimatorUpdateListener(AnimationSpec spec, ViewGroup.LayoutParams params) {
        this.spec = spec;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        params.height = (Integer) animation.getAnimatedValue();
        spec.view.setLayoutParams(params);
    }
}
