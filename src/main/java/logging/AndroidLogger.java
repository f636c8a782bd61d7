/*
 * Logger that writes to the Android log under a fixed tag when a message's level is at or above
 * the configured one.
 */
package logging;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import logs.Level;
import logs.Logger;

public final class AndroidLogger extends Logger {
    public AndroidLogger(Level level) {
        super(level);
    }

    @Override
    public final void log(String msg, Level messageLevel) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Enum order decides: a logger at ordinal 1 drops ordinal 0 messages and passes ordinals 1
        // and up.
        if (level.compareTo(messageLevel) <= 0) {
            int ordinal = messageLevel.ordinal();
            String tag = "[Koin]";
            // Ordinal 0 goes to debug, 1 to info, and every other ordinal to error.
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
