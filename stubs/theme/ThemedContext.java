// Stand-in for AndroidX AppCompat ContextThemeWrapper (renamed into an app package): a context with a dialog theme.
package theme;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
