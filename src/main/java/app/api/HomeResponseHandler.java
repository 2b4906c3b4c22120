package app.api;

import android.content.Intent;
import android.os.AsyncTask;

import com.dorvefen.privevo.App;
import com.dorvefen.privevo.BanActivity;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.home.HomeFragment;

import app.base.TextUtilsCompat;
import app.home.ServerResponseCallback;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.IntegrityClient;
import app.privevo.ui.PreferencesStore;
import app.ui.CallbackRouter;
import logging.AppLog;
import net.RetryPolicy;
import requests.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The home screen's check request (GET /check, key 2). Its reply carries the home data and the
 * other home answers, handled as ServerResponseCallback mode 1 does, plus three requests only this
 * check makes: 66 asks for the advertising id ("mode" picks the GaidRequestTask), 67 for a Play
 * Integrity token bound to "nonce", 70 offers to recreate the account ("message") and 71 tells
 * of a ban: the ban screen replaces the main screen ("message", "secondsleft", "showOK").
 */
public final class HomeResponseHandler extends TextUtilsCompat {
    public final HomeFragment host;

    public HomeResponseHandler(HomeFragment host) {
        super(host);
        this.host = host;
    }

    /** retries is how many times a request that got no reply is sent again. */
    public final void sendCheckRequest(int retries) {
        PreferencesStore prefs = PreferencesStore.getInstance();
        String rid = prefs.getString("rid", "");
        String id = prefs.getString("id", "");
        String path = String.format(Locale.US, "/check?rid=%s&id=%s&sec=%s&v=%s", rid, id, MainActivity.getSecret(0, id, 293, 2), 293);
        String url = AppLog.appendAll(new StringBuilder(), path, "&h=", MainActivity.getHash(path));
        BaseRequest request = new BaseRequest(0, url, new CallbackRouter(this, 17), new MultiModeListener(retries, 1, this));
        request.retryPolicy = new RetryPolicy(60000, 0);
        App.instance.getRequestQueue().add(request);
    }

    public final void handleResponse(JSONObject json) throws JSONException {
        if (!host.isVisible()) {
            return;
        }
        switch (Integer.parseInt(json.getString("answer"))) {
            case 66:
                AsyncTask.execute(new GaidRequestTask(this, Integer.parseInt(json.optString("mode", "0"))));
                return;
            case 67: {
                String nonce = json.getString("nonce");
                IntegrityClient.requestToken(host.getActivity(), nonce, new IntegrityCallback(this, nonce), new IntegrityCallback(this, nonce));
                return;
            }
            case 70: {
                AlertDialogBuilder dialog = new AlertDialogBuilder(host.getActivity());
                dialog.setMessage(json.getString("message"));
                dialog.setPositiveButton("OK", new com.applovin.impl.adview.activity.b.SharedClickListener(this, dialog, host.getActivity()));
                dialog.show();
                return;
            }
            case 71: {
                Intent intent = new Intent(host.getActivity(), BanActivity.class);
                intent.putExtra("msg", json.getString("message"));
                intent.putExtra("secondsleft", json.optInt("secondsleft", 0));
                intent.putExtra("showOK", json.optBoolean("showOK", false));
                host.startActivity(intent);
                host.getActivity().finish();
                return;
            }
            default:
                new ServerResponseCallback(host, 1).onResponse(json);
        }
    }

    /** A non-empty "error" code: busy, old version or a snackbar with the code. */
    public final void handleErrorCode(String code) {
        host.handleServerError(code);
    }

    /** Sends a Play Integrity outcome: action 0 with the token, 1 with the error text. */
    public static void sendAttestationResult(String source, int action, String nonce, String result) {
        String data = "action=" + action + "&source=" + source + "&nonce=" + nonce + "&result=" + result;
        new ApiRequest("/attresult", data, 44, new NoOpListener(0), 0).execute(0);
    }
}
