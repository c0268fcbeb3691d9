/*
 * Delivers a list of strings together with a boolean isValued flag.
 */
package callbacks;

import java.util.List;

public interface ListResultCallback {
	void onStringList(List<String> items, boolean isValued);
}
