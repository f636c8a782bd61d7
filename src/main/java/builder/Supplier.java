package builder;

/**
 * Supplies a result.
 *
 * @param <T> the type of results supplied by this supplier
 */
public interface Supplier<T> {
    /**
     * Gets a result.
     * @return an instance of T
     */
    T get();
}
