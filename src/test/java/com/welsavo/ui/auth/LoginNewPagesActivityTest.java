package com.welsavo.ui.auth;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welsavo.ui.mainnavi.MainNewActivity;

import dialog.ChoiceDialog;

import io.realm.Realm;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import api2.BackendTestBase;
import backend.BackendServer;
import app.login.EmailInputFragment;
import app.login.NameFragment;
import app.login.OnboardingFragment;
import app.login.OtpFragment;
import app.login.PasswordFragment;
import app.login.UserTypeFragment;
import app.resources.AppBase;
import app.resources.IdRes;
import util2.AppPreferences;
import util2.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in through the login screen against the backend stand-in: mobile number, then password;
 * a forgotten password reset by the emailed link; and signing up a new number with the pin sent to
 * it, a name and a user type.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginNewPagesActivityTest extends BackendTestBase {

    private static final MediaType JSON = MediaType.get("application/json");

    private Application app;
    private ActivityController<LoginNewPagesActivity> screen;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        AppPreferences.getInstance(app).putString("spk_country", "SGP");
        // and no stored users: every stand-in numbers its accounts from the same first id
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
    }

    @After
    public void tearDown() {
        // a screen left running stays on the shared event bus and would take the next test's steps
        if (screen != null) screen.pause();
        // and the session singleton outlives the test: later screens would fill in this login's user
        UserSession.instance = null;
    }

    private JsonObject post(OkHttpClient http, String path, String jwt, String body) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.url() + path).post(RequestBody.create(body, JSON));
        if (jwt != null) request.header("Authorization", "Bearer " + jwt);
        try (Response response = http.newCall(request.build()).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            json.addProperty("jwt", response.header("authorization"));
            return json;
        }
    }

    /** An account made on the stand-in beforehand (number as the screen sends it: code and number joined). */
    private long existingAccount(String mobile, String password) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String token = post(http, "account/v2/onboarding/signup/mobile", null, "{\"countryCode\":\"SGP\",\"mobile\":\"" + mobile
                + "\",\"password\":\"" + password + "\",\"firstName\":\"Ann\",\"lastName\":\"Tan\",\"email\":\"ann@b.example\"}")
                .getAsJsonObject("_data").get("token").getAsString();
        JsonObject verified = post(http, "account/v2/onboarding/signup/mobile/verify", null,
                "{\"token\":\"" + token + "\",\"pin\":\"" + backend.lastPin("SGP", mobile) + "\"}");
        JsonObject user = verified.getAsJsonObject("_data").getAsJsonObject("user");
        post(http, "account/v1/" + user.get("_uid").getAsString(), verified.get("jwt").getAsString(), "{\"userType\":1}");
        return user.get("_id").getAsLong();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        idleUntil(done, 15000);
    }

    /** A new login screen, the number 91234567 given: its password page. */
    private LoginNewPagesActivity passwordPage() throws InterruptedException {
        LoginNewPagesActivity activity = (screen = Robolectric.buildActivity(LoginNewPagesActivity.class, new Intent())).setup().get();
        ((EditText) activity.findViewById(IdRes.mobileInput)).setText("91234567");
        activity.findViewById(IdRes.countryPicker).performClick();
        waitFor(() -> current(activity) instanceof PasswordFragment);
        assertTrue(current(activity) instanceof PasswordFragment);
        return activity;
    }

    /** Logs in with the number 91234567 and password; returns the screen started next. */
    private Intent logIn(String password) throws InterruptedException {
        LoginNewPagesActivity activity = passwordPage();
        ((EditText) activity.findViewById(IdRes.passwordInput)).setText(password);
        activity.findViewById(IdRes.passwordSubmit).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertTrue(activity.isFinishing());
        return next[0];
    }

    @Test
    public void mobileThenPasswordLogsInAndOpensHome() throws Exception {
        long id = existingAccount("6591234567", "secret123");
        assertEquals(MainNewActivity.class.getName(), logIn("secret123").getComponent().getClassName());
        assertEquals("" + id, AppPreferences.getInstance(app).getString("spk_login_user"));
        assertNotNull(AppPreferences.getInstance(app).getString("spk_user_jwt"));
    }

    @Test
    public void aForgottenPasswordIsResetByTheEmailedLinkAndTheNewOneLogsIn() throws Exception {
        existingAccount("6591234567", "secret123");
        LoginNewPagesActivity activity = passwordPage();
        activity.findViewById(IdRes.passwordReset).performClick();
        waitFor(() -> current(activity) instanceof EmailInputFragment);
        ((EditText) activity.findViewById(IdRes.emailInput)).setText("ann@b.example");
        activity.findViewById(IdRes.emailNextButton).performClick();

        // the email is sent: the sheet offers to send it again, or done
        ChoiceDialog[] sent = new ChoiceDialog[1];
        awaitTrue(() -> (sent[0] = (ChoiceDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChoiceDialog).findFirst().orElse(null)) != null, 15000);
        sent[0].requireDialog().findViewById(IdRes.choiceCancel).performClick();
        assertTrue(activity.isFinishing());
        screen.pause();

        // the emailed link's page, its form sent with the new password
        Request form = new Request.Builder().url(backend.lastResetLink("SGP", "6591234567"))
                .post(new FormBody.Builder().add("password", "newsecret1").build()).build();
        new OkHttpClient().newCall(form).execute().close();
        assertEquals(MainNewActivity.class.getName(), logIn("newsecret1").getComponent().getClassName());
    }

    @Test
    public void newMobileSignsUpWithPinNameAndTypeAndOpensHome() throws Exception {
        LoginNewPagesActivity activity = (screen = signUpOnTheLoginScreen(backend, "98765432", "6598765432")).get();
        assertTrue(activity.isFinishing());
        assertNotNull(AppPreferences.getInstance(app).getString("spk_user_jwt"));
    }

    /**
     * A new number signed up on the login screen as a buyer: the pin sent to it, a name, the buyer
     * card, the onboarding skipped; returns the screen once it has opened home.
     */
    public static ActivityController<LoginNewPagesActivity> signUpOnTheLoginScreen(BackendServer backend, String number, String mobile) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ActivityController<LoginNewPagesActivity> screen = Robolectric.buildActivity(LoginNewPagesActivity.class, new Intent()).setup();
        LoginNewPagesActivity activity = screen.get();

        ((EditText) activity.findViewById(IdRes.mobileInput)).setText(number);
        activity.findViewById(IdRes.countryPicker).performClick();
        waitFor(() -> current(activity) instanceof OtpFragment);
        assertTrue(current(activity) instanceof OtpFragment);

        // the pin page submits by itself once four digits are in
        ((EditText) activity.findViewById(IdRes.fieldFiveId)).setText(backend.lastPin("SGP", mobile));
        waitFor(() -> current(activity) instanceof NameFragment);
        assertTrue(current(activity) instanceof NameFragment);

        // the type page comes next only once the stand-in's account holds the name
        ((EditText) activity.findViewById(IdRes.firstNameInput)).setText("Bea");
        ((EditText) activity.findViewById(IdRes.lastNameInput)).setText("Lim");
        activity.findViewById(IdRes.nameNext).performClick();
        waitFor(() -> current(activity) instanceof UserTypeFragment);
        assertTrue(current(activity) instanceof UserTypeFragment);

        activity.findViewById(IdRes.buyerCard).performClick();
        activity.findViewById(IdRes.userTypeNextButton).performClick();
        waitFor(() -> current(activity) instanceof OnboardingFragment);
        assertTrue(current(activity) instanceof OnboardingFragment);

        activity.findViewById(IdRes.onboardingSkip).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainNewActivity.class.getName(), next[0].getComponent().getClassName());
        return screen;
    }

    private static Fragment current(LoginNewPagesActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(IdRes.frameHost);
    }
}
