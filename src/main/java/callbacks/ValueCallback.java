/*
 * Generic callback that receives one value of type T.
 */
package callbacks;

public interface ValueCallback<T> {
	void onValue(T value);
}
