// Stand-in for the data-transport WorkInitializer (renamed): its store and the scheduler of pending uploads.
package app.tasks;

import app.executor.TaskMonitor;
import app.store.EventBatch;

import java.util.concurrent.Executor;

public final class EventDropper {
    public final Executor executor;
    public final EventBatch store;
    public final TaskRunner writer;
    public final TaskMonitor guard;

    public EventDropper(Executor executor, EventBatch store, TaskRunner writer, TaskMonitor guard) {
        this.executor = executor;
        this.store = store;
        this.writer = writer;
        this.guard = guard;
    }
}
