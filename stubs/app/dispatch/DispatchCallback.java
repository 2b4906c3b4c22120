// Stand-in for AndroidX ToolbarActionBar's menu-item callback (renamed): actionBar.windowCallback
// receives the toolbar's unhandled menu items.
package app.dispatch;

import android.view.Window;

import androidx.appcompat.widget.i3_2;

public final class DispatchCallback implements i3_2 {
    public final ActionBarHolder actionBar;

    public DispatchCallback(Window.Callback windowCallback) {
        this.actionBar = new ActionBarHolder(windowCallback);
    }

    public static final class ActionBarHolder {
        public final Window.Callback windowCallback;

        ActionBarHolder(Window.Callback windowCallback) {
            this.windowCallback = windowCallback;
        }
    }
}
