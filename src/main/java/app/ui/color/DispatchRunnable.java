/*
 * Runs one of several deferred actions, chosen by kind, on a payload object with a single int
 * argument. Case 0 hands arg to a LifecycleEvent, cases 1 to 4 and the default pass payload and
 * arg on to library routines, case 5 scrolls a game board, and case 6 waits and then posts UI
 * work.
 */
package app.ui.color;

import android.view.View;

import app.api.WithdrawResponseHandler;
import app.giftcard.UiTaskRunnable;
import app.privevo.ui.LifecycleEvent;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.dorvefen.privevo.game.GameFragment;
import com.dorvefen.privevo.views.GameScrollView;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DispatchRunnable implements Runnable {
    public final int arg;
    public final Object payload;
    public final int kind;

    @Override
    public final void run() {
        // Each kind fixes the payload type; a payload of another type throws ClassCastException at
        // the cast.
        int capacity = this.kind;
        switch (capacity) {
            case 0: {
                ((LifecycleEvent) this.payload).handleEvent(this.arg);
                break;
            }
            case 1: {
                com.applovin.impl.adview.b_2.q((com.applovin.impl.adview.b_2) this.payload, this.arg);
                break;
            }
            case 2: {
                com.applovin.impl.adview.q_2.d((com.applovin.impl.adview.q_2)this.payload, this.arg);
                break;
            }
            case 3: {
                com.applovin.impl.sdk.i_2.b((com.applovin.impl.sdk.i_2.a_2)this.payload, this.arg);
                break;
            }
            case 4: {
                MaxAdPlacer.a((MaxAdPlacer) this.payload, this.arg);
                break;
            }
            case 5: {
                GameFragment fragment = (GameFragment) this.payload;
                // Bottom edge of row arg. Example: cellSize 100 and arg 4 give 500; with scrollY
                // 0, height 400 and a 100-high bottom view the limit is 300, so it scrolls to 200
                // over 500 ms, putting the row's bottom on the bottom view's top edge.
                float targetY = fragment.cellSize * (this.arg + 1);
                int scrollY = fragment.scrollView.getScrollY();
                int scrollX = fragment.scrollView.getScrollX();
                int height = fragment.scrollView.getHeight();
                // Scroll so the row stays above the visible bottom view.
                if (fragment.bottomView.getVisibility() == View.VISIBLE && targetY > scrollY + height - fragment.bottomView.getHeight()) {
                    int targetScrollY = (int) (targetY - height + fragment.bottomView.getHeight());
                    GameScrollView scrollView = fragment.scrollView;
                    int startX = scrollView.getScrollX();
                    int startY = scrollView.getScrollY();
                    // The horizontal delta is zero because scrollX and startX are read from the
                    // same view; invalidate requests a redraw.
                    scrollView.scroller.startScroll(startX, startY, scrollX - startX, targetScrollY - startY, 500);
                    scrollView.invalidate();
                    break;
                }
                break;
            }
            case 6: {
                WithdrawResponseHandler responseHandler = (WithdrawResponseHandler) this.payload;
                try {
                    // Blocks the calling thread for arg milliseconds; an interruption only ends
                    // the wait early.
                    Thread.sleep(this.arg);
                } catch (final InterruptedException ignored) {
                }
                // UI work is posted only if the fragment is still visible after the wait.
                if (responseHandler.fragment.isVisible()) {
                    responseHandler.fragment.getActivity().runOnUiThread(new UiTaskRunnable(responseHandler, 10));
                    break;
                }
                break;
            }
            default:
                SideSheetBehavior behavior = (SideSheetBehavior) this.payload;
                View view = (View) behavior.A.get();
                // Nothing happens when the view reference yields null.
                if (view != null) {
                    behavior.z(view, this.arg, false);
                    break;
                }
                break;
        }
    }

    /**
     * The argument order is arg, kind, payload, which differs from the field order.
     */
    public DispatchRunnable(final int i, final int kind, final Object c) {
        this.kind = kind;
        this.payload = c;
        this.arg = i;
    }
}
