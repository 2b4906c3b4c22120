/*
 * Runnable with two roles chosen by `id`, both reading owner.target as an OfferwallsFragment. Role
 * 0 blocks its thread for 4 seconds and then posts role 1 to the fragment's activity on the UI
 * thread. Role 1 asks a new ServerActions to fetch AdColony offers again, but only while the
 * fragment is visible.
 */
package app.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.OfferwallsFragment;

public final class DelayedRefresh implements Runnable {
    public final int id;
    public final ServerActions owner;

    public DelayedRefresh(ServerActions owner, int i) {
        this.id = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.id;
        ServerActions obj = this.owner;
        switch (i) {
            case 0:
                obj.getClass();
                // Wait in the background, then continue on the UI thread
                try {
                    // If the sleep is interrupted, the exception is swallowed and the refresh
                    // simply goes ahead early.
                    Thread.sleep(4000L);
                } catch (InterruptedException e) {
                }
                Activity activity = ((OfferwallsFragment) obj.target).getActivity();
                // getActivity() returns null once the fragment is detached during the wait; then
                // nothing is posted and the refresh is dropped.
                if (activity != null) {
                    activity.runOnUiThread(new DelayedRefresh(obj, 1));
                    return;
                }
                return;
            default:
                Fragment fragment = ((OfferwallsFragment) obj.target);
                // A hidden fragment is not refreshed, and nothing is scheduled to try again later.
                if (fragment.isVisible()) {
                    new ServerActions(fragment, 1).fetchAdColony(false);
                    return;
                }
                return;
        }
    }
}
