// Stand-in for AndroidX FullyDrawnReporter (not served here): c is its lock, d whether it reported.
package androidx.activity;

public final class FullyDrawnReporter {
    public final Object c = new Object();
    public boolean d;
}
