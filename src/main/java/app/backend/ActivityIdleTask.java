/*
 * Runs on a timer: each time it fires while the stored "ba" flag is false or missing, it posts a
 * RunnableTask with code 2 to the activity's UI thread and then calls cancel on the activity's a.
 */
package app.backend;

import android.content.Context;

import io.privonor.sdk.internal.PrivonorActivity;
import io.privonor.sdk.internal.SharedPreferencesProvider;

import java.util.TimerTask;

public final class ActivityIdleTask extends TimerTask {
    public final Context context;
    public final PrivonorActivity activity;

    public ActivityIdleTask(PrivonorActivity privonorActivity, Context context) {
        this.activity = privonorActivity;
        this.context = context;
    }

    @Override
    public void run() {
        if (!SharedPreferencesProvider.getBoolean(this.context, "ba", false)) {
            this.activity.runOnUiThread(new RunnableTask(this, 2));
            this.activity.a.cancel();
        }
    }
}
