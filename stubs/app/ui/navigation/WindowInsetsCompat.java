// Stand-in for AndroidX WindowInsetsCompat (renamed into an app package): system window insets of a platform WindowInsets.
package app.ui.navigation;

import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final WindowInsets insets;
    public final InsetsImpl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
        this.impl = new InsetsImpl(insets);
    }

    public int left() {
        return insets.getSystemWindowInsetLeft();
    }

    public int top() {
        return insets.getSystemWindowInsetTop();
    }

    public int right() {
        return insets.getSystemWindowInsetRight();
    }

    public int bottom() {
        return insets.getSystemWindowInsetBottom();
    }
}
