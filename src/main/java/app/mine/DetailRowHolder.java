/*
 * Holds a recycled row view and looks up its name and value text views once at construction, so
 * binding code can set both labels without searching the view tree on every bind.
 */
package app.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;

public final class DetailRowHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView valueText;

    public DetailRowHolder(View view) {
        super(view);
        this.nameText = view.findViewById(R.id.name);
        this.valueText = view.findViewById(R.id.value);
    }
}
