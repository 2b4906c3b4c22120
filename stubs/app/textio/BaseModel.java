// Stand-in for a Playtime SDK (renamed) internal: the base of its models and the facade over its
// database (partner apps, reward levels and the app usage log, kept by DatabaseContentProvider).
package app.textio;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.backend.AppUsageRecord;
import app.backend.CampaignApp;
import app.backend.PlaytimeSession;
import app.backend.RewardLevel;
import app.provider.ConfigValues;
import app.provider.WorkerFactory;
import io.privonor.sdk.internal.DatabaseContentProvider;
import pool.InstancePool;
import scheduler.DefaultSchedulerSettings;

public abstract class BaseModel {
    /** The wall clock of the event scheduler. */
    public static final DefaultSchedulerSettings DEFAULT_SETTINGS = new DefaultSchedulerSettings(false);

    private static final String PARTNER_APP = "PartnerApp";
    private static final String REWARD_LEVEL = "RewardLevel";
    private static final String ACTIVITY_LOG = "AppActivityLog";
    private static final String APP_LIST = "AppList";

    // ---- pools

    /** A pool of up to size instances made by factory. */
    public static InstancePool create(int size, WorkerFactory factory) {
        return new InstancePool() {
        };
    }

    // ---- partner apps

    public static CampaignApp findCampaign(Context context, String packageName) {
        Map<String, CampaignApp> apps = query(context, "package_name = ?", new String[]{packageName});
        return apps.get(packageName);
    }

    public static CampaignApp findCampaignApp(Context context, String packageName) {
        return findCampaign(context, packageName);
    }

    public static Map<String, CampaignApp> loadAppMap(Context context) {
        return query(context, null, null);
    }

    public static Map<String, CampaignApp> loadCampaigns(Context context) {
        return loadAppMap(context);
    }

    /** The partner apps of the cursor's rows, by package; the cursor is left open. */
    public static Map<String, CampaignApp> readCampaignApps(Cursor cursor) {
        Map<String, CampaignApp> apps = new HashMap<>();
        if (cursor == null) {
            return apps;
        }
        while (cursor.moveToNext()) {
            CampaignApp app = CampaignApp.fromCursor(cursor);
            apps.put(app.packageName, app);
        }
        return apps;
    }

    public static void saveCampaigns(Context context, Collection<CampaignApp> apps) {
        List<Bundle> rows = new ArrayList<>();
        for (CampaignApp app : apps) {
            if (app != null && app.packageName != null) {
                rows.add(app.toBundle());
            }
        }
        insert(context, "insert_partner_app", PARTNER_APP, rows);
    }

    public static void saveAppMap(Context context, Collection<CampaignApp> apps) {
        saveCampaigns(context, apps);
    }

    // ---- installed apps

    /** Saves entries of the device's app list. */
    public static void saveApps(Context context, Collection<?> apps) {
        List<Bundle> rows = new ArrayList<>();
        for (Object app : apps) {
            rows.add(((AppUsageRecord) app).toBundle());
        }
        insert(context, "insert_app_list_entry", APP_LIST, rows);
    }

    public static void saveCollection(Context context, Collection<?> apps) {
        saveApps(context, apps);
    }

    /** Keeps the ids of the apps the backend rewarded or told about ("ar", comma separated). */
    public static void saveAppIds(Context context, Set<String> appIds) {
        ConfigValues values = new ConfigValues(0);
        values.putStringValue("ar", TextUtils.join(",", appIds));
        values.apply(context);
    }

    // ---- reward levels

    public static void saveRewardLevels(Context context, Collection<RewardLevel> levels) {
        List<Bundle> rows = new ArrayList<>();
        for (RewardLevel level : levels) {
            rows.add(level.toBundle());
        }
        insert(context, "insert_reward_level", REWARD_LEVEL, rows);
    }

    /** maxLevel is the app's highest level now; stored levels above it are dropped. */
    public static void putLevel(Context context, int maxLevel, String packageName) {
        context.getContentResolver().delete(uri(context, REWARD_LEVEL), "package_name = ? AND level > ?",
            new String[]{packageName, String.valueOf(maxLevel)});
    }

    public static void updateCurrentLevel(Context context, int maxLevel, String packageName) {
        putLevel(context, maxLevel, packageName);
    }

