/*
 * Bundles many unrelated callbacks into one class. Each interface method casts the stored target
 * to the type its branch expects and acts on it, and the int type picks the branch where one
 * method serves several uses. The branches cover: a biometric result that starts a delete-account
 * request, grouping drop reasons from a cursor, a gzip JSON POST that returns a transport
 * response, event-store transaction steps, task completion and success handlers, and parsing a
 * registration reply. Target and type are fixed at construction and must agree, since a mismatch
 * fails with a ClassCastException on the first call.
 */
package app.account;

import logging.AppLog;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.d0_2;
import com.google.firebase.messaging.f0_2;

import app.privevo.ui.AuthResultCallback;
import app.privevo.ui.AuthStatus;
import app.privevo.ui.ServerResponseHandler;

import app.eventstore.CursorMapper;
import app.eventstore.DatabaseCleanup;
import app.eventstore.DropReasonEntry;
import app.eventstore.EventQuery;
import app.eventstore.EventStore;
import app.eventstore.StoreFunction;

import app.tasks.EventStoreRef;
import app.tasks.EventDropper;
import app.tasks.EventWriter;

import app.metrics.DroppedEventsReport;

import app.callback.CallbackRouter;

import app.events.EventFactory;

import app.schema.SchemaInfo;

import app.provider.ConfigValues;

import app.backend.InitTask;
import app.backend.TimeFormats;
import app.backend.Logger2;

import app.api.ApiRequest;
import app.api.ServerApi;

import app.time.TimeSource;

import app.functions.CursorFunction;

import io.privonor.sdk.internal.SharedPreferencesProvider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import theoremreach.com.theoremreach.RewardCenterActivity;

import app.tracking.InstallTracker;
import app.dynamite.JsonParser;

import app.transport.CctTransport;
import app.transport.TransportRequest;
import app.transport.TransportResponse;

import app.sync.Listener;

import privevo.ui.OnHideKeyboardListener;

import app.result.Observer;

