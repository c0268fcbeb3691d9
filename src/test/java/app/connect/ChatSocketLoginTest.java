package app.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.chat.member.User;
import app.error2.SendbirdException;
import app.sendbird.main.ConnectionState;
import app.sendbird.main.SendbirdChat;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The chat SDK copy, pointed at a WebSocket on loopback through its host setting (chat.host),
 * opens the socket with the user's login and takes the server's LOGI answer as logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSocketLoginTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("chat.host");
        server.shutdown();
    }

    @Test
    public void connectOpensTheSocketWithTheLoginAndTheServersLogiLogsIn() throws Exception {
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                webSocket.send("LOGI{\"user_id\":\"buyer-1\",\"nickname\":\"Buyer\",\"key\":\"session-1\"}\n");
            }
        }));
        server.start();
        System.setProperty("chat.host", "http://127.0.0.1:" + server.getPort());

        SendbirdChat.INSTANCE.init("app-1", ApplicationProvider.getApplicationContext(), false);
        AtomicReference<User> user = new AtomicReference<>();
        AtomicReference<SendbirdException> error = new AtomicReference<>();
        SendbirdChat.INSTANCE.connect("buyer-1", "token-1", (u, e) -> {
            user.set(u);
            error.set(e);
        });

        RecordedRequest login = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("the socket was not opened", login);
        assertTrue(login.getPath(), login.getPath().contains("user_id=buyer-1"));
        assertTrue(login.getPath(), login.getPath().contains("access_token=token-1"));
        assertTrue(login.getPath(), login.getPath().contains("ai=app-1"));

        long end = System.currentTimeMillis() + 10_000;
        while (user.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(error.get());
        assertEquals("Buyer", user.get().getNickname());
        assertEquals(ConnectionState.OPEN, SendbirdChat.INSTANCE.getConnectionState());
    }
}
