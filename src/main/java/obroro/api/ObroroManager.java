/*
 * Starts profile and survey requests and keeps the shared state: a lazily created instance, plus
 * static ids, profile and an initialization flag. createProfile and fetchSurveys each start a new
 * background thread that runs a request task. Each hands the task a Handler on the main looper so
 * that its results can be posted back to the main thread. Neither method returns a result; the
 * listener or callback goes to the task.
 */
package obroro.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.MultiCallback;
import listeners.ApiCallback;

import com.adscendmedia.sdk.rest.model.Profile;
import com.adscendmedia.sdk.rest.request.ADSupportRequest;

import java.util.Hashtable;

public final class ObroroManager extends o0.i_2 {
    public final String tag = com.bumptech.glide.d_2.M(ObroroManager.class.getSimpleName());
    public static ObroroManager instance = null;
    public static Profile profile = null;

    public static String publisherId;
    public static String profileId = null;
    public static String userId = null;
    public static String apiKey;

    public static String adId;
    public static boolean initialized = false;

    public ObroroManager() {
        super(2);
    }

    /**
     * Creates the instance on the first call and returns that same one on later calls.
     */
    public static ObroroManager getInstance() {
        if (instance == null) {
            instance = new ObroroManager();
        }
        return instance;
    }

    /**
     * Returns a shared Profile, creating an empty one on first use, so every caller sees changes
     * made through any earlier reference.
     */
    public static Profile getProfile() {
        if (profile == null) {
            profile = new Profile();
        }
        return profile;
    }

    public final void createProfile(ADSupportRequest params, String apiKey, String advertisingId, ApiCallback listener) {
        // Each call creates its own Handler and thread, so several calls run in parallel.
        Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new UserRequestTask(this, apiKey, advertisingId, params, handler, listener, 0));
        thread.start();
    }

    public final void fetchSurveys(Context context, String publisherId, String profileId, String userId, Hashtable valueDictionary, ApiCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new SurveysFetchTask(this, publisherId, profileId, userId, valueDictionary, context, handler, callback));
        thread.start();
    }
}
