// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (Preview): a use case that hands a surface request of the attached resolution to its
// surface provider j on executor k. c and m are the attached resolution, n the surface in use,
// h the processing thread, l a pending completer for (provider, executor).
package androidx.camera.core;

import android.os.HandlerThread;
import android.util.Pair;
import android.util.Size;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera.core.CameraHandle;
import app.camera.core.DeferrableSurface;
import app.camera.core.PreviewConfig;

import java.util.concurrent.Executor;

import util.executor.TaskHandler;

public class l0_2 extends a1_2 {
    /** The default executor for the surface provider: the main thread. */
    public static final TaskHandler p = TaskHandler.mainThread();

    public Size c;
    public HandlerThread h;
    public e_2 j;
    public Executor k;
    public CallbackToFutureAdapter.Completer<Pair<e_2, Executor>> l;
    public Size m;
    public DeferrableSurface n;

    public l0_2(PreviewConfig config) {
        super(config);
    }

    /**
     * Builds the session config for cameraId at resolution and, when a surface provider is set,
     * hands it a surface request of that resolution on its executor.
     */
    public m2.w0_2.e_2 p(String cameraId, PreviewConfig config, Size resolution) {
        final e_2 provider = j;
        Executor executor = k;
        if (provider != null && executor != null && resolution != null) {
            final z0_2 request = new z0_2(resolution);
            executor.execute(() -> provider.a(request));
        }
        return new m2.w0_2.e_2();
    }

    @Override
    void attach(CameraHandle camera) {
        super.attach(camera);
        c = m = new Size(640, 480);
        b_4 = p(d(), (PreviewConfig) e, m).a();
    }

    /** SurfaceProvider: gets each surface request. */
    public interface e_2 {
        void a(z0_2 request);
    }

    /** Preview.Builder: its options a. */
    public static final class c_2 {
        public final app.camera.core.MutableOptions a = app.camera.core.MutableOptions.create();
    }
}
