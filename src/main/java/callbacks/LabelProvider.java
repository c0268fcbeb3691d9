/*
 * Supplies three display strings: primary text, secondary text and a description.
 */
package callbacks;

/**
 * @see LabelSource
 * 
 */
public interface LabelProvider {
	String getPrimaryText();
	String getSecondaryText();
	String getDescription();
}
