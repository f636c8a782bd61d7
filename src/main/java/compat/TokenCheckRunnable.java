package compat;

/**
 * Marks, on the main thread, which activity token is being recreated, so the lifecycle callbacks
 * can tell that activity's events apart.
 */
public final class TokenCheckRunnable implements Runnable {
    public final RecreateSupport.LifecycleCheckCallbacks callbacks;
    public final Object token;

    public TokenCheckRunnable(RecreateSupport.LifecycleCheckCallbacks callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.currentlyRecreatingToken = token;
    }
}
