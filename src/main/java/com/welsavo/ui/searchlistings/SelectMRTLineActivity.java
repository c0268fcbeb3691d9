/*
 * Lists MRT lines from the app config JSON so the user can pick one. onCreate uses the config
 * cached by JsonFileStore if it has an "mrtLines" entry, and otherwise fetches it through
 * ConfigApi. The fetch saves the response to disk before parsing. parseMrtLines turns each entry
 * into an MRTLinePojo, and showMrtList binds them to a new adapter. Tapping a line starts
 * SelectMRTStationActivity for request 167. An OK result there is passed back to this screen's
 * caller, and this screen then finishes.
 */
package com.welsavo.ui.searchlistings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavo.models.pojo.MRTLinePojo;
import com.welsavo.models.responses.AppConfigResponse;
import com.welsavo.ui.AuthActivity;

import api2.ConfigApi;

import app.listing.ui.MrtLineAdapter;
import app.pin.LoadingDialog;
import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import util2.AppPreferences;
import util2.JsonFileStore;
import util2.ModelMapper;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectMRTLineActivity extends AuthActivity {

    public RecyclerView mrtRecyclerView;
    public CoordinatorLayout rootLayout;
    public JSONObject appConfig ;

    public LoadingDialog loadingDialog;

    public String country = "SGP";

    public ArrayList<MRTLinePojo> mrtLines = new ArrayList<>();
    public MrtLineAdapter mrtAdapter;

    /**
     * The adapter's listener calls this static bridge, which forwards to openStationPicker on the
     * given activity.
     */
    public static void onLineSelected(SelectMRTLineActivity activity, MRTLinePojo line) {
        activity.openStationPicker(line);
    }

    @Override
    public void onCreate(final Bundle state) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(state);

        setContentView(ResourceIdsPrimary.activitySelectMrtLine);

        country = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        if(country==null) {
            country = "SGP";
        }

        // init loading dialog
        loadingDialog = new LoadingDialog(this);

        Toolbar toolbar = (Toolbar)findViewById(IdRes.mrtLineToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbarIcon), android.graphics.PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);

        mrtRecyclerView = findViewById(IdRes.mrtLineList);
        LinearLayoutManager mrtListManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mrtRecyclerView.setLayoutManager(mrtListManager);

        rootLayout = findViewById(IdRes.mrtLineRoot);

        // attempt loading data from local storage
        appConfig = JsonFileStore.loadRegions(getApplicationContext());
        // The cache counts only if it exists and contains the "mrtLines" key; otherwise the
        // network path runs.
        if(appConfig==null || !appConfig.has("mrtLines")) {
            // load from api
            fetchMrtLines();
        } else {
            parseMrtLines();

            showMrtList();

        }

    }

    public final void fetchMrtLines() {
        loadingDialog.show();

        // The auth token is sent when refreshUser returns a user, and null otherwise.
        ConfigApi.getInstance().loadConfig(new WeakReference<>(this), "listingsSearchData", country,
                AppBase.getInstance2().refreshUser()!=null ?
                        AppBase.getInstance2().refreshUser().getAuthToken() : null, AuthActivity.TAG, (r, t) -> onAppConfigLoaded(r, t) );

    }

    private void onAppConfigLoaded(AppConfigResponse response, String tag) {
        try {
            // Both a successful response and a non-null config are required. Any other outcome,
            // including a null response caught below, falls through to the toast-and-back path.
            if (response.isSuccessful() && response.getAppConfig() != null) {

                try {
                    // A failed disk write is only logged; the lines are still parsed and shown.
                    JsonFileStore.saveRegions(AppBase.getInstance2().getApplicationContext(), response.getAppConfig().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The response replaces any config loaded earlier, which lacked the lines.
                appConfig = response.getAppConfig();

                parseMrtLines();

                showMrtList();

                loadingDialog.dismissDelayed();

                // Returning here keeps the error path below from running after a success.
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            loadingDialog.dismissDelayed();
            Toast.makeText(SelectMRTLineActivity.this, "Unable to retrieve data.", Toast.LENGTH_SHORT).show();
            onBackPressed();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public final void parseMrtLines() {
        try {
            // Reloads from disk if no config is held in memory; with none there either, mrtLines
            // keeps its current contents.
            if(appConfig==null) {
                appConfig = JsonFileStore.loadRegions(getApplicationContext());
            }

            if(appConfig==null) {
                return;
            }

            // A config without "mrtLines" throws JSONException here, before mrtLines is reset, so
            // the old list survives.
            JSONObject entries = appConfig.getJSONObject("mrtLines");

            Iterator<String> keys = entries.keys();
            // Once reset, a failure partway through leaves only the lines parsed so far.
            mrtLines = new ArrayList<>();
            while(keys.hasNext()) {
                String key = keys.next();
                // Each entry is read as text and parsed into a fresh JSONObject before mapping.
                JSONObject value = new JSONObject(appConfig.getJSONObject("mrtLines").getString(key));
                MRTLinePojo line = ModelMapper.parseMrtLine(value);
                mrtLines.add(line);
            }

        } catch (JSONException jse) {
            jse.printStackTrace();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void showMrtList() {
        try {
            // A new adapter is built over the current list each time, so a second call reflects a
            // re-parse.
            mrtAdapter = new MrtLineAdapter(this, mrtLines, new MrtLineAdapter.OnLineClickListener() {
                @Override
                public void onLineSelected(MRTLinePojo line) {
                    SelectMRTLineActivity.onLineSelected(SelectMRTLineActivity.this, line);
                }
            });

            mrtRecyclerView.setAdapter(mrtAdapter);
            mrtAdapter.notifyDataSetChanged();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void openStationPicker(MRTLinePojo line) {
        try {
            Intent linesAct = new Intent(this, SelectMRTStationActivity.class);
            linesAct.putExtra("lineIdentifier", line.getIdentifier());
            linesAct.putExtra("lineColor", line.getColorCode());
            // Request code 167 is matched in onActivityResult.
            startActivityForResult(linesAct, 167);

        } catch (Exception ex) {
            // Any failure building the intent, such as a null line, shows this message instead of
            // opening the picker.
            SnackbarUtils.showSnackbar(rootLayout,
                    "Unable to retrieve data", null, -1);

            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(requestCode == 167 && resultCode == RESULT_OK) {
            Intent i = new Intent();
            // The selected stations are passed on under the same extra key they arrived with.
            i.putExtra("intent_xtra_selected_mrt", intent.getParcelableArrayListExtra("intent_xtra_selected_mrt"));
            setResult(RESULT_OK, i);

            finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like back.
            case android.R.id.home:
                this.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each preference write has its own try, so a failure in one does not skip the other.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 166);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 166);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Only the current-activity marker is reset; spk_last_activity keeps 166.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
