package accessibility;

import android.view.View;

/**
 * Accessibility actions a merged callback class may offer on a view: dismiss it as a swipe would,
 * or move a pager to its next page. An action a class does not offer is reported as not handled.
 */
public interface LongClickListener {
    default boolean onSwipeDismiss(View view) {
        return false;
    }

    default boolean onNavigateClick(View view) {
        return false;
    }
}
