/*
 * Shows a remaining time as text in an inflated layout, with color and size optionally taken from
 * styled attributes. updateDisplay splits a count of seconds into days, hours, minutes and seconds
 * and writes them after the prefix. A time of zero shows a dash instead.
 */
package com.dorvefen.privevo.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvefen.privevo.R;

import app.privevo.ui.ThemeAttrs;

import java.util.Locale;

import privevo.ui.OnFinishedListener;

public class TimerView extends LinearLayout {

    public static final int DEFAULT_VALUE = 0;

    public String prefix = "";
    public TextView timeText;
    public CountDownTimer countDownTimer = null;
    public TypedArray styledAttributes;

    public TimerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 supplies the color, default 0, and index 1 the size in pixels, default 12. The
        // array is recycled once both are read.
        if( attrs != null ) {
            styledAttributes = context.obtainStyledAttributes(attrs, ThemeAttrs.EXTRA_THEME_ATTRS);
        }

        LayoutInflater.from(context).inflate(R.layout.timerview, this, true);
        timeText = findViewById(R.id.timerview);

        if( styledAttributes != null ) {
            final int textColor = styledAttributes.getColor(0, 0);
            timeText.setTextColor(textColor);
            float textSize = styledAttributes.getDimensionPixelSize(1, 12);
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            styledAttributes.recycle();
        }
    }

    /**
     * Example: 90061 gives 1 day, 1 hour, 1 minute and 1 second, shown as prefix then 1D 01H 01M
     * 01S. 3725 gives 01H 02M 05S with no day part. An empty prefix still leaves a leading space.
     */
    public final void updateDisplay(long time) {
        int seconds = (int) time;
        int days = seconds / (24 * 3600);
        int hours = (int)(time % (24 * 3600)) / 3600;
        int minutes = (int)(time % 3600) / 60;
        int remainingSeconds = seconds % 60;

        if( time == 0L ) {
            timeText.setText("-");
        } else if (days > 0) {
            timeText.setText(String.format(Locale.US, "%s %dD %02dH %02dM %02dS", prefix, days, hours, minutes, remainingSeconds));
        } else {
            timeText.setText(String.format(Locale.US, "%s %02dH %02dM %02dS", prefix, hours, minutes, remainingSeconds));
        }
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setTextColor(int textColor) {
        timeText.setTextColor(textColor);
    }

    public void setOnFinishedListener(OnFinishedListener listener) {
    }
}
