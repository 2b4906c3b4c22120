// Stand-in for the WaterWaveView library (not served here): a round vessel filled with two moving waves up to the progress level.
package com.orbitalsonic.waterwave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import obroro.ui.handlers.DispatchRunnable;

public class WaterWaveView extends View {
    /** Wave phase, moved by b each frame. */
    public int a;
    public int b = 4;
    /** Frame period in ms. */
    public long d = 30;
    /** Animation running. */
    public boolean G;
    public final Handler f = new Handler(Looper.getMainLooper());
    /** Redraws on each message. */
    public final Handler n = new Handler(Looper.getMainLooper(), msg -> {
        invalidate();
        return true;
    });
    private final Runnable frame = new DispatchRunnable(this, 14);
    private int progress;
    private final Paint front = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint behind = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path frontPath = new Path();
    private final Path behindPath = new Path();
    private final Path clip = new Path();

    public WaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        front.setColor(Color.argb(200, 30, 144, 255));
        behind.setColor(Color.argb(120, 30, 144, 255));
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        border.setColor(Color.BLUE);
    }

    public void setProgress(int value) {
        progress = Math.max(0, Math.min(100, value));
        a();
        invalidate();
    }

    public void setFrontWaveColor(int color) {
        front.setColor(color);
        invalidate();
    }

    public void setBehindWaveColor(int color) {
        behind.setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    /** Rebuilds both wave paths for the current phase and level. */
    public void a() {
        int w = getWidth(), h = getHeight();
        float level = h * (1 - progress / 100f);
        float amplitude = h / 20f;
        wave(frontPath, w, h, level, amplitude, a);
        wave(behindPath, w, h, level, amplitude, a + w / 4);
    }

    private static void wave(Path path, int w, int h, float level, float amplitude, int phase) {
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * (x + phase) / Math.max(1, w)));
        }
        path.lineTo(w, h);
        path.close();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        a();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        G = true;
        f.post(frame);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        G = false;
        f.removeCallbacks(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawPath(behindPath, behind);
        canvas.drawPath(frontPath, front);
        canvas.restore();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - border.getStrokeWidth() / 2, border);
    }
}
