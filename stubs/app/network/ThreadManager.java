// Stand-in for the dispatcher-thread part of Volley's RequestQueue (renamed in this tree).
package app.network;

/** The threads a request queue runs on: one serves the cache, the others the network. */
public abstract class ThreadManager {
    public ControlThread controlThread;
    public WorkerThread[] workerThreads = new WorkerThread[0];
}
