// Stand-in for an R8-renamed class of CameraX (androidx.camera, a camera device: not runnable here),
// named by the project by its renamed name
// (Camera2CameraImpl; p is its release completer).
package j2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class k {
    public CallbackToFutureAdapter.Completer<Void> p;
}
