package androidx.activity;

import java.util.concurrent.Executor;

import app.dispatch.SerialExecutor;

/** Kind 1: runs one task of a SerialExecutor, then hands the executor its next task. */
public final class SerialExecutorTask implements Runnable {
    public final int kind;
    public final Executor executor;
    public final Runnable task;

    public SerialExecutorTask(int kind, Executor executor, Runnable task) {
        this.kind = kind;
        this.executor = executor;
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            task.run();
        } finally {
            ((SerialExecutor) executor).scheduleNext();
        }
    }
}
