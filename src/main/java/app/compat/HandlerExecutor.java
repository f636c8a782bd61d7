/*
 * Adapts an Android Handler to Executor by posting each command to the handler's queue, so
 * commands run on its looper thread in the order they were posted.
 */
package app.compat;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    /**
     * The handler.
     */
    public final Handler handler;

    /**
     * Constructor.
     *
     * @param handler The handler to use.
     */
    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        Objects.requireNonNull(command);

        // post returns false when the looper is quitting, and this is reported to the caller as a
        // RejectedExecutionException.
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
