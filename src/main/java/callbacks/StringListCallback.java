/*
 * Callback that receives a list of strings in one call.
 */
package callbacks;

import java.util.List;

public interface StringListCallback {
	void onStrings(List<String> items);
}
