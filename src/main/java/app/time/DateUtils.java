package app.time;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.ui.AppUtils;

/**
 * Date and time text conversions of the app. Server times are UTC texts such as
 * "yyyy-MM-dd'T'HH:mm:ss"; cities carry a time-zone id. Texts that do not parse come back as the
 * given default (or unchanged where no default is taken).
 */
public final class DateUtils {
    public static final String ISO = "yyyy-MM-dd'T'HH:mm:ss";

    private DateUtils() {
    }

    // ------------------------------------------------------------------ parsing helpers

    private static TimeZone zone(String tz) {
        return tz == null || tz.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(tz);
    }

    /** The date a text gives in the pattern and zone, or null when it does not parse. */
    public static Date parse(String text, String pattern, TimeZone zone) {
        if (text == null) return null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setTimeZone(zone);
            return format.parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    private static String format(Date date, String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(zone);
        return format.format(date);
    }

    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    // ------------------------------------------------------------------ now

    /** The current time in the zone, in the pattern. */
    public static String currentTime(String tz, String pattern) {
        return format(new Date(), pattern, zone(tz));
    }

    /** The current UTC time as "yyyy-MM-dd'T'HH:mm:ss". */
    public static String getCurrentTime() {
        return format(new Date(), ISO, UTC);
    }

    // ------------------------------------------------------------------ zone conversions

    /** A UTC time text as the same pattern in the zone. */
    public static String convertToLocal(String utc, String pattern, String tz) {
        Date date = parse(utc, pattern, UTC);
        return date == null ? utc : format(date, pattern, zone(tz));
    }

    public static String convertToFormat(String utc, String pattern, String tz) {
        return convertToLocal(utc, pattern, tz);
    }

    /** Same as {@link #convertToLocal}. */
    public static String formatDate(String utc, String pattern, String tz) {
        return convertToLocal(utc, pattern, tz);
    }

    /** A UTC time text as a Date (the zone is kept for the caller's later formatting). */
    public static Date parseDate(String utc, String pattern, String tz) {
        return parse(utc, pattern, UTC);
    }

    /**
     * A UTC "yyyy-MM-dd'T'HH:mm:ss" time, or a UTC time of today already in the output pattern (the
     * prayers screen passes "HH:mm"), shown in the zone with the output pattern.
     */
    public static String toTimeZone(String utc, String outPattern, String tz) {
        Date date = parse(utc, ISO, UTC);
        if (date == null) date = parse(format(new Date(), "yyyy-MM-dd ", UTC) + utc, "yyyy-MM-dd " + outPattern, UTC);
        return date == null ? utc : format(date, outPattern, zone(tz));
    }

    /**
     * A UTC time text in another pattern, in the device zone when toLocal is set, else in UTC.
     * A trailing zone ("Z" or an offset) in the input is honoured by patterns ending in Z.
     */
    public static String convert(String utc, String inPattern, String outPattern, boolean toLocal) {
        Date date = parse(utc, inPattern, UTC);
        if (date == null) return utc;
        return format(date, outPattern, toLocal ? TimeZone.getDefault() : UTC);
    }

    public static String convertOrDefault(String text, String inPattern, String outPattern, String def) {
        if (text == null) return def;
        Date date = parse(text, inPattern, TimeZone.getDefault());
        return date == null ? def : format(date, outPattern, TimeZone.getDefault());
    }

    // ------------------------------------------------------------------ re-formatting (no zone change)

    public static String reformat(String text, String outPattern) {
        Date date = parse(text, ISO, UTC);
        if (date == null) date = parse(text, "yyyy-MM-dd", UTC);
        return date == null ? text : format(date, outPattern, UTC);
    }

    public static String reformat(String text, String inPattern, String outPattern, String def) {
        return reformatTime(text, inPattern, outPattern, def);
    }

    public static String reformatTime(String text, String inPattern, String outPattern, String def) {
        Date date = parse(text, inPattern, UTC);
        return date == null ? def : format(date, outPattern, UTC);
    }

    public static String convertFormat(String text, String inPattern, String outPattern, String def) {
        return reformatTime(text, inPattern, outPattern, def);
    }

    public static String convertTime(String text, String inPattern, String outPattern, String def) {
        return reformatTime(text, inPattern, outPattern, def);
    }

    /** A "yyyy-MM-dd'T'HH:mm:ss" text in another pattern (English names). */
    public static String formatDate(String text, String outPattern) {
        return reformatTime(text, ISO, outPattern, text);
    }

    /** The short month name of a "yyyy-MM-dd'T'HH:mm:ss" text in the app language. */
    public static String formatMonthName(String text) {
        Date date = parse(text, ISO, UTC);
        if (date == null) return text;
        Context context = ae.gov.ixmero.application.NCMSApplication.appContext;
        Locale locale = context != null && AppUtils.isArabic(context) ? new Locale("ar") : Locale.ENGLISH;
        SimpleDateFormat format = new SimpleDateFormat("MMM", locale);
        format.setTimeZone(UTC);
        return format.format(date);
    }

    /** A date (Date, ZonedDateTime or epoch millis) as "dd MMM" (with the time when withTime). */
    public static String formatDate(Object time, boolean withTime, Context context) {
        Date date;
        if (time instanceof Date) {
            date = (Date) time;
        } else if (time instanceof ZonedDateTime) {
            date = Date.from(((ZonedDateTime) time).toInstant());
        } else if (time instanceof Number) {
            date = new Date(((Number) time).longValue());
        } else {
            return time == null ? "" : time.toString();
        }
        Locale locale = context != null && AppUtils.isArabic(context) ? new Locale("ar") : Locale.ENGLISH;
        return new SimpleDateFormat(withTime ? "dd MMM HH:mm" : "dd MMM", locale).format(date);
    }

    // ------------------------------------------------------------------ clock texts

    /** "HH:mm" in 12-hour form ("hh:mm a"). */
    public static String toTwelveHour(String hhmm, String tz) {
        Date date = parse(hhmm, "HH:mm", UTC);
        return date == null ? hhmm : format(date, "hh:mm a", UTC);
    }

    /** A city-zone "HH:mm" clock text in the app's 12/24-hour setting. */
    public static String localize(String hhmm, String tz) {
        if (AppUtils.getBooleanPrefOrDefault("APP_TIME_UNIT", true)) return hhmm;
        return toTwelveHour(hhmm, tz);
    }

    /** A city-zone clock text in the app's 12/24-hour setting (the text is already in that zone). */
    public static String convertToTimeZone(String time, String tz) {
        return time;
    }

    // ------------------------------------------------------------------ differences

    /** Whole days from b's date to a's date ("yyyy-MM-dd" or "yyyy-MM-dd'T'HH:mm:ss" texts). */
    public static int dayDifference(String a, String b, int unused) {
        Date da = parse(a != null && a.length() >= 10 ? a.substring(0, 10) : a, "yyyy-MM-dd", UTC);
        Date db = parse(b != null && b.length() >= 10 ? b.substring(0, 10) : b, "yyyy-MM-dd", UTC);
        if (da == null || db == null) return 0;
        return (int) TimeUnit.MILLISECONDS.toDays(da.getTime() - db.getTime());
    }

    /** Minutes from a to b, both "HH:mm"; Long.MIN_VALUE when either does not parse. */
    public static long minutesBetween(String a, String b) {
        Date da = parse(a, "HH:mm", UTC);
        Date db = parse(b, "HH:mm", UTC);
        if (da == null || db == null) return Long.MIN_VALUE;
        return TimeUnit.MILLISECONDS.toMinutes(db.getTime() - da.getTime());
    }

    /** Minutes between two times (UTC "yyyy-MM-dd'T'HH:mm:ss", an optional zone suffix is read). */
    public static long getTimeDifference(String now, String time) {
        Date dn = parseAny(now);
        Date dt = parseAny(time);
        if (dn == null || dt == null) return 0;
        return TimeUnit.MILLISECONDS.toMinutes(dn.getTime() - dt.getTime());
    }

    private static Date parseAny(String text) {
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ssZ", ISO, "yyyy-MM-dd HH:mm:ss"};
        for (String pattern : patterns) {
            Date date = parse(text, pattern, UTC);
            if (date != null) return date;
        }
        return null;
    }

    // ------------------------------------------------------------------ map time steps

    /**
     * The valid time of a model step: the run time plus the forecast offset (an ISO duration such
     * as "PT3H" or a number of hours), as "yyyy-MM-dd'T'HH:mm:ss'Z'".
     */
    public static String combineRunForecast(String runTime, String forecast) {
        Date run = parseAny(runTime == null ? null : runTime.replace("Z", ""));
        if (run == null) return forecast;
        long hours = 0;
        long minutes = 0;
        try {
            String f = forecast == null ? "0" : forecast.trim();
            if (f.startsWith("PT")) {
                java.time.Duration duration = java.time.Duration.parse(f);
                minutes = duration.toMinutes();
            } else {
                hours = (long) Double.parseDouble(f);
            }
        } catch (Exception e) {
            return forecast;
        }
        Calendar calendar = Calendar.getInstance(UTC);
        calendar.setTime(run);
        calendar.add(Calendar.MINUTE, (int) (hours * 60 + minutes));
        return format(calendar.getTime(), "yyyy-MM-dd'T'HH:mm:ss'Z'", UTC);
    }

    /** Index of the latest time in the list that is not after now (0 when none). */
    public static int latestIndex(List<String> times) {
        if (times == null || times.isEmpty()) return 0;
        long now = System.currentTimeMillis();
        int best = 0;
        for (int i = 0; i < times.size(); i++) {
            Date date = parseAny(times.get(i) == null ? null : times.get(i).replace("Z", ""));
            if (date != null && date.getTime() <= now) best = i;
        }
        return best;
    }
}
