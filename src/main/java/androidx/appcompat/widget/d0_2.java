package androidx.appcompat.widget;

import com.dorvefen.privevo.WelcomeActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import app.api.LoginListener;
import app.api.ServerApi;
import app.dispatch.OptionsHost;
import app.privevo.ui.DelayedLogin;
import app.privevo.ui.IntegrityClient;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.QrCodeUpdater;
import app.ui.CallbackRouter;
import app.util.BitmapUtils;
import net.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply listener of the Nano-address login (/login with action 2, 4 or 68): a = action, b = key,
 * c = address without prefix, d = token, e = the WelcomeActivity, f = the integrity nonce.
 * Answers: 61 shows the deposit page (token, amount, address, qr, size) and starts polling, 62
 * (not received yet) polls again, 60 logs in (rid, id, optional email and verified), 68 asks for
 * a Play Integrity token and repeats the login with it, 30 shows a message.
 */
public final class d0_2 implements LoginListener, OnSuccessListener {
    public final int a;
    public final String b;
    public final String c;
    public final String d;
    public final OptionsHost e;
    public String f = "";

    public d0_2(OptionsHost activity, int action, String key, String nano, String token) {
        this.a = action;
        this.b = key;
        this.c = nano;
        this.d = token;
        this.e = activity;
    }

    @Override
    public final void onResponse(JSONObject response) throws JSONException {
        WelcomeActivity activity = (WelcomeActivity) e;
        int answer = Integer.parseInt(response.getString("answer"));
        switch (answer) {
            case 61: {
                String token = response.getString("token");
                activity.account = c;
                activity.token = token;
                activity.resumeRequested = true;
                activity.runOnUiThread(new QrCodeUpdater(this, token, response.getString("amount"), "nano_" + c,
                        response.getString("address"), response.getString("qr"), response.getInt("size")));
                new Thread(new DelayedLogin(this, c, token, 0)).start();
                return;
            }
            case 62:
                new Thread(new DelayedLogin(this, c, d, 1)).start();
                return;
            case 60: {
                String rid = response.getString("rid");
                String id = response.getString("id");
                activity.resumeRequested = false;
                PreferencesStore store = PreferencesStore.getInstance();
                store.putString2("rid", rid);
                store.putString2("id", id);
                if (response.has("email")) store.putString2("email", response.getString("email"));
                int verified = response.optInt("verified", 0);
                if (verified == 1 || verified == 2) store.putInt(verified, "verified");
                store.putInt(1, "refregistered");
                activity.saveIds(rid, id);
                activity.showLoggedIn();
                return;
            }
            case 68:
                f = response.getString("nonce");
                IntegrityClient.requestToken(activity, f, this, new CallbackRouter(this, 0));
                return;
            case 30:
                activity.resumeRequested = false;
                activity.showLoginOptions();
                WelcomeActivity.showErrorBanner(activity, "Information", response.getString("message"));
                return;
            default:
                return;
        }
    }

    /** The Play Integrity token arrived: the login is sent again with it. */
    @Override
    public final void onSuccess(Object result) {
        String token = ((IntegrityTokenResponse) result).token();
        ((WelcomeActivity) e).sendLogin(68, c, d, b, f, token);
    }

    @Override
    public final void onFailure2(String error) {
        WelcomeActivity activity = (WelcomeActivity) e;
        activity.resumeRequested = false;
        activity.showLoginOptions();
        WelcomeActivity.showErrorBanner(activity, "ERROR", "Error: " + error + " Please contact support@faucet.example");
    }

    @Override
    public final void onError2(RequestError error) {
        WelcomeActivity activity = (WelcomeActivity) e;
        if (error != null) ServerApi.sendErrorReport(error.getMessage());
        activity.showLoginOptions();
        WelcomeActivity.showErrorBanner(activity, "ERROR", BitmapUtils.describeError(activity, error));
    }
}
