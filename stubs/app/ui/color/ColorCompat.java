// Stand-in for AndroidX ResourcesCompat colour lookup (renamed into an app package).
package app.ui.color;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class ColorCompat {
    /** Per-thread scratch value of the lookups. */
    public static final ThreadLocal<TypedValue> tempValues = new ThreadLocal<>();

    private ColorCompat() {
    }

    public static int getColor(Resources res, int id, Resources.Theme theme) {
        return res.getColor(id, theme);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
