/*
 * Exposes the app's SQLite tables through the content provider interface, where each URI names one
 * table by its single path segment under an authority built from the package name. onCreate
 * registers that authority in a shared static UriMatcher, and query, update and delete check
 * incoming URIs against it before working on a database obtained from LongPressHandler. call
 * handles batch upserts: the method string picks a row layout, arg names the table, and extras
 * carries a count plus one nested Bundle per index. query, call, update and delete each add a line
 * to recentCalls through logCall. Failures in query, getType, call, update and delete increment a
 * stat key and are rethrown, while insert increments the same key and writes nothing.
 */
package io.privonor.sdk.internal;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import com.bumptech.glide.c_2;

import app.backend.ErrorReport;
import backend.LongPressHandler;
import app.backend.Logger2;
import app.backend.TimeFormats;
import app.provider.ConfigValues;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Gives access to the SDK's SQLite tables through a {@link ContentProvider}. The table name is
 * passed as the single URI path segment below the package-derived authority.
 */
public class DatabaseContentProvider extends ContentProvider {

    /**
     * Shared by every instance. onCreate replaces it with a fresh matcher, and the table pattern
     * is added only when a context exists. Without it every match returns NO_MATCH, so query,
     * update and delete reject the URI.
     */
    public static UriMatcher uriMatcher;
    /**
     * Set by ensureInitialized so that later calls skip ErrorReport.init while the flag stays
     * true.
     */
    public static boolean initialized;
    public static Uri buildTableUri(Context context, String table) {
        return Uri.parse(c_2.a("content://").append(context.getPackageName())
                        .append(".io.privonor.sdk.contentprovider.database.AUTHORITY").toString())
                .buildUpon()
                .appendPath(table)
                .build();
    }

    /**
     * Returns false when no context is available, which leaves the new matcher empty. With a
     * context, it runs the one-time initialisation and then registers the table pattern.
     */
    @Override
    public final boolean onCreate() {
        // A new matcher is created even when the context is null, so after a failed onCreate no
        // URI matches.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        if (getContext() != null) {
            ensureInitialized();
            // 1052672 is the match code for any table path under the authority
            uriMatcher.addURI(
                    getContext().getPackageName() + ".io.privonor.sdk.contentprovider.database.AUTHORITY",
                    "*",
                    1052672
            );
            return true;
        }

