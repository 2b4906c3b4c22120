package app.pool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.compat.AnimationSpec;

/**
 * Two animation ends. With a ClaimPoolFragment it fades in the next of its views. With a swipe
 * spec it ends a dismissal: the collapsed view leaves its parent and gets its height back.
 */
public final class ValueAnimatorListener extends AnimatorListenerAdapter {
    private final Object owner;
    private final Object data;
    private final int value;

    public ValueAnimatorListener(ClaimPoolFragment fragment, View[] views, int index) {
        this.owner = fragment;
        this.data = views;
        this.value = index;
    }

    public ValueAnimatorListener(AnimationSpec spec, ViewGroup.LayoutParams params, int originalHeight) {
        this.owner = spec;
        this.data = params;
        this.value = originalHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner instanceof ClaimPoolFragment) {
            ((ClaimPoolFragment) owner).animateViewsFrom((View[]) data, value + 1);
            return;
        }
        View view = ((AnimationSpec) owner).view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) data;
        params.height = value;
        view.setLayoutParams(params);
    }
}
