/*
 * Configures and builds a thread pool wrapped in a Holder; set name, corePoolSize and maxPoolSize
 * on the public fields before calling build.
 */
package app.executor;

import android.text.TextUtils;

import app.concurrent.DefaultThreadFactory;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A class for building {@link java.util.concurrent.Executor} instances. */
public final class ExecutorBuilder {
    public final boolean networkBlocked;
    public final DefaultThreadFactory threadFactory = new DefaultThreadFactory();

    public ExecutorBuilder(boolean networkBlocked) {
        this.networkBlocked = networkBlocked;
    }

    public String name;
    public int corePoolSize;
    public int maxPoolSize;

    public final Holder
    build() {
        // A null or empty name is rejected before any pool or thread factory is made.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Name must be non-null and non-empty, but given: " + name);
        }

        // The unbounded priority queue means the pool never grows past corePoolSize, and queued
        // tasks must be Comparable.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                /* keepAliveTime= */ 0,
                TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<>(),
                new NamedThreadFactory(threadFactory, name, networkBlocked));

        return new Holder(pool);
    }
}
