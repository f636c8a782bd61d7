// Stand-in for an R8-renamed class of CameraX (androidx.camera, a camera device: not runnable here),
// named by the project by its renamed name
// (CaptureSession; a_5 is its lock, p_2 its release completer).
package j2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class b0_2 {
    public final Object a_5 = new Object();
    public CallbackToFutureAdapter.Completer<Void> p_2;
}
