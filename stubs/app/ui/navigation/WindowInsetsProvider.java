// Stand-in for AndroidX WindowInsetsCompat.BuilderImpl (renamed into an app package): builds insets.
package app.ui.navigation;

import android.view.WindowInsets;

public abstract class WindowInsetsProvider {
    final WindowInsets.Builder builder;

    WindowInsetsProvider(WindowInsetsCompat source) {
        builder = source == null ? new WindowInsets.Builder() : new WindowInsets.Builder(source.insets);
    }

    public WindowInsetsCompat build() {
        return new WindowInsetsCompat(builder.build());
    }
}