public final class DelegatingCallback
        implements AuthResultCallback,
        OnHideKeyboardListener,
        Listener,
        StoreFunction,
        Continuation,
        OnCompleteListener,
        OnSuccessListener,
        Observer {

    /**
     * Selects the branch in apply, execute, onComplete and onSuccess; onResult, onChanged and then
     * ignore it.
     */
    public final int type;

    /**
     * Object that each branch casts to its own expected type; it is final, so one instance always
     * serves a single target.
     */
    public final Object target;

    // Override Methods

    @Override
    public void onResult(AuthStatus status, String error) {
        // The cast assumes this instance was built with a DeleteAccountFragment target; the
        // fragment goes to the response handler so the reply reaches it.
        final DeleteAccountFragment fragment = (DeleteAccountFragment) this.target;
        // A not-activated status is treated like success, so the deletion request is still sent;
        // FAILED is only logged, and ERROR is reported with the error text.
        if (status == AuthStatus.AUTHENTICATED || status == AuthStatus.NOT_ACTIVATED) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "delete_account_from_app");
                // Sends the JSON body {"type":"delete_account_from_app"} to /data and hands the
                // reply to a ServerResponseHandler bound to the fragment.
                new ApiRequest("/data", jsonObject, 42, new ServerResponseHandler(fragment, 26), 1).execute(0);
            } catch (JSONException ignored) {
                // never should happen
            }
        } else if (status == AuthStatus.FAILED) {
            AppLog.log(2, "BiometricAuth.Status.FAILED on delete_account_from_app");
        } else if (status == AuthStatus.ERROR) {
            new ServerApi(2);
            // String.concat throws a NullPointerException for a null argument, so this report
            // needs a non-null error.
            ServerApi.sendErrorReport("BiometricAuth.Status.ERROR on delete_account_from_app: ".concat(error));
        }
    }

    @Override
    public Object apply(Object o) {
        // Checked exceptions from the network code go through sneakyThrow unchanged, because apply
        // cannot declare them.
        try {
            return switch (this.type) {
                default -> {
                    // Groups rows by the long in column 0, pairing columns 1 and 2 into an entry.
                    // For example, rows (7,a,b), (7,c,d) and (9,a,b) give key 7 with two entries
                    // and key 9 with one. The target map is filled in place and null is returned,
                    // so the caller reads the map afterward.
                    @SuppressWarnings("unchecked") Map<Long, Set<DropReasonEntry>> dropReasonEntryMap = (Map<Long, Set<DropReasonEntry>>) this.target;
                    Cursor cursor = (Cursor) o;
                    SchemaInfo schemaInfo = CursorMapper.SCHEMA_INFO;
                    while (cursor.moveToNext()) {
                        long key = cursor.getLong(0);
                        Set<DropReasonEntry> dropReasonEntrySet = dropReasonEntryMap.get(key);
                        // The first row for a key creates its set; later rows with that key add to
                        // the same set.
                        if (dropReasonEntrySet == null) {
                            dropReasonEntrySet = new HashSet<>();
                            dropReasonEntryMap.put(key, dropReasonEntrySet);
                        }

                        dropReasonEntrySet.add(new DropReasonEntry(cursor.getString(1), cursor.getString(2)));
                    }
                    yield null;
                }
                case 2 -> {
                    final CctTransport cctTransport = (CctTransport) this.target;
                    final TransportRequest transportRequest = (TransportRequest) o;
                    cctTransport.getClass();
                    final URL url = transportRequest.url;
                    String string = InstallTracker.getTag("CctTransportBackend");
                    if (Log.isLoggable(string, 4)) {
                        Log.i(string, String.format("Making request to: %s", url));
                    }

                    // The connect timeout is fixed at 30000 ms, and the read timeout comes from
                    // the transport. Redirects are not followed, so 301, 302 and 307 reach the
                    // redirect branch below.
                    final HttpURLConnection httpURLConnection = (HttpURLConnection) transportRequest.url.openConnection();
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(cctTransport.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    // The body is sent gzip-compressed, and a gzip reply is accepted; the reply is
                    // only decompressed when the server's Content-Encoding header says gzip.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    final String apiKey = transportRequest.apiKey;
                    // The API key header is sent only when the request carries a key.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }

                    // Closing the gzip stream when this block ends writes its trailer before the
                    // response is read. ConnectException and UnknownHostException are
                    // IOExceptions, so their catch must come before the general one for them to
                    // map to a synthetic 500 instead of 400.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                        cctTransport.dataEncoder.encode(transportRequest.requestBody, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                    } catch (ConnectException | UnknownHostException connectError) {
                        InstallTracker.error("CctTransportBackend", "Couldn't open connection, returning with 500", connectError);
                        yield new TransportResponse(500, null, 0L);
                    } catch (EncodingException | IOException encodeError) {
                        InstallTracker.error("CctTransportBackend", "Couldn't encode request, returning with 400", encodeError);
                        yield new TransportResponse(400, null, 0L);
                    }

                    // Exceptions from reading the response code are not caught here; they reach
                    // the outer catch and are rethrown.
                    final int responseCode = httpURLConnection.getResponseCode();
                    String string2 = InstallTracker.getTag("CctTransportBackend");
                    if (Log.isLoggable(string2, 4)) {
                        Log.i(string2, String.format("Status Code: %d", responseCode));
                    }

                    InstallTracker.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    InstallTracker.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // A redirect yields a response carrying the Location URL, any other non-200
                    // code yields just the code with value 0, and only a 200 has its body parsed.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            yield new TransportResponse(responseCode, null, 0L);
                        } else {
                            final InputStream inputStream = httpURLConnection.getInputStream();
                            TransportResponse response;
                            try {
                                final String s = "gzip";
                                InputStream responseStream;
                                if (s.equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                                    responseStream = new GZIPInputStream(inputStream);
                                } else {
                                    responseStream = inputStream;
                                }

                                TransportResponse parsedResponse;
                                try {
                                    // Only the parsed value is kept, as the third
                                    // TransportResponse argument, with no redirect URL.
                                    final long value = JsonParser.parse(new BufferedReader(new InputStreamReader(responseStream))).value;
                                    parsedResponse = new TransportResponse(responseCode, null, value);
                                } catch (Throwable parseError) {
                                    try {
                                        if (responseStream != null) {
                                            responseStream.close();
                                        }
                                    } catch (Throwable closeError) {
                                        parseError.addSuppressed(closeError);
                                    }

                                    throw parseError;
                                }

                                if (responseStream != null) {
                                    responseStream.close();
                                }

                                response = parsedResponse;
                            } catch (Throwable readError) {
                                try {
                                    if (inputStream != null) {
                                        inputStream.close();
                                    }
                                } catch (Throwable closeError) {
                                    readError.addSuppressed(closeError);
                                }

                                throw readError;
                            }

                            if (inputStream != null) {
                                inputStream.close();
                            }

                            yield response;
                        }
                    } else {
                        // Passes the Location header as the response URL so the caller can decide
                        // where to send the request next.
                        yield new TransportResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    }
                }
            };
        } catch (Throwable thrown) {
            // sneakyThrow always throws; the throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    @Override public void onChanged(Object o) {
        // Passes the activity target and the observed value, cast to Uri, to the activity's static
        // k.
        RewardCenterActivity.k((RewardCenterActivity) this.target, (Uri) o);
    }

    @Override
    public Object execute() {
        return switch (this.type) {
            case 3 -> {
                final CursorMapper mapper = (CursorMapper) (EventStore) this.target;
                // The cutoff is the current time minus the configured clean-up age; for example,
                // 10000 and 3000 give 7000. The step's Integer result is unboxed and returned.
                final long cutoff = ((TimeSource) mapper.timeSource).currentTime() - mapper.config.eventCleanUpAge;
                yield ((Integer) mapper.runInTransaction(new com.applovin.exoplayer2.a.EventCleanupStep(mapper, cutoff, 1))).intValue();
            }
            case 4 -> {
                EventStoreRef eventStoreRef = (EventStoreRef) this.target;
                final CursorMapper mapper = (CursorMapper) eventStoreRef.store; // CursorMapper
                mapper.getClass();
                // Runs the cleanup step inside a transaction and discards its result.
                mapper.runInTransaction(new DatabaseCleanup(mapper, 0));

                yield null;
            }
            case 5 -> {
                final CursorMapper mapper = (CursorMapper) (EventQuery) this.target;
                mapper.getClass();
                final int defaultValue = DroppedEventsReport.DEFAULT_VALUE;
                CursorFunction cursorFunction = new CursorFunction(12);
                HashMap map = new HashMap<>();

                // Runs the log_event_dropped query in one transaction with an empty map for the
                // step to fill, and returns the step's DroppedEventsReport.
                yield (DroppedEventsReport) mapper.runInTransaction(new androidx.fragment.app.DroppedEventsStep(mapper,
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped", map, cursorFunction));
            }
            case 8 -> {
                // Opens the transaction that the caller finishes after scheduling.
                ((SQLiteDatabase) this.target).beginTransaction();
                yield null;
            }
            default -> {
                // Loads the event factories inside a transaction, then schedules each one with 1
                // and false after the transaction call has returned.
                final EventDropper eventDropper = (EventDropper) this.target;
                CursorMapper mapper = (CursorMapper) eventDropper.store;
                mapper.getClass();
                final Iterable<EventFactory> eventFactories = (Iterable<EventFactory>) mapper.runInTransaction(new CallbackRouter(0));
                for (EventFactory eventFactory : eventFactories) {
                    ((EventWriter) eventDropper.writer).schedule(eventFactory, 1, false);
                }

                yield null;
            }
        };
    }

    @Override
    public void onComplete(Task task) {
        // Types 13 to 15 ignore the task's outcome and act once it completes, whether it succeeded
        // or failed.
        switch (this.type) {
            case 13 -> d0_2.b((Intent) this.target);
            case 14 -> {
                final f0_2 request = (f0_2) this.target;
                request.b.trySetResult(null);
            }
            // cancel(false) lets a scheduled action that is already running finish, but stops one
            // that has not started.
            case 15 -> ((ScheduledFuture) this.target).cancel(false);
            default -> {
                final OnSuccessListener onSuccessListener = (OnSuccessListener) this.target;
                DateTimeFormatter dateTimeFormatter = TimeFormats.DATE_FORMATTER;

                // A success forwards the AppSetIdInfo result to the wrapped listener. A failure is
                // only logged, and only when an exception is present, so the listener never hears
                // about failures.
                if (task.isSuccessful()) {
                    onSuccessListener.onSuccess((AppSetIdInfo) task.getResult());
                } else {
                    if (task.getException() != null) {
                        Logger2.logError(TimeFormats.TAG, task.getException().getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Type 17 hands an integrity token to its target; every other type stores the app set ID.
        if (this.type != 17) {
            final Context context = (Context) this.target;
            final AppSetIdInfo appSetIdInfo = (AppSetIdInfo) o;

            AtomicBoolean atomicBoolean = InitTask.initialized;

            AtomicReference providerReference = SharedPreferencesProvider.uriMatcher;

            ConfigValues dataStore = new ConfigValues(0);
            dataStore.putStringValue("PRIVONOR_APP_SET_IO", appSetIdInfo.getId());
            // Scope 1 is recorded as app and any other value as developer; both values go into one
            // ConfigValues and are applied to the context together.
            dataStore.putStringValue("PRIVONOR_APP_SET_SCOPE", appSetIdInfo.getScope() == 1 ? "app" : "developer");
            dataStore.apply(context);
        } else {
            ((io.privonor.protection.d_2) this.target).g(((StandardIntegrityManager.StandardIntegrityToken) o).token());
        }
    }

    @Override
    public Object then(Task task) {
        try {
            // Turns the Bundle reply into a string: registration_id comes first, then
            // unregistered; otherwise the error details become an IOException.
            com.google.firebase.messaging.o_2 messaging = (com.google.firebase.messaging.o_2) this.target;
            messaging.getClass();
            // getResult(IOException.class) rethrows a task IOException directly, and a null bundle
            // counts as service unavailable.
            Bundle result = (Bundle) task.getResult(IOException.class);

            if (result == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }

            String string = result.getString("registration_id");
            if (string == null) {
                string = result.getString("unregistered");
                if (string == null) {
                    String string2 = result.getString("error");
                    // An error of RST maps to INSTANCE_ID_RESET, any other error text becomes the
                    // exception message, and a reply with none of the three keys is logged and
                    // reported as SERVICE_NOT_AVAILABLE.
                    if ("RST".equals(string2)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }

                    if (string2 != null) {
                        throw new IOException(string2);
                    }

                    Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }

            return string;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so callers need no throws clause; the
        // cast is erased at runtime, so the original throwable leaves unchanged.
        throw (T) thrown;
    }

    // Constructor

    public DelegatingCallback(Object target, int type) {
        // No checks are made here; a target that does not match the type only fails when a branch
        // casts it.
        this.target = target;
        this.type = type;
    }
}
