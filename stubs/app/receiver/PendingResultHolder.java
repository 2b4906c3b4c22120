// Stand-in for an SDK receiver's pending-result holder (renamed): the context and the broadcast result kept open.
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;

public final class PendingResultHolder {
    public final Context context;
    public final BroadcastReceiver.PendingResult pendingResult;

    public PendingResultHolder(Context context, BroadcastReceiver.PendingResult pendingResult) {
        this.context = context;
        this.pendingResult = pendingResult;
    }
}
