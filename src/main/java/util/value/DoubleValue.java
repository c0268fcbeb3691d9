/*
 * Wraps any object and compares it as the double parsed from its string form.
 */
package util.value;

public class DoubleValue implements Comparable<DoubleValue>, ComparableValue {
    public Object value;

    public DoubleValue(final Object value){
        this.value = value;
    }

    @Override
    public Double normalize() {
        if(value == null){
            return null;
        }
        try {
            // Surrounding whitespace is trimmed, so " 2.5 " gives 2.5. Text such as "abc" gives
            // null, and compareTo then throws.
            return Double.parseDouble(value.toString());
        } catch (NumberFormatException ex){
            return null;
        }
    }

    @Override
    public int compareTo(final DoubleValue obj) {
        return normalize().compareTo(obj.getValue());
    }

    @Override
    public Double getValue(){
        return normalize();
    }
}
