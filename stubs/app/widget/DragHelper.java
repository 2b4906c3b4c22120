// Stand-in for AndroidX ViewDragHelper (renamed into an app package): settles a dragged view with a scroller.
package app.widget;

import android.content.Context;
import android.widget.OverScroller;

public class DragHelper {
    private final OverScroller scroller;

    public DragHelper(Context context) {
        scroller = new OverScroller(context);
    }

    /** Advances the settle animation; false once it has finished. */
    public boolean continueSettling() {
        return scroller.computeScrollOffset() && !scroller.isFinished();
    }

    /** continueSettling, under its obfuscated name. */
    public boolean g() {
        return continueSettling();
    }
}
