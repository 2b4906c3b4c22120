// Stand-in for an Adscend Media SDK option section title (not served here).
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** b is the divider above the title. */
public class OptionSectionView extends LinearLayout {
    public final TextView b;
    private final TextView title;

    public OptionSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        b = Rows.text(this);
        title = Rows.text(this);
    }

    public void setModel(String section) {
        title.setText(section);
    }
}
