// Stand-in for an R8-renamed class of CameraX camera-view (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (PreviewStreamStateObserver): a(state) records the stream state.
package androidx.camera.view;

public class d {
    public PreviewView.d state = PreviewView.d.IDLE;

    public void a(PreviewView.d newState) {
        state = newState;
    }
}
