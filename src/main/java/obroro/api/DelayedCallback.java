/*
 * Runnable that reports a failed user request to the task's listener, with the stored status code
 * and message.
 */
package obroro.api;

import android.util.Log;

/**
 * All three modes report through onFailure; only the default mode also logs a profile
 * creation failure before reporting.
 */
public final class DelayedCallback implements Runnable {
    public final int mode;
    public final int code;
    public final String message;
    public final UserRequestTask task;

    public DelayedCallback(UserRequestTask task, int statusCode, String status, int mode) {
        this.mode = mode;
        this.task = task;
        this.code = statusCode;
        this.message = status;
    }

    @Override
    public final void run() {
        // A missing listener also suppresses the default mode's log line.
        if (task.listener == null) {
            return;
        }
        switch (mode) {
            case 0:
                task.listener.onFailure(code, message);
                break;
            case 1:
                task.listener.onFailure(code, message);
                break;
            default:
                // Every mode other than 0 and 1 takes this branch and logs under the task client's
                // tag.
                Log.d(task.client.tag, "Profile creation failed");
                task.listener.onFailure(code, message);
        }
    }
}
