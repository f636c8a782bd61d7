package app.compat;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {

    static {
        // Class loading runs the API check once; its result is discarded.
        ApiLevels.isTiramisuOrLater();
    }

    // No wrapped locale list is ever set, so these members fail with a NullPointerException.
    @Override
    public boolean equals(Object obj) {
        // Any other argument, including null, returns false without throwing.
        if (obj instanceof LocaleListCompat) {
            throw null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        throw null;
    }

    /**
     * Wrappers around {@link LocaleList} factory methods.
     */
    public static final class Api24Impl {

        public static LocaleList of(Locale... locales) {
            return new LocaleList(locales);
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }
    }

}
