package app.concurrent;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Makes threads that run at background priority.
 */
public final class DefaultThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
            }
        });
    }
}