        // Without a context, the package name, and so the authority, cannot be built.
        Logger2.logWarn("Playtime", "Could not add uri match because context is null");
        return false;
    }

    /**
     * Called at the start of onCreate, query, call, delete and update, so whichever of them runs
     * first does the initialisation.
     */
    public static void ensureInitialized() {
        if (!initialized) {
            ErrorReport.init();
            initialized = true;
        }
    }

    /**
     * Resolves the table from the URI and returns the cursor from SQLiteDatabase.query with no
     * grouping. Projection, selection, arguments and sort order pass through unchanged, and a null
     * projection returns all columns.
     */
    @Override
    public final Cursor query(
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder) {
        try {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException("context is null");
            }
            ensureInitialized();
            // The call is logged before the URI is validated, so rejected URIs also appear in
            // recentCalls.
            logCall("QUERY", uri, projection, selection, selectionArgs, sortOrder);
            int matchCode = uriMatcher.match(uri);
            // The "*" pattern matches exactly one path segment. A URI with no table, or with extra
            // segments such as .../t/5, gets NO_MATCH and is rejected here.
            if (matchCode != 1052672) {
                throw new IllegalArgumentException("unsupported uri " + uri);
            }

            // Index 0 exists because a match requires exactly one segment, and that segment is
            // used directly as the table name.
            String tableName = uri.getPathSegments().get(0);
            if (tableName == null) {
                throw new NullPointerException("table name must not be null");
            }

            LongPressHandler helper = LongPressHandler.getInstance(context);
            // A readable handle is enough here, since writes go through call, update and delete.
            SQLiteDatabase db = helper.getReadableDatabase();

            return db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
        } catch (Exception e) {
            // On any failure, the stat key is incremented through a ConfigValues applied with the
            // current context. The same exception is then rethrown, so the caller still sees the
            // original error.
            AtomicReference reference = SharedPreferencesProvider.uriMatcher;
            ConfigValues stat = new ConfigValues(0);
            stat.putIncrement("dk_stat_a");
            stat.apply(getContext());
            throw e;
        }
    }

    /**
     * The type does not depend on the URI: every URI, matched or not, gets the item type. For
     * package p the result is
     * vnd.android.cursor.item/vnd.p.io.privonor.sdk.contentprovider.database.AUTHORITY.item.
     */
    @Override
    public final String getType(Uri uri) {
        try {
            Context context = getContext();
            if (context == null) {
                throw new NullPointerException("context is null");
            }
            String name = context.getPackageName() + ".io.privonor.sdk.contentprovider.database.AUTHORITY";
            return ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + name + ".item";
        } catch (Exception e) {
            // A failure here, such as a missing context, is counted the same way before being
            // rethrown.
            AtomicReference reference = SharedPreferencesProvider.uriMatcher;
            ConfigValues stat = new ConfigValues(0);
            stat.putIncrement("dk_stat_a");
            stat.apply(getContext());
            throw e;
        }
    }

    /**
     * Inserts through the URI interface write nothing. The attempt is logged and counted, and null
     * is returned in place of a row URI. Batch writes go through call instead.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        Logger2.write("wtf", "Playtime", "Method DatabaseContentProvider.insert is not implemented", null);
        AtomicReference reference = SharedPreferencesProvider.uriMatcher;
        ConfigValues stat = new ConfigValues(0);
        stat.putIncrement("dk_stat_a");
        stat.apply(getContext());
        return null;
    }

    /**
     * Runs one batch write, chosen by method, into the table named by arg. extras holds a count
     * plus Bundles keyed "0" to count-1. The method returns null in every case. extras must not be
     * null, because it is turned into text for the log before any check.
     */
    @Override
    public final Bundle call(String method,
                             String arg,
                             Bundle extras) {
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        ensureInitialized();
        // The URI slot of the log line is null here, and the method, arg and extras text fill the
        // projection slot.
        logCall("CALL", null, new String[]{method, arg, extras.toString()}, null, null, null);
        final LongPressHandler helper = LongPressHandler.getInstance(context);
        // One writable handle serves every case below, and each case wraps its whole batch in one
        // transaction.
        final SQLiteDatabase db = helper.getWritableDatabase();

        try {
            switch (method) {
                // Rows are upserted by package_name and start. An insert that conflicts is ignored
                // and returns -1, and the existing row is then updated in place.
                case "insert_app_activity_log_entry" -> {
                    // Because setTransactionSuccessful is reached only after the loop, a failure
                    // on any row rolls back the whole batch.
                    db.beginTransaction();
                    try {
                        // A missing count reads as 0, so the loop writes nothing.
                        int count = extras.getInt("count");
                        for (int i = 0; i < count; i++) {
                            // Each row is a nested Bundle keyed by its index as a string, e.g.
                            // "0", "1" and "2" for count 3. A missing index is skipped without
                            // error.
                            Bundle activityBundle = extras.getBundle(String.valueOf(i));
                            if (activityBundle != null) {
                                // Keys missing from the row Bundle fall back to Bundle defaults:
                                // null for strings, 0 for numbers and false for booleans. Those
                                // defaults are written as they are.
                                ContentValues activityValues = new ContentValues();
                                activityValues.put("package_name",
                                                   activityBundle.getString("package_name"));
                                activityValues.put("start",
                                                   activityBundle.getLong("start"));
                                activityValues.put("stop",
                                                   activityBundle.getLong("stop"));
                                activityValues.put("is_partner_app",
                                                   activityBundle.getBoolean("is_partner_app"));
                                activityValues.put("is_sending",
                                                   activityBundle.getBoolean("is_sending"));
                                activityValues.put("transaction_id",
                                                   activityBundle.getString("transaction_id"));
                                activityValues.put("updated_at",
                                                   activityBundle.getLong("updated_at"));
                                // CONFLICT_IGNORE makes SQLite skip a row that breaks a constraint
                                // and return -1 instead of throwing. The next check uses that -1
                                // to detect an existing row.
                                long result = db.insertWithOnConflict(arg,
                                                                      null,
                                                                      activityValues,
                                                                      SQLiteDatabase.CONFLICT_IGNORE);
                                if (result == -1) {
                                    // The start value is written into the SQL text as a number,
                                    // while package_name is bound. For package x with start 1700,
                                    // the row where package_name = 'x' AND start = 1700 gets every
                                    // column overwritten, including stop and updated_at.
                                    db.update(arg, activityValues,
                                                    "package_name = ? AND start = "
                                                    + activityBundle.getLong("start"),
                                                    new String[]{activityBundle.getString("package_name")});
                                }
                            }
                        }
                        // This must come after the loop and before endTransaction. Without it,
                        // endTransaction rolls back every row of the batch.
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                // Launch entries are insert-only. A conflicting row is left as it is and nothing
                // is updated.
                case "insert_app_launch_activity_entry" -> {
                    db.beginTransaction();
                    try {
                        int count = extras.getInt("count");
                        for (int i = 0; i < count; i++) {
                            Bundle bundle = extras.getBundle((String.valueOf((i))));
                            if (bundle != null) {
                                ContentValues values = new ContentValues(2);
                                values.put("package_name",
                                           bundle.getString("package_name"));
                                values.put("activity_name",
                                           bundle.getString("activity_name"));
                                db.insertWithOnConflict(arg,
                                                        null,
                                                        values,
                                                        SQLiteDatabase.CONFLICT_IGNORE);
                            }
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                // When the insert conflicts, the row with the same package_name receives the new
                // image_data instead.
                case "insert_partner_app_icon" -> {
                    db.beginTransaction();
                    try {
                        int count = extras.getInt("count");
                        for (int i = 0; i < count; i++) {
                            Bundle iconBundle = extras.getBundle(String.valueOf((i)));
                            if (iconBundle != null) {
                                ContentValues contentValues = new ContentValues(2);
                                contentValues.put("package_name", iconBundle.getString("package_name"));
                                contentValues.put("image_data", iconBundle.getByteArray("image_data"));
                                long result = db.insertWithOnConflict(
                                        arg,
                                        null,
                                        contentValues,
                                        SQLiteDatabase.CONFLICT_IGNORE
                                );
                                if (result == -1) {
                                    db.update(arg, contentValues, "package_name = ?", new String[]{iconBundle.getString("package_name")});
                                }
                            }
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                // App list rows use the same upsert, matched by package_name. installed_at, flags
                // and seconds_sum are overwritten with the incoming values.
                case "insert_app_list_entry" -> {
                    db.beginTransaction();
                    try {
                        int count = extras.getInt("count");
                        for (int i = 0; i < count; i++) {
                            Bundle appListBundle = extras.getBundle((String.valueOf((i))));
                            if (appListBundle != null) {
                                ContentValues appListValues = new ContentValues(4);
                                appListValues.put("package_name",
                                                  appListBundle.getString("package_name"));
                                appListValues.put("installed_at",
                                                  appListBundle.getLong("installed_at"));
                                appListValues.put("flags",
                                                  appListBundle.getInt("flags"));
                                appListValues.put("seconds_sum",
                                                  appListBundle.getLong("seconds_sum"));
                                long result = db.insertWithOnConflict(
                                        arg,
                                        null,
                                        appListValues,
                                        SQLiteDatabase.CONFLICT_IGNORE
                                );
                                if (result == -1) {
                                    db.update(arg, appListValues, "package_name = ?",
                                                    new String[]{
                                                            appListBundle.getString(
                                                            "package_name")
                                                });
                                }
                            }
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                // Reward rows are matched by package_name and level, so one package can hold
                // several levels. For level 3 of package x, the update clause becomes package_name
                // = 'x' AND level = 3.
                case "insert_reward_level" -> {
                    db.beginTransaction();
                    try {
                        int count = extras.getInt("count");

                        for (int i = 0; i < count; i++) {
                            Bundle levelBundle = extras.getBundle(String.valueOf((i)));
                            if (levelBundle != null) {
                                ContentValues contentValues = new ContentValues(5);
                                contentValues.put("level", levelBundle.getInt("level"));
                                contentValues.put("package_name", levelBundle.getString("package_name"));
                                contentValues.put("seconds", levelBundle.getLong("seconds"));
                                contentValues.put("value", levelBundle.getLong("value"));
                                contentValues.put("currency", levelBundle.getString("currency"));
                                long result = db.insertWithOnConflict(
                                        arg,
                                        null,
                                        contentValues,
                                        SQLiteDatabase.CONFLICT_IGNORE
                                );
                                if (result == -1) {
                                    db.update(arg, contentValues,
                                                    "package_name = ? AND level = "
                                                    + levelBundle.getInt("level"),
                                                    new String[]{
                                                            levelBundle.getString(
                                                            "package_name")
                                                    });
                                }
                            }
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                case "insert_partner_app" -> {
                    db.beginTransaction();
                    try {
                        int count = extras.getInt("count");
                        for (int i = 0; i < count; i++) {
                            Bundle partnerBundle = extras.getBundle((String.valueOf((i))));
                            if (partnerBundle != null) {
                                // The constructor argument is only an initial capacity, and the
                                // map grows to hold all 17 columns put below.
                                ContentValues contentValues = new ContentValues(14);
                                contentValues.put("package_name", partnerBundle.getString("package_name"));
                                contentValues.put("install_clicked", partnerBundle.getLong("install_clicked"));
                                contentValues.put("installed", partnerBundle.getBoolean("installed"));
                                contentValues.put("click_uuid", partnerBundle.getString("click_uuid"));
                                contentValues.put("view_uuid", partnerBundle.getString("view_uuid"));
                                contentValues.put("creative_set_uuid",
                                                  partnerBundle.getString("creative_set_uuid"));
                                contentValues.put("targeting_group_uuid",
                                                  partnerBundle.getString("targeting_group_uuid"));
                                contentValues.put("click_url", partnerBundle.getString("click_url"));
                                contentValues.put("view_url", partnerBundle.getString("view_url"));
                                contentValues.put("campaign_uuid", partnerBundle.getString("campaign_uuid"));
                                contentValues.put("usage", partnerBundle.getLong("usage"));
                                contentValues.put("last_reward_time",
                                                  partnerBundle.getLong("last_reward_time"));
                                contentValues.put("app_name", partnerBundle.getString("app_name"));
                                contentValues.put("installed_at", partnerBundle.getLong("installed_at"));
                                contentValues.put("post_install_reward_coins",
                                                  partnerBundle.getInt("post_install_reward_coins"));
                                contentValues.put("hide_engagement_notif",
                                                  partnerBundle.getBoolean("hide_engagement_notif"));
                                contentValues.put("campaign_type",
                                                  partnerBundle.getString("campaign_type"));
                                long result = db.insertWithOnConflict(
                                        arg,
                                        null,
                                        contentValues,
                                        SQLiteDatabase.CONFLICT_IGNORE
                                );
                                // On conflict, the whole record matched by package_name is
                                // overwritten with the incoming values. This includes defaults for
                                // any keys the Bundle lacks.
                                if (result == -1) {
                                    db.update(arg, contentValues, "package_name = ?",
                                                    new String[]{partnerBundle.getString("package_name")});
                                }
                            }
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
                // An unknown method name lands here and changes nothing, and the caller still
                // receives null.
                default -> {
                }
            }
        } catch (Exception e) {
            // Only errors raised inside the switch reach this handler. A missing context or null
            // extras fails earlier, before the stat key is touched.
            Logger2.logWarning("Pokemon", e);
            AtomicReference reference = SharedPreferencesProvider.uriMatcher;
            ConfigValues stat = new ConfigValues(0);
            stat.putIncrement("dk_stat_a");
            stat.apply(getContext());
            throw e;
        }
        // No result Bundle is returned for any method, so callers learn of a failure only through
        // the rethrown exception.
        return null;
    }

    /**
     * Deletes the rows matching where in the table named by the URI and returns how many were
     * removed.
     */
    @Override
    public final int delete(Uri uri, String where, String[] whereArgs) {
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        try {
            ensureInitialized();
            logCall("DELETE", uri, null, where, whereArgs, null);
            int matchCode = uriMatcher.match(uri);
            if (matchCode != 1052672) {
                throw new IllegalArgumentException("unsupported uri " + uri);
            }

            String tableName = uri.getPathSegments().get(0);
            if (tableName == null) {
                throw new IllegalArgumentException("table name must not be null");
            }

            // A null where becomes "1", so SQLiteDatabase.delete removes every row and still
            // reports how many it deleted.
            String whereClause = where != null ? where : "1";

            LongPressHandler helper = LongPressHandler.getInstance(context);
            SQLiteDatabase db = helper.getWritableDatabase();

            int deleted = 0;
            try {
                // The single delete runs in its own transaction, so an exception from delete or
                // from the log line rolls it back.
                db.beginTransaction();
                deleted = db.delete(tableName, whereClause, whereArgs);
                Logger2.logVerbose("Playtime",
                                   "Deleted " + deleted + " records from " + tableName);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            // Any failure leaves through the exception, so a returned 0 means no row matched.
            return deleted;
        } catch (Exception e) {
            AtomicReference reference = SharedPreferencesProvider.uriMatcher;
            ConfigValues stat = new ConfigValues(0);
            stat.putIncrement("dk_stat_a");
            // The context captured before the try is used here, and it is known to be non-null by
            // this point.
            stat.apply(context);
            throw e;
        }
    }

    /**
     * Unlike delete, a null where is passed straight through, and SQLiteDatabase.update then
     * changes every row of the table. values must hold at least one column, or the update throws.
     */
    @Override
    public final int update(
            Uri uri,
            ContentValues values,
            String where,
            String[] whereArgs) {
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        try {
            ensureInitialized();
            // Only the selection and its arguments are logged; the new values do not appear in the
            // recentCalls line.
            logCall("UPDATE", uri, null, where, whereArgs, null);
            int matchCode = uriMatcher.match(uri);
            if (matchCode != 1052672) {
                throw new IllegalArgumentException("unsupported uri " + uri);
            }

            String tableName = uri.getPathSegments().get(0);
            if (tableName == null) {
                throw new IllegalArgumentException("table name must not be null");
            }

            LongPressHandler helper = LongPressHandler.getInstance(context);
            // update and delete share the helper instance used by query and call, so all four work
            // on the same database.
            SQLiteDatabase db = helper.getWritableDatabase();

            int updated;
            db.beginTransaction();
            try {
                updated = db.update(tableName, values, where, whereArgs);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return updated;
        } catch (Exception e) {
            AtomicReference reference = SharedPreferencesProvider.uriMatcher;
            ConfigValues stat = new ConfigValues(0);
            stat.putIncrement("dk_stat_a");
            stat.apply(context);
            throw e;
        }
    }

    /** Keeps the last five provider calls, newest first once the list is full. */
    public static void logCall(
            String op, Uri uri, String[] projection,
            String selection, String[] selectionArgs, String sortOrder) {
        // A failure while building or storing the line is logged and does not reach the provider
        // operation that called logCall.
        try {
            DateTimeFormatter formatter = TimeFormats.FORMATTER;
            String s = System.currentTimeMillis() + " | " + op + " | " + uri + " | "
                    + Arrays.toString(projection) + " | " + selection + " | "
                    + Arrays.toString(selectionArgs) + " | " + sortOrder;
            // Holding the list's lock keeps the size check together with the rotate or add, so
            // concurrent calls cannot push it past five entries.
            synchronized (recentCalls) {
                if (recentCalls.size() == 5) {
                    // Rotating by 1 moves the last entry to index 0 and shifts the rest right, and
                    // the new line then overwrites index 0, keeping the size at five. For example,
                    // [a,b,c,d,e] becomes [e,a,b,c,d] and then [s,a,b,c,d].
                    Collections.rotate(recentCalls, 1);
                    recentCalls.set(0, s);
                } else {
                    // Until five entries exist, lines are appended, so the earliest stays at index
                    // 0.
                    recentCalls.add(s);
                }
            }
        } catch (Exception e) {
            Logger2.logWarning("Pokemon", e);
        }
    }

    /**
     * Shared across all instances and threads, and logCall keeps it at five lines or fewer. Code
     * that iterates it should hold the list's lock, since a synchronized list does not lock
     * iteration by itself.
     */
    public static final List<String> recentCalls = Collections.synchronizedList(new ArrayList<>());
}
