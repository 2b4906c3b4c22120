// Stand-in for AndroidX ViewCompat's insets dispatch (renamed into an app package).
package app.ui.navigation;

import android.view.View;

public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    /** onApplyWindowInsets */
    public static WindowInsetsCompat applyToView(View view, WindowInsetsCompat insets) {
        return new WindowInsetsCompat(view.onApplyWindowInsets(insets.insets));
    }

    /** dispatchApplyWindowInsets */
    public static WindowInsetsCompat dispatchToChild(View view, WindowInsetsCompat insets) {
        return new WindowInsetsCompat(view.dispatchApplyWindowInsets(insets.insets));
    }
}
