package logging;

import android.util.Log;

/**
 * The app's debug log: one line under a tag, naming the class that wrote it.
 */
public final class AppLog {
    private AppLog() {
    }

    public static void log(String tag, String message, Object caller) {
        String source = caller == null ? "" : caller.getClass().getSimpleName() + ": ";
        Log.d(tag, source + message);
    }
}
