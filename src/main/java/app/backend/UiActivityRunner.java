/*
 * Holds an activity and posts a task to its UI thread.
 */
package app.backend;

import android.app.Activity;

import io.privonor.sdk.internal.PrivonorActivity;

public final class UiActivityRunner {
    public final PrivonorActivity activity;

    public UiActivityRunner(PrivonorActivity activity) {
        this.activity = activity;
    }

    public final void closeActivity() {
        Activity activity = this.activity;
        // No-op when the activity is null; otherwise the task runs on the main thread even when
        // this is called from a background thread.
        if (activity != null) {
            activity.runOnUiThread(new RunnableTask(activity, 3));
        }

    }
}
