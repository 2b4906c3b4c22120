// Stand-in for AndroidX ResourcesCompat (renamed): a = its per-thread TypedValue cache.
package h0;

import android.util.TypedValue;

public final class p_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
}
