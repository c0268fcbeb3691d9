/*
 * Shows a bottom-sheet panel over a map that lists infrastructure near one listing, grouped by
 * type into tabs and pager pages, plus a place search that swaps out the panel's content. onCreate
 * reads the listing and any preselected type and item from the intent, binds the views, then calls
 * loadNearbyInfrastructures. That sends one request per remote type and reads the user's saved
 * points as type 0; each finished type is recorded in a shared list, and populateTabs runs once
 * every expected type has answered or failed. addInfrastructures gives each item its distance from
 * the listing and a travel time, and files it in infrastructuresByType under its type as a string
 * key. Subclasses supply the map and react to selections through the abstract methods. Typed text
 * is debounced before searchPlaces hands the query and a two-letter country code to the subclass.
 */
package com.welsavo.ui.projectdetails;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.eventbus.MapDirectionLocationClickEvent;
import com.welsavo.models.eventbus.MapDirectionSearchClickEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.ListingInfrastructure;
import com.welsavo.models.realm.UserPOIRealm;
import com.welsavo.models.responses.ListingInfrastructuresResponse;
import com.welsavo.models.view.MapDirectionsLocationViewItem;
import com.welsavo.models.view.SearchSuggestedViewItem;
import com.welsavo.ui.AuthActivity;

import app.listing.ui.SearchSuggestionAdapter2;
import app.listing.ui.TabPagerAdapter;
import api2.ListingApi;
import app.resources.AppBase;
import core.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;
import dialog.MessageDialog;
import app.mapdirections.DirectionsFragment;
import com.google.maps.android.SphericalUtil;
import com.bumptech.glide.Glide;
import app.repository.UserRealmHelper;
import util2.AppPreferences;
import util2.CategoryCodes;
import util2.DebugLog;
import util2.SnackbarUtils;
import app.pin.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Declared abstract: initMapView, selectInfraItem, onInfraTabSelected, onSearchRequested and
 * onSetupComplete are left to subclasses. This class owns the panel, the data loading, the tab and
 * pager building, and the search mode switching.
 */
public abstract class NearbyInfrastructureActivity extends AuthActivity implements SearchSuggestionAdapter2.OnItemClickListener {

    /**
     * Latitude and longitude pairs. defaultLatLng is built from singaporeLatLng's values when the
     * object is created, and it does not follow countryCode.
     */
    public Pair<Double, Double> singaporeLatLng = new Pair<>(1.352083, 103.819836);
    public Pair<Double, Double> malaysiaLatLng = new Pair<>(3.152815, 101.703651);
    public Pair<Double, Double> defaultLatLng = new Pair<>(singaporeLatLng.first, singaporeLatLng.second);

    public final float defaultZoom = 15;
    public final float focusZoom = 15;

    /**
     * sessionToken is created in searchPlaces when newSession is true or no token exists yet, and
     * then kept for later searches until newSession is set again.
     */
    public PlacesClient placesClient;
    public AutocompleteSessionToken sessionToken;
    /**
     * Read from the intent extras in onCreate. listingPrice falls back to 0 and hasOh to false
     * when the extra is absent, and listing is null when its extra is absent.
     */
    public double listingPrice;

    public boolean hasOh;
    public ListingParcelable listing;
    /**
     * String forms of the types that got a tab, in tab order. populateTabs rebuilds it in step
     * with the tab views and pager pages, and onPageSelected and restoreSelection use it to turn a
     * position into a type.
     */
    public ArrayList<String> infraTypeKeys = new ArrayList<>();

    public CardView infoCard;
    public ImageView arrowIcon;
    public View panelView;
    public View contentView;

    public ImageView clearButton; // used to reset base view
    public EditText searchField; // input field
    public ConstraintLayout searchBar; // input field area container
    public View searchTrigger; // clickable overlay to open search
    public RelativeLayout searchPanel; // search results
    public TextView emptyText; // empty state
    public RecyclerView suggestionList; // list of places / locations
    /**
     * Kept in a field so the suggestion list keeps one layout manager while its adapter is
     * replaced on each update.
     */
    public LinearLayoutManager suggestionLayoutManager;
    public LinearLayout defaultPanel;
    public LinearLayout infraTabs; // root tabs selectors for infrastructures
    public ViewPager infraPager; // infra type on a slider
    /**
     * Replaced by a new instance each time populateTabs runs, so pages from an earlier build do
     * not remain.
     */
    public TabPagerAdapter pagerAdapter;
    public LinearLayout searchContainer;
    /**
     * Recreated for every suggestion update and when the field is cleared, not updated in place.
     */
    public SearchSuggestionAdapter2 suggestionAdapter;

    /**
     * openDirections uses these to pick a destination, and selectedSuggestion takes priority over
     * selectedInfrastructure. closeSearch resets selectedSuggestion to null.
     */
    public SearchSuggestedViewItem selectedSuggestion;
    public ListingInfrastructure selectedInfrastructure;
    public Toolbar toolbar;
    public LoadingDialog loadingDialog;
    public BottomSheetBehavior bottomSheetBehavior;
    public LinearLayout bottomSheet;
    public LinearLayout panelHeader;
    public HorizontalScrollView infraTabScroll;
    public View tabDivider;
    /**
     * The default bus. onCreate registers the activity, onResume registers it again only if it is
     * not registered, and onPause unregisters it.
     */
    public EventBus eventBus = EventBus.getDefault();
    /**
     * Holds every infrastructure request subscription. Disposing it in onDestroy cancels replies
     * that have not arrived yet, so they do not reach the onTypeN callbacks.
     */
    public CompositeDisposable disposable;
    /**
     * Lists keyed by the type number as a string; for example, type 3 items go under the key "3".
     * addInfrastructures fills it, and populateTabs and restoreSelection look up the same string
     * keys.
     */
    public HashMap<String, ArrayList<ListingInfrastructure>> infrastructuresByType;
    /**
     * selectedType and selectedInfraId come from the intent and are -1 when absent.
     * restoreSelection uses them to pick the tab and item to open. selectedTabType tracks the tab
     * currently highlighted, so selecting the same type again is ignored.
     */
    public int selectedType = -1;
    public long selectedInfraId = -1;
    public int selectedTabType = -1;
    /**
     * Three-letter code from preferences. "PHL" adds type 7 to the load. searchPlaces maps "PHL"
     * to "PH" and "MYS" to "MY", and anything else to "SG".
     */
    public String countryCode = "SGP";
    /**
     * Current place suggestions. runSearch replaces it with a new empty list before each search,
     * and showSuggestions builds an adapter over whatever list it holds at that moment.
     */
    public ArrayList<SearchSuggestedViewItem> suggestions = new ArrayList<>();

