package com.welsavo.ui.chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;

import app.sendbird.main.ConnectionState;
import app.sendbird.main.SendbirdChat;

import com.google.android.material.navigation.NavigationView;
import com.sendbird.uikit.activities.ChannelActivity;
import com.welsavo.R;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.listing.ListingDetailsActivity;
import com.welsavo.ui.mainnavi.MainNewActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.AppPreferences;
import util2.UserSession;

/**
 * Chat with a listing's owner: listing details' chat button makes the channel at the backend, which
 * makes it at the chat service stand-in, and opens it; the owner finds it under the main screen's
 * Chats entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingChatTest extends BackendTestBase {

    private static final String[] LOGIN = {"spk_login_user", "spk_login_user_uid", "spk_user_jwt"};

    @Before
    public void pointChatAtTheStandIn() {
        UserSession.instance = null;
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        System.setProperty("chat.host", backend.chat().url());
    }

    @After
    public void clearChatHost() {
        System.clearProperty("chat.host");
    }

    /**
     * Signs up (the session is this user's afterwards, and the device holds the user's record, as
     * the data sync after a login leaves it) and returns the login kept on the device.
     */
    private String[] signUpKept(String mobile) throws Exception {
        signUp(mobile, "secret123");
        app.repository.UserRealmHelper.getInstance().saveUser(app.resources.AppBase.getInstance().refreshUser().getUser(), null);
        idleUntil(() -> false, 500);
        String[] kept = new String[LOGIN.length];
        for (int i = 0; i < LOGIN.length; i++) kept[i] = AppPreferences.getInstance(context).getString(LOGIN[i]);
        return kept;
    }

    /** The user of a kept login comes back to the device. */
    private void resume(String[] kept) {
        for (int i = 0; i < LOGIN.length; i++) AppPreferences.getInstance(context).putString(LOGIN[i], kept[i]);
        AuthActivity.resetCachedState();
        UserSession.instance = null;
    }

    private String postListing(String jwt) {
        ListingParcelable details = bedokListing(1, "469001", "1.3240", "800000", "1000");
        details.setPropertyType(1);
        return saveListing(details, jwt, "SGP").get_uid();
    }

    /** The next screen that app started, once it is started, built and shown. */
    private <T extends Activity> ActivityController<T> next(Class<T> screen) throws InterruptedException {
        Application app = (Application) context;
        Intent[] started = new Intent[1];
        awaitTrue(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 20000);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup();
    }

    private static void send(Activity channel, String text) {
        ((EditText) channel.findViewById(R.id.chat_message_input)).setText(text);
        channel.findViewById(R.id.chat_message_send).performClick();
    }

    private static RecyclerView messages(Activity channel) {
        return channel.findViewById(R.id.chat_message_list);
    }

    /** The text of a row of the list at position (the row's text views, joined by "|"). */
    public static String row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull(row);
        StringBuilder out = new StringBuilder();
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) out.append(((TextView) group.getChildAt(i)).getText()).append('|');
        }
        return out.toString();
    }

    /** Opens the chat from the listing's details as a buyer and returns the channel screen. */
    private ActivityController<MChannelActivity> buyerOpensChat(String listingUid) throws Exception {
        ActivityController<ListingDetailsActivity> details = Robolectric.buildActivity(ListingDetailsActivity.class,
                new Intent(context, ListingDetailsActivity.class).putExtra("intent_xtra_listing_id", listingUid)).setup();
        ListingDetailsActivity screen = details.get();
        awaitTrue(() -> screen.listing != null && screen.listing.getUser() != null, 20000);
        screen.chatButton.performClick();
        ActivityController<MChannelActivity> channel = next(MChannelActivity.class);
        details.destroy();
        return channel;
    }

    @Test
    public void aBuyersTwoMessagesReachTheOwnersChatsAndChannel() throws Exception {
        String[] owner = signUpKept("6591234567");
        String listing = postListing(owner[2]);
        UserSession.instance = null;
        signUpKept("6598765432");

        ActivityController<MChannelActivity> buyer = buyerOpensChat(listing);
        MChannelActivity chat = buyer.get();
        awaitTrue(() -> ((TextView) chat.findViewById(R.id.chat_status)).getText().length() > 0, 20000);
        send(chat, "Is it still available?");
        awaitTrue(() -> messages(chat).getAdapter().getItemCount() == 1, 20000);
        send(chat, "Can I view it on Saturday?");
        awaitTrue(() -> messages(chat).getAdapter().getItemCount() == 2, 20000);
        // a blank input sends nothing
        send(chat, "   ");
        idleUntil(() -> false, 1000);
        assertEquals(2, messages(chat).getAdapter().getItemCount());
        buyer.destroy();

        resume(owner);
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        NavigationView nav = main.get().findViewById(R.id.navigation_view);
        nav.getMenu().performIdentifierAction(R.id.main_nav_chats, 0);
        ActivityController<SBChannelListUITKActivity> chats = next(SBChannelListUITKActivity.class);
        RecyclerView channels = chats.get().findViewById(R.id.chat_channel_list);
        awaitTrue(() -> channels.getAdapter().getItemCount() == 1, 20000);
        assertEquals("Bedok North Road|Can I view it on Saturday?|", row(channels, 0));

        // the channel screen (the UI kit's own, which its list opens) lists both, oldest first
        channels.getLayoutManager().findViewByPosition(0).performClick();
        ActivityController<ChannelActivity> ownersChannel = next(ChannelActivity.class);
        RecyclerView list = messages(ownersChannel.get());
        awaitTrue(() -> list.getAdapter().getItemCount() == 2, 20000);
        assertTrue(row(list, 0), row(list, 0).endsWith("|Is it still available?|"));
        assertTrue(row(list, 1), row(list, 1).endsWith("|Can I view it on Saturday?|"));
        ownersChannel.destroy();
        chats.destroy();
        main.destroy();
    }

    /** Whether the chat service has a socket of the user, as the channel's members tell. */
    private boolean online(String channelUrl, String userId) {
        for (com.google.gson.JsonElement m : backend.chat().channel(channelUrl, userId).getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("user_id").getAsString().equals(userId)) return m.getAsJsonObject().get("is_online").getAsBoolean();
        }
        return false;
    }

    @Test
    public void theConnectionComesBackAfterTheServiceDropsIt() throws Exception {
        String[] owner = signUpKept("6591234567");
        String listing = postListing(owner[2]);
        UserSession.instance = null;
        String buyerUid = signUpKept("6598765432")[1];
        ActivityController<MChannelActivity> buyer = buyerOpensChat(listing);
        MChannelActivity chat = buyer.get();
        String url = chat.getIntent().getStringExtra("KEY_CHANNEL_URL");
        awaitTrue(() -> SendbirdChat.INSTANCE.getConnectionState() == ConnectionState.OPEN, 20000);

        backend.chat().dropConnections();
        assertTrue(!online(url, buyerUid));
        // the SDK logs in again on a new socket
        awaitTrue(() -> online(url, buyerUid) && SendbirdChat.INSTANCE.getConnectionState() == ConnectionState.OPEN, 30000);

        send(chat, "Still there?");
        awaitTrue(() -> messages(chat).getAdapter().getItemCount() == 1, 20000);
        buyer.destroy();
    }
}
