package callbacks;

import java.util.List;

/**
 * @param <T>
 *            data type
 */
public interface ListLoadCallback<T> {

    /**
     * A list and an e_2 arrive in one call, so implementers must handle both arguments.
     */
    void onListLoaded(List<T> items, pq.e_2 e);
}
