package app.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.geo.Angle;

/** Text forms of coordinates and dates. */
public final class DateFormatterUtils {
    private DateFormatterUtils() {
    }

    /**
     * An angle as sign, degrees, minutes and (with flag 1) seconds, e.g. "+25°12'33\"". The
     * first character is the sign ("+" or "-"), which Latitude/Longitude replace by a hemisphere.
     */
    public static String formatWithFlag(Angle angle, int flag) {
        StringBuilder sb = new StringBuilder();
        sb.append(angle.sign == 1 ? '+' : '-');
        sb.append((int) Math.floor(Math.abs(angle.degrees))).append('\u00B0');
        sb.append(angle.getMinutes()).append('\'');
        if (flag == 1) {
            sb.append(angle.getSeconds()).append('"');
        }
        return sb.toString();
    }

    /** The date in the pattern, in the given time zone (English digits and names). */
    public static String formatDate(Date date, String pattern, String timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        if (timeZone != null && !timeZone.isEmpty()) {
            format.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        return format.format(date);
    }
}
