package app.delegate;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.ForwardingAppCompatDelegate;

import java.util.Locale;

import utils.DateFormatterUtils;

/**
 * The activity's AppCompat delegate, unchanged except that the activity's base context is given
 * the app's chosen locale before the delegate attaches it.
 */
public final class DelegateWrapper extends ForwardingAppCompatDelegate {

    public DelegateWrapper(AppCompatDelegate superDelegate) {
        super(superDelegate);
    }

    @Override
    public Context attachBaseContext2(Context context) {
        return super.attachBaseContext2(configureBaseContext(context));
    }

    /** A context whose configuration carries the locale in use; unchanged when none is set. */
    private static Context configureBaseContext(Context context) {
        if (DateFormatterUtils.localeManager == null || DateFormatterUtils.localeManager.currentLocale == null) {
            return context;
        }
        Locale locale = DateFormatterUtils.localeManager.currentLocale;
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
