package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.chat.ChatRepository;

/**
 * The chat's own database at path: the messages sent but not yet confirmed by the server.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public final SQLiteDatabase db;

    public DatabaseHelper(ChatRepository repository, Context context, String path) {
        super(context, path, null, 1);
        this.db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE pending (id TEXT PRIMARY KEY, content TEXT, reply INTEGER, replyname TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
