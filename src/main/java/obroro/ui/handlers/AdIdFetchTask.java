/*
 * Reads the Google Play Services advertising ID and the limit-ad-tracking flag on a background
 * thread and stores both in static fields of OffersActivity. Back on the main thread, it shows the
 * activity's view d and starts a ProfileFetchTask on a plain thread. The profile result comes back
 * through a ProfileFetchCallback that holds this task, so the callback reaches the activity
 * through the task's activity field.
 */
package obroro.ui.handlers;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.adscendmedia.sdk.ui.OffersActivity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import obroro.api.ObroroManager;
import obroro.api.ProfileFetchTask;

/**
 * Fetches the device's advertising ID (and the ad tracking limit flag) in the
 * background before kicking off the profile load for the offers page.
 */
public final class AdIdFetchTask extends AsyncTask<Void, Void, String> {
    public final OffersActivity activity;

    public AdIdFetchTask(OffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String doInBackground(Void[] voidArr) {
        OffersActivity offersA = activity;
        try {
            // getAdvertisingIdInfo blocks and must not be called on the main thread, which is why
            // this lookup lives in doInBackground.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(offersA.getApplicationContext());
            OffersActivity.I = adInfo.getId();
            // J is "1" when the user has limited ad tracking and "0" otherwise.
            OffersActivity.J = adInfo.isLimitAdTrackingEnabled() ? "1" : "0";
        } catch (Exception e) {
            Log.d(offersA.a, "Could not retrieve Google Services AdID");
            // Any failure, such as Play Services being unavailable, leaves both fields as empty
            // strings instead of keeping an older value.
            OffersActivity.I = "";
            OffersActivity.J = "";
        }
        return OffersActivity.I;
    }

    @Override
    public final void onPostExecute(String adID) {
        // Shows view d while the profile loads; other handlers in this package hide it again when
        // their results arrive.
        activity.d.setVisibility(View.VISIBLE);
        ObroroManager manager = ObroroManager.getInstance();
        // The static profileId and userId are read once here, so a later change to them does not
        // affect this request.
        String profileId = ObroroManager.profileId;
        String userId = ObroroManager.userId;
        ProfileFetchCallback callback = new ProfileFetchCallback(this);
        // Results are delivered back on the main thread
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new ProfileFetchTask(manager, profileId, userId, handler, callback)).start();
    }
}
