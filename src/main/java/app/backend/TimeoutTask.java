package app.backend;

import java.util.TimerTask;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Mode 0 runs the finish check on the timer thread. Any other mode posts to the main handler a
 * RunnableTask whose mode 5 reaches that class's default branch.
 */
public final class TimeoutTask extends TimerTask {
    public int mode;
    public final LoaderTask loader;

    public TimeoutTask(LoaderTask loaderTask, int edge) {
        super();
        mode = edge;
        this.loader = loaderTask;
    }

    public TimeoutTask(LoaderTask loaderTask, int edge, int ubiq) {
        // ubiq is ignored. An edge of 1 gives mode 1, and anything else gives mode 0.
        this(loaderTask, edge != 1 ? 0 : 1);
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:

                try {
                    final ThreadPoolExecutor taskExecutor = SchedulerHolder.taskExecutor;
                    // While any task is queued or running, the loader is not finished. Only its
                    // pending references are cleared.
                    if ((!taskExecutor.getQueue().isEmpty()) || (taskExecutor.getActiveCount() > 0)) {
                        loader.pendingFuture.set(null);
                        loader.pendingTimer.set(null);
                        return;
                    }
                    loader.finish();
                    loader.pendingTimer.set(null);
                } finally {
                    // Waiters on loader.lock are always woken, including after the early return or
                    // an exception.
                    synchronized (loader.lock) {
                        loader.lock.notifyAll();
                    }
                }

                break;
            default:
                SchedulerHolder.mainHandler.post(new RunnableTask(this, 5));

        }

    }
}
