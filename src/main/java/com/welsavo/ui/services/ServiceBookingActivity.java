/*
 * Renders a booking form whose layout, fields, rules and actions all come from a server-sent
 * booking page JSON, then submits what the user entered. Startup takes the booking page name and
 * ids from the launching intent and loads the page config, first fetching the company service when
 * only its id is known. renderBookingPage records every component in `components` and builds its
 * view through createComponentView, which tags each view as "component_" plus its identifier so
 * toggles, linked resets and returned notes can find it later. Field views, pickers and text
 * watchers all write through saveFieldValue into the shared `formParams` map, keyed by each
 * component's formParam name. Phone country data is kept alongside in `supplementaryValues`. On
 * submit, required and regex checks run, a request is built and sent, and on success the
 * auto-populate guest fields are saved or cleared before the result screen opens.
 */
package com.welsavo.ui.services;

import app.home.HomeFragment;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.content.SingleOptionClickListener;
import app.content.UniqueSelectionListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.ServiceCompany;
import com.welsavo.models.pojo.ServicePackageGroupCompleteTree;
import com.welsavo.models.realm.GuestUserFieldRealm;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.ServiceCompanyResponse;
import com.welsavo.models.retrofit.params.BookingFormSubmissionDetails;
import com.welsavo.models.retrofit.params.BookingFormSubmissionParams;
import com.welsavo.models.retrofit.params.ServiceBookingSubmitParams;
import com.welsavo.models.view.BottomSheetListViewItem;
import com.welsavo.models.view.MultiQtySelectViewItem;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.mainnavi.MainNewActivity;
import com.welsavo.ui.misc.InputNotesActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import api2.BookingApi;
import api2.ConfigApi;
import api2.ServicePackageApi;

import app.listing.ui.MultiQtyNumberedAdapter;
import app.listing.ui.MultiQtyStackableAdapter;
import app.listing.ui.MultiQtyUniqueAdapter;
import app.listing.ui.StringListAdapter;
import app.pin.CountryPickerDialog;
import app.pin.LoadingDialog;
import app.repository.UserRealmHelper;
import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import androidx.core.content.ContextCompat;

import dialog.ListBottomSheetDialog;
import dialog.MessageDialog;

import io.intercom.android.sdk.Intercom;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;
import util2.TextExtKt;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the config-driven booking form and also listens to the app bar's collapse offset so it can
 * cross-fade the header title with the collapsing toolbar title.
 */
public class ServiceBookingActivity extends AuthActivity implements AppBarLayout.OnOffsetChangedListener {
    public static final String LOG_TAG = "ServiceBookingActivity";

    /**
     * Action names are matched by array position in handleButtonAction and renderBottomBar: 0
     * submit, 1 call, 2 email, 3 goToLocation, 4 and 7 open chat, 5 company, 6 backToDiscovery.
     * Reordering or inserting entries changes which action a button type triggers, and
     * renderBottomBar hides any button whose type is absent here.
     */
    public static final String[] actionTypes = new String[]{"submit", "call", "email", "goToLocation", "chatWithHelp", "company", "backToDiscovery", "chatWithSpecialist"};

    public CoordinatorLayout coordinatorLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public TextView titleView;
    public NestedScrollView scrollView;
    public TextView bottomTitle;
    public LinearLayout contentLayout;
    public FrameLayout bottomContainer;
    public Toolbar toolbar;
    public LoadingDialog loader;
    /**
     * Name of the server config to load. When onCreate cannot read it from the intent it stays
     * null, and the activity finishes at once with a toast.
     */
    public String bookingPageName;
    public long companyServiceId;
    public long companyId;
    public FirebaseAnalytics analytics;
    /**
     * Current form values, keyed by each component's formParam "name". Values are a String for
     * text and option fields, Long epoch millis for date/time, Boolean for checkboxes,
     * ArrayList<String> for multi-select, or null once a field is cleared. Submission only sends
     * the Number, String and Boolean entries.
     */
    public HashMap<String, Object> formParams = new HashMap<String, Object>();
    /**
     * Per formParam name, a JSON object whose "country" entry describes the phone country chosen
     * or pre-filled for that field. Its "phone" text is prepended to the string value at
     * submission.
     */
    public HashMap<String, JSONObject> supplementaryValues = new HashMap<String, JSONObject>();
    /**
     * Identifiers of autoPopulate checkboxes that are currently ticked. createCheckBoxField and
     * onAutoPopulateCheckChanged keep each identifier in at most one of this list and
     * uncheckedAutoPopulateIds. After a successful submit, ticked boxes save their prefixed fields
     * as guest data.
     */
    public ArrayList<String> checkedAutoPopulateIds = new ArrayList<String>();
    /**
     * Identifiers of autoPopulate checkboxes that are currently unticked. After a successful
     * submit, the stored guest fields under their prefix are deleted.
     */
    public ArrayList<String> uncheckedAutoPopulateIds = new ArrayList<String>();
    /**
     * Country used for the API calls and the default phone country. It comes from the
     * "spk_country" preference and falls back to "SGP" when the preference is missing.
     */
    public String countryCode = "SGP";
    public JSONObject countryInfo;
    public ServiceCompany serviceCompany;
    /**
     * Left and right inset in pixels applied to every component view through the Rect passed to
     * the AppHelper builders.
     */
    public int horizontalMargin = 0;
    /**
     * Identifier to raw component JSON, filled in page order during rendering. Toggle visibility,
     * linked actions, validation and auto-populate saving all look components up here.
     */
    public Map<String, JSONObject> components;
    /**
     * Current expanded (true) or collapsed (false) state of each toggler, keyed by the toggler's
     * identifier. A missing entry is treated as collapsed on click.
     */
    public Map<String, Boolean> togglerStates;

    /**
     * Number from the last call action. It is kept so the permission callback can dial it again.
     */
    public String phoneNumber;

