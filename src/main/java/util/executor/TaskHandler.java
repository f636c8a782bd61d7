/*
 * Adapts one Android Handler to ScheduledExecutorService. execute posts the runnable straight to
 * the handler, while schedule wraps a Callable in a ScheduledTask posted at an uptime deadline.
 * Each ScheduledTask reports its outcome through a CallbackToFutureAdapter future, whose completer
 * sits in an AtomicReference that run empties with getAndSet. Periodic scheduling and the shutdown
 * calls throw UnsupportedOperationException, and isShutdown and isTerminated always return false.
 */
package util.executor;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A ScheduledExecutorService that runs everything on one Handler's thread. It cannot be shut
 * down: the thread belongs to the Handler's Looper.
 */
public final class TaskHandler extends AbstractExecutorService implements ScheduledExecutorService {
    public final Handler handler;

    public TaskHandler(Handler handler) {
        this.handler = handler;
    }

    /** The executor on the main thread, created once and kept in DefaultRunnerHolder. */
    public static TaskHandler mainThread() {
        // The unlocked read returns the shared instance quickly once it exists; the check is
        // repeated under the class lock so that two first callers do not each create one.
        TaskHandler runner = DefaultRunnerHolder.defaultRunner;
        if (runner != null) {
            return runner;
        }
        synchronized (TaskHandler.class) {
            if (DefaultRunnerHolder.defaultRunner == null) {
                DefaultRunnerHolder.defaultRunner = new TaskHandler(new Handler(Looper.getMainLooper()));
            }
            return DefaultRunnerHolder.defaultRunner;
        }
    }

    /**
     * A task waiting on the handler. Its outcome goes through the completer held in pending;
     * cancelling the task takes the completer out of pending and removes the task from the
     * handler (see TimeoutFire).
     */
    public static final class ScheduledTask<V> implements RunnableScheduledFuture<V> {
        /**
         * Holds the completer from attachCompleter until run takes it, and null after that.
         */
        public final AtomicReference<CallbackToFutureAdapter.Completer<V>> pending = new AtomicReference<>(null);
        /**
         * The deadline is on the SystemClock.uptimeMillis clock, the same clock Handler.postAtTime
         * uses.
         */
        public final long runAtMillis;
        public final Callable<V> task;
        public final ListenableFuture<V> delegate;

        /** Hands the completer to its task and removes the task from the handler if it gets cancelled. */
        public static final class Registration<V> implements CallbackToFutureAdapter.Resolver<V> {
            public final ScheduledTask<V> owner;
            public final Handler handler;

            public Registration(ScheduledTask<V> owner, Handler handler) {
                this.owner = owner;
                this.handler = handler;
            }

            @Override
            public Object attachCompleter(CallbackToFutureAdapter.Completer<V> completer) {
                // The cancellation listener is a TimeoutFire built on this registration and is run
                // through DirectExecutor. It is added before the completer is published in
                // pending.
                completer.addCancellationListener(new TimeoutFire(this), DirectExecutor.getInstance());
                owner.pending.set(completer);
                // The returned string only labels the future, for example in its toString.
                return "HandlerScheduledFuture-" + owner.task;
            }
        }

        public ScheduledTask(Handler handler, long runAtMillis, Callable<V> task) {
            // runAtMillis and task are assigned before delegate because getFuture calls
            // attachCompleter immediately, and attachCompleter reads owner.task for the label.
            this.runAtMillis = runAtMillis;
            this.task = task;
            this.delegate = CallbackToFutureAdapter.getFuture(new Registration<>(this, handler));
        }

        @Override
        public boolean isPeriodic() {
            return false;
        }

        @Override
        public long getDelay(TimeUnit unit) {
            // Returns the remaining time, which is negative once the deadline has passed. For
            // example, with runAt 5000 and now 4200 the result is 800 ms, which converts to 0 when
            // asked in seconds because the conversion truncates.
            return unit.convert(runAtMillis - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(Delayed other) {
            // Orders tasks by remaining delay, measured in milliseconds on both sides.
            return Long.compare(getDelay(TimeUnit.MILLISECONDS), other.getDelay(TimeUnit.MILLISECONDS));
        }

        @Override
        public void run() {
            // getAndSet(null) hands the completer to at most one run; a second run, or a run while
            // pending is already null, does nothing.
            CallbackToFutureAdapter.Completer<V> completer = pending.getAndSet(null);
            if (completer != null) {
                try {
                    completer.set(task.call());
                } catch (Exception e) {
                    // An exception from the callable fails the future, so get throws
                    // ExecutionException wrapping it.
                    completer.setException(e);
                }
            }
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Cancelling goes through the adapter future, which runs the cancellation listener
            // registered in attachCompleter.
            return delegate.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            return delegate.isCancelled();
        }

        @Override
        public boolean isDone() {
            return delegate.isDone();
        }

        @Override
        public V get() throws ExecutionException, InterruptedException {
            return delegate.get();
        }

        @Override
        public V get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
            return delegate.get(timeout, unit);
        }
    }

    @Override
    public ScheduledFuture<?> schedule(final Runnable command, long delay, TimeUnit unit) {
        // The Runnable is adapted to a Callable that returns null, so both overloads share one
        // posting path.
        return schedule(() -> {
            command.run();
            return null;
        }, delay, unit);
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        // The delay is converted to milliseconds, truncating finer units (1500 µs becomes 1 ms). A
        // zero or negative delay gives a deadline that is already due, so the handler runs the
        // task as soon as it can.
        long runAtMillis = SystemClock.uptimeMillis() + TimeUnit.MILLISECONDS.convert(delay, unit);
        ScheduledTask<V> task = new ScheduledTask<>(handler, runAtMillis, callable);
        // postAtTime returns false when the Looper is quitting; the task is then never run and the
        // caller gets an exception instead of a future.
        if (handler.postAtTime(task, runAtMillis)) {
            return task;
        }
        throw new RejectedExecutionException(handler + " is shutting down");
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " does not yet support fixed-rate scheduling.");
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " does not yet support fixed-delay scheduling.");
    }

    @Override
    public void execute(Runnable command) {
        // post returns false once the Looper is exiting, and that is reported the way other
        // executors report rejection.
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }

    @Override
    public void shutdown() {
        // The thread belongs to the Handler's Looper, so stopping is left to that Looper; the same
        // message is thrown from shutdownNow and awaitTermination.
        throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot be shut down. Use Looper.quitSafely().");
    }

    @Override
    public List<Runnable> shutdownNow() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot be shut down. Use Looper.quitSafely().");
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot be shut down. Use Looper.quitSafely().");
    }
}
