package app.util;

import app.api.LoginListener;
import net.RequestError;

import org.json.JSONObject;

/**
 * The reply handler of the fire-and-forget offer requests: 0 logs an AdGate offer click, 1 a
 * report of an offer. Nothing is shown for their replies.
 */
public final class EditTextDelegate implements LoginListener {
    public EditTextDelegate(int kind) {
    }

    @Override
    public void onResponse(JSONObject json) {
    }

    @Override
    public void onFailure2(String error) {
    }

    @Override
    public void onError2(RequestError error) {
    }
}
