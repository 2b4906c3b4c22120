package app.backend;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names threads with a fixed prefix plus a counter that starts at 0 and goes up by one per thread.
 */
public final class PrivonorThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(0);

    @Override
    public final Thread newThread(Runnable task) {
        return new Thread(task, com.bumptech.glide.c_2.a("privonor-tll-").append(threadCount.getAndIncrement()).toString());
    }
}
