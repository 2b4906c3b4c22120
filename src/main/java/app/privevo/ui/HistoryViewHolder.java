/*
 * RecyclerView holder for one history row. It looks up the number, name, date and amount TextViews
 * by id once, when the row view is created, so binding code can set them without searching the
 * view tree each time.
 */
package app.privevo.ui;

import android.view.View;
import android.widget.TextView;

import com.dorvefen.privevo.R;

@SuppressWarnings("all")
public final class HistoryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final View itemView;

    public final TextView numberText;

    public final TextView nameText;

    public final TextView dateText;

    public final TextView amountText;

    public HistoryViewHolder(View view) {

        super(view);
        itemView = view;
        numberText = (TextView) view.findViewById(R.id.textview_number);
        nameText = (TextView) view.findViewById(R.id.textview_name);
        dateText = (TextView) view.findViewById(R.id.textview_date);
        amountText = (TextView) view.findViewById(R.id.textview_amount);
    }
}
