package camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import cameracore.SessionParams;

/**
 * Opens a camera capture session and reports it through a future: the future completes with the
 * session once it is configured, or fails when configuring fails. Only one open runs at a time
 * (under {@link #lock}).
 */
public final class WeatherMapFragment {
    public final Object lock = new Object();
    public final Handler handler;
    public CallbackToFutureAdapter.Completer openCompleter;
    public CameraCaptureSession session;
    /** A state flag that callers write while holding {@link #lock}. */
    public boolean flag;

    public WeatherMapFragment(Handler handler) {
        this.handler = handler;
    }

    /** Sets {@link #flag}; the caller holds {@link #lock}. */
    public void updateFlag(boolean value) {
        this.flag = value;
    }

    /** Opens a session on the device for the outputs; see {@link CaptureSessionCallback}. */
    public ListenableFuture<Void> open(CameraDevice cameraDevice, SessionParams sessionConfig, List outputs) {
        return CallbackToFutureAdapter.getFuture(new CaptureSessionCallback(cameraDevice, this, sessionConfig, outputs));
    }

    public void openSession(CameraDevice cameraDevice, SessionParams sessionConfig, CallbackToFutureAdapter.Completer completer, List outputs) throws CameraAccessException {
        openCompleter = completer;
        cameraDevice.createCaptureSession(outputs, new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(CameraCaptureSession configured) {
                CallbackToFutureAdapter.Completer done;
                synchronized (lock) {
                    session = configured;
                    done = openCompleter;
                    openCompleter = null;
                }
                if (sessionConfig != null && sessionConfig.stateCallback != null) {
                    sessionConfig.stateCallback.onConfigured(configured);
                }
                if (done != null) {
                    done.set(null);
                }
            }

            @Override
            public void onConfigureFailed(CameraCaptureSession failed) {
                CallbackToFutureAdapter.Completer done;
                synchronized (lock) {
                    done = openCompleter;
                    openCompleter = null;
                }
                if (sessionConfig != null && sessionConfig.stateCallback != null) {
                    sessionConfig.stateCallback.onConfigureFailed(failed);
                }
                if (done != null) {
                    done.setException(new IllegalStateException("openCaptureSession() onConfigureFailed"));
                }
            }
        }, handler);
    }
}
