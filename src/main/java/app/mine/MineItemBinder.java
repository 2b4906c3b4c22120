/*
 * Binds one mine's live data into its list item each time the observed value changes. The value is
 * a Pair whose first element is the MineState and whose second is the list of MineLevel entries.
 * From them the binder fills the labels, the switch, both durability bars and the upgrade button,
 * and attaches fresh click listeners that carry the same row, column, map and slot coordinates. It
 * then hands the level list to the fragment's adapter and hides the loading indicator. The gear
 * image's rotation animator is kept in the image's tag between calls, so repeated updates neither
 * stack animations nor lose the one already running.
 */
package app.mine;

import android.animation.ObjectAnimator;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

import app.privevo.ui.ActionClickListener2;
import app.privevo.ui.Utils;
import app.ui.color.ColorCompat;

import com.dorvefen.privevo.ProgressBarTextView;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.game.ManageMineFragment;

import app.util.BitmapUtils;

import java.util.List;
import java.util.Locale;

public final class MineItemBinder implements Observer {

    public final ManageMineFragment fragment;
    public final int slot;
    public final int mapY;
    public final int mapX;
    public final int mineColumn;
    public final int mineRow;
    public final View itemView;

    public MineItemBinder(ManageMineFragment fragment, View itemView, int mineRow, int mineColumn, int mapX, int mapY, int slot) {
        this.fragment = fragment;
        this.itemView = itemView;
        this.mineRow = mineRow;
        this.mineColumn = mineColumn;
        this.mapX = mapX;
        this.mapY = mapY;
        this.slot = slot;
    }

    @Override
    public final void onChanged(Object arg) {
        Pair pair = (Pair) arg;
        int flag = ManageMineFragment.FLAG_NONE;

        final ManageMineFragment fragment = this.fragment;
        // Durability becomes a whole percentage rounded up: 3,888,000 gives 50, and any positive
        // value below one percent still shows 1.
        int durability = (int) Math.ceil(((MineState) pair.first).durability * 100.0 / 7.776E06);
        // Integer division by the 86,400 seconds in a day truncates, so 3,888,000 gives 45 and
        // anything under a day gives 0.
        int days = ((MineState) pair.first).durability / (60 * 60 * 24);
        String mineLabel = String.format(Locale.US, "%s lvl %d", ((MineState) pair.first).superMine ? "Super Mine" : "Mine", ((MineState) pair.first).lvl);
        String active = String.format(Locale.US, "Production: %s", ((MineState) pair.first).active ? "active" : "stopped");
        List pList = (List) pair.second;
        // The upgrade button shows unless the current level equals the last entry of the level
        // list. The list must not be empty, since get(-1) would throw.
        if (((MineLevel) pList.get(pList.size() - 1)).level != ((MineState) pair.first).lvl) {
            itemView.findViewById(R.id.button).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.button).setOnClickListener(new UpgradeClickListener(fragment, pair, itemView, mineRow, mineColumn, mapX, mapY, slot, 0));
        } else {
            itemView.findViewById(R.id.button).setVisibility(View.GONE);
        }
        ((TextView) Utils.formatIntoAndFind(Locale.US, "%d,%d", new Object[]{this.mapX + 1, this.mapY + 1}, itemView.findViewById(R.id.map), itemView, R.id.position)).setText(String.format(Locale.US, "%d,%d", new Object[]{this.mineRow + 1, this.mineColumn + 1}));
        ((TextView) itemView.findViewById(R.id.mined_value)).setText(BitmapUtils.formatAmount(((MineState) pair.first).mined));
        ((TextView) itemView.findViewById(R.id.item_name)).setText(mineLabel);
        ((TextView) itemView.findViewById(R.id.switch_text)).setText(active);
        // Listeners are replaced on every change so that each click sees the newest Pair and
        // coordinates.
        itemView.findViewById(R.id.switch2).setOnClickListener(new SwitchProductionClickListener(fragment, itemView, mineRow, mineColumn, mapX, mapY, slot));
        ImageView settings = itemView.findViewById(R.id.item_settings);
        if (((MineState) pair.first).active) {
            ((SwitchCompat) itemView.findViewById(R.id.switch2)).setChecked(true);
            ((TextView) itemView.findViewById(R.id.switch_text)).setTextColor(ColorCompat.getColor(fragment.getResources(), R.color.green, null));
            // Reusing the animator from the tag keeps one spin running across updates instead of
            // restarting it each time.
            ObjectAnimator animation = (ObjectAnimator) settings.getTag();
            if (animation == null) {
                animation = ObjectAnimator.ofFloat(settings, "rotation", 0f, 360f);
                animation.setDuration(2500);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setInterpolator(new LinearInterpolator());
                animation.start();
                settings.setTag(animation);
            }
            settings.setVisibility(View.VISIBLE);
        } else {
            ((SwitchCompat) itemView.findViewById(R.id.switch2)).setChecked(false);
            ((TextView) itemView.findViewById(R.id.switch_text)).setTextColor(ColorCompat.getColor(fragment.getResources(), R.color.red2, null));
            Object tag = settings.getTag();
            // Cancelling, resetting the angle and clearing the tag leave the gear upright and let
            // the next active state build a new animator.
            if (tag instanceof ObjectAnimator) ((ObjectAnimator) tag).cancel();
            settings.setRotation(0f);
            settings.setTag(null);
            settings.setVisibility(View.GONE);
        }
        ((ProgressBarTextView) itemView.findViewById(R.id.progress_text)).setProgress(durability);
        ((ProgressBar) itemView.findViewById(R.id.progress)).setProgress(durability);
        itemView.findViewById(R.id.durability).setOnClickListener(new ActionClickListener2(days, 1, fragment));
        MineAdapter adapter = fragment.adapter;
        // The adapter gets the same level list used for the upgrade check and redraws all of its
        // rows.
        adapter.items = (List) pair.second;
        adapter.notifyDataSetChanged();
        itemView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }
}
