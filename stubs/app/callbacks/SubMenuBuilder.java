// Stand-in for AndroidX AppCompat SubMenuBuilder (renamed into an app package).
package app.callbacks;

import android.content.Context;

public class SubMenuBuilder extends MenuBuilder {
    /** The item that opens this submenu. */
    public final MenuItemImpl item;

    public SubMenuBuilder(Context context, MenuItemImpl item) {
        super(context);
        this.item = item;
    }
}
