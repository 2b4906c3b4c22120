/*
 * Animates the header balance text color through an AnimationTarget whose target must be a
 * BalanceViewHolder; each animator frame applies the current int color. Both type branches do the
 * same thing.
 */
package app.home;

import android.animation.ValueAnimator;

import app.animation.AnimationTarget;

public final class TextColorListener implements ValueAnimator.AnimatorUpdateListener {
    private final static int TYPE_amountEarned = 0;


    public final int type;
    public final AnimationTarget holder;

    public TextColorListener(AnimationTarget balanceViewHolder, int type) {
        this.type = type;
        holder = balanceViewHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (type) {
            case TYPE_amountEarned:
                ((BalanceViewHolder)holder.target).headerBalanceText.setTextColor((int)animator.getAnimatedValue());
                break;
            default:
                ((BalanceViewHolder)holder.target).headerBalanceText.setTextColor((int)animator.getAnimatedValue());
                break;
        }
    }
}
