/*
 * Builds a fresh object on each get by pulling four dependencies from the injected providers and
 * passing them to a constructor chosen by providerIndex: index 0 makes an EventWriter and any
 * other index an EventDropper. Each provider's result is cast to a fixed type, so providers must
 * be wired in the order the chosen branch expects, or get fails with ClassCastException.
 */
package app.runtime;

import android.content.Context;

import app.provider.WorkerFactory;

import app.executor.InstanceProvider;
import app.pool.ThreadPoolHolder;
import app.tasks.EventDropper;
import app.tasks.EventWriter;
import app.scheduling.SchedulerConfig;
import app.tasks.TaskRunner;
import app.store.EventBatch;
import app.executor.TaskMonitor;

import java.util.concurrent.Executor;

public final class RuntimeFactory
        implements WorkerFactory {

    public final int providerIndex;

    public final InstanceProvider contextProvider;

    public final InstanceProvider stateProvider;

    public final InstanceProvider clockProvider;

    public final InstanceProvider configProvider;

    /**
     * clockProvider arrives as a WorkerFactory and is stored as an InstanceProvider; providerIndex
     * picks the branch of get.
     */
    public RuntimeFactory(
            InstanceProvider contextProvider,
            InstanceProvider stateProvider,
            WorkerFactory clockProvider,
            InstanceProvider configProvider,
            int providerIndex
    ) {
        this.providerIndex = providerIndex;

        this.contextProvider = contextProvider;
        this.stateProvider = stateProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        switch (providerIndex) {

            case 0: {

                // Here the four providers are read as Context, EventBatch, SchedulerConfig and
                // ThreadPoolHolder, in that order.
                Context context = (Context) contextProvider.get();

                EventBatch eventStore =
                        (EventBatch) stateProvider.get();

                SchedulerConfig transportContext =
                        (SchedulerConfig) clockProvider.get();

                ThreadPoolHolder clock =
                        (ThreadPoolHolder) configProvider.get();

                return new EventWriter(
                        context,
                        eventStore,
                        transportContext
                );
            }

            // Any index other than 0 reads the same providers as Executor, EventBatch, TaskRunner
            // and TaskMonitor, so positions are typed differently than in index 0.
            default: {

                Executor executor =
                        (Executor) contextProvider.get();

                EventBatch eventStore =
                        (EventBatch) stateProvider.get();

                TaskRunner uploader =
                        (TaskRunner) clockProvider.get();

                TaskMonitor monitor =
                        (TaskMonitor) configProvider.get();

                return new EventDropper(
                        executor,
                        eventStore,
                        uploader,
                        monitor
                );
            }
        }
    }
}
