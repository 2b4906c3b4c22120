// Stand-in for AndroidX ToolbarActionBar (renamed): owner.owner is its toolbar (owner = the
// toolbar's decor wrapper), callback the window callback that gets the menu events.
package app.dispatch;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public final class AppSetIdFetcher {
    public final ToolbarWrapper owner;
    public final Window.Callback callback;

    public AppSetIdFetcher(Toolbar toolbar, Window.Callback callback) {
        this.owner = new ToolbarWrapper(toolbar);
        this.callback = callback;
    }

    public static final class ToolbarWrapper {
        public final Toolbar owner;

        ToolbarWrapper(Toolbar owner) {
            this.owner = owner;
        }
    }
}
