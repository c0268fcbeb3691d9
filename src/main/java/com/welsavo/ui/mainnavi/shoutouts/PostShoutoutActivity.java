/*
 * Runs a multi-step form that creates or edits a shout-out. It builds a ShoutOutParams from the
 * launching intent and overlays the stored record when shoutoutId matches one in ShoutOutStore. It
 * then shows PostShoutoutFragment (type 1) or PostShoutoutRentFragment (type 2) in a single
 * container. PostShoutoutEvent messages from the default EventBus drive the flow: a rent shout-out
 * goes on to TenantDetailsFragment, and other cases call submitShoutout, which validates, sends
 * params through ShoutOutApi and hands the reply to handlePostResponse. Picker results reach the
 * fragment currently in the container through onActivityResult, and onPause stores that fragment's
 * params as a per-country JSON draft.
 */
package com.welsavo.ui.mainnavi.shoutouts;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.welsavo.models.eventbus.ErrorMsgEvent;
import com.welsavo.models.eventbus.PostShoutoutEvent;
import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.ShoutOut;
import com.welsavo.models.pojo.ShoutOutParams;
import com.welsavo.models.pojo.User;
import com.welsavo.models.realm.ShoutOutRealm;
import com.welsavo.models.responses.ShoutOutResponse;
import com.welsavo.models.view.MultiQtySelectViewItem;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.auth2.UpdateMobileNumberActivity;
import com.welsavo.ui.mainnavi.MainNewActivity;
import com.welsavo.ui.services.ServiceUpsellActivity;

import api2.ShoutOutApi;

import app.repository.UserRealmHelper;
import app.repository.ShoutOutStore;

import app.resources.AnimRes;
import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.shoutout.PostShoutoutFragment;
import app.shoutout.PostShoutoutRentFragment;
import app.shoutout.TenantDetailsFragment;

import app.pin.LoadingDialog;

import dialog.MessageDialog;

import androidx.core.content.ContextCompat;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.ModelMapper;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen's state lives in the public fields below and is shared by the lifecycle callbacks,
 * the EventBus handlers and the fragments' callbacks into submitShoutout and showFragment.
 */
public class PostShoutoutActivity extends AuthActivity {

    public static final String TAG27 = PostShoutoutActivity.class.getSimpleName();

    public Toolbar toolbar;
    public LinearLayout containerLayout;

    /**
     * Holds at most the latest save request, because submitShoutout clears it before adding a new
     * one. onDestroy disposes it.
     */
    public CompositeDisposable disposable;

    public EventBus eventBus11 = EventBus.getDefault();

    public LoadingDialog progressDialog;

    /**
     * Read from the intent with a default of 1 and overridden by a stored record's so_type. Only
     * the value 2 selects the rent flow; every other value takes the type 1 path.
     */
    public int shoutoutType;
    /**
     * Shared form state. It is handed to each fragment, replaced by events carrying params and by
     * the details fragment on back, and changed in place by submitShoutout.
     */
    public ShoutOutParams params;

    /**
     * Uid of an existing shout-out to edit. When it is null the screen creates a new one, and that
     * is the only case in which saveDraft writes a draft.
     */
    public String shoutoutId;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Defaults to 105 when the intent has no value. It is passed to every fragment and written to
     * the activity preference keys in onResume.
     */
    public int requestCode4;
    /**
     * True from onCreate until onSaveInstanceState and set again in onResumeFragments. While it is
     * false, showFragment parks fragments in pendingFragment instead of committing them.
     */
    public boolean resumed2;
    public Fragment pendingFragment;
    public boolean fromOnboarding;
    /**
     * Set once the server accepts the post or answers with status -124. From then on saveDraft
     * does nothing, so the draft just cleared is not written back.
     */
    public boolean submitted = false;

    /**
     * Chooses the draft preference key and the SGP-only validation and upsell rules. It falls back
     * to "SGP" when the preference is missing.
     */
    public String countryCode = "SGP";

