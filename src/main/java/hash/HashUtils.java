package hash;

import java.util.List;

/**
 * Step of a generated hashCode: adds a list's hash (0 for null) to the running hash, then
 * multiplies by the factor.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int hashList(List<?> list, int hash, int factor) {
        return ((list == null ? 0 : list.hashCode()) + hash) * factor;
    }
}
