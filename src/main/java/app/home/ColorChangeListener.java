/*
 * Animates the header balance text color: each animator frame sets the color to the animator's
 * current int value. The holder is reached through its b field cast to AnimationTarget, whose
 * target must be a BalanceViewHolder or the cast throws.
 */
package app.home;

import android.animation.ValueAnimator;

import app.animation.AnimationTarget;

public final class ColorChangeListener implements ValueAnimator.AnimatorUpdateListener{
    private final static int TYPE_showBalanceDifference = 0;


    public final int type;
    public final androidx.appcompat.widget.d_2 holder;

    public ColorChangeListener(androidx.appcompat.widget.d_2 balanceViewHolder, int type) {
        this.type = type;
        holder = balanceViewHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Both branches run the same line, so every type value gives the same result.
        switch (type) {
            case TYPE_showBalanceDifference:
                ((BalanceViewHolder)((AnimationTarget)holder.b).target).headerBalanceText.setTextColor((int)animator.getAnimatedValue());
                break;
            default:
                ((BalanceViewHolder)((AnimationTarget)holder.b).target).headerBalanceText.setTextColor((int)animator.getAnimatedValue());
                break;
        }
    }
}
