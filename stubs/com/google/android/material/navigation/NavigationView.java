// Stand-in for Material NavigationView (not served here): a drawer panel listing a menu inflated from app:menu.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ScrollView;

import com.android.internal.view.menu.MenuBuilder;

import insets.InsetsFrameLayout;
import insets.MenuPresenter;

public class NavigationView extends InsetsFrameLayout {
    public final MenuPresenter p;
    private final MenuBuilder menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new MenuBuilder(context) {
            @Override
            public void onItemsChanged(boolean structureChanged) {
                super.onItemsChanged(structureChanged);
                if (p != null) p.updateMenuView();
            }
        };
        menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder m, MenuItem item) {
                if (listener != null) listener.onNavigationItemSelected(item);
                return listener != null;
            }

            @Override
            public void onMenuModeChange(MenuBuilder m) {
            }
        });
        p = new MenuPresenter(context, menu);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(p.menuView);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                int res = attrs.getAttributeResourceValue(i, 0);
                if (res == 0) continue;
                if ("headerLayout".equals(attrs.getAttributeName(i))) {
                    p.headerView = LayoutInflater.from(context).inflate(res, p.menuView, false);
                } else if ("menu".equals(attrs.getAttributeName(i))) {
                    inflateMenu(res);
                }
            }
        }
        p.updateMenuView();
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        p.updateMenuView();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnNavigationItemSelectedListener {
        void onNavigationItemSelected(MenuItem item);
    }
}
