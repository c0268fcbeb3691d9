/*
 * Shows a company profile page whose layout comes from a server config. onCreate reads the company
 * id, title and country, then loadCompany fetches the company and, using its page name, the page
 * config; renderPage turns that config's header, share link, bottom bar and component list into
 * views. Component JSON is kept by identifier in componentsById, and togglers use it with
 * expandedStates to show or hide the components they list, found by their "component_" view tags.
 * Bottom-bar options, buttons and list taps go through handleAction, which dials, emails, opens a
 * maps route, opens chat or returns to the home screen.
 */
package com.welsavo.ui.services;

import app.home.HomeFragment;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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

import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.Company;
import com.welsavo.models.pojo.ServiceCompany;
import com.welsavo.models.pojo.ServicePackageGroupCompleteTree;
import com.welsavo.models.responses.CompanyResponse;
import com.welsavo.models.view.BottomSheetListViewItem;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.mainnavi.MainNewActivity;

import androidx.core.content.ContextCompat;

import dialog.ListBottomSheetDialog;
import dialog.MessageDialog;


import io.intercom.android.sdk.Intercom;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.pin.LoadingDialog;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;

public class CompanyProfileActivity extends AuthActivity {

    /**
     * Log tag for DebugLog calls in this activity.
     */
    public static final String TAG = "CompanyProfileActivity";

    /**
     * Company id from the launch intent; -1 when the extra is missing, and passed as is to the
     * company request.
     */
    public long companyId;
    /**
     * Holds the page request so onDestroy can cancel it.
     */
    public io.reactivex.disposables.CompositeDisposable disposable;
    public NestedScrollView scrollView;
    public LinearLayout contentLayout, shareContainer;
    public Toolbar toolbar;
    public TextView headerTitle, bottomTitle, shareText;
    public FrameLayout bottomBar;
    /**
     * The "_data" object of the last config response, replaced on each successful render.
     */
    public JSONObject data;
    /**
     * Last number passed to dialPhone, kept so the permission result handler can dial it again.
     */
    public String dialNumber;

    /**
     * Set only when the company request succeeds with a company; otherwise it keeps its earlier
     * value, which starts as null.
     */
    public Company company;

    /**
     * Identifier to expanded flag for each toggler; read and flipped by onToggleClicked, and
     * guarded by synchronizing on the map itself.
     */
    public Map<String, Boolean> expandedStates;
    /**
     * Identifier to component JSON, filled in list order during renderPage; the toggle methods
     * look targets up here.
     */
    public HashMap<String, JSONObject> componentsById;
    /**
     * Supported action types; handleAction and setupBottomBar compare against them by index, so 3
     * and 5 are the two chat types and the order must not change.
     */
    public static final String[] ACTIONS = new String[]{"call", "email", "goToLocation", "chatWithHelp", "backToDiscovery", "chatWithSpecialist"};

