// Stand-in for the data-transport metrics reset step (renamed): clears the dropped-event counts.
package app.eventstore;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseCleanup implements StoreFunction {
    public final CursorMapper store;

    public DatabaseCleanup(CursorMapper store, int kind) {
        this.store = store;
    }

    @Override
    public Object apply(Object database) {
        ((SQLiteDatabase) database).delete("log_event_dropped", null, null);
        return null;
    }
}
