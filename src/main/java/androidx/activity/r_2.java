package androidx.activity;

import java.util.concurrent.Executor;

import app.dispatch.SerialExecutor;

/** Kind 1: runs one task of a SerialExecutor, then hands the executor its next task. */
public final class r_2 implements Runnable {
    public final int a;
    public final Executor b;
    public final Runnable c;

    public r_2(int kind, Executor executor, Runnable task) {
        this.a = kind;
        this.b = executor;
        this.c = task;
    }

    @Override
    public final void run() {
        try {
            c.run();
        } finally {
            ((SerialExecutor) b).scheduleNext();
        }
    }
}
