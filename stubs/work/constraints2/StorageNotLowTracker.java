// Stand-in for WorkManager's StorageNotLowTracker (renamed into the app's packages).
package work.constraints2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.dispatch.EventBuilder;

public final class StorageNotLowTracker extends BroadcastConstraintTracker {
    public StorageNotLowTracker(Context context, EventBuilder executor) {
        super(context, executor);
    }

    /** Storage counts as not low unless the last sticky broadcast said it is low. */
    @Override
    public Object getState() {
        Intent storage = appContext.registerReceiver(null, getIntentFilter());
        return storage == null || !Intent.ACTION_DEVICE_STORAGE_LOW.equals(storage.getAction());
    }

    @Override
    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_OK);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        return filter;
    }

    @Override
    public void onReceive(Intent intent) {
        if (Intent.ACTION_DEVICE_STORAGE_OK.equals(intent.getAction())) {
            setState(true);
        } else if (Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction())) {
            setState(false);
        }
    }
}
