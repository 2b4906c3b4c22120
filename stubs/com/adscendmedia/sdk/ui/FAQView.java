// Stand-in for an Adscend Media SDK FAQ row (not served here).
package com.adscendmedia.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** a is the question, b the answer, c whether the answer is shown. */
public class FAQView extends LinearLayout {
    public final TextView a;
    public final TextView b;
    public boolean c;

    public FAQView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        a = Rows.text(this);
        b = Rows.text(this);
    }
}
