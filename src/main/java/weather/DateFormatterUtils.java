/*
 * Forecast helpers for the home-screen widget. fetchForecasts builds the hourly forecast URL from
 * stored preferences and answers asynchronously through Retrofit. buildItemsToShow and
 * getMinMaxForecasts pick forecasts out of that answer, and the remaining methods turn one
 * forecast into a slot's time, icon, temperature or background. Forecast times are UTC strings
 * read by utcMillis, which gives 0 for a missing or unparsable time; the city's time zone, or else
 * the device default, decides the hour and the day. getTimeText is the only instance method and is
 * reached through INSTANCE, since the constructor is private.
 */
package weather;

import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.forecast.Forecast;
import ae.gov.ixmero.models.forecast.Forecasts;
import ae.gov.ixmero.models.forecast.WeatherBaseResponse;

import android.content.Context;

import app.common.ViewUtils;
import app.data.City;
import app.network.ApiFactory;
import app.ui.AnalyticsLogger;
import app.ui.AppUtils;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forecast helpers of the home-screen widget: fetching the hourly forecast of its city, choosing
 * the hours to show and formatting them.
 */
public final class DateFormatterUtils {
    public static final DateFormatterUtils INSTANCE = new DateFormatterUtils();

    /** Format of the forecast times (in UTC). */
    private static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private DateFormatterUtils() {
    }

    /** The date in the given pattern, in UTC. */
    public static String formatDateTime(Date date, String pattern) {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe; the
        // English locale keeps the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * Fetches the hourly forecast of the places named by the keys (place or coordinate keys of
     * AppUtils) and calls back with (true, forecasts) or, on any failure, (false, null).
     * The URL is "<NWP_URL_>/<APP_MAP_ACCESS_TOKEN_V1>/forecast-data/hourly/9d?places=<keys>"; the
     * app's base URL stands in for NWP_URL_ until the map settings give it.
     */
    public static void fetchForecasts(Context context, String cityId, ArrayList<String> keys, CityTypes cityType, City city,
                                      final Function2<? super Boolean, ? super List<Forecasts>, Unit> callback) {
        try {
            // A missing or empty NWP_URL_ preference falls back to the analytics base URL.
            String nwpUrl = AppUtils.getStringPref(context, "NWP_URL_");
            if (nwpUrl == null || nwpUrl.length() == 0) {
                nwpUrl = AnalyticsLogger.getBaseUrl();
            }
            String token = AppUtils.getStringPref(context, "APP_MAP_ACCESS_TOKEN_V1");
            // Keys are joined with commas and then URL-encoded as one value. For example, keys a
            // and b give "a,b", which is sent as "a%2Cb".
            StringBuilder places = new StringBuilder();
            for (String key : keys) {
                if (places.length() > 0) {
                    places.append(',');
                }
                places.append(key);
            }
            String url = nwpUrl + "/" + (token == null ? "" : token) + "/forecast-data/hourly/9d?places="
                    + URLEncoder.encode(places.toString(), "UTF-8");
            // enqueue is asynchronous, so on this path the callback is invoked after
            // fetchForecasts has returned.
            ApiFactory.getApi().forecasts(AnalyticsLogger.getHeaders(), url).enqueue(new Callback<WeatherBaseResponse>() {
                @Override
                public void onResponse(Call<WeatherBaseResponse> call, Response<WeatherBaseResponse> response) {
                    WeatherBaseResponse body = response.body();
                    // An HTTP success still counts as a failure when the body is missing, carries
                    // an error or has no result.
                    if (!response.isSuccessful() || body == null || body.getError() != null || body.getResult() == null) {
                        callback.invoke(false, null);
                        return;
                    }
                    callback.invoke(true, body.getResult().getForecasts());
                }

                @Override
                public void onFailure(Call<WeatherBaseResponse> call, Throwable t) {
                    callback.invoke(false, null);
                }
            });
        } catch (Exception e) {
            // Covers failures before the request is sent, such as encoding or building the call;
            // the caller gets (false, null) here too.
            e.printStackTrace();
            callback.invoke(false, null);
        }
    }

    /**
     * The hourly forecasts from the current hour on, in time order: item 0 is the current hour.
     * When every forecast is older, all are returned.
     */
    public static ArrayList<Forecast> buildItemsToShow(List<Forecasts> hourlyForecasts, City city) {
        ArrayList<Forecast> all = new ArrayList<>();
        if (hourlyForecasts != null) {
            for (Forecasts forecasts : hourlyForecasts) {
                if (forecasts != null && forecasts.getForecast() != null) {
                    all.addAll(forecasts.getForecast());
                }
            }
        }
        // Sorting by parsed time puts forecasts with no readable time (0) first; the hour filter
        // below then drops them, unless every forecast is old.
        Collections.sort(all, new Comparator<Forecast>() {
            @Override
            public int compare(Forecast a, Forecast b) {
                return Long.compare(utcMillis(a), utcMillis(b));
            }
        });
        // Truncates now to the start of its epoch hour, so 10:47:12 becomes 10:00:00 and the
        // forecast for the hour already under way is kept.
        long hourStart = System.currentTimeMillis() / 3600000L * 3600000L;
        ArrayList<Forecast> items = new ArrayList<>();
        for (Forecast forecast : all) {
            if (utcMillis(forecast) >= hourStart) {
                items.add(forecast);
            }
        }
        // When no forecast is at or after the current hour, the whole sorted list is returned
        // rather than an empty one.
        return items.isEmpty() ? all : items;
    }

