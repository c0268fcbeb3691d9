/*
 * Runs a listing search screen whose results appear as map markers and as cards in a draggable
 * sheet that switches between a carousel over the map and a vertical list. Filter, sort,
 * property-type chips, a picked map area, suggestion results and saved searches all edit the
 * shared searchParams and then call performSearch, whose response fills listingUids and
 * mapListings for the adapters and for showMapMarkers. The sheet callback moves sheetState between
 * map, list, two transition states and collapsed, and floats a copy of a card image over
 * transitionLayer while the sheet slides. Recent searches are saved per country and matched by
 * equality. Subclasses supply the map through the abstract methods.
 */
package app.searchlistings;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.welsavo.custom.dialog.AnchorSheetBehavior;
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent;
import com.welsavo.models.eventbus.ListingSelectEvent;
import com.welsavo.models.eventbus.MapTouchEvent;
import com.welsavo.models.eventbus.OnMeasuredViewEvent;
import com.welsavo.models.map.MapItem;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.parcelable.SearchLocationParcelable;
import com.welsavo.models.pojo.ListObject;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingFavourite;
import com.welsavo.models.pojo.MapListing;
import com.welsavo.models.pojo.MapSavedSearch;
import com.welsavo.models.pojo.MapSavedSearchLocation;
import com.welsavo.models.realm.MapSavedSearchRealm;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.ListingResponse;
import com.welsavo.models.responses.ObjectsResponse;
import com.welsavo.models.retrofit.params.SearchParams;
import com.welsavo.models.retrofit.params.SearchParamsLocation;
import com.welsavo.models.retrofit.params.SearchV3Params;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.listing.ListingDetailsActivity;
import com.welsavo.ui.searchlistings.SearchActivity;
import com.welsavo.ui.searchlistings.SearchFilterActivity;
import com.welsavo.ui.searchlistings.SearchFilterPHActivity;
import com.welsavo.ui.searchlistings.SearchSuggestionsActivity;

import api2.ListingApi;

import app.callback2.DebouncedClickListener;
import app.callback2.HorizontalEdgeSpacingDecoration;
import app.callback2.VerticalEdgeSpacingDecoration;
import app.listing.ui.SearchListingsAdapter;
import app.listing.ui.SearchMapCardAdapter;
import app.map.MapFragment;
import app.pin.LoadingDialog;
import app.repository.MapSavedSearchRepository;
import app.resources.AnimRes;
import app.resources.AppBase;
import app.resources.ArrayRes;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.featureflag.FeatureFlags;

import dialog.SingleChoiceDialog;

import util2.AppHelper;
import util2.AppPreferences;
import util2.BitmapCache;
import util2.CategoryCodes;
import util2.DebugLog;
import util2.JsonFileStore;
import util2.ModelMapper;
import util2.SnackbarUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.collection.SimpleArrayMap;

import io.reactivex.Observable;

/**
 * Generic over T, the marker object type a subclass's map uses; defaultMarker, selectedMarker,
 * locationMarker and the MapItem cache are all typed by it, while this class only passes those
 * items on to the abstract map methods.
 */
public abstract class BaseSearchListingsActivity<T> extends AuthActivity {

    /**
     * Tag passed to every adapter and ListingSelectEvent created here, and compared against
     * incoming favourite and map-touch events so that only events carrying this same value are
     * handled. It holds SearchActivity's simple name rather than this class's.
     */
    public static final String TAG55 = SearchActivity.class.getSimpleName();

    /**
     * Shown by performSearch only when the sheet reports state 3; in every other sheet state
     * loadingOverlay with the animated loadingDrawable is used instead. Both are hidden again once
     * a response or failure is handled.
     */
    public LoadingDialog loadingDialog;
    public View rootView;

    public FirebaseAnalytics firebaseAnalytics;

    public ConstraintLayout bottomSheetContainer;
    public LinearLayout sheetHeaderContainer;
    public FrameLayout mapFrame, transitionLayer;
    public TextView resultCountText, sortLabel, backButton,
            searchEditText, filterLabel;
    public ImageView searchIcon;
    public View dimOverlay, expandedHeaderView, bottomPeekView;
    public LinearLayout floatingControls, overlayControls, sgpHeader;
    public ImageView openFilterButton, backFromFilterButton;
    public LinearLayout mapSearchLayout,
            hdbButton, condoButton, landedButton;
    public ImageView locationIcon, hdbIcon, condoIcon, landedIcon, loadingSpinner;
    public CardView searchAreaCard;
    public TextView condoLabel, landedLabel,
            hdbLabel, searchAreaText;
    public View filterView, sortView;
    public RelativeLayout bottomSheetLayout;

    public RelativeLayout topBarLayout;
    public LinearLayout listingContainer, locationChipLayout;
    public TextView locationChipText;
    public RelativeLayout mapOverlay;
    public View emptyStateView;
    public RecyclerView recyclerView;
    public LinearLayout radiusButtonsLayout;
    public LinearLayout loadingOverlay;

    public T defaultMarker;
    public T selectedMarker;
    public T locationMarker;

    /**
     * searchInFlight is set when a request starts and cleared at the end of applySearchResults, so
     * a non-override performSearch made meanwhile is dropped. favouriteInFlight lets one favourite
     * or unfavourite request run at a time and is cleared in its response handler. resumeRefresh
     * starts true and onPause clears it; nothing in this class sets it back.
     */
    public boolean mapDragging = false, sheetTouching, searchInFlight = false, resumeRefresh = true, favouriteInFlight = false;
    public boolean searchRequested = false, pendingRequest = false;
    /**
     * goSuggestionOnStart records that the screen opened straight into the suggestions screen, so
     * cancelling that screen finishes this activity too. suggestionsOpened is set by
     * openSearchSuggestions and stops onCreate from opening it twice.
     */
    public boolean goSuggestionOnStart = false, suggestionsOpened = false;
    /**
     * Text shown for the current location; set from intents, saved searches and suggestions, and
     * reset to "Anywhere" whenever searchParams ends with no points, coordinates or regions.
     */
    public String searchDisplayText;

    /**
     * Cancelled and released in onPause through cancelAnimator.
     */
    public ValueAnimator sheetAnimator;
    /**
     * Start and target geometry of the floating image copy used while the sheet slides between map
     * and list. A zero start or target height or width means it was not measured, and that
     * dimension is then left as it is instead of being interpolated.
     */
    public int transitionStartHeight, transitionStartWidth, transitionStartX, transitionStartY,
            transitionTargetHeight, transitionTargetWidth, transitionTargetX, transitionTargetY,
            transitionOffset;
    public View transitionView;

    /**
     * Adapter position of the card whose image is animated; -1 means none. showMapListings and
     * showListListings scroll the new adapter to it when it is in range and then reset it to -1.
     */
    public int transitionPosition;

    public FloatingActionButton fab;

    /**
     * Replaced on every scheduleSheetUpdate after its pending callbacks are removed, so only the
     * most recent delayed sheet update runs.
     */
    public Handler delayedHandler;

    public androidx.core.util.Pair<Double, Double> focusCenter;

    /**
     * Shared query state; edits made from click handlers and results are wrapped in synchronized
     * blocks on this object.
     */
    public SearchV3Params searchParams;

    /**
     * Result uids in server order. mapListings is built from the same response in
     * applySearchResults; both are replaced together, never appended to.
     */
    public String[] listingUids;
    public MapListing[] mapListings;
    /**
     * Default used until onCreate reads the stored country preference; SGP enables the
     * property-type chips and its header, PHL changes the radius options, the filter screen and
     * the marker currency.
     */
    public String countryCode = "SGP";
    public androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat loadingDrawable;

    public RecyclerView.OnScrollListener scrollListener;
    public LinearLayoutManager horizontalLayoutManager, verticalLayoutManager;

    public SearchListingsAdapter listAdapter;

    public SearchMapCardAdapter mapCardAdapter;

    // 1 map, 2 list, 4 map to list transition, 5 list to map transition, 6 collapsed
    public int sheetState = 1, pendingSheetState = -1;

    public MapFragment mapFragment;
    public boolean trackingEnabled = false;
    public String lastTrackedPage = "";

    /**
     * Last slideOffset reported by the sheet, -1 before the first slide. collapsedOffsetPx stays
     * -1 until updateAnchorOffset computes it from a measured card height, and it is the threshold
     * from which onSlide starts a map-list transition.
     */
    public float sheetOffset = -1.0F;
    public int collapsedOffsetPx = -1;

    /**
     * Uid that the map and the carousel focus. Handlers that change the result set reset it to
     * null first, so applySearchResults then selects the first result; when it is already set,
     * that uid is kept and no automatic focus is done.
     */
    public String selectedListingUid = null;
    public MapItem<T> selectedMapItem;

    public long lastRequestTime = 0L;
    public AnchorSheetBehavior<View> bottomSheetBehavior;

    /**
     * searchDisposables is cleared before each new search, which disposes the previous
     * subscription so an older response cannot overwrite a newer one. listingDisposables collects
     * one subscription per listing fetch. Both are disposed in onDestroy.
     */
    public io.reactivex.disposables.CompositeDisposable searchDisposables;
    public io.reactivex.disposables.CompositeDisposable listingDisposables;

    /**
     * Last SearchLocationParcelable chosen on the suggestions screen, kept from onActivityResult.
     */
    public SearchLocationParcelable selectedLocation;

    /**
     * While true, the sheet's onSlide and onStateChanged callbacks and performSearch all return
     * early; resetMapSearch and onSearchAreaClick clear it.
     */
    public boolean mapSearchActive = false;
    /**
     * pendingAddress and pendingLatLng hold the point picked on the map and its reverse-geocoded
     * text until the user confirms it with the search-area card; onSearchAreaClick clears both
     * afterwards.
     */
    public String pendingAddress;
    public androidx.core.util.Pair<Double, Double> pendingLatLng;
    public LinearSnapHelper snapHelper;
    public String locationLabel;

    /**
     * The same 2000-metre radius is also written literally as the string "2000" wherever a
     * location has no radius of its own.
     */
    public final int defaultRadiusMeters = 2000;
    public androidx.core.util.Pair<Double, Double> sgCenter = new androidx.core.util.Pair<>(1.2926135, 103.8390078);
    public androidx.core.util.Pair<Double, Double> myCenter = new androidx.core.util.Pair<>(1.4854, 103.7618);
    public androidx.core.util.Pair<Double, Double> phCenter = new androidx.core.util.Pair<>(14.676208, 121.043861);

    public final float defaultZoom = 13.0F;
    public float currentZoom = 13.0F;
    public org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();

    /**
     * Region JSON loaded by JsonFileStore.loadRegions; resolveLocationCoordinates reads its
     * "schools" and "mrtStations" objects, and getRegionInfo classifies location names against it.
     */
    public JSONObject schoolMrtLocations;

    /**
     * Last selection returned by the suggestions screen, forwarded unchanged to the filter
     * screens.
     */
    public ArrayList<Parcelable> searchLocations = new ArrayList<>();
    /**
     * Listing details by uid, created lazily and filled by handleListingResponse; fetchListing and
     * openListingDetails read it, and a listing not yet in it cannot be opened.
     */
    public SimpleArrayMap<String, Listing> listingCache;
    /**
     * Keys are one or more listing uids joined by underscores, which onListingSelected splits to
     * find the item holding a given uid.
     */
    public Map<String, MapItem<T>> mapItemCache = new HashMap<>();
    /**
     * Marker bitmaps keyed by type, label and selection, so markers with the same price text and
     * style reuse one bitmap.
     */
    public BitmapCache bitmapCache;

    /**
     * Built once when the activity object is constructed and passed to every adapter this class
     * creates.
     */
    public final FeatureFlags userSession = new com.welsavo.ui.searchlistings.DependencyResolver(this, null, null).invoke();

    /**
     * Sum of two item spacings and the sheet elevation in pixels; with an item spacing of 8 px and
     * an elevation of 4 px it returns 8 + 8 + 4 = 20.
     */
    public final int getSheetTopOffset() {
        Resources resources = getResources();
        int spacing = DimenRes.item_spacing;
        return resources.getDimensionPixelSize(spacing) + getResources().getDimensionPixelSize(spacing)
                + getResources().getDimensionPixelSize(DimenRes.sheet_elevation);
    }

    /**
     * Adds the medium and large paddings to the bottom bar height, all read as pixel sizes.
     */
    public int getSheetBottomOffset() {
        return getResources().getDimensionPixelSize(DimenRes.padding_medium)
                + getResources().getDimensionPixelSize(DimenRes.padding_large)
                + getResources().getDimensionPixelSize(DimenRes.bottom_bar_height);
    }

    /**
     * For SGP returns two medium paddings plus the chip bar height, making room for the
     * property-type chip header; any other country code, or null, gives 0.
     */
    public final int getSgpSheetOffset() {
        if (countryCode != null && countryCode.equalsIgnoreCase("SGP")) {
            Resources resources = getResources();
            int padding = DimenRes.padding_medium;
            return resources.getDimensionPixelSize(padding) + getResources().getDimensionPixelSize(padding)
                    + getResources().getDimensionPixelSize(DimenRes.chip_bar_height);
        }
        return 0;
    }

    /**
     * Emptying listingUids before searching makes the next applySearchResults compare against an
     * empty array, so any non-empty result counts as changed and the adapters are rebuilt with
     * data for the new login state. Failures are ignored.
     */
    @Override
    public void onLoginStateChanged(boolean isUserLogin) {
        super.onLoginStateChanged(isUserLogin);
        try {
            this.listingUids = new String[0];
            performSearch(true, true);
        } catch (Exception e) {
        }
    }

