// Stand-in for AndroidX MenuItemHoverListener (renamed): l = hover enter, o = hover exit.
package androidx.appcompat.widget;

import android.view.MenuItem;

import app.callbacks.MenuBuilder;
import app.callbacks.MenuItemImpl;

public interface k2_2 {
    void l(MenuBuilder menu, MenuItemImpl item);

    void o(MenuBuilder menu, MenuItem item);
}
