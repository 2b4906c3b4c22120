// Stand-in for an Adscend Media SDK support screen (not served here): tabs over the tree's FAQ,
// offer history and contact form, kept by the tree's tab adapter.
package com.adscendmedia.sdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.R;

import app.dispatch.OptionsHost;
import app.survey2.FaqFragment2;
import app.survey2.SupportFragment;
import app.survey2.SupportFragment2;
import obroro.ui.handlers.SupportTabsAdapter;

/** e is the tab shown and n its fragment; tab i of support_tabs shows TABS[i]. */
public class SupportActivity extends OptionsHost {
    static final Class[] TABS = {FaqFragment2.class, SupportFragment.class, SupportFragment2.class};
    public int e;
    public Fragment n;
    public SupportTabsAdapter tabs;
    private FrameLayout frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = Screens.page(this, "Support");
        tabs = new SupportTabsAdapter(this, getSupportFragmentManager());
        LinearLayout bar = new LinearLayout(this);
        android.content.res.TypedArray titles = getResources().obtainTypedArray(R.array.support_tabs);
        for (int i = 0; i < tabs.b(); i++) {
            TextView tab = new TextView(this);
            tab.setText(titles.getString(i));
            tab.setPadding(16, 16, 16, 16);
            final int position = i;
            tab.setOnClickListener(v -> show(position));
            bar.addView(tab);
        }
        page.addView(bar);
        frame = new FrameLayout(this);
        frame.setId(View.generateViewId());
        page.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        show(0);
    }

    /** Shows tab position; the adapter drops the tab shown before. */
    public void show(int position) {
        if (n != null) {
            tabs.a(e, n);
            tabs.d.commitNow();
            tabs.d = null;
        }
        try {
            n = (Fragment) TABS[position].getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        e = position;
        while (tabs.f.size() <= position) {
            tabs.f.add(null);
        }
        tabs.f.set(position, n);
        getSupportFragmentManager().beginTransaction().add(frame.getId(), n).commit();
    }
}
