/*
 * Shows a configurable detail page for one company service. It reads a service id from the
 * launching intent, fetches the service record, then fetches a page configuration named by that
 * record, and builds the page from the configuration's JSON. The header, top, bottom and
 * components sections of that JSON drive the collapsing title, the share button, the bottom action
 * bar and a vertical list of component views tagged by identifier. Two maps hold components and
 * toggler states, and later lookups by identifier depend on them, so rendering must fill them
 * first. Inline buttons, bottom options and the bottom sheet all go through one action dispatcher
 * keyed on a fixed list of type strings.
 */
package com.welsavo.ui.services;

import app.home.HomeFragment;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import api2.ConfigApi;
import api2.ServicePackageApi;

import app.resources.AppBase;
import app.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.LayoutRes;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.StringRes;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.ServiceCompany;
import com.welsavo.models.pojo.ServicePackageGroupCompleteTree;
import com.welsavo.models.responses.ServiceCompanyResponse;
import com.welsavo.models.view.BottomSheetListViewItem;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.mainnavi.MainNewActivity;

import dialog.ListBottomSheetDialog;
import dialog.MessageDialog;


import io.intercom.android.sdk.Intercom;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.pin.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

/**
 * Also listens to app bar offsets so it can swap the in-content title for the collapsed toolbar
 * title while the header scrolls away.
 */
public class ServiceCompanyDetailsActivity extends AuthActivity implements AppBarLayout.OnOffsetChangedListener {
    public static final String LOG_TAG = "ServiceCompanyDetailsActivity";
    /**
     * Positions matter: handleAction and bindBottomBar compare against these entries by index.
     * Index 4 and index 7 are both chat types, 0 is the booking form and 6 returns to the home
     * screen.
     */
    public static final String[] BUTTON_TYPES;

