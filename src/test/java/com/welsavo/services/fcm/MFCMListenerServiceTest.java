package com.welsavo.services.fcm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

import com.google.firebase.messaging.RemoteMessage;
import com.welsavo.services.NotificationActionService;
import com.welsavo.ui.SplashActivity;
import com.welsavo.ui.listing.ListingDetailsActivity;
import com.welsavo.ui.mainnavi.MainNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api2.BackendTestBase;
import app.core2.DeepLinkParser;
import util2.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages handed to the app's messaging service as the platform hands them: each shown as a
 * notification that opens its screen, and a chat message's quick reply posted to its channel.
 */
@RunWith(RobolectricTestRunner.class)
public class MFCMListenerServiceTest extends BackendTestBase {

    private MFCMListenerService service;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        // the app is in the background: its screens store -1 on pause
        AppPreferences.getInstance(context).putInt("spk_curr_activity", -1);
        service = Robolectric.setupService(MFCMListenerService.class);
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void signOut() throws Exception {
        // the preferences singleton outlives the test: leave no signed-in user to the next one
        java.lang.reflect.Field instance = util2.AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private Notification deliver(RemoteMessage message) {
        service.onMessageReceived(message);
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    @Test
    public void listingMessageShowsNotificationThatOpensTheListing() throws Exception {
        AppPreferences.getInstance(context).putInt("spk_open_app", 1);
        Notification shown = deliver(new RemoteMessage.Builder("sender@fcm")
                .addData("title", "Price drop").addData("body", "A listing you follow is cheaper")
                .addData(DeepLinkParser.keyTarget, DeepLinkParser.targetListingDetails)
                .addData(DeepLinkParser.keyId, "abc").addData(DeepLinkParser.keyTargetCountry, "SGP").build());

        assertEquals("Price drop", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("com.example.nestly://path/listing?uid=abc&countryCode=SGP", tap.getDataString());

        // the tap starts the splash with the link, which hands it on to the main screen
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        Intent[] next = new Intent[1];
        awaitTrue(() -> (next[0] = shadowOf((Application) context).getNextStartedActivity()) != null, 10000);
        assertEquals(MainNewActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(tap.getData(), next[0].getParcelableExtra(DeepLinkParser.extraDeepLinkData));

        // and the main screen opens that listing's details
        Robolectric.buildActivity(MainNewActivity.class, next[0]).setup();
        Intent details = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(ListingDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("abc", details.getStringExtra("intent_xtra_listing_id"));
    }

    @Test
    public void messageOfAnUnhandledTypeOpensTheAppWithoutLinkOrActions() {
        Notification shown = deliver(new RemoteMessage.Builder("sender@fcm")
                .addData("type", "offer_update").addData("title", "Offer").addData("body", "Seen").build());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertNull(tap.getData());
        assertNull(shown.actions);
        // only chat messages count as unread: none is saved
        assertEquals(-1, AppPreferences.getInstance(context).getInt("spk_unread_messages"));
    }

    @Test
    public void quickReplyFromChatNotificationShowsInTheChannel() throws Exception {
        signUp("91230001", "secret123");
        // the user's chat channel with another user, at the chat service
        String me = AppPreferences.getInstance(context).getString("spk_login_user_uid");
        com.google.gson.JsonObject other = new com.google.gson.JsonObject();
        other.addProperty("user_id", "bea");
        com.google.gson.JsonObject mine = new com.google.gson.JsonObject();
        mine.addProperty("user_id", me);
        String url = backend.chat().createChannel("Bedok North Road", "", "{}", "listing", java.util.List.of(other, mine))
                .get("channel_url").getAsString();
        Notification shown = deliver(new RemoteMessage.Builder("sender@fcm")
                .addData("type", "chat_msg").addData("channel_uid", url).addData("country_code", "SGP")
                .addData("title", "Bea").addData("body", "Is it still available?").build());
        assertEquals("REPLY", shown.actions[0].title.toString());
        int id = AppPreferences.getInstance(context).getInt("spk_last_notification_id");

        // the user types a reply into the notification's reply action
        Intent reply = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        Bundle typed = new Bundle();
        typed.putCharSequence("key_text_reply", "Yes, it is");
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("key_text_reply").build()}, reply, typed);
        NotificationActionService action = Robolectric.setupService(NotificationActionService.class);
        action.onHandleIntent(reply);

        // the backend's answer replaces the chat notification with the outcome
        awaitTrue(() -> "Message Sent".equals(text(shadowOf(notifications).getNotification(null, id))), 15000);
        // and the reply is the channel's latest message for both users
        for (String user : new String[]{me, "bea"}) {
            assertEquals("Yes, it is", backend.chat().channel(url, user).getAsJsonObject("last_message").get("message").getAsString());
        }
    }

    @Test
    public void aNewTokenIsRegisteredWithTheBackendForTheSignedInUser() throws Exception {
        signUp("91230002", "secret123");
        // the test base gave this test a new event bus: subscribe as the Application does
        org.greenrobot.eventbus.EventBus.getDefault().register(new DeviceTokenRegistration(context));
        service.onNewToken("token-42");

        String uid = AppPreferences.getInstance(context).getString("spk_login_user_uid");
        awaitTrue(() -> backend.deviceTokens(uid).containsValue("token-42"), 15000);
    }

    private static String text(Notification n) {
        CharSequence t = n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT);
        return t == null ? null : t.toString();
    }
}
