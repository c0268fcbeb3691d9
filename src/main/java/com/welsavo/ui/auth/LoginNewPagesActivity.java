/*
 * Runs a multi-step sign-in and sign-up screen: a mobile number first, then, depending on the
 * actions the login server returns, a password, an SMS one-time pin, a recovery email, a name, a
 * user type, or a Facebook or Google sign-in. Fragments in one frame post LogInEvent messages on
 * the event bus, and onLoginEventEvent routes each step to a method that calls LoginApi. From each
 * response, that method either shows the next fragment or stores a user JWT. With a JWT held,
 * fetchUserDetails loads the user, asks for any missing name or type, and onLoginSuccess saves the
 * session and opens the next screen.
 */
package com.welsavo.ui.auth;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsavo.models.eventbus.LogInEvent;
import com.welsavo.models.eventbus.SmsEvent;
import com.welsavo.models.pojo.User;
import com.welsavo.models.realm.UserRealm;
import com.welsavo.models.responses.LoginFlowResponse;
import com.welsavo.models.responses.UserResponse;
import com.welsavo.models.retrofit.params.UserUpdateParams;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.mainnavi.MainNewActivity;
import com.welsavo.ui.mainnavi.shoutouts.PostShoutoutActivity;
import com.welsavo.ui.telrevex.PostListingAddressLocationActivity;
import com.welsavo.ui.telrevex.PostListingAddressLocationMYActivity;
import com.welsavo.ui.telrevex.PostListingAddressLocationPHActivity;

import api2.LoginApi;
import api2.UserService;

import app.core2.DeepLinkParser;

import app.login.EmailInputFragment;
import app.login.MobileInputFragment;
import app.login.NameFragment;
import app.login.OnboardingFragment;
import app.login.OtpFragment;
import app.login.PasswordFragment;
import app.login.UserTypeFragment;

import app.pin.LoadingDialog;

import app.repository.UserRealmHelper;

import app.resources.AnimRes;
import app.resources.AppBase;
import app.resources.IdRes;
import resources.LayoutRes;
import app.resources.StringRes;

import dialog.ChoiceDialog;
import dialog.MessageDialog;
import dialog.OptionsDialog;

