/*
 * Looks up a title/description row's three views once, when the holder is built, so binding code
 * reads these fields instead of searching the row each time.
 */
package app.privevo.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvefen.privevo.R;

/** ViewHolder for a row with a title and a description. */
public final class DescriptionViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final LinearLayout descriptionLayout;
    public final TextView titleView;
    public final TextView detailView;

    public DescriptionViewHolder(View itemView) {
        super(itemView);
        descriptionLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout_description);
        titleView = (TextView) itemView.findViewById(R.id.textview_title);
        // The detail text comes from the view with id textView32.
        detailView = (TextView) itemView.findViewById(R.id.textView32);
    }
}
