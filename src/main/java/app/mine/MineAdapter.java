/*
 * RecyclerView adapter whose kind, fixed at construction, selects both the row layout and how
 * items are read. Kind 0 shows MineLevel rows in ManageMineViewHolder, formatting production,
 * costs and profit. Any other kind shows name/value pairs in DetailRowHolder. items is assigned
 * directly from outside, and a null list yields zero rows.
 */
package app.mine;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.privevo.ui.Utils;

import com.dorvefen.privevo.R;

import java.util.List;
import java.util.Locale;

public final class MineAdapter extends RecyclerView.Adapter {
    public final int kind;
    /**
     * Must hold MineLevel objects for kind 0 and Pairs of CharSequence for other kinds, or binding
     * throws ClassCastException.
     */
    public List items;

    public MineAdapter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0: {
                ManageMineViewHolder viewHolder = (ManageMineViewHolder) holder;

                MineLevel item = (MineLevel) items.get(position);
                viewHolder.levelText.setText(String.valueOf(item.level));

                // The per-second rate is multiplied by 3600 for an hourly figure, so 0.0125
                // becomes "45.00".
                String s = String.format(Locale.US, "%.2f", item.productionPerSecond * 3600);
                viewHolder.productionText.setText(s);

                // Locale.US keeps the digits and separators the same whatever the device language.
                s = String.format(Locale.US, "%d", item.nautriCost);
                viewHolder.cost2Text.setText(s);

                s = String.format(Locale.US, "%d", item.energyCost);
                viewHolder.cost1Text.setText(s);

                // %% prints a literal percent sign, so a profit of 12.5 shows as "12.50%".
                s = String.format(Locale.US, "%.2f%%", item.profit);
                viewHolder.profitText.setText(s);

                // Visibility is set in both branches because recycled holders keep their previous
                // state.
                if (item.current)
                    viewHolder.arrow.setVisibility(View.VISIBLE);
                else
                    viewHolder.arrow.setVisibility(View.GONE);
                break;
            }

            default: {
                DetailRowHolder viewHolder = (DetailRowHolder) holder;

                Pair<CharSequence, CharSequence> item = (Pair<CharSequence, CharSequence>) items.get(position);
                viewHolder.nameText.setText(item.first);
                viewHolder.valueText.setText(item.second);
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0: {
                View view = Utils.inflateView(parent, R.layout.fragment_manage_mine_item, parent, false);
                return new ManageMineViewHolder(view);
            }

            default: {
                View view = Utils.inflateView(parent, R.layout.fragment_world_statistics_item, parent, false);
                return new DetailRowHolder(view);
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0:
                return (this.items != null) ? this.items.size() : 0;
            default:
                return (this.items != null) ? this.items.size() : 0;
        }
    }
}
