/*
 * Registers and removes ListLoadCallback listeners for type T and reports whether it is active.
 */
package callbacks;

/**
 * @param <T>
 *            data type
 */
public interface Subscribable<T> {
	void addListener(ListLoadCallback<T> listener);
	void removeListener(ListLoadCallback<T> listener);
	boolean isActive();
}
