// Stand-in for Firebase's limited-concurrency executor (obfuscated name): at most as many tasks as permits run at once.
package com.google.firebase.concurrent;

import app.tasks.TaskRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public class k_2 implements Executor {
    private final Executor delegate;
    private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    public final Semaphore b;

    public k_2(Executor delegate, int concurrency) {
        this.delegate = delegate;
        this.b = new Semaphore(concurrency, true);
    }

    @Override
    public void execute(Runnable runnable) {
        queue.offer(runnable);
        a();
    }

    /** Starts queued tasks while permits are free. */
    public void a() {
        while (b.tryAcquire()) {
            Runnable next = queue.poll();
            if (next == null) {
                b.release();
                return;
            }
            delegate.execute(new TaskRunnable(6, this, next));
        }
    }
}
