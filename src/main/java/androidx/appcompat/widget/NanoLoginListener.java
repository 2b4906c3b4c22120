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
 * Reply listener of the Nano-address login (/login with action 2, 4 or 68), with its key, nano
 * (the address without prefix), token, activity (the WelcomeActivity) and the integrity nonce.
 * Answers: 61 shows the deposit page (token, amount, address, qr, size) and starts polling, 62
 * (not received yet) polls again, 60 logs in (rid, id, optional email and verified), 68 asks for
 * a Play Integrity token and repeats the login with it, 30 shows a message.
 */
public final class NanoLoginListener implements LoginListener, OnSuccessListener {
    public final int action;
    public final String key;
    public final String nano;
    public final String token;
    public final OptionsHost activity;
    public String nonce = "";

    public NanoLoginListener(OptionsHost activity, int action, String key, String nano, String token) {
        this.action = action;
        this.key = key;
        this.nano = nano;
        this.token = token;
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) throws JSONException {
        WelcomeActivity activity = (WelcomeActivity) this.activity;
        int answer = Integer.parseInt(response.getString("answer"));
        switch (answer) {
            case 61: {
                String token = response.getString("token");
                activity.account = nano;
                activity.token = token;
                activity.resumeRequested = true;
                activity.runOnUiThread(new QrCodeUpdater(this, token, response.getString("amount"), "nano_" + nano,
                        response.getString("address"), response.getString("qr"), response.getInt("size")));
                new Thread(new DelayedLogin(this, nano, token, 0)).start();
                return;
            }
            case 62:
                new Thread(new DelayedLogin(this, nano, token, 1)).start();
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
                nonce = response.getString("nonce");
                IntegrityClient.requestToken(activity, nonce, this, new CallbackRouter(this, 0));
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
        String integrityToken = ((IntegrityTokenResponse) result).token();
        ((WelcomeActivity) activity).sendLogin(68, nano, token, key, nonce, integrityToken);
    }

    @Override
    public final void onFailure2(String error) {
        WelcomeActivity activity = (WelcomeActivity) this.activity;
        activity.resumeRequested = false;
        activity.showLoginOptions();
        WelcomeActivity.showErrorBanner(activity, "ERROR", "Error: " + error + " Please contact support@faucet.example");
    }

    @Override
    public final void onError2(RequestError error) {
        WelcomeActivity activity = (WelcomeActivity) this.activity;
        if (error != null) ServerApi.sendErrorReport(error.getMessage());
        activity.showLoginOptions();
        WelcomeActivity.showErrorBanner(activity, "ERROR", BitmapUtils.describeError(activity, error));
    }
}
