/*
 * Shows the user's saved map searches for the current country, lets the user narrow the list by
 * four location filter types, delete or reopen an entry, and start a new search from a location
 * picker. On each resume, after a 150 ms delay, entries are read from the local repository, each
 * location gets a display type from the app config, and filterSearchesByTypes builds the visible
 * list from activeFilterTypes for the adapter. Item taps arrive as bus events on the main thread,
 * so the bus is registered in onCreate and onResume and unregistered in onPause. Picker results
 * come back through onActivityResult by request code, and openSearchWithLocations turns them into
 * SearchParams for the filter screen.
 */
package com.welsavo.ui.mainnavi;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welsavo.models.eventbus.SaveSearchActionClickEvent;
import com.welsavo.models.parcelable.MRTParcelable;
import com.welsavo.models.parcelable.MapSearchLocationParcelable;
import com.welsavo.models.parcelable.SearchLocationParcelable;
import com.welsavo.models.pojo.MapSavedSearch;
import com.welsavo.models.pojo.MapSavedSearchLocation;
import com.welsavo.models.pojo.User;
import com.welsavo.models.realm.MapSavedSearchRealm;
import com.welsavo.models.responses.MapSearchResponse;
import com.welsavo.models.retrofit.params.SearchParams;
import com.welsavo.models.retrofit.params.SearchParamsLocation;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.searchlistings.SearchActivity;
import com.welsavo.ui.searchlistings.SearchFilterActivity;
import com.welsavo.ui.searchlistings.SearchSuggestionsActivity;
import com.welsavo.ui.searchlistings.SelectMRTLineActivity;
import com.welsavo.ui.searchlistings.SelectPointLocationActivity;

import api2.SavedSearchApi;

import app.callback2.VerticalEdgeSpacingDecoration;
import app.listing.ui.SavedSearchAdapter;
import app.pin.LoadingDialog;
import app.repository.MapSavedSearchRepository;
import app.resources.AppBase;
import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import dialog.GridDialog;
import dialog.MessageDialog;

import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import util2.AppPreferences;
import util2.JsonFileStore;
import util2.ModelMapper;
import util2.SnackbarUtils;

/**
 * The four location buttons go through onClick; the filter chips and the floating button use
 * method references set in setupClickListeners.
 */
public class SavedSearchActivity extends AuthActivity implements View.OnClickListener {

    /**
     * Passed to the adapter and used as the request tag of the delete call.
     */
    public static final String TAG = "SavedSearchActivity";
    /**
     * Default bus instance; onSavedSearchItemClick is the subscriber method it delivers to.
     */
    public org.greenrobot.eventbus.EventBus eventBusRegistrar = org.greenrobot.eventbus.EventBus.getDefault();

    public Toolbar toolbar;

    public RecyclerView recyclerView;
    public SavedSearchAdapter savedSearchAdapter;
    public LinearLayoutManager layoutManager;
    public LoadingDialog loadingDialog;
    public TextView emptyText;
    public GridLayout emptyLayout;
    public HorizontalScrollView filterScrollView;
    public LinearLayout suggestionFilterLayout, mrtFilterLayout, townFilterLayout, pointFilterLayout;
    public TextView suggestionLabel, suggestionSubLabel;
    public TextView mrtLabel, mrtSubLabel;
    public TextView townLabel, townSubLabel;
    public TextView pointLabel, pointSubLabel;
    /**
     * Filter types currently switched on; toggleFilterType checks this list to decide whether a
     * tap turns a type on or off.
     */
    public ArrayList<Integer> selectedFilterTypes;

    public FloatingActionButton fab;

