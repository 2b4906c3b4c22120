/*
 * Runnable that switches field n of the PrivonorActivity held as target to determinate mode and
 * sets its max and progress. Both longs are cast to int, so values outside the int range wrap.
 */
package app.backend;

import app.dispatch.SwitchingBroadcastReceiver;
import io.privonor.sdk.internal.PrivonorActivity;

public final class ProgressUpdater implements Runnable {
    public final SwitchingBroadcastReceiver activityHolder;
    public final long max;
    public final long progress;

    public ProgressUpdater(SwitchingBroadcastReceiver activityHolder, long max, long progress) {
        this.activityHolder = activityHolder;
        this.max = max;
        this.progress = progress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SwitchingBroadcastReceiver holder = this.activityHolder;
        ((PrivonorActivity) holder.target).n.setIndeterminate(false);
        ((PrivonorActivity) holder.target).n.setMax((int) this.max);
        ((PrivonorActivity) holder.target).n.setProgress((int) this.progress);
    }
}
