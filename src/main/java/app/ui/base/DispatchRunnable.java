/*
 * Deferred work items handed to executors and handlers: one Runnable holds an action code plus a
 * target and an argument, and run() casts both to whatever types that code expects. The branches
 * span popup display, camera listener and use-case teardown, surface release, future completion,
 * window layout forwarding and worker start-up, with no state shared between instances. The fields
 * are final, so an instance performs the same branch on the same objects however many times it
 * runs. A code above 11 falls to default, which expects a ConstraintTrackingWorker and a
 * ListenableFuture.
 */
package app.ui.base;

import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.PopupWindow;

import androidx.camera.core.a1_2;
import androidx.camera.core.l0_2;
import androidx.camera.core.n0_2;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;
import work.ConstraintTrackingWorker;

import app.camera.core.EventListener;
import app.camera.core.ListenerRegistry;
import app.camera.core.RegistryEntry;
import app.camera.core.SessionSettings;
import app.camera.core.DeferrableSurface;
import app.camera.core.UseCaseAttachState;
import app.common.FlagStyleables;
import app.common.ViewUtils;
import app.data.StateNames;
import app.weather.NumberArraysKt;

import camera.CameraImpl;
import camera.CaptureControl;
import camera.MeteringSession;
import camera.UseCaseNotifier;

