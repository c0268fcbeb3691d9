/*
 * Lets the user pick one station on the line given by the "lineIdentifier" and "lineColor" extras,
 * and returns it to the caller. onCreate sets up the toolbar and list, then loadStations parses
 * the stored config into lines and stations. It keeps the stations that have a location on the
 * requested line and sorts them by their order on that line. If nothing matches, requestSearchData
 * fetches "listingsSearchData" through ConfigApi, and onListingsSearchResponse stores the result
 * in appConfig and runs loadStations again. Tapping a station finishes with RESULT_OK and a
 * one-element MRTParcelable list under "intent_xtra_selected_mrt".
 */
package com.welsavo.ui.searchlistings;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welsavo.models.parcelable.MRTParcelable;
import com.welsavo.models.pojo.MRTLinePojo;
import com.welsavo.models.pojo.MRTStationLocationPojo;
import com.welsavo.models.pojo.MRTStationPojo;
import com.welsavo.models.responses.AppConfigResponse;
import com.welsavo.ui.AuthActivity;

import api2.ConfigApi;

import util2.SnackbarUtils;
import util2.JsonFileStore;
import util2.DebugLog;
import util2.AppPreferences;
import util2.ModelMapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import app.resources.AppBase;
import com.welsavo.R;

import app.listing.ui.MrtStationAdapter;

