/*
 * Drives one Camera2 device through numbered states. tryOpenCamera asks CameraManager for the
 * device, and StateCallback moves the state as the device opens, closes, disconnects or fails,
 * reopening a lost device after a delay. The capture session lives on sessionOpener under its
 * lock: openCaptureSession starts it once the device is open and surfaces exist, and
 * updateCaptureState closes it. Release completes releaseCompleter only after both device and
 * session are gone. Capture requests from CaptureControl are built per config and sent once on the
 * current session.
 */
package camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.camera.core.CameraHandle;
import app.camera.core.CaptureConfig;
import app.camera.core.EventConfig;
import app.camera.core.EventListener;
import app.camera.core.Option;
import app.camera.core.UseCaseAttachState;
import util.executor.TaskHandler;

/**
 * One Camera2 camera and its state machine. state: 1 initialized, 2 pending open, 3 opening,
 * 4 opened, 5 closing, 6 reopening, 7 releasing, 8 released. All work runs on {@link #executor};
 * the attach, detach and release steps are the dispatcher tasks named below.
 */
public final class CameraImpl implements CameraHandle, CaptureControl.UpdateCallback {
    /**
     * Level 3 is Log.DEBUG. The flag is read once when the class loads, so a later change of the
     * log level does not affect debugLog.
     */
    public static final boolean DEBUG = Log.isLoggable("Camera2CameraImpl", 3);
    /**
     * Wait between losing a device that is in use and the reopen attempt that scheduleReopen sets
     * up.
     */
    private static final long REOPEN_DELAY_MS = 700;

    public final String cameraId;
    public final CameraManager cameraManager;
    public final Executor executor;
    public final Handler handler;
    public final TaskHandler scheduler;
    public final UseCaseAttachState useCaseAttachState;
    public final CaptureControl cameraControl;
    public final StateCallback stateCallback = new StateCallback(this);
    public final ReleaseFutureFactory releaseFutureFactory = new ReleaseFutureFactory(this);
    /** Numbers the release requests, for their labels. */
    public final AtomicInteger requestCounter = new AtomicInteger(0);
    /** Output surfaces of the capture session. */
    public final List<Surface> sessionSurfaces = new ArrayList<>();
    public final WeatherMapFragment sessionOpener;

    /**
     * Volatile because device callbacks arrive on the handler's thread while other steps run on
     * executor, so each side sees the other's writes.
     */
    public volatile int state = 1;
    public CameraDevice cameraDevice;
    public int pendingCloses = 0;
    public ListenableFuture<Void> releaseFuture;
    public CallbackToFutureAdapter.Completer<Void> releaseCompleter;
    /**
     * A non-null future that is not yet done counts as a session still closing; null means no
     * close is in progress.
     */
    public ListenableFuture<Void> closingSession;
    public Object sessionConfig;

    public CameraImpl(CameraManager cameraManager, String cameraId, Executor executor, Handler handler) {
        this.cameraManager = cameraManager;
        this.cameraId = cameraId;
        this.executor = executor;
        this.handler = handler;
        this.scheduler = new TaskHandler(handler);
        this.useCaseAttachState = new UseCaseAttachState(cameraId);
        this.cameraControl = new CaptureControl(executor, this);
        this.sessionOpener = new WeatherMapFragment(handler);
    }

    /** Makes the futures that complete when the camera is released. */
    public static final class ReleaseFutureFactory {
        public final CameraImpl camera;

        ReleaseFutureFactory(CameraImpl camera) {
            this.camera = camera;
        }

        public ListenableFuture<Void> create() {
            // getFuture runs this resolver at once and stores the completer. A second create
            // replaces it, so finishRelease completes only the newest future; the returned text is
            // the future's label.
            return CallbackToFutureAdapter.getFuture(completer -> {
                camera.releaseCompleter = completer;
                return "Release[camera=" + camera + "]";
            });
        }
    }

