// Stand-in for an R8-renamed class of CameraX camera-view (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (TextureViewImplementation): g is the current surface request, f the release future of its surface, k the
// listener for a surface no longer in use, j the completer of the next-frame wait.
package androidx.camera.view;

import androidx.camera.core.z0_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public class l_2 extends f_2 {
    public z0_2 g;
    public Object f;
    public f_2.a_2 k;
    public final AtomicReference<CallbackToFutureAdapter.Completer<Void>> j = new AtomicReference<>();
}
