/*
 * Callback that receives a CharSequence rather than a String, allowing styled text.
 */
package callbacks;

public interface TextCallback {
	void onText(CharSequence text);
}
