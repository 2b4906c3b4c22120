// Stand-in for AndroidX ActivityRecreator.LifecycleCheckCallbacks (renamed into an app package). It is only registered by the
// reflective relaunch below API 28, whose extra stop handling is not needed on the API levels served here, so it only carries the token.
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class RecreateLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /** Token of the activity while its relaunch is in progress. */
    public Object currentlyRecreatingToken;

    public RecreateLifecycleCallbacks(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}
