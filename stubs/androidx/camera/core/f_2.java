// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (SurfaceRequest.Result): what became of a provided surface (code) and the surface.
package androidx.camera.core;

import android.view.Surface;

public final class f_2 {
    public final int code;
    public final Surface surface;

    public f_2(int code, Surface surface) {
        this.code = code;
        this.surface = surface;
    }
}