    /**
     * Hides the soft keyboard through the window's decor view token. A null activity, window or
     * decor view is skipped, and any exception is printed and ignored.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created first so that onDestroy always has something to dispose, even if a later step
        // throws.
        disposable = new CompositeDisposable();

        // Starts true so that fragment swaps requested before any state save are committed
        // immediately.
        resumed2 = true;

        setContentView(ResourceIdsPrimary.activity_post_shoutout);

        countryCode = AppPreferences.getInstance(this.getApplicationContext()).getString("spk_country");
        if(countryCode == null){
            countryCode = "SGP";
        }

        containerLayout = (LinearLayout) findViewById(IdRes.root_layout);

        toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Tints the up arrow. This relies on setDisplayHomeAsUpEnabled above having already set a
        // navigation icon.
        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, ColorRes.nav_icon_tint), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        // A missing type gives 1, a missing id gives null (a new shout-out), and a missing request
        // code gives 105.
        shoutoutType = getIntent().getIntExtra("intent_xtra_shout_out_type", 1);
        shoutoutId = getIntent().getStringExtra("intent_xtra_shout_out_id");
        requestCode4 = getIntent().getIntExtra("intent_request_code", 105);
        fromOnboarding = getIntent().getBooleanExtra("intent_xtra_from_onboarding",false);

        // Any failure reading the parcel is ignored, and the check below then starts from empty
        // params.
        try {
            if (getIntent().hasExtra("intent_xtra_shout_out_params"))
                params = getIntent().getParcelableExtra("intent_xtra_shout_out_params");
        }
        catch (Exception e) {}

        if (params == null) {
            params = new ShoutOutParams();
        }

        // The user lookup and flag test run inside try, so any failure there is printed and the
        // screen continues as normal.
        try {
            // Flag bit 4 on the current user: show the message and close the screen
            if((UserRealmHelper.getInstance().getUserRealm( null, "" + AppBase.getInstance2().getLoginUserId()).getFlags() & 4) > 0)
                showErrorDialog(getResources().getString(StringRes.account_restricted), new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When a stored record matches the id, its values overwrite the intent params one field at
        // a time. An so_type of 1 keeps type 1 and any other value, for example 3, selects the
        // rent flow.
        ShoutOutRealm realm = ShoutOutStore.getInstance().findByUid(shoutoutId);
        if (realm != null) {
            try {
                ShoutOut shoutOut = ModelMapper.toShoutOut(realm);
                shoutoutType = realm.getSo_type() == 1 ? 1 : 2;

                params.set_uid(shoutOut.get_uid());
                params.setShoutout_id(shoutOut.get_id());
                params.setAddresses(shoutOut.getAddresses());
                params.setBudget(shoutOut.getBudget());
                params.setOccupations(shoutOut.getOccupations());
                params.setGenderTypes(shoutOut.getGenderTypes());
                params.setBudgetCurrencyType(shoutOut.getBudgetCurrencyType());
                params.setDescription(shoutOut.getDescription());
                params.setLocations(shoutOut.getLocations());
                params.setNationalities(shoutOut.getNationalities());
                params.setNumberOfBedrooms(shoutOut.getNumberOfBedrooms());
                params.setNumberOfToilets(shoutOut.getNumberOfToilets());
                params.setNumberOfParkingLots(shoutOut.getNumberOfParkingLots());
                params.setPropertyTypes(shoutOut.getPropertyTypes());
                params.setSize(shoutOut.getSize());
                params.setSizeUnitType(shoutOut.getSizeUnitType());
                params.setMoveInAt(shoutOut.getMoveInAt());
                // Bit 1 of the record flags becomes the flexible move-in setting; flags 5 gives 5
                // & 1 = 1, so it is true.
                params.setFlexibleMoveInDate((shoutOut.getFlags() & 1) > 0);
                params.setType(shoutOut.getType());
                params.setRentRoomType(shoutOut.getRentRoomType());
                params.setLandSize(shoutOut.getLandSize());
                params.setSubPropertyTypes(shoutOut.getSubPropertyTypes());

                DebugLog.logError(TAG27, "PostShoutout - " + params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // The fragment shown here decides params' type (2 for the rent fragment, 1 otherwise),
        // whatever type params carried before.
        if(shoutoutType == 2){
            transaction.replace(IdRes.shoutout_fragment_container, PostShoutoutRentFragment.newInstance(params, requestCode4)).commit();
            params.setType(2);
        } else {
            transaction.replace(IdRes.shoutout_fragment_container, PostShoutoutFragment.newInstance(params, requestCode4)).commit();
            params.setType(1);
        }

        // Registered once here. onResume checks isRegistered first, because EventBus throws when
        // the same subscriber registers twice.
        eventBus11.register(this);

        progressDialog = new LoadingDialog(this);

        // firebaseAnalytics stays null without Google Play services, and each later use is guarded
        // by the same availability check.
        if(AppHelper.isGooglePlayAvailable(this))
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onDestroy() {
        // Disposing the save subscription stops handlePostResponse or handlePostError from running
        // once the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorMsg(ErrorMsgEvent event) {
        try {
            if (null != event.getErrorMsg() && !event.getErrorMsg().trim().equals("")) {
                SnackbarUtils.showSnackbar(containerLayout, event.getErrorMsg(), "dismiss");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers after onPause unregistered, with the isRegistered guard covering the first
        // resume after onCreate.
        try {
            if (!eventBus11.isRegistered(this)) {
                eventBus11.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Both keys get requestCode4 here. onPause later resets only "spk_curr_activity" to
            // -1, so "spk_last_activity" keeps the last value.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", requestCode4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", requestCode4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            // Unregistering here means events posted while the screen is paused are not handled by
            // it.
            eventBus11.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Saving on every pause keeps the draft as current as the visible fragment. Failures
            // are printed and do not block super.onPause().
            saveDraft();
        }
        catch(Exception e){
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        resumed2 = true;

        try {
            // Replays a fragment that showFragment deferred while state was saved. If the
            // container already holds a fragment of the same simple class name, no replace
            // happens. pendingFragment is cleared in both cases.
            if(pendingFragment != null){
                Fragment currFragment = getSupportFragmentManager().findFragmentById(IdRes.shoutout_fragment_container);

                if(currFragment == null ||
                        !currFragment.getClass().getSimpleName().equals(pendingFragment.getClass().getSimpleName())) {
                    getSupportFragmentManager().beginTransaction().replace(IdRes.shoutout_fragment_container, pendingFragment).commit();
                }
                pendingFragment = null;
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Cleared before super saves state, so showFragment defers from now on. Committing a
        // transaction after state is saved throws IllegalStateException.
        resumed2 = false;
        super.onSaveInstanceState(outState);
    }


    /**
     * Passed as the completion callback to ShoutOutStore.saveShoutOutAsync below and only writes a
     * log line.
     */
    public static void logInsertedShoutout() {
        DebugLog.logError(TAG27, "Inserted shoutout");
    }

