// Stand-in for a Playtime SDK (renamed) internal: tells the catalog page that the install check is done, so it refreshes its offers.
package app.backend;

import io.privonor.sdk.internal.PrivonorActivity;

public class InstallCallback {
    private final PrivonorActivity activity;

    public InstallCallback(PrivonorActivity activity) {
        this.activity = activity;
    }

    public void onComplete() {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new RunnableTask(activity, 3));
        }
    }
}
