package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;

import app.home.BalanceViewHolder;

/**
 * Ends the flash of a changed balance: once the text has turned cyan it fades back to white while
 * the amount keeps counting (duration ms).
 */
public final class ColorAnimatorListener extends AnimatorListenerAdapter {
    private final int duration;
    private final BalanceViewHolder holder;

    public ColorAnimatorListener(int duration, int kind, BalanceViewHolder holder) {
        this.duration = duration;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ValueAnimator back = ValueAnimator.ofObject(new ArgbEvaluator(), Color.CYAN, Color.WHITE);
        back.setDuration(duration);
        back.addUpdateListener(a -> holder.headerBalanceText.setTextColor((int) a.getAnimatedValue()));
        back.start();
    }
}
