// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (AndroidImageReaderProxy): an image reader. The stand-in camera produces no images.
package androidx.camera.core;

public class c_2 implements i0_2 {
    final int maxImages;

    public c_2(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public g0_2 e() {
        return null;
    }

    @Override
    public int d() {
        return maxImages;
    }
}
