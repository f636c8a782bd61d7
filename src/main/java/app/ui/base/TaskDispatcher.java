/*
 * Single-target Runnables posted from many places: action picks a branch, and target is cast to
 * that branch's type. The branches cover popup dismissal, view sizing, activity finishing and
 * recreation, widget visibility, camera updates and reopening, resource and surface release,
 * database invalidation registration and executor re-posting. The only sizeable logic is action
 * 11, which recreates an activity with Activity.recreate() or through reflective relaunch helpers
 * from RecreateSupport, with lifecycle callbacks registered around the call. Action 8 has no case
 * of its own, so it reaches default together with every code above 16.
 */
package app.ui.base;

import ae.gov.ixmero.ui.spalsh.SplashActivity;
import ae.gov.ixmero.widgets.WeatherWidgetProvider;
import ae.ncm.android.worldweather.R;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.g1_2;
import androidx.camera.core.e0_2;

import app.camera.core.CloseableResource;
import app.common.ViewUtils;
import app.dispatch.WeatherFragment;
import app.progress.ScalableView;
import app.weather.NumberArraysKt;

import camera.CameraImpl;
import camera.CaptureControl;

import com.google.firebase.installations.FirebaseInstallations;

import compat.ActivityHelpers;
import compat.RecreateSupport;
import compat.TokenCheckRunnable;
import compat.UnregisterCallbacksRunnable;
import kotlin.jvm.internal.Intrinsics;
import invalidation.MultiInstanceClient;
import invalidation.TableTracker;
import persistence.InvalidationService;
import tasks.TaskRunner;

import java.lang.reflect.Method;

public final class TaskDispatcher implements Runnable {
    /**
     * Branch selector read in run().
     */
    public final int action;
    /**
     * Object the branch acts on; its runtime type must match the branch.
     */
    public final Object target;

