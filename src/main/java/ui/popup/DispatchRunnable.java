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

import async.BaseFuture;

import callbacks.ResultConsumer;

import camera.CameraInstance;
import camera.CaptureController;
import camera.FocusCaptureCallback;
import camera.FocusControl;
import camera.UseCaseNotifier;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.ImageDownload;

import app.common.ViewUtils;

import concurrent.PendingFuture;

import core.CameraEvent;
import core.CaptureSettings;
import app.camera.core.EventListener;
import core.ImmutableOptions;
import core.MutableOptions;
import core.SessionSettings;
import app.camera.core.UseCaseAttachState;

import futures.FutureHelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.weather.map.MapsFragment;

import requests.RequestOptions;

import app.data.StateNames;

import tasks.PendingTask;

import app.weather.NumberArraysKt;

import work.TaskRunner;

import ya.Intrinsics;

/**
 * One Runnable type serves several unrelated jobs. kind picks the branch and decides what target
 * and payload must be. Kinds 7, 9 and any unlisted value fall through to the ImageDownload call at
 * the end.
 */
public final class DispatchRunnable implements Runnable
{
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
                Intrinsics.f(popupWindow, "$popupWindow");
                Intrinsics.f(popup, "this$0");
                // Gravity 17 is CENTER, so the popup is centered in the anchor's window with no
                // offset.
                popupWindow.showAtLocation(popup.anchorView, 17, 0, 0);
                return;
            case 1:
                PopupWindow popupWindow1 = (PopupWindow) target;
                MapsFragment mapsFragment = (MapsFragment) payload;
                int i = MapsFragment.INFO_VIEW_GRAVITY;
                Intrinsics.f(popupWindow1, "$popupWindow");
                Intrinsics.f(mapsFragment, "this$0");
                ImageButton imageButton = mapsFragment.btnInfo;
                if (imageButton != null) {
                    popupWindow1.showAtLocation(imageButton, android.view.Gravity.START, 0, 0);
                    return;
                }
                // When btnInfo is unset the popup is never shown. Intrinsics.m is called, and if
                // it returns, throw null raises a NullPointerException.
                Intrinsics.m("btnInfo");
                throw null;
            case 2:
                ((CaptureController) target).submitRequests((List) payload);
                return;
            case 3:
                final CaptureController controller = (CaptureController) target;
                final androidx.concurrent.futures.b_2.a_2 completer = (androidx.concurrent.futures.b_2.a_2) payload;
                final FocusControl focusControl = controller.focusControl;
                // Only an active focus control gets a request. When inactive, the completer is
                // handed an i_2 with the message instead, and a null completer means nothing is
                // reported.
                if (focusControl.active) {
                    CaptureSettings.Builder builder = new CaptureSettings.Builder();
                    // Template 1 is the Camera2 preview template, and the request is flagged
                    // repeating.
                    builder.template = 1;
                    builder.repeating = true;

                    MutableOptions options = MutableOptions.create();
                    // AF trigger value 1 is CONTROL_AF_TRIGGER_START, which starts an autofocus
                    // scan.
                    options.put(RequestOptions.keyOption(CaptureRequest.CONTROL_AF_TRIGGER), Integer.valueOf(1));
                    builder.addOptions(new RequestOptions(ImmutableOptions.copyOf(options)));
                    // The completer goes to FocusCaptureCallback rather than being settled here.
                    // It is not null-checked on this path.
                    builder.addCallback(new FocusCaptureCallback(completer));
                    focusControl.controller.submitRequests(Collections.singletonList(builder.build()));
                } else if (completer != null) {
                    completer.c(new i_2("Camera is not active.", 0));
                }
                return;
            case 4:
                ((EventListener) target).onConfigure((CameraEvent) payload);
                return;
            case 5:
                final CameraInstance cameraInstance = (CameraInstance) target;
                final Collection collection = (Collection) payload;
                final boolean v = CameraInstance.verbose;
                // getClass() forces a NullPointerException when cameraInstance is null, before any
                // work.
                cameraInstance.getClass();
                final ArrayList list = new ArrayList();
                final Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    final a1_2 useCase = (a1_2) iterator.next();
                    StringBuilder sb = new StringBuilder();
                    sb.append(useCase.f());
                    sb.append(useCase.hashCode());
                    // The key is f() followed by the hash code. For example, f() returning "x"
                    // with hash 1234 gives "x1234". The same object always yields the same key.
                    final String useCaseKey = sb.toString();
                    final UseCaseAttachState attachState = cameraInstance.attachState;
                    final HashMap useCaseStates = attachState.attachedUseCases;
                    // Use cases already marked attached are skipped, so repeated calls do not
                    // re-notify or reopen for them.
                    boolean b = !useCaseStates.containsKey(useCaseKey) || !((UseCaseAttachState.UseCaseState) useCaseStates.get(useCaseKey)).attached;
                    if (b) {
                        try {
                            final UseCaseAttachState attachState2 = cameraInstance.attachState;
                            final StringBuilder sb2 = new StringBuilder();
                            sb2.append(useCase.f());
                            sb2.append(useCase.hashCode());
                            final String attachKey = sb2.toString();
                            final SessionSettings sessionSettings = useCase.b_4;
                            final HashMap attachedStates = attachState2.attachedUseCases;
                            UseCaseAttachState.UseCaseState useCaseState = (UseCaseAttachState.UseCaseState) attachedStates.get(attachKey);
                            // Get-or-create. A key seen before keeps its state object and only its
                            // flag flips; a new key starts from the use case's b_4 settings.
                            if (useCaseState == null) {
                                useCaseState = new UseCaseAttachState.UseCaseState(sessionSettings);
                                attachedStates.put(attachKey, useCaseState);
                            }
                            useCaseState.attached = true;
                            list.add(useCase);
                        }
                        catch (final NullPointerException ex) {
                            cameraInstance.log("Failed to attach a detached use case", null);
                        }
                    }
                }
                // Empty input, or input where all were already attached, leaves the camera
                // untouched.
                if (!list.isEmpty()) {
                    final StringBuilder sb3 = new StringBuilder();
                    sb3.append("Use cases [");
                    sb3.append(TextUtils.join(", ", list));
                    sb3.append("] now ATTACHED");
                    cameraInstance.log(sb3.toString(), null);
                    // Listeners are told on the callback executor, not on this thread.
                    ViewUtils.callbackExecutor().execute(new UseCaseNotifier(list, 0));
                    // These refreshes and the session update run before the open calls that
                    // follow.
                    cameraInstance.refreshAttachedConfig();
                    cameraInstance.refreshRepeatingRequest();
                    cameraInstance.updateSession(false);
                    // State 4 reopens only the capture session. Other states go by the index from
                    // decrementNonNull.
                    if (cameraInstance.state == 4) {
                        cameraInstance.openCaptureSession();
                    }
                    else {
                        final int stateIndex = NumberArraysKt.decrementNonNull(cameraInstance.state);
                        // Index 0 opens the camera device. Any index other than 0 and 4 is only
                        // logged.
                        if (stateIndex == 0) {
                            cameraInstance.openCamera();
                        }
                        else if (stateIndex != 4) {
                            final StringBuilder sb4 = new StringBuilder();
                            sb4.append("open() ignored due to being in state: ");
                            sb4.append(StateNames.cameraStateNameOrNull(cameraInstance.state));
                            cameraInstance.log(sb4.toString(), null);
                        }
                        else {
                            // Index 4 passes through state 6. It moves to 4 and opens the session
                            // only when no session is closing and pendingCloses is 0; otherwise it
                            // stays in 6.
                            cameraInstance.setState(6);
                            if (!cameraInstance.isClosingSession() && cameraInstance.pendingCloses == 0) {
                                // A camera device is required here, and reaching this with none
                                // fails with the given message.
                                ViewUtils.checkState(cameraInstance.cameraDevice != null, "Camera Device should be open if session close is not complete");
                                cameraInstance.setState(4);
                                cameraInstance.openCaptureSession();
                            }
                        }
                    }
                    // Only the first attached preview use case is inspected
                    final Iterator iterator2 = list.iterator();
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
                        // Forces a NullPointerException when the preview has no resolution.
                        resolution.getClass();
                        new Rational(resolution.getWidth(), resolution.getHeight());
                        cameraInstance.controller.getClass();
                    }
                }
                return;
            case 6:
                final t_2 coreInstance = (t_2) target;
                final androidx.concurrent.futures.b_2.a_2 completer2 = (androidx.concurrent.futures.b_2.a_2) payload;
                PendingFuture shutdownFuture;
                // k and l are read and written under the lock on b, so concurrent shutdown calls
                // see one transition.
                synchronized (coreInstance.b) {
                    final int shutdownState = NumberArraysKt.decrementNonNull(coreInstance.k);
                    // Index 1 throws. Index 2 moves k to 4 and creates the shutdown future once.
                    // Any other non-zero index reuses l, so later calls share that future.
                    if (shutdownState != 0) {
                        if (shutdownState == 1) {
                            throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                        }
                        if (shutdownState == 2) {
                            coreInstance.k = 4;
                            coreInstance.l = androidx.concurrent.futures.b_2.a(new n_2(coreInstance, 2));
                        }
                        shutdownFuture = coreInstance.l;
                    }
                    else {
                        // Index 0 needs no teardown: k goes to 4 and an already-completed null
                        // future is used.
                        coreInstance.k = 4;
                        shutdownFuture = FutureHelpers.immediate(null);
                    }
                }
                // The result reaches completer2 on the result executor, after the lock is
                // released.
                FutureHelpers.propagate(true, shutdownFuture, completer2, ViewUtils.resultExecutor());
                return;
            case 8:
                final ResultConsumer consumer = (ResultConsumer) target;
                final Surface surface = (Surface) payload;
                // The surface is wrapped in an f_2 with code 4 before being passed on.
                consumer.accept(new androidx.camera.core.f_2(4, surface));
                return;
            case 10:
                final TaskRunner runner = (TaskRunner) target;
                final PendingFuture future = (PendingFuture) payload;
                // Cancels the future once the runner's result has been cancelled
                if (runner.resultFuture.value instanceof BaseFuture.CancelledState) {
                    // cancel(true) may also interrupt a running task. If the runner's result is
                    // not cancelled, the future is left as it is.
                    future.cancel(true);
                }
                return;
            case 11:
                FirebaseMessaging.i((FirebaseMessaging) target, (PendingTask) payload);
                return;
        }
        ImageDownload.a((ImageDownload) target, (PendingTask) payload);
    }

    /**
     * target and payload must match the types the chosen kind casts to, or run throws
     * ClassCastException.
     */
    public DispatchRunnable(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
