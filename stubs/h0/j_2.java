// Stand-in for AndroidX ResourcesCompat internals (renamed): a = getColor.
package h0;

import android.content.res.Resources;

public final class j_2 {
    public static int a(Resources res, int id, Resources.Theme theme) {
        return res.getColor(id, theme);
    }
}
