/*
 * Callback that receives a single string value.
 */
package callbacks;

public interface StringCallback {
	void onValue(String value);
}
