// Stand-in for AndroidX's report-fully-drawn executor interface (renamed).
package androidx.activity;

public interface l_2 {
    void execute(Runnable runnable);
}
