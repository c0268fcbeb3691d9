/*
 * Wraps any object and compares it by its string form, lower-cased with the default locale when
 * caseSensitive is false.
 */
package util.value;

public class ComparableString implements Comparable<ComparableString>, ComparableValue {
    public Object value;
    public boolean caseSensitive;

    public ComparableString(final Object value, final boolean caseSensitive){
        this.value = value;
        this.caseSensitive = caseSensitive;
    }

    @Override
    public String normalize() {
        if(value == null){
            return null;
        }
        String string = value.toString();
        if(!caseSensitive){
            string = string.toLowerCase();
        }
        return string;
    }

    @Override
    public int compareTo(final ComparableString comparableString) {
        // Each side normalizes by its own case flag, and a null value on either side makes this
        // throw NullPointerException.
        return normalize().compareTo(comparableString.getValue());
    }

    @Override
    public String getValue(){
        return normalize();
    }
}
