/*
 * Looks up the four text views of a world row once at creation so binding can set them directly.
 */
package app.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;

public final class WorldViewHolder extends RecyclerView.ViewHolder {
    public final TextView worldName;
    public final TextView tilesText;
    public final TextView revealedText;
    public final TextView yourMinesText;

    public WorldViewHolder(View view) {
        super(view);
        // The casts assume each id refers to a TextView in the inflated layout; otherwise
        // construction throws ClassCastException.
        worldName = (TextView) view.findViewById(R.id.world_name);
        tilesText = (TextView) view.findViewById(R.id.tiles);
        revealedText = (TextView) view.findViewById(R.id.revealed);
        yourMinesText = (TextView) view.findViewById(R.id.yourmines);
    }
}
