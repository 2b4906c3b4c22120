// Stand-in for AndroidX LiveData internals (renamed): k is the "no value yet" marker.
package androidx.lifecycle;

public final class a0_2 {
    public static final Object k = new Object();
}
