package app.common;

import app.time.DateUtils;

import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.models.CityTypes;
import ae.gov.ixmero.models.prayer.PrayerTime;
import ae.gov.ixmero.models.prayer.PrayersResponse;
import ae.ncm.android.worldweather.R;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import app.data.City;
import app.imageloader.ImageLoader;
import app.prayers.QiblaFragment;
import app.ui.AppUtils;
import app.weather.forecast.HourlyForecastAdapter;
import app.weather.forecast.TodayForecastAdapter;

/**
 * View and text helpers shared by the screens: showing and hiding views, the weather texts of the
 * dial and the forecast lists (temperature, wind, percentages, times in the 12/24-hour setting),
 * weather icons and names by condition code, and a few small executors and checks.
 * <p>
 * Weather condition codes are the forecast's codes such as CLOUDS_FEW or RAIN_SHOWER_MODERATE
 * ("PRECIP" is read as "RAIN"). The icon of a code is the drawable
 * {@code ic_weather_<code in lower case>_day} or {@code _night} (the plain name without the suffix
 * is tried next, then {@code ic_clear}); its name is the string {@code weather_<code in lower case>},
 * else the code in words.
 */
public final class ViewUtils {
    public static final ViewUtils INSTANCE = new ViewUtils();
    /** Shared image loader for the map legends; built on first use by its caller. */
    public static ImageLoader imageLoader;
    public static final PrayerHelper prayerHelper = new PrayerHelper();

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    // ---------------------------------------------------------------- visibility

