/*
 * One LiveData observer class serves five screens. The type code fixed at construction chooses how
 * the emitted value is rendered: a text label, a game grid, a mines list with a looping animation,
 * world statistics, or a worlds list. The value and the target are cast according to that code, so
 * the code, target class and value type must match or a ClassCastException follows. Once data is
 * shown, each branch hides a progress indicator. The exceptions are the label case, which hides
 * the given view, and the empty-worlds case, which navigates away.
 */
package app.privevo.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.api.ServerApi;
import app.mine.BitmapLoadCallback;
import app.mine.MineAdapter;
import app.mine.MineLevel;
import app.mine.MineState;
import app.mine.MineSummary;
import app.mine.TileStat;
import app.mine.WorldInfoAdapter;

import logging.AppLog;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.game.GameFragment;
import com.dorvefen.privevo.game.MinesFragment;
import com.dorvefen.privevo.game.WorldInfoFragment;
import com.dorvefen.privevo.game.WorldsFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import privevo.ui.CardSlot;

import images.ImageLoader;
import images.ImageOptions;
import images.ImageRequest;

public final class ViewUpdateObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 for a label, 1 for a game grid, 2 for mines, 3 for world
     * info, and any other value for the worlds list.
     */
    public final int type;
    public final View view;
    /**
     * Either a Fragment or a TextView, cast in onChanged according to type.
     */
    public final Object target;

    /**
     * Use this constructor for codes 1 and above, with the fragment class that the code's branch
     * casts to. With code 0 the fragment would be cast to TextView.
     */
    public ViewUpdateObserver(Fragment fragment, View view, int i) {
        this.type = i;
        this.target = fragment;
        this.view = view;
    }

    /**
     * Fixes type 0, so the target is the label and view is the element hidden when the text
     * arrives.
     */
    public ViewUpdateObserver(View view, TextView textView) {
        this.type = 0;
        this.view = view;
        this.target = textView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        View view = this.view;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                TextView label = (TextView) obj2;
                SpannableBuilder spannableBuilder = (SpannableBuilder) obj;
                // The view is hidden and the SpannableBuilder is built with Locale.US into the
                // label.
                view.setVisibility(View.GONE);
                label.setText(spannableBuilder.build(Locale.US));
                return;
            case 1:
                GameFragment gameFragment = (GameFragment) obj2;
                CardSlot[][] cardSlotArr = (CardSlot[][]) obj;
                HashSet hashSet = gameFragment.visitedCells;
                Locale locale = Locale.US;
                int i3 = gameFragment.world;
                // Marked cells are read from the preference key "marked_<world>", so world 3 reads
                // "marked_3", with "[]" as the default. Each stored pair [x, y] is added as "x,y"
                // to the fragment's existing set, which is never cleared here. A malformed array
                // only sends a debug log, and pairs added before the failure stay in the set.
                String string = PreferencesStore.getInstance().getString(String.format(locale, "marked_%d", Integer.valueOf(i3)), "[]");
                try {
                    JSONArray jSONArray = new JSONArray(string);
                    for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                        JSONArray jSONArray2 = jSONArray.getJSONArray(i4);
                        hashSet.add(jSONArray2.getInt(0) + "," + jSONArray2.getInt(1));
                    }
                } catch (JSONException e) {
                    ServerApi.sendDebugLog("TIPMINER", AppLog.builder(1, "getProcessedData JsonException: ").append(e.getMessage()).toString());
                }
                for (int i5 = 0; i5 < cardSlotArr.length; i5++) {
                    int i6 = 0;
                    while (true) {
                        CardSlot[] cardSlotArr2 = cardSlotArr[i5];
                        if (i6 < cardSlotArr2.length) {
                            int i7 = gameFragment.gridSize;
                            // Cell indices are local to the current map page, so the key adds the
                            // page offset times gridSize to match the stored coordinates. For
                            // example, gridSize 10, mapX 2 and row 3 give x 23.
                            if (hashSet.contains((gameFragment.mapX * i7) + i5 + "," + ((gameFragment.mapY * i7) + i6))) {
                                cardSlotArr[i5][i6].enabled = true;
                            }
                            // A cell with a non-empty hint starts an image load sized to cellSize
                            // (truncated to int), square and cropped. The callback receives the
                            // fragment, the size, the grid and the cell's indices.
                            if (!cardSlotArr2[i6].hint.isEmpty()) {
                                int i8 = (int) gameFragment.cellSize;
                                ImageRequest load = ImageLoader.getInstance().load(cardSlotArr2[i6].hint);
                                ImageOptions imageOptions = load.options;
                                imageOptions.resize(i8, i8);
                                imageOptions.crop = true;
                                imageOptions.gravity = 17;
                                load.into(new BitmapLoadCallback(gameFragment, i8, cardSlotArr, i5, i6));
                            }
                            i6++;
                        } else {
                            break;
                        }
                    }
                }
                // The grid reaches the view only after marking, so marked cells are already
                // enabled when it is drawn; invalidate requests the redraw.
                gameFragment.gridView.setGridCells(cardSlotArr);
                gameFragment.gridView.setVisibility(View.VISIBLE);
                gameFragment.gridView.invalidate();
                view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                return;
            case 2:
                MinesFragment minesFragment = (MinesFragment) obj2;
                Pair pair = (Pair) obj;
                MultiTypeAdapter multiTypeAdapter = minesFragment.adapter;
                List list = (List) pair.second;
                // The list in pair.second replaces the adapter's items directly; pair.first is not
                // read in this branch.
                multiTypeAdapter.items = list;
                multiTypeAdapter.notifyDataSetChanged();
                double d = 0.0d;
                double d2 = 0.0d;
                double d3 = 0.0d;
                // targetAmount is the sum of total minus the sum of spent over all mines, and
                // amount sums bonus over unlocked mines only. For example, totals 10 and 5, spent
                // 3 and 0, and bonuses 1 (unlocked) and 2 (locked) give 12 and 1.
                for (MineState mineState : (List<MineState>) list) {
                    d += mineState.total;
                    d2 += mineState.spent;
                    if (mineState.unlocked) {
                        d3 += mineState.bonus;
                    }
                }
                minesFragment.targetAmount = d - d2;
                minesFragment.amount = d3;
                minesFragment.lastUpdateTime = System.currentTimeMillis();
                // A previous animator is cancelled before a new one replaces it, so repeated
                // emissions do not leave two endless animators running. The new one runs 0 to 1
                // each second and repeats forever (-1 is ValueAnimator.INFINITE).
                if (minesFragment.animator != null) {
                    minesFragment.animator.cancel();
                }
                ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                minesFragment.animator = ofFloat;
                ofFloat.setDuration(1000L);
                minesFragment.animator.setInterpolator(new LinearInterpolator());
                minesFragment.animator.setRepeatCount(-1);
                minesFragment.animator.addUpdateListener(new com.applovin.exoplayer2.ui.AnimationUpdater(minesFragment, 2));
                minesFragment.animator.start();
                view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                return;
            case 3:
                WorldInfoFragment worldInfoFragment = (WorldInfoFragment) obj2;
                Pair pair2 = (Pair) obj;
                int i13 = 0;
                int i14 = 0;
                // The overall figures sum collected and total over every nautri tile and every
                // energy tile. The per-tier lines below index 0, 1 and 2 directly, so each list
                // needs at least three entries or get throws.
                for (TileStat tileStat : ((MineSummary) pair2.first).nautriTiles) {
                    i13 += tileStat.collected;
                    i14 += tileStat.total;
                }
                int i15 = 0;
                int i16 = 0;
                for (TileStat tileStat : ((MineSummary) pair2.first).energyTiles) {
                    i15 += tileStat.collected;
                    i16 += tileStat.total;
                }
                // Each call fills the given view with the formatted text and returns the view with the next id.
                TextView textView = (TextView) view.findViewById(R.id.nautri_tiles_all);
                Locale locale2 = Locale.US;
                // Because of that chaining, the id passed in one call names the view filled by the
                // next. For example, the nautri total goes into nautri_tiles_all and the first
                // tier count into nautri_text_25, so reordering ids moves text between views.
                TextView textView1 = (TextView) Utils.formatIntoAndFind(locale2, "%d/%d", new Object[]{i13, i14}, textView, view, R.id.nautri_text_25);
                TextView textView2 = (TextView) Utils.formatIntoAndFind(locale2, "%d nautri reward tiles",
                        new Object[]{((MineSummary) pair2.first).nautriTiles.get(0).tileCount}, textView1, view, R.id.nautri_text_200);
                TextView textView3 = (TextView) Utils.formatIntoAndFind(locale2, "%d nautri reward tiles",
                        new Object[]{((MineSummary) pair2.first).nautriTiles.get(1).tileCount}, textView2, view, R.id.nautri_text_10000);
                TextView textView4 = (TextView) Utils.formatIntoAndFind(locale2, "%d nautri reward tiles",
                        new Object[]{((MineSummary) pair2.first).nautriTiles.get(2).tileCount}, textView3, view, R.id.nautri_tiles_25);
                TextView textView5 = (TextView) Utils.formatIntoAndFind(locale2, "%d/%d",
                        new Object[]{((MineSummary) pair2.first).nautriTiles.get(0).collected,
                        ((MineSummary) pair2.first).nautriTiles.get(0).total}, textView4, view, R.id.nautri_tiles_200);
                TextView textView6 = (TextView) Utils.formatIntoAndFind(locale2, "%d/%d",
                        new Object[]{((MineSummary) pair2.first).nautriTiles.get(1).collected,
                        ((MineSummary) pair2.first).nautriTiles.get(1).total}, textView5, view, R.id.nautri_tiles_10000);
                TextView textView7 = (TextView) Utils.formatIntoAndFind(locale2, "%d/%d",
                        new Object[]{((MineSummary) pair2.first).nautriTiles.get(2).collected,
                        ((MineSummary) pair2.first).nautriTiles.get(2).total}, textView6, view, R.id.diamond_tiles_all);
                TextView textView8 = (TextView) Utils.formatIntoAndFind(locale2, "%d/%d", new Object[]{i15, i16}, textView7, view, R.id.diamond_text_1);
                TextView textView9 = (TextView) Utils.formatIntoAndFind(locale2, "%d energy tiles",
                        new Object[]{((MineSummary) pair2.first).energyTiles.get(0).tileCount}, textView8, view, R.id.diamond_text_2);
                TextView textView10 = (TextView) Utils.formatIntoAndFind(locale2, "%d energy tiles",
                        new Object[]{((MineSummary) pair2.first).energyTiles.get(1).tileCount}, textView9, view, R.id.diamond_text_3);
                TextView textView11 = (TextView) Utils.formatIntoAndFind(locale2, "%d energy tiles",
                        new Object[]{((MineSummary) pair2.first).energyTiles.get(2).tileCount}, textView10, view, R.id.diamond_tiles_1);
                TextView textView12 = (TextView) Utils.formatIntoAndFind(locale2, "%d/%d",
                        new Object[]{((MineSummary) pair2.first).energyTiles.get(0).collected,
                        ((MineSummary) pair2.first).energyTiles.get(0).total}, textView11, view, R.id.diamond_tiles_2);
                TextView textView13 = (TextView) Utils.formatIntoAndFind(locale2, "%d/%d",
                        new Object[]{((MineSummary) pair2.first).energyTiles.get(1).collected,
                        ((MineSummary) pair2.first).energyTiles.get(1).total}, textView12, view, R.id.diamond_tiles_3);
                TextView textView14 = (TextView) Utils.formatIntoAndFind(locale2, "%d/%d",
                        new Object[]{((MineSummary) pair2.first).energyTiles.get(2).collected,
                        ((MineSummary) pair2.first).energyTiles.get(2).total}, textView13, view, R.id.mine_tiles);
                // The superMine and mineInfo pairs are formatted with "%d/%d", so both elements
                // must be integer types; a Double would throw IllegalFormatConversionException.
                Object[] os = new Object[2];
                Pair pair3 = ((MineSummary) pair2.first).superMine;
                os[0] = pair3.first;
                os[1] = pair3.second;
                TextView textView15 = (TextView) Utils.formatIntoAndFind(locale2, "%d/%d", os, textView14, view, R.id.super_mine_tiles);
                Object[] os1 = new Object[2];
                Pair pair4 = ((MineSummary) pair2.first).mineInfo;
                os1[0] = pair4.first;
                os1[1] = pair4.second;
                ((TextView) Utils.formatIntoAndFind(locale2, "%d/%d", os1, textView15, view, R.id.mine_info_text))
                        .setText(((MineSummary) pair2.first).infoText.build(locale2));
                view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                // The extra info rows are made visible only when extraInfo is present; otherwise
                // they keep their current visibility.
                if (((MineSummary) pair2.first).extraInfo != null) {
                    view.findViewById(R.id.extra_info_label).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.extra_info_text).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.extra_info_label)).setText((CharSequence) ((MineSummary) pair2.first).extraInfo.first);
                    ((TextView) view.findViewById(R.id.extra_info_text)).setText(((SpannableBuilder) ((MineSummary) pair2.first).extraInfo.second).build(locale2));
                }
                // ratio and selectedIndex are stored on the fragment before the loop, because the
                // loop reads them through the adapter's fragment reference.
                MineSummary mineSummary = (MineSummary) pair2.first;
                worldInfoFragment.ratio = mineSummary.ratio;
                worldInfoFragment.selectedIndex = mineSummary.selectedIndex;
                WorldInfoAdapter worldInfoAdapter = worldInfoFragment.infoAdapter;
                List list2 = (List) pair2.second;
                worldInfoAdapter.items = list2;
                // statPairs is rebuilt on every emission, so it matches items one-to-one.
                worldInfoAdapter.statPairs = new ArrayList();
                double d4 = 0.0d;
                // The count is accumulated over the levels seen so far.
                for (MineLevel mineLevel : (List<MineLevel>) list2) {
                    d4 += mineLevel.count;
                    // For each level, days become seconds (days times 86400) scaled by
                    // selectedIndex. The first percentage compares this with the running count,
                    // and the second also multiplies by ratio. For example, days 1, selectedIndex
                    // 2, a running count of 86400 and ratio 1.5 give 100 and 200. A running count
                    // of 0 yields infinity or NaN rather than an exception.
                    double d5 = mineLevel.days * 3600.0d * 24.0d;
                    WorldInfoFragment fragment3 = worldInfoAdapter.fragment;
                    double d6 = d5 * fragment3.selectedIndex;
                    double d7 = (d6 * fragment3.ratio / d4 - 1.0d) * 100.0d;
                    ArrayList statPairs = worldInfoAdapter.statPairs;
                    statPairs.add(new Pair(Double.valueOf((d6 / d4 - 1.0d) * 100.0d), Double.valueOf(d7)));
                }
                worldInfoAdapter.notifyDataSetChanged();
                MineAdapter mineAdapter = worldInfoFragment.statsAdapter;
                mineAdapter.items = ((MineSummary) pair2.first).mines;
                mineAdapter.notifyDataSetChanged();
                return;
            default:
                WorldsFragment worldsFragment = (WorldsFragment) obj2;
                List list3 = (List) obj;
                // An empty list navigates straight to world 1, and the progress indicator is not
                // hidden on this path.
                if (list3.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("world", 1);
                    NavHostFragment.findNavController(worldsFragment).navigate(R.id.action_WorldsFragment_to_WorldFragment, bundle);
                    return;
                }
                view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                MultiTypeAdapter multiTypeAdapter2 = worldsFragment.adapter;
                multiTypeAdapter2.items = list3;
                multiTypeAdapter2.notifyDataSetChanged();
                return;
        }
    }
}
