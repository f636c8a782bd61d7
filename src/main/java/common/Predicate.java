/*
 * A yes/no test on any Object value; hashCode is redeclared in the contract.
 */
package common;

public interface Predicate<T> {
    boolean test(Object value);

    @Override
    int hashCode();
}
