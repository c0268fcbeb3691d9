/*
 * Callback receiving a view, its position, an fs.d_2 item and an action string.
 */
package callbacks;

import android.view.View;

public interface ItemActionListener {

    void onItemAction(View view, int position, fs.d_2 item, String action);
}