import go.TokenReceiver;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.ModelMapper;
import util2.SnackbarUtils;
import util2.TextExtKt;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class LoginNewPagesActivity extends AuthActivity {

    /**
     * Used as the log tag and also passed as the request tag to every LoginApi and UserService
     * call made from this screen.
     */
    public static final String TAG = "LoginNewPagesActivity";

    public Toolbar toolbar;

    public LoadingDialog progressIndicator;
    public CoordinatorLayout coordinatorLayout;

    /**
     * The shared default bus. It is registered in onCreate, unregistered in onPause and registered
     * again in onResume, so login steps and SMS events are only handled while the screen is in the
     * foreground.
     */
    public org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();

    /**
     * False from onSaveInstanceState until onResumeFragments. While false,
     * showFragmentWithAnimation parks the next fragment in pendingFragment instead of committing
     * it, and showSocialLoginPrompt skips showing its dialog, because committing a fragment
     * transaction after state is saved throws an IllegalStateException.
     */
    public boolean canCommitFragments;
    /**
     * Holds at most one parked fragment. A later request overwrites an earlier one, and
     * onResumeFragments commits it and then clears it.
     */
    public Fragment pendingFragment;

    /**
     * Step name from the launching intent. Null becomes "mobile", and the value picks the first
     * fragment shown in onCreate.
     */
    public String intentAction;
    /**
     * Filled from the Google or Facebook profile after a social sign-in succeeds on the provider
     * side.
     */
    public User user;
    /**
     * Server user id kept as a string, built by concatenating the numeric id with an empty string.
     * It is set together with userJwt whenever a login response carries a JWT.
     */
    public String userId;
    /**
     * Session token for the user. fetchUserDetails, the name and type update steps and
     * onLoginSuccess all read it, so it must be set before any of them runs.
     */
    public String userJwt;
    /**
     * The mobile number the user typed. It is kept so that later steps can reuse it: the OTP
     * screen, the social prompt's mobile option, and the social mobile submission after a Google
     * or Facebook response.
     */
    public String loginIdentifier;
    /**
     * The country-code JSON chosen along with the mobile number. Later steps read its "code" entry
     * for the API and its "phone" entry for the OTP screen.
     */
    public JSONObject mobileInfo;
    /**
     * Bit set passed to the social prompt: 1 when the server lists facebook, 2 for google and 4
     * for mobile. For example, actions facebook and mobile give 1 | 4 = 5.
     */
    public int loginFlags;
    /**
     * Set true once a JWT came from an existing credential (password, OTP pin, Google or
     * Facebook). onLoginSuccess then reports a relogin rather than an onboarding success.
     */
    public boolean isRelogin = false;
    public Animator revealAnimator;
    /**
     * Reveal center in pixels, taken from the launching view. It is -1 when the intent extra is
     * absent, and revealContent replaces any value of zero or less with the center of the measured
     * layout.
     */
    public int centerX;
    public int centerY;
    public int revealRadius;

    /**
     * Login route the user picked in the social prompt ("facebook", "google" or "mobile"). While
     * it is null, onLoginSuccess sends no success analytics at all.
     */
    public String loginSource = null;
    /**
     * Country code sent with every API call. onCreate reads it from preferences and falls back to
     * "SGP", which keeps the later equals checks on it from meeting null.
     */
    public String countryCode = "SGP";

    public boolean isActive = true;

    public Uri deepLinkUri;

    /**
     * Filled in pairs: each action is pushed with the token the server returned for it, so both
     * stacks keep the same depth.
     */
    public Stack<String> actionStack;
    public Stack<String> tokenStack;

    /**
     * When true, a plain login with no follow-up screen ends with RESULT_OK to the caller instead
     * of opening the main screen.
     */
    public boolean shouldFinishActivity;

    /**
     * Created only when the Facebook option is chosen. From then on, onActivityResult offers it
     * every result, whatever the request code.
     */
    public CallbackManager facebookCallbackManager;
    /**
     * Built lazily by buildGoogleClient, and only when Play services are available.
     */
    public GoogleApiClient googleApiClient;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Returns null until buildGoogleClient has run from the social prompt.
     */
    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A freshly created activity has not saved state yet, so fragment commits are allowed from
        // the start.
        canCommitFragments = true;

        setContentView(LayoutRes.activity_new_login);

        countryCode = AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country");

        if (countryCode == null) {
            countryCode = "SGP";
        }

        coordinatorLayout = findViewById(IdRes.coordinatorLayout);

        toolbar = findViewById(IdRes.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        actionStack = new Stack<>();
        tokenStack = new Stack<>();

        // The action and its token may come from a caller that resumes the flow part way through,
        // for example to ask an already signed-in user for a name or a type.
        intentAction = getIntent().getStringExtra("intent_xtra_action");

        String intentActionToken = getIntent().getStringExtra("intent_xtra_action_token");

        shouldFinishActivity = getIntent().getBooleanExtra("intent_xtra_should_finish_activity", false);

        if (getIntent().hasExtra(DeepLinkParser.extraDeepLinkData)) {
            deepLinkUri = getIntent().getParcelableExtra(DeepLinkParser.extraDeepLinkData);
        }

        loginSource = getIntent().getStringExtra("intent_xtra_login_source");

        // A token on the intent means a step is already under way, so the pair is recorded. This
        // happens before the null default below, so a null action with a token is pushed as null.
        if (intentActionToken != null) {
            actionStack.push(intentAction);
            tokenStack.push(intentActionToken);
        }

        if (intentAction == null) {
            intentAction = "mobile";
        }

        // The first fragment is committed without a back stack entry. Pressing back on it
        // therefore opens the exit dialog instead of popping anything.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (intentAction.equals("socialmediaemail")) {
            transaction.replace(IdRes.frameHost, EmailInputFragment.newInstance(intentAction, intentActionToken));
            transaction.commit();
        } else if (intentAction.equals("updateusername")) {
            userJwt = intentActionToken;
            final User user = getIntent().getParcelableExtra("intent_xtra_user");
            if (user != null) {
                userId = "" + user.get_id();
            }
            transaction.replace(IdRes.frameHost, NameFragment.newInstance(userJwt, user != null ? user.getFirstName() : null, user != null ? user.getLastName() : null));
            transaction.commit();
        } else if (intentAction.equals("updateusertype")) {
            userJwt = intentActionToken;

            final User user = getIntent().getParcelableExtra("intent_xtra_user");
            if (user != null) {
                userId = "" + user.get_id();
            }

            transaction.replace(IdRes.frameHost, UserTypeFragment.newInstance(userJwt));
            transaction.commit();
        } else {
            transaction.replace(IdRes.frameHost, MobileInputFragment.newInstance(intentAction, intentActionToken));
            transaction.commit();
        }

        centerX = getIntent().getIntExtra("intent_xtra_view_center_x", -1);
        centerY = getIntent().getIntExtra("intent_xtra_view_center_y", -1);

        // Only on a first launch is the content hidden and revealed after layout. After recreation
        // it is shown at once, so the circular reveal does not replay.
        if (savedInstanceState == null) {
            final ViewTreeObserver viewTreeObserver = coordinatorLayout.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                coordinatorLayout.setVisibility(View.INVISIBLE);
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        revealContent();
                        // The listener removes itself after the first layout pass. Later layouts
                        // then don't restart the reveal.
                        coordinatorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } else {
            coordinatorLayout.setVisibility(View.VISIBLE);
        }

        // The bus is registered here once. onResume checks isRegistered before registering again,
        // because EventBus throws when the same subscriber is registered twice.
        eventBus.register(this);

        progressIndicator = new LoadingDialog(this);

        // firebaseAnalytics is only set when Play services are present. onLoginSuccess checks the
        // same condition before logging to it.
        if (AppHelper.isGooglePlayAvailable(this)) {
            this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DebugLog.logError(TAG, "onDestroy - unbinding SMS Listener if any");

        // Runs on both onStop and onDestroy, so the SMS listening is ended whichever of the two
        // comes first.
        stopSmsRetriever();

        try {
            // Cancels any reveal still running, so it does not keep animating a view of a finished
            // activity.
            if (revealAnimator != null) {
                revealAnimator.cancel();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onPause() {
        try {
            eventBus.unregister(this);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        try {
            // Marks that no tracked activity is current; onResume writes 133 to both the current
            // and last keys. Each write is wrapped on its own so a failure does not skip the rest
            // of the lifecycle method.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        isActive = false;

        super.onPause();

    }

    @Override
    public void onResume() {


        super.onResume();
        try {
            // Re-registers after onPause unregistered the subscriber. On the first resume the
            // check finds the registration from onCreate and skips the call.
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 133);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 133);
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // State is restored at this point, so commits are allowed again and any fragment parked
        // while the activity was stopped can be shown.
        canCommitFragments = true;
        try {
            if (pendingFragment != null) {
                final Fragment currentFragment = getSupportFragmentManager().findFragmentById(IdRes.frameHost);
                // Fragments are compared by simple class name, so the parked one is dropped when
                // the same kind of screen is already showing. For example, a parked OtpFragment is
                // discarded while an OtpFragment is visible. Otherwise it replaces the current one
                // and goes on the back stack.
                if (currentFragment == null || !currentFragment.getClass().getSimpleName().equals(pendingFragment.getClass().getSimpleName())) {
                    getSupportFragmentManager().beginTransaction().replace(IdRes.frameHost, pendingFragment).addToBackStack(null).commit();
                }
                pendingFragment = null;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // The flag is cleared before super saves state, so a network callback that lands
        // afterwards parks its fragment instead of committing it.
        canCommitFragments = false;
        super.onSaveInstanceState(outState);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEventEvent(final LogInEvent event) {
        try {
            // ThreadMode.MAIN delivers each event on the UI thread, so the handlers can touch
            // views directly. Step numbers map to handlers as follows: 1 mobile number; 4, 5 and
            // 17 pin submission under three server actions; 7 pin resend; 8 password; 9
            // new-account dialog; 10 new password; 11 and 18 email; 12 recovery email screen; 13
            // recovery email check; 14 name; 15 user type; 16 social mobile; 19 finish with a
            // follow-up type. Any other number shows an error snackbar.
            switch (event.getLoginStep()) {
                case 1: {
                    loginWithMobile(event.getSelectedCountryCode(), event.getMobileNumber());
                    break;
                }
                case 4: {
                    submitOtp("newaccountsubmitpin", event.getToken(), event.getPin());
                    break;
                }
                case 5: {
                    submitOtp("existingaccountverifymobile", event.getToken(), event.getPin());
                    break;
                }
                case 7: {
                    // A resend keeps the current pin screen, so showPinFragment is false. The step
                    // only re-enables the resend button when it fails.
                    submitLoginStep("resendpin", event.getToken(), false);
                    break;
                }
                case 8: {
                    submitPassword(event.getToken(), event.getPassword());
                    break;
                }
                case 9: {
                    // loginIdentifier is passed as the dialog's email argument. Confirming in the
                    // dialog starts the "newaccount" step.
                    showNewAccountDialog(event.getToken(), loginIdentifier);
                    break;
                }
                case 10: {
                    submitNewPassword(event.getToken(), event.getPassword(), event.getConfPassword());
                    break;
                }
                case 11: {
                    verifyEmail("submitrecoveryemail", event.getToken(), event.getEmail());
                    break;
                }
                case 12: {
                    // Opens the recovery email input directly, with no server call. Its enter and
                    // exit animations run going forward, but popping back runs none.
                    showFragmentWithoutAnimation(EmailInputFragment.newInstance("forgetpasswordverifyrecoveryemail", event.getToken()), AnimRes.forward_enter, AnimRes.forward_exit);
                    break;
                }
                case 13: {
                    verifyRecoveryEmail(event.getToken(), event.getEmail());
                    break;
                }
                case 14: {
                    updateUserName(event.getToken(), event.getFirstName(), event.getLastName());
                    break;
                }
                case 15: {
                    updateUserType(event.getToken(), event.getUserType());
                    break;
                }
                case 16: {
                    submitSocialMediaMobile("socialmediamobile", event.getToken(), event.getSelectedCountryCode(), event.getMobileNumber());
                    break;
                }
                case 17: {
                    submitOtp("socialmediasubmitpin", event.getToken(), event.getPin());
                    break;
                }
                case 18: {
                    verifyEmail("socialmediaemail", event.getToken(), event.getEmail());
                    break;
                }
                case 19: {
                    // The chosen user type is handed to fetchUserDetails as customType, which
                    // onLoginSuccess later uses to pick a follow-up screen.
                    fetchUserByType(event.getToken(), event.getUserType());
                    break;
                }
                default: {
                    showSnackbar(getString(StringRes.errorUnknownStep), getString(StringRes.auth_close));
                    break;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        final int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        final Fragment frag = getSupportFragmentManager().findFragmentById(IdRes.frameHost);

        // Back only pops when the back stack has entries and the visible fragment is an
        // OnboardingFragment. On any other screen the exit dialog appears instead. For example, on
        // PasswordFragment with two entries stacked, back asks to leave rather than returning to
        // the mobile input.
        if (backStackEntryCount == 0 || frag == null || !(frag instanceof OnboardingFragment)) {
            final MessageDialog messageDialog = new MessageDialog()
                    .setTitle(getString(StringRes.exitDialogTitle))
                    .setContent(getString(StringRes.exitDialogMessage))
                    .setPositive(getString(StringRes.exit_dialog_confirm), messageDialog1 -> confirmExit(messageDialog1))
                    .setNegative(getString(StringRes.cancel), messageDialog1 -> dismissExitDialog(messageDialog1));

            messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Dismisses the dialog before finishing, so the dialog fragment is not left attached to a
     * finishing activity.
     */
    private void confirmExit(final Dialog dialog) {
        dialog.dismiss();
        closeScreen();
    }

    public static void dismissExitDialog(final Dialog dialog) {
        dialog.dismiss();
    }

    public void closeScreen() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Confirming sends the recovery email again with the token from the first check. Cancelling
     * closes the whole login screen, not just the dialog.
     */
    public final void showConfirmationDialog(final String token, final String email) {
        final ChoiceDialog choiceDialog = new ChoiceDialog();
        choiceDialog.setListener(new ChoiceDialog.ChoiceListener() {
            @Override
            public void onConfirm() {
                choiceDialog.dismiss();
                verifyRecoveryEmail(token, email);
            }

            @Override
            public void onCancel() {
                choiceDialog.dismiss();
                closeScreen();
            }

            @Override
            public void onDismiss() {

            }
        });
        choiceDialog.show(getSupportFragmentManager(), choiceDialog.getTag());
    }

    /**
     * showPinFragment is true, so the OTP screen follows once the server accepts the new-account
     * request.
     */
    private void confirmNewAccount(final String token, final Dialog dialog) {
        dialog.dismiss();
        submitLoginStep("newaccount", token, true);
    }

    public static void dismissDialog(final Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Confirming runs the "newaccount" step, which sends a pin. Cancelling only closes the dialog
     * and leaves the current fragment as it is.
     */
    public final void showNewAccountDialog(final String token, final String email) {
        final MessageDialog messageDialog = new MessageDialog()
                .setTitle(getString(StringRes.newAccountDialogTitle))
                .setContent(getString(StringRes.newAccountDialogMessage))
                .setPositive(getString(StringRes.newAccountDialogConfirm), messageDialog1 -> confirmNewAccount(token, messageDialog1))
                .setNegative(getString(StringRes.cancel), messageDialog1 -> dismissDialog(messageDialog1));

        messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
    }

    public final void showSnackbar(final String message, final String actionName) {
        // Anchored to coordinatorLayout. A null actionName shows no button, and the button, when
        // present, only dismisses the bar.
        final Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        if (actionName != null) {
            snackbar.setAction(actionName, bar -> snackbar.dismiss());
        }
        snackbar.show();
    }

    public final void showFragmentWithoutAnimation(final Fragment frag, final int enter, final int exit) {
        // The pop animations are passed as 0. The forward transition is animated, but returning to
        // this screen through the back stack is not.
        showFragmentWithAnimation(frag, enter, exit, 0, 0);
    }

    public final void showFragmentWithAnimation(final Fragment frag, final int do_enter_id, final int do_exit_id, final int do_pop_enter_id, final int do_pop_exit_id) {

        try {
            // The loader is hidden first, so any screen change ends the spinner that the calling
            // step had shown.
            progressIndicator.dismissDelayed();
        } catch (final Exception e) {
            e.printStackTrace();
        }

        if (canCommitFragments) {
            try {
                final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(do_enter_id, do_exit_id, do_pop_enter_id, do_pop_exit_id);
                // Each shown fragment goes on the back stack, which onBackPressed relies on when
                // it checks the entry count.
                transaction.replace(IdRes.frameHost, frag).addToBackStack(null).commit();
                // A successful commit clears any parked fragment, so onResumeFragments does not
                // replace the newer screen with an older one.
                pendingFragment = null;
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else {
            // Parked until onResumeFragments. Only the latest request survives, because an earlier
            // parked fragment is overwritten here.
            pendingFragment = frag;
        }

    }

    public final void stopSmsRetriever() {
    }

    public final void findOtpInSms(final String msgBody) {
        try {
            // Only messages containing the marker phrase are scanned, so other SMS content is
            // ignored. In "123456" the pattern matches "1234" once, and the remaining "56" does
            // not match.
            if (msgBody != null && msgBody.contains("Acme One-Time Pin")) {
                String otpPin = null;
                final Pattern pattern = Pattern.compile("[0-9]{4}");
                final Matcher matcher = pattern.matcher(msgBody);
                // the last four-digit group in the message is taken as the pin
                while (matcher.find()) {
                    otpPin = matcher.group();
                }

                if (otpPin != null) {
                    // The pin is only pre-filled when an OtpFragment is showing. Otherwise it is
                    // dropped, and a later SMS is needed.
                    final Fragment fragment = getSupportFragmentManager().findFragmentById(IdRes.frameHost);
                    if (fragment instanceof OtpFragment) {
                        ((OtpFragment) fragment).setPrefilledPin(otpPin);
                    }
                }
            }
        } catch (final Exception e) {

        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsEvent(final SmsEvent event) {
        // Events without a message body are ignored. The bus only delivers while the subscriber is
        // registered between onResume and onPause.
        if (event != null) {
            if (event.getMsg() != null) {
                findOtpInSms(event.getMsg());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        DebugLog.logError(TAG, "onStop - unbinding SMS Listener if any");

        stopSmsRetriever();
    }

    /**
     * Does nothing unless googleApiClient.isConnected() is true, and the result status is ignored. Without a
     * built client the null dereference is caught below.
     */
    private void clearSavedCredentials() {
        try {
            if (googleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(final Status status) {
                    }
                });
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private void startFacebookLogin() {
        // A new callback manager is made on each Facebook choice. The registered
        // FacebookLoginCallback only receives results because onActivityResult forwards them to
        // this manager.
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookLoginCallback(this));
    }

    private void buildGoogleClient() {
        // Built once. Later calls reuse the existing client and the options it was created with.
        if (googleApiClient == null) {
            final String clientId = getString(StringRes.googleWebClientId);
            // Requests email, id, profile, an id token and a server auth code for the same web
            // client id. The id token is what onActivityResult sends to the login server.
            final GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId().requestProfile().requestIdToken(clientId)
                    .requestServerAuthCode(clientId, false).build();
            // enableAutoManage ties the client's connection to this activity's lifecycle. A
            // connection failure only shows a toast and does not stop the flow.
            googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(final ConnectionResult result) {
                    final Context context = LoginNewPagesActivity.this;
                    Toast.makeText(context, context.getString(StringRes.errorGoogleConnection), Toast.LENGTH_SHORT).show();
                }
            }).addApi(Auth.GOOGLE_SIGN_IN_API, options).build();
        }
    }

    public final void launchGoogleSignIn() {
        // Requires googleApiClient to be built, which showSocialLoginPrompt does when Play
        // services are present. An existing Google session is signed out first.
        if (googleApiClient.isConnected()) {
            clearSavedCredentials();
        }
        final Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // The result comes back to onActivityResult under request code 1000.
        startActivityForResult(signInIntent, 1000);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        if (requestCode == 1000) {

            // Handles the Google sign-in started by launchGoogleSignIn. A failed result only shows
            // a snackbar and leaves the current fragment in place.
            final GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {

                final GoogleSignInAccount acct = result.getSignInAccount();
                // The profile fields go into user. A missing photo URL leaves profileUrl unset.
                user = new User();
                user.setDisplayName(acct.getDisplayName());
                user.setFirstName(acct.getGivenName());
                user.setLastName(acct.getFamilyName());
                user.setEmail(acct.getEmail());
                if (acct.getPhotoUrl() != null) {
                    user.setProfileUrl(acct.getPhotoUrl().toString());
                }

                final String idToken = acct.getIdToken();

                progressIndicator.show();

                // The login server receives "google" as the step and the id token as its value.
                // The mobile and token arguments are null, because this is a fresh sign-in.
                LoginApi.getInstance().login(new WeakReference<>(this), countryCode, "google", idToken, null, null, TAG, new LoginApi.LoginCallback() {
                    @Override
                    public void onResult(final LoginFlowResponse response, final String flag) {
                        // An empty or whitespace server message falls back to a fixed error text.
                        if (!response.isSuccessful()) {
                            final String errorMsg = response.get_message() != null && !response.get_message().trim().equals("") ? response.get_message() : "Error occurred.";
                            showSnackbar(errorMsg, "Dismiss!");
                        } else if (response.getUserJWT() != null) {
                            userJwt = response.getUserJWT();
                            if (response.get_data() != null) {
                                userId = "" + response.get_data().getUser_id();
                            }
                            final JSONObject json = new JSONObject();
                            try {
                                json.put("source", "google");
                                json.put("countryCode", AppPreferences.getInstance(LoginNewPagesActivity.this).getString("spk_country"));
                            } catch (final JSONException e) {
                                e.printStackTrace();
                            }
                            AppBase.getInstance().trackEvent("login_mobile_taken_login_success", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                            isRelogin = true;
                            fetchUserDetails(0);
                            return;
                        } else {
                            // Without a JWT, the server may still need a mobile number for this
                            // Google account. It is sent using the number and country JSON stored
                            // by the earlier mobile step, with the new token.
                            progressIndicator.dismissDelayed();
                            if (response.get_data() != null && response.get_data().getActions() != null) {
                                for (final String action : response.get_data().getActions()) {
                                    if (action.equals("socialmediamobile")) {
                                        final JSONObject json = new JSONObject();
                                        try {
                                            json.put("source", "google");
                                            json.put("countryCode", AppPreferences.getInstance(LoginNewPagesActivity.this).getString("spk_country"));
                                        } catch (final JSONException e) {
                                            e.printStackTrace();
                                        }
                                        AppBase.getInstance().trackEvent("login_mobile_taken_login_success", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                                        submitSocialMediaMobile("socialmediamobile", response.get_data().getToken(), mobileInfo, loginIdentifier);
                                        return;
                                    }
                                }
                            }
                            showSnackbar(getString(StringRes.gen_error_message), getString(StringRes.auth_close));
                        }
                        // Reached after an error or when no known action was listed. Signing out
                        // of Google means the next attempt starts without a cached account.
                        clearSavedCredentials();
                        progressIndicator.dismissDelayed();
                    }
                });
            } else {
                showSnackbar(getString(StringRes.errorGoogleSignIn), getString(StringRes.auth_close));
            }
        } else if (requestCode == 10009) {
            // Logs the id of the Credential that comes back under request code 10009.
            if (resultCode == RESULT_OK) {
                final Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                DebugLog.logError(TAG, "credential.id " + credential.getId());
            }
            DebugLog.logError(TAG, "read mobile returned");
        } else if (requestCode == 10010) {
            // Request code 10010 belongs to the follow-up screens opened by onLoginSuccess. With
            // RESULT_OK, the task is cleared and the main screen opens, carrying any deep link.
            // Any other result leaves this screen showing.
            if (resultCode == RESULT_OK) {
                final Intent mainActivity = new Intent(LoginNewPagesActivity.this, MainNewActivity.class);
                if (deepLinkUri != null) {
                    mainActivity.putExtra(DeepLinkParser.extraDeepLinkData, deepLinkUri);
                }
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainActivity);
                finish();
                overridePendingTransition(-1, AnimRes.slide_down);
            }
            DebugLog.logError(TAG, "from new onboarding");
        }

        // Offered every result once Facebook login has been chosen, so the Facebook SDK can
        // complete its own login result.
        if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    class FacebookLoginCallback implements FacebookCallback<LoginResult> {

        /**
         * An inner class that also keeps an explicit reference to the activity. The static
         * FacebookLoginFlowCallback reaches the activity through this field.
         */
        private final LoginNewPagesActivity loginActivity;

        FacebookLoginCallback(final LoginNewPagesActivity activity) {
            loginActivity = activity;
        }

        @Override
        public void onSuccess(final LoginResult loginResult) {
            // A missing result or access token counts as a failure. Logging out clears any partial
            // session so a retry starts fresh.
            if (loginResult == null || loginResult.getAccessToken() == null) {
                LoginManager.getInstance().logOut();
                loginActivity.showSnackbar(loginActivity.getString(StringRes.errorFacebookLogin), loginActivity.getString(StringRes.retry));
            } else {
                // The current Profile is read before the graph request, and may be null. The graph
                // request fetches only the id and email fields.
                final Profile profile = Profile.getCurrentProfile();
                loginActivity.progressIndicator.show();
                final GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        (final JSONObject object, final GraphResponse response) -> onProfileFetched(profile, loginResult, object, response));

                final Bundle parameters = new Bundle();
                parameters.putString("fields", "id,email");
                request.setParameters(parameters);
                request.executeAsync();
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(final FacebookException exception) {
            loginActivity.showSnackbar(loginActivity.getString(StringRes.errorFacebookLogin), loginActivity.getString(StringRes.retry));
        }

        private void onProfileFetched(final Profile profile, final LoginResult loginResult, final JSONObject object, final GraphResponse response) {

            // Each profile field is set inside its own try, so a null profile or a missing email
            // leaves the other fields filled.
            loginActivity.user = new User();

            try {
                final String email = object.getString("email");
                loginActivity.user.setEmail(email);
            } catch (final JSONException e) {
                e.printStackTrace();
            }

            try {
                loginActivity.user.setDisplayName(profile.getName());
            } catch (final Exception e) {
            }

            try {
                loginActivity.user.setFirstName(profile.getFirstName());
            } catch (final Exception e) {
            }

            try {
                loginActivity.user.setMiddleName(profile.getMiddleName());
            } catch (final Exception e) {
            }

            try {
                loginActivity.user.setLastName(profile.getLastName());
            } catch (final Exception e) {
            }

            try {
                loginActivity.user.setProfileUrl(profile.getProfilePictureUri(300, 300).toString());
            } catch (final Exception e) {
            }

            // The Facebook access token is sent to the login server with "facebook" as the step.
            // The reply is handled by FacebookLoginFlowCallback.
            final String accessToken = loginResult.getAccessToken().getToken();

            LoginApi.getInstance().login(new WeakReference<>(loginActivity), loginActivity.countryCode, "facebook", accessToken, null, null, TAG, new FacebookLoginFlowCallback(this));

        }

    }

    /**
     * Static nested class, so it keeps no implicit activity reference. Every activity access goes
     * through callback.loginActivity.
     */
    private static class FacebookLoginFlowCallback implements LoginApi.LoginCallback {

        private final FacebookLoginCallback callback;

        FacebookLoginFlowCallback(final FacebookLoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(final LoginFlowResponse response, final String flag) {
            if (!response.isSuccessful()) {
                // An empty server message falls back to the login_failed string.
                final String errorMsg = response.get_message() != null && !response.get_message().trim().equals("") ? response.get_message() : callback.loginActivity.getString(StringRes.login_failed);
                callback.loginActivity.showSnackbar(errorMsg, callback.loginActivity.getString(StringRes.snackbarDismiss));
            } else if (response.getUserJWT() != null) {
                callback.loginActivity.userJwt = response.getUserJWT();
                if (response.get_data() != null) {
                    callback.loginActivity.userId = "" + response.get_data().getUser_id();
                }
                try {
                    final JSONObject json = new JSONObject();
                    json.put("source", "facebook");
                    json.put("countryCode", AppPreferences.getInstance(callback.loginActivity.getApplicationContext()).getString("spk_country"));
                    AppBase.getInstance().trackEvent("login_mobile_taken_login_success", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                callback.loginActivity.isRelogin = true;
                callback.loginActivity.fetchUserDetails(0);
                return;
            } else {
                // Without a JWT, a listed "socialmediamobile" action sends the stored mobile
                // number to the server with the new token. This mirrors the Google branch.
                if (response.get_data() != null && response.get_data().getActions() != null) {
                    for (final String action : response.get_data().getActions()) {
                        if (action.equals("socialmediamobile")) {
                            try {
                                final JSONObject json = new JSONObject();
                                json.put("source", "facebook");
                                json.put("countryCode", AppPreferences.getInstance(callback.loginActivity.getApplicationContext()).getString("spk_country"));
                                AppBase.getInstance().trackEvent("login_mobile_taken_login_success", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                            } catch (final JSONException e) {
                                e.printStackTrace();
                            }
                            callback.loginActivity.submitSocialMediaMobile("socialmediamobile", response.get_data().getToken(), callback.loginActivity.mobileInfo, callback.loginActivity.loginIdentifier);
                            return;
                        }
                    }
                }
                callback.loginActivity.showSnackbar(callback.loginActivity.getString(StringRes.gen_error_message), callback.loginActivity.getString(StringRes.snackbarDismiss));
            }
            // Reached after an error or when no known action was listed. Logging out of Facebook
            // means the next attempt starts a new session.
            LoginManager.getInstance().logOut();
            callback.loginActivity.progressIndicator.dismissDelayed();
        }

    }

    /**
     * The visible fragment must implement TokenReceiver. Any failure, such as a fragment of
     * another type or a response without data, is swallowed. Callbacks call this on their
     * non-returning paths so the visible fragment holds the newest step token.
     */
    public final void deliverLoginToken(final LoginFlowResponse response) {
        try {
            ((TokenReceiver) getSupportFragmentManager().findFragmentById(IdRes.frameHost)).setToken(response.get_data().getToken());
        } catch (final Exception e) {
        }
    }

    public final void submitLoginStep(final String action, final String token, final boolean showPinFragment) {

        // The retriever starts before the request, so a pin SMS sent in reply can be caught.
        startSmsRetriever();

        // The token argument carries the step token, and the value arguments are null. The server
        // works out what to send from the action and the token.
        LoginApi.getInstance().login(new WeakReference<>(this), countryCode, action, null, null, token, TAG, new LoginApi.LoginCallback() {
            @Override
            public void onResult(final LoginFlowResponse response, final String flag) {
                try {
                    progressIndicator.dismissDelayed();
                    // Status code 2 is treated like success even when the response is marked
                    // unsuccessful. On a real failure, the resend button is re-enabled so the user
                    // can try again.
                    if (!response.isSuccessful() && response.get_statusCode() != 2) {
                        showSnackbar(getString(StringRes.errorPinSend), getString(StringRes.snackbarDismiss));
                        final Fragment frag = getSupportFragmentManager().findFragmentById(IdRes.frameHost);
                        if (frag instanceof OtpFragment) {
                            ((OtpFragment) frag).setResendEnabled(true);
                        }
                    } else {
                        if (response.get_data() != null && response.get_data().getActions() != null) {
                            // The submitted action, not the returned one, is pushed together with
                            // the newly issued token.
                            actionStack.push(action);
                            tokenStack.push(response.get_data().getToken());
                        }

                        if (action.equals("resendpin")) {
                            showSnackbar(getString(StringRes.pinResent), getString(StringRes.snackbarDismiss));
                        }

                        if (showPinFragment) {
                            // Needs mobileInfo with a "phone" entry from the mobile step. A
                            // missing entry ends in the catch below, and no OTP screen appears.
                            showFragmentWithoutAnimation(OtpFragment.newInstance(action, response.get_data().getToken(), loginIdentifier, mobileInfo.getString("phone")), AnimRes.forward_enter, AnimRes.forward_exit);
                        }
                    }
                    deliverLoginToken(response);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void fetchUserByType(final String token, final int userType) {
        // Types 1 to 4 pass through unchanged, and anything else becomes 0. For example, 7 maps to
        // 0, which ends at the main screen or back at the caller.
        switch (userType) {
            case 1: {
                fetchUserDetails(1);
                break;
            }
            case 2: {
                fetchUserDetails(2);
                break;
            }
            case 3: {
                fetchUserDetails(3);
                break;
            }
            case 4: {
                fetchUserDetails(4);
                break;
            }
            default: {
                fetchUserDetails(0);
                break;
            }
        }
    }

    public final void fetchUserDetails(final int customType) {
        try {
            progressIndicator.show();
            // Needs userId and userJwt from an earlier step. The loader shown here is dismissed as
            // soon as the reply arrives, whatever it contains.
            UserService.getInstance().fetchUserBasic(new WeakReference<>(this), countryCode, userId, userJwt, TAG, (final UserResponse model, final String flag) -> {

                progressIndicator.dismissDelayed();
                // A failed call or a response without a user stops here with an error, and the
                // current fragment stays in place.
                if (!model.isSuccessful() || model.get_data().getUser() == null) {
                    showSnackbar(getString(StringRes.gen_error_message), getString(StringRes.snackbarDismiss));
                } else {
                    DebugLog.logError(TAG, " User " + model.get_data().getUser() + " isRelogin " + isRelogin);
                    // The first name counts as missing when it is null, blank, or equal to the
                    // default placeholder name. The user is then sent to the name step with the
                    // current values pre-filled.
                    if (model.get_data().getUser().getFirstName() == null || model.get_data().getUser().getFirstName().trim().isEmpty() || model.get_data().getUser().getFirstName().equals("Acme User")) {
                        showFragmentWithoutAnimation(NameFragment.newInstance(userJwt, model.get_data().getUser().getFirstName(), model.get_data().getUser().getLastName()), AnimRes.forward_enter, AnimRes.forward_exit);
                    } else {
                        // Type 0 means no type has been chosen yet. Both detours later come back
                        // through fetchUserDetails(0) or onLoginSuccess(…, 0), so the customType
                        // passed now is not kept.
                        if (model.get_data().getUser().getUserType() == 0) {
                            showFragmentWithoutAnimation(UserTypeFragment.newInstance(userJwt), AnimRes.forward_enter, AnimRes.forward_exit);
                        } else {
                            onLoginSuccess(model.get_data().getUser(), userJwt, customType);
                        }
                    }
                }
            });
        } catch (final Exception e) {
            showSnackbar(getString(StringRes.gen_error_message), getString(StringRes.snackbarDismiss));
        }
    }

    public final void onLoginSuccess(final User loggedInUser, final String jwt, final int customType) {
        // Analytics are only sent when loginSource was set by the social prompt. isRelogin picks
        // between the onboarding event and the relogin event.
        if (loginSource != null) {
            if (!isRelogin) {
                try {
                    final JSONObject json = new JSONObject();
                    json.put("countryCode", countryCode);
                    // Any source other than google or facebook is reported as mobile.
                    if (loginSource.equals("google")) {
                        json.put("source", "google");
                    } else if (loginSource.equals("facebook")) {
                        json.put("source", "facebook");
                    } else {
                        json.put("source", "mobile");
                    }
                    AppBase.getInstance().trackEvent("onboarding_success", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                try {
                    final Bundle bundle = new Bundle();
                    bundle.putString("item_id", "" + loggedInUser.get_id());
                    bundle.putString("user_type", "" + loggedInUser.getUserType());
                    bundle.putString("content_type", "user");
                    bundle.putString("country_code", countryCode);
                    // Guarded by the same Play services check that set firebaseAnalytics in
                    // onCreate. Any exception is swallowed so analytics cannot stop the login.
                    if (AppHelper.isGooglePlayAvailable(this)) {
                        firebaseAnalytics.logEvent("sign_up_success", bundle);
                    }
                } catch (final Exception e) {
                }
            } else {
                try {
                    final JSONObject json = new JSONObject();
                    json.put("countryCode", countryCode);
                    if (loginSource.equals("google")) {
                        json.put("source", "google");
                    } else if (loginSource.equals("facebook")) {
                        json.put("source", "facebook");
                    } else {
                        json.put("source", "mobile");
                    }
                    AppBase.getInstance().trackEvent("relogin_success", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                try {
                    final Bundle bundle = new Bundle();
                    bundle.putString("item_id", "" + loggedInUser.get_id());
                    bundle.putString("user_type", "" + loggedInUser.getUserType());
                    bundle.putString("content_type", "user");
                    bundle.putString("country_code", countryCode);
                    if (AppHelper.isGooglePlayAvailable(this)) {
                        firebaseAnalytics.logEvent("login_success", bundle);
                    }
                } catch (final Exception e) {
                }
            }
        }
        // The JWT, numeric id and uid are saved to preferences before the data sync and the cached
        // state reset that follow.
        AppPreferences.getInstance(getApplicationContext()).putString("spk_user_jwt", jwt);
        AppPreferences.getInstance(getApplicationContext()).putString("spk_login_user", "" + loggedInUser.get_id());
        AppPreferences.getInstance(getApplicationContext()).putString("spk_login_user_uid", loggedInUser.get_uid());
        AppBase.getInstance().getUserTracker().setToken(jwt);
        AppBase.getInstance().getUserTracker().setUserId(this, "" + loggedInUser.get_id());
        // The flags passed are 0x260 (608) for every country. For "SGP" they are OR-ed with 392,
        // giving 1000, since the two values share no bits.
        startDataSync(TAG, loggedInUser.get_uid(), loggedInUser.getDisplayName(), jwt, countryCode,
                0x260 | (countryCode != null && countryCode.equals("SGP") ? 392 : 0));
        AuthActivity.resetCachedState();
        try {
            AppBase.getInstance().refreshUserAttributes();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        try {
            AppBase.getInstance().refreshUser();
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // customType picks the follow-up screen, and each follow-up reports back under request
        // code 10010. Cases 2 and 3 fall through when the country has no listing screen. For
        // customType 2 with a code other than PHL, MYS or SGP, conversion events 2, 3 and 4 are
        // all tracked, and the shoutout screen opens with type 2.
        switch (customType) {
            case 1: {
                try {
                    final JSONObject json = new JSONObject();
                    json.put("type", 1);
                    json.put("conversion", "post_shoutout");
                    json.put("countryCode", countryCode);
                    AppBase.getInstance().trackEvent("onboarding_conversion", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                final Intent intent = new Intent(this, PostShoutoutActivity.class);
                intent.putExtra("intent_xtra_shout_out_type", 1);
                intent.putExtra("intent_xtra_from_onboarding", true);
                startActivityForResult(intent, 10010);
                overridePendingTransition(-1, AnimRes.slide_down);
                return;
            }
            case 2: {
                try {
                    final JSONObject json = new JSONObject();
                    json.put("type", 2);
                    json.put("conversion", "post_listing");
                    json.put("countryCode", countryCode);
                    AppBase.getInstance().trackEvent("onboarding_conversion", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                final Intent intent;
                // Each of the three supported countries has its own listing address screen. Every
                // other country gets no intent and falls through.
                if (countryCode.equals("PHL")) {
                    intent = new Intent(this, PostListingAddressLocationPHActivity.class);
                } else if (countryCode.equals("MYS")) {
                    intent = new Intent(this, PostListingAddressLocationMYActivity.class);
                } else if (countryCode.equals("SGP")) {
                    intent = new Intent(this, PostListingAddressLocationActivity.class);
                } else {
                    intent = null;
                }
                if (intent != null) {
                    // Case 2 opens the listing screen with type flag 1, and case 3 uses 2.
                    // Otherwise the two branches match.
                    intent.putExtra("intent_xtra_listing_type_flag", 1);
                    intent.putExtra("intent_xtra_screen_source", "Post Your Listings");
                    startActivityForResult(intent, 10010);
                    overridePendingTransition(-1, AnimRes.slide_down);
                    return;
                }
            }
            // falls through when the country has no listing screen
            case 3: {
                try {
                    final JSONObject json = new JSONObject();
                    json.put("type", 3);
                    json.put("conversion", "post_listing");
                    json.put("countryCode", countryCode);
                    AppBase.getInstance().trackEvent("onboarding_conversion", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                final Intent intent;
                if (countryCode.equals("PHL")) {
                    intent = new Intent(this, PostListingAddressLocationPHActivity.class);
                } else if (countryCode.equals("MYS")) {
                    intent = new Intent(this, PostListingAddressLocationMYActivity.class);
                } else if (countryCode.equals("SGP")) {
                    intent = new Intent(this, PostListingAddressLocationActivity.class);
                } else {
                    intent = null;
                }
                if (intent != null) {
                    intent.putExtra("intent_xtra_screen_source", "Post Your Listings");
                    intent.putExtra("intent_xtra_listing_type_flag", 2);
                    startActivityForResult(intent, 10010);
                    overridePendingTransition(-1, AnimRes.slide_down);
                    return;
                }
            }
            // falls through when the country has no listing screen
            case 4: {
                try {
                    final JSONObject json = new JSONObject();
                    json.put("type", 4);
                    json.put("conversion", "post_shoutout");
                    json.put("countryCode", countryCode);
                    AppBase.getInstance().trackEvent("onboarding_conversion", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                final Intent intent = new Intent(this, PostShoutoutActivity.class);
                intent.putExtra("intent_xtra_shout_out_type", 2);
                intent.putExtra("intent_xtra_from_onboarding", true);
                startActivityForResult(intent, 10010);
                overridePendingTransition(-1, AnimRes.slide_down);
                return;
            }
            default: {
                // With no follow-up requested, the main screen replaces the whole task, carrying
                // any deep link. When the caller asked for a result, the activity only finishes
                // with RESULT_OK.
                if (!shouldFinishActivity) {
                    final Intent intent = new Intent(this, MainNewActivity.class);
                    if (deepLinkUri != null) {
                        intent.putExtra(DeepLinkParser.extraDeepLinkData, deepLinkUri);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(-1, AnimRes.slide_down);
                    return;
                }
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    public final void updateUserName(final String token, final String firstName, final String lastName) {

        try {
            // A null or blank first name is rejected before anything is loaded or sent.
            if (firstName == null || firstName.trim().equals("")) {
                showSnackbar(getString(StringRes.gen_required_error_fname), getString(StringRes.snackbarDismiss));
            } else {
                // Rejects the default placeholder name, which fetchUserDetails treats as missing.
                // Without this check the user could loop back to the name step.
                if (firstName.trim().equals("Acme User")) {
                    showSnackbar(getString(StringRes.errorDefaultName), getString(StringRes.snackbarDismiss));
                } else {
                    // Update parameters start from the locally stored user found through userId,
                    // so fields other than the names keep their stored values.
                    final UserRealm userReal = UserRealmHelper.getInstance().getUserRealm(null, userId);
                    final User oldUser = ModelMapper.toUser(userReal);
                    final UserUpdateParams params = new UserUpdateParams(oldUser);
                    params.setFirstName(firstName);
                    params.setLastName(lastName);
                    // With a null last name the display name is the first name alone. "Ana" plus
                    // "" gives "Ana ", which the trim below turns into "Ana".
                    String displayName = "";
                    if (lastName != null) {
                        displayName = firstName + " " + lastName;
                    } else {
                        displayName = firstName;
                    }
                    if (displayName != null) {
                        params.setDisplayName(displayName.trim());
                    }
                    progressIndicator.show();
                    DebugLog.logError(TAG, "tryUpdateUser");
                    DebugLog.logError(TAG, "token -- [hidden]");
                    DebugLog.logError(TAG, "country -- " + countryCode);
                    DebugLog.logError(TAG, "params -- " + params.toString());
                    DebugLog.logError(TAG, "userId -- " + userId);
                    // The step token from the event is sent as the auth token. A failure dismisses
                    // the loader; a success leaves it to fetchUserDetails.
                    UserService.getInstance().updateUserDetails(new WeakReference<>(this), countryCode, params, token, TAG, (final UserResponse model, final String flag) -> {
                        if (!model.isSuccessful()) {
                            progressIndicator.dismissDelayed();
                            showSnackbar(getString(StringRes.errorUpdateUser), getString(StringRes.snackbarDismiss));
                        } else {
                            try {
                                final JSONObject json = new JSONObject();
                                json.put("countryCode", AppPreferences.getInstance(getApplicationContext()).getString("spk_country"));
                                AppBase.getInstance().trackEvent("login_name_input_next", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                            } catch (final Exception e) {
                            }

                            // Re-fetching sends the user on to the type step if the type is still
                            // 0. Otherwise it completes the login.
                            fetchUserDetails(0);
                        }
                    });
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
            showSnackbar(getString(StringRes.gen_error_message), getString(StringRes.snackbarDismiss));
        }
    }

    public final void updateUserType(final String token, final int userType) {

        try {
            // Parameters are built from the stored user record before the zero check below. That
            // check stops type 0 from reaching the server.
            final UserRealm userReal = UserRealmHelper.getInstance().getUserRealm(null, userId);
            final User oldUser = ModelMapper.toUser(userReal);
            final UserUpdateParams params = new UserUpdateParams(oldUser);
            params.setUserType(userType);
            if (userType == 0) {
                showSnackbar(getString(StringRes.errorUserTypeEmpty), getString(StringRes.snackbarDismiss));
            } else {
                progressIndicator.show();
                UserService.getInstance().updateUserDetails(new WeakReference<>(this), countryCode, params, token, TAG, (final UserResponse model, final String flag) -> {
                    if (!model.isSuccessful()) {
                        progressIndicator.dismissDelayed();
                        showSnackbar(getString(StringRes.errorUpdateUser), getString(StringRes.snackbarDismiss));
                    } else if ((userReal.getFlags() & 4) > 0) {
                        onLoginSuccess(ModelMapper.toUser(userReal), token, 0);
                    } else {
                        // This is the one transition with back animations. It is also the only
                        // fragment from which back pops instead of asking to exit.
                        showFragmentWithAnimation(OnboardingFragment.newInstance(userJwt, userType), AnimRes.forward_enter, AnimRes.forward_exit, AnimRes.back_enter, AnimRes.back_exit);
                    }
                });
            }
        } catch (final Exception e) {
            e.printStackTrace();
            showSnackbar(getString(StringRes.gen_error_message), getString(StringRes.snackbarDismiss));
        }
    }

    public final void submitPassword(final String token, final String password) {
        // Passwords shorter than 8 characters are rejected on the device, and the password field
        // is highlighted.
        if (password == null || password.equals("") || password.length() < 8) {
            showSnackbar(getString(StringRes.gen_error_pword_min_8_char), getString(StringRes.retry));
            final Fragment frag = getSupportFragmentManager().findFragmentById(IdRes.frameHost);
            if (frag instanceof PasswordFragment) {
                ((PasswordFragment) frag).updatePasswordColors(true);
            }
        } else {
            progressIndicator.show();

            // The password goes in the value slot, with "enterpassword" as the step and the token
            // from the mobile step.
            LoginApi.getInstance().login(new WeakReference<>(this), countryCode, "enterpassword", password, null, token, TAG, new LoginApi.LoginCallback() {
                @Override
                public void onResult(final LoginFlowResponse response, final String flag) {
                    final JSONObject json = new JSONObject();
                    try {
                        json.put("countryCode", AppPreferences.getInstance(getApplicationContext()).getString("spk_country"));
                    } catch (final Exception e) {
                    }

                    // Any failure shows the password mismatch message, whatever the server said,
                    // and highlights the field.
                    if (!response.isSuccessful()) {
                        final String errorMsg = response.get_message() != null && !response.get_message().trim().equals("") ? response.get_message() : getString(StringRes.login_failed);
                        showSnackbar(getString(StringRes.errorPasswordMismatch), getString(StringRes.retry));
                        final Fragment frag = getSupportFragmentManager().findFragmentById(IdRes.frameHost);
                        if (frag instanceof PasswordFragment) {
                            ((PasswordFragment) frag).updatePasswordColors(true);
                        }
                    } else if (response.getUserJWT() != null) {
                        userJwt = response.getUserJWT();
                        if (response.get_data() != null) {
                            userId = "" + response.get_data().getUser_id();
                        }
                        try {
                            json.put("source", "mobile");
                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }
                        AppBase.getInstance().trackEvent("login_password_input_next", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                        isRelogin = true;
                        fetchUserDetails(0);
                        return;
                    } else {
                        progressIndicator.dismissDelayed();
                        // Without a JWT, the first listed action of the two that are handled wins.
                        // A recovery email request opens the email input; a mobile verification
                        // request opens the OTP screen.
                        if (response.get_data() != null && response.get_data().getActions() != null) {
                            for (final String action : response.get_data().getActions()) {
                                if (action.equals("submitrecoveryemail")) {
                                    actionStack.push(action);
                                    tokenStack.push(response.get_data().getToken());
                                    AppBase.getInstance().trackEvent("login_password_input_next", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                                    showFragmentWithoutAnimation(EmailInputFragment.newInstance(action, response.get_data().getToken()), AnimRes.forward_enter, AnimRes.forward_exit);
                                    return;
                                } else if (action.equals("existingaccountverifymobile")) {
                                    actionStack.push(action);
                                    tokenStack.push(response.get_data().getToken());
                                    try {
                                        AppBase.getInstance().trackEvent("login_password_input_next", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                                        showFragmentWithoutAnimation(OtpFragment.newInstance(action, response.get_data().getToken(), loginIdentifier, mobileInfo.getString("phone")), AnimRes.forward_enter, AnimRes.forward_exit);
                                        return;
                                    } catch (final JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        showSnackbar(getString(StringRes.gen_error_message), getString(StringRes.snackbarDismiss));
                    }
                    // Reached on failures and unhandled actions. It refreshes the visible
                    // fragment's token and hides the loader.
                    deliverLoginToken(response);
                    progressIndicator.dismissDelayed();
                }
            });
        }
    }

    public final void submitNewPassword(final String token, final String password, final String confPassword) {
        // Both fields must have at least 8 characters, and they must match exactly. For example,
        // "abcdefgh" and "abcdefgX" fail the second check.
        if (password == null || password.equals("") || password.length() < 8) {
            showSnackbar(getString(StringRes.gen_error_pword_min_8_char), getString(StringRes.retry));
            final Fragment frag = getSupportFragmentManager().findFragmentById(IdRes.frameHost);
            if (frag instanceof PasswordFragment) {
                ((PasswordFragment) frag).updatePasswordColors(true);
            }
        } else if (confPassword == null || confPassword.equals("") || confPassword.length() < 8 || !confPassword.equals(password)) {
            showSnackbar(getString(StringRes.errorPasswordMismatch), getString(StringRes.retry));
            final Fragment frag = getSupportFragmentManager().findFragmentById(IdRes.frameHost);
            if (frag instanceof PasswordFragment) {
                ((PasswordFragment) frag).updatePasswordColors(true);
            }
        } else {
            progressIndicator.show();

            // The new password goes in the value slot of the "newaccountnewpassword" step.
            LoginApi.getInstance().login(new WeakReference<>(this), countryCode, "newaccountnewpassword", password, null, token, TAG, new LoginApi.LoginCallback() {
                @Override
                public void onResult(final LoginFlowResponse response, final String flag) {
                    final JSONObject json = new JSONObject();
                    try {
                        json.put("countryCode", AppPreferences.getInstance(getApplicationContext()).getString("spk_country"));
                    } catch (final Exception e) {
                    }

                    progressIndicator.dismissDelayed();

                    if (!response.isSuccessful()) {
                        showSnackbar(getString(StringRes.errorPasswordMismatch), getString(StringRes.retry));
                        final Fragment frag = getSupportFragmentManager().findFragmentById(IdRes.frameHost);
                        if (frag instanceof PasswordFragment) {
                            ((PasswordFragment) frag).updatePasswordColors(true);
                        }
                    } else {
                        // A successful reply only moves on when it lists "submitrecoveryemail",
                        // which opens the email input. Any other reply shows a generic error.
                        if (response.get_data() != null && response.get_data().getActions() != null) {
                            for (final String action : response.get_data().getActions()) {
                                if (action.equals("submitrecoveryemail")) {
                                    actionStack.push(action);
                                    tokenStack.push(response.get_data().getToken());
                                    AppBase.getInstance().trackEvent("login_password_confirmation_next", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                                    showFragmentWithoutAnimation(EmailInputFragment.newInstance(action, response.get_data().getToken()), AnimRes.forward_enter, AnimRes.forward_exit);
                                    return;
                                }
                            }
                        }
                        showSnackbar(getString(StringRes.gen_error_message), getString(StringRes.snackbarDismiss));
                    }
                    deliverLoginToken(response);
                }
            });

        }
    }

    public final void submitOtp(final String action, final String token, final String pin) {
        // An empty or whitespace pin is rejected before any request is made.
        if (pin == null || pin.trim().equals("")) {
            showSnackbar(getString(StringRes.errorPinEmpty), getString(StringRes.retry));
        } else {
            progressIndicator.show();

            // The pin goes in the value slot. The action tells the server whether this is a new
            // account, an existing account check or a social sign-up.
            LoginApi.getInstance().login(new WeakReference<>(this), countryCode, action, pin, null, token, TAG, new LoginApi.LoginCallback() {
                @Override
                public void onResult(final LoginFlowResponse response, final String flag) {
                    final JSONObject json = new JSONObject();
                    try {
                        json.put("countryCode", AppPreferences.getInstance(getApplicationContext()).getString("spk_country"));
                    } catch (final Exception e) {
                    }
                    // The server message, or login_failed if it is empty, is shown, and the pin
                    // field is highlighted.
                    if (!response.isSuccessful()) {
                        final String errorMsg = response.get_message() != null && !response.get_message().trim().equals("") ? response.get_message() : getString(StringRes.login_failed);
                        showSnackbar(errorMsg, getString(StringRes.snackbarDismiss));
                        final Fragment frag = getSupportFragmentManager().findFragmentById(IdRes.frameHost);
                        if (frag instanceof OtpFragment) {
                            ((OtpFragment) frag).updatePinColor(true);
                        }
                    } else if (response.getUserJWT() != null) {
                        userJwt = response.getUserJWT();
                        if (response.get_data() != null) {
                            userId = "" + response.get_data().getUser_id();
                        }
                        AppBase.getInstance().trackEvent("login_enter_otp_success", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                        isRelogin = true;
                        fetchUserDetails(0);
                        return;
                    } else {
                        progressIndicator.dismissDelayed();
                        // Without a JWT, the first handled action listed picks the next screen. A
                        // new password opens the password screen; a recovery or social email
                        // request opens the email input.
                        if (response.get_data() != null && response.get_data().getActions() != null) {
                            for (final String action : response.get_data().getActions()) {
                                if (action.equals("newaccountnewpassword")) {
                                    actionStack.push(action);
                                    tokenStack.push(response.get_data().getToken());
                                    AppBase.getInstance().trackEvent("login_enter_otp_success", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                                    showFragmentWithoutAnimation(PasswordFragment.newInstance(action, response.get_data().getToken()), AnimRes.forward_enter, AnimRes.forward_exit);
                                    return;
                                } else if (action.equals("submitrecoveryemail")) {
                                    actionStack.push(action);
                                    tokenStack.push(response.get_data().getToken());
                                    AppBase.getInstance().trackEvent("login_enter_otp_success", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                                    showFragmentWithoutAnimation(EmailInputFragment.newInstance(action, response.get_data().getToken()), AnimRes.forward_enter, AnimRes.forward_exit);
                                    return;
                                } else if (action.equals("socialmediaemail")) {
                                    actionStack.push(action);
                                    tokenStack.push(response.get_data().getToken());
                                    AppBase.getInstance().trackEvent("login_enter_otp_success", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                                    showFragmentWithoutAnimation(EmailInputFragment.newInstance(action, response.get_data().getToken()), AnimRes.forward_enter, AnimRes.forward_exit);
                                    return;
                                }
                            }
                        }
                        showSnackbar(getString(StringRes.gen_error_message), getString(StringRes.snackbarDismiss));
                    }
                    deliverLoginToken(response);
                    progressIndicator.dismissDelayed();
                }
            });

        }
    }

    public final void verifyEmail(final String action, final String token, final String email) {

        // The address is checked after trimming, but sent as the user typed it.
        if (email == null || !TextExtKt.isValidEmail(email.trim())) {
            showSnackbar(getString(StringRes.errorInvalidEmail), getString(StringRes.retry));
        } else {
            progressIndicator.show();

            LoginApi.getInstance().login(new WeakReference<>(this), countryCode, action, email, null, token, TAG, new LoginApi.LoginCallback() {
                @Override
                public void onResult(final LoginFlowResponse response, final String flag) {

                    final JSONObject json = new JSONObject();
                    try {
                        json.put("countryCode", AppPreferences.getInstance(getApplicationContext()).getString("spk_country"));
                    } catch (final Exception e) {
                    }
                    if (!response.isSuccessful()) {
                        showSnackbar(getString(StringRes.errorEmailSubmit), getString(StringRes.retry));
                    } else if (response.getUserJWT() != null) {
                        userJwt = response.getUserJWT();
                        if (response.get_data() != null) {
                            userId = "" + response.get_data().getUser_id();
                        }
                        AppBase.getInstance().trackEvent("login_email_input_next", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                        fetchUserDetails(0);
                        return;
                    } else {
                        showSnackbar(getString(StringRes.gen_error_message), getString(StringRes.auth_close));
                    }
                    try {
                        deliverLoginToken(response);
                    } catch (final Exception e) {
                    }
                    progressIndicator.dismissDelayed();
                }
            });
        }

    }

    public final void verifyRecoveryEmail(final String token, final String email) {
        // An invalid address is rejected on the device and the email field is marked with an
        // error.
        if (email == null || !TextExtKt.isValidEmail(email.trim())) {
            showSnackbar(getString(StringRes.errorInvalidEmail), getString(StringRes.retry));
            final Fragment frag = getSupportFragmentManager().findFragmentById(IdRes.frameHost);
            if (frag instanceof EmailInputFragment) {
                ((EmailInputFragment) frag).setErrorState(true);
            }
        } else {
            progressIndicator.show();

            // Sends the address as the value of "forgetpasswordverifyrecoveryemail". Both callers
            // reach this method through recovery email steps.
            LoginApi.getInstance().login(new WeakReference<>(this), countryCode, "forgetpasswordverifyrecoveryemail", email, null, token, TAG, new LoginApi.LoginCallback() {
                @Override
                public void onResult(final LoginFlowResponse response, final String flag) {
                    progressIndicator.dismissDelayed();
                    final Fragment frag = getSupportFragmentManager().findFragmentById(IdRes.frameHost);
                    try {
                        // The cast to EmailInputFragment is inside the try, so a mismatch with
                        // another fragment type is swallowed after the snackbar.
                        if (!response.isSuccessful()) {
                            showSnackbar(getString(StringRes.errorRecoveryEmailMismatch), getString(StringRes.snackbarRecoveryAction));
                            ((EmailInputFragment) frag).setErrorState(true);
                        } else {
                            // On success, the confirmation dialog receives the new token.
                            // Confirming calls this method again with that token.
                            showConfirmationDialog(response.get_data().getToken(), email);
                        }
                    } catch (final Exception e) {
                    }
                    try {
                        deliverLoginToken(response);
                    } catch (final Exception e) {

                    }
                }
            });
        }
    }

    public final void submitSocialMediaMobile(final String action, final String token, final JSONObject countryCodeJson, final String mobile) {

        // An empty number ends the step here and dismisses any loader the caller had shown. This
        // happens when a social sign-in reply arrives before any number was stored.
        if (mobile == null || mobile.trim().equals("")) {
            progressIndicator.dismissDelayed();
            showSnackbar(getString(StringRes.errorSocialMobileEmpty), getString(StringRes.auth_close));
            return;
        }

        try {
            progressIndicator.show();
            // A missing "code" entry throws a JSONException, which shows the country code error in
            // the catch below.
            LoginApi.getInstance().login(new WeakReference<>(this), countryCode, action, countryCodeJson.getString("code"), mobile, token, TAG, new LoginApi.LoginCallback() {
                @Override
                public void onResult(final LoginFlowResponse response, final String flag) {
                    // Status code 2 is treated as success here, as in submitLoginStep.
                    if (!response.isSuccessful() && response.get_statusCode() != 2) {
                        final String errorMsg = response.get_message() != null && !response.get_message().trim().equals("") ? response.get_message() : getString(StringRes.login_failed);
                        showSnackbar(errorMsg, getString(StringRes.auth_close));
                    } else {
                        if (response.get_data() != null && response.get_data().getActions() != null) {
                            // The provider flags are read from the whole action list before the
                            // loop, so their order in the list does not matter.
                            final boolean facebook = response.get_data().getActions().contains("facebook");
                            final boolean google = response.get_data().getActions().contains("google");
                            final boolean hasMobile = response.get_data().getActions().contains("mobile");
                            for (final String action : response.get_data().getActions()) {
                                // The server wants the user to confirm this number. The flags
                                // include bit 4 for mobile, and the social prompt opens with them.
                                if (action.equals("socialmediaconfirmmobile")) {
                                    progressIndicator.dismissDelayed();
                                    loginFlags = 0;
                                    if (facebook) {
                                        loginFlags = loginFlags | 1;
                                    }
                                    if (google) {
                                        loginFlags = loginFlags | 2;
                                    }
                                    if (hasMobile) {
                                        loginFlags = loginFlags | 4;
                                    }
                                    loginIdentifier = mobile;
                                    mobileInfo = countryCodeJson;
                                    try {
                                        final JSONObject json = new JSONObject();
                                        json.put("countryCode", countryCodeJson.getString("code"));
                                        AppBase.getInstance().trackEvent("login_mobile_input_next", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                                    } catch (final JSONException e) {
                                        e.printStackTrace();
                                    }
                                    showSocialLoginPrompt(action, response.get_data().getToken(), loginFlags);
                                    deliverLoginToken(response);
                                    return;
                                } else if (action.equals("socialmediasubmitpin")) {
                                    actionStack.push(action);
                                    tokenStack.push(response.get_data().getToken());
                                    loginIdentifier = mobile;
                                    mobileInfo = countryCodeJson;
                                    try {
                                        final JSONObject json = new JSONObject();
                                        json.put("countryCode", countryCodeJson.getString("code"));
                                        AppBase.getInstance().trackEvent("login_mobile_input_next", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                                    } catch (final JSONException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        showFragmentWithoutAnimation(OtpFragment.newInstance(action, response.get_data().getToken(), mobile, countryCodeJson.getString("phone")), AnimRes.forward_enter, AnimRes.forward_exit);
                                        return;
                                    } catch (final JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        showSnackbar(getString(StringRes.gen_error_message), getString(StringRes.auth_close));
                    }
                    progressIndicator.dismissDelayed();
                }
            });
        } catch (final JSONException e) {
            e.printStackTrace();
            progressIndicator.dismissDelayed();
            showSnackbar(getString(StringRes.errorMobileCountryCode), getString(StringRes.snackbarEditNumber));
        }
    }

    public final void loginWithMobile(final JSONObject countryCodeJson, final String mobile) {
        DebugLog.logError(TAG, "ltryLogin " + mobile);

        String fullNumber;
        try {
            // Formatting failures become an empty string, so the emptiness check below rejects the
            // number.
            fullNumber = SnackbarUtils.formatPhone(countryCodeJson, mobile);
        } catch (final Exception e) {
            e.printStackTrace();
            fullNumber = "";
        }

        if (mobile == null || mobile.trim().equals("") || fullNumber.trim().equals("")) {
            showSnackbar(getString(StringRes.gen_required_error_mobile_no), getString(StringRes.snackbarEditNumber));
        } else {
            try {
                progressIndicator.show();
                // Sends the country's "code" entry and the raw number with the "mobile" step,
                // without a token. This is always the first server call of the flow.
                LoginApi.getInstance().login(new WeakReference<>(this), countryCode, "mobile", countryCodeJson.getString("code"), mobile, null, TAG, new LoginApi.LoginCallback() {
                    @Override
                    public void onResult(final LoginFlowResponse response, final String flag) {
                        DebugLog.logError(TAG, "login response " + response);
                        if (!response.isSuccessful()) {
                            final String errorMsg = response.get_message() != null && !response.get_message().trim().equals("") ? response.get_message() : getString(StringRes.login_failed);
                            showSnackbar(errorMsg, getString(StringRes.auth_close));
                        } else if (response.get_data() != null && response.get_data().getActions() != null) {
                            final boolean facebook = response.get_data().getActions().contains("facebook");
                            final boolean google = response.get_data().getActions().contains("google");
                            final boolean enterpassword = response.get_data().getActions().contains("enterpassword");
                            // An existing password wins over the social providers, and those win
                            // over a new account. For example, the actions google and newaccount
                            // open the prompt with flags 2 and action "newaccount".
                            if (enterpassword) {
                                progressIndicator.dismissDelayed();
                                actionStack.push("enterpassword");
                                tokenStack.push(response.get_data().getToken());
                                loginIdentifier = mobile;
                                mobileInfo = countryCodeJson;
                                final JSONObject json = new JSONObject();
                                try {
                                    json.put("countryCode", countryCodeJson.getString("code"));
                                } catch (final JSONException e) {
                                    e.printStackTrace();
                                }
                                AppBase.getInstance().trackEvent("login_mobile_input_next", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                                showFragmentWithoutAnimation(PasswordFragment.newInstance("enterpassword", response.get_data().getToken()), AnimRes.forward_enter, AnimRes.forward_exit);
                                return;
                            } else if (facebook || google) {
                                progressIndicator.dismissDelayed();
                                int flags = 0;
                                if (facebook) {
                                    flags |= 1;
                                }
                                if (google) {
                                    flags |= 2;
                                }
                                loginIdentifier = mobile;
                                mobileInfo = countryCodeJson;
                                final JSONObject json = new JSONObject();
                                try {
                                    json.put("countryCode", countryCodeJson.getString("code"));
                                } catch (final JSONException e) {
                                    e.printStackTrace();
                                }
                                AppBase.getInstance().trackEvent("login_mobile_input_next", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                                showSocialLoginPrompt("newaccount", response.get_data().getToken(), flags);
                                return;
                            } else if (response.get_data().getActions().contains("newaccount")) {
                                actionStack.push("newaccount");
                                tokenStack.push(response.get_data().getToken());
                                loginIdentifier = mobile;
                                mobileInfo = countryCodeJson;
                                final JSONObject json = new JSONObject();
                                try {
                                    json.put("countryCode", countryCodeJson.getString("code"));
                                } catch (final JSONException e) {
                                    e.printStackTrace();
                                }
                                AppBase.getInstance().trackEvent("login_mobile_input_next", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                                submitLoginStep("newaccount", response.get_data().getToken(), true);
                                return;
                            } else {
                                showSnackbar(getString(StringRes.gen_error_message), getString(StringRes.auth_close));
                            }
                        } else {
                            showSnackbar(getString(StringRes.gen_error_message), getString(StringRes.auth_close));
                        }
                        progressIndicator.dismissDelayed();
                    }
                });
            } catch (final JSONException e) {
                progressIndicator.dismissDelayed();
                e.printStackTrace();
                showSnackbar(getString(StringRes.errorMobileCountryCode), getString(StringRes.snackbarEditNumber));
            }
        }
    }

    public final void showSocialLoginPrompt(final String action, final String token, final int flags) {

        try {
            final OptionsDialog optionsDialog = new OptionsDialog();
            // Bit 1 shows the first option (Facebook), and bit 4 the third (mobile). Bit 2 shows
            // the second option (Google) only when Play services are present.
            if ((flags & 1) > 0) {
                optionsDialog.setShowFirst(true);
            }
            if ((flags & 2) > 0 && AppHelper.isGooglePlayAvailable(this)) {
                optionsDialog.setShowSecond(true);
            }
            if ((flags & 4) > 0) {
                optionsDialog.setShowThird(true);
            }
            // The client is built here so launchGoogleSignIn has one to use when the second option
            // is picked.
            if (AppHelper.isGooglePlayAvailable(this)) {
                buildGoogleClient();
            }
            optionsDialog.setListener(new OptionsDialog.OptionsListener() {
                @Override
                public void onFirstClicked() {
                    // Logging out first clears any cached session. Login then asks for
                    // public_profile and email, and the result returns through onActivityResult to
                    // the manager created just before.
                    loginSource = "facebook";
                    try {
                        startFacebookLogin();
                        LoginManager.getInstance().logOut();
                        LoginManager.getInstance().logInWithReadPermissions(LoginNewPagesActivity.this, Arrays.asList("public_profile", "email"));
                        optionsDialog.dismiss();
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        final JSONObject json = new JSONObject();
                        json.put("source", "facebook");
                        json.put("countryCode", AppPreferences.getInstance(getApplicationContext()).getString("spk_country"));
                        AppBase.getInstance().trackEvent("login_mobile_taken_login_click", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                    } catch (final Exception e) {

                    }
                }

                @Override
                public void onSecondClicked() {
                    // Sets the source before launching, so onLoginSuccess can label the Google
                    // path.
                    loginSource = "google";
                    launchGoogleSignIn();
                    optionsDialog.dismiss();

                    try {
                        final JSONObject json = new JSONObject();
                        json.put("source", "google");
                        json.put("countryCode", AppPreferences.getInstance(getApplicationContext()).getString("spk_country"));
                        AppBase.getInstance().trackEvent("login_mobile_taken_login_click", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                    } catch (final Exception e) {

                    }

                }

                @Override
                public void onThirdClicked() {
                    // Sends the stored number and country JSON through the mobile step again,
                    // using the values saved when the prompt was opened.
                    loginSource = "mobile";
                    try {
                        loginWithMobile(mobileInfo, loginIdentifier);
                        optionsDialog.dismiss();
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        final JSONObject json = new JSONObject();
                        json.put("source", "mobile");
                        json.put("countryCode", AppPreferences.getInstance(getApplicationContext()).getString("spk_country"));
                        AppBase.getInstance().trackEvent("login_mobile_taken_login_click", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                        AppBase.getInstance().trackEvent("login_mobile_taken_login_success", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                    } catch (final Exception e) {

                    }

                }

                @Override
                public void onCancelClicked() {
                    // Cancelling keeps a source already picked. Otherwise it sets "mobile", then
                    // continues the original action with its token and shows the pin screen once
                    // it is sent.
                    if (loginSource == null) {
                        loginSource = "mobile";
                    } else {
                        DebugLog.logError(TAG, "ok going to follow the login source " + loginSource);
                    }
                    optionsDialog.dismiss();
                    actionStack.push(action);
                    tokenStack.push(token);

                    try {
                        final JSONObject json = new JSONObject();
                        json.put("countryCode", AppPreferences.getInstance(getApplicationContext()).getString("spk_country"));
                        AppBase.getInstance().trackEvent("login_mobile_taken_continue", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                    } catch (final Exception e) {

                    }

                    progressIndicator.show();
                    submitLoginStep(action, token, true);
                }
            });
            // After state is saved the dialog is not shown at all. The page view event below is
            // still tracked.
            if (canCommitFragments) {
                optionsDialog.show(getSupportFragmentManager(), "socialMediaLoginPrompt");
            }
            final JSONObject json = new JSONObject();
            json.put("countryCode", AppPreferences.getInstance(getApplicationContext()).getString("spk_country"));
            AppBase.getInstance().trackEvent("login_mobile_taken_page", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public final void revealContent() {

        try {
            coordinatorLayout.setVisibility(View.VISIBLE);
            // Coordinates of zero or less, including the -1 default, fall back to the center of
            // the measured layout.
            if (centerX <= 0 || centerY <= 0) {
                centerX = coordinatorLayout.getMeasuredWidth() / 2;
                centerY = coordinatorLayout.getMeasuredHeight() / 2;
            }
            final DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            // the radius has to reach the farthest screen edge from the reveal center
            if (outMetrics.heightPixels > outMetrics.widthPixels) {
                // Only one axis is used: height in portrait, width in landscape. For a 1080x1920
                // screen with centerY 600, 1920 - 600 = 1320 is larger than 600, so the radius is
                // 1320.
                if (outMetrics.heightPixels - Math.abs(centerY) > Math.abs(centerY)) {
                    revealRadius = outMetrics.heightPixels - Math.abs(centerY);
                } else {
                    revealRadius = Math.abs(centerY);
                }
            } else {
                if (outMetrics.widthPixels - Math.abs(centerX) > Math.abs(centerX)) {
                    revealRadius = outMetrics.widthPixels - Math.abs(centerX);
                } else {
                    revealRadius = Math.abs(centerX);
                }
            }

            // A running reveal is cancelled before a new one is made, so two animators never run
            // on the view at once.
            if (revealAnimator != null) {
                revealAnimator.cancel();
            }

            revealAnimator = ViewAnimationUtils.createCircularReveal(coordinatorLayout, centerX, centerY, 0, revealRadius);
            revealAnimator.setDuration(500);
            revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            revealAnimator.start();

        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    public final void startSmsRetriever() {
        // Both listeners only log the outcome. A failure to start does not stop the login step
        // that called this method.
        final Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(final Void aVoid) {
                // Successfully started retriever, expect broadcast intent
                DebugLog.logError(TAG, "successfully started retrieval");
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(final Exception e) {
                DebugLog.logError(TAG, "error when starting sms retrieval " + e.getMessage());
            }
        });
    }

}
