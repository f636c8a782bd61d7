// Stand-in for an R8-renamed class of CameraX camera-view (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (the SurfaceProvider of a PreviewView): keeps the latest surface request; no frames follow.
package androidx.camera.view;

import androidx.camera.core.l0_2;
import androidx.camera.core.z0_2;

public final class e_2 implements l0_2.e_2 {
    final PreviewView view;
    z0_2 request;

    public e_2(PreviewView view) {
        this.view = view;
    }

    @Override
    public void a(z0_2 request) {
        this.request = request;
    }
}
