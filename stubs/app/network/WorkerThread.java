// Stand-in for Volley's NetworkDispatcher (renamed in this tree).
package app.network;

/** Sends its queue's requests over the network until quit is set and the thread is interrupted. */
public class WorkerThread extends Thread {
    public volatile boolean quit;
    private final com.android.volley.RequestQueue queue;

    public WorkerThread(com.android.volley.RequestQueue queue, int index) {
        super("request-network-" + index);
        this.queue = queue;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            try {
                queue.dispatchToNetwork();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
            }
        }
    }
}
