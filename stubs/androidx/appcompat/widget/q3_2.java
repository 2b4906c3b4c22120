// Stand-in for AndroidX VectorEnabledTintResources (renamed): a = vectors from resources enabled.
package androidx.appcompat.widget;

public final class q3_2 {
    public static boolean a = true;
}