import com.google.common.util.concurrent.ListenableFuture;
import constraints.WorkerTags;
import kotlin.Unit;
import futures.AbstractFuture;
import futures.SettableFuture;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.util.Consumer;
import work.ForegroundTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class DispatchRunnable implements Runnable {
    /**
     * Branch selector; 0 to 11 have their own case.
     */
    public final int action;
    /**
     * Main object the branch acts on.
     */
    public final Object target;
    /**
     * Second object for the branch, null where the branch never reads it.
     */
    public final Object argument;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    public final void run() {
        switch (this.action) {
            case 0:
                PopupWindow popupWindow = (PopupWindow) this.target;
                View view = (View) this.argument;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                // view only supplies the window the popup is placed in, with zero x and y offsets.
                popupWindow.showAtLocation(view, 1, 0, 0);
                return;
            case 1:
                CaptureControl controlHandler = (CaptureControl) this.target;
                EventListener eventListener = (EventListener) this.argument;
                CaptureControl.CallbackSet callbackSet = controlHandler.callbackSet;
                // The listener is removed from both callbacks and callbackExecutors so neither
                // keeps an entry the other lacks.
                callbackSet.callbacks.remove(eventListener);
                callbackSet.callbackExecutors.remove(eventListener);
                return;
            case 2:
                ((EventListener) this.target).onError((FlagStyleables) this.argument);
                return;
            case 3:
                CameraImpl cameraImpl = (CameraImpl) this.target;
                Collection collection = (Collection) this.argument;
                cameraImpl.getClass();
                ArrayList arrayList = new ArrayList();
                for (a1_2 useCase : (Collection<a1_2>) collection) {
                    UseCaseAttachState useCaseAttachState = cameraImpl.useCaseAttachState;
                    // Attach state is keyed by f() concatenated with hashCode(), so the same key
                    // is rebuilt for both the lookup and the detach.
                    String concat = useCase.f() + useCase.hashCode();
                    // A key absent from attachedUseCases counts as not attached; only use cases
                    // present and marked attached are detached and collected.
                    if (!useCaseAttachState.attachedUseCases.containsKey(concat) ? false : ((UseCaseAttachState.UseCaseState) useCaseAttachState.attachedUseCases.get(concat)).attached) {
                        cameraImpl.useCaseAttachState.detachUseCase(useCase.f() + useCase.hashCode());
                        arrayList.add(useCase);
                    }
                }
                // If nothing was attached, run returns without notifying, reconfiguring or
                // closing.
                if (!arrayList.isEmpty()) {
                    cameraImpl.debugLog("Use cases [" + TextUtils.join(", ", arrayList) + "] now DETACHED for camera", null);
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        if (((a1_2) it.next()) instanceof l0_2) {
                            cameraImpl.cameraControl.getClass();
                            break;
                        }
                    }
                    // Detach notifications go to the main-thread executor rather than being
                    // delivered on the current thread.
                    ViewUtils.mainThreadExecutor().execute(new UseCaseNotifier(arrayList, 1));
                    cameraImpl.updateSessionConfig();
                    // With no active configs left the camera is wound down; otherwise the session
                    // is rebuilt for the remaining use cases.
                    if (cameraImpl.useCaseAttachState.getActiveUseCaseConfigs().isEmpty()) {
                        cameraImpl.cameraControl.setActive(false);
                        cameraImpl.updateCaptureState(false);
                        cameraImpl.releaseFuture = cameraImpl.releaseFutureFactory.create();
                        cameraImpl.debugLog("Closing camera.", null);
                        int i2 = cameraImpl.state;
                        // The branch goes on the index that toIndex derives from state, while the
                        // ignored-state log prints the name of the raw state. Index 1 requires a
                        // null cameraDevice and sets state 1; index 2 or 5 cancels any scheduled
                        // reopen and sets state 5; index 3 sets state 5 and calls
                        // closeCamera(false); any other index is only logged.
                        int decrementNonNull = NumberArraysKt.toIndex(i2);
                        if (decrementNonNull != 1) {
                            if (decrementNonNull != 2) {
                                if (decrementNonNull == 3) {
                                    cameraImpl.setState(5);
                                    cameraImpl.closeCamera(false);
                                    return;
                                } else if (decrementNonNull != 5) {
                                    cameraImpl.debugLog("close() ignored due to being in state: ".concat(StateNames.stateNameOrNull(i2)), null);
                                    return;
                                }
                            }
                            boolean reopenCancelled = cameraImpl.stateCallback.cancelScheduledReopen();
                            cameraImpl.setState(5);
                            // finishClose runs here only when a pending reopen was actually
                            // cancelled; otherwise the state is 5 and this call does nothing more.
                            if (reopenCancelled) {
                                ViewUtils.checkState(cameraImpl.isSessionReleased(), null);
                                cameraImpl.finishClose();
                                return;
                            }
                            return;
                        }
                        ViewUtils.checkState(cameraImpl.cameraDevice == null, null);
                        cameraImpl.setState(1);
                        return;
                    }
                    cameraImpl.reconfigureSession();
                    cameraImpl.updateCaptureState(false);
                    // A new capture session is opened only when state equals 4.
                    if (cameraImpl.state == 4) {
                        cameraImpl.openCaptureSession();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                SessionSettings.ErrorListener errorListener = (SessionSettings.ErrorListener) this.target;
                errorListener.onError();
                return;
            case 5:
                Surface surface = (Surface) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                // The release is logged only when MeteringSession.DEBUG is set; the release itself
                // always happens.
                if (MeteringSession.DEBUG) {
                    Log.d("MeteringRepeating", "Release metering surface and surface texture");
                }
                surface.release();
                surfaceTexture.release();
                return;
            case 6:
                n0_2 proxy = (n0_2) this.target;
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.argument;
                proxy.getClass();
                // The completer is completed with null; only the fact of completion is passed on.
                completer.set(null);
                return;
            case 7:
                ((Consumer) this.target).accept(new androidx.camera.core.f_2(3, (Surface) this.argument));
                return;
            case 8:
                ListenerRegistry listenerRegistry = (ListenerRegistry) this.target;
                RegistryEntry registryEntry = (RegistryEntry) this.argument;
                // Removal and the emptiness check run in one block under lock, so nothing else
                // synchronized on lock can change entries between them.
                synchronized (listenerRegistry.lock) {
                    listenerRegistry.entries.remove(registryEntry);
                    if (listenerRegistry.entries.isEmpty()) {
                        // getClass() dereferences completer, so reaching empty with a null
                        // completer throws NullPointerException before set is called.
                        listenerRegistry.completer.getClass();
                        listenerRegistry.completer.set(null);
                        // Both completer and future are cleared after completion, leaving no
                        // pending future once entries is empty.
                        listenerRegistry.completer = null;
                        listenerRegistry.future = null;
                    }
                }
                return;
            case 9:
                DeferrableSurface surfaceHandle = (DeferrableSurface) this.target;
                String str = (String) this.argument;
                surfaceHandle.getClass();
                try {
                    // get() blocks the running thread until terminationFuture finishes.
                    surfaceHandle.terminationFuture.get();
                    // On normal termination the static useCount is decremented and logged next to
                    // the unchanged totalCount, so a useCount of 3 is logged as 2.
                    surfaceHandle.logSurfaceCounts("Surface terminated", DeferrableSurface.useCount.decrementAndGet(), DeferrableSurface.totalCount.get());
                    return;
                } catch (Exception e) {
                    // str is stack trace text passed in with the runnable and is used only in this
                    // message; the cause is rethrown wrapped in IllegalArgumentException.
                    Log.e("DeferrableSurface", "Unexpected surface termination for " + surfaceHandle + "\nStack Trace:\n" + str);
                    throw new IllegalArgumentException("DeferrableSurface terminated with unexpected exception.", e);
                }
            case 10:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper callbackWrapper = (SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.target;
                WindowLayoutInfo newLayoutInfo = (WindowLayoutInfo) this.argument;
                Intrinsics.checkNotNullParameter(callbackWrapper, "this$0");
                Intrinsics.checkNotNullParameter(newLayoutInfo, "$newLayoutInfo");
                callbackWrapper.getCallback().accept(newLayoutInfo);
                return;
            case 11:
                ForegroundTask foregroundTask = (ForegroundTask) this.target;
                SettableFuture settableFuture = (SettableFuture) this.argument;
                // A cancellation stored in foregroundTask.future cancels settableFuture with
                // interruption allowed; otherwise the worker starts and settableFuture follows the
                // future that startWork returns, so startWork is never called after a
                // cancellation.
                if (!(foregroundTask.future.value instanceof AbstractFuture.Cancellation)) {
                    settableFuture.setFuture(foregroundTask.worker.startWork());
                    return;
                } else {
                    settableFuture.cancel(true);
                    return;
                }
            default:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                final ListenableFuture innerFuture = (ListenableFuture) this.argument;
                Intrinsics.checkNotNullParameter(constraintTrackingWorker, "this$0");
                Intrinsics.checkNotNullParameter(innerFuture, "$innerFuture");
                // Checking v and completing w under u keeps the choice atomic. With v set, w gets
                // a fresh Result.retry() and innerFuture is ignored; otherwise w follows innerFuture.
                synchronized (constraintTrackingWorker.u) {
                    if (constraintTrackingWorker.v) {
                        SettableFuture<androidx.work.ListenableWorker.Result> settableFuture2 = constraintTrackingWorker.w;
                        Intrinsics.checkNotNullExpressionValue(settableFuture2, "future");
                        String str2 = WorkerTags.TAG;
                        settableFuture2.set(androidx.work.ListenableWorker.Result.retry());
                    } else {
                        constraintTrackingWorker.w.setFuture(innerFuture);
                    }
                }
                return;
        }
    }
}
