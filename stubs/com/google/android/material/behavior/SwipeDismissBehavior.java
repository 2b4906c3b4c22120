// Stand-in for Material SwipeDismissBehavior (not served here).
package com.google.android.material.behavior;

import android.view.View;

import app.account.CompositeHandler;

public class SwipeDismissBehavior {
    public static final int SWIPE_DIRECTION_ANY = 2;
    /** Dismiss listener. */
    public CompositeHandler b;
    /** Swipe direction. */
    public int e = SWIPE_DIRECTION_ANY;

    /** canSwipeDismissView */
    public boolean w(View view) {
        return view != null;
    }
}
