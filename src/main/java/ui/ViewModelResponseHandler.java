package ui;

import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.LoginListener;
import app.mine.ManageMineViewModel;
import app.mine.MineLevel;
import app.mine.MineSummary;
import app.mine.MinesViewModel;
import app.mine.TileStat;
import app.mine.WorldSelection;
import app.privevo.ui.SpannableBuilder;
import net.RequestError;

/**
 * Replies of the game's world screens, posted to the screen's view model. Kind 20: GET /game/world
 * (WorldInfoFragment) gives ManageMineViewModel.mineData a Pair(MineSummary, List of MineLevel).
 * Any other kind (21): GET /game/worlds (WorldsFragment) gives MinesViewModel.worldData the list
 * of WorldSelection. A failed request posts nothing, so the screen keeps its progress bar.
 */
public final class ViewModelResponseHandler implements LoginListener {
    public final Object model;
    public final int kind;

    public ViewModelResponseHandler(Object model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject json) throws JSONException {
        if (kind == 20) {
            MineSummary summary = new MineSummary();
            summary.nautriTiles = tileStats(json.getJSONArray("nautri_tiles"));
            summary.energyTiles = tileStats(json.getJSONArray("energy_tiles"));
            summary.superMine = intPair(json.getJSONArray("supermines"));
            summary.mineInfo = intPair(json.getJSONArray("mines"));
            summary.infoText = spannable(json.getJSONObject("info"));
            JSONObject extra = json.optJSONObject("extra");
            if (extra != null) {
                summary.extraInfo = new Pair<>(extra.getString("label"), spannable(extra));
            }
            summary.ratio = json.getDouble("ratio");
            summary.selectedIndex = json.getInt("selected");
            ArrayList<Pair<CharSequence, CharSequence>> stats = new ArrayList<>();
            JSONArray rows = json.getJSONArray("stats");
            for (int i = 0; i < rows.length(); i++) {
                stats.add(new Pair<>(rows.getJSONArray(i).getString(0), rows.getJSONArray(i).getString(1)));
            }
            summary.mines = stats;
            // Each level is [level, prod_per_sec, energy cost, nautri cost, current, profit %,
            // nautri cost of reaching it, production per second]: MineLevel's count and days.
            ArrayList<MineLevel> levels = new ArrayList<>();
            JSONArray entries = json.getJSONArray("levels");
            for (int i = 0; i < entries.length(); i++) {
                JSONArray e = entries.getJSONArray(i);
                MineLevel level = new MineLevel(e.getInt(0), e.getDouble(1), e.getInt(2), e.getInt(3), e.getBoolean(4), e.getDouble(5));
                level.count = e.getDouble(6);
                level.days = e.getDouble(7);
                levels.add(level);
            }
            ((ManageMineViewModel) model).mineData.j(new Pair<>(summary, levels));
        } else {
            ArrayList<WorldSelection> worlds = new ArrayList<>();
            JSONArray array = json.getJSONArray("worlds");
            for (int i = 0; i < array.length(); i++) {
                JSONObject w = array.getJSONObject(i);
                WorldSelection world = new WorldSelection();
                world.worldId = w.getInt("id");
                world.name = w.getString("name");
                world.tiles = w.getInt("tiles");
                world.revealed = w.getDouble("revealed");
                world.yourMines = w.getInt("mines");
                worlds.add(world);
            }
            ((MinesViewModel) model).worldData.j(worlds);
        }
    }

    @Override
    public void onFailure2(String error) {
    }

    @Override
    public void onError2(RequestError error) {
    }

    /** Entries {count, collected, total}: reward tiles of one tier. */
    private static ArrayList<TileStat> tileStats(JSONArray array) throws JSONException {
        ArrayList<TileStat> stats = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            TileStat stat = new TileStat();
            stat.tileCount = o.getInt("count");
            stat.collected = o.getInt("collected");
            stat.total = o.getInt("total");
            stats.add(stat);
        }
        return stats;
    }

    /** [found, total]. */
    private static Pair<Integer, Integer> intPair(JSONArray array) throws JSONException {
        return new Pair<>(array.getInt(0), array.getInt(1));
    }

    /** {text, formats: [[substring, colour resource name], ...]}, like the reputation text. */
    private static SpannableBuilder spannable(JSONObject o) throws JSONException {
        ArrayList<Pair<String, String>> formats = new ArrayList<>();
        JSONArray array = o.optJSONArray("formats");
        for (int i = 0; array != null && i < array.length(); i++) {
            formats.add(new Pair<>(array.getJSONArray(i).getString(0), array.getJSONArray(i).getString(1)));
        }
        return new SpannableBuilder(o.getString("text"), formats);
    }
}
