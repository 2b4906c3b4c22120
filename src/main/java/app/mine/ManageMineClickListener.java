/*
 * Opens the mine management screen for one tile. On click it packs the tile's x and y with the
 * fragment's current mapX, mapY and world into a Bundle and navigates along the
 * GameFragment-to-ManageMineFragment action.
 */
package app.mine;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.game.GameFragment;

public final class ManageMineClickListener implements View.OnClickListener {

    public final int x;

    public final int y;

    public final GameFragment fragment;

    public ManageMineClickListener(GameFragment gameFragment, int x, int y) {
        this.fragment = gameFragment;
        this.x = x;
        this.y = y;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int flag = GameFragment.FLAG_NONE;
        GameFragment gameFragment = this.fragment;
        gameFragment.getClass();
        Bundle bundle = new Bundle();
        // These key strings must match the names the destination reads its arguments by.
        bundle.putInt("x", this.x);
        bundle.putInt("y", this.y);
        bundle.putInt("mapx", gameFragment.mapX);
        bundle.putInt("mapy", gameFragment.mapY);
        bundle.putInt("world", gameFragment.world);
        // Map position and world are read at click time, not at construction. navigate throws
        // IllegalArgumentException if this action is not valid from the controller's current
        // destination.
        NavHostFragment.findNavController(gameFragment).navigate(R.id.action_GameFragment_to_ManageMineFragment, bundle);
    }
}
