// Stand-in for AndroidX AppCompat ContextThemeWrapper (renamed).
package k;

import android.content.Context;

public class e_2 extends androidx.appcompat.view.ContextThemeWrapper {
    public e_2(Context base, int themeResId) {
        super(base, themeResId);
    }
}