    /** Follows the camera device; schedules a reopen when the device is lost while in use. */
    public static final class StateCallback extends CameraDevice.StateCallback {
        public final CameraImpl this$0;
        /**
         * Set together in scheduleReopen and cleared together in cancelScheduledReopen. onClosed
         * reads a null task as "no reopen pending".
         */
        public ReopenTask scheduledReopen;
        public ScheduledFuture<?> scheduledReopenFuture;

        StateCallback(CameraImpl camera) {
            this.this$0 = camera;
        }

        /** A pending reopen of the camera (app.ui.base.TaskDispatcher kind 7). */
        public static final class ReopenTask {
            public final StateCallback this$1;
            public volatile boolean cancelled = false;

            ReopenTask(StateCallback callback) {
                this.this$1 = callback;
            }
        }

        /** True when a reopen was pending and is now cancelled. */
        public boolean cancelScheduledReopen() {
            if (scheduledReopen == null) {
                return false;
            }
            this$0.debugLog("Cancelling scheduled re-open: " + scheduledReopen, null);
            // The flag goes on the task object itself because cancel(false) below cannot stop a
            // timer that has already fired and handed the task on.
            scheduledReopen.cancelled = true;
            scheduledReopen = null;
            scheduledReopenFuture.cancel(false);
            scheduledReopenFuture = null;
            return true;
        }

        private void scheduleReopen() {
            // State 6 comes first. When the closed device's onClosed arrives while this task is
            // pending, it does nothing and leaves the reopen to the timer.
            this$0.setState(6);
            scheduledReopen = new ReopenTask(this);
            Runnable task = new app.ui.base.TaskDispatcher(7, scheduledReopen);
            // The timer runs on the handler through scheduler, and after 700 ms it only queues the
            // task, so the reopen itself runs on executor.
            scheduledReopenFuture = this$0.scheduler.schedule(() -> this$0.executor.execute(task), REOPEN_DELAY_MS, TimeUnit.MILLISECONDS);
        }

        @Override
        public void onOpened(CameraDevice device) {
            // The device is stored even when it is refused below. It stays set until onClosed
            // clears it, which keeps canFinishRelease false until then.
            this$0.cameraDevice = device;
            // Only an open still in progress (state 3) is accepted. In any other state the new
            // device is closed straight away.
            if (this$0.state == 3) {
                this$0.setState(4);
                this$0.openCaptureSession();
            } else {
                // Closed or released while opening.
                device.close();
            }
        }

        @Override
        public void onClosed(CameraDevice device) {
            this$0.cameraDevice = null;
            // A release waits until both the device and the session are gone. If the session is
            // still open here, nothing happens in this callback.
            if (this$0.state == 7 && this$0.canFinishRelease()) {
                this$0.finishRelease();
            } else if (this$0.state == 5) {
                this$0.finishClose();
            } else if (this$0.state == 6 && scheduledReopen == null) {
                this$0.tryOpenCamera();
            }
        }

        @Override
        public void onDisconnected(CameraDevice device) {
            this$0.debugLog("CameraDevice.onDisconnected(): " + device.getId(), null);
            lost(device);
        }

        @Override
        public void onError(CameraDevice device, int error) {
            this$0.debugLog("CameraDevice.onError(): " + device.getId() + " with error " + error, null);
            lost(device);
        }

        /** The device is gone: a camera in use is reopened after a delay. */
        private void lost(CameraDevice device) {
            // Closing the lost device leads to onClosed, which finishes a close in state 5 or a
            // release in state 7.
            device.close();
            this$0.cameraDevice = null;
            int current = this$0.state;
            // Only a camera that is opening, open or already reopening is reopened. States 1, 2,
            // 5, 7 and 8 just drop the device.
            if (current == 3 || current == 4 || current == 6) {
                scheduleReopen();
            }
        }
    }

    public void setState(int newState) {
        debugLog("Transitioning camera internal state: " + state + " --> " + newState, null);
        state = newState;
    }

