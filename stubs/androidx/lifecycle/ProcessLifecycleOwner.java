// Stand-in for AndroidX ProcessLifecycleOwner (not served here).
package androidx.lifecycle;

/**
 * The process-wide lifecycle owner p: a and b count started and resumed activities, c and d record
 * that pause and stop were sent, f is its registry.
 */
public final class ProcessLifecycleOwner implements LifecycleOwner {
    public static final ProcessLifecycleOwner p = new ProcessLifecycleOwner();
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final LifecycleRegistry f = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }
}
