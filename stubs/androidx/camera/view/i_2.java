// Stand-in for an R8-renamed class of CameraX camera-view (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (SurfaceViewImplementation): d is its SurfaceView, e its surface-request callback, f the
// listener for a surface no longer in use.
package androidx.camera.view;

import android.util.Size;
import android.view.SurfaceView;

import androidx.camera.core.z0_2;

public class i_2 extends f_2 {
    public final SurfaceView d;
    public final a_2 e = new a_2(this);
    public f_2.a_2 f;

    public i_2(SurfaceView surfaceView) {
        this.d = surfaceView;
    }

    /** Holds the pending request q for resolution p until the surface (s: already given) fits. */
    public static final class a_2 {
        public final i_2 this$0;
        public z0_2 q;
        public Size p;
        public boolean s;

        a_2(i_2 owner) {
            this.this$0 = owner;
        }

        /** Drops the pending request. */
        public void a() {
            q = null;
            p = null;
            s = false;
        }

        /** True when the surface exists at the requested size; the request is then served. */
        public boolean b() {
            android.graphics.Rect frame = this$0.d.getHolder().getSurfaceFrame();
            if (s || q == null || p == null || frame == null
                    || frame.width() != p.getWidth() || frame.height() != p.getHeight()
                    || !this$0.d.getHolder().getSurface().isValid()) {
                return false;
            }
            s = true;
            return true;
        }
    }
}
