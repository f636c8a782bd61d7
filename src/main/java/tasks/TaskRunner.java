package tasks;

import java.util.concurrent.Executor;

/**
 * Holds the executor on which a queued task is run.
 */
public final class TaskRunner {
    public final Executor executor;

    public TaskRunner(Executor executor) {
        this.executor = executor;
    }
}
