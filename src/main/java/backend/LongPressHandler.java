package backend;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The Playtime catalogue's database behind DatabaseContentProvider: apps on the device, partner
 * apps with their icons and reward levels, and the app usage log.
 */
public final class LongPressHandler extends SQLiteOpenHelper {
    private static LongPressHandler instance;

    private LongPressHandler(Context context) {
        super(context, "privonor_sdk.db", null, 1);
    }

    public static synchronized LongPressHandler getInstance(Context context) {
        if (instance == null) {
            instance = new LongPressHandler(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE AppList (package_name TEXT PRIMARY KEY, installed_at INTEGER, flags INTEGER, seconds_sum INTEGER)");
        db.execSQL("CREATE TABLE AppActivityLog (package_name TEXT, start INTEGER, stop INTEGER, is_partner_app INTEGER,"
                + " is_sending INTEGER, transaction_id TEXT, updated_at INTEGER, PRIMARY KEY (package_name, start))");
        db.execSQL("CREATE TABLE AppLaunchActivity (package_name TEXT PRIMARY KEY, activity_name TEXT)");
        db.execSQL("CREATE TABLE PartnerAppIcon (package_name TEXT PRIMARY KEY, image_data BLOB)");
        db.execSQL("CREATE TABLE RewardLevel (package_name TEXT, level INTEGER, seconds INTEGER, value INTEGER, currency TEXT,"
                + " PRIMARY KEY (package_name, level))");
        db.execSQL("CREATE TABLE PartnerApp (package_name TEXT PRIMARY KEY, install_clicked INTEGER, installed INTEGER,"
                + " click_uuid TEXT, view_uuid TEXT, creative_set_uuid TEXT, targeting_group_uuid TEXT, click_url TEXT,"
                + " view_url TEXT, campaign_uuid TEXT, usage INTEGER, last_reward_time INTEGER, app_name TEXT,"
                + " installed_at INTEGER, post_install_reward_coins INTEGER, hide_engagement_notif INTEGER, campaign_type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
