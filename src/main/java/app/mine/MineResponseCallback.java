/*
 * Parses the server's mine-status JSON into a MineState plus its list of MineLevel rows and
 * publishes the pair on MineDataViewModel.mineData. Kind 0 handles a plain status fetch: JSON
 * errors are printed and swallowed, and failures are ignored. Any other kind handles an upgrade
 * reply: JSON errors propagate to the caller, a success also posts an upgrade message, and a
 * failure message is posted to messages for display.
 */
package app.mine;

import android.util.Pair;

import app.api.LoginListener;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MineResponseCallback implements LoginListener {
    public final int kind;
    public final MineDataViewModel viewModel;
    /**
     * The mapX and mapY given here are stored in the resulting MineState, not read from the
     * response.
     */
    public final int mapX;
    public final int mapY;

    public MineResponseCallback(MineDataViewModel viewModel, int mapX, int mapY, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.mapX = mapX;
        this.mapY = mapY;
    }

    @Override
    public final void onError2(net.RequestError error) {

    }

    @Override
    public final void onResponse(JSONObject responseBody) throws JSONException {
        switch (this.kind) {
            case 0:
                try {
                    String owner = responseBody.getString("owner");
                    int level = responseBody.getInt("lvl");
                    int durability = responseBody.getInt("durability");
                    boolean active = responseBody.getBoolean("active");
                    boolean superMine = responseBody.getBoolean("supermine");
                    double produced = responseBody.getDouble("mined");
                    double rate = responseBody.getDouble("prod_per_sec");
                    double claimable = responseBody.getDouble("claimed");
                    int lastUpdate = responseBody.getInt("last_update");

                    // Update produced accordingly
                    if (active) {
                        // Number of seconds since last update
                        long timeDiff = lastUpdate;
                        // Production grows linearly while active: rate 0.5 with last_update 120
                        // adds 60 to mined.
                        produced += rate * timeDiff;
                    }

                    // Each mine_info entry is a six-element positional array typed int, double,
                    // int, int, boolean, double; a short or mistyped entry throws JSONException
                    // and stops the whole parse.
                    JSONArray mineInfo = responseBody.getJSONArray("mine_info");
                    ArrayList<MineLevel> levels = new ArrayList<>();
                    for (int i = 0; i < mineInfo.length(); i++) {
                        JSONArray mineLevel = mineInfo.getJSONArray(i);
                        MineLevel mine = new MineLevel(
                                mineLevel.getInt(0),
                                mineLevel.getDouble(1),
                                mineLevel.getInt(2),
                                mineLevel.getInt(3),
                                mineLevel.getBoolean(4),
                                mineLevel.getDouble(5)
                        );
                        levels.add(mine);
                    }

                    // A new MineState is built for each response, so observers receive a fresh
                    // pair rather than an updated one.
                    MineState state = new MineState(this.mapX, this.mapY, superMine, level, produced,
                            durability, active, rate, claimable, 0);
                    Pair<MineState, ArrayList<MineLevel>> pair = new Pair<>(state, levels);
                    viewModel.mineData.j(pair);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Same parsing as kind 0 but with no catch, so a malformed upgrade reply surfaces as a
            // JSONException from onResponse.
            default:
                String owner = responseBody.getString("owner");
                int level = responseBody.getInt("lvl");
                int durability = responseBody.getInt("durability");
                boolean active = responseBody.getBoolean("active");
                boolean superMine = responseBody.getBoolean("supermine");
                double produced = responseBody.getDouble("mined");
                double rate = responseBody.getDouble("prod_per_sec");
                double claimable = responseBody.getDouble("claimed");
                int lastUpdate = responseBody.getInt("last_update");

                // Update produced accordingly
                if (active) {
                    // Number of seconds since last update
                    long timeDiff = lastUpdate;
                    produced += rate * timeDiff;
                }

                JSONArray mineInfo = responseBody.getJSONArray("mine_info");
                ArrayList<MineLevel> levels = new ArrayList<>();
                for (int i = 0; i < mineInfo.length(); i++) {
                    JSONArray mineLevel = mineInfo.getJSONArray(i);
                    MineLevel mine = new MineLevel(
                            mineLevel.getInt(0),
                            mineLevel.getDouble(1),
                            mineLevel.getInt(2),
                            mineLevel.getInt(3),
                            mineLevel.getBoolean(4),
                            mineLevel.getDouble(5)
                    );
                    levels.add(mine);
                }

                MineState state = new MineState(this.mapX, this.mapY, superMine, level, produced,
                        durability, active, rate, claimable, 0);
                Pair<MineState, ArrayList<MineLevel>> pair = new Pair<>(state, levels);
                viewModel.mineData.j(pair);

                // Notify user
                viewModel.messages.j(String.format(Locale.US, "Mine upgraded to lvl %d", level));
        }
    }

    @Override
    public final void onFailure2(String message) {
        switch (this.kind) {
            case 0:
                return;

            // Only non-zero kinds forward the failure text, so the screen can show it.
            default:
                viewModel.messages.j(message);
        }
    }
}
