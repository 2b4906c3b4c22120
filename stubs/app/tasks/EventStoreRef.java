// Stand-in for the data-transport Uploader (renamed): sends a context's stored events to its backend.
package app.tasks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.SettingsStore;
import app.eventstore.CursorMapper;
import app.eventstore.EventQuery;
import app.events.EventFactory;
import app.executor.TaskMonitor;
import app.pool.ThreadPoolHolder;
import app.store.EventBatch;

import java.util.concurrent.Executor;

public final class EventStoreRef {
    public final Context context;
    public final SettingsStore backends;
    public final EventBatch eventBatch;
    public final TaskRunner taskRunner;
    public final Executor executor;
    public final TaskMonitor taskMonitor;
    public final ThreadPoolHolder clock;
    public final ThreadPoolHolder uptimeClock;
    public final EventQuery store;

    public EventStoreRef(Context context, SettingsStore backends, EventBatch eventBatch, TaskRunner taskRunner,
            Executor executor, TaskMonitor taskMonitor, ThreadPoolHolder clock, ThreadPoolHolder uptimeClock,
            EventQuery store) {
        this.context = context;
        this.backends = backends;
        this.eventBatch = eventBatch;
        this.taskRunner = taskRunner;
        this.executor = executor;
        this.taskMonitor = taskMonitor;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.store = store;
    }

    /** No backend is registered in this app, so the context's events are dropped, as for an unknown backend. */
    public void dispatch(EventFactory event, int attempt) {
        Log.d("Uploader", "Unknown backend for " + event.backendName + ", deleting event batch for it...");
        ((CursorMapper) eventBatch).runInTransaction(db -> ((SQLiteDatabase) db).delete("events",
                "context_id IN (SELECT _id FROM transport_contexts WHERE backend_name = ?)", new String[]{event.backendName}));
    }
}
