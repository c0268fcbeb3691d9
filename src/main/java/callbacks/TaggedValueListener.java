/*
 * Callback carrying the view, a string tag, a position and a typed value.
 */
package callbacks;

import android.view.View;

public interface TaggedValueListener<T> {
	void onTaggedValue(View view, String tag, int position, T value);
}
