package locale;

import java.util.Locale;

/**
 * Holds the locale in use and ties together where it is kept, how it is matched and how it is
 * applied.
 */
public final class LocaleManager {
    public final LocaleStore store;
    public final LocaleResolver resolver;
    public final LocaleApplier applier;
    public Locale currentLocale;

    public LocaleManager(LocaleStore store, LocaleResolver resolver, LocaleApplier applier) {
        this.store = store;
        this.resolver = resolver;
        this.applier = applier;
    }

    /**
     * Uses the supported locale matching {@code locale}, keeps it and applies it. Throws
     * LocaleException, changing nothing, when no supported locale matches.
     */
    public void setLocale(Locale locale) {
        Locale supported = resolver.matchLocale(locale);
        currentLocale = supported;
        LocaleStore.persistLocale(supported);
        applier.apply(supported);
    }

    /** Applies the locale in use again, after a configuration change replaced it. */
    public void onConfigurationChanged() {
        applier.apply(currentLocale);
    }
}
