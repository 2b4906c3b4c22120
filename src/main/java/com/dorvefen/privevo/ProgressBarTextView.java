package com.dorvefen.privevo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class ProgressBarTextView extends AppCompatTextView {
    public double progressFraction = 0.49;
    public int filledTextColor = Color.WHITE;
    public int emptyTextColor = Color.GREEN;

    public ProgressBarTextView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws the text twice under complementary clips: the left progressFraction of the width in
     * filledTextColor and the rest in emptyTextColor. Both clips use the same boundary, so they
     * neither overlap nor leave a gap.
     */
    @Override
    public final void draw(Canvas canvas) {
        // Draw the filled part of the view
        canvas.save();

        this.setTextColor(this.filledTextColor); // Set the color of the text
        canvas.clipRect(new Rect(0, 0, (int) (getWidth() * this.progressFraction), getHeight())); // Restrict to the progress fraction of width
        super.draw(canvas); // Draw the text
        canvas.restore();

        // Draw the remaining part of the view
        canvas.save();
        this.setTextColor(this.emptyTextColor); // Set the color of the text
        canvas.clipRect(new Rect((int) (getWidth() * this.progressFraction), 0, getWidth(), getHeight())); // Restrict to the width after the progress fraction
        super.draw(canvas); // Draw the text
        canvas.restore();
    }

    public void setProgress(int percentage) {
        // For example, 37 gives a fraction of 0.37 and the text "37%"; "%%" is a literal percent
        // sign.
        this.progressFraction = ((double) percentage) / 100;
        this.setText(String.format(Locale.US, "%d%%", percentage));
    }
}
