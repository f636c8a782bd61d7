// Stand-in for an R8-renamed class of Google's datatransport runtime (transport-runtime /
// transport-backend-cct), which the project names by its renamed name
// (Logging: the runtime's log helper; tags carry the "TransportRuntime." prefix).
package c7;

import android.util.Log;

public final class a_2 {
    public static String c(String tag) {
        return "TransportRuntime." + tag;
    }

    public static void a(String tag, String format, Object arg) {
        String fullTag = c(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    public static void b(String tag, String message, Throwable error) {
        String fullTag = c(tag);
        if (Log.isLoggable(fullTag, Log.ERROR)) {
            Log.e(fullTag, message, error);
        }
    }
}
