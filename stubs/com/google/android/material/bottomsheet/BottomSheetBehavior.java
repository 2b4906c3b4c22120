// Stand-in for Material BottomSheetBehavior (not served here); its settle state is driven from outside.
package com.google.android.material.bottomsheet;

import app.widget.DragHelper;

public class BottomSheetBehavior {
    /** State (2 = settling). */
    public int W = 4;
    public DragHelper X;

    /** setStateInternal */
    public void J(int state) {
        W = state;
    }
}
