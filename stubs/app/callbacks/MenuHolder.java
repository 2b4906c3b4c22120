// Stand-in for AndroidX AppCompat CascadingMenuPopup.CascadingMenuInfo (renamed into an app package).
package app.callbacks;

public final class MenuHolder {
    public final MenuBuilder menu;

    public MenuHolder(MenuBuilder menu) {
        this.menu = menu;
    }
}