    /**
     * Order matters. The views, the sheet and the tab pager are bound before
     * loadNearbyInfrastructures, because its callbacks and populateTabs use infraTabs, infraPager,
     * panelView and bottomSheetBehavior. initMapView runs after the intent extras are read so the
     * listing is available to subclasses, and onSetupComplete runs last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activity_nearby_infrastructure);
        loadingDialog = new LoadingDialog(NearbyInfrastructureActivity.this);
        disposable = new CompositeDisposable();
        infrastructuresByType = new HashMap<>();
        contentView = findViewById(IdRes.grid_holder);
        toolbar = findViewById(IdRes.toolbar);
        // A missing preference gives null, which falls back to "SGP" so the country checks below
        // always have a value.
        countryCode = AppPreferences.getInstance(getApplicationContext()).getString("spk_country");
        if (countryCode == null) {
            countryCode = "SGP";
        }
        TextView toolbarTitle = toolbar.findViewById(IdRes.toolbar_title);
        toolbarTitle.setText(getString(StringRes.nearby_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbarTitle.setVisibility(View.VISIBLE);
        // Runs after setDisplayHomeAsUpEnabled(true), so the toolbar has an up indicator to tint.
        // SRC_ATOP recolours the icon's drawn pixels with the toolbar icon colour.
        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(
                this,
                ColorRes.toolbar_icon),
                PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);

        // The type and item id fall back to -1 when absent. The price and listing are read here
        // once and used by the loads and the directions links.
        listingPrice = getIntent().getDoubleExtra("intent_xtra_listing_price", 0);
        hasOh = getIntent().getBooleanExtra("intent_xtra_has_oh", false);
        listing = getIntent().getParcelableExtra("intent_xtra_listing_parc");
        selectedType = getIntent().getIntExtra("intent_xtra_listing_infra_type", -1);
        selectedInfraId = getIntent().getLongExtra("intent_xtra_listing_infra_id", -1);

        infoCard = findViewById(IdRes.card_info);
        infoCard.setVisibility(View.VISIBLE);
        // Tapping the info card opens the dialog that asks whether to launch external directions.
        infoCard.setOnClickListener((v) -> onInfoCardClicked(v));

        initMapView();

        bottomSheet = findViewById(IdRes.bottom_panel);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The arrow mirrors the sheet state: -90 degrees when collapsed and 90 when expanded. On
        // expand, the pager is redrawn. Dragging, settling and hidden states leave the arrow as it
        // was.
        bottomSheetBehavior.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onSlide(
                            View bottomSheet,
                            float slideOffset
                    ) {

                    }

                    @Override
                    public void onStateChanged(
                            View bottomSheet,
                            int newState
                    ) {
                        DebugLog.debug(TAG, "new State " + newState);
                        switch (newState) {
                            case BottomSheetBehavior.STATE_COLLAPSED:
                                arrowIcon.setRotation(-90);
                                break;
                            case BottomSheetBehavior.STATE_EXPANDED:
                                arrowIcon.setRotation(90);
                                infraPager.postInvalidate();
                                break;
                        }
                    }
                }
        );
        panelHeader = findViewById(IdRes.panel_header);
        arrowIcon = panelHeader.findViewById(IdRes.arrow_icon);

        // Registered here and again in onResume only when isRegistered is false, because EventBus
        // throws if the same subscriber registers twice while already registered.
        eventBus.register(this);
        panelHeader.setOnClickListener((v) -> onPanelHeaderClicked(v));

        // The sheet height depends on where the toolbar ends, which is only known after the first
        // layout. For example, a 2000 px screen with the toolbar bottom at 200 gives a 1800 px
        // sheet. The listener removes itself first, so this runs once.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        bottomSheet.getLayoutParams().height = getResources()
                                .getDisplayMetrics()
                                .heightPixels - toolbar.getBottom();

                        panelView.requestLayout();
                        bottomSheet.requestLayout();
                        // Collapsing after the resize leaves the sheet at its peek height.
                        // setPanelHeight sets that peek height later.
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        bottomSheet.postInvalidate();
                    }
                }
        );
        bindViews();

        loadNearbyInfrastructures();

        // The sheet starts collapsed. Until setPanelHeight runs, the peek height is whatever the
        // layout gave the behavior.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        onSetupComplete();
    }

    /**
     * Subclasses set up their map here. It is called after the intent extras are read and before
     * the sheet and panel views are bound.
     */
    abstract void initMapView();

    /**
     * Binds the panel views and puts them in the default, non-search mode: the field is disabled,
     * the clear button hidden, the trigger overlay visible and the results panel gone. This must
     * run before populateTabs, openSearch or closeSearch, which all read these fields.
     */
    public final void bindViews() {
        panelView = findViewById(IdRes.panel);
        infraTabs = panelView.findViewById(IdRes.infrastructure_tabs);
        infraTabScroll = panelView.findViewById(IdRes.infrastructure_tabs_scroll_view);
        tabDivider = panelView.findViewById(IdRes.infrastructure_tabs_divider);
        infraPager = panelView.findViewById(IdRes.infrastructure_pager);
        suggestionList = panelView.findViewById(IdRes.suggestion_list);
        searchField = panelView.findViewById(IdRes.search_field);
        // Stays disabled until openSearch. openSearch uses an enabled field as the sign that
        // search mode is already on.
        searchField.setEnabled(false);
        clearButton = panelView.findViewById(IdRes.clear_search);
        searchContainer = panelView.findViewById(IdRes.search_container);
        // closeSearch uses a visible clear button as the sign that search is open, so it must
        // start hidden.
        clearButton.setVisibility(View.GONE);
        searchBar = panelView.findViewById(IdRes.searchbar);
        searchTrigger = panelView.findViewById(IdRes.search_trigger);
        searchTrigger.setVisibility(View.VISIBLE);

        searchPanel = panelView.findViewById(IdRes.search_panel);
        emptyText = panelView.findViewById(IdRes.empty_text);
        defaultPanel = panelView.findViewById(IdRes.default_panel);

        // Three click paths: the clear button leaves search, the trigger overlay forwards its tap
        // to the search bar, and the search bar opens search.
        clearButton.setOnClickListener((v) -> onClearClicked(v));
        searchTrigger.setOnClickListener((v) -> onSearchTriggerClicked(v));
        searchBar.setOnClickListener((v) -> openSearch(v));

        searchField.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence charSequence,
                            int i,
                            int i1,
                            int i2
                    ) {

                    }

