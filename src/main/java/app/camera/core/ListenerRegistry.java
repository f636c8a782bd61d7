package app.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Registered listeners. The future returned by add completes once the last entry is removed
 * (app.ui.base.DispatchRunnable kind 8 removes one).
 */
public final class ListenerRegistry {
    public final Object lock = new Object();
    public final Set<RegistryEntry> entries = new LinkedHashSet<>();
    public CallbackToFutureAdapter.Completer<Void> completer;
    public ListenableFuture<Void> future;

    public ListenableFuture<Void> add(RegistryEntry entry) {
        synchronized (lock) {
            entries.add(entry);
            if (future == null) {
                future = CallbackToFutureAdapter.getFuture(newCompleter -> {
                    synchronized (lock) {
                        completer = newCompleter;
                    }
                    return "ListenerRegistry-empty";
                });
            }
            return future;
        }
    }

    /** The task that removes the entry, to run on the registry's executor. */
    public Runnable removal(RegistryEntry entry) {
        return new app.ui.base.DispatchRunnable(8, this, entry);
    }
}