    static {
        BUTTON_TYPES = new String[]{
                "bookingForm", "call", "email", "goToLocation", "chatWithHelp", "company", "backToDiscovery", "chatWithSpecialist"
        };
    }

    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;
    public LinearLayout shareButton;
    public TextView shareLabel;
    public TextView titleView;
    public CoordinatorLayout coordinatorLayout;
    public NestedScrollView scrollView;
    public LinearLayout contentLayout;
    public FrameLayout bottomBar;
    public TextView bottomBarTitle;
    // Runtime variables
    public ServiceCompany serviceCompany;
    /**
     * Every parsed component keyed by its identifier, filled in array order during renderPage. A
     * later entry with the same identifier replaces the earlier one, and toggle lookups see only
     * the replacement.
     */
    public Map<String, JSONObject> components;
    /**
     * Whether each toggler is currently expanded, keyed by the toggler's identifier. A missing
     * entry counts as collapsed when the toggler is clicked.
     */
    public Map<String, Boolean> togglerStates;
    public io.reactivex.disposables.CompositeDisposable disposable;
    public LoadingDialog loadingHelper;
    /**
     * The "_data" object of the last configuration response, kept after rendering.
     */
    public JSONObject pageData;
    /**
     * Sent with both API requests. It is replaced from preferences in onCreate, and this value is
     * kept only when no preference is stored.
     */
    public String countryCode = "SGP";
    public FirebaseAnalytics analytics;
    /**
     * Horizontal inset in pixels applied to the left and right of every component view through the
     * Rect passed to the view builders.
     */
    public int sideMargin = 0;
    /**
     * Tracks the last fade direction so updateTitleForOffset animates only when the scroll ratio
     * crosses 0.5, not on every offset callback.
     */
    public boolean titleShown = true;
    /**
     * Optional origin label from the launching intent, added to the page-view analytics event when
     * present.
     */
    public String source;
    /**
     * Last number passed to dialPhone, kept so the permission callback can dial again after the
     * user answers the prompt.
     */
    public String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_servicecompany_details2);

        // The country stored in preferences scopes both the service and the configuration
        // requests.
        this.countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        if (this.countryCode == null) {
            this.countryCode = "SGP";
        }
        // Owns the network subscription so onDestroy can cancel it.
        disposable = new io.reactivex.disposables.CompositeDisposable();
        loadingHelper = new LoadingDialog(this);

        sideMargin = getResources().getDimensionPixelSize(DimenRes.content_margin);

        // Binding Widgets
        toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);

        // Enabling the up button gives the toolbar the navigation icon that is tinted a few lines
        // below. The tint call reads that icon, so this order is required.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_icon), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);

        shareButton = toolbar.findViewById(IdRes.share_button);
        shareLabel = toolbar.findViewById(IdRes.share_label);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(IdRes.collapsingToolbar);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(IdRes.appbar);
        // Scroll callbacks begin at once, but onOffsetChanged ignores them until renderPage makes
        // the title visible.
        appBarLayout.addOnOffsetChangedListener(this);

        // Must run before the intent is read, because loadServiceDetails and the render path use
        // contentLayout, titleView, bottomBar and coordinatorLayout.
        bindViews();

        // init runtime variables;
        components = new HashMap<String, JSONObject>();
        togglerStates = new HashMap<String, Boolean>();

        // -1 marks a missing id. Any other value, including 0, starts a load.
        long companyServiceId = getIntent().getLongExtra("intent_xtra_company_service_id", -1);
        this.source = getIntent().getStringExtra("intent_xtra_source");

        if (companyServiceId != -1) {
            loadServiceDetails(companyServiceId);
        } else {
            // Without an id there is nothing to show, so the activity closes and only a toast
            // explains why.
            finish();
            Toast.makeText(this, getString(StringRes.service_not_found), Toast.LENGTH_SHORT).show();
        }

        // analytics stays null when Play services are missing. The chat branch of handleAction
        // checks the same condition before it logs.
        if (AppHelper.isGooglePlayAvailable(this)) {
            this.analytics = FirebaseAnalytics.getInstance(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first means the menu holds only this resource's items, even if the menu is
        // built again.
        menu.clear();

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuResources.service_company_details, menu);

        return true;
    }

    @Override
    public void onDestroy() {
        // Cancels an in-flight load so its callbacks do not render into a destroyed activity's
        // views.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onOffsetChanged(AppBarLayout layout, int i) {
        // renderPage leaves the title GONE unless the header has a non-empty type and a title. In
        // that case offsets are ignored and the toolbar title stays as it is.
        if (this.titleView.getVisibility() == View.GONE) {
            return;
        }

        int scrollRange = layout.getTotalScrollRange();
        // Ratio of collapse, 0 when fully expanded and 1 when fully collapsed. For example, an
        // offset of -120 with a total range of 240 gives 0.5.
        float percentage = ((float) Math.abs(i)) / scrollRange;
        updateTitleForOffset(percentage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // -1 clears the current-screen marker that onResume sets to 171 while this screen is
            // in front.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 10004 is the request code matched here. When it is granted, the number stored by
        // dialPhone is dialed again.
        if (requestCode == 10004) {
            try {
                // An empty result array, which happens when the prompt is interrupted, is treated
                // as not granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Make sure its not empty
                    if (this.phoneNumber == null) {
                        return;
                    }

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + this.phoneNumber));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        SnackbarUtils.showSnackbar(coordinatorLayout, "Unable to perform call", null, Snackbar.LENGTH_SHORT);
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
            // Both markers get this screen's code, 171. onPause later resets only the current
            // marker, so the last marker still records this screen.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 171);
        } catch (Exception e) {
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 171);
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the main thread after both requests succeed. serviceCompany was already set by
     * parseCompanyResponse.
     */
    private void handleDetailsSuccess(ResponseBody response) throws Exception {
        try {
            JSONObject jsonObject = new JSONObject();
            // Analytics failures are caught in this block so they never stop the page from
            // rendering below.
            jsonObject.put("page", this.serviceCompany.getPageName());

            jsonObject.put("companyservice_id", this.serviceCompany.get_id());
            if (this.source != null) {
                jsonObject.put("source", this.source);
            }
            jsonObject.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            AppBase.getInstance2().trackEvent("service_details_page", jsonObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loading dialog closes only after the views are built, so the user does not see an
        // empty page flash.
        renderPage(response);
        loadingHelper.dismissDelayed();
    }

    /**
     * The throwable's message, including the response_error text from parseCompanyResponse, is not
     * shown. The user always sees the generic load_failed message.
     */
    private void handleLoadError(Throwable throwable) throws Exception {
        loadingHelper.dismissDelayed();
        SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.load_failed), null, Snackbar.LENGTH_SHORT);
    }

    /**
     * Pads the end of the list so the last component can scroll clear of the bottom bar that
     * overlays it.
     */
    private void addBottomSpace() {
        // Add empty space below the last component view
        Space space = new Space(this);
        // The height is the bar's measured height plus three content spacings. For example, a 56px
        // bar and 16px spacing give 56 + 48 = 104px. The bar has to be measured first, which is
        // why renderPage posts this call.
        contentLayout.addView(space, ViewGroup.LayoutParams.MATCH_PARENT, bottomBar.getMeasuredHeight() + getResources().getDimensionPixelSize(DimenRes.content_spacing) + getResources().getDimensionPixelSize(DimenRes.content_spacing) + getResources().getDimensionPixelSize(DimenRes.content_spacing));
    }

    /**
     * Shows the loading dialog and starts the two-step fetch. The network work runs on the io
     * scheduler and the results arrive on the main thread. Both outcomes dismiss the dialog
     * through their handlers.
     */
    public final void loadServiceDetails(long companyServiceId) {
        final ServiceCompanyDetailsActivity self = this;
        loadingHelper.show();
        // Adding the subscription to the composite ties it to onDestroy's dispose.
        this.disposable.add(self.fetchDetailsObservable(companyServiceId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (ResponseBody response) -> {
                            self.handleDetailsSuccess(response);
                        },

                        (Throwable throwable) -> {
                            self.handleLoadError(throwable);
                        }
                )
        );

    }

    /**
     * Chains the service request into the configuration request. concatMap waits for the first
     * response before it builds the second request, because the second needs the page name from
     * the first.
     */
    public final Observable<ResponseBody> fetchDetailsObservable(long companyServiceId) {
        final ServiceCompanyDetailsActivity self = this;
        // The auth token is sent only when refreshUser returns a user. Guests send null.
        return ServicePackageApi.getInstance().getServiceCompany(
                new WeakReference<>(self),
                companyServiceId,
                this.countryCode,
                AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null
        ).concatMap(
                (ServiceCompanyResponse response) -> {
                    // The result of the service request is turned into the configuration request,
                    // or into an error.
                    return self.parseCompanyResponse(response);
                }
        );
    }

    private Observable<ResponseBody> parseCompanyResponse(ServiceCompanyResponse response) throws Exception {
        // Any of these gaps (no response, an unsuccessful flag, no data, no company service) ends
        // the chain with an error, which reaches handleLoadError.
        if (response == null || !response.isSuccessful() || response.get_data() == null || response.get_data().getCompanyService() == null) {
            return Observable.error(new Throwable(this.getResources().getString(StringRes.response_error)));
        }


        // Written on the io thread. handleDetailsSuccess, booking, the company profile and
        // analytics read it later on the main thread.
        this.serviceCompany = response.get_data().getCompanyService();
        return ConfigApi.getInstance().getConfigDetails(
                new WeakReference<>(ServiceCompanyDetailsActivity.this),
                this.serviceCompany.getPageName(),
                this.countryCode,
                AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null
        );
    }

    /**
     * Builds the whole page from the configuration body. A body without "_data", or any parse
     * error, shows load_failed and leaves whatever was built before the failure in place.
     */
    public final void renderPage(ResponseBody response) {

        try {
            // A ResponseBody can be read only once, so the text is read here and then parsed.
            String result = response.string().toString();
            DebugLog.logError(LOG_TAG, "result " + result);
            JSONObject jsonObject = new JSONObject(result);
            // Hide the bottom bar and the title
            bottomBar.setVisibility(View.GONE);
            // Both the bottom bar and the title start hidden. bindBottomBar and the header check
            // below turn them back on only when the JSON supports it.
            titleView.setVisibility(View.GONE);
            if (jsonObject.has("_data") && jsonObject.getJSONObject("_data") != null) {
                this.pageData = jsonObject.getJSONObject("_data");
                // Bind bottom
                if (this.pageData.has("bottom")) {
                    bindBottomBar(this.pageData.getJSONObject("bottom"));
                }

                if (this.pageData.has("header")) {
                    JSONObject headerObject = this.pageData.getJSONObject("header");
                    // A header of type "empty", or one without a title, leaves the title hidden,
                    // and that also turns off the scroll-driven title swap.
                    if (headerObject.has("type") && !headerObject.getString("type").equals("empty") && headerObject.has("title")) {
                        titleView.setVisibility(View.VISIBLE);
                        titleView.setText(headerObject.getString("title"));
                    }
                }

                if (this.pageData.has("top")) {
                    JSONObject topObject = this.pageData.getJSONObject("top");
                    // The share button needs a top section that is not of type "empty" and that
                    // contains a share object. setupShareButton further requires a link.
                    if (topObject.has("type") && !topObject.getString("type").equals("empty") && topObject.has("share")) {
                        JSONObject shareJson = topObject.getJSONObject("share");
                        setupShareButton(shareJson);
                    }
                }

                // Create components parsed
                if (this.pageData.has("components")) {

                    JSONArray jsonArray = this.pageData.getJSONArray("components");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject component = jsonArray.getJSONObject(i);
                        // The component is registered before its view is built. As a result,
                        // getToggledVisibility sees togglers that came earlier in the array, while
                        // createToggleView can still find its own entry.
                        this.components.put(component.getString("identifier"), component);

                        // A null result (an unsupported type or a build error) skips the view, but
                        // the component stays in the map.
                        View componentView = this.createComponentView(component);

                        if (componentView == null) {
                            continue;
                        }

                        // This tag is the only way collapseToggle and expandToggle find the view
                        // again, so the prefix must match theirs.
                        componentView.setTag("component_" + component.getString("identifier"));
                        contentLayout.addView(componentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    }
                }


                // When the bottom bar is shown, the spacer is added after layout so it can read
                // the bar's height. Otherwise one content spacing of padding is enough.
                if (bottomBar.getVisibility() == View.VISIBLE) {
                    bottomBar.post(() -> {
                        addBottomSpace();
                    });
                } else {

                    // Add empty space below the last component view
                    Space space = new Space(this);
                    contentLayout.addView(space, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(DimenRes.content_spacing));
                }

            } else {

                // The response parsed but carried no "_data" object.
                SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.load_failed), null, Snackbar.LENGTH_SHORT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.load_failed), null, Snackbar.LENGTH_SHORT);
        }

    }

    /**
     * Creates the view of the component
     */
    public final View createComponentView(JSONObject component) {
        // Picks the builder by the first key found, in a fixed order. For example, a component
        // with both "desc" and "image" becomes a description view. Unknown shapes, and any
        // exception during building, return null.
        View created = null;

        try {
            if (component.has("desc")) {
                // Each builder gets the side inset and, from getToggledVisibility, whether a
                // collapsed toggler earlier in the list hides this component.
                created = AppHelper.createDescriptionView(this, component, new Rect(this.sideMargin, 0, this.sideMargin, 0), this.getToggledVisibility(component.getString("identifier")));

            } else if (component.has("twoCol")) {
                created = AppHelper.createTwoColumnView(this, component, new Rect(this.sideMargin, 0, this.sideMargin, 0), this.getToggledVisibility(component.getString("identifier")));

            } else if (component.has("images")) {
                created = AppHelper.createImagesView(this, component, new Rect(this.sideMargin, 0, this.sideMargin, 0), this.getToggledVisibility(component.getString("identifier")));

            } else if (component.has("image")) {
                created = AppHelper.createImageView(this, component, new Rect(this.sideMargin, 0, this.sideMargin, 0), this.getToggledVisibility(component.getString("identifier")));

            } else if (component.has("imageTitleDesc")) {
                created = AppHelper.createImageTitleDescView(this, component, new Rect(this.sideMargin, 0, this.sideMargin, 0), this.getToggledVisibility(component.getString("identifier")));

            } else if (component.has("horLine")) {
                created = AppHelper.createHorizontalLineView(this, component, new Rect(this.sideMargin, 0, this.sideMargin, 0), this.getToggledVisibility(component.getString("identifier")));

            } else if (component.has("review")) {
                // Review views get no toggled visibility, so togglers cannot hide them when they
                // are created.
                created = AppHelper.createReviewView(this, component, new Rect(this.sideMargin, 0, this.sideMargin, 0));

            } else if (component.has("toggler")) {
                // Togglers compute their own visibility and wire their click handling in
                // createToggleView.
                created = this.createToggleView(component.getString("identifier"), component.getJSONObject("toggler"));

            } else if (component.has("button")) {
                created = AppHelper.createButtonView(this, component, new Rect(this.sideMargin, 0, this.sideMargin, 0), this.getToggledVisibility(component.getString("identifier")));

                // The whole component is passed so onButtonClicked can read its nested "button"
                // object.
                created.setOnClickListener(v -> {
                    onButtonClicked(component, v);
                });
            } else if (component.has("listHorizontal") && component.getJSONObject("listHorizontal").has("list") && component.getJSONObject("listHorizontal").getJSONObject("list").has("api") && component.getJSONObject("listHorizontal").getJSONObject("list").getJSONObject("api").has("type") && (component.getJSONObject("listHorizontal").getJSONObject("list").getJSONObject("api").getString("type").equals("companyServices2") || component.getJSONObject("listHorizontal").getJSONObject("list").getJSONObject("api").getString("type").equals("companyServices3"))) {
                // Horizontal lists are built only for the two service list API types checked
                // above. Any other list returns null and is skipped. Tapping an item opens that
                // service's details.
                created = AppHelper.createListHorizontalView(this, component, countryCode,
                        new Rect(this.sideMargin, 0, this.sideMargin, 0),
                        this.getToggledVisibility(component.getString("identifier")),
                        (imageBackground, companyService) -> {
                            openServiceDetails(imageBackground, companyService);
                        }
                );
            }

        } catch (Exception e) {

        }

        return created;
    }

    /**
     * Opens another service's detail screen for a result with code 171, and labels the source so
     * that screen's analytics attribute the visit.
     */
    private void openServiceDetails(View imageBackground, ServiceCompany serviceCompany) {

        ServicePackageGroupCompleteTree.CompanyService companyService = new ServicePackageGroupCompleteTree.CompanyService(serviceCompany);
        Intent intent = new Intent(ServiceCompanyDetailsActivity.this, ServiceDetailsActivity.class);
        intent.putExtra("intent_xtra_company_service_id", companyService.get_id());
        intent.putExtra("intent_request_code", 171);
        intent.putExtra("intent_xtra_source", "service_details_page");
        startActivityForResult(intent, 171);
    }

    /**
     * Sends the button's "link" value as plain text through the system chooser. A missing link
     * throws and is only logged.
     */
    private void shareLink(JSONObject button, View view) {
        try {


            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            // NEW_TASK allows the chooser to start even from a non-activity context.
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, button.getString("link"));
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Casaloft");
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, "Share via"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A component without a nested "button" object throws, and the click is only logged.
     */
    private void onButtonClicked(JSONObject button, View view) {
        try {
            this.handleAction(button.getJSONObject("button"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int getToggledVisibility(String identifier) {
        // Returns GONE when any other stored component is a collapsed toggler whose toggles list
        // this identifier. For example, with T = {toggler: {isExpanded: false, toggles:
        // ["A","B"]}}, "A" gives GONE and "C" gives VISIBLE. If T were expanded, "A" would give
        // VISIBLE.
        try {
            // Loop through each component look for the specific toggler
            for (String targetedComponent : this.components.keySet()) {
                // A toggler never hides itself, even if its own identifier appears in its toggles
                // list.
                if (!targetedComponent.equals(identifier)) {
                    JSONObject component = this.components.get(targetedComponent);

                    if (!component.has("toggler")) {
                        continue;
                    }

                    JSONObject toggler = component.getJSONObject("toggler");
                    // A missing isExpanded or toggles key throws and is caught below, so malformed
                    // togglers make the component VISIBLE.
                    if (!toggler.getBoolean("isExpanded")) {
                        JSONArray toggles = toggler.getJSONArray("toggles");

                        for (int j = 0; j < toggles.length(); j++) {

                            if (identifier.equals(toggles.getString(j))) {
                                return View.GONE;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return View.VISIBLE;
    }

    private void onSingleBottomOptionClicked(List<JSONObject> options, View view) {
        // Used when the bar has exactly one option, so the bar acts as that option's button.
        this.handleAction(options.get(0));
    }

    private void onBottomOptionClicked(JSONObject option, View view) {
        this.handleAction(option);
    }

    private void onToggleClicked(String identifier, View view) {
        // Reading and writing the state happen under the same lock that createToggleView uses, so
        // a click cannot interleave with a state write.
        synchronized (this.togglerStates) {
            try {
                // A null entry is treated as collapsed, so the first click on an unknown toggler
                // expands it.
                if (this.togglerStates.get(identifier) != null && this.togglerStates.get(identifier).booleanValue()) {
                    this.collapseToggle(identifier);
                    this.togglerStates.put(identifier, false);
                } else {
                    this.expandToggle(identifier);
                    this.togglerStates.put(identifier, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one sheet row per option, styled by buttonType, each dispatching through
     * handleAction. The sheet title and description come from popTitle and popDesc when present.
     */
    private void showBottomOptionsSheet(List<JSONObject> options, JSONObject bottom, View view) {
        try {

            ArrayList<BottomSheetListViewItem> items = new ArrayList<BottomSheetListViewItem>();

            for (JSONObject option : options) {
                int imageRes = ResourceIds.option_default;

                int colorRes = ColorRes.option_text;
                // Only "filled" changes the style. Any other buttonType keeps the default icon and
                // text color, and a missing buttonType aborts the whole sheet.
                if (option.getString("buttonType").equals("filled")) {
                    colorRes = ColorRes.option_text_filled;
                    imageRes = ResourceIds.option_filled;
                }

                items.add(new BottomSheetListViewItem(imageRes, option.getString("title"), colorRes, view2 -> {
                    onBottomOptionClicked(option, view2);
                }));
            }

            ListBottomSheetDialog sheet = new ListBottomSheetDialog()
                    .setTitle(bottom.has("popTitle") ? bottom.getString("popTitle") : null)
                    .setDesc(bottom.has("popDesc") ? bottom.getString("popDesc") : null)
                    .setItems(items)
                    .setHasDecorator(true);

            // Errors while building rows abort the sheet, so nothing opens.
            sheet.show(this.getSupportFragmentManager(), sheet.getTag());

        } catch (Exception e) {
            // Nothing to show
        }
    }

    public final void setupShareButton(JSONObject button) {
        try {

            // Without a link, the share button and label keep their layout visibility.
            if (button.has("link")) {
                shareButton.setVisibility(View.VISIBLE);
                shareLabel.setVisibility(View.VISIBLE);
                // The right padding is removed so the share button sits flush at the toolbar's
                // end. The other three paddings are kept.
                collapsingToolbar.setPadding(collapsingToolbar.getPaddingLeft(), collapsingToolbar.getPaddingTop(), 0, collapsingToolbar.getPaddingBottom());
                shareLabel.setText(StringRes.share);
                shareButton.setOnClickListener(view -> {
                    shareLink(button, view);
                });
            }

        } catch (Exception e) {
        }
    }

    /**
     * Caches the layout's views. The rest of the class reads these fields instead of looking the
     * views up again.
     */
    public final void bindViews() {
        this.titleView = (TextView) findViewById(IdRes.title_view);
        this.coordinatorLayout = (CoordinatorLayout) findViewById(IdRes.coordinator_layout);
        this.scrollView = (NestedScrollView) findViewById(IdRes.scroll_view);
        this.contentLayout = (LinearLayout) findViewById(IdRes.content_layout);
        this.bottomBar = (FrameLayout) findViewById(IdRes.bottom_bar);
        this.bottomBarTitle = (TextView) findViewById(IdRes.bottom_bar_title);
    }

    /**
     * Filters the configured bottom options and, when any remain, shows the bar. One option acts
     * directly on tap, and more open a bottom sheet. With no usable option the bar stays GONE, as
     * renderPage left it.
     */
    public final void bindBottomBar(JSONObject bottom) {
        try {
            DebugLog.logError(LOG_TAG, "parseBottomBar " + bottom);

            if (bottom != null) {

                if (bottom.has("title")) {
                    this.bottomBarTitle.setText(bottom.getString("title"));
                }

                // A guest is someone with no refreshed session or a session without a user.
                // isConfigVisible uses this to choose which options apply.
                boolean isGuest = AppBase.getInstance2().refreshUser() == null || AppBase.getInstance2().refreshUser().getUser() == null;
                List<JSONObject> options = new ArrayList<JSONObject>();

                if (bottom.has("options")) {
                    JSONArray optionsArray = bottom.getJSONArray("options");
                    boolean hasChat = false;
                    for (int i = 0; i < optionsArray.length(); i++) {

                        try {
                            JSONObject option = optionsArray.getJSONObject(i);
                            // Each option must have a config object. Otherwise it throws, and only
                            // that option is skipped.
                            boolean canShow = AppHelper.isConfigVisible(option.getJSONObject("config"), isGuest);

                            // Only known types are shown, and nothing after a chat option
                            if (!SnackbarUtils.arrayContains(BUTTON_TYPES, option.getString("type"), true) || hasChat) {
                                canShow = false;
                            }
                            // hasChat is set after the check above, so the chat option itself can
                            // show and every later option is dropped. For example, [call,
                            // chatWithHelp, email] keeps call and chatWithHelp.
                            if (option.getString("type").equals(BUTTON_TYPES[4]) || option.getString("type").equals(BUTTON_TYPES[7])) {
                                hasChat = true;
                            }


                            if (canShow) {
                                options.add(option);
                            }
                        } catch (Exception e) {

                        }
                    }
                }

                // Only show the bottom bar when there is at least one option
                if (options.size() > 0) {
                    bottomBar.setVisibility(View.VISIBLE);
                    // A single option replaces the bar title with its own title, overriding the
                    // bottom title set above.
                    if (options.size() == 1) {
                        this.bottomBarTitle.setText(options.get(0).getString("title"));
                        this.bottomBar.setOnClickListener(sheet -> {
                            onSingleBottomOptionClicked(options, sheet);
                        });
                    } else {
                        // Several options keep the bottom title and show the list in a sheet when
                        // the bar is tapped.
                        this.bottomBar.setOnClickListener(sheet -> {
                            showBottomOptionsSheet(options, bottom, sheet);
                        });
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public final void updateTitleForOffset(float percentage) {
        // Only a fully collapsed bar (exactly 1) shows the text in the collapsing toolbar. Any
        // smaller ratio clears it so the in-content title is the only one shown.
        if (percentage == 1f) {
            collapsingToolbar.setTitleEnabled(true);
            collapsingToolbar.setTitle(titleView.getText());

        } else {
            collapsingToolbar.setTitleEnabled(false);
            collapsingToolbar.setTitle("");
        }

        // The in-content title fades out once half the range is scrolled and fades back in below
        // half, each time over 200 ms.
        if (percentage < 0.5f) {
            if (!titleShown) {
                fadeView(titleView, 200, 0, View.VISIBLE, null);

                titleShown = true;
            }
        } else {
            if (titleShown) {
                fadeView(titleView, 200, 0, View.INVISIBLE, null);
                titleShown = false;
            }
        }

    }

    public final View createToggleView(String identifier, JSONObject toggler) {
        // Visibility is computed before the toggler's state is applied, so a toggler listed under
        // an earlier collapsed toggler starts hidden.
        View toggleView = AppHelper.createTogglerView(this, toggler, new Rect(this.sideMargin, 0, this.sideMargin, 0), this.getToggledVisibility(identifier));
        try {
            TextView textView = (TextView) toggleView.findViewById(IdRes.titleText);

            ImageView arrow = (ImageView) toggleView.findViewById(IdRes.toggle_indicator);

            AppHelper.applyFontConfig(this, textView, toggler.getJSONObject("fontConfig"));
            textView.setText(SnackbarUtils.fromHtml(toggler.getString("text")));

            synchronized (this.togglerStates) {
                // A missing isExpanded throws here. The arrow and state are then left unset, and
                // the click handler below is still attached.
                if (toggler.getBoolean("isExpanded")) {
                    arrow.setImageResource(ResourceIds.ic_arrow_expanded);
                    this.togglerStates.put(identifier, true);
                } else {
                    arrow.setImageResource(ResourceIds.ic_arrow_collapsed);
                    // Hides components already added that this toggler lists. Components listed
                    // later get GONE from getToggledVisibility when they are created, because this
                    // toggler is already in the map.
                    this.collapseToggle(identifier);
                    this.togglerStates.put(identifier, false);
                }
            }
        } catch (JSONException e) {

        }

        // Every toggler view gets a click handler, even when its JSON could not be fully applied.
        toggleView.setOnClickListener(view -> {
            onToggleClicked(identifier, view);
        });

        return toggleView;
    }

    /**
     * Hide the components controlled by this toggler
     */
    public final void collapseToggle(String identifier) {
        try {
            // Looks the toggler up in components. A missing entry or missing keys throw and are
            // swallowed, so nothing changes.
            JSONArray toggles = this.components.get(identifier).getJSONObject("toggler").getJSONArray("toggles");

            for (int i = 0; i < toggles.length(); i++) {
                // Identifiers with no added view, such as those not built yet or skipped as null,
                // are passed over.
                View component = contentLayout.findViewWithTag("component_" + toggles.getString(i));

                if (component != null) {
                    component.setVisibility(View.GONE);
                }
            }

            // Update the toggler image
            View toggleView = contentLayout.findViewWithTag("component_" + identifier);
            // While the toggler is being created its own view is not added yet, so this lookup
            // finds nothing. createToggleView sets the arrow itself in that case.
            if (toggleView != null) {
                ImageView arrow = (ImageView) toggleView.findViewById(IdRes.toggle_indicator);

                if (arrow != null) {
                    arrow.setImageResource(ResourceIds.ic_arrow_collapsed);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Show the components controlled by this toggler
     */
    public final void expandToggle(String identifier) {
        try {
            // The mirror of collapseToggle. It shows every added view this toggler lists and
            // switches the arrow to the expanded image.
            JSONArray toggles = this.components.get(identifier).getJSONObject("toggler").getJSONArray("toggles");

            for (int i = 0; i < toggles.length(); i++) {
                View component = contentLayout.findViewWithTag("component_" + toggles.getString(i));

                if (component != null) {
                    component.setVisibility(View.VISIBLE);
                }
            }

            // Update the toggler image
            View toggleView = contentLayout.findViewWithTag("component_" + identifier);
            if (toggleView != null) {
                ImageView arrow = (ImageView) toggleView.findViewById(IdRes.toggle_indicator);

                if (arrow != null) {
                    arrow.setImageResource(ResourceIds.ic_arrow_expanded);
                }
            }
        } catch (Exception e) {

        }
    }

    public final void dialPhone(String phoneNumber) {
        // Save this phone number for use after the permission result
        this.phoneNumber = phoneNumber;
        // The dial screen is opened with the number already filled in. If no app handles it, a
        // snackbar reports dial_failed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.dial_failed), null, Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * Handle all the button action in the page
     */
    public final void handleAction(JSONObject button) {

        try {
            // A button without a "type" throws and falls to the outer catch, which shows
            // action_failed.
            String buttonType = button.getString("type");

            try {
                // Booking clicks are tracked before the screen opens, in a separate try, so a
                // tracking failure still lets the booking screen open.
                if (buttonType.equals(BUTTON_TYPES[0])) {
                    JSONObject cmd = new JSONObject();
                    cmd.put("submit", "callback");
                    cmd.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                    AppBase.getInstance2().trackEvent("service_details_submit", cmd, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (buttonType.equals(BUTTON_TYPES[0])) {
                try {
                    Intent nextIntent = new Intent(this, ServiceBookingActivity.class);
                    // The whole service record goes to the booking screen as a parcelable extra,
                    // for a result with code 172.
                    nextIntent.putExtra("intent_xtra_parcelable", serviceCompany);
                    startActivityForResult(nextIntent, 172);
                } catch (Exception e) {
                    SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.action_failed), null, Snackbar.LENGTH_SHORT);
                }

            } else if (buttonType.equals(BUTTON_TYPES[1])) {
                // For the call type, the number comes from the button's "callback" field.
                this.dialPhone(button.getString("callback"));
            } else if (buttonType.equals(BUTTON_TYPES[2])) {
                JSONObject emailDetails = button.getJSONObject("email");
                this.sendEmail(emailDetails.getString("address"), emailDetails.has("subject") ? emailDetails.getString("subject") : null, emailDetails.has("body") ? emailDetails.getString("body") : null);
            } else if (buttonType.equals(BUTTON_TYPES[3])) {
                // The coordinates are kept as strings and go straight into the maps URL in
                // openMapsNavigation.
                Address location = new Address();
                location.setLatitude(button.getJSONObject("location").getString("latitude"));
                location.setLongitude(button.getJSONObject("location").getString("longitude"));
                this.showNavigationDialog(button.getJSONObject("location").has("name") ? button.getJSONObject("location").getString("name") : null, location);
            } else if (buttonType.equals(BUTTON_TYPES[5])) {
                Intent companyIntent = new Intent(this, CompanyProfileActivity.class);
                companyIntent.putExtra("intent_xtra_company_id", this.serviceCompany.getCompany_id());
                startActivityForResult(companyIntent, 172);
            } else if (buttonType.equals(BUTTON_TYPES[6])) {
                //Back to discovery
                Intent intent = new Intent(ServiceCompanyDetailsActivity.this, MainNewActivity.class);
                // Clearing the task leaves the home screen as the only activity. Finishing with no
                // transition avoids a visible animation as this screen goes away.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("intent_xtra_main_activity_frag_to_show", HomeFragment.TAG);
                ServiceCompanyDetailsActivity.this.startActivity(intent);

                finish();
                overridePendingTransition(0, 0);
            } else if (buttonType.equals(BUTTON_TYPES[4])
                    || buttonType.equals(BUTTON_TYPES[7])) {
                try {
                    String templateMessage = null;

                    try {
                        JSONObject cmd = new JSONObject();
                        cmd.put("submit", "chatwithus");
                        cmd.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                        AppBase.getInstance2().trackEvent("service_details_submit", cmd, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Bundle params = new Bundle();
                        // Service and user ids are turned into strings by concatenation, so null
                        // values become the text "null" instead of failing.
                        params.putString(FirebaseAnalytics.Param.ITEM_ID, "" + this.serviceCompany.get_id());
                        params.putString("user_id", "" + AppBase.getInstance2().getLoginUserId());
                        params.putString("content_type", "company_service");
                        if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null) {
                            params.putString("user_type", "" + AppBase.getInstance2().refreshUser().getUser().getUserType());
                        }
                        params.putString("country_code", this.countryCode);
                        // Guarded by the same check as in onCreate, because analytics is null
                        // without Play services.
                        if (AppHelper.isGooglePlayAvailable(this)) {
                            this.analytics.logEvent("service_enquiries", params);
                        }
                    } catch (Exception e) {

                    }
                    if (button.has("templateMessage")) {
                        templateMessage = button.getString("templateMessage");
                    }

                    // A template message opens the composer pre-filled with that text. Otherwise
                    // the general messenger opens.
                    if (templateMessage != null) {
                        Intercom.client().displayMessageComposer(templateMessage);
                    } else {
                        Intercom.client().displayMessenger();
                    }
                } catch (Exception e) {
                    SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.action_failed), null, Snackbar.LENGTH_SHORT);
                }
            } else {
                // The type is known but has no branch, or is unknown. Both report action_failed.
                SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.action_failed), null, Snackbar.LENGTH_SHORT);
            }
        } catch (Exception e) {
            SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.action_failed), null, Snackbar.LENGTH_SHORT);
        }
    }

    public final void sendEmail(String email, String subject, String body) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The recipient goes in an array because EXTRA_EMAIL expects a String array. Subject and
        // body are added only when they are non-null.
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }

        startActivity(Intent.createChooser(intent, "Send Email"));
    }

    private void openMapsNavigation(String name, Address address, Dialog dialog) {
        Intent intent = null;
        try {
            // Builds a maps URL with daddr set to "lat,lng", followed by the place name in
            // parentheses when one is given. Locale.ENGLISH keeps the formatting the same whatever
            // the device locale.
            if (name != null) {
                intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s (%s)", address.getLatitude(), address.getLongitude(), name)));
            } else {
                intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s", address.getLatitude(),
                                address.getLongitude())));
            }

            startActivity(intent);
        } catch (Exception e) {
        }

        // The dialog closes whether or not the maps intent started, because launch errors are
        // swallowed above.
        dialog.dismiss();

    }

    public final void showNavigationDialog(String name, Address address) {
        final ServiceCompanyDetailsActivity self = this;
        // Asks for confirmation before leaving the app. The positive button opens navigation and
        // the negative button only closes the dialog.
        MessageDialog dialog = new MessageDialog()
                .setTitle(getString(StringRes.navigation_title))
                .setContent(getString(StringRes.navigation_message))
                .setPositive(getString(StringRes.navigation_open), dlg -> {
                    self.openMapsNavigation(name, address, dlg);
                })
                .setNegative(getString(StringRes.navigation_cancel), dlg -> {
                    closeDialog(dlg);
                });
        dialog.show(this.getSupportFragmentManager(), dialog.getTag());
    }

    public static void closeDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Animates alpha only. endVisibility chooses fade-in (VISIBLE) or fade-out (anything else),
     * but the view's visibility property is not changed.
     */
    public static void fadeView(View v, long duration, int delay, int endVisibility, Animation.AnimationListener listener) {
        Animation mAnimation;
        if (endVisibility == View.VISIBLE) {
            mAnimation = new AlphaAnimation(0f, 1f);
        } else {
            mAnimation = new AlphaAnimation(1f, 0f);
        }
        mAnimation.setDuration(duration);
        mAnimation.setStartOffset(delay);
        // Fill-after keeps the end alpha once the animation ends, so a faded-out view stays
        // transparent.
        mAnimation.setFillAfter(true);
        if (listener != null) {
            mAnimation.setAnimationListener(listener);
        }

        v.startAnimation(mAnimation);
    }
}
