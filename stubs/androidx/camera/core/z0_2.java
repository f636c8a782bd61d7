// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (SurfaceRequest): a request for a surface of resolution a_5.
package androidx.camera.core;

import android.util.Size;

public class z0_2 {
    public final Size a_5;

    public z0_2(Size resolution) {
        this.a_5 = resolution;
    }
}
