package app.backend;

import java.util.concurrent.FutureTask;

/**
 * Future ordered by its LoaderTask's priority, so a PriorityBlockingQueue can sort pending loads.
 */
public final class PriorityFutureTask extends FutureTask<LoaderTask> implements Comparable<PriorityFutureTask> {
    public final LoaderTask loaderTask;

    public PriorityFutureTask(LoaderTask callable) {
        // The future's result is always null; callers use it only to wait for completion.
        super(callable, null);

        loaderTask = callable;
    }

    @Override
    public final int compareTo(PriorityFutureTask obj) {
        // A null other task returns -1, so this task sorts before it.
        return (obj == null ? -1 : (loaderTask.comparePriority(obj.loaderTask)));
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("FutureLoaderTask{");
        sb.append("loaderTask=").append(this.loaderTask);
        sb.append('}');
        return sb.toString();
    }
}
