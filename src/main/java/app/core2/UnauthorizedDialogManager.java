/*
 * Shows a non-cancelable unauthorized-user dialog for HTTP 401 and 403 statuses; its button posts
 * a LogoutEvent on the default EventBus and closes it. A lazily created singleton keeps the last
 * dialog it built. isDialogShowing checks that dialog and the activity's fragment manager under a
 * shared tag, first on the calling thread and again on the UI thread, and a show is skipped when
 * either finds one. Contexts that are not an AppCompatActivity are ignored.
 */
package app.core2;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welsavo.models.eventbus.LogoutEvent;

import dialog.MessageDialog;

import org.greenrobot.eventbus.EventBus;

import app.resources.StringRes;

import util2.DebugLog;

public class UnauthorizedDialogManager {

    public static final String TAG = "c";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile UnauthorizedDialogManager instance;
    public MessageDialog dialog;

    /**
     * Throws once instance is set; a direct call before that succeeds without setting instance.
     */
    public UnauthorizedDialogManager() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static UnauthorizedDialogManager getInstance() {
        if (instance == null) {
            synchronized (UnauthorizedDialogManager.class) {
                if (instance == null) {
                    instance = new UnauthorizedDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false for 401 and 403 after requesting the dialog, and true for any other status.
     */
    public boolean handleAuthError(Context context, int status) {
        if (status == 401 || status ==  403) {
            showUnauthorizedDialog(context);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The event is posted before dismissing and carries this class's TAG.
     */
    public static void logoutAndDismiss(Dialog dialog) {
        EventBus.getDefault().post(new LogoutEvent(TAG));
        dialog.dismiss();
    }

    private void showDialog(Context context) {
        dialog = new MessageDialog()
                .setTitle(context.getString(StringRes.unauthorized_title))
                .setContent(context.getString(StringRes.unauthorized_message))
                .setPositive(context.getString(StringRes.unauthorized_button), dialog -> {
                    logoutAndDismiss(dialog);
                });
        // Not cancelable, so back presses and outside taps don't close it; the button does, after
        // logging out.
        dialog.setCancelable(false);
        // The tag must match the one isDialogShowing looks up.
        dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "unauthorized_user_dialog");
    }

    public void showUnauthorizedDialog(Context context) {
        if (context == null) {
            return;
        }
        try {
            DebugLog.logError(TAG, "showUnAuthorizedDialog context not null");
            if (context instanceof AppCompatActivity) {
                // Checked again on the UI thread, and the show is committed at once, so a later
                // call sees the dialog already added.
                if (isDialogShowing((AppCompatActivity) context)) return;
                ((AppCompatActivity) context).runOnUiThread(() -> {
                    if (isDialogShowing((AppCompatActivity) context)) return;
                    showDialog(context);
                    ((AppCompatActivity) context).getSupportFragmentManager().executePendingTransactions();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isDialogShowing(AppCompatActivity context) {
        // The field covers the dialog this manager built last. The tag lookup catches one in this
        // activity that the field does not point to, and isRemoving excludes a dialog already on
        // its way out.
        if (dialog != null && (dialog.isVisible() || dialog.isAdded()) && !dialog.isRemoving()) {
            DebugLog.logError(TAG, "Alr showing this dialog 1");
            return true;
        } else {
            Fragment fragment =  context.getSupportFragmentManager().findFragmentByTag("unauthorized_user_dialog");
            if (fragment != null && (fragment.isVisible() || fragment.isAdded()) && !fragment.isRemoving()) {
                DebugLog.logError(TAG, "Alr showing this dialog 2");
                return true;
            }
        }
        return false;
    }
}
