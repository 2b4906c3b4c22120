package app.backend;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityTaskExecutor extends ThreadPoolExecutor {
    public PriorityTaskExecutor(TimeUnit unit, PriorityBlockingQueue<Runnable> queue, PrivonorThreadFactory privonorThreadFactory) {
        // One core thread and one maximum thread mean queued tasks run one at a time, in the order
        // the priority queue gives.
        super(1, 1, 1000L, unit, queue, privonorThreadFactory);
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable callable, Object unused) {
        return new PriorityFutureTask((LoaderTask) callable);
    }
}
