package camera;

import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.camera.core.CaptureConfig;
import app.camera.core.EventConfig;
import app.camera.core.EventListener;
import app.common.FlagStyleables;

/**
 * Control of one camera: sends capture requests, keeps the settings of the repeating request
 * (crop region, metering), and spreads capture results and callbacks to their listeners. All
 * changes run on {@link #executor}.
 */
public final class CaptureControl {
    /** Where requests and session updates go (the camera). */
    public interface UpdateCallback {
        void onCaptureRequests(List<CaptureConfig> captureConfigs);

        void onSessionConfigChanged();
    }

    public final Executor executor;
    public final UpdateCallback updateCallback;
    public final MeteringControl meteringControl = new MeteringControl(this);
    public final CaptureResultDispatcher resultDispatcher;
    public final CallbackSet callbackSet = new CallbackSet();
    public volatile Rect cropRegion;
    public volatile boolean active = false;

    public CaptureControl(Executor executor, UpdateCallback updateCallback) {
        this.executor = executor;
        this.updateCallback = updateCallback;
        this.resultDispatcher = new CaptureResultDispatcher(executor);
    }

    /** Hears each capture result; returns true to be removed afterwards. */
    public interface CaptureResultListener {
        boolean onCaptureResult(TotalCaptureResult result);
    }

    /** Hands each completed capture result to the listeners (app.core.BackgroundTask kind 5). */
    public static final class CaptureResultDispatcher extends CameraCaptureSession.CaptureCallback {
        public static final int DEFAULT_ID = 0;
        public final HashSet<CaptureResultListener> listeners = new HashSet<>();
        public final Executor executor;

        public CaptureResultDispatcher(Executor executor) {
            this.executor = executor;
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            executor.execute(new app.core.BackgroundTask(5, this, result));
        }
    }

    /** The capture callbacks added by users, each called on its own executor. */
    public static final class CallbackSet extends EventListener {
        public final HashSet<EventListener> callbacks = new HashSet<>();
        public final Map<EventListener, Executor> callbackExecutors = new HashMap<>();

        @Override
        public void onConfigure(EventConfig result) {
            for (EventListener callback : callbacks) {
                callbackExecutors.get(callback).execute(new ui.popup.DispatchRunnable(4, callback, result));
            }
        }

        @Override
        public void onError(FlagStyleables failure) {
            for (EventListener callback : callbacks) {
                callbackExecutors.get(callback).execute(new app.ui.base.DispatchRunnable(2, callback, failure));
            }
        }

        @Override
        public void onStart() {
            for (EventListener callback : callbacks) {
                callbackExecutors.get(callback).execute(callback::onStart);
            }
        }
    }

    /** Sends one-off capture requests to the camera. */
    public void submitCaptureRequests(List<CaptureConfig> captureConfigs) {
        updateCallback.onCaptureRequests(captureConfigs);
    }

    /** Rebuilds the repeating request from the current settings. */
    public void updateRequest() {
        updateCallback.onSessionConfigChanged();
    }

    /** The camera became active or inactive; metering works only while it is active. */
    public void setActive(boolean isActive) {
        active = isActive;
        meteringControl.active = isActive;
        if (!isActive) {
            meteringControl.cancelFocusAndMetering();
        }
    }

    public void setCropRegion(Rect crop) {
        executor.execute(new app.core.BackgroundTask(4, this, crop));
    }

    public void removeSessionCameraCaptureCallback(EventListener callback) {
        executor.execute(new app.ui.base.DispatchRunnable(1, this, callback));
    }
}
