/*
 * Builds a post-booking result screen from a page config fetched from the server, for the service
 * company passed in the launching intent. onCreate sets up the toolbar and views, then
 * loadSuccessPage fetches the config on an IO thread and hands it to handleBookingResult on the
 * main thread. That method fills the header title, the share link, the bottom action bar and a
 * vertical list of component views. Views are tagged "component_<identifier>" and their JSON is
 * kept in componentsById, so togglers can show or hide other components, with their state kept in
 * togglerStates. Bottom bar options, action sheet items and button components all go through
 * handleAction, which dispatches on the action's "type" string.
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

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.ServiceCompany;
import com.welsavo.models.pojo.ServicePackageGroupCompleteTree;
import com.welsavo.models.view.BottomSheetListViewItem;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.mainnavi.MainNewActivity;

import api2.ConfigApi;

import app.pin.LoadingDialog;
import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.MenuResources;
import app.resources.StringRes;

import dialog.ListBottomSheetDialog;
import dialog.MessageDialog;

import io.intercom.android.sdk.Intercom;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * Loads the post booking success page config and builds the screen from it.
 * Supported actions: call, email, go to location, chat, open company, back to discovery.
 */

public class ServiceBookingResultActivity extends AuthActivity implements AppBarLayout.OnOffsetChangedListener
{
    /**
     * Used as the log tag for every DebugLog call in this class.
     */
    public static final String TAG = "ServiceBookingResultActivity";

    // id of this activity
    public static final int ID = 173;
    /**
     * Request code used when the company profile screen is opened from the "company" action.
     */
    private static final int REQ_BOOKING_PAGE = 172;
    /**
     * Request code for the service details screen; it is also sent as an intent extra so that
     * screen can read it.
     */
    private static final int REQ_SERV_DET_ACT = 171;

    /**
     * These strings must equal the "type" values in the page config for an action to be
     * recognised.
     */
    private static final String ACTION_CALL = "call";
    private static final String ACTION_EMAIL = "email";
    private static final String ACTION_MAP = "goToLocation";
    private static final String ACTION_CHAT = "chatWithHelp";
    private static final String ACTION_COMPANY = "company";
    private static final String ACTION_AGENT = "chatWithSpecialist";
    private static final String ACTION_BACK_TO_DISCOVERY = "backToDiscovery";
    /**
     * Serves two purposes: parseBottomBar drops any option whose type is not listed here, and
     * handleAction picks its branch by index (0 call, 1 email, 2 map, 3 chat, 4 company, 5 back to
     * discovery, 6 agent). Reordering this array changes which branch handles which type.
     */
    public static final String[] ACTIONS = {ACTION_CALL, ACTION_EMAIL, ACTION_MAP, ACTION_CHAT, ACTION_COMPANY, ACTION_BACK_TO_DISCOVERY, ACTION_AGENT};

    /**
     * View references are assigned in onCreate only after the company check passes; when the
     * company is missing, the activity finishes before any of them is set.
     */
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public TextView titleText;
    public TextView linkText;
    public LinearLayout linkContainer;
    public CoordinatorLayout coordinatorLayout;
    public FrameLayout bottomBar;
    public TextView bottomTitle;
    public NestedScrollView scrollView;
    public LinearLayout componentContainer;

    /**
     * Starts true because the header title begins visible; it stops onToolbarCollapse from
     * restarting the same fade on every offset callback.
     */
    public boolean titleVisible = true;
    /**
     * Maps each component's "identifier" to its raw JSON, filled in config order by
     * handleBookingResult; a repeated identifier replaces the earlier entry.
     */
    public Map<String, JSONObject> componentsById;
    /**
     * Maps a toggler's identifier to whether its targets are expanded; a missing entry counts as
     * collapsed in onTogglerClick.
     */
    public Map<String, Boolean> togglerStates;
    /**
     * Horizontal padding applied as the left and right values of the Rect passed to every
     * component builder.
     */
    public int sideMarginPx;
    public LoadingDialog loadingDialog;
    /**
     * Sent with the config request and passed to horizontal list components; reassigned in
     * onCreate from preferences.
     */
    public String countryCode = "SGP";

