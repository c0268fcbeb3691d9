/*
 * Stand-in for the UI kit's popup navigator (not served): closes the screen on top, or goes back
 * from the screen a context belongs to.
 */
package popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;

import app.resources.AppBase;

public final class PopupNavigator {

    private PopupNavigator() {}

    public static void close() {
        Activity top = AppBase.getInstance().getCurrentActivity();
        if (top != null) top.finish();
    }

    public static void navigateBack(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof ComponentActivity) {
            ((ComponentActivity) context).getOnBackPressedDispatcher().onBackPressed();
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
