package app.weather;

import ae.gov.ixmero.ncmviews.timesky.SkyTimeBackgroundView;
import ae.gov.ixmero.ui.spalsh.SplashActivity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.HandlerThread;
import android.view.View;

import androidx.camera.core.l0_2;
import androidx.camera.core.q;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.Camera2Control;
import camera.CameraImpl;
import camera.FocusMeteringController;

import com.github.matteobattilana.weather.WeatherView;

import app.common.FlagStyleables;
import app.common.ViewUtils;

import coroutines.DispatcherSet;
import coroutines.Task;

import common.ChangeTracker;
import common.DbCallback;
import common.DbRequest;
import common.ObserverWrapper;
import common.SupportDatabase;

import fonts.FontResult;

import graphics.FileMapper;
import graphics.TypefaceLoader;

import java.nio.MappedByteBuffer;
import java.util.Arrays;

import kotlinx.coroutines.internal.l_2;

import app.network.ApiFactory;

import app.progress.AlphaAnimatedView;

import runtime.LongHolder;
import runtime.NullChecks;

import tracing.Tracing;

import util.DateFormatterUtils;

// Runs one of several small deferred tasks: kind selects the task, target is the object it works on.
public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts target to its own type; a target of another type fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                LongHolder dropDelay = (LongHolder) this.target;
                NullChecks.checkParameter(dropDelay, "$dropDelay");
                WeatherView weatherView = WeatherSkyController.weatherView;
                if (weatherView != null) {
                    ViewUtils.cancelAnimations(weatherView);
                    // weatherView is read again before each step; if it is unset at any point,
                    // throwUninitialized raises the error.
                    WeatherView weatherView2 = WeatherSkyController.weatherView;
                    if (weatherView2 != null) {
                        weatherView2.clearAnimation();
                        WeatherView weatherView3 = WeatherSkyController.weatherView;
                        if (weatherView3 != null) {
                            weatherView3.q.b();
                            WeatherView weatherView4 = WeatherSkyController.weatherView;
                            if (weatherView4 != null) {
                                weatherView4.setEmissionRate(WeatherSkyController.emissionRate);
                                WeatherView weatherView5 = WeatherSkyController.weatherView;
                                if (weatherView5 != null) {
                                    weatherView5.setSpeed(WeatherSkyController.dropSpeed);
                                    // The delay is read when the task runs, so changes made to the
                                    // holder after construction still apply.
                                    long delay = dropDelay.value;
                                    View view = WeatherSkyController.viewRainAnimation;
                                    if (view != null) {
                                        view.setVisibility(0);
                                        Task job = (Task) WeatherSkyController.weatherScope.context().get(Task.Key.INSTANCE);
                                        // When the scope's job is no longer active, a new job and
                                        // scope replace it so the launch can start. With no job,
                                        // the scope is kept.
                                        if (job != null ? job.isActive() ^ true : false) {
                                            WeatherSkyController.animationJob = ApiFactory.createContext();
                                            kotlinx.coroutines.scheduling.c_2 defaultScheduler = DispatcherSet.background;
                                            WeatherSkyController.weatherScope = DateFormatterUtils.createScope(l_2.a.T(WeatherSkyController.animationJob));
                                        }
                                        FlagStyleables.launch(WeatherSkyController.weatherScope, null, new RainDelayBlock(delay, null), 3);
                                        return;
                                    }
                                    NullChecks.throwUninitialized("viewRainAnimation");
                                    throw null;
                                }
                                NullChecks.throwUninitialized("weatherView");
                                throw null;
                            }
                            NullChecks.throwUninitialized("weatherView");
                            throw null;
                        }
                        NullChecks.throwUninitialized("weatherView");
                        throw null;
                    }
                    NullChecks.throwUninitialized("weatherView");
                    throw null;
                }
                NullChecks.throwUninitialized("weatherView");
                throw null;
            case 1:
                SkyTimeBackgroundView skyView = (SkyTimeBackgroundView) this.target;
                // Fades the photo layer from opaque to transparent over two seconds; the listener
                // receives the sky view.
                ObjectAnimator photoAlphaAnimation = ObjectAnimator.ofFloat(skyView.backgroundView, "alpha", 1.0f, 0.0f);
                photoAlphaAnimation.setDuration(2000L);
                photoAlphaAnimation.addListener(new SkyTimeBackgroundView.AlphaAnimationListener(skyView));
                photoAlphaAnimation.start();
                return;
            case 2:
                SplashActivity splash = (SplashActivity) this.target;
                int flag = SplashActivity.initialFlag;
                NullChecks.checkParameter(splash, "this$0");
                splash.proceedAfterPermission(true);
                return;
            case 3:
                FocusMeteringController focusControl = (FocusMeteringController) this.target;
                Camera2Control camera2Control = focusControl.control;
                camera2Control.state.callbacks.remove(null);
                CallbackToFutureAdapter.Completer<Void> completer = focusControl.completer;
                // A pending request is failed before it is dropped, so whoever waits on it gets an
                // exception.
                if (completer != null) {
                    completer.setException(new androidx.camera.core.i_2("Cancelled by another cancelFocusAndMetering()", 0));
                    focusControl.completer = null;
                }
                camera2Control.state.callbacks.remove(null);
                focusControl.completer = null;
                // The AF regions are applied only if any were set, and before all three arrays are
                // emptied.
                if (focusControl.afRegions.length > 0) {
                    focusControl.applyRegions(true, false);
                }
                focusControl.afRegions = new MeteringRectangle[0];
                focusControl.aeRegions = new MeteringRectangle[0];
                focusControl.awbRegions = new MeteringRectangle[0];
                // Pushes the emptied regions to the session; this runs last so the session sees
                // the final state.
                camera2Control.updateSession();
                return;
            case 4:
                l0_2 threadOwner = (l0_2) this.target;
                HandlerThread handlerThread = threadOwner.h;
                if (handlerThread != null) {
                    // quitSafely lets messages already due finish. Clearing the field makes a
                    // repeat run do nothing.
                    handlerThread.quitSafely();
                    threadOwner.h = null;
                    return;
                }
                return;
            case 5:
                CameraImpl.StateCallback stateCallback = (CameraImpl.StateCallback) this.target;
                // Acts only while the state is 2; in any other state this task does nothing.
                if (stateCallback.this$0.state == 2) {
                    stateCallback.this$0.handleStateChange();
                }
                return;
            case 6:
                androidx.camera.view.i_2 previewImpl = (androidx.camera.view.i_2) this.target;
                androidx.camera.view.f_2.a_2 listener = previewImpl.f;
                if (listener != null) {
                    ((q) listener).a();
                    // Cleared after the call so the listener fires at most once.
                    previewImpl.f = null;
                    return;
                }
                return;
            case 7:
                androidx.emoji2.text.l_2.b_2 loader = (androidx.emoji2.text.l_2.b_2) this.target;
                // With no callback registered, no font is fetched at all.
                synchronized (loader.d_3) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontResult font = loader.d();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.d_3) {
                        }
                    }
                    if (resultCode != 0) {
                        // A non-zero result ends in the catch below, so the callback's failure
                        // path receives this exception.
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.n_2 metadataRepo;
                    try {
                        // The sections are nested; each finally ends one section, even when
                        // building the typeface or the repository throws.
                        Tracing.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.a_5;
                        FontResult[] results = {font};
                        Typeface typeface = TypefaceLoader.impl.create(context, results, 0);
                        MappedByteBuffer buffer = FileMapper.map(loader.a_5, font.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Tracing.Section.begin("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.n_2(typeface, androidx.emoji2.text.m_2.a(buffer));
                        } finally {
                            Tracing.Section.end();
                        }
                    } finally {
                        Tracing.Section.end();
                    }
                    synchronized (loader.d_3) {
                        // The callback is read again under the lock; if it was cleared in the
                        // meantime, the result is dropped. loader.b() runs on both paths.
                        androidx.emoji2.text.f_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(metadataRepo);
                        }
                    }
                    loader.b();
                } catch (Throwable th) {
                    synchronized (loader.d_3) {
                        androidx.emoji2.text.f_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(th);
                        }
                    }
                    loader.b();
                }
                return;
            case 8:
                // This kind never completes normally.
                failWithoutTarget();
                throw null;
            case 9:
                removeObserver();
                return;
            case 10:
                DbRequest request = (DbRequest) this.target;
                // After the check this always throws NullPointerException, as does the next kind.
                NullChecks.checkParameter(request, "this$0");
                throw null;
            case 11:
                DbCallback dbCallback = (DbCallback) this.target;
                NullChecks.checkParameter(dbCallback, "this$0");
                throw null;
            case 12:
                androidx.work.impl.background.systemalarm.c_2 alarmTarget = (androidx.work.impl.background.systemalarm.c_2) this.target;
                androidx.work.impl.background.systemalarm.c_2.b(alarmTarget);
                return;
            default:
                // Kinds above 12, and negative kinds, land here.
                AlphaAnimatedView alphaAnimatedView = (AlphaAnimatedView) this.target;
                boolean isPopupShowing = alphaAnimatedView.dropdown.isPopupShowing();
                alphaAnimatedView.updateAlpha(isPopupShowing);
                // Records the popup state so the next run can compare against it.
                alphaAnimatedView.wasPopupShowing = isPopupShowing;
                return;
        }
    }

    // The target of this task is always null, so it always throws.
    private final void failWithoutTarget() {
        NumberArraysKt.castNull(target);
        NullChecks.checkParameter(null, "this$0");
        throw null;
    }

    /**
     * Unregisters the wrapper's observer. When a table loses its last observer, the database
     * triggers are synced.
     */
    private final void removeObserver() {
        ObserverWrapper wrapper = (ObserverWrapper) target;
        NullChecks.checkParameter(wrapper, "this$0");
        ChangeTracker tracker = wrapper.tracker;
        ChangeTracker.Listener observer = wrapper.observer;
        if (observer == null) {
            NullChecks.throwUninitialized("observer");
            throw null;
        }
        ChangeTracker.ListenerEntry entry;
        // The listener is removed under the map's lock. The counts are changed under the counter's
        // own lock, and the lock is not held while syncing.
        synchronized (tracker.listeners) {
            entry = tracker.listeners.remove(observer);
        }
        if (entry != null) {
            ChangeTracker.TableCounter counter = tracker.tableCounter;
            int[] tableIds = entry.tableIds;
            // Copies the IDs from the removed entry and works from that copy.
            int[] ids = Arrays.copyOf(tableIds, tableIds.length);
            NullChecks.checkParameter(ids, "tableIds");
            boolean needSync;
            synchronized (counter) {
                needSync = false;
                for (int tableId : ids) {
                    // The last observer of a table was removed.
                    if (counter.counts[tableId]-- == 1L) {
                        needSync = true;
                        counter.needsSync = true;
                    }
                }
            }
            if (needSync) {
                SupportDatabase database = tracker.database;
                // With the database closed, needsSync stays set on the counter and no triggers are
                // synced here.
                if (database.isOpen()) {
                    tracker.syncTriggers(database.openHelper().writableDatabase());
                }
            }
        }
    }
}
