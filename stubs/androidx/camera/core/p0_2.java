// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (ProcessingImageReader): i is its lock, h(reader) takes the images ready in reader.
package androidx.camera.core;

public class p0_2 {
    public final Object i = new Object();

    /** The stand-in camera produces no images, so there is nothing to take. */
    public void h(Object imageReader) {
    }
}
