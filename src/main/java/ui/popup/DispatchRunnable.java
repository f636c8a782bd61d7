/*
 * Runs one of several unrelated deferred actions, picked by the integer kind given at
 * construction; target and payload are cast to whatever types that kind expects. Kinds 0 and 1
 * show a popup window against an anchor view. Kinds 2 to 6 and 8 work with camera control, event
 * listener, use-case attachment, shutdown and surface objects. Kind 10 passes a cancellation from
 * one future to another, kind 11 hands off to FirebaseMessaging, and every other kind falls
 * through to ImageDownload. Callers must pair each kind with matching object types, or run fails
 * on a cast.
 */
package ui.popup;

import android.hardware.camera2.CaptureRequest;
import android.text.TextUtils;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import androidx.camera.core.a1_2;
import androidx.camera.core.i_2;
import androidx.camera.core.l0_2;
import androidx.camera.core.n_2;
import androidx.camera.core.t_2;

import futures.AbstractFuture;

import androidx.core.util.Consumer;

import camera.CameraImpl;
import camera.CaptureControl;
import camera.PrecaptureCallback;
import camera.MeteringControl;
import camera.UseCaseNotifier;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.ImageDownload;

import app.common.ViewUtils;

import com.google.common.util.concurrent.ListenableFuture;

import app.camera.core.EventConfig;
import app.camera.core.CaptureConfig;
import app.camera.core.EventListener;
import app.camera.core.OptionsBundle;
import app.camera.core.MutableOptions;
import app.camera.core.UseCaseAttachState;

import futures.FutureUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.weather.map.MapsFragment;

import capture.CaptureRequestOptions;

import app.data.StateNames;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.weather.NumberArraysKt;

