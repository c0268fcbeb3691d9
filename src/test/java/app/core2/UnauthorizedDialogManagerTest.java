/*
 * Feeds status codes to the singleton dialog manager for a live activity. A 200 must pass through,
 * while 401 and 403 bring up a single logout dialog. Its only button posts a logout event and
 * dismisses it. A subscriber registered on the default event bus counts the logout events.
 */
package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.IdRes;

import com.welsavo.models.eventbus.LogoutEvent;

import dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A 401 or 403 brings up one logout dialog in the foreground activity; its button asks for logout.
 */
@RunWith(RobolectricTestRunner.class)
public class UnauthorizedDialogManagerTest {

    public static class Logouts {
        final List<LogoutEvent> seen = new ArrayList<>();

        @Subscribe
        public void onLogout(LogoutEvent event) {
            seen.add(event);
        }
    }

    private final Logouts logouts = new Logouts();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(logouts);
        // Resetting the singleton gives each test a fresh manager rather than one still holding a
        // dialog from an earlier activity.
        UnauthorizedDialogManager.instance = null;
    }

    @Test
    public void anUnauthorizedReplyShowsOneDialogWhoseButtonLogsOut() {
        EventBus.getDefault().register(logouts);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UnauthorizedDialogManager manager = UnauthorizedDialogManager.getInstance();

        // handleAuthError returns true for a status it lets through and false once it has taken
        // the error over, as the 200 versus 401 results show.
        assertTrue(manager.handleAuthError(activity, 200));
        assertFalse(manager.handleAuthError(activity, 401));
        // Idling runs the fragment transaction, so the dialog is already added when the second
        // error arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // The 403 comes while the first dialog is showing, and the fragment count below shows that
        // no second dialog is added.
        assertFalse(manager.handleAuthError(activity, 403));
        shadowOf(Looper.getMainLooper()).idle();

        MessageDialog shown = (MessageDialog) activity.getSupportFragmentManager().findFragmentByTag("unauthorized_user_dialog");
        assertTrue(shown == manager.dialog && shown.isAdded());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        View button = shown.getDialog().findViewById(IdRes.messagePositiveContainer);
        // The negative button is hidden, leaving logout as the only choice.
        assertEquals(View.GONE, shown.getDialog().findViewById(IdRes.messageNegativeContainer).getVisibility());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, logouts.seen.size());
        assertFalse(shown.isAdded());
    }
}
