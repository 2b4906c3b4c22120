package app.mine;

import android.util.Pair;

import app.privevo.ui.SpannableBuilder;

import java.util.List;

/**
 * Overview of one world: nautri and energy reward tiles per tier (at least three each), super
 * mines and mines as (found, total) pairs, an info text, an optional (label, text) extra line,
 * the production ratio, the selected tier and the (name, value) rows of the mine table.
 */
public final class MineSummary {
    public List<TileStat> nautriTiles;
    public List<TileStat> energyTiles;
    public Pair superMine;
    public Pair mineInfo;
    public SpannableBuilder infoText;
    public Pair extraInfo;
    public double ratio;
    public int selectedIndex;
    public List mines;
}
