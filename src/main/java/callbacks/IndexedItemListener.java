package callbacks;

import android.view.View;

/**
 * @param <T>
 *            the indexed type
 */
public interface IndexedItemListener<T> {

	/**
	 * @param view the indexed item view
	 * @param position the slot in which the indexed is housed
	 * @param model the underlying indexed model
	 */
	void onIndexedItem(View view, int position, T model);
}
