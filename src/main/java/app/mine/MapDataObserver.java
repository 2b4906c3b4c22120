/*
 * Applies a freshly loaded world grid to the WorldFragment. It first restores the starred cells
 * saved under "world_marked_<worldId>" into the fragment's seenHashes and enables the matching
 * slots. If the shared GridViewModel holds pending updates, it redraws the 25x25 terrain preview
 * from the cells array, writes each update into both the array and the preview, and stores the
 * result, scaled to cellSize, as firstIcon of the tile named by the first update. Finally it hides
 * the loading views and passes the grid to the grid view.
 */
package app.mine;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.game.WorldFragment;

import app.privevo.ui.PreferencesStore;
import app.ui.color.ColorCompat;
import app.ui.color.ResourceCache;
import privevo.ui.CardSlot;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public final class MapDataObserver implements androidx.lifecycle.Observer {

    public final WorldFragment fragment;

    public MapDataObserver(WorldFragment worldFragment) {
        this.fragment = worldFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i;
        CardSlot[][] cardSlots = (CardSlot[][]) obj;
        WorldFragment worldFragment = this.fragment;
        // This is the fragment's own set, so keys added here remain after the call and are the
        // same set MarkClickListener saves back.
        HashSet hashSet = worldFragment.seenHashes;
        // "[]" stands in when nothing is stored, giving an empty array and no marks.
        String marked = PreferencesStore.getInstance().getString(String.format(Locale.US, "world_marked_%d", Integer.valueOf(worldFragment.worldId)), "[]");
        try {
            JSONArray jSONArray = new JSONArray(marked);
            for (int index = 0; index < jSONArray.length(); index++) {
                JSONArray point = jSONArray.getJSONArray(index);
                hashSet.add(point.getInt(0) + "," + point.getInt(1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int col = 0; col < cardSlots.length; col++) {
            for (int row = 0; row < cardSlots[col].length; row++) {
                // Keys use the form "col,row", the same form MarkClickListener writes. For
                // example, a stored point [3,7] enables cardSlots[3][7].
                if (hashSet.contains(col + "," + row)) {
                    cardSlots[col][row].enabled = true;
                }
            }
        }
        if (worldFragment.sharedModel.updates.size() > 0) {
            for (int index = 0; index < worldFragment.sharedModel.updates.size(); index++) {
            }
            // The target tile comes only from the first update; every update in the list is drawn
            // into this one preview.
            int tileX = ((BackgroundTask) worldFragment.sharedModel.updates.get(0)).tileX;
            int tileY = ((BackgroundTask) worldFragment.sharedModel.updates.get(0)).tileY;
            MapViewModel mapViewModel = worldFragment.mapModel;
            ArrayList updates = worldFragment.sharedModel.updates;
            int[][] cells = worldFragment.sharedModel.cells;
            float cellSize = worldFragment.cellSize;
            Resources resources = mapViewModel.resources;
            ThreadLocal threadLocal = ResourceCache.TEMP_VALUE;
            int background = ColorCompat.getColor(resources, R.color.colorPrimaryDark, null);
            int parseColor = Color.parseColor("#5c8ab9");
            int parseColor2 = Color.parseColor("#7d764f");
            int parseColor3 = Color.parseColor("#8ba049");
            // 25x25 terrain preview of the tile
            Bitmap createBitmap = Bitmap.createBitmap(25, 25, Bitmap.Config.ARGB_8888);
            new Canvas(createBitmap).drawColor(background);
            for (int py = 0; py < 25; py++) {
                for (int px = 0; px < 25; px++) {
                    // cells is indexed [x][y] and must be at least 25 by 25 here.
                    int terrain = cells[px][py];
                    if (terrain != -1) {
                        // Terrain 0 maps to #5c8ab9, 1 to #7d764f and 2 to #8ba049. Any other
                        // value except -1 becomes colour 0, fully transparent. -1 keeps the
                        // background fill.
                        createBitmap.setPixel(px, py, terrain != 0 ? terrain != 1 ? terrain != 2 ? 0 : parseColor3 : parseColor2 : parseColor);
                    }
                }
            }
            for (i = 0; i < updates.size(); i++) {
                BackgroundTask backgroundTask = (BackgroundTask) updates.get(i);
                int terrain = backgroundTask.terrain;
                // The array is written even for terrain -1; in that case the pixel keeps what the
                // first pass drew from the old value.
                cells[backgroundTask.x][backgroundTask.y] = terrain;
                int color;
                if (terrain == 0) {
                    color = parseColor;
                } else if (terrain == 1) {
                    color = parseColor2;
                } else if (terrain == 2) {
                    color = parseColor3;
                } else {
                    if (terrain == -1) {
                        continue;
                    }
                    color = 0;
                }
                createBitmap.setPixel(backgroundTask.x, backgroundTask.y, color);
            }
            CardSlot cardSlot = mapViewModel.tiles[tileX][tileY];
            int size = (int) cellSize;
            // Scaling with filter false uses nearest-neighbour sampling, so each preview pixel
            // becomes a hard-edged block. For example, cellSize 100 makes each pixel about 4 by 4.
            cardSlot.firstIcon = Bitmap.createScaledBitmap(createBitmap, size, size, false);
        }
        // These steps run whether or not updates were pending.
        worldFragment.loadingCard.setVisibility(View.GONE);
        worldFragment.loadingText.setVisibility(View.GONE);
        worldFragment.gridView.setGridCells(cardSlots);
        worldFragment.gridView.setVisibility(View.VISIBLE);
    }
}
