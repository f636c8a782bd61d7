package utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.Locale;

import locale.LocaleManager;

/**
 * Static helpers of three kinds: the image loader's cache folder and log, the app's language
 * (kept by {@link #localeManager}, set up in NCMSApplication.onCreate), and a main-thread check.
 */
public final class DateFormatterUtils {
    /** When false, the image loader's debug messages are not written. */
    public static boolean writeDebugLogs = false;

    /** The app's locale state; set once the application has started. */
    public static LocaleManager localeManager;

    private DateFormatterUtils() {
    }

    /**
     * The folder for cached files: the app's external cache folder when {@code preferExternal}
     * is true, external storage is mounted and the app may write to it; else the internal cache
     * folder; else the usual internal cache path.
     */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        File appCacheDir = null;
        String externalStorageState;
        try {
            externalStorageState = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            externalStorageState = "";
        }
        if (preferExternal && Environment.MEDIA_MOUNTED.equals(externalStorageState)
                && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            appCacheDir = context.getExternalCacheDir();
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            log(Log.WARN, null, "Can't define system cache directory! '%s' will be used.", cacheDirPath);
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * Writes an image loader message at the given android.util.Log priority. The message is a
     * format string when args are given; a throwable adds its stack trace.
     */
    public static void log(int priority, Throwable ex, String message, Object... args) {
        if (args.length > 0) {
            message = String.format(message, args);
        }
        String text;
        if (ex == null) {
            text = message;
        } else {
            String logMessage = message == null ? ex.getMessage() : message;
            text = logMessage + "\n" + Log.getStackTraceString(ex);
        }
        Log.println(priority, "ImageLoader", text);
    }

    /** The language code of the locale in use, such as "en" or "ar". */
    public static String getCurrentLanguage() {
        if (localeManager == null || localeManager.currentLocale == null) {
            return Locale.getDefault().getLanguage();
        }
        return localeManager.currentLocale.getLanguage();
    }

    /** Makes {@code language} the default locale and updates the context's resources to it. */
    public static void applyLanguage(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * The user's choice of language: it becomes the locale in use, is kept for later launches
     * and is applied to the application and to {@code context}.
     */
    public static void setLanguage(Context context, String language) {
        localeManager.setLocale(new Locale(language));
        applyLanguage(context, getCurrentLanguage());
    }

    /** Applies the locale in use again after a configuration change. */
    public static void onConfigurationChanged() {
        localeManager.onConfigurationChanged();
    }

    /** Throws when not called on the main thread. */
    public static void checkMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
