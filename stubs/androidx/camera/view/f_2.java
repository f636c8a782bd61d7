// Stand-in for an R8-renamed class of CameraX camera-view (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (PreviewViewImplementation); a_2 is told when a provided surface is no longer in use.
package androidx.camera.view;

public abstract class f_2 {
    public interface a_2 {
        void a();
    }
}
