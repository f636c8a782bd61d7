// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (ImageProxy): R() is its ImageInfo.
package androidx.camera.core;

public interface g0_2 {
    ImageInfo R();
}
