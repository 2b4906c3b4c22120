// Stand-in for AndroidX Observer (not served here).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
