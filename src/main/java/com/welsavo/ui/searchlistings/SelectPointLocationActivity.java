/*
 * Shows a list of town or school names read from the stored config and returns the one tapped. The
 * "intent_search_location_type" extra decides which: 2 means towns ("regions"), any other value
 * means schools ("schools"). loadLocationItems loads the JSON into locationData and appends one
 * titled item per entry to selectedItems, which the adapter displays. On a tap, the item's title
 * is matched back against locationData by "name": towns return identifier strings under
 * "intent_xtra_selected_towns", schools return MapSearchLocationParcelable entries under
 * "intent_xtra_selected_schools". The done button instead returns the whole selectedItems list.
 */
package com.welsavo.ui.searchlistings;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welsavo.custom.view.FastScrollRecyclerView;
import com.welsavo.models.parcelable.MapSearchLocationParcelable;
import com.welsavo.models.view.MultiQtySelectViewItem;
import com.welsavo.ui.AuthActivity;

import util2.SnackbarUtils;
import util2.JsonFileStore;
import util2.AppPreferences;

import java.util.ArrayList;
import java.util.Iterator;

import com.welsavo.R;

import app.listing.ui.MultiQtySelectAdapter;

import org.json.JSONObject;

public class SelectPointLocationActivity extends AuthActivity {
    public FastScrollRecyclerView recyclerView;
    public MultiQtySelectAdapter adapter;
    /**
     * Starts as the items passed in, or empty. loadLocationItems then appends one item per
     * location, and the adapter and the done button both use this same list.
     */
    public ArrayList<MultiQtySelectViewItem> selectedItems;
    public String screenTag;
    public int searchLocationType;
    public boolean townSearch;
    /**
     * Set by loadLocationItems. If it is null, the find methods throw inside their try blocks and
     * return empty lists.
     */
    public JSONObject locationData;
    public TextView doneButton;
    public AppBarLayout appBarLayout;
    /**
     * One entry per listed location, added in the same iteration and order as its name in
     * selectedItems.
     */
    public ArrayList<MapSearchLocationParcelable> locations = new ArrayList<>();

