package cameracore;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * What a capture session is opened with: its output surfaces, the session type, and the state
 * callback with the executor it runs on.
 */
public final class SessionParams {
    public static final int SESSION_REGULAR = 0;

    public final int sessionType;
    public final List<Surface> outputs;
    public final Executor executor;
    public final CameraCaptureSession.StateCallback stateCallback;

    public SessionParams(int sessionType, List<Surface> outputs, Executor executor, CameraCaptureSession.StateCallback stateCallback) {
        this.sessionType = sessionType;
        this.outputs = Collections.unmodifiableList(new ArrayList<>(outputs));
        this.executor = executor;
        this.stateCallback = stateCallback;
    }
}
