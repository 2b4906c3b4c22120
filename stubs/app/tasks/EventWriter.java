// Stand-in for the data-transport JobInfoScheduler (renamed): schedules an upload job per transport context.
package app.tasks;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;
import android.util.Base64;

import app.events.EventFactory;
import app.scheduling.SchedulerConfig;
import app.store.EventBatch;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class EventWriter implements TaskRunner {
    private final Context context;
    private final EventBatch store;
    private final SchedulerConfig config;

    public EventWriter(Context context, EventBatch store, SchedulerConfig config) {
        this.context = context;
        this.store = store;
        this.config = config;
    }

    /** Schedules the upload of the context's events; an already pending job is kept unless forced. */
    public void schedule(EventFactory event, int attempt, boolean force) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int jobId = (context.getPackageName() + event.backendName + event.priority).hashCode();
        if (!force && scheduler.getPendingJob(jobId) != null) {
            return;
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString("backendName", event.backendName);
        extras.putInt("priority", event.priority == null ? 0 : event.priority.ordinal());
        extras.putInt("attemptNumber", attempt);
        if (event.extras != null) {
            extras.putString("extras", Base64.encodeToString(event.extras, Base64.DEFAULT));
        }
        scheduler.schedule(new JobInfo.Builder(jobId, new ComponentName(context, JobInfoSchedulerService.class))
                .setMinimumLatency(config == null ? 0 : config.delayFor(attempt))
                .setExtras(extras)
                .build());
    }
}
