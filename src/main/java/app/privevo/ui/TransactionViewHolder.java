/*
 * RecyclerView holder for one transaction row. It looks up the progress bar and the name, date,
 * user and amount text views once, in the constructor, so binding code can set them without
 * searching again. Its own itemView field points to the same view the superclass keeps.
 */
package app.privevo.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;

public final class TransactionViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;
    public final ProgressBar progressBar;
    public final TextView nameView;
    public final TextView dateView;
    public final TextView userView;
    public final TextView amountView;

    public TransactionViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // findViewById returns null when the row layout lacks the id, so each layout used here
        // needs all five ids.
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        nameView = (TextView) itemView.findViewById(R.id.textview_name);
        dateView = (TextView) itemView.findViewById(R.id.textview_date);
        userView = (TextView) itemView.findViewById(R.id.textview_user);
        amountView = (TextView) itemView.findViewById(R.id.textview_amount);
    }

}
