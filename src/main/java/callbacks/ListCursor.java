package callbacks;

/**
 * A cursor to navigate next and previous within a list.
 */
public interface ListCursor<T> {
	boolean hasNext();
	boolean hasPrevious();
	/**
	 * Both moves declare Exception, so callers must catch it or rethrow it.
	 */
	T next() throws Exception;
	T previous() throws Exception;
}