    public TaskDispatcher(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    public final void run() {
        // z is reset to false below SDK 28 and set true only when the reflective path completes;
        // z2 marks SDK 26 or 27 inside that path.
        boolean z = true;
        boolean z2 = false;
        switch (this.action) {
            case 0:
                PopupWindow popupWindow = (PopupWindow) this.target;
                int i = BaseFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                popupWindow.dismiss();
                return;
            case 1:
                WeatherFragment weatherFragment = (WeatherFragment) this.target;
                Intrinsics.checkNotNullParameter(weatherFragment, "this$0");
                View findCachedView = weatherFragment.findCachedView(R.id.viewGraphMargin);
                // The view or its layout params may be missing, in which case nothing changes.
                ViewGroup.LayoutParams layoutParams = findCachedView != null ? findCachedView.getLayoutParams() : null;
                if (layoutParams != null) {
                    // The margin view takes the description's current height, for example 120 px,
                    // which is 0 if the text view has not been laid out yet; requestLayout makes
                    // the new height apply.
                    layoutParams.height = ((TextView) weatherFragment.findCachedView(R.id.tvWeatherDescription)).getHeight();
                    findCachedView.requestLayout();
                    return;
                }
                return;
            case 2:
                SplashActivity splashActivity = (SplashActivity) this.target;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                splashActivity.finishAffinity();
                return;
            case 3:
                WeatherWidgetProvider weatherWidgetProvider = (WeatherWidgetProvider) this.target;
                Intrinsics.checkNotNullParameter(weatherWidgetProvider, "this$0");
                RemoteViews remoteViews = weatherWidgetProvider.remoteViews;
                Intrinsics.checkNotNull(remoteViews);
                // The content is shown and the progress bar hidden with INVISIBLE, which keeps its
                // space in the layout; checkNotNull fails fast if remoteViews was never set.
                remoteViews.setViewVisibility(R.id.llMain, View.VISIBLE);
                RemoteViews remoteViews2 = weatherWidgetProvider.remoteViews;
                Intrinsics.checkNotNull(remoteViews2);
                remoteViews2.setViewVisibility(R.id.progressBar, View.INVISIBLE);
                return;
            case 4:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 5:
                ((g1_2) this.target).a();
                return;
            case 6:
                ((CaptureControl) this.target).updateRequest();
                return;
            case 7:
                CameraImpl.StateCallback.ReopenTask reopenTask = (CameraImpl.StateCallback.ReopenTask) this.target;
                // A cancelled reopen task does nothing; otherwise checkState is given whether the
                // owning camera's state is 6 before tryOpenCamera runs.
                if (!reopenTask.cancelled) {
                    ViewUtils.checkState(reopenTask.this$1.this$0.state == 6, null);
                    reopenTask.this$1.this$0.tryOpenCamera();
                    return;
                }
                return;
            case 9:
                CloseableResource closeableResource = (CloseableResource) this.target;
                e0_2.d defaultConfig = e0_2.k;
                closeableResource.close();
                return;
            case 10:
                ((Surface) this.target).release();
                return;
            case 11:
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    int i6 = Build.VERSION.SDK_INT;
                    // SDK 28 and above go straight to recreate().
                    if (i6 >= 28) {
                        Class<?> cls = RecreateSupport.targetClass;
                        activity.recreate();
                    } else {
                        Class<?> cls2 = RecreateSupport.targetClass;
                        // z3 marks SDK 26 or 27, where the reflective path also needs
                        // relaunchMethod; every level needs at least one of the two stop methods,
                        // so SDK 27 with a null relaunchMethod goes straight to recreate().
                        boolean z3 = i6 == 26 || i6 == 27;
                        Method method = RecreateSupport.relaunchMethod;
                        z = false;
                        // Relaunch through reflection where possible; any failure falls back to recreate()
                        if ((!z3 || method != null) && (RecreateSupport.stopMethodLegacy != null || RecreateSupport.stopMethod != null)) {
                            try {
                                // Token and main-thread objects come from reflective fields; if
                                // either is null, z stays false and the plain recreate() below
                                // runs.
                                Object obj = RecreateSupport.tokenField.get(activity);
                                if (obj != null) {
                                    Object obj2 = RecreateSupport.mainThreadField.get(activity);
                                    if (obj2 != null) {
                                        Application application = activity.getApplication();
                                        RecreateSupport.LifecycleCheckCallbacks callbacks = new RecreateSupport.LifecycleCheckCallbacks(activity);
                                        // Callbacks for this activity are registered before the
                                        // relaunch, and the token check is posted first, so it is
                                        // queued ahead of the unregister posted in finally.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = RecreateSupport.mainHandler;
                                        try {
                                            handler.post(new TokenCheckRunnable(callbacks, obj));
                                            if (i6 == 26 || i6 == 27) {
                                                z2 = true;
                                            }
                                            if (z2) {
                                                // On SDK 26 and 27, relaunchMethod is invoked on the
                                                // main-thread object with nine arguments: the token
                                                // first, then nulls, 0 and false flags; other levels
                                                // call recreate() here while the callbacks are still
                                                // registered.
                                                Object[] objArr = new Object[9];
                                                objArr[0] = obj;
                                                objArr[1] = null;
                                                objArr[2] = null;
                                                objArr[3] = 0;
                                                Boolean bool = Boolean.FALSE;
                                                objArr[4] = bool;
                                                objArr[5] = null;
                                                objArr[6] = null;
                                                objArr[7] = bool;
                                                objArr[8] = bool;
                                                method.invoke(obj2, objArr);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // Unregistration is posted even when the invocation
                                            // throws, and as a later post on the same handler it
                                            // runs after TokenCheckRunnable.
                                            handler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                        }
                                        z = true;
                                    }
                                }
                            } catch (Throwable unused) {
                            }
                        }
                        if (!z) {
                            activity.recreate();
                            return;
                        }
                    }
                }
                return;
            case 12:
                NumberArraysKt.castNull(this.target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 13:
                MultiInstanceClient invalidationClient = (MultiInstanceClient) this.target;
                Intrinsics.checkNotNullParameter(invalidationClient, "this$0");
                try {
                    InvalidationService invalidationService = invalidationClient.service;
                    if (invalidationService != null) {
                        // Registration happens only when service is non-null; the returned id is
                        // stored in clientId before the observer is added to tracker.
                        invalidationClient.clientId = invalidationService.registerCallback(invalidationClient.callback, invalidationClient.name);
                        TableTracker changeTracker = invalidationClient.tracker;
                        TableTracker.Observer changeObserver = invalidationClient.observer;
                        if (changeObserver != null) {
                            changeTracker.addObserver(changeObserver);
                        } else {
                            // A null observer throws UninitializedPropertyAccessException, which
                            // the RemoteException handler does not catch.
                            Intrinsics.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        }
                    }
                } catch (RemoteException e2) {
                    // A RemoteException is only logged, leaving the client without a registered
                    // callback.
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e2);
                }
                return;
            case 14:
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) this.target);
                return;
            case 15:
                TaskRunner taskRunner = (TaskRunner) this.target;
                taskRunner.getClass();
                // The runner does not do the work here; it hands a new app.weather.TaskDispatcher
                // with action 8 to its own executor, a different class from this one despite the
                // shared simple name.
                taskRunner.executor.execute(new app.weather.TaskDispatcher(8, taskRunner));
                return;
            case 16:
                ((ScalableView) this.target).update(true);
                return;
            default:
                FirebaseInstallations.b((FirebaseInstallations) this.target);
                return;
        }
    }
}
