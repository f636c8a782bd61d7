package app.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.LinkedHashMap;
import java.util.Map;

import futures.FutureUtils;

/**
 * The cameras known to the app by id. deinit gives a future that completes once every camera
 * released; the code that releases the last one completes deinitCompleter.
 */
public final class CameraRepository {
    public final Object lock = new Object();
    public final Map<String, CameraHandle> cameras = new LinkedHashMap<>();
    public CallbackToFutureAdapter.Completer<Void> deinitCompleter;
    public ListenableFuture<Void> deinitFuture;

    public ListenableFuture<Void> deinit() {
        synchronized (lock) {
            if (cameras.isEmpty()) {
                return deinitFuture == null ? FutureUtils.immediateFuture(null) : deinitFuture;
            }
            if (deinitFuture == null) {
                deinitFuture = CallbackToFutureAdapter.getFuture(completer -> {
                    synchronized (lock) {
                        deinitCompleter = completer;
                        return "CameraRepository-deinit";
                    }
                });
            }
            return deinitFuture;
        }
    }

    /** Drops a released camera; when it was the last one the deinit future completes. */
    public void onCameraReleased(String cameraId) {
        CallbackToFutureAdapter.Completer<Void> completer = null;
        synchronized (lock) {
            cameras.remove(cameraId);
            if (cameras.isEmpty() && deinitCompleter != null) {
                completer = deinitCompleter;
                deinitCompleter = null;
                deinitFuture = null;
            }
        }
        if (completer != null) {
            completer.set(null);
        }
    }
}
