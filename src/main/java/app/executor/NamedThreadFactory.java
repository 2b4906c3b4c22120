/*
 * Names every thread it creates and wraps each runnable in a KindTask that keeps a reference to
 * this factory.
 */
package app.executor;

import androidx.appcompat.widget.KindTask;

import app.concurrent.DefaultThreadFactory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A factory for naming threads created with {@link java.util.concurrent.Executor}.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;
    public final ThreadFactory delegate;
    public final AtomicInteger threadCounter = new AtomicInteger();
    public final HandlerDefaults uncaughtHandler;
    /**
     * Receives the networkBlocked flag of the ExecutorBuilder that creates this factory.
     */
    public final boolean reportErrors;

    public NamedThreadFactory(
            DefaultThreadFactory delegate, String threadName, boolean reportErrors) {

        // Every instance shares the single AppLogger from HandlerDefaults.
        uncaughtHandler = HandlerDefaults.defaultHandler;
        this.delegate = delegate;
        this.threadName = threadName;
        this.reportErrors = reportErrors;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Runnable wrapped =
         new KindTask(
                15,
                this,
                runnable);
        Thread result = delegate.newThread(wrapped);
        // The counter starts at 0 per factory, so threadName disk gives glide-disk-thread-0, then
        // glide-disk-thread-1.
        result.setName("glide-" + threadName + "-thread-" + threadCounter.getAndIncrement());
        return result;
    }
}
