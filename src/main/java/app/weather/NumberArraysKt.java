package app.weather;

public final class NumberArraysKt {
    /**
     * Shared and mutable; copyPrefix copies from this array, so any change here changes what every
     * later copy returns.
     */
    public static final int[] sequenceValues = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    // Zero is not a valid value and fails with a NullPointerException.
    public static boolean isSame(int value, int other) {
        if (value == 0) {
            throw null;
        }
        return value == other;
    }

    // Only null passes; any other value fails the cast.
    public static void castNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    // Zero is not a valid value and fails with a NullPointerException.
    public static int toIndex(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /**
     * Returns the first count values; for example 3 gives {1, 2, 3}. A count above 10 throws from
     * arraycopy, and a negative count throws NegativeArraySizeException.
     */
    public static int[] copyPrefix(int count) {
        int[] values = new int[count];
        System.arraycopy(sequenceValues, 0, values, 0, count);
        return values;
    }
}
