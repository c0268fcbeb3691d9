/*
 * Callback that delivers a whole list of fs.d_2 items in one call.
 */
package callbacks;

import java.util.List;

public interface ItemsCallback {
	void onItems(List<fs.d_2> items);
}