    public void debugLog(String message, Throwable throwable) {
        if (DEBUG) {
            Log.d("Camera2CameraImpl", "{" + this + "} " + message, throwable);
        }
    }

    @Override
    public Info getInfo() {
        // Builds a fresh Info from the camera id on every call.
        return new Info(cameraId);
    }

    /** Attaches use cases (ui.popup.DispatchRunnable kind 5). */
    public void attachUseCases(Collection useCases) {
        // The work is queued on executor, so this returns before the use cases are attached.
        executor.execute(new ui.popup.DispatchRunnable(5, this, useCases));
    }

    /** Detaches use cases (app.ui.base.DispatchRunnable kind 3). */
    public void detachUseCases(Collection useCases) {
        executor.execute(new app.ui.base.DispatchRunnable(3, this, useCases));
    }

    /** Releases the camera (app.core.BackgroundTask kind 7); the future completes once it is released. */
    public ListenableFuture<Void> release() {
        // The resolver queues the release task with this future's completer. getAndIncrement
        // numbers the labels 0, 1, 2 and so on, one per call.
        return CallbackToFutureAdapter.getFuture(completer -> {
            executor.execute(new app.core.BackgroundTask(7, this, completer));
            return "Release[request=" + requestCounter.getAndIncrement() + "]";
        });
    }

    public void openCamera() {
        tryOpenCamera();
    }

    /** Opens the device; a refused open waits for the camera to become available (state 2). */
    public void tryOpenCamera() {
        // State 3 is set before the request so that onOpened accepts the device when it arrives on
        // the handler.
        setState(3);
        try {
            cameraManager.openCamera(cameraId, stateCallback, handler);
        } catch (CameraAccessException | SecurityException e) {
            debugLog("Unable to open camera due to " + e.getMessage(), null);
            setState(2);
        }
    }

    /** The camera became available again: an open that was waiting goes ahead. */
    public void handleStateChange() {
        if (state == 2) {
            tryOpenCamera();
        }
    }

    /** Rebuilds the session config from the attached use cases. */
    public void updateSessionConfig() {
        // Replaces the previous config object with one built from the use cases currently
        // attached.
        sessionConfig = useCaseAttachState.createSessionConfig();
    }

    /** Applies the current session config to the repeating request. */
    public void reconfigureSession() {
        updateSessionConfig();
    }

    /** Closes the current capture session; a new one is opened by openCaptureSession. */
    public void updateCaptureState(boolean abortInFlightCaptures) {
        WeatherMapFragment opener = sessionOpener;
        // The same lock guards reads of the session in isSessionReleased and onCaptureRequests, so
        // none of them sees a session that is half closed.
        synchronized (opener.lock) {
            if (opener.session != null) {
                if (abortInFlightCaptures) {
                    try {
                        // A failed abort is only logged; the session is still closed below.
                        opener.session.abortCaptures();
                    } catch (CameraAccessException | IllegalStateException e) {
                        debugLog("Unable to abort captures", e);
                    }
                }
                opener.session.close();
                // Clearing the field makes later capture requests drop instead of using a closed
                // session, and lets isSessionReleased turn true.
                opener.session = null;
            }
        }
    }

    public boolean isClosingSession() {
        return closingSession != null && !closingSession.isDone();
    }

    public boolean isSessionReleased() {
        synchronized (sessionOpener.lock) {
            return sessionOpener.session == null && !isClosingSession();
        }
    }

    public void openCaptureSession() {
        // A session needs an open device (state 4), a device object and at least one surface;
        // otherwise the call does nothing.
        if (state != 4 || cameraDevice == null || sessionSurfaces.isEmpty()) {
            return;
        }
        // Passes a copy, so later changes to sessionSurfaces do not reach the session being
        // opened.
        sessionOpener.open(cameraDevice, null, new ArrayList<>(sessionSurfaces));
    }

