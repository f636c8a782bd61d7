package camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import app.camera.core.EventConfig;
import app.camera.core.EventListener;
import app.common.FlagStyleables;

/**
 * Settles the completer of a trigger request (auto-exposure precapture or autofocus) with that
 * request's outcome. A null completer means nobody waits for it.
 */
public final class PrecaptureCallback extends EventListener {
    public final CallbackToFutureAdapter.Completer completer;

    public PrecaptureCallback(CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public void onConfigure(EventConfig result) {
        if (completer != null) {
            completer.set(result);
        }
    }

    @Override
    public void onError(FlagStyleables failure) {
        if (completer != null) {
            completer.setException(new IllegalStateException("Capture request failed: " + failure));
        }
    }

    @Override
    public void onStart() {
        if (completer != null) {
            completer.setException(new CancellationException("Camera is closed"));
        }
    }
}
