// Stand-in for the data-transport upload JobService (not served here): each job finishes on a background thread.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.tasks.TaskRunnable;

public class JobInfoSchedulerService extends JobService {
    /** Jobs started so far. */
    public static int a;

    @Override
    public boolean onStartJob(JobParameters params) {
        a++;
        new Thread(new TaskRunnable(0, this, params)).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
