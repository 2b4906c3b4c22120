/*
 * Deferred home-screen work that the fragment posts to run later. Code 0 builds a
 * HomeResponseHandler and sends a check request with argument 1. Code 1 and every other code show
 * the main layout through showMainLayout2. HomeCallbacks.onFinished posts it with code 2, which
 * takes the default branch.
 */
package app.home;

import com.dorvefen.privevo.home.HomeFragment;

import app.api.HomeResponseHandler;

public final class DelayedAction implements Runnable {
    public final int code;
    public final HomeFragment fragment;

    public DelayedAction(HomeFragment fragment, int code) {
        this.code = code;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int code = this.code;
        HomeFragment fragment = this.fragment;
        switch (code) {
            case 0: {
                int i = HomeFragment.DEFAULT_CODE;
                HomeResponseHandler callback = new HomeResponseHandler(fragment);
                callback.sendCheckRequest(1);
                return;
            }
            case 1: {
                fragment.showMainLayout2();
                return;
            }
            default: {
                int i2 = HomeFragment.DEFAULT_CODE;
                fragment.showMainLayout2();
                return;
            }
        }
    }
}
