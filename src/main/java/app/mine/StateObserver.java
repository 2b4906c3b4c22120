/*
 * LiveData observer for the world screen, with mode choosing the value type. Mode 0 queues a
 * non-null JSON payload, together with the integer cell size, on the map view model's executor.
 * Mode 1 shows an integer percentage in the progress bar and text. Mode 2 only redraws the grid.
 * Any other mode shows a shortened hash when the pair belongs to the highlighted cell and clears
 * it otherwise.
 */
package app.mine;

import android.util.Pair;

import com.dorvefen.privevo.game.WorldFragment;

import java.util.Locale;

import org.json.JSONObject;

public final class StateObserver implements androidx.lifecycle.Observer {

    public final int mode;

    public final WorldFragment fragment;

    public StateObserver(WorldFragment worldFragment, int mode) {
        this.mode = mode;
        this.fragment = worldFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int mode = this.mode;
        WorldFragment worldFragment = this.fragment;
        switch (mode) {
            case 0: {
                JSONObject jSONObject = (JSONObject) obj;
                // A null payload only reads a static flag and changes nothing.
                if (jSONObject != null) {
                    MapViewModel mapViewModel = worldFragment.mapModel;
                    int size = (int) worldFragment.cellSize;
                    mapViewModel.getClass();
                    // The payload is handed to the executor rather than processed here, so
                    // onChanged returns without waiting for it.
                    mapViewModel.executor.submit(new androidx.activity.PayloadTask(mapViewModel, size, jSONObject, 12));
                } else {
                    int flag = WorldFragment.defaultWorld;
                    worldFragment.getClass();
                }
                return;
            }
            case 1: {
                Integer num = (Integer) obj;
                worldFragment.progressBar.setProgress(num.intValue());
                worldFragment.progressText.setProgress(num);
                // Example: 42 shows as "42%".
                worldFragment.progressText.setText(num + "%");
                return;
            }
            case 2: {
                Integer num = (Integer) obj;
                worldFragment.gridView.invalidate();
                return;
            }
            default: {
                Pair pair = (Pair) obj;
                int flag = WorldFragment.defaultWorld;
                worldFragment.getClass();
                // The highlighted cell is formatted as "col_row", for example "3_7", and compared
                // with the pair's first value.
                if (String.format(Locale.US, "%d_%d", Integer.valueOf(worldFragment.gridView.getHighlightedCol()), Integer.valueOf(worldFragment.gridView.getHighlightedRow())).equals(pair.first)) {
                    // The hash must have at least 10 characters, or substring throws
                    // StringIndexOutOfBoundsException; only the first 10 are shown, followed by
                    // "...".
                    String str = ((String) pair.second).substring(0, 10);
                    worldFragment.hashText.setText(str + "...");
                    worldFragment.hashText.setOnClickListener(new app.privevo.ui.ClickHandler(16, worldFragment, pair));
                    return;
                }
                // For any other cell the text is cleared, but the click listener set earlier is
                // left in place.
                worldFragment.hashText.setText("");
                return;
            }
        }
    }
}
