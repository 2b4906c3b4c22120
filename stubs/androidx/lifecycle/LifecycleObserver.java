// Stand-in for AndroidX LifecycleObserver (not served here).
package androidx.lifecycle;

public interface LifecycleObserver {
}
