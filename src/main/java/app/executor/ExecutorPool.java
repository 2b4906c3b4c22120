package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The shared executors: firstExecutor runs on the main thread, defaultExecutor is the background
 * pool and thirdExecutor runs tasks one at a time in order.
 */
public final class ExecutorPool implements ExecutorSource {
    public static final ExecutorService firstExecutor = new MainThreadExecutor();
    public static final ExecutorService defaultExecutor = Executors.newCachedThreadPool();
    public static final ExecutorService thirdExecutor = Executors.newSingleThreadExecutor();

    /** Posts each task to the main looper; it is never shut down. */
    private static final class MainThreadExecutor extends AbstractExecutorService {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }

        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return Collections.emptyList();
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return false;
        }
    }
}
