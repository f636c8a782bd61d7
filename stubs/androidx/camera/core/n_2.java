// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (a CameraX lambda: kind 2 is its shutdown job, which unbinds everything, stops the scheduler
// thread and completes the shutdown future).
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class n_2 implements CallbackToFutureAdapter.Resolver<Void> {
    final t_2 cameraX;
    final int kind;

    public n_2(t_2 cameraX, int kind) {
        this.cameraX = cameraX;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Void> completer) {
        synchronized (cameraX.b) {
            cameraX.bound.clear();
        }
        if (cameraX.g != null) {
            cameraX.g.quitSafely();
        }
        completer.set(null);
        return "CameraX shutdownInternal";
    }
}
