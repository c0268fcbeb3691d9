package api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.test.core.app.ApplicationProvider;

import app.network2.ApiClient;

import backend.BackendServer;

import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingUpdate;
import com.welsavo.models.responses.ListingResponse;
import com.welsavo.models.responses.AuthResponse;
import com.welsavo.models.responses.SignUpResponse;
import com.welsavo.models.retrofit.params.SignUpParams;
import com.welsavo.models.retrofit.params.UserUpdateOTPParams;

import java.lang.ref.WeakReference;
import java.util.concurrent.CompletableFuture;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import util2.ApiConfig;
import util2.AppPreferences;
import util2.JsonFileStore;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in over HTTPS for each test and points the app's clients at it. */
public abstract class BackendTestBase {

    protected BackendServer backend;
    protected Context context;

    @Before
    public void startBackend() throws Exception {
        // The preferences singleton outlives a test's Application: start each test with a fresh one.
        java.lang.reflect.Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Screens of earlier tests stay registered on the default EventBus: give each test a new one.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        context = ApplicationProvider.getApplicationContext();
        backend = BackendServer.startHttps(0);
        backend.trustInJvm();
        ApiConfig.setApiHost(backend.url());
        // the Application built the client before the trust was set
        ApiClient.client = null;
        ApiClient.services = null;
        // Compose's main-thread dispatcher lives for the process: when an earlier test ended with its
        // handler post still queued, Robolectric dropped the post and the dispatcher would wait for it
        // for ever (later screens' coroutines never start). Clear that wait and post afresh.
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        for (String flag : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
            ReflectionHelpers.setField(dispatcher, flag, false);
        }
        ((AndroidUiDispatcher) dispatcher).dispatch(EmptyCoroutineContext.INSTANCE, () -> { });
    }

    /**
     * Runs the main looper, where the replies of the network threads are delivered, until done
     * holds or timeoutMs has passed; returns whether done holds.
     */
    public static boolean idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        boolean held;
        // done is asked once a round (it may take what it finds, e.g. the next started activity)
        while (!(held = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return held;
    }

    /** idleUntil, failing the test when done still doesn't hold after timeoutMs. */
    public static void awaitTrue(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        assertTrue("timed out", idleUntil(done, timeoutMs));
    }

    /** Whether view, or a view under it, is a TextView showing exactly text. */
    public static boolean shows(View view, String text) {
        return anyText(view, shown -> text.contentEquals(shown));
    }

    /** Whether view, or a view under it, is a TextView whose text holds text. */
    public static boolean hasText(View view, String text) {
        return anyText(view, shown -> shown.toString().contains(text));
    }

    /** The child of list (a list's row) showing exactly text, or null. */
    public static View rowShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean anyText(View view, Predicate<CharSequence> match) {
        if (view instanceof TextView && match.test(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (anyText(((ViewGroup) view).getChildAt(i), match)) return true;
        }
        return false;
    }

    /** A finger's tap on the middle of view, as its window receives it. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The countries' config (dialling codes), as the splash's sync keeps it on the device. */
    protected void syncCountries() throws InterruptedException {
        InitApisHandler sync = InitApisHandler.getInstance().setCountry("SGP");
        sync.start(new WeakReference<>(context), sync.FLAG_VERSIONS, false);
        awaitTrue(() -> JsonFileStore.loadCountries(context) != null, 20000);
    }

    /** Scrolls view fully into view, as a focus moving to it does, and taps it. */
    public static void tapInView(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        tap(view);
    }

    @After
    public void stopBackend() {
        backend.stop();
        ApiConfig.setApiHost(null);
        ApiClient.client = null;
        ApiClient.services = null;
    }

    /**
     * Signs up as SignUpWithMobileActivity and VerifyMobileNumberActivity do: the sign-up call, then
     * the pin sent to the number. Returns the session JWT, which the app also keeps in preferences.
     */
    protected String signUp(String mobile, String password) throws Exception {
        CompletableFuture<SignUpResponse> signedUp = new CompletableFuture<>();
        AuthClient.obtain().signUp(new WeakReference<>(context), "SGP",
                new SignUpParams("SGP", mobile, password, "a@b.example", "Ann", "Tan"), new AuthClient.SignUpCallback() {
                    @Override public void onSuccess(SignUpResponse response) { signedUp.complete(response); }
                    @Override public void onError(SignUpResponse response) { signedUp.completeExceptionally(new AssertionError("sign-up failed")); }
                });
        awaitTrue(signedUp::isDone, 20000);
        String token = signedUp.get().get_data().getToken();

        CompletableFuture<String> verified = new CompletableFuture<>();
        AuthClient.obtain().verifyOtp(new WeakReference<>(context), "SGP",
                new UserUpdateOTPParams(token, backend.lastPin("SGP", mobile)), new AuthClient.VerifyOtpCallback() {
                    @Override public void onSuccess(AuthResponse response, String authorization, String countryCode) {
                        verified.complete(authorization);
                    }
                    @Override public void onError(AuthResponse response) { verified.completeExceptionally(new AssertionError("pin refused")); }
                });
        awaitTrue(verified::isDone, 20000);
        String jwt = verified.get();
        assertNotNull(jwt);
        assertEquals(jwt, AppPreferences.getInstance(context).getString("spk_user_jwt"));
        return jwt;
    }

    /** A Singapore listing on Bedok North Road (type 1 for sale, 2 for rent), its address, price and size set. */
    protected static ListingParcelable bedokListing(int type, String postalCode, String latitude, String askingPrice, String size) {
        ListingParcelable details = new ListingParcelable();
        details.setType(type);
        details.setCountryCode("SGP");
        details.setPostalCode(postalCode);
        details.setAddressStreetName("Bedok North Road");
        details.setLatitude(latitude);
        details.setLongitude("103.9300");
        details.setAskingPrice(askingPrice);
        details.setSize(size);
        return details;
    }

    /**
     * Saves details as the listing of the user of jwt in country, through the app's ListingApi as
     * posting does, and returns the saved listing.
     */
    protected Listing saveListing(ListingParcelable details, String jwt, String country) {
        ListingResponse reply = ListingApi.getInstance()
                .saveListing(new WeakReference<>(context), new ListingUpdate(details), jwt, country).blockingFirst();
        assertTrue(reply.isSuccessful());
        return reply.get_data().getListing();
    }
}
