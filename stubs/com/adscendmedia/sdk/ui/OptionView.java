// Stand-in for an Adscend Media SDK answer/filter option row (not served here).
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adscendmedia.sdk.rest.model.Category;

/** c is the check mark. */
public class OptionView extends LinearLayout {
    private final TextView label;
    public final TextView c;

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = Rows.text(this);
        c = Rows.text(this);
        c.setText("\u2713");
    }

    public void setModel(Object option) {
        label.setText(option instanceof Category ? ((Category) option).name : String.valueOf(option));
    }
}
