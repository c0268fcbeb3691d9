/*
 * Exposes two no-argument actions, refresh and cancel, for an implementer to carry out.
 */
package callbacks;

public interface Refreshable {
	void refresh();
	void cancel();
}
