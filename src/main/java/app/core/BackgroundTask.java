/*
 * A Runnable that holds an int selector and two untyped objects, and on run casts both objects to
 * the types that selector expects and performs one deferred action. The actions cover
 * notifications, a map popup, camera preview setup, precapture, crop region updates,
 * capture-result fan-out, surface and camera release, executor shutdown, font delivery, fragment
 * strict-mode penalties, table invalidation, constraint listeners, job completion and messaging.
 * Selectors 0 to 19 each have a branch, and any other value, negative included, takes the
 * messaging branch. Every Throwable from a branch, checked ones included, leaves run unchanged
 * through sneakyThrow.
 */
package app.core;

import app.dispatch.CallbackDispatcher;

import ae.gov.ixmero.services.FSMNotificationService;
import ae.gov.ixmero.ui.qiblaFinder.QiblaFinderActivity;
import ae.ncm.android.worldweather.R;

import android.app.job.JobParameters;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import androidx.camera.core.i_2;
import androidx.camera.core.k;
import androidx.camera.core.l0_2;
import androidx.camera.core.l_2;
import androidx.camera.core.q;
import androidx.camera.core.t_2;
import androidx.camera.core.z0_2;
import androidx.camera.view.PreviewView;
import androidx.camera.view.e_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import app.weather.map.MapsFragment;

import camera.CameraImpl;
import camera.CaptureControl;
import camera.MeteringControl;
import camera.PrecaptureCallback;

import app.common.ViewUtils;
import app.data.StateNames;
import app.weather.NumberArraysKt;
import app.camera.core.Option;
import app.camera.core.ImageInputConfig;
import app.camera.core.ImageOutputConfig;
import app.camera.core.LensFacingFilter;
import app.camera.core.MutableOptions;
import app.camera.core.CaptureConfig;
import app.camera.core.OptionsBundle;
import app.camera.core.PreviewConfig;
import app.camera.core.DeferrableSurface;

import util.executor.TaskHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import invalidation.MultiInstanceClient;
import invalidation.TableTracker;

import futures.FutureUtils;

import utils.DateFormatterUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.camera.lifecycle.ProcessCameraProvider;

import capture.CaptureRequestOptions;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import androidx.core.content.res.ResourcesCompat;

import tracking.StateTracker;