    public LinearLayout suggestionButton, mrtButton, townButton, pointButton;
    public SearchParams searchParams;
    /**
     * Only the suggestion picker result (request 161) is stored here; the other result cases build
     * local lists with the same name.
     */
    public ArrayList<SearchLocationParcelable> selectedLocations = new ArrayList<>();
    public User user;
    /**
     * Every entry read by loadSavedSearches, null until the first load; updateEmptyState reads its
     * size.
     */
    public ArrayList<MapSavedSearch> savedSearches;
    /**
     * Subset shown by the adapter, rebuilt from savedSearches on each load and on each chip tap.
     */
    public ArrayList<MapSavedSearch> filteredSearches;
    /**
     * The list filterSearchesByTypes reads; toggled together with selectedFilterTypes for types 1
     * to 4.
     */
    public List<Integer> activeFilterTypes = new ArrayList<>();
    public JSONObject appConfig;
    /**
     * Sent with delete requests and used for the repository lookup; replaced in onCreate from
     * preferences, falling back to SGP when nothing is stored.
     */
    public String country = "SGP";
    public VerticalEdgeSpacingDecoration spacingDecoration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.spk_activity_saved_search);
        setupToolbar();

        // Read once per creation, so a country change stored elsewhere is only seen after the
        // activity is recreated.
        country = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");

        if (country == null) {
            country = "SGP";
        }

        recyclerView = findViewById(ViewIds.recycler_view);
        emptyText = findViewById(ViewIds.txt_empty);
        emptyLayout = findViewById(ViewIds.grid_layout_empty);
        suggestionButton = findViewById(ViewIds.btn_suggestion);
        mrtButton = findViewById(ViewIds.btn_mrt);
        townButton = findViewById(ViewIds.btn_town);
        pointButton = findViewById(ViewIds.btn_point);
        filterScrollView = findViewById(ViewIds.hsv_filter);
        suggestionFilterLayout = findViewById(ViewIds.ll_suggestions);
        mrtFilterLayout = findViewById(ViewIds.ll_mrt);
        townFilterLayout = findViewById(ViewIds.ll_town);
        pointFilterLayout = findViewById(ViewIds.ll_point);
        suggestionLabel = findViewById(ViewIds.txt_suggestions);
        suggestionSubLabel = findViewById(ViewIds.txt_suggestions_sub);
        mrtLabel = findViewById(ViewIds.txt_mrt);
        mrtSubLabel = findViewById(ViewIds.txt_mrt_sub);
        townLabel = findViewById(ViewIds.txt_town);
        townSubLabel = findViewById(ViewIds.txt_town_sub);
        pointLabel = findViewById(ViewIds.txt_point);
        pointSubLabel = findViewById(ViewIds.txt_point_sub);
        fab = findViewById(ViewIds.fab);

        selectedFilterTypes = new ArrayList<>();

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        
        // Item margin in pixels, applied between rows by the spacing decoration.
        int spacing = getResources().getDimensionPixelSize(DimenIds.spk_search_listing_item_margin_height);
        spacingDecoration = new VerticalEdgeSpacingDecoration(spacing);
        recyclerView.addItemDecoration(spacingDecoration);
        
        // onResume also registers, but checks isRegistered first, so the first resume after
        // creation does not register twice.
        eventBusRegistrar.register(this);

        loadingDialog = new LoadingDialog(this);

        // The adapter starts on an empty list; data arrives only after the delayed refresh posted
        // in onResume.
        filteredSearches = new ArrayList<>();
        appConfig = JsonFileStore.loadJson(this);
        // appConfig must be loaded on the line above, since the adapter and later display-type
        // lookups read it.
        savedSearchAdapter = new SavedSearchAdapter(this, filteredSearches, appConfig, TAG);
        recyclerView.setAdapter(savedSearchAdapter);

        setupClickListeners();

        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Toggling 1, 3, 2 and 4 once each while both type lists are empty turns all four on, so every
     * chip starts highlighted and every saved search is eligible to show.
     */
    public final void setupClickListeners() {
        suggestionButton.setOnClickListener(this);
        mrtButton.setOnClickListener(this);
        townButton.setOnClickListener(this);
        pointButton.setOnClickListener(this);

        toggleFilterType(1);
        toggleFilterType(3);
        toggleFilterType(2);
        toggleFilterType(4);

        suggestionFilterLayout.setOnClickListener(this::onSuggestionFilterClick);
        mrtFilterLayout.setOnClickListener(this::onMrtFilterClick);
        townFilterLayout.setOnClickListener(this::onTownFilterClick);
        pointFilterLayout.setOnClickListener(this::onPointFilterClick);
        fab.setOnClickListener(this::onFabClick);
    }

    /**
     * Each chip tap flips its type and rebuilds the visible list from savedSearches; before the
     * first load savedSearches is null, filterSearchesByTypes catches the resulting exception and
     * the adapter receives an empty list.
     */
    private void onSuggestionFilterClick(View view) {
        toggleFilterType(1);
        filteredSearches = filterSearchesByTypes(savedSearches, activeFilterTypes);
        savedSearchAdapter.updateItems(filteredSearches);
    }

    private void onMrtFilterClick(View view) {
        toggleFilterType(3);
        filteredSearches = filterSearchesByTypes(savedSearches, activeFilterTypes);
        savedSearchAdapter.updateItems(filteredSearches);
    }

    private void onTownFilterClick(View view) {
        toggleFilterType(2);
        filteredSearches = filterSearchesByTypes(savedSearches, activeFilterTypes);
        savedSearchAdapter.updateItems(filteredSearches);
    }

    private void onPointFilterClick(View view) {
        toggleFilterType(4);
        filteredSearches = filterSearchesByTypes(savedSearches, activeFilterTypes);
        savedSearchAdapter.updateItems(filteredSearches);
    }

    private void onFabClick(View view) {
        showFilterOptionsDialog();
    }

    /**
     * The navigation icon is read only after home-as-up is enabled, which is what gives the
     * toolbar its back arrow to tint with the primary text color.
     */
    public final void setupToolbar() {
        toolbar = findViewById(ViewIds.spk_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        Drawable backIcon = toolbar.getNavigationIcon();
        backIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_text_color_primary), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (!eventBusRegistrar.isRegistered(this)) {
                eventBusRegistrar.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // 104 is written to both the current and last activity keys; onPause resets only the
            // current key to -1.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 104);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 104);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The refresh runs 150 ms later instead of inline; new Handler() binds to the looper
            // of the thread calling onResume, so the refresh runs on that same thread.
            new Handler().postDelayed(() -> refreshSavedSearches(), 150);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {

        try {
            // While paused no item events are delivered to this activity; onResume registers
            // again.
            eventBusRegistrar.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    /**
     * Loads before updating the empty state so the visibility check sees the new savedSearches
     * size.
     */
    private void refreshSavedSearches() {
        loadSavedSearches();
        updateEmptyState();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedSearchItemClick(SaveSearchActionClickEvent event) {
        switch (event.getActionType()) {
            case 1 :
                MessageDialog messageDialog = new MessageDialog()
                        .setTitle(getString(StringIds.spk_txt_generic_delete))
                        .setContent(getString(StringIds.spk_saved_search_delete_msg))
                        .setPositive(getString(StringIds.spk_txt_generic_ok), dialog -> this.deleteSavedSearch(event, dialog))
                        .setNegative(getString(StringIds.spk_txt_generic_cancel), SavedSearchActivity::dismissDialog);

                 messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
                break;

            case 2 :
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("intent_search_go_suggestion", false);
                intent.putExtra("intent_xtra_saved_search_id", event.getSavedSearch().get_id());

                // The params carry only the saved search id and zoom "20", the same zoom
                // initSearchParams uses; the id is also sent as a separate extra.
                SearchParams params = new SearchParams();
                params.setSavedSearch_id(event.getSavedSearch().get_id());
                params.setZoom("20");

                intent.putExtra("intent_search_filters", params);

                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the loading dialog and sends the delete request; the confirm dialog is dismissed right
     * after sending, without waiting for the reply, which arrives in onDeleteResponse. The auth
     * token is null when refreshUser returns null.
     */
    private void deleteSavedSearch(SaveSearchActionClickEvent event, Dialog dialog) {
        loadingDialog.show();

        SavedSearchApi api = SavedSearchApi.getInstance();

        // The reply lambda captures the event so onDeleteResponse can find the deleted entry by
        // its id.
        api.removeSavedSearch(new WeakReference(this),
                AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null,
                Long.toString(event.getSavedSearch().get_id()),
                country,
                TAG,
                (response, tag) -> onDeleteResponse(event, response, tag)
                );

        dialog.dismiss();
    }

    /**
     * On success, finds the entry by id in filteredSearches, removes that same object from
     * savedSearches, removes the adapter row at the same index, then updates the empty state; if
     * the id is not in the visible list, nothing is removed. On failure, the response message is
     * shown as a toast.
     */
    private void onDeleteResponse(SaveSearchActionClickEvent event, MapSearchResponse response, String tag) {
        // The loading dialog is dismissed with a delay on both outcomes.
        loadingDialog.dismissDelayed();
        if (response.isSuccessful()) {
            if (filteredSearches != null) {
                int indexOfItem = -1;
                for (int i = 0; i < filteredSearches.size(); i++) {
                    MapSavedSearch search = filteredSearches.get(i);
                    if (search.get_id() == event.getSavedSearch().get_id()) {
                        indexOfItem = i;
                        break;
                    }
                }

                if (indexOfItem != -1) {
                    // Removal by object works because filteredSearches holds the same instances
                    // that loadSavedSearches put into savedSearches.
                    savedSearches.remove(filteredSearches.get(indexOfItem));
                    savedSearchAdapter.removeItem(indexOfItem);
                    savedSearchAdapter.notifyDataSetChanged();
                    updateEmptyState();
                }
            }
        } else {
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancel action of the delete confirmation; it only closes the dialog.
     */
    public static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Rebuilds both lists from scratch on every call, so entries deleted elsewhere disappear on
     * the next resume. For example, a search whose locations the config maps to display types 2
     * and 3 keeps both; the type 3 location also gets its station object, and the search stays
     * visible while either filter 2 or filter 3 is on.
     */
    public final void loadSavedSearches() {
        savedSearches = new ArrayList<>();
        filteredSearches = new ArrayList<>();

        // A null result leaves both lists empty, and the adapter is still updated below.
        RealmResults<MapSavedSearchRealm> list = MapSavedSearchRepository.getInstance().findMapSavedSearches(2, country);
        
        if (list != null) {
            for (MapSavedSearchRealm item : list) {
                MapSavedSearch search = ModelMapper.toMapSavedSearch(item);
                if (search.getLocations() != null) {
                    for (MapSavedSearchLocation location : search.getLocations()) {
                        // Display type and text come from the app config by location name;
                        // filterSearchesByTypes compares this display type, not the stored
                        // location type.
                        androidx.core.util.Pair<Integer, String> pair = SnackbarUtils.getRegionInfo(appConfig, location.getName());
                        location.setDisplayType(pair.first);
                        location.setDisplayText(pair.second);

                        // A failed station lookup is printed and the location is left without a
                        // station object; the search itself is kept.
                        if (pair.first == 3) {
                            try {
                                location.setMrtStationPojo(SnackbarUtils.findMrtStation(location.getName(), appConfig));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A type 1 location stored with another location type drops all locations of the search
                        if (pair.first == 1 && location.getLocationType() != pair.first.intValue()) {
                            // With locations set to null, filterSearchesByTypes treats the search
                            // as having no locations and keeps it under any active filter.
                            search.setLocations(null);
                            break;
                        }
                    };
                }
                savedSearches.add(search);
            }
        }

        // The current chip state is applied, so filters chosen before a refresh carry over.
        filteredSearches = filterSearchesByTypes(savedSearches, activeFilterTypes);
        savedSearchAdapter.updateItems(filteredSearches);
    }

    /**
     * Each button opens a picker for a result: suggestions 161, MRT 166, town 154 and point 159.
     * The town and point pickers are the same activity, given location type 2 or 4.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == ViewIds.btn_suggestion) {
            Intent intent = new Intent(this, SearchSuggestionsActivity.class)
                    .putExtra("intent_xtra_from_saved_search_activity", true);
            startActivityForResult(intent, 161);
        }

        else if (id == ViewIds.btn_mrt) {
            Intent intent = new Intent(this, SelectMRTLineActivity.class);
            startActivityForResult(intent, 166);
        }

        else if (id == ViewIds.btn_town) {
            Intent intent = new Intent(this, SelectPointLocationActivity.class)
                    .putExtra("intent_search_location_type", 2);
            startActivityForResult(intent, 154);
        }

        else if (id == ViewIds.btn_point) {
            Intent intent = new Intent(this, SelectPointLocationActivity.class)
                    .putExtra("intent_search_location_type", 4);
            startActivityForResult(intent, 159);
        }
    }

    /**
     * Flips one type. The index in selectedFilterTypes before the change decides the direction: -1
     * means the type was off, so it is turned on, shown in the theme color with the selected
     * background, and added to activeFilterTypes. Otherwise it goes back to the primary text color
     * and plain background and is removed. Types other than 1 to 4 change only
     * selectedFilterTypes, and any exception is swallowed.
     */
    public final void toggleFilterType(int filterType) {
        try {
            synchronized (selectedFilterTypes) {
                int index = selectedFilterTypes.indexOf((Integer)filterType);
                if (index > -1) {
                    // The cast selects remove(Object), which removes the value; remove(int) would
                    // remove by position, so removing 3 from a four-item list would drop the last
                    // entry instead.
                    selectedFilterTypes.remove((Integer)filterType);
                } else {
                    selectedFilterTypes.add((Integer)filterType);
                }

                switch (filterType) {
                    case 1:
                        if (index < 0) {
                            suggestionLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_theme_color));
                            suggestionSubLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_theme_color));
                            suggestionFilterLayout.setBackgroundResource(DrawableIds.spk_rounded_rect_filter_bg_selected);
                            activeFilterTypes.add((Integer)filterType);
                        } else {
                            suggestionLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_text_color_primary));
                            suggestionSubLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_text_color_primary));
                            suggestionFilterLayout.setBackgroundResource(DrawableIds.spk_rounded_rect_filter_bg);
                            activeFilterTypes.remove((Integer)filterType);
                        }
                        break;

                    case 2:
                        if (index < 0) {
                            townLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_theme_color));
                            townSubLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_theme_color));
                            townFilterLayout.setBackgroundResource(DrawableIds.spk_rounded_rect_filter_bg_selected);
                            activeFilterTypes.add((Integer)filterType);
                        } else {
                            townLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_text_color_primary));
                            townSubLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_text_color_primary));
                            townFilterLayout.setBackgroundResource(DrawableIds.spk_rounded_rect_filter_bg);
                            activeFilterTypes.remove((Integer)filterType);
                        }
                        break;

                    case 3:
                        if (index < 0) {
                            mrtLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_theme_color));
                            mrtSubLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_theme_color));
                            mrtFilterLayout.setBackgroundResource(DrawableIds.spk_rounded_rect_filter_bg_selected);
                            activeFilterTypes.add((Integer)filterType);
                        } else {
                            mrtLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_text_color_primary));
                            mrtSubLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_text_color_primary));
                            mrtFilterLayout.setBackgroundResource(DrawableIds.spk_rounded_rect_filter_bg);
                            activeFilterTypes.remove((Integer)filterType);
                        }
                        break;

                    case 4:
                        if (index < 0) {
                            pointLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_theme_color));
                            pointSubLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_theme_color));
                            pointFilterLayout.setBackgroundResource(DrawableIds.spk_rounded_rect_filter_bg_selected);
                            activeFilterTypes.add((Integer)filterType);
                        } else {
                            pointLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_text_color_primary));
                            pointSubLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_text_color_primary));
                            pointFilterLayout.setBackgroundResource(DrawableIds.spk_rounded_rect_filter_bg);
                            activeFilterTypes.remove((Integer)filterType);
                        }
                        break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * For each known request code with RESULT_OK, the picker's items become
     * SearchLocationParcelable objects and the filter screen opens; cancelled results and unknown
     * codes only reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 161 :
                if (resultCode == RESULT_OK) {
                    // Suggestion picks already come back as SearchLocationParcelable, so they are
                    // passed on unchanged and kept in the field.
                    selectedLocations = data.getParcelableArrayListExtra("intent_search_suggestions_selected");
                    openSearchWithLocations(selectedLocations);
                }
                break;

            case 166 :
                if (resultCode == RESULT_OK) {
                    ArrayList<MRTParcelable> selectedMRTs = data.getParcelableArrayListExtra("intent_xtra_selected_mrt");
                    ArrayList<SearchLocationParcelable> selectedLocations = new ArrayList<>();
                    // Each MRT pick uses its identifier for both name fields, keeps its
                    // coordinates, and gets its label from the config with type 3.
                    for (MRTParcelable mrtParcelable : selectedMRTs) {
                        SearchLocationParcelable locationParcelable =
                                new SearchLocationParcelable(
                                        mrtParcelable.getIdentifier(),
                                        mrtParcelable.getIdentifier(),
                                        mrtParcelable.getLat(),
                                        mrtParcelable.getLon(),
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        1,
                                        1,
                                        SnackbarUtils.getLocationLabel(appConfig, 3, mrtParcelable.getIdentifier()));
                        selectedLocations.add(locationParcelable);
                    };

                    openSearchWithLocations(selectedLocations);
                }
                break;

            case 154 :
                if (resultCode == RESULT_OK) {
                    ArrayList<String> selectedTowns = data.getStringArrayListExtra("intent_xtra_selected_towns");
                    ArrayList<SearchLocationParcelable> selectedLocations = new ArrayList<>();
                    // Towns carry no coordinates; the town name fills both name fields and one
                    // later field, and the label uses type 2.
                    for (String town : selectedTowns) {
                        SearchLocationParcelable locationParcelable =
                                new SearchLocationParcelable(
                                        town,
                                        town,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        town,
                                        0,
                                        2,
                                        SnackbarUtils.getLocationLabel(appConfig, 2, town));
                        selectedLocations.add(locationParcelable);
                    };

                    openSearchWithLocations(selectedLocations);
                }
                break;

            case 159:
                if (resultCode == RESULT_OK) {
                    ArrayList<MapSearchLocationParcelable> selectedPointLocations = data.getParcelableArrayListExtra("intent_xtra_selected_schools");
                    ArrayList<SearchLocationParcelable> selectedLocations = new ArrayList<>();
                    // Point picks keep their name and coordinates; the label uses type 4.
                    for (MapSearchLocationParcelable locationParcelable : selectedPointLocations) {
                        SearchLocationParcelable locations =
                                new SearchLocationParcelable(
                                        locationParcelable.getName(),
                                        locationParcelable.getName(),
                                        locationParcelable.getLat(),
                                        locationParcelable.getLon(),
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        0,
                                        4,
                                        SnackbarUtils.getLocationLabel(appConfig, 4, locationParcelable.getName()));
                        selectedLocations.add(locations);
                    };

                    openSearchWithLocations(selectedLocations);
                }
                break;
        }

        // super runs after the local handling for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps each pick by its location type. Type 2 sends only the name, with type 0. Type 4 sends
     * name, coordinates and radius "2000", with type 0. Types 3 and 1 both become type 1 and
     * location type 1, with coordinates and the same radius. A -1 pick stops the loop and sends
     * null locations. Any other type adds an empty location. The display text is that of the last
     * pick added, so picks A then B give B's text.
     */
    public final void openSearchWithLocations(ArrayList<SearchLocationParcelable> selectedLocations) {
        initSearchParams();

        String displayText = "";
        ArrayList<SearchParamsLocation> locations = new ArrayList<>();
        for (SearchLocationParcelable searchLocation : selectedLocations) {
            SearchParamsLocation location = new SearchParamsLocation();
            if (searchLocation.getLocationType() == 2) {
                location.setType(0);
                location.setLocationType(2);
                location.setName(searchLocation.getName());
            } else if (searchLocation.getLocationType() == 4) {
                location.setType(0);
                location.setLocationType(4);
                location.setSpLng(searchLocation.getLng());
                location.setSpLat(searchLocation.getLat());
                location.setName(searchLocation.getName());
                location.setSpRad("2000");
            } else if (searchLocation.getLocationType() == 3) {
                location.setType(1);
                location.setLocationType(1);
                location.setSpLng(searchLocation.getLng());
                location.setSpLat(searchLocation.getLat());
                location.setName(searchLocation.getName());
                location.setSpRad("2000");
            } else if (searchLocation.getLocationType() == 1) {
                location.setType(1);
                location.setLocationType(1);
                location.setSpLng(searchLocation.getLng());
                location.setSpLat(searchLocation.getLat());
                location.setName(searchLocation.getName());
                location.setSpRad("2000");
            } else if (searchLocation.getLocationType() == -1) {
                location.setType(0);
                location.setLocationType(-1);
                // The error text replaces the name on the pick object itself, not on the params.
                searchLocation.setName(getString(StringIds.spk_err_invalid_address_msg));
                locations = null;
                break;
            }

            locations.add(location);
            displayText = searchLocation.getDisplayText();
        };

        searchParams.setDisplayText(displayText);
        searchParams.setLocations(locations);

        // The listing-type flag is true when initSearchParams chose listing type 1, which happens
        // when there is no user or the user type is neither 3 nor 4.
        Intent intent = new Intent(this, SearchFilterActivity.class)
                .putExtra("intent_xtra_search_params", searchParams)
                .putExtra("intent_xtra_from_saved_search_activity", true)
                .putExtra("intent_xtra_listing_type_flag", searchParams.getListingTypes().contains(1));
        startActivity(intent);
    }

    // Keeps a search when it has no locations or one of its locations matches an active filter type
    public final ArrayList<MapSavedSearch> filterSearchesByTypes(ArrayList<MapSavedSearch> savedSearches, List<Integer> types) {
        // With types [1, 3], a search whose locations have display types [2] fails both checks and
        // is dropped. One with [2, 3] fails type 1, passes type 3, and is added once because of
        // the break. One with no locations passes on the first type. An empty types list adds
        // nothing, and a null savedSearches throws inside the try, so an empty list is returned.
        boolean shouldAllow = true;
        ArrayList<MapSavedSearch> filteredSearches = new ArrayList<>();
        try {
            for (MapSavedSearch search : savedSearches) {
                shouldAllow = true;
                for (int type : types) {
                    // Reset for each type so a failed match on one type does not carry over to the
                    // next.
                    shouldAllow = true;
                    if (search.getLocations() != null && search.getLocations().size() != 0) {
                        shouldAllow = false;
                        for (MapSavedSearchLocation location : search.getLocations()) {
                            if (location.getDisplayType() == type) {
                                shouldAllow = true;
                                break;
                            }
                        }
                    }

                    if (shouldAllow) {
                        filteredSearches.add(search);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return filteredSearches;
    }

    /**
     * Title, title color and description differ for types 1 to 4; any other type returns the view
     * with the layout's own texts.
     */
    public final View createFilterOptionView(int filterType) {

        View view = getLayoutInflater().inflate(LayoutIds.spk_grid_layout_item_filter_type, null);
        TextView txtTitle = view.findViewById(ViewIds.txt_title);
        TextView txtDesc = view.findViewById(ViewIds.txt_desc);

        switch (filterType) {
            case 1:
                txtTitle.setText(StringIds.spk_lbl_high_low_margin_popup_filter_suggestion);
                txtTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_filter_suggestion_color));
                txtDesc.setText(getString(StringIds.spk_lbl_type_in_address));
                break;

            case 2:
                txtTitle.setText(StringIds.spk_lbl_high_low_margin_popup_filter_town);
                txtTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_filter_town_color));
                txtDesc.setText(getString(StringIds.spk_lbl_town_desc));
                break;

            case 3:
                txtTitle.setText(StringIds.spk_lbl_high_low_margin_popup_filter_mrt);
                txtTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_filter_mrt_color));
                txtDesc.setText(getString(StringIds.spk_lbl_mrt_desc));
                break;

            case 4 :
                txtTitle.setText(StringIds.spk_lbl_high_low_margin_popup_filter_point);
                txtTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorIds.spk_filter_point_color));
                txtDesc.setText(getString(StringIds.spk_lbl_point_desc));
                break;
        }

        return view;
    }

    /**
     * Two columns are filled in the order 1, 3, 2, 4, so suggestion and MRT form the first row and
     * town and point the second. Each Rect puts common_margin on the side facing the other column,
     * and the second-row Rects also add generic_padding on top. Item ids are the filter types that
     * startFilterPicker receives. Errors while building or showing the dialog are swallowed.
     */
    public final void showFilterOptionsDialog() {
        try {
            GridDialog gridDialog = new GridDialog()
                    .setTitle(getString(StringIds.spk_lbl_higher_lower_margin_filter_title))
                    .setContent(getString(StringIds.spk_lbl_higher_lower_margin_filter_desc))
                    .setColumnCount(2)
                    .addItem(1, createFilterOptionView(1), 1, 23,
                            new Rect(0, 0, getResources().getDimensionPixelSize(DimenIds.spk_common_margin), 0))
                    .addItem(3, createFilterOptionView(3), 1, 23,
                            new Rect(getResources().getDimensionPixelSize(DimenIds.spk_common_margin), 0, 0, 0))
                    .addItem(2, createFilterOptionView(2), 1, 23,
                            new Rect(0, getResources().getDimensionPixelSize(DimenIds.spk_generic_padding),
                                    getResources().getDimensionPixelSize(DimenIds.spk_common_margin), 0))
                    .addItem(4, createFilterOptionView(4), 1, 23,
                            new Rect(getResources().getDimensionPixelSize(DimenIds.spk_common_margin), getResources().getDimensionPixelSize(DimenIds.spk_generic_padding), 0, 0))
                    .setItemListener(this::onFilterOptionSelected)
                    .setDismissListener(SavedSearchActivity::onCancelDialog);

            gridDialog.show(getSupportFragmentManager(), GridDialog.TAG);
        } catch (Exception e) {

        }
    }

    /**
     * Empty: closing the grid dialog needs no further action.
     */
    public static void onCancelDialog(Dialog dialog) {

    }

    /**
     * The picker is started before the dialog that was passed in is dismissed.
     */
    private void onFilterOptionSelected(Dialog dialog, GridDialog.GridItem item) {
        startFilterPicker(item.getId());
        dialog.dismiss();
    }

    /**
     * Starts the same pickers with the same request codes as onClick, keyed by filter type instead
     * of view id; an unknown id starts nothing.
     */
    public final void startFilterPicker(int id) {
        switch (id) {
            case 1:
                Intent gIntent = new Intent(this, SearchSuggestionsActivity.class)
                        .putExtra("intent_xtra_from_saved_search_activity", true);
                startActivityForResult(gIntent, 161);
                break;

            case 3:
                Intent mIntent = new Intent(this, SelectMRTLineActivity.class);
                startActivityForResult(mIntent, 166);
                break;

            case 4:
                Intent pIntent = new Intent(this, SelectPointLocationActivity.class)
                        .putExtra("intent_search_location_type", 4);
                startActivityForResult(pIntent, 159);
                break;

            case 2:
                Intent tIntent = new Intent(this, SelectPointLocationActivity.class)
                        .putExtra("intent_search_location_type", 2);
                startActivityForResult(tIntent, 154);
                break;
        }
    }

    /**
     * Creates fresh params on each call, with ascending sort, sort field 0 and zoom "20". User
     * types 3 and 4 get listing types [2, 3]; any other user, or no user, gets [1]. Property types
     * [1, 3, 2] are set only when the country equals SGP, ignoring case.
     */
    public final void initSearchParams() {
        searchParams = new SearchParams();
        searchParams.setSortAscending(true);
        searchParams.setSortFieldType(0);
        user = AppBase.getInstance2().refreshUser().getUser();

        if (user != null && (user.getUserType() == 4 || user.getUserType() == 3)) {
            // Double-brace initialisation creates an anonymous ArrayList subclass that already
            // holds the listed values.
            searchParams.setListingTypes(new ArrayList<Integer>() {
                {
                    add(2);
                    add(3);
                }
            });
        } else {
            searchParams.setListingTypes(new ArrayList<Integer>() {
                {
                    add(1);
                }
            });
        }

        searchParams.setZoom("20");

        if (country != null && country.equalsIgnoreCase("SGP")) {
            searchParams.setPropertyTypes(new ArrayList<Integer>() {
                {
                    add(1);
                    add(3);
                    add(2);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Visibility depends on the full savedSearches size, not on the filtered list, so when the
     * filters hide every entry the empty list and the filter bar stay visible. A null
     * savedSearches throws inside the try and leaves every view as it was.
     */
    public final void updateEmptyState() {
        try {
            if (savedSearches.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                filterScrollView.setVisibility(View.VISIBLE);
                fab.show();
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                filterScrollView.setVisibility(View.GONE);
                fab.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