    /**
     * Country sent with both requests and to list views; "SGP" is the default and the fallback
     * when no saved country exists.
     */
    public String countryCode = "SGP";
    public View rootView;
    /**
     * Horizontal inset in pixels, passed as the left and right of the Rect given to every
     * component view builder.
     */
    public int sideMargin;
    public LoadingDialog progressHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_company_profile);

        DebugLog.log(TAG, "beenhere123");

        // Replaces the field default; a missing preference gives null, handled next.
        countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");

        if (countryCode == null) {
            countryCode = "SGP";
        }

        sideMargin = getResources().getDimensionPixelSize(DimenRes.side_margin);
        disposable = new io.reactivex.disposables.CompositeDisposable();

        // Without this extra the id stays -1.
        companyId = getIntent().getLongExtra("intent_xtra_company_id", -1);
        String companyTag = getIntent().getStringExtra("intent_xtra_title");

        progressHelper = new LoadingDialog(this);

        toolbar = (Toolbar) findViewById(IdRes.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // A missing title extra gives an empty toolbar title rather than the app label.
        if (companyTag != null) {
            getSupportActionBar().setTitle(companyTag);
        }

        else {

            getSupportActionBar().setTitle("");

        }

        // Tints the up arrow; setDisplayHomeAsUpEnabled must run first so the navigation icon is
        // not null.
        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, ColorRes.toolbar_icon), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        // The share views sit inside the toolbar, so they are looked up there; they stay hidden
        // until setupShareLink finds a link.
        shareContainer = (LinearLayout) toolbar.findViewById(IdRes.share_container);
        shareText = (TextView) toolbar.findViewById(IdRes.share_text);


        // Views must be bound and both maps created before loadCompany, because renderPage uses
        // them all.
        bindViews();

        componentsById = new HashMap<>();
        expandedStates = new HashMap<>();


        loadCompany();

    }

    public final void loadCompany() {

        progressHelper.show();

        // Two requests run in sequence: the company first, then the page config named by its page
        // name. A guest sends a null auth token.
        disposable.add(ServicePackageApi.getInstance().getCompany(new WeakReference<>(this), companyId,
            countryCode, (AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null))
                .flatMap(ffff -> {

                    DebugLog.log(TAG, "getCompany success -- " + (ffff.get_data() != null ? ffff.get_data().getCompany() : null));

                    // A failed or empty company reply does not stop the chain; the config request
                    // still runs with an empty page name.
                    if (ffff.isSuccessful() && ffff.get_data() != null && ffff.get_data().getCompany() != null) {
                        company = ffff.get_data().getCompany();
                    }

                    String companyName = "";

                    if (company != null) {
                        companyName = company.getPageName();
                    }

                    DebugLog.log(TAG, "trying oo get company " + companyName);


                    // Its raw body is what renderPage parses; an error from either request goes to
                    // onProfileError instead.
                    return ConfigApi.getInstance().getConfigDetails(new WeakReference<>(CompanyProfileActivity.this),
                            companyName, countryCode, (AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ffff -> renderPage(ffff), ffff -> onProfileError(ffff)));


    }

    public final void bindViews() {

        headerTitle = (TextView) findViewById(IdRes.header_title);
        bottomBar = (FrameLayout) findViewById(IdRes.bottom_bar);
        bottomTitle = (TextView) findViewById(IdRes.bottom_title);
        scrollView = (NestedScrollView) findViewById(IdRes.scroll_view);
        contentLayout = (LinearLayout) findViewById(IdRes.content_layout);
        rootView = findViewById(IdRes.root_view);

    }

    /**
     * Builds the page from the config body; it is called on the main thread with the raw response
     * from loadCompany.
     */
    private void renderPage(ResponseBody response) {

        // The loading dialog is dismissed here and again in finally, so it is cleared whichever
        // way rendering ends.
        progressHelper.dismissDelayed();

        try {

            // Both start hidden; setupBottomBar and the header block below show them again only
            // when the config asks.
            bottomBar.setVisibility(View.GONE);
            headerTitle.setVisibility(View.GONE);

            // The body can be read only once, so the text is kept in rString.
            String rString = response.string();

            DebugLog.log(TAG, "result " + rString);

            JSONObject jo = new JSONObject(rString);

            // getJSONObject throws rather than returning null, so a "_data" that is not an object
            // ends in the catch and nothing is shown.
            if (jo.has("_data") && jo.getJSONObject("_data") != null) {

                // Each render starts with fresh toggle flags; togglers fill them as they are
                // created below.
                expandedStates = new HashMap<>();
                data = jo.getJSONObject("_data");

                JSONObject bottom = null;

                if (data.has("bottom")) {

                    bottom = data.getJSONObject("bottom");
                    setupBottomBar(bottom);

                }

                if (data.has("header")) {

                    JSONObject header = data.getJSONObject("header");

                    // A header of type "empty", or one without a title, leaves the header text
                    // hidden.
                    if (header.has("type") && !header.getString("type").equals("empty") && header.has("title")) {

                        headerTitle.setVisibility(View.VISIBLE);
                        headerTitle.setText(header.getString("title"));

                    }

                }

                if (data.has("top")) {

                    JSONObject top = data.getJSONObject("top");
                    // Share is set up only for a non-"empty" top with a share object;
                    // setupShareLink still needs a link inside it.
                    if (top.has("type") && !top.getString("type").equals("empty") && top.has("share")) {
                        setupShareLink(top.getJSONObject("share"));
                    }

                }


                if (data.has("components")) {

                    JSONArray comp = data.getJSONArray("components");

                    // Each component is saved in componentsById before its view is made, so
                    // getToggleVisibility sees every toggler that came earlier in the list. A
                    // component without "identifier" throws, and the catch ends the rest of the
                    // loop.
                    for (int i = 0; i < comp.length(); i++) {

                        JSONObject o = comp.getJSONObject(i);

                        componentsById.put(o.getString("identifier"), o);

                        View vv = createComponentView(o);

                        // Unknown kinds and unsupported horizontal lists give null and add no
                        // view.
                        if (vv != null) {

                            // This tag is how collapseToggle and expandToggle find the view later.
                            vv.setTag("component_" + o.getString("identifier"));
                            contentLayout.addView(vv, LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);

                        }

                    }

                }

                // A visible bottom bar covers the end of the scroll content, so a larger spacer is
                // added once its height is known; otherwise one default gap is enough.
                if (bottomBar.getVisibility() == View.VISIBLE) {
                    // post waits for layout, since getMeasuredHeight is 0 before the bar has been
                    // measured.
                    bottomBar.post(() -> addBottomSpace());
                } else {
                    Space space = new Space(CompanyProfileActivity.this);
                    contentLayout.addView(space,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            getResources().getDimensionPixelSize(DimenRes.default_space));
                }

            } else {

                SnackbarUtils.showSnackbar(rootView, "Unable to obtain data. Please try again.", null, -1);

            }

        } catch (Exception ffff) {

        } finally {

            progressHelper.dismissDelayed();

        }

    }

    /**
     * Adds a spacer as tall as the bottom bar plus three default gaps; for a 150px bar and a 16px
     * gap that is 150 + 16 + 16 + 16 = 198px.
     */
    private void addBottomSpace() {

        Space space = new Space(CompanyProfileActivity.this);

        contentLayout.addView(space,
                LinearLayout.LayoutParams.MATCH_PARENT,
                bottomBar.getMeasuredHeight() + getResources().getDimensionPixelSize(DimenRes.default_space) +
                        getResources().getDimensionPixelSize(DimenRes.default_space) +
                        getResources().getDimensionPixelSize(DimenRes.default_space));

    }

    /**
     * A share object without "link" leaves the share button hidden and without a click handler.
     */
    public final void setupShareLink(JSONObject shareObj) {

        try {

            if (shareObj.has("link")) {

                shareContainer.setVisibility(View.VISIBLE);
                shareText.setVisibility(View.VISIBLE);
                shareText.setText(StringRes.share);
                // The whole share object is captured, and shareLink reads "link" from it on tap.
                shareContainer.setOnClickListener(vv -> shareLink(shareObj, vv));

            }

        } catch (Exception ffff) {


        }

    }

    /**
     * Picks which bottom options to show and wires the bar: no options keep it hidden, one option
     * runs on tap, and two or more open a sheet.
     */
    public final void setupBottomBar(JSONObject bottomObj) {

        try {

            DebugLog.log(TAG, "parseBottomBar " + bottomObj);

            if (bottomObj != null) {


                if (bottomObj.has("title")) {
                    // This title shows only when several options pass; a single option puts its
                    // own title here below.
                    bottomTitle.setText(bottomObj.getString("title"));
                }

                // A guest is anyone without a refreshed user or whose user record is null; option
                // configs may hide entries by this flag.
                boolean isGuest = (AppBase.getInstance2().refreshUser() == null || AppBase.getInstance2().refreshUser().getUser() == null) ? true : false;

                List<JSONObject> optionz = new ArrayList<JSONObject>();

                if (bottomObj.has("options")) {

                    JSONArray options = bottomObj.getJSONArray("options");
                    boolean hasChatButton = false;
                    for (int j = 0; j < options.length(); j++) {

                        try {

                            // A bad option, such as one missing "config" or "type", throws and is
                            // skipped by the catch without affecting the others.
                            JSONObject opt = options.getJSONObject(j);

                            boolean canPass = AppHelper.isConfigVisible(opt.getJSONObject("config"), isGuest);

                            // unsupported actions and all options after a chat option are left out
                            if (!SnackbarUtils.arrayContains(ACTIONS, opt.getString("type"), true) || hasChatButton) {
                                canPass = false;
                            }

                            // The flag is set even when this chat option was itself filtered out,
                            // so later options are still dropped. For types call, chatWithHelp,
                            // email only the first two can pass.
                            if (opt.getString("type").equals(ACTIONS[3]) || opt.getString("type").equals(ACTIONS[5])) {
                                hasChatButton = true;
                            }


                            if (canPass) {

                                optionz.add(opt);

                            }

                        } catch (Exception ffff) {

                        }

                    }
                }

                if (optionz.size() > 0) {

                    bottomBar.setVisibility(View.VISIBLE);

                    // With a single option, the tap runs it directly with no sheet.
                    if (optionz.size() == 1) {

                        bottomTitle.setText(optionz.get(0).getString("title"));

                        // optionz is captured by the listener, so it must not change after this
                        // point.
                        bottomBar.setOnClickListener(vv -> onSingleBottomOptionClicked(optionz, vv));


                    } else {

                        // The bottom object is passed too, for the sheet's popTitle and popDesc.
                        bottomBar.setOnClickListener(vv -> showBottomOptionsSheet(optionz, bottomObj, vv));

                    }

                }

            }

        } catch (Exception ffff) {

        }
    }

    /**
     * Makes one sheet row per option and shows them with the bottom object's optional popTitle and
     * popDesc.
     */
    private void showBottomOptionsSheet(List<JSONObject> optionz, JSONObject obj, View vv) {


        try {

            ArrayList<BottomSheetListViewItem> itemz = new ArrayList<>();

            for (JSONObject ooo : optionz) {

                int imgRes = ResourceIds.bg_button_outline;
                int textRes = ColorRes.button_outline_text;

                // "filled" gives the filled background and text colour; any other value keeps the
                // outline style. An option without "buttonType" throws, and no sheet is shown.
                if (ooo.getString("buttonType").equals("filled")) {
                    imgRes = ResourceIds.bg_button_filled;
                    textRes = ColorRes.button_filled_text;
                }

                // Each row runs its own option through handleAction.
                itemz.add(new BottomSheetListViewItem(imgRes, ooo.getString("title"), textRes, z -> onOptionClicked(ooo, z)));

            }

            ListBottomSheetDialog myBottomSheet = new ListBottomSheetDialog().setTitle(obj.has("popTitle") ? obj.getString("popTitle") : null).setDesc(obj.has("popDesc") ? obj.getString("popDesc") : null).setItems(itemz).setHasDecorator(true);

            myBottomSheet.show(getSupportFragmentManager(), myBottomSheet.getTag());

        } catch (Exception ffff) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Both keys get the same value on resume; onPause resets only the current one, so the
            // last one keeps it.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 174);
        } catch (Exception ffff) {

        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 174);
        } catch (Exception ffff) {

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // -1 marks that no activity is current while this one is paused.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {

        // The request is cancelled before super.onDestroy so its callbacks cannot reach the views
        // of a destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        super.onDestroy();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first stops items from being added twice if the menu is created again.
        menu.clear();
        getMenuInflater().inflate(MenuResources.menu_company_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar up arrow acts like the back button.
        if (id == android.R.id.home) {

            onBackPressed();
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Used when only one option passed, so index 0 is that option.
     */
    private void onSingleBottomOptionClicked(List<JSONObject> optionz, View vv) {

        JSONObject ooo = optionz.get(0);

        handleAction(ooo);

    }

    /**
     * Any error from either request ends up here, with the loading dialog closed and a retry
     * message shown.
     */
    private void onProfileError(Throwable ffff) {

        progressHelper.dismissDelayed();
        SnackbarUtils.showSnackbar(rootView, "Unable to obtain data. Please try again.", null, -1);

    }

    /**
     * A button component keeps its action under "button"; if it is missing, the error is only
     * printed.
     */
    private void onButtonClicked(JSONObject obj, View vv) {

        try {
            handleAction(obj.getJSONObject("button"));
        } catch (Exception ffff) {
            ffff.printStackTrace();
        }

    }

    private void onOptionClicked(JSONObject ooo, View vv) {

        handleAction(ooo);

    }

    /**
     * Asks before leaving the app; Yes opens the maps route and closes the dialog, No just closes
     * it.
     */
    public final void showLeavingDialog(String name, Address address) {

        MessageDialog mMessageDialog = new MessageDialog().setTitle("Leaving Nestview")
                .setContent("You will be leaving this application and moving to a third party application?").
                setPositive("Yes", z -> openMapsDirections(name, address, z)).
                setNegative("No", z -> dismissDialog(z));

        // SHOW DIALOG
        mMessageDialog.show(getSupportFragmentManager(), mMessageDialog.getTag());

    }

    public static void dismissDialog(Dialog z) {

        z.dismiss();

    }

    /**
     * Opens a maps URL with the address as the destination and the name in brackets as its label;
     * with lat "1.3", lng "103.8" and name "Acme" the target is daddr=1.3,103.8 (Acme).
     */
    private void openMapsDirections(String name, Address miniProperty, Dialog z) {

        try {

            Intent i = null;

            if (name != null) {

                // Locale.ENGLISH keeps the format from using local digits or separators.
                i = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s (%s)", miniProperty.getLatitude(), miniProperty.getLongitude(), name)));

            } else {

                i = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s", miniProperty.getLatitude(), miniProperty.getLongitude())));

            }

            startActivity(i);

        } catch (Exception ffff) {

        }

        // The dialog closes whether or not starting the maps app worked.
        z.dismiss();

    }

    // a component starts hidden while a collapsed toggler lists it
    public final int getToggleVisibility(String identifier) {

        // Only togglers already in componentsById are checked, so during rendering those are the
        // ones listed earlier in the config. A component of its own is skipped. Example: a
        // collapsed toggler "faq" listing ["q1"] makes "q1" start as GONE.
        try {

            Iterator<String> iterator = componentsById.keySet().iterator();
            while (iterator.hasNext()) {

                String key = iterator.next();

                if (!key.equals(identifier)) {

                    JSONObject obj = componentsById.get(key);
                    if (obj.has("toggler")) {

                        JSONObject toggler = obj.getJSONObject("toggler");
                        if (!toggler.getBoolean("isExpanded")) {

                            JSONArray toggles = toggler.getJSONArray("toggles");

                            for (int i = 0; i < toggles.length(); i++) {
                                if (identifier.equals(toggles.getString(i))) {
                                    return View.GONE;
                                }
                            }

                        }

                    }

                }

            }

        } catch (Exception ffff) {

        }

        return View.VISIBLE;

    }

    /**
     * Builds a toggler view, sets its arrow and flag from "isExpanded", and makes a tap flip it.
     */
    public final View createToggler(String identifier, final JSONObject toggler) {

        View toggleView = AppHelper.createTogglerView(this, toggler, new Rect(sideMargin, 0, sideMargin, 0), getToggleVisibility(identifier));


        try {

            ImageView toggleIndicator = ((ImageView) toggleView.findViewById(IdRes.toggle_indicator));

            synchronized (expandedStates) {
                if (toggler.getBoolean("isExpanded")) {
                    toggleIndicator.setImageResource(ResourceIds.ic_toggle_expanded);
                    expandedStates.put(identifier, true);
                } else {
                    toggleIndicator.setImageResource(ResourceIds.ic_toggle_collapsed);
                    // Hides targets that were already added; targets added later are hidden by
                    // getToggleVisibility, so either order in the list works. The toggler's own
                    // view has no tag yet, which is why its arrow is set just above.
                    collapseToggle(identifier);
                    expandedStates.put(identifier, false);
                }
            }

        } catch (JSONException ffff) {

        }

        toggleView.setOnClickListener(vv -> onToggleClicked(identifier, vv));

        return toggleView;

    }

    private void onToggleClicked(String identifier, View vv) {

        // The flag is read and written under the same lock used when the toggler was created.
        synchronized (expandedStates) {
            try {
                // A missing flag counts as collapsed, so the tap expands.
                if (expandedStates.get(identifier) != null && expandedStates.get(identifier)) {

                    collapseToggle(identifier);
                    expandedStates.put(identifier, false);

                } else {

                    expandToggle(identifier);
                    expandedStates.put(identifier, true);

                }

            } catch (Exception ffff) {

                ffff.printStackTrace();

            }
        }

    }

    /**
     * Hides every listed target view and sets the collapsed arrow on the toggler's own view.
     * Targets without a view are skipped. A missing component or toggler throws and changes
     * nothing further.
     */
    public final void collapseToggle(String identifier) {

        try {
            JSONObject target = componentsById.get(identifier);
            JSONArray toggles = target.getJSONObject("toggler").getJSONArray("toggles");

            for (int i = 0; i < toggles.length(); i++) {

                String key = toggles.getString(i);
                View toggledView = contentLayout.findViewWithTag("component_" + key);
                if (toggledView != null) {
                    toggledView.setVisibility(View.GONE);
                }

            }

            View po = contentLayout.findViewWithTag("component_" + identifier);

            if (po != null) {

                ImageView toggleIndicator = ((ImageView) po.findViewById(IdRes.toggle_indicator));

                if (toggleIndicator != null) {

                    toggleIndicator.setImageResource(ResourceIds.ic_toggle_collapsed);

                }

            }

        } catch (Exception ffff) {

        }

    }

    /**
     * Mirror of collapseToggle: shows the listed targets and sets the expanded arrow.
     */
    public final void expandToggle(String identifier) {

        try {
            JSONObject target = componentsById.get(identifier);
            JSONArray toggles = target.getJSONObject("toggler").getJSONArray("toggles");

            for (int i = 0; i < toggles.length(); i++) {

                String key = toggles.getString(i);
                View toggledView = contentLayout.findViewWithTag("component_" + key);
                if (toggledView != null) {
                    toggledView.setVisibility(View.VISIBLE);
                }

            }

            View po = contentLayout.findViewWithTag("component_" + identifier);

            if (po != null) {

                ImageView toggleIndicator = ((ImageView) po.findViewById(IdRes.toggle_indicator));

                if (toggleIndicator != null) {

                    toggleIndicator.setImageResource(ResourceIds.ic_toggle_expanded);

                }

            }

        } catch (Exception ffff) {

        }

    }

    /**
     * Picks the builder by the first key present, in this order: desc, twoCol, images, image,
     * imageTitleDesc, horLine, review, toggler, button, listHorizontal. Every builder except
     * review gets the start visibility from getToggleVisibility.
     */
    public final View createComponentView(JSONObject obj) {


        View vv = null;

        try {

            if (obj.has("desc")) {


                vv = AppHelper.createDescriptionView(this, obj, new Rect(sideMargin, 0, sideMargin, 0), getToggleVisibility(obj.getString("identifier")));

            } else if (obj.has("twoCol")) {


                vv = AppHelper.createTwoColumnView(this, obj, new Rect(sideMargin, 0, sideMargin, 0), getToggleVisibility(obj.getString("identifier")));

            } else if (obj.has("images")) {

                vv = AppHelper.createImagesView(this, obj, new Rect(sideMargin, 0, sideMargin, 0), getToggleVisibility(obj.getString("identifier")));

            } else if (obj.has("image")) {

                vv = AppHelper.createImageView(this, obj, new Rect(sideMargin, 0, sideMargin, 0), getToggleVisibility(obj.getString("identifier")));

            } else if (obj.has("imageTitleDesc")) {

                vv = AppHelper.createImageTitleDescView(this, obj, new Rect(sideMargin, 0, sideMargin, 0), getToggleVisibility(obj.getString("identifier")));

            } else if (obj.has("horLine")) {

                vv = AppHelper.createHorizontalLineView(this, obj, new Rect(sideMargin, 0, sideMargin, 0), getToggleVisibility(obj.getString("identifier")));

            } else if (obj.has("review")) {

                // Review views get no visibility argument, so a toggler's collapsed state does not
                // hide them when built.
                vv = AppHelper.createReviewView(this, obj, new Rect(sideMargin, 0, sideMargin, 0));

            } else if (obj.has("toggler")) {

                vv = createToggler(obj.getString("identifier"), obj.getJSONObject("toggler"));

            } else if (obj.has("button")) {

                vv = AppHelper.createButtonView(this, obj, new Rect(sideMargin, 0, sideMargin, 0), getToggleVisibility(obj.getString("identifier")));

                // Taps send the component's "button" object to handleAction.
                vv.setOnClickListener(view -> onButtonClicked(obj, view));

            } else if (obj.has("listHorizontal")) {

                if (obj.getJSONObject("listHorizontal").has("list")) {

                    if (obj.getJSONObject("listHorizontal").getJSONObject("list").has("api")) {

                        if (obj.getJSONObject("listHorizontal").getJSONObject("list").getJSONObject("api").has("type")) {

                            // Only the two company-service list types are built; any other
                            // horizontal list gives null and is not added.
                            if (obj.getJSONObject("listHorizontal").getJSONObject("list").getJSONObject("api").getString("type").equals("companyServices2") ||
                                    obj.getJSONObject("listHorizontal").getJSONObject("list").getJSONObject("api").getString("type").equals("companyServices3")) {

                                // A tap on a list item opens that service's detail page.
                                vv = AppHelper.createListHorizontalView(this, obj, countryCode, new Rect(sideMargin, 0, sideMargin, 0), getToggleVisibility(obj.getString("identifier")), (view, companyService) -> openServiceDetails(view, companyService));

                            }

                        }

                    }

                }

            }

        } catch (Exception ffff) {

        }

        return vv;

    }

    private void openServiceDetails(View vv, ServiceCompany mServiceCompany) {

        DebugLog.log(TAG, "service clicked " + mServiceCompany);

        // The detail page takes a CompanyService, so the tapped ServiceCompany is wrapped first.
        ServicePackageGroupCompleteTree.CompanyService mCompanyService = new ServicePackageGroupCompleteTree.CompanyService(mServiceCompany);

        Intent intent = new Intent(CompanyProfileActivity.this, ServiceDetailsActivity.class);

        intent.putExtra("intent_xtra_source", "service_company_profile_page");
        // The request code goes both into the extras and to startActivityForResult, so the detail
        // page can read it too.
        intent.putExtra("intent_request_code", 171);

        intent.putExtra("intent_xtra_services_hflow", mCompanyService);

        intent.putExtra("intent_xtra_company_service_id", mCompanyService.get_id());

        startActivityForResult(intent, 171);

    }

    /**
     * Sends the share object's "link" as plain text through a chooser; a missing link is caught
     * and only printed.
     */
    private void shareLink(JSONObject payload, View vv) {

        try {

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra(Intent.EXTRA_TEXT, payload.getString("link"));
            share.putExtra(Intent.EXTRA_SUBJECT, "Nestview");
            share.setType("text/plain");

            startActivity(Intent.createChooser(share, "Share via"));

        } catch (Exception ffff) {
            ffff.printStackTrace();
        }

    }

    /**
     * Opens the dialer with the number filled in, and keeps the number for the permission result
     * handler.
     */
    public final void dialPhone(String dnum) {

        dialNumber = dnum;

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + dnum));

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ffff) {
            // With no app able to dial, a snackbar is shown instead of a crash.
            SnackbarUtils.showSnackbar(rootView, "Unable to perform call", null, -1);

        }

    }

    /**
     * EXTRA_EMAIL takes an array, so the one address is wrapped. Subject and body are left out
     * when null.
     */
    public final void sendEmail(String email, String subject, String message) {

        Intent mintent = new Intent(Intent.ACTION_SEND);
        mintent.setType("text/html");
        mintent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});

        if (subject != null) {
            mintent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (message != null) {
            mintent.putExtra(Intent.EXTRA_TEXT, message);
        }

        startActivity(Intent.createChooser(mintent, "Send Email"));

    }

    /**
     * Runs a config action by its "type" against ACTIONS. Each type needs its own fields, and any
     * missing field or unknown type shows "Action is not supported".
     */
    public final void handleAction(JSONObject action) {

        try {

            String type = action.getString("type");

            if (type.equals(ACTIONS[0])) {

                // For a call, "callback" holds the number to dial.
                dialPhone(action.getString("callback"));

            } else if (type.equals(ACTIONS[2])) {

                // Location fields are read as strings; the label is the location's "name", else
                // the company name, else none.
                Address address = new Address();
                address.setLatitude(action.getJSONObject("location").getString("latitude"));
                address.setLongitude(action.getJSONObject("location").getString("longitude"));
                showLeavingDialog(action.getJSONObject("location").has("name") ?
                        action.getJSONObject("location").getString("name") : (company != null ? company.getName() : null), address);

            } else if (type.equals(ACTIONS[3]) || type.equals(ACTIONS[5])) {

                String msg = null;

                if (action.has("templateMessage")) {
                    msg = action.getString("templateMessage");
                }

                if (msg != null) {
                    // A "templateMessage" opens the Intercom composer with that text; without one
                    // the full messenger opens.
                    Intercom.client().displayMessageComposer(msg);
                } else {
                    Intercom.client().displayMessenger();
                }

            } else if (type.equals(ACTIONS[1])) {

                JSONObject eee = action.getJSONObject("email");

                String subject = eee.has("subject") ? eee.getString("subject") : null;
                String body = eee.has("body") ? eee.getString("body") : null;

                // "address" is required; subject and body are optional.
                sendEmail(eee.getString("address"), subject, body);

            } else if (type.equals(ACTIONS[4])) {

                // Restarts the main screen on its home tab as a fresh task, passing the user id as
                // a string and the token, both null for a guest.
                Intent intent = new Intent(CompanyProfileActivity.this, MainNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("intent_user_id", (AppBase.getInstance2().refreshUser() != null &&
                        AppBase.getInstance2().refreshUser().getUser() != null) ? ("" + AppBase.getInstance2().refreshUser().getUser().get_id()) : null);
                intent.putExtra("intent_user_jwt", (AppBase.getInstance2().refreshUser() != null) ? (AppBase.getInstance2().refreshUser().getAuthToken()) : null);

                intent.putExtra("intent_xtra_main_activity_frag_to_show",
                        HomeFragment.TAG);

                startActivity(intent);

                finish();

                // Zero animations make the switch to the main screen instant.
                overridePendingTransition(0, 0);

            } else {

                SnackbarUtils.showSnackbar(rootView, "Action is not supported", null, -1);

            }

        } catch (Exception ffff) {

            SnackbarUtils.showSnackbar(rootView, "Action is not supported", null, -1);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only this request code is handled. 0 is PackageManager.PERMISSION_GRANTED, so the number
        // saved by dialPhone is dialled again once the first permission is granted.
        if (requestCode == 10004) {

            try {

                if (grantResults.length > 0 && grantResults[0] == 0) {

                    if (dialNumber == null) {

                        return;

                    }

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + dialNumber));

                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ffff) {
                        SnackbarUtils.showSnackbar(rootView, "Unable to perform call", null, -1);

                    }

                }

            } catch (Exception ffff) {

            }

        }

    }

}
