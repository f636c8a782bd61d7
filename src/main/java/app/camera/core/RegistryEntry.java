package app.camera.core;

import java.util.concurrent.Executor;

/**
 * One registered listener and the executor it is called on.
 */
public final class RegistryEntry {
    public final Object listener;
    public final Executor executor;

    public RegistryEntry(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
