/*
 * Click handler for a mine tile that packs the tile and map coordinates plus the mine's world into
 * a Bundle and navigates from the mines screen to the manage-mine screen.
 */
package app.mine;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.privevo.ui.MultiTypeAdapter;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.game.MinesFragment;

public final class MineClickListener implements View.OnClickListener {
    public final MultiTypeAdapter fragment;
    public final int tileX;
    public final int tileY;
    public final int mapX;
    public final int mapY;
    public final MineState mine;

    public MineClickListener(MultiTypeAdapter fragment, int tileX, int tileY, int mapX, int mapY, MineState mine) {
        this.fragment = fragment;
        this.tileX = tileX;
        this.tileY = tileY;
        this.mapX = mapX;
        this.mapY = mapY;
        this.mine = mine;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("x", tileX);
        bundle.putInt("y", tileY);
        bundle.putInt("mapx", mapX);
        bundle.putInt("mapy", mapY);
        bundle.putInt("world", mine.world);

        // The adapter's host is cast to MinesFragment, so a host of any other type throws
        // ClassCastException here.
        MinesFragment minesFragment = (MinesFragment) fragment.host;
        NavHostFragment.findNavController(minesFragment).navigate(R.id.action_MinesFragment_to_ManageMineFragment, bundle);
    }
}
