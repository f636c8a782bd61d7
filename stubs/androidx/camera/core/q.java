// Stand-in for an R8-renamed class of CameraX camera-core (androidx.camera; a camera device, not
// runnable here), named by the project by its renamed name
// (a listener lambda run when a provided surface is no longer in use).
package androidx.camera.core;

public final class q implements androidx.camera.view.f_2.a_2 {
    final Runnable action;

    public q(Runnable action) {
        this.action = action;
    }

    @Override
    public void a() {
        action.run();
    }
}
