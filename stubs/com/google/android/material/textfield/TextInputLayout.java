// Stand-in for Material TextInputLayout (not served here): holds an edit field, gives it the layout's hint and shows an error line under it.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    /** End icon part. */
    public final EndLayout c;
    /** Frame holding the edit field. */
    public final FrameLayout d;
    private final TextView errorView;
    private CharSequence hint;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        d = new FrameLayout(context);
        super.addView(d, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        c = new EndLayout(new ImageButton(context));
        errorView = new TextView(context);
        errorView.setTextColor(Color.RED);
        errorView.setVisibility(GONE);
        super.addView(errorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (!"hint".equals(attrs.getAttributeName(i))) continue;
                int res = attrs.getAttributeResourceValue(i, 0);
                hint = res != 0 ? context.getText(res) : attrs.getAttributeValue(i);
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            if (hint != null && ((EditText) child).getHint() == null) ((EditText) child).setHint(hint);
            d.addView(child, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        } else {
            super.addView(child, index, params);
        }
    }

    public void setErrorEnabled(boolean enabled) {
        if (!enabled) errorView.setText(null);
        errorView.setVisibility(enabled && errorView.getText().length() > 0 ? VISIBLE : GONE);
    }

    public void setError(CharSequence error) {
        errorView.setText(error);
        errorView.setVisibility(error == null || error.length() == 0 ? GONE : VISIBLE);
    }

    /** The end icon (n). */
    public static final class EndLayout {
        public final View n;

        EndLayout(View icon) {
            n = icon;
        }
    }
}
