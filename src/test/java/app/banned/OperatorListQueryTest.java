/*
 * Checks that an operator list query which has reached its last page keeps answering further
 * fetches with an empty list and no error. The request queue answers every HTTP request at once
 * with the same page: an empty operators array and an empty next token. Socket commands are
 * ignored. The query is built on a client context that holds this queue, so no network is
 * involved.
 */
package app.banned;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import app.ClientContext;
import app.core3.ApiResponse;
import app.error2.SendbirdException;
import app.listener.Broadcaster;
import app.request.ApiRequest;
import app.session.RequestQueue;
import channel.GroupType;
import chat.command.BaseCommand;
import chat.command.OutgoingCommand;
import chat.params.OperatorListQueryParams;
import command.Command;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class OperatorListQueryTest {

    @Test
    public void fetchNextAfterTheLastPageKeepsGivingAnEmptyList() {
        ClientContext context = new ClientContext("app-1", false,
                ApplicationProvider.getApplicationContext(), new Broadcaster<>(false), true);
        JsonObject lastPage = new JsonObject();
        lastPage.add("operators", new JsonArray());
        lastPage.addProperty("next", "");
        context.setRequestQueue(new RequestQueue() {
            @Override
            public Future<ApiResponse<JsonObject>> send(ApiRequest request, Function1<? super ApiResponse<JsonObject>, Unit> handler) {
                // The handler is invoked synchronously, before the completed future is returned,
                // so each fetch's reply is already delivered when the main looper is idled.
                ApiResponse<JsonObject> response = new ApiResponse.Success<>(lastPage);
                if (handler != null) handler.invoke(response);
                return CompletableFuture.completedFuture(response);
            }

            @Override
            public void sendCommand(boolean lazy, OutgoingCommand command, Function1<? super ApiResponse<? extends BaseCommand>, Unit> handler) {
            }

            @Override
            public boolean onAckReceived(String requestId) {
                return false;
            }

            @Override
            public void setReconnectHandler(Function0<Unit> handler) {
            }

            @Override
            public void handleCommand(Command command, Function0<Unit> completionHandler) {
            }
        });
        OperatorListQuery query = new OperatorListQuery(context, new OperatorListQueryParams(GroupType.GROUP, "channel-1", 20));

        List<Object> lists = new ArrayList<>();
        List<SendbirdException> errors = new ArrayList<>();
        // Three fetches are made. The first reads the lone page and sees its empty next token; the
        // second and third come after that, which is the case under test.
        for (int i = 0; i < 3; i++) {
            query.fetchNext((list, e) -> {
                lists.add(list);
                errors.add(e);
            });
            // Idling the main looper runs the result callback before the next fetch starts, so
            // calls never overlap and results are recorded in order.
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(3, lists.size());
        for (int i = 0; i < 3; i++) {
            // A null error on every call, together with three empty lists, shows that the later
            // calls neither fail nor return stale data.
            assertNull("call " + (i + 1) + " failed: " + errors.get(i), errors.get(i));
            assertEquals(new ArrayList<>(), lists.get(i));
        }
    }
}
