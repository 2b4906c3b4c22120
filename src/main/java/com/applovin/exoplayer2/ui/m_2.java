package com.applovin.exoplayer2.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.dorvefen.privevo.game.MinesFragment;

import java.util.Locale;

import app.home.BalanceViewHolder;

/** Animation frames; {@code a} selects what the animated value drives, {@code b} is its target. */
public final class m_2 implements ValueAnimator.AnimatorUpdateListener {
    public final int a;
    public final Object b;

    public m_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (a) {
            case 1:
                // Flash of a chat row: the evaluated colour is the row background.
                ((View) b).setBackgroundColor((Integer) animation.getAnimatedValue());
                return;
            case 2: {
                // Mined amount: the balance at the last update plus what the mines produced since.
                MinesFragment fragment = (MinesFragment) b;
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
                ((BalanceViewHolder) b).headerBalanceText.setTextColor((Integer) animation.getAnimatedValue());
        }
    }
}