    /**
     * Asks Geocoder for at most one result and returns its first address line; no result or any
     * exception gives null. It blocks, so it is called from the worker thread started in
     * onMapLocationPicked.
     */
    public final String reverseGeocode(double lat, double lng) {
        String address = null;
        try {
            List<Address> addressList = new Geocoder(this).getFromLocation(lat, lng, 1);
            if (addressList != null && !addressList.isEmpty()) {
                address = addressList.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
        }
        return address;
    }

    /**
     * The search-area card is disabled and shows loading text until applyPickedAddress runs.
     * pendingLatLng is stored before the thread starts, so a later pick replaces it and the
     * earlier lookup's result is then dropped.
     */
    public void onMapLocationPicked(double lat, double lng) {
        searchAreaCard.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.button_disabled));
        searchAreaCard.setEnabled(false);
        searchAreaText.setText(getString(StringRes.search_area_loading));
        searchEditText.setText(getString(StringRes.search_area_locating));
        pendingLatLng = new androidx.core.util.Pair<>(lat, lng);
        // A separate pair with the same values; it is compared by value in applyPickedAddress, so
        // picking the exact same coordinates twice lets both results apply.
        androidx.core.util.Pair<Double, Double> latLng = new androidx.core.util.Pair<>(lat, lng);
        // The geocoder blocks on the network, so it runs off the UI thread; the address is
        // applied back on it.
        new Thread(() -> {
            try {
                String address = reverseGeocode(lat, lng);
                if (address != null && !address.trim().isEmpty()) {
                    runOnUiThread(() -> applyPickedAddress(latLng, address));
                } else {
                    runOnUiThread(() -> applyPickedAddress(latLng, null));
                }
            } catch (Exception e) {
                runOnUiThread(() -> applyPickedAddress(latLng, null));
            }
        }).start();
    }

    /**
     * Applies a geocoding result on the UI thread. A non-null address fills the search text,
     * stores pendingAddress and re-enables the card; a null address, or an exception while
     * applying it, falls through to the "address not found" texts and leaves the card disabled.
     */
    public final void applyPickedAddress(androidx.core.util.Pair<Double, Double> latLng, String address) {
        androidx.core.util.Pair<Double, Double> current = this.pendingLatLng;
        if (current == null) {
            // No pending pick means the picker was reset or already confirmed, so the result is
            // dropped.
            return;
        }
        synchronized (current) {
            // ignore results for a location that is no longer the picked one
            if (latLng.equals(this.pendingLatLng)) {
                if (address != null) {
                    try {
                        searchEditText.setText(address);
                        this.pendingAddress = address;
                        searchAreaCard.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.button_enabled));
                        searchAreaCard.setEnabled(true);
                        searchAreaText.setText(getString(StringRes.search_this_area));
                        return;
                    } catch (Exception e) {
                    }
                }
                try {
                    searchEditText.setText(getString(StringRes.address_not_found));
                    searchAreaText.setText(getString(StringRes.address_not_found));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Binds the header click handlers and rebuilds the radius chips for the current country.
     */
    public final void setupViews() {
        backButton.setOnClickListener(v -> onNavigateBackClick(v));
        dimOverlay.setOnClickListener(v -> onOverlayCloseClick(v));
        locationChipLayout.setOnClickListener(v -> onOverlayOpenClick(v));

        // Clearing first keeps the chip row from doubling up when this runs again.
        radiusButtonsLayout.removeAllViews();

        // PHL gets five radius choices from 2 to 10 km; every other country gets 2, 3 and 4 km.
        if (countryCode != null && countryCode.equals("PHL")) {
            radiusButtonsLayout.addView(createRadiusOption(2000));
            radiusButtonsLayout.addView(createRadiusOption(4000));
            radiusButtonsLayout.addView(createRadiusOption(6000));
            radiusButtonsLayout.addView(createRadiusOption(8000));
            radiusButtonsLayout.addView(createRadiusOption(10000));
        } else {
            radiusButtonsLayout.addView(createRadiusOption(2000));
            radiusButtonsLayout.addView(createRadiusOption(3000));
            radiusButtonsLayout.addView(createRadiusOption(4000));
        }

        sortView.setOnClickListener(v -> onSortClick(v));
        filterView.setOnClickListener(v -> onFilterButtonClick(v));

        searchIcon.setOnClickListener(v -> onSearchTextClick(v));
        searchEditText.setOnClickListener(v -> onSearchSuggestionsClick(v));
    }

    /**
     * Inflates one radius chip whose label shows the radius in whole kilometres by integer
     * division, so 3000 becomes 3; a click forwards the metre value to onRadiusSelected.
     */
    public final View createRadiusOption(int radius) {
        View chipView = getLayoutInflater().inflate(ResourceIdsPrimary.item_radius_option, null);

        TextView text = (TextView) chipView.findViewById(IdRes.radius_option_text);
        text.setText(getString(StringRes.radius_km, Integer.valueOf(radius / 1000)));

        text.setOnClickListener(v -> onRadiusOptionClick(radius, v));

        return chipView;
    }

    /**
     * Binds the sheet views, installs the sheet callback and drives the sheet into its collapsed
     * state once at start.
     */
    public final void setupSheet() {
        resultCountText = findViewById(IdRes.result_count_text);
        topBarLayout = findViewById(IdRes.top_bar_layout);
        listingContainer = findViewById(IdRes.listing_container);
        mapOverlay = findViewById(IdRes.map_overlay);
        bottomPeekView = findViewById(IdRes.bottom_peek_view);
        expandedHeaderView = findViewById(IdRes.expanded_header_view);

        resultCountText.setVisibility(View.GONE);
        bottomPeekView.setVisibility(View.VISIBLE);

        // Opening the carousel from the result count, and opening the filter screen from the
        // collapsed header.
        resultCountText.setOnClickListener(v -> onFabClick(v));
        listingContainer.setOnClickListener(v -> onFilterClick(v));

        bottomSheetBehavior = AnchorSheetBehavior.from(bottomSheetLayout);

        bottomSheetBehavior.setCallback(new AnchorSheetBehavior.AnchorSheetCallback() {

            // Posted when a slide leaves the map state: the recycler is hidden and switched to the
            // vertical list adapter so the list is ready under the floating image when the sheet
            // settles.
            private void onMapStateReady() {
                recyclerView.setVisibility(View.INVISIBLE);
                setupListView(BaseSearchListingsActivity.this);
                refreshListAdapter(BaseSearchListingsActivity.this, false);
            }

            // Posted when a slide leaves the list state: the recycler is hidden and switched back
            // to the horizontal carousel.
            private void onListStateReady() {
                recyclerView.setVisibility(View.INVISIBLE);
                setupMapCarousel(BaseSearchListingsActivity.this);
                refreshMapAdapter(BaseSearchListingsActivity.this, false);
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Recorded before the mapSearchActive check so the offset stays current even while
                // slide handling is suspended.
                sheetOffset = slideOffset;

                if (mapSearchActive) {
                    return;
                }

                // At a slide offset of exactly 1 the sheet is fully open: the list top bar and
                // expanded header show, the collapsed header hides, and the elevation drops to
                // zero because nothing lies under the sheet.
                if (slideOffset == 1.0) {
                    topBarLayout.setVisibility(View.VISIBLE);
                    listingContainer.setVisibility(View.GONE);
                    expandedHeaderView.setVisibility(View.VISIBLE);
                    bottomSheet.setElevation(0.0F);
                } else {
                    expandedHeaderView.setVisibility(View.GONE);
                    // While the sheet reports state 1 and the peek view is hidden, the peek layout
                    // is restored so the map and its header show through during the drag.
                    if (bottomSheetBehavior.getState() == 1 && bottomPeekView.getVisibility() != View.VISIBLE) {
                        showSheetPeek(BaseSearchListingsActivity.this);
                    }
                    topBarLayout.setVisibility(View.INVISIBLE);
                    listingContainer.setVisibility(View.VISIBLE);
                    bottomSheet.setElevation(getResources().getDimensionPixelSize(DimenRes.sheet_elevation));
                }
                // The subclass is told the sheet top on every slide so it can keep the map offset
                // in step.
                updateMapOffset(bottomSheet.getTop());

                // In the collapsed state no card is shown, so no image transition is started or
                // advanced.
                if (sheetState == 6) {
                    return;
                }

                try {
                    // Fraction of the slide range at which the carousel card sits. For example,
                    // with collapsedOffsetPx 600, a peek height of 200 and a measured sheet height
                    // of 1800, percent is (600 - 200) / (1800 - 200) = 0.25; the transition covers
                    // offsets from 0.25 up to 1.
                    float percent = (float) (collapsedOffsetPx - bottomSheetBehavior.getPeekHeight())
                            / (bottomSheet.getMeasuredHeight() - bottomSheetBehavior.getPeekHeight());

                    // Offsets below the card position, and the fully open offset, leave the
                    // transition untouched.
                    if (slideOffset >= percent && slideOffset < 1.0F) {

                        // A transition already in progress with a floating view is advanced;
                        // otherwise a new floating image is created for the current card.
                        if ((sheetState == 4 || sheetState == 5) && transitionView != null) {

                            float slidePercentage;
                            // Map to list (state 4) maps offset percent..1 onto 0..1; list to map
                            // (state 5) runs the other way. With percent 0.25 and slideOffset
                            // 0.625, state 4 gives (0.625 - 0.25) / 0.75 = 0.5, and state 5 gives
                            // (1 - 0.625) / 0.75 = 0.5, so the image sits halfway between start
                            // and target.
                            if (sheetState != 4 && sheetState != 1) {
                                slidePercentage = (1.0F - slideOffset) * (1.0F / (1.0F - percent));
                            } else {
                                slidePercentage = (slideOffset - percent) * (1.0F / (1.0F - percent));
                            }
                            if (transitionView != null) {

                                if (transitionStartHeight != 0 && transitionTargetHeight != 0) {
                                    // Height, width, X and Y are each linear between start and
                                    // target; a start height of 200 and a target of 400 at 0.5
                                    // give 300.
                                    transitionView.getLayoutParams().height = (int) (transitionStartHeight
                                            + (transitionTargetHeight - transitionStartHeight) * slidePercentage);
                                }

                                if (transitionStartWidth != 0 && transitionTargetWidth != 0) {
                                    transitionView.getLayoutParams().width = (int) (transitionStartWidth
                                            + (transitionTargetWidth - transitionStartWidth) * slidePercentage);
                                }

                                transitionView.setX((int) (transitionStartX + (transitionTargetX - transitionStartX) * slidePercentage));
                                transitionView.setY((int) (transitionStartY + slidePercentage * (transitionTargetY - transitionStartY)));

                                // The copy lives in transitionLayer, so the layer must lay out
                                // again for the new size to show.
                                transitionView.invalidate();

                                transitionLayer.requestLayout();
                            }
                        } else {

                            // Starting a new transition: every field is reset first so values from
                            // an earlier slide cannot leak into this one.
                            bottomPeekView.setVisibility(View.VISIBLE);

                            transitionStartY = 0;
                            transitionStartX = 0;
                            transitionStartWidth = 0;
                            transitionStartHeight = 0;
                            transitionTargetY = 0;
                            transitionTargetX = 0;
                            transitionTargetWidth = 0;
                            transitionTargetHeight = 0;
                            transitionPosition = -1;
                            transitionView = null;
                            transitionOffset = 0;
                            // Tags and returns the image of the currently visible card; only an
                            // ImageView can be copied, so any other result skips the animation.
                            View view = findTransitionView(BaseSearchListingsActivity.this);
                            if (view != null && view instanceof ImageView) {

                                int[] pos1 = new int[2];
                                view.getLocationOnScreen(pos1);

                                // The copy shares the card's drawable and stays on the overlay
                                // while the recycler underneath is hidden and swapped to the other
                                // adapter.
                                ImageView imageView2 = new ImageView(BaseSearchListingsActivity.this);

                                RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight());

                                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                imageView2.setImageDrawable(((ImageView) view).getDrawable());

                                synchronized (transitionLayer) {
                                    transitionLayer.addView(imageView2, layoutparams);
                                    transitionLayer.setVisibility(View.VISIBLE);

                                    transitionView = imageView2;

                                    imageView2.setX(pos1[0]);
                                    // The card's screen Y has the sheet top and the status bar
                                    // height subtracted before being used as the copy's Y inside
                                    // transitionLayer.
                                    imageView2.setY(pos1[1] - bottomSheet.getTop() - SnackbarUtils.getStatusBarHeight(BaseSearchListingsActivity.this));

                                    transitionStartHeight = imageView2.getLayoutParams().height;
                                    transitionStartWidth = imageView2.getLayoutParams().width;

                                    transitionStartX = (int) imageView2.getX();
                                    transitionStartY = (int) imageView2.getY();

                                    // Target for map to list: the list card image height, the
                                    // screen width minus both horizontal margins, the left margin
                                    // as X and a fixed offset below the start Y.
                                    if (sheetState == 1) {
                                        // map to list
                                        transitionTargetHeight = getResources().getDimensionPixelSize(DimenRes.map_card_image_height);
                                        transitionTargetWidth = getResources().getDisplayMetrics().widthPixels
                                                - getResources().getDimensionPixelSize(DimenRes.margin_horizontal) * 2;
                                        transitionTargetX = getResources().getDimensionPixelSize(DimenRes.margin_horizontal);

                                        transitionTargetY = transitionStartY + getResources().getDimensionPixelSize(DimenRes.image_offset_y);

                                        // Posted so the adapter swap runs after the copy has been
                                        // added and laid out.
                                        transitionLayer.post(() -> onMapStateReady());
                                    } else {
                                        // list to map
                                        transitionTargetHeight = getResources().getDimensionPixelSize(DimenRes.list_image_height);
                                        transitionTargetWidth = getResources().getDimensionPixelSize(DimenRes.list_image_width);

                                        // Target for list to map: the carousel image size; the
                                        // first card sits at the plain margin, later ones one item
                                        // spacing further right.
                                        if (transitionPosition == 0) {
                                            transitionTargetX = getResources().getDimensionPixelSize(DimenRes.margin_horizontal);
                                        } else {
                                            transitionTargetX = getResources().getDimensionPixelSize(DimenRes.margin_horizontal)
                                                    + getResources().getDimensionPixelSize(DimenRes.item_spacing);
                                        }

                                        // The carousel image's Y is the sheet's collapsed top
                                        // offset, plus the SGP chip header height when present,
                                        // plus the image's own offset.
                                        transitionTargetY = collapsedHeight(BaseSearchListingsActivity.this)
                                                + sgpTopOffset(BaseSearchListingsActivity.this)
                                                + getResources().getDimensionPixelSize(DimenRes.image_offset_y);

                                        transitionLayer.post(() -> onListStateReady());
                                    }
                                }
                            }
                        }

                        // The state moves to the matching transition and records where it should
                        // end; the two checks cannot both fire in one pass because state 4 is not
                        // 2.
                        if (sheetState == 1) {
                            sheetState = 4;
                            pendingSheetState = 2;
                        }

                        if (sheetState == 2) {
                            sheetState = 5;
                            pendingSheetState = 1;
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // While the map picker is active, sheet state changes do not touch the layout.
                if (mapSearchActive) {
                    return;
                }

                // State 3 shows the list layout, 4 and 5 go through the collapsed layout via
                // pendingSheetState 6, and 7 shows the carousel layout; each settled state also
                // schedules a re-check after the debounce delay except state 5.
                if (newState == 3) {
                    showListMode(BaseSearchListingsActivity.this);
                    scheduleTopUpdate(BaseSearchListingsActivity.this);
                } else if (newState == 4) {
                    pendingSheetState = 6;
                    showMapStateIfPending();
                    scheduleTopUpdate(BaseSearchListingsActivity.this);
                } else if (newState == 5) {
                    pendingSheetState = 6;
                    showMapStateIfPending();
                } else if (newState == 7) {
                    showMapMode(BaseSearchListingsActivity.this);
                    onMapModeShown();
                    scheduleTopUpdate(BaseSearchListingsActivity.this);
                }
            }

            @Override
            public void onTouchAction(int action) {
                // Lifting the finger schedules a sheet update so a sheet left between positions is
                // settled after the delay.
                if (action == MotionEvent.ACTION_DOWN) {
                    sheetTouching = true;
                } else if (action == MotionEvent.ACTION_UP) {
                    sheetTouching = false;
                    scheduleTopUpdate(BaseSearchListingsActivity.this);
                }
            }
        });
        bottomSheetBehavior.setPeekHeight((int) getResources().getDimension(DimenRes.peek_height));
        // Requests the collapsed layout. When the sheet already reports state 4, it is applied
        // directly instead of relying on setState to the same state; otherwise setState(4) leads
        // to onStateChanged, which handles state 4 the same way.
        pendingSheetState = 6;

        if (bottomSheetBehavior.getState() == 4) {
            showMapStateIfPending();
        } else {
            bottomSheetBehavior.setState(4);
        }
    }

    /**
     * Binds the map picker's filter, back and search-area buttons.
     */
    public final void setupMapButtons() {
        openFilterButton.setOnClickListener(v -> onOpenFilterClick(v));
        backFromFilterButton.setOnClickListener(v -> onReturnFromFilterClick(v));
        searchAreaCard.setOnClickListener(v -> onSearchAreaClick(v));
    }

    /**
     * Switches the shared recycler to the horizontal carousel. The snap helper is detached first
     * because attaching it to the recycler it already holds returns early, so the detach makes the
     * attach run again for the new layout manager.
     */
    public final void setupMapAdapter() {
        synchronized (recyclerView) {
            horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            this.recyclerView.setLayoutManager(horizontalLayoutManager);
            snapHelper.attachToRecyclerView(null);
            snapHelper.attachToRecyclerView(recyclerView);

            setupMapItemDecoration();

            // The old listener is removed before a fresh one is added, so card snaps are reported
            // once.
            if (scrollListener != null) {
                this.recyclerView.removeOnScrollListener(scrollListener);
            }
            scrollListener = createScrollListener();
            this.recyclerView.addOnScrollListener(scrollListener);

            // A null listingUids becomes an empty array, so the adapter never receives null.
            mapCardAdapter = new SearchMapCardAdapter(this, listingUids != null ? listingUids
                    : new String[0], TAG55, this.countryCode, userSession);
            recyclerView.setAdapter(mapCardAdapter);

            mapCardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Index 0 is removed before adding, which keeps one spacing decoration on the recycler as it
     * switches between the carousel and the list; the new one receives the current result count.
     */
    public final void setupMapItemDecoration() {
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        HorizontalEdgeSpacingDecoration decoration = new HorizontalEdgeSpacingDecoration(0,
                getResources().getDimensionPixelSize(DimenRes.item_spacing),
                getResources().getDimensionPixelSize(DimenRes.item_spacing),
                listingUids != null ? listingUids.length : 0);
        recyclerView.addItemDecoration(decoration);
    }

    public final void setupListItemDecoration() {
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        VerticalEdgeSpacingDecoration verticalDeco = new VerticalEdgeSpacingDecoration(0);
        recyclerView.addItemDecoration(verticalDeco);
    }

    /**
     * Switches the shared recycler to the vertical list; the snap helper and scroll listener
     * belong to the carousel and are removed so the list scrolls freely and does not drive map
     * selection.
     */
    public final void setupListAdapter() {
        synchronized (recyclerView) {
            verticalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

            this.recyclerView.setLayoutManager(verticalLayoutManager);
            setupListItemDecoration();
            snapHelper.attachToRecyclerView(null);
            if (scrollListener != null) {
                this.recyclerView.removeOnScrollListener(scrollListener);
            }
            scrollListener = null;

            listAdapter = new SearchListingsAdapter(this, listingUids == null ? new String[0] : listingUids,
                    TAG55, this.countryCode, userSession);
            recyclerView.setAdapter(listAdapter);

            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the map focused on the card fully shown in the carousel: both callbacks read the first
     * completely visible position and send a ListingSelectEvent for that uid.
     */
    public final RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                try {
                    // The same recycler also hosts the list, so events arriving in list mode are
                    // ignored.
                    if (isListMode()) {
                        return;
                    }

                    // No fully visible card yields -1, which the range check below rejects.
                    int position = horizontalLayoutManager.findFirstCompletelyVisibleItemPosition();

                    String[] uids = listingUids;
                    if (uids == null) {
                        return;
                    }

                    synchronized (uids) {
                        // listingUids is read again inside the lock because a new search may have
                        // replaced the array.
                        String[] current = listingUids;
                        if (current.length > position && position > -1) {
                            synchronized (current) {
                                String listingUid = listingUids[position];

                                // ensure this marker is on focus
                                boolean selectOnMap = selectedMapItem != null
                                        && (!selectedMapItem.getSelectedListingUid().equals(selectedListingUid)
                                        || selectedMapItem.getMarker() != null && !isMapItemSelected());

                                onListingSelected(new ListingSelectEvent(TAG55, listingUid, Boolean.valueOf(selectOnMap)));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                try {
                    if (isListMode()) {
                        return;
                    }

                    // Runs for every scroll frame, so map focus follows the carousel while it
                    // moves; Objects.equals here also copes with a null uid on the map item.
                    int position = horizontalLayoutManager.findFirstCompletelyVisibleItemPosition();

                    String[] uids = listingUids;
                    if (uids == null) {
                        return;
                    }

                    synchronized (uids) {
                        String[] current = listingUids;
                        if (current.length > position && position > -1) {
                            synchronized (current) {
                                String listingUid = listingUids[position];

                                // ensure this marker is on focus
                                boolean selectOnMap;
                                if (selectedMapItem != null) {
                                    String mapItemUid = selectedMapItem.getSelectedListingUid();
                                    selectOnMap = !Objects.equals(mapItemUid, selectedListingUid)
                                            || selectedMapItem.getMarker() != null && !isMapItemSelected();
                                } else {
                                    selectOnMap = false;
                                }

                                onListingSelected(new ListingSelectEvent(TAG55, listingUid, Boolean.valueOf(selectOnMap)));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Stops analytics and bus events while in the background; clearing lastTrackedPage makes the
     * next resume log its page view again.
     */
    @Override
    public void onPause() {
        super.onPause();

        this.resumeRefresh = false;
        this.trackingEnabled = false;
        this.lastTrackedPage = "";

        try {
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        cancelAnimator();

        try {
            // Writes -1 under spk_curr_activity; onResume writes 163 under the same key.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a running animator is cancelled and released; any failure is ignored.
     */
    public void cancelAnimator() {
        try {
            ValueAnimator animator = sheetAnimator;
            if (animator != null && animator.isRunning()) {
                sheetAnimator.cancel();
                sheetAnimator = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        trackingEnabled = true;

        // With no map fragment, refreshSearchResults runs after a 100 ms delay; errors from it are
        // swallowed.
        if (mapFragment == null) {
            try {
                new Handler().postDelayed(() -> {
                    try {
                        refreshSearchResults();
                    } catch (Exception e) {
                    }
                }, 100L);
            } catch (Exception e) {
            }
        }

        try {
            // Registering in onResume and unregistering in onPause keeps the bus subscribers below
            // active only while the screen is in front.
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // When a point search is present, the location chip is shown and the first point is
            // handed back to the subclass via setSearchLocation before the search runs.
            if (resumeRefresh) {
                if (searchParams != null && searchParams.getPoints() != null && searchParams.getPoints().size() > 0) {
                    locationChipLayout.setVisibility(View.VISIBLE);

                    List<SearchParamsLocation> locations = buildLocationsFromParams(searchParams);
                    if (locations != null && !locations.isEmpty()) {
                        setSearchLocation(searchDisplayText, locations.get(0));
                    }
                }

                // Without override, this call is skipped when a search is already running.
                performSearch(false, true);
            }
        } catch (Exception e) {
        }

        try {
            refreshFavourites();
        } catch (Exception e) {
        }

        try {
            JSONObject params = new JSONObject();

            try {
                params.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                params.put("searchTerm", searchEditText.getText().toString());
                params.put("timestamp", new Date().getTime());
            } catch (Exception e) {
            }
            // State 3 is logged as the list page and anything else as the map page;
            // lastTrackedPage stops the same page from being logged twice in a row.
            if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == 3) {
                if (!lastTrackedPage.equals("Search List page")) {
                    AppBase.getInstance2().trackEvent("searchlistview_page", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                    lastTrackedPage = "Search List page";
                }
            } else if (!lastTrackedPage.equals("Search Map page")) {
                AppBase.getInstance2().trackEvent("searchmapview_page", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                lastTrackedPage = "Search Map page";
            }

            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 163);
        } catch (Exception e) {
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 163);
        } catch (Exception e) {
        }
    }

    /**
     * Adds or removes one property type and its sub-property types. Lists that become empty are
     * set to null, which the rest of the class reads as no restriction. For example, types [1, 3]
     * with 3 disabled become [1]; disabling 1 then empties the list and stores null.
     */
    public final void updatePropertyFilter(int propertyType, int[] subPropTypes, boolean enabled) {
        try {
            synchronized (searchParams) {
                if (enabled) {
                    if (this.searchParams.getPropertyTypes() == null) {
                        ArrayList<Integer> list = new ArrayList<>();
                        list.add(propertyType);
                        this.searchParams.setPropertyTypes(list);
                    } else if (!this.searchParams.getPropertyTypes().contains(propertyType)) {
                        // The contains checks keep each code at most once in both lists.
                        this.searchParams.getPropertyTypes().add(propertyType);
                    }

                    if (this.searchParams.getSubPropertyTypes() == null) {
                        ArrayList<Integer> subList = new ArrayList<>();
                        for (int spt : subPropTypes) {
                            subList.add(spt);
                        }
                        this.searchParams.setSubPropertyTypes(subList);
                    } else {
                        for (int spt : subPropTypes) {
                            if (!this.searchParams.getSubPropertyTypes().contains(spt)) {
                                this.searchParams.getSubPropertyTypes().add(spt);
                            }
                        }
                    }
                } else {
                    if (this.searchParams.getPropertyTypes() != null) {
                        if (this.searchParams.getPropertyTypes().contains(propertyType)) {
                            // The cast to Integer makes List.remove delete by value; passing the
                            // int would remove by index.
                            this.searchParams.getPropertyTypes().remove((Integer) propertyType);
                        }
                        if (this.searchParams.getPropertyTypes().size() == 0) {
                            this.searchParams.setPropertyTypes(null);
                        }
                    }

                    if (this.searchParams.getSubPropertyTypes() != null) {
                        for (int spt : subPropTypes) {
                            if (this.searchParams.getSubPropertyTypes().contains(spt)) {
                                this.searchParams.getSubPropertyTypes().remove((Integer) spt);
                            }
                        }
                        if (this.searchParams.getSubPropertyTypes().size() == 0) {
                            this.searchParams.setSubPropertyTypes(null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selected chips use the type's own background with white icon and text; unselected ones share
     * one background and a muted colour. The condo and landed setters below follow the same rule.
     */
    public final void setHdbButtonState(boolean selected) {
        if (selected) {
            hdbButton.setBackgroundResource(ResourceIds.bg_chip_hdb_selected);
            hdbIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.white));
            hdbLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.white));
        } else {
            hdbButton.setBackgroundResource(ResourceIds.bg_chip_unselected);
            hdbIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.chip_unselected));
            hdbLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.chip_unselected));
        }
    }

    public final void setLandedButtonState(boolean selected) {
        if (selected) {
            landedButton.setBackgroundResource(ResourceIds.bg_chip_landed_selected);
            landedIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.white));
            landedLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.white));
        } else {
            landedButton.setBackgroundResource(ResourceIds.bg_chip_unselected);
            landedIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.chip_unselected));
            landedLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.chip_unselected));
        }
    }

    public final void setCondoButtonState(boolean selected) {
        if (selected) {
            condoButton.setBackgroundResource(ResourceIds.bg_chip_condo_selected);
            condoIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.white));
            condoLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.white));
        } else {
            condoButton.setBackgroundResource(ResourceIds.bg_chip_unselected);
            condoIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.chip_unselected));
            condoLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.chip_unselected));
        }
    }

    /**
     * Only SGP has these chips. A null property-type list means all types are included, so all
     * three chips show as selected.
     */
    public final void updatePropertyTypeButtons() {
        if (countryCode.equalsIgnoreCase("SGP")) {
            if (searchParams.getPropertyTypes() == null) {
                hdbButton.setBackgroundResource(ResourceIds.bg_chip_hdb_selected);
                condoButton.setBackgroundResource(ResourceIds.bg_chip_condo_selected);
                landedButton.setBackgroundResource(ResourceIds.bg_chip_landed_selected);
                hdbIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.white));
                condoIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.white));
                landedIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.white));
                hdbLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.white));
                condoLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.white));
                landedLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.white));
            } else {
                // Codes 1, 3 and 2 map to the HDB, condo and landed chips; any other code in the
                // list leaves the chips unchanged.
                boolean hdb = false;
                boolean condo = false;
                boolean landed = false;
                for (Integer pt : searchParams.getPropertyTypes()) {
                    int value = pt;
                    if (value == 1) {
                        hdb = true;
                    }
                    if (value == 3) {
                        condo = true;
                    }
                    if (value == 2) {
                        landed = true;
                    }
                }
                setHdbButtonState(hdb);
                setCondoButtonState(condo);
                setLandedButtonState(landed);
            }
        }
    }

    /**
     * When no property types are set, all three are written into searchParams together with their
     * sub-types, so the chip handlers always find a list to toggle.
     */
    public final void setupPropertyTypeButtons() {
        if (countryCode.equalsIgnoreCase("SGP")) {
            updatePropertyTypeButtons();
            if (searchParams.getPropertyTypes() == null) {
                updatePropertyFilter(1, CategoryCodes.dayIds, true);
                updatePropertyFilter(3, CategoryCodes.rangeIdsEighteen, true);
                updatePropertyFilter(2, CategoryCodes.rangeIdsEight, true);
            }
            hdbButton.setOnClickListener(v -> onHdbFilterClick(v));
            condoButton.setOnClickListener(v -> onCondoFilterClick(v));
            landedButton.setOnClickListener(v -> onLandedFilterClick(v));
        }
    }

    /**
     * Logs the chip selection as labels; a null property-type list sends an empty array.
     */
    public final void trackPropertyTypeShortcut() throws JSONException {
        JSONObject params = new JSONObject();
        JSONArray propArray = new JSONArray();
        if (searchParams.getPropertyTypes() != null) {
            for (int pt : searchParams.getPropertyTypes()) {
                if (pt == 1) {
                    propArray.put("hdb");
                }
                if (pt == 3) {
                    propArray.put("condo");
                }
                if (pt == 2) {
                    propArray.put("landed");
                }
            }
        }
        params.put("property_type", propArray);
        params.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
        AppBase.getInstance2().trackEvent("search_listings_filter_shortcut_propertytype", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
    }

    /**
     * Writes locations into searchParams. A null list clears regions, points and coordinates; an
     * entry with location type -1 does the same. Any other entry replaces points or regions with a
     * one-element list, so the last entry of each kind wins, and a field no entry touches keeps
     * its earlier value.
     */
    public void applyLocations(List<SearchParamsLocation> parcelableLocations) {
        if (parcelableLocations == null) {
            this.searchParams.setRegions(null);
            this.searchParams.setPoints(null);
            this.searchParams.setCoordinates(null);
        } else {
            for (SearchParamsLocation l : parcelableLocations) {
                if (l.getLocationType().intValue() == -1) {
                    this.searchParams.setRegions(null);
                    this.searchParams.setPoints(null);
                    this.searchParams.setCoordinates(null);
                    continue;
                }
                int type = l.getType();
                // Location type 1 as well as location types 3 and 4 become a point
                // "lat,lng,radius"; a missing radius becomes 2000, so 1.3 and 103.8 give
                // "1.3,103.8,2000".
                if (type == 1 || l.getLocationType().intValue() == 4 || l.getLocationType().intValue() == 3) {
                    String point = l.getSpLat() + "," + l.getSpLng() + "," + (l.getSpRad() != null ? l.getSpRad() : "2000");

                    List<String> list = new ArrayList<>();
                    list.add(point);
                    this.searchParams.setPoints(list);
                    continue;
                }
                if (l.getLocationType().intValue() == 2) {
                    List<String> list = new ArrayList<>();
                    list.add(l.getRgIdentifier());
                    this.searchParams.setRegions(list);
                }
            }
        }
    }

    /**
     * When three recent searches already exist for this country, the last entry of the query
     * results is deleted inside a Realm transaction.
     */
    public final void trimOldSearches() {
        final RealmResults<MapSavedSearchRealm> results = MapSavedSearchRepository.getInstance().findMapSavedSearches(1, countryCode);
        if (results.size() == 3) {
            Realm.getInstance(AppBase.getInstance2().getRealmConfig())
                    .executeTransaction(realm -> deleteOldestSearch(results, realm));
        }
    }

    public final void updateExistingSearch(MapSavedSearch search) {
        // A duplicate search is kept and only its update time is refreshed.
        search.set_updatedAt(new Date().getTime());
        MapSavedSearchRepository.getInstance().saveMapSavedSearchAsync(search, () -> noOpRefresh());
    }

    public final void addNewSearch(MapSavedSearch search) {
        // The current time in milliseconds serves as id and as both timestamps; the record is
        // stored as type 1, the kind trimOldSearches and the duplicate checks query.
        search.set_id(new Date().getTime());
        search.set_createdAt(new Date().getTime());
        search.set_updatedAt(search.get_createdAt());
        search.setCountry(countryCode);
        search.setType(1);

        DebugLog.logError(TAG55, " addNewSearch " + search);

        MapSavedSearchRepository.getInstance().saveMapSavedSearchAsync(search, () -> noOpCallback());
    }

    /**
     * Reverses applyLocations: each point string "lat,lng,radius" becomes a type 1 location and
     * each region a type 0 region location. It returns null when there are no points or regions,
     * and points come before regions.
     */
    public List<SearchParamsLocation> buildLocationsFromParams(SearchV3Params params) {
        if ((params.getRegions() != null && params.getRegions().size() != 0)
                || params.getPoints() != null && params.getPoints().size() != 0) {
            ArrayList<SearchParamsLocation> locations = new ArrayList<>();

            if (params.getPoints() != null && params.getPoints().size() > 0) {
                for (String point : params.getPoints()) {
                    // Expects exactly the three comma parts written by applyLocations.
                    String[] spil = point.split(",");

                    SearchParamsLocation l = new SearchParamsLocation();
                    l.setType(1);
                    l.setLocationType(1);
                    l.setSpLat(spil[0]);
                    l.setSpLng(spil[1]);
                    l.setSpRad(spil[2]);
                    locations.add(l);
                }
            }

            if (params.getRegions() != null && params.getRegions().size() > 0) {
                for (String region : params.getRegions()) {
                    SearchParamsLocation l = new SearchParamsLocation();
                    l.setType(0);
                    l.setLocationType(2);
                    l.setName(region);
                    l.setRgIdentifier(region);
                    locations.add(l);
                }
            }
            return locations;
        }

        return null;
    }

    /**
     * Empty completion callbacks for the asynchronous saves.
     */
    public static void noOpRefresh() {
    }

    public static void noOpCallback() {
    }

    /**
     * Fresh parameters sort by code 0; users of type 3 or 4 search listing types 2 and 3, everyone
     * else, including signed-out users, searches type 1.
     */
    public void initDefaultSearchParams() {
        this.searchParams = new SearchV3Params();
        this.searchParams.setSorting(0);

        if (AppBase.getInstance2().getSession() != null && AppBase.getInstance2().getSession().getUser() != null
                && (AppBase.getInstance2().getSession().getUser().getUserType() == 4
                || AppBase.getInstance2().getSession().getUser().getUserType() == 3)) {
            this.searchParams.setTypes(Arrays.asList(2, 3));
        } else {
            this.searchParams.setTypes(Arrays.asList(1));
        }

        if (searchParams.getPoints() == null && searchParams.getCoordinates() == null && searchParams.getRegions() == null) {
            this.searchDisplayText = "Anywhere";
        }
    }

    /**
     * Starts one search request. override lets it replace a running request; clearSelection asks
     * the map to drop its current selection. Nothing is sent while the map picker is active.
     */
    public void performSearch(boolean override, boolean clearSelection) {
        // Set even when the request is then skipped.
        this.searchRequested = true;

        if (this.searchInFlight && !override) {
            return;
        }

        if (mapSearchActive) {
            return;
        }

        if (this.searchParams == null) {
            initDefaultSearchParams();
        }
        // State 3 uses the dialog; every other state shows the inline loading overlay and starts
        // its animation.
        if (bottomSheetBehavior.getState() != 3) {
            this.loadingOverlay.setVisibility(View.VISIBLE);
            loadingDrawable.start();
        } else if (this.loadingDialog != null && bottomSheetBehavior.getState() == 3) {
            loadingDialog.show();
        }

        synchronized (searchParams) {
            searchInFlight = true;

            // -1 shows the searching text, removes the count's click handler and hides the empty
            // state until results arrive.
            updateResultCountText(-1);

            if (clearSelection) {
                clearMapSelection();
            }

            Observable<ObjectsResponse> apiCall = ListingApi.getInstance().searchListingsV3(new WeakReference<>(this),
                    searchParams, countryCode,
                    AppBase.getInstance2().getSession() != null ? AppBase.getInstance2().getSession().getAuthToken() : null);

            // Disposes the previous subscription, so only the latest request's response reaches
            // applySearchResults.
            searchDisposables.clear();

            // The request runs on the io scheduler and its result or error is handled on the main
            // thread.
            searchDisposables.add(apiCall
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(objectsResponse -> onSearchResponse(objectsResponse), throwable -> onSearchFailure(throwable)));
        }
    }

    /**
     * Schedules the dialog's dismissal, then applies the results.
     */
    private void onSearchResponse(ObjectsResponse response) throws Exception {
        DebugLog.logError(TAG55, "SearchListings - onResponse " + response.toString());

        if (this.loadingDialog != null) {
            this.loadingDialog.dismissDelayed();
        }

        applySearchResults(response);
    }

    /**
     * Converts a search response into uids and map listings and refreshes the sheet, markers and
     * selection. A null, unsuccessful or data-less response is applied as an empty result.
     */
    public final void applySearchResults(ObjectsResponse objectsResponse) {
        boolean selectListing = true;
        boolean refresh;

        if (objectsResponse != null && objectsResponse.isSuccessful() && objectsResponse.get_data() != null) {
            List<MapListing> listings = new ArrayList<>();
            List<String> uids = new ArrayList<>();

            for (ListObject listObject : objectsResponse.get_data().getList()) {
                try {
                    // Only "listingCompact1" objects are parsed with Gson; other object types are
                    // skipped, and an entry that fails to parse is logged and skipped without
                    // stopping the loop.
                    if (listObject.getType().equals("listingCompact1")) {
                        Listing l = new Gson().fromJson(listObject.getObj(), Listing.class);

                        uids.add(l.get_uid());

                        MapListing ml = new MapListing();
                        ml.setLatitude(l.getAddress().getLatitude());
                        ml.setLongitude(l.getAddress().getLongitude());
                        ml.setListing_uid(l.get_uid());
                        ml.setHasUpcomingOpenHouse(l.isHasUpcomingOpenHouse());
                        ml.setPrice(l.getAmount());

                        listings.add(ml);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String[] strings = new String[uids.size()];
            for (int i = 0; i < uids.size(); i++) {
                strings[i] = uids.get(i);
            }

            // The adapters are rebuilt only when the uid array changed in content or order: [a, b]
            // then [a, b] gives false and keeps the current cards; [b, a] gives true.
            refresh = !Arrays.equals(this.listingUids == null ? new String[0] : this.listingUids, strings);
            this.listingUids = strings;
            mapListings = listings.toArray(new MapListing[listings.size()]);
        } else {
            this.listingUids = new String[0];
            mapListings = new MapListing[0];
            refresh = false;
        }

        this.updateResultCountText(listingUids != null ? listingUids.length : 0);

        if (listingUids != null && listingUids.length != 0) {
            if (refresh) {
                try {
                    transitionPosition = -1;

                    // A sheet in state 7 or 3 gets its carousel or list rebuilt and made visible;
                    // otherwise the adapter type already on the recycler decides which one is
                    // refreshed, without changing visibility.
                    if (bottomSheetBehavior.getState() == 7) {
                        showMapListings(true);
                    } else if (bottomSheetBehavior.getState() == 3) {
                        showListListings(true);
                    } else if (isListMode()) {
                        showListListings(false);
                    } else if (isMapMode()) {
                        showMapListings(false);
                    }
                } catch (Exception e) {
                }

                bottomSheetBehavior.setDraggable(true);
            }
        } else {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }

            pendingSheetState = 6;

            bottomSheetBehavior.setState(4);

            showMapStateIfPending();

            bottomSheetBehavior.setDraggable(true);
        }

        // With no selection the first result becomes selected; an existing selection is kept and
        // no automatic focus or scroll follows.
        if (selectedListingUid == null) {
            if (listingUids != null && listingUids.length > 0) {
                selectedListingUid = listingUids[0];
            }
        } else {
            selectListing = false;
        }

        // Markers are redrawn for every response, even when the uid list did not change.
        showMapMarkers(mapListings, false);

        // Outside list mode the chosen listing is focused on the map and scrolled into the
        // carousel; in list mode only the list is scrolled.
        if (!isListMode() && selectedListingUid != null && selectListing) {
            onListingSelected(new ListingSelectEvent(TAG55, selectedListingUid, Boolean.TRUE));
            scrollToListing(selectedListingUid);
        } else if (isListMode()) {
            if (selectedListingUid != null && selectListing) {
                scrollToCard(selectedListingUid);
            }
        }

        if (loadingOverlay.getVisibility() == View.VISIBLE) {
            loadingOverlay.setVisibility(View.GONE);
            loadingDrawable.stop();
        }

        // Cleared last, so performSearch calls made from the steps above were still treated as in
        // flight.
        this.searchInFlight = false;
    }

    /**
     * Negative means searching, 0 shows the empty state with a click that opens the map carousel,
     * and positive counts get a click that does the same; the value handed to the text differs
     * with the search scope.
     */
    public final void updateResultCountText(int count) {
        if (count < 0) {
            resultCountText.setText(getString(StringRes.results_searching));
            resultCountText.setOnClickListener(null);
            emptyStateView.setVisibility(View.GONE);
        } else if (count == 0) {
            resultCountText.setText(getString(StringRes.results_none));
            emptyStateView.setVisibility(View.VISIBLE);
            resultCountText.setOnClickListener(v -> onOpenMapClick(v));
        } else {
            emptyStateView.setVisibility(View.GONE);
            resultCountText.setOnClickListener(v -> onFabClick(v));

            String disp = "";
            // 1000 or more results are shown as "999+" in the located text; the unlocated text
            // receives the raw count.
            String value = count >= 1000 ? "999+" : "" + count;

            if (searchParams.getPoints() == null && searchParams.getCoordinates() == null && searchParams.getRegions() == null) {
                resultCountText.setText(getString(StringRes.results_count, Integer.valueOf(count)));
            } else {
                // With exactly one point, the radius part in metres is shown in whole kilometres:
                // "1.3,103.8,3000" gives " in 3 KM" and 2500 gives " in 2 KM". Otherwise
                // searchDisplayText is used; a parse failure leaves the suffix empty.
                try {
                    // a point is "lat,lng,radius"
                    disp = searchParams.getPoints().size() == 1
                            ? " in " + Integer.parseInt(searchParams.getPoints().get(0).split(",")[2]) / 1000 + " KM"
                            : " in " + searchDisplayText;
                } catch (Exception e) {
                }
                resultCountText.setText(getString(StringRes.results_count_in_area, value, disp));
            }
        }
    }

    /**
     * The mode is read from the adapter type on the shared recycler, not from sheetState; with no
     * adapter neither mode is true.
     */
    public boolean isMapMode() {
        return recyclerView != null && recyclerView.getAdapter() != null
                && recyclerView.getAdapter() instanceof SearchMapCardAdapter;
    }

    public boolean isListMode() {
        return recyclerView != null && recyclerView.getAdapter() != null
                && recyclerView.getAdapter() instanceof SearchListingsAdapter;
    }

    /**
     * A failed request shows a snackbar and is applied as an empty result, which also clears
     * searchInFlight.
     */
    private void onSearchFailure(Throwable t) throws Exception {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismissDelayed();
        }

        SnackbarUtils.showSnackbar(rootView, getString(StringRes.search_failed), null, -1);

        applySearchResults(null);
    }

    /**
     * Returns the cached listing, or null while starting a fetch for it. The callback runs only
     * when a fetch completes successfully, never on a cache hit; fetch errors are ignored.
     */
    public Listing fetchListing(String listingUid, ListingApi.ListingCallback callback) {
        Listing l;
        if (listingCache != null) {
            synchronized (listingCache) {
                l = listingCache.get(listingUid);
            }
        } else {
            l = null;
        }

        if (l == null) {
            Observable<ListingResponse> apiCall = ListingApi.getInstance()
                    .getListingBasic(new WeakReference<>(this), listingUid,
                            AppBase.getInstance2().getSession() != null ? AppBase.getInstance2().getSession().getAuthToken() : null,
                            AppPreferences.getInstance(this).getString("spk_country"));

            listingDisposables.add(apiCall
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(listingResponse -> handleListingResponse(callback, listingResponse), throwable -> ignoreListingError(throwable)));
        }

        return l;
    }

    public static void ignoreListingError(Throwable throwable) throws Exception {
    }

    /**
     * A successful response is cached by uid, shown on the map when it is the selected listing,
     * and then passed to the callback; any failure is swallowed.
     */
    private void handleListingResponse(ListingApi.ListingCallback callback, ListingResponse listingResponse) throws Exception {
        try {
            if (listingResponse.isSuccessful()) {
                if (listingCache == null) {
                    listingCache = new SimpleArrayMap<>();
                }

                synchronized (listingCache) {
                    if (listingResponse.get_data().getListing() != null) {
                        this.listingCache.put(listingResponse.get_data().getListing().get_uid(), listingResponse.get_data().getListing());

                        if (selectedListingUid.equals(listingResponse.get_data().getListing().get_uid())) {
                            showListingOnMap(listingResponse.get_data().getListing());
                        }

                        if (callback != null) {
                            callback.onResult(listingResponse, TAG55);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the detail screen only for a listing already cached; an uncached uid does nothing.
     */
    public void openListingDetails(String listingUid) {
        if (listingCache == null) {
            listingCache = new SimpleArrayMap<>();
        }
        synchronized (listingCache) {
            Listing listing = listingCache.get(listingUid);
            if (listing != null) {
                Intent intent = new Intent(this, ListingDetailsActivity.class);
                intent.putExtra("intent_xtra_listing_id", listing.get_id());
                intent.putExtra("intent_xtra_listing_parc", new ListingParcelable(listing));
                startActivity(intent);
            }
        }
    }

    /**
     * Finds the first cached map item whose underscore-joined key contains the event's uid and
     * selects it. For example, key "a1_b2" splits into [a1, b2] and matches uid b2. An exception
     * for one key moves on to the next; the loop stops after the first successful selection.
     */
    public void onListingSelected(ListingSelectEvent event) {
        try {
            Map<String, MapItem<T>> cache = this.mapItemCache;
            if (cache == null) {
                return;
            }

            synchronized (cache) {
                for (String key : this.mapItemCache.keySet()) {
                    try {
                        List<String> keys = Arrays.asList(key.split("_"));
                        if (!keys.contains("" + event.getListing_uid())) {
                            continue;
                        }

                        selectMapItem(event.getListing_uid(), this.mapItemCache.get(key), event.isForceSelect());
                    } catch (Exception e) {
                        continue;
                    }
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds or reuses the marker bitmap for a map item. A price above 0 is formatted in the
     * country's currency; a missing or non-positive price keeps the unknown-price label; cluster
     * items (type 2) are labelled with their uid count instead.
     */
    public Bitmap getMarkerBitmap(MapItem item, boolean selected) {
        Bitmap bitmap = null;
        if (item == null) {
            return null;
        }
        String label = getString(StringRes.marker_price_unknown);
        String price = item.getMapListing().getPrice();
        if (price != null) {
            double amount = Double.parseDouble(item.getMapListing().getPrice());
            if (amount > 0.0) {
                if (countryCode != null && countryCode.equalsIgnoreCase("PHL")) {
                    label = getString(StringRes.marker_price_php, SnackbarUtils.formatPrice(amount, -1.0));
                } else if (countryCode != null && countryCode.equalsIgnoreCase("MYS")) {
                    label = getString(StringRes.marker_price_myr, SnackbarUtils.formatPrice(amount, -1.0));
                } else {
                    label = getString(StringRes.marker_price_sgd, SnackbarUtils.formatPrice(amount, -1.0));
                }
            }
        }
        if (item.getType() == 2) {
            label = "" + (item.getMapListing().getUids() != null ? item.getMapListing().getUids().size() : 0);
        }
        // Cache key from type, label and selection; a selected cluster of five uids uses
        // "2_5_true", so every such cluster shares one bitmap.
        String key = item.getType() + "_" + label + "_" + selected;
        BitmapCache cache = bitmapCache;
        if (cache != null) {
            bitmap = cache.get(key);
            if (bitmap != null) {
                return bitmap;
            }
        }
        // Unselected markers pick a colour by type, with types outside 2 to 5 using the default
        // price style; selected markers use the selected or highlighted styles.
        int type = item.getType();
        if (!selected) {
            if (type == 2) {
                bitmap = SnackbarUtils.createClusterBitmap(
                        "" + (item.getMapListing().getUids() != null ? item.getMapListing().getUids().size() : 0),
                        androidx.core.content.ContextCompat.getColor(AppBase.getInstance2().getApplicationContext(), ColorRes.white), -1);
            } else if (type == 3) {
                bitmap = SnackbarUtils.createMarkerBitmap(label, ResourceIdsPrimary.markerColorOh);
            } else if (type == 4) {
                bitmap = SnackbarUtils.createMarkerBitmap(label, ResourceIdsPrimary.markerPriceAlternate);
            } else if (type == 5) {
                bitmap = SnackbarUtils.createMarkerBitmap(label, ResourceIdsPrimary.marker_price_muted);
            } else {
                bitmap = SnackbarUtils.createMarkerBitmap(label, ResourceIdsPrimary.markerPrice);
            }
        } else {
            if (type == 1) {
                bitmap = SnackbarUtils.createMarkerBitmap(label, ResourceIdsPrimary.marker_price_selected);
            } else if (type == 2) {
                bitmap = SnackbarUtils.createClusterBitmap(
                        "" + (item.getMapListing().getUids() != null ? item.getMapListing().getUids().size() : 0),
                        androidx.core.content.ContextCompat.getColor(AppBase.getInstance2().getApplicationContext(), ColorRes.white), -1);
            } else if (type == 3) {
                bitmap = SnackbarUtils.createMarkerBitmap(label, ResourceIdsPrimary.marker_price_selected_highlight);
            } else if (type == 4) {
                bitmap = SnackbarUtils.createMarkerBitmap(label, ResourceIdsPrimary.marker_price_selected);
            } else if (type == 5) {
                bitmap = SnackbarUtils.createMarkerBitmap(label, ResourceIdsPrimary.marker_price_selected_highlight);
            }
        }
        bitmapCache.put(key, bitmap);
        return bitmap;
    }

    /**
     * Static forwarders used by the sheet callback above to reach this activity's instance
     * methods.
     */
    public static void showMapMode(BaseSearchListingsActivity activity) {
        activity.showMapState();
    }

    public static void showSheetPeek(BaseSearchListingsActivity activity) {
        activity.showSheetPeekState();
    }

    public static void showListMode(BaseSearchListingsActivity activity) {
        activity.showListState();
    }

    public static int collapsedHeight(BaseSearchListingsActivity activity) {
        return activity.getSheetTopOffset();
    }

    public static int sgpTopOffset(BaseSearchListingsActivity activity) {
        return activity.getSgpSheetOffset();
    }

    public static View findTransitionView(BaseSearchListingsActivity activity) {
        return activity.findTransitionViewInternal();
    }

    public static void refreshMapAdapter(BaseSearchListingsActivity activity, boolean push) {
        activity.showMapListings(push);
    }

    public static void refreshListAdapter(BaseSearchListingsActivity activity, boolean push) {
        activity.showListListings(push);
    }

    public static void setupMapCarousel(BaseSearchListingsActivity activity) {
        activity.setupMapAdapter();
    }

    public static void setupListView(BaseSearchListingsActivity activity) {
        activity.setupListAdapter();
    }

    public static void scheduleTopUpdate(BaseSearchListingsActivity activity) {
        activity.scheduleSheetUpdate();
    }

    /**
     * Clears and re-tags the visible card image as "transitionImage" for the current adapter, then
     * looks it up by that tag. With no results it returns null and leaves the layer as it is;
     * otherwise the transition layer is made visible.
     */
    public final View findTransitionViewInternal() {
        View view = null;
        try {
            if (this.listingUids != null && this.listingUids.length != 0) {
                if (isListMode()) {
                    tagListTransitionView();
                    view = recyclerView.findViewWithTag("transitionImage");
                } else if (isMapMode()) {
                    tagMapTransitionView();
                    view = recyclerView.findViewWithTag("transitionImage");
                }

                transitionLayer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Rebuilds the carousel adapter for the current uids. A valid transitionPosition wins and is
     * then cleared; otherwise the selected uid's index is used, falling back to 0 when it is not
     * in the results. Both scroll with an offset of two horizontal margins.
     */
    public final void showMapListings(boolean push) {
        if (this.listingUids != null && this.listingUids.length != 0) {
            int item = 0;

            if (push) {
                recyclerView.setVisibility(View.VISIBLE);
            }

            setupMapItemDecoration();

            mapCardAdapter = new SearchMapCardAdapter(this, this.listingUids, TAG55, this.countryCode, userSession);
            mapCardAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(mapCardAdapter);

            try {
                if (transitionPosition >= 0 && transitionPosition < mapCardAdapter.getItemCount()) {
                    horizontalLayoutManager.scrollToPositionWithOffset(transitionPosition, getResources().getDimensionPixelSize(DimenRes.margin_horizontal) * 2);
                    this.transitionPosition = -1;
                } else if (this.selectedListingUid != null) {
                    for (int i = 0; i < this.listingUids.length; i++) {
                        if (this.selectedListingUid.equals(this.listingUids[i])) {
                            item = i;
                            break;
                        }
                    }

                    horizontalLayoutManager.scrollToPositionWithOffset(item, getResources().getDimensionPixelSize(DimenRes.margin_horizontal) * 2);
                }
            } catch (Exception e) {
            }
        } else {
            // With no results the recycler is hidden.
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Same as showMapListings for the vertical list, but scrolls with transitionOffset so the card
     * keeps the pixel offset it had when the transition started.
     */
    public final void showListListings(boolean push) {
        if (this.listingUids != null && this.listingUids.length != 0) {
            int item = 0;

            if (push) {
                recyclerView.setVisibility(View.VISIBLE);
            }

            setupListItemDecoration();

            listAdapter = new SearchListingsAdapter(this, this.listingUids, TAG55, this.countryCode, userSession);

            recyclerView.setAdapter(listAdapter);

            if (transitionPosition >= 0 && transitionPosition < listAdapter.getItemCount()) {
                verticalLayoutManager.scrollToPositionWithOffset(transitionPosition, transitionOffset);
                this.transitionPosition = -1;
            } else if (this.selectedListingUid != null) {
                try {
                    for (int i = 0; i < this.listingUids.length; i++) {
                        if (this.selectedListingUid.equals(this.listingUids[i])) {
                            item = i;
                            break;
                        }
                    }

                    verticalLayoutManager.scrollToPositionWithOffset(item, transitionOffset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls the carousel to a uid's card; uids not in the adapter, or no adapter yet, leave it
     * unchanged.
     */
    public void scrollToListing(String listingUid) {
        try {
            SearchMapCardAdapter adapter = this.mapCardAdapter;
            if (adapter == null) {
                return;
            }
            synchronized (adapter) {
                int position = this.mapCardAdapter.findListingIndex(listingUid);
                if (position != -1) {
                    horizontalLayoutManager.scrollToPositionWithOffset(position, getResources().getDimensionPixelSize(DimenRes.margin_horizontal) * 2);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * List counterpart of scrollToListing; the card is aligned to the top with no offset.
     */
    public final void scrollToCard(String listingUid) {
        try {
            SearchListingsAdapter adapter = this.listAdapter;
            if (adapter == null) {
                return;
            }

            synchronized (adapter) {
                int position = this.listAdapter.indexOfListingSafe(listingUid);

                if (position != -1) {
                    verticalLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies the collapsed layout only when it was requested via pendingSheetState 6, then clears
     * the request. The map shows, the cards and SGP header hide, the result count shows and any
     * floating transition image is removed.
     */
    public void showMapStateIfPending() {
        if (pendingSheetState == 6) {
            if (countryCode.equalsIgnoreCase("SGP")) {
                sgpHeader.setVisibility(View.GONE);
            }
            sheetState = 6;

            mapFrame.setVisibility(View.VISIBLE);

            pendingSheetState = -1;

            fab.hide();

            topBarLayout.setVisibility(View.GONE);
            expandedHeaderView.setVisibility(View.GONE);

            bottomSheetContainer.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.map_background));

            listingContainer.setVisibility(View.VISIBLE);

            resultCountText.setVisibility(View.VISIBLE);
            bottomPeekView.setVisibility(View.GONE);

            recyclerView.setVisibility(View.GONE);

            synchronized (transitionLayer) {
                transitionLayer.removeAllViews();
                transitionLayer.setVisibility(View.GONE);
            }

            // The map size is set for the collapsed layout, then adjusted again depending on
            // whether the subclass reports the sheet as expanded.
            setMapHeight(4);
            if (isSheetExpanded()) {
                setMapHeight(8);
            } else {
                setBottomPadding(8);
            }

            floatingControls.setVisibility(View.VISIBLE);

            bottomSheetLayout.setElevation(getResources().getDimensionPixelSize(DimenRes.sheet_elevation));

            updateMapOffset(bottomSheetLayout.getTop());

            // Logs the map page view once while tracking is enabled.
            try {
                if (!lastTrackedPage.equals("Search Map page") && trackingEnabled) {
                    JSONObject params = new JSONObject();

                    try {
                        params.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                        params.put("searchTerm", searchEditText.getText().toString());
                        params.put("timestamp", new Date().getTime());
                    } catch (Exception e) {
                    }

                    AppBase.getInstance2().trackEvent("searchmapview_page", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                    lastTrackedPage = "Search Map page";
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Applies the carousel-over-map layout and marks sheetState 1. The carousel adapter is rebuilt
     * only when the recycler is not already in map mode.
     */
    public final void showMapState() {
        if (countryCode.equalsIgnoreCase("SGP")) {
            sgpHeader.setVisibility(View.VISIBLE);
        }
        sheetState = 1;
        pendingSheetState = -1;

        mapFrame.setVisibility(View.VISIBLE);
        expandedHeaderView.setVisibility(View.GONE);

        mapFrame.postInvalidate();

        fab.hide();

        resultCountText.setVisibility(View.GONE);
        bottomPeekView.setVisibility(View.VISIBLE);

        topBarLayout.setVisibility(View.GONE);

        bottomSheetContainer.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.map_background));

        if (!isMapMode()) {
            setupMapAdapter();
            showMapListings(true);
        }

        String[] strings = this.listingUids;
        // Cards become visible only when there are results to show.
        if (strings != null && strings.length > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        }

        synchronized (transitionLayer) {
            transitionLayer.removeAllViews();
            transitionLayer.setVisibility(View.GONE);
        }

        setMapHeight(4);
        if (isSheetExpanded()) {
            setMapHeight(8);
        } else {
            setBottomPadding(8);
        }

        floatingControls.setVisibility(View.VISIBLE);

        bottomSheetLayout.setElevation(getResources().getDimensionPixelSize(DimenRes.sheet_elevation));

        updateMapOffset(bottomSheetLayout.getTop());

        try {
            if (!lastTrackedPage.equals("Search Map page") && trackingEnabled) {
                JSONObject params = new JSONObject();

                try {
                    params.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                    params.put("searchTerm", searchEditText.getText().toString());
                    params.put("timestamp", new Date().getTime());
                } catch (Exception e) {
                }

                AppBase.getInstance2().trackEvent("searchmapview_page", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                lastTrackedPage = "Search Map page";
            }
        } catch (Exception e) {
        }
    }

    /**
     * Layout used while the sheet moves away from the list: map and collapsed header visible,
     * floating controls hidden, elevation restored.
     */
    public final void showSheetPeekState() {
        mapFrame.setVisibility(View.VISIBLE);
        mapFrame.postInvalidate();
        topBarLayout.setVisibility(View.INVISIBLE);

        bottomSheetContainer.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.map_background));

        fab.hide();

        listingContainer.setVisibility(View.VISIBLE);
        bottomPeekView.setVisibility(View.VISIBLE);
        resultCountText.setVisibility(View.GONE);
        floatingControls.setVisibility(View.GONE);

        updateMapOffset(bottomSheetLayout.getTop());
        bottomSheetLayout.requestLayout();
        bottomSheetLayout.setElevation(getResources().getDimensionPixelSize(DimenRes.sheet_elevation));
    }

    /**
     * Debounces sheet settling: each call cancels the previous pending update and schedules a new
     * one 750 ms later, so a burst of touch and state events settles the sheet once.
     */
    public final void scheduleSheetUpdate() {
        Handler handler = delayedHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        delayedHandler = new Handler();
        delayedHandler.postDelayed(() -> updateBottomSheetState(), 750L);
    }

    /**
     * While the sheet reports state 1 it is sent to the resting state matching sheetState (1 to 7,
     * 6 to 4, 2 to 3); a sheet already at rest has the matching layout re-applied.
     */
    private void updateBottomSheetState() {
        try {
            if (bottomSheetBehavior.getState() == 1) {
                if (sheetState == 1) {
                    bottomSheetBehavior.setState(7);
                    bottomSheetLayout.postInvalidate();
                } else if (sheetState == 6) {
                    bottomSheetBehavior.setState(4);
                    bottomSheetLayout.postInvalidate();
                } else if (sheetState == 2) {
                    bottomSheetBehavior.setState(3);
                    bottomSheetLayout.postInvalidate();
                }
            } else if (bottomSheetBehavior.getState() == 7) {
                showMapState();
                // Writing the current anchor offset back re-applies it to the sheet.
                bottomSheetBehavior.setAnchorOffset(bottomSheetBehavior.getAnchorOffset());
                bottomSheetLayout.postInvalidate();
            } else if (bottomSheetBehavior.getState() == 4) {
                showMapStateIfPending();
                bottomSheetLayout.postInvalidate();
            } else if (bottomSheetBehavior.getState() == 3) {
                showListState();
                bottomSheetLayout.postInvalidate();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies the full-screen list layout and marks sheetState 2; the map hides, the sheet loses
     * its elevation, and the list adapter is rebuilt only when the recycler is not already in list
     * mode.
     */
    public final void showListState() {
        if (countryCode.equalsIgnoreCase("SGP")) {
            sgpHeader.setVisibility(View.VISIBLE);
        }
        sheetState = 2;
        pendingSheetState = -1;

        fab.show();

        resultCountText.setVisibility(View.GONE);
        listingContainer.setVisibility(View.GONE);
        topBarLayout.setVisibility(View.VISIBLE);

        bottomSheetContainer.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.white));

        bottomPeekView.setVisibility(View.INVISIBLE);

        if (!isListMode()) {
            setupListAdapter();
            showListListings(true);
        }

        String[] strings = this.listingUids;
        if (strings != null && strings.length > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        }

        synchronized (transitionLayer) {
            transitionLayer.removeAllViews();
            transitionLayer.setVisibility(View.GONE);
        }

        floatingControls.setVisibility(View.GONE);

        mapFrame.setVisibility(View.GONE);

        bottomSheetLayout.setElevation(0.0F);

        try {
            if (!lastTrackedPage.equals("Search List page") && trackingEnabled) {
                JSONObject props = new JSONObject();

                try {
                    props.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                } catch (Exception e) {
                }

                AppBase.getInstance2().trackEvent("searchlistview_page", props, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

                lastTrackedPage = "Search List page";
            }
        } catch (Exception e) {
        }
    }

    /**
     * Marks the image of the topmost visible list card as "transitionImage" and records its
     * position and top offset for the list-to-map transition. An earlier tag is cleared first so
     * findViewWithTag returns this card.
     */
    public void tagListTransitionView() {
        try {
            View view = recyclerView.findViewWithTag("transitionImage");

            if (view != null) {
                view.setTag(null);
            }
        } catch (Exception e) {
        }

        try {
            synchronized (verticalLayoutManager) {
                int position = verticalLayoutManager.findFirstCompletelyVisibleItemPosition();

                // With no card fully visible, the partly visible first card is used unless its
                // image container is mostly scrolled off. For example, with a recycler top of 200
                // and an image height of 300 the threshold is 350; an image at screen Y 100 is
                // above it, so the next card is used when there is one.
                if (position == RecyclerView.NO_POSITION) {
                    try {
                        View view = verticalLayoutManager.findViewByPosition(position = verticalLayoutManager.findFirstVisibleItemPosition());
                        int[] loc = new int[2];
                        if (view != null) {
                            View imageView = view.findViewById(IdRes.list_card_image_container);
                            int vHeight = imageView.getMeasuredHeight();
                            imageView.getLocationOnScreen(loc);

                            // the first item is mostly scrolled off, use the next one
                            if (recyclerView.getTop() + vHeight / 2 > loc[1]) {
                                int next = position + 1;
                                if (next < listAdapter.getItemCount()) {
                                    position = next;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                transitionOffset = 0;

                if (position != RecyclerView.NO_POSITION) {
                    View view = verticalLayoutManager.findViewByPosition(position);
                    if (view != null) {
                        // Card layouts may hold the image under one of three ids; the first one
                        // found is tagged.
                        View imageView = view.findViewById(IdRes.list_card_image);
                        if (imageView == null) {
                            imageView = view.findViewById(IdRes.list_card_cover);
                        }

                        if (imageView == null) {
                            imageView = view.findViewById(IdRes.list_card_photo);
                        }

                        if (imageView != null) {
                            imageView.setTag("transitionImage");
                        }
                    }

                    // The card's top becomes transitionOffset, later used by showListListings to
                    // keep the card in place.
                    transitionOffset = view.getTop();
                }

                transitionPosition = position;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Carousel counterpart of tagListTransitionView; it has no partly-visible fallback, so with no
     * fully visible card transitionPosition becomes -1.
     */
    public void tagMapTransitionView() {
        try {
            View view = recyclerView.findViewWithTag("transitionImage");

            if (view != null) {
                view.setTag(null);
            }
        } catch (Exception e) {
        }

        try {
            synchronized (horizontalLayoutManager) {
                int position = horizontalLayoutManager.findFirstCompletelyVisibleItemPosition();

                if (position != RecyclerView.NO_POSITION) {
                    View view = horizontalLayoutManager.findViewByPosition(position);
                    if (view != null) {
                        View imageView = view.findViewById(IdRes.map_card_image);
                        if (imageView == null) {
                            imageView = view.findViewById(IdRes.map_card_cover);
                        }

                        if (imageView == null) {
                            imageView = view.findViewById(IdRes.map_card_photo);
                        }

                        if (imageView != null) {
                            imageView.setTag("transitionImage");
                        }
                    }
                }

                this.transitionPosition = position;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both handlers record the carousel as the target layout and move the sheet to state 7.
     */
    private void onOpenMapClick(View view) {
        pendingSheetState = 1;
        bottomSheetBehavior.setState(7);
    }

    private void onFabClick(View view) {
        pendingSheetState = 1;
        bottomSheetBehavior.setState(7);
    }

    /**
     * Opens the filter screen for the current country with the search parameters, display text and
     * last suggestion selection. The listing-type flag is true when the types include 1; the
     * result comes back to onActivityResult under request code 155.
     */
    private void onFilterClick(View view) {
        Intent filterIntent;

        if (this.countryCode != null && countryCode.equals("PHL")) {
            filterIntent = new Intent(this, SearchFilterPHActivity.class);
        } else {
            filterIntent = new Intent(this, SearchFilterActivity.class);
        }

        filterIntent.putExtra("intent_xtra_search_params",
                new SearchParams().createSearchParams(searchParams, this.searchDisplayText, -1L));

        filterIntent.putExtra("intent_xtra_search_location_params", searchLocations);

        if (this.searchParams.getTypes().contains(1)) {
            filterIntent.putExtra("intent_xtra_listing_type_flag", true);
        } else {
            filterIntent.putExtra("intent_xtra_listing_type_flag", false);
        }

        startActivityForResult(filterIntent, 155);
        overridePendingTransition(AnimRes.enter_transition, AnimRes.exit_transition);
    }

    /**
     * Same as onFilterClick, preceded by an analytics event tagged with the list as source.
     */
    private void onFilterButtonClick(View v) {
        try {
            JSONObject params = new JSONObject();
            params.put("source", "list");
            params.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            AppBase.getInstance2().trackEvent("search_listings_clicked_filter", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception e) {
        }
        Intent filterIntent;

        if (this.countryCode != null && countryCode.equals("PHL")) {
            filterIntent = new Intent(this, SearchFilterPHActivity.class);
        } else {
            filterIntent = new Intent(this, SearchFilterActivity.class);
        }

        filterIntent.putExtra("intent_xtra_search_params",
                new SearchParams().createSearchParams(searchParams, this.searchDisplayText, -1L));

        filterIntent.putExtra("intent_xtra_search_location_params", searchLocations);

        if (this.searchParams.getTypes().contains(1)) {
            filterIntent.putExtra("intent_xtra_listing_type_flag", true);
        } else {
            filterIntent.putExtra("intent_xtra_listing_type_flag", false);
        }

        startActivityForResult(filterIntent, 155);
        overridePendingTransition(AnimRes.enter_transition, AnimRes.exit_transition);
    }

    /**
     * Shows the sort options list for listing type 1 when the types include it, and the other list
     * otherwise.
     */
    private void onSortClick(View v) {
        if (this.searchParams == null) {
            initDefaultSearchParams();
        }

        try {
            JSONObject params = new JSONObject();
            params.put("source", "list");
            params.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            AppBase.getInstance2().trackEvent("search_listings_clicked_sort", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception e) {
        }

        synchronized (searchParams) {
            if (searchParams.getTypes().contains(1)) {
                showSortDialog(1);
            } else {
                showSortDialog(2);
            }
        }
    }

    private void onOpenFilterClick(View view) {
        openFilterSheet();
    }

    private void onReturnFromFilterClick(View view) {
        onReturnFromFilter();
    }

    /**
     * Opens the radius overlay: dims the screen, shows its controls and hides the floating map
     * controls.
     */
    private void onOverlayOpenClick(View view) {
        dimOverlay.setVisibility(View.VISIBLE);
        overlayControls.setVisibility(View.VISIBLE);
        bottomSheetContainer.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.map_background));
        floatingControls.setVisibility(View.GONE);
    }

    /**
     * Closing restores the floating controls unless the sheet is in state 3, where the white list
     * background is restored instead.
     */
    private void onOverlayCloseClick(View view) {
        dimOverlay.setVisibility(View.GONE);
        overlayControls.setVisibility(View.GONE);

        if (bottomSheetBehavior.getState() != 3) {
            floatingControls.setVisibility(View.VISIBLE);
        } else {
            bottomSheetContainer.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.white));
        }
    }

    /**
     * Toggles HDB (code 1). Removing the only remaining type is refused with a snackbar, so at
     * least one property type stays selected. After a toggle the selection is cleared, a new
     * search starts, and the change is tracked and saved as a recent search.
     */
    private void onHdbFilterClick(View view) {
        try {
            synchronized (searchParams) {
                if (searchParams.getPropertyTypes().size() == 1 && searchParams.getPropertyTypes().get(0) == 1) {
                    SnackbarUtils.showSnackbar(rootView, getString(StringRes.property_type_minimum), null);
                    return;
                }

                boolean isActive = false;

                for (int pt : searchParams.getPropertyTypes()) {
                    if (pt == 1) {
                        isActive = true;
                        break;
                    }
                }

                if (isActive) {
                    updatePropertyFilter(1, CategoryCodes.dayIds, false);
                    setHdbButtonState(false);
                } else {
                    updatePropertyFilter(1, CategoryCodes.dayIds, true);
                    setHdbButtonState(true);
                }
                selectedListingUid = null;

                performSearch(true, true);

                trackPropertyTypeShortcut();

                saveRecentSearch(locationLabel, searchParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Condo counterpart of onHdbFilterClick, using code 3 and its sub-type list.
     */
    private void onCondoFilterClick(View view) {
        try {
            synchronized (searchParams) {
                if (searchParams.getPropertyTypes().size() == 1 && searchParams.getPropertyTypes().get(0) == 3) {
                    SnackbarUtils.showSnackbar(rootView, getString(StringRes.property_type_minimum), null);
                    return;
                }

                boolean isActive = false;

                for (int pt : searchParams.getPropertyTypes()) {
                    if (pt == 3) {
                        isActive = true;
                        break;
                    }
                }

                if (isActive) {
                    updatePropertyFilter(3, CategoryCodes.rangeIdsEighteen, false);
                    setCondoButtonState(false);
                } else {
                    updatePropertyFilter(3, CategoryCodes.rangeIdsEighteen, true);
                    setCondoButtonState(true);
                }
                selectedListingUid = null;

                performSearch(true, true);

                trackPropertyTypeShortcut();

                saveRecentSearch(locationLabel, searchParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Landed counterpart of onHdbFilterClick, using code 2 and its sub-type list.
     */
    private void onLandedFilterClick(View view) {
        try {
            synchronized (searchParams) {
                if (searchParams.getPropertyTypes().size() == 1 && searchParams.getPropertyTypes().get(0) == 2) {
                    SnackbarUtils.showSnackbar(rootView, getString(StringRes.property_type_minimum), null);
                    return;
                }

                boolean isActive = false;

                for (int pt : searchParams.getPropertyTypes()) {
                    if (pt == 2) {
                        isActive = true;
                        break;
                    }
                }

                if (isActive) {
                    updatePropertyFilter(2, CategoryCodes.rangeIdsEight, false);
                    setLandedButtonState(false);
                } else {
                    updatePropertyFilter(2, CategoryCodes.rangeIdsEight, true);
                    setLandedButtonState(true);
                }
                selectedListingUid = null;

                performSearch(true, true);

                trackPropertyTypeShortcut();

                saveRecentSearch(locationLabel, searchParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSearchSuggestionsClick(View view) {
        openSearchSuggestions();
    }

    private void onSearchTextClick(View view) {
        searchEditText.performClick();
    }

    /**
     * Back leaves the map picker when it is active; otherwise the normal back handling runs, which
     * may first close the list.
     */
    private void onNavigateBackClick(View view) {
        if (mapSearchActive) {
            resetMapSearch();
        } else {
            this.onBackPressed();
        }
    }

    /**
     * Leaves the map-picker mode without searching: restores the carousel state, hides the picker
     * and the search-area card, re-focuses the selected listing and restores the search text.
     */
    public final void resetMapSearch() {
        this.mapSearchActive = false;
        this.sheetState = 1;

        mapSearchLayout.setVisibility(View.GONE);
        this.searchAreaCard.setVisibility(View.GONE);

        setMapHeight(467);

        floatingControls.setVisibility(View.VISIBLE);

        disableLocationPicker();

        if (selectedListingUid != null) {
            onListingSelected(new ListingSelectEvent(TAG55, selectedListingUid, null));
            scrollToListing(selectedListingUid);
        }

        searchEditText.setText(searchDisplayText);
    }

    /**
     * Confirms the picked map point as the search location with a 2000 m radius. Without a pending
     * point only a snackbar is shown.
     */
    private void onSearchAreaClick(View view) {
        if (this.pendingLatLng == null) {
            SnackbarUtils.showSnackbar(rootView, getString(StringRes.map_location_not_selected), null, -1);
            return;
        }

        sheetState = 1;

        this.mapSearchActive = false;

        mapSearchLayout.setVisibility(View.GONE);
        this.searchAreaCard.setVisibility(View.GONE);

        try {
            SearchParamsLocation l = new SearchParamsLocation();

            l.setSpLat("" + pendingLatLng.first);
            l.setSpLng("" + pendingLatLng.second);
            l.setSpRad("2000");

            l.setName(searchEditText.getText().toString());
            l.setType(1);
            l.setLocationType(1);

            // Uses pendingAddress before it is cleared below, and copies it into locationLabel for
            // the recent-search record.
            this.setSearchLocation(pendingAddress, l);

            this.locationLabel = pendingAddress;

            pendingLatLng = null;

            pendingAddress = null;

            locationChipLayout.setVisibility(View.VISIBLE);

            locationChipText.setText(getString(StringRes.location_chip_map_area));

            if (searchParams == null) {
                initDefaultSearchParams();
            }

            // Replaces the point in searchParams, saves the search, and searches afresh with no
            // selection.
            synchronized (searchParams) {
                applyLocations(Arrays.asList(l));
            }

            saveRecentSearch(locationLabel, searchParams);

            selectedListingUid = null;

            performSearch(true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setMapHeight(755);

        floatingControls.setVisibility(View.VISIBLE);
    }

    /**
     * Re-enables tracking, which showSortDialog disabled while the dialog was open, and logs the
     * page under the sheet once.
     */
    private void onSortDialogDismissed(JSONObject params, DialogInterface dialog) {
        this.trackingEnabled = true;
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == 3) {
            if (!lastTrackedPage.equals("Search List page") && trackingEnabled) {
                lastTrackedPage = "Search List page";
                AppBase.getInstance2().trackEvent("searchlistview_page", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
            }
        } else if (!lastTrackedPage.equals("Search Map page") && trackingEnabled) {
            lastTrackedPage = "Search Map page";
            AppBase.getInstance2().trackEvent("searchmapview_page", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        }
    }

    /**
     * Maps the chosen row to a sorting code: 1 recency (1), 2 lowest price (-2), 3 highest price
     * (2), 4 lowest per-area price (-4), 5 highest (4), anything else relevance (0). It then
     * searches again and dismisses the dialog, even when the analytics step fails.
     */
    private void onSortOptionSelected(JSONObject params, int position, Dialog dialog) {
        try {
            if (searchParams == null) {
                initDefaultSearchParams();
            }

            String sort;
            synchronized (searchParams) {
                switch (position) {
                    case 1: {
                        searchParams.setSorting(1);
                        sortLabel.setText(StringRes.sort_recency);
                        sort = "recency";
                        break;
                    }
                    case 2: {
                        searchParams.setSorting(-2);
                        sortLabel.setText(StringRes.sort_price_lowest);
                        sort = "price_lowest";
                        break;
                    }
                    case 3: {
                        searchParams.setSorting(2);
                        sortLabel.setText(StringRes.sort_price_highest);
                        sort = "price_highest";
                        break;
                    }
                    case 4: {
                        searchParams.setSorting(-4);
                        sortLabel.setText(StringRes.sort_psm_lowest);
                        sort = "psm_lowest";
                        break;
                    }
                    case 5: {
                        searchParams.setSorting(4);
                        sortLabel.setText(StringRes.sort_psm_highest);
                        sort = "psm_highest";
                        break;
                    }
                    default: {
                        searchParams.setSorting(0);
                        sortLabel.setText(StringRes.sort_relevance);
                        sort = "relevance";
                        break;
                    }
                }
            }

            JSONObject props = new JSONObject();
            props.put("sort_selected", sort);
            props.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));

            AppBase.getInstance2().trackEvent("search_listings_apply_sort", props, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        selectedListingUid = null;

        performSearch(true, true);

        dialog.dismiss();
    }

    /**
     * Converts a saved sort field and direction into the signed sorting code: field 1 gives 1 or
     * -1, field 2 gives 2 or -2, field 3 gives 4 or -4, any other field gives 0, with the negative
     * code for ascending.
     */
    public static int toSortingCode(int rawSort, boolean ascending) {
        switch (rawSort) {
            case 1:
                return ascending ? -1 : 1;
            case 2:
                return ascending ? -2 : 2;
            case 3:
                return ascending ? -4 : 4;
            default:
                return 0;
        }
    }

    /**
     * Builds search parameters around a listing. Listing type 0 searches types 1, 2 and 3; type 2
     * searches 2 and 3; type 3 searches 3 with room types 1 to 3; any other type searches 1. A
     * non-zero property type restricts the search to it.
     */
    public final void initSearchParamsFromListing(
            ListingParcelable listingParcelable,
            ArrayList<SearchLocationParcelable> searchLocationParcelables) {

        this.searchParams = new SearchV3Params();

        this.searchParams.setSorting(toSortingCode(0, true));

        int type = listingParcelable.getType();
        if (type != 0) {
            if (type == 2) {
                this.searchParams.setTypes(Arrays.asList(2, 3));
            } else if (type == 3) {
                this.searchParams.setTypes(Arrays.asList(3));
                this.searchParams.setRentRoomTypes(Arrays.asList(1, 2, 3));
            } else {
                this.searchParams.setTypes(Arrays.asList(1));
            }
        } else {
            this.searchParams.setTypes(Arrays.asList(1, 2, 3));
        }

        if (listingParcelable.getPropertyType() != 0) {
            this.searchParams.setPropertyTypes(Arrays.asList(listingParcelable.getPropertyType()));
        }

        List<SearchParamsLocation> locations = new ArrayList<>();

        // Each selected suggestion becomes a location, with a missing radius set to 2000; region
        // entries hide the location chip and point-like ones show it. The last entry's display
        // text becomes searchDisplayText.
        if (searchLocationParcelables != null && searchLocationParcelables.size() > 0) {
            for (Parcelable p : searchLocationParcelables) {
                SearchLocationParcelable point = (SearchLocationParcelable) p;

                SearchParamsLocation l = new SearchParamsLocation();

                if (point.getLocationType() == 2) {
                    l.setType(0);
                    l.setLocationType(2);
                    l.setName(point.getName());
                    l.setRgIdentifier(point.getRegion_identifier());

                    locationChipLayout.setVisibility(View.GONE);
                } else if (point.getLocationType() == 4) {
                    l.setType(0);
                    l.setLocationType(4);

                    if (point.getRadius() == null) {
                        l.setSpRad("2000");
                    } else {
                        l.setSpRad(point.getRadius());
                    }

                    l.setName(point.getName());

                    if (point.getLng() != null && point.getLat() != null) {
                        l.setSpLng(point.getLng());
                        l.setSpLat(point.getLat());
                    } else {
                        // School entries without coordinates are looked up in the region JSON.
                        resolveLocationCoordinates(l);
                    }

                    locationChipLayout.setVisibility(View.VISIBLE);
                } else if (point.getLocationType() == 3 || point.getLocationType() == 1) {
                    l.setType(1);
                    l.setLocationType(1);

                    l.setSpLng(point.getLng());
                    l.setSpLat(point.getLat());
                    l.setName(point.getName());
                    if (point.getRadius() == null) {
                        l.setSpRad("2000");
                    } else {
                        l.setSpRad(point.getRadius());
                    }

                    locationChipLayout.setVisibility(View.VISIBLE);
                } else if (point.getLocationType() == -1) {
                    l.setType(0);
                    l.setLocationType(-1);

                    point.setName("Anywhere");
                }

                locations.add(l);

                this.searchDisplayText = point.getDisplayText();
            }
        } else {
            // Without suggestions the listing's own coordinates are used with a 2000 m radius;
            // this path reads the first property type, so it depends on the listing having a
            // non-zero property type.
            this.searchDisplayText = AppHelper.formatAddress(listingParcelable.getAddress(), this.searchParams.getPropertyTypes().get(0));

            SearchParamsLocation point = new SearchParamsLocation();

            point.setSpLat(listingParcelable.getLatitude());
            point.setSpLng(listingParcelable.getLongitude());
            point.setSpRad("2000");

            point.setName(AppHelper.formatAddress(listingParcelable.getAddress(), this.searchParams.getPropertyTypes().get(0)));

            point.setType(1);
            point.setLocationType(1);

            locations.add(point);
        }

        applyLocations(locations);

        if (searchParams.getPoints() == null && searchParams.getCoordinates() == null && searchParams.getRegions() == null) {
            this.searchDisplayText = "Anywhere";
        }
    }

    /**
     * Builds search parameters from a saved search, checking each saved location against the
     * region JSON. A point-type name that the JSON now classes as type 1 invalidates all saved
     * locations, and the search then covers any location. The final display text is the saved
     * name, or "Anywhere" when no location fields remain.
     */
    public final void initSearchParamsFromSaved(MapSavedSearch mapSearch) {
        DebugLog.logError(TAG55, "initSearchParams with saved serach " + mapSearch);

        this.searchParams = new SearchV3Params();

        this.searchParams.setSorting(toSortingCode(0, true));

        this.searchDisplayText = mapSearch.getName();

        List<SearchParamsLocation> locationSet = null;

        if (mapSearch.getLocations() != null && mapSearch.getLocations().size() > 0) {
            if (schoolMrtLocations == null) {
                schoolMrtLocations = JsonFileStore.loadRegions(getApplicationContext());
            }

            List<SearchParamsLocation> candidates = new ArrayList<>();
            boolean valid = true;
            for (MapSavedSearchLocation l : mapSearch.getLocations()) {
                androidx.core.util.Pair<Integer, String> regionDetails = SnackbarUtils.getRegionInfo(schoolMrtLocations, l.getName());

                // A saved region the JSON classifies differently is still kept as a region when it
                // has an identifier.
                if (l.getLocationType() == 2 && l.getLocationType() != regionDetails.first.intValue()
                        && l.getRegion_identifier() != null) {
                    SearchParamsLocation p = new SearchParamsLocation();
                    p.setName(l.getName());
                    p.setRgIdentifier(l.getRegion_identifier());
                    p.setType(0);
                    p.setLocationType(2);
                    candidates.add(p);
                    continue;
                }

                if (regionDetails.first.intValue() == 1 && l.getLocationType() != regionDetails.first.intValue()) {
                    // the saved location is no longer valid
                    this.searchDisplayText = getString(StringRes.anywhere);
                    valid = false;
                    break;
                }

                this.searchDisplayText = regionDetails.second;

                SearchParamsLocation point = new SearchParamsLocation();

                // Location types 1 and 3 become points and 4 a school point, with missing
                // coordinates filled from the JSON; type 2 stays a region; other types are
                // dropped.
                switch (l.getLocationType()) {
                    case 1:
                    case 3: {
                        point.setSpRad(l.getSpRad());
                        point.setType(1);
                        point.setLocationType(1);
                        point.setName(l.getName());

                        if (l.getSpLng() != null && l.getSpLat() != null) {
                            point.setSpLat(l.getSpLat());
                            point.setSpLng(l.getSpLng());
                        } else {
                            resolveLocationCoordinates(point);
                        }
                        candidates.add(point);
                        break;
                    }
                    case 2: {
                        point.setName(l.getName());
                        point.setRgIdentifier(l.getRegion_identifier());
                        candidates.add(point);
                        point.setType(0);
                        point.setLocationType(2);
                        break;
                    }
                    case 4: {
                        point.setSpRad(l.getSpRad());
                        point.setType(0);
                        point.setLocationType(4);
                        point.setName(l.getName());

                        if (l.getSpLng() != null && l.getSpLat() != null) {
                            point.setSpLat(l.getSpLat());
                            point.setSpLng(l.getSpLng());
                        } else {
                            resolveLocationCoordinates(point);
                        }
                        candidates.add(point);
                        break;
                    }
                    default:
                        break;
                }
            }
            if (valid) {
                locationSet = candidates;
            }
        }

        // A null locationSet clears every location field; the saved filters are applied afterwards
        // and also reset the listing types and sorting.
        applyLocations(locationSet);

        applySavedSearchFilters(mapSearch);

        if (searchParams.getPoints() == null && searchParams.getCoordinates() == null && searchParams.getRegions() == null) {
            this.searchDisplayText = "Anywhere";
        }
    }

    /**
     * Removes the last object of the query results from Realm; it runs inside the transaction
     * opened by trimOldSearches.
     */
    public static void deleteOldestSearch(RealmResults results, Realm realm) {
        results.deleteLastFromRealm();
    }

    /**
     * Copies a saved search's filters into searchParams. Missing listing types fall back to the
     * same user-type rule as initDefaultSearchParams; property types are copied, or set to null
     * when missing.
     */
    public final void applySavedSearchFilters(MapSavedSearch mapSearch) {
        if (mapSearch == null || this.searchParams == null) {
            return;
        }

        if (mapSearch.getListingTypes() == null) {
            if (AppBase.getInstance2().getSession() != null && AppBase.getInstance2().getSession().getUser() != null
                    && (AppBase.getInstance2().getSession().getUser().getUserType() == 4
                    || AppBase.getInstance2().getSession().getUser().getUserType() == 3)) {
                this.searchParams.setTypes(Arrays.asList(2, 3));
            } else {
                this.searchParams.setTypes(Arrays.asList(1));
            }
        } else {
            ArrayList<Integer> list = new ArrayList<>();
            for (Integer t : mapSearch.getListingTypes()) {
                list.add(t);
            }
            this.searchParams.setTypes(list);
        }

        searchDisplayText = mapSearch.getName();

        ArrayList<Integer> propTypes = null;
        if (mapSearch.getPropertyTypes() != null) {
            propTypes = new ArrayList<>();
            for (Integer t : mapSearch.getPropertyTypes()) {
                propTypes.add(t);
            }
        }
        this.searchParams.setPropertyTypes(propTypes);

        this.searchParams.setSorting(toSortingCode(mapSearch.getSorting(), mapSearch.isSortOrderAscending()));

        if (mapSearch.getFields() != null) {
            try {
                // Each amount and size is parsed separately, so an unparsable value is logged and
                // skipped while the other fields are still applied.
                if (mapSearch.getFields().getMaxAmount() != null && !mapSearch.getFields().getMaxAmount().isEmpty()) {
                    this.searchParams.setUpperAmount(Double.valueOf(mapSearch.getFields().getMaxAmount()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (mapSearch.getFields().getMinAmount() != null && !mapSearch.getFields().getMinAmount().isEmpty()) {
                    this.searchParams.setLowerAmount(Double.valueOf(mapSearch.getFields().getMinAmount()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (mapSearch.getFields().getMaxSize() != null && !mapSearch.getFields().getMaxSize().isEmpty()) {
                    this.searchParams.setUpperSize(Double.valueOf(mapSearch.getFields().getMaxSize()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (mapSearch.getFields().getMinSize() != null && !mapSearch.getFields().getMinSize().isEmpty()) {
                    this.searchParams.setLowerSize(Double.valueOf(mapSearch.getFields().getMinSize()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ArrayList<Integer> list = null;
            // List fields are copied into new lists, and a missing list clears the corresponding
            // parameter.
            if (mapSearch.getFields().getRentRoomTypes() != null) {
                list = new ArrayList<>();
                for (Integer t : mapSearch.getFields().getRentRoomTypes()) {
                    list.add(t);
                }
            }
            this.searchParams.setRentRoomTypes(list);

            list = null;
            if (mapSearch.getFields().getSubPropertyTypes() != null) {
                list = new ArrayList<>();
                for (Integer t : mapSearch.getFields().getSubPropertyTypes()) {
                    list.add(t);
                }
            }
            this.searchParams.setSubPropertyTypes(list);

            list = null;
            if (mapSearch.getFields().getNumberOfBedrooms() != null) {
                list = new ArrayList<>();
                for (Integer t : mapSearch.getFields().getNumberOfBedrooms()) {
                    list.add(t);
                }
            }
            this.searchParams.setNumOfBedrooms(list);

            list = null;
            if (mapSearch.getFields().getNumberOfToilets() != null) {
                list = new ArrayList<>();
                for (Integer t : mapSearch.getFields().getNumberOfToilets()) {
                    list.add(t);
                }
            }
            this.searchParams.setNumOfToilets(list);

            // A corner-unit value becomes location code 1 when true and 2 when false; a renovated
            // value becomes condition code 2 when true and 1 when false.
            if (mapSearch.getFields().getCornerUnit() != null) {
                this.searchParams.setLocations(Arrays.asList(mapSearch.getFields().getCornerUnit().booleanValue() ? 1 : 2));
            }
            this.searchParams.setHasOpenHouse(mapSearch.getFields().getOpenHouseAvailable());

            if (mapSearch.getFields().getRenovated() != null) {
                this.searchParams.setConditions(
                        Arrays.asList(!mapSearch.getFields().getRenovated().booleanValue() ? 1 : 2));
            }

            this.searchParams.setFeatured(mapSearch.getFields().getFeatured());
        }
    }

    /**
     * Saves a filter-screen search as a recent search. An equal stored search only has its time
     * refreshed; otherwise, when three exist, the last query result is deleted before the new one
     * is added.
     */
    public final void saveRecentSearchFromFilter(String displayText, SearchParams params) {
        RealmResults<MapSavedSearchRealm> results = MapSavedSearchRepository.getInstance().findMapSavedSearches(1, this.countryCode);

        MapSavedSearch search = ModelMapper.toMapSavedSearchFromParams(params, countryCode);

        MapSavedSearch duplicate = null;

        try {
            for (MapSavedSearchRealm savedSearch : results) {
                MapSavedSearch mapSearch = ModelMapper.toMapSavedSearch(savedSearch);
                if (search.equals(mapSearch)) {
                    duplicate = mapSearch;
                    break;
                }
            }
        } catch (Exception e) {
        }

        if (duplicate != null) {
            updateExistingSearch(duplicate);
        } else if (results != null && results.size() == 3) {
            // delete the oldest and add the new one
            trimOldSearches();
            addNewSearch(search);
        } else {
            addNewSearch(search);
        }
    }

    /**
     * Same rule as saveRecentSearchFromFilter, but builds the record from V3 parameters and the
     * given location label.
     */
    public final void saveRecentSearch(String locationLabel, SearchV3Params params) {
        RealmResults<MapSavedSearchRealm> results = MapSavedSearchRepository.getInstance().findMapSavedSearches(1, this.countryCode);

        MapSavedSearch search = ModelMapper.toMapSavedSearchFromV3(params, locationLabel, countryCode);

        MapSavedSearch duplicate = null;

        try {
            DebugLog.logError(TAG55, "saveRecentSearches - mapSavedSearch " + search);
            Iterator<MapSavedSearchRealm> iterator = results.iterator();
            while (iterator.hasNext()) {
                MapSavedSearch mapSearch = ModelMapper.toMapSavedSearch(iterator.next());
                if (search.equals(mapSearch)) {
                    duplicate = mapSearch;
                    break;
                }
            }
        } catch (Exception e) {
        }

        if (duplicate != null) {
            updateExistingSearch(duplicate);
        } else if (results != null && results.size() == 3) {
            // delete the oldest and add the new one
            trimOldSearches();
            addNewSearch(search);
        } else {
            addNewSearch(search);
        }
    }

    /**
     * Fills a location's coordinates from the region JSON and returns true when it did. Points are
     * stored as "lat lng" strings split on whitespace, so "1.35 103.8" gives lat "1.35" and lng
     * "103.8". School entries are looked up by name; MRT stations take their first listed point.
     */
    public final boolean resolveLocationCoordinates(SearchParamsLocation l) {
        try {
            if (l.getLocationType() != null && l.getLocationType().intValue() == 4) {
                if (schoolMrtLocations.getJSONObject("schools").has(l.getName())) {
                    String[] point = schoolMrtLocations.getJSONObject("schools").getJSONObject(l.getName()).getString("point").split("\\s+");
                    l.setSpLat(point[0]);
                    l.setSpLng(point[1]);
                    return true;
                }
            } else {
                androidx.core.util.Pair<Integer, String> details = SnackbarUtils.getRegionInfo(schoolMrtLocations, l.getName());

                if (details.first.intValue() == 3) {
                    if (schoolMrtLocations.getJSONObject("mrtStations").has(l.getName())) {
                        JSONArray locationPairs = schoolMrtLocations.getJSONObject("mrtStations").getJSONObject(l.getName()).getJSONArray("locations");

                        if (locationPairs != null && locationPairs.length() > 0) {
                            String[] point = locationPairs.getJSONObject(0).getString("point").split("\\s+");
                            l.setSpLat(point[0]);
                            l.setSpLng(point[1]);
                            return true;
                        }
                    }
                } else if (details.first.intValue() == 4 && schoolMrtLocations.getJSONObject("schools").has(l.getName())) {
                    String[] point = schoolMrtLocations.getJSONObject("schools").getJSONObject(l.getName()).getString("point").split("\\s+");
                    l.setSpLat(point[0]);
                    l.setSpLng(point[1]);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the suggestions screen under request code 101. The current search text is passed only
     * when a location is set, so an unlocated search opens with an empty query.
     */
    public final void openSearchSuggestions() {
        suggestionsOpened = true;
        Intent intent = new Intent(this, SearchSuggestionsActivity.class);

        if (this.searchParams != null && (this.searchParams.getPoints() != null || this.searchParams.getRegions() != null
                || this.searchParams.getCoordinates() != null) && searchEditText != null) {
            intent.putExtra("intent_search_text", searchEditText.getText().toString());
        }

        intent.putExtra("intent_xtra_update_location", true);

        startActivityForResult(intent, 101);

        overridePendingTransition(AnimRes.enter_transition, AnimRes.exit_transition);
    }

    /**
     * Shows the buy or rent sort options. Tracking is switched off while the dialog is open and
     * switched on again by the dismiss listener; the popup itself is logged once per page change.
     */
    public final void showSortDialog(int type) {
        final JSONObject params = new JSONObject();

        try {
            params.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            params.put("searchTerm", searchEditText.getText().toString());
            params.put("timestamp", new Date().getTime());
        } catch (Exception e) {
        }

        String[] items = type == 1 ? getResources().getStringArray(ArrayRes.sort_options_buy)
                : getResources().getStringArray(ArrayRes.sort_options_rent);
        new SingleChoiceDialog()
                .setItems(Arrays.asList(items))
                .setDismissListener(dialog1 -> onSortDialogDismissed(params, dialog1))
                .setItemListener((which, dialog1) -> onSortOptionSelected(params, which, dialog1))
                .setTitle(getString(StringRes.sort_title))
                .show(getSupportFragmentManager(), "sort_dialog");

        if (!lastTrackedPage.equals("Search Sort Page") && trackingEnabled) {
            lastTrackedPage = "Search Sort Page";

            try {
                params.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            } catch (JSONException e) {
            }

            AppBase.getInstance2().trackEvent("search_listings_sort_popup", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        }
        this.trackingEnabled = false;
    }

    private void onRadiusOptionClick(int radius, View v) {
        onRadiusSelected(radius);
    }

    /**
     * The favourite state follows the server: a failure shows the message and reverts the item to
     * not favourited, success marks it and confirms. The in-flight flag is cleared first so
     * another request can start.
     */
    private void onFavouriteAdded(FavouriteListingActionClickEvent event, BaseResponse response, String tag) {
        favouriteInFlight = false;
        if (!response.isSuccessful()) {
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
            event.getListingViewItem().setFavourited(false);
        } else {
            event.getListingViewItem().setFavourited(true);
            SnackbarUtils.showSnackbar(rootView, getString(StringRes.favourite_added), null);
        }
        // Only the changed card is redrawn, in whichever adapter is on the recycler.
        try {
            if (isListMode()) {
                listAdapter.notifyItemChanged(listAdapter.indexOfListing(event.getListingViewItem().getListingUid()));
            } else if (isMapMode()) {
                mapCardAdapter.notifyItemChanged(mapCardAdapter.findListingIndex(event.getListingViewItem().getListingUid()));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Mirror of onFavouriteAdded for removal: a failure keeps the item favourited.
     */
    private void onFavouriteRemoved(FavouriteListingActionClickEvent event, BaseResponse response, String tag) {
        favouriteInFlight = false;
        if (!response.isSuccessful()) {
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
            event.getListingViewItem().setFavourited(true);
        } else {
            event.getListingViewItem().setFavourited(false);
            SnackbarUtils.showSnackbar(rootView, getString(StringRes.favourite_removed), null);
        }
        try {
            if (isListMode()) {
                listAdapter.notifyItemChanged(listAdapter.indexOfListing(event.getListingViewItem().getListingUid()));
            } else if (isMapMode()) {
                mapCardAdapter.notifyItemChanged(mapCardAdapter.findListingIndex(event.getListingViewItem().getListingUid()));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Places the sheet's anchor below a carousel card. For a 300 px card, a top offset of 20, an
     * SGP header of 0 and a card padding of 12 the anchor is 300 + 20 + 0 + 24 = 344. A changed
     * anchor also becomes collapsedOffsetPx, which onSlide uses as the transition start; the map
     * offset is re-sent after layout in both cases.
     */
    public final void updateAnchorOffset(int cardHeight) {
        int offset = cardHeight + getSheetTopOffset() + getSgpSheetOffset();
        Resources resources = getResources();
        int padding = DimenRes.card_padding;
        offset = offset + resources.getDimensionPixelSize(padding) + getResources().getDimensionPixelSize(padding);
        if (bottomSheetBehavior.getAnchorOffset() != offset) {
            collapsedOffsetPx = offset;
            bottomSheetBehavior.setAnchorOffset(offset);
            bottomSheetLayout.post(() -> updateMapOffset(bottomSheetLayout.getTop()));
        }
        bottomSheetLayout.post(() -> updateMapOffset(bottomSheetLayout.getTop()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Any active map picker is closed before the returned result is applied.
            if (mapSearchActive) {
                resetMapSearch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestCode == 101) {
            try {
                // When the screen opened straight into suggestions, cancelling closes this
                // activity; confirming clears listingUids so the first results count as changed.
                if (goSuggestionOnStart) {
                    if (resultCode == RESULT_OK) {
                        goSuggestionOnStart = false;
                        listingUids = null;
                    } else {
                        finish();
                    }
                }
                if (resultCode == RESULT_OK) {
                    if (searchParams == null) {
                        initDefaultSearchParams();
                    }
                    ArrayList<SearchParamsLocation> list = new ArrayList<>();
                    // Each returned suggestion becomes a location by the same rules as
                    // initSearchParamsFromListing; a saved or recent search id on it also applies
                    // that search's stored filters.
                    searchLocations = data.getParcelableArrayListExtra("intent_search_suggestions_selected");
                    DebugLog.logError(TAG55, "return selected Items " + Arrays.toString(searchLocations.toArray()));
                    for (Parcelable parcelable : searchLocations) {
                        SearchLocationParcelable point = (SearchLocationParcelable) parcelable;
                        DebugLog.logError(TAG55, "return selected Item " + point);
                        SearchParamsLocation location = new SearchParamsLocation();
                        if (point.getLocationType() == 2) {
                            location.setType(0);
                            location.setLocationType(2);
                            location.setName(point.getName());
                            location.setRgIdentifier(point.getRegion_identifier());
                            locationChipLayout.setVisibility(View.GONE);
                        } else if (point.getLocationType() == 4) {
                            location.setType(0);
                            location.setLocationType(4);
                            if (point.getRadius() == null) {
                                location.setSpRad("2000");
                            } else {
                                location.setSpRad(point.getRadius());
                            }
                            location.setName(point.getName());
                            if (point.getLng() != null && point.getLat() != null) {
                                location.setSpLng(point.getLng());
                                location.setSpLat(point.getLat());
                            } else {
                                resolveLocationCoordinates(location);
                            }
                            locationChipLayout.setVisibility(View.VISIBLE);
                        } else if (point.getLocationType() == 3 || point.getLocationType() == 1) {
                            location.setType(1);
                            location.setLocationType(1);
                            location.setSpLng(point.getLng());
                            location.setSpLat(point.getLat());
                            location.setName(point.getName());
                            if (point.getRadius() == null) {
                                location.setSpRad("2000");
                            } else {
                                location.setSpRad(point.getRadius());
                            }
                            locationChipLayout.setVisibility(View.VISIBLE);
                        } else if (point.getLocationType() == -1) {
                            location.setType(0);
                            location.setLocationType(-1);
                            point.setName("Anywhere");
                        }
                        selectedLocation = point;
                        locationLabel = point.getName();
                        list.add(location);
                        setSearchLocation(point.getDisplayText(), location);
                        if (point.getSavedSearch_id() > 0L) {
                            MapSavedSearchRealm realm = MapSavedSearchRepository.getInstance().findMapSavedSearchById(point.getSavedSearch_id());
                            if (realm != null) {
                                applySavedSearchFilters(ModelMapper.toMapSavedSearch(realm));
                            }
                        } else if (point.getRecentSearch_id() > 0L) {
                            MapSavedSearchRealm realm = MapSavedSearchRepository.getInstance().findMapSavedSearchById(point.getRecentSearch_id());
                            if (realm != null) {
                                applySavedSearchFilters(ModelMapper.toMapSavedSearch(realm));
                            }
                        }
                        // Choosing "Anywhere" stops the loop and clears every location field
                        // instead of applying a list.
                        if (point.getLocationType() == -1) {
                            setBottomPadding(8);
                            list = null;
                            break;
                        }
                    }
                    if (list != null) {
                        // Several locations cannot be shown on one chip, so the chip is hidden.
                        if (list.size() > 1) {
                            locationChipLayout.setVisibility(View.GONE);
                        }
                        synchronized (searchParams) {
                            applyLocations(list);
                            selectedListingUid = null;
                            performSearch(true, true);
                        }
                    } else {
                        locationChipLayout.setVisibility(View.GONE);
                        synchronized (searchParams) {
                            applyLocations(null);
                            selectedListingUid = null;
                            performSearch(true, true);
                        }
                    }
                    if (countryCode.equalsIgnoreCase("SGP")) {
                        updatePropertyTypeButtons();
                    }
                    // Without a chosen name the display text labels the recent-search record.
                    if (locationLabel == null) {
                        locationLabel = searchDisplayText;
                    }
                    saveRecentSearch(locationLabel, searchParams);
                }
            } catch (Exception e) {
            }
        } else if (requestCode == 155 && resultCode == RESULT_OK) {
            try {
                // Replaces searchParams with the filter screen's result. Sorting codes 4 and -4
                // are reset to relevance when listing type 1 is not searched.
                SearchParams filterParams = (SearchParams) data.getParcelableExtra("intent_xtra_filter_params");
                if (filterParams != null) {
                    searchParams = filterParams.mapToSearchV3();
                }
                searchDisplayText = filterParams.getDisplayText();
                if (!searchParams.getTypes().contains(1) && searchParams.getSorting() != null
                        && (searchParams.getSorting().intValue() == 4 || searchParams.getSorting().intValue() == -4)) {
                    searchParams.setSorting(0);
                    sortLabel.setText(StringRes.sort_relevance);
                }
                if (countryCode.equalsIgnoreCase("SGP")) {
                    updatePropertyTypeButtons();
                }
                selectedListingUid = null;
                performSearch(true, true);
                // The first returned location is passed to the subclass, or an "Anywhere" location
                // when none came back; the filter search is then saved as recent.
                if (filterParams.getLocations() != null && filterParams.getLocations().size() != 0) {
                    setSearchLocation(filterParams.getDisplayText(),
                            filterParams.getLocations().get(0));
                } else {
                    SearchParamsLocation location = new SearchParamsLocation();
                    location.setType(0);
                    location.setLocationType(-1);
                    setSearchLocation(getString(StringRes.anywhere), location);
                }
                saveRecentSearchFromFilter(filterParams.getDisplayText(), filterParams);
            } catch (Exception e) {
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back from state 3 moves the sheet to state 7 instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        AnchorSheetBehavior<View> behavior = bottomSheetBehavior;
        if (behavior != null && behavior.getState() == 3) {
            bottomSheetBehavior.setState(7);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Restores the country, builds the search from the intent, binds views and sets up the sheet.
     * The order matters: searchParams must exist before setupPropertyTypeButtons reads it, and
     * recyclerView and snapHelper must be bound before setupMapAdapter uses them.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceIdsPrimary.activity_search_listings);
        if (AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country") != null) {
            countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        }
        trackingEnabled = true;
        searchDisposables = new io.reactivex.disposables.CompositeDisposable();
        listingDisposables = new io.reactivex.disposables.CompositeDisposable();
        loadingDialog = new LoadingDialog(this);
        locationChipLayout = findViewById(IdRes.location_chip_layout);
        overlayControls = findViewById(IdRes.overlay_controls);
        locationChipText = findViewById(IdRes.location_chip_text);
        radiusButtonsLayout = findViewById(IdRes.radius_buttons_layout);
        sgpHeader = findViewById(IdRes.sgp_header);
        hdbButton = findViewById(IdRes.hdb_button);
        condoButton = findViewById(IdRes.condo_button);
        landedButton = findViewById(IdRes.landed_button);
        hdbIcon = findViewById(IdRes.hdb_icon);
        condoIcon = findViewById(IdRes.condo_icon);
        landedIcon = findViewById(IdRes.landed_icon);
        hdbLabel = findViewById(IdRes.hdb_label);
        condoLabel = findViewById(IdRes.condo_label);
        landedLabel = findViewById(IdRes.landed_label);
        emptyStateView = findViewById(IdRes.empty_state_view);
        // The region JSON is loaded before the intent is read, since building locations from a
        // saved search or a listing may look coordinates up in it.
        schoolMrtLocations = JsonFileStore.loadRegions(getApplicationContext());
        SearchParams filterParams = (SearchParams) getIntent().getParcelableExtra("intent_search_filters");
        if (filterParams != null) {
            searchParams = filterParams.mapToSearchV3();
        }
        // The intent's text wins; otherwise the filter's display text is used.
        if ((searchDisplayText = getIntent().getStringExtra("intent_search_text")) == null && filterParams != null) {
            searchDisplayText = filterParams.getDisplayText();
        }
        int intention = getIntent().getIntExtra("intent_xtra_intention", 0);
        long savedSearchId = getIntent().getLongExtra("intent_xtra_saved_search_id", -1L);
        boolean isSavedSearch = getIntent().getBooleanExtra("intent_xtra_is_saved_search", true);
        // Intention 1 centres the search on a listing and pre-selects it; 3 loads a saved search,
        // by id and type 2 when flagged as saved, by id alone otherwise; any other intention opens
        // the suggestions screen unless the intent sets that flag to false.
        if (intention == 1) {
            ListingParcelable listingParcelable = (ListingParcelable) getIntent().getParcelableExtra("intent_xtra_listing_parc");
            initSearchParamsFromListing(listingParcelable, getIntent().getParcelableArrayListExtra("intent_search_suggestions_selected"));
            selectedListingUid = listingParcelable.getUid();
        } else if (intention == 3) {
            if (savedSearchId != -1L) {
                MapSavedSearchRealm realm;
                if (isSavedSearch) {
                    realm = MapSavedSearchRepository.getInstance().findMapSavedSearchByIdAndType(savedSearchId, 2);
                } else {
                    realm = MapSavedSearchRepository.getInstance().findMapSavedSearchById(savedSearchId);
                }
                if (realm != null) {
                    initSearchParamsFromSaved(ModelMapper.toMapSavedSearch(realm));
                }
            }
        } else if ((goSuggestionOnStart = getIntent().getBooleanExtra("intent_search_go_suggestion", true)) && !suggestionsOpened) {
            openSearchSuggestions();
        }
        bitmapCache = new BitmapCache(this);
        // Whenever an id is passed it is read again by id alone, after the branches above, so this
        // record sets the final parameters when one is found.
        if (savedSearchId != -1L) {
            MapSavedSearchRealm realm = MapSavedSearchRepository.getInstance().findMapSavedSearchById(savedSearchId);
            if (realm != null) {
                initSearchParamsFromSaved(ModelMapper.toMapSavedSearch(realm));
            }
        }
        if (searchParams == null) {
            initDefaultSearchParams();
        }
        rootView = findViewById(IdRes.root_view);
        backButton = findViewById(IdRes.back_button);
        bottomSheetContainer = findViewById(IdRes.bottom_sheet_container);
        sheetHeaderContainer = findViewById(IdRes.sheet_header_container);
        searchIcon = findViewById(IdRes.search_icon);
        searchEditText = findViewById(IdRes.search_text);
        dimOverlay = findViewById(IdRes.dim_overlay);
        floatingControls = findViewById(IdRes.floating_controls);
        backFromFilterButton = findViewById(IdRes.back_from_filter_button);
        openFilterButton = findViewById(IdRes.open_filter_button);
        mapSearchLayout = findViewById(IdRes.map_search_layout);
        locationIcon = findViewById(IdRes.location_icon);
        searchAreaCard = findViewById(IdRes.search_area_card);
        searchAreaText = findViewById(IdRes.search_area_text);
        sortView = findViewById(IdRes.sort_view);
        sortLabel = findViewById(IdRes.sort_label);
        filterView = findViewById(IdRes.filter_view);
        filterLabel = findViewById(IdRes.filter_label);
        transitionLayer = findViewById(IdRes.transition_layer);
        fab = findViewById(IdRes.fab);
        mapFrame = findViewById(IdRes.map_frame);
        recyclerView = findViewById(IdRes.recycler_view);
        snapHelper = new LinearSnapHelper();
        bottomSheetLayout = findViewById(IdRes.bottom_sheet_layout);
        // The carousel adapter is installed before the sheet callback exists, so the first layout
        // already shows cards.
        setupMapAdapter();
        locationChipLayout.setVisibility(View.GONE);
        setupViews();
        setupMapButtons();
        setupSheet();
        if (countryCode.equalsIgnoreCase("SGP")) {
            setupPropertyTypeButtons();
        }
        // The debounced button opens the carousel the same way as the result count.
        fab.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                pendingSheetState = 1;
                bottomSheetBehavior.setState(7);
            }
        });
        loadingOverlay = findViewById(IdRes.loading_overlay);
        loadingSpinner = findViewById(IdRes.loading_spinner);
        loadingDrawable = androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat.create(this, ResourceIds.anim_loading);
        loadingSpinner.setImageDrawable(loadingDrawable);
        // One-shot layout listener: once the header is measured, the sheet height is set to the
        // root height minus the header, its top padding, and the label text size with two medium
        // paddings and two elevations. For example, 2000 - 300 - 50 - (40 + 32 + 8) = 1570 px.
        sheetHeaderContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sheetHeaderContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float textSize = getResources().getDimensionPixelSize(DimenRes.header_text_size);
                try {
                    textSize = ((TextView) listingContainer.findViewById(IdRes.listing_container_label)).getTextSize();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // the sheet fills the screen below the search header
                bottomSheetLayout.getLayoutParams().height = rootView.getMeasuredHeight()
                        - sheetHeaderContainer.getMeasuredHeight() - sheetHeaderContainer.getPaddingTop() - ((int) textSize
                        + getResources().getDimensionPixelSize(DimenRes.padding_medium) * 2
                        + getResources().getDimensionPixelSize(DimenRes.sheet_elevation) * 2);
                bottomSheetLayout.requestLayout();
                floatingControls.setY(sheetHeaderContainer.getBottom());
            }
        });
        // The starting search is saved as recent even before it runs.
        saveRecentSearch(searchDisplayText, searchParams);
        if (AppHelper.isGooglePlayAvailable(this)) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        // The launch event carries the user id, user type and country; it is sent only when Google
        // Play services are available.
        try {
            Bundle analyticsBundle = new Bundle();
            analyticsBundle.putString("user_id", "" + AppBase.getInstance2().getLoginUserId());
            analyticsBundle.putString("content_type", "listing");
            if (AppBase.getInstance2().getSession() != null && AppBase.getInstance2().getSession().getUser() != null) {
                analyticsBundle.putString("user_type", "" + AppBase.getInstance2().getSession().getUser().getUserType());
            }
            analyticsBundle.putString("country_code", countryCode);
            if (AppHelper.isGooglePlayAvailable(this)) {
                firebaseAnalytics.logEvent("search_listing", analyticsBundle);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(MenuResources.menu_search_listings, menu);
        return true;
    }

    /**
     * Disposing both composites stops outstanding requests from delivering to a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        io.reactivex.disposables.CompositeDisposable search = searchDisposables;
        if (search != null && !search.isDisposed()) {
            searchDisposables.dispose();
        }
        io.reactivex.disposables.CompositeDisposable listing = listingDisposables;
        if (listing != null && !listing.isDisposed()) {
            listingDisposables.dispose();
        }
        super.onDestroy();
    }

    /**
     * Handles favourite taps from this screen's adapters only. Action 2 favourites and action 3
     * unfavourites, and a tap is ignored while another favourite request is running. The listing
     * passed with a favourite is the cached copy, or null while fetchListing loads it.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onListingFavouriteClicked(FavouriteListingActionClickEvent event) {
        String tag = event.getTag();
        if (tag.equals(TAG55)) {
            int actionType = event.getActionType();
            if (actionType == 2) {
                if (!favouriteInFlight) {
                    favouriteInFlight = true;
                    ListingFavourite favourite = new ListingFavourite();
                    favourite.setListing_uid(event.getListingViewItem().getListingUid());
                    ListingApi api = ListingApi.getInstance();
                    WeakReference reference = new WeakReference<>(this);
                    Listing listing = fetchListing(event.getListingViewItem().getListingUid(), null);
                    // Signed-out users are sent with user id "-1".
                    String userId = AppBase.getInstance2().getSession() != null && AppBase.getInstance2().getSession().getUser() != null
                            ? "" + AppBase.getInstance2().getSession().getUser().get_id() : "-1";
                    String token = AppBase.getInstance2().getSession() != null ? AppBase.getInstance2().getSession().getAuthToken() : null;
                    api.favouriteListing(reference, listing, favourite, userId, token,
                            AppPreferences.getInstance(this).getString("spk_country"), TAG55,
                            (response, responseTag) -> onFavouriteAdded(event, response, responseTag));
                }
            } else if (actionType == 3 && !favouriteInFlight) {
                favouriteInFlight = true;
                ListingFavourite favourite = new ListingFavourite();
                favourite.setListing_id(event.getListingViewItem().getListingId());
                favourite.setUser_id(AppBase.getInstance2().getSession() != null && AppBase.getInstance2().getSession().getUser() != null
                        ? AppBase.getInstance2().getSession().getUser().get_id() : -1L);
                ListingApi api = ListingApi.getInstance();
                WeakReference reference = new WeakReference<>(this);
                String listingUid = event.getListingViewItem().getListingUid();
                String token = AppBase.getInstance2().getSession() != null ? AppBase.getInstance2().getSession().getAuthToken() : null;
                api.unfavouriteListing(reference, listingUid, favourite, token,
                        AppPreferences.getInstance(this).getString("spk_country"), TAG55,
                        (response, responseTag) -> onFavouriteRemoved(event, response, responseTag));
            }
        }
    }

    /**
     * Type 2 events mark the map as being dragged; any other type from this screen clears it.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapClickedEvent(MapTouchEvent event) {
        if (event.getTag().equals(TAG55)) {
            mapDragging = event.getType() == 2;
        }
    }

    /**
     * The home item is consumed with no action; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Reacts to a card being measured. Carousel cards update the anchor offset, and during a
     * list-to-map transition also refresh the target size and X from the real view; list cards do
     * the same during a map-to-list transition. A measured 0 keeps the earlier target.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewMeasuredEvent(OnMeasuredViewEvent event) {
        try {
            if (event.getTag().equals(SearchMapCardAdapter.EVENT_SOURCE)) {
                if (event.getHeight() > 0) {
                    updateAnchorOffset(event.getHeight());
                }
                if (sheetState == 5) {
                    View view = findTransitionViewInternal();
                    int[] loc = new int[2];
                    if (view != null && view instanceof ImageView) {
                        view.getLocationOnScreen(loc);
                        if (view.getMeasuredHeight() != 0) {
                            transitionTargetHeight = view.getMeasuredHeight();
                        }
                        if (view.getMeasuredWidth() != 0) {
                            transitionTargetWidth = view.getMeasuredWidth();
                        }
                        if (loc[0] != 0) {
                            transitionTargetX = loc[0];
                        }
                    }
                }
            } else if (event.getTag().equals(SearchListingsAdapter.TAG) && sheetState == 4) {
                View view = findTransitionViewInternal();
                int[] loc = new int[2];
                if (view instanceof ImageView) {
                    view.getLocationOnScreen(loc);
                    if (view.getMeasuredHeight() != 0) {
                        transitionTargetHeight = view.getMeasuredHeight();
                    }
                    if (view.getMeasuredWidth() != 0) {
                        transitionTargetWidth = view.getMeasuredWidth();
                    }
                    if (loc[0] != 0) {
                        transitionTargetX = loc[0];
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called by resetMapSearch when leaving the map picker.
     */
    public abstract void disableLocationPicker();

    public abstract void onRadiusSelected(int radius);

    public abstract void openFilterSheet();

    public abstract void setBottomPadding(int dp);

    public abstract void refreshSearchResults();

    public abstract void clearMapSelection();

    public abstract boolean isMapItemSelected();

    /**
     * Called by onListingSelected with the cached item holding the uid; switchFocus comes from the
     * event's force flag.
     */
    public abstract void selectMapItem(String selectedListingUid, MapItem<T> markerPosition, boolean switchFocus);

    public abstract boolean isSheetExpanded();

    /**
     * Called when a fetched listing matches the current selection.
     */
    public abstract void showListingOnMap(Listing listing);

    public abstract void setMapHeight(int height);

    public abstract void onMapModeShown();

    public abstract void refreshFavourites();

    /**
     * Called after every search response with the new listings; alwaysFitBounds is false from this
     * class.
     */
    public abstract void showMapMarkers(MapListing[] mapListings, boolean alwaysFitBounds);

    public abstract void updateMapOffset(int top);

    /**
     * Receives the display text and the single location that the subclass shows on the map and
     * chip.
     */
    public abstract void setSearchLocation(String displayText, SearchParamsLocation l);

    public abstract void onReturnFromFilter();
}
