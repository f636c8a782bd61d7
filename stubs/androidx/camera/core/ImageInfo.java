// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (ImageInfo): b() is the timestamp of the image.
package androidx.camera.core;

public interface ImageInfo {
    long b();
}
