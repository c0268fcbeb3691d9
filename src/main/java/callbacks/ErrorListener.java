/*
 * Single-method callback that receives a pq.e_2 value through onError.
 */
package callbacks;

public interface ErrorListener {

    void onError(pq.e_2 e);
}
