package dispatch;

import app.api.LoginListener;
import app.privevo.ui.LiveDataHolder;
import app.privevo.ui.MapViewModel;
import app.privevo.ui.StatusUpdate;
import net.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the status of one withdrawal coin ("coin_status", kind 6) and posts it to the coin's
 * row: the reply's "color" (as #RRGGBB) for the status dot and its "message" for a tap on the row.
 * A failed request shows a grey dot with the reason.
 */
public final class StatusCallback implements LoginListener {
    public final int coinId;
    public final int kind;
    public final MapViewModel model;

    public StatusCallback(int coinId, int kind, MapViewModel model) {
        this.coinId = coinId;
        this.kind = kind;
        this.model = model;
    }

    private void post(String colorHex, String message) {
        LiveDataHolder holder = (LiveDataHolder) model.statusHolders.get(coinId);
        if (holder != null) {
            holder.liveData.j(new StatusUpdate(coinId, colorHex, message));
        }
    }

    @Override
    public final void onResponse(JSONObject json) throws JSONException {
        post(json.getString("color"), json.optString("message", ""));
    }

    @Override
    public final void onFailure2(String error) {
        post("#9E9E9E", "Status unavailable (error " + error + ")");
    }

    @Override
    public final void onError2(RequestError error) {
        post("#9E9E9E", "Status unavailable, please check your connection.");
    }
}
