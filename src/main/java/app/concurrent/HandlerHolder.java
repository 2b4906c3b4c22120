package app.concurrent;

import android.os.Handler;

/**
 * Keeps the handler that posts to the main thread.
 */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
