/*
 * Contract for wrappers that turn a raw value into a normalized form for comparison.
 */
package util.value;

public interface ComparableValue<T> {
    T normalize();

    T getValue();
}
