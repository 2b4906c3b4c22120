package com.applovin.exoplayer2.a;

import android.database.sqlite.SQLiteDatabase;

import app.eventstore.CursorMapper;

/** Transaction step of the event store's clean-up: events older than the cutoff are deleted. */
public final class k_2 implements app.eventstore.StoreFunction {
    public final CursorMapper a;
    public final long b;

    public k_2(CursorMapper store, long cutoffMillis, int kind) {
        this.a = store;
        this.b = cutoffMillis;
    }

    /** Returns the number of deleted events. */
    public final Object apply(Object database) {
        return ((SQLiteDatabase) database).delete("events", "timestamp_ms < ?", new String[]{String.valueOf(b)});
    }
}