    /** The app's levels, lowest first. */
    private static List<RewardLevel> levels(Context context, String packageName) {
        List<RewardLevel> levels = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri(context, REWARD_LEVEL), null, "package_name = ?",
            new String[]{packageName}, "level ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                RewardLevel level = new RewardLevel();
                level.packageName = cursor.getString(cursor.getColumnIndexOrThrow("package_name"));
                level.level = cursor.getInt(cursor.getColumnIndexOrThrow("level"));
                level.seconds = cursor.getLong(cursor.getColumnIndexOrThrow("seconds"));
                level.value = cursor.getLong(cursor.getColumnIndexOrThrow("value"));
                level.currency = cursor.getString(cursor.getColumnIndexOrThrow("currency"));
                levels.add(level);
            }
        }
        return levels;
    }

    /** The highest level reached with usageSeconds of playtime, or null below the first. */
    public static RewardLevel getRewardLevel(Context context, String packageName, long usageSeconds) {
        RewardLevel reached = null;
        for (RewardLevel level : levels(context, packageName)) {
            if (level.seconds <= usageSeconds) {
                reached = level;
            }
        }
        return reached;
    }

    public static RewardLevel findRewardLevel(Context context, String packageName, long usageSeconds) {
        return getRewardLevel(context, packageName, usageSeconds);
    }

    public static RewardLevel getMaxRewardLevel(Context context, String packageName) {
        List<RewardLevel> levels = levels(context, packageName);
        return levels.isEmpty() ? null : levels.get(levels.size() - 1);
    }

    public static RewardLevel getLatestRewardLevel(Context context, String packageName) {
        return getMaxRewardLevel(context, packageName);
    }

    /** The playtime (seconds) a level needs; 0 for an unknown level. */
    public static long getUsageMillis(Context context, int level, String packageName) {
        for (RewardLevel rewardLevel : levels(context, packageName)) {
            if (rewardLevel.level == level) {
                return rewardLevel.seconds;
            }
        }
        return 0L;
    }

    /** The sum of the values of the levels above fromLevel up to toLevel. */
    public static long computeRewardAmount(int fromLevel, int toLevel, Context context, String packageName) {
        long amount = 0L;
        for (RewardLevel level : levels(context, packageName)) {
            if (level.level > fromLevel && level.level <= toLevel) {
                amount += level.value;
            }
        }
        return amount;
    }

    // ---- usage log

    public static void cacheEntry(Context context, PlaytimeSession entry) {
        if (entry == null || entry.packageName == null) {
            return;
        }
        entry.updatedAt = System.currentTimeMillis();
        List<Bundle> rows = new ArrayList<>();
        rows.add(entry.toBundle());
        insert(context, "insert_app_activity_log_entry", ACTIVITY_LOG, rows);
    }

    private static TreeSet<PlaytimeSession> sessions(Context context, String where, String[] args, String order) {
        TreeSet<PlaytimeSession> sessions = new TreeSet<>();
        try (Cursor cursor = context.getContentResolver().query(uri(context, ACTIVITY_LOG), null, where, args, order)) {
            while (cursor != null && cursor.moveToNext()) {
                PlaytimeSession session = new PlaytimeSession(cursor.getString(cursor.getColumnIndexOrThrow("package_name")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("start")), cursor.getLong(cursor.getColumnIndexOrThrow("stop")));
                session.isPartnerApp = cursor.getInt(cursor.getColumnIndexOrThrow("is_partner_app")) != 0;
                session.isSending = cursor.getInt(cursor.getColumnIndexOrThrow("is_sending")) != 0;
                session.transactionId = cursor.getString(cursor.getColumnIndexOrThrow("transaction_id"));
                session.updatedAt = cursor.getLong(cursor.getColumnIndexOrThrow("updated_at"));
                sessions.add(session);
            }
        }
        return sessions;
    }

    /** Every logged session of the app. */
    public static TreeSet<PlaytimeSession> getPlaytimeEntries(Context context, String packageName) {
        return sessions(context, "package_name = ?", new String[]{packageName}, null);
    }

    /** The app's sessions that are not being sent. */
    public static TreeSet<PlaytimeSession> getUsageEntries(Context context, String packageName) {
        return sessions(context, "package_name = ? AND is_sending = 0", new String[]{packageName}, null);
    }

    /** The most recently updated session, or null. */
    public static PlaytimeSession getLastActiveEntry(Context context) {
        TreeSet<PlaytimeSession> latest = sessions(context, "updated_at = (SELECT MAX(updated_at) FROM " + ACTIVITY_LOG + ")", null, null);
        return latest.isEmpty() ? null : latest.last();
    }

    /** A failed send: its sessions are marked unsent again, to go with the next one. */
    public static void removeEntry(Context context, String transactionId) {
        ContentValues values = new ContentValues(2);
        values.put("is_sending", 0);
        values.putNull("transaction_id");
        context.getContentResolver().update(uri(context, ACTIVITY_LOG), values, "transaction_id = ?", new String[]{transactionId});
    }

    /** The backend rejected the sessions being sent: they are dropped. */
    public static void purgeEntries(Context context) {
        context.getContentResolver().delete(uri(context, ACTIVITY_LOG), "is_sending = 1", null);
    }

    /** After a usage answer, sessions that were being sent are done. */
    public static void flushUsage(Context context) {
        purgeEntries(context);
    }

    // ---- catalog bundle

    /** The directory the catalog bundle is unpacked into. */
    public static String getBundlePath(Context context) {
        return new File(context.getFilesDir(), "privonor_bundle").getAbsolutePath();
    }

    // ---- provider access

    private static Uri uri(Context context, String table) {
        return DatabaseContentProvider.buildTableUri(context, table);
    }

    private static Map<String, CampaignApp> query(Context context, String where, String[] args) {
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri(context, PARTNER_APP), null, where, args, null)) {
            return readCampaignApps(cursor);
        }
    }

    private static void insert(Context context, String method, String table, List<Bundle> rows) {
        if (rows.isEmpty()) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putInt("count", rows.size());
        for (int i = 0; i < rows.size(); i++) {
            extras.putBundle(String.valueOf(i), rows.get(i));
        }
        context.getContentResolver().call(uri(context, table), method, table, extras);
    }
}
