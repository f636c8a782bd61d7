// Stand-in for CameraX's TextureViewImplementation (camera-view; a camera device is not runnable
// here) as the project names it: f is the surface request being served, k the listener for a
// surface no longer in use.
package androidx.camera.view;

public class TextureViewImpl extends f_2 {
    public Object f;
    public f_2.a_2 k;
}
