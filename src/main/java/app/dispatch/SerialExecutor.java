/*
 * Runs submitted tasks one at a time on a delegate executor. execute queues each runnable, wrapped
 * in a SerialExecutorTask, and hands work to the delegate only when no task is active.
 * scheduleNext takes the next queued task, records it as active and submits it. Both methods lock
 * the same monitor, so the queue and activeTask change together.
 */
package app.dispatch;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    /**
     * The task last handed to the delegate, or null when the queue was empty at the last
     * scheduleNext; while non-null, execute only queues.
     */
    public Runnable activeTask;
    public final Executor delegate;
    public final Object lock = new Object();
    public final ArrayDeque tasks = new ArrayDeque();

    public SerialExecutor(SwitchableExecutor switchableExecutor) {
        this.delegate = switchableExecutor;
    }

    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable runnable = (Runnable) this.tasks.poll();
            this.activeTask = runnable;
            if (runnable != null) {
                this.delegate.execute(runnable);
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new androidx.activity.SerialExecutorTask(1, this, runnable));
            // Only the first task after an idle period starts the chain; later tasks wait until
            // scheduleNext is called again.
            if (this.activeTask == null) {
                scheduleNext();
            }
        }
    }
}
