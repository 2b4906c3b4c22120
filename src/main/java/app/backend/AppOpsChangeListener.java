/*
 * Reacts to app-op changes reported by AppOpsManager. Each change first fires the stored
 * PendingIntent, then queues a MainThreadTask with code 8 on the main-thread executor, passing
 * this listener, the context, the op name and the manager.
 */
package app.backend;

import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.content.Context;

import app.dynamite.JsonParser;
import app.threading.TaskExecutor;
import app.threading.ThreadType;

public final class AppOpsChangeListener implements AppOpsManager.OnOpChangedListener {
    public final JsonParser callback;
    public final PendingIntent pendingIntent;
    public final Context context;
    public final AppOpsManager appOpsManager;

    public AppOpsChangeListener(JsonParser callback, PendingIntent pendingIntent, Context context, AppOpsManager appOpsManager) {
        this.callback = callback;
        this.pendingIntent = pendingIntent;
        this.context = context;
        this.appOpsManager = appOpsManager;
    }

    @Override
    public void onOpChanged(String op, String packageName) {
        // A cancelled PendingIntent is only logged, so the main-thread task below is still queued.
        try {
            this.pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            Logger2.logError("Playtime", "PendingIntent.CanceledException " + e.getMessage());
        }
        // Only the op name is passed on; the packageName argument is not used here.
        TaskExecutor.getInstance().executorFor(ThreadType.MAIN).execute(
                new com.applovin.impl.adview.MainThreadTask(this, this.context, op, this.appOpsManager, 8)
        );
    }
}
