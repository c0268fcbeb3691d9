package app.mapdirections;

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
import android.view.MenuInflater;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import api2.InfrastructureApi;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.eventbus.MapDirectionLocationClickEvent;
import com.welsavo.models.eventbus.MapDirectionSearchClickEvent;
import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.ListingInfrastructure;
import com.welsavo.models.pojo.Project;
import com.welsavo.models.realm.UserPOIRealm;
import com.welsavo.models.responses.ListingInfrastructuresResponse;
import com.welsavo.models.view.MapDirectionsLocationViewItem;
import com.welsavo.models.view.SearchSuggestedViewItem;
import com.welsavo.ui.AuthActivity;

import dialog.MessageDialog;

import com.bumptech.glide.Glide;

import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.google.android.gms.tasks.Task;

import app.pin.LoadingDialog;

import app.repository.UserRealmHelper;

import app.resources.AppBase;
import resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import resources.LayoutRes;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.StringRes;

import app.listing.ui.SearchSuggestionAdapter2;
import app.listing.ui.TabPagerAdapter;

import util2.ApiConfig;
import util2.AppPreferences;
import util2.CategoryCodes;
import util2.DebugLog;
import util2.SnackbarUtils;

/**
 * Base screen for a project's surroundings: a bottom sheet lists nearby infrastructures by
 * category and offers a place search. Subclasses supply the map through setupMap, selectCategory,
 * onLocationSelected and openDirectionsTo.
 */
public abstract class NearbyPlacesBaseActivity extends AuthActivity implements SearchSuggestionAdapter2.OnItemClickListener {

    public static final String TAG = "h1";
    public Toolbar toolbar;
    /**
     * The map zoom when viewing.
     */
    public final float mapZoom = 15f;
    /**
     * The zoom when locating a place via search
     */
    public final float searchZoom = 15f;
    /**
     * The default map position
     */
    public androidx.core.util.Pair<Double, Double> defaultLatLng = new androidx.core.util.Pair<>(1.352083d, 103.819836d);
    /**
     * The container layout
     */
    public LinearLayout bottomSheet;

    public LinearLayout sheetHeader;

    public ImageView sheetArrow;

    public View rootView;
    /**
     * The project pojo
     */
    public Project project;
    /**
     * The bottom sheet behavior
     */
    public BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    /**
     * The info card, clicking it offers to open the directions in the maps app
     */
    public CardView infoCard;
    /**
     * Container view for the search and category views
     */
    public View searchPanel;
    /**
     * Button responsible for closing the search
     */
    public ImageView clearButton;
    /**
     * Overlay view, if user clicks on it, search window will be enabled
     */
    public View overlay;
    /**
     * Layout containing the search field and views
     */
    public RelativeLayout searchLayout;
    /**
     * The search location view
     */
    public EditText searchInput;
    /**
     * The container for the category tabs
     */
    public LinearLayout categoryTabs;
    /**
     * The horizontal scroll view for the modes of transports
     */
    public HorizontalScrollView modeScroll;
    /**
     * Divider view between the transport modes and the category tab bar
     */
    public View divider;
    /**
     * The pager for the categories
     */
    public ViewPager categoryPager;

    /**
     * The adapter for the search suggestions
     */
    public SearchSuggestionAdapter2 suggestionAdapter;
    /**
     * Empty view shown if the {@link #suggestions} array list is empty
     */
    public TextView emptyText;
    /**
     * Layout manager for the {@link #suggestions}
     */
    public LinearLayoutManager suggestionLayoutManager;
    /**
     * The recycler view of the {@link #suggestions}
     */
    public RecyclerView suggestionList;
    /**
     * The info container at the top of the panel
     */
    public LinearLayout infoLayout;
    /**
     * The search bar at the top of the {@link #bottomSheet}
     */
    public ConstraintLayout searchTrigger;
    /**
     * The list of infrastructures grouped by type, the hashkey is the type
     */
    public HashMap<String, ArrayList<ListingInfrastructure>> infrastructuresByType;
    /**
     * The loading dialog
     */
    public LoadingDialog loader;

    /**
     * The place client used to fetch results as well as place data
     */
    public PlacesClient placesClient;
    /**
     * The auto complete session token to be used
     */
    public AutocompleteSessionToken sessionToken;
    /**
     * The event bus for the activity
     */
    public org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();

    /**
     * The composite disposable holding the rxjava disposables, disposed in onDestroy
     */
    public io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Whether the user has OH
     */
    public boolean hasOh;

    /**
     * The listing price passed with the intent
     */
    public double listingPrice;
    /**
     * Draws the project's price marker with ResourceIdsPrimary.markerPriceAlternate instead of
     * markerPrice (ProjectNearbyPlacesActivity); nothing sets it, so it stays false.
     */
    public boolean featuredListing;
    // category related stuff

    /**
     * The keys for the categories
     */
    public ArrayList<String> categoryKeys = new ArrayList<>();
    /**
     * The horizontal linear layout containing the direction actions
     */
    public LinearLayout directionBar;
    /**
     * The pager adapter for the category fragments
     */
    public TabPagerAdapter categoryPagerAdapter;

    /**
     * The selected type for the category
     */
    public int selectedType = -1;
    /**
     * The selected infrastructure if we are redirected from somewhere else
     */
    public ListingInfrastructure selectedInfrastructure;
    /**
     * The selected long id of the infrastructure
     */
    public long selectedId = -1L;

    /**
     * The pending category type
     */
    public int pendingType = -1;
    /**
     * The country code used for the google place search
     */
    public String countryCode = "SGP";
    /**
     * The selected search suggestion item
     */
    public SearchSuggestedViewItem selectedSuggestion;
    public ArrayList<SearchSuggestedViewItem> suggestions = new ArrayList<>();

