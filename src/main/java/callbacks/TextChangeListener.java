/*
 * Text-change callback with the same parameter shape as Android's TextWatcher.onTextChanged.
 */
package callbacks;

public interface TextChangeListener {
    void onTextChanged(CharSequence textChanged, int start, int before, int count);
}
