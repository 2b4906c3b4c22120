// Stand-in for AndroidX ResourcesCompat (renamed into an app package): its per-thread TypedValue, read under several names, and colour lookup.
package app.ui.color;

import android.content.res.Resources;
import android.util.TypedValue;

public final class ResourceCache {
    public static final ThreadLocal<TypedValue> TEMP_VALUE = ColorCompat.tempValues;
    public static final ThreadLocal<TypedValue> threadCache = TEMP_VALUE;
    public static final ThreadLocal<TypedValue> typedValues = TEMP_VALUE;
    public static final ThreadLocal<TypedValue> typedValue = TEMP_VALUE;
    public static final ThreadLocal<TypedValue> cache = TEMP_VALUE;

    private ResourceCache() {
    }

    public static int getColor(Resources res, int id, Resources.Theme theme) {
        return res.getColor(id, theme);
    }
}