    /**
     * Whether the current session for the google places is new, this
     * parameter is used to determine whether to reuse or request new session.
     */
    public boolean newSession = true;

    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_directions_2);

        loader = new LoadingDialog(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        infrastructuresByType = new HashMap<>();

        toolbar = (Toolbar) findViewById(IdRes.toolbar);
        rootView = findViewById(IdRes.rlMain);

        // A missing preference falls back to "SGP". searchPlaces restricts "MYS" to Malaysia,
        // "PHL" to the Philippines and every other value to Singapore.
        countryCode = AppPreferences.getInstance(getApplicationContext()).getString("spk_country");
        if (countryCode == null) {
            countryCode = "SGP";
        }

        TextView title = toolbar.findViewById(IdRes.toolbar_title);
        title.setText(getString(StringRes.listings_detail_near_by));

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);


        title.setVisibility(View.VISIBLE);

        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.color_black_textview),
                PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        // Missing extras leave the price at 0, hasOh false and the type and id at -1.
        // selectSavedInfrastructure compares the type against each category key.
        listingPrice = getIntent().getDoubleExtra("intent_xtra_listing_price", 0d);
        hasOh = getIntent().getBooleanExtra("intent_xtra_has_oh", false);
        project = getIntent().getParcelableExtra("intent_xtra_parcelable");
        selectedType = getIntent().getIntExtra("intent_xtra_listing_infra_type", -1);
        selectedId = getIntent().getLongExtra("intent_xtra_listing_infra_id", -1);


        infoCard = (CardView) findViewById(IdRes.infoCardView);
        infoCard.setVisibility(View.VISIBLE);
        infoCard.setOnClickListener(this::onInfoCardClick);

        setupMap();

        bottomSheet = (LinearLayout) findViewById(IdRes.bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The callback rotates sheetArrow to 90 degrees when expanded and -90 when collapsed.
        // sheetArrow is bound only further down, so it must be assigned before the first state
        // change comes through.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                DebugLog.logError(TAG, "new State " + newState);
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        sheetArrow.setRotation(90);
                        categoryPager.postInvalidate();
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        sheetArrow.setRotation(-90f);
                        break;
                }
            }
        });

        // This has to stay before the setState calls below, because the sheet callback above
        // dereferences sheetArrow.
        sheetHeader = findViewById(IdRes.sheetHeaderLayout);
        sheetArrow = sheetHeader.findViewById(IdRes.sheetArrowImageView);


        eventBus.register(this);
        sheetHeader.setOnClickListener(this::togglePanel);

        // Runs once, after the first layout, because toolbar.getBottom() is 0 until the toolbar
        // has been laid out. searchPanel is bound by bindViews below, which finishes before that
        // layout happens.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The sheet fills the screen below the toolbar. For example, a 2000 px display
                // with the toolbar bottom at 200 px gives a sheet 1800 px tall.
                bottomSheet.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels - toolbar.getBottom();
                searchPanel.requestLayout();
                bottomSheet.requestLayout();
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheet.postInvalidate();
            }
        });

        // bindViews must come before loadInfrastructures, because populateCategories and
        // setPanelHeight use the views it binds.
        bindViews();
        loadInfrastructures();

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // Initialize the SDK
        Places.initializeWithNewPlacesApiEnabled(getApplicationContext(), ApiConfig.getGoogleMapsApiKey(this));
        // Create a new Places client instance.
        placesClient = Places.createClient(this);


    }

    /**
     * On click event when the user clicks on the info card
     * @param view info card
     */
    private void onInfoCardClick(View view) {
        showDirectionsDialog();
    }

    /**
     * Toggles the bottom sheet, if expanded collapse, else expand
     *
     * @param view the bottom sheet
     */
    private void togglePanel(View view) {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first so that inflating it again never stacks duplicate items.
        menu.clear();
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(MenuResources.menu_nearby_infrastructure, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        if(disposables!=null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            eventBus.unregister(this);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        try {
            // While this screen is paused, spk_curr_activity is -1. On resume it becomes 112, and
            // spk_last_activity keeps 112 after the screen leaves.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 112);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 112);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Compares two infrastructures by their distance
     * @param infrastructure the current infrastructure
     * @param b the infrastructure which we are checking
     * @return 1 if {@code b} is closer, -1 if {@code b} is further, 0 if both are equally far
     */
    private static int compareByDistance(ListingInfrastructure infrastructure, ListingInfrastructure b) {
        // This gives an ascending order in buildLocationViewItem, nearest first. A NaN distance
        // compares as equal to every other value, because both tests are false.
        if (infrastructure.getDistance() < b.getDistance()) {
            return -1;
        } else if (infrastructure.getDistance() > b.getDistance()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Computes the distance and travel time of the infrastructures and groups them by type
     * @param infrastructures the list of the infrastructures
     */
    public final synchronized void addInfrastructures(ArrayList<ListingInfrastructure> infrastructures) {
        if (infrastructures != null) {
            // This runs outside the per-item try. An unparsable or missing project coordinate
            // therefore aborts the whole batch and throws to the caller.
            LatLng latLng = new LatLng(Double.parseDouble(project.getAddress().getLatitude()),
                    Double.parseDouble(project.getAddress().getLongitude()));
            for (int i = 0; i < infrastructures.size(); i++) {
                try {
                    ListingInfrastructure infrastructure = infrastructures.get(i);
                    infrastructure.setDistance(com.google.maps.android.SphericalUtil.computeDistanceBetween(latLng, new LatLng(Double.parseDouble(infrastructure.getAddress().getLatitude()),
                            Double.parseDouble(infrastructure.getAddress().getLongitude()))));

                    // computeTravelHours returns hours, which are stored in milliseconds. For example,
                    // 0.25 h becomes 0.25 × 3,600,000 = 900,000 ms.
                    double max = 5000d;
                    double factor = SnackbarUtils.computeTravelHours(max, infrastructure.getDistance());
                    infrastructure.setTravellingFor((long) (factor * (3600d * 1000d)));

                    // The key is the type as a string, for example type 3 becomes "3".
                    // populateCategories and selectSavedInfrastructure look categories up with the
                    // same string form.
                    if (infrastructuresByType.get("" + infrastructure.getType()) == null) {
                        infrastructuresByType.put("" + infrastructure.getType(), new ArrayList<>());
                    }
                    infrastructuresByType.get("" + infrastructure.getType()).add(infrastructure);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

        }
    }

    /**
     * Async load all the infrastructures from api and the stored user points of interest
     */
    public final void loadInfrastructures() {
        // This acts as a completion gate. Each request adds its id (2 or 3) on success or failure,
        // and populateCategories runs once both are present, so a failed request still lets the
        // other one's categories show.
        final List<Integer> progressObjects = new ArrayList<>();
        List<Integer> checkObjects = Arrays.asList(2,3);

        try {
            if (disposables != null) {
                // Two requests over the same 1500 radius, one for type 2 and one for type 3. Their
                // callbacks record 2 and 3 in progressObjects.
                disposables.add(InfrastructureApi.Companion.getInfrastructures(new WeakReference<>(this), AppBase.getInstance2().getToken(), AppPreferences.getInstance(this).getString("spk_country"), project.getAddress().getLatitude(), project.getAddress().getLongitude(), "1500", 2)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(infrastructuresResponse -> onFirstInfraLoaded(progressObjects, checkObjects, infrastructuresResponse),
                                throwable -> onFirstInfraFailed(progressObjects, checkObjects, throwable)));

                disposables.add(InfrastructureApi.Companion.getInfrastructures(new WeakReference<>(this), AppBase.getInstance2().getToken(), AppPreferences.getInstance(this).getString("spk_country"), project.getAddress().getLatitude(), project.getAddress().getLongitude(), "1500", 3)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(infrastructuresResponse -> onSecondInfraLoaded(progressObjects, checkObjects, infrastructuresResponse),
                                throwable -> onSecondInfraFailed(progressObjects, checkObjects, throwable)));
            }

            // User POIs are added only for a signed-in user with an id. Either way, 0 is recorded
            // in progressObjects.
            if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getAuthToken() != null) {
                {
                    RealmResults<UserPOIRealm> userPOIs = UserRealmHelper.getInstance().getUserPois(null, AppBase.getInstance2().getLoginUserId());
                    ArrayList<ListingInfrastructure> infrastructures = new ArrayList<>();
                    for (UserPOIRealm poiRealm : userPOIs) {
                        // Points of interest of type 1 are skipped
                        if (poiRealm.getType() == 1) {
                            continue;
                        }

                        ListingInfrastructure listingInfrastructure = new ListingInfrastructure();
                        listingInfrastructure.set_id(poiRealm.getId());
                        listingInfrastructure.set_updatedAt(poiRealm.getUpdatedAt());
                        listingInfrastructure.set_createdAt(poiRealm.getCreatedAt());

                        Address address = new Address();
                        address.set_id(poiRealm.getId());
                        address.setAddressRegion(poiRealm.getAddressRegion());
                        address.setAddressStreetName(poiRealm.getAddressStreetName());
                        address.setAddressBuildingName(poiRealm.getAddressBuildingName());
                        address.setAddressFloor(poiRealm.getAddressFloor());
                        address.setAddressUnit(poiRealm.getAddressUnit());
                        address.setAddressType(poiRealm.getAddressType());
                        address.setLatitude(poiRealm.getLatitude());
                        address.setLongitude(poiRealm.getLongitude());
                        address.setCityName(poiRealm.getCityName());
                        address.setCountryCode(poiRealm.getCountryCode());
                        address.setPostalCode(poiRealm.getPostalCode());
                        address.setZoom(poiRealm.getZoom());

                        listingInfrastructure.setAddress(address);
                        listingInfrastructure.setName(poiRealm.getName());
                        listingInfrastructure.setDescription(poiRealm.getAddressStreetName());
                        // Every user POI goes into the single category "0". It appears only if
                        // CategoryCodes.INFRASTRUCTURE_TYPES lists 0, and getCategoryIconRes gives it
                        // the default icon.
                        listingInfrastructure.setType(0);

                        infrastructures.add(listingInfrastructure);
                    }
                    if (infrastructures.size() > 0) {
                        addInfrastructures(infrastructures);
                    }

                    {
                        // 0 is not in checkObjects, so this path can only run populateCategories
                        // when 2 and 3 are both already recorded.
                        progressObjects.add(0);
                        if (progressObjects.containsAll(checkObjects)) {
                            populateCategories();
                        }
                    }
                }

            } else {
                progressObjects.add(0);
                if (progressObjects.containsAll(checkObjects)) {
                    populateCategories();
                }
            }
        } catch (Exception ee) {
        }
    }

    /**
     * The callback when we start searching for places
     * @param query the search term
     */
    public final void searchPlaces(String query) {
        // Queries shorter than two characters after trimming send no request. They only refresh
        // the list, which afterTextChanged has just emptied.
        if (query != null && query.trim().length() >= 2) {
            // One token is reused for every query and for the later place fetch until newSession
            // is set again.
            if (newSession || sessionToken == null) {
                sessionToken = AutocompleteSessionToken.newInstance();
                newSession = false;
            }

            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setCountries((countryCode != null && countryCode.equalsIgnoreCase("MYS")) ? "MY" : (countryCode != null && countryCode.equalsIgnoreCase("PHL")) ? "PH" : "SG")
                    .setSessionToken(sessionToken)
                    .setQuery(query)
                    .build();

            placesClient.findAutocompletePredictions(request)
                    .addOnSuccessListener(response -> onPredictionsLoaded(query, response))
                    .addOnFailureListener(e -> onPredictionFailed(e))
                    .addOnCompleteListener(this::onSearchCompleted);
        } else {
            showSuggestions();
        }
    }

    /**
     * The callback when the prediction have been loaded successfully
     * @param query the search query used to produce the following predictions
     * @param response the list of the responses
     */
    private void onPredictionsLoaded(String query, FindAutocompletePredictionsResponse response) {
        // The response is dropped if the input has changed since this query was sent, so slow
        // answers never mix with newer ones. The comparison is on the exact, untrimmed text that
        // searchPlaces received.
        if (searchInput.getText().toString().equals(query)) {
            for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                SearchSuggestedViewItem searchSuggestedViewItem = new SearchSuggestedViewItem();
                try {
                    // Passing null asks the Places SDK for plain text without highlight spans.
                    searchSuggestedViewItem.setName(prediction.getPrimaryText(null).toString());
                    searchSuggestedViewItem.setDescription(prediction.getFullText(null).toString());
                    searchSuggestedViewItem.setGooglePlaceId(prediction.getPlaceId());
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                searchSuggestedViewItem.setViewType(1);
                suggestions.add(searchSuggestedViewItem);
            }
        }
    }

    /**
     * The callback when fetching the predictions failed
     */
    private void onPredictionFailed(Exception exception) {
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            DebugLog.logError(TAG, "Place not found: " + apiException.getStatusCode());
        }
        SnackbarUtils.showSnackbar(rootView, getResources().getString(StringRes.empty2), null);
    }

    /**
     * The callback when the search task has been completed
     * @param result the completed task
     */
    private void onSearchCompleted(Task result) {
        DebugLog.logError(TAG, "Completed search");
        // This runs after success and failure alike, so the list and empty view are refreshed in
        // both cases.
        showSuggestions();
    }


    /**
     * The click handler for the search clear button
     * @param view the cross button
     */
    private void onSearchCloseClick(View view) {
        hideSearch();
    }

    /**
     * The click handler for the overlay, if this is called
     * then we redirect the click event to {@link #searchTrigger}
     * @param view the overlay
     */
    private void onOverlayClick(View view) {
        // The overlay lies over the disabled input so that a tap on it opens the search the same
        // way as tapping searchTrigger.
        searchTrigger.performClick();
    }

    /**
     * The click handler for the search initiating action, if user clicks on the place holder search,
     * we need to show the search with the edit text view
     * @param view the {@link #searchTrigger}
     */
    private void onSearchOpenClick(View view) {
        clearButton.setVisibility(View.VISIBLE);
        // A disabled input marks a closed search. Repeated taps while the search is open only keep
        // the clear button visible.
        if (!searchInput.isEnabled()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new MapDirectionSearchClickEvent(TAG));
            searchInput.setEnabled(true);
            overlay.setVisibility(View.GONE);
            directionBar.setVisibility(View.GONE);
            modeScroll.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            // Config 1 leaves the mode scroll and divider out of the peek height, because both are
            // hidden while searching.
            setPanelHeight(1);
            searchInput.requestFocus();
            SnackbarUtils.showKeyboard(NearbyPlacesBaseActivity.this, searchInput);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Select and highlight the category clicked by the user.
     * @param type the type of the infrastructure
     * @param position the tab position
     */
    public abstract void selectCategory(int type, int position);

    /**
     * Invoked when a location within a category is selected
     * @param infraType the type of the infrastructure that is selected
     * @param position the index position in the category
     */
    public abstract void onLocationSelected(int infraType, int position);

    /**
     * Set up the map, implemented by each map variant.
     */
    public abstract void setupMap();

    /**
     * Opens the directions to the given item
     * @param item the item to get the position from.
     */
    public abstract void openDirectionsTo(SearchSuggestedViewItem item);



    /**
     * Attempts to hide the search, if user is currently searching (clear button is visible).
     * We should hide the search layout and show the normal screen
     */
    public final boolean hideSearch() {
        boolean handled = false;
        try {
            // A visible clear button is the only sign that the search is open. The return value
            // tells onBackPressed whether the back press was used.
            if (clearButton.getVisibility() == View.VISIBLE) {
                // Clearing the suggestion makes openMapsApp fall back to selectedInfrastructure or
                // the project.
                selectedSuggestion = null;
                clearButton.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                directionBar.setVisibility(View.VISIBLE);
                modeScroll.setVisibility(View.VISIBLE);
                searchInput.setEnabled(false);
                overlay.setVisibility(View.VISIBLE);
                // Config 2 adds back the mode scroll and divider, which were made visible just
                // above.
                setPanelHeight(2);
                handled = true;
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return handled;
    }
    /**
     * Called when the user clicks on a search item, invokes translation to map items
     * @param searchSuggestedViewItem the item that was selected by the user which we will need to redirect to the
     *                                place on the map.
     */
    @Override
    public void onItemClick(SearchSuggestedViewItem searchSuggestedViewItem) {
        // Search predictions carry only a place id, so their coordinates have to be fetched before
        // directions can open.
        if (searchSuggestedViewItem.getLng() == null || searchSuggestedViewItem.getLat() == null) {
            if (searchSuggestedViewItem.getGooglePlaceId() != null) {
                List<Place.Field> placeFields = Arrays.asList(Place.Field.LOCATION, Place.Field.FORMATTED_ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.DISPLAY_NAME);
                // The autocomplete session token is reused so the fetch belongs to the same Places
                // session as the predictions.
                FetchPlaceRequest request = FetchPlaceRequest.builder(searchSuggestedViewItem.getGooglePlaceId(), placeFields)
                        .setSessionToken(sessionToken)
                        .build();
                // onFetchComplete hides this loader whether the fetch succeeds or fails.
                loader.show();
                placesClient.fetchPlace(request)
                        .addOnSuccessListener(result -> onPlaceFetched(searchSuggestedViewItem, result))
                        .addOnFailureListener(this::onPlaceFetchFailed)
                        .addOnCompleteListener(this::onFetchComplete);
                // openDirectionsTo is called later from onPlaceFetched, once the coordinates are
                // known.
                return;
            } else {
                SnackbarUtils.showSnackbar(rootView, getResources().getString(StringRes.empty2), null);
                return;
            }
        }
        try {
            openDirectionsTo(searchSuggestedViewItem);
        } catch (Exception ee) {
            ee.printStackTrace();
            SnackbarUtils.showSnackbar(rootView, getResources().getString(StringRes.empty2), null);
        }
    }

    /**
     * Callback when fetching the place from google api is successful, we need to process the place
     * by setting the lat, lng of the search suggestion item
     * @param searchSuggestedViewItem the original item
     * @param response the response
     */
    private void onPlaceFetched(SearchSuggestedViewItem searchSuggestedViewItem, FetchPlaceResponse response) {
        try {
            Place place = response.getPlace();
            // Coordinates are stored as strings, for example 1.3 becomes "1.3". A missing LatLng
            // throws and ends in the snackbar.
            searchSuggestedViewItem.setLat("" + place.getLocation().latitude);
            searchSuggestedViewItem.setLng("" + place.getLocation().longitude);
            openDirectionsTo(searchSuggestedViewItem);
        } catch (Exception ee) {
            SnackbarUtils.showSnackbar(rootView, getResources().getString(StringRes.empty2), null);
        }
    }

    /**
     * Fetch failed, we show a message telling the user we could not find the place
     * @param exception the exception that is thrown
     */
    private void onPlaceFetchFailed(Exception exception) {
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
        }

        SnackbarUtils.showSnackbar(rootView, getResources().getString(StringRes.empty2), null);
    }

    /**
     * @param result the completed task
     */
    private void onFetchComplete(Task result) {
        // This runs after both onPlaceFetched and onPlaceFetchFailed, so the loader never stays on
        // screen.
        loader.dismissDelayed();
    }

    /**
     * Invoked when one of the api services for {@link #loadInfrastructures()} have completed loading
     * @param progressObjects the list containing all the values which are completed loading
     * @param checkObjects a list of ids that determine whether the loading is complete
     * @param infrastructuresResponse the response containing the list of infrastructures
     * @throws Exception if thrown we will continue from it
     */
    private void onFirstInfraLoaded(List<Integer> progressObjects, List<Integer> checkObjects, ListingInfrastructuresResponse infrastructuresResponse) throws Exception {
        addInfrastructures(infrastructuresResponse.get_data().getInfrastructures());
        {
            progressObjects.add(2);
            if (progressObjects.containsAll(checkObjects)) {
                populateCategories();
            }
        }
    }



    /**
     * Invoked when one of the api services for {@link #loadInfrastructures()} failed loading
     * @param progressObjects the list containing all the values which are completed loading
     * @param checkObjects a list of ids that determine whether the loading is complete
     * @param throwable the error
     * @throws Exception if thrown we will continue from it
     */
    private void onFirstInfraFailed(List<Integer> progressObjects, List<Integer> checkObjects, Throwable throwable) throws Exception {
        {
            progressObjects.add(2);
            if (progressObjects.containsAll(checkObjects)) {
                populateCategories();
            }
        }
    }

    /**
     * Invoked when one of the api services for {@link #loadInfrastructures()} have completed loading
     * @param progressObjects the list containing all the values which are completed loading
     * @param checkObjects a list of ids that determine whether the loading is complete
     * @param infrastructuresResponse the response containing the list of infrastructures
     * @throws Exception if thrown we will continue from it
     */
    private void onSecondInfraLoaded(List<Integer> progressObjects, List<Integer> checkObjects, ListingInfrastructuresResponse infrastructuresResponse) throws Exception {
        addInfrastructures(infrastructuresResponse.get_data().getInfrastructures());
        {
            progressObjects.add(3);
            if (progressObjects.containsAll(checkObjects)) {
                populateCategories();
            }
        }
    }

    /**
     * Invoked when one of the api services for {@link #loadInfrastructures()} failed loading
     * @param progressObjects the list containing all the values which are completed loading
     * @param checkObjects a list of ids that determine whether the loading is complete
     * @param throwable the error
     * @throws Exception if thrown we will continue from it
     */
    private void onSecondInfraFailed(List<Integer> progressObjects, List<Integer> checkObjects, Throwable throwable) throws Exception {
        {
            progressObjects.add(3);
            if (progressObjects.containsAll(checkObjects)) {
                populateCategories();
            }
        }
    }

    /**
     * Once the user has completed her search for the location, we can show the suggestions to the user
     * assuming there are suggestions available
     */
    public final void showSuggestions() {
        synchronized (suggestions){
            if (suggestions.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
            // A new adapter is built over the current list each time rather than updating the old
            // one.
            suggestionAdapter = new SearchSuggestionAdapter2(this, suggestions, null, this);
            suggestionList.setAdapter(suggestionAdapter);
            suggestionAdapter.notifyDataSetChanged();
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Task to process the category data, and then generate the fragments with the required infrastructures
     * displayed, together with the category tabs that the user can interact with.
     */
    public final void populateCategories() {
        try {
            // Tabs, keys and pager pages are rebuilt from scratch on every call, so a repeated
            // call never stacks tabs.
            categoryTabs.removeAllViews();

            categoryKeys = new ArrayList<>();
            categoryPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            categoryPager.setAdapter(categoryPagerAdapter);
            categoryPager.setNestedScrollingEnabled(true);

            if (infrastructuresByType != null) {
                int padding = getResources().getDimensionPixelSize(DimenRes.padding_height_6dp);
                int i = 0;
                int initialType = -1;

                // Tab order follows CategoryCodes.INFRASTRUCTURE_TYPES. Types without infrastructures
                // are skipped, and map keys missing from that list never get a tab.
                for (int type : CategoryCodes.INFRASTRUCTURE_TYPES) {
                    if (infrastructuresByType.get("" + type) != null) {
                        // Tab index, categoryKeys index and pager page index all advance together
                        // in this loop. onPageSelected relies on page i mapping to
                        // categoryKeys.get(i).
                        categoryKeys.add("" + type);
                        RelativeLayout tabView = (RelativeLayout) getLayoutInflater().inflate(LayoutRes.item_map_category_2, null);
                        ShapeableImageView tabImageView = tabView.findViewById(IdRes.cell_search_category);
                        tabView.setTag(type);
                        tabImageView.setTag(type);
                        LinearLayout.LayoutParams tv_txt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        // With three categories, the first tab gets 10dp left and 6dp right, the
                        // middle one 6dp right, and the last 10dp right. A single category takes
                        // only the first-tab margins.
                        if (i == 0) {
                            tv_txt.setMargins(getResources().getDimensionPixelSize(DimenRes.padding_height_10dp), 0, padding, 0);
                        } else if (i == infrastructuresByType.keySet().size() - 1) {
                            tv_txt.setMargins(0, 0, getResources().getDimensionPixelSize(DimenRes.padding_height_10dp), 0);
                        } else {
                            tv_txt.setMargins(0, 0, padding, 0);
                        }

                        tv_txt.gravity = Gravity.CENTER;
                        // A final copy is taken because i keeps changing after the listener is
                        // created.
                        final int position = i;

                        tabImageView.setOnClickListener(view -> onCategoryClick(type, position, view));

                        Glide.with(this).load(getCategoryIconRes(type, false)).into(tabImageView);
                        if (initialType == -1) {
                            initialType = type;
                        }

                        categoryTabs.addView(tabView, tv_txt);
                        i++;
                        categoryPagerAdapter.addFragment(
                                DirectionsFragment.newInstance(type, project.get_id(), buildLocationViewItem(type, infrastructuresByType.get("" + type)).getLocations(), 0),
                                DirectionsFragment.TAG + "_" + type);

                        categoryPagerAdapter.notifyDataSetChanged();
                    }
                }

                if (initialType != -1) {
                    // The first shown category starts selected. selectSavedInfrastructure below
                    // may then switch to the type passed in the intent.
                    selectCategory(initialType, 0);
                }
            }

            ViewTreeObserver observer = categoryTabs.getViewTreeObserver();
            if (observer.isAlive()) {
                // The peek height depends on the tab bar's real height, so it is set once after
                // the new tabs are laid out. The listener removes itself.
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        categoryTabs.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        NearbyPlacesBaseActivity.this.setPanelHeight(2);
                    }
                });
            }
            selectSavedInfrastructure();

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Click handler when the user clicks on the one of the category tabs, {@link #categoryTabs}.
     * @param type the type of the infrastructure entity
     * @param position the index of the category
     * @param view the view that has been clicked within {@link #categoryTabs}
     */
    private void onCategoryClick(int type, int position, View view) {
        selectCategory(type, position);
    }

    /**
     * Selects the pre-selected infrastructure, assuming we are redirected from
     * somewhere else.
     */
    public final void selectSavedInfrastructure() {
        // The category position is found by searching categoryKeys, because pager positions skip
        // absent types.
        for (int i = 0; i < categoryKeys.size(); i++) {
            String categoryKey = categoryKeys.get(i);
            int categoryIdId = Integer.parseInt(categoryKey);
            if (selectedType == categoryIdId) {
                selectCategory(selectedType, i);
                ArrayList<ListingInfrastructure> categoryIdAllIds = infrastructuresByType.get(categoryKey);
                for (int j = 0; j < categoryIdAllIds.size(); j++) {
                    // The index j is only valid for onLocationSelected because the list was sorted
                    // in place when its fragment was built.
                    if (categoryIdAllIds.get(j).get_id() == selectedId) {
                        onLocationSelected(selectedType, j);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Sets the collapsed height of the bottom panel
     * @param config 2 also counts the category scroll bar and the divider
     */
    public final void setPanelHeight(int config) {
        // Config 1 counts only the info bar and sheet header. Config 2 also adds the mode scroll,
        // the divider and the mode scroll's bottom padding.
        if (infoLayout.getMeasuredHeight() == 0) {
            // the view is not measured yet, compute the height once it has been laid out
            ViewTreeObserver vto = infoLayout.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        infoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int newHeight = 0;
                        // The measured heights already include the paddings of both views.
                        newHeight += infoLayout.getMeasuredHeight();

                        if (infoLayout.getLayoutParams() != null && infoLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                            newHeight += ((LinearLayout.LayoutParams) infoLayout.getLayoutParams()).topMargin + ((LinearLayout.LayoutParams) infoLayout.getLayoutParams()).bottomMargin;
                        }

                        newHeight += sheetHeader.getMeasuredHeight();

                        if (sheetHeader.getLayoutParams() != null && sheetHeader.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                            newHeight += ((LinearLayout.LayoutParams) sheetHeader.getLayoutParams()).topMargin + ((LinearLayout.LayoutParams) sheetHeader.getLayoutParams()).bottomMargin;
                        }

                        ((View) modeScroll).measure(0, 0);
                        // For example, with info bar 120 px, header 48 px, mode scroll 56 px,
                        // divider 1 px and bottom padding 8 px, config 2 gives a peek of 233 px
                        // and config 1 gives 168 px.
                        if (config == 2) {
                            newHeight += modeScroll.getMeasuredHeight() + divider.getMeasuredHeight() + modeScroll.getPaddingBottom();
                        }

                        bottomSheetBehavior.setPeekHeight(newHeight);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        bottomSheet.postInvalidate();
                    }
                });
            }
        } else {
            int newHeight = 0;
            newHeight += infoLayout.getMeasuredHeight();
            if (infoLayout.getLayoutParams() != null && infoLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                newHeight += ((LinearLayout.LayoutParams) infoLayout.getLayoutParams()).topMargin + ((LinearLayout.LayoutParams) infoLayout.getLayoutParams()).bottomMargin;
            }

            newHeight += sheetHeader.getMeasuredHeight();
            if (sheetHeader.getLayoutParams() != null && sheetHeader.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                newHeight += ((LinearLayout.LayoutParams) sheetHeader.getLayoutParams()).topMargin + ((LinearLayout.LayoutParams) sheetHeader.getLayoutParams()).bottomMargin;
            }

            // measure(0, 0) uses UNSPECIFIED specs, so modeScroll reports its natural height even
            // when it has just been made visible and not laid out yet.
            modeScroll.measure(0, 0);
            if (config == 2) {
                newHeight += modeScroll.getMeasuredHeight() + divider.getMeasuredHeight() + modeScroll.getPaddingBottom();
            }
            DebugLog.logError(TAG, "setPanelHeight - setting panel height " + newHeight);

            // Setting the state to collapsed applies the new peek height right away.
            bottomSheetBehavior.setPeekHeight(newHeight);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheet.postInvalidate();
        }
    }

    /**
     * Binds the views from {@link #searchPanel}, scoping the search panel helps
     * to ensure that the reference we obtain is correct, and there does not exist duplicate ids.
     */
    public final void bindViews() {
        searchPanel = findViewById(IdRes.search_directions_layout);

        categoryTabs = searchPanel.findViewById(IdRes.category_tabs);
        modeScroll = searchPanel.findViewById(IdRes.modeScroll);
        divider = searchPanel.findViewById(IdRes.category_divider);
        categoryPager = searchPanel.findViewById(IdRes.search_pager);
        suggestionList = searchPanel.findViewById(IdRes.search_list);
        searchInput = searchPanel.findViewById(IdRes.search_directions_input);
        // The input starts disabled, and onSearchOpenClick uses that as its "search closed"
        // signal.
        searchInput.setEnabled(false);
        clearButton = searchPanel.findViewById(IdRes.search_direction_clear_button);
        infoLayout = searchPanel.findViewById(IdRes.llInfoBar);
        clearButton.setVisibility(View.GONE);
        searchTrigger = searchPanel.findViewById(IdRes.search_trigger_layout);
        overlay = searchPanel.findViewById(IdRes.overlay);
        // The overlay starts visible so the first tap goes to onOverlayClick instead of the
        // disabled input.
        overlay.setVisibility(View.VISIBLE);
        searchLayout = searchPanel.findViewById(IdRes.search_directions_upper_seaction_layout);
        emptyText = searchPanel.findViewById(IdRes.search_directions_empty);
        directionBar = searchPanel.findViewById(IdRes.actionsLayout);

        clearButton.setOnClickListener(this::onSearchCloseClick);
        overlay.setOnClickListener(this::onOverlayClick);
        searchTrigger.setOnClickListener(this::onSearchOpenClick);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank input shows an empty adapter without sending a request. The suggestions
                // field itself keeps its last contents.
                if (editable.toString().trim().equals("")) {
                    suggestionAdapter = new SearchSuggestionAdapter2(NearbyPlacesBaseActivity.this, new ArrayList<>(), null, NearbyPlacesBaseActivity.this);
                    suggestionList.setAdapter(suggestionAdapter);
                    suggestionAdapter.notifyDataSetChanged();
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    // A new list is started for each edit, so predictions from earlier queries
                    // never mix into it.
                    suggestions = new ArrayList<>();
                    searchPlaces(editable.toString());
                }
            }
        });

        suggestionLayoutManager = new LinearLayoutManager(this);
        suggestionList.setLayoutManager(suggestionLayoutManager);

        categoryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // This relies on page i and categoryKeys.get(i) naming the same category, as
                // populateCategories builds them.
                selectCategory(Integer.parseInt(categoryKeys.get(i)), i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        searchLayout.setVisibility(View.GONE);
    }


    /**
     * Get the category placeholder icon, if the {@code isActive} is set to true, we will
     * show the active variant of the category.
     * @param resType the type of the infrastructure. If this value is unknown
     *                such as {@code -1} the default icon will be returned
     * @param isActive the active state of the category
     * @return the resource id of the category icon
     */
    public int getCategoryIconRes(int resType, boolean isActive) {
        int resId;

        switch (resType) {
            case 1:
                if (isActive) {
                    resId = ResourceIds.ic_infra_bus_stop_selected;
                } else {
                    resId = ResourceIds.ic_infra_bus_stop;
                }
                break;
            case 2:
                if (isActive) {
                    resId = ResourceIds.ic_infra_type2_selected;
                } else {
                    resId = ResourceIds.ic_infra_type2;
                }
                break;
            case 3:
                if (isActive) {
                    resId = ResourceIds.ic_infra_type3_selected;
                } else {
                    resId = ResourceIds.ic_infra_type3;
                }
                break;
            case 4:
                if (isActive) {
                    resId = ResourceIds.ic_infra_type4_selected;
                } else {
                    resId = ResourceIds.ic_infra_type4;
                }
                break;
            case 5:
                if (isActive) {
                    resId = ResourceIds.ic_infra_type5_selected;
                } else {
                    resId = ResourceIds.ic_infra_type5;
                }
                break;
            case 6:
                if (isActive) {
                    resId = ResourceIds.ic_infra_type6_selected;
                } else {
                    resId = ResourceIds.ic_infra_type6;
                }
                break;
            case 7:
                if (isActive) {
                    resId = ResourceIds.ic_infra_type7_selected;
                } else {
                    resId = ResourceIds.ic_infra_type7;
                }
                break;
            default:
                if (isActive) {
                    resId = ResourceIds.ic_infra_user_poi_selected;
                } else {
                    resId = ResourceIds.ic_infra_user_poi;
                }
                break;
        }

        return resId;
    }

    /**
     * Get the drawable for the category items.
     * @param type the category representing drawable which we are searching for
     * @param isActive whether to show the active or in active variant
     * @return the drawable of the category, or null for an unknown type
     */
    public Drawable getCategoryDrawable(int type, boolean isActive) {
        Drawable drawable = null;

        switch (type) {
            case 1:
                if (isActive) {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.marker_bus_stop_selected);
                } else {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.marker_bus_stop);
                }
                break;
            case 2:
                if (isActive) {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.marker_infra_type2_selected);
                } else {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.marker_infra_type2);
                }
                break;
            case 3:
                if (isActive) {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.marker_infra_type3_selected);
                } else {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.marker_infra_type3);
                }
                break;
            case 4:
                if (isActive) {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.marker_infra_type4_selected);
                } else {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.marker_infra_type4);
                }
                break;
            case 5:
                if (isActive) {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.marker_infra_type5_selected);
                } else {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.marker_infra_type5);
                }
                break;
            case 6:
                if (isActive) {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.marker_infra_type6_selected);
                } else {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.marker_infra_type6);
                }
                break;
            case 7:
                if (isActive) {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.marker_infra_type7_selected);
                } else {
                    drawable = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.marker_infra_type7);
                }
                break;
        }

        return drawable;
    }


    /**
     * Show the dialog for the user where she prompts whether she would like to open the chosen location via maps app
     */
    public final void showDirectionsDialog() {
        MessageDialog messageDialog = new MessageDialog().setTitle(getString(StringRes.map_dir_dlg_title_map_dir)).setContent(getString(StringRes.map_dir_dlg_msg_map_dir))
                .setPositive(getString(StringRes.map_dir_dlg_yes_map_dir), this::openMapsApp)
                .setNegative(getString(StringRes.map_dir_dlg_do_not_map_dir), NearbyPlacesBaseActivity::dismissDialog);

        messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
    }

    /**
     * Dismiss the dialog, when the user chooses to stay in the app
     * @param dialog the current dialog
     */
    private static void dismissDialog(final Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Opens the maps app with directions from the project to the selected suggestion or infrastructure,
     * or with the project as destination if nothing is selected.
     */
    private void openMapsApp(final Dialog dialog) {
        try {
            if(selectedSuggestion!=null) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr=" + project.getAddress().getLatitude() + "," + project.getAddress().getLongitude() + "&daddr=" + selectedSuggestion.getLat() + "," + selectedSuggestion.getLng()));
                startActivity(intent);
            } else if(selectedInfrastructure!=null) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr=" + project.getAddress().getLatitude() + "," + project.getAddress().getLongitude() + "&daddr=" + selectedInfrastructure.getAddress().getLatitude() + "," + selectedInfrastructure.getAddress().getLongitude()));
                startActivity(intent);
            } else {
                // Without a start address, the maps app routes from its own idea of the current
                // location.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?daddr=" + project.getAddress().getLatitude() + "," + project.getAddress().getLongitude()));
                startActivity(intent);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        try {
            // Back first closes the search, then collapses an expanded sheet, and only then leaves
            // the screen.
            boolean handled = hideSearch();
            if (!handled && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                handled = true;
            }
            if (handled) {
                return;
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        super.onBackPressed();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapDirectionLocationClickEvent(final MapDirectionLocationClickEvent mapDirectionLocationClickEvent) {
        // The event item carries the category type and the index in the distance-sorted list,
        // which are the same arguments onLocationSelected takes.
        onLocationSelected(mapDirectionLocationClickEvent.getItem().getInfraType(), mapDirectionLocationClickEvent.getItem().getInfraPosition());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Builds the location view item of a category, with the infrastructures sorted by distance
     **/
    public final MapDirectionsLocationViewItem buildLocationViewItem(int currentType, ArrayList<ListingInfrastructure> infrastructures) {
        MapDirectionsLocationViewItem mapDirectionsViewItem = new MapDirectionsLocationViewItem();
        // Type 1 is the bus stop here, matching getCategoryIconRes. The "bus_stop" layout applies
        // only to that type.
        if(currentType == 1) {
            mapDirectionsViewItem.setType("bus_stop");
        } else {
            mapDirectionsViewItem.setType("default");
        }

        ArrayList<MapDirectionsLocationViewItem.Location> locations = new ArrayList<>();
        // The sort changes the caller's list, which is the map's own list. Location positions
        // therefore equal indices in infrastructuresByType.
        Collections.sort(infrastructures, NearbyPlacesBaseActivity::compareByDistance);

        for (int i = 0; i < infrastructures.size(); i++) {
            ListingInfrastructure infrastructure = infrastructures.get(i);
            MapDirectionsLocationViewItem.Location location = mapDirectionsViewItem.instantiateLocation();
            location.setInfraType(currentType);
            location.setInfraPosition(i);
            location.setLocationName(infrastructure.getName());
            location.setDescription(infrastructure.getDescription());
            // Every location gets transport mode 1, whatever its type or distance.
            location.setTransportMode(1);
            location.setTravelDistance(SnackbarUtils.formatDistance(infrastructure.getDistance()));
            location.setDistance(infrastructure.getDistance());
            location.setTravelTime(SnackbarUtils.formatDuration(infrastructure.getTravellingFor()));
            location.setDetails(infrastructure.getDetails());

            // Locations without an address get no LatLng. The earlier fields are still filled in
            // from distance and travel time.
            if (infrastructure.getAddress() != null) {
                location.setLocationLatLng(new LatLng(Double.valueOf(infrastructure.getAddress().getLatitude()), Double.valueOf(infrastructure.getAddress().getLongitude())));
            }
            locations.add(location);
        }

        mapDirectionsViewItem.setLocations(locations);
        return mapDirectionsViewItem;
    }
}
