/*
 * Lists one row per mine level on the world info screen. Each row takes its level data from items
 * and its two profit percentages from the parallel statPairs list at the same position.
 */
package app.mine;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.game.WorldInfoFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.privevo.ui.Utils;

public final class WorldInfoAdapter extends RecyclerView.Adapter {

    public final WorldInfoFragment fragment;
    public ArrayList statPairs;
    public List items;

    public WorldInfoAdapter(WorldInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // A null list shows nothing. statPairs must hold at least as many entries as items.
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorldInfoHolder h = (WorldInfoHolder) holder;
        MineLevel item = (MineLevel) items.get(position);
        Pair pair = (Pair) statPairs.get(position);
        h.lvlText.setText(String.valueOf(item.level));
        // Rates are per second and shown per hour, so 0.25 gives 900.00; the second column scales
        // that figure by the fragment's ratio.
        String prod = String.format(Locale.US, "%.2f", item.rate * 3600.0);
        h.prodText.setText(prod);
        prod = String.format(Locale.US, "%.2f", item.rate * 3600.0 * fragment.ratio);
        h.prodAltText.setText(prod);
        prod = String.format(Locale.US, "%d", item.cost2);
        h.cost2Text.setText(prod);
        prod = String.format(Locale.US, "%d", item.cost1);
        h.cost1Text.setText(prod);
        // The %f conversion needs floating-point pair values; an Integer would throw
        // IllegalFormatConversionException.
        prod = String.format(Locale.US, "%.2f%%", pair.first);
        h.profitText.setText(prod);
        prod = String.format(Locale.US, "%.2f%%", pair.second);
        h.profitAltText.setText(prod);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Utils.inflateView(parent, R.layout.fragment_world_info_item, parent, false);
        return new WorldInfoHolder(view);
    }
}
