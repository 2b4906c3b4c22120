/*
 * Observer that routes map LiveData updates into MapViewModel and picks its behavior by the kind
 * given at construction. Kind 0 passes the first JSON object it receives to the view model's
 * revealedTiles and then sets the initialized flag, so later values are ignored. Any other kind
 * turns "reveal_tiles" messages into RevealedTile lists and hands them to renderTiles; other
 * message types are ignored.
 */
package app.mine;

import android.util.Log;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MapDataObserver2 implements Observer {
    /**
     * Selects the branch in onChanged; MapViewModel registers 0 for revealRequest and 1 for the
     * dispatcher stream.
     */
    public final int kind;
    public final MapViewModel viewModel;

    public MapDataObserver2(MapViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                JSONObject json = (JSONObject) value;

                // The flag is on the view model rather than here, so it is shared by every kind-0
                // observer of that model.
                if (!viewModel.initialized) {
                    viewModel.revealedTiles.i(json);
                    viewModel.initialized = true;
                }

                return;
            }
            default: {
                JSONObject json = (JSONObject) value;

                // A malformed tile entry is skipped and logged; a missing type or tiles field
                // drops the whole message and is logged.
                try {
                    String type = json.getString("type");

                    if (type.equals("reveal_tiles")) {
                        ArrayList<RevealedTile> tiles = new ArrayList<>();

                        JSONArray jsonArray = json.getJSONArray("tiles");
                        for (int j = 0; j < jsonArray.length(); ++j) {
                            try {
                                // Each entry is a positional array of nine values; indices 2 and 3
                                // are narrowed to byte, so an int such as 300 becomes 44.
                                JSONArray array = jsonArray.getJSONArray(j);

                                RevealedTile tile = new RevealedTile(
                                        array.getInt(0),
                                        array.getInt(1),
                                        (byte) array.getInt(2),
                                        (byte) array.getInt(3),
                                        array.getString(4),
                                        array.getString(5),
                                        array.getInt(6),
                                        array.getString(7),
                                        array.getString(8)
                                );
                                tiles.add(tile);
                            } catch (Exception e) {
                                Log.w("MapDataObserver2", "Skipping malformed tile entry " + j, e);
                            }
                        }

                        // Render tiles
                        viewModel.renderTiles(tiles);
                    }
                } catch (Exception e) {
                    Log.w("MapDataObserver2", "Dropping malformed map message", e);
                }
                return;
            }
        }
    }
}
