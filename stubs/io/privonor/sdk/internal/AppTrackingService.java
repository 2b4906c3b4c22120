// Stand-in for the Playtime offerwall SDK (renamed io.privonor, not served here): the usage-tracking service of older devices.
package io.privonor.sdk.internal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.backend.RunnableTask;

public class AppTrackingService extends Service {
    /** Runs one tracking pass on a worker thread, then stops. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            new RunnableTask(this, 0).run();
            stopSelf(startId);
        }, "privonor-tracking").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
