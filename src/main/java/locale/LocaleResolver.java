package locale;

import app.common.FlagStyleables;

import java.util.List;
import java.util.Locale;

/**
 * Finds the supported locale that stands for a wanted one. {@link #matchingMode} 1 makes the
 * supported locale the one used when a system locale is matched; any other non-zero mode uses
 * the system locale itself.
 */
public final class LocaleResolver {
    public final List<Locale> supportedLocales;
    public final List<Locale> systemLocales;
    public final FlagStyleables matchingAlgorithm;
    public int matchingMode = 1;

    public LocaleResolver(List<Locale> supportedLocales, List<Locale> systemLocales, FlagStyleables matchingAlgorithm) {
        this.supportedLocales = supportedLocales;
        this.systemLocales = systemLocales;
        this.matchingAlgorithm = matchingAlgorithm;
    }

    /** The supported locale matching {@code locale}; throws LocaleException when none does. */
    public Locale matchLocale(Locale locale) {
        Locale supported = FlagStyleables.findMatchingLocale(locale, supportedLocales);
        if (supported == null) {
            throw new LocaleException(locale + " is not a supported locale");
        }
        return supported;
    }
}
