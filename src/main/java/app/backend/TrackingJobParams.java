package app.backend;

import android.app.job.JobParameters;

import io.privonor.sdk.internal.AppTrackingJob;

/**
 * Pairs the job with its JobParameters so jobFinished can be called once the work completes.
 */
public final class TrackingJobParams {
    public final AppTrackingJob job;
    public final JobParameters parameters;

    public TrackingJobParams(AppTrackingJob trackingService, JobParameters params) {
        this.job = trackingService;
        this.parameters = params;
    }
}
