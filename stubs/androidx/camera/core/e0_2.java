// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (ImageCapture); k is its default config, f_2.b_2 a capture callback type.
package androidx.camera.core;

public class e0_2 {
    public static final d k = new d();

    /** Defaults. */
    public static final class d {
    }

    public static final class f_2 {
        /** A callback the project implements; the stand-in never calls it. */
        public interface b_2 {
        }
    }
}
