// Stand-in for an AndroidX fragment callback (renamed): a() runs it.
package androidx.fragment.app;

public interface y1_2 {
    void a();
}
