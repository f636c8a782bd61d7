// Stand-in for the Mapbox telemetry library's TelemetryUtils
// (com.mapbox.android.telemetry.TelemetryUtils), which is not served: makes header text ASCII.
package com.mapbox.android.telemetry;

public class TelemetryUtils {
    private TelemetryUtils() {
    }

    /** Control and non-ASCII characters become '?', so the text is safe in an HTTP header. */
    public static String toHumanReadableAscii(String s) {
        StringBuilder builder = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            builder.append(c <= '\u001f' || c >= '\u007f' ? '?' : c);
        }
        return builder.toString();
    }
}
