// Stand-in for AndroidX WindowInsetsCompat.Impl (renamed into an app package).
package app.ui.navigation;

import android.view.WindowInsets;

import insets.InsetsBounds;

public final class InsetsImpl {
    private final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }

    public InsetsBounds getSystemInsets() {
        return InsetsBounds.fromPlatform(insets.getSystemWindowInsets());
    }

    public WindowInsetsData consume() {
        return new WindowInsetsData(insets.consumeSystemWindowInsets());
    }
}
