package app.threading;

import android.util.Log;

/**
 * Runs a task on a pool thread; a failure is logged so it does not end the thread silently.
 */
public final class TaskWrapper implements Runnable {
    public final Runnable task;

    public TaskWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (RuntimeException e) {
            Log.e("TaskWrapper", "Task failed", e);
        }
    }
}
