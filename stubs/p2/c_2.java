// Stand-in for an R8-renamed class of CameraX (androidx.camera, a camera device: not runnable here),
// named by the project by its renamed name
// (FutureCallback: success value or failure of a future).
package p2;

public interface c_2<V> {
    void onSuccess(V result);

    void a(Throwable throwable);
}
