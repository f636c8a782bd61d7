/*
 * Sets the JVM default locale, then updates the stored context's resource configuration so that
 * resource lookups and layout direction follow that locale.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Makes a locale the default one and updates the application's resources to it.
 */
public final class LocaleApplier {
    public final Context context;

    public LocaleApplier(Context context) {
        // Falls back to the given context when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void apply(Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Works on a copy of the current configuration, so only the locale and layout direction
        // change.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
