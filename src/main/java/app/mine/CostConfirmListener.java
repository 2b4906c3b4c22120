/*
 * Handles the REVEAL button of the cost confirmation dialog. It saves the "don't show again"
 * choice, closes the dialog and requests the tile reveal with the fragment's current mapX, mapY
 * and world.
 */
package app.mine;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.dorvefen.privevo.game.GameFragment;

import app.privevo.ui.PreferencesStore;

public final class CostConfirmListener implements DialogInterface.OnClickListener {

    public final int x;

    public final int y;

    public final PreferencesStore preferences;

    public final CheckBox checkBox;

    public final GameFragment fragment;

    public CostConfirmListener(GameFragment gameFragment, CheckBox checkBox, PreferencesStore preferences, int x, int y) {
        this.fragment = gameFragment;
        this.checkBox = checkBox;
        this.preferences = preferences;
        this.x = x;
        this.y = y;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int x = this.x;
        int y = this.y;
        int flag = GameFragment.FLAG_NONE;
        GameFragment gameFragment = this.fragment;
        gameFragment.getClass();
        // Only a checked box writes the preference, and leaving it unchecked never writes true
        // back. Once disabled here, the dialog stays off for later clicks.
        if (this.checkBox.isChecked()) {
            this.preferences.putBoolean2("cost_dialog", false);
        }
        // The dialog is dismissed before the reveal request is issued.
        dialogInterface.dismiss();
        gameFragment.viewModel.revealTile(x, y, gameFragment.mapX, gameFragment.mapY, gameFragment.world);
    }
}
