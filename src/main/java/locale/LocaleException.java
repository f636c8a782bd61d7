package locale;

/**
 * Thrown when a locale has no counterpart among the supported locales.
 */
public class LocaleException extends RuntimeException {
    public LocaleException(String message) {
        super(message);
    }
}
