/*
 * Two-stage runnable: action 0 waits two seconds on the thread running it, then, if owner.c cast
 * to HomeFragment is visible, posts a copy with action 1 to the UI thread; any other action calls
 * loadOffer(position, flag) on that fragment if it is still visible.
 */
package app.home;

import com.dorvefen.privevo.home.HomeFragment;

public final class HomeUpdateTask implements Runnable {
    public final int action;
    public final androidx.appcompat.widget.GetOfferListener owner;
    public final boolean flag;
    public final int position;

    public HomeUpdateTask(androidx.appcompat.widget.GetOfferListener owner, int position, boolean flag, int action) {
        this.action = action;
        this.owner = owner;
        this.position = position;
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        int position = this.position;
        androidx.appcompat.widget.GetOfferListener owner = this.owner;
        switch (this.action) {
            case 0: // Run with a 2 second delay
                owner.getClass();
                try {
                    // Blocks the calling thread for 2000 ms, so action 0 must not run on the UI
                    // thread; an interrupt only cuts the wait short.
                    Thread.sleep(2000L);
                } catch (InterruptedException ignored) { }

                HomeFragment fragment = (HomeFragment) owner.c;
                if (fragment.isVisible()) {
                    ((HomeFragment) owner.c).getActivity().runOnUiThread(new HomeUpdateTask(owner, position, flag, 1));
                }
                break;
            default: // Run on UI thread
                if (((HomeFragment) owner.c).isVisible()) {
                    ((HomeFragment) owner.c).loadOffer(position, flag);
                }
        }
    }
}
