// Stand-in for an Adscend Media SDK answer/filter option row (not served here).
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adscendmedia.sdk.rest.model.Category;

/** c is the divider under the row. */
public class OptionView extends LinearLayout {
    private final TextView label;
    public final View c;

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = Rows.text(this);
        c = new View(context);
        c.setBackgroundColor(Color.LTGRAY);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setModel(Object option) {
        label.setText(option instanceof Category ? ((Category) option).name : String.valueOf(option));
    }
}
