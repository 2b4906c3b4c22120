// Stand-in for Material BaseTransientBottomBar (renamed into an app package): a bar shown at the bottom of a parent for a while.
package snackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BarController {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    /** The bar view added to the parent. */
    public final ViewGroup view;
    private final ViewGroup parent;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> dispatchDismiss(2);

    protected BarController(ViewGroup parent, ViewGroup view, int duration) {
        this.parent = parent;
        this.view = view;
        this.duration = duration;
    }

    public void show() {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (duration != LENGTH_INDEFINITE) {
            handler.postDelayed(timeout, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
        }
    }

    /** Removes the bar; event tells why (0 swipe, 1 action, 2 timeout). */
    public void dispatchDismiss(int event) {
        handler.removeCallbacks(timeout);
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
