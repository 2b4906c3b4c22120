/*
 * Receives the JSON reply for one mine and either queues it on the view model's executor or parses
 * it on the calling thread into a MineState handed to mineLive. The mode fixed at construction
 * decides which path runs, and the mine and world indexes pass unchanged into the queued task or
 * the new state. The failure and error callbacks do nothing.
 */
package app.mine;

import net.RequestError;
import app.api.LoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class MineInfoResponseHandler implements LoginListener {
    public final int mode;
    public final MineViewModel model;
    public final int mineIndex;
    public final int worldIndex;

    public MineInfoResponseHandler(MineViewModel model, int mineIndex, int worldIndex, int mode) {
        this.mode = mode;
        this.model = model;
        this.mineIndex = mineIndex;
        this.worldIndex = worldIndex;

    }

    @Override
    public final void onResponse(final JSONObject response) {
        switch (mode) {
            case 0:
                // Mode 0 hands the raw response to the model's single-thread executor, unless the
                // model was cleared and shut it down; every other mode parses here.
                if (!model.executor.isShutdown()) model.executor.submit(new androidx.activity.PayloadTask(model, mineIndex, response, 11));
                break;
            default:
                // Each required getter throws JSONException on a missing or mistyped key, so one
                // bad field drops the whole update before mineLive is touched; only world has a
                // fallback, 0.
                try {
                    final String owner = response.getString("owner");
                    final int level = response.getInt("lvl");
                    final int durability = response.getInt("durability");
                    boolean active = response.getBoolean("active");
                    boolean supermine = response.getBoolean("supermine");
                    double mined = response.getDouble("mined");
                    double rate = response.getDouble("prod_per_sec");
                    int update = response.getInt("last_update");
                    int w = response.optInt("world", 0);
                    // While active, production is projected forward by last_update seconds: mined
                    // 100, prod_per_sec 0.5 and last_update 120 give 160. A stopped mine keeps the
                    // reported total.
                    if (active) mined += rate * update;
                    model.mineLive.j(new MineState(mineIndex, worldIndex, supermine, level, mined, durability, active, rate, 0, w));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onFailure2(String code) {

    }

    @Override
    public final void onError2(RequestError error) {

    }
}
