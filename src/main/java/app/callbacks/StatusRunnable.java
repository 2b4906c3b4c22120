package app.callbacks;

import listeners.ApiCallback;

/**
 * Reports, on the handler's thread, that the category request of a WorkerTask was answered with
 * an HTTP code other than 200 (kind 3, the only kind). A null listener drops the report.
 */
public final class StatusRunnable implements Runnable {
    public final int code;
    public final int kind;
    public final WorkerTask task;

    public StatusRunnable(int code, int kind, WorkerTask task) {
        this.code = code;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        ApiCallback listener = (ApiCallback) task.extra;
        if (listener != null) {
            listener.onFailure(code, "Failure in Connecting to Server");
        }
    }
}
