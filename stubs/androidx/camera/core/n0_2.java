// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (an image proxy whose close is reported through a completer).
package androidx.camera.core;

public class n0_2 {
}
