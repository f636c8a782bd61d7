/*
 * Gathers many small callbacks in one class: each interface method casts target to the object it
 * serves, and only attachCompleter and onComplete also branch on kind. The camera cases hand a
 * CallbackToFutureAdapter completer to a session, repository, surface or future, and return a
 * label for it. The compass callback turns a heading into animations and visibility changes on the
 * Qibla screen, using the bearing stored in the fragment's preferences. The task callback
 * rearranges warning notification topics after a task succeeds, or logs a topic that was left.
 */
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
import app.prayers.DeferredAction;
import app.prayers.QiblaFragment;
import app.ui.AppUtils;

import camera.CameraImpl;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.mapbox.mapboxsdk.geometry.LatLng;

import app.compass.CompassListener;

import util.executor.DirectExecutor;

import futures.FutureUtils;

import com.google.common.util.concurrent.ListenableFuture;

import handlers.EventHandler;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import androidx.arch.core.util.Function;

public final class MultiCallback implements OnCompleteListener, CompassListener.Listener, androidx.activity.result.ActivityResultCallback, LocationHelper.LocationCallback, androidx.concurrent.futures.CallbackToFutureAdapter.Resolver, e0_2.f_2.b_2, Function, EventHandler, Deferred.DeferredHandler, Continuation {
    /**
     * Selects the branch in attachCompleter and onComplete; every other method ignores it.
     */
    public final int kind;
    /**
     * The single object each callback acts on; its runtime type must match the method that will be
     * called, or the cast throws ClassCastException.
     */
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The result value is ignored; the fragment's current permission state is checked instead.
        PrayersFragment fragment = (PrayersFragment)this.target;
        // When a permission is still missing, a DeferredAction for the fragment is posted to the
        // viewMain layout, so it runs later on the UI thread rather than inside this callback.
        if(fragment.hasCameraAndLocationPermission()) {
            fragment.openQiblaOrRequest(true);
        }
        else {
            ((LinearLayout)fragment.findToolbarView(R.id.viewMain)).post(new DeferredAction(0, fragment, true));
        }
    }

    @Override
    public final Object apply(Object value) {
        // The incoming value is ignored; the observer is only moved to STREAMING and null is
        // returned.
        androidx.camera.view.d streamObserver = (androidx.camera.view.d)this.target;
        streamObserver.a(PreviewView.d.STREAMING);
        return null;
    }

    @Override  // app.core.LocationHelper$LocationCallback
    public final void onLocation(LocationHelper.Coordinates coordinates) {
        // Wraps the latitude and longitude into a LatLng and asks the splash activity to look up a
        // city near it.
        SplashActivity activity = (SplashActivity)this.target;
        activity.fetchNearbyCity(new LatLng(coordinates.latitude, coordinates.longitude));
    }

    @Override
    public final String attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        // The returned string only labels the resulting future; completion depends on what each
        // branch does with the completer.
        switch(this.kind) {
            case 5: {
                CameraImpl session = (CameraImpl)this.target;
                // Kind 5 hands the completer to a task on the session's executor, so the future
                // completes when that task completes it.
                BackgroundTask task = new BackgroundTask(7, session, completer);
                session.executor.execute(task);
                // getAndIncrement gives each release its own number: the first call is labelled
                // Release[request=0], the next Release[request=1].
                return "Release[request=" + session.requestCounter.getAndIncrement() + "]";
            }
            case 7: {
                CameraRepository repository = (CameraRepository)this.target;
                // Kinds 7 and 8 only store the completer under the owner's lock, where code
                // holding the same lock can complete it later; returning inside the block still
                // releases the lock.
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
                return "DeferrableSurface-termination(" + surface + ")";
            }
            // Every other kind, 0 to 4 and 6 included, links the target future to the completer
            // through FutureUtils.propagate on the direct executor.
            default: {
                ListenableFuture future = (ListenableFuture)this.target;
                FutureUtils.propagate(false, future, completer, DirectExecutor.getInstance());
                return "nonCancellationPropagating[" + future + "]";
            }
        }
    }

    @Override  // compass.CompassListener$Listener
    public final void onAngleChanged(float angle) {
        // declination carries the previous angle between calls; it is set to the new angle after
        // the first animation is built, so every later read in this call sees the new value.
        QiblaFragment fragment = (QiblaFragment)this.target;
        // The dial turns to -angle; declination held the previous angle, so the turn starts
        // where the last one ended.
        float targetDegree = -angle;
        Animation animation = new RotateAnimation(-fragment.declination, targetDegree, 1, 0.5F, 1, 0.5F);
        fragment.declination = angle;
        animation.setDuration(500L);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        SharedPreferences preferences = fragment.prefs;
        // checkNotNull throws if prefs is still null, so this callback must not fire before the
        // fragment has its preferences.
        Intrinsics.checkNotNull(preferences);
        float qiblaDegree = preferences.getFloat("kiblat_derajat", 0.0F);
        // declination is already angle here, so bearing 120 and angle 30 start the pointer at
        // 90.
        float startDegree = -fragment.declination + qiblaDegree;
        ImageView rotateIcon = fragment.rotateIcon;
        // rotateIcon and northIndicator are late-initialized views; reaching them before they are
        // assigned throws UninitializedPropertyAccessException.
        if(rotateIcon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rotateIcon");
            throw null;
        }
        // The dial image is decoded from resources on every call, and a copy rotated by angle is
        // shown on the icon.
        Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.ic_qiblah_);
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        rotateIcon.setImageBitmap(rotated);
        Animation pointerAnimation = new RotateAnimation(startDegree, qiblaDegree + targetDegree, 1, 0.5F, 1, 0.5F);
        fragment.declination = angle;
        pointerAnimation.setDuration(500L);
        pointerAnimation.setRepeatCount(0);
        pointerAnimation.setFillAfter(true);
        fragment.getQiblaIndicator().startAnimation(pointerAnimation);
        // The Qibla views are only shown once a Qibla direction has been stored.
        if(qiblaDegree > 0.0F) {
            fragment.getQiblaView().setVisibility(View.VISIBLE);
            fragment.getQiblaIndicator().setVisibility(View.VISIBLE);
        }
        else {
            // With no stored bearing each view ends up GONE, so it takes no layout space.
            fragment.getQiblaView().setVisibility(View.INVISIBLE);
            fragment.getQiblaView().setVisibility(View.GONE);
            fragment.getQiblaIndicator().setVisibility(View.INVISIBLE);
            fragment.getQiblaIndicator().setVisibility(View.GONE);
        }
        SharedPreferences savedPreferences = fragment.prefs;
        Intrinsics.checkNotNull(savedPreferences);
        // The bearing is read again for setNorthIndicatorVisible; 0 or less means unset.
        float savedDegree = savedPreferences.getFloat("kiblat_derajat", 0.0F);
        Animation northAnimation = new RotateAnimation(-fragment.declination, targetDegree, 1, 0.5F, 1, 0.5F);
        fragment.declination = angle;
        northAnimation.setDuration(500L);
        northAnimation.setRepeatCount(0);
        northAnimation.setFillAfter(true);
        View northIndicator = fragment.northIndicator;
        if(northIndicator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("northIndicator");
            throw null;
        }
        northIndicator.startAnimation(northAnimation);
        // Like the Qibla views, the north indicator is shown only when a positive bearing is
        // stored.
        if(savedDegree > 0.0F) {
            fragment.setNorthIndicatorVisible(true);
        }
        else {
            fragment.setNorthIndicatorVisible(false);
        }
    }

    @Override  // OnCompleteListener
    public final void onComplete(Task task) {
        int kind = this.kind;
        Object target = this.target;
        switch(kind) {
            case 0: {
                BaseActivity activity = (BaseActivity)target;
                // Topics change only when the task succeeded; failure leaves them as they
                // are.
                if(task.isSuccessful()) {
                    // Leave the topics of the other language, then join the enabled ones of the current language.
                    ArrayList list;
                    // All four topics of the other language are left, WARNING_OTHER included. Of
                    // the current language, only the three topics with preference switches are
                    // joined, and each switch counts as on when unset.
                    if(AppUtils.isArabic(activity)) {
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
                        BaseActivity.setTopicSubscribed(topic, false);
                    }
                    // Example: in Arabic with APP_FOG_DUST_SAND off and the other switches unset,
                    // WARNING_WD_RS_AR and WARNING_TR_CC_AR are joined, and WARNING_FG_DS_AR is
                    // not touched.
                    ArrayList enabledTopics = new ArrayList();
                    if(AppUtils.isArabic(activity)) {
                        if(AppUtils.getBooleanPrefOrDefault("APP_FOG_DUST_SAND", true)) {
                            enabledTopics.add("WARNING_FG_DS_AR");
                        }
                        if(AppUtils.getBooleanPrefOrDefault("APP_WIND_ROUGH_SEA", true)) {
                            enabledTopics.add("WARNING_WD_RS_AR");
                        }
                        if(AppUtils.getBooleanPrefOrDefault("APP_WIND_RAIN_SB_CLOUDS", true)) {
                            enabledTopics.add("WARNING_TR_CC_AR");
                        }
                    }
                    else {
                        if(AppUtils.getBooleanPrefOrDefault("APP_FOG_DUST_SAND", true)) {
                            enabledTopics.add("WARNING_FG_DS_EN");
                        }
                        if(AppUtils.getBooleanPrefOrDefault("APP_WIND_ROUGH_SEA", true)) {
                            enabledTopics.add("WARNING_WD_RS_EN");
                        }
                        if(AppUtils.getBooleanPrefOrDefault("APP_WIND_RAIN_SB_CLOUDS", true)) {
                            enabledTopics.add("WARNING_TR_CC_EN");
                        }
                    }
                    for(String topic : (ArrayList<String>)enabledTopics) {
                        BaseActivity.setTopicSubscribed(topic, true);
                    }
                    // Reached only on success, after every subscription call above.
                    activity.updateWarningTopics();
                }
                return;
            }
            default: {
                // Any kind other than 0 carries the topic name as target; success is only logged
                // and failure is ignored.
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

    @Override  // Continuation
    public final Object then(Task task) {
        return Utils.b(((TaskCompletionSource)this.target), task);
    }
}
