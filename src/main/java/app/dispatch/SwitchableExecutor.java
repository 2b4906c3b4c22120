/*
 * Picks how a task runs from a fixed mode: 0 starts a new thread, 1 posts to the main-thread
 * handler, and any other value runs it inline on the caller's thread.
 */
package app.dispatch;

import java.util.concurrent.Executor;

import stream.pool.BitmapUtils;

public final class SwitchableExecutor implements Executor {
    public final int mode;

    public SwitchableExecutor(int i) {
        this.mode = i;
    }

    @Override
    public final void execute(Runnable task) {
        switch (this.mode) {
            case 0:
                new Thread(task).start();
                return;
            case 1:
                BitmapUtils.getMainHandler().post(task);
                return;
            default:
                task.run();
                return;
        }
    }
}
