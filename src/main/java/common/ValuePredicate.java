/*
 * Adds no members; it only narrows ValueHolder to a value type V.
 */
package common;

public interface ValuePredicate<V> extends ValueHolder<V> {}
