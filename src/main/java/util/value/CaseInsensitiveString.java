/*
 * A ComparableString constructed with case sensitivity turned off.
 */
package util.value;

public class CaseInsensitiveString extends ComparableString {
    public CaseInsensitiveString(final Object value) {
        super(value, false);
    }
}
