package app.home;

import android.view.View;

import androidx.recyclerview.widget.k1_2;

public abstract class BaseHomeViewHolder extends k1_2 {
    public View rootView;

    public BaseHomeViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }

    /**
     * Called with the adapter position of the row to fill.
     */
    public abstract void bind(int position);
}
