// Stand-in for AndroidX AppCompat MenuPresenter.Callback (renamed into an app package).
package app.callbacks;

public interface MenuPresenter {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(MenuBuilder subMenu);
}