import work.TaskRunner;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable
{
    /**
     * Fixed at construction and read on every run, so running the same instance again repeats the
     * same action.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                final PopupWindow popupWindow = (PopupWindow) target;
                final CopyRightPopup popup = (CopyRightPopup) payload;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                Intrinsics.checkNotNullParameter(popup, "this$0");
                // Gravity 17 is CENTER (CENTER_HORIZONTAL 1 plus CENTER_VERTICAL 16), so with zero
                // offsets the window is centred on screen; the anchor view only supplies the
                // window to attach to.
                popupWindow.showAtLocation(popup.anchorView, 17, 0, 0);
                return;
            case 1:
                PopupWindow popupWindow1 = (PopupWindow) target;
                MapsFragment mapsFragment = (MapsFragment) payload;
                int i = MapsFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(popupWindow1, "$popupWindow");
                Intrinsics.checkNotNullParameter(mapsFragment, "this$0");
                ImageButton imageButton = mapsFragment.btnInfo;
                // btnInfo is a late-initialised property; if it has not been set yet, this branch
                // throws UninitializedPropertyAccessException instead of showing the window.
                if (imageButton != null) {
                    popupWindow1.showAtLocation(imageButton, android.view.Gravity.START, 0, 0);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("btnInfo");
                throw null;
            case 2:
                ((CaptureControl) target).submitCaptureRequests((List) payload);
                return;
            case 3:
                final CaptureControl controller = (CaptureControl) target;
                final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) payload;
                final MeteringControl focusControl = controller.meteringControl;
                // An autofocus trigger is sent only while metering is active: a single request
                // with template type 1 that uses the repeating surface and sets CONTROL_AF_TRIGGER
                // to 1, which is CONTROL_AF_TRIGGER_START.
                if (focusControl.active) {
                    CaptureConfig.Builder builder = new CaptureConfig.Builder();
                    builder.templateType = 1;
                    builder.useRepeatingSurface = true;

                    MutableOptions options = MutableOptions.create();
                    options.insertOption(CaptureRequestOptions.createOption(CaptureRequest.CONTROL_AF_TRIGGER), Integer.valueOf(1));
                    builder.addOptions(new CaptureRequestOptions(OptionsBundle.from(options)));
                    // The completer goes to PrecaptureCallback rather than being settled here.
                    // It is not null-checked on this path.
                    builder.addCallback(new PrecaptureCallback(completer));
                    focusControl.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()));
                } else if (completer != null) {
                    completer.setException(new i_2("Camera is not active.", 0));
                }
                return;
            case 4:
                ((EventListener) target).onConfigure((EventConfig) payload);
                return;
            case 5:
                // Marks each not-yet-attached use case in the payload as attached. If any were
                // newly attached, it logs them, notifies them, rebuilds the session config and
                // then opens or reopens the camera according to its state.
                final CameraImpl cameraInstance = (CameraImpl) target;
                final Collection collection = (Collection) payload;
                cameraInstance.getClass();
                final ArrayList list = new ArrayList();
                final Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    final a1_2 useCase = (a1_2) iterator.next();
                    // Use cases are keyed by f() followed by hashCode(); for example, f() giving
                    // "P" with hash 42 yields "P42". The key is rebuilt the same way below, so
                    // both lookups reach the same map entry.
                    StringBuilder sb = new StringBuilder();
                    sb.append(useCase.f());
                    sb.append(useCase.hashCode());
                    final String useCaseKey = sb.toString();
                    final UseCaseAttachState attachState = cameraInstance.useCaseAttachState;
                    final HashMap useCaseStates = attachState.attachedUseCases;
                    // True when the key is missing or its state is present but not attached;
                    // already attached use cases are skipped and never enter the list.
                    boolean b = !useCaseStates.containsKey(useCaseKey) || !((UseCaseAttachState.UseCaseState) useCaseStates.get(useCaseKey)).attached;
                    if (b) {
                        try {
                            final UseCaseAttachState attachState2 = cameraInstance.useCaseAttachState;
                            final StringBuilder sb2 = new StringBuilder();
                            sb2.append(useCase.f());
                            sb2.append(useCase.hashCode());
                            final String attachKey = sb2.toString();
                            final m2.w0_2 sessionSettings = useCase.b_4;
                            final HashMap attachedStates = attachState2.attachedUseCases;
                            UseCaseAttachState.UseCaseState useCaseState = (UseCaseAttachState.UseCaseState) attachedStates.get(attachKey);
                            // A missing entry gets a new state built from the use case's b_4
                            // value; an existing detached entry is reused and only flagged as
                            // attached.
                            if (useCaseState == null) {
                                useCaseState = new UseCaseAttachState.UseCaseState(sessionSettings);
                                attachedStates.put(attachKey, useCaseState);
                            }
                            useCaseState.attached = true;
                            list.add(useCase);
                        }
                        catch (final NullPointerException ex) {
                            cameraInstance.debugLog("Failed to attach a detached use case", null);
                        }
                    }
                }
                // If nothing was newly attached, no notification, session or state change happens.
                if (!list.isEmpty()) {
                    final StringBuilder sb3 = new StringBuilder();
                    sb3.append("Use cases [");
                    sb3.append(TextUtils.join(", ", list));
                    sb3.append("] now ATTACHED");
                    cameraInstance.debugLog(sb3.toString(), null);
                    // The notifier receives the newly attached list and runs on the callback
                    // executor rather than inline.
                    ViewUtils.callbackExecutor().execute(new UseCaseNotifier(list, 0));
                    cameraInstance.updateSessionConfig();
                    cameraInstance.reconfigureSession();
                    cameraInstance.updateCaptureState(false);
                    // Raw state 4 opens a capture session directly. Other states are mapped by
                    // NumberArraysKt.toIndex: index 0 opens the camera, index 4 moves to state 6
                    // and may reopen, and any other index is only logged as ignored.
                    if (cameraInstance.state == 4) {
                        cameraInstance.openCaptureSession();
                    }
                    else {
                        final int stateIndex = NumberArraysKt.toIndex(cameraInstance.state);
                        if (stateIndex == 0) {
                            cameraInstance.openCamera();
                        }
                        else if (stateIndex != 4) {
                            final StringBuilder sb4 = new StringBuilder();
                            sb4.append("open() ignored due to being in state: ");
                            sb4.append(StateNames.stateNameOrNull(cameraInstance.state));
                            cameraInstance.debugLog(sb4.toString(), null);
                        }
                        else {
                            cameraInstance.setState(6);
                            // The session is reopened here only when no session is closing and
                            // pendingCloses is zero; checkState then fails if cameraDevice is
                            // null. Otherwise the camera stays in state 6.
                            if (!cameraInstance.isClosingSession() && cameraInstance.pendingCloses == 0) {
                                ViewUtils.checkState(cameraInstance.cameraDevice != null, "Camera Device should be open if session close is not complete");
                                cameraInstance.setState(4);
                                cameraInstance.openCaptureSession();
                            }
                        }
                    }
                    // Only the first attached preview use case is inspected
                    final Iterator iterator2 = list.iterator();
                    // found is reset to null on every pass, so it is non-null only when the loop
                    // stopped on an l0_2 element.
                    Object found;
                    do {
                        found = null;
                        if (!iterator2.hasNext()) {
                            break;
                        }
                        final a1_2 candidate = (a1_2) iterator2.next();
                        if (candidate instanceof l0_2) {
                            found = candidate;
                            break;
                        }
                    } while (true);
                    if (found != null) {
                        final l0_2 preview = (l0_2) found;
                        final Size resolution = preview.c;
                        resolution.getClass();
                        new Rational(resolution.getWidth(), resolution.getHeight());
                        cameraInstance.cameraControl.getClass();
                    }
                }
                return;
            case 6:
                // Shutdown state is read and changed under the lock on coreInstance.b; the chosen
                // future is then linked to completer2.
                final t_2 coreInstance = (t_2) target;
                final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer2 = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) payload;
                ListenableFuture shutdownFuture;
                synchronized (coreInstance.b) {
                    // Index 0 sets k to 4 with an already completed future. Index 1 rejects
                    // shutdown during initialisation. Index 2 sets k to 4 and stores a newly
                    // started shutdown future in l. Any other index reuses the future already held
                    // in l.
                    final int shutdownState = NumberArraysKt.toIndex(coreInstance.k);
                    if (shutdownState != 0) {
                        if (shutdownState == 1) {
                            throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                        }
                        if (shutdownState == 2) {
                            coreInstance.k = 4;
                            coreInstance.l = androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(new n_2(coreInstance, 2));
                        }
                        shutdownFuture = coreInstance.l;
                    }
                    else {
                        coreInstance.k = 4;
                        shutdownFuture = FutureUtils.immediateFuture(null);
                    }
                }
                // This runs after the synchronized block, so b is released before the future is
                // linked to completer2 on the result executor.
                FutureUtils.propagate(true, shutdownFuture, completer2, ViewUtils.resultExecutor());
                return;
            case 8:
                final Consumer consumer = (Consumer) target;
                final Surface surface = (Surface) payload;
                consumer.accept(new androidx.camera.core.f_2(4, surface));
                return;
            case 10:
                // The runner's result state is read once; the future is cancelled only if that
                // result is already cancelled at this moment, and a later cancellation is not seen
                // here.
                final TaskRunner runner = (TaskRunner) target;
                final ListenableFuture future = (ListenableFuture) payload;
                // Cancels the future once the runner's result has been cancelled
                if (runner.resultFuture.value instanceof AbstractFuture.Cancellation) {
                    future.cancel(true);
                }
                return;
            case 11:
                FirebaseMessaging.i((FirebaseMessaging) target, (TaskCompletionSource) payload);
                return;
        }
        // Reached by every kind without a case, such as 7, 9, 12 and above, or negative values.
        ImageDownload.a((ImageDownload) target, (TaskCompletionSource) payload);
    }

    /**
     * Nothing is checked here; nulls and mismatched types only show up when run casts or uses
     * them, apart from the null completer that kind 3 tolerates.
     */
    public DispatchRunnable(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
