/*
 * Static helpers for the UI: number formatting, string keys for City records, locale-aware text
 * and alignment, and access to the single "APP_PREFS" preferences file through the application
 * context. The "language" preference read by isArabic drives pickLocalizedName, alignTextViews and
 * alignEditTexts, so changing how that key is stored changes all three. Other helpers check device
 * state, mark a forecast hour that contains sunrise or sunset, load images with Glide and open web
 * links.
 */
package app.ui;

import androidx.core.content.ContextCompat;
import ae.gov.ixmero.application.NCMSApplication;
import ae.gov.ixmero.models.IsSunRiseSet;
import ae.gov.ixmero.models.UserLocationModel;
import ae.gov.ixmero.models.forecast.Forecast;
import ae.gov.ixmero.models.nearbyLocation.NearByPlace;
import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.City;
import app.daylight.DayNightChecker;
import app.time.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.RequestManager;

import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AppUtils {

    /**
     * Shared instance; the static methods that take an AppUtils argument only call getClass() on
     * it, which throws if it is null.
     */
    public static final AppUtils INSTANCE = new AppUtils();

    /**
     * A name with a rank that starts at 1; the constructor rejects a null name, so label is never
     * null right after construction.
     */
    public static final class Item {

        public String label;

        public int rank;

        public Item(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.label = "";
            this.label = name;
            this.rank = 1;
        }
    }

    /**
     * Formats with English digits and separators whatever the device locale, keeping 1 to 6
     * fraction digits rounded half up: 3.0 gives "3.0" and 1234.5678914 gives "1,234.567891" with
     * grouping. A null value or any formatting exception gives "-".
     */
    public static String formatDouble(AppUtils appUtils, Double value) {
        appUtils.getClass();
        if (value == null) {
            return "-";
        }
        try {
            NumberFormat numberFormatInstance = NumberFormat.getInstance(Locale.ENGLISH);
            Intrinsics.checkNotNullExpressionValue(numberFormatInstance, "getInstance(Locale.ENGLISH)");
            numberFormatInstance.setMaximumFractionDigits(6);
            numberFormatInstance.setMinimumFractionDigits(1);
            numberFormatInstance.setRoundingMode(RoundingMode.HALF_UP);
            return String.valueOf(numberFormatInstance.format(value.doubleValue()));
        } catch (Exception e) {
            e.printStackTrace();
            return "-";
        }
    }

    /**
     * The key prefix depends on the city's type, matched ignoring case and tried in this order: a
     * type containing "icao" gives "icao:" plus the ICAO code, else one containing "geonameid"
     * gives "gn:" plus the id, else "c" plus latitude, a comma and longitude. A null city gives
     * ""; a null type throws from checkNotNull.
     */
    public static String placeKey(City city) {
        if (city == null) {
            return "";
        }
        String type = city.type;
        Intrinsics.checkNotNull(type);
        if (StringsKt.contains(type, "icao", true)) {
            return "icao:" + city.icao;
        }
        String type2 = city.type;
        Intrinsics.checkNotNull(type2);
        return StringsKt.contains(type2, "geonameid", true) ? "gn:" + city.geonameId : "c" + city.latitude + "," + city.longitude;
    }

    /**
     * Matches the last branch of placeKey, so a city whose type names neither ICAO nor geonameid
     * gets the same key from both methods.
     */
    public static String coordinateKey(City city) {
        return city == null ? "" : "c" + city.latitude + "," + city.longitude;
    }

    /**
     * Resolves the string in the given language without changing the app's locale: the current
     * configuration is copied, only its locale is replaced, and the id is looked up through a
     * configuration context built from that copy.
     */
    public static String getStringInLocale(int id, Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        String string = context.createConfigurationContext(configuration).getResources().getString(id);
        Intrinsics.checkNotNullExpressionValue(string, "context.createConfigurat…).resources.getString(id)");
        return string;
    }

    /**
     * Prefers the name in the current UI language and falls back to the other when the preferred
     * one is null or empty; both null gives "". When the preferred name is empty the other must be
     * non-null, or checkNotNull throws.
     */
    public static String pickLocalizedName(Context context, String name, String arabicName) {
        if (name == null && arabicName == null) {
            return "";
        }
        if (isArabic(context)) {
            if (!TextUtils.isEmpty(arabicName)) {
                Intrinsics.checkNotNull(arabicName);
                return arabicName;
            }
            Intrinsics.checkNotNull(name);
            return name;
        }
        if (!TextUtils.isEmpty(name)) {
            Intrinsics.checkNotNull(name);
            return name;
        }
        Intrinsics.checkNotNull(arabicName);
        return arabicName;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following getIntPref already sees the value.
     */
    public static void putIntPref(int value, String key) {
        Context appContext = NCMSApplication.appContext;
        SharedPreferences sharedPreferences = NCMSApplication.AppContextHolder.getAppContext().getSharedPreferences("APP_PREFS", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent key look the same.
     */
    public static int getIntPref(String key) {
        Context appContext = NCMSApplication.appContext;
        SharedPreferences sharedPreferences = NCMSApplication.AppContextHolder.getAppContext().getSharedPreferences("APP_PREFS", 0);
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * Every preference helper uses the same private "APP_PREFS" file, so all keys share one
     * namespace; a key stored as a string and later read through an int or boolean getter throws
     * ClassCastException.
     */
    public static void putStringPref(String key, String value) {
        Context appContext = NCMSApplication.appContext;
        SharedPreferences sharedPreferences = NCMSApplication.AppContextHolder.getAppContext().getSharedPreferences("APP_PREFS", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getStringPref$default(AppUtils appUtils, String key) {
        Context appContext = NCMSApplication.appContext;
        Context context = NCMSApplication.AppContextHolder.getAppContext();
        appUtils.getClass();
        return getStringPref(context, key);
    }

    /**
     * A null context falls back to the application context. A missing key returns "", so an empty
     * stored string and no value look the same.
     */
    public static String getStringPref(Context context, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (context == null) {
            Context appContext = NCMSApplication.appContext;
            context = NCMSApplication.AppContextHolder.getAppContext();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("APP_PREFS", 0);
        return sharedPreferences.getString(key, "");
    }

    public static void putBooleanPref(String key, boolean value) {
        Context appContext = NCMSApplication.appContext;
        SharedPreferences sharedPreferences = NCMSApplication.AppContextHolder.getAppContext().getSharedPreferences("APP_PREFS", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Unlike getBooleanPref, which answers false for an absent key, the caller chooses the
     * missing-key result here.
     */
    public static boolean getBooleanPrefOrDefault(String key, boolean defaultValue) {
        Context appContext = NCMSApplication.appContext;
        SharedPreferences sharedPreferences = NCMSApplication.AppContextHolder.getAppContext().getSharedPreferences("APP_PREFS", 0);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean getBooleanPref(String key) {
        Context appContext = NCMSApplication.appContext;
        SharedPreferences sharedPreferences = NCMSApplication.AppContextHolder.getAppContext().getSharedPreferences("APP_PREFS", 0);
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Reads versionName from this app's own package info; NameNotFoundException is logged and
     * turned into "".
     */
    public static String getAppVersion(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String fallback = "";
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            Intrinsics.checkNotNullExpressionValue(versionName, "pInfo.versionName");
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return fallback;
        }
    }

    /**
     * True only when the "language" preference equals "ar" ignoring case; an unset preference
     * reads as "" and so counts as not Arabic.
     */
    public static boolean isArabic(Context context) {
        return StringsKt.equals(getStringPref(context, "language"), "ar", true);
    }

    /**
     * Compares the city with the nearby place of a new UserLocationModel; no nearby place gives
     * false. Outside "AE", the identifier with every "gn:" or "GN:" removed must equal the
     * geonameid as text, e.g. "gn:12345" matches geonameId 12345. In the ICAO branch a null
     * identifier leaves placeId null, which matches only a city whose ICAO code is also null.
     */
    public static boolean isCurrentLocation(City city) {
        UserLocationModel userLocationModel = new UserLocationModel();
        if (userLocationModel.getNearbyPlace() == null) {
            return false;
        }
        // String.valueOf turns a null country code into "null", which upper-cases to "NULL" and
        // takes the geonameid branch.
        String countryCodeString = String.valueOf(city.countryCode);
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        String upperCase = countryCodeString.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        String placeId = null;
        if (Intrinsics.areEqual(upperCase, "AE")) {
            // Places inside the country are matched by their ICAO code
            NearByPlace nearbyPlace = userLocationModel.getNearbyPlace();
            if (nearbyPlace != null) {
                String identifier = nearbyPlace.getIdentifier();
                if (identifier != null) {
                    placeId = StringsKt.replace(StringsKt.replace(identifier, "ic:", "", false), "IC:", "", false);
                }
            }
            return Intrinsics.areEqual(placeId, city.icao);
        }
        NearByPlace nearbyPlace = userLocationModel.getNearbyPlace();
        if (nearbyPlace != null) {
            String identifier = nearbyPlace.getIdentifier();
            if (identifier != null) {
                placeId = StringsKt.replace(StringsKt.replace(identifier, "gn:", "", false), "GN:", "", false);
            }
        }
        return Intrinsics.areEqual(placeId, String.valueOf(city.geonameId));
    }

    /**
     * Returns true at the first positive check, in this order: build tags containing "test-keys",
     * a Superuser APK file, an su binary in listed directories, a busybox command printing output,
     * further su-related files, a writable /system/app, an installed package from a fixed list,
     * and finally "which su" printing a line. Each check swallows its own exceptions, so a failing
     * check just moves on to the next.
     */
    public static boolean isDeviceRooted(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String tags = Build.TAGS;
        if (tags != null && StringsKt.contains(tags, "test-keys", false)) {
            return true;
        }
        try {
            if (new File("/system/app/Superuser.apk").exists()) {
                return true;
            }
        } catch (Exception ignored) {
        }
        for (String dir : new String[]{"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"}) {
            try {
                if (new File(dir + "su").exists()) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        for (String command : new String[]{"/system/xbin/which busybox", "busybox"}) {
            Process process = null;
            try {
                // Only the first line of standard output is read and any line, even an empty one,
                // counts; the process is destroyed in finally either way.
                process = Runtime.getRuntime().exec(command);
                if (new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null) {
                    return true;
                }
            } catch (Exception ignored) {
            } finally {
                if (process != null) {
                    process.destroy();
                }
            }
        }
        for (String path : new String[]{"/data/local/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/etc/init.d/99SuperSUDaemon", "/system/etc/.has_su_daemon", "/system/etc/.installed_su_daemon"}) {
            try {
                if (new File(path).exists()) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        try {
            if (new File("/system/app/").canWrite()) {
                return true;
            }
        } catch (Exception ignored) {
        }
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : new String[]{"eu.chainfire.supersu", "com.noshufou.android.su", "com.thirdparty.superuser", "com.koushikdutta.superuser", "com.zachspong.temprootremovejb", "com.ramdroid.appquarantine"}) {
            try {
                // Any of these packages being installed counts as rooted
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            if (new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null) {
                return true;
            }
        } catch (Exception ignored) {
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    /**
     * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; a null context falls back to the
     * application context.
     */
    public static boolean isLandscape(Context context) {
        if (context == null) {
            Context appContext = NCMSApplication.appContext;
            context = NCMSApplication.AppContextHolder.getAppContext();
        }
        return context.getResources().getConfiguration().orientation == 2;
    }

    public static boolean isTablet(Context context) {
        if (context == null) {
            Context appContext = NCMSApplication.appContext;
            context = NCMSApplication.AppContextHolder.getAppContext();
        }
        // The answer comes from whichever resource qualifier set supplies R.bool.isTablet, not
        // from a measured screen size.
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Marks the forecast slot when it falls in the hour after sunrise or sunset. The forecast's
     * UTC time is turned into the city's local date, its day offset from the current UTC time
     * picks the day DayNightChecker computes, and DateUtils.minutesBetween from each sun time to
     * the forecast's local HH:mm must lie in 0..59: a result of 50 marks the slot, 60 does not.
     */
    public static IsSunRiseSet buildSunRiseSet(Forecast forecast, City city) {
        Intrinsics.checkNotNullParameter(forecast, "forecast");
        // The object starts unmarked with an empty sun time; if both windows match, the sunset
        // branch runs last, so the stored sun time ends as the sunset time.
        IsSunRiseSet isSunRiseSet = new IsSunRiseSet("", 8);
        String currentTime = DateUtils.currentTime("UTC", "yyyy-MM-dd'T'HH:mm:ss");
        String localDate = DateUtils.reformat(DateUtils.convertToLocal(forecast.getTimeUtc(), "yyyy-MM-dd'T'HH:mm:ss", city.timezone), "yyyy-MM-dd");
        int dayDifference = DateUtils.dayDifference(localDate, currentTime, 1);
        DayNightChecker dayNightChecker = new DayNightChecker(city, dayDifference);
        String sunrise = dayNightChecker.sunrise;
        String sunset = dayNightChecker.sunset;
        String sunriseTime = String.valueOf(DateUtils.reformatTime(sunrise, "HH:mm", "HH:mm", ""));
        String sunsetTime = String.valueOf(DateUtils.reformatTime(sunset, "HH:mm", "HH:mm", ""));
        String forecastTime = String.valueOf(DateUtils.reformatTime(DateUtils.convertToLocal(forecast.getTimeUtc(), "yyyy-MM-dd'T'HH:mm:ss", city.timezone), "yyyy-MM-dd'T'HH:mm:ss", "HH:mm", ""));
        long minutesAfterSunrise = DateUtils.minutesBetween(sunriseTime, forecastTime);
        boolean isSunriseHour = false;
        if (0 <= minutesAfterSunrise && minutesAfterSunrise < 60) {
            isSunriseHour = true;
        }
        if (isSunriseHour) {
            isSunRiseSet.markSunRise();
            isSunRiseSet.setSunTimeIn24H(sunriseTime);
            isSunRiseSet.setTimezone(city.timezone);
        }
        long minutesAfterSunset = DateUtils.minutesBetween(sunsetTime, forecastTime);
        boolean isSunsetHour = false;
        if (0 <= minutesAfterSunset && minutesAfterSunset < 60) {
            isSunsetHour = true;
        }
        if (isSunsetHour) {
            isSunRiseSet.markSunSet();
            isSunRiseSet.setSunTimeIn24H(sunsetTime);
            isSunRiseSet.setTimezone(city.timezone);
        }
        return isSunRiseSet;
    }

    /**
     * Asks Glide to scale the image to fit inside the view without cropping and with no animation.
     * The catch covers only exceptions thrown while the request is built and started; errors
     * during the later download stay inside Glide and do not show the fallback drawable.
     */
    public static void loadImage(Activity activity, String url, ImageView imageView) {
        Intrinsics.checkNotNullParameter(activity, "mActivity");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        try {
            RequestManager requestManager = Glide.with(activity);
            requestManager.getClass();
            RequestBuilder request = requestManager.load(url);
            request.getClass();
            ((RequestBuilder) ((RequestBuilder) request.centerInside()).dontAnimate()).into(imageView);
        } catch (Exception e) {
            try {
                // Fall back to a placeholder drawable when loading fails
                INSTANCE.getClass();
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_clear));
            } catch (Exception ignored) {
            }
        }
    }

    public static void openUrl(MainActivity mainActivity, String url) {
        String target;
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(mainActivity, "activity");
        StringsKt.replace(url, "http://", "https://", false);
        if (StringsKt.startsWith(url, "http://", false) || StringsKt.startsWith(url, "https://", false)) {
            target = url;
        } else {
            target = "https://".concat(url);
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(target));
        mainActivity.startActivity(intent);
    }

    /**
     * Gravity 5 is Gravity.RIGHT and 3 is Gravity.LEFT, absolute sides that ignore layout
     * direction, so Arabic text sits on the right even in a left-to-right layout.
     */
    public static void alignTextViews(Context context, TextView... textViews) {
        if (isArabic(context)) {
            for (TextView textView : textViews) {
                textView.setGravity(5);
            }
            return;
        }
        for (TextView textView2 : textViews) {
            textView2.setGravity(3);
        }
    }

    /**
     * Same rule as alignTextViews, applied to input fields.
     */
    public static void alignEditTexts(Context context, EditText... editTexts) {
        if (isArabic(context)) {
            for (EditText editText : editTexts) {
                editText.setGravity(5);
            }
            return;
        }
        for (EditText editText2 : editTexts) {
            editText2.setGravity(3);
        }
    }
}
