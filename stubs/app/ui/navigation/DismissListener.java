// Stand-in for AndroidX WindowInsetsCompat as kept by CoordinatorLayout (renamed into an app package).
package app.ui.navigation;

import android.view.WindowInsets;

public final class DismissListener {
    public final WindowInsets insets;
    public final Preferences preferences;

    public DismissListener(WindowInsets insets) {
        this.insets = insets;
        this.preferences = new Preferences(insets);
    }

    public int getTopInset() {
        return insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DismissListener && ((DismissListener) o).insets.equals(insets);
    }

    @Override
    public int hashCode() {
        return insets.hashCode();
    }
}
