package app.api;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.dorvefen.privevo.App;
import com.dorvefen.privevo.EmailActivity;
import com.dorvefen.privevo.MainActivity;

import app.giftcard.UiTaskRunnable;
import app.network.TimeoutError;
import app.privevo.ui.PreferencesStore;
import app.ui.CallbackRouter;
import app.util.BitmapUtils;
import logging.AppLog;
import net.ErrorListener;
import net.RequestError;
import net.RetryPolicy;
import requests.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Sends the e-mailed code that confirms a new address (GET /setemail with code, key 6). The GAID is
 * looked up first on a background thread; the request waits for it, polling once a second.
 */
public final class EmailResponseHandler implements ErrorListener {
    public final EmailActivity activity;
    public String gaid = "";
    public volatile boolean gaidPending;
    private boolean gaidRequested;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int retries;
    private String email;
    private String code;
    private boolean overwrite;

    public EmailResponseHandler(EmailActivity activity) {
        this.activity = activity;
    }

    public final void changeEmail(int retries, String email, String code, boolean overwrite) {
        if (!gaidRequested) {
            gaidRequested = true;
            gaidPending = true;
            AsyncTask.execute(new UiTaskRunnable(this, 8));
        }
        if (gaidPending) {
            handler.postDelayed(() -> changeEmail(retries, email, code, overwrite), 1000L);
            return;
        }
        this.retries = retries;
        this.email = email;
        this.code = code;
        this.overwrite = overwrite;
        PreferencesStore prefs = PreferencesStore.getInstance();
        String rid = prefs.getString("rid", "");
        String id = prefs.getString("id", "");
        String androidId = BitmapUtils.hash(Settings.Secure.getString(activity.getContentResolver(), "android_id"));
        String path = String.format(Locale.US, "/setemail?rid=%s&id=%s&a=%s&email=%s&code=%s&overwrite=%d&gaid=%s&sec=%s&v=%s",
                rid, id, androidId, email.trim(), code, overwrite ? 1 : 0, gaid, MainActivity.getSecret(0, id, 293, 6), 293);
        String url = AppLog.appendAll(new StringBuilder(), path, "&h=", MainActivity.getHash(path));
        BaseRequest request = new BaseRequest(0, url, new CallbackRouter(this, 18), this);
        request.retryPolicy = new RetryPolicy(60000, 0);
        App.instance.getRequestQueue().add(request);
    }

    /** Answer 6 is a wrong code; every other answer is the one /setemail gives. */
    public final void handleResponse(JSONObject json) throws JSONException {
        if (Integer.parseInt(json.getString("answer")) == 6) {
            activity.showConfirmEmail(overwrite);
            Toast.makeText(activity, "Invalid verification code.", Toast.LENGTH_SHORT).show();
            return;
        }
        new ServerActions(activity, 3).handleResponse(json);
    }

    /** A timeout is retried while retries remain; otherwise the e-mail form comes back. */
    @Override
    public final void onError(RequestError error) {
        if (error instanceof TimeoutError && retries > 0) {
            changeEmail(retries - 1, email, code, overwrite);
            return;
        }
        activity.showEnterEmail();
        Toast.makeText(activity, "No response from server, please try again later", Toast.LENGTH_SHORT).show();
    }
}
