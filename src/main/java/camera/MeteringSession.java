package camera;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

/**
 * A small repeating output kept on the session so metering keeps running when no other
 * repeating output exists. Its Surface and SurfaceTexture are released together.
 */
public final class MeteringSession {
    public static final boolean DEBUG = Log.isLoggable("MeteringRepeating", 3);

    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public MeteringSession(int width, int height) {
        surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(width, height);
        surface = new Surface(surfaceTexture);
    }

    public void release() {
        new app.ui.base.DispatchRunnable(5, surface, surfaceTexture).run();
    }
}
