// Stand-in for the recyclerview-fastscroll library (not served here): a handle beside a RecyclerView that follows its scroll position.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.scroller.ViewProvider;

public class FastScroller extends LinearLayout {
    /** The list followed. */
    public RecyclerView b;
    /** The handle. */
    public View d;
    /** The user is dragging the handle. */
    public boolean s;
    private final ViewProvider viewProvider = new ViewProvider();

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** isVertical */
    public boolean c() {
        return getOrientation() == VERTICAL;
    }

    public ViewProvider getViewProvider() {
        return viewProvider;
    }

    /** Moves the handle to the given fraction of the track. */
    public void setScrollerPosition(float fraction) {
        if (d == null || Float.isNaN(fraction) || Float.isInfinite(fraction)) return;
        float clamped = Math.max(0f, Math.min(1f, fraction));
        if (c()) d.setY(clamped * (getHeight() - d.getHeight()));
        else d.setX(clamped * (getWidth() - d.getWidth()));
    }
}
