/*
 * Bundles an executor, a settings store, a task runner, an event batch and a task monitor supplied
 * by the caller; it only stores them and adds no behaviour of its own.
 */
package app.runtime;

import app.config.SettingsStore;
import app.tasks.TaskRunner;
import app.store.EventBatch;
import app.executor.TaskMonitor;
import app.transport.TransportRuntime;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class DefaultScheduler implements ValueSource {

    /**
     * One static logger is shared by all instances and registered under TransportRuntime's class
     * name.
     */
    public static final Logger logger =
            Logger.getLogger(TransportRuntime.class.getName());

    public final Executor executor;

    public final TaskRunner transportContext;

    public final EventBatch clock;

    public final TaskMonitor scheduler;

    public final SettingsStore eventStore;

    public DefaultScheduler(
            Executor executor,
            SettingsStore eventStore,
            TaskRunner transportContext,
            EventBatch clock,
            TaskMonitor scheduler
    ) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.transportContext = transportContext;
        this.clock = clock;
        this.scheduler = scheduler;
    }

}
