/*
 * Packs many unrelated deferred actions into one Runnable. run switches on kind and casts target
 * to the type that case expects, so the kind and target passed to the constructor decide both the
 * work and the target's type. Cases restart the rain animation, fade a sky background, and request
 * location permission. Others cancel camera focus and metering, quit a HandlerThread, load
 * EmojiCompat metadata from a fetched font, remove a table observer and sync triggers, or refresh
 * a dropdown's alpha. Some kinds only throw.
 */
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

import camera.CameraImpl;
import camera.CaptureControl;
import camera.MeteringControl;

import com.github.matteobattilana.weather.WeatherView;

import app.common.FlagStyleables;
import app.common.ViewUtils;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;

import common.DbCallback;
import common.DbRequest;

import androidx.core.provider.FontsContractCompat;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.room.RoomDatabase;

import invalidation.MultiInstanceClient;
import invalidation.TableTracker;

import java.nio.ByteBuffer;
import java.util.Arrays;

import kotlinx.coroutines.Dispatchers;

import app.network.ApiFactory;

import app.progress.AlphaAnimatedView;

import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.os.TraceCompat;

import kotlinx.coroutines.CoroutineScopeKt;

// Runs one of several small deferred tasks: kind selects the task, target is the object it works on.
public final class TaskDispatcher implements Runnable {
    /**
     * Each case casts target to its own type, so a target of the wrong type for its kind fails
     * with ClassCastException, but only when run executes.
     */
    public final int kind;
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Restarts rain on weatherView. It stops current animations, applies rainDensity and
            // rainSpeed, shows rainAnimationView and launches RainDelayBlock with the delay held
            // in the LongRef.
            case 0:
                LongRef dropDelay = (LongRef) this.target;
                Intrinsics.checkNotNullParameter(dropDelay, "$dropDelay");
                // weatherView is read again and null-checked before every use. Whichever read
                // finds it null throws UninitializedPropertyAccessException, after the earlier
                // steps have already run.
                WeatherView weatherView = WeatherSkyController.weatherView;
                if (weatherView != null) {
                    ViewUtils.cancelAnimations(weatherView);
                    WeatherView weatherView2 = WeatherSkyController.weatherView;
                    if (weatherView2 != null) {
                        weatherView2.clearAnimation();
                        WeatherView weatherView3 = WeatherSkyController.weatherView;
                        if (weatherView3 != null) {
                            weatherView3.q.b();
                            WeatherView weatherView4 = WeatherSkyController.weatherView;
                            if (weatherView4 != null) {
                                weatherView4.setEmissionRate(WeatherSkyController.rainDensity);
                                WeatherView weatherView5 = WeatherSkyController.weatherView;
                                if (weatherView5 != null) {
                                    weatherView5.setSpeed((int) WeatherSkyController.rainSpeed);
                                    // The delay is read from the LongRef only now, so
                                    // RainDelayBlock gets whatever value element holds when this
                                    // task runs.
                                    long delay = dropDelay.element;
                                    View view = WeatherSkyController.rainAnimationView;
                                    if (view != null) {
                                        view.setVisibility(View.VISIBLE);
                                        Job job = (Job) WeatherSkyController.weatherScope.getCoroutineContext().get(Job.Key);
                                        // Only an existing, inactive Job leads to a fresh Job on
                                        // the main dispatcher, because a block launched under a
                                        // cancelled Job would never start.
                                        if (job != null ? job.isActive() ^ true : false) {
                                            WeatherSkyController.animationJob = kotlinx.coroutines.JobKt.Job(null);
                                            CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                                            WeatherSkyController.weatherScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(WeatherSkyController.animationJob));
                                        }
                                        kotlinx.coroutines.BuildersKt.launch(WeatherSkyController.weatherScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RainDelayBlock(delay, null));
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("rainAnimationView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("weatherView");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("weatherView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("weatherView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("weatherView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("weatherView");
                throw null;
            case 1:
                // Fades backgroundView from opaque to transparent over 2000 ms. What happens after
                // the fade is left to AlphaAnimationListener.
                SkyTimeBackgroundView skyView = (SkyTimeBackgroundView) this.target;
                ObjectAnimator photoAlphaAnimation = ObjectAnimator.ofFloat(skyView.backgroundView, "alpha", 1.0f, 0.0f);
                photoAlphaAnimation.setDuration(2000L);
                photoAlphaAnimation.addListener(new SkyTimeBackgroundView.AlphaAnimationListener(skyView));
                photoAlphaAnimation.start();
                return;
            case 2:
                SplashActivity splash = (SplashActivity) this.target;
                Intrinsics.checkNotNullParameter(splash, "this$0");
                splash.ensureLocationPermission(true);
                return;
            case 3:
                // Cancels focus and metering in progress. It fails the pending completer,
                // re-applies regions if any autofocus regions were set, empties all three region
                // arrays, then pushes the new state with updateRequest.
                MeteringControl focusControl = (MeteringControl) this.target;
                CaptureControl camera2Control = focusControl.cameraControl;
                camera2Control.resultDispatcher.listeners.remove(null);
                // A caller still waiting on the completer gets an exception with the cancel
                // message. The field is cleared so the completer cannot be completed twice.
                CallbackToFutureAdapter.Completer<Void> completer = focusControl.completer;
                if (completer != null) {
                    completer.setException(new androidx.camera.core.i_2("Cancelled by another cancelFocusAndMetering()", 0));
                    focusControl.completer = null;
                }
                camera2Control.resultDispatcher.listeners.remove(null);
                focusControl.completer = null;
                // This test must come before afRegions is emptied below, because afterwards it
                // would always be false.
                if (focusControl.afRegions.length > 0) {
                    focusControl.applyRegions(true, false);
                }
                focusControl.afRegions = new MeteringRectangle[0];
                focusControl.aeRegions = new MeteringRectangle[0];
                focusControl.awbRegions = new MeteringRectangle[0];
                camera2Control.updateRequest();
                return;
            case 4:
                // Quits the HandlerThread held in h once the messages already due are handled,
                // then clears h. With h null the case does nothing, so a second run is a no-op.
                l0_2 threadOwner = (l0_2) this.target;
                HandlerThread handlerThread = threadOwner.h;
                if (handlerThread != null) {
                    handlerThread.quitSafely();
                    threadOwner.h = null;
                    return;
                }
                return;
            case 5:
                CameraImpl.StateCallback stateCallback = (CameraImpl.StateCallback) this.target;
                // Acts only when the outer CameraImpl state equals 2. Any other state leaves this
                // run without effect.
                if (stateCallback.this$0.state == 2) {
                    stateCallback.this$0.handleStateChange();
                }
                return;
            case 6:
                androidx.camera.view.i_2 previewImpl = (androidx.camera.view.i_2) this.target;
                // Calls the stored listener once and clears f, so a second run finds null and does
                // nothing.
                androidx.camera.view.f_2.a_2 listener = previewImpl.f;
                if (listener != null) {
                    ((q) listener).a();
                    previewImpl.f = null;
                    return;
                }
                return;
            case 7:
                // Fetches a font, builds a Typeface and a memory-mapped buffer from it, and
                // creates a MetadataRepo. The result, or any failure, goes to the callback in h,
                // which is read under the lock d_3.
                androidx.emoji2.text.l_2.b_2 loader = (androidx.emoji2.text.l_2.b_2) this.target;
                synchronized (loader.d_3) {
                    // With no callback registered, the font is never fetched.
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontsContractCompat.FontInfo font = loader.d();
                    int resultCode = font.getResultCode();
                    if (resultCode == 2) {
                        synchronized (loader.d_3) {
                        }
                    }
                    // Any non-zero result code becomes a RuntimeException, which the catch below
                    // hands to onFailed. For example, code 1 gives a message ending in (1).
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.MetadataRepo metadataRepo;
                    try {
                        // Each trace section is closed in its own finally, so the sections stay
                        // balanced even when creation throws.
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.a_5;
                        FontsContractCompat.FontInfo[] results = {font};
                        Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, results, 0);
                        ByteBuffer buffer = TypefaceCompatUtil.mmap(loader.a_5, null, font.getUri());
                        // MetadataRepo.create needs both the typeface and the buffer. If either is
                        // missing, the load fails through onFailed.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = androidx.emoji2.text.MetadataRepo.create(typeface, buffer);
                        } finally {
                            TraceCompat.endSection();
                        }
                    } finally {
                        TraceCompat.endSection();
                    }
                    synchronized (loader.d_3) {
                        // The callback is read again under the lock, so one that was cleared after
                        // the first check is skipped rather than called.
                        androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    loader.b();
                } catch (Throwable th) {
                    synchronized (loader.d_3) {
                        androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                        if (callback != null) {
                            callback.onFailed(th);
                        }
                    }
                    loader.b();
                }
                return;
            case 8:
                // failWithoutTarget throws whatever target holds. A non-null target fails castNull
                // with ClassCastException, and a null one fails the parameter check.
                failWithoutTarget();
                throw null;
            case 9:
                removeObserver();
                return;
            case 10:
                // After the null check, throw null raises a NullPointerException, so kinds 10 and
                // 11 never return normally.
                DbRequest request = (DbRequest) this.target;
                Intrinsics.checkNotNullParameter(request, "this$0");
                throw null;
            case 11:
                DbCallback dbCallback = (DbCallback) this.target;
                Intrinsics.checkNotNullParameter(dbCallback, "this$0");
                throw null;
            case 12:
                androidx.work.impl.background.systemalarm.c_2 alarmTarget = (androidx.work.impl.background.systemalarm.c_2) this.target;
                androidx.work.impl.background.systemalarm.c_2.b(alarmTarget);
                return;
            default:
                // Any kind not listed above, including a negative one, treats target as an
                // AlphaAnimatedView.
                AlphaAnimatedView alphaAnimatedView = (AlphaAnimatedView) this.target;
                boolean isPopupShowing = alphaAnimatedView.dropdown.isPopupShowing();
                // wasPopupShowing is updated only after updateAlpha, so during that call it still
                // holds the value from the previous run.
                alphaAnimatedView.updateAlpha(isPopupShowing);
                alphaAnimatedView.wasPopupShowing = isPopupShowing;
                return;
        }
    }

    // The target of this task is always null, so it always throws.
    private final void failWithoutTarget() {
        NumberArraysKt.castNull(target);
        Intrinsics.checkNotNullParameter(null, "this$0");
        throw null;
    }

    /**
     * Unregisters the client's observer from its TableTracker. If that leaves any table with no
     * observers, it resyncs triggers on the writable database, but only while the database is
     * open.
     */
    private final void removeObserver() {
        MultiInstanceClient wrapper = (MultiInstanceClient) target;
        Intrinsics.checkNotNullParameter(wrapper, "this$0");
        TableTracker tracker = wrapper.tracker;
        TableTracker.Observer observer = wrapper.observer;
        // An observer that was never set throws UninitializedPropertyAccessException before the
        // tracker is touched.
        if (observer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("observer");
            throw null;
        }
        TableTracker.ObserverWrapper entry;
        synchronized (tracker.observerMap) {
            // A second removal of the same observer finds no entry and changes no counts.
            entry = tracker.observerMap.remove(observer);
        }
        if (entry != null) {
            TableTracker.TableCounter counter = tracker.tableCounter;
            int[] tableIds = entry.tableIds;
            int[] ids = Arrays.copyOf(tableIds, tableIds.length);
            Intrinsics.checkNotNullParameter(ids, "tableIds");
            boolean needSync;
            synchronized (counter) {
                needSync = false;
                // The post-decrement compares the old count. A count of 1 becomes 0 and sets
                // needSync, while a count of 2 becomes 1 and leaves it false.
                for (int tableId : ids) {
                    // The last observer of a table was removed.
                    if (counter.counts[tableId]-- == 1L) {
                        needSync = true;
                        counter.needsSync = true;
                    }
                }
            }
            if (needSync) {
                RoomDatabase database = tracker.database;
                // For a closed database the sync is skipped, and the counter's needsSync stays
                // true.
                if (database.isOpen()) {
                    tracker.syncTriggers(database.getOpenHelper().getWritableDatabase());
                }
            }
        }
    }
}
