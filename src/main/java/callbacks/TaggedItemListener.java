/*
 * Click callback carrying the view, a string tag, a position and a typed item.
 */
package callbacks;

import android.view.View;

public interface TaggedItemListener<T> {
	void onTaggedItemClick(View view, String tag, int position, T item);
}
