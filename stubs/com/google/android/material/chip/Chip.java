// Stand-in for Material Chip (not served here): a checkable label.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Chip extends CheckBox {
    /** The app's checked-change listener. */
    public CompoundButton.OnCheckedChangeListener p;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener((button, checked) -> {
            if (p != null) p.onCheckedChanged(button, checked);
        });
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        p = listener;
    }
}
