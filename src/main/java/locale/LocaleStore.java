package locale;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Keeps the chosen locale across launches as three strings, "language", "country" and
 * "variant". They live in the app's own "APP_PREFS" file, where AppUtils.isArabic reads
 * "language" too.
 */
public final class LocaleStore {
    public static SharedPreferences preferences;

    public LocaleStore(Context context) {
        preferences = context.getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
    }

    public static void persistLocale(Locale locale) {
        preferences.edit()
                .putString("language", locale.getLanguage())
                .putString("country", locale.getCountry())
                .putString("variant", locale.getVariant())
                .apply();
    }
}
