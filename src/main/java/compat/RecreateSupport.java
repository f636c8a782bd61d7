/*
 * Looks up reflective handles into ActivityThread and Activity once, when the class loads, and
 * uses them to run a pending activity stop by hand. LifecycleCheckCallbacks follows one activity
 * instance: it records whether that instance started again and whether it was destroyed. A later
 * pause that matches the recorded token and hash, seen after a destroy with no start, makes
 * queueOnStopIfNecessary post performStopActivity to the front of the main queue. The stop is
 * queued at most once per callbacks object.
 */
package compat;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Reflective handles into the platform's ActivityThread, used to relaunch an activity on API
 * levels whose recreate() misbehaves. Every handle is null when the platform lacks it; callers
 * then fall back to Activity.recreate().
 */
public final class RecreateSupport {
    private static final String TAG = "ActivityRecreator";

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Must stay above the method handles, because static fields initialise in order; moved below
     * them, the lookups would read a null targetClass and every handle would be null.
     */
    public static final Class<?> targetClass = activityThreadClass();
    public static final Field mainThreadField = activityField("mMainThread");
    public static final Field tokenField = activityField("mToken");
    /**
     * Holds the three-argument form (token, boolean, reason string); queueOnStopIfNecessary tries
     * it before the two-argument stopMethodLegacy.
     */
    public static final Method stopMethod = stopActivityMethod(true);
    public static final Method stopMethodLegacy = stopActivityMethod(false);
    public static final Method relaunchMethod = relaunchActivityMethod();

    private RecreateSupport() {
    }

    private static Class<?> activityThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field activityField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method stopActivityMethod(boolean withReason) {
        if (targetClass == null) {
            return null;
        }
        try {
            Method method = withReason
                    ? targetClass.getDeclaredMethod("performStopActivity", IBinder.class, boolean.class, String.class)
                    : targetClass.getDeclaredMethod("performStopActivity", IBinder.class, boolean.class);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method relaunchActivityMethod() {
        int sdk = Build.VERSION.SDK_INT;
        // Gives a handle only on API 26 and 27; on every other level, or when ActivityThread was
        // not found, this returns null.
        if ((sdk != 26 && sdk != 27) || targetClass == null) {
            return null;
        }
        try {
            Method method = targetClass.getDeclaredMethod("requestRelaunchActivity", IBinder.class, List.class, List.class,
                    int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * When the activity being recreated was destroyed before it started again, its onStop may
     * never run; this queues the stop on the main thread. Returns true if it was queued.
     */
    static boolean queueOnStopIfNecessary(Object currentlyRecreatingToken, int recordedActivityHash, Activity activity) {
        try {
            final Object token = tokenField.get(activity);
            // A different token, or a different instance with the same token, means this is not
            // the recorded activity, so nothing is queued.
            if (token != currentlyRecreatingToken || activity.hashCode() != recordedActivityHash) {
                return false;
            }
            final Object activityThread = mainThreadField.get(activity);
            // Posting to the front runs the stop before any message already in the main queue; the
            // lambda captures token and activityThread as they were read here.
            mainHandler.postAtFrontOfQueue(() -> {
                try {
                    if (stopMethod != null) {
                        stopMethod.invoke(activityThread, token, false, "AppCompat recreation");
                    } else if (stopMethodLegacy != null) {
                        stopMethodLegacy.invoke(activityThread, token, false);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown on the main thread; any other RuntimeException, including
                    // subclasses, is dropped without a log.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    Log.e(TAG, "Exception while invoking performStopActivity", t);
                }
            });
            return true;
        } catch (Throwable t) {
            // Also reached when tokenField or mainThreadField is null, since Field.get on a null
            // handle throws; the result is then false.
            Log.e(TAG, "Exception while fetching field values", t);
            return false;
        }
    }

    /**
     * Watches the activity being recreated: once it is destroyed without having started again,
     * its pending stop is queued by hand.
     */
    public static final class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
        public Object currentlyRecreatingToken;
        private Activity activity;
        private final int recordedActivityHash;
        /**
         * Set only for the instance passed to the constructor, so starts of other activities leave
         * it false.
         */
        private boolean started = false;
        private boolean destroyed = false;
        private boolean stopQueued = false;

        public LifecycleCheckCallbacks(Activity activity) {
            this.activity = activity;
            this.recordedActivityHash = activity.hashCode();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (this.activity == activity) {
                started = true;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Each pause from any activity reaches this check; the reflective call runs only after
            // a destroy with no start and no stop yet queued, and the token and hash decide
            // whether it matches.
            if (destroyed && !stopQueued && !started
                    && queueOnStopIfNecessary(currentlyRecreatingToken, recordedActivityHash, activity)) {
                stopQueued = true;
                // With stopQueued set, later pauses skip the check, so the stop is posted only
                // once.
                currentlyRecreatingToken = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (this.activity == activity) {
                // The callback stops holding the destroyed activity; recordedActivityHash still
                // identifies it in later checks.
                this.activity = null;
                destroyed = true;
            }
        }
    }
}
