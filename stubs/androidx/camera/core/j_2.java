// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (CameraExecutor): p is its lock, q the thread pool.
package androidx.camera.core;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class j_2 implements Executor {
    public final Object p = new Object();
    public final ThreadPoolExecutor q = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
            runnable -> new Thread(runnable, "CameraX-core_camera"));

    static j_2 create() {
        return new j_2();
    }

    @Override
    public void execute(Runnable command) {
        synchronized (p) {
            if (!q.isShutdown()) {
                q.execute(command);
            }
        }
    }
}
