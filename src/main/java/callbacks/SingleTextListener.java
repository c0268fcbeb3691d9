/*
 * Receives one string, passed under the parameter name oldText.
 */
package callbacks;

public interface SingleTextListener {
	void onText(String oldText);
}
