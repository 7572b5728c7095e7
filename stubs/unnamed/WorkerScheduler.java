// Stand-in for Google Analytics' worker scheduler: one background worker thread that runs tasks in order.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs submitted tasks one at a time on a single daemon thread, which checkOnWorkerThread requires
 * callers to be on.
 */
public final class WorkerScheduler {
    private volatile Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(this::newWorker);

    private Thread newWorker(Runnable runnable) {
        Thread thread = new Thread(runnable, "analytics-tasks");
        thread.setDaemon(true);
        worker = thread;
        return thread;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("must run on the scheduler's own thread");
        }
    }
}
