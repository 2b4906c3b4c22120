package app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that binds itself from its adapter's item at a position. view is the row's root.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public View view;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
    }

    public abstract void bind(int position);
}
