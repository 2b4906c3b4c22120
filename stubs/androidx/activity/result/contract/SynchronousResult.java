// Stand-in for AndroidX ActivityResultContract.SynchronousResult (not served here; top-level, as no
// ActivityResultContract stand-in exists): value is the result.
package androidx.activity.result.contract;

public final class SynchronousResult {
    public final Object value;

    public SynchronousResult(Object value) {
        this.value = value;
    }
}
