// Stand-in for an AndroidX precondition helper (renamed): r = checkState.
package androidx.appcompat.widget;

public final class l_1 {
    public static void r(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
