package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Helpers for ListenableFuture: already completed futures, and handing one future's outcome to a
 * completer.
 */
public final class FutureUtils {
    private FutureUtils() {
    }

    /** A future that is already done with the given value. */
    public static <V> ListenableFuture<V> immediateFuture(V value) {
        SettableFuture<V> future = SettableFuture.create();
        future.set(value);
        return future;
    }

    /**
     * Completes completer with the outcome of future once it is done, on executor. With
     * propagateCancellation set, cancelling the completer's future cancels future as well.
     */
    public static <V> void propagate(boolean propagateCancellation, final ListenableFuture<V> future,
                                     final CallbackToFutureAdapter.Completer<V> completer, Executor executor) {
        if (future == null || completer == null || executor == null) {
            throw new NullPointerException();
        }
        future.addListener(() -> {
            try {
                completer.set(getDone(future));
            } catch (CancellationException e) {
                completer.setCancelled();
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (Throwable t) {
                completer.setException(t);
            }
        }, executor);
        if (propagateCancellation) {
            completer.addCancellationListener(() -> future.cancel(true), Runnable::run);
        }
    }

    private static <V> V getDone(ListenableFuture<V> future) throws ExecutionException {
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
}
