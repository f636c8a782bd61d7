// Stand-in for CameraX's PreviewView (camera-view; shows a camera's frames, and a camera device
// is not runnable here): a plain FrameLayout that takes the preview's surface requests (see e_2)
// and shows no frames. d is its stream state.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** StreamState. */
    public enum d {
        IDLE,
        STREAMING
    }
}
