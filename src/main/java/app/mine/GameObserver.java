/*
 * Single LiveData observer used for several streams of the game screen, with mode choosing how
 * each value is cast and applied. Modes 0 and 1 pass a list of tile updates to applyTileUpdates
 * with false and true respectively. Mode 2 shows a string in an alert dialog. Any other mode reads
 * a MineState and fills the bottom panel's name, capacity bar and mined amount, but only when that
 * state belongs to the currently highlighted cell.
 */
package app.mine;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvefen.privevo.ProgressBarTextView;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.game.GameFragment;

import app.privevo.ui.AlertDialogBuilder;
import app.util.BitmapUtils;

import java.util.List;
import java.util.Locale;

public final class GameObserver implements androidx.lifecycle.Observer {

    /**
     * Fixed at construction and selects the cast for every value, so the observer must be attached
     * to a LiveData of the matching type or onChanged throws ClassCastException.
     */
    public final int mode;

    public final GameFragment fragment;

    public GameObserver(GameFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int mode = this.mode;
        GameFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                List list = (List) obj;
                int flag = GameFragment.FLAG_NONE;
                fragment.applyTileUpdates(list, false);
                return;
            }
            case 1: {
                List list = (List) obj;
                int flag = GameFragment.FLAG_NONE;
                fragment.applyTileUpdates(list, true);
                return;
            }
            case 2: {
                String message = (String) obj;
                int flag = GameFragment.FLAG_NONE;
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(fragment.requireActivity());
                alertDialogBuilder.setMessage(message);
                alertDialogBuilder.show();
                return;
            }
            default: {
                MineState mineInfo = (MineState) obj;
                int flag = GameFragment.FLAG_NONE;
                fragment.getClass();
                // A MineState for a cell other than the highlighted one is dropped, so a result
                // that arrives after the user moved the highlight leaves the panel untouched.
                if (mineInfo.col == fragment.gridView.getHighlightedCol() && mineInfo.row == fragment.gridView.getHighlightedRow()) {
                    TextView minedText = (TextView) fragment.bottomView.findViewById(R.id.mined_text);
                    TextView minedValue = (TextView) fragment.bottomView.findViewById(R.id.mined_value);
                    View capacityView = fragment.bottomView.findViewById(R.id.capacity);
                    fragment.bottomView.findViewById(R.id.cardview_capacity).setVisibility(View.VISIBLE);
                    minedText.setVisibility(View.VISIBLE);
                    minedValue.setVisibility(View.VISIBLE);
                    capacityView.setVisibility(View.VISIBLE);
                    TextView itemName = (TextView) fragment.bottomView.findViewById(R.id.item_name);
                    boolean isSuper = mineInfo.isSuper;
                    int level = mineInfo.level;
                    if (isSuper) {
                        itemName.setText(String.format(Locale.US, "Super Mine lvl %d", Integer.valueOf(level)));
                    } else {
                        itemName.setText(String.format(Locale.US, "Mine lvl %d", Integer.valueOf(level)));
                    }
                    // Progress is scaled so that 7776000 is 100%, then rounded up. For example,
                    // 3888000 gives 50, and 1 gives ceil(0.0000128...) = 1, so any positive
                    // progress shows at least 1%. Values above 7776000 give more than 100.
                    int percent = (int) Math.ceil((mineInfo.progress * 100.0d) / 7776000.0d);
                    ((ProgressBar) capacityView.findViewById(R.id.progress)).setProgress(percent);
                    ((ProgressBarTextView) capacityView.findViewById(R.id.progress_text)).setProgress(percent);
                    // The mined value shown is the state's cost field, formatted by
                    // BitmapUtils.formatAmount.
                    minedValue.setText(BitmapUtils.formatAmount(mineInfo.cost));
                    return;
                }
                return;
            }
        }
    }
}