    /**
     * Holds the config request subscription so onDestroy can cancel it.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;
    public ServiceCompany company;
    /**
     * The "_data" object of the last config response.
     */
    public JSONObject data;
    /**
     * Last number passed to dialPhone, reused when the call permission result arrives.
     */
    public String phoneNumber;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_service_booking_result);

        try
        {
            // Both a throwing preference read and a null value fall back to the same default code.
            countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        }
        catch (Exception _e)
        {
            countryCode = "SGP";
        }

        if (countryCode == null)
        {
            countryCode = "SGP";
        }

        loadingDialog = new LoadingDialog(this);
        sideMarginPx = getResources().getDimensionPixelSize(DimenRes.side_margin);

        disposables = new io.reactivex.disposables.CompositeDisposable();

        // The company is required: its booking success page name selects the config to load, and
        // its id is used by the "company" action.
        company = getIntent().getParcelableExtra("intent_xtra_parcelable");

        if (company == null)
        {
            Toast.makeText(this, getString(StringRes.err_generic), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        loadingDialog = new LoadingDialog(this);
        toolbar = findViewById(IdRes.toolbar_booking);
        linkContainer = toolbar.findViewById(IdRes.ll_share_link_booking);
        linkText = toolbar.findViewById(IdRes.tv_share_link_booking);

        // Must come before the getSupportActionBar calls below, which would otherwise return null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        // Tints the up arrow, which exists because home-as-up was enabled just above.
        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_icon), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);

        coordinatorLayout = findViewById(IdRes.coord);
        componentContainer = findViewById(IdRes.ll_components);
        titleText = findViewById(IdRes.tv_header_text);
        bottomBar = findViewById(IdRes.fl_bottom);
        bottomTitle = findViewById(IdRes.tv_bottom_bar_title);
        scrollView = findViewById(IdRes.nsv_booking_result);

        // Created before loading starts, because handleBookingResult, computeVisibility and the
        // toggler code all read these maps.
        componentsById = new HashMap<>();
        togglerStates = new HashMap<>();

        collapsingToolbar = findViewById(IdRes.toolbar_layout);
        AppBarLayout appBarLayout = findViewById(IdRes.app_bar);
        // Routes app bar scroll changes to onOffsetChanged, which drives the title fade.
        appBarLayout.addOnOffsetChangedListener(this);

        // load the page config
        DebugLog.logError(TAG, "Success page " + company.getBookingSuccessPageName());
        // Starts the asynchronous load; the screen content is built later in handleBookingResult.
        loadSuccessPage(company.getBookingSuccessPageName());
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        // Clearing first keeps items from being duplicated if the menu is created again.
        menu.clear();
        getMenuInflater().inflate(MenuResources.menu_booking_result, menu);
        return true;
    }

    @Override public void onDestroy()
    {
        // Disposing stops the pending request from delivering its result to views of a destroyed
        // activity.
        if (disposables != null && disposables.isDisposed() == false)
        {
            disposables.dispose();
        }

        super.onDestroy();
    }

    /**
     * The offset runs from 0 (fully expanded) to minus the total scroll range (collapsed), so
     * dividing its absolute value by the range gives progress from 0 to 1; with a range of 300 and
     * an offset of -150, progress is 0.5. When no header title was configured, titleText is GONE
     * and nothing is done.
     */
    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        // Vertical offset == 0 indicates appBar is fully expanded.
        if (titleText.getVisibility() == View.GONE) return;
        int range = appBarLayout.getTotalScrollRange();
        onToolbarCollapse((float) Math.abs(verticalOffset) / range);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow behaves exactly like the back button.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override public void onPause()
    {
        super.onPause();

        try
        {
            // -1 marks that no tracked activity is in front while this one is paused; onResume
            // writes ID back.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 10004 is the request code for the call permission; when it is granted, the stored
        // phoneNumber is dialed again.
        switch (requestCode)
        {
            // call
            case 10004:
            {
                try
                {
                    // The results array is empty when the permission request was interrupted, so
                    // its length is checked before reading the first entry.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    {
                        // permission granted
                        if (phoneNumber == null) return;

                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));

                        try
                        {
                            startActivity(intent);
                        }
                        catch (ActivityNotFoundException _e)
                        {
                            SnackbarUtils.showSnackbar(coordinatorLayout, "Unable to perform call", null, -1);
                        }
                    }
                }
                catch (Exception _e)
                {
                }

                break;
            }
        }
    }

    @Override public void onResume()
    {
        super.onResume();

        try
        {
            // The current-activity key is cleared again in onPause.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", ID);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        try
        {
            // Unlike the current-activity key, this one is never cleared here, so it keeps the
            // last screen shown.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", ID);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a spacer whose height is the bottom bar's measured height plus three component
     * spacings, so the last component can scroll clear of the bar. For example, a 56px bar and
     * 16px spacing give 104px. The measured height is only meaningful after layout, which is why
     * handleBookingResult posts this call rather than making it directly.
     */
    private void addBottomSpace()
    {
        Space space = new Space(this);

        componentContainer.addView(space, ViewGroup.LayoutParams.MATCH_PARENT, bottomBar.getMeasuredHeight() + getResources().getDimensionPixelSize(DimenRes.component_spacing) + getResources().getDimensionPixelSize(DimenRes.component_spacing) + getResources().getDimensionPixelSize(DimenRes.component_spacing));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; it does not place the call. The
     * number is stored first so the permission callback can use it.
     */
    public final void dialPhone(String phone)
    {
        phoneNumber = phone;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));

        try
        {
            startActivity(intent);
        }
        catch (ActivityNotFoundException _e)
        {
            SnackbarUtils.showSnackbar(coordinatorLayout, "Unable to perform call", null, -1);
        }
    }

    /**
     * offsetProgress goes from 0 when expanded to 1 when collapsed. The collapsing toolbar shows
     * the header text as its title only when fully collapsed, while the large header text fades
     * out past halfway: at 0.6 it hides, and at 0.3 it shows again.
     */
    public final void onToolbarCollapse(float offsetProgress)
    {
        // Reaches exactly 1.0 only when the absolute offset equals the scroll range.
        if (offsetProgress == 1.0)
        {
            collapsingToolbar.setTitleEnabled(true);
            collapsingToolbar.setTitle(titleText.getText());
        }
        else
        {
            collapsingToolbar.setTitleEnabled(false);
            collapsingToolbar.setTitle("");
        }

        // titleVisible limits the fade to one run for each crossing of the halfway mark.
        if (offsetProgress < 0.5f)
        {
            if (!titleVisible)
            {
                // show
                fadeView(titleText, 200, 0, View.VISIBLE, null);
                titleVisible = true;
            }
        }
        else
        {
            if (titleVisible)
            {
                // hide
                fadeView(titleText, 200, 0, View.INVISIBLE, null);
                titleVisible = false;
            }
        }
    }

    /**
     * Looks up the toggler's JSON by identifier and makes each view listed in its "toggles" array
     * visible, finding views by their "component_" tag. It then turns the toggler's own arrow up.
     * Listed identifiers that have no view are skipped. Any exception, such as a target with no
     * toggler JSON, ends the method silently.
     */
    public final void expandComponents(String target)
    {
        try
        {
            JSONObject component = componentsById.get(target);
            JSONArray compArr = component.getJSONObject("toggler").getJSONArray("toggles");

            for (int i = 0; i < compArr.length(); i++)
            {
                View view = componentContainer.findViewWithTag("component_" + compArr.getString(i));
                if (view != null)
                {
                    view.setVisibility(View.VISIBLE);
                }
            }

            View view = componentContainer.findViewWithTag("component_" + target);
            if (view != null)
            {
                ImageView icon = view.findViewById(IdRes.toggle_icon);
                if (icon != null)
                {
                    icon.setImageResource(DrawableRes.ic_carret_up);
                }
            }
        }
        catch (Exception _e)
        {
        }
    }

    /**
     * Mirror of expandComponents: it hides each listed view with GONE so it takes no space, and
     * turns the toggler's arrow down.
     */
    public final void collapseComponents(String target)
    {
        try
        {
            JSONObject component = componentsById.get(target);
            JSONArray compArr = component.getJSONObject("toggler").getJSONArray("toggles");

            for (int i = 0; i < compArr.length(); i++)
            {
                View view = componentContainer.findViewWithTag("component_" + compArr.getString(i));
                if (view != null)
                {
                    view.setVisibility(View.GONE);
                }
            }

            View view = componentContainer.findViewWithTag("component_" + target);
            if (view != null)
            {
                ImageView icon = view.findViewById(IdRes.toggle_icon);
                if (icon != null)
                {
                    icon.setImageResource(DrawableRes.ic_carret_down);
                }
            }
        }
        catch (Exception _e)
        {
        }
    }

    /**
     * Expands when the stored state is missing or false and collapses when it is true, then
     * records the new state.
     */
    private void onTogglerClick(String target, View clicked)
    {
        synchronized (togglerStates)
        {
            try
            {
                if (togglerStates.get(target) != null && togglerStates.get(target))
                {
                    collapseComponents(target);
                    togglerStates.put(target, false);
                }
                else
                {
                    expandComponents(target);
                    togglerStates.put(target, true);
                }
            }
            catch (Exception _e)
            {
                _e.printStackTrace();
            }
        }
    }

    /**
     * Used only when the bottom bar has exactly one action, so the first element is the only one.
     */
    private void onSingleActionClick(List<JSONObject> actions, View clicked)
    {
        handleAction(actions.get(0));
    }

    private void onSheetActionClick(JSONObject action, View clicked)
    {
        handleAction(action);
    }

    /**
     * The component's "button" object is itself the action, so it must carry the "type" and fields
     * that handleAction reads.
     */
    private void onButtonComponentClick(JSONObject component, View clicked)
    {
        try
        {
            JSONObject action = component.getJSONObject("button");
            handleAction(action);
        }
        catch (Exception _e)
        {
            _e.printStackTrace();
        }
    }

    /**
     * The company from the horizontal list is wrapped in a CompanyService only to get its id,
     * which is the only company data passed to the details screen.
     */
    private void openCompanyService(View clicked, ServiceCompany company)
    {
        DebugLog.logError(TAG, "service clicked " + company);
        ServicePackageGroupCompleteTree.CompanyService service = new ServicePackageGroupCompleteTree.CompanyService(company);

        Intent intent = new Intent(this, ServiceDetailsActivity.class);
        intent.putExtra("intent_xtra_source", "service_booking_result_page");
        intent.putExtra("intent_request_code", REQ_SERV_DET_ACT);
        intent.putExtra("intent_xtra_company_service_id", service.get_id());
        startActivityForResult(intent, REQ_SERV_DET_ACT);
    }

    /**
     * Shares the action's "link" text through the system chooser; a missing link throws and is
     * caught, so nothing is shown.
     */
    private void shareLink(JSONObject action, View clicked)
    {
        try
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_TEXT, action.getString("link"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Nestora");
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, "Share via"));
        }
        catch (Exception _e)
        {
            _e.printStackTrace();
        }
    }

    /**
     * EXTRA_EMAIL must be a string array. The subject and body are added only when given. An
     * exception from starting the chooser is not caught here; when called from handleAction, it
     * lands in that method's catch.
     */
    public final void sendEmail(String email, String subject, String body)
    {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});

        if (subject != null)
        {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (body != null)
        {
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        }

        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    /**
     * The share control is made visible only when the action has a "link"; otherwise it keeps its
     * layout default.
     */
    public final void setupShareLink(JSONObject action)
    {
        try
        {
            if (action.has("link"))
            {
                linkContainer.setVisibility(View.VISIBLE);
                linkText.setVisibility(View.VISIBLE);
                linkText.setText(StringRes.share);
                linkContainer.setOnClickListener(view -> shareLink(action, view));
            }
        }
        catch (Exception _e)
        {
        }
    }

    /**
     * Only the alpha is animated, and setFillAfter keeps the final alpha after the animation ends.
     * The visibility argument only chooses the direction, so a fade to INVISIBLE leaves the view's
     * visibility property unchanged and only makes it transparent.
     */
    public static void fadeView(View view, long duration, int startOffset, int visibility, Animation.AnimationListener listener)
    {
        Animation anim;

        if (visibility == View.VISIBLE)
        {
            anim = new AlphaAnimation(0.0f, 1.0f);
        }
        else
        {
            anim = new AlphaAnimation(1.0f, 0.0f);
        }

        anim.setDuration(duration);
        anim.setStartOffset(startOffset);
        anim.setFillAfter(true);

        if (listener != null)
        {
            anim.setAnimationListener(listener);
        }

        view.startAnimation(anim);
    }

    /**
     * The first key that matches, checked in this fixed order, decides the view type, so a
     * component with both "images" and "image" becomes an images view. Each builder gets the side
     * margins and a starting visibility from computeVisibility. Returns null when no key matches
     * or any step throws, and the caller then adds nothing.
     */
    public final View createComponentView(JSONObject component)
    {
        View view = null;

        try
        {
            if (component.has("desc"))
            {
                // description view
                view = AppHelper.createDescriptionView(this, component, new Rect(sideMarginPx, 0, sideMarginPx, 0), computeVisibility(component.getString("identifier")));
            }
            else if (component.has("twoCol"))
            {
                // two column view
                view = AppHelper.createTwoColumnView(this, component, new Rect(sideMarginPx, 0, sideMarginPx, 0), computeVisibility(component.getString("identifier")));
            }
            else if (component.has("images"))
            {
                // images view
                view = AppHelper.createImagesView(this, component, new Rect(sideMarginPx, 0, sideMarginPx, 0), computeVisibility(component.getString("identifier")));
            }
            else if (component.has("image"))
            {
                // image view
                view = AppHelper.createImageView(this, component, new Rect(sideMarginPx, 0, sideMarginPx, 0), computeVisibility(component.getString("identifier")));
            }
            else if (component.has("imageTitleDesc"))
            {
                // image, title, desc view
                view = AppHelper.createImageTitleDescView(this, component, new Rect(sideMarginPx, 0, sideMarginPx, 0), computeVisibility(component.getString("identifier")));
            }
            else if (component.has("horLine"))
            {
                // horizontal line view
                view = AppHelper.createHorizontalLineView(this, component, new Rect(sideMarginPx, 0, sideMarginPx, 0), computeVisibility(component.getString("identifier")));
            }
            else if (component.has("review"))
            {
                // review view
                view = AppHelper.createReviewView(this, component, new Rect(sideMarginPx, 0, sideMarginPx, 0));
            }
            else if (component.has("toggler"))
            {
                // toggler view
                view = createTogglerView(component.getString("identifier"), component.getJSONObject("toggler"));
            }
            else if (component.has("button"))
            {
                // button view
                view = AppHelper.createButtonView(this, component, new Rect(sideMarginPx, 0, sideMarginPx, 0), computeVisibility(component.getString("identifier")));
                // Taps on a button component run the action stored under its "button" key.
                view.setOnClickListener(v -> onButtonComponentClick(component, v));
            }
            else if (component.has("listHorizontal") == true &&
                    component.getJSONObject("listHorizontal").has("list") == true &&
                    component.getJSONObject("listHorizontal").getJSONObject("list").has("api") == true &&
                    component.getJSONObject("listHorizontal").getJSONObject("list").getJSONObject("api").has("type") == true &&
                    (component.getJSONObject("listHorizontal").getJSONObject("list").getJSONObject("api").getString("type").equals("companyServices2") == true ||
                            component.getJSONObject("listHorizontal").getJSONObject("list").getJSONObject("api").getString("type").equals("companyServices3") == true
                    ))
            {
                // horizontal list view
                view = AppHelper.createListHorizontalView(this, component, countryCode, new Rect(sideMarginPx, 0, sideMarginPx, 0), computeVisibility(component.getString("identifier")), (view1, company) -> openCompanyService(view1, company));
            }
        }
        catch (Exception _e)
        {
        }

        return view;
    }

    /**
     * Returns GONE when another component already in componentsById is a toggler that is not
     * expanded and lists the target in its "toggles"; otherwise it returns VISIBLE. Because the
     * map is filled in config order, only togglers earlier in the array are seen here. For
     * example, with toggler "t1" set to not expanded and toggling ["a"], a component "a" that
     * comes after "t1" starts GONE. Any JSON error also yields VISIBLE.
     */
    public final int computeVisibility(String target)
    {
        try
        {
            for (String key : componentsById.keySet())
            {
                if (!key.equals(target))
                {
                    JSONObject component = componentsById.get(key);

                    if (component.has("toggler"))
                    {
                        JSONObject toggler = component.getJSONObject("toggler");
                        if (!toggler.getBoolean("isExpanded"))
                        {
                            JSONArray compArr = toggler.getJSONArray("toggles");

                            for (int i = 0; i < compArr.length(); i++)
                            {
                                if (target.equals(compArr.getString(i)))
                                {
                                    return View.GONE;
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception _e)
        {
        }

        return View.VISIBLE;
    }

    /**
     * Builds a toggler row whose arrow and stored state come from "isExpanded". A collapsed
     * toggler hides the listed components that were already added (those earlier in the config)
     * through collapseComponents. Later ones start hidden through computeVisibility, so both
     * orders end up hidden.
     */
    public final View createTogglerView(String key, JSONObject component)
    {
        View view = AppHelper.createConstraintTextView(this, component, new Rect(sideMarginPx, 0, sideMarginPx, 0), computeVisibility(key));

        // decide icon
        try
        {
            ImageView icon = view.findViewById(IdRes.toggle_icon);

            synchronized (togglerStates)
            {
                if (component.getBoolean("isExpanded"))
                {
                    // up arrow
                    icon.setImageResource(DrawableRes.ic_carret_up);
                    togglerStates.put(key, true);
                }
                else
                {
                    // down arrow
                    icon.setImageResource(DrawableRes.ic_carret_down);
                    // This works only because handleBookingResult puts the toggler's JSON into
                    // componentsById before building its view.
                    collapseComponents(key);
                    togglerStates.put(key, false);
                }
            }
        }
        catch (JSONException _e)
        {
        }

        view.setOnClickListener(v -> onTogglerClick(key, v));
        return view;
    }

    /**
     * Fills the bottom bar from the "bottom" config. An option is kept only when its config is
     * visible for the current login state, its type is listed in ACTIONS, and no chat option came
     * before it. One kept option makes the bar run that action directly; several make it open an
     * action sheet.
     */
    public final void parseBottomBar(JSONObject jObj)
    {
        try
        {
            DebugLog.logError(TAG, "parseBottomBar " + jObj);
            if (jObj != null)
            {
                if (jObj.has("title"))
                {
                    bottomTitle.setText(jObj.getString("title"));
                }

                // Starts as logged out and is cleared only when a session holding a user exists.
                boolean loggedOut = true;

                // The user counts as logged out when there is no session or it holds no user
                // (as in ServiceBookingActivity). This flag feeds each option's visibility check.
                if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null)
                {
                    loggedOut = false;
                }

                List<JSONObject> bottomActions = new ArrayList<>();

                if (jObj.has("options"))
                {
                    JSONArray optionsArr = jObj.getJSONArray("options");

                    boolean addedChat = false;

                    for (int i = 0; i < optionsArr.length(); i++)
                    {
                        // Each option has its own try, so one malformed option is skipped without
                        // losing the others.
                        try
                        {
                            JSONObject jOption = optionsArr.getJSONObject(i);
                            boolean visible = AppHelper.isConfigVisible(jOption.getJSONObject("config"), loggedOut);

                            // Types missing from ACTIONS are dropped here so handleAction never
                            // meets them from the bar.
                            if (!SnackbarUtils.arrayContains(ACTIONS, jOption.getString("type"), true))
                            {
                                visible = false;
                            }

                            // nothing after a chat option is shown
                            if (addedChat)
                            {
                                visible = false;
                            }

                            // The flag is set even when the chat option itself is hidden, so every
                            // option after any chat entry is dropped. For example, with [call,
                            // chatWithHelp, email], only call and chat can show.
                            if (jOption.getString("type").equals(ACTION_CHAT) || jOption.getString("type").equals(ACTION_AGENT))
                            {
                                addedChat = true;
                            }

                            if (visible)
                            {
                                bottomActions.add(jOption);
                            }
                        }
                        catch (Exception _e)
                        {
                        }
                    }
                }

                // With no kept options, the bar stays GONE, as set in handleBookingResult before
                // this call.
                if (bottomActions.size() > 0)
                {
                    // show bottom bar
                    bottomBar.setVisibility(View.VISIBLE);

                    if (bottomActions.size() == 1)
                    {
                        // single option
                        bottomTitle.setText(bottomActions.get(0).getString("title"));
                        // The single option's title replaces the bar title set from the "title"
                        // key above.
                        bottomBar.setOnClickListener(view -> onSingleActionClick(bottomActions, view));
                    }
                    else
                    {
                        // multiple options
                        bottomBar.setOnClickListener(view -> showActionSheet(bottomActions, jObj, view));
                    }
                }
            }
        }
        catch (Exception _e)
        {
        }
    }

    /**
     * Called on the main thread for a failed request; it dismisses the loader and shows a retry
     * message.
     */
    private void handleBookingError(Throwable t) throws Exception
    {
        loadingDialog.dismissDelayed();
        SnackbarUtils.showSnackbar(coordinatorLayout, "Unable to obtain data. Please try again.", null, -1);
    }

    /**
     * Dispatches by comparing "type" with ACTIONS entries by index, so each branch depends on the
     * array order. Any missing field or thrown exception, including one from a launched intent,
     * shows the same "not supported" message.
     */
    public final void handleAction(JSONObject action)
    {
        try
        {
            String type = action.getString("type");

            if (type.equals(ACTIONS[0]))
            {
                // For a call action, the number to dial is read from the "callback" field.
                dialPhone(action.getString("callback"));
            }
            else if (type.equals(ACTIONS[1]))
            {
                JSONObject email = action.getJSONObject("email");
                sendEmail(email.getString("address"), email.has("subject") ? email.getString("subject") : null, email.has("body") ? email.getString("body") : null);
            }
            else if (type.equals(ACTIONS[2]))
            {
                // Latitude and longitude are copied as strings into an Address; the location's
                // "name" is optional and labels the map destination.
                Address address = new Address();
                address.setLatitude(action.getJSONObject("location").getString("latitude"));
                address.setLongitude(action.getJSONObject("location").getString("longitude"));
                showLocationDialog(action.getJSONObject("location").has("name") ? action.getJSONObject("location").getString("name") : null, address);
            }
            else if (type.equals(ACTIONS[4]))
            {
                // open company
                Intent intent = new Intent(this, CompanyProfileActivity.class);
                intent.putExtra("intent_xtra_company_id", company.getCompany_id());
                startActivityForResult(intent, REQ_BOOKING_PAGE);
            }
            else if (type.equals(ACTIONS[5]))
            {
                // back to main page
                Intent intent = new Intent(this, MainNewActivity.class);
                // Clearing the task leaves the home screen as the only activity; this one also
                // finishes and skips the transition animation.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("intent_xtra_main_activity_frag_to_show", HomeFragment.TAG);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
            else if (type.equals(ACTIONS[3]) || type.equals(ACTIONS[6]))
            {
                // open chat
                String templateMessage = action.has("templateMessage") ? action.getString("templateMessage") : null;

                if (templateMessage != null)
                {
                    Intercom.client().displayMessageComposer(templateMessage);
                }
                else
                {
                    Intercom.client().displayMessenger();
                }
            }
            else
            {
                SnackbarUtils.showSnackbar(coordinatorLayout, "Action is not supported", null, -1);
            }
        }
        catch (Exception _e)
        {
            SnackbarUtils.showSnackbar(coordinatorLayout, "Action is not supported", null, -1);
        }
    }

    /**
     * Builds a maps directions URL with the coordinates as the destination, adding the description
     * in parentheses when given. For example, latitude "1.3", longitude "103.8" and the name
     * "Office" produce "daddr=1.3,103.8 (Office)". Locale.ENGLISH fixes the formatting locale. The
     * dialog is dismissed whether or not the launch succeeds.
     */
    private void openMapDirections(String description, Address address, Dialog dialog)
    {
        try
        {
            String uri;

            if (description != null)
            {
                uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s (%s)", address.getLatitude(), address.getLongitude(), description);
            }
            else
            {
                uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s", address.getLatitude(), address.getLongitude());
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent);
        }
        catch (Exception _e)
        {
        }

        dialog.dismiss();
    }

    /**
     * Asks for confirmation before leaving the app for the map; the negative button only closes
     * the dialog.
     */
    public final void showLocationDialog(String description, Address address)
    {
        MessageDialog dialog = new MessageDialog().setTitle(getString(StringRes.location_dialog_title)).setContent(getString(StringRes.location_dialog_message)).setPositive(getString(StringRes.location_dialog_positive), mDia -> openMapDirections(description, address, mDia)).setNegative(getString(StringRes.location_dialog_negative), mDia -> mDia.dismiss());
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    /**
     * Turns each action into a sheet item styled by "buttonType": "filled" gives the filled look
     * and anything else the outline look. A missing "buttonType" or "title" throws, which is
     * caught, and then no sheet is shown at all. The sheet's title and description come from the
     * parent's optional "popTitle" and "popDesc".
     */
    private void showActionSheet(List<JSONObject> actions, JSONObject parent, View callback)
    {
        try
        {
            ArrayList<BottomSheetListViewItem> bsActions = new ArrayList<>();

            for (JSONObject action : actions)
            {
                int background = DrawableRes.bg_sheet_button_outline;
                int textColor = ColorRes.sheet_button_outline_text;

                if (action.getString("buttonType").equals("filled"))
                {
                    background = DrawableRes.bg_sheet_button_filled;
                    textColor = ColorRes.sheet_button_filled_text;
                }

                bsActions.add(new BottomSheetListViewItem(background, action.getString("title"), textColor, (v) -> onSheetActionClick(action, v)));
            }

            ListBottomSheetDialog actionSheet = new ListBottomSheetDialog().setTitle(parent.has("popTitle") ? parent.getString("popTitle") : null).setDesc(parent.has("popDesc") ? parent.getString("popDesc") : null).setItems(bsActions).setHasDecorator(true);
            actionSheet.show(getSupportFragmentManager(), actionSheet.getTag());
        }
        catch (Exception _e)
        {
        }
    }

    /**
     * Runs on the main thread. It reads the response body once as a string, parses it, and builds
     * the header, share link, bottom bar and components in that order. The loader is dismissed at
     * the start and again in finally.
     */
    private void handleBookingResult(ResponseBody result) throws Exception
    {
        loadingDialog.dismissDelayed();

        try
        {
            String resp = result.string().toString();
            DebugLog.logError(TAG, "result " + resp);
            JSONObject jResp = new JSONObject(resp);
            // The bar and title are hidden first so that only parts the config turns on become
            // visible.
            bottomBar.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);

            // Without "_data", the user sees the retry message and the screen stays empty.
            if (jResp.has("_data") && jResp.getJSONObject("_data") != null)
            {
                data = jResp.getJSONObject("_data");

                if (data.has("header"))
                {
                    JSONObject jHeader = data.getJSONObject("header");

                    // The header title is shown only for a header of type "title" that has a
                    // "title" value.
                    if (jHeader.has("type") && jHeader.getString("type").equals("title"))
                    {
                        if (jHeader.has("title"))
                        {
                            // title
                            titleText.setText(jHeader.getString("title"));
                            titleText.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (data.has("top"))
                {
                    JSONObject jTop = data.getJSONObject("top");

                    // The share link is set up only when the top section has a type other than
                    // "empty".
                    if (jTop.has("type") && !jTop.getString("type").equals("empty"))
                    {
                        if (jTop.has("share"))
                        {
                            // share button
                            setupShareLink(jTop.getJSONObject("share"));
                        }
                    }
                }

                // The bottom bar is parsed before the components so its visibility is known when
                // the spacer is chosen below.
                if (data.has("bottom"))
                {
                    // setup bottom bar button
                    parseBottomBar(data.getJSONObject("bottom"));
                }

                if (data.has("components"))
                {
                    JSONArray components = data.getJSONArray("components");

                    for (int i = 0; i < components.length(); i++)
                    {
                        JSONObject component = components.getJSONObject(i);
                        // Stored before the view is built, because createTogglerView's collapse
                        // step looks up the toggler's own JSON in this map.
                        componentsById.put(component.getString("identifier"), component);
                        View view = createComponentView(component);

                        if (view != null)
                        {
                            // This tag is how expandComponents and collapseComponents find the
                            // view later.
                            view.setTag("component_" + component.getString("identifier"));
                            componentContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    }
                }

                // Posting delays addBottomSpace to a later main-thread pass, so it reads the bar's
                // height after the bar has been made visible and measured.
                if (bottomBar.getVisibility() == View.VISIBLE)
                {
                    // add bottom space
                    bottomBar.post(() -> addBottomSpace());
                }
                else
                {
                    // add bottom margin
                    Space space = new Space(this);
                    // Without a bottom bar, a single component spacing ends the list.
                    componentContainer.addView(space, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(DimenRes.component_spacing));
                }
            }
            else
            {
                // empty data
                SnackbarUtils.showSnackbar(coordinatorLayout, "Unable to obtain data. Please try again.", null, -1);
            }
        }
        catch (Exception _e)
        {
            _e.printStackTrace();
            SnackbarUtils.showSnackbar(coordinatorLayout, "Unable to obtain data. Please try again.", null, -1);
        }
        finally
        {
            loadingDialog.dismissDelayed();
        }
    }

    /**
     * Shows the loader and requests the page config with the country code and, when a session
     * exists, its auth token (null otherwise). The work runs on an IO thread and both callbacks
     * run on the main thread. The subscription goes into disposables so onDestroy can cancel it.
     */
    public final void loadSuccessPage(String pageName)
    {
        loadingDialog.show();
        io.reactivex.Observable<ResponseBody> apiCall = ConfigApi.getInstance().getConfigDetails(new WeakReference<>(this), pageName, countryCode, AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null);
        disposables.add(apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> handleBookingResult(result), t -> handleBookingError(t)));
    }
}
