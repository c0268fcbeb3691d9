package callbacks;

/**
 * Callback that receives error and result notifications based
 * on some operation.
 *
 *
 * @param <T> the type of the result
 */
public interface ResultHandler<T> {
    /**
     * Errors and results use separate methods, unlike the single call in ListLoadCallback.
     */
    void onError ( pq.e_2 error );
    void onResult( T result              );
}
