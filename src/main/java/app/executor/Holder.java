package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * A named image-loading pool, as built by ExecutorBuilder; tasks run on its threads.
 */
public final class Holder implements Executor {
    public final ExecutorService pool;

    public Holder(ExecutorService pool) {
        this.pool = pool;
    }

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
