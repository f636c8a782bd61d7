package localematch;

import java.util.Locale;

/**
 * A system locale together with the supported locale found for it.
 */
public final class LocaleMatch {
    public final Locale supportedLocale;
    public final Locale systemLocale;

    public LocaleMatch(Locale supportedLocale, Locale systemLocale) {
        this.supportedLocale = supportedLocale;
        this.systemLocale = systemLocale;
    }
}
