// Stand-in for Material TabLayout (not served here): a row of clickable tab labels, one selected.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    /** Tab selection listeners (OnTabSelectedListener). */
    public final ArrayList W = new ArrayList();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (setSelected || selected == null && tabs.size() == 1) selectTab(tab);
    }

    public void removeAllTabs() {
        removeAllViews();
        tabs.clear();
        selected = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    public void selectTab(Tab tab) {
        Tab previous = selected;
        selected = tab;
        for (Tab t : tabs) t.view.setSelected(t == tab);
        for (Object o : new ArrayList<>(W)) {
            OnTabSelectedListener l = (OnTabSelectedListener) o;
            if (previous == tab) {
                if (tab != null) l.onTabReselected(tab);
            } else {
                if (previous != null) l.onTabUnselected(previous);
                if (tab != null) l.onTabSelected(tab);
            }
        }
    }

    /** setScrollPosition(position, offset, updateSelectedText, updateIndicator, updateSelectedTabView) */
    public void m(int position, float positionOffset, boolean updateSelectedText, boolean updateIndicator, boolean updateSelectedTabView) {
        for (Tab t : tabs) t.view.setSelected(t.position == position);
    }

    public static class Tab {
        final TextView view;
        int position = -1;
        private final TabLayout parent;

        Tab(TabLayout parent) {
            this.parent = parent;
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            // The chosen tab reads white, the others grey, on the app's dark bars.
            view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFFFFFFFF, 0xFF8A9BB0}));
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
