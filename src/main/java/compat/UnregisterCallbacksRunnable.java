package compat;

import android.app.Application;

/**
 * Removes the recreate lifecycle callbacks from the application once the recreate was posted.
 */
public final class UnregisterCallbacksRunnable implements Runnable {
    public final Application application;
    public final RecreateSupport.LifecycleCheckCallbacks callbacks;

    public UnregisterCallbacksRunnable(Application application, RecreateSupport.LifecycleCheckCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
