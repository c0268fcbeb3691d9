/*
 * Click callback on a View that returns a boolean result to its caller.
 */
package callbacks;

import android.view.View;

public interface ViewClickListener {

    public boolean onClick(View view);
}
