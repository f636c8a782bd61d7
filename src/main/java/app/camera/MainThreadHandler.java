/*
 * Lazily creates one shared asynchronous Handler on the main looper and hands the same instance to
 * every caller.
 */
package app.camera;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

public final class MainThreadHandler {

    /**
     * Volatile so that the unlocked first check sees a fully built handler; the second check
     * inside the lock stops two threads from each creating one.
     */
    public static volatile Handler mainHandler;

    public static Handler getMainHandler () {
        if (mainHandler != null) {
            return mainHandler;
        } else {
            synchronized (MainThreadHandler.class) {
                if (mainHandler == null) {
                    mainHandler = HandlerCompat.createAsync(Looper.getMainLooper());
                }
            }
            return mainHandler;
        }
    }
}
