/*
 * Holds in its untyped database field either a map from message type to JsonHandler or a SQLite
 * helper, depending on the constructor, plus a socket field used as a websocket Request.
 * addHandler fills the map that ChatSocketListener reads. savePending and deletePending write the
 * pending table through the helper, and disconnect and sendMessage act on the Request. Each method
 * casts its field, so it works only on an instance whose field holds the matching type.
 */
package app.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import app.db.DatabaseHelper;
import app.socket.CloseSide;
import app.socket.CloseThread;
import app.socket.Frame;
import app.socket.ListenerDispatcher;
import app.socket.Request;
import app.socket.SocketState;
import app.socket.TextCodec;
import app.sync.SyncHandler;

public final class ChatRepository {
    public Object socket = null;
    public final Object database;

    public ChatRepository() {
        database = new HashMap<String, JsonHandler>();
    }

    /**
     * This constructor stores the context in socket and the SQLite helper in database.
     */
    public ChatRepository(Context context) {
        socket = context;
        // The database directory is found from a dummy file name and created if missing; mkdir
        // creates only that one level.
        File parentD = context.getDatabasePath("a").getParentFile();
        if (!parentD.exists())
            parentD.mkdir();

        String dbPath = parentD.getPath() + "/chatdb3.sqlite";
        try {
            new File(dbPath).exists();
        } catch (Exception e) {
            System.out.println("Database not exist");
        }

        database = new DatabaseHelper(this, context, dbPath);
    }

    public final void addHandler(String msgType, JsonHandler handler) {
        ((HashMap<String, JsonHandler>) database).put(msgType, handler);
    }

    /**
     * uuid is bound as a parameter, and an id with no matching row deletes nothing.
     */
    public final void deletePending(String uuid) {
        ((DatabaseHelper) database).db.execSQL("delete from pending where id=?", new Object[]{uuid});
    }

    public final void disconnect() {
        Request socket = (Request) this.socket;
        if (socket != null) {
            // The state is read and changed while holding the stateManager lock; listener
            // notification and stopping the threads happen after the lock is released.
            synchronized (socket.stateManager) {
                int ordinal = ((SocketState) socket.stateManager.state).ordinal();
                // Not connected yet: finish on a separate thread
                if (ordinal == 0) {
                    CloseThread closeThread = new CloseThread(socket, 1);
                    ListenerDispatcher listeners = closeThread.socket.listeners;
                    if (listeners != null) {
                        listeners.notifyThreadCreated();
                    }
                    closeThread.start();
                    return;
                }
                // Only an open connection sends a close frame
                if (ordinal != 2) {
                    return;
                }
                SyncHandler stateManager = socket.stateManager;
                CloseSide side = CloseSide.CLIENT;
                stateManager.state = SocketState.CLOSING;
                // If the other side has already begun closing, it stays recorded as the initiator.
                if ((CloseSide) stateManager.closeInitiator == CloseSide.NONE) {
                    stateManager.closeInitiator = side;
                }
                // Code 1000 is the WebSocket normal-closure status.
                socket.sendFrame(Frame.closeFrame(1000, null));
            }
            // Reached only on the open-connection path; the not-yet-connected path has already
            // returned after starting CloseThread.
            socket.listeners.notifyStateChanged();
            socket.stopThreads(10000L);
        }
    }

    /**
     * Inserts a row keyed by id that holds the text along with the timestamp and name passed for
     * the reply.
     */
    public final void savePending(String id, String message, long replyTimeStamp, String name) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("content", message);
        values.put("reply", replyTimeStamp);
        values.put("replyname", name);

        SQLiteDatabase pendingDb = ((DatabaseHelper) database).db;
        pendingDb.insert("pending", null, values);
    }

    public final void sendMessage(JSONObject jsonObject) {
        Request websocket = (Request) this.socket;
        String text = jsonObject.toString();
        // Single text frame
        Frame frame = new Frame();
        frame.fin = true;
        // Opcode 1 marks text data, and fin set to true means no continuation frames follow.
        frame.opcode = 1;
        // Empty or null text is sent with a null payload.
        if (text != null && text.length() != 0) {
            frame.setPayload(TextCodec.toBytes(text));
        } else {
            frame.setPayload(null);
        }
        websocket.sendFrame(frame);
    }
}
