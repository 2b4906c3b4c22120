/*
 * Shares one "privonor" SharedPreferences file between processes by sending every read and write
 * through a ContentProvider whose authority is the package name plus a fixed suffix. Static
 * helpers build content URIs of the form type/key, or multiple?key=type, and query them through
 * the ContentResolver. They then unpack the small MatrixCursor that query builds from the
 * preferences, while insert applies a ContentValues batch to the same file. initUris must run
 * before any URI is built or matched, so the helpers call it lazily while authorityUri is still
 * null, and onCreate calls it on the provider side. The provider also runs a timed, named
 * semaphore over call(), storing an expiry and an owner id per key under a per-instance lock.
 */
package io.privonor.sdk.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.c_2;

import app.backend.Logger2;
import app.backend.StringPair;
import app.backend.ErrorReport;
import app.backend.SafePreferences;
import app.backend.TimeFormats;

import app.chat.PrivonorSemaphore;

import app.provider.ConfigValues;
import app.authority.AuthorityBuilder;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class SharedPreferencesProvider extends ContentProvider {
    private static final String TAG = "PrivonorSPP";
    /**
     * Match codes for the type/key URIs registered in initUris; query switches on them to pick the
     * getter, so each must stay distinct from the others and from the two method codes below.
     */
    private static final int TYPE_INT = 0x010100;
    private static final int TYPE_LONG = 0x010101;
    private static final int TYPE_FLOAT = 0x010102;
    private static final int TYPE_DOUBLE = 0x010103;
    private static final int TYPE_STRING = 0x010104;
    private static final int TYPE_BOOLEAN = 0x010105;
    private static final int TYPE_ALL = 0x010106;
    /**
     * Match codes for the insert and multiple paths, which take no key segment.
     */
    private static final int METHOD_INSERT = 0x011101;
    private static final int METHOD_MULTIPLE = 0x011100;

    /**
     * Shared by every caller in the process and filled once by initUris; a null value means
     * initUris has not run yet, which each static entry point checks before building a URI.
     */
    public static final AtomicReference<UriMatcher> uriMatcher = new AtomicReference<>(null);
    public static final AtomicReference<Uri> authorityUri = new AtomicReference<>(null);
    /**
     * Guards initErrorReporting so that ErrorReport.initialize runs at most once per process;
     * getAndSet flips it on the first call that has a non-null context.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Per-instance lock serializing acquireSem and releaseSem, so the read-then-write of a key's
     * expiry and owner id is not interleaved between binder threads of this provider.
     */
    public final Object lock = new Object();

    /**
     * Asks the provider through call, method acquire_sem, for the semaphore keyed bf with a 60000
     * ms timeout, and wraps the returned id and expiry in a PrivonorSemaphore. call returns null
     * when the key is still held, when extras are missing or when an exception occurs, so callers
     * must check for null.
     */
    public static final PrivonorSemaphore requestSemaphore(@NonNull final Context context) {
        final Bundle arg = new Bundle(2);
        arg.putLong("timeout", 60000L);
        arg.putString("key", "bf");
        if (authorityUri.get() == null) {
            initUris(context);
        }
        final Bundle bundle = context.getContentResolver().call(authorityUri.get().buildUpon().build(), "acquire_sem", null, arg);
        if (bundle == null) {
            return null;
        }
        return new PrivonorSemaphore(bundle.getString("sem_uuid"), bundle.getLong("timeout"), 0);
    }

    /**
     * Reads through the ContentResolver, so every process sees the same "privonor" preferences. Any
     * failure is logged and reported, and the default is returned.
     */
    public static final int getInt(Context context, int defaultValue, String key) {
        // Timing start; the elapsed nanoseconds are divided by 1E06 for the verbose log, so
        // 2,500,000 ns logs as 2.5ms.
        final long t0 = System.nanoTime();
        Cursor cursor = null;
        try {
            // The URI is authority/int/key, which the matcher maps to TYPE_INT; query returns an
            // empty cursor when the key is absent, so moveToFirst fails and defaultValue is kept.
            final Uri uri = buildUri(context, key, "int");
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                // Returning here skips the timing log below, while the finally block still runs
                // with a null cursor.
                return defaultValue;
            }
            if (cursor.moveToFirst()) {
                defaultValue = cursor.getInt(0);
            }
        } catch (Exception e) {
            // Exceptions do not propagate: the caller gets whatever defaultValue held when the
            // failure happened.
            Logger2.logWarning(TAG, e);
            sendErrorReport(context, "getInt", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger2.logVerbose(TAG, c_2.a("SharedPreferencesProvider.getInt took ").append((System.nanoTime() - t0) / 1E06).append("ms").toString());
        return defaultValue;
    }


    /**
     * Same flow as getInt on the boolean/key path; query stores booleans as 1 or 0, so any
     * positive int reads back as true.
     */
    public static final boolean getBoolean(@NonNull final Context context, @NonNull final String key, boolean defaultValue) {
        final long t0 = System.nanoTime();
        Cursor cursor = null;

        try {
            final Uri uri = buildUri(context, key, "boolean");
            cursor = context.getContentResolver().query(uri, null, null, null, null);

            if (cursor == null) {
                return defaultValue;
            }
            if (cursor.moveToFirst()) {
                defaultValue = cursor.getInt(0) > 0;
            }
        } catch (Exception e) {
            Logger2.logWarning(TAG, e);
            sendErrorReport(context, "getBoolean", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger2.logVerbose(TAG, c_2.a("SharedPreferencesProvider.getBoolean took ").append((System.nanoTime() - t0) / 1E06).append("ms").toString());

        return defaultValue;
    }

    /**
     * Same flow as getInt on the long/key path; increments written by insert are stored as longs,
     * so this is the getter that reads them back.
     */
    public static final long getLong(Context context, String key, long defaultValue) {
        final long t0 = System.nanoTime();
        Cursor cursor = null;
        try {
            final Uri uri = buildUri(context, key, "long");
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return defaultValue;
            }
            if (cursor.moveToFirst()) {
                defaultValue = cursor.getLong(0);
            }
        } catch (Exception e) {
            Logger2.logWarning(TAG, e);
            sendErrorReport(context, "getLong", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        Logger2.logVerbose(TAG, c_2.a("SharedPreferencesProvider.getLong took ").append((System.nanoTime() - t0) / 1E06).append("ms").toString());
        return defaultValue;
    }


    /**
     * Same flow as getInt on the float/key path; an absent key or a failed query leaves
     * defaultValue unchanged.
     */
    public static final float getFloat(Context context, String key, float defaultValue) {
        final long t0 = System.nanoTime();
        Cursor cursor = null;
        try {
            final Uri uri = buildUri(context, key, "float");
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return defaultValue;
            }
            if (cursor.moveToFirst()) {
                defaultValue = cursor.getFloat(0);
            }
        } catch (Exception e) {
            Logger2.logWarning(TAG, e);
            sendErrorReport(context, "getFloat", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        Logger2.logVerbose(TAG, c_2.a("SharedPreferencesProvider.getFloat took ").append((System.nanoTime() - t0) / 1E06).append("ms").toString());
        return defaultValue;
    }


    /**
     * Same flow as getInt on the string/key path, returning the cursor's text for a present key.
     */
    public static final String getString(Context context, String key, String defaultValue) {
        final long t0 = System.nanoTime();
        Cursor cursor = null;
        try {
            final Uri uri = buildUri(context, key, "string");
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return defaultValue;
            }
            if (cursor.moveToFirst()) {
                defaultValue = cursor.getString(0);
            }
        } catch (Exception e) {
            Logger2.logWarning(TAG, e);
            sendErrorReport(context, "getString", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger2.logVerbose(TAG, c_2.a("SharedPreferencesProvider.getString took ").append((System.nanoTime() - t0) / 1E06).append("ms").toString());
        return defaultValue;
    }

    /**
     * Fetches every preference as text. query answers the all path with one row whose column names
     * are the preference keys and whose cells are String.valueOf of each value, so an int 5 comes
     * back as "5" and a double appears as its long bits.
     */
    public static final HashMap<String, String> getAll(Context context) {
        final long t0 = System.nanoTime();
        Cursor cursor = null;
        HashMap<String, String> stringMap = new HashMap<>();

        try {
            final Uri uri = buildUri(context, "null", "all");
            cursor = context.getContentResolver().query(uri, null, null, null, null);

            if (cursor == null) {
                return stringMap;
            }

            // Only the first row is read, and it is the only row query adds for TYPE_ALL; with no
            // preferences that row has no columns and the map stays empty.
            if (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    final String key = cursor.getColumnName(i);
                    final String value = cursor.getString(i);
                    stringMap.put(key, value);
                }
            }
        } catch (Exception e) {
            Logger2.logWarning(TAG, e);
            sendErrorReport(context, "getAll", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        Logger2.logVerbose(TAG, c_2.a("SharedPreferencesProvider.getAll took ").append((System.nanoTime() - t0) / 1E06).append("ms").toString());

        return stringMap;
    }

    /**
     * Reads several keys in one round trip. Each StringPair becomes a query parameter name=type on
     * the multiple path, e.g. (count, long) and (name, string) give
     * multiple?count=long&name=string. The provider returns one row per present key with columns
     * name, type and value, and the value is unpacked by its type text; keys not stored get no
     * entry.
     */
    public static final ConfigValues getMultiple(Context context, StringPair... stringPairs) {
        final long t0 = System.nanoTime();
        final HashMap<String, Object> map = new HashMap<>();
        final ConfigValues values = new ConfigValues(map);
        // With no pairs no query is made, and an empty ConfigValues is returned.
        if (stringPairs.length == 0) {
            return values;
        }

        try {
            if (authorityUri.get() == null) {
                initUris(context);
            }

            Uri.Builder builder = authorityUri.get().buildUpon();
            builder.appendPath("multiple");
            for (StringPair stringPair : stringPairs) {
                builder.appendQueryParameter(stringPair.key, stringPair.value);
            }

            Uri uri = builder.build();
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return values;
            }
            while (cursor.moveToNext()) {
                String key = cursor.getString(0);
                String type = cursor.getString(1);
                Object value = null;
                // A type text outside the six cases leaves value null, and the key is still put
                // with that null.
                switch (type) {
                    case "int":
                        value = cursor.getInt(2);
                        break;
                    case "long":
                        value = cursor.getLong(2);
                        break;
                    case "float":
                        value = cursor.getFloat(2);
                        break;
                    case "double":
                        value = cursor.getDouble(2);
                        break;
                    case "string":
                        value = cursor.getString(2);
                        break;
                    case "boolean":
                        // query writes booleans as 1 or 0, so only 1 reads as true.
                        value = cursor.getInt(2) == 1;
                        break;
                }
                map.put(key, value);
            }
            cursor.close();
        } catch (Exception e) {
            // Unlike the single-key getters, failures here are only logged; sendErrorReport itself
            // calls getMultiple, so reporting from here would call back into it.
            Logger2.logWarning(TAG, e);
        }

        Logger2.logVerbose(TAG, c_2.a("SharedPreferencesProvider.getMultiple took ").append((System.nanoTime() - t0) / 1E06).append("ms").toString());

        return values;
    }

    /**
     * Runs in the provider's process before any query, insert or call, so uriMatcher is ready when
     * those use it; returning true marks the provider as loaded.
     */
    @Override
    public final boolean onCreate() {
        initErrorReporting(getContext());
        initUris(getContext());
        return true;
    }

    /**
     * Updates and deletes change nothing and return 0; writes go through insert, where a null
     * value removes a key.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        initErrorReporting(getContext());
        // Only the bare authority/insert path is accepted; a type/key URI or null values throws
        // IllegalArgumentException back to the caller.
        if (METHOD_INSERT != uriMatcher.get().match(uri) || values == null) {
            throw new IllegalArgumentException("unsupported uri " + uri);
        }

        // The file name and MODE_PRIVATE must match those in query, or reads would not see these
        // writes.
        final SharedPreferences preferences = getContext().getSharedPreferences("privonor", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        // Each entry's runtime type picks the editor call, and all entries go into one editor so
        // the batch is applied together.
        for (Map.Entry<String, Object> set : values.valueSet()) {
            final String key = set.getKey();
            final Object value = set.getValue();

            if (value == null) {
                editor.remove(key);
            } else if (value instanceof Integer) {
                editor.putInt(key, (int) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (float) value);
            } else if (value instanceof Double) {
                // doubles are stored as their raw long bits
                editor.putLong(key, Double.doubleToLongBits((double) value));
            } else if (value instanceof String && ((String) value).startsWith("$__PRIVONOR_INCR__")) {
                // A string with the increment prefix adds its numeric suffix to the stored long: a
                // stored 4 and value $__PRIVONOR_INCR__3 store 7, and a key never set counts as 0,
                // so the same value stores 3. This branch must come before the plain String
                // branch, or the marker would be saved as text.
                long incrementedValue = 1;
                try {
                    incrementedValue = preferences.getLong(key, 0) + Long.parseLong(((String) value).substring("$__PRIVONOR_INCR__".length()));
                } catch (Exception exception) {
                    // If the stored value or the increment can't be read, 1 is stored
                }
                editor.putLong(key, incrementedValue);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else {
                // Throwing here happens before apply, so none of the batch's earlier entries are
                // written either.
                throw new IllegalArgumentException(c_2.a("unsupported type ").append(value.getClass().getName()).toString());
            }
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads in this process see the new values.
        editor.apply();

        // No row URI is produced; callers learn nothing from the return value.
        return null;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        initErrorReporting(getContext());
        // match returns the code registered in initUris; any code other than the multiple one
        // takes the single-key branch below.
        int type = uriMatcher.get().match(uri);
        // The multiple path answers getMultiple: each query parameter name is a key and its value
        // is the requested type.
        if (type == METHOD_MULTIPLE) {
            final Context context = getContext();
            ConfigValues values = null;
            try {
                MatrixCursor matrixCursor = new MatrixCursor(new String[]{"name", "type", "value"});
                SharedPreferences preferences = context.getSharedPreferences("privonor", Context.MODE_PRIVATE);
                SafePreferences safePreferences = new SafePreferences(preferences);

                Set<String> parameterNames = uri.getQueryParameterNames();
                for (String name : parameterNames) {
                    // Absent keys get no row, so the caller's map simply lacks them.
                    if (!safePreferences.contains(name)) {
                        continue;
                    }

                    MatrixCursor.RowBuilder rowBuilder = matrixCursor.newRow();
                    rowBuilder.add(name);

                    String sortType = uri.getQueryParameter(name);
                    // An unknown type throws after a row has been started; the catch below records
                    // a dk_stat_b increment and rethrows.
                    switch (sortType) {
                        case "int":
                            rowBuilder.add("int");
                            rowBuilder.add(safePreferences.getInt(name, 0));
                            break;
                        case "long":
                            rowBuilder.add("long");
                            rowBuilder.add(safePreferences.getLong(name, 0));
                            break;
                        case "float":
                            rowBuilder.add("float");
                            rowBuilder.add(safePreferences.getFloat(name, 0.0f));
                            break;
                        case "double":
                            rowBuilder.add("double");
                            // Doubles live in the file as long bits (see insert), so they are
                            // turned back here and the value column holds a Double.
                            rowBuilder.add(Double.longBitsToDouble(safePreferences.getLong(name, Double.doubleToLongBits(0f))));
                            break;
                        case "string":
                            rowBuilder.add("string");
                            rowBuilder.add(safePreferences.getString(name, null));
                            break;
                        case "boolean":
                            rowBuilder.add("boolean");
                            // Booleans travel as 1 or 0, which the client-side getters compare as
                            // ints.
                            rowBuilder.add(safePreferences.getBoolean(name, false) ? 1 : 0);
                            break;
                        default:
                            throw new IllegalArgumentException("unsupported type " + sortType);
                    }
                }
                return matrixCursor;
            } catch (Exception e) {
                values = new ConfigValues(0);
                values.putIncrement("dk_stat_b");
                throw e;
            } finally {
                if (values != null) {
                    values.apply(context);
                }
            }
        }

        // The second path segment is the key, as in int/count; for all/null it is the placeholder.
        // A one-segment path such as insert throws here.
        String key = uri.getPathSegments().get(1);
        final Context context = getContext();
        ConfigValues values = null;
        try {
            MatrixCursor matrixCursor = new MatrixCursor(new String[]{key});
            SharedPreferences preferences = context.getSharedPreferences("privonor", Context.MODE_PRIVATE);
            SafePreferences safePreferences = new SafePreferences(preferences);
            // A missing key yields a cursor with the key column and no rows, which the getters
            // treat as use the default; the all path skips this check.
            if (type != TYPE_ALL && !safePreferences.contains(key)) {
                return matrixCursor;
            }
            MatrixCursor.RowBuilder rowBuilder = matrixCursor.newRow();
            switch (type) {
                case TYPE_INT:
                    rowBuilder.add(safePreferences.getInt(key, 0));
                    break;
                case TYPE_LONG:
                    rowBuilder.add(safePreferences.getLong(key, 0));
                    break;
                case TYPE_FLOAT:
                    rowBuilder.add(safePreferences.getFloat(key, 0.0f));
                    break;
                case TYPE_DOUBLE:
                    // Same long-bit decoding as the multiple branch, with the bits of 0.0 as the
                    // fallback.
                    rowBuilder.add(Double.longBitsToDouble(safePreferences.getLong(key, Double.doubleToLongBits(0.0))));
                    break;
                case TYPE_STRING:
                    rowBuilder.add(safePreferences.getString(key, null));
                    break;
                case TYPE_BOOLEAN:
                    rowBuilder.add(safePreferences.getBoolean(key, false) ? 1 : 0);
                    break;
                case TYPE_ALL:
                    // Replaces the cursor built above with one column per preference key and one
                    // row holding String.valueOf of each value.
                    Map<String, ?> all = safePreferences.getAll();
                    matrixCursor = new MatrixCursor(all.keySet().toArray(new String[0]));
                    ArrayList<String> row = new ArrayList<>();
                    for (Object value : all.values()) {
                        row.add(String.valueOf(value));
                    }
                    matrixCursor.addRow(row);
                    break;
                // Only a stored key with an unmatched code gets here; for an unstored key the
                // empty cursor was already returned.
                default:
                    throw new IllegalArgumentException("unsupported type " + type);
            }
            return matrixCursor;
        } catch (Exception e) {
            values = new ConfigValues(0);
            values.putIncrement("dk_stat_b");
            throw e;
        } finally {
            if (values != null) {
                values.apply(context);
            }
        }
    }

    @Override
    public final String getType(Uri uri) {
        // Every URI gets the same single-item MIME type, built from the package name and the fixed
        // authority suffix.
        return c_2.a("vnd.android.cursor.item/vnd.").append(getContext().getPackageName()).append(".io.privonor.sdk.contentprovider.sharedpreferences.AUTHORITY").append(".item").toString();
    }

    /**
     * Builds an ErrorReport for a failed getter with the method name and exception. It reads the o
     * flag through getMultiple, which queries this provider again; a failure there is only logged,
     * so reporting does not recurse.
     */
    public static final void sendErrorReport(@Nullable final Context context, @NonNull final String methodName, @Nullable final Exception e) {
        // A null context returns before any report is built, with only an error line logged.
        if (context == null) {
            Logger2.logError(TAG, "sendErrorReport: failed to send error report, context is null");
            return;
        }
        final Context appContext = context.getApplicationContext();

        final ErrorReport r = new ErrorReport("webview");
        r.message = "Error in SharedPreferencesProvider";
        r.throwable = e;
        r.extras.put("MethodName", methodName);

        r.addExtra("IsScreenOn", TimeFormats.isScreenOn(appContext));
        r.addExtra("IsDreaming", getMultiple(context, new StringPair("o", "boolean")).getBoolean("o"));
        r.send();
    }

    public static final Uri buildUri(@NonNull final Context context, @NonNull final String key, @NonNull final String type) {
        if (authorityUri.get() == null) {
            initUris(context);
        }

        return authorityUri.get().buildUpon().appendPath(type).appendPath(key).build();
    }

    /**
     * synchronized together with getAndSet makes concurrent first calls initialize only once; a
     * null context returns without setting the flag, so a later call with a context still
     * initializes.
     */
    public static final synchronized void initErrorReporting(@Nullable final Context context) {
        if (context == null || initialized.getAndSet(true)) {
            return;
        }

        ErrorReport.initialize();
    }


    /**
     * Binder entry for the semaphore: acquire_sem reads extras key and timeout and returns
     * sem_uuid and the expiry, while release_sem reads sem_uuid and key and returns null. Unknown
     * methods, missing extras and exceptions all return null.
     */
    @Override
    public final Bundle call(@NonNull final String method,
                             @Nullable final String arg,
                             @Nullable final Bundle extras) {
        if (getContext() == null) {
            return null;
        }
        try {
            switch (method) {
                case "acquire_sem": {
                    if (extras == null) {
                        return null;
                    }
                    // A key missing from extras arrives as null and becomes the names semto_null
                    // and sem_null; a missing timeout reads 0, which acquireSem refuses.
                    PrivonorSemaphore sem = acquireSem(extras.getString("key"), extras.getLong("timeout"));
                    if (sem == null) {
                        return null;
                    }
                    final Bundle bundle = new Bundle(2);
                    bundle.putString("sem_uuid", sem.uuid);
                    // The timeout entry carries sem.expiryTime, the same value acquireSem stores
                    // as the key's expiry.
                    bundle.putLong("timeout", sem.expiryTime);
                    return bundle;
                }
                case "release_sem": {
                    if (extras == null) {
                        return null;
                    }

                    String semUUID = extras.getString("sem_uuid");
                    String key = extras.getString("key");

                    // Without an owner id nothing is released.
                    if (semUUID == null) {
                        return null;
                    }

                    releaseSem(key, semUUID);
                    return null;
                }
            }
        } catch (Exception e) {
            Logger2.logWarningWithCause(TAG, "SPP Call Failed with Exception", e);
        }
        return null;
    }


    /**
     * Grants the named semaphore when its stored expiry is not in the future, recording the new
     * expiry and the owner id under semto_key and sem_key. With a timeout of 60000 at time T it
     * stores T+60000, and any acquire before then returns null. A non-positive timeout returns
     * null without touching the stored entries.
     */
    public final PrivonorSemaphore acquireSem(String key, long timeout) {
        final Context context = getContext();
        if (context == null) {
            return null;
        }

        if (timeout <= 0) {
            return null;
        }

        synchronized (lock) {
            // getLong goes back through the ContentResolver to this same provider; an unset key
            // reads 0, meaning free.
            final long semExpiry = getLong(getContext(), "semto_" + key, 0);
            // reading the field makes sure TimeFormats is initialized
            DateTimeFormatter formatter = TimeFormats.DATE_TIME_FORMATTER;
            // still held by another owner
            if (semExpiry > System.currentTimeMillis()) {
                return null;
            }

            // A non-zero expiry that has passed means the last owner let it lapse without
            // release_sem; this is logged with a stack trace before taking over.
            if (semExpiry != 0) {
                Logger2.logWarningWithCause(TAG, "SharedPreferencesProvider#acquireSem: Previous owner did not release sem.", new Exception());
            }

            PrivonorSemaphore sem = new PrivonorSemaphore(key, System.currentTimeMillis() + timeout, null);
            ConfigValues values = new ConfigValues(0);
            values.putLong("semto_" + key, sem.expiryTime);
            values.putStringValue("sem_" + key, sem.uuid);
            values.apply(context);

            return sem;
        }
    }

    /**
     * Clears the expiry and owner id when the caller's id matches, when the stored expiry has
     * passed, or when no owner id is stored; a non-owner's release of a live semaphore does
     * nothing.
     */
    public final void releaseSem(String key, String semUUID) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        synchronized (lock) {
            StringPair semto = new StringPair("semto_" + key, "long");
            StringPair sem = new StringPair("sem_" + key, "string");
            // Both entries are read in one multiple query; a missing owner id falls back to the
            // empty default, which isEmpty below treats as releasable.
            ConfigValues configValues = getMultiple(context, semto, sem);

            long semExpiry = configValues.getLong("semto_" + key, 0);
            String sem_uuid = configValues.getString("sem_" + key, "");
            // reading the field makes sure TimeFormats is initialized
            DateTimeFormatter formatter = TimeFormats.DATE_TIME_FORMATTER;

            if (semExpiry < System.currentTimeMillis() || semUUID.equals(sem_uuid) || sem_uuid.isEmpty()) {
                ConfigValues newValues = new ConfigValues(0);
                newValues.putLong("semto_" + key, 0L);
                newValues.putStringValue("sem_" + key, "");
                newValues.apply(context);
            }
        }
    }


    /**
     * Builds the authority through AuthorityBuilder and fills uriMatcher and authorityUri only
     * while each is still null. synchronized keeps two threads from racing to set them, and values
     * already set are never replaced.
     */
    public static final synchronized void initUris(@NonNull final Context context) {
        final String authority = AuthorityBuilder.build(context.getPackageName(), ".io.privonor.sdk.contentprovider.sharedpreferences.AUTHORITY");

        if (uriMatcher.get() == null) {
            final UriMatcher tmp = new UriMatcher(UriMatcher.NO_MATCH);
            // insert and multiple take no further segment, while each type pattern needs exactly
            // one key segment after the type, which is why buildUri appends the key as a single
            // encoded segment.
            tmp.addURI(authority, "insert", METHOD_INSERT);
            tmp.addURI(authority, "multiple", METHOD_MULTIPLE);
            tmp.addURI(authority, "int/*", TYPE_INT);
            tmp.addURI(authority, "long/*", TYPE_LONG);
            tmp.addURI(authority, "float/*", TYPE_FLOAT);
            tmp.addURI(authority, "double/*", TYPE_DOUBLE);
            tmp.addURI(authority, "string/*", TYPE_STRING);
            tmp.addURI(authority, "boolean/*", TYPE_BOOLEAN);
            tmp.addURI(authority, "all/*", TYPE_ALL);
            uriMatcher.set(tmp);
        }

        if (authorityUri.get() == null) {
            authorityUri.set(Uri.parse("content://" + authority));
        }
    }
}
