// Stand-in for AndroidX PreferenceGroupAdapter (renamed into an app package): the visible preferences of a screen as list rows.
package preferences;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class PreferenceListAdapter extends RecyclerView.Adapter<PreferenceViewHolder> {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Rebuilds the rows from the preference tree (after visibility changes). */
    public final Runnable syncRunnable = this::sync;
    private final PreferenceFragmentCompat fragment;
    private final PreferenceGroup root;
    private final ArrayList<Preference> rows = new ArrayList<>();
    private final ArrayList<Preference> types = new ArrayList<>();

    public PreferenceListAdapter(PreferenceFragmentCompat fragment, PreferenceGroup root) {
        this.fragment = fragment;
        this.root = root;
        root.R = this;
        sync();
    }

    private void sync() {
        rows.clear();
        flatten(root);
        notifyDataSetChanged();
    }

    private void flatten(PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference p = group.getPreference(i);
            p.R = this;
            if (!p.H) continue;
            rows.add(p);
            if (p instanceof PreferenceGroup) flatten((PreferenceGroup) p);
        }
    }

    public void onPreferenceChange(Preference preference) {
        int index = rows.indexOf(preference);
        if (index >= 0) notifyItemChanged(index);
    }

    public void onPreferenceTreeClick(Preference preference) {
        fragment.onPreferenceTreeClick(preference);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /** Rows of the same class and layout share a view type. */
    @Override
    public int getItemViewType(int position) {
        Preference p = rows.get(position);
        for (int i = 0; i < types.size(); i++) {
            Preference t = types.get(i);
            if (t.getClass() == p.getClass() && t.Q == p.Q) return i;
        }
        types.add(p);
        return types.size() - 1;
    }

    @Override
    public PreferenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = types.get(viewType).createRow(parent);
        return new PreferenceViewHolder(row);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder, int position) {
        rows.get(position).l(holder);
    }
}
