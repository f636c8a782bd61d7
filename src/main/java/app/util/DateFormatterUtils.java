package app.util;

import android.util.Log;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small helpers: a log line for an API answer, a date formatted in UTC, and dp to pixels.
 */
public final class DateFormatterUtils {
    private DateFormatterUtils() {
    }

    /** Writes an API answer (or failure message) to the debug log under the tag; caller names the sender. */
    public static void logResponse(String tag, String message, Object caller) {
        Log.d(tag, (caller != null ? caller.getClass().getName() + ": " : "") + message);
    }

    /** The date in the pattern, in UTC (English digits and names). */
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** dp to pixels with the display density of the view's resources. */
    public static float dpToPx(View view, double dp) {
        return (float) (dp * view.getResources().getDisplayMetrics().density);
    }
}
