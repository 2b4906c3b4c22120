/*
 * Two-stage upgrade flow selected by kind. Kind 0 reads the current mine state and levels from
 * dialog, finds the cost of the level after the current one and asks for confirmation in a dialog
 * whose positive button is a second UpgradeClickListener of kind 1. Kind 1 dismisses that dialog,
 * swaps the button for a progress indicator and sends an upgrade_mine request whose reply is
 * handled by MineResponseCallback.
 */
package app.mine;

import android.util.Pair;
import android.view.View;

import app.privevo.ui.ActionClickListener3;
import app.privevo.ui.AlertDialogBuilder;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.game.ManageMineFragment;

import app.api.ApiRequest;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpgradeClickListener implements View.OnClickListener {
    public final int kind;
    public final ManageMineFragment fragment;
    public final int offsetX;
    public final int offsetY;
    public final int mapX;
    public final int mapY;
    public final int worldIndex;
    /**
     * Holds a different object for each kind: the Pair of MineState and MineLevel list for kind 0,
     * and the AlertDialogBuilder to dismiss for kind 1.
     */
    public final Object dialog;
    public final View view;

    public UpgradeClickListener(ManageMineFragment fragment, Object dialog, View view, int offsetX, int offsetY, int mapX, int mapY, int worldIndex, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
        this.view = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.mapX = mapX;
        this.mapY = mapY;
        this.worldIndex = worldIndex;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                int upNautriCost = 0;
                int upEnergyCost = 0;

                Pair<MineState, List<MineLevel>> pair =
                        (Pair<MineState, List<MineLevel>>) dialog;

                // Scans for the row flagged current; if that is the last row there is no next
                // level and both costs stay 0.
                for (int cur = 0; cur < pair.second.size(); cur++) {
                    if (pair.second.get(cur).current) {
                        // the upgrade costs are those of the level after the current one
                        int next = cur + 1;
                        if (next < pair.second.size()) {
                            upEnergyCost = pair.second.get(next).energyCost;
                            upNautriCost = pair.second.get(next).nautriCost;
                        }
                        break;
                    }
                }

                // A zero cost means no next level was found, so no dialog is shown; a next level
                // whose real cost is 0 is skipped the same way.
                if (upEnergyCost == 0 || upNautriCost == 0)
                    return;

                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(fragment.requireActivity());
                alertDialogBuilder.setMessage(String.format(Locale.US, "Upgrading will use %d energy and %d nautri. Do you want to continue?", upEnergyCost, upNautriCost));
                alertDialogBuilder.setNegativeButton("NO", new ActionClickListener3(alertDialogBuilder, 16));

                // The confirming listener gets the same coordinates and view so it addresses the
                // same mine and updates this screen's button.
                alertDialogBuilder.setPositiveButton("UPGRADE NOW", new UpgradeClickListener(fragment, alertDialogBuilder, view, offsetX, offsetY, mapX, mapY, worldIndex, 1));
                alertDialogBuilder.show();
                break;
            }

            default: {
                AlertDialogBuilder builder = (AlertDialogBuilder) dialog;
                builder.dismiss();

                // The button is hidden while the request runs, so the upgrade cannot be sent
                // twice.
                view.findViewById(R.id.button).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.button_progress).setVisibility(View.VISIBLE);

                MineDataViewModel viewModel = fragment.viewModel;
                try {
                    JSONObject jsonBody = new JSONObject();
                    jsonBody.put("type", "upgrade_mine");
                    jsonBody.put("x", offsetX + mapX * 25);
                    jsonBody.put("y", offsetY + mapY * 25);
                    jsonBody.put("world", worldIndex);
                    new ApiRequest("https://server.example/game/manage", jsonBody,
                            42, new MineResponseCallback(viewModel, offsetX, offsetY, 1),
                            1)
                            .execute(0);
                } catch (JSONException e) {
                }
                break;

            }
        }
    }
}
