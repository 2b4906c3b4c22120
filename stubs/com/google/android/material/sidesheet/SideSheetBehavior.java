// Stand-in for Material SideSheetBehavior (not served here): moves a side sheet view between its states.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

import app.widget.DragHelper;

public class SideSheetBehavior<V extends View> {
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;
    /** The sheet view. */
    public WeakReference<V> A;
    /** State. */
    public int o = STATE_HIDDEN;
    public DragHelper p;

    /** setState */
    public void x(int state) {
        V view = A == null ? null : A.get();
        if (view == null) o = state;
        else z(view, state, false);
    }

    /** setStateInternal */
    public void y(int state) {
        o = state;
        V view = A == null ? null : A.get();
        if (view != null) view.setVisibility(state == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
    }

    /** startSettling: without a drag helper the sheet jumps to the state at once. */
    public void z(View child, int state, boolean flinging) {
        y(state);
    }
}
