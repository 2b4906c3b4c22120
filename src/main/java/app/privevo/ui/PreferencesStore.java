package app.privevo.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorvefen.privevo.App;

/**
 * The app's settings: the default shared preferences, which the settings screens write too.
 * The plain put methods commit at once; the "2" and store variants apply in the background.
 */
public final class PreferencesStore {
    private static PreferencesStore instance;
    public final SharedPreferences prefs;

    public PreferencesStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static synchronized PreferencesStore getInstance() {
        if (instance == null || instance.prefs != PreferenceManager.getDefaultSharedPreferences(App.instance)) {
            instance = new PreferencesStore(App.instance);
        }
        return instance;
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(int value, String key) {
        prefs.edit().putInt(key, value).commit();
    }

    public void putInt2(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public void storeInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void storeLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void remove2(String key) {
        prefs.edit().remove(key).apply();
    }
}
