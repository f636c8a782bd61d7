/*
 * Opens a camera capture session as a future. CallbackToFutureAdapter hands its completer to
 * attachCompleter, which passes the stored device, config, outputs and completer to the session's
 * openSession while holding the session's lock. It then returns a tag naming the session.
 */
package camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import cameracore.SessionParams;

import java.util.List;

public final class CaptureSessionCallback implements CallbackToFutureAdapter.Resolver {
    public final WeatherMapFragment session;
    public final List outputs;
    public final SessionParams sessionConfig;
    public final CameraDevice cameraDevice;

    public CaptureSessionCallback(CameraDevice cameraDevice, WeatherMapFragment session, SessionParams sessionConfig, List outputs) {
        this.session = session;
        this.outputs = outputs;
        this.sessionConfig = sessionConfig;
        this.cameraDevice = cameraDevice;
    }

    @Override
    public String attachCompleter(CallbackToFutureAdapter.Completer completer) throws CameraAccessException {
        synchronized (session.lock) {
            session.openSession(cameraDevice, sessionConfig, completer, outputs);
            // CallbackToFutureAdapter uses the returned string as the future's description, so it
            // only labels the future in debug output.
            return "openCaptureSession[session=" + session + "]";
        }
    }

}
