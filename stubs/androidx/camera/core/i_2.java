// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (CameraControl.OperationCanceledException).
package androidx.camera.core;

public final class i_2 extends Exception {
    public i_2(String message, int unused) {
        super(message);
    }
}
