/*
 * Animates the header balance: each animator frame adds the animated offset to a fixed base,
 * formats the sum with thousands grouping and writes it to the holder's header balance text.
 */
package app.home;

import android.animation.ValueAnimator;

import logging.AppLog;

import java.util.Locale;

public final class BalanceAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BalanceViewHolder holder;
    public final long baseValue;

    public BalanceAnimationListener(BalanceViewHolder vh, long value) {
        holder = vh;
        baseValue = value;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must yield Integer values; the offset is widened to long before adding, so
        // a base of 1000 and a frame value of 250 shows 1,250.
        long animatedValue = (int)animation.getAnimatedValue() + baseValue;
        String formatted = AppLog.formatNumber("#,###", animatedValue);
        String formattedAmount = String.format(Locale.US, "%s", formatted);
        holder.headerBalanceText.setText(formattedAmount);
    }
}
