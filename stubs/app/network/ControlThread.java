// Stand-in for Volley's CacheDispatcher (renamed in this tree).
package app.network;

/** Runs its queue's cache loop until quit is set and the thread is interrupted. */
public class ControlThread extends Thread {
    public volatile boolean quit;
    private final com.android.volley.RequestQueue queue;

    public ControlThread(com.android.volley.RequestQueue queue) {
        super("request-cache");
        this.queue = queue;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        queue.cache.initialize();
        while (true) {
            try {
                queue.dispatchFromCache();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
            }
        }
    }
}
