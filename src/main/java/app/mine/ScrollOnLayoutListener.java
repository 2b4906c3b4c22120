/*
 * Scrolls the world fragment's scroll view to a stored position at the next global layout, once
 * sizes are known, then unregisters itself so that later layouts leave the user's scrolling alone.
 */
package app.mine;

import android.view.ViewTreeObserver;

import com.dorvefen.privevo.game.WorldFragment;

public final class ScrollOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final WorldFragment fragment;
    public final int x;
    public final int y;

    public ScrollOnLayoutListener(WorldFragment fragment, int x, int y) {
        this.fragment = fragment;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void onGlobalLayout() {
        this.fragment.scrollView.scrollTo(x, y);
        this.fragment.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
