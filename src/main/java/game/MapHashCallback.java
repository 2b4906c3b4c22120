package game;

import android.util.Pair;

import app.api.LoginListener;
import app.mine.MapViewModel;
import net.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the hash of world-map cell (x, y) and posts ("x_y", hash) to the map model, where the
 * world screen shows it if that cell is still highlighted.
 */
public final class MapHashCallback implements LoginListener {
    public final int x;
    public final int y;
    public final MapViewModel model;

    public MapHashCallback(int x, int y, MapViewModel model) {
        this.x = x;
        this.y = y;
        this.model = model;
    }

    @Override
    public final void onResponse(JSONObject response) throws JSONException {
        model.errors.j(new Pair<>(x + "_" + y, response.getString("hash")));
    }

    @Override
    public final void onFailure2(String message) {
    }

    @Override
    public final void onError2(RequestError error) {
    }
}
