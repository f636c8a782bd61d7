// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (CameraX): the one camera instance. a(owner, selector, useCases) binds use cases to the
// stand-in back camera "0" (no device: a preview gets its surface request and no frames). b is
// the lock, k the state (1 uninitialized, 2 initializing, 3 initialized, 4 shut down), l the
// shutdown future, e the camera executor, g its scheduler thread.
package androidx.camera.core;

import android.os.HandlerThread;

import androidx.lifecycle.LifecycleOwner;

import app.camera.core.CameraHandle;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class t_2 {
    private static t_2 instance;

    public final Object b = new Object();
    public int k = 1;
    public ListenableFuture<Void> l;
    public Executor e;
    public HandlerThread g;
    final List<a1_2> bound = new ArrayList<>();

    /** Makes the instance once; later calls return. */
    public static void g() {
        synchronized (t_2.class) {
            if (instance == null) {
                instance = new t_2();
                instance.g = new HandlerThread("CameraX-scheduler");
                instance.g.start();
                instance.e = j_2.create();
                instance.k = 3;
            }
        }
    }

    /** Binds useCases to the camera for owner; the selector always finds the one stand-in camera. */
    public static void a(LifecycleOwner owner, l_2 selector, a1_2... useCases) {
        g();
        t_2 cameraX = instance;
        synchronized (cameraX.b) {
            if (cameraX.k == 4) {
                throw new IllegalStateException("CameraX has been shut down.");
            }
            for (a1_2 useCase : useCases) {
                if (!cameraX.bound.contains(useCase)) {
                    cameraX.bound.add(useCase);
                }
            }
        }
        for (a1_2 useCase : useCases) {
            useCase.attach(BACK_CAMERA);
        }
    }

    /** The one stand-in camera. */
    static final CameraHandle BACK_CAMERA = new CameraHandle() {
        private final Info info = new Info("0");

        @Override
        public Info getInfo() {
            return info;
        }
    };

    List<a1_2> boundUseCases() {
        synchronized (b) {
            return Collections.unmodifiableList(new ArrayList<>(bound));
        }
    }
}
