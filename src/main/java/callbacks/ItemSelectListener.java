/*
 * Callback receiving a view, position, fs.d_2 item and a menu item string.
 */
package callbacks;

import android.view.View;

public interface ItemSelectListener {

    void onItemSelect(View view, int position, fs.d_2 item, String menuItem);
}