    public SelectPointLocationActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listings_select_multi_qty_items_activity_layout);

        Intent intent = this.getIntent();
        // The extra may be absent and return null, which is handled a few lines below.
        selectedItems = intent.getParcelableArrayListExtra("intent_xtra_multi_qty_select_items");
        screenTag = intent.getStringExtra("intent_screen_tag");
        searchLocationType = intent.getIntExtra("intent_search_location_type", 0);

        // Towns are chosen only when the type is exactly 2; the default 0 selects schools.
        townSearch = searchLocationType == 2;

        if (selectedItems == null) selectedItems = new ArrayList<>();

        this.doneButton = (TextView) findViewById(R.id.items_select_done_button);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Returns the whole list, including the items appended by loadLocationItems.
                intent.putParcelableArrayListExtra("intent_xtra_multi_qty_select_items", SelectPointLocationActivity.this.selectedItems);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        this.appBarLayout = (AppBarLayout) findViewById(R.id.items_select_header_container);

        Toolbar toolbar = (Toolbar) findViewById(R.id.items_select_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

        int color1 = androidx.core.content.ContextCompat.getColor(this, R.color.black);
        toolbar.getNavigationIcon().setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);

        this.recyclerView = (FastScrollRecyclerView) findViewById(R.id.items_select_recycler);

        for (MultiQtySelectViewItem item : selectedItems) {
            int qty = item.getQty();
        }

        // Runs before the adapter is built, so the adapter is created over the fully populated
        // list.
        loadLocationItems();

        this.adapter = new MultiQtySelectAdapter(SelectPointLocationActivity.this, SelectPointLocationActivity.this.selectedItems, new MultiQtySelectAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(MultiQtySelectViewItem item) {
                // This local list shadows the field; the find methods read only its first element,
                // the tapped title.
                ArrayList<String> selectedItems = new ArrayList<>();

                selectedItems.add(item.getTitle());

                Intent intent = new Intent();
                if (SelectPointLocationActivity.this.isTownSearch()) {
                    // Town results are identifier strings, while school results below are
                    // parcelables that carry the school's JSON; both are ArrayLists and so are
                    // stored as Serializable extras.
                    intent.putExtra("intent_xtra_selected_towns", findRegionsByName(selectedItems));
                } else {
                    intent.putExtra("intent_xtra_selected_schools", findSchoolsByName(selectedItems));
                }

                setResult(RESULT_OK, intent);
                finish();
            }
        });

        this.recyclerView.setAdapter(this.adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);

        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Writes 154 for town search and 159 for school search; onPause resets the current
            // marker to -1.
            if (this.townSearch) {
                AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", 154);
            } else {
                AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", 159);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (this.townSearch) {
                AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_last_activity", 154);
            } else {
                AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_last_activity", 159);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isTownSearch() {
        return this.townSearch;
    }

    /**
     * Returns every school whose "name" equals names.get(0), so duplicate names give several
     * entries. An empty names list throws inside the try, and the method returns an empty result.
     */
    public final ArrayList<MapSearchLocationParcelable> findSchoolsByName(ArrayList<String> names) {
        ArrayList<MapSearchLocationParcelable> ids = new ArrayList<>();

        try {
            Iterator<String> schoolIterator = this.locationData.getJSONObject("schools").keys();
            JSONObject school;
            while(schoolIterator.hasNext()) {
                String key = schoolIterator.next();
                school = new JSONObject(this.locationData.getJSONObject("schools").getString(key));
                if (school.getString("name").equals(names.get(0))) {
                    // Looks up the school object by its "identifier" field rather than by the
                    // iteration key. If no key matches that identifier, getJSONObject throws and
                    // only the matches found before it are returned.
                    MapSearchLocationParcelable schoolLocation = new MapSearchLocationParcelable(this.townSearch, school.getString("identifier"), this.locationData.getJSONObject("schools").getJSONObject(school.getString("identifier")));
                    ids.add(schoolLocation);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ids;
    }

    public final ArrayList<String> findRegionsByName(ArrayList<String> names) {
        ArrayList<String> ids = new ArrayList<>();

        try {
            Iterator<String> regionIterator = this.locationData.getJSONObject("regions").keys();
            JSONObject region;
            while(regionIterator.hasNext()) {
                String key = regionIterator.next();
                region = new JSONObject(this.locationData.getJSONObject("regions").getString(key));
                if (region.getString("name").equals(names.get(0))) {
                    // Each region whose name matches contributes its "identifier" field.
                    ids.add(region.getString("identifier"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ids;
    }

    public final void loadLocationItems() {
        ArrayList<String> items = new ArrayList<String>();

        JSONObject locationItem;
        try {
            // Reloaded from storage on every call. A null result throws on the next line, and the
            // exception is caught below, leaving the list empty.
            this.locationData = JsonFileStore.loadRegions(this.getApplicationContext());

            Iterator<String> locationIterator;
            if (this.townSearch) {
                locationIterator = this.locationData.getJSONObject("regions").keys();
            } else {
                locationIterator = this.locationData.getJSONObject("schools").keys();
            }

            while(locationIterator.hasNext()) {
                String key = locationIterator.next();
                if (this.townSearch) {
                    // getString turns a nested object into JSON text, so it parses the same
                    // whether stored as an object or as a string.
                    locationItem = new JSONObject(this.locationData.getJSONObject("regions").getString(key));
                } else {
                    locationItem = new JSONObject(this.locationData.getJSONObject("schools").getString(key));
                }

                items.add(locationItem.getString("name"));
                // The parcelable is keyed by the JSON key here, whereas findSchoolsByName uses the
                // "identifier" field.
                locations.add(new MapSearchLocationParcelable(this.townSearch, key, locationItem));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs outside the try block, so names collected before an exception are still added to
        // the list.
        for (String title : items) {
            MultiQtySelectViewItem item = new MultiQtySelectViewItem();
            item.setTitle(title);
            selectedItems.add(item);
        }
    }
}
