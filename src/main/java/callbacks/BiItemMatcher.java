/*
 * Reports whether a view and its model match a second model.
 */
package callbacks;

import android.view.View;

public interface BiItemMatcher<T, R> {
	boolean matches(View item0View, T item0Model, R item1Model);
}
