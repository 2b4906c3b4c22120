// Stand-in for a thread-body wrapper (renamed): kind 0 runs the task at background priority.
package app.transport;

import android.os.Process;

public final class RunnableWrapper implements Runnable {
    private final Runnable task;
    private final int kind;

    public RunnableWrapper(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }
        task.run();
    }
}
