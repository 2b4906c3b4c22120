// Stand-in for an Adscend Media SDK view helper (not served here): builds the child views of the list rows.
package com.adscendmedia.sdk.ui;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class Rows {
    private Rows() {
    }

    static LinearLayout column(ViewGroup parent) {
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        parent.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return column;
    }

    static TextView text(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        parent.addView(text);
        return text;
    }

    static ImageView image(ViewGroup parent) {
        ImageView image = new ImageView(parent.getContext());
        parent.addView(image);
        return image;
    }

    static int color(String value, int fallback) {
        try {
            return value == null ? fallback : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
