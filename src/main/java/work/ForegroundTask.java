package work;

import androidx.work.ListenableWorker;

import futures.SettableFuture;

/**
 * Prepares a worker before its work starts: {@link #future} completes once the worker may start,
 * or is cancelled when the work was stopped in the meantime (the start step then skips startWork).
 */
public final class ForegroundTask implements Runnable {
    public final SettableFuture<Void> future = SettableFuture.create();
    public final ListenableWorker worker;

    public ForegroundTask(ListenableWorker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        // A worker that was stopped before it got here never starts.
        if (worker.isStopped()) {
            future.cancel(true);
            return;
        }
        future.set(null);
    }
}