    private void handlePostResponse(JSONObject logObj, ShoutOutResponse response) throws Exception {
        // The progress dialog is dismissed first, whatever the response turns out to be.
        progressDialog.dismissDelayed();

        if (response.isSuccessful()) {
            DebugLog.logError(TAG27, "upsertShoutout " + response);

            // Set before any navigation so that the onPause triggered by finishing or leaving does
            // not write a draft again.
            submitted = true;

            if(response.get_data() != null && response.get_data().getShoutout() != null) {
                // The returned shout-out is stored locally under the current country code, and
                // only when the response carries one.
                ShoutOutStore.getInstance().saveShoutOutAsync(response.get_data().getShoutout(), countryCode, () -> logInsertedShoutout());
            }

            // A null shoutout_id means a new shout-out. Only in that case are the creation
            // analytics sent and the draft cleared; an edit only records "update".
            if (params.getShoutout_id() == null) {

                try {
                    // Firebase Analytics
                    Bundle bundle = new Bundle();
                    // If the response has no shout-out, the exception is swallowed by this try and
                    // only the analytics bundle is skipped.
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" + response.get_data().getShoutout().get_id());
                    bundle.putString("shoutout_type", "" + response.get_data().getShoutout().getType());
                    bundle.putString("user_id", "" + AppBase.getInstance2().getLoginUserId());
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "shoutout");

                    if(AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null)
                        bundle.putString("user_type", "" + AppBase.getInstance2().refreshUser().getUser().getUserType());

                    bundle.putString("country_code", countryCode);

                    if(AppHelper.isGooglePlayAvailable(this))
                        firebaseAnalytics.logEvent("shoutout_created", bundle);
                } catch (Exception e) {}

                // The draft key uses the same country mapping as saveDraft: "PHL" uses the _ph
                // key, "MYS" the _my key, and every other code the base key.
                if (countryCode != null && countryCode.equals("PHL")){
                    AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_shoutout_draft_ph", null);
                }
                else if (countryCode != null && countryCode.equals("MYS")){
                    AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_shoutout_draft_my", null);
                }
                else {
                    //Discard local shoutout params
                    AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_shoutout_draft", null);
                }

                try {
                    logObj.put("action", "create");
                } catch (Exception e) {}

            } else {
                try {
                    logObj.put("action", "update");
                } catch (Exception e) {}
            }

            AppBase.getInstance2().trackEvent("post_shoutout_success", logObj, AppBase.FLAG_ANALYTICS|AppBase.FLAG_MOENGAGE);

            // The upsell screen opens only for a new type 1 shout-out in SGP (case-insensitive) by
            // a loaded user for whom hasUserFlag8 is false. Any other success goes to
            // finishWithResult.
            if (params.getShoutout_id() == null
                && params.getType() == 1
                && countryCode.equalsIgnoreCase("SGP")
                && AppBase.getInstance2().refreshUser() != null
                && AppBase.getInstance2().refreshUser().getUser() != null
                && !AppHelper.hasUserFlag8(AppBase.getInstance2().refreshUser().getUser())) {

                Intent intent = new Intent(this, ServiceUpsellActivity.class);
                intent.putExtra("intent_xtra_obj_id", response.get_data().getShoutout().get_uid());
                intent.putExtra("intent_xtra_parcelable", response.get_data().getShoutout());
                intent.putExtra("intent_xtra_intention", 4);
                intent.putExtra("intent_xtra_from_onboarding",fromOnboarding);
                startActivity(intent);

                // This path calls setResult and finish directly instead of using finishWithResult.
                // fromOnboarding is passed on in the intent rather than acted on here.
                setResult(Activity.RESULT_OK);
                finish();

                return;
            }

            finishWithResult(Activity.RESULT_OK);
        }
        else if (response.get_statusCode() == -124) {
            //Discard local shoutout params
            submitted = true;

            if (countryCode != null && countryCode.equals("PHL")){
                AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_shoutout_draft_ph", null);
            }
            else if (countryCode != null && countryCode.equals("MYS")){
                AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_shoutout_draft_my", null);
            }
            else {
                AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_shoutout_draft", null);
            }

            SnackbarUtils.showSnackbar(containerLayout, getResources().getString(StringRes.shoutout_post_blocked), null, -1);
        }
        else {
            // The server's message is shown when it is non-empty; otherwise the generic error
            // string is used.
            String message = null;
            if (response.get_message() != null && !response.get_message().isEmpty()) {
                message = response.get_message();
            }
            else {
                message = getResources().getString(StringRes.generic_error);
            }
            SnackbarUtils.showSnackbar(containerLayout, message, null, -1);
        }
    }

    /**
     * Any throwable from the request gives the same snackbar. The throwable itself is not
     * inspected.
     */
    private void handlePostError(Throwable throwable) throws Exception {
        progressDialog.dismissDelayed();

        SnackbarUtils.showSnackbar(containerLayout, getString(StringRes.post_shoutout_error), null, -1);
    }

    /**
     * When skipCheck is false, a loaded user with a null or blank mobile number is sent to
     * UpdateMobileNumberActivity and nothing is posted. If no user is loaded, the check is
     * skipped.
     */
    public final void submitShoutout(boolean skipCheck) {
        User user = null;

        if(AppBase.getInstance2() != null
                && AppBase.getInstance2().refreshUser() != null){
            user = AppBase.getInstance2().refreshUser().getUser();
        }

        if(!skipCheck && user != null && (user.getMobile() == null || user.getMobile().trim().equals(""))){
            Intent i = new Intent(this, UpdateMobileNumberActivity.class);
            startActivity(i);

            return;
        }

        if (params != null) {
            // Validation, the changes below and building the request all happen while holding
            // params' monitor.
            synchronized (params) {
                // A rent shout-out needs at least one gender type. In SGP it also needs at least
                // as many nationalities as gender types; for example, 2 gender types with 1
                // nationality is rejected.
                if (params.getType() == 2) {
                    if (params.getGenderTypes() == null || params.getGenderTypes().size() == 0) {
                        SnackbarUtils.showSnackbar(containerLayout, getString(StringRes.gender_types_required), null, -1);

                        return;
                    }

                    if (params.getType() == 2
                        && countryCode.equals("SGP")
                        && (params.getNationalities() == null || params.getNationalities().size() == 0 || params.getNationalities().size() < params.getGenderTypes().size())) {
                        SnackbarUtils.showSnackbar(containerLayout, getString(StringRes.nationalities_required), null, -1);

                        return;
                    }
                }

                // This object is also captured by the response callback, which adds an "action"
                // key before tracking the success event.
                JSONObject logObj = new JSONObject();
                try {
                    logObj.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));

                    logObj.put("shoutout_type", (params.getType() == 2 ? "for_rental" : "for_buying"));
                    // The id is logged only when it is positive, so a new shout-out's event has no
                    // shoutout_id.
                    if (params.getShoutout_id() != null && params.getShoutout_id() > 0) {
                        logObj.put("shoutout_id", params.getShoutout_id());
                    }
                } catch (Exception e) {
                }

                AppBase.getInstance2().trackEvent("post_shoutout_clicked", logObj, AppBase.FLAG_ANALYTICS|AppBase.FLAG_MOENGAGE);

                // The dialog shown here is dismissed by handlePostResponse, handlePostError or
                // showFragment.
                progressDialog.show();

                // Locations are always sent as null. Because this changes the shared params
                // object, the cleared value stays after the request.
                params.setLocations(null);

                // For rent room types 2, 3 and 4, size and land size are set to null before
                // sending.
                if (params.getType() == 2) {
                    if (params.getRentRoomType().intValue() == 2
                            ||  params.getRentRoomType().intValue() == 3
                            ||  params.getRentRoomType().intValue() == 4) {
                        params.setSize(null);
                        params.setLandSize(null);
                    }
                }

                // Clearing disposes any earlier request still in flight, so after a double tap
                // only the latest response reaches the handlers.
                disposable.clear();
                // The request runs on the io scheduler and its result is delivered on the main
                // thread, so both handlers can touch views and finish the activity.
                disposable.add(ShoutOutApi.getInstance()
                    .saveShoutOut(new WeakReference<>(this), countryCode, params, AppBase.getInstance2().getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        handlePostResponse(logObj, response);
                    }, throwable -> {
                        handlePostError(throwable);
                    }));
            }
        }
        else {
            SnackbarUtils.showSnackbar(containerLayout, getString(StringRes.post_shoutout_error), null, -1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostShoutoutEvent(PostShoutoutEvent event) {
        try {
            DebugLog.logError(TAG27, "incoming event " + event);

            // An event without params keeps the current ones; an event with params replaces the
            // shared object before the step is handled.
            if (event.getParam() != null) {
                params = event.getParam();
            }

            switch (event.getStep()) {
                // Step 1 with a rent shout-out tracks the event and moves forward to
                // TenantDetailsFragment; step 1 of any other type submits at once. Step 2 always
                // submits, and any other step shows an error snackbar.
                case 1: {
                    if (shoutoutType == 2) {
                        JSONObject logObj = new JSONObject();
                        try {
                            logObj.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                        } catch (JSONException e) {}
                        AppBase.getInstance2().trackEvent("post_shoutout_details_next", logObj, AppBase.FLAG_ANALYTICS|AppBase.FLAG_MOENGAGE);

                        showFragment(TenantDetailsFragment.newInstance(params, requestCode4), AnimRes.forward_enter, AnimRes.forward_exit);
                    } else {
                        submitShoutout(false);
                    }

                    break;
                }

                case 2: {
                    submitShoutout(false);

                    break;
                }

                default: {
                    SnackbarUtils.showSnackbar(containerLayout, getString(StringRes.unknown_step_error), null, -1);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Each case runs only on RESULT_OK and sends the returned value to whichever fragment
            // is in the container now. The buying fragment gets the update* methods and the rent
            // fragment the set* methods.
            switch (requestCode) {
                case 142: {
                    if (resultCode != RESULT_OK) break;

                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(IdRes.shoutout_fragment_container);
                    if (currentFragment instanceof PostShoutoutFragment) {
                        ((PostShoutoutFragment)currentFragment)
                                .updateSize(data.getIntExtra("intent_xtra_shoutout_size",
                                        0));
                    }
                    else if (currentFragment instanceof PostShoutoutRentFragment) {
                        ((PostShoutoutRentFragment)currentFragment)
                                .setSize(data.getIntExtra("intent_xtra_shoutout_size",
                                        0));
                    }

                    break;
                }

                // Same routing as the size case; a missing budget extra is passed as 0.
                case 141: {
                    if (resultCode != RESULT_OK) break;

                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(IdRes.shoutout_fragment_container);
                    if (currentFragment instanceof PostShoutoutFragment) {
                        ((PostShoutoutFragment)currentFragment)
                            .updateBudget(data.getIntExtra("intent_xtra_shoutout_budget",
                                        0));
                    }
                    else if (currentFragment instanceof PostShoutoutRentFragment) {
                        ((PostShoutoutRentFragment)currentFragment)
                            .setBudget(data.getIntExtra("intent_xtra_shoutout_budget",
                                    0));
                    }

                    break;
                }

                case 211: {
                    if (resultCode != RESULT_OK) break;
                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(IdRes.shoutout_fragment_container);

                    ArrayList<Address> addresses =
                            data.getParcelableArrayListExtra("intent_xtra_selected_addresses");
                    if (currentFragment instanceof PostShoutoutRentFragment) {
                        ((PostShoutoutRentFragment)currentFragment)
                            .updateAddresses(addresses);
                    }
                    else if (currentFragment instanceof PostShoutoutFragment) {
                        ((PostShoutoutFragment)currentFragment)
                            .updateAddresses(addresses);
                    }

                    break;
                }

                // The occupation result is used only when the details fragment is showing;
                // otherwise it is dropped.
                case 143: {
                    if (resultCode != RESULT_OK) break;

                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(IdRes.shoutout_fragment_container);
                    if (currentFragment instanceof TenantDetailsFragment) {
                        ((TenantDetailsFragment)currentFragment)
                            .setOccupations(data.getStringExtra("intent_xtra_shoutout_occupation"));
                    }

                    break;
                }

                case 144: {
                    if (resultCode != RESULT_OK) break;

                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(IdRes.shoutout_fragment_container);
                    if (currentFragment instanceof PostShoutoutFragment) {
                        ((PostShoutoutFragment)currentFragment)
                            .updateDescription(data.getStringExtra("intent_xtra_shoutout_notes"));
                    }
                    else if (currentFragment instanceof PostShoutoutRentFragment) {
                        ((PostShoutoutRentFragment)currentFragment)
                            .setDescription(data.getStringExtra("intent_xtra_shoutout_notes"));
                    }

                    break;
                }

                case 146: {
                    if (resultCode != RESULT_OK) break;

                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(IdRes.shoutout_fragment_container);

                    if (currentFragment instanceof TenantDetailsFragment) {
                        // Each returned item is cast on its own, and any item that fails the cast
                        // is printed and left out instead of aborting the whole list.
                        ArrayList<Parcelable> selectedCountries = data.getParcelableArrayListExtra("intent_xtra_multi_qty_select_items");
                        ArrayList<MultiQtySelectViewItem> _selectedItems = new ArrayList<>();
                        for(Parcelable item: selectedCountries){
                            try {
                                _selectedItems.add((MultiQtySelectViewItem) item);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        ((TenantDetailsFragment)currentFragment).setSelectedCountries(_selectedItems);
                    }

                    break;
                }

                case 149: {
                    if (resultCode != RESULT_OK) break;

                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(IdRes.shoutout_fragment_container);

                    ArrayList<Parcelable> selectedQuantities = data.getParcelableArrayListExtra("intent_xtra_multi_qty_select_items");
                    ArrayList<Address> returnedAddresses = data.getParcelableArrayListExtra("intent_xtra_shout_out_address_params");

                    DebugLog.logDebug("DEN","returnedAddresses "+returnedAddresses);

                    // In SGP the returned addresses are ignored and rebuilt from the quantity
                    // items. Each item with quantity above 0 becomes an Address whose district
                    // name is the item's value as a string and whose state name is null. For
                    // example, items A (qty 0) and B (qty 2) give one address for B.
                    if(countryCode.equals("SGP")) {
                        ArrayList<MultiQtySelectViewItem> trimmedSelectedQuantities = new ArrayList<>();
                        for (Parcelable selectedItem : selectedQuantities) {
                            try {
                                MultiQtySelectViewItem _selectedItem = (MultiQtySelectViewItem) selectedItem;

                                if(_selectedItem.getQty() > 0)
                                    trimmedSelectedQuantities.add(_selectedItem);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        returnedAddresses = new ArrayList<>();
                        for(MultiQtySelectViewItem trimmedSelectedQuantity: trimmedSelectedQuantities) {
                            try {
                                Address address = new Address();
                                address.setStateName(null);
                                address.setDistrictName(trimmedSelectedQuantity.getValue().toString());

                                returnedAddresses.add(address);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (currentFragment instanceof PostShoutoutRentFragment) {
                        ((PostShoutoutRentFragment)currentFragment)
                                .updateAddresses(returnedAddresses);
                    }
                    else if (currentFragment instanceof PostShoutoutFragment) {
                        ((PostShoutoutFragment)currentFragment)
                                .updateAddresses(returnedAddresses);
                    }

                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called after the switch, and after any caught exception, so the superclass and fragments
        // still receive every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        try {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(IdRes.shoutout_fragment_container);
            // From the details step, back takes that fragment's params (when non-null) and returns
            // to the rent fragment with the back animations. From any other fragment, back asks
            // whether to discard.
            if (currentFragment instanceof TenantDetailsFragment) {
                try {
                    if (((TenantDetailsFragment)currentFragment).getShoutOutParams() != null)
                        this.params = ((TenantDetailsFragment)currentFragment).getShoutOutParams();
                }
                catch(Exception e){
                    e.printStackTrace();
                }

                showFragment(PostShoutoutRentFragment.newInstance(params, requestCode4), AnimRes.back_enter, AnimRes.back_exit);
            }
            else {
                MessageDialog messageDialog = new MessageDialog()
                        .setTitle(getString(StringRes.discard_dialog_title))
                        .setContent(getString(StringRes.discard_dialog_message))
                        .setPositive(getString(StringRes.discard_dialog_confirm),
                                dialog -> discardAndExit(dialog))
                        .setNegative(getString(StringRes.discard_dialog_cancel),
                                dialog -> dismissDialog(dialog));
                messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
            }
        }
        catch(Exception e){
            e.printStackTrace();

            // If anything above throws, the screen closes with RESULT_CANCELED instead of leaving
            // the back press unhandled.
            finishWithResult(Activity.RESULT_CANCELED);
        }
    }

    /**
     * Confirming the discard closes with RESULT_CANCELED without touching the draft. onPause will
     * still save the draft unless submitted is set or an id is being edited.
     */
    private void discardAndExit(Dialog dialog) {
        dialog.dismiss();
        finishWithResult(RESULT_CANCELED);
    }

    public static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Outside onboarding, this sets the result and finishes. During onboarding it neither sets a
     * result nor finishes, and instead starts MainNewActivity with listing type flag 2 in a new,
     * cleared task.
     */
    public void finishWithResult(int resultCode) {
        if(!fromOnboarding) {
            setResult(resultCode);
            finish();
        } else {
            Intent intent = new Intent(this, MainNewActivity.class);
            intent.putExtra("intent_xtra_listing_type_flag", 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * The progress dialog is always dismissed. The fragment is committed while resumed2 is true;
     * otherwise it is stored and replaced by any later call, so onResumeFragments shows only the
     * last one requested.
     */
    public final void showFragment(Fragment fragment, int enterAnim, int exitAnim) {
        try {
            progressDialog.dismissDelayed();
        }
        catch(Exception e){
            e.printStackTrace();
        }

        if(resumed2) {
            try {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(enterAnim, exitAnim);
                ft.replace(IdRes.shoutout_fragment_container, fragment).commit();

                pendingFragment = null;
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        else {
            pendingFragment = fragment;
        }
    }

    /**
     * Runs only for a new shout-out that has not been submitted. It reads params from the fragment
     * in the container rather than the field, and writes nothing when no known fragment is there.
     */
    public final void saveDraft(){
        if (shoutoutId == null && !submitted) {
            ShoutOutParams params = null;

            Fragment currentFragment = getSupportFragmentManager().findFragmentById(IdRes.shoutout_fragment_container);
            if (currentFragment instanceof PostShoutoutFragment) {
                params = ((PostShoutoutFragment)currentFragment).getShoutOutParams();
            }
            else if (currentFragment instanceof PostShoutoutRentFragment) {
                params = ((PostShoutoutRentFragment)currentFragment).getShoutOutParams();
            }
            else if (currentFragment instanceof TenantDetailsFragment) {
                params = ((TenantDetailsFragment)currentFragment).getShoutOutParams();
            }

            if (params != null) {
                //Store user edits into preferences
                Gson gson = new Gson();
                // Stored as Gson JSON under the country's key: "PHL" uses _ph, "MYS" uses _my, and
                // every other code uses the base key.
                String shoutoutDraft = gson.toJson(params);

                if (countryCode != null && countryCode.equals("PHL")){
                    AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_shoutout_draft_ph", shoutoutDraft);
                }
                else if (countryCode != null && countryCode.equals("MYS")){
                    AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_shoutout_draft_my", shoutoutDraft);
                }
                else {
                    AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_shoutout_draft", shoutoutDraft);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Applies only when a non-webkit EditText has focus and the action is UP or MOVE; all
        // events still go on to super.
        View v = getCurrentFocus();
        if ( v != null &&
                (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {

            try {
                int[] scrcoords = new int[2];
                v.getLocationOnScreen(scrcoords);

                // Converts the raw screen position into the focused view's parent coordinates. For
                // example, with the view at screen x 100 and left 20, a touch at raw x 90 gives 90
                // + 20 - 100 = 10, which is below 20, so the keyboard is hidden.
                float x = event.getRawX() + v.getLeft() - scrcoords[0];
                float y = event.getRawY() + v.getTop() - scrcoords[1];

                if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                    hideKeyboard(PostShoutoutActivity.this);
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        return super.dispatchTouchEvent( event );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it gets the same step-back or
        // discard dialog as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
