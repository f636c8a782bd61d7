// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (a merged lambda class of LiveData observers that keep their LiveData active and ignore the
// values; kind names which of them).
package androidx.camera.core;

import androidx.lifecycle.Observer;

public final class z_2 implements Observer<Object> {
    public final int kind;

    public z_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
    }
}
