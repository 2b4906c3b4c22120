/*
 * Touch listener shared by the game screen (mode 0, GameFragment) and the world screen (any other
 * mode, WorldFragment). Every event is first passed to the fragment's scroll view for dragging.
 * The handler records where each press began and whether the pointer has since drifted, then
 * forwards the release to the grid view as a tap only if it did not drift. Every event is
 * consumed.
 */
package app.mine;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.game.GameFragment;
import com.dorvefen.privevo.game.WorldFragment;
import com.dorvefen.privevo.views.GameGridView;

public final class TouchHandler implements View.OnTouchListener {
    /**
     * Position of the last ACTION_DOWN; only meaningful from that press until its release.
     */
    public float downX;
    public float downY;
    public final Fragment fragment;
    /**
     * Reset on each press and set once either axis drifts more than 10 px. It stays true until the
     * next press, even if the pointer comes back.
     */
    public boolean moved;
    public final int mode;

    public TouchHandler(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.moved = false;
    }

    // A release counts as a tap only if the pointer moved no more than 10px since the press
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int mode = this.mode;
        Fragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                GameFragment gameFragment = (GameFragment) fragment;
                // Dragging is handled before and independently of tap detection, so a tap also
                // reaches the scroll view.
                gameFragment.scrollView.handleDrag(event);
                int action = event.getAction();
                // 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. getAction also carries
                // pointer-index bits, so secondary-pointer events match none of these branches and
                // are ignored here.
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            float dx = Math.abs(event.getX() - this.downX);
                            float dy = Math.abs(event.getY() - this.downY);
                            // Example: a press at (100,100) and a move to (108,111) gives dy 11 >
                            // 10, so the release is not a tap. A move to (110,110) is exactly 10
                            // on each axis and still counts as a tap.
                            if (dx > 10.0f || dy > 10.0f) {
                                this.moved = true;
                            }
                        }
                    } else if (!this.moved) {
                        GameGridView gameGridView = gameFragment.gridView;
                        // If the grid view does not exist, the tap is dropped.
                        if (gameGridView != null) {
                            gameGridView.handleTouch(event);
                        }
                    }
                } else {
                    this.downX = event.getX();
                    this.downY = event.getY();
                    this.moved = false;
                }
                // Returning true consumes the event, so this view keeps receiving the MOVE and UP
                // events of the gesture.
                return true;
            }
            default: {
                WorldFragment worldFragment = (WorldFragment) fragment;
                worldFragment.scrollView.handleDrag(event);
                int action = event.getAction();
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            float dx = Math.abs(event.getX() - this.downX);
                            float dy = Math.abs(event.getY() - this.downY);
                            if (dx > 10.0f || dy > 10.0f) {
                                this.moved = true;
                            }
                        }
                    } else if (!this.moved) {
                        GameGridView gameGridView = worldFragment.gridView;
                        if (gameGridView != null) {
                            gameGridView.handleTouch(event);
                        }
                    }
                } else {
                    this.downX = event.getX();
                    this.downY = event.getY();
                    this.moved = false;
                }
                return true;
            }
        }
    }
}
