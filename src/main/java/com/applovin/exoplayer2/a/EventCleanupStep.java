package com.applovin.exoplayer2.a;

import android.database.sqlite.SQLiteDatabase;

import app.eventstore.CursorMapper;

/** Transaction step of the event store's clean-up: events older than the cutoff are deleted. */
public final class EventCleanupStep implements app.eventstore.StoreFunction {
    public final CursorMapper store;
    public final long cutoffMillis;

    public EventCleanupStep(CursorMapper store, long cutoffMillis, int kind) {
        this.store = store;
        this.cutoffMillis = cutoffMillis;
    }

    /** Returns the number of deleted events. */
    public final Object apply(Object database) {
        return ((SQLiteDatabase) database).delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoffMillis)});
    }
}
