// Stand-in for AndroidX ViewCompat.dispatchApplyWindowInsets (renamed into an app package).
package app.ui.navigation;

import android.view.View;

public final class ViewHelper {
    private ViewHelper() {
    }

    public static void dispatchInsets(View view, WindowInsetsData insets) {
        if (view != null) view.dispatchApplyWindowInsets(insets.insets);
    }
}
