// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (ImageReaderProxy): e() takes the next image (null when none), d() is how many images it can
// hold; a_2 is told when images are available.
package androidx.camera.core;

public interface i0_2 {
    g0_2 e();

    int d();

    interface a_2 {
        void a(i0_2 reader);
    }
}
