/*
 * Exercises the chat client's socket layer against a loopback MockWebServer that upgrades to a
 * WebSocket. One test connects through the chat singleton, with the host property pointed at the
 * server, and checks the login parameters of the upgrade request and the user named in the LOGI
 * frame. Another builds a socket client with short ping and pong intervals and expects a reconnect
 * request when no pong arrives. The third wires the socket, session, dispatcher, HTTP client and
 * request queue by hand and expects a command to be answered by the server's frame for its
 * channel. Each test enqueues exactly one upgrade response, and tearDown clears the property and
 * stops the server.
 */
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

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.ClientContext;
import app.core3.ApiResponse;
import app.events.EventDispatcher;
import app.handler.ConnectionEventHandler;
import app.handler.HttpApiClient;
import app.session.RequestQueueImpl;
import chat.command.BaseCommand;
import command.ParticipantCountCommand;
import java.util.concurrent.CompletableFuture;
import kotlin.Unit;
import protocol.CommandSender;
import stats.StatsManager;
import app.chat.member.User;
import app.error2.SendbirdException;
import app.listener.Broadcaster;
import app.sendbird.main.ConnectionState;
import app.sendbird.main.SendbirdChat;
import app.session.SessionManager;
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
    /**
     * JUnit creates a new instance for each test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Clearing the property stops later tests in the same JVM from aiming at a server that has
        // been shut down.
        System.clearProperty("chat.host");
        server.shutdown();
    }

    @Test
    public void connectOpensTheSocketWithTheLoginAndTheServersLogiLogsIn() throws Exception {
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // The LOGI frame is sent as soon as the socket opens and ends with a newline. Its
                // user_id matches the id the test connects with, and its nickname is the value the
                // test reads back.
                webSocket.send("LOGI{\"user_id\":\"buyer-1\",\"nickname\":\"Buyer\",\"key\":\"session-1\"}\n");
            }
        }));
        server.start();
        // The property can only be set after start, because the port is known only then. It must
        // also be set before connect, the call expected to reach this server.
        System.setProperty("chat.host", "http://127.0.0.1:" + server.getPort());

        SendbirdChat.INSTANCE.init("app-1", ApplicationProvider.getApplicationContext(), false);
        AtomicReference<User> user = new AtomicReference<>();
        AtomicReference<SendbirdException> error = new AtomicReference<>();
        SendbirdChat.INSTANCE.connect("buyer-1", "token-1", (u, e) -> {
            user.set(u);
            error.set(e);
        });

        // takeRequest returns the upgrade request, or null after 10 seconds; the next assertion
        // turns null into a clear failure.
        RecordedRequest login = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("the socket was not opened", login);
        // The login travels as query parameters of the socket URL, so the path is checked for each
        // of the three values.
        assertTrue(login.getPath(), login.getPath().contains("user_id=buyer-1"));
        assertTrue(login.getPath(), login.getPath().contains("access_token=token-1"));
        assertTrue(login.getPath(), login.getPath().contains("ai=app-1"));

        // The connect handler may be delivered on the main looper, which Robolectric runs only
        // when idled. The loop therefore idles it every 20 ms until the handler reports a user or
        // an error, or 10 seconds pass.
        long end = System.currentTimeMillis() + 10_000;
        while (user.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(error.get());
        assertEquals("Buyer", user.get().getNickname());
        assertEquals(ConnectionState.OPEN, SendbirdChat.INSTANCE.getConnectionState());
    }

    @Test
    public void aPongTimeoutOnALiveSocketAsksForAReconnect() throws Exception {
        // This listener overrides nothing, so the server never answers a ping, which is what lets
        // the pong timeout fire.
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() { }));
        server.start();
        ClientContext context = new ClientContext("app-1", false, ApplicationProvider.getApplicationContext(), new Broadcaster<>(false), true);
        // 200 ms intervals let the ping go out and its wait expire well within the 10 seconds the
        // latch allows.
        context.getPollBuffer().setPingInterval(200);
        context.getPollBuffer().setPongInterval(200);
        WebSocketClientImpl client = new WebSocketClientImpl(context, new SessionManager(context), new Broadcaster<>(false));
        CountDownLatch opened = new CountDownLatch(1);
        CountDownLatch failed = new CountDownLatch(1);
        AtomicReference<Boolean> reconnect = new AtomicReference<>();
        client.addListener("test", new ConnectionListener() {
            @Override public void onConnectResult(boolean success, SendbirdException e) { }
            @Override public void onDisconnectResult(boolean success, SendbirdException e) {
                // compareAndSet keeps only the first disconnect result, so the disconnect the test
                // makes later cannot overwrite the one caused by the timeout.
                reconnect.compareAndSet(null, success);
                failed.countDown();
            }
            @Override public void onMessage(String json) { }
            // The test treats onClosed as the sign that the socket is open, counting down the
            // opened latch there.
            @Override public void onClosed() { opened.countDown(); }
        }, true);

        client.connect("buyer-1", "token-1", "ws://127.0.0.1:" + server.getPort());
        assertTrue("the socket did not open", opened.await(10, TimeUnit.SECONDS));
        client.close(); // starts the pinger; the server never answers the ping
        assertTrue("no pong timeout", failed.await(10, TimeUnit.SECONDS));
        // disconnect runs only after the latch has fired, so the recorded result is the timeout's.
        // The test expects it to be true, meaning a reconnect was asked for.
        client.disconnect();
        assertEquals(Boolean.TRUE, reconnect.get());
    }

    @Test
    public void aCommandWithoutAnAckIsAnsweredByTheServersFrameForItsChannel() throws Exception {
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Only frames starting with MCNT get an answer, and that answer has no request id
                // field. The queue can therefore match it to the command only by its channel url,
                // open-1.
                if (text.startsWith("MCNT")) webSocket.send("MCNT{\"channel_url\":\"open-1\",\"participant_count\":3}\n");
            }
        }));
        server.start();
        ClientContext context = new ClientContext("app-1", false, ApplicationProvider.getApplicationContext(), new Broadcaster<>(false), true);
        SessionManager session = new SessionManager(context);
        WebSocketClientImpl socket = new WebSocketClientImpl(context, session, new Broadcaster<>(false));
        EventDispatcher events = new EventDispatcher();
        // The stats manager's sender lambda does nothing and returns Unit; the manager is built
        // only because the HTTP client needs one.
        StatsManager stats = new StatsManager(ApplicationProvider.getApplicationContext(), (d, s, h) -> Unit.INSTANCE, 100, 3_600_000L, 1000, 10);
        ConnectionEventHandler channelManager = new ConnectionEventHandler(context,
                new HttpApiClient(context, "http://127.0.0.1:" + server.getPort(), stats), socket, events, new CommandSender(context, events));
        // The queue is registered both as the context's request queue and as a dispatcher
        // listener, so frames arriving on the socket reach it and can complete the waiting
        // command.
        RequestQueueImpl queue = new RequestQueueImpl(context, channelManager, session);
        context.setRequestQueue(queue);
        events.addListener(queue);
        CountDownLatch opened = new CountDownLatch(1);
        socket.addListener("test", new ConnectionListener() {
            @Override public void onConnectResult(boolean success, SendbirdException e) { }
            @Override public void onDisconnectResult(boolean success, SendbirdException e) { }
            @Override public void onMessage(String json) { }
            @Override public void onClosed() { opened.countDown(); }
        }, true);
        socket.connect("buyer-1", "token-1", "ws://127.0.0.1:" + server.getPort());
        assertTrue("the socket did not open", opened.await(10, TimeUnit.SECONDS));

        CompletableFuture<ApiResponse<? extends BaseCommand>> answer = new CompletableFuture<>();
        // The handler completes the future, and the test waits up to 10 seconds for it. A
        // non-success response would fail at the cast below.
        queue.sendCommand(false, new ParticipantCountCommand("open-1"), response -> {
            answer.complete(response);
            return Unit.INSTANCE;
        });
        BaseCommand reply = ((ApiResponse.Success<? extends BaseCommand>) answer.get(10, TimeUnit.SECONDS)).getValue();
        socket.disconnect();
        // 3 is the participant count the server put in its frame.
        assertEquals(3, reply.getJson().get("participant_count").getAsInt());
    }
}
