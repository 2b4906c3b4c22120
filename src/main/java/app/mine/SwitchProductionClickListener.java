/*
 * Click handler that toggles a mine's production: it swaps the switch for a progress indicator and
 * sends a switch_production request with global tile coordinates and the world index, routing the
 * reply through ServerResponseHandler to the fragment's view model.
 */
package app.mine;

import android.view.View;

import app.api.ApiRequest;
import app.privevo.ui.ServerResponseHandler;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.game.ManageMineFragment;

import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchProductionClickListener implements View.OnClickListener {
    public final ManageMineFragment fragment;
    public final View view;
    public final int offsetX;
    public final int offsetY;
    public final int mapX;
    public final int mapY;
    public final int worldIndex;

    public SwitchProductionClickListener(ManageMineFragment fragment, View view, int offsetX, int offsetY, int mapX, int mapY, int worldIndex) {
        this.fragment = fragment;
        this.view = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.mapX = mapX;
        this.mapY = mapY;
        this.worldIndex = worldIndex;
    }

    @Override
    public final void onClick(View v) {
        // The switch stays hidden until an observer restores it, so it cannot be toggled again
        // while the request is pending.
        view.findViewById(R.id.switch2).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.switch_progress).setVisibility(View.VISIBLE);

        MineDataViewModel viewModel = fragment.viewModel;

        JSONObject jsonBody;
        try {
            jsonBody = new JSONObject();
            jsonBody.put("type", "switch_production");
            // Global coordinates are the local offset plus the map index times 25, so offset 3 on
            // map 2 gives x 53.
            jsonBody.put("x", offsetX + mapX * 25);
            jsonBody.put("y", offsetY + mapY * 25);
            jsonBody.put("world", worldIndex);
            (new ApiRequest("https://server.example/game/manage", jsonBody, 42,
                    new ServerResponseHandler(viewModel, 13), 1))
                    .execute(0);
        } catch (JSONException e) {
        }
    }
}
