/*
 * Waits and then reloads one offer on the offerwall. Mode 0 blocks the running thread for 2000 ms,
 * then, if the fragment held by the AlertBuilder is still visible, posts a mode-1 copy to the UI
 * thread. Mode 1 checks visibility again, since the fragment may have left the screen meanwhile,
 * and calls loadOffer with the stored position.
 */
package app.privevo.ui;

import app.dispatch.AlertBuilder;
import com.dorvefen.privevo.OfferwallsFragment;

public final class OfferwallRefreshTask implements Runnable {

    public final int id;
    public final int position;
    public final AlertBuilder holder;

    /**
     * The argument order is position first, then mode.
     */
    public OfferwallRefreshTask(int i, int i2, AlertBuilder alertBuilder) {
        this.id = i2;
        this.holder = alertBuilder;
        this.position = i;
    }

    @Override
    public final void run() {
        int i = this.position;
        AlertBuilder alertBuilder = this.holder;
        switch (this.id) {
            case 0:
                alertBuilder.getClass();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ignored) {
                }
                if (((OfferwallsFragment) alertBuilder.owner).isVisible()) {
                    ((OfferwallsFragment) alertBuilder.owner).getActivity().runOnUiThread(new OfferwallRefreshTask(i, 1, alertBuilder));
                }
                return;
            default:
                if (((OfferwallsFragment) alertBuilder.owner).isVisible()) {
                    ((OfferwallsFragment) alertBuilder.owner).loadOffer(i);
                    return;
                }
                return;
        }
    }
}
