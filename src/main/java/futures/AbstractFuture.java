/*
 * Keeps the whole outcome in one volatile field that moves only once from pending to done. Each
 * move goes through complete, which compares the expected state under the object's lock, stores
 * the outcome, wakes blocked get callers, and then runs the queued listeners outside the lock.
 * setFuture parks a SetFuture in the field and registers it as a listener on the other future, so
 * that future's outcome is copied over when it finishes, unless this one was cancelled first.
 * Subclasses finish it through set, setException or setFuture, and can hook interruptTask and
 * afterDone.
 */
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A ListenableFuture whose outcome lives in {@link #value}: null while pending, then the result
 * (or {@link #NULL} for a null result), a {@link Failure} or a {@link Cancellation}. While it
 * follows another future (setFuture) value holds a {@link SetFuture}.
 */
public abstract class AbstractFuture<V> implements ListenableFuture<V> {
    /**
     * Stands in for a null result, so that null in value can keep meaning pending.
     */
    private static final Object NULL = new Object();

    /** Outcome of a cancelled future. */
    public static final class Cancellation {
        public final boolean wasInterrupted;
        public final Throwable cause;

        public Cancellation(boolean wasInterrupted, Throwable cause) {
            this.wasInterrupted = wasInterrupted;
            this.cause = cause;
        }
    }

    /** Outcome of a failed future. */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    /** Pending state while this future takes the outcome of another one. */
    public static final class SetFuture implements Runnable {
        public final AbstractFuture<?> owner;
        public final ListenableFuture<?> future;

        SetFuture(AbstractFuture<?> owner, ListenableFuture<?> future) {
            this.owner = owner;
            this.future = future;
        }

        @Override
        public void run() {
            // If the owner was cancelled or otherwise left this pending state meanwhile, the other
            // future's outcome is dropped.
            if (owner.value != this) {
                return;
            }
            owner.complete(this, outcomeOf(future));
        }
    }

    public volatile Object value;
    private final List<Object[]> listeners = new ArrayList<>();

    protected AbstractFuture() {
    }

    /**
     * A finished AbstractFuture's stored state is copied as it is; any other future is read by
     * get, which turns a null result into NULL, an ExecutionException into a Failure of its cause,
     * and cancellation into a Cancellation.
     */
    private static Object outcomeOf(ListenableFuture<?> future) {
        if (future instanceof AbstractFuture) {
            Object v = ((AbstractFuture<?>) future).value;
            if (!(v instanceof SetFuture) && v != null) {
                return v;
            }
        }
        if (future.isCancelled()) {
            return new Cancellation(false, null);
        }
        try {
            Object result = getUninterruptibly(future);
            return result == null ? NULL : result;
        } catch (ExecutionException e) {
            return new Failure(e.getCause());
        } catch (CancellationException e) {
            return new Cancellation(false, e);
        } catch (Throwable t) {
            return new Failure(t);
        }
    }

    /**
     * Retries get when interrupted, then sets the thread's interrupt flag again, so the caller
     * still sees the interrupt.
     */
    private static <T> T getUninterruptibly(java.util.concurrent.Future<T> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Moves from expected to outcome; false when the future already left that state. */
    private boolean complete(Object expected, Object outcome) {
        List<Object[]> toRun;
        // The check and the store share the lock, so of two racing completions only one wins.
        // Listeners are copied and cleared under the same lock that addListener uses, so each
        // listener is either queued here or run by addListener, never both.
        synchronized (this) {
            if (value != expected) {
                return false;
            }
            value = outcome;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Runs after the lock is released, so a slow executor or a listener that calls back into
        // this future does not block other threads on the lock.
        afterDone();
        for (Object[] listener : toRun) {
            executeListener((Runnable) listener[0], (Executor) listener[1]);
        }
        return true;
    }

    private static void executeListener(Runnable runnable, Executor executor) {
        // An executor that throws is logged, not rethrown, so the remaining listeners still run
        // and the completing call still returns true.
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            java.util.logging.Logger.getLogger(AbstractFuture.class.getName()).log(java.util.logging.Level.SEVERE,
                    "RuntimeException while executing runnable " + runnable + " with executor " + executor, e);
        }
    }

    protected boolean set(V result) {
        // For example, set(null) stores NULL; a later set or setException returns false, because
        // value is no longer null.
        return complete(null, result == null ? NULL : result);
    }

    protected boolean setException(Throwable throwable) {
        if (throwable == null) {
            throw new NullPointerException();
        }
        return complete(null, new Failure(throwable));
    }

    protected boolean setFuture(ListenableFuture<? extends V> future) {
        if (future == null) {
            throw new NullPointerException();
        }
        SetFuture pending;
        synchronized (this) {
            // A state that is already set is never replaced; if it is a Cancellation, the cancel
            // is passed on to the given future with the same interrupt flag.
            if (value != null) {
                if (value instanceof Cancellation) {
                    future.cancel(((Cancellation) value).wasInterrupted);
                }
                return false;
            }
            pending = new SetFuture(this, future);
            value = pending;
        }
        // Runnable::run runs the SetFuture on the thread that completes the other future, or at
        // once when that future is already done.
        future.addListener(pending, Runnable::run);
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Only a pending future (null) or one following another (SetFuture) can be cancelled.
        // Passing current as the expected state makes the cancel fail if the state changed since
        // it was read.
        Object current = value;
        if (current != null && !(current instanceof SetFuture)) {
            return false;
        }
        if (!complete(current, new Cancellation(mayInterruptIfRunning, null))) {
            return false;
        }
        if (mayInterruptIfRunning) {
            interruptTask();
        }
        // Cancels the followed future as well, so its work can stop.
        if (current instanceof SetFuture) {
            ((SetFuture) current).future.cancel(mayInterruptIfRunning);
        }
        return true;
    }

    protected void interruptTask() {
    }

    protected void afterDone() {
    }

    protected final boolean wasInterrupted() {
        Object current = value;
        return current instanceof Cancellation && ((Cancellation) current).wasInterrupted;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof Cancellation;
    }

    @Override
    public boolean isDone() {
        Object current = value;
        return current != null && !(current instanceof SetFuture);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!isDone()) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        executeListener(listener, executor);
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The loop guards against spurious wake-ups; the notifyAll in complete wakes these
            // waiters.
            while (!isDone()) {
                wait();
            }
        }
        return getDoneValue(value);
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once, so each wake-up waits only the time left: with a 100 ms
        // timeout and a wake-up after 30 ms, it waits 70 ms more.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (!isDone()) {
                long remaining = deadline - System.nanoTime();
                if (remaining <= 0) {
                    throw new TimeoutException("Waited " + timeout + " " + unit + " for " + this);
                }
                TimeUnit.NANOSECONDS.timedWait(this, remaining);
            }
        }
        return getDoneValue(value);
    }

    @SuppressWarnings("unchecked")
    private V getDoneValue(Object outcome) throws ExecutionException {
        // The Cancellation's cause becomes the CancellationException's cause, and a Failure's
        // exception is wrapped in an ExecutionException.
        if (outcome instanceof Cancellation) {
            CancellationException e = new CancellationException("Task was cancelled.");
            e.initCause(((Cancellation) outcome).cause);
            throw e;
        }
        if (outcome instanceof Failure) {
            throw new ExecutionException(((Failure) outcome).exception);
        }
        return outcome == NULL ? null : (V) outcome;
    }
}
