// Stand-in for WorkManager's WorkManagerImpl (renamed into the app's packages); this app schedules no workers.
package app.workmanager.di;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.backend.Logger2;

public final class WorkScheduler {
    private static WorkScheduler instance;

    /** Runs the scheduler's background steps one after another. */
    public final Executor taskExecutor = Executors.newSingleThreadExecutor();

    private WorkScheduler() {
    }

    public static synchronized WorkScheduler fromContext(Context context) {
        if (instance == null) {
            instance = new WorkScheduler();
        }
        return instance;
    }

    /** Drops the records of finished work; no work is ever enqueued here, so none are kept. */
    public void pruneWork() {
        Logger2.logDebug("Playtime", "No finished work to prune");
    }
}
