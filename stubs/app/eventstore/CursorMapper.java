// Stand-in for the data-transport SQLiteEventStore (renamed): the event database with its transaction and guard helpers.
package app.eventstore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.SystemClock;

import app.executor.TaskMonitor;
import app.schema.SchemaInfo;
import app.store.EventBatch;
import app.sync.Listener;

public class CursorMapper implements EventBatch, EventStore, EventQuery, TaskMonitor {
    public static final SchemaInfo SCHEMA_INFO = new SchemaInfo("com.google.android.datatransport.events", 1);
    private static final long LOCK_RETRY_TIMEOUT_MS = 10000;

    public final Object timeSource;
    public final Config config;
    private final SQLiteOpenHelper helper;

    public CursorMapper(Context context, Object timeSource, Config config) {
        this.timeSource = timeSource;
        this.config = config;
        this.helper = new SQLiteOpenHelper(context, SCHEMA_INFO.databaseName, null, SCHEMA_INFO.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                SCHEMA_INFO.create(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                SCHEMA_INFO.create(db);
            }
        };
    }

    /** Applies the function to the cursor, then closes it. */
    public static Object mapCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** Runs the function on the database inside one transaction. */
    public Object runInTransaction(StoreFunction function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Runs the critical section inside one transaction. */
    public Object runGuarded(Listener section) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = section.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public Object submit(Listener section) {
        return runGuarded(section);
    }

    /** Retries the step while the database is locked; after the timeout the failure goes to onFailure. */
    public void runWithRetry(Listener step, StoreFunction onFailure) {
        long start = SystemClock.elapsedRealtime();
        while (true) {
            try {
                step.execute();
                return;
            } catch (SQLiteDatabaseLockedException e) {
                if (SystemClock.elapsedRealtime() - start >= LOCK_RETRY_TIMEOUT_MS) {
                    onFailure.apply(e);
                    return;
                }
                SystemClock.sleep(50);
            }
        }
    }

    public static final class Config {
        public final long eventCleanUpAge;

        public Config(long eventCleanUpAge) {
            this.eventCleanUpAge = eventCleanUpAge;
        }
    }
}