    public static void show(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void showView(View view) {
        show(view);
    }

    public static void hideView(View view) {
        hide(view);
    }

    public static void visible(View view) {
        show(view);
    }

    public static void gone(View view) {
        hide(view);
    }

    public static void setGone(View view) {
        hide(view);
    }

    public static void invisible(View view) {
        if (view != null) view.setVisibility(View.INVISIBLE);
    }

    public static void enableView(View view) {
        if (view != null) {
            view.setEnabled(true);
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Clears the image and lets the icon keep its aspect ratio inside its bounds. */
    public static void setupIconView(ImageView imageView) {
        if (imageView != null) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    /** Redraws the view (its drawable state may have changed). */
    public static void refresh(View view) {
        if (view != null) {
            view.invalidate();
            view.requestLayout();
        }
    }

    /** Stops any running view animation on the view and its children. */
    public static void cancelAnimations(View view) {
        if (view == null) return;
        view.clearAnimation();
        view.animate().cancel();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                cancelAnimations(group.getChildAt(i));
            }
        }
    }

    /** Animates the view's height down to 0 and then hides it. */
    public static void collapse(final View view) {
        if (view == null) return;
        final int start = view.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(start, 0);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            int value = (Integer) a.getAnimatedValue();
            view.getLayoutParams().height = value;
            view.requestLayout();
            if (value == 0) {
                view.setVisibility(View.GONE);
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });
        animator.start();
    }

    /**
     * Shows the view and animates its height from 0 to its wrap-content height; when the
     * animation ends the callback gets the view.
     */
    public static void expandView(final View view, final kotlin.jvm.functions.Function1<? super View, ?> onExpanded) {
        if (view == null) return;
        View parent = (View) view.getParent();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent != null ? parent.getWidth() : 0,
                parent != null ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int target = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            view.getLayoutParams().height = (Integer) a.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
                if (onExpanded != null) onExpanded.invoke(view);
            }
        });
        animator.start();
    }

    /** Sets the title font (Cairo bold for Arabic, SF UI display bold otherwise) on a title view. */
    public static void styleTitle(TextView textView) {
        if (textView == null) return;
        Context context = textView.getContext();
        String path = AppUtils.isArabic(context) ? "fonts/Cairo-Bold.ttf" : "fonts/sf-ui-display-bold.otf";
        try {
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), path));
        } catch (Exception e) {
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
    }

    // ---------------------------------------------------------------- locale and direction

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Puts the app's chosen language (Arabic or English) on the context's resources. */
    public static void applyAppLocale(Context context) {
        Locale locale = new Locale(AppUtils.isArabic(context) ? "ar" : "en");
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** Replaces AM/PM markers and Latin digits for Arabic; returns other texts unchanged. */
    public static String localize(Context context, String text) {
        if (text == null) return "";
        String result = text.replace("AM", context.getString(R.string.am)).replace("PM", context.getString(R.string.pm))
                .replace("am", context.getString(R.string.am)).replace("pm", context.getString(R.string.pm));
        if (AppUtils.isArabic(context)) {
            StringBuilder sb = new StringBuilder(result.length());
            for (char c : result.toCharArray()) {
                sb.append(c >= '0' && c <= '9' ? (char) ('\u0660' + (c - '0')) : c);
            }
            result = sb.toString();
        }
        return result;
    }

    public static String localizeTime(Context context, String time) {
        return localize(context, time);
    }

    /** The localized name of an English day name ("Monday" or "Mon"); unknown names come back as given. */
    public static String getLocalizedDayName(Context context, String dayName) {
        if (dayName == null) return "";
        String[] english = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};
        String key = dayName.trim().toLowerCase(Locale.ENGLISH);
        for (int i = 0; i < english.length; i++) {
            if (key.startsWith(english[i])) {
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.set(java.util.Calendar.DAY_OF_WEEK, i + 1);
                Locale locale = AppUtils.isArabic(context) ? new Locale("ar") : Locale.ENGLISH;
                String pattern = dayName.trim().length() <= 3 ? "EEE" : "EEEE";
                return new SimpleDateFormat(pattern, locale).format(calendar.getTime());
            }
        }
        return dayName;
    }

    // ---------------------------------------------------------------- time

    /** True when the time setting (APP_TIME_UNIT, default on) asks for 24-hour times. */
    public static boolean is24HourFormat() {
        return AppUtils.getBooleanPrefOrDefault("APP_TIME_UNIT", true);
    }

    /** True when the device's zone is the zone the dates are shown in (no conversion needed). */
    public static boolean usesDeviceTimeZone() {
        return AppUtils.getBooleanPrefOrDefault("USE_DEVICE_TIME_ZONE", false);
    }

    /** "HH:mm" (or a full "yyyy-MM-dd'T'HH:mm:ss" time) in the 12/24-hour setting. */
    public static String formatTime(Context context, String time) {
        return toSetting(time);
    }

    /**
     * The hour of a UTC "yyyy-MM-dd'T'HH:mm:ss" time in the zone of the holder's strip city (hourly
     * or a day's hours), in 12-hour form ("3 PM").
     */
    public static String formatTime(RecyclerView.ViewHolder holder, String timeUtc) {
        RecyclerView.Adapter<?> adapter = holder.getBindingAdapter();
        City city = adapter instanceof HourlyForecastAdapter ? ((HourlyForecastAdapter) adapter).city : ((TodayForecastAdapter) adapter).city;
        String local = DateUtils.convertToLocal(timeUtc, "yyyy-MM-dd'T'HH:mm:ss", city.timezone);
        return DateUtils.reformatTime(local, "yyyy-MM-dd'T'HH:mm:ss", "h a", local == null ? "" : local);
    }

    public static String getHourlyLocalizedDate(RecyclerView.ViewHolder holder, String timeUtc) {
        return formatTime(holder, timeUtc);
    }

    /** The time text of a list row in the 12/24-hour setting. */
    public static String formatTimeText(String time, RecyclerView.ViewHolder holder) {
        return toSetting(time);
    }

    /** Reads an observation time ("yyyy-MM-dd'T'HH:mm:ss", optionally with a zone) as "HH:mm". */
    public static String parseTime(RecyclerView.ViewHolder holder, String time) {
        if (time == null) return "";
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"};
        for (String pattern : patterns) {
            Date date = DateUtils.parse(time, pattern, TimeZone.getDefault());
            if (date != null) {
                return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
            }
        }
        return time;
    }

    private static String toSetting(String time) {
        if (time == null) return "";
        String hm = time;
        if (time.contains("T")) {
            Date date = DateUtils.parse(time, "yyyy-MM-dd'T'HH:mm:ss", TimeZone.getDefault());
            if (date != null) hm = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
        }
        if (is24HourFormat()) return hm;
        Date date = DateUtils.parse(hm, "HH:mm", TimeZone.getDefault());
        return date == null ? hm : new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date);
    }

    // ---------------------------------------------------------------- numbers

    private static boolean isCelsius() {
        return AppUtils.getBooleanPrefOrDefault("APP_TEMP_UNIT", true);
    }

    private static long toUnit(double celsius) {
        return Math.round(isCelsius() ? celsius : celsius * 9.0d / 5.0d + 32.0d);
    }

    /**
     * A temperature given in Celsius, in the unit of the APP_TEMP_UNIT setting, rounded, with a
     * degree sign; with showUnit the unit letter follows.
     */
    public static String formatTemperature(double celsius, boolean showUnit, Context context) {
        String text = toUnit(celsius) + "\u00B0";
        if (showUnit && context != null) {
            text += context.getString(isCelsius() ? R.string.str_c : R.string.str_f);
        }
        return text;
    }

    public static String formatTemperature(double celsius, boolean showUnit, Context context, boolean withDegree) {
        return withDegree ? formatTemperature(celsius, showUnit, context) : String.valueOf(toUnit(celsius));
    }

    /** The dial variant; the last argument (the degree-sign size in the layout) does not change the text. */
    public static String formatTemperature(Double celsius, boolean showUnit, Context context, int degreeSize) {
        return celsius == null ? "--" : formatTemperature(celsius.doubleValue(), showUnit, context);
    }

    public static String formatTemp(double celsius, boolean showUnit, Context context, int degreeSize) {
        return formatTemperature(celsius, showUnit, context);
    }

    public static String formatTemperatureValue(double celsius, Context context) {
        return formatTemperature(celsius, false, context);
    }

    /** The value rounded, with a smaller "%" (textSizePx) after a gap of spacePx. */
    public static CharSequence formatPercentage(double value, int textSizePx, int spacePx) {
        return withSmallSuffix(String.valueOf(Math.round(value)), "%", textSizePx);
    }

    /** The wind speed (km/h in the data) in the APP_WIND_UNIT setting: km/h, or knots when off. */
    public static CharSequence formatWind(Context context, Double speedKmh, int textSizePx, int spacePx) {
        if (speedKmh == null) return "--";
        boolean kmh = AppUtils.getBooleanPrefOrDefault("APP_WIND_UNIT", true);
        String unit = context.getString(kmh ? R.string.str_kmh : R.string.str_knots);
        return withSmallSuffix(String.valueOf(convertWindSpeed(speedKmh)), " " + unit, textSizePx);
    }

    /** km/h to the unit of the APP_WIND_UNIT setting (knots when off), rounded. */
    public static long convertWindSpeed(double speedKmh) {
        boolean kmh = AppUtils.getBooleanPrefOrDefault("APP_WIND_UNIT", true);
        return Math.round(kmh ? speedKmh : speedKmh / 1.852d);
    }

    public static String windSpeedText(double speedKmh) {
        Context context = NCMSApplication.appContext;
        boolean kmh = AppUtils.getBooleanPrefOrDefault("APP_WIND_UNIT", true);
        String unit = context != null ? context.getString(kmh ? R.string.str_kmh : R.string.str_knots) : (kmh ? "km/h" : "kt");
        return convertWindSpeed(speedKmh) + " " + unit;
    }

    /** A compass point (N, NNE, ...) for a direction given in degrees or already as text. */
    public static String windDirectionText(Context context, Object direction) {
        if (direction == null) return "";
        double degrees;
        try {
            degrees = direction instanceof Number ? ((Number) direction).doubleValue() : Double.parseDouble(direction.toString());
        } catch (NumberFormatException e) {
            return direction.toString();
        }
        String[] points = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
        int index = (int) Math.round(((degrees % 360) + 360) % 360 / 22.5d) % 16;
        return points[index];
    }

    /** Plain digits for a number (Arabic digits in Arabic). */
    public static String formatNumber(int value) {
        Context context = NCMSApplication.appContext;
        return context != null ? localize(context, String.valueOf(value)) : String.valueOf(value);
    }

    private static CharSequence withSmallSuffix(String value, String suffix, int textSizePx) {
        SpannableStringBuilder builder = new SpannableStringBuilder(value);
        int start = builder.length();
        builder.append(suffix);
        if (textSizePx > 0) {
            builder.setSpan(new AbsoluteSizeSpan(textSizePx), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    // ---------------------------------------------------------------- weather icons and names

    private static String normalize(String condition) {
        if (condition == null) return "";
        return condition.trim().replace(" ", "").replace("PRECIP", "RAIN").toLowerCase(Locale.ENGLISH);
    }

    private static int drawable(String name) {
        Context context = NCMSApplication.appContext;
        if (context == null) return 0;
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The icon drawable of a condition code for day or night. */
    public static int getWeatherIconRes(String condition, boolean isDay) {
        String code = normalize(condition);
        int id = drawable("ic_weather_" + code + (isDay ? "_day" : "_night"));
        if (id == 0) id = drawable("ic_weather_" + code);
        return id != 0 ? id : R.drawable.ic_clear;
    }

    /** Stations use the plain station icon; other cities the condition icon. */
    public static int getWeatherIconRes(CityTypes cityType, String condition, boolean isDay) {
        if (cityType == CityTypes.STATIONS) {
            return R.drawable.ic_stations_default;
        }
        return getWeatherIconRes(condition, isDay);
    }

    public static int getWeatherIcon(String condition, boolean isDay) {
        return getWeatherIconRes(condition, isDay);
    }

    public static int getForecastIconRes(String condition, boolean isDay) {
        return getWeatherIconRes(condition, isDay);
    }

    public static int getTodayIconRes(String condition, boolean isNight) {
        return getWeatherIconRes(condition, !isNight);
    }

    public static Drawable getWeatherIconDrawable(Context context, double windSpeed) {
        return getWindIcon(context, windSpeed);
    }

    /** The wind arrow icon; null for a missing speed. */
    public static Drawable getWindIcon(Context context, Double windSpeed) {
        if (windSpeed == null) return null;
        return ContextCompat.getDrawable(context, R.drawable.ic_wind_arrow);
    }

    /** The condition's name, from the string {@code weather_<code>}, else the code in words. */
    public static String getWeatherText(Context context, String condition, boolean isDay) {
        String code = normalize(condition);
        if (code.isEmpty() || code.equals("na")) return "--";
        int id = context.getResources().getIdentifier("weather_" + code, "string", context.getPackageName());
        if (id != 0) return context.getString(id);
        String words = code.replace('_', ' ');
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    public static String getWeatherDescription(Context context, String condition, boolean isDay) {
        return getWeatherText(context, condition, isDay);
    }

    // ---------------------------------------------------------------- small executors and checks

    public static void checkState(boolean state, Object message) {
        if (!state) {
            throw new IllegalStateException(message == null ? "" : String.valueOf(message));
        }
    }

    /** Runs each task at once on the calling thread. */
    public static Executor directExecutor() {
        return Runnable::run;
    }

    /** Runs each task on the main thread. */
    public static Executor mainThreadExecutor() {
        return command -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                MAIN_HANDLER.post(command);
            }
        };
    }

    public static Executor callbackExecutor() {
        return mainThreadExecutor();
    }

    public static Executor resultExecutor() {
        return directExecutor();
    }

    // ---------------------------------------------------------------- prayers

    /** Builds the "next prayer" line of the prayers screen and the weather page. */
    public static final class PrayerHelper {
        PrayerHelper() {
        }

        /**
         * Returns the prayers of the response's first day (UTC times) in the city's zone, each as
         * "name HH:mm", those still ahead today first; after Isha it starts again with Fajr.
         */
        public ArrayList<String> buildPrayerList(Context context, PrayersResponse response, City city) {
            ArrayList<String> result = new ArrayList<>();
            if (response == null || response.getPrayerResult() == null) return result;
            List<PrayerTime> times = response.getPrayerResult().getPrayerTimes();
            if (times == null || times.isEmpty()) return result;
            PrayerTime day = times.get(0);
            String zone = city != null ? city.timezone : null;
            String[] values = {day.getFajr(), day.getDhuhr(), day.getAsr(), day.getMaghrib(), day.getIsha()};
            int[] names = {R.string.al_fajr, R.string.al_dhuhar, R.string.al_asr, R.string.al_maghrib, R.string.al_isha};
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            format.setTimeZone(zone != null ? TimeZone.getTimeZone(zone) : TimeZone.getDefault());
            String now = format.format(new Date());
            ArrayList<String> passed = new ArrayList<>();
            for (int i = 0; i < values.length; i++) {
                // The times are asked for in UTC (WeatherFragment.loadPrayers).
                Date date = DateUtils.parse(values[i], "yyyy-MM-dd'T'HH:mm:ss", TimeZone.getTimeZone("UTC"));
                if (date == null) continue;
                String time = format.format(date);
                // Ahead by the time of day in the city's zone, as the prayers screen marks its rows.
                (QiblaFragment.isTimeInRange(now, time) ? result : passed).add(context.getString(names[i]) + " " + toSetting(time));
            }
            result.addAll(passed);
            return result;
        }
    }

    private ViewUtils() {
    }
}
