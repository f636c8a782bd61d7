package compat;

/**
 * Activity helpers; DEFAULT_FLAGS is the flag value used when a caller gives none.
 */
public final class ActivityHelpers {
    public static final int DEFAULT_FLAGS = 0;

    private ActivityHelpers() {
    }
}