import androidx.work.impl.constraints.ConstraintListener;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs one of several deferred actions; {@code kind} selects the action.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Picks the branch in run; the constructor does not check that it matches the object types.
     */
    public final int kind;
    /**
     * First object, cast in run to the type the selected branch needs; a mismatch fails there with
     * ClassCastException.
     */
    public final Object target;
    /**
     * Second object, cast the same way; some branches, such as the one that releases a camera,
     * accept null for it.
     */
    public final Object argument;

    /**
     * Stores the three values as given; nothing is checked until run.
     */
    public BackgroundTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        // The try lets checked exceptions such as those from Future.get leave run although run
        // declares none.
        try {
            switch (this.kind) {
                case 0: {
                    RemoteMessage remoteMessage = (RemoteMessage) this.target;
                    FSMNotificationService fSMNotificationService = (FSMNotificationService) this.argument;
                    // The service receives itself as the second argument as well as being the
                    // receiver.
                    fSMNotificationService.showNotification(remoteMessage, fSMNotificationService);
                    return;
                }
                case 1: {
                    PopupWindow popupWindow = (PopupWindow) this.target;
                    MapsFragment mapsFragment = (MapsFragment) this.argument;
                    Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                    Intrinsics.checkNotNullParameter(mapsFragment, "this$0");
                    ImageButton btnInfo = mapsFragment.btnInfo;
                    // An unset btnInfo makes the branch fail instead of anchoring the popup to
                    // nothing.
                    if (btnInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnInfo");
                        throw null;
                    }
                    popupWindow.showAtLocation(btnInfo, 8388611, 0, 0);
                    return;
                }
                case 2: {
                    Future cameraProviderFuture = (ListenableFuture) target;
                    QiblaFinderActivity activity = (QiblaFinderActivity) argument;
                    Intrinsics.checkNotNullParameter(cameraProviderFuture, "$cameraProviderFuture");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // get blocks until the camera provider future completes; its
                    // ExecutionException or InterruptedException reaches the caller through
                    // sneakyThrow.
                    Object object = cameraProviderFuture.get();
                    Intrinsics.checkNotNullExpressionValue(object, "cameraProviderFuture.get()");
                    ProcessCameraProvider cameraProvider = (ProcessCameraProvider) object;
                    t_2.g();
                    l0_2.c_2 builder = new l0_2.c_2();
                    Option resolutionOption = ImageOutputConfig.targetResolutionOption;
                    MutableOptions options = builder.a;
                    options.getClass();
                    Object targetResolution = null;
                    // An option that is absent surfaces as IllegalArgumentException, which is read
                    // here as null.
                    try {
                        targetResolution = options.retrieveOption(resolutionOption);
                    } catch (IllegalArgumentException ignored) {
                    }
                    // Target resolution and target aspect ratio are exclusive: when both are
                    // present the whole branch fails before any preview is built.
                    if (targetResolution != null) {
                        Option aspectRatioOption = ImageOutputConfig.targetAspectRatioOption;
                        Object targetAspectRatio = null;
                        try {
                            targetAspectRatio = options.retrieveOption(aspectRatioOption);
                        } catch (IllegalArgumentException ignored) {
                        }
                        if (targetAspectRatio != null) {
                            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
                        }
                    }
                    Option processorOption = PreviewConfig.captureProcessorOption;
                    Object processor = null;
                    try {
                        processor = options.retrieveOption(processorOption);
                    } catch (IllegalArgumentException ignored) {
                    }
                    // The input format stored on the options depends only on whether a capture
                    // processor option is present: 35 with one, 34 without.
                    if (processor != null) {
                        options.insertOption(ImageInputConfig.inputFormatOption, 35);
                    } else {
                        options.insertOption(ImageInputConfig.inputFormatOption, 34);
                    }
                    // The config is frozen from the builder's options only after the format is
                    // inserted, so the preview sees it.
                    activity.cameraConfig = new l0_2(new PreviewConfig(OptionsBundle.from(builder.a)));
                    LinkedHashSet<k> cameraFilters = new LinkedHashSet<>();
                    // The selector matches cameras by a single lens-facing filter with value 1.
                    cameraFilters.add(new LensFacingFilter(1));

                    l_2 cameraSelector = new l_2(cameraFilters);
                    l0_2 preview = activity.cameraConfig;
                    Intrinsics.checkNotNull(preview);
                    PreviewView previewView = (PreviewView) activity.findCachedViewById(R.id.cameraPreview);
                    previewView.getClass();
                    DateFormatterUtils.checkMainThread();
                    // The preview view is emptied before a new surface provider is built for it.
                    previewView.removeAllViews();
                    e_2 surfaceProvider = new e_2(previewView);
                    TaskHandler taskExecutor = l0_2.p;
                    DateFormatterUtils.checkMainThread();
                    preview.j = surfaceProvider;
                    preview.k = taskExecutor;
                    preview.d_3 = 1;
                    preview.i();
                    // A completer left pending is completed once with the new provider and
                    // executor pair and then dropped, so later passes take the other branch.
                    androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = preview.l;
                    if (completer != null) {
                        completer.set(new Pair<>(preview.j, preview.k));
                        preview.l = null;
                    } else if (preview.m != null) {
                        preview.b_4 = preview.p(preview.d(), (PreviewConfig) preview.e, preview.m).a();
                    }
                    // Any surface held from an earlier setup is closed before the camera is bound
                    // again.
                    DeferrableSurface surface = preview.n;
                    if (surface != null) {
                        surface.close();
                    }
                    preview.h();
                    t_2.a(activity, cameraSelector, activity.cameraConfig);
                    return;
                }
                case 3: {
                    CaptureControl control = (CaptureControl) this.target;
                    androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.argument;
                    MeteringControl meteringControl = control.meteringControl;
                    // When metering is inactive the completer fails with "Camera is not active.";
                    // with a null completer the request is skipped silently.
                    if (!meteringControl.active) {
                        if (completer != null) {
                            completer.setException(new i_2("Camera is not active.", 0));
                        }
                    } else {
                        CaptureConfig.Builder builder = new CaptureConfig.Builder();
                        builder.templateType = 1;
                        // The trigger rides on the repeating surface, so no extra output surface
                        // is needed.
                        builder.useRepeatingSurface = true;
                        MutableOptions options = MutableOptions.create();
                        CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                        Integer trigger = 1;
                        options.insertOption(CaptureRequestOptions.createOption(key), trigger);
                        builder.addOptions(new CaptureRequestOptions(OptionsBundle.from(options)));
                        // The callback holds the completer, so the request's result, not this
                        // branch, settles the caller's future.
                        builder.addCallback(new PrecaptureCallback(completer));
                        meteringControl.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()));
                    }
                    return;
                }
                case 4: {
                    final CaptureControl control = (CaptureControl) target;
                    // The region is stored before updateRequest, which therefore rebuilds the
                    // request with it.
                    control.cropRegion = (Rect) argument;
                    control.updateRequest();
                    return;
                }
                case 5: {
                    final CaptureControl.CaptureResultDispatcher dispatcher = (CaptureControl.CaptureResultDispatcher) this.target;
                    final TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.argument;
                    dispatcher.getClass();
                    final HashSet completed = new HashSet();
                    final HashSet listeners = dispatcher.listeners;
                    // Listeners are asked in HashSet order, so no order among them is promised.
                    for (final CaptureControl.CaptureResultListener listener : (HashSet<CaptureControl.CaptureResultListener>) listeners) {
                        if (listener.onCaptureResult(totalCaptureResult)) {
                            completed.add(listener);
                        }
                    }
                    // Finished listeners are removed after the loop because removing from the set
                    // while iterating it would throw ConcurrentModificationException; for example,
                    // three listeners of which two return true leave one for the next result.
                    if (!completed.isEmpty()) {
                        listeners.removeAll(completed);
                        return;
                    }
                    return;
                }
                case 6: {
                    Surface surface = (Surface) target;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                    // The Surface is released before the SurfaceTexture behind it.
                    surface.release();
                    surfaceTexture.release();
                    return;
                }
                case 7: {
                    final CameraImpl cameraImpl = (CameraImpl) target;
                    androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.argument;
                    // The release future is created only once, so repeated release calls share it;
                    // in state 8 it is already complete with null, otherwise CallbackDispatcher
                    // completes it later.
                    if (cameraImpl.releaseFuture == null) {
                        if (cameraImpl.state != 8) {
                            cameraImpl.releaseFuture = androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(new CallbackDispatcher(3, cameraImpl));
                        } else {
                            cameraImpl.releaseFuture = FutureUtils.immediateFuture(null);
                        }
                    }
                    ListenableFuture<Void> releaseFuture = cameraImpl.releaseFuture;
                    // The camera state is mapped to a switch index; indexes without a case are
                    // only logged.
                    int stateIndex = NumberArraysKt.toIndex(cameraImpl.state);

                    switch (stateIndex) {
                        case 0: {
                            // In these two states no device may be open, and the release must be
                            // able to finish straight away, or checkState fails.
                            boolean noDevice = cameraImpl.cameraDevice == null;
                            ViewUtils.checkState(noDevice, (Object) null);
                            cameraImpl.setState(7);
                            boolean releaseReady = cameraImpl.canFinishRelease();
                            ViewUtils.checkState(releaseReady, (Object) null);
                            cameraImpl.finishRelease();
                            break;
                        }
                        case 1: {
                            boolean noDevice = cameraImpl.cameraDevice == null;
                            ViewUtils.checkState(noDevice, (Object) null);
                            cameraImpl.setState(7);
                            boolean releaseReady = cameraImpl.canFinishRelease();
                            ViewUtils.checkState(releaseReady, (Object) null);
                            cameraImpl.finishRelease();
                            break;
                        }
                        case 2:
                        case 4:
                        case 5:
                        case 6: {
                            // The state moves to 7 either way, but the release finishes here only
                            // if a scheduled reopen was cancelled.
                            boolean cancelled = cameraImpl.stateCallback.cancelScheduledReopen();
                            cameraImpl.setState(7);
                            if (cancelled) {
                                boolean releaseReady = cameraImpl.canFinishRelease();
                                ViewUtils.checkState(releaseReady, (Object) null);
                                cameraImpl.finishRelease();
                                break;
                            }
                            break;
                        }
                        case 3:
                            cameraImpl.setState(7);

                            // This state has an open device, so it is closed instead of being
                            // finished directly.
                            cameraImpl.closeCamera(true);
                            break;
                        default:
                            cameraImpl.debugLog("release() ignored due to being in state: ".concat(StateNames.stateNameOrNull(cameraImpl.state)), (Throwable) null);
                            break;
                    }
                    // Whatever the state, the caller's completer follows the shared release
                    // future, run on the calling thread.
                    FutureUtils.propagate(true, releaseFuture, completer, ViewUtils.directExecutor());
                    return;
                }
                case 8: {
                    androidx.camera.core.c_2 reader = (androidx.camera.core.c_2) target;
                    androidx.camera.core.i0_2.a_2 listener = (androidx.camera.core.i0_2.a_2) this.argument;
                    // getClass makes a null reader fail here before the listener is called.
                    reader.getClass();
                    listener.a(reader);
                    return;
                }
                case 9: {
                    final t_2 owner = (t_2) target;
                    final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.argument;
                    // When owner.g is null nothing happens and the completer is never completed.
                    if (owner.g != null) {
                        final Executor executor = owner.e;
                        if (executor instanceof androidx.camera.core.j_2) {
                            androidx.camera.core.j_2 cameraExecutor = (androidx.camera.core.j_2) executor;
                            Object lock = cameraExecutor.p;
                            // Check and shutdown happen under the executor's lock, so concurrent
                            // callers shut it down at most once.
                            synchronized (lock) {
                                if (!cameraExecutor.q.isShutdown()) {
                                    cameraExecutor.q.shutdown();
                                }
                            }
                        }
                        owner.g.quit();
                        // The completer is set only after the executor is shut down and quit has
                        // been called.
                        completer.set((Void) null);
                        return;
                    }
                    return;
                }
                case 10: {
                    androidx.camera.core.k0_2 reader = (androidx.camera.core.k0_2) target;
                    androidx.camera.core.i0_2.a_2 listener = (androidx.camera.core.i0_2.a_2) this.argument;
                    reader.getClass();
                    listener.a(reader);
                    return;
                }
                case 11:
                    ((l0_2.e_2) this.target).a((z0_2) this.argument);
                    return;
                case 12: {
                    final androidx.camera.view.i_2 view = (androidx.camera.view.i_2) this.target;
                    final z0_2 surfaceRequest = (z0_2) this.argument;
                    final androidx.camera.view.i_2.a_2 callback = view.e;
                    callback.a();
                    callback.q = surfaceRequest;
                    final Size resolution = surfaceRequest.a_5;
                    callback.p = resolution;
                    callback.s = false;
                    // When the check fails the branch logs, requests a surface of exactly the
                    // requested resolution and returns, waiting for a new surface to be created.
                    if (!callback.b()) {
                        Log.d("SurfaceViewImpl", "Wait for new Surface creation.");
                        callback.this$0.d.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                        return;
                    }
                    return;
                }
                case 13: {
                    androidx.camera.view.l_2 owner2 = (androidx.camera.view.l_2) this.target;
                    z0_2 request = (z0_2) this.argument;
                    z0_2 current = owner2.g;
                    // The stored request is cleared only when it is this exact instance, so a
                    // newer request is left in place.
                    if (current != null && current == request) {
                        owner2.g = null;
                        owner2.f = null;
                    }
                    androidx.camera.view.f_2.a_2 listener = owner2.k;
                    // The listener is notified once and then cleared, even when the request did
                    // not match.
                    if (listener != null) {
                        ((q) listener).a();
                        owner2.k = null;
                        return;
                    }
                    return;
                }
                case 14:
                    ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                    return;
                case 15: {
                    final String tag = (String) this.target;
                    final Violation violation = (Violation) this.argument;
                    final FragmentStrictMode.Policy policy = FragmentStrictMode.INSTANCE.getDefaultPolicy();
                    Intrinsics.checkNotNullParameter(violation, "$violation");
                    final StringBuilder sb = new StringBuilder();
                    sb.append("Policy violation with PENALTY_DEATH in ");
                    sb.append(tag);
                    // This branch always ends by throwing the violation after logging the tag, so
                    // the thread that runs it fails.
                    Log.e("FragmentStrictMode", sb.toString(), (Throwable) violation);
                    throw violation;
                }
                case 16: {
                    final MultiInstanceClient client = (MultiInstanceClient) target;
                    final String[] array = (String[]) argument;
                    Intrinsics.checkNotNullParameter(client, "this$0");
                    Intrinsics.checkNotNullParameter(array, "$tables");
                    final TableTracker tracker = client.tracker;
                    // The table names are copied before notifying, so observers never share the
                    // caller's array.
                    final String[] arr = Arrays.copyOf(array, array.length);
                    tracker.getClass();
                    Intrinsics.checkNotNullParameter(arr, "tables");
                    // Holding the map's lock keeps observers from being added or removed during
                    // the pass; every observer except MultiInstanceClient.RemoteObserver instances
                    // is notified.
                    synchronized (tracker.observerMap) {
                        for (final Map.Entry<TableTracker.Observer, TableTracker.ObserverWrapper> entry : tracker.observerMap) {
                            Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                            final TableTracker.Observer key = entry.getKey();
                            final TableTracker.ObserverWrapper value = entry.getValue();
                            key.getClass();
                            if (!(key instanceof MultiInstanceClient.RemoteObserver)) {
                                value.notifyByTableNames(arr);
                            }
                        }
                        return;
                    }
                }
                case 17: {
                    // Always fails: the owner reference is null.
                    final Runnable runnable = (Runnable) this.target;
                    NumberArraysKt.castNull(this.argument);
                    Intrinsics.checkNotNullParameter(runnable, "$command");
                    Intrinsics.checkNotNullParameter(null, "this$0");
                    throw null;
                }
                case 18: {
                    final List listenersList = (List) target;
                    final StateTracker tracker = (StateTracker) argument;
                    Intrinsics.checkNotNullParameter(listenersList, "$listenersList");
                    Intrinsics.checkNotNullParameter(tracker, "this$0");
                    final Iterator iterator = listenersList.iterator();
                    while (iterator.hasNext()) {
                        ((ConstraintListener) iterator.next()).onConstraintChanged(tracker.currentValue);
                    }
                    return;
                }
                case 19: {
                    ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                    return;
                }
                default: {
                    // Every selector without its own case, including negatives and values above
                    // 19, arrives here.
                    final FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                    final TaskCompletionSource source = (TaskCompletionSource) this.argument;
                    FirebaseMessaging.e(firebaseMessaging, source);
                }
            }
        } catch (Throwable throwable) {
            // The original throwable is rethrown, not wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from Future.get()) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
