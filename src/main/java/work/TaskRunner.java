package work;

import androidx.work.ListenableWorker;

import futures.SettableFuture;

/**
 * Runs one worker: its result ends up in {@link #resultFuture}. Cancelling resultFuture (the work
 * was stopped) is passed on to the worker's own future by the listener added for it.
 */
public final class TaskRunner implements Runnable {
    public final ListenableWorker worker;
    public final SettableFuture<ListenableWorker.Result> resultFuture = SettableFuture.create();

    public TaskRunner(ListenableWorker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (resultFuture.isCancelled()) {
            return;
        }
        try {
            resultFuture.setFuture(worker.startWork());
        } catch (Throwable t) {
            resultFuture.setException(t);
        }
    }
}
