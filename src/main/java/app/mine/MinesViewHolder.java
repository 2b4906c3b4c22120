package app.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;

/**
 * Row of the "Your Mines" list (layout fragment_mines_item).
 */
public final class MinesViewHolder extends RecyclerView.ViewHolder {
    public final TextView worldText;
    public final TextView coordinateText;
    public final TextView tileCoordinateText;
    public final TextView timeText;
    public final TextView mineNameText;
    public final TextView productionText;
    public final ImageView iconView;
    public final View clickArea;
    public final ProgressBar progressBar;
    public final ProgressBar levelProgressBar;
    public final View actionButton;

    public MinesViewHolder(View view) {
        super(view);
        worldText = (TextView) view.findViewById(R.id.world);
        coordinateText = (TextView) view.findViewById(R.id.coordinates);
        tileCoordinateText = (TextView) view.findViewById(R.id.tile_coordinates);
        timeText = (TextView) view.findViewById(R.id.time);
        mineNameText = (TextView) view.findViewById(R.id.mine_name);
        productionText = (TextView) view.findViewById(R.id.production);
        iconView = (ImageView) view.findViewById(R.id.icon);
        clickArea = view.findViewById(R.id.click_area);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        levelProgressBar = (ProgressBar) view.findViewById(R.id.level_progress_bar);
        actionButton = view.findViewById(R.id.button);
    }
}
