/*
 * Handles a click on a tile by asking the fragment's view model to reveal it, using the tile's x
 * and y plus the fragment's mapX, mapY and world. While the "cost_dialog" preference is true (the
 * default), the click first shows a confirmation dialog. That dialog's REVEAL button hands off to
 * CostConfirmListener, which can turn the preference off and then performs the same reveal. Cancel
 * goes to DismissClickListener.
 */
package app.mine;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.game.GameFragment;

import app.privevo.ui.DismissClickListener;
import app.privevo.ui.PreferencesStore;
import app.dispatch.AlertBuilder;
import theme.ThemedContext;
import privevo.ui.CardSlot;

import java.util.Locale;

public final class CostClickListener implements View.OnClickListener {

    /**
     * Tile coordinates, passed unchanged to revealTile or on to CostConfirmListener.
     */
    public final int x;

    public final CardSlot slot;

    public final GameFragment fragment;

    public final int y;

    public CostClickListener(GameFragment gameFragment, CardSlot cardSlot, int x, int y) {
        this.fragment = gameFragment;
        this.slot = cardSlot;
        this.x = x;
        this.y = y;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int x = this.x;
        int y = this.y;
        int flag = GameFragment.FLAG_NONE;
        GameFragment gameFragment = this.fragment;
        gameFragment.getClass();
        PreferencesStore preferences = PreferencesStore.getInstance();
        if (preferences.getBoolean("cost_dialog", true)) {
            AlertBuilder builder = new AlertBuilder(new ThemedContext(gameFragment.requireContext(), R.style.CustomAlertDialog));
            // The nautri amount shown is the slot's rows value, while the energy cost is fixed
            // text. For example, rows 5 gives "5 nautri and 1 energy".
            builder.setMessage(String.format(Locale.US, "The cost of this operation is %d nautri and 1 energy. Do you want to continue?", Integer.valueOf(this.slot.rows)));
            CheckBox checkBox = new CheckBox(gameFragment.requireContext());
            checkBox.setText("Don't show again");
            // -1 is 0xFFFFFFFF, opaque white text.
            checkBox.setTextColor(-1);
            builder.setView(checkBox);
            builder.setPositiveButton("REVEAL", new CostConfirmListener(gameFragment, checkBox, preferences, x, y));
            builder.setNegativeButton("Cancel", new DismissClickListener(7));
            Dialog dialog = builder.create();
            // ColorDrawable(0) makes the dialog window's own background fully transparent.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
        } else {
            // With the dialog switched off, the reveal is requested directly on click with no
            // confirmation step.
            gameFragment.viewModel.revealTile(x, y, gameFragment.mapX, gameFragment.mapY, gameFragment.world);
        }
    }
}