import app.pin.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectMRTStationActivity extends AuthActivity {
    /**
     * Used as the log tag and passed to ConfigApi.loadConfig with the request.
     */
    public final static String TAG = SelectMRTStationActivity.class.getSimpleName();
    public RecyclerView recyclerView;
    public MrtStationAdapter adapter;
    /**
     * Rebuilt from appConfig on each successful loadStations; stationsOnLine is filtered from it.
     */
    public ArrayList<MRTStationPojo> allStations = new ArrayList<>();
    public ArrayList<MRTStationPojo> stationsOnLine = new ArrayList<>();
    public ArrayList<MRTLinePojo> lines = new ArrayList<>();
    public TextView headerText;
    public AppBarLayout appBarLayout;
    public String lineIdentifier, lineColor;
    public LoadingDialog loader;
    /**
     * Holds the config JSON, with "mrtLines" and "mrtStations" objects; it stays null until it is
     * read from JsonFileStore or set from a server response.
     */
    public JSONObject appConfig;
    /**
     * Country code sent with the config request; "SGP" is used when the stored preference is
     * missing.
     */
    public String country = "SGP";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listings_select_mrt_station_activity_layout);

        this.country = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        if (this.country == null) this.country = "SGP";

        loader = new LoadingDialog(this);

        headerText = (TextView) findViewById(R.id.mrt_select_header_text);

        this.appBarLayout = (AppBarLayout) findViewById(R.id.mrt_select_header_container);

        Toolbar toolbar = (Toolbar) findViewById(R.id.mrt_select_toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here because the toolbar was installed on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

        int color1 = androidx.core.content.ContextCompat.getColor(this, R.color.black);
        // Up was enabled above, so the toolbar has a navigation icon to tint black.
        toolbar.getNavigationIcon().setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);

        this.recyclerView = (RecyclerView) findViewById(R.id.mrt_select_recycler);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);

        // If the extra is null, no location's identifier equals it, so stationsOnLine stays empty
        // and the screen falls back to the network request.
        this.lineIdentifier = this.getIntent().getStringExtra("lineIdentifier");
        this.lineColor = this.getIntent().getStringExtra("lineColor");

        // Stored data is tried first; the server is asked only when it yields no station on this
        // line.
        loadStations();
        if (this.stationsOnLine != null && this.stationsOnLine.size() > 0) {
            this.setupAdapter();
        } else {
            this.requestSearchData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like the back button.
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
            // Resets the current-screen marker to -1 while paused; onResume writes 167 again.
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", 167);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_last_activity", 167);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for requestSearchData. An unsuccessful response, a null config or any thrown
     * exception ends at the toast and closes the screen; only the success path returns early.
     */
    private void onListingsSearchResponse(AppConfigResponse response, String message) {
        try {
            if (response.isSuccessful()) {
                if (response.getAppConfig() != null) {
                    try {
                        // Stores the config through JsonFileStore so that loadRegions can return
                        // it later. Failures, including OutOfMemoryError, are swallowed so that
                        // the in-memory config is still used below.
                        JsonFileStore.saveRegions(AppBase.getInstance2().getApplicationContext(), response.getAppConfig().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {

                    }
                    // The response replaces any config loaded before, which had no station on
                    // the line.
                    this.appConfig = response.getAppConfig();
                    // stationsOnLine is still empty because the earlier load found nothing, so
                    // this pass adds each matching station only once.
                    loadStations();
                    if (this.stationsOnLine != null && this.stationsOnLine.size() > 0) {
                        this.setupAdapter();
                    } else {
                        Toast.makeText(this, "Unable to retrieve data.", Toast.LENGTH_SHORT).show();
                    }
                    // The loader is dismissed on both outcomes before returning.
                    loader.dismissDelayed();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loader.dismissDelayed();
        Toast.makeText(this, "Unable to retrieve data.", Toast.LENGTH_SHORT).show();
        // Closes the screen without calling setResult, so the caller receives RESULT_CANCELED.
        this.onBackPressed();
    }

    public final void setupAdapter() {
        // The adapter shows the sorted stationsOnLine, styled with the line's identifier and
        // colour.
        this.adapter = new MrtStationAdapter(this, this.lineIdentifier, this.lineColor, this.stationsOnLine, new MrtStationAdapter.MrtStationClickListener() {
            @Override
            public void onStationClicked(MRTStationPojo station) {
                Intent intent = new Intent();
                intent.putExtra("intent_xtra_selected_mrt", convertStationToParcelables(station));

                // setResult must come before finish for the caller to receive the selection.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        this.recyclerView.setAdapter(this.adapter);
    }

    public final void requestSearchData() {
        loader.show();
        // The loader stays visible until the callback dismisses it. The auth token is sent only
        // when refreshUser returns a user, otherwise null. The activity is passed as a
        // WeakReference, so ConfigApi does not hold it strongly through that argument.
        ConfigApi.getInstance().loadConfig(new WeakReference<>(this), "listingsSearchData", this.country, (AppBase.getInstance2().refreshUser() != null)?AppBase.getInstance2().refreshUser().getAuthToken():null, TAG, (response, message) -> this.onListingsSearchResponse(response, message));
    }

    /**
     * Uses the coordinates of the station's first location, whatever line that location belongs
     * to. Every station in stationsOnLine has at least one location because it matched one.
     */
    public final ArrayList<MRTParcelable> convertStationToParcelables(MRTStationPojo station) {
        ArrayList<MRTParcelable> selectedParcelables = new ArrayList<>();

        MRTParcelable mrtParcelable = new MRTParcelable();
        mrtParcelable.setIdentifier(station.getIdentifier());
        mrtParcelable.setName(station.getName());
        // A station with an empty location list would throw IndexOutOfBoundsException here.
        mrtParcelable.setLat(station.getLocations().get(0).getLat());
        mrtParcelable.setLon(station.getLocations().get(0).getLon());
        selectedParcelables.add(mrtParcelable);

        return selectedParcelables;
    }

    public final void loadStations() {
        try {
            // A config set by onListingsSearchResponse is reused; otherwise it is read from
            // storage.
            if (this.appConfig == null) {
                this.appConfig = JsonFileStore.loadRegions(this.getApplicationContext());
            }

            if (this.appConfig == null) {

                // With no config, the method returns before filtering or sorting, so
                // stationsOnLine stays empty and onCreate requests data.
                return;
            }

            // getJSONObject throws JSONException when a key is missing. The exception is caught
            // below, so any lines or stations parsed before the failure are still used.
            Iterator<String> mrtLineIterator = this.appConfig.getJSONObject("mrtLines").keys();
            Iterator<String> stationIterator = this.appConfig.getJSONObject("mrtStations").keys();

            this.allStations = new ArrayList<MRTStationPojo>();

            JSONObject mrtLineJsonObj;
            while(mrtLineIterator.hasNext()) {
                String key = mrtLineIterator.next();
                // getString coerces a nested object to its JSON text, so each value parses the
                // same way whether it is stored as an object or as a string.
                mrtLineJsonObj = new JSONObject(this.appConfig.getJSONObject("mrtLines").getString(key));
                this.lines.add(ModelMapper.parseMrtLine(mrtLineJsonObj));
            }

            JSONObject mrtStationJsonObj;
            while(stationIterator.hasNext()) {
                String key = stationIterator.next();
                mrtStationJsonObj = new JSONObject(this.appConfig.getJSONObject("mrtStations").getString(key));
                // Station parsing is given the lines list built by the loop above.
                this.allStations.add(ModelMapper.parseMrtStation(this.lines, mrtStationJsonObj));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A station is added once for each of its locations whose lineIdentifier equals the
        // requested one.
        for (MRTStationPojo station : this.allStations) {
            for (int i = 0; i < station.getLocations().size(); i ++) {
                if (station.getLocations().get(i).getLineIdentifier().equals(this.lineIdentifier)) {
                    DebugLog.logError(TAG, "adding mrt " + station);
                    this.stationsOnLine.add(station);
                }
            }
        }

        // Orders the stations by their position on the selected line
        Collections.sort(this.stationsOnLine, new Comparator<MRTStationPojo>() {
            @Override
            public int compare(MRTStationPojo station1, MRTStationPojo station2) {
                // Both orders start at 0, but every station in this list has a matching location,
                // so the default is always overwritten. If several locations match, the last one
                // wins.
                int station1Order = 0, station2Order = 0;

                for (MRTStationLocationPojo mrtStationLocationPojo : station1.getLocations()) {
                    if (mrtStationLocationPojo.getLineIdentifier().equals(SelectMRTStationActivity.this.lineIdentifier)) {
                        station1Order = mrtStationLocationPojo.getOrder();
                    }
                }

                for (MRTStationLocationPojo mrtStationLocationPojo : station2.getLocations()) {
                    if (mrtStationLocationPojo.getLineIdentifier().equals(SelectMRTStationActivity.this.lineIdentifier)) {
                        station2Order = mrtStationLocationPojo.getOrder();
                    }
                }
                // For example, orders 3 and 7 compare as negative, so the station at position 3 is
                // listed before the one at 7.
                return ((Integer) station1Order).compareTo(station2Order);
            }
        });
    }
}
