// Stand-in for AndroidX PreferenceViewHolder (obfuscated name; not served here).
package q1;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class c0_2 extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public c0_2(View itemView) {
        super(itemView);
    }

    /** findViewById, cached. */
    public View a(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            if (v != null) views.put(id, v);
        }
        return v;
    }
}
