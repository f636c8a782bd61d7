// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (CameraFilter: narrows the cameras a selector accepts).
package androidx.camera.core;

public interface k {
}
