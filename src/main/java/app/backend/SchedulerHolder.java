/*
 * Shared static scheduling tools: a Handler for the main thread, a Timer and a priority task
 * executor, each created once when the class is initialized.
 */
package app.backend;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.concurrent.PriorityBlockingQueue;

public abstract class SchedulerHolder {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The timer's name includes the name of whichever thread first initializes this class.
     */
    public static final Timer waiterTimer = new Timer("privonor-waiter-" + Thread.currentThread().getName());

    public static final PriorityTaskExecutor taskExecutor = new PriorityTaskExecutor(ExecutorSettings.DEFAULT,
            new PriorityBlockingQueue<>(),
            new PrivonorThreadFactory());
}