    /**
     * The "_data" object of the loaded booking page. buildBookingFormParam reads
     * "newBookingFormAdditionalParams" from it, so submission needs a page to have been rendered
     * first.
     */
    public JSONObject bookingPageData;
    /**
     * Whether titleView is currently faded in. It keeps onCollapseProgress from restarting the
     * same fade on every offset callback.
     */
    public boolean titleVisible = true;
    public CompositeDisposable disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceIdsPrimary.activity_service_booking);
        disposables = new CompositeDisposable();
        // Both branches end with a non-null country. A missing preference falls back to the same
        // default as the field initialiser, because the preference read would otherwise overwrite
        // it with null.
        countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        if (countryCode == null) {
            countryCode = "SGP";
        }
        countryInfo = TextExtKt.getCountryInfo(this, countryCode);
        try {
            // The extra may be a CompanyService, which carries only ids, or a full ServiceCompany.
            // Any failure here is swallowed and leaves bookingPageName null, which the check below
            // turns into a toast and finish.
            Parcelable data = this.getIntent().getParcelableExtra("intent_xtra_parcelable");
            if (data instanceof ServicePackageGroupCompleteTree.CompanyService) {
                ServicePackageGroupCompleteTree.CompanyService service = (ServicePackageGroupCompleteTree.CompanyService) data;
                DebugLog.logError(LOG_TAG, "serviceCompany " + service);
                bookingPageName = service.getBookingPageName();
                companyServiceId = service.get_id();
                companyId = service.getCompany_id();
            } else if (data instanceof ServiceCompany) {
                serviceCompany = (ServiceCompany) data;
                DebugLog.logError(LOG_TAG, "serviceCompany " + serviceCompany);
                bookingPageName = serviceCompany.getBookingPageName();
                companyServiceId = serviceCompany.get_id();
                companyId = serviceCompany.getCompany_id();
            }
        } catch (Exception e) {

        }

        // Nothing else in onCreate can work without a page name, so the method returns before
        // loader, toolbar or views are set up.
        if (bookingPageName == null) {
            Toast.makeText(this, this.getString(StringRes.error_service_unavailable), Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }

        horizontalMargin = this.getResources().getDimensionPixelSize(DimenRes.horizontal_margin);

        loader = new LoadingDialog(this);

        toolbar = this.findViewById(IdRes.toolbar);
        collapsingToolbar = this.findViewById(IdRes.collapsing_toolbar);
        AppBarLayout appBarLayout = this.findViewById(IdRes.app_bar);
        // Each app bar scroll reports an offset to onOffsetChanged, which drives the title
        // cross-fade.
        appBarLayout.addOnOffsetChangedListener(this);

        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(true);
        this.getSupportActionBar().setTitle("");
        // Tints the up arrow that setDisplayHomeAsUpEnabled just created. getNavigationIcon would
        // be null before that call.
        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, ColorRes.toolbar_icon), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);

        // Views are bound before either load starts, because the render and error callbacks write
        // to titleView, contentLayout, bottomContainer and coordinatorLayout.
        bindViews();
        components = new HashMap<String, JSONObject>();
        togglerStates = new HashMap<String, Boolean>();
        // With only a CompanyService in hand, the company is fetched first and its config is
        // chained after it. With a ServiceCompany already parcelled, the config is requested
        // directly. Both paths end in renderBookingPage.
        if (serviceCompany == null) {
            loadServiceCompany(companyServiceId);
        } else {
            loadBookingPage();
        }

        try {
            JSONObject data = new JSONObject();
            data.put("companyservice_id", companyServiceId);
            data.put("page", bookingPageName);
            data.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            // Page-view event tagged with the service id, page name and stored country. Analytics
            // failures are logged and ignored so they cannot block the screen.
            AppBase.getInstance2().trackEvent("service_booking_page", data, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // FirebaseAnalytics is only created when Play services are present. logBookingSuccess
        // repeats the same check before using it.
        if (AppHelper.isGooglePlayAvailable(this)) {
            analytics = FirebaseAnalytics.getInstance(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        this.getMenuInflater().inflate(MenuResources.menu_service_booking, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Cancels any pending config or submit request, so its callbacks cannot touch views or
        // dialogs of a destroyed activity.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // A GONE title means the page has no header title, so there is nothing to fade.
        if (titleView.getVisibility() == View.GONE) {
            return;
        }
        // Progress is the fraction of the app bar collapsed. For example, a scroll range of 300
        // with an offset of -150 gives 0.5, and -300 gives 1.0, fully collapsed.
        int scrollRange = appBarLayout.getTotalScrollRange();
        float currentProgress = Math.abs(verticalOffset);
        float rawProgress = currentProgress / scrollRange;
        this.onCollapseProgress(rawProgress);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Writes -1 to "spk_curr_activity" while paused; onResume writes 172 back.
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 10004 only retries the dial. It does so only when the permission was
        // granted and dialPhone has stored a number; otherwise the result is ignored.
        if (requestCode == 10004) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (phoneNumber == null) {
                        return;
                    }

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        SnackbarUtils.showSnackbar(coordinatorLayout, "Unable to perform call", null, -1);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Records 172 under both "spk_curr_activity" and "spk_last_activity" on every resume.
            // Each write is guarded separately, so one failing does not skip the other.
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", 172);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_last_activity", 172);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 144 is used both by large text fields and by the "other" choice of single-option
        // fields, and both launch InputNotesActivity. Its result carries the field identifier and
        // the notes text, and is matched back to the component here.
        if (requestCode == 144 && resultCode == Activity.RESULT_OK) {
            try {
                synchronized (components) {
                    String identifier = data.getStringExtra("intent_xtra_field_identifier");
                    String shoutoutNotes = data.getStringExtra("intent_xtra_shoutout_notes");
                    JSONObject component = components.get(identifier);
                    if (component != null && component.has("formParam")) {
                        // An empty note is stored as null rather than "", so a required field
                        // stays missing in submitBookingForm. Saving also runs the component's
                        // linked actions.
                        if (shoutoutNotes.length() == 0) {
                            saveFieldValue(component.getJSONObject("formParam").optString("name"), null, component);
                        } else {
                            saveFieldValue(component.getJSONObject("formParam").optString("name"), shoutoutNotes, component);
                        }
                    }
                    DebugLog.logError(LOG_TAG, "returning " + component);
                    // The tagged view is found again by its tag. A large text component shows the
                    // notes in its inner largeTextInput. A selectOption component is itself the
                    // TextView, so it gets the text directly.
                    View view = contentLayout.findViewWithTag("component_" + identifier);
                    if (view != null) {
                        if (component.has("enterLargeText")) {
                            TextView minErrMsgView = view.findViewById(IdRes.largeTextInput);
                            if (minErrMsgView != null) {
                                minErrMsgView.setText(shoutoutNotes);
                            }
                        } else if (component.has("selectOption") && view instanceof TextView) {
                            ((TextView) view).setText(shoutoutNotes);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only a fully collapsed bar (exactly 1) shows the page title in the collapsing toolbar. The
     * separate titleView fades out once half collapsed, and back in below half. titleVisible makes
     * each fade run once per crossing instead of once per callback.
     */
    public final void onCollapseProgress(float progress) {
        if (progress == 1) {
            collapsingToolbar.setTitleEnabled(true);
            collapsingToolbar.setTitle(titleView.getText());
        } else {
            collapsingToolbar.setTitleEnabled(false);
            collapsingToolbar.setTitle("");
        }

        if (progress < 0.5f) {
            if (!titleVisible) {
                fadeView(titleView, 200, 0, View.VISIBLE, null);
                titleVisible = true;
            }
        } else {
            if (titleVisible) {
                fadeView(titleView, 200, 0, View.INVISIBLE, null);
                titleVisible = false;
            }
        }
    }

    // Fades the view in when visibility is VISIBLE, otherwise fades it out
    public static void fadeView(View view, long duration, int startOffset, int visibility, Animation.AnimationListener listener) {
        // The visibility argument only picks the fade direction; the view's own visibility
        // property is never changed. setFillAfter keeps the ending alpha, so a faded-out view
        // stays invisible until the next fade-in.
        Animation animation;
        if (visibility == View.VISIBLE) {
            animation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            animation = new AlphaAnimation(1.0f, 0.0f);
        }
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        animation.setFillAfter(true);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.startAnimation(animation);
    }

    /**
     * Looks up the views every renderer and snackbar relies on. It must run before any load
     * callback arrives.
     */
    public final void bindViews() {
        titleView = this.findViewById(IdRes.title_text);
        contentLayout = this.findViewById(IdRes.content_layout);
        bottomContainer = this.findViewById(IdRes.bottom_container);
        bottomTitle = this.findViewById(IdRes.bottom_title);
        scrollView = this.findViewById(IdRes.scroll_view);
        coordinatorLayout = this.findViewById(IdRes.coordinator_layout);
    }

    /**
     * Shows the loader, then runs the chained company-then-config request on the io scheduler and
     * delivers the result on the main thread. The subscription is added to disposables so
     * onDestroy can cancel it.
     */
    public final void loadServiceCompany(long serviceCompanyId) {
        DebugLog.logError(LOG_TAG, "getServiceCompanyInfo -- serviceCompany_id" + serviceCompanyId);
        loader.show();
        disposables.add(getBookingPageObservable(serviceCompanyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCompanyInfoLoaded, this::onCompanyInfoError));
    }

    /**
     * Success path of the chained load. It dismisses the loader and renders the config body.
     */
    private void onCompanyInfoLoaded(ResponseBody result) throws Exception {
        this.loader.dismissDelayed();
        renderBookingPage(result);
    }

    /**
     * Any failure in the chain, including the not-found error emitted by toBookingPageObservable,
     * ends here with a generic snackbar and an empty page.
     */
    private void onCompanyInfoError(Throwable throwable) throws Exception {
        this.loader.dismissDelayed();
        SnackbarUtils.showSnackbar(coordinatorLayout, this.getString(StringRes.error_loading_data), null, -1);
    }

    /**
     * The service company request is flat-mapped into the config request, so the config is only
     * fetched after the company lookup succeeds. The auth token is sent when a user is logged in,
     * otherwise null.
     */
    public final Observable<ResponseBody> getBookingPageObservable(long serviceCompany_id) {
        WeakReference<android.content.Context> weakRef = new WeakReference<>(this);
        return ServicePackageApi.getInstance().getServiceCompany(weakRef, serviceCompany_id,
                countryCode, AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null)
                .flatMap(this::toBookingPageObservable);
    }

    /**
     * As a side effect, stores the fetched company in serviceCompany, which handleSubmitResponse
     * later passes to the result screen. An unsuccessful or empty response becomes an error
     * Observable, so the config request never runs.
     */
    private Observable<ResponseBody> toBookingPageObservable(ServiceCompanyResponse response) throws Exception {
        DebugLog.logError(LOG_TAG, "getServiceCompanyObservable -- " + response.get_data());
        if (response.isSuccessful() && response.get_data() != null && response.get_data().getCompanyService() != null) {
            this.serviceCompany = response.get_data().getCompanyService();
            WeakReference<android.content.Context> weakRef = new WeakReference<>(this);
            return ConfigApi.getInstance().getConfigDetails(weakRef, this.bookingPageName, this.countryCode, AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null);
        } else
            return Observable.error(new Throwable(this.getResources().getString(StringRes.error_service_not_found)));
    }

    /**
     * Asks for confirmation before leaving the app for a maps application. Yes hands the location
     * to openMapsDirections; No only closes the dialog.
     */
    public final void confirmLeaveToMaps(final String locationName, final Address location) {
        MessageDialog dialog = new MessageDialog()
                .setTitle("Leaving Brightnest")
                .setContent("You will be leaving this application and moving to a third party application?")
                .setPositive("Yes", (dialog1) -> {
                    ServiceBookingActivity.this.openMapsDirections(locationName, location, dialog1);
                })
                .setNegative("No", (dialog1) -> {
                    ServiceBookingActivity.dismissDialog(dialog1);
                });
        dialog.show(this.getSupportFragmentManager(), dialog.getTag());
    }

    /**
     * Builds a maps URL with the destination as "lat,lng", plus the name in parentheses when one
     * is given. For example, latitude "1.5", longitude "2.5" and name "Office" give daddr=1.5,2.5
     * (Office). Locale.ENGLISH keeps the formatting independent of the device locale. Launch
     * failures are ignored, and the dialog is dismissed either way.
     */
    private void openMapsDirections(String locationName, Address location, Dialog dialog) {
        try {
            Intent intent = null;
            if (locationName != null) {
                // openMap with Address and name of Address together
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s (%s)", location.getLatitude(), location.getLongitude(), locationName)));
            } else {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s", location.getLatitude(), location.getLongitude())));
            }
            startActivity(intent);
        } catch (Exception e) {
        }
        dialog.dismiss();
    }

    /**
     * Static helper used by the No button to close the dialog.
     */
    public static void dismissDialog(Dialog dialog1) {
        dialog1.dismiss();
    }

    /**
     * Direct path used when the full ServiceCompany arrived in the intent. It fetches only the
     * config and renders it on the main thread.
     */
    public final void loadBookingPage() {
        loader.show();
        Observable<ResponseBody> bookingPageObservable = ConfigApi.getInstance().getConfigDetails(new WeakReference<>(this), bookingPageName, countryCode, AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null);
        disposables.add(bookingPageObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onBookingPageLoaded, this::onBookingPageError));
    }

    private void onBookingPageLoaded(ResponseBody result) throws Exception {
        this.loader.dismissDelayed();
        renderBookingPage(result);
    }

    /**
     * Failed config fetch. The page stays empty apart from the snackbar.
     */
    private void onBookingPageError(Throwable throwable) throws Exception {
        this.loader.dismissDelayed();
        SnackbarUtils.showSnackbar(coordinatorLayout, "Unable to obtain data. Please try again.", null, -1);
    }

    /**
     * Hides the title and bottom bar first, so only what this config enables becomes visible. The
     * body string can be read only once. Any exception aborts the remaining components without a
     * message, but the finally block always dismisses the loader.
     */
    public final void renderBookingPage(ResponseBody result) {
        try {
            titleView.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
            String string = result.string();
            DebugLog.logError(LOG_TAG, "result " + string);
            JSONObject json = new JSONObject(string);
            if (!json.has("_data") || json.getJSONObject("_data") == null) {
                SnackbarUtils.showSnackbar(coordinatorLayout, "Unable to obtain data. Please try again.", null, -1);
                return;
            }

            // Kept for submission, which reads additional form parameters from it.
            bookingPageData = json.getJSONObject("_data");

            if (bookingPageData.has("header")) {
                JSONObject headerData = bookingPageData.getJSONObject("header");
                // Only a header of type "title" that also has a "title" text is shown. Other
                // header types leave titleView GONE, which also turns off the collapse fade.
                if (headerData.has("type") && headerData.getString("type").equals("title") && headerData.has("title")) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(headerData.getString("title"));
                }
            }

            // The bottom bar is rendered before the components, so its visibility is known when
            // the trailing spacer is chosen below.
            if (bookingPageData.has("bottom")) {
                renderBottomBar(bookingPageData.getJSONObject("bottom"));
            }

            if (bookingPageData.has("components")) {
                JSONArray componentList = bookingPageData.getJSONArray("components");
                for (int index = 0; index < componentList.length(); index++) {
                    JSONObject componentData = componentList.getJSONObject(index);
                    // The component is registered before its view is built. That lets
                    // getToggleVisibility and a collapsed toggler see it, and lets later
                    // components' linked actions find it.
                    components.put(componentData.getString("identifier"), componentData);
                    View componentView = createComponentView(componentData);
                    if (componentView != null) {
                        // The tag is how toggles, linked resets and onActivityResult find this
                        // view again. Components whose builder returned null get no view and no
                        // tag, but stay in components.
                        componentView.setTag("component_" + componentData.getString("identifier"));
                        contentLayout.addView(componentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                }
            }

            // With a visible bottom bar, the spacer is added after a post, once the bar has been
            // measured, so the last component can scroll clear of it. Without the bar, only the
            // fixed bottom padding is added.
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                bottomContainer.post(() -> addBottomSpacer());
            } else {
                Space bottomSpace = new Space(this);
                contentLayout.addView(bottomSpace, LinearLayout.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelSize(DimenRes.bottom_padding));
            }
        } catch (Exception e) {

        } finally {
            loader.dismissDelayed();
        }
    }

    /**
     * Runs prePopulateField first, so stored or profile values are already in formParams when a
     * field view reads its initial value. Keys are tested in a fixed order and the first match
     * wins; for example, a component with both "desc" and "enterText" renders as a description. A
     * null return means the component is not added to the layout.
     */
    public final View createComponentView(JSONObject componentData) {
        View retView = null;
        try {
            prePopulateField(componentData);
            if (componentData.has("desc")) {
                // Display components receive getToggleVisibility, so they start hidden when a
                // collapsed toggler listed earlier owns them. Review views and form fields are
                // built without that visibility argument.
                retView = AppHelper.createDescriptionView(this, componentData, new Rect(horizontalMargin, 0, horizontalMargin, 0), getToggleVisibility(componentData.getString("identifier")));
            } else if (componentData.has("twoCol")) {
                retView = AppHelper.createTwoColumnView(this, componentData, new Rect(horizontalMargin, 0, horizontalMargin, 0), getToggleVisibility(componentData.getString("identifier")));
            } else if (componentData.has("images")) {
                retView = AppHelper.createImagesView(this, componentData, new Rect(horizontalMargin, 0, horizontalMargin, 0), getToggleVisibility(componentData.getString("identifier")));
            } else if (componentData.has("image")) {
                retView = AppHelper.createImageView(this, componentData, new Rect(horizontalMargin, 0, horizontalMargin, 0), getToggleVisibility(componentData.getString("identifier")));
            } else if (componentData.has("imageTitleDesc")) {
                retView = AppHelper.createImageTitleDescView(this, componentData, new Rect(horizontalMargin, 0, horizontalMargin, 0), getToggleVisibility(componentData.getString("identifier")));
            } else if (componentData.has("horLine")) {
                retView = AppHelper.createHorizontalLineView(this, componentData, new Rect(horizontalMargin, 0, horizontalMargin, 0), getToggleVisibility(componentData.getString("identifier")));
            } else if (componentData.has("review")) {
                retView = AppHelper.createReviewView(this, componentData, new Rect(horizontalMargin, 0, horizontalMargin, 0));
            } else if (componentData.has("toggler")) {
                retView = createTogglerView(componentData.getString("identifier"), componentData.getJSONObject("toggler"));
            } else if (componentData.has("button")) {
                retView = AppHelper.createButtonView(this, componentData, new Rect(horizontalMargin, 0, horizontalMargin, 0), getToggleVisibility(componentData.getString("identifier")));
                // The button's own "button" object is dispatched through handleButtonAction when
                // tapped.
                retView.setOnClickListener(v -> ServiceBookingActivity.this.onButtonClicked(componentData, v));
            } else if (componentData.has("listHorizontal")) {
                // Horizontal lists are built only when their api type is "companyServices2" or
                // "companyServices3". Any other list config leaves retView null, so the component
                // is skipped. A tapped item opens that service's details.
                if (componentData.getJSONObject("listHorizontal").has("list") && componentData.getJSONObject("listHorizontal").getJSONObject("list").has("api")
                        && componentData.getJSONObject("listHorizontal").getJSONObject("list").getJSONObject("api").has("type") &&
                        (componentData.getJSONObject("listHorizontal").getJSONObject("list").getJSONObject("api").getString("type").equals("companyServices2") ||
                                componentData.getJSONObject("listHorizontal").getJSONObject("list").getJSONObject("api").getString("type").equals("companyServices3"))) {
                    retView = AppHelper.createListHorizontalView(this, componentData, countryCode, new Rect(horizontalMargin, 0, horizontalMargin, 0), getToggleVisibility(componentData.getString("identifier")), (v, item) -> ServiceBookingActivity.this.openServiceDetails(v, item));

                }
            } else if (componentData.has("enterText")) {
                retView = createEnterTextField(componentData);
            } else if (componentData.has("enterText2")) {
                retView = createEnterText2Field(componentData);
            } else if (componentData.has("enterLargeText")) {
                retView = createLargeTextField(componentData);
            } else if (componentData.has("enterDateTime")) {
                retView = createDateTimeField(componentData);
            } else if (componentData.has("selectOption")) {
                retView = createSelectOptionField(componentData);
            } else if (componentData.has("selectMultipleOptions")) {
                retView = createSelectMultipleField(componentData);
            } else if (componentData.has("checkBox")) {
                retView = createCheckBoxField(componentData);
            }
        } catch (Exception e) {
        }
        return retView;
    }

    /**
     * Ignores the single changed item and recomputes the whole summary and value from the full
     * item list.
     */
    private void onMultiQtyChanged(JSONObject componentData, TextView retView, JSONObject targetProperties, ArrayList<MultiQtySelectViewItem> items, int holderPosi, MultiQtySelectViewItem item) {
        appendStackedSelection(componentData, retView, targetProperties, items);
    }

    /**
     * Turns stacked quantities into a summary and a flat value list. For example, with separator
     * ", ", stackCountSeparator " x " and quantities A=2, B=0, C=1, the text becomes "2 x A, 1 x
     * C" and the saved list is [A, A, C]. Missing separator keys throw, so nothing is updated.
     */
    public final void appendStackedSelection(JSONObject componentData, TextView retView, JSONObject targetProperties, ArrayList<MultiQtySelectViewItem> items) {
        try {
            synchronized (formParams) {
                JSONObject formParam = componentData.getJSONObject("formParam");
                ArrayList<String> savedList = new ArrayList<String>();
                String appendedTitle = "";
                String separator = targetProperties.getString("separator");
                String stackSeparator = targetProperties.getString("stackCountSeparator");
                for (MultiQtySelectViewItem qtyItem : items) {
                    if (qtyItem.getQty() > 0) {
                        for (int j = 0; j < qtyItem.getQty(); j++) {
                            savedList.add((String) qtyItem.getValue());
                        }
                        // The separator goes only between entries, never before the first one.
                        if (!appendedTitle.isEmpty()) {
                            appendedTitle += separator;
                        }
                        appendedTitle += qtyItem.getQty() + stackSeparator + (String) qtyItem.getValue();
                    }
                }
                retView.setText(appendedTitle);
                if (formParam != null) {
                    // Saving through saveFieldValue also resets this component's linked
                    // components, including when called while the field is first being built.
                    saveFieldValue(formParam.optString("name"), savedList, componentData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selection listener for ordered lists. It receives the currently selected items in pick
     * order.
     */
    private void onUniqueOrderedChanged(JSONObject componentData, TextView retView, JSONObject targetProperties, ArrayList<MultiQtySelectViewItem> v) {
        appendOrderedSelection(componentData, retView, targetProperties, v);
    }

    /**
     * The items list is the selection itself, in pick order, and positions are numbered from 1.
     * For example, picking B then A with stackCountSeparator ". " and separator ", " shows "1. B,
     * 2. A" and saves [B, A].
     */
    public final void appendOrderedSelection(JSONObject componentData, TextView retView, JSONObject targetProperties, ArrayList<MultiQtySelectViewItem> items) {
        try {
            synchronized (formParams) {
                JSONObject formParam = componentData.getJSONObject("formParam");
                ArrayList<String> savedList = new ArrayList<String>();
                String appendedTitle = "";
                String separator = targetProperties.getString("separator");
                String stackSeparator = targetProperties.getString("stackCountSeparator");
                for (int i = 0; i < items.size(); i++) {
                    savedList.add((String) items.get(i).getValue());
                    if (!appendedTitle.isEmpty()) {
                        appendedTitle += separator;
                    }
                    appendedTitle += (i + 1) + stackSeparator + (String) items.get(i).getValue();
                }
                retView.setText(appendedTitle);
                if (formParam != null) {
                    saveFieldValue(formParam.optString("name"), savedList, componentData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps every item with a positive quantity, in list order, and shows them joined by the
     * separator. For example, A and C selected gives "A, C" and saves [A, C]. stackCountSeparator
     * is not read here.
     */
    public final void appendUniqueSelection(JSONObject componentData, TextView retView, JSONObject targetProperties, ArrayList<MultiQtySelectViewItem> v) {
        try {
            synchronized (formParams) {
                JSONObject formParam = componentData.getJSONObject("formParam");
                ArrayList<String> savedList = new ArrayList<String>();
                String appendedTitle = "";
                String separator = targetProperties.getString("separator");
                for (MultiQtySelectViewItem int_v : v) {
                    if (int_v.getQty() > 0) {
                        savedList.add((String) int_v.getValue());
                        if (!appendedTitle.isEmpty()) {
                            appendedTitle += separator;
                        }
                        appendedTitle += (String) int_v.getValue();
                    }
                }
                retView.setText(appendedTitle);
                if (formParam != null) {
                    saveFieldValue(formParam.optString("name"), savedList, componentData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The initial value comes from "defaultDateAt" and is overridden by any value already in
     * formParams, such as one pre-filled from a stored guest field. Only a positive value is
     * displayed and written back. A field with neither stays empty and unsaved until the user
     * picks.
     */
    public final View createDateTimeField(JSONObject componentData) {
        try {
            View dateTimeView = AppHelper.createDateTimeView(this, componentData, new Rect(horizontalMargin, 0, horizontalMargin, 0));
            TextView dateView = dateTimeView.findViewById(IdRes.dateText);
            TextView timeView = dateTimeView.findViewById(IdRes.timeText);
            JSONObject enterDateTime = componentData.getJSONObject("enterDateTime");
            String type = enterDateTime.getString("type");
            long defaultMillis = -1;
            if (enterDateTime.has("defaultDateAt")) {
                defaultMillis = enterDateTime.getLong("defaultDateAt");
            }
            synchronized (formParams) {
                try {
                    JSONObject savedParam = componentData.getJSONObject("formParam");
                    if (formParams.get(savedParam.getString("name")) != null) {
                        // The stored value must be a Long; the cast fails on any other type, and
                        // the catch then keeps the config default.
                        defaultMillis = (long) formParams.get(savedParam.getString("name"));
                    }
                } catch (Exception e) {
                }
            }

            if (enterDateTime.has("dateFormat") && defaultMillis > 0) {
                dateView.setText(SnackbarUtils.formatDate(defaultMillis, enterDateTime.getString("dateFormat")));
            }
            if (enterDateTime.has("timeFormat") && defaultMillis > 0) {
                timeView.setText(SnackbarUtils.formatDate(defaultMillis, enterDateTime.getString("timeFormat")));
            }
            JSONObject formParam = componentData.has("formParam") ? componentData.getJSONObject("formParam") : null;
            // The initial value goes straight into formParams rather than through saveFieldValue,
            // so building the field does not trigger linked resets.
            if (formParam != null && formParam.has("name") && defaultMillis > 0) {
                synchronized (formParams) {
                    formParams.put(formParam.getString("name"), defaultMillis);
                }
            }

            // Click handlers are attached only to the parts the builder left visible, such as the
            // date part of a date-only field.
            if (dateView.getVisibility() == View.VISIBLE) {
                dateView.setOnClickListener(v -> onDateFieldClicked(componentData, dateView, timeView, v));
            }
            if (timeView.getVisibility() == View.VISIBLE) {
                timeView.setOnClickListener(v -> onTimeFieldClicked(formParam, type, componentData, timeView, dateView, v));
            }

            // A tap anywhere on the row is forwarded to the time view for "time" fields and to the
            // date view otherwise.
            dateTimeView.setOnClickListener(v -> onDateTimeRowClicked(type, timeView, dateView, v));
            return dateTimeView;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * The initial tick comes from "defaultCheck" and is overridden by a stored Boolean. The
     * listener is attached only after setChecked, so the initial state is not re-saved and does
     * not fire linked actions. A null view from the builder is returned as is, so the component is
     * skipped.
     */
    public final View createCheckBoxField(JSONObject componentData) {
        try {
            final View checkBoxView = AppHelper.createCheckBoxView(this, componentData, new Rect(horizontalMargin, 0, horizontalMargin, 0));
            if (checkBoxView == null) {
                return checkBoxView;
            }

            JSONObject checkBoxObject = componentData.getJSONObject("checkBox");
            final String type = checkBoxObject.getString("type");
            boolean checked = checkBoxObject.has("defaultCheck") && checkBoxObject.getBoolean("defaultCheck");
            final AppCompatCheckBox mCheckBox = checkBoxView.findViewById(IdRes.checkBox);
            synchronized (formParams) {
                try {
                    JSONObject formParam = componentData.optJSONObject("formParam");
                    if (formParam != null && formParams.get(formParam.getString("name")) != null) {
                        checked = (Boolean) formParams.get(formParam.getString("name"));
                    }
                } catch (Exception e) {
                }
            }
            mCheckBox.setChecked(checked);

            // An autoPopulate box records its identifier in the list matching its initial state.
            // This decides whether a successful submit saves or deletes the guest fields under its
            // prefix.
            if (type.equals("autoPopulate")) {
                try {
                    if (checked) {
                        synchronized (checkedAutoPopulateIds) {
                            if (!checkedAutoPopulateIds.contains(componentData.getString("identifier"))) {
                                checkedAutoPopulateIds.add(componentData.getString("identifier"));
                            }
                            synchronized (uncheckedAutoPopulateIds) {
                                uncheckedAutoPopulateIds.remove(componentData.getString("identifier"));
                            }
                        }
                    } else {
                        synchronized (uncheckedAutoPopulateIds) {
                            if (!uncheckedAutoPopulateIds.contains(componentData.getString("identifier"))) {
                                uncheckedAutoPopulateIds.add(componentData.getString("identifier"));
                            }
                        }
                        //remove checked auto populate identifier
                        synchronized (checkedAutoPopulateIds) {
                            checkedAutoPopulateIds.remove(componentData.getString("identifier"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            JSONObject formParam = null;
            if (componentData.has("formParam")) {
                formParam = componentData.getJSONObject("formParam");
            }

            final JSONObject savedFormParam = formParam;

            mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoPopulateCheckChanged(savedFormParam, componentData, type, buttonView, isChecked));

            if (formParam != null && formParam.has("name")) {
                // The initial Boolean is written directly, bypassing saveFieldValue, so an
                // unchanged box is still submitted as false or true.
                formParams.put(formParam.getString("name"), checked);
            }

            // Tapping anywhere on the row clicks the box. That toggles it and fires the change
            // listener just as a direct tap would.
            checkBoxView.setOnClickListener((v) -> toggleCheckBox(mCheckBox, v));

            return checkBoxView;
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Static click target for the checkbox row. It delegates to performClick so the checked-change
     * listener runs.
     */
    public static void toggleCheckBox(AppCompatCheckBox mCheckBox, View v1) {
        mCheckBox.performClick();
    }

    /**
     * Saves the new Boolean through saveFieldValue, which also runs this component's linked
     * actions. For autoPopulate boxes it then moves the identifier between the checked and
     * unchecked lists, so a submit acts on the final state.
     */
    private void onAutoPopulateCheckChanged(JSONObject formParam, JSONObject componentData, String type, CompoundButton buttonView, boolean isChecked) {
        try {
            if (formParam != null && formParam.has("name")) {
                saveFieldValue(formParam.getString("name"), isChecked, componentData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            synchronized (checkedAutoPopulateIds) {
                synchronized (uncheckedAutoPopulateIds) {
                    if (type.equals("autoPopulate")) {
                        if (isChecked) {
                            uncheckedAutoPopulateIds.remove(componentData.getString("identifier"));
                            if (!checkedAutoPopulateIds.contains(componentData.getString("identifier"))) {
                                checkedAutoPopulateIds.add(componentData.getString("identifier"));
                            }
                        } else {
                            checkedAutoPopulateIds.remove(componentData.getString("identifier"));
                            if (!uncheckedAutoPopulateIds.contains(componentData.getString("identifier"))) {
                                uncheckedAutoPopulateIds.add(componentData.getString("identifier"));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A time-only field, or one that already has a stored value, opens the time picker directly.
     * Otherwise the date picker opens first, and for a dateTime field it chains to the time
     * picker, so a time is never set before a date exists.
     */
    private void onTimeFieldClicked(JSONObject formParam, String type, JSONObject componentData, TextView timeView, TextView dateView, View v) {
        try {
            if ((formParam != null && formParams.get(formParam.getString("name")) != null) || type.equals("time")) {
                this.showTimePicker(componentData, timeView);
            } else {
                this.showDatePicker(componentData, dateView, timeView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onDateFieldClicked(JSONObject componentData, TextView dateView, TextView timeView, View v) {
        this.showDatePicker(componentData, dateView, timeView);
    }

    /**
     * Static row-click handler. It simulates a tap on the time part for "time" fields and on the
     * date part for everything else.
     */
    public static void onDateTimeRowClicked(String type, TextView timeView, TextView dateView, View v) {
        if (type.equals("time")) {
            timeView.performClick();
        } else {
            dateView.performClick();
        }
    }

    /**
     * Opens on the stored value's date when there is one, otherwise today. Absolute limits come
     * from "maxDateAt"/"minDateAt" in millis. "minDays"/"maxDays" are applied afterwards and
     * replace them. For example, "minDays" 2 makes the earliest selectable day two days from now.
     * The tag includes the identifier, so each field gets its own dialog tag.
     */
    public final void showDatePicker(JSONObject componentData, TextView dateView, TextView timeView) {
        try {
            Calendar now = Calendar.getInstance();
            JSONObject enterDateTime = componentData.getJSONObject("enterDateTime");
            JSONObject formParam = componentData.has("formParam") ? componentData.getJSONObject("formParam") : null;
            if (formParam != null) {
                try {
                    if (formParams.get(formParam.getString("name")) != null) {
                        long millis = (long) formParams.get(formParam.getString("name"));
                        now.setTime(new Date(millis));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The selection callback keeps references to both text views, so it can refresh the
            // date and time displays together.
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                    (view, year, monthOfYear, dayOfMonth) -> onDateTimeSelected(formParam, componentData, dateView, timeView, enterDateTime, view, year, monthOfYear, dayOfMonth), now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

            datePickerDialog.setAccentColor(ContextCompat.getColor(this, ColorRes.accent));
            try {
                if (enterDateTime.has("maxDateAt")) {
                    Calendar maxDate = Calendar.getInstance();
                    maxDate.setTimeInMillis(enterDateTime.getLong("maxDateAt"));
                    datePickerDialog.setMaxDate(maxDate);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (enterDateTime.has("minDateAt")) {
                    Calendar minDate = Calendar.getInstance();
                    minDate.setTimeInMillis(enterDateTime.getLong("minDateAt"));
                    datePickerDialog.setMinDate(minDate);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Relative limits count days from the current moment. optInt gives 0 for a non-numeric
            // value, which limits the range to today.
            if (enterDateTime.has("minDays")) {
                Calendar minDate = Calendar.getInstance();
                minDate.add(Calendar.DATE, enterDateTime.optInt("minDays"));
                datePickerDialog.setMinDate(minDate);
            }
            if (enterDateTime.has("maxDays")) {
                Calendar maxDate = Calendar.getInstance();
                maxDate.add(Calendar.DATE, enterDateTime.optInt("maxDays"));
                datePickerDialog.setMaxDate(maxDate);
            }

            try {
                datePickerDialog.show(this.getSupportFragmentManager(), "DatePicker_" + componentData.getString("identifier"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the stored value, so a date change keeps the previously chosen time of day; with
     * no stored value it starts from now. Only the year, month and day are replaced before the
     * millis are saved and both text views are reformatted.
     */
    private void onDateTimeSelected(JSONObject formParam, JSONObject componentData, TextView dateView, TextView timeView, JSONObject enterDateTime, DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        synchronized (formParams) {
            Calendar chosen = Calendar.getInstance();
            if (formParam != null) {
                try {
                    if (formParams.get(formParam.getString("name")) != null) {
                        long millis = (long) formParams.get(formParam.getString("name"));
                        chosen.setTime(new Date(millis));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            chosen.set(Calendar.YEAR, year);
            chosen.set(Calendar.MONTH, monthOfYear);
            chosen.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            if (formParam != null) {
                saveFieldValue(formParam.optString("name"), chosen.getTime().getTime(), componentData);
            }

            try {
                // These format keys are read from enterDateTime, with "dd/MM/yyyy" and
                // "hh:mm aa" as the fallbacks.
                if (enterDateTime.has("dateFormat")) {
                    dateView.setText(SnackbarUtils.formatDate(chosen.getTime(), enterDateTime.getString("dateFormat")));
                } else {
                    dateView.setText(SnackbarUtils.formatDate(chosen.getTime(), "dd/MM/yyyy"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                if (enterDateTime.has("timeFormat")) {
                    timeView.setText(SnackbarUtils.formatDate(chosen.getTime(), enterDateTime.getString("timeFormat")));
                } else {
                    timeView.setText(SnackbarUtils.formatDate(chosen.getTime(), "hh:mm aa"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // For dateTime fields the time picker follows at once. It reads the value just saved,
            // so it opens at the time carried over from the previous value.
            if (enterDateTime.getString("type").equals("dateTime")) {
                showTimePicker(componentData, timeView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens at the stored value's hour and minute, or at the current time, in 12-hour mode because
     * of the false flag. The tag includes the field identifier.
     */
    public final void showTimePicker(JSONObject componentData, TextView timeView) {
        try {
            Calendar now = Calendar.getInstance();
            JSONObject enterDateTime = componentData.getJSONObject("enterDateTime");
            JSONObject formParam = componentData.has("formParam") ? componentData.getJSONObject("formParam") : null;
            try {
                if (formParam != null && formParams.get(formParam.getString("name")) != null) {
                    long millis = (long) formParams.get(formParam.getString("name"));
                    now.setTime(new Date(millis));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                    (view, hourOfDay, minute, second) -> setTimeValue(formParam, componentData, timeView, view, hourOfDay, minute, second), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
            timePickerDialog.setAccentColor(ContextCompat.getColor(this, ColorRes.accent));
            try {
                timePickerDialog.show(this.getSupportFragmentManager(), "TimePicker_" + componentData.getString("identifier"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the stored date and replaces only hour, minute and second. For example, a stored value
     * of 09:00 on some day becomes 14:30:00 on that same day when 14:30 is picked. Milliseconds
     * carry over from the stored or current time.
     */
    private void setTimeValue(JSONObject formParam, JSONObject componentData, TextView timeView, TimePickerDialog view, int hourOfDay, int minute, int second) {
        synchronized (formParams) {
            Calendar chosen = Calendar.getInstance();

            if (formParam != null) {
                try {
                    if (formParams.get(formParam.getString("name")) != null) {
                        long millis = (long) formParams.get(formParam.getString("name"));
                        chosen.setTime(new Date(millis));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            chosen.set(Calendar.HOUR_OF_DAY, hourOfDay);
            chosen.set(Calendar.MINUTE, minute);
            chosen.set(Calendar.SECOND, second);

            // Without a formParam the chosen time is only displayed, never stored.
            if (formParam != null) {
                saveFieldValue(formParam.optString("name"), chosen.getTime().getTime(), componentData);
            }

            try {
                if (componentData.getJSONObject("enterDateTime").has("timeFormat")) {
                    timeView.setText(SnackbarUtils.formatDate(chosen.getTime(), componentData.getJSONObject("enterDateTime").getString("timeFormat")));
                } else {
                    timeView.setText(SnackbarUtils.formatDate(chosen.getTime(), "hh:mm aa"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one of three multi-select pickers from the "type" in "selectMultipleOptions":
     * "stackable" lets an option be picked several times, "unique" picks each option once, and
     * "uniqueOrdered" records pick order. Any other type returns null and the component is not
     * shown. The bottom sheet is created once here and reused on each tap, so the adapter keeps
     * its selection.
     */
    public final View createSelectMultipleField(JSONObject componentData) {
        try {
            TextView retView = (TextView) AppHelper.createSelectMultipleView(this, componentData, new Rect(horizontalMargin, 0, horizontalMargin, 0));
            JSONObject targetProperties = componentData.getJSONObject("selectMultipleOptions");
            ListBottomSheetDialog pickerDialog = new ListBottomSheetDialog()
                    .setTitle(targetProperties.has("popTitle") ? targetProperties.getString("popTitle") : null)
                    .setDesc(targetProperties.has("popDesc") ? targetProperties.getString("popDesc") : null)
                    .setHasDecorator(true);
            JSONArray options = targetProperties.getJSONArray("options");
            // Restored from formParams. The cast assumes a list of strings, such as one written by
            // the append methods or by prePopulateField.
            ArrayList<String> savedList = null;
            synchronized (formParams) {
                try {
                    JSONObject formParam = componentData.getJSONObject("formParam");
                    if (formParams.get(formParam.getString("name")) != null) {
                        savedList = (ArrayList<String>) formParams.get(formParam.getString("name"));
                    }
                } catch (Exception e) {
                }
            }

            if (targetProperties.getString("type").equals("stackable")) {
                ArrayList<MultiQtySelectViewItem> items = new ArrayList<MultiQtySelectViewItem>();
                for (int i = 0; i < options.length(); i++) {
                    MultiQtySelectViewItem<String> item = new MultiQtySelectViewItem<String>();
                    item.setTitle(options.getString(i));
                    item.setValue(options.getString(i));
                    // A restored list is converted back to per-option counts. For example, a saved
                    // [A, A, C] gives A quantity 2, B 0 and C 1.
                    item.setQty(savedList != null ? java.util.Collections.frequency(savedList, options.getString(i)) : 0);
                    items.add(item);
                }

                // The "max" setting is passed to the adapter, or -1 when it is absent. The warning
                // text has a built-in default.
                int max = targetProperties.has("max") ? targetProperties.getInt("max") : -1;
                MultiQtyStackableAdapter adapter = new MultiQtyStackableAdapter(this, items, max, 0);
                adapter.setListener((holderPosi, item) -> onMultiQtyChanged(componentData, retView, targetProperties, items, holderPosi, item));
                adapter.setWarningMessage(targetProperties.has("maxErrMsg") ? targetProperties.getString("maxErrMsg") : "You have reached the maximum number of selection.");

                // When a saved list exists, the summary text is redrawn. The append method also
                // re-saves the value and runs linked actions while the field is being built.
                if (savedList != null) {
                    appendStackedSelection(componentData, retView, targetProperties, items);
                }

                pickerDialog.setAdapter(adapter);
            } else if (targetProperties.getString("type").equals("unique")) {
                ArrayList<MultiQtySelectViewItem> items = new ArrayList<MultiQtySelectViewItem>();
                for (int i = 0; i < options.length(); i++) {
                    MultiQtySelectViewItem<String> item = new MultiQtySelectViewItem<String>();
                    item.setTitle(options.getString(i));
                    item.setValue(options.getString(i));
                    item.setQty(savedList != null ? java.util.Collections.frequency(savedList, options.getString(i)) : 0);
                    items.add(item);
                }
                MultiQtyUniqueAdapter adapter = new MultiQtyUniqueAdapter(this, items);
                // Unique selections are reported through UniqueSelectionListener, constructed with
                // this activity, the component, its text view and the shared item list.
                adapter.setSelectionListener(new UniqueSelectionListener(this, componentData, retView, targetProperties, items));
                if (savedList != null) {
                    appendUniqueSelection(componentData, retView, targetProperties, items);
                }
                pickerDialog.setAdapter(adapter);
            } else if (targetProperties.getString("type").equals("uniqueOrdered")) {
                ArrayList<MultiQtySelectViewItem> items = new ArrayList<MultiQtySelectViewItem>();
                for (int i = 0; i < options.length(); i++) {
                    MultiQtySelectViewItem<String> item = new MultiQtySelectViewItem<String>();
                    item.setTitle(options.getString(i));
                    item.setValue(options.getString(i));
                    item.setQty(savedList != null ? java.util.Collections.frequency(savedList, options.getString(i)) : 0);
                    items.add(item);
                }
                MultiQtyNumberedAdapter adapter = new MultiQtyNumberedAdapter(this, items);
                // Rebuilds pick order from the saved list by matching each saved value to the
                // first item with the same title, so the numbered adapter and the summary show the
                // original order.
                if (savedList != null && savedList.size() > 0) {
                    ArrayList<MultiQtySelectViewItem> activelySelectedItems = new ArrayList<MultiQtySelectViewItem>();
                    for (String int_savedVal : savedList) {
                        for (MultiQtySelectViewItem int_v : items) {
                            if (int_v.getTitle().equals(int_savedVal)) {
                                activelySelectedItems.add(int_v);
                                break;
                            }
                        }
                    }
                    adapter.setSelectedItems(activelySelectedItems);
                    if (activelySelectedItems.size() > 0) {
                        appendOrderedSelection(componentData, retView, targetProperties, activelySelectedItems);
                    }
                }

                adapter.setSelectionListener(v -> onUniqueOrderedChanged(componentData, retView, targetProperties, v));
                pickerDialog.setAdapter(adapter);
            } else {
                return null;
            }
            // Every tap shows the same dialog instance, tagged per identifier.
            retView.setOnClickListener(v -> showMultiOptionDialog(pickerDialog, componentData, v));

            return retView;
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Errors from showing the sheet, such as a missing identifier, are ignored and the tap does
     * nothing.
     */
    private void showMultiOptionDialog(ListBottomSheetDialog pickerDialog, JSONObject componentData, View v) {
        try {
            pickerDialog.show(getSupportFragmentManager(), "multiOption_" + componentData.getString("identifier"));
        } catch (Exception e) {

        }
    }

    /**
     * Only the text view and its restored value are set up here. The option sheet is built fresh
     * on each tap, so visibility rules are re-evaluated against the current time and linked
     * values.
     */
    public final View createSelectOptionField(JSONObject componentData) {
        try {
            TextView retView = (TextView) AppHelper.createSelectOptionView(this, componentData, new Rect(horizontalMargin, 0, horizontalMargin, 0));
            JSONObject targetProperties = componentData.getJSONObject("selectOption");
            retView.setOnClickListener(v -> showSingleOptionDialog(targetProperties, componentData, retView, v));
            synchronized (formParams) {
                try {
                    JSONObject formParam = componentData.getJSONObject("formParam");
                    if (formParams.get(formParam.getString("name")) != null) {
                        retView.setText((String) formParams.get(formParam.getString("name")));
                    }
                } catch (Exception e) {
                }
            }
            return retView;
        } catch (JSONException e) {

        }
        return null;
    }

    /**
     * Lists the bottom bar's buttons in a sheet. "filled" buttons use the filled style and text
     * colour, and all others are outlined. The sheet's title and description come from the bottom
     * data's "popTitle"/"popDesc".
     */
    private void showBottomSheetOptions(List<JSONObject> buttons, JSONObject componentData, View v) {
        try {
            ArrayList<BottomSheetListViewItem> items = new ArrayList<BottomSheetListViewItem>();
            for (JSONObject button : buttons) {
                int textStyle = ResourceIds.button_outline;
                int textColor = ColorRes.accent;
                if (button.getString("buttonType").equals("filled")) {
                    textStyle = ResourceIds.button_filled;
                    textColor = ColorRes.text_on_filled;
                }
                items.add(new BottomSheetListViewItem(textStyle, button.getString("title"), textColor, (iv) -> onBottomSheetActionClicked(button, iv)));
            }
            ListBottomSheetDialog bottomSheetDialog = new ListBottomSheetDialog()
                    .setTitle(componentData.has("popTitle") ? componentData.getString("popTitle") : null)
                    .setDesc(componentData.has("popDesc") ? componentData.getString("popDesc") : null)
                    .setItems(items)
                    .setHasDecorator(true);
            bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
        } catch (Exception e) {

        }
    }

    /**
     * Filters the options, then either shows "noItemErrMsg" when nothing passed the rules and that
     * message is set, or shows the sheet. With no such message, an empty sheet is shown.
     */
    private void showSingleOptionDialog(JSONObject targetProperties, JSONObject componentData, TextView retView, View v) {
        try {
            ListBottomSheetDialog pickerDialog = new ListBottomSheetDialog()
                    .setTitle(targetProperties.has("popTitle") ? targetProperties.getString("popTitle") : null)
                    .setDesc(targetProperties.has("popDesc") ? targetProperties.getString("popDesc") : null)
                    .setHasDecorator(true);
            ArrayList<View.OnClickListener> clickListeners = new ArrayList<View.OnClickListener>();
            ArrayList<String> options = buildOptionsList(componentData, retView, targetProperties, pickerDialog, clickListeners);
            String noOptionError = targetProperties.optString("noItemErrMsg");
            if ((options == null || options.size() == 0) && noOptionError != null && !noOptionError.isEmpty()) {
                SnackbarUtils.showSnackbar(coordinatorLayout, noOptionError, null, -1);
            } else {
                // The adapter reports a position in the filtered list. invokeOptionClick maps it
                // to the listener built for that same position.
                StringListAdapter adapter = new StringListAdapter(this, options, (index) -> invokeOptionClick(clickListeners, index));
                pickerDialog.setAdapter(adapter);

                pickerDialog.show(getSupportFragmentManager(), "singleOption_" + componentData.getString("identifier"));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Positions line up because buildOptionsList adds one listener per displayed option, in the
     * same order. Positions beyond the list are ignored, and the listener gets a null view.
     */
    public static void invokeOptionClick(final ArrayList<View.OnClickListener> listeners, final int index) {
        try {
            if (index < listeners.size()) {
                listeners.get(index).onClick(null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Static entry point that forwards a picked option to the activity instance.
     */
    public static void onOptionSelected(ServiceBookingActivity activity, TextView retView, JSONArray options, int which, JSONObject componentData, ListBottomSheetDialog pickerDialog, View viewObj) {
        activity.onOptionPicked(retView, options, which, componentData, pickerDialog, viewObj);
    }

    /**
     * "which" indexes the full options array, not the filtered list, so the saved text matches
     * what the config lists at that index. The picked text is shown, saved (running linked
     * actions) and the sheet is closed.
     */
    private void onOptionPicked(TextView retView, JSONArray options, int which, JSONObject componentData, ListBottomSheetDialog pickerDialog, View viewObj) {
        try {
            retView.setText(options.getString(which));
            saveFieldValue(componentData.getJSONObject("formParam").getString("name"), options.getString(which), componentData);
            pickerDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Option i is kept when the config has no rules, has no "optionValues", or
     * evaluateVisibilityRules accepts optionValues[i]. Each kept option gets a listener holding
     * its original index i. An "otherOption" is always appended last and opens free-text entry.
     * For example, with three options where only the second is hidden, the list shows options 0
     * and 2 with listeners for 0 and 2.
     */
    public final ArrayList<String> buildOptionsList(JSONObject componentData, TextView retView, JSONObject targetProperties, ListBottomSheetDialog pickerDialog, ArrayList<View.OnClickListener> clickListeners) throws JSONException {
        JSONArray options = targetProperties.getJSONArray("options");
        JSONArray optionValues = targetProperties.optJSONArray("optionValues");
        String optionValueType = targetProperties.optString("optionValueType");
        JSONArray rules = targetProperties.optJSONArray("rules");
        ArrayList<String> opts = new ArrayList<String>();
        for (int i = 0; i < options.length(); i++) {
            if (rules == null || optionValues == null || evaluateVisibilityRules(rules, optionValues.optString(i), optionValueType)) {
                opts.add(options.getString(i));
                clickListeners.add(new SingleOptionClickListener(this, retView, options, i, componentData, pickerDialog));
            }
        }
        if (targetProperties.has("otherOption")) {
            opts.add(targetProperties.getString("otherOption"));
            // The free-text entry returns through onActivityResult with request 144, which puts
            // the typed text into this field.
            clickListeners.add(v -> this.openOtherOptionNotes(pickerDialog, targetProperties, componentData, v));
        }
        return opts;
    }

    /**
     * Closes the picker before opening the notes screen. The character limit and placeholder
     * extras are optional and skipped when absent. The identifier extra lets onActivityResult
     * route the text back to this component.
     */
    private void openOtherOptionNotes(ListBottomSheetDialog pickerDialog, JSONObject targetProperties, JSONObject componentData, View v1) {
        pickerDialog.dismiss();
        Intent intent = new Intent(this, InputNotesActivity.class);
        try {
            intent.putExtra("intent_xtra_max_chars", targetProperties.getInt("otherMaxCharacters"));
        } catch (Exception e) {
        }
        try {
            intent.putExtra("intent_xtra_placeholder", targetProperties.getString("otherPlaceholder"));
        } catch (Exception e) {
        }
        try {
            intent.putExtra("intent_xtra_field_identifier", componentData.getString("identifier"));
        } catch (Exception e) {
        }
        this.startActivityForResult(intent, 144);
    }

    /**
     * Text field with optional prefix and suffix labels and an optional country picker.
     * resolveCountryInfo runs first; it may merge a pre-filled country code into the stored value
     * or fill in full country details. A country picked in the field replaces the supplementary
     * country for this param, which submission then prepends.
     */
    public final View createEnterText2Field(JSONObject componentData) {
        try {
            JSONObject countryCodeInfo = resolveCountryInfo(componentData, "enterText2");
            View text1View = AppHelper.createText2View(this, componentData, new Rect(horizontalMargin, 0, horizontalMargin, 0), countryCodeInfo, countryInfo, new CountryPickerDialog.CountrySelectionListener() {
                @Override
                public void onCountrySelected(JSONObject countryData) {
                    try {
                        JSONObject formParam = componentData.getJSONObject("formParam");
                        synchronized (supplementaryValues) {
                            JSONObject supplementaryData = new JSONObject();
                            supplementaryData.put("country", countryData);
                            supplementaryValues.put(formParam.optString("name"), supplementaryData);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            // The width passes are posted from three views. Each recomputes the input's maximum
            // width from the wrapper's measured width once layout has run, so the input never
            // pushes the prefix or suffix out.
            LinearLayout wrapper = text1View.findViewById(IdRes.text2InputContainer);
            final TextView prefixText = text1View.findViewById(IdRes.inputPrefix);
            final TextView suffixText = text1View.findViewById(IdRes.inputSuffix);
            final EditText mEditText = text1View.findViewById(IdRes.inputEditText);
            // Tapping the row focuses the input with the cursor at the end and opens the keyboard.
            text1View.setOnClickListener((v) -> focusTextField(componentData, mEditText, v));

            wrapper.setGravity(Gravity.LEFT);
            suffixText.post(() -> updateEditWidthOnLayout(prefixText, suffixText, mEditText, wrapper));
            prefixText.post(() -> updateEditWidthOnPost(prefixText, suffixText, mEditText, wrapper));
            wrapper.post(() -> updateEditWidthOnLayoutChange(prefixText, suffixText, mEditText, wrapper));
            // Non-empty text shows the prefix and suffix, using their hints as text, and clears
            // the placeholder. Empty text hides them (INVISIBLE, keeping their space) and restores
            // the placeholder. Every change is then saved, with empty text saved as null.
            mEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        prefixText.setText(prefixText.getHint());
                        suffixText.setText(suffixText.getHint());
                        if (prefixText.getVisibility() == View.INVISIBLE) {
                            prefixText.setVisibility(View.VISIBLE);
                        }
                        if (suffixText.getVisibility() == View.INVISIBLE) {
                            suffixText.setVisibility(View.VISIBLE);
                        }
                        mEditText.setHint("");
                    } else {
                        prefixText.setText("");
                        suffixText.setText("");
                        if (prefixText.getVisibility() == View.VISIBLE) {
                            prefixText.setVisibility(View.INVISIBLE);
                        }
                        if (suffixText.getVisibility() == View.VISIBLE) {
                            suffixText.setVisibility(View.INVISIBLE);
                        }
                        try {
                            mEditText.setHint(componentData.getJSONObject("enterText2").getString("placeholder"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        JSONObject formParam = componentData.getJSONObject("formParam");
                        synchronized (formParams) {
                            if (s.length() == 0) {
                                storeFormValue(ServiceBookingActivity.this, formParam.optString("name"), null, componentData);
                            } else {
                                storeFormValue(ServiceBookingActivity.this, formParam.optString("name"), s.toString(), componentData);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

            });
            // Restoring the stored text happens after the watcher is attached. setText therefore
            // fires the watcher, which re-saves the value and runs linked actions during build.
            synchronized (formParams) {
                try {
                    JSONObject formParam = componentData.getJSONObject("formParam");
                    if (formParams.get(formParam.getString("name")) != null) {
                        mEditText.setText((String) formParams.get(formParam.getString("name")));
                    }
                } catch (Exception e) {
                }
            }
            return text1View;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Icon and state come from the config's "isExpanded". A collapsed toggler hides togglees
     * already added above it. Togglees added after it start GONE through getToggleVisibility. Its
     * own icon is set directly, because its view is not yet in the layout for the tag lookup in
     * collapseToggleGroup.
     */
    public final View createTogglerView(String identifier, JSONObject targetProperties) {
        View retView = AppHelper.createConstraintTextView(this, targetProperties, new Rect(horizontalMargin, 0, horizontalMargin, 0), getToggleVisibility(identifier));
        try {
            TextView title = retView.findViewById(IdRes.titleText);
            ImageView anchor = retView.findViewById(IdRes.toggle_icon);
            AppHelper.applyFontConfig(this, title, targetProperties.getJSONObject("fontConfig"));
            title.setText(SnackbarUtils.fromHtml(targetProperties.getString("text")));

            synchronized (togglerStates) {
                if (targetProperties.getBoolean("isExpanded")) {
                    anchor.setImageResource(ResourceIds.ic_toggle_expanded);
                    togglerStates.put(identifier, true);
                } else {
                    anchor.setImageResource(ResourceIds.ic_toggle_collapsed);
                    collapseToggleGroup(identifier);
                    togglerStates.put(identifier, false);
                }
            }
        } catch (JSONException e) {
        }
        retView.setOnClickListener((v) -> onToggleClicked(identifier, v));
        return retView;
    }

    /**
     * A missing state counts as collapsed, so the tap expands. The stored state flips after each
     * expand or collapse.
     */
    private void onToggleClicked(String identifier, View v) {
        synchronized (togglerStates) {
            try {
                if (togglerStates.get(identifier) != null && togglerStates.get(identifier)) {
                    collapseToggleGroup(identifier);
                    togglerStates.put(identifier, false);
                } else {
                    expandToggleGroup(identifier);
                    togglerStates.put(identifier, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes every identifier listed in "toggles" visible and switches the toggler's icon. Listed
     * identifiers without a view are skipped.
     */
    public final void expandToggleGroup(String identifier) {
        try {
            JSONObject toggleData = components.get(identifier).getJSONObject("toggler");
            JSONArray toggles = toggleData.getJSONArray("toggles");
            for (int i = 0; i < toggles.length(); i++) {
                View view = contentLayout.findViewWithTag("component_" + toggles.getString(i));
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            View view = contentLayout.findViewWithTag("component_" + identifier);
            if (view != null) {
                ImageView anchor = view.findViewById(IdRes.toggle_icon);
                if (anchor != null) {
                    anchor.setImageResource(ResourceIds.ic_toggle_expanded);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Mirror of expandToggleGroup, setting each listed view to GONE. It only reaches views already
     * added, which is why getToggleVisibility covers components rendered later.
     */
    public final void collapseToggleGroup(String identifier) {
        try {
            JSONObject toggleData = components.get(identifier).getJSONObject("toggler");
            JSONArray toggles = toggleData.getJSONArray("toggles");
            for (int i = 0; i < toggles.length(); i++) {
                View view = contentLayout.findViewWithTag("component_" + toggles.getString(i));
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
            View view = contentLayout.findViewWithTag("component_" + identifier);
            if (view != null) {
                ImageView anchor = view.findViewById(IdRes.toggle_icon);
                if (anchor != null) {
                    anchor.setImageResource(ResourceIds.ic_toggle_collapsed);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns GONE when any other registered toggler whose config says "isExpanded" false lists
     * this identifier, and VISIBLE otherwise. It reads the config value, not togglerStates, and
     * sees only components already put into components. For example, toggler T {isExpanded:false,
     * toggles:[X]} makes X start GONE when X is rendered after T.
     */
    public final int getToggleVisibility(String identifier) {
        try {
            Iterator<String> iterator = components.keySet().iterator();
            String toggleIdentifier;
            while (iterator.hasNext()) {
                toggleIdentifier = iterator.next();
                if (!toggleIdentifier.equals(identifier)) {
                    JSONObject toggleViewObject = components.get(toggleIdentifier);
                    if (toggleViewObject.has("toggler")) {
                        JSONObject toggleData = toggleViewObject.getJSONObject("toggler");
                        if (!toggleData.getBoolean("isExpanded")) {
                            JSONArray toggles = toggleData.getJSONArray("toggles");
                            for (int i = 0; i < toggles.length(); i++) {
                                if (identifier.equals(toggles.getString(i))) {
                                    return View.GONE;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return View.VISIBLE;
    }

    /**
     * Read-only preview of long text. Tapping the row opens the notes screen, and the entered text
     * comes back through onActivityResult, which updates both the preview and formParams.
     */
    public final View createLargeTextField(JSONObject componentData) {
        try {
            View text1View = AppHelper.createLargeTextView(this, componentData, new Rect(horizontalMargin, 0, horizontalMargin, 0));
            final TextView inputField = text1View.findViewById(IdRes.largeTextInput);
            // Taps on the inner text view are passed to the row so the notes screen opens.
            inputField.setOnClickListener((v) -> forwardClickIfFormParam(componentData, text1View, v));
            text1View.setOnClickListener((v) -> openNotesInput(componentData, inputField, v));
            synchronized (formParams) {
                try {
                    JSONObject formParam = componentData.getJSONObject("formParam");
                    if (formParams.get(formParam.getString("name")) != null) {
                        inputField.setText((String) formParams.get(formParam.getString("name")));
                    }
                } catch (Exception e) {
                }
            }
            return text1View;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Forwards the tap only when the component has a formParam. Without one, getJSONObject throws
     * and the tap is dropped.
     */
    public static void forwardClickIfFormParam(JSONObject componentData, View text1View, View v1) {
        try {
            JSONObject formParam = componentData.getJSONObject("formParam");
            text1View.performClick();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the current text, the "maxCharacters" limit, the identifier and the placeholder to
     * the notes screen. A missing limit or placeholder just leaves that extra out. The result
     * arrives with request code 144.
     */
    private void openNotesInput(JSONObject componentData, TextView inputField, View v1) {
        Intent intent = new Intent(this, InputNotesActivity.class);
        try {
            JSONObject enterLargeText = componentData.getJSONObject("enterLargeText");
            intent.putExtra("intent_xtra_max_chars", enterLargeText.getInt("maxCharacters"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("intent_xtra_shoutout_notes", inputField.getText().toString());
        try {
            intent.putExtra("intent_xtra_field_identifier", componentData.getString("identifier"));
        } catch (Exception e) {
        }
        try {
            JSONObject enterLargeText = componentData.getJSONObject("enterLargeText");
            intent.putExtra("intent_xtra_placeholder", enterLargeText.getString("placeholder"));
        } catch (Exception e) {
        }
        this.startActivityForResult(intent, 144);
    }

    /**
     * Same behaviour as createEnterText2Field except for the width calculation. The posted width
     * passes measure this view minus its own horizontal padding rather than an inner wrapper.
     */
    public final View createEnterTextField(JSONObject componentData) {
        try {
            JSONObject countryCodeInfo = resolveCountryInfo(componentData, "enterText");
            View text1View = AppHelper.createTextView(this, componentData, new Rect(horizontalMargin, 0, horizontalMargin, 0), countryCodeInfo, countryInfo, new CountryPickerDialog.CountrySelectionListener() {
                @Override
                public void onCountrySelected(JSONObject countryData) {
                    try {
                        JSONObject formParam = componentData.getJSONObject("formParam");
                        synchronized (supplementaryValues) {
                            JSONObject supplementaryData = new JSONObject();
                            supplementaryData.put("country", countryData);
                            supplementaryValues.put(formParam.optString("name"), supplementaryData);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            final TextView prefixText = text1View.findViewById(IdRes.inputPrefix);
            final TextView suffixText = text1View.findViewById(IdRes.inputSuffix);
            final EditText mEditText = text1View.findViewById(IdRes.inputEditText);
            // Row taps focus the input, put the cursor at the end and show the keyboard.
            text1View.setOnClickListener((v) -> focusTextFieldOnClick(componentData, mEditText, v));

            suffixText.post(() -> syncEditWidthWithView(prefixText, suffixText, mEditText, text1View));
            prefixText.post(() -> syncEditWidthWithViewPost(prefixText, suffixText, mEditText, text1View));
            text1View.post(() -> syncEditWidthWithViewLayout(prefixText, suffixText, mEditText, text1View));
            // Keeps the prefix and suffix visible only while there is text, restores the
            // "enterText" placeholder when empty, and saves each change, storing null for empty
            // text.
            mEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        prefixText.setText(prefixText.getHint());
                        suffixText.setText(suffixText.getHint());
                        if (prefixText.getVisibility() == View.INVISIBLE) {
                            prefixText.setVisibility(View.VISIBLE);
                        }
                        if (suffixText.getVisibility() == View.INVISIBLE) {
                            suffixText.setVisibility(View.VISIBLE);
                        }
                        mEditText.setHint("");
                    } else {
                        prefixText.setText("");
                        suffixText.setText("");
                        if (prefixText.getVisibility() == View.VISIBLE) {
                            prefixText.setVisibility(View.INVISIBLE);
                        }
                        if (suffixText.getVisibility() == View.VISIBLE) {
                            suffixText.setVisibility(View.INVISIBLE);
                        }
                        try {
                            mEditText.setHint(componentData.getJSONObject("enterText").getString("placeholder"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        JSONObject formParam = componentData.getJSONObject("formParam");
                        synchronized (formParams) {
                            if (s.length() == 0) {
                                storeFormValue(ServiceBookingActivity.this, formParam.optString("name"), null, componentData);
                            } else {
                                storeFormValue(ServiceBookingActivity.this, formParam.optString("name"), s.toString(), componentData);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

            });
            // Setting the restored text fires the watcher above, which re-saves the value and runs
            // linked actions.
            synchronized (formParams) {
                try {
                    JSONObject formParam = componentData.getJSONObject("formParam");
                    if (formParams.get(formParam.getString("name")) != null) {
                        mEditText.setText((String) formParams.get(formParam.getString("name")));
                    }
                } catch (Exception e) {
                }
            }
            return text1View;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Fills formParams, and supplementaryValues where relevant, before the field view is built,
     * from two sources applied in order. The first is a stored guest field named by "prePopulate".
     * The second is the logged-in profile field named by "prePopulateUser", which overwrites the
     * first when it yields a value. Only the stored values change here; the create methods show
     * them.
     */
    public final void prePopulateField(JSONObject componentData) {
        try {
            if (componentData.has("formParam") && componentData.getJSONObject("formParam").has("autoPopulate")) {
                JSONObject formParam = componentData.getJSONObject("formParam");
                JSONObject autoPopulate = formParam.getJSONObject("autoPopulate");
                if (autoPopulate.has("prePopulate")) {
                    String savedName = autoPopulate.getString("prePopulate");
                    GuestUserFieldRealm userFieldRealm = UserRealmHelper.getInstance().getGuestUserField(savedName);
                    if (userFieldRealm != null) {
                        // Stored guest fields are JSON with a "value" and, optionally, a
                        // "supplementaryValue" JSON string. The value's type depends on the
                        // component kind: Long for date/time, a list of strings for multi-select,
                        // Boolean for checkboxes, and String for all other kinds.
                        JSONObject fieldValue = new JSONObject(userFieldRealm.getFieldValueJson());
                        if (formParam.has("name") && fieldValue.has("value")) {
                            if (componentData.has("enterText")) {
                                synchronized (formParams) {
                                    formParams.put(formParam.getString("name"), fieldValue.getString("value"));
                                }
                            } else if (componentData.has("enterText2")) {
                                synchronized (formParams) {
                                    formParams.put(formParam.getString("name"), fieldValue.getString("value"));
                                }
                            } else if (componentData.has("enterLargeText")) {
                                synchronized (formParams) {
                                    formParams.put(formParam.getString("name"), fieldValue.getString("value"));
                                }
                            } else if (componentData.has("enterDateTime")) {
                                synchronized (formParams) {
                                    formParams.put(formParam.getString("name"), fieldValue.getLong("value"));
                                }
                            } else if (componentData.has("selectOption")) {
                                synchronized (formParams) {
                                    formParams.put(formParam.getString("name"), fieldValue.getString("value"));
                                }
                            } else if (componentData.has("selectMultipleOptions")) {
                                synchronized (formParams) {
                                    JSONArray array = fieldValue.getJSONArray("value");
                                    ArrayList<String> list = new ArrayList<String>();
                                    for (int i = 0; i < array.length(); i++) {
                                        list.add(array.getString(i));
                                    }
                                    formParams.put(formParam.getString("name"), list);
                                }
                            } else if (componentData.has("checkBox")) {
                                synchronized (formParams) {
                                    formParams.put(formParam.getString("name"), fieldValue.getBoolean("value"));
                                }
                            }
                        }
                        try {
                            //get supplementary value and store
                            if (formParam.has("name") && fieldValue.has("supplementaryValue")) {
                                String supplementaryValueString = fieldValue.optString("supplementaryValue");
                                if (supplementaryValueString != null && !supplementaryValueString.isEmpty() &&
                                        supplementaryValues != null) {
                                    synchronized (supplementaryValues) {
                                        supplementaryValues.put(formParam.getString("name"), new JSONObject(supplementaryValueString));
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }

                // Profile pre-fill only runs for a logged-in user with a loaded profile. An
                // unknown key yields null and leaves the values from the first source in place.
                if (autoPopulate.has("prePopulateUser") && AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null) {
                    String key = autoPopulate.getString("prePopulateUser");
                    String prePopValue = null;
                    JSONObject supplementaryData = null;
                    if (key.equals("firstName")) {
                        prePopValue = AppBase.getInstance2().refreshUser().getUser().getFirstName();
                    } else if (key.equals("lastName")) {
                        prePopValue = AppBase.getInstance2().refreshUser().getUser().getLastName();
                    } else if (key.equals("fullName")) {
                        // Joins first and last name with a space, skipping missing parts. For
                        // example, first "X" and last "Y" give "X Y", and first "X" alone gives
                        // "X". No name at all gives null.
                        prePopValue = "";
                        if (AppBase.getInstance2().refreshUser().getUser().getFirstName() != null) {
                            prePopValue += AppBase.getInstance2().refreshUser().getUser().getFirstName();
                        }
                        if (AppBase.getInstance2().refreshUser().getUser().getLastName() != null) {
                            prePopValue += " " + AppBase.getInstance2().refreshUser().getUser().getLastName();
                        }
                        if (!prePopValue.trim().isEmpty()) {
                            prePopValue = prePopValue.trim();
                        } else {
                            prePopValue = null;
                        }
                    } else if (key.equals("mobile")) {
                        // The primary mobile is used when present. With a country code it is
                        // formatted for that country, and the country is kept as supplementary
                        // data. When the country lookup fails, an object holding just the code is
                        // used.
                        if (AppBase.getInstance2().refreshUser().getUser().getMobile() != null) {
                            prePopValue = AppBase.getInstance2().refreshUser().getUser().getMobile();
                            if (AppBase.getInstance2().refreshUser().getUser().getMobileCountryCode() != null) {
                                supplementaryData = new JSONObject();
                                JSONObject countryInfo = TextExtKt.getCountryInfo(this, AppBase.getInstance2().refreshUser().getUser().getMobileCountryCode());
                                if (countryInfo == null) {
                                    countryInfo = new JSONObject();
                                    countryInfo.put("code", AppBase.getInstance2().refreshUser().getUser().getMobileCountryCode());
                                }
                                prePopValue = SnackbarUtils.formatPhone(countryInfo, prePopValue);
                                supplementaryData.put("country", countryInfo);
                            }
                        }

                        // Falls back to the alternate mobile only when no primary mobile was
                        // found, with the same formatting and country handling.
                        if (prePopValue == null && AppBase.getInstance2().refreshUser().getUser().getAltMobile() != null) {
                            prePopValue = AppBase.getInstance2().refreshUser().getUser().getAltMobile();
                            if (AppBase.getInstance2().refreshUser().getUser().getAltMobileCountryCode() != null) {
                                supplementaryData = new JSONObject();
                                JSONObject countryInfo = TextExtKt.getCountryInfo(this, AppBase.getInstance2().refreshUser().getUser().getAltMobileCountryCode());
                                if (countryInfo == null) {
                                    countryInfo = new JSONObject();
                                    countryInfo.put("code", AppBase.getInstance2().refreshUser().getUser().getAltMobileCountryCode());
                                }
                                prePopValue = SnackbarUtils.formatPhone(countryInfo, prePopValue);
                                supplementaryData.put("country", countryInfo);
                            }
                        }
                    } else if (key.equals("email")) {
                        // Uses the primary email, or the alternate email when there is no primary.
                        prePopValue = AppBase.getInstance2().refreshUser().getUser().getEmail() != null ? AppBase.getInstance2().refreshUser().getUser().getEmail() : null;
                        if (prePopValue == null && AppBase.getInstance2().refreshUser().getUser().getAltEmail() != null) {
                            prePopValue = AppBase.getInstance2().refreshUser().getUser().getAltEmail();
                        }
                    }
                    if (prePopValue != null) {
                        if (formParam.has("name")) {
                            synchronized (formParams) {
                                formParams.put(formParam.getString("name"), prePopValue);
                            }
                            if (supplementaryData != null && supplementaryValues != null) {
                                synchronized (supplementaryValues) {
                                    supplementaryValues.put(formParam.getString("name"), supplementaryData);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * For each ticked autoPopulate checkbox that has an "autoPopulatePrefix", stores every
     * component whose autoPopulate "savedName" starts with that prefix as a guest field. The field
     * holds {"value": current value, "supplementaryValue": country JSON string}. A component whose
     * value cannot be read is skipped by the inner catch.
     */
    public final void saveAutoPopulateValues() {
        try {
            synchronized (checkedAutoPopulateIds) {
                synchronized (components) {
                    for (String componentIdentifier : checkedAutoPopulateIds) {
                        try {
                            JSONObject checkBoxObject = null;
                            if (components.get(componentIdentifier) != null && components.get(componentIdentifier).has("checkBox")) {
                                checkBoxObject = components.get(componentIdentifier).getJSONObject("checkBox");
                            }
                            if (checkBoxObject != null && checkBoxObject.has("autoPopulatePrefix")) {
                                String prefix = checkBoxObject.getString("autoPopulatePrefix");
                                for (String pid : components.keySet()) {
                                    try {
                                        JSONObject otherComponent = components.get(pid);
                                        if (otherComponent.has("formParam") && otherComponent.getJSONObject("formParam").has("autoPopulate")) {
                                            JSONObject formParam = otherComponent.getJSONObject("formParam").getJSONObject("autoPopulate");
                                            if (formParam.has("savedName")) {
                                                String savedName = formParam.getString("savedName");
                                                if (savedName.startsWith(prefix)) {
                                                    synchronized (formParams) {
                                                        // Values are read through a JSONObject built from
                                                        // formParams, so the stored JSON holds that object's
                                                        // representation of the value.
                                                        Object fieldValue = new JSONObject(formParams).get(otherComponent.getJSONObject("formParam").getString("name"));
                                                        HashMap<String, Object> saveData = new HashMap<>();
                                                        if (fieldValue != null) {
                                                            saveData.put("value", fieldValue);
                                                            JSONObject supplementaryData = supplementaryValues != null ? supplementaryValues.get(otherComponent.getJSONObject("formParam").getString("name")) : null;
                                                            if (supplementaryData != null) {
                                                                saveData.put("supplementaryValue", supplementaryData.toString());
                                                            }
                                                        }
                                                        UserRealmHelper.getInstance().insertGuestUserField(formParam.getString("savedName"),
                                                                new JSONObject(saveData).toString(), null);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * For each linked entry with action "resetOnChange", removes the linked component's form value
     * and blanks the text in its view. Clearing an editable field fires that field's watcher,
     * which saves null and runs its own linked actions, so resets can cascade. Other kinds only
     * lose their stored value and visible text.
     */
    public final void performLinkedActions(String identifier, JSONArray linkedComponents) {
        DebugLog.logError(LOG_TAG, "performLinkedAction - " + identifier + " linkedComponents " + linkedComponents);
        if (identifier == null || linkedComponents == null) {
            return;
        }
        for (int indexer = 0; indexer < linkedComponents.length(); indexer++) {
            try {
                JSONObject linkedObject = linkedComponents.getJSONObject(indexer);
                String action = linkedObject.optString("action");
                if (action != null && action.equals("resetOnChange")) {
                    JSONObject linkedComponent = components.get(linkedObject.getString("identifier"));
                    JSONObject formParam = linkedComponent.optJSONObject("formParam");
                    if (formParam != null && formParam.optString("name") != null && !formParam.optString("name").isEmpty()) {
                        formParams.remove(formParam.getString("name"));
                    }
                    View linkedView = contentLayout.findViewWithTag("component_" + linkedObject.getString("identifier"));
                    if (linkedView != null) {
                        // A ViewGroup is cleared recursively. A plain TextView branch also covers
                        // EditText fields, because EditText extends TextView.
                        if (linkedView instanceof ViewGroup) {
                            clearTextViews((ViewGroup) linkedView);
                        } else if (linkedView instanceof TextView) {
                            ((TextView) linkedView).setText("");
                        } else if (linkedView instanceof EditText) {
                            ((EditText) linkedView).setText("");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks the view tree depth-first and blanks every TextView, including EditText fields, at any
     * depth.
     */
    public final void clearTextViews(ViewGroup linkedView) {
        try {
            for (int indexer = 0; indexer < linkedView.getChildCount(); indexer++) {
                View child = linkedView.getChildAt(indexer);
                if (child instanceof TextView) {
                    ((TextView) child).setText("");
                } else if (child instanceof EditText) {
                    ((EditText) child).setText("");
                } else if (child instanceof ViewGroup) {
                    clearTextViews((ViewGroup) child);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Single write path for user edits. It ignores a null or empty name, in which case linked
     * actions do not run either. A null value is stored under its key and counts as missing for
     * required checks. After the write, this component's "linkedComponents" are processed.
     */
    public final void saveFieldValue(String fieldName, Object fieldValue, JSONObject componentData) {
        try {
            if (fieldName != null && !fieldName.isEmpty()) {
                synchronized (formParams) {
                    formParams.put(fieldName, fieldValue);
                }
                String identifier = componentData.optString("identifier");
                JSONArray actions = componentData.optJSONArray("linkedComponents");

                this.performLinkedActions(identifier, actions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live map itself, so callers see and change the activity's current values.
     */
    public static HashMap getFormParams(ServiceBookingActivity activity) {
        return activity.formParams;
    }

    /**
     * Static bridge used by the anonymous text watchers. It goes through saveFieldValue, so linked
     * actions still run.
     */
    public static void storeFormValue(ServiceBookingActivity serviceBookingActivity, String paramName, Object field, JSONObject componentData) {
        serviceBookingActivity.saveFieldValue(paramName, field, componentData);
    }

    /**
     * Returns the live supplementary map, not a snapshot.
     */
    public static HashMap getSupplementaryValues(ServiceBookingActivity activity) {
        return activity.supplementaryValues;
    }

    /**
     * Without "mobileCountryPicker", a stored value that has a supplementary country with a
     * "phone" gets that prefix merged into the value itself, and the supplementary entry is
     * cleared so submission does not add it twice. For example, phone "+44" and value "7000"
     * become "+447000". With a picker, the stored country is returned for the picker, after its
     * full details are looked up by "code" when "phone" or "img" is missing. The result is null
     * when nothing is stored.
     */
    public final JSONObject resolveCountryInfo(JSONObject componentData, String ftConstraint) {
        JSONObject countryCodeInfo = null;
        try {
            JSONObject formParam = componentData.getJSONObject("formParam");
            String paramName = formParam.getString("name");
            if (componentData.getJSONObject(ftConstraint).optString("mobileCountryPicker") == null || componentData.getJSONObject(ftConstraint).optString("mobileCountryPicker").isEmpty()) {
                JSONObject supplementaryData = formParams.get(paramName) != null && supplementaryValues.get(paramName) != null ? supplementaryValues.get(paramName) : null;
                if (formParams.get(paramName) != null && supplementaryData != null && supplementaryData.optJSONObject("country") != null &&
                        supplementaryData.getJSONObject("country").optString("phone") != null && !supplementaryData.getJSONObject("country").optString("phone").isEmpty()) {
                    supplementaryValues.put(paramName, null);
                    //add country code
                    formParams.put(paramName, supplementaryData.getJSONObject("country").getString("phone") + formParams.get(paramName));
                }
            } else {
                synchronized (supplementaryValues) {
                    if (supplementaryValues.get(paramName) != null) {
                        JSONObject supplementaryData = supplementaryValues.get(paramName);
                        countryCodeInfo = supplementaryData.has("country") ? supplementaryData.getJSONObject("country") : null;
                        if (countryCodeInfo != null && (countryCodeInfo.optString("phone") == null ||
                                countryCodeInfo.optString("img") == null ||
                                countryCodeInfo.optString("phone").isEmpty() || countryCodeInfo.optString("img").isEmpty())) {
                            //additional info not available
                            countryCodeInfo = TextExtKt.getCountryInfo(this, countryCodeInfo.optString("code"));
                            supplementaryData.put("country", countryCodeInfo);
                            supplementaryValues.put(paramName, supplementaryData);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return countryCodeInfo;
    }

    /**
     * Starts visible and applies every rule in order. A "hide" rule whose conditions match makes
     * the result false, and a matching "show" rule makes it true again, so the last matching rule
     * decides. For example, [hide if P, show if Q] with both matching leaves the option visible.
     * Rules that do not match change nothing.
     */
    public final boolean evaluateVisibilityRules(JSONArray rules, String optionValue, String optionValueType) {
        boolean success = true;
        if (rules != null && rules.length() > 0) {
            for (int ruleIndex = 0; ruleIndex < rules.length(); ruleIndex++) {
                try {
                    JSONObject rule = rules.getJSONObject(ruleIndex);
                    String action = rule.optString("action");
                    if (action != null && action.equals("show")) {
                        if (evaluateConditions(rule, optionValue, optionValueType)) {
                            success = true;
                        }
                    } else if (action != null && action.equals("hide")) {
                        if (evaluateConditions(rule, optionValue, optionValueType)) {
                            success = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * All conditions must hold, since the results are ANDed. No conditions, a null rule or a null
     * option value count as a match. A condition that throws is skipped and does not change the
     * result.
     */
    public final boolean evaluateConditions(JSONObject rule, String optionValue, String optionValueType) {
        boolean success = true;
        if (rule != null && optionValue != null) {
            JSONArray conditions = rule.optJSONArray("conditions");
            if (conditions != null) {
                for (int conditionIndex = 0; conditionIndex < conditions.length(); conditionIndex++) {
                    try {
                        JSONObject condition = conditions.getJSONObject(conditionIndex);
                        success &= evaluateCondition(condition, optionValue, optionValueType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return success;
    }

    /**
     * Only "currDateTime" conditions can pass. They compare the option's time, optionally derived
     * from a linked field, against the current time using the condition's "operator" through
     * AppHelper.compareLong. Every other type, or an option value that does not parse to a
     * Calendar, makes the condition fail.
     */
    public final boolean evaluateCondition(JSONObject condition, String optionValue, String optionValueType) {
        boolean outcome = true;
        if (condition != null && optionValue != null) {
            try {
                String type = condition.optString("type");

                Object conditionValue = parseConditionValue(optionValue, optionValueType);
                if (type == null) {
                    return outcome;
                }
                // a typed condition fails unless it is evaluated below
                outcome = false;
                if (type.equals("currDateTime")) {
                    long millis = Calendar.getInstance().getTime().getTime();
                    JSONObject derivedVal = condition.optJSONObject("derivedVal");
                    Calendar compareVal = null;
                    if (derivedVal != null) {
                        String operator = derivedVal.optString("operator");
                        String linkedIdentifier = derivedVal.optString("linkedIdentifier");
                        // getString throws when "linkedValType" is missing. The catch then leaves
                        // the outcome false.
                        String linkedValueType = derivedVal.getString("linkedValType");

                        if (linkedIdentifier != null && operator != null && linkedValueType != null) {
                            // Defaults to now, so a linked field with no stored value is derived
                            // from the current time.
                            Calendar linkedCompareVal = Calendar.getInstance();
                            JSONObject linkedComponent = components.get(linkedIdentifier);
                            if (linkedComponent != null && linkedComponent.has("formParam")) {
                                JSONObject formParam = linkedComponent.optJSONObject("formParam");
                                synchronized (formParams) {
                                    if (formParam != null && formParam.optString("name") != null &&
                                            formParams.get(formParam.optString("name")) != null) {
                                        long savedMillis = (long) formParams.get(formParam.optString("name"));
                                        linkedCompareVal.setTime(new Date(savedMillis));
                                    }
                                }
                            }

                            if (conditionValue != null && conditionValue instanceof Calendar) {
                                compareVal = computeDerivedCalendar((Calendar) conditionValue, optionValueType,
                                        linkedCompareVal, linkedValueType, operator);
                            }
                        }
                    } else if (conditionValue != null && conditionValue instanceof Calendar) {
                        compareVal = (Calendar) conditionValue;
                    }

                    if (compareVal != null) {
                        return AppHelper.compareLong(compareVal.getTime().getTime(), condition.optString("operator"), millis);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return outcome;
    }

    /**
     * For "time" values, the text before the first "-" is read as minutes after today's midnight,
     * and any fraction is dropped. For example, "630.5-720" becomes today at 10:30. Other types,
     * or text that fails to parse, stay as the original string, which evaluateCondition treats as
     * not comparable.
     */
    public final Object parseConditionValue(String optionValue, String optionValueType) {
        Object result = optionValue;
        if (optionValue != null && optionValueType != null && optionValueType.equals("time")) {
            try {
                String[] splits = optionValue.split("-");
                float time = Float.valueOf(splits[0]);
                int intDigit = Float.valueOf(time).intValue();
                Calendar reference = Calendar.getInstance();
                reference.set(Calendar.HOUR_OF_DAY, 0);
                reference.set(Calendar.MINUTE, 0);
                reference.set(Calendar.SECOND, 0);
                reference.set(Calendar.MILLISECOND, 0);
                reference.add(Calendar.MINUTE, intDigit);
                result = reference;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Combines a parsed option time with a linked field's value. The result starts as now, and
     * unknown operators or types return it unchanged. "+" and "-" take the time of day, date or
     * full value from compareVal according to valueType, take the date from the link when
     * compareVal has only a time, then add or subtract the link's time of day. For example, "+"
     * with an option time of 01:30 and a linked dateTime of 14:00 on day D gives 15:30 on day D.
     * "=" starts from compareVal and copies in the link's time, date or whole value.
     */
    public final Calendar computeDerivedCalendar(Calendar compareVal, String valueType, Calendar linkValue,
                                                 String linkValType, String operator) {
        Calendar result = Calendar.getInstance();

        if (operator != null && valueType != null && linkValType != null) {
            if (operator.equals("+")) {
                if (valueType.equals("time")) {
                    result.set(Calendar.HOUR_OF_DAY, compareVal.get(Calendar.HOUR_OF_DAY));
                    result.set(Calendar.MINUTE, compareVal.get(Calendar.MINUTE));
                    result.set(Calendar.SECOND, compareVal.get(Calendar.SECOND));
                    result.set(Calendar.MILLISECOND, compareVal.get(Calendar.MILLISECOND));
                    if (linkValType.equals("date") || linkValType.equals("dateTime")) {
                        // The three-argument set replaces only year, month and day, so the time of
                        // day set just above is kept.
                        result.set(linkValue.get(Calendar.YEAR), linkValue.get(Calendar.MONTH), linkValue.get(Calendar.DAY_OF_MONTH));
                    }
                    if (linkValType.equals("time") || linkValType.equals("dateTime")) {
                        result.add(Calendar.MILLISECOND, linkValue.get(Calendar.MILLISECOND));
                        result.add(Calendar.SECOND, linkValue.get(Calendar.SECOND));
                        result.add(Calendar.MINUTE, linkValue.get(Calendar.MINUTE));
                        result.add(Calendar.HOUR_OF_DAY, linkValue.get(Calendar.HOUR_OF_DAY));
                    }
                } else if (valueType.equals("date")) {
                    result.set(compareVal.get(Calendar.YEAR), compareVal.get(Calendar.MONTH), compareVal.get(Calendar.DAY_OF_MONTH));
                    result.set(Calendar.HOUR_OF_DAY, 0);
                    result.set(Calendar.MINUTE, 0);
                    result.set(Calendar.SECOND, 0);
                    result.set(Calendar.MILLISECOND, 0);

                    // Only the linked time of day is added. A "date"-only link leaves the result
                    // at midnight of the option's date.
                    if (linkValType.equals("time") || linkValType.equals("dateTime")) {
                        result.add(Calendar.MILLISECOND, linkValue.get(Calendar.MILLISECOND));
                        result.add(Calendar.SECOND, linkValue.get(Calendar.SECOND));
                        result.add(Calendar.MINUTE, linkValue.get(Calendar.MINUTE));
                        result.add(Calendar.HOUR_OF_DAY, linkValue.get(Calendar.HOUR_OF_DAY));
                    }
                } else if (valueType.equals("dateTime")) {
                    result.setTime(compareVal.getTime());

                    if (linkValType.equals("time") || linkValType.equals("dateTime")) {
                        result.add(Calendar.MILLISECOND, linkValue.get(Calendar.MILLISECOND));
                        result.add(Calendar.SECOND, linkValue.get(Calendar.SECOND));
                        result.add(Calendar.MINUTE, linkValue.get(Calendar.MINUTE));
                        result.add(Calendar.HOUR_OF_DAY, linkValue.get(Calendar.HOUR_OF_DAY));
                    }
                }
            } else if (operator.equals("-")) {
                if (valueType.equals("time")) {
                    result.set(Calendar.HOUR_OF_DAY, compareVal.get(Calendar.HOUR_OF_DAY));
                    result.set(Calendar.MINUTE, compareVal.get(Calendar.MINUTE));
                    result.set(Calendar.SECOND, compareVal.get(Calendar.SECOND));
                    result.set(Calendar.MILLISECOND, compareVal.get(Calendar.MILLISECOND));
                    if (linkValType.equals("date") || linkValType.equals("dateTime")) {
                        result.set(linkValue.get(Calendar.YEAR), linkValue.get(Calendar.MONTH), linkValue.get(Calendar.DAY_OF_MONTH));
                    }
                    if (linkValType.equals("time") || linkValType.equals("dateTime")) {
                        // Each unit is subtracted separately and Calendar rolls across hour or day
                        // boundaries. For example, 01:00 minus a linked 02:30 ends at 22:30 on the
                        // previous day.
                        result.add(Calendar.MILLISECOND, -linkValue.get(Calendar.MILLISECOND));
                        result.add(Calendar.SECOND, -linkValue.get(Calendar.SECOND));
                        result.add(Calendar.MINUTE, -linkValue.get(Calendar.MINUTE));
                        result.add(Calendar.HOUR_OF_DAY, -linkValue.get(Calendar.HOUR_OF_DAY));
                    }
                } else if (valueType.equals("date")) {
                    result.set(compareVal.get(Calendar.YEAR), compareVal.get(Calendar.MONTH), compareVal.get(Calendar.DAY_OF_MONTH));
                    result.set(Calendar.HOUR_OF_DAY, 0);
                    result.set(Calendar.MINUTE, 0);
                    result.set(Calendar.SECOND, 0);
                    result.set(Calendar.MILLISECOND, 0);
                    if (linkValType.equals("time") || linkValType.equals("dateTime")) {
                        result.add(Calendar.MILLISECOND, -linkValue.get(Calendar.MILLISECOND));
                        result.add(Calendar.SECOND, -linkValue.get(Calendar.SECOND));
                        result.add(Calendar.MINUTE, -linkValue.get(Calendar.MINUTE));
                        result.add(Calendar.HOUR_OF_DAY, -linkValue.get(Calendar.HOUR_OF_DAY));
                    }
                } else if (valueType.equals("dateTime")) {
                    result.setTime(compareVal.getTime());
                    if (linkValType.equals("time") || linkValType.equals("dateTime")) {
                        result.add(Calendar.MILLISECOND, -linkValue.get(Calendar.MILLISECOND));
                        result.add(Calendar.SECOND, -linkValue.get(Calendar.SECOND));
                        result.add(Calendar.MINUTE, -linkValue.get(Calendar.MINUTE));
                        result.add(Calendar.HOUR_OF_DAY, -linkValue.get(Calendar.HOUR_OF_DAY));
                    }
                }
            } else if (operator.equals("=")) {
                // Starts from the option value and replaces only the parts the link type provides.
                // A full "dateTime" link replaces everything.
                result.setTime(compareVal.getTime());
                if (linkValType.equals("time")) {
                    result.set(Calendar.HOUR_OF_DAY, linkValue.get(Calendar.HOUR_OF_DAY));
                    result.set(Calendar.MINUTE, linkValue.get(Calendar.MINUTE));
                    result.set(Calendar.SECOND, linkValue.get(Calendar.SECOND));
                    result.set(Calendar.MILLISECOND, linkValue.get(Calendar.MILLISECOND));
                } else if (linkValType.equals("date")) {
                    result.set(linkValue.get(Calendar.YEAR), linkValue.get(Calendar.MONTH), linkValue.get(Calendar.DAY_OF_MONTH));
                } else if (linkValType.equals("dateTime")) {
                    result.setTime(linkValue.getTime());
                }
            }
        }

        return result;
    }

    /**
     * With a single bottom button, tapping the bar runs that button's action without showing a
     * chooser.
     */
    private void onSingleBottomAction(List<JSONObject> buttons, View v) {
        handleButtonAction(buttons.get(0));
    }

    private void onBottomSheetActionClicked(JSONObject button, View iv) {
        handleButtonAction(button);
    }

    /**
     * Buttons placed in the form carry their action under "button", which handleButtonAction
     * reads.
     */
    private void onButtonClicked(JSONObject componentData, View v) {
        try {
            handleButtonAction(componentData.getJSONObject("button"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the tapped list item to a CompanyService so its id can be passed to the details
     * screen. The screen opens with request code 171, and the source tag marks where the
     * navigation came from.
     */
    private void openServiceDetails(View v, ServiceCompany item) {
        DebugLog.logError(LOG_TAG, "service clicked " + item);
        ServicePackageGroupCompleteTree.CompanyService companyService = new ServicePackageGroupCompleteTree.CompanyService(item);
        Intent intent = new Intent(this, ServiceDetailsActivity.class);
        intent.putExtra("intent_request_code", 171);
        intent.putExtra("intent_xtra_source", "service_booking_page");
        intent.putExtra("intent_xtra_company_service_id", companyService.get_id());
        this.startActivityForResult(intent, 171);
    }

    /**
     * Keeps options whose config is visible for the current guest or logged-in mode and whose type
     * is in actionTypes. Once a chat option is seen, later options are hidden. For example, [call,
     * chatWithHelp, email] shows call and chat but not email. With no buttons the bar stays GONE.
     * One button replaces the bar title and runs on tap; more than one opens a chooser sheet.
     */
    public final void renderBottomBar(JSONObject bottomData) {
        if (bottomData != null) {
            try {
                if (bottomData.has("title")) {
                    bottomTitle.setText(bottomData.getString("title"));
                }
                boolean guestMode = AppBase.getInstance2().refreshUser() == null ||
                        AppBase.getInstance2().refreshUser().getUser() == null;

                List<JSONObject> buttons = new ArrayList<JSONObject>();
                if (bottomData.has("options")) {
                    JSONArray options = bottomData.getJSONArray("options");
                    boolean hasGeneralChat = false;
                    for (int index = 0; index < options.length(); index++) {
                        try {
                            JSONObject button = options.getJSONObject(index);
                            boolean visible = AppHelper.isConfigVisible(button.getJSONObject("config"), guestMode);
                            // options after a chat option are not shown
                            if (!SnackbarUtils.arrayContains(actionTypes, button.getString("type"), true) || hasGeneralChat) {
                                visible = false;
                            }
                            // The chat option itself can still be shown, because the flag is set
                            // only after its own visibility check.
                            if (button.getString("type").equals(actionTypes[4]) || button.getString("type").equals(actionTypes[7])) {
                                hasGeneralChat = true;
                            }
                            if (visible) {
                                buttons.add(button);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
                if (buttons.size() > 0) {
                    bottomContainer.setVisibility(View.VISIBLE);
                    if (buttons.size() == 1) {
                        bottomTitle.setText(buttons.get(0).getString("title"));
                        bottomContainer.setOnClickListener(v -> this.onSingleBottomAction(buttons, v));
                    } else {
                        bottomContainer.setOnClickListener(v -> this.showBottomSheetOptions(buttons, bottomData, v));
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Spacer height is the measured bar height plus three bottom paddings. For example, a 150px
     * bar with 16px padding gives 198px. It runs posted, after the bar has been measured.
     */
    private void addBottomSpacer() {
        Space bottomSpace = new Space(this);
        contentLayout.addView(bottomSpace, LinearLayout.LayoutParams.MATCH_PARENT,
                bottomContainer.getMeasuredHeight() +
                        this.getResources().getDimensionPixelSize(DimenRes.bottom_padding) +
                        this.getResources().getDimensionPixelSize(DimenRes.bottom_padding) +
                        this.getResources().getDimensionPixelSize(DimenRes.bottom_padding));
    }

    /**
     * Posted from the prefix view. It limits the input width using the wrapper's measured width.
     */
    private void updateEditWidthOnPost(TextView prefixText, TextView suffixText, EditText mEditText, LinearLayout wrapper) {
        limitEditWidth(prefixText, suffixText, mEditText, wrapper.getMeasuredWidth());
    }

    /**
     * Posted from the suffix view. The calculation is the same as the prefix-posted pass.
     */
    private void updateEditWidthOnLayout(TextView prefixText, TextView suffixText,
                                         EditText mEditText, LinearLayout wrapper) {
        limitEditWidth(prefixText, suffixText, mEditText, wrapper.getMeasuredWidth());
    }

    /**
     * Posted from the wrapper itself. The calculation is the same again.
     */
    private void updateEditWidthOnLayoutChange(TextView prefixText, TextView suffixText, EditText mEditText, LinearLayout wrapper) {
        limitEditWidth(prefixText, suffixText, mEditText, wrapper.getMeasuredWidth());
    }

    /**
     * Only components with a formParam react. For those, the input is focused with the cursor at
     * the end and the keyboard is shown; otherwise getJSONObject throws and nothing happens.
     */
    private void focusTextField(JSONObject componentData, EditText mEditText, View v) {
        try {
            JSONObject formParam = componentData.getJSONObject("formParam");
            mEditText.requestFocus();
            mEditText.setSelection(mEditText.getText().length());
            SnackbarUtils.showKeyboard(ServiceBookingActivity.this, mEditText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same focusing behaviour for plain text fields.
     */
    private void focusTextFieldOnClick(JSONObject componentData, EditText mEditText, View v) {
        try {
            JSONObject formParam = componentData.getJSONObject("formParam");
            mEditText.requestFocus();
            mEditText.setSelection(mEditText.getText().length());
            SnackbarUtils.showKeyboard(ServiceBookingActivity.this, mEditText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The inner width is the measured width minus left and right padding. For example, 700 minus
     * 2×50 padding gives 600 before the prefix and suffix are subtracted.
     */
    private void syncEditWidthWithView(TextView prefixText, TextView suffixText, EditText mEditText, View view) {
        limitEditWidth(prefixText, suffixText, mEditText, view.getMeasuredWidth() - view.getPaddingRight() - view.getPaddingLeft());
    }

    private void syncEditWidthWithViewPost(TextView prefixText, TextView suffixText, EditText mEditText, View view) {
        limitEditWidth(prefixText, suffixText, mEditText, view.getMeasuredWidth() - view.getPaddingRight() - view.getPaddingLeft());
    }

    private void syncEditWidthWithViewLayout(TextView prefixText, TextView suffixText, EditText mEditText, View view) {
        limitEditWidth(prefixText, suffixText, mEditText, view.getMeasuredWidth() - view.getPaddingRight() - view.getPaddingLeft());
    }

    /**
     * Only VISIBLE labels take space from the input, so INVISIBLE ones on an empty field are not
     * subtracted. For example, 600 with an 80px visible prefix and an invisible suffix gives a
     * 520px maximum. A result of zero or less, as before measurement, leaves the maximum width
     * unchanged.
     */
    public final void limitEditWidth(TextView prefixText, TextView suffixText, EditText mEditText, int measuredWidth) {
        if (prefixText.getVisibility() == View.VISIBLE) {
            measuredWidth -= prefixText.getMeasuredWidth();
        }
        if (suffixText.getVisibility() == View.VISIBLE) {
            measuredWidth -= suffixText.getMeasuredWidth();
        }
        if (measuredWidth > 0) {
            mEditText.setMaxWidth(measuredWidth);
        }
    }

    /**
     * Remembers the number for the permission path, then opens the dialer. ACTION_DIAL only
     * pre-fills the number without placing the call, and a missing dialer app gives a snackbar.
     */
    public final void dialPhone(String number) {
        phoneNumber = number;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SnackbarUtils.showSnackbar(coordinatorLayout, "Unable to perform call", null, -1);
        }
    }

    /**
     * Sends to a single address, adding the subject and body only when present. The chooser lets
     * the user pick any app that handles the send intent.
     */
    public final void sendEmail(String address, String subject, String body) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("text/html");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        if (subject != null) {
            email.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (body != null) {
            email.putExtra(Intent.EXTRA_TEXT, body);
        }
        startActivity(Intent.createChooser(email, "Send Email"));
    }

    /**
     * Dispatches by type using the indexes of actionTypes. Both unknown types and any exception,
     * such as missing "email" or "location" data, show "Action is not supported". Because
     * submitBookingForm runs inside this try, errors it throws end here too.
     */
    public final void handleButtonAction(JSONObject button) {
        try {
            String type = button.getString("type");
            if (type.equals(actionTypes[0])) {
                submitBookingForm();
            } else if (type.equals(actionTypes[1])) {
                dialPhone(button.getString("callback"));
            } else if (type.equals(actionTypes[2])) {
                JSONObject email = button.getJSONObject("email");
                sendEmail(email.getString("address"), email.has("subject") ? email.getString("subject") : null, email.has("body") ? email.getString("body") : null);
            } else if (type.equals(actionTypes[3])) {
                // The location's latitude and longitude are read as strings and go through the
                // leave-app confirmation before the maps app opens.
                Address address = new Address();
                address.setLatitude(button.getJSONObject("location").getString("latitude"));
                address.setLongitude(button.getJSONObject("location").getString("longitude"));
                this.confirmLeaveToMaps(button.getJSONObject("location").has("name") ? button.getJSONObject("location").getString("name") : null,
                        address);
            } else if (type.equals(actionTypes[5])) {
                // Opens the company profile for companyId with request code 172.
                Intent intent = new Intent(this, CompanyProfileActivity.class);
                intent.putExtra("intent_xtra_company_id", companyId);
                this.startActivityForResult(intent, 172);
            } else if (type.equals(actionTypes[6])) {
                // Clears the task and starts the main screen on its home fragment, then closes
                // this screen with no transition animation.
                Intent intent = new Intent(this, MainNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("intent_xtra_main_activity_frag_to_show", HomeFragment.TAG);
                this.startActivity(intent);
                this.supportFinishAfterTransition();
                this.overridePendingTransition(0, 0);
            } else if (type.equals(actionTypes[4]) || type.equals(actionTypes[7])) {
                // A "templateMessage" opens the chat composer pre-filled with that text; without
                // one, the full messenger opens.
                String templateMessage = button.has("templateMessage") ? button.getString("templateMessage") : null;
                if (templateMessage != null) {
                    Intercom.client().displayMessageComposer(templateMessage);
                } else {
                    Intercom.client().displayMessenger();
                }
            } else {
                SnackbarUtils.showSnackbar(coordinatorLayout, "Action is not supported", null, -1);
            }
        } catch (Exception e) {
            SnackbarUtils.showSnackbar(coordinatorLayout, "Action is not supported", null, -1);
        }
    }

    /**
     * Checks components in map iteration order, not page order, so when several fields fail, which
     * message appears first does not follow the layout. A required value counts as missing when it
     * is null or blank text; an empty list or a false checkbox passes. Regex checks apply only to
     * String values and stop at the first failure. A component whose config throws is skipped.
     */
    public final void submitBookingForm() {
        synchronized (formParams) {
            synchronized (components) {
                DebugLog.logError(LOG_TAG, "formParameters " + new JSONObject(formParams).toString());
                for (String identifier : components.keySet()) {
                    try {
                        JSONObject componentData = components.get(identifier);
                        JSONObject formParam = null;
                        if (componentData.has("formParam")) {
                            formParam = componentData.getJSONObject("formParam");
                        }
                        if (formParam != null) {
                            if (formParam.has("isRequired") && formParam.getBoolean("isRequired")) {
                                Object value = formParams.get(formParam.get("name"));
                                // For example, "  " is missing, while "a" or Boolean false is
                                // present.
                                boolean valueMissing = value == null || (value instanceof String && ((String) value).trim().isEmpty());
                                if (valueMissing) {
                                    String message = formParam.has("reqErrMsg") ? formParam.getString("reqErrMsg") : "Please make sure all the fields are filled up";
                                    SnackbarUtils.showSnackbar(coordinatorLayout, message, null, -1);
                                    return;
                                }
                            }
                            if (formParam.optJSONArray("validations") != null) {
                                JSONArray validations = formParam.getJSONArray("validations");
                                Object value = formParams.get(formParam.get("name"));
                                if (value != null && value instanceof String) {
                                    for (int regIndex = 0; regIndex < validations.length(); regIndex++) {
                                        JSONObject validationObject = validations.getJSONObject(regIndex);
                                        // Each regex is tested against the raw stored string,
                                        // before any country prefix is added, with 0 passed as the
                                        // flags argument.
                                        boolean validValue = SnackbarUtils.matchesRegex((String) value, validationObject.optString("regex"), 0);
                                        if (!validValue) {
                                            String message = validationObject.has("errMsg") ? validationObject.getString("errMsg") : "Error occurred. Unable to proceed.";
                                            SnackbarUtils.showSnackbar(coordinatorLayout, message, null, -1);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
            ServiceBookingSubmitParams submitParams = new ServiceBookingSubmitParams();
            submitParams.setCompanyService_id(companyServiceId);
            JsonObject jsonObject = new JsonObject();

            // Only Number, String and Boolean values reach the payload; lists and nulls are left
            // out. String values with a supplementary country get its "phone" prefixed. For
            // example, "+44" and "7000" are sent as "+447000".
            for (String paramName : formParams.keySet()) {
                try {
                    JSONObject supplementaryData = supplementaryValues.get(paramName);

                    if (formParams.get(paramName) != null && formParams.get(paramName) instanceof Number) {
                        jsonObject.addProperty(paramName, (Number) formParams.get(paramName));
                    }
                    if (formParams.get(paramName) != null && formParams.get(paramName) instanceof String) {
                        String paramValue = (String) formParams.get(paramName);
                        if (supplementaryData != null && supplementaryData.has("country")) {
                            JSONObject countryData = supplementaryData.optJSONObject("country");
                            if (countryData != null) {
                                paramValue = countryData.optString("phone") + paramValue;
                            }
                        }
                        jsonObject.addProperty(paramName, paramValue);
                    }
                    if (formParams.get(paramName) != null && formParams.get(paramName) instanceof Boolean) {
                        jsonObject.addProperty(paramName, (Boolean) formParams.get(paramName));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            submitParams.setParams(jsonObject);
            try {
                JSONObject data = new JSONObject();
                data.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                AppBase.getInstance2().trackEvent("service_submit_bookingform", data, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Building the request reads "name", "mobile" and "email" from the payload. If one of
            // those keys is absent, this throws before the loader is shown, and handleButtonAction
            // reports it.
            BookingFormSubmissionParams request = buildBookingFormParam(jsonObject);
            loader.show();
            sendBookingForm(request);
        }
    }

    /**
     * Combines the page's "newBookingFormAdditionalParams" (form type, version, country, deal
     * suffix, lead source) with the name, phone and email from the payload. formVersion becomes 0
     * when the config omits it, and absent strings become empty text. The remaining detail fields
     * are sent as null.
     */
    public final BookingFormSubmissionParams buildBookingFormParam(JsonObject jsonObject) {
        JSONObject additionalParams = bookingPageData.optJSONObject("newBookingFormAdditionalParams");
        String formType = additionalParams.optString("formType");

        Integer formVersion = additionalParams.optInt("formVersion");
        String countryCode = additionalParams.optString("countryCode");

        String Notes = null;
        String Name = jsonObject.get("name").getAsString();
        String Phone = jsonObject.get("mobile").getAsString();
        String Email = jsonObject.get("email").getAsString();
        String dealNameSuffix = additionalParams.optString("dealNameSuffix");
        String leadSource = additionalParams.optString("leadSource");
        java.util.List<String> dealValue = null;

        String Tier = null;
        String Suburb = null;
        String AdditionalInfo = null;

        BookingFormSubmissionDetails details = new BookingFormSubmissionDetails(Tier, Suburb, AdditionalInfo,
                Name, Phone, Email, Notes, dealNameSuffix, dealValue, leadSource, null);

        return new BookingFormSubmissionParams(formType, formVersion, countryCode, details);
    }

    /**
     * Posts the request with the auth token when a user is logged in, or null otherwise. The
     * response is handled on the main thread, and the subscription is tracked for cancellation in
     * onDestroy.
     */
    public final void sendBookingForm(BookingFormSubmissionParams request) {
        Observable<BaseResponse> submitObservable = BookingApi.Companion.submitBookingForm(
                new WeakReference<>(this), request,
                AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null);
        DebugLog.logError(LOG_TAG, "submitForm = " + request);
        disposables.add(submitObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFormSubmitted, this::onFormSubmitError));
    }

    /**
     * Dismisses the loader before acting on the server's answer.
     */
    private void onFormSubmitted(BaseResponse result) throws Exception {
        loader.dismissDelayed();
        handleSubmitResponse(result);
    }

    /**
     * Network or parsing failure. The form stays as it was, so the user can submit again.
     */
    private void onFormSubmitError(Throwable throwable) throws Exception {
        loader.dismissDelayed();
        SnackbarUtils.showSnackbar(coordinatorLayout, "Unable to obtain data. Please try again.", null, -1);
    }

    /**
     * A successful response logs analytics, saves ticked auto-populate groups, deletes unticked
     * ones, opens the result screen with serviceCompany and closes this form. An unsuccessful
     * response only shows a snackbar, keeping all entered values.
     */
    public final void handleSubmitResponse(BaseResponse result) {
        try {
            DebugLog.logError(LOG_TAG, "submitForm Response " + result);
            if (result.isSuccessful()) {

                logBookingSuccess();
                saveAutoPopulateValues();
                clearUncheckedAutoPopulate();
                DebugLog.logError(LOG_TAG, "submitForm Response " + result);
                Intent intent = new Intent(this, ServiceBookingResultActivity.class);
                intent.putExtra("intent_xtra_parcelable", serviceCompany);
                this.startActivity(intent);
                this.supportFinishAfterTransition();
            } else {
                SnackbarUtils.showSnackbar(coordinatorLayout, "Unable to submit form.", null, -1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes every stored guest field under the "autoPopulatePrefix" of each unticked
     * autoPopulate checkbox, so the next form is not pre-filled from them.
     */
    public final void clearUncheckedAutoPopulate() {
        try {
            synchronized (uncheckedAutoPopulateIds) {
                synchronized (components) {
                    for (String componentIdentifier : uncheckedAutoPopulateIds) {
                        try {
                            JSONObject checkBoxObject = null;
                            if (components.get(componentIdentifier) != null && components.get(componentIdentifier).has("checkBox")) {
                                checkBoxObject = components.get(componentIdentifier).getJSONObject("checkBox");
                            }
                            if (checkBoxObject != null && checkBoxObject.has("autoPopulatePrefix")) {
                                String prefix = checkBoxObject.getString("autoPopulatePrefix");
                                UserRealmHelper.getInstance().deleteGuestUserFields(prefix, null);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Logs the booking to Firebase with service id, user id, content type, user type when logged
     * in, and country. A null user id is concatenated as the text "null". Then the tracked success
     * event is sent; each part's failures are ignored separately.
     */
    public final void logBookingSuccess() {
        try {
            String item_id = "" + companyServiceId;
            String user_id = "" + AppBase.getInstance2().getLoginUserId();
            Bundle properties = new Bundle();
            properties.putString("item_id", item_id);
            properties.putString("user_id", user_id);
            properties.putString("content_type", "company_service");

            if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null) {
                properties.putString("user_type", "" + AppBase.getInstance2().refreshUser().getUser().getUserType());
            }
            properties.putString("country_code", countryCode);
            if (AppHelper.isGooglePlayAvailable(this)) {
                analytics.logEvent("service_booked", properties);
            }
        } catch (Exception e) {
        }
        try {
            JSONObject data = new JSONObject();
            data.put("companyservice_id", companyServiceId);
            data.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            AppBase.getInstance2().trackEvent("service_submit_bookingsuccess", data, AppBase.FLAG_ANALYTICS |
                    AppBase.FLAG_MOENGAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
