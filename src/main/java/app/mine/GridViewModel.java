package app.mine;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

/**
 * As a ViewModel, this state outlives configuration changes of the owning screen.
 */
public final class GridViewModel extends ViewModel {
    // Pending pixel updates of the map preview
    public final ArrayList updates = new ArrayList<>();

    // Terrain type of each map preview pixel, -1 where there is none
    public int[][] cells;
}