    /**
     * True when the forecast's hour (or, with atNow, the present hour) is daytime, 06:00 to 17:59,
     * in the city's time zone.
     */
    public static boolean isDayForecast(Forecast forecast, City city, boolean atNow) {
        Calendar calendar = Calendar.getInstance(zone(city), Locale.ENGLISH);
        long millis = atNow ? System.currentTimeMillis() : utcMillis(forecast);
        // A forecast with no readable time is judged by the present moment instead.
        if (millis <= 0) {
            millis = System.currentTimeMillis();
        }
        calendar.setTimeInMillis(millis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // For example, 05:59 counts as night, 06:00 as day and 18:00 as night.
        return hour >= 6 && hour < 18;
    }

    /** Background drawable of a condition ("widget_bg_<condition>_day|night", else "widget_bg_day|night"). */
    public static int getWeatherBackground(String condition, boolean isDay) {
        Context context = ae.gov.ixmero.application.NCMSApplication.AppContextHolder.getAppContext();
        // The condition is turned into a resource-name token, so "Partly Cloudy" becomes
        // "partly_cloudy" and the lookup is widget_bg_partly_cloudy_day. A null condition gives an
        // empty token, and that lookup then falls back to the plain name.
        String code = condition == null ? "" : condition.trim().toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9]+", "_");
        String suffix = isDay ? "day" : "night";
        int id = context.getResources().getIdentifier("widget_bg_" + code + "_" + suffix, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no such drawable exists; the fallback can also be 0, and
        // that is returned as is.
        if (id == 0) {
            id = context.getResources().getIdentifier("widget_bg_" + suffix, "drawable", context.getPackageName());
        }
        return id;
    }

    public static String formatSlotTemperature(Forecast forecast, Context context) {
        return ViewUtils.formatTemperature(forecast.getTemperature(), false, context);
    }

    /**
     * The day or night icon follows the forecast's own hour, not the present one.
     */
    public static int getSlotIconRes(Forecast forecast, City city) {
        return ViewUtils.getWeatherIconRes(forecast.getWeatherCondition(), isDayForecast(forecast, city, false));
    }

    /** The forecasts of the city's current day (in its time zone). */
    public static ArrayList<Forecast> getMinMaxForecasts(Context context, List<Forecasts> hourlyForecasts, City city) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Today and each forecast's date are both formatted in the city's zone, so days are
        // compared by the city's calendar. A forecast at 21:00 UTC already falls on the next day
        // in a zone four hours ahead.
        day.setTimeZone(zone(city));
        String today = day.format(new Date());
        ArrayList<Forecast> result = new ArrayList<>();
        if (hourlyForecasts != null) {
            for (Forecasts forecasts : hourlyForecasts) {
                if (forecasts == null || forecasts.getForecast() == null) {
                    continue;
                }
                for (Forecast forecast : forecasts.getForecast()) {
                    long millis = utcMillis(forecast);
                    // millis > 0 skips forecasts whose time could not be read.
                    if (millis > 0 && today.equals(day.format(new Date(millis)))) {
                        result.add(forecast);
                    }
                }
            }
        }
        return result;
    }

    /** "max° / min°" of the given forecasts, "" when there are none. */
    public static String formatMinMax(Context context, ArrayList<Forecast> forecasts) {
        if (forecasts == null || forecasts.isEmpty()) {
            return "";
        }
        // Starting at the extremes lets the first forecast set both bounds. -Double.MAX_VALUE is
        // used because Double.MIN_VALUE is the smallest positive double, not the lowest value.
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (Forecast forecast : forecasts) {
            min = Math.min(min, forecast.getTemperature());
            max = Math.max(max, forecast.getTemperature());
        }
        return ViewUtils.formatTemperature(max, false, context) + " / " + ViewUtils.formatTemperature(min, false, context);
    }

    /** The forecast's hour in the city's time zone, 24-hour or 12-hour as the time setting says. */
    public final String getTimeText(Forecast forecast, City city) {
        long millis = utcMillis(forecast);
        if (millis <= 0) {
            return "";
        }
        // The pattern follows ViewUtils.is24HourFormat, so 14:00 shows as "14:00" or as "2 PM".
        SimpleDateFormat format = new SimpleDateFormat(ViewUtils.is24HourFormat() ? "HH:mm" : "h a", Locale.ENGLISH);
        format.setTimeZone(zone(city));
        return format.format(new Date(millis));
    }

    private static TimeZone zone(City city) {
        // A missing or empty id uses the device zone; TimeZone.getTimeZone returns GMT for an id
        // it does not know.
        String id = city != null ? city.timezone : null;
        return id == null || id.length() == 0 ? TimeZone.getDefault() : TimeZone.getTimeZone(id);
    }

    private static long utcMillis(Forecast forecast) {
        String time = forecast == null ? null : forecast.getTimeUtc();
        if (time == null || time.length() == 0) {
            return 0L;
        }
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Removing Z lets the zone-less pattern read "T09:00:00Z" as UTC. parse reads from the
            // start of the text and ignores anything left after the seconds.
            return format.parse(time.replace("Z", "")).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
