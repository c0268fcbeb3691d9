package rtt;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;
import com.moengage.pushbase.activities.PushTracker;
import com.welsavo.R;
import com.welsavo.ui.mainnavi.MainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import api2.BackendTestBase;
import util2.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-time trigger campaigns of the campaign service stand-in (data/campaigns.json, "triggers"):
 * synced when the app opens, kept on the device, and shown as a notification when the app tracks
 * their event; a tap opens the campaign's link through the app's push listener. The push inbox's
 * campaigns (data/campaigns.json, "inbox"), synced at the same app open, are shown at once.
 */
@RunWith(RobolectricTestRunner.class)
public class TriggerCampaignTest extends BackendTestBase {

    @Test
    public void shoutOutsPageInMalaysiaShowsTheSyncedTriggerCampaign() throws Exception {
        // the trigger module of this test's app, as in a new process
        RttControllerProvider.INSTANCE.setController(null);
        RttController.INSTANCE.setSyncInProgress(false);
        AppPreferences.getInstance(context).putString("spk_country", "MYS");
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        try {
            awaitTrue(() -> RttControllerProvider.INSTANCE.getController(context)
                    .getActiveCampaignIds2().contains("rtt-my-shoutouts"), 15000);
            NavigationView nav = main.get().findViewById(R.id.navigation_view);
            nav.getMenu().performIdentifierAction(R.id.main_nav_shoutouts, 0);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // the same app open synced the push inbox, whose campaign is shown as it comes
            awaitTrue(() -> shownWithTitle(manager, "What is your home worth?") != null, 15000);
            Notification[] shown = new Notification[1];
            awaitTrue(() -> (shown[0] = shownWithTitle(manager, "Owners are waiting")) != null, 15000);

            Intent tap = shadowOf(shown[0].contentIntent).getSavedIntent();
            assertEquals(PushTracker.class.getName(), tap.getComponent().getClassName());
            shadowOf((Application) context).clearNextStartedActivities();
            Robolectric.buildActivity(PushTracker.class, tap).create();
            Intent opened = shadowOf((Application) context).getNextStartedActivity();
            assertEquals("https://property-my.example/shoutouts", opened.getDataString());
        } finally {
            main.pause().stop().destroy();
        }
    }

    private static Notification shownWithTitle(NotificationManager manager, String title) {
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        return null;
    }
}
