// Stand-in for AndroidX WorkManager's ConstraintProxyUpdateReceiver (not served here): switches the constraint proxies off the main thread.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import app.callbacks.WorkerTask;

public class ConstraintProxyUpdateReceiver extends BroadcastReceiver {
    public static final String a = "ConstrntProxyUpdtRecvr";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"androidx.work.impl.background.systemalarm.UpdateProxies".equals(intent.getAction())) return;
        PendingResult result = goAsync();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new WorkerTask(this, intent, context, result, 1));
    }
}