                    @Override
                    public void onTextChanged(
                            CharSequence charSequence,
                            int i,
                            int i1,
                            int i2
                    ) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.toString()
                                .trim()
                                .equals("")) {
                            suggestionAdapter = new SearchSuggestionAdapter2(NearbyInfrastructureActivity.this, new ArrayList<>(), null, NearbyInfrastructureActivity.this);
                            suggestionList.setAdapter(suggestionAdapter);
                            suggestionAdapter.notifyDataSetChanged();
                            emptyText.setVisibility(View.VISIBLE);
                        } else {
                            triggerSearch(NearbyInfrastructureActivity.this);
                        }
                    }
                });
        suggestionLayoutManager = new LinearLayoutManager(this);
        suggestionList.setLayoutManager(suggestionLayoutManager);

        // A swipe to another page selects the tab at the same position. The type comes from
        // infraTypeKeys, so the keys must be in page order, as populateTabs builds them.
        infraPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(
                            int position,
                            float positionOffset,
                            int positionOffsetPixels
                    ) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        selectInfraTabFromPager(
                                NearbyInfrastructureActivity.this,
                                Integer.parseInt(infraTypeKeys.get(position)), position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }
        );
        // The results panel stays hidden until openSearch shows it, and closeSearch hides it
        // again.
        searchPanel.setVisibility(View.GONE);
    }

    private void onSearchTriggerClicked(View view) {
        // Forwards the tap to the search bar, whose click listener is openSearch.
        searchBar.performClick();
    }

    private void onClearClicked(View v) {
        closeSearch();
    }

    /**
     * Toggles the sheet. An expanded sheet collapses, and any other state, including dragging or
     * settling, expands it.
     */
    private void onPanelHeaderClicked(View view) {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void onInfoCardClicked(View v) {
        showDirectionsDialog();
    }

    /**
     * Orders items by the distance set in addInfrastructures, nearest first. For example, 120 m
     * against 450 m gives -1. Equal distances give 0, which leaves items in their order because
     * Collections.sort is stable.
     */
    public static int compareByDistance(
            ListingInfrastructure a,
            ListingInfrastructure b
    ) {
        if (a.getDistance() < b.getDistance()) {
            return -1;
        }
        if (a.getDistance() > b.getDistance()) {
            return +1;
        }
        return 0;
    }

    /**
     * Called with a type and an index into that type's list, after buildLocationItem has sorted it
     * by distance. selectInfraTab passes index 0, restoreSelection passes the preselected item's
     * index, and the location click event passes the clicked item's index.
     */
    public abstract void selectInfraItem(
            int infraType,
            int position);

    /**
     * Adds a batch of items to the map; synchronized on the activity. Each item gets its distance
     * in metres from the listing, measured along the earth's surface, and a travel time. If an
     * item has no address or its coordinates fail to parse, an exception is thrown, printed and
     * that item skipped, while the rest of the batch still loads. A null batch is ignored.
     */
    public final synchronized void addInfrastructures(ArrayList<ListingInfrastructure> infrastructures) {
        if (infrastructures == null) {
            return;
        }
        LatLng listingLatlng = new LatLng(
                Double.valueOf(listing.getLatitude()),
                Double.valueOf(listing.getLongitude()));
        for (int x = 0; x < infrastructures.size(); x++) {
            try {
                ListingInfrastructure infrastructure = infrastructures.get(x);
                // The distance feeds the travel time below. For example, if computeTravelHours
                // returns 0.25 hours, the stored travel time is 0.25 times 3600000, that is 900000
                // ms.
                infrastructure.setDistance(SphericalUtil.computeDistanceBetween(listingLatlng, new LatLng(
                                Double.valueOf(infrastructure.getAddress()
                                        .getLatitude()),
                                Double.valueOf(infrastructure.getAddress()
                                        .getLongitude())
                        )
                ));

                // travel time in milliseconds from hours
                infrastructure.setTravellingFor((long) (SnackbarUtils.computeTravelHours(5000.0, infrastructure.getDistance()) * 3600000d));
                // Creates the type's list the first time the type appears. The key is the type as
                // a string, so type 2 goes under "2", the same key populateTabs looks up.
                if (infrastructuresByType.get("" + infrastructure.getType()) == null) {
                    infrastructuresByType.put("" + infrastructure.getType(), new ArrayList<>());
                }
                infrastructuresByType.get("" + infrastructure.getType())
                        .add(infrastructure);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Each onTypeN pair follows the same rule. A successful reply with data adds its items, and a
     * reply or an error both add N to removers. populateTabs runs from whichever callback
     * completes the set deps2, so a failed type cannot hold back the tabs. For example, outside
     * PHL deps2 is 1 to 6 plus 0; once 0 and 1 to 5 are in, type 6's reply or error builds the
     * tabs.
     */
    private void onType1Response(
            List<Integer> removers,
            final List<Integer> deps2,
            ListingInfrastructuresResponse infrastructuresResponse1
    ) throws Exception {

        if (infrastructuresResponse1.isSuccessful() && infrastructuresResponse1.get_data() != null && infrastructuresResponse1.get_data()
                .getInfrastructures() != null) {
            addInfrastructures(infrastructuresResponse1.get_data()
                    .getInfrastructures());
        }
        removers.add(1);
        if (removers.containsAll(deps2)) {
            populateTabs();
        }
    }

    /**
     * Error path for type 1: the error adds no items, but type 1 still counts as done so the wait
     * can finish.
     */
    private void onType1Error(
            List<Integer> removers,
            final List<Integer> deps2,
            Throwable throwable
    ) throws Exception {
        removers.add(1);
        if (removers.containsAll(deps2)) {
            populateTabs();
        }
    }

    /**
     * Reply path for type 2. Items are added only when the reply succeeded and both the data and
     * its list are present.
     */
    private void onType2Response(
            List<Integer> removers,
            final List<Integer> deps2,
            ListingInfrastructuresResponse infrastructuresResponse2
    ) throws Exception {
        if (infrastructuresResponse2.isSuccessful() && infrastructuresResponse2.get_data() != null && infrastructuresResponse2.get_data()
                .getInfrastructures() != null) {
            addInfrastructures(infrastructuresResponse2.get_data()
                    .getInfrastructures());
        }
        removers.add(2);
        if (removers.containsAll(deps2)) {
            populateTabs();
        }
    }

    /**
     * Error path for type 2: marks 2 done with nothing added.
     */
    private void onType2Error(
            List<Integer> removers,
            final List<Integer> deps2,
            Throwable throwable
    ) throws Exception {
        removers.add(2);
        if (removers.containsAll(deps2)) {
            populateTabs();
        }
    }

    /**
     * Reply path for type 3. Completion is recorded even when the reply is unsuccessful or empty.
     */
    private void onType3Response(
            List<Integer> removers,
            final List<Integer> deps2,
            ListingInfrastructuresResponse infrastructuresResponse3
    ) throws Exception {
        if (infrastructuresResponse3.isSuccessful() && infrastructuresResponse3.get_data() != null && infrastructuresResponse3.get_data()
                .getInfrastructures() != null) {
            addInfrastructures(infrastructuresResponse3.get_data()
                    .getInfrastructures());
        }
        removers.add(3);
        if (removers.containsAll(deps2)) {
            populateTabs();
        }
    }

    /**
     * Error path for type 3: marks 3 done with nothing added.
     */
    private void onType3Error(
            List<Integer> removers,
            final List<Integer> deps2,
            Throwable throwable
    ) throws Exception {
        removers.add(3);
        if (removers.containsAll(deps2)) {
            populateTabs();
        }
    }

    /**
     * Reply path for type 4. Its items are merged into the same map as the other types, under the
     * key of each item's own type.
     */
    private void onType4Response(
            List<Integer> removers,
            final List<Integer> deps2,
            ListingInfrastructuresResponse infrastructuresResponse4
    ) throws Exception {
        if (infrastructuresResponse4.isSuccessful() && infrastructuresResponse4.get_data() != null && infrastructuresResponse4.get_data()
                .getInfrastructures() != null) {
            addInfrastructures(infrastructuresResponse4.get_data()
                    .getInfrastructures());
        }
        removers.add(4);
        if (removers.containsAll(deps2)) {
            populateTabs();
        }
    }

    /**
     * Error path for type 4: marks 4 done with nothing added.
     */
    private void onType4Error(
            List<Integer> removers,
            final List<Integer> deps2,
            Throwable throwable
    ) throws Exception {
        removers.add(4);
        if (removers.containsAll(deps2)) {
            populateTabs();
        }
    }

    /**
     * Reply path for type 5, following the same pattern as the other types.
     */
    private void onType5Response(
            List<Integer> removers,
            final List<Integer> deps2,
            ListingInfrastructuresResponse infrastructuresResponse5
    ) throws Exception {
        if (infrastructuresResponse5.isSuccessful() && infrastructuresResponse5.get_data() != null && infrastructuresResponse5.get_data()
                .getInfrastructures() != null) {
            addInfrastructures(infrastructuresResponse5.get_data()
                    .getInfrastructures());
        }
        removers.add(5);
        if (removers.containsAll(deps2)) {
            populateTabs();
        }
    }

    /**
     * Error path for type 5: marks 5 done with nothing added.
     */
    private void onType5Error(
            List<Integer> removers,
            final List<Integer> deps2,
            Throwable throwable
    ) throws Exception {
        removers.add(5);
        if (removers.containsAll(deps2)) {
            populateTabs();
        }
    }

    /**
     * Reply path for type 6, the last remote type outside PHL.
     */
    private void onType6Response(
            List<Integer> removers,
            final List<Integer> deps2,
            ListingInfrastructuresResponse infrastructuresResponse6
    ) throws Exception {
        if (infrastructuresResponse6.isSuccessful() && infrastructuresResponse6.get_data() != null && infrastructuresResponse6.get_data()
                .getInfrastructures() != null) {
            addInfrastructures(infrastructuresResponse6.get_data()
                    .getInfrastructures());
        }
        removers.add(6);
        if (removers.containsAll(deps2)) {
            populateTabs();
        }
    }

    /**
     * Error path for type 6: marks 6 done with nothing added.
     */
    private void onType6Error(
            List<Integer> removers,
            final List<Integer> deps2,
            Throwable throwable
    ) throws Exception {
        removers.add(6);
        if (removers.containsAll(deps2)) {
            populateTabs();
        }
    }

    /**
     * Type 7 is requested only when countryCode is "PHL". Elsewhere this pair is never subscribed
     * and 7 is not in deps2, so it is not waited for.
     */
    private void onType7Response(
            List<Integer> removers,
            final List<Integer> deps2,
            ListingInfrastructuresResponse infrastructuresResponse7
    ) throws Exception {
        if (infrastructuresResponse7.isSuccessful() && infrastructuresResponse7.get_data() != null && infrastructuresResponse7.get_data()
                .getInfrastructures() != null) {
            addInfrastructures(infrastructuresResponse7.get_data()
                    .getInfrastructures());
        }
        removers.add(7);
        if (removers.containsAll(deps2)) {
            populateTabs();
        }
    }

    /**
     * Error path for type 7: marks 7 done with nothing added.
     */
    private void onType7Error(
            List<Integer> removers,
            final List<Integer> deps2,
            Throwable throwable
    ) throws Exception {
        removers.add(7);
        if (removers.containsAll(deps2)) {
            populateTabs();
        }
    }

    /**
     * Starts every load and tracks completion in removers against deps2, the list of expected
     * types. Each remote type gets its own request with a one-element type array, runs on the io
     * scheduler and is delivered on the main thread. Type 0 is read from local storage right away.
     * Because every change to removers happens on the main thread, the containsAll checks see a
     * consistent list.
     */
    public final void loadNearbyInfrastructures() {
        final List<Integer> removers = new ArrayList<>();
        // 0 stands for the user's saved points, built locally below, and 1 to 6 are fetched
        // remotely.
        List<Integer> deps = Arrays.asList(
                1,
                2,
                3,
                4,
                5,
                6,
                0);
        // For "PHL", type 7 is added, so populateTabs waits for eight completions instead of
        // seven.
        if (countryCode != null && countryCode.equals("PHL")) {
            deps = Arrays.asList(
                    1,
                    2,
                    3,
                    4,
                    5,
                    6,
                    7,
                    0);
        }

        // deps is reassigned above, so the lambdas below capture this effectively final copy.
        final List<Integer> deps2 = deps;

        try {
            if (disposable != null) {
                // The activity goes to the API wrapped in a WeakReference. The listing's
                // coordinates, the app token and countryCode are read when the request is built.
                if (deps2.contains(1)) {
                    disposable.add(
                            ListingApi.getInstance()
                                    .getListingInfrastructures(
                                            new WeakReference<>(this),
                                            listing.getLatitude(),
                                            listing.getLongitude(),
                                            new int[]{1},
                                            AppBase.getInstance().getToken(),
                                            countryCode
                                    )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            (infrastructuresResponse1) -> onType1Response(
                                                    removers,
                                                    deps2,
                                                    infrastructuresResponse1
                                            ), (throwable) -> onType1Error(
                                                    removers,
                                                    deps2,
                                                    throwable
                                            )
                                    ));
                }

                if (deps2.contains(2)) {
                    disposable.add(
                            ListingApi.getInstance()
                                    .getListingInfrastructures(
                                            new WeakReference<>(this),
                                            listing.getLatitude(),
                                            listing.getLongitude(),
                                            new int[]{2},
                                            AppBase.getInstance().getToken(),
                                            countryCode
                                    )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            (infrastructuresResponse2) -> onType2Response(
                                                    removers,
                                                    deps2,
                                                    infrastructuresResponse2
                                            ), (throwable) -> onType2Error(
                                                    removers,
                                                    deps2,
                                                    throwable
                                            )
                                    ));
                }

                if (deps2.contains(3)) {
                    disposable.add(
                            ListingApi.getInstance()
                                    .getListingInfrastructures(
                                            new WeakReference<>(this),
                                            listing.getLatitude(),
                                            listing.getLongitude(),
                                            new int[]{3},
                                            AppBase.getInstance().getToken(),
                                            countryCode
                                    )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            (infrastructuresResponse3) -> onType3Response(
                                                    removers,
                                                    deps2,
                                                    infrastructuresResponse3
                                            ), (throwable) -> onType3Error(
                                                    removers,
                                                    deps2,
                                                    throwable
                                            )
                                    ));
                }

                if (deps2.contains(4)) {
                    disposable.add(
                            ListingApi.getInstance()
                                    .getListingInfrastructures(
                                            new WeakReference<>(this),
                                            listing.getLatitude(),
                                            listing.getLongitude(),
                                            new int[]{4},
                                            AppBase.getInstance().getToken(),
                                            countryCode
                                    )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            (infrastructuresResponse4) -> onType4Response(
                                                    removers,
                                                    deps2,
                                                    infrastructuresResponse4
                                            ), (throwable) -> onType4Error(
                                                    removers,
                                                    deps2,
                                                    throwable
                                            )
                                    ));
                }

                if (deps2.contains(5)) {
                    disposable.add(
                            ListingApi.getInstance()
                                    .getListingInfrastructures(
                                            new WeakReference<>(this),
                                            listing.getLatitude(),
                                            listing.getLongitude(),
                                            new int[]{5},
                                            AppBase.getInstance().getToken(),
                                            countryCode
                                    )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            (infrastructuresResponse5) -> onType5Response(
                                                    removers,
                                                    deps2,
                                                    infrastructuresResponse5
                                            ), (throwable) -> onType5Error(
                                                    removers,
                                                    deps2,
                                                    throwable
                                            )
                                    ));
                }


                if (deps2.contains(6)) {
                    disposable.add(
                            ListingApi.getInstance()
                                    .getListingInfrastructures(
                                            new WeakReference<>(this),
                                            listing.getLatitude(),
                                            listing.getLongitude(),
                                            new int[]{6},
                                            AppBase.getInstance().getToken(),
                                            countryCode
                                    )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            (infrastructuresResponse6) -> onType6Response(
                                                    removers,
                                                    deps2,
                                                    infrastructuresResponse6
                                            ), (throwable) -> onType6Error(
                                                    removers,
                                                    deps2,
                                                    throwable
                                            )
                                    ));
                }

                if (deps2.contains(7)) {
                    disposable.add(
                            ListingApi.getInstance()
                                    .getListingInfrastructures(
                                            new WeakReference<>(this),
                                            listing.getLatitude(),
                                            listing.getLongitude(),
                                            new int[]{7},
                                            AppBase.getInstance().getToken(),
                                            countryCode
                                    )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            (infrastructuresResponse7) -> onType7Response(
                                                    removers,
                                                    deps2,
                                                    infrastructuresResponse7
                                            ), (throwable) -> onType7Error(
                                                    removers,
                                                    deps2,
                                                    throwable
                                            )
                                    ));
                }
            }

            // Type 0 builds items only for a logged-in user with an auth token. Otherwise 0 is
            // marked done with nothing added.
            if (deps2.contains(0)) {
                if (AppBase.getInstance().refreshUser() != null && AppBase.getInstance().refreshUser()
                        .getAuthToken() != null) {
                    RealmResults<UserPOIRealm> userPOIS = UserRealmHelper.getInstance()
                            .getUserPois(
                                    null,
                                    AppBase.getInstance().getLoginUserId());
                    ArrayList<ListingInfrastructure> instrastuctures = new ArrayList<>();
                    for (UserPOIRealm poi : userPOIS) {
                        // Saved points of type 1 are skipped. The others are copied field by field
                        // into new ListingInfrastructure items.
                        if (poi.getType() == 1) {
                            continue;
                        }
                        ListingInfrastructure infrastructure = new ListingInfrastructure();
                        infrastructure.set_id(poi.getId());
                        infrastructure.set_updatedAt(poi.getUpdatedAt());
                        infrastructure.set_createdAt(poi.getCreatedAt());
                        Address adress = new Address();
                        adress.set_id(poi.getId());
                        adress.setAddressRegion(poi.getAddressRegion());
                        adress.setAddressStreetName(poi.getAddressStreetName());
                        adress.setAddressBuildingName(poi.getAddressBuildingName());
                        adress.setAddressFloor(poi.getAddressFloor());
                        adress.setAddressUnit(poi.getAddressUnit());
                        adress.setAddressType(poi.getAddressType());
                        adress.setLatitude(poi.getLatitude());
                        adress.setLongitude(poi.getLongitude());
                        adress.setCityName(poi.getCityName());
                        adress.setCountryCode(poi.getCountryCode());
                        adress.setPostalCode(poi.getPostalCode());
                        adress.setZoom(poi.getZoom());
                        infrastructure.setAddress(adress);
                        infrastructure.setName(poi.getName());
                        // The street name also serves as the item's description text in the list.
                        infrastructure.setDescription(poi.getAddressStreetName());
                        // Every saved point gets type 0, whatever its own type, so they all share
                        // one tab under key "0".
                        infrastructure.setType(0);
                        instrastuctures.add(infrastructure);
                    }
                    if (instrastuctures.size() > 0) {
                        addInfrastructures(instrastuctures);
                    }
                    // The remote replies are delivered later on the main thread, so this
                    // completion is recorded before any of them. With remote types still pending,
                    // populateTabs is not reached here.
                    removers.add(0);
                    if (removers.containsAll(deps2)) {
                        populateTabs();
                    }
                } else {
                    removers.add(0);
                    if (removers.containsAll(deps2)) {
                        populateTabs();
                    }
                }
            }
        } catch (Exception ex) {}
    }

    /**
     * Rebuilds the tab row and pager from infrastructuresByType from scratch. It clears the tabs
     * and keys and installs a fresh TabPagerAdapter. Then it adds one tab and one
     * DirectionsFragment page for each type with data, selects the first tab, and schedules the
     * mode 2 peek height after layout. Finally, restoreSelection may switch to the intent's
     * preselected type and item. An exception is printed and stops the rebuild where it occurs.
     */
    public final void populateTabs() {
        try {
            infraTabs.removeAllViews();
            infraTypeKeys = new ArrayList<>();
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            infraPager.setAdapter(pagerAdapter);
            infraPager.setNestedScrollingEnabled(true);
            if (infrastructuresByType != null) {
                int rMargin = getResources().getDimensionPixelSize(
                        DimenRes.infra_tab_spacing);
                int index = 0;
                int firstType = -1;
                // Tabs follow the order of CategoryCodes.INFRASTRUCTURE_TYPES, and only types with data get
                // one. infraTypeKeys, the tab views and the pager pages are added together, so
                // index i in one is index i in the others.
                for (int type : CategoryCodes.INFRASTRUCTURE_TYPES) {
                    ArrayList<ListingInfrastructure> typeList =
                            infrastructuresByType.get("" + type);
                    if (typeList != null) {
                        infraTypeKeys.add("" + type);
                        RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(
                                ResourceIdsPrimary.item_infra_tab, null);
                        ShapeableImageView imageView =
                                layout.findViewById(IdRes.icon);
                        // Both the tab and its icon carry the type as a tag. selectInfraTab reads
                        // the icon's tag to decide which icon gets the selected marker.
                        layout.setTag(type);
                        imageView.setTag(type);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        // The first tab gets the edge margin on its left and the tab spacing on
                        // its right. The last gets only the edge margin on its right, and middle
                        // tabs only the spacing on the right. With a single tab, the index 0
                        // branch wins, so it gets no right edge margin.
                        if (index == 0) {
                            params.setMargins(
                                    getResources().getDimensionPixelSize(
                                            DimenRes.infra_tab_edge_margin), 0,
                                    rMargin, 0
                            );
                        } else if (index == infrastructuresByType.keySet()
                                .size() - 1) {
                            // The last tab is found from the map's key count. That count equals
                            // the tab count only when every stored type is listed in INFRASTRUCTURE_TYPES.
                            params.setMargins(
                                    0, 0, getResources().getDimensionPixelSize(
                                            DimenRes.infra_tab_edge_margin), 0);
                        } else {
                            params.setMargins(0, 0, rMargin, 0);
                        }
                        params.gravity = Gravity.CENTER;
                        // Copied into a final local so the click lambda keeps this tab's index
                        // after index is incremented.
                        final int position = index;
                        imageView.setOnClickListener(
                                (v) -> onInfraTabClicked(
                                        type,
                                        position,
                                        v
                                )
                        );

                        // Every tab starts with the plain marker, and selectInfraTab swaps in the
                        // selected one.
                        Glide.with(this)
                                .load(getInfraMarkerRes(
                                        type,
                                        false)).into(
                                        imageView);
                        if (firstType == -1) {
                            firstType = type;
                        }
                        infraTabs.addView(layout, params);
                        index++;
                        // The page is built from the same list the tab represents.
                        // buildLocationItem sorts that list in place by distance, so indices later
                        // passed to selectInfraItem match the page's location order.
                        pagerAdapter.addFragment(
                                DirectionsFragment.newInstance(
                                        type,
                                        listing.getId(),
                                        buildLocationItem(type, typeList).getLocations(),
                                        0
                                ),
                                DirectionsFragment.TAG + "_" + type);
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
                // Highlights the first tab with data. restoreSelection below may switch to the
                // preselected type.
                if (firstType != -1) {
                    selectInfraTab(firstType, 0);
                }
            }

            // Once the new tabs are laid out, the peek height is set in mode 2 so the collapsed
            // sheet shows the tab row. The listener removes itself after one call.
            ViewTreeObserver viewTreeObserver = infraTabs.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                infraTabs.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                adjustPanelHeight(
                                        NearbyInfrastructureActivity.this,
                                        2
                                );
                            }
                        }
                );
            }
            restoreSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onInfraTabClicked(
            int type,
            int position,
            View v
    ) {
        selectInfraTab(type, position);
    }

    /**
     * Highlights a tab and selects its first item. A repeat of the current type returns at once,
     * which also ends the round trip when onPageSelected calls back with the type already
     * selected. Dragging the sheet is turned off while the selection runs and on again at the end.
     * position must be a valid child index of infraTabs, because the scroll reads that child's
     * left edge.
     */
    private void selectInfraTab(
            int type,
            int position
    ) {
        if (this.selectedTabType == type) {
            return;
        }
        this.selectedTabType = type;
        bottomSheetBehavior.setDraggable(false);
        // Scrolls the tab row so the chosen tab's left edge sits at the start of the visible area.
        infraTabScroll.smoothScrollTo(
                infraTabs.getChildAt(position)
                        .getLeft(),
                0);
        onInfraTabSelected(position);

        // Repaints every tab icon: the icon whose tag equals type gets the selected marker, and
        // the others get the plain one. A failure on one tab is printed and the loop moves on.
        for (int x = 0; x < infraTabs.getChildCount(); x++) {
            try {
                ShapeableImageView imageView =
                        infraTabs.getChildAt(
                        x)
                                .findViewById(IdRes.icon);
                int tabIcon = ((Integer) imageView
                        .getTag());

                Glide.with(this)
                        .load(getInfraMarkerRes(
                                tabIcon,
                                tabIcon == type)).into(
                                imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        selectInfraItem(type, 0);
        bottomSheetBehavior.setDraggable(true);
    }

    /**
     * Receives the tab position, which is also the pager page index because tabs and pages are
     * added together.
     */
    public abstract void onInfraTabSelected(int position);

    // mode 2 also counts the infrastructure tabs row, mode 1 only the search bar and header
    public final void setPanelHeight(int i) {
        // A zero measured height means layout has not happened yet. In that case the sum is
        // deferred to a one-time layout listener; otherwise it is computed now. Both branches
        // compute the same sum and then collapse the sheet.
        if (searchContainer.getMeasuredHeight() == 0) {
            ViewTreeObserver viewTreeObserver =
                    searchContainer.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                searchContainer.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);

                                // The peek height is the sum of three parts. First, the search
                                // container's measured height, which already includes its padding,
                                // and its margins. Second, the header's measured height and
                                // margins. Third, in mode 2 only, the
                                // tab row, the divider and the row's bottom padding. For example,
                                // a 120 px container with 8 + 8 margins, a 56 px header, a 72 px
                                // tab row, a 2 px divider and 8 px padding give 274 px in mode 2
                                // and 192 px in mode 1.
                                int bottomSheetHeight = 0;
                                bottomSheetHeight += searchContainer.getMeasuredHeight();
                                if (searchContainer.getLayoutParams() != null && searchContainer
                                        .getLayoutParams() instanceof LinearLayout.LayoutParams) {
                                    bottomSheetHeight +=
                                            ((LinearLayout.LayoutParams)
                                                    searchContainer
                                                            .getLayoutParams())
                                                    .topMargin +
                                                    ((LinearLayout.LayoutParams)
                                                            searchContainer.getLayoutParams())
                                                            .bottomMargin;
                                }

                                bottomSheetHeight += panelHeader.getMeasuredHeight();
                                if (panelHeader.getLayoutParams() != null && panelHeader
                                        .getLayoutParams() instanceof LinearLayout.LayoutParams) {
                                    bottomSheetHeight +=
                                            ((LinearLayout.LayoutParams) panelHeader
                                                    .getLayoutParams())
                                                    .topMargin +
                                                    ((LinearLayout.LayoutParams)
                                                            panelHeader.getLayoutParams())
                                                            .bottomMargin;
                                }

                                // measure(0, 0) uses UNSPECIFIED size in both directions, so the
                                // tab row reports its natural height even while it is GONE in
                                // search mode. Mode 1 measures it but does not add it.
                                infraTabScroll.measure(0, 0);
                                if (i == 2) {
                                    bottomSheetHeight +=
                                            infraTabScroll.getMeasuredHeight() + tabDivider
                                                    .getMeasuredHeight()
                                                    + infraTabScroll.getPaddingBottom();
                                }
                                // Collapsing after the peek is set puts the sheet at the new
                                // height at once.
                                bottomSheetBehavior.setPeekHeight(bottomSheetHeight);
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                bottomSheet.postInvalidate();
                            }
                        }
                );
            }
        } else {
            // The immediate path used once sizes are known, for example when switching modes after
            // the first layout.
            int bottomSheetHeight = 0;
            bottomSheetHeight += searchContainer.getMeasuredHeight();
            if (searchContainer.getLayoutParams() != null && searchContainer
                    .getLayoutParams() instanceof LinearLayout.LayoutParams) {
                bottomSheetHeight += ((LinearLayout.LayoutParams) searchContainer.getLayoutParams())
                        .topMargin +
                        ((LinearLayout.LayoutParams) searchContainer.getLayoutParams())
                                .bottomMargin;
            }
            bottomSheetHeight += panelHeader.getMeasuredHeight();
            if (panelHeader.getLayoutParams() != null && panelHeader
                    .getLayoutParams() instanceof LinearLayout.LayoutParams) {
                bottomSheetHeight += ((LinearLayout.LayoutParams) panelHeader.getLayoutParams())
                        .topMargin +
                        ((LinearLayout.LayoutParams) panelHeader.getLayoutParams())
                                .bottomMargin;
            }

            infraTabScroll.measure(0, 0);
            if (i == 2) {
                bottomSheetHeight +=
                        infraTabScroll.getMeasuredHeight() + tabDivider
                                .getMeasuredHeight()
                                + infraTabScroll.getPaddingBottom();
            }

            DebugLog.debug(
                    TAG,
                    "setPanelHeight - setting panel height " + bottomSheetHeight
            );
            bottomSheetBehavior.setPeekHeight(bottomSheetHeight);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheet.postInvalidate();
        }
    }

    /**
     * Shows the empty text only when there are no suggestions, sets a new adapter over the current
     * list, and expands the sheet so the results are visible. searchPlaces calls it for queries
     * under two characters, right after runSearch has emptied the list, so the empty text appears.
     */
    public final void showSuggestions() {
        synchronized (suggestions) {
            if (suggestions.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
            suggestionAdapter = new SearchSuggestionAdapter2(
                    NearbyInfrastructureActivity.this,
                    suggestions, null,
                    NearbyInfrastructureActivity.this
            );
            suggestionList.setAdapter(suggestionAdapter);
            suggestionAdapter.notifyDataSetChanged();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Subclasses run the place search. The countryCode passed here is the two-letter code chosen
     * in searchPlaces, not the three-letter field.
     */
    public abstract void onSearchRequested(
            String query,
            String countryCode
    );

    /**
     * When true, the next qualifying search creates a new autocomplete session token; searchPlaces
     * then sets it to false.
     */
    public boolean newSession = true;

    /**
     * A search needs at least two characters after trimming. For example, " a " trims to one
     * character and only refreshes the suggestion view. The comparisons ignore case, so "phl" also
     * maps to "PH".
     */
    public final void searchPlaces(String query) {
        if (query != null && query.trim()
                .length() >= 2) {
            if (newSession || sessionToken == null) {
                sessionToken = AutocompleteSessionToken.newInstance();
                newSession = false;
            }
            String codev = "SG";
            if (countryCode != null && countryCode.equalsIgnoreCase("PHL")) {
                codev = "PH";
            } else if (countryCode != null && countryCode.equalsIgnoreCase("MYS")) {
                codev = "MY";
            }

            onSearchRequested(query, codev);

        } else {
            showSuggestions();
        }
    }

    /**
     * Created when the activity is constructed, on the main thread, so debounced searches run
     * there and can touch views.
     */
    public Handler searchHandler = new Handler();

    /**
     * Static entry point used by the text watcher. It forwards to scheduleSearch.
     */
    public static void triggerSearch(NearbyInfrastructureActivity activity) {
        activity.scheduleSearch();
    }

    /**
     * Debounce: each call cancels any pending run and posts a new one 250 ms later with the text
     * as it is now. For example, typing "a", "ab" and "abc" within 250 ms runs only the search for
     * "abc".
     */
    public final void scheduleSearch() {
        if (searchHandler != null) {
            searchHandler.removeCallbacksAndMessages(null);

            String address = searchField.getText()
                    .toString();
            searchHandler.postDelayed(
                    () -> { runSearch(address); },
                    250
            );
        }
    }

    /**
     * Empties the suggestions, then searches only if the field still holds the captured text. If
     * the text has changed, that run is skipped, since a newer one is already scheduled.
     */
    private void runSearch(String address) {
        try {
            suggestions = new ArrayList<>();
            if (searchField != null && searchField
                    .getText()
                    .toString()
                    .equals(address)) {
                searchPlaces(searchField.getText()
                        .toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the intent's preselected tab and item after the tabs exist. It finds the tab whose key
     * equals selectedType and selects it, then scans that type's list, already sorted by distance,
     * for the id selectedInfraId and selects that index. If no tab matches, nothing happens; if
     * the type matches but no id does, the tab stays on item 0.
     */
    public final void restoreSelection() {
        for (int i = 0; i < infraTypeKeys.size(); i++) {
            String type = infraTypeKeys.get(i);
            if (selectedType == Integer.parseInt(type)) {
                selectInfraTab(selectedType, i);
                for (int x = 0; x < infrastructuresByType.get(type)
                        .size(); x++) {
                    ListingInfrastructure infrastructure =
                            infrastructuresByType.get(type)
                                    .get(x);
                    if (infrastructure.get_id() == selectedInfraId) {
                        selectInfraItem(selectedType, x);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Turns one type's items into the view item a DirectionsFragment shows. Type 1 is labelled
     * "bus_stop" and every other type "default". Sorting happens in place, so the caller's list,
     * the map entry, is reordered too, and infraPosition records each item's index in that order.
     * Items without an address get no coordinates.
     */
    public final MapDirectionsLocationViewItem buildLocationItem(
            int type,
            ArrayList<ListingInfrastructure> infrastructures
    ) {
        MapDirectionsLocationViewItem locationViewItem = new MapDirectionsLocationViewItem();
        if (type == 1) {
            locationViewItem.setType("bus_stop");
        } else {
            locationViewItem.setType("default");
        }

        ArrayList<MapDirectionsLocationViewItem.Location> locations =
                new ArrayList<>();
        Collections.sort(
                infrastructures, (o1, o2) -> compareByDistance(
                        o1,
                        o2
                ));
        for (int x = 0; x < infrastructures.size(); x++) {
            ListingInfrastructure infrastructure = infrastructures.get(x);
            MapDirectionsLocationViewItem.Location location =
                    locationViewItem.instantiateLocation();
            location.setInfraType(type);
            location.setInfraPosition(x);
            location.setLocationName(infrastructure.getName());
            location.setDescription(infrastructure.getDescription());
            location.setTransportMode(1);
            location.setTravelDistance(SnackbarUtils.formatDistance(infrastructure.getDistance()));
            location.setDistance(infrastructure.getDistance());
            location.setTravelTime(SnackbarUtils.formatDuration(infrastructure.getTravellingFor()));
            location.setDetails(infrastructure.getDetails());
            if (infrastructure.getAddress() != null) {
                location.setLocationLatLng(new LatLng(
                        Double.parseDouble(infrastructure.getAddress()
                                .getLatitude()),
                        Double.parseDouble(infrastructure.getAddress()
                                .getLongitude())
                ));
            }
            locations.add(location);
        }
        locationViewItem.setLocations(locations);

        return locationViewItem;
    }

    /**
     * Forwards to selectInfraTab. The pager listener passes the type parsed from infraTypeKeys and
     * the page index as the tab position.
     */
    public static void selectInfraTabFromPager(
            NearbyInfrastructureActivity nearbyInfrastructureActivity,
            int type,
            int position
    ) {
        nearbyInfrastructureActivity.selectInfraTab(
                type,
                position
        );
    }

    /**
     * Forwards to setPanelHeight. populateTabs calls it with mode 2 once the tabs are laid out.
     */
    public static void adjustPanelHeight(
            NearbyInfrastructureActivity nearbyInfrastructureActivity,
            int mode
    ) {
        nearbyInfrastructureActivity.setPanelHeight(mode);
    }

    /**
     * Returns true only if search was open, judged by the clear button being visible. It restores
     * the default panel, tab row and trigger, disables the field, and resets the peek height to
     * include the tabs (mode 2). The typed text and the suggestion list are left unchanged.
     */
    public final boolean closeSearch() {
        boolean isClear = false;
        try {
            if (clearButton.getVisibility() == View.VISIBLE) {
                selectedSuggestion = null;
                clearButton.setVisibility(View.GONE);
                searchPanel.setVisibility(View.GONE);
                defaultPanel.setVisibility(View.VISIBLE);
                infraTabScroll.setVisibility(View.VISIBLE);
                searchField.setEnabled(false);
                searchTrigger.setVisibility(View.VISIBLE);
                setPanelHeight(2);
                isClear = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return isClear;
    }

    /**
     * Shows the clear button on every tap, but switches modes only while the field is still
     * disabled, so tapping the bar during a search changes nothing else. The switch posts a
     * MapDirectionSearchClickEvent, enables and focuses the field, hides the default panel and
     * tabs, sets the mode 1 peek height, shows the keyboard and expands the sheet.
     */
    private void openSearch(View v) {
        clearButton.setVisibility(View.VISIBLE);


        if (!searchField.isEnabled()) {
            EventBus.getDefault().post(new MapDirectionSearchClickEvent(TAG));
            searchField.setEnabled(true);
            searchTrigger.setVisibility(View.GONE);
            defaultPanel.setVisibility(View.GONE);
            infraTabScroll.setVisibility(View.GONE);
            searchPanel.setVisibility(View.VISIBLE);
            setPanelHeight(1);

            searchField.requestFocus();
            SnackbarUtils.showKeyboard(this, searchField);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * The positive button runs openDirections and the negative one only dismisses. Both callbacks
     * receive the dialog.
     */
    public final void showDirectionsDialog() {
        MessageDialog dialog = new MessageDialog().setTitle(
                getString(StringRes.directions_title))
                .setContent(
                        getString(
                                StringRes.directions_message))
                .setPositive(
                        getString(
                                StringRes.directions_confirm),
                        this::openDirections
                )
                .setNegative(
                        getString(
                                StringRes.directions_cancel),
                        NearbyInfrastructureActivity::dismissDialog
                );

        dialog.show(
                getSupportFragmentManager(),
                dialog.getTag()
        );
    }

    public static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Picks the destination in order: a selected suggestion, otherwise a selected infrastructure
     * item, both routed from the listing's coordinates. Failing both, the listing itself is the
     * destination with no start point. The link is sent as an ACTION_VIEW intent to Google Maps.
     * If no app handles it or a value is missing, the exception is printed and the dialog still
     * closes.
     */
    private void openDirections(Dialog dialog) {
        try {
            if (selectedSuggestion != null) {
                startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://maps.google.com/maps?saddr=" + listing.getLatitude() + "," + listing
                                        .getLongitude() + "&daddr=" + selectedSuggestion.getLat() + "," + selectedSuggestion.getLng())
                        )
                );
            } else if (selectedInfrastructure != null) {
                startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://maps.google.com/maps?saddr=" + listing.getLatitude() + "," + listing
                                        .getLongitude() + "&daddr=" + selectedInfrastructure
                                        .getAddress()
                                        .getLatitude() + "," +
                                        selectedInfrastructure.getAddress()
                                                .getLongitude())
                        )
                );
            } else {
                startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://maps.google.com/maps?daddr=" + listing.getLatitude() + "," + listing
                                        .getLongitude())
                        )
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }

    /**
     * Back first leaves search, then collapses an expanded sheet; only when neither applies does
     * the activity close. For example, with search open and the sheet expanded, the first back
     * leaves search (setPanelHeight also collapses the sheet), and the second closes the activity.
     */
    @Override
    public void onBackPressed() {
        try {
            boolean closed = closeSearch();

            if (!closed && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                closed = true;
            }

            if (closed) {
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Both preference keys get 112 while the activity is shown. Each write has its own try, so
        // one failing write does not skip the other.
        try {
            AppPreferences.getInstance(getApplicationContext())
                    .putInt(
                            "spk_curr_activity",
                            112);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext())
                    .putInt(
                            "spk_last_activity",
                            112);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread. A location click passes the item's type and sorted index to
     * selectInfraItem, then collapses the sheet so the map is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapDirectionLocationClickEvent(MapDirectionLocationClickEvent event) {
        selectInfraItem(event.getItem()
                .getInfraType(), event.getItem()
                .getInfraPosition());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Drawable for types 0 to 7 in plain or selected form. Any other type returns null, so callers
     * must handle a missing icon.
     */
    public Drawable getInfraIcon(
            int type,
            boolean selected
    ) {
        Drawable drawable;
        switch (type) {
            case 0:
                drawable = selected ? ContextCompat.getDrawable(this, ResourceIds.ic_infra_user_poi_selected)
                        : ContextCompat.getDrawable(this, ResourceIds.ic_infra_user_poi);
                break;
            case 1:
                drawable = selected ? ContextCompat.getDrawable(this, ResourceIds.ic_infra_bus_stop_selected)
                        : ContextCompat.getDrawable(this, ResourceIds.ic_infra_bus_stop);
                break;
            case 2:
                drawable = selected ? ContextCompat.getDrawable(this, ResourceIds.ic_infra_type2_selected)
                        : ContextCompat.getDrawable(this, ResourceIds.ic_infra_type2);
                break;
            case 3:
                drawable = selected ? ContextCompat.getDrawable(this, ResourceIds.ic_infra_type3_selected)
                        : ContextCompat.getDrawable(this, ResourceIds.ic_infra_type3);
                break;
            case 4:
                drawable = selected ? ContextCompat.getDrawable(this, ResourceIds.ic_infra_type4_selected)
                        : ContextCompat.getDrawable(this, ResourceIds.ic_infra_type4);
                break;
            case 5:
                drawable = selected ? ContextCompat.getDrawable(this, ResourceIds.ic_infra_type5_selected)
                        : ContextCompat.getDrawable(this, ResourceIds.ic_infra_type5);
                break;
            case 6:
                drawable = selected ? ContextCompat.getDrawable(this, ResourceIds.ic_infra_type6_selected)
                        : ContextCompat.getDrawable(this, ResourceIds.ic_infra_type6);
                break;
            case 7:
                drawable = selected ? ContextCompat.getDrawable(this, ResourceIds.ic_infra_type7_selected)
                        : ContextCompat.getDrawable(this, ResourceIds.ic_infra_type7);
                break;
            default:
                drawable = null;
                break;
        }
        return drawable;
    }

    /**
     * Resource id of the marker image for a type. Types 1 to 7 have their own markers, while 0
     * (saved points) and any unlisted type fall to the default marker. populateTabs and
     * selectInfraTab load these into the tab icons.
     */
    public final int getInfraMarkerRes(
            int type,
            boolean selected
    ) {
        switch (type) {
            case 1:
                return selected ? ResourceIds.marker_bus_stop_selected : ResourceIds.marker_bus_stop;
            case 2:
                return selected ? ResourceIds.marker_infra_type2_selected : ResourceIds.marker_infra_type2;
            case 3:
                return selected ? ResourceIds.marker_infra_type3_selected : ResourceIds.marker_infra_type3;
            case 4:
                return selected ? ResourceIds.marker_infra_type4_selected : ResourceIds.marker_infra_type4;
            case 5:
                return selected ? ResourceIds.marker_infra_type5_selected : ResourceIds.marker_infra_type5;
            case 6:
                return selected ? ResourceIds.marker_infra_type6_selected : ResourceIds.marker_infra_type6;
            case 7:
                return selected ? ResourceIds.marker_infra_type7_selected : ResourceIds.marker_infra_type7;
            default:
                return selected ? ResourceIds.marker_default_selected : ResourceIds.marker_default;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps the items from being added twice when the menu is created again.
        menu.clear();
        getMenuInflater().inflate(
                MenuResources.menu_nearby_infrastructure,
                menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow goes through onBackPressed, so it leaves search or collapses
            // the sheet before closing the activity.
            case android.R.id.home: {
                onBackPressed();

                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        try {
            // Drops any pending debounced search so it does not run after the activity stops.
            if (searchHandler != null) {
                searchHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Unregisters from the bus, so location clicks are not handled while paused, and sets the
     * current-activity key to -1. onResume restores both.
     */
    @Override
    public void onPause() {
        try {
            eventBus.unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext())
                    .putInt(
                            "spk_curr_activity",
                            -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Disposing cancels every pending infrastructure request, so their callbacks no longer
        // reach the views after destruction.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Called last in onCreate, after the views are bound and the loads started. The tabs usually
     * do not exist yet, because the remote replies arrive later.
     */
    public abstract void onSetupComplete();
}
