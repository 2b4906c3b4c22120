/*
 * Builds an EventStoreRef on each get() call by asking nine stored providers for their instances
 * and casting each result to the matching constructor argument. No instance is cached here, so
 * every call resolves all nine providers again. The seven-provider constructor fills every field
 * get() reads, taking two of them from fixed default settings. The other constructor stores the
 * objects it is given directly.
 */
package app.workmanager.di;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import database.DatabaseHandle;
import app.dispatch.EventBuilder;
import app.provider.WorkerFactory;
import app.runtime.RuntimeFactory;
import app.tasks.EventStoreRef;
import app.tasks.TaskRunner;
import app.textio.BaseModel;

import app.store.EventBatch;
import app.eventstore.EventQuery;

import app.executor.TaskMonitor;

import app.pool.ThreadPoolHolder;

import scheduler.DefaultSchedulerSettings;

import queue.TaskQueue;

import app.executor.InstanceProvider;

import app.tracking.InstallTracker;

import app.config.SettingsStore;

import java.util.concurrent.Executor;

// Serves two uses: which constructor ran decides what the fields hold.
public final class WorkerFactoryProvider implements WorkerFactory {
  /**
   * The fields are typed Object so that one set serves both constructors; get() casts each to
   * InstanceProvider.
   */
  public final Object contextProvider;
  public InstanceProvider runnerProvider;
  public final Object taskProvider;
  public final Object schedulerProvider;
  public final Object executorProvider;
  public final Object storageProvider;
  public final Object processorProvider;
  public Object configurationProvider;
  public Object lazyConfig;

  public WorkerFactoryProvider(
      Context context,
      DatabaseHandle taskExecutor,
      EventBuilder workerFactory,
      TaskQueue input,
      WorkDatabase output,
      String tags) {
    // This constructor puts a new EventBuilder(11) in lazyConfig and never assigns runnerProvider
    // or configurationProvider, which stay null.
    lazyConfig = new EventBuilder(11);
    // The application context is stored instead of the passed Context, so this object holds a
    // context that lives as long as the process.
    contextProvider = context.getApplicationContext();
    schedulerProvider = workerFactory;
    taskProvider = input;
    executorProvider = taskExecutor;
    storageProvider = output;
    processorProvider = tags;
  }

  public WorkerFactoryProvider(
      InstanceProvider
          applicationContext,
      InstanceProvider
          controllerProvider,
      InstanceProvider
          workerProvider,
      RuntimeFactory
          eventStoreProvider,
      InstanceProvider
          taskBuilderProvider,
      InstanceProvider
          eventMapperProvider,
      InstanceProvider
          providerProvider) {
    // processorProvider and configurationProvider are not injected. They take the DEFAULT_SETTINGS
    // of BaseModel and InstallTracker, and get() asks them for the two ThreadPoolHolder arguments.
    DefaultSchedulerSettings controller = BaseModel.DEFAULT_SETTINGS;
    DefaultSchedulerSettings worker = InstallTracker.DEFAULT_SETTINGS;
    contextProvider = applicationContext;
    runnerProvider = controllerProvider;
    taskProvider = workerProvider;
    schedulerProvider = eventStoreProvider;
    executorProvider = taskBuilderProvider;
    storageProvider = eventMapperProvider;
    processorProvider = controller;
    configurationProvider = worker;
    lazyConfig = providerProvider;
  }

  @Override
  public Object get() {
    // The order follows EventStoreRef's constructor: context, settings store, batch, runner,
    // executor, monitor, two pool holders and query. A provider that returns another type makes
    // its cast throw ClassCastException.
    return new EventStoreRef(
        (Context) ((InstanceProvider) contextProvider).get(),
        (SettingsStore) runnerProvider.get(),
        (EventBatch) ((InstanceProvider) taskProvider).get(),
        (TaskRunner) ((InstanceProvider) schedulerProvider).get(),
        (Executor) ((InstanceProvider) executorProvider).get(),
        (TaskMonitor) ((InstanceProvider) storageProvider).get(),
        (ThreadPoolHolder) ((InstanceProvider) processorProvider).get(),
        (ThreadPoolHolder) ((InstanceProvider) configurationProvider).get(),
        (EventQuery) ((InstanceProvider) lazyConfig).get());
  }
}
