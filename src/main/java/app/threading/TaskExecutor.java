package app.threading;

import java.util.concurrent.ExecutorService;

import app.provider.ConfigValues;

/**
 * Hands out the shared executors kept by ConfigValues.
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    /** Listener of an asynchronous call, read by TaskRunnable kinds 10 and 11; none is set here. */
    public Object callback;

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public ExecutorService executorFor(ThreadType type) {
        return ConfigValues.getInstance().getExecutor(type);
    }
}
