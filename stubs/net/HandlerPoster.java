// Stand-in for the Handler-backed Executor of Volley's ExecutorDelivery (renamed in this tree).
package net;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs each task on the handler's thread. */
public class HandlerPoster implements Executor {
    private final Handler handler;

    public HandlerPoster(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
