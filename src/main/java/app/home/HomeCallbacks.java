/*
 * One object that the home fragment hands to several callback interfaces. onDone switches to the
 * main layout at once. onFinished posts a DelayedAction with code 2 onto the root layout, so the
 * same switch happens on a later UI pass. onError sends the error message to the server as a debug
 * log and then falls back to loadServeAd.
 */
package app.home;

import com.dorvefen.privevo.home.HomeFragment;

import app.api.ServerApi;
import net.ErrorListener;
import net.RequestError;
import app.privevo.ui.CompletionCallback;
import app.privevo.ui.OfferwallCallback;

public final class HomeCallbacks implements OfferwallCallback, CompletionCallback, ErrorListener {
    public final HomeFragment fragment;

    public HomeCallbacks(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDone() {
        fragment.showMainLayout2();
    }

    @Override
    public final void onFinished() {
        HomeFragment fragment = this.fragment;
        // Posting to the root view defers the layout switch until the view's message queue runs
        // it, instead of doing it inside the callback.
        fragment.rootLayout.post(new DelayedAction(fragment, 2));
    }

    @Override
    public final void onError(RequestError error) {
        int i = HomeFragment.DEFAULT_CODE;
        // The instance is thrown away; sendDebugLog is called statically on the next line.
        new ServerApi(1);
        ServerApi.sendDebugLog("COINZILLA", "Error: " + error.getMessage());
        this.fragment.loadServeAd();
    }
}
