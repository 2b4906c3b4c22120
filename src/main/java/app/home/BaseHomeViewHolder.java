package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHomeViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    /** The row's root as the holders that assign it themselves name it. */
    public View view;

    public BaseHomeViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }

    /**
     * Called with the adapter position of the row to fill.
     */
    public abstract void bind(int position);
}
