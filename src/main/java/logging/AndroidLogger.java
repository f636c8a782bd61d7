package logging;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import logcore.BaseLogger;
import logcore.LogLevel;

public final class AndroidLogger extends BaseLogger {
    public AndroidLogger(LogLevel level) {
        super(level);
    }

    @Override
    public final void log(String msg, LogLevel messageLevel) {
        Intrinsics.g(msg, "msg");
        // Only messages at or above the configured level are logged, by enum order.
        if (level.compareTo(messageLevel) <= 0) {
            int ordinal = messageLevel.ordinal();
            String tag = "[Koin]";
            // Ordinal 0 logs as debug, 1 as info, and every other level as error.
            if (ordinal == 0) {
                Log.d(tag, msg);
            } else if (ordinal == 1) {
                Log.i(tag, msg);
            } else if (ordinal != 2) {
                Log.e(tag, msg);
            } else {
                Log.e(tag, msg);
            }
        }
    }
}
