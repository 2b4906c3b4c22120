// Stand-in for AndroidX WindowInsetsCompat.Impl as held by CoordinatorLayout's last insets (renamed into an app package).
package app.ui.navigation;

import android.view.WindowInsets;

public final class Preferences {
    private final WindowInsets insets;

    public Preferences(WindowInsets insets) {
        this.insets = insets;
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
