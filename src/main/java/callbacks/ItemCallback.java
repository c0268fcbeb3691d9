/*
 * Callback that hands a single fs.d_2 item to its implementer.
 */
package callbacks;

public interface ItemCallback {
    void onItem(fs.d_2 item);
}
