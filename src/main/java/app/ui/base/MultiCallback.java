package app.ui.base;

import ae.gov.ixmero.ui.spalsh.SplashActivity;
import ae.ncm.android.worldweather.R;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.camera.core.e0_2;
import androidx.camera.view.PreviewView;

import app.camera.core.CameraRepository;
import app.camera.core.DeferrableSurface;
import app.core.BackgroundTask;
import app.core.LocationHelper;
import app.prayers.PrayersFragment;
import app.prayers.PrayersRunnable;
import app.prayers.QiblaFragment;
import app.settings.AppSettings;

import camera.CameraSession;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.mapbox.mapboxsdk.geometry.LatLng;

import compass.CompassListener;

import executors.DirectExecutors;

import futurechain.FutureChains;

import futures.PendingFuture;

import handlers.EventHandler;

import java.util.ArrayList;

import runtime.Intrinsics;

import tasks.CompleteListener;
import tasks.ContinuationStep;
import tasks.TaskCompleter;
import tasks.TaskHandle;

import transform.Mapper;

/**
 * One object for many callback interfaces: the method called, and for c and onComplete also kind,
 * fixes the type target must have; any other type fails the cast.
 */
public final class MultiCallback implements CompleteListener, CompassListener.Listener, androidx.activity.result.b_2, LocationHelper.LocationCallback, androidx.concurrent.futures.b_2.c_2, e0_2.f_2.b_2, Mapper, EventHandler, Deferred.DeferredHandler, ContinuationStep {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object result) {
        PrayersFragment fragment = (PrayersFragment)this.target;
        int initMarker = PrayersFragment.initMarker;
        // Without permissions, the refresh work is posted to the main view as a PrayersRunnable
        // rather than run here.
        if(fragment.hasPermissions()) {
            fragment.refresh(true);
        }
        else {
            ((LinearLayout)fragment.findCachedView(R.id.viewMain)).post(new PrayersRunnable(0, fragment, true));
        }
    }

    @Override
    public final Object apply(Object value) {
        androidx.camera.view.d streamObserver = (androidx.camera.view.d)this.target;
        streamObserver.a(PreviewView.d.STREAMING);
        return null;
    }

    @Override  // app.core.LocationHelper$LocationCallback
    public final void onLocation(LocationHelper.Coordinates coordinates) {
        SplashActivity activity = (SplashActivity)this.target;
        int initMarker = SplashActivity.initMarker;
        activity.handleLocation(new LatLng(coordinates.latitude, coordinates.longitude));
    }

    @Override
    public final String c(androidx.concurrent.futures.b_2.a_2 completer) {
        // Every kind stores or hands on the completer and returns a label; any kind other than 5,
        // 7 and 8 treats target as a PendingFuture.
        switch(this.kind) {
            case 5: {
                CameraSession session = (CameraSession)this.target;
                boolean initFlag = CameraSession.initFlag;
                BackgroundTask task = new BackgroundTask(7, session, completer);
                session.executor.execute(task);
                // Each release label takes the next number from the session's counter.
                return "Release[request=" + session.requestCounter.getAndIncrement() + "]";
            }
            case 7: {
                CameraRepository repository = (CameraRepository)this.target;
                // The completer is stored while holding the repository lock, so other code using
                // that lock sees it.
                synchronized(repository.lock) {
                    repository.deinitCompleter = completer;
                    return "CameraRepository-deinit";
                }
            }
            case 8: {
                DeferrableSurface surface = (DeferrableSurface)this.target;
                synchronized(surface.lock) {
                    surface.terminationCompleter = completer;
                }
                // The label is built after the lock is released and uses the surface's toString.
                return "DeferrableSurface-termination(" + surface + ")";
            }
            default: {
                PendingFuture future = (PendingFuture)this.target;
                FutureChains.propagate(false, future, completer, DirectExecutors.direct());
                return "nonCancellationPropagating[" + future + "]";
            }
        }
    }

    @Override  // compass.CompassListener$Listener
    public final void onAngleChanged(float angle) {
        QiblaFragment fragment = (QiblaFragment)this.target;
        int initMarker = QiblaFragment.initMarker;
        // The dial turns to -angle; currentDegree held the previous angle, so the turn starts
        // where the last one ended.
        float targetDegree = -angle;
        Animation animation = new RotateAnimation(-fragment.currentDegree, targetDegree, 1, 0.5F, 1, 0.5F);
        fragment.currentDegree = angle;
        animation.setDuration(500L);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        SharedPreferences preferences = fragment.preferences;
        Intrinsics.checkNotNull(preferences);
        // A stored bearing of 0 or less counts as unset, and the default 0 applies when none was
        // saved.
        float qiblaDegree = preferences.getFloat("kiblat_derajat", 0.0F);
        // currentDegree is already angle here, so bearing 120 and angle 30 start the pointer at
        // 90.
        float startDegree = -fragment.currentDegree + qiblaDegree;
        ImageView rotateIcon = fragment.ivRotateIcon;
        if(rotateIcon == null) {
            Intrinsics.throwUninitialized("ivRotateIcon");
            throw null;
        }
        // The icon is decoded and rotated again on every angle change.
        Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.ic_qiblah_);
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        rotateIcon.setImageBitmap(rotated);
        Animation pointerAnimation = new RotateAnimation(startDegree, targetDegree, 1, 0.5F, 1, 0.5F);
        fragment.currentDegree = angle;
        pointerAnimation.setDuration(500L);
        pointerAnimation.setRepeatCount(0);
        pointerAnimation.setFillAfter(true);
        fragment.getPointerView().startAnimation(pointerAnimation);
        // The Qibla views are only shown once a Qibla direction has been stored.
        if(qiblaDegree > 0.0F) {
            fragment.getDirectionView().setVisibility(0);
            fragment.getPointerView().setVisibility(0);
        }
        else {
            // Of these two calls only the last one, GONE, remains in effect.
            fragment.getDirectionView().setVisibility(4);
            fragment.getDirectionView().setVisibility(8);
            fragment.getPointerView().setVisibility(4);
            fragment.getPointerView().setVisibility(8);
        }
        SharedPreferences savedPreferences = fragment.preferences;
        Intrinsics.checkNotNull(savedPreferences);
        // The bearing is read again for updateQiblaState; 0 or less means unset.
        float savedDegree = savedPreferences.getFloat("kiblat_derajat", 0.0F);
        Animation northAnimation = new RotateAnimation(-fragment.currentDegree, targetDegree, 1, 0.5F, 1, 0.5F);
        fragment.currentDegree = angle;
        northAnimation.setDuration(500L);
        northAnimation.setRepeatCount(0);
        northAnimation.setFillAfter(true);
        View northIndicator = fragment.ivNorthIndicator;
        if(northIndicator == null) {
            Intrinsics.throwUninitialized("ivNorthIndicator");
            throw null;
        }
        northIndicator.startAnimation(northAnimation);
        if(savedDegree > 0.0F) {
            fragment.updateQiblaState(true);
        }
        else {
            fragment.updateQiblaState(false);
        }
    }

    @Override  // tasks.CompleteListener
    public final void onComplete(TaskHandle task) {
        int kind = this.kind;
        Object target = this.target;
        switch(kind) {
            case 0: {
                BaseActivity activity = (BaseActivity)target;
                // Topics change only when the task did not succeed; success leaves them as they
                // are.
                if(!task.isSuccessful()) {
                    // Leave the topics of the other language, then join the enabled ones of the current language.
                    ArrayList list;
                    if(AppSettings.isArabic(activity)) {
                        list = new ArrayList();
                        list.add("WARNING_FG_DS_EN");
                        list.add("WARNING_WD_RS_EN");
                        list.add("WARNING_TR_CC_EN");
                        list.add("WARNING_OTHER_EN");
                    }
                    else {
                        list = new ArrayList();
                        list.add("WARNING_FG_DS_AR");
                        list.add("WARNING_WD_RS_AR");
                        list.add("WARNING_TR_CC_AR");
                        list.add("WARNING_OTHER_AR");
                    }
                    for(String topic : (ArrayList<String>)list) {
                        BaseActivity.setTopicSubscription(topic, false);
                    }
                    // Settings that are missing count as true, so all three topics of the current
                    // language are joined; the WARNING_OTHER topics are only ever left here.
                    ArrayList enabledTopics = new ArrayList();
                    if(AppSettings.isArabic(activity)) {
                        if(AppSettings.getBoolean("APP_FOG_DUST_SAND", true)) {
                            enabledTopics.add("WARNING_FG_DS_AR");
                        }
                        if(AppSettings.getBoolean("APP_WIND_ROUGH_SEA", true)) {
                            enabledTopics.add("WARNING_WD_RS_AR");
                        }
                        if(AppSettings.getBoolean("APP_WIND_RAIN_SB_CLOUDS", true)) {
                            enabledTopics.add("WARNING_TR_CC_AR");
                        }
                    }
                    else {
                        if(AppSettings.getBoolean("APP_FOG_DUST_SAND", true)) {
                            enabledTopics.add("WARNING_FG_DS_EN");
                        }
                        if(AppSettings.getBoolean("APP_WIND_ROUGH_SEA", true)) {
                            enabledTopics.add("WARNING_WD_RS_EN");
                        }
                        if(AppSettings.getBoolean("APP_WIND_RAIN_SB_CLOUDS", true)) {
                            enabledTopics.add("WARNING_TR_CC_EN");
                        }
                    }
                    for(String topic : (ArrayList<String>)enabledTopics) {
                        BaseActivity.setTopicSubscription(topic, true);
                    }
                    activity.updateNotificationState();
                }
                return;
            }
            default: {
                // Every other kind treats target as a topic name and logs only on success;
                // failures pass without a trace.
                String topic = (String)target;
                if(task.isSuccessful()) {
                    Log.d("notificationsTopic", "Unsubsribed: ".concat(topic));
                }
                return;
            }
        }
    }

    @Override
    public final void handle(Provider provider) {
        AnalyticsDeferredProxy.a(((AnalyticsDeferredProxy)this.target), provider);
    }

    @Override  // tasks.ContinuationStep
    public final Object then(TaskHandle task) {
        return Utils.b(((TaskCompleter)this.target), task);
    }
}
