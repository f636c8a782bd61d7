package a3;

/**
 * Small shared helpers for hashCode and toString code.
 */
public final class f_2 {
    private f_2() {
    }

    /** One step of a hash: (hash + value's hash code) times multiplier; a null value counts as 0. */
    public static int d(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Appends the number, then the suffix, and returns the text built so far. */
    public static String i(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
