// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (InitializationException).
package androidx.camera.core;

public final class j0_2 extends Exception {
    public j0_2(Throwable cause) {
        super(cause);
    }
}
