// Stand-in for the CircularProgressBar library (not served here): a ring whose arc shows progress out of progressMax.
package com.mikhaellopez.circularprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import direction.HorizontalDirection;
import obroro.ui.handlers.DispatchRunnable;

public class CircularProgressBar extends View {
    /** Direction of the indeterminate sweep. */
    public HorizontalDirection J = HorizontalDirection.TO_RIGHT;
    /** Indeterminate step, posted on b every 1500 ms. */
    public final Runnable L = new DispatchRunnable(this, 13);
    public Handler b;
    private float progress;
    private float progressMax = 100f;
    private boolean indeterminate;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foreground = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 8 * getResources().getDisplayMetrics().density;
        background.setStyle(Paint.Style.STROKE);
        background.setStrokeWidth(width);
        background.setColor(Color.GRAY);
        foreground.setStyle(Paint.Style.STROKE);
        foreground.setStrokeWidth(width);
        foreground.setStrokeCap(Paint.Cap.ROUND);
        foreground.setColor(Color.BLACK);
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int res = attrs.getAttributeResourceValue(i, 0);
            if ("cpb_progress".equals(name)) progress = attrs.getAttributeFloatValue(i, 0f);
            else if ("cpb_progress_max".equals(name)) progressMax = attrs.getAttributeFloatValue(i, 100f);
            else if ("cpb_indeterminate_mode".equals(name)) indeterminate = attrs.getAttributeBooleanValue(i, false);
            else if ("cpb_progressbar_color".equals(name)) foreground.setColor(res != 0 ? context.getColor(res) : attrs.getAttributeIntValue(i, Color.BLACK));
            else if ("cpb_background_progressbar_color".equals(name)) background.setColor(res != 0 ? context.getColor(res) : attrs.getAttributeIntValue(i, Color.GRAY));
        }
    }

    /** Sets the indeterminate direction. */
    public static void a(CircularProgressBar bar, Object direction) {
        bar.J = (HorizontalDirection) direction;
    }

    /** True for a sweep to the right. */
    public static boolean e(HorizontalDirection direction) {
        return direction == HorizontalDirection.TO_RIGHT;
    }

    /** setProgressWithAnimation(progress, duration) with default interpolator and delay. */
    public static void h(CircularProgressBar bar, float progress, int duration, int defaults) {
        if (bar.animator != null) bar.animator.cancel();
        bar.animator = ValueAnimator.ofFloat(bar.progress, progress);
        bar.animator.setDuration(duration);
        bar.animator.addUpdateListener(a -> bar.setProgress((Float) a.getAnimatedValue()));
        bar.animator.start();
    }

    public void setProgress(float value) {
        progress = Math.min(value, progressMax);
        invalidate();
    }

    public float getProgressMax() {
        return progressMax;
    }

    public boolean getIndeterminateMode() {
        return indeterminate;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (indeterminate) {
            b = new Handler(Looper.getMainLooper());
            b.post(L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (b != null) b.removeCallbacks(L);
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = Math.max(background.getStrokeWidth(), foreground.getStrokeWidth()) / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(oval, background);
        float sweep = progressMax <= 0 ? 0 : 360f * progress / progressMax;
        canvas.drawArc(oval, -90f, e(J) ? sweep : -sweep, false, foreground);
    }
}
