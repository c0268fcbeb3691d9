/*
 * Reports whether a selection exists and lets callers clear it.
 */
package callbacks;

public interface Selectable {
	boolean hasSelection();
	void clearSelection();
}
