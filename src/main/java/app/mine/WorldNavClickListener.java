/*
 * Navigation buttons of the world screen. Mode 0 opens the world info screen, and any other mode
 * opens the mines list. Both pass the fragment's worldId under "world".
 */
package app.mine;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.game.WorldFragment;

public final class WorldNavClickListener implements View.OnClickListener {

    public final WorldFragment fragment;

    /**
     * Only 0 is distinguished, so every nonzero value leads to MinesFragment.
     */
    public final int mode;

    public WorldNavClickListener(WorldFragment worldFragment, int mode) {
        this.mode = mode;
        this.fragment = worldFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        WorldFragment worldFragment = this.fragment;
        switch (mode) {
            case 0: {
                int flag = WorldFragment.defaultWorld;
                worldFragment.getClass();
                Bundle bundle = new Bundle();
                // worldId is read at click time, so a later change to the fragment's world is
                // picked up.
                bundle.putInt("world", worldFragment.worldId);
                NavHostFragment.findNavController(worldFragment).navigate(R.id.action_WorldFragment_to_WorldInfoFragment, bundle);
                return;
            }
            default: {
                int flag = WorldFragment.defaultWorld;
                worldFragment.getClass();
                Bundle bundle = new Bundle();
                bundle.putInt("world", worldFragment.worldId);
                // navigate throws IllegalArgumentException if this action is not valid from the
                // controller's current destination, for example on a second click after navigation
                // has already happened.
                NavHostFragment.findNavController(worldFragment).navigate(R.id.action_WorldFragment_to_MinesFragment, bundle);
                return;
            }
        }
    }
}
