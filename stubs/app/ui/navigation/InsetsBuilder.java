// Stand-in for AndroidX WindowInsetsCompat.BuilderImpl's inset setter (renamed into an app package).
package app.ui.navigation;

import android.view.WindowInsets;

import insets.InsetsBounds;

public abstract class InsetsBuilder extends WindowInsetsProvider {
    InsetsBuilder(WindowInsetsCompat source) {
        super(source);
    }

    /** setSystemWindowInsets */
    public void setInsets(InsetsBounds bounds) {
        builder.setInsets(WindowInsets.Type.systemBars(), bounds.toPlatform());
    }
}
