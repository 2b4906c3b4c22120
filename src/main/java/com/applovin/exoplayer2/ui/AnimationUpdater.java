package com.applovin.exoplayer2.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.dorvefen.privevo.game.MinesFragment;

import java.util.Locale;

import app.home.BalanceViewHolder;

/** Animation frames; {@code kind} selects what the animated value drives, {@code target} is the view or screen that it changes. */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimationUpdater(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 1:
                // Flash of a chat row: the evaluated colour is the row background.
                ((View) target).setBackgroundColor((Integer) animation.getAnimatedValue());
                return;
            case 2: {
                // Mined amount: the balance at the last update plus what the mines produced since.
                MinesFragment fragment = (MinesFragment) target;
                if (fragment.minedText == null) {
                    return;
                }
                double seconds = (System.currentTimeMillis() - fragment.lastUpdateTime) / 1000.0;
                double mined = fragment.targetAmount + fragment.amount * seconds;
                fragment.minedText.setText(String.format(Locale.US, "%.6f", mined));
                return;
            }
            default:
                // Flash of the balance after a gain.
                ((BalanceViewHolder) target).headerBalanceText.setTextColor((Integer) animation.getAnimatedValue());
        }
    }
}
