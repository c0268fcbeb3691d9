/*
 * Subscribable specialised to LabelProvider, so its listeners receive lists of label providers.
 */
package callbacks;

public interface LabelSource extends Subscribable<LabelProvider> {
}
