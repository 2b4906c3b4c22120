// Stand-in for the Playtime offerwall SDK (renamed io.privonor, not served here): the periodic usage-tracking job.
package io.privonor.sdk.internal;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;

import app.backend.PlaytimeTask;
import app.backend.TrackingJobParams;

public class AppTrackingJob extends JobService {
    /** Runs the tracking task; it reports back through jobFinished. */
    @Override
    public boolean onStartJob(JobParameters params) {
        new PlaytimeTask(new TrackingJobParams(this, params)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
