/*
 * Dispatches many unrelated callback interfaces through one class. Each instance fixes a routeId,
 * and every interface method switches on it, so one number means different things in different
 * methods: 16 logs an impression response in onResponse but selects FcmBroadcastProcessor.d in
 * then. In apply, route 0 queries the database and hands the cursor to a fresh route-4 router,
 * which turns rows into built events. Other routes read values or blobs from cursors, raise
 * timeout errors, send debug logs, or forward to registrar, bundle and messaging helpers.
 */
package app.callback;

import logging.AppLog;
import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;

import com.applovin.exoplayer2.g_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import app.api.ServerApi;
import app.dispatch.EventBuilder;
import app.home.NativeAdViewHolder;
import app.executor.ResultHandler;
import app.priority.PriorityMapping;
import app.eventstore.CursorMapper;
import app.eventstore.StoreFunction;
import app.sync.SyncTimeoutException;
import app.events.EventFactory;
import privevo.ui.BundleCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes callback events from SDK or service wrappers
 * to their proper handlers in app context.
 */
public final class CallbackRouter
        implements
        g_2.a_2,
        Deferred.DeferredHandler,
        ComponentRegistrarProcessor,
        Continuation,
        ResultHandler,
        SuccessListener,
        ErrorListener,
        LibraryVersionComponent.VersionExtractor,
        BundleCallback,
        StoreFunction,
        OnCompleteListener,
        OnFailureListener,
        OnCanceledListener,
        tabs.TabMediator.TabConfigurationStrategy {

    /** Selects which behaviour each callback method performs. */
    public final int routeId;

    /**
     * Any int is accepted. Where a method has no case for it, the default branch runs, and in
     * apply, extract, fromBundle, then and onComplete that branch still does work.
     */
    public CallbackRouter(int routeId) {
        this.routeId = routeId;
    }

    @Override
    public Object apply(Object input) {
        // Input type depends on route: SQLiteDatabase for 0, Throwable for 1 and 3, Cursor for 2
        // and 4 to 8, and a messaging event extension otherwise. A mismatch throws
        // ClassCastException.
        switch (routeId) {

            case 0: {
                SQLiteDatabase db = (SQLiteDatabase) input;
                // The join with DISTINCT returns once each transport context that at least one
                // event references. Column order matters because route 4 reads backend_name,
                // priority and extras by indexes 1 to 3.
                String sql = "SELECT distinct t._id, t.backend_name, t.priority, t.extras"
                        + " FROM transport_contexts AS t, events AS e"
                        + " WHERE e.context_id = t._id";
                // The query has no placeholders, so an empty argument array is bound, and the
                // cursor goes to CursorMapper with a route-4 router as mapper.
                return (List) CursorMapper.mapCursor(
                        db.rawQuery(sql, new String[0]),
                        new CallbackRouter(4));
            }

            case 1: {
                // Wraps the timeout cause given as input and never returns.
                throw new SyncTimeoutException("Timed out while trying to open db.", (Throwable) input);

            }

            case 2: {
                Cursor cursor = (Cursor) input;

                // Reads column 0 of the first row only; an empty cursor yields 0, unlike route 7,
                // which yields null.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                } else {
                    return Long.valueOf(0L);
                }
            }

            case 3: {
                throw new SyncTimeoutException("Timed out while trying to acquire the lock.",
                        (Throwable) input);
            }

            case 4:
            {
                Cursor cursor = (Cursor) input;

                ArrayList results = new ArrayList();

                // Builds one event per row until the cursor is exhausted; no rows gives an empty
                // list.
                while (cursor.moveToNext()) {

                    EventBuilder builder =
                            EventFactory.newBuilder();

                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));

                    String encodedExtras = cursor.getString(3);

                    // A NULL extras column leaves extras null rather than an empty array; flag 0
                    // is Base64.DEFAULT.
                    builder.extras =
                            encodedExtras == null
                                    ? null
                                    : Base64.decode(encodedExtras, 0);

                    results.add(builder.build());
                }

                return results;
            }

            case 5:
                // True when the cursor holds at least one row; its position is not moved.
                return ((Cursor) input).getCount() > 0;

            case 6:
                // Advances one row and reports whether it exists, so repeated calls walk the
                // cursor.
                return ((Cursor) input).moveToNext();

            case 7:
            {
                Cursor cursor = (Cursor) input;

                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                } else {
                    // Null lets callers tell a missing row from a stored 0.
                    return null;
                }
            }

            case 8:
            {
                Cursor cursor = (Cursor) input;

                ArrayList chunks = new ArrayList();
                // The first pass collects the blobs and sums their lengths so the output is
                // allocated once at its exact size.
                int totalLength = 0;

                while (cursor.moveToNext()) {

                    byte[] blob = cursor.getBlob(0);

                    chunks.add(blob);

                    totalLength += blob.length;
                }

                // No rows gives a zero-length array, not null.
                byte[] merged = new byte[totalLength];

                int offset = 0;

                // Copies in cursor order: blobs of 3 and 2 bytes land at offsets 0 and 3 of a
                // 5-byte array.
                for (int i = 0; i < chunks.size(); i++) {

                    byte[] chunk = (byte[]) chunks.get(i);

                    System.arraycopy(
                            chunk,
                            0,
                            merged,
                            offset,
                            chunk.length
                    );

                    offset += chunk.length;
                }

                return merged;
            }

            default: {
                // Every unlisted route returns the byte encoding of a messaging event extension.
                MessagingClientEventExtension ext =
                        (MessagingClientEventExtension) input;

                return ext.toByteArray();
            }
        }
    }

    @Override
    public void onBooleanResult(boolean value) {
    }


    @Override
    public void onResponse(Object raw) {
        // Only route 16 acts; each other route casts the response to String and returns.
        switch (routeId) {

            case 14: {
                String responseString = (String) raw;
            }
            return;

            case 16: {

                String response = (String) raw;

                // A ServerApi with code 1 is built before the static log call, and the instance is
                // not kept.
                new ServerApi(1);

                ServerApi.sendDebugLog(
                        "TIPNANONATIVEAD",
                        "requestImpression response: " + response
                );
            }
            return;

            case 18: {

                String s = (String) raw;

                int DEFAULT_STATE = NativeAdViewHolder.DEFAULT_STATE;
            }

            return;

            case 20: {

                String data = (String) raw;
            }
            return;

            case 22: {

                String data = (String) raw;
            }

            return;

            case 24: {

                String data = (String) raw;
            }
            return;

            default: {

                String data = (String) raw;
            }
        }
    }

    @Override
    public void onError(RequestError s) {
        // Routes 15, 17 and 19 send the error message to the debug log, each under its own tag;
        // other routes ignore the error.
        switch (routeId) {

            case 15: {

                ServerApi.sendDebugLog(
                        "COINZILLA",
                        AppLog.messageBuilder(1, "requestImpression Error: ").append(s.getMessage()).toString()
                );
            }
            return;

            case 17: {

                ServerApi.sendDebugLog(
                        "TIPNANONATIVEAD",
                        AppLog.messageBuilder(1, "requestImpression Error: ").append(s.getMessage()).toString()
                );
            }

            return;

            case 19: {

                int DEFAULT_STATE = NativeAdViewHolder.DEFAULT_STATE;

                ServerApi.sendDebugLog(
                        "NATIVEAD",
                        AppLog.messageBuilder(1, "requestImpression Error: ").append(s.getMessage()).toString()
                );
            }

            return;

            default: {

            }
            return;
        }
    }

    @Override
    public String extract(Object context) {
        // Routes 10, 11, 12 and every other value each forward the Context to a different static
        // FirebaseCommonRegistrar method.
        switch (routeId) {

            case 10:
                return FirebaseCommonRegistrar.b((Context) context);

            case 11:
                return FirebaseCommonRegistrar.c((Context) context);

            case 12:
                return FirebaseCommonRegistrar.d((Context) context);

            default:
                return FirebaseCommonRegistrar.a((Context) context);
        }
    }

    @Override
    public g_2 fromBundle(Bundle bundle) {
        // Routes 0 to 6 each pick a different static factory to read the object from the Bundle;
        // any other route uses VideoSize's.
        switch (routeId) {

            case 0:
                return com.applovin.exoplayer2.h.a.a_2.a(bundle);

            case 1:
                return com.applovin.exoplayer2.h.a.a_2.a_3.a(bundle);

            case 2:
                return com.applovin.exoplayer2.i.a_2.a(bundle);

            case 3:
                return com.applovin.exoplayer2.j.c_2.c_3.b(bundle);

            case 4:
                return com.applovin.exoplayer2.j.c_2.e_2.a(bundle);

            case 5:
                return com.applovin.exoplayer2.j.i_2.a(bundle);

            case 6:
                return com.applovin.exoplayer2.m.b_2.a(bundle);

            default:
                return com.applovin.exoplayer2.m.VideoSize.a(bundle);
        }
    }

    @Override
    public void handle(Provider provider) {}

    /**
     * Route 10 names the two tabs of the task pager: page 0 holds the open tasks, page 1 the
     * completed ones.
     */
    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        // Does not read routeId: position 0 is labelled Tasks and every other position Completed.
        tab.setText(position == 0 ? "Tasks" : "Completed");
    }


    @Override
    public void onCanceled() {
        AppLog.log(1, "FCM", "OnCanceledListener");
    }

    @Override
    public void onComplete(Task task) {
        // Route 11 reports a subscribe failure and every other route an unsubscribe failure;
        // successful tasks log nothing.
        switch (routeId) {
            case 11:
                if (!task.isSuccessful()) {
                    AppLog.log(1,"NOTIFICATION", "subscribeToTopic all failed");
                }
                return;

            default:
                if (!task.isSuccessful()) {
                    AppLog.log(1,"NOTIFICATION", "unsubscribeFromTopic all failed");
                }
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Same for every route; the exception message goes to the debug log under FCM.
        ServerApi.sendDebugLog("FCM", AppLog.messageBuilder(1, "OnFailureListener: ").append(e.getMessage()).toString());
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's components whatever the route.
        return componentRegistrar.getComponents();
    }

    @Override
    public Object then(Task task) {
        // Route 16 and every other route hand the task to different FcmBroadcastProcessor methods.
        switch (routeId) {

            case 16:
                return FcmBroadcastProcessor.d(task);

            default:
                return FcmBroadcastProcessor.c(task);
        }
    }
}
