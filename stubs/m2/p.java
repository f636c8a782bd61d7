// Stand-in for an R8-renamed class of CameraX (androidx.camera, a camera device: not runnable here),
// named by the project by its renamed name
// (CameraThreadConfig: the camera executor and scheduler handler).
package m2;

import android.os.Handler;

import java.util.concurrent.Executor;

public abstract class p {
    public abstract Executor a();

    public abstract Handler b();
}
