/*
 * Immutable value pairing an Executor with a Handler, both exposed through the parent type's a()
 * and b() accessors. The constructor checks cameraExecutor before schedulerHandler, so when both
 * are null the message names cameraExecutor. equals, hashCode and toString are all built from
 * these two fields only.
 */
package app.camera.core;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class CameraThreadConfig extends m2.p {
    public final Executor cameraExecutor;
    public final Handler schedulerHandler;

    /**
     * Neither argument may be null. A null value throws NullPointerException instead of leaving a
     * field unset, which lets equals and hashCode dereference both fields without checks.
     */
    public CameraThreadConfig(Executor cameraExecutor, Handler schedulerHandler) {
        if (cameraExecutor != null) {
            this.cameraExecutor = cameraExecutor;
            if (schedulerHandler != null) {
                this.schedulerHandler = schedulerHandler;
                return;
            }
            throw new NullPointerException("Null schedulerHandler");
        }
        throw new NullPointerException("Null cameraExecutor");
    }

    @Override
    public final Executor a() {
        return this.cameraExecutor;
    }

    @Override
    public final Handler b() {
        return this.schedulerHandler;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CameraThreadConfig{cameraExecutor=");
        sb.append(this.cameraExecutor);
        sb.append(", schedulerHandler=");
        sb.append(this.schedulerHandler);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Any instance of the parent type qualifies, not just this class, and its values are read
        // through a() and b(). So two distinct implementations holding the same executor and
        // handler compare equal.
        if (other instanceof m2.p) {
            m2.p config = (m2.p) other;
            if (!this.cameraExecutor.equals(config.a()) || !this.schedulerHandler.equals(config.b())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the executor hash by XOR with 1000003 and a multiply, then XORs in the handler
        // hash; int overflow simply wraps. Equal pairs give equal results because both parts come
        // from the fields equals compares.
        return ((this.cameraExecutor.hashCode() ^ 1000003) * 1000003) ^ this.schedulerHandler.hashCode();
    }
}
