package app.camera.core;

import android.util.Log;
import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicInteger;

import util.executor.DirectExecutor;

/**
 * A Surface that is made available later and can be shared: it terminates once it is closed and
 * no user holds it any more. With debug logging on, the live surfaces are counted.
 */
public abstract class DeferrableSurface {
    public static final boolean DEBUG = Log.isLoggable("DeferrableSurface", 3);
    /** Surfaces alive now. */
    public static final AtomicInteger useCount = new AtomicInteger(0);
    /** Surfaces made so far. */
    public static final AtomicInteger totalCount = new AtomicInteger(0);

    public final Object lock = new Object();
    public CallbackToFutureAdapter.Completer<Void> terminationCompleter;
    public final ListenableFuture<Void> terminationFuture;
    private boolean closed = false;
    private int users = 0;

    protected DeferrableSurface() {
        terminationFuture = CallbackToFutureAdapter.getFuture(completer -> {
            synchronized (lock) {
                terminationCompleter = completer;
            }
            return "DeferrableSurface-termination(" + this + ")";
        });
        if (DEBUG) {
            logSurfaceCounts("Surface created", useCount.incrementAndGet(), totalCount.incrementAndGet());
            String stackTrace = Log.getStackTraceString(new Exception());
            terminationFuture.addListener(new app.ui.base.DispatchRunnable(9, this, stackTrace), DirectExecutor.getInstance());
        }
    }

    /** The surface itself, once it is available. */
    public abstract ListenableFuture<Surface> provideSurface();

    public void logSurfaceCounts(String message, int used, int total) {
        Log.d("DeferrableSurface", message + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + "}");
    }

    /** Takes one use of the surface; IllegalStateException once it is closed. */
    public void incrementUseCount() {
        synchronized (lock) {
            if (users == 0 && closed) {
                throw new IllegalStateException("Cannot begin use on a closed surface.");
            }
            users++;
        }
    }

    /** Gives back one use; the surface terminates when it is closed and the last use ends. */
    public void decrementUseCount() {
        CallbackToFutureAdapter.Completer<Void> completer = null;
        synchronized (lock) {
            if (users == 0) {
                throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
            }
            users--;
            if (users == 0 && closed) {
                completer = terminationCompleter;
                terminationCompleter = null;
            }
        }
        if (completer != null) {
            completer.set(null);
        }
    }

    /** Closes the surface; it terminates now if nobody uses it, else when the last use ends. */
    public final void close() {
        CallbackToFutureAdapter.Completer<Void> completer = null;
        synchronized (lock) {
            if (!closed) {
                closed = true;
                if (users == 0) {
                    completer = terminationCompleter;
                    terminationCompleter = null;
                }
            }
        }
        if (completer != null) {
            completer.set(null);
        }
    }
}
