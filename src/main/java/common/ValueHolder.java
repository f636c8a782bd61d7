package common;

/** A holder of a value of type V; ValuePredicate extends it. */
public interface ValueHolder<V> {
}
