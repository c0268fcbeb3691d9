package callbacks;

import android.view.View;

/**
 * @param <T> the type of the item
 *
 */
public interface PositionClickListener<T> {
	/**
	 * The position is passed alongside the item, so callers need not look it up.
	 */
	void onItemClick(View view, int position, T item);
}
