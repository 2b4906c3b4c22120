// Stand-in for Material NavigationMenuPresenter (renamed into an app package): shows a menu as a list of rows under an optional header.
package insets;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

public final class MenuPresenter {
    public final LinearLayout menuView;
    public View headerView;
    public int topInset;
    private final MenuBuilder menu;

    public MenuPresenter(Context context, MenuBuilder menu) {
        this.menu = menu;
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.VERTICAL);
    }

    public void updateTopPadding() {
        menuView.setPadding(menuView.getPaddingLeft(), headerView == null ? topInset : 0, menuView.getPaddingRight(), menuView.getPaddingBottom());
    }

    /** Rebuilds the rows: one per visible item, checked items marked as activated. */
    public void updateMenuView() {
        menuView.removeAllViews();
        if (headerView != null) menuView.addView(headerView);
        Context context = menuView.getContext();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(pad);
            row.setEnabled(item.isEnabled());
            row.setActivated(item.isChecked());
            row.setOnClickListener(v -> menu.performItemAction(item, 0));
            menuView.addView(row);
        }
    }
}
