// Stand-in for AndroidX WindowInsetsCompat as seen by insets listeners (renamed into an app package).
package app.ui.navigation;

import android.view.WindowInsets;

public final class WindowInsetsData {
    public final WindowInsets insets;
    public final InsetsImpl impl;

    public WindowInsetsData(WindowInsets insets) {
        this.insets = insets;
        this.impl = new InsetsImpl(insets);
    }

    public int getLeft() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getTop() {
        return insets.getSystemWindowInsetTop();
    }

    public int getRight() {
        return insets.getSystemWindowInsetRight();
    }

    public int getBottom() {
        return insets.getSystemWindowInsetBottom();
    }
}
