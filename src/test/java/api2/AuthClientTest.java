/*
 * Runs a mobile sign-up and then a login against the HTTPS backend that BackendTestBase starts.
 * login runs the repository's loginMobile flow to completion inside runBlocking, and passes its
 * success or error callback into a future. The first test checks the returned user and the uid
 * saved in preferences. The second test checks that a wrong password makes the future fail with an
 * error coded -324.
 */
package api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.repository2.AuthRepository;

import com.welsavo.models.responses.AuthResponse;
import com.welsavo.models.retrofit.params.LoginMobileParams;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import util2.ApiConfig;
import util2.AppPreferences;

/** Sign-up by mobile: the pin sent to the number creates the account, which then logs in with its password. */
@RunWith(RobolectricTestRunner.class)
public class AuthClientTest extends BackendTestBase {

    /**
     * Collecting the flow to a list inside runBlocking means the request has run before
     * runBlocking returns.
     */
    private Response<AuthResponse> login(String password) throws Exception {
        // NewMobileLoginActivity logs in through AuthViewModel's repository
        AuthRepository repository = KoinJavaComponent.get(AuthRepository.class);
        CompletableFuture<Response<AuthResponse>> result = new CompletableFuture<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.toList(
                repository.loginMobile(ApiConfig.getApi3Key(context), "SGP",
                        new LoginMobileParams("SGP", "6591234567", password),
                        response -> { result.complete(response); return Unit.INSTANCE; },
                        error -> { result.completeExceptionally(error); return Unit.INSTANCE; }),
                new ArrayList<>(), continuation));
        // Waits at most one second; if neither callback has fired, get throws TimeoutException,
        // and a completeExceptionally surfaces as ExecutionException.
        return result.get(1, TimeUnit.SECONDS);
    }

    @Test
    public void signUpWithThePinThenLogInWithThePassword() throws Exception {
        signUp("6591234567", "secret123");
        // Clears any stored uid so that the equality check below proves the login wrote it.
        AppPreferences.getInstance(context).putString("spk_login_user_uid", null);

        AuthResponse reply = login("secret123").body();

        assertEquals("Ann", reply.get_data().getUser().getFirstName());
        assertEquals(reply.get_data().getUser().get_uid(), AppPreferences.getInstance(context).getString("spk_login_user_uid"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        signUp("6591234567", "secret123");
        try {
            login("wrong");
            // Reached only when login returned normally; an AssertionError is not an
            // ExecutionException, so the catch below lets it through.
            throw new AssertionError("logged in with a wrong password");
        } catch (java.util.concurrent.ExecutionException e) {
            // The error handed to the error callback is the cause, and its message must begin with
            // the code -324 and a colon.
            assertTrue(e.getCause().getMessage().startsWith("-324:"));
        }
    }
}
