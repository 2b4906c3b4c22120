// Stand-in for AndroidX PreferenceViewHolder (not served here).
package androidx.preference;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PreferenceViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public PreferenceViewHolder(View itemView) {
        super(itemView);
    }

    /** Caches the views it finds. */
    public View findViewById(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            if (v != null) views.put(id, v);
        }
        return v;
    }
}
