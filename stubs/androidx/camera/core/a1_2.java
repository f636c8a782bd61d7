// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (UseCase). f() is its name, c() the camera it is bound to and d() that camera's id, e its
// config, d_3 its state (1 = active), b_4 its session config.
package androidx.camera.core;

import app.camera.core.CameraHandle;

public abstract class a1_2 {
    public Object e;
    public int d_3 = 2;
    public m2.w0_2 b_4 = new m2.w0_2();
    /** The camera this use case is bound to, or null. */
    CameraHandle camera;

    protected a1_2(Object config) {
        this.e = config;
    }

    public String f() {
        return getClass().getSimpleName();
    }

    public CameraHandle c() {
        return camera;
    }

    public String d() {
        return camera == null ? null : camera.getInfo().cameraId;
    }

    /** Tells the bound camera that the state changed; the stand-in camera only records it. */
    public void i() {
    }

    /** Tells the bound camera to rebuild this use case; the stand-in has nothing to rebuild. */
    public void h() {
    }

    /** Detaches from camera (the one it is bound to). */
    public void m(CameraHandle camera) {
        if (this.camera == camera) {
            this.camera = null;
        }
    }

    /** Frees what the use case holds; the stand-in holds nothing beyond its session config. */
    public void l() {
        b_4 = new m2.w0_2();
    }

    /** Called when bound to a camera. */
    void attach(CameraHandle camera) {
        this.camera = camera;
    }
}
