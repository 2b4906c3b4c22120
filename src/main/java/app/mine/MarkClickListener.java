/*
 * Toggles a star mark on a cell and saves all marks of the current world as a JSON array of [x, y]
 * pairs in PreferencesStore. Mode 0, built by the GameFragment constructor, works on one CardSlot
 * and keys it by absolute coordinates, offset by mapX and mapY times gridSize, under
 * "marked_<world>". Mode 1, built by the WorldFragment constructor, works on a slot array and uses
 * x and y as given, under "world_marked_<worldId>", the key MapDataObserver reads back. In both
 * modes the slot's enabled flag is the mark, the fragment's set of "x,y" strings is what gets
 * saved, and the grid is redrawn afterwards.
 */
package app.mine;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.game.GameFragment;
import com.dorvefen.privevo.game.WorldFragment;

import app.privevo.ui.PreferencesStore;
import res.DrawableLoader;
import app.ui.color.ResourceCache;
import privevo.ui.CardSlot;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;

public final class MarkClickListener implements View.OnClickListener {

    /**
     * Holds a CardSlot in mode 0 and a CardSlot[][] in mode 1; onClick casts it according to mode.
     */
    public final Object target;

    public final int x;

    public final int y;

    public final ImageView starView;

    public final Fragment fragment;

    /**
     * Set only by the chosen constructor: 0 for the game screen, 1 for the world screen.
     */
    public final int mode;

    public MarkClickListener(GameFragment gameFragment, int x, int y, CardSlot cardSlot, ImageView imageView) {
        this.mode = 0;
        this.fragment = gameFragment;
        this.x = x;
        this.y = y;
        this.target = cardSlot;
        this.starView = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int mode = this.mode;
        ImageView imageView = this.starView;
        int y = this.y;
        int x = this.x;
        Object target = this.target;
        switch (mode) {
            case 0: {
                GameFragment gameFragment = (GameFragment) fragment;
                CardSlot cardSlot = (CardSlot) target;
                int gridSize = gameFragment.gridSize;
                // Example: gridSize 25, mapX 2 and x 3 give cellX 53.
                int cellX = (gameFragment.mapX * gridSize) + x;
                int cellY = (gameFragment.mapY * gridSize) + y;
                // The new value of enabled decides between adding and removing the key. Adding a
                // key already present, or removing one that is absent, leaves the HashSet
                // unchanged.
                boolean marked = !cardSlot.enabled;
                cardSlot.enabled = marked;
                HashSet hashSet = gameFragment.visitedCells;
                String key = cellX + "," + cellY;
                if (marked) {
                    Resources resources = gameFragment.getResources();
                    ThreadLocal threadLocal = ResourceCache.TEMP_VALUE;
                    imageView.setImageDrawable(DrawableLoader.getDrawable(resources, R.drawable.ic_star_black_24dp, null));
                    hashSet.add(key);
                } else {
                    Resources resources = gameFragment.getResources();
                    ThreadLocal threadLocal = ResourceCache.TEMP_VALUE;
                    imageView.setImageDrawable(DrawableLoader.getDrawable(resources, R.drawable.baseline_star_border_24, null));
                    hashSet.remove(key);
                }
                // The whole set is rewritten on each click, so the stored array always mirrors the
                // set. For example, {"53,78"} becomes [[53,78]]. Element order follows HashSet
                // iteration and is unspecified.
                JSONArray jSONArray = new JSONArray();
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    String[] split = ((String) it.next()).split(",");
                    JSONArray point = new JSONArray();
                    // Parsing assumes every key has the form "int,int"; a key of any other form
                    // would throw NumberFormatException here.
                    point.put(Integer.parseInt(split[0]));
                    point.put(Integer.parseInt(split[1]));
                    jSONArray.put(point);
                }
                PreferencesStore.getInstance().putString2(String.format(Locale.US, "marked_%d", Integer.valueOf(gameFragment.world)), jSONArray.toString());
                gameFragment.gridView.invalidate();
                return;
            }
            default: {
                WorldFragment worldFragment = (WorldFragment) fragment;
                CardSlot[][] cardSlots = (CardSlot[][]) target;
                int flag = WorldFragment.defaultWorld;
                worldFragment.getClass();
                // In this mode x and y index the array directly and form the key without any map
                // offset.
                boolean marked = !cardSlots[x][y].enabled;
                cardSlots[x][y].enabled = marked;
                HashSet hashSet = worldFragment.seenHashes;
                String key = x + "," + y;
                if (marked) {
                    Resources resources = worldFragment.getResources();
                    ThreadLocal threadLocal = ResourceCache.TEMP_VALUE;
                    imageView.setImageDrawable(DrawableLoader.getDrawable(resources, R.drawable.ic_star_black_24dp, null));
                    hashSet.add(key);
                } else {
                    Resources resources = worldFragment.getResources();
                    ThreadLocal threadLocal = ResourceCache.TEMP_VALUE;
                    imageView.setImageDrawable(DrawableLoader.getDrawable(resources, R.drawable.baseline_star_border_24, null));
                    hashSet.remove(key);
                }
                JSONArray jSONArray = new JSONArray();
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    String[] split = ((String) it.next()).split(",");
                    JSONArray point = new JSONArray();
                    point.put(Integer.parseInt(split[0]));
                    point.put(Integer.parseInt(split[1]));
                    jSONArray.put(point);
                }
                // The key is the same one MapDataObserver reads to restore marks.
                PreferencesStore.getInstance().putString2(String.format(Locale.US, "world_marked_%d", Integer.valueOf(worldFragment.worldId)), jSONArray.toString());
                worldFragment.gridView.invalidate();
                return;
            }
        }
    }

    public MarkClickListener(WorldFragment worldFragment, CardSlot[][] cardSlots, int x, int y, ImageView imageView) {
        this.mode = 1;
        this.fragment = worldFragment;
        this.target = cardSlots;
        this.x = x;
        this.y = y;
        this.starView = imageView;
    }
}
