// Stand-in for AndroidX WorkManager's ConstraintProxy.StorageNotLowProxy (not served here; the tree names it by its binary name): the component is only switched on or off.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConstraintProxy$StorageNotLowProxy extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
