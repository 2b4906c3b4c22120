/*
 * Applies the server's reply to a tile reveal. It reads the tile's terrain, type, identifier,
 * owner, amount, name and image URL, plus the player's nautri and diamonds, and queues a
 * BackgroundTask on the current world. It publishes the tile to ownedCellsLive when the reply
 * marks it as the player's own, otherwise to cellsLive. Failure codes go to errorLive.
 */
package app.mine;

import android.util.Pair;

import app.api.LoginListener;
import net.RequestError;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public final class RevealResponseHandler implements LoginListener {

    public final MineViewModel model;
    public final int x;
    public final int y;
    public final int offsetX;
    public final int offsetY;

    public RevealResponseHandler(MineViewModel model, int x, int y, int offsetX, int offsetY) {
        this.model = model;
        this.x = x;
        this.y = y;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void onError2(RequestError error) {

    }

    @Override
    public final void onResponse(final JSONObject response) throws JSONException {
        // Every field is read before any model change, so a missing key throws JSONException and
        // leaves the world and the live data untouched.
        final int funds = response.getInt("terrain");
        final int type = response.getInt("type");
        final String hash = response.getString("identifier");
        final String id = response.getString("user");
        final int value = response.getInt("amount");
        final String url = response.getString("url");
        boolean mine = response.getBoolean("thisowner");
        final int nautri = response.getInt("nautri");
        final int diamonds = response.getInt("diamonds");
        final String name = response.getString("name");
        // model.world must already be set, since it starts as null.
        model.world.updates.add(new BackgroundTask(x, y, offsetX, offsetY, funds));
        model.world.cells = model.terrainGrid;
        if (mine) {
            // The byte casts keep only the low eight bits, so a terrain of 300 arrives as 44.
            model.ownedCellsLive.j(Collections.singletonList(new RevealedTile(offsetX, offsetY, (byte) funds, (byte) type, hash, id, value, name, url)));
        } else {
            model.cellsLive.j(Collections.singletonList(new RevealedTile(offsetX, offsetY, (byte) funds, (byte) type, hash, id, value, name, url)));
        }
        model.progressLive.j(new Pair<>(nautri, diamonds));
    }

    @Override
    public final void onFailure2(String code) {
        model.errorLive.j(code);
    }
}
