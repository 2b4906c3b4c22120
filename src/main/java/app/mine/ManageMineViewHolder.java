/*
 * Caches the arrow and text views of one mine-level row so the adapter can fill them on each bind
 * without repeated lookups.
 */
package app.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;

public final class ManageMineViewHolder extends RecyclerView.ViewHolder {
    public final View arrow;
    public final TextView levelText;
    public final TextView productionText;
    public final TextView cost1Text;
    public final TextView cost2Text;
    public final TextView profitText;

    public ManageMineViewHolder(View view) {
        super(view);
        // The arrow is kept as a plain View because the adapter only toggles its visibility to
        // mark the current level's row.
        arrow = view.findViewById(R.id.arrow);
        view.findViewById(R.id.item_image1);
        view.findViewById(R.id.item_image2);
        levelText = (TextView) view.findViewById(R.id.textview_lvl);
        productionText = (TextView) view.findViewById(R.id.textview_prod);
        cost1Text = (TextView) view.findViewById(R.id.textview_cost1);
        cost2Text = (TextView) view.findViewById(R.id.textview_cost2);
        profitText = (TextView) view.findViewById(R.id.textview_profit);
    }
}
