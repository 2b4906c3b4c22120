// Stand-in for AndroidX's report-fully-drawn executor interface (nested in ComponentActivity there).
package androidx.activity;

public interface ReportFullyDrawnExecutor {
    void execute(Runnable runnable);
}