    public void closeCamera(boolean abortInFlightCaptures) {
        // The session is closed before the device. Closing the device then leads to onClosed,
        // which drives the closing or release state onward.
        updateCaptureState(abortInFlightCaptures);
        if (cameraDevice != null) {
            cameraDevice.close();
        }
    }

    public void finishClose() {
        cameraDevice = null;
        // Only a closing camera returns to state 1; other states are left as they are.
        if (state == 5) {
            setState(1);
        }
    }

    public boolean canFinishRelease() {
        return cameraDevice == null && isSessionReleased();
    }

    public void finishRelease() {
        setState(8);
        CallbackToFutureAdapter.Completer<Void> completer = releaseCompleter;
        // The field is cleared before completing, so a second finishRelease finds null and
        // completes nothing. It is also null when no release future was made.
        releaseCompleter = null;
        if (completer != null) {
            completer.set(null);
        }
    }

    /**
     * Sends each request once on the open session, to the session's surfaces, with its options
     * applied as CaptureRequest keys; its callbacks hear of the outcome. Without an open session
     * the requests are dropped and logged.
     */
    @Override
    public void onCaptureRequests(List<CaptureConfig> captureConfigs) {
        CameraCaptureSession session;
        synchronized (sessionOpener.lock) {
            // The session is read under the lock but used outside it; a close right after this
            // read makes capture throw, which the catch below handles.
            session = sessionOpener.session;
        }
        if (session == null || cameraDevice == null) {
            debugLog("Capture requests dropped, no open session: " + captureConfigs.size(), null);
            return;
        }
        for (final CaptureConfig config : captureConfigs) {
            try {
                // A template type of -1 means "unset" and falls back to template 1, which is
                // CameraDevice.TEMPLATE_PREVIEW.
                CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(config.templateType == -1 ? 1 : config.templateType);
                // Every request targets all of the session's surfaces, whatever the config holds.
                for (Surface surface : sessionSurfaces) {
                    builder.addTarget(surface);
                }
                for (Option option : config.implementationOptions.listOptions()) {
                    // Only options keyed by a CaptureRequest.Key reach the builder; any other
                    // option is skipped.
                    if (option.token instanceof CaptureRequest.Key) {
                        builder.set((CaptureRequest.Key<Object>) option.token, config.implementationOptions.retrieveOption(option));
                    }
                }
                // The callbacks run on handler. The outcome goes to every listener of this config:
                // completion to onConfigure, failure to onError(null), an aborted sequence to
                // onStart.
                session.capture(builder.build(), new CameraCaptureSession.CaptureCallback() {
                    @Override
                    public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest request, final TotalCaptureResult result) {
                        // Wraps the result so that listeners get an event whose text is the
                        // result's text.
                        EventConfig completed = new EventConfig() {
                            @Override
                            public String toString() {
                                return String.valueOf(result);
                            }
                        };
                        for (EventListener callback : config.cameraCaptureCallbacks) {
                            callback.onConfigure(completed);
                        }
                    }

                    @Override
                    public void onCaptureFailed(CameraCaptureSession s, CaptureRequest request, CaptureFailure failure) {
                        for (EventListener callback : config.cameraCaptureCallbacks) {
                            callback.onError(null);
                        }
                    }

                    @Override
                    public void onCaptureSequenceAborted(CameraCaptureSession s, int sequenceId) {
                        for (EventListener callback : config.cameraCaptureCallbacks) {
                            callback.onStart();
                        }
                    }
                }, handler);
            } catch (CameraAccessException | IllegalStateException | IllegalArgumentException e) {
                // A failed submit tells this config's listeners through onError(null), and the
                // loop goes on with the next config.
                debugLog("Unable to submit capture request", e);
                for (EventListener callback : config.cameraCaptureCallbacks) {
                    callback.onError(null);
                }
            }
        }
    }

    @Override
    public void onSessionConfigChanged() {
        // Rebuilding is queued on executor rather than done on the caller's thread.
        executor.execute(this::reconfigureSession);
    }
}
