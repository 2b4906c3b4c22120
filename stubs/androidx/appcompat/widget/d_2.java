// Stand-in for an AndroidX AppCompat holder (renamed): b is the object it works on.
package androidx.appcompat.widget;

public final class d_2 {
    public Object b;
}
