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
public final class g_2 implements app.eventstore.StoreFunction {
    public final CursorMapper a;
    public final String b;
    public final HashMap c;
    public final CursorFunction d;

    public g_2(CursorMapper store, String query, HashMap dropped, CursorFunction report) {
        this.a = store;
        this.b = query;
        this.c = dropped;
        this.d = report;
    }

    @SuppressWarnings("unchecked")
    public final Object apply(Object database) {
        Cursor cursor = ((SQLiteDatabase) database).rawQuery(b, new String[0]);
        try {
            while (cursor.moveToNext()) {
                List<long[]> counts = (List<long[]>) c.get(cursor.getString(0));
                if (counts == null) {
                    counts = new ArrayList<>();
                    c.put(cursor.getString(0), counts);
                }
                counts.add(new long[]{cursor.getInt(1), cursor.getLong(2)});
            }
        } finally {
            cursor.close();
        }
        return d.apply(c);
    }
}
