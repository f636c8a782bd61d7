// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (CameraSelector): the filters a camera must pass.
package androidx.camera.core;

import java.util.LinkedHashSet;

public final class l_2 {
    public final LinkedHashSet<k> filters;

    public l_2(LinkedHashSet<k> filters) {
        this.filters = filters;
    }
}
