package androidx.fragment.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.eventstore.CursorMapper;
import app.functions.CursorFunction;

/**
 * Transaction step that reads the dropped-event counts: for each row of the query (log source,
 * reason, count) it adds {reason, count} to the source's list in the map, then lets the
 * function turn the map into the report.
 */
public final class DroppedEventsStep implements app.eventstore.StoreFunction {
    public final CursorMapper store;
    public final String query;
    public final HashMap dropped;
    public final CursorFunction report;

    public DroppedEventsStep(CursorMapper store, String query, HashMap dropped, CursorFunction report) {
        this.store = store;
        this.query = query;
        this.dropped = dropped;
        this.report = report;
    }

    @SuppressWarnings("unchecked")
    public final Object apply(Object database) {
        Cursor cursor = ((SQLiteDatabase) database).rawQuery(query, new String[0]);
        try {
            while (cursor.moveToNext()) {
                List<long[]> counts = (List<long[]>) dropped.get(cursor.getString(0));
                if (counts == null) {
                    counts = new ArrayList<>();
                    dropped.put(cursor.getString(0), counts);
                }
                counts.add(new long[]{cursor.getInt(1), cursor.getLong(2)});
            }
        } finally {
            cursor.close();
        }
        return report.apply(dropped);
    }
}
