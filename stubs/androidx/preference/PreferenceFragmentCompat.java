// Stand-in for AndroidX PreferenceFragmentCompat (not served here): shows a preference XML as a list and reports clicks.
package androidx.preference;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import preferences.PreferenceListAdapter;

public abstract class PreferenceFragmentCompat extends Fragment {
    private static final String ARG_PREFERENCE_ROOT = "androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT";
    private PreferenceScreen screen;
    private PreferenceListAdapter adapter;
    private RecyclerView list;
    private Drawable divider;
    private int dividerHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        onCreatePreferences(args == null ? null : args.getString(ARG_PREFERENCE_ROOT));
    }

    public void onCreatePreferences(String rootKey) {
    }

    public void setPreferencesFromResource(int xmlRes, String rootKey) {
        PreferenceScreen root = PreferenceInflater.inflate(requireContext(), xmlRes);
        if (rootKey != null) {
            Preference sub = root.find(rootKey);
            if (!(sub instanceof PreferenceScreen)) throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
            root = (PreferenceScreen) sub;
        }
        screen = root;
        adapter = new PreferenceListAdapter(this, root);
        if (list != null) list.setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public <T extends Preference> T findPreference(CharSequence key) {
        return screen == null ? null : (T) screen.find(key.toString());
    }

    public boolean onPreferenceTreeClick(Preference preference) {
        return false;
    }

    public void setDivider(Drawable drawable) {
        divider = drawable;
        dividerHeight = drawable == null ? 0 : Math.max(0, drawable.getIntrinsicHeight());
        if (list != null) list.invalidate();
    }

    public void setDividerHeight(int height) {
        dividerHeight = height;
        if (list != null) list.requestLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.i(new RecyclerView.ItemDecoration() {
            @Override
            public void a(Rect outRect, View view, RecyclerView parent) {
                outRect.set(0, 0, 0, divider == null ? 0 : dividerHeight);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent) {
                if (divider == null) return;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    divider.setBounds(0, child.getBottom(), parent.getWidth(), child.getBottom() + dividerHeight);
                    divider.draw(c);
                }
            }
        });
        TypedArray ta = inflater.getContext().obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable themeDivider = ta.getDrawable(0);
        ta.recycle();
        setDivider(themeDivider);
        setDividerHeight(themeDivider == null ? 0 : themeDivider.getIntrinsicHeight());
        if (adapter != null) list.setAdapter(adapter);
        return list;
    }
}
