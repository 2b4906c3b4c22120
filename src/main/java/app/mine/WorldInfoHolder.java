/*
 * Holds one world info row, looking up the level, production, cost and profit text views once so
 * the adapter can fill them on each bind.
 */
package app.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;

public final class WorldInfoHolder extends RecyclerView.ViewHolder {
    public final TextView lvlText;
    public final TextView prodText;
    public final TextView prodAltText;
    public final TextView cost1Text;
    public final TextView cost2Text;
    public final TextView profitText;
    public final TextView profitAltText;

    public WorldInfoHolder(View view) {
        super(view);

        ImageView item_image1 = view.findViewById(R.id.item_image1);
        ImageView item_image2 = view.findViewById(R.id.item_image2);
        lvlText = view.findViewById(R.id.textview_lvl);

        prodText = view.findViewById(R.id.textview_prod);
        // prodAltText receives the hourly rate multiplied by the fragment's ratio, and
        // profitAltText receives the second value of the row's stat pair.
        prodAltText = view.findViewById(R.id.textview_prod_2);

        cost1Text = view.findViewById(R.id.textview_cost1);
        cost2Text = view.findViewById(R.id.textview_cost2);
        profitText = view.findViewById(R.id.textview_profit);
        profitAltText = view.findViewById(R.id.textview_profit_2);
    }
}
