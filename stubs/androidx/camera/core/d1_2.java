// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (VideoCapture); p is its initial encoder state.
package androidx.camera.core;

public class d1_2 {
    public static final a_2 p = a_2.IDLE;

    public enum a_2 {
        IDLE
    }
}
