/*
 * Lets the user name the current map search filters and save them on the server. onCreate reads
 * the SearchParams extra and the stored country (default "SGP"), and pre-fills the name. A save
 * tap checks the name, then either shows sign-in or builds a MapSavedSearch and submits it. The
 * button stays disabled until the response arrives: success returns a result and finishes, and
 * failure re-enables the button. After a sign-in result, submitSearchAfterLogin starts a data sync
 * and submits the same search.
 */
package com.welsavo.ui.searchlistings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.welsavo.models.pojo.MapSavedSearch;
import com.welsavo.models.responses.MapSearchResponse;
import com.welsavo.models.retrofit.params.SearchParams;
import com.welsavo.ui.AuthActivity;

import api2.SavedSearchApi;

import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import util2.AppPreferences;
import util2.DebugLog;
import util2.ModelMapper;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;

public class MapSavedSearchNameActivity extends AuthActivity {

    public EditText nameField;
    public Button saveButton;
    public NestedScrollView scrollView;
    public View rootView;
    public SearchParams searchParams;
    public String country;

    /**
     * handleSaveResponse uses this only when it is above 0; with the default -1 the caller
     * receives RESULT_OK.
     */
    public int resultCode = -1;

    public static final String TAG = "MapSavedSearchNameActivity";

    @Override
    public void onCreate(final Bundle state) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(state);
        setContentView(ResourceIdsPrimary.activityMapSavedSearchName);

        Toolbar toolbar = findViewById(IdRes.savedSearchToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbarIcon), android.graphics.PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);

        rootView = findViewById(IdRes.savedSearchRoot);
        scrollView = findViewById(IdRes.savedSearchScroll);
        saveButton = findViewById(IdRes.savedSearchButton);
        nameField = findViewById(IdRes.savedSearchName);

        searchParams = getIntent().getParcelableExtra("intent_xtra_filter_params");

        DebugLog.logError(TAG, "init searchParams " + searchParams);

        country = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        if(country==null) {
            country = "SGP";
        }

        if(searchParams != null && searchParams.getDisplayText() != null) {
            nameField.setText(searchParams.getDisplayText());
            // Puts the cursor after the pre-filled text.
            nameField.setSelection(searchParams.getDisplayText().length());
        }

        saveButton.setOnClickListener(view -> onSaveClicked(view));
    }

    private void onSaveClicked(View view) {
        // a signed-out user has to log in before the search can be saved
        if(!nameField.getText().toString().trim().isEmpty()) {
            if(AppBase.getInstance2().refreshUser().getAuthToken()==null) {

                showAuthBottomSheet(null);

            } else {

                // The trimmed text is only used for the emptiness check; the saved name is the
                // field text as typed.
                MapSavedSearch saved = ModelMapper.toMapSavedSearchFromParamsWithName(nameField.getText().toString(), searchParams, country);
                submitSearch(saved);
            }
        } else {
            SnackbarUtils.showSnackbar(rootView, "Name cannot be empty", null, -1);
        }
    }

    public final void submitSearch(MapSavedSearch submitted) {

        // Disabling the button keeps a second tap from sending another request while this one is
        // pending.
        saveButton.setBackgroundResource(ResourceIds.button_disabled_background);
        saveButton.setEnabled(false);

        SavedSearchApi.getInstance().saveSearch(new WeakReference<>(this), submitted, AppBase.getInstance2().refreshUser()
                .getAuthToken(), country, MapSavedSearchNameActivity.TAG, (result, tag) -> handleSaveResponse(result, tag));

    }

    /**
     * A null response throws inside the try, and the catch re-enables the button just as a failed
     * response does.
     */
    private void handleSaveResponse(MapSearchResponse response, String tag) {
        try {
            if(response.isSuccessful()) {

                SnackbarUtils.showSnackbar(rootView, getResources().getString(StringRes.searchSaved), null, -1);

                Intent i = new Intent();
                setResult(resultCode > 0 ? resultCode : RESULT_OK, i);
                finish();

            } else {
                SnackbarUtils.showSnackbar(rootView, response.get_message(), null, -1);
                saveButton.setBackgroundResource(ResourceIds.button_enabled_background);
                saveButton.setEnabled(true);

            }

        } catch (Exception ex) {
            saveButton.setBackgroundResource(ResourceIds.button_enabled_background);
            saveButton.setEnabled(true);
        }
    }

    private void submitSearchAfterLogin() {
        // close login view
        try {
            authBottomSheet.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }

        String uid = AppBase.getInstance2().getUid();
        String name = AppBase.getInstance2().refreshUser().getUser().getDisplayName();
        String token = AppBase.getInstance2().getToken();

        // sync flags, with extra ones for the SGP region
        int extra = "SGP".equals(country) ? 392 : 0;

        startDataSync(null, uid, name, token, country, extra | 0x240);

        // The search is built again from the current field text after the sync call.
        MapSavedSearch saved = ModelMapper.toMapSavedSearchFromParamsWithName(nameField.getText().toString(), searchParams, country);
        submitSearch(saved);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK result for request code 1100 resumes the save. The 500 ms post runs
        // submitSearchAfterLogin later on this thread's handler.
        if(requestCode == 1100 && resultCode == RESULT_OK) {

            // resume submitting request
            new Handler().postDelayed(() -> submitSearchAfterLogin(), 500L);

        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Each preference write has its own try, so a failure in one does not skip the other.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 162);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 162);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Only the current-activity marker is reset; spk_last_activity keeps 162.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
