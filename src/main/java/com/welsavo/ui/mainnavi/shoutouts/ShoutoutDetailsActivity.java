/*
 * Shows one shout-out in detail and lets its owner edit it, repost it or delete it, while other
 * users can suggest their own listings for it. onCreate reads the country, the shout-out and the
 * summary text, then loads the country table and prefers the locally stored copy of the shout-out.
 * loadUser and renderShoutOut then fill the views, and they run again after an edit result or a
 * finished data sync. renderShoutOut chooses between rent and buy layouts and country-specific
 * sections. Every exit goes through finish, which returns resultFlag so the caller learns what
 * changed.
 */
package com.welsavo.ui.mainnavi.shoutouts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsavo.models.eventbus.DataSyncEvent;
import com.welsavo.models.pojo.AddressGroupedCity;
import com.welsavo.models.pojo.AddressGroupedProvince;
import com.welsavo.models.pojo.ShoutOut;
import com.welsavo.models.pojo.User;
import com.welsavo.models.realm.ShoutOutRealm;
import com.welsavo.models.responses.ShoutOutResponse;
import com.welsavo.ui.AuthActivity;

import api2.ShoutOutApi;

import app.pin.LoadingDialog;

import app.repository.ShoutOutStore;

import app.resources.AppBase;
import app.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import dialog.ConfirmDialog;
import dialog.MessageDialog;

import util2.AppHelper;
import util2.AppPreferences;
import util2.JsonFileStore;
import util2.ModelMapper;
import util2.SnackbarUtils;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends AuthActivity, which supplies the inherited authBottomSheet, startDataSync,
 * showAuthBottomSheet, openUpdateMobile, showErrorDialog and showPostListingPopup used below.
 * bindViews has to run before loadUser or renderShoutOut, because rendering writes straight into
 * the bound view fields.
 */
public class ShoutoutDetailsActivity extends AuthActivity {

    /**
     * Passed as the request tag to every ShoutOutApi call made here.
     */
    public static final String TAG = "ShoutoutDetailsActivity";
    public View rootView;
    public Toolbar toolbar;
    public LinearLayout editButton;
    public TextView toolbarTitleView;
    public TextView toolbarSubtitleView;
    // views
    public TextView userNameView;
    public TextView occupationView;
    public ShapeableImageView avatarView;
    public LinearLayout genderLayout;
    public TextView genderTitleView, genderView;
    public TextView typeLabelView, propertyTypeView;
    public FlexboxLayout roomDetailsLayout;
    public LinearLayout detailsLayout, toiletsLayout, sizeLayout, countryLayout;
    public TextView bedroomsView, toiletsView, sizeView, parkingView;
    public ImageView bedroomIconView, parkingIconView;

    public FlexboxLayout landLayout;
    public TextView landSizeView, buildingSizeView;
    public View divider;

    public LinearLayout addressContainer;
    public TextView budgetView;
    public TextView moveInLabelView, moveInView;
    public TextView nationalitiesLabelView, nationalitiesView;
    public TextView descriptionView;
    /**
     * suggestCard is shown to non-owners, and editCard and postCard only to the owner.
     * renderShoutOut sets their click listeners on every render, so an owner change or a login
     * swaps the handlers.
     */
    public CardView suggestCard, postCard, editCard;
    public FirebaseAnalytics analytics;
    public LoadingDialog progressHelper;
    /**
     * Text shown in descriptionView when the shout-out has no description of its own. It comes
     * from the intent or, failing that, from AppHelper.buildShoutOutDescription.
     */
    public String summaryText;
    public String shoutOutId;
    /**
     * Starts as the parcelable from the intent and is replaced by the stored copy when
     * ShoutOutStore finds one. It is reloaded the same way after a successful edit.
     */
    public ShoutOut shoutOut;
    /**
     * The logged-in user, or null when refreshUser gives none. A null user makes the suggest card
     * open the login sheet instead.
     */
    public User user;
    /**
     * Maps a country code to its JSON entry from JsonFileStore.loadCountries. showNationalities
     * reads the entry's "name", and buildShoutOutDescription also receives the map. If loading
     * fails, the map stays empty.
     */
    public HashMap<String, JSONObject> countries;
    /**
     * The app-wide country from preferences, which falls back to "SGP" when unset. It drives most
     * country branches in renderShoutOut, the budget format and the address grouping. It is also
     * sent with every API call.
     */
    public String countryCode = "SGP";
    /**
     * Sent back through finish as intent_xtra_crud_action_flag. It stays -1 when nothing changed
     * and becomes 3 after an edit, 4 after a delete and 5 after a repost.
     */
    public int resultFlag = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the country before setContentView so that every later step sees a non-null code.
        countryCode = AppPreferences
                .getInstance(AppBase.getInstance2()).getString("spk_country");
        if (countryCode == null) {
            countryCode = "SGP";
        }

        // Holds the enter transition until loadUser has filled the views, and releases it later in
        // onCreate with startPostponedEnterTransition.
        androidx.core.app.ActivityCompat.postponeEnterTransition(this);

        setContentView(ResourceIdsPrimary.activity_shoutout_details);

        progressHelper = new LoadingDialog(this);

        // Binds the content views before anything can render into them. The toolbar views are
        // looked up separately below.
        bindViews();
        shoutOutId = getIntent().getStringExtra("intent_xtra_shout_out_id");
        shoutOut = getIntent().getParcelableExtra("intent_xtra_shout_out");

        summaryText = getIntent().getStringExtra("intent_xtra_shoutout_summary_text");

        // Builds the code-to-entry map. An entry without a readable "code" is skipped on its own,
        // and a failure to load the file leaves the map empty. The screen still renders, but
        // nationalities then show only the default text.
        try {
            countries = new HashMap<>();
            JSONObject countryData = JsonFileStore.loadCountries(getApplicationContext());
            JSONArray countriesArr = countryData.getJSONArray("countries");
            if (countriesArr != null) {
                for (int i = 0; i < countriesArr.length(); i++) {
                    try {
                        JSONObject curr = countriesArr.getJSONObject(i);
                        countries.put(curr.getString("code"), curr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rootView = findViewById(IdRes.root_view);
        toolbar = findViewById(IdRes.toolbar);
        editButton = toolbar.findViewById(IdRes.edit_button);
        toolbarTitleView = toolbar.findViewById(IdRes.toolbar_title);
        toolbarSubtitleView = toolbar.findViewById(IdRes.toolbar_subtitle);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

        toolbar.getNavigationIcon()
                .setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_icon), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        // A stored copy found under shoutOutId wins over the parcelable, so local changes show up.
        // If none is found, or the lookup throws, the parcelable from the intent stays in use.
        try {
            ShoutOutRealm shoutOutRealm = ShoutOutStore.getInstance().findByUid(shoutOutId);
            if (shoutOutRealm != null) {
                shoutOut = ModelMapper.toShoutOut(shoutOutRealm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Builds a summary only when the caller passed none or only whitespace, and only when
            // a shout-out is available.
            if (summaryText == null || summaryText.trim().isEmpty()) {
                if (shoutOut != null) {
                    summaryText = AppHelper.buildShoutOutDescription(this, shoutOut, countries);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Renders the page before the postponed transition starts, so the transition shows filled
        // views.
        loadUser();

        androidx.core.app.ActivityCompat.startPostponedEnterTransition(this);

        // When shoutOut is null, the first put throws and is swallowed. The tracking event then
        // still fires, with an empty property object.
        JSONObject props = new JSONObject();
        try {
            props.put("shoutout_id", shoutOut.get_id());
            props.put("owner_id", shoutOut.getUser_id());
            props.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
        } catch (Exception ignored) {
        }
        AppBase.getInstance2().trackEvent("shoutout_details_page", props, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

        // analytics is set only when Google Play is available. The same check guards logEvent
        // below, so the field is never read while it is still null.
        if (AppHelper.isGooglePlayAvailable(this)) {
            analytics = FirebaseAnalytics.getInstance(this);
        }

        try {
            // Any failure while building these properties skips the Firebase event without
            // affecting the rest of onCreate.
            Bundle shoutAnalyticsProps = new Bundle();
            shoutAnalyticsProps.putString("item_id", shoutOut.get_id() + "");
            shoutAnalyticsProps.putString("shoutout_type", shoutOut.getType() + "");
            shoutAnalyticsProps.putString("user_id", AppBase.getInstance2().getLoginUserId() + "");
            shoutAnalyticsProps.putString("content_type", "shoutout");

            // Adds user_type only when refreshUser returns a user. refreshUser is called up to
            // three times here.
            if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null) {
                shoutAnalyticsProps.putString("user_type", AppBase.getInstance2().refreshUser().getUser().getUserType() + "");
            }

            shoutAnalyticsProps.putString("country_code", countryCode);

            if (AppHelper.isGooglePlayAvailable(this)) {
                analytics.logEvent("view_shoutout", shoutAnalyticsProps);
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Both keys store the same number for this screen. spk_curr_activity is reset to -1 in
            // onPause, while spk_last_activity keeps the value.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 147);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 147);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // onDataSyncEvent is delivered only while the screen is registered, from resume to pause.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unregisters before super.onPause, pairing with the guarded registration in onResume.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * Delivered on the main thread, which the view updates in loadUser require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSyncEvent(DataSyncEvent event) {
        // Only status 2 triggers a reload. It closes the loading dialog opened by
        // reloadAfterListingPosted and re-renders with the refreshed user.
        if (event.getStatus() == 2) {
            progressHelper.dismissDelayed();
            loadUser();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The toolbar's up arrow behaves like back, so it also passes through finish and returns
        // resultFlag.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 140 is the edit started by onEditClicked. On success it reloads the stored
        // shout-out, rebuilds the summary and re-renders. It also sets resultFlag to 3 so the
        // caller learns of the change.
        if (requestCode == 140) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    SnackbarUtils.showSnackbar(rootView, getString(StringRes.update_success), null, -1);

                    try {
                        ShoutOutRealm realm = ShoutOutStore.getInstance()
                                .findByUid(shoutOutId);
                        if (realm != null) {
                            shoutOut = ModelMapper.toShoutOut(realm);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The summary is rebuilt even when the caller passed one, so it matches the
                    // edited shout-out. Any exception here aborts the rest of this branch,
                    // including the resultFlag change.
                    summaryText = AppHelper.buildShoutOutDescription(this, shoutOut, countries);
                    renderShoutOut();

                    resultFlag = 3;
                }
            } catch (Exception e) {
            }
        } else if (requestCode == 1100) {
            // Request code 1100 with RESULT_OK reloads the data after a 750 ms delay on a Handler
            // of the current thread, instead of running the reload inside the result callback.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    new Handler().postDelayed(ShoutoutDetailsActivity.this::reloadAfterListingPosted, 750);
                } catch (Exception ignored) {
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the auth sheet and shows the loading dialog. It then starts the inherited data sync
     * with the current user's id, display name and token. The dialog is closed again in
     * onDataSyncEvent when the sync reports status 2.
     */
    private void reloadAfterListingPosted() {
        try {
            authBottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        progressHelper.show();
        String userId = AppBase.getInstance2().getUid();
        String displayName = AppBase.getInstance2().refreshUser().getUser().getDisplayName();
        String token = AppBase.getInstance2().getToken();
        // Sync flags start at 0x240 (576). For "SGP", OR-ing 392 gives 968 (0x3C8). Any other
        // country keeps 576.
        int syncFlags = 0x240;
        if (countryCode != null && countryCode.equals("SGP")) {
            syncFlags |= 392;
        }
        startDataSync(null, userId, displayName, token, countryCode, syncFlags);
    }

    /**
     * Every exit path returns RESULT_OK and carries resultFlag, including back, the up arrow and
     * the finish calls after a delete or repost.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("intent_xtra_crud_action_flag", resultFlag);
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    public final void bindViews() {
        // One try covers all lookups, so a failure part-way leaves the remaining fields null.
        // renderShoutOut's catch then stops rendering at the first null view.
        try {
            userNameView = findViewById(IdRes.user_name);
            occupationView = findViewById(IdRes.occupation);
            avatarView = findViewById(IdRes.avatar);
            genderLayout = findViewById(IdRes.gender_layout);
            genderTitleView = findViewById(IdRes.gender_title);
            genderView = findViewById(IdRes.gender);
            typeLabelView = findViewById(IdRes.type_label);
            propertyTypeView = findViewById(IdRes.property_type);

            roomDetailsLayout = findViewById(IdRes.room_details_layout);
            detailsLayout = findViewById(IdRes.details_layout);
            bedroomsView = findViewById(IdRes.bedrooms);
            toiletsLayout = findViewById(IdRes.toilets_layout);
            toiletsView = findViewById(IdRes.toilets);

            sizeLayout = findViewById(IdRes.size_layout);
            sizeView = findViewById(IdRes.size);
            bedroomIconView = findViewById(IdRes.bedroom_icon);

            countryLayout = findViewById(IdRes.country_layout);
            parkingView = findViewById(IdRes.parking);
            parkingIconView = findViewById(IdRes.parking_icon);

            landLayout = findViewById(IdRes.land_layout);
            landSizeView = findViewById(IdRes.land_size);
            buildingSizeView = findViewById(IdRes.building_size);
            divider = findViewById(IdRes.divider);

            addressContainer = findViewById(IdRes.address_container);
            budgetView = findViewById(IdRes.budget);

            moveInLabelView = findViewById(IdRes.move_in_label);
            moveInView = findViewById(IdRes.move_in);

            nationalitiesLabelView = findViewById(IdRes.nationalities_label);
            nationalitiesView = findViewById(IdRes.nationalities);

            descriptionView = findViewById(IdRes.description);
            suggestCard = findViewById(IdRes.suggest_card);
            postCard = findViewById(IdRes.post_card);
            editCard = findViewById(IdRes.edit_card);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the user, then renders only if a shout-out is loaded. When shoutOut is null, the
     * screen stays as the layout defines it.
     */
    public final void loadUser() {
        try {
            // If refreshUser fails, user keeps its previous value, which is null on first load.
            user = AppBase.getInstance2().refreshUser().getUser();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (shoutOut != null) {
            renderShoutOut();
        }
    }

    /**
     * Fills every section for the current shoutOut and user. It is safe to call again, because
     * each section sets its own visibility and text. One outer try wraps everything, so any
     * exception stops the remaining sections silently and leaves them as they were.
     */
    public final void renderShoutOut() {
        try {
            getResources().getString(StringRes.scale);
            // Owner view: the toolbar edit button and the post card, plus the logged-in user's
            // avatar and first name. Non-owners see only the suggest card.
            if (shoutOut.getUser_id() == AppBase.getInstance2().getLoginUserId()) {
                editButton.setVisibility(View.VISIBLE);

                toolbarTitleView.setText(StringRes.owner_action_title);
                toolbarSubtitleView.setVisibility(View.VISIBLE);
                toolbarSubtitleView.setText(StringRes.owner_action_subtitle);
                // The toolbar button goes to onConfirmDeleteClicked, which sends a repost request.
                // The post card opens the delete confirmation dialog instead.
                editButton.setOnClickListener(this::onConfirmDeleteClicked);

                suggestCard.setVisibility(View.GONE);
                editCard.setVisibility(View.VISIBLE);
                editCard.setOnClickListener(this::onEditClicked);

                postCard.setVisibility(View.VISIBLE);
                postCard.setOnClickListener(this::showDeleteDialog);

                // This avatar comes from the logged-in user. The block at the end of this method
                // replaces it with the shout-out's own user whenever that user is present.
                if (user != null && user.getProfileUrl() != null && !user.getProfileUrl().trim().equals("")) {
                    String url = AppHelper.buildImageUrl(user.getProfileUrl(), getResources().getDimensionPixelSize(DimenRes.avatar_width), getResources().getDimensionPixelSize(DimenRes.avatar_height));
                    Glide.with(this)
                            .load(url)
                            .apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform()
                                    .placeholder(ResourceIds.avatarPlaceholder)
                                    .error(ResourceIds.avatarPlaceholder)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .dontAnimate()).into(avatarView);
                } else {
                    Glide.with(this).load(ResourceIds.avatarPlaceholder).into(avatarView);
                }

                if (user != null) {
                    userNameView.setText(user.getFirstName());
                }

            } else {
                editButton.setVisibility(View.GONE);
                editCard.setVisibility(View.GONE);
                postCard.setVisibility(View.GONE);

                suggestCard.setVisibility(View.VISIBLE);
                // A logged-in user can suggest listings. Without a user, the same card opens the
                // login sheet.
                if (user != null) {
                    suggestCard.setOnClickListener(this::onSuggestListingsClicked);
                } else {
                    suggestCard.setOnClickListener(this::onLoginRequested);
                }
            }

            // Hides the country-specific block for "SGP". The country branch further down keeps it
            // visible only for "PHL" and "MYS".
            if(countryCode.equals("SGP")){
                countryLayout.setVisibility(View.GONE);
            } else {
                countryLayout.setVisibility(View.VISIBLE);
            }
            // Both labels use only the first entry of each list and stay empty when the list is
            // null or empty.
            String propertyLabel = "";
            if (shoutOut.getPropertyTypes() != null && shoutOut.getPropertyTypes().size() > 0) {
                propertyTypeView.setVisibility(View.VISIBLE);
                propertyLabel = AppHelper.getPropertyTypeName(this, shoutOut.getPropertyTypes().get(0));
            }
            String categoryLabel = "";
            if (shoutOut.getSubPropertyTypes() != null && shoutOut.getSubPropertyTypes().size() > 0) {
                categoryLabel = AppHelper.getCategoryName(this, shoutOut.getSubPropertyTypes().get(0));
            }
            // Type 2 takes the rent layout. Every other type takes the buy layout in the else
            // branch.
            if (shoutOut.getType() == 2) {
                typeLabelView.setText(getString(StringRes.label_rent));

                // Replaces an empty property label with the not-specified text before the
                // room-type switch reads it.
                if (propertyLabel.isEmpty()) {
                    propertyLabel = getString(StringRes.not_specified);
                }

                // Room type 4 uses the shared texts, 3 the homestay texts (with a separate set for
                // "PHL" shout-outs), and 2 the hostel texts. All three hide the room details and
                // the size. Any other value falls to default, the whole-unit case, which shows
                // bedrooms, toilets and size.
                switch (shoutOut.getRentRoomType()) {
                    default: {
                        if (propertyLabel.isEmpty() && categoryLabel.isEmpty()) {
                            propertyTypeView.setText(getString(StringRes.rent_whole_unit));
                        } else if (categoryLabel.isEmpty()) {
                            propertyTypeView.setText(getString(StringRes.rent_whole_unit_type, propertyLabel));
                        } else {
                            propertyTypeView.setText(getString(StringRes.rent_whole_unit_type_sub, propertyLabel, categoryLabel));
                        }

                        roomDetailsLayout.setVisibility(View.VISIBLE);
                        // Counts that are null or 0 show no-preference. For example, 3 bedrooms is
                        // formatted through count_format.
                        if (shoutOut.getNumberOfBedrooms() != null && shoutOut.getNumberOfBedrooms() > 0) {
                            bedroomsView.setText(getString(StringRes.count_format, shoutOut.getNumberOfBedrooms()));
                        } else {
                            bedroomsView.setText(StringRes.no_preference);
                        }

                        if (shoutOut.getNumberOfToilets() != null && shoutOut.getNumberOfToilets() > 0) {
                            toiletsView.setText(getString(StringRes.count_format, shoutOut.getNumberOfToilets()));
                        } else {
                            toiletsView.setText(StringRes.no_preference);
                        }

                        sizeLayout.setVisibility(View.VISIBLE);

                        if (shoutOut.getSize() == null || shoutOut.getSize().isEmpty()) {
                            sizeView.setText(StringRes.no_preference);
                        } else {

                            // Converts with sqmToSqft when the size unit is 1. It also converts
                            // when the first property type is not 1 and the shout-out is not from
                            // "PHL". Otherwise it shows the raw number. A non-numeric size makes
                            // Double.valueOf throw, which aborts the rest of the render.
                            if (shoutOut.getSizeUnitType() == 1
                                    || (shoutOut.getPropertyTypes() != null
                                    && shoutOut.getPropertyTypes().size() > 0
                                    && shoutOut.getPropertyTypes().get(0) != 1
                                    && (shoutOut.getCountryCode() == null || !shoutOut.getCountryCode().equals("PHL")))) {
                                // "#.##" keeps at most two decimals and drops trailing zeros. For
                                // example, 90.0 formats as "90" and 85.5 as "85.5".
                                DecimalFormat df = new DecimalFormat("#.##");
                                String size = df.format(SnackbarUtils.sqmToSqft(Double.valueOf(shoutOut.getSize()).doubleValue()));
                                sizeView.setText(getString(StringRes.size_converted_format, size));
                            } else {
                                DecimalFormat df = new DecimalFormat("#.##");
                                String size = df.format(Double.valueOf(shoutOut.getSize()));
                                sizeView.setText(getString(StringRes.size_format, size));
                            }
                        }

                        break;
                    }

                    case 4: {
                        if (propertyLabel.isEmpty() && categoryLabel.isEmpty()) {
                            propertyTypeView.setText(getString(StringRes.rent_shared));
                        } else if (categoryLabel.isEmpty()) {
                            propertyTypeView.setText(getString(StringRes.rent_shared_type, propertyLabel));
                        } else {
                            propertyTypeView.setText(getString(StringRes.rent_shared_type_sub, propertyLabel, categoryLabel));
                        }

                        roomDetailsLayout.setVisibility(View.GONE);
                        sizeLayout.setVisibility(View.GONE);
                        break;
                    }

                    case 3: {
                        if (shoutOut.getCountryCode() != null && shoutOut.getCountryCode().equalsIgnoreCase("PHL")) {
                            if (propertyLabel.isEmpty() && categoryLabel.isEmpty()) {
                                propertyTypeView.setText(getString(StringRes.rent_homestay_ph));
                            } else if (categoryLabel.isEmpty()) {
                                propertyTypeView.setText(getString(StringRes.rent_homestay_ph_type, propertyLabel));
                            } else {
                                propertyTypeView.setText(getString(StringRes.rent_homestay_ph_type_sub, propertyLabel, categoryLabel));
                            }
                        } else {
                            if (propertyLabel.isEmpty()) {
                                propertyTypeView.setText(getString(StringRes.rent_homestay));
                            } else {
                                propertyTypeView.setText(getString(StringRes.rent_homestay_type, propertyLabel));
                            }
                        }

                        roomDetailsLayout.setVisibility(View.GONE);
                        sizeLayout.setVisibility(View.GONE);
                        break;
                    }

                    case 2: {
                        if (propertyLabel.isEmpty()) {
                            propertyTypeView.setText(getString(StringRes.rent_hostel));
                        } else {
                            propertyTypeView.setText(getString(StringRes.rent_hostel_type, propertyLabel));
                        }

                        roomDetailsLayout.setVisibility(View.GONE);
                        sizeLayout.setVisibility(View.GONE);
                        break;
                    }
                }

                moveInLabelView.setVisibility(View.VISIBLE);
                moveInView.setVisibility(View.VISIBLE);
                try {
                    String moveInDisplay = getString(StringRes.not_specified);
                    // A move-in time of 0 or less keeps the not-specified text. Otherwise the
                    // millisecond timestamp is formatted as dd/MM/yyyy. Bit 1 of the flags appends
                    // " Flexible": for example, flags 3 gives 3 & 1 = 1, so the text is appended.
                    if (shoutOut.getMoveInAt() > 0) {
                        moveInDisplay = SnackbarUtils.formatDate(new Date(shoutOut.getMoveInAt()), "dd/MM/yyyy");
                        if ((shoutOut.getFlags() & 1) > 0) {
                            moveInDisplay += " Flexible";
                        }
                    }
                    moveInView.setText(moveInDisplay);
                } catch (Exception e) {
                    e.printStackTrace();
                    moveInView.setText(StringRes.no_preference);
                }

                // Nationalities are shown when either the shout-out or the screen country is
                // "SGP". The default text stays unless showNationalities produces at least one
                // name.
                if ((shoutOut.getCountryCode() != null && shoutOut.getCountryCode().equals("SGP")) || countryCode.equals("SGP")) {
                    nationalitiesLabelView.setVisibility(View.VISIBLE);
                    nationalitiesView.setVisibility(View.VISIBLE);
                    nationalitiesView.setText(getString(StringRes.nationalities_default));
                    showNationalities(shoutOut);
                } else {
                    nationalitiesLabelView.setVisibility(View.GONE);
                    nationalitiesView.setVisibility(View.GONE);
                }

                // The gender row starts hidden and is shown only when at least one gender was
                // listed.
                genderLayout.setVisibility(View.GONE);
                try {
                    String genders = "";
                    if (shoutOut.getGenderTypes() != null) {
                        // Value 1 adds the male text and every other value the female text, joined
                        // with ", ". For example, [1, 2] gives both texts. The title switches to
                        // the plural form when the list has more than one entry.
                        for (int g : shoutOut.getGenderTypes()) {
                            if (!genders.isEmpty()) {
                                genders += ", ";
                            }
                            if (g == 1) {
                                genders += getString(StringRes.mainacts_male);
                            } else {
                                genders += getString(StringRes.mainacts_female);
                            }
                        }

                        if (shoutOut.getGenderTypes().size() > 1) {
                            genderTitleView.setText(getString(StringRes.genders_title));
                        } else {
                            genderTitleView.setText(getString(StringRes.gender_title));
                        }

                        genderView.setText(genders);
                    }

                    if (!genders.trim().equals("")) {
                        genderLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Buy layout: occupation and gender are hidden here. Occupation may be shown again
                // by the occupation step further down if the shout-out has one.
                occupationView.setVisibility(View.GONE);
                genderLayout.setVisibility(View.GONE);

                typeLabelView.setText(getString(StringRes.label_buy));
                propertyTypeView.setVisibility(View.VISIBLE);
                roomDetailsLayout.setVisibility(View.VISIBLE);
                sizeLayout.setVisibility(View.VISIBLE);

                if (shoutOut.getNumberOfBedrooms() != null && shoutOut.getNumberOfBedrooms() > 0) {
                    bedroomsView.setText(getString(StringRes.count_format, shoutOut.getNumberOfBedrooms()));
                } else {
                    bedroomsView.setText(StringRes.no_preference);
                }

                if (shoutOut.getNumberOfToilets() != null && shoutOut.getNumberOfToilets() > 0) {
                    toiletsView.setText(getString(StringRes.count_format, shoutOut.getNumberOfToilets()));
                } else {
                    // Buy and rent differ on missing counts. Here an empty toilet count shows
                    // not-specified, while the rent branch shows no-preference.
                    toiletsView.setText(StringRes.not_specified);
                }

                // Without a property label, the type line is hidden. With only a property label,
                // the bare label is shown, and with both labels the combined format is used.
                if (propertyLabel.isEmpty()) {
                    propertyTypeView.setVisibility(View.GONE);
                } else if (categoryLabel.isEmpty()) {
                    propertyTypeView.setText(propertyLabel);
                } else {
                    propertyTypeView.setText(getString(StringRes.property_type_with_sub, propertyLabel, categoryLabel));
                }

                if (shoutOut.getSize() == null || shoutOut.getSize().trim().equals("")) {
                    sizeView.setText(StringRes.not_specified);
                } else {

                    if (shoutOut.getSizeUnitType() == 1
                            || (shoutOut.getPropertyTypes() != null
                            && shoutOut.getPropertyTypes().size() > 0
                            && shoutOut.getPropertyTypes().get(0) != 1
                            && (shoutOut.getCountryCode() == null || !shoutOut.getCountryCode().equals("PHL")))) {
                        DecimalFormat df = new DecimalFormat("#.##");
                        String size = df.format(SnackbarUtils.sqmToSqft(Double.valueOf(shoutOut.getSize()).doubleValue()));
                        sizeView.setText(getString(StringRes.size_converted_format, size));
                    } else {
                        DecimalFormat df = new DecimalFormat("#.##");
                        String size = df.format(Double.valueOf(shoutOut.getSize()));
                        sizeView.setText(getString(StringRes.size_format, size));
                    }
                }

                moveInLabelView.setVisibility(View.GONE);
                moveInView.setVisibility(View.GONE);

                nationalitiesLabelView.setVisibility(View.GONE);
                nationalitiesView.setVisibility(View.GONE);
            }

            // For "PHL", the generic size row is hidden in favour of the land and building rows.
            // The land block is hidden for rent room types 4, 3 and 2, as well as for the types
            // that use the shared, homestay and hostel texts above.
            if (countryCode.equals("PHL")) {
                if (shoutOut.getType() == 2 &&
                        (shoutOut.getRentRoomType() == 4 || shoutOut.getRentRoomType() == 3 || shoutOut.getRentRoomType() == 2)) {
                    landLayout.setVisibility(View.GONE);
                } else {
                    landLayout.setVisibility(View.VISIBLE);
                }
                sizeLayout.setVisibility(View.GONE);

                // typeId is the first property type, or 0 when there is none. Only 10, 8 and 9
                // change the land and building rows: 10 shows land only and hides the room
                // details, 8 shows building only, and 9 shows both with a divider. Other values
                // leave the rows as they were.
                int typeId = 0;
                if (shoutOut.getPropertyTypes() != null && shoutOut.getPropertyTypes().size() > 0) {
                    typeId = shoutOut.getPropertyTypes().get(0);
                }

                if (typeId == 10) {
                    roomDetailsLayout.setVisibility(View.GONE);
                    landSizeView.setVisibility(View.VISIBLE);
                    buildingSizeView.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                } else if (typeId == 8) {
                    landSizeView.setVisibility(View.GONE);
                    buildingSizeView.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.GONE);
                } else if (typeId == 9) {
                    landSizeView.setVisibility(View.VISIBLE);
                    buildingSizeView.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                }

                // The building size uses the raw size value without the square-foot conversion
                // used by the other countries.
                if (shoutOut.getSize() == null || shoutOut.getSize().trim().equals("")) {
                    buildingSizeView.setText(StringRes.building_size_empty);
                } else {
                    DecimalFormat df = new DecimalFormat("#.##");
                    String size = df.format(Double.valueOf(shoutOut.getSize()));
                    buildingSizeView.setText(getString(StringRes.building_size_format, size));
                }

                if (shoutOut.getLandSize() == null || shoutOut.getLandSize().trim().equals("")) {
                    landSizeView.setText(StringRes.land_size_empty);
                } else {
                    DecimalFormat df = new DecimalFormat("#.##");
                    String size = df.format(Double.valueOf(shoutOut.getLandSize()));
                    landSizeView.setText(getString(StringRes.land_size_format, size));
                }

                // "PHL" and "MYS" both show the parking count. A null count or 0 shows
                // not-specified.
                if (shoutOut.getNumberOfParkingLots() != null && shoutOut.getNumberOfParkingLots() > 0) {
                    parkingView.setText(getString(StringRes.count_format, shoutOut.getNumberOfParkingLots()));
                } else {
                    parkingView.setText(StringRes.not_specified);
                }

            } else if (countryCode.equals("MYS")) {
                if (shoutOut.getNumberOfParkingLots() != null && shoutOut.getNumberOfParkingLots() > 0) {
                    parkingView.setText(getString(StringRes.count_format, shoutOut.getNumberOfParkingLots()));
                } else {
                    parkingView.setText(StringRes.not_specified);
                }
            } else {
                // Other countries hide the country block again, undoing the VISIBLE set earlier
                // for non-"SGP" codes.
                countryLayout.setVisibility(View.GONE);
            }
            // Occupation
            if (shoutOut.getOccupations() != null && !shoutOut.getOccupations().trim().equals("")) {
                occupationView.setVisibility(View.VISIBLE);
                occupationView.setText(shoutOut.getOccupations());
            } else {
                occupationView.setVisibility(View.GONE);
            }

            // Budget
            try {
                // The not-specified text is set first, so it remains whenever the budget is
                // missing, not numeric, or 0 or below.
                budgetView.setText(StringRes.not_specified);
                if (shoutOut.getBudget() != null && !shoutOut.getBudget().trim().equals("")) {
                    // The budget is parsed as a double and truncated. For example, "2500.75"
                    // becomes 2500, which displays as "2,500" in a locale that groups with commas.
                    long budget = new Double(shoutOut.getBudget()).longValue();
                    if (budget > 0) {
                        if (countryCode.equals("PHL")) {
                            budgetView.setText(getString(StringRes.budget_format_ph, NumberFormat.getNumberInstance(Locale.getDefault()).format(budget)));
                        } else if (countryCode.equals("MYS")) {
                            budgetView.setText(getString(StringRes.budget_format_my, NumberFormat.getNumberInstance(Locale.getDefault()).format(budget)));
                        } else {
                            budgetView.setText(getString(StringRes.budget_format_default, NumberFormat.getNumberInstance(Locale.getDefault()).format(budget)));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Description
            if (shoutOut.getDescription() != null && !shoutOut.getDescription().trim().isEmpty()) {
                descriptionView.setText(shoutOut.getDescription());
            } else if (summaryText != null && !summaryText.isEmpty()) {
                descriptionView.setText(summaryText);
            } else {
                descriptionView.setText(StringRes.no_description);
            }

            // "PHL" lists addresses by province and city. Other countries group them by state.
            if (countryCode.equals("PHL")) {
                renderAddressesByProvince(shoutOut);
            } else {
                renderAddressesGrouped(shoutOut);
            }

            // Avatar and name
            if (shoutOut.getUser() != null) {
                if (shoutOut.getUser().getProfileUrl() != null && !shoutOut.getUser().getProfileUrl().trim().equals("")) {
                    String url = AppHelper.buildImageUrl(shoutOut.getUser().getProfileUrl(), getResources().getDimensionPixelSize(DimenRes.avatar_width), getResources().getDimensionPixelSize(DimenRes.avatar_height));
                    Glide.with(this)
                            .load(url)
                            .apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform()
                                    .placeholder(ResourceIds.avatarPlaceholder)
                                    .error(ResourceIds.avatarPlaceholder)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .dontAnimate()).into(avatarView);
                } else {
                    Glide.with(this).load(ResourceIds.avatarPlaceholder).into(avatarView);
                }

                userNameView.setText(shoutOut.getUser().getFirstName());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Counts repeated nationality codes and joins the country names with ", ". A code seen more
     * than once gets a count prefix: ["SGP", "SGP", "MYS"] gives "2x " before the first name and
     * the plain name for the second. Codes missing from countries are skipped. HashMap key order
     * decides the order of the names.
     */
    public final void showNationalities(ShoutOut shoutOut) {
        try {
            String lbls = "";
            HashMap<String, Integer> cNamesCount = new HashMap<>();
            if (shoutOut.getNationalities() != null) {
                for (String nat : shoutOut.getNationalities()) {
                    if (cNamesCount.get(nat) != null) {
                        cNamesCount.put(nat, cNamesCount.get(nat) + 1);
                    } else {
                        cNamesCount.put(nat, 1);
                    }
                }

                for (String k : cNamesCount.keySet()) {
                    if (countries.get(k) != null && cNamesCount.get(k) > 0) {
                        if (lbls.trim().length() != 0) {
                            lbls = lbls + ", ";
                        }
                        if (cNamesCount.get(k) == 1) {
                            lbls += countries.get(k).getString("name");
                        } else {
                            lbls += cNamesCount.get(k) + "x " + countries.get(k).getString("name");
                        }
                    }
                }
            }

            // Writes only when at least one name was found, keeping the default text otherwise.
            if (!lbls.trim().equals("")) {
                nationalitiesView.setText(lbls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the editor with only the id. Its result comes back through request code 140 in
     * onActivityResult.
     */
    private void onEditClicked(View view) {
        Intent i = new Intent(this, PostShoutoutActivity.class);
        i.putExtra("intent_xtra_shout_out_id", shoutOutId);
        startActivityForResult(i, 140);
    }

    /**
     * Bound to the toolbar edit button. It goes straight to the repost request, with no dialog.
     */
    private void onConfirmDeleteClicked(View view) {
        deleteShoutOut();
    }

    /**
     * The positive button hands the dialog to confirmDelete, and the negative button only closes
     * it.
     */
    private void showDeleteDialog(View view) {
        MessageDialog messageDialog = new MessageDialog()
                .setTitle(getString(StringRes.shoutout_delete_title))
                .setContent(getString(StringRes.delete_dialog_message))
                .setPositive(getString(StringRes.delete_dialog_positive), this::confirmDelete)
                .setNegative(getString(StringRes.delete_dialog_negative), d -> d.dismiss());
        messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
    }

    /**
     * Sends the delete with the current token and closes the dialog at once, without waiting for
     * the response. The loading dialog stays up until DeleteResponseListener handles the result.
     */
    private void confirmDelete(Dialog dialog) {
        progressHelper.show();
        ShoutOutApi
                .getInstance()
                .deleteShoutOut(new WeakReference<>(this), countryCode,
                        shoutOut.get_uid(), AppBase.getInstance2().getToken(), TAG,
                        new DeleteResponseListener(ShoutoutDetailsActivity.this));

        dialog.dismiss();
    }

    /**
     * Sends repostShoutOut, not a delete call, and routes the reply to onDeleteResponse.
     */
    public final void deleteShoutOut() {
        progressHelper.show();
        ShoutOutApi.getInstance()
                .repostShoutOut(new WeakReference<>(this), countryCode,
                        shoutOut.get_uid(), AppBase.getInstance2().getToken(), TAG,
                        this::onDeleteResponse);
    }

    /**
     * On success it shows the repost message, sets resultFlag to 5 and finishes. Status -124 gets
     * its own limit message, and any other failure gets the generic error.
     */
    private void onDeleteResponse(ShoutOutResponse response, String error) {
        try {
            progressHelper.dismissDelayed();
            if (response.isSuccessful()) {
                SnackbarUtils.showSnackbar(rootView, getResources().getString(StringRes.repost_success), null, -1);
                resultFlag = 5;
                finish();
            } else {
                if (response.get_statusCode() == -124) {
                    SnackbarUtils.showSnackbar(rootView, getResources().getString(StringRes.repost_limit_reached), null, -1);
                } else {
                    SnackbarUtils.showSnackbar(rootView, getResources().getString(StringRes.generic_error), null, -1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts provinces with null names first, then by String.compareTo, which is case-sensitive. It
     * adds one row per city: "Province, City: d1, d2" when the city has districts, otherwise
     * "Province, City". A province without a city list gets the whole-area text, provided its name
     * is non-empty. If no row was added, a single anywhere row is added.
     */
    public final void renderAddressesByProvince(ShoutOut shoutOut) {
        try {
            // Clears old rows first, so re-rendering after an edit or sync does not duplicate
            // them.
            addressContainer.removeAllViews();
            if (shoutOut != null) {
                if (shoutOut.getAddresses() != null) {
                    ArrayList<AddressGroupedProvince> addresses = AppHelper.groupAddressesByProvince(shoutOut.getAddresses());
                    Collections.sort(addresses, (AddressGroupedProvince p1, AddressGroupedProvince p2) -> {
                        if (p1.getProvinceName() == null && p2.getProvinceName() == null) {
                            return 0;
                        } else if (p1.getProvinceName() == null && p2.getProvinceName() != null) {
                            return -1;
                        } else if (p1.getProvinceName() != null && p2.getProvinceName() == null) {
                            return 1;
                        } else {
                            return p1.getProvinceName().compareTo(p2.getProvinceName());
                        }
                    });

                    for (int i = 0; i < addresses.size(); i++) {
                        ArrayList<AddressGroupedCity> cities = addresses.get(i).getCities();
                        if (cities != null) {
                            for (int k = 0; k < cities.size(); k++) {
                                String districtList = "";
                                ArrayList<String> districts = cities.get(k).getDistricts();
                                if (districts != null && districts.size() > 0) {
                                    for (int j = 0; j < districts.size(); j++) {
                                        if (districtList.isEmpty()) {
                                            districtList += districts.get(j);
                                        } else {
                                            districtList += ", " + districts.get(j);
                                        }
                                    }

                                    String addressLabel = addresses.get(i).getProvinceName() + ", " + addresses.get(i).getCities().get(k).getCityName() + ": " + districtList;
                                    addAddressRow(addressLabel);
                                } else {
                                    String addressLabel = addresses.get(i).getProvinceName() + ", " + addresses.get(i).getCities().get(k).getCityName();
                                    addAddressRow(addressLabel);
                                }
                            }
                        } else if (addresses.get(i).getProvinceName() != null && !addresses.get(i).getProvinceName().isEmpty()) {
                            addAddressRow(getString(StringRes.whole_area_format, addresses.get(i).getProvinceName()));
                        }
                    }
                }
            }
            if (addressContainer.getChildCount() == 0) {
                addAddressRow(getResources().getString(StringRes.anywhere));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the state names and adds one row per state. A state with districts gives "State: d1,
     * d2", and a state without districts gives the whole-area text. An empty state with districts
     * gives just the district list, and an empty state without districts gives anywhere. With null
     * addresses, a single anywhere row is added. An empty grouped map adds no rows at all.
     */
    public final void renderAddressesGrouped(ShoutOut shoutOut) {
        try {
            addressContainer.removeAllViews();
            if (shoutOut != null && shoutOut.getAddresses() != null) {
                HashMap<String, ArrayList<String>> addressesGroupedHash = AppHelper.groupStateDistricts(shoutOut.getAddresses());
                ArrayList<String> states = new ArrayList<String>(addressesGroupedHash.keySet());
                Collections.sort(states);

                for (int i = 0; i < states.size(); i++) {
                    String districtList = "";

                    ArrayList<String> districts = addressesGroupedHash.get(states.get(i));
                    if (districts != null && districts.size() > 0) {

                        for (int j = 0; j < districts.size(); j++) {
                            if (districtList.isEmpty()) {
                                districtList += districts.get(j);
                            } else {
                                districtList += ", " + districts.get(j);
                            }
                        }

                    }

                    if (!states.get(i).isEmpty() && !districtList.isEmpty()) {
                        districtList = states.get(i) + ": " + districtList;
                    } else if (!states.get(i).isEmpty()) {
                        districtList = getResources().getString(StringRes.whole_area_format, states.get(i));
                    }

                    if (districtList.isEmpty()) {
                        districtList = getResources().getString(StringRes.anywhere);
                    }

                    addAddressRow(districtList);
                }
            } else {
                addAddressRow(getResources().getString(StringRes.anywhere));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a row without a parent and shows the normalized, trimmed label. Rows after the
     * first get top padding, so the spacing sits only between rows.
     */
    public final void addAddressRow(String addressLabel) {
        View addressView = getLayoutInflater().inflate(ResourceIdsPrimary.item_address_row, null);
        ((TextView) addressView.findViewById(IdRes.address_label)).setText(SnackbarUtils.normalizeText(addressLabel).trim());
        if (addressContainer.getChildCount() > 0) {
            addressView.setPadding(0, getResources().getDimensionPixelOffset(DimenRes.address_row_spacing), 0, 0);
        }
        addressContainer.addView(addressView);
    }

    private void onSuggestListingsClicked(View view) {
        // Bit 4 of the user's flags shows the restriction message with a no-op dismiss handler and
        // stops here. A user without a mobile number is sent to update it first.
        if (user != null && (user.getFlags() & 4) > 0) {
            showErrorDialog(getString(StringRes.account_restricted_message), (d) -> {

            });
            return;
        }

        if (user != null && (user.getMobile() == null || user.getMobile().trim().isEmpty())) {
            openUpdateMobile();
            return;
        }

        JSONObject props = new JSONObject();
        try {
            props.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
        } catch (Exception ignored) {
        }
        AppBase.getInstance2().trackEvent("shoutout_suggest_listings_clicked", props, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

        // The check uses the login user id and 11 each time. For rent shout-outs it checks with 2,
        // then with 3 if nothing is found. All other types check with 1.
        boolean hasListing = false;
        if (shoutOut.getType() == 2) {
            hasListing = AppHelper.hasListingWithoutFlag(AppBase.getInstance2().getLoginUserId(), 2, 11);
            if (!hasListing) {
                hasListing = AppHelper.hasListingWithoutFlag(AppBase.getInstance2().getLoginUserId(), 3, 11);
            }
        } else {
            hasListing = AppHelper.hasListingWithoutFlag(AppBase.getInstance2().getLoginUserId(), 1, 11);
        }

        // Without a matching listing, the user is prompted to post one. Otherwise the suggest
        // screen opens with the shout-out's type, uid, parcel and owner's first name, using
        // request code 150.
        if (!hasListing) {
            showPostListingPrompt();
        } else {
            Intent i = new Intent(this, ShoutoutSuggestListingsActivity.class);
            i.putExtra("intent_xtra_shout_out_type", shoutOut.getType());
            i.putExtra("intent_xtra_shout_out_id", shoutOut.get_uid());
            i.putExtra("intent_xtra_shout_out", shoutOut);
            if (shoutOut.getUser() != null) {
                i.putExtra("intent_user_name", shoutOut.getUser().getFirstName());
            }
            startActivityForResult(i, 150);
        }

    }

    private void onLoginRequested(View view) {
        showAuthBottomSheet(null);
    }

    /**
     * The dialog variant is the shout-out type. Confirming closes it, opens the inherited
     * post-listing popup with the source label "Shout Out" and tracks that the popup opened.
     * Dismissal does nothing, and cancel only closes the dialog.
     */
    public final void showPostListingPrompt() {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setVariant(shoutOut.getType());
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onDismissed() {

            }

            @Override
            public void onConfirm() {
                try {
                    confirmDialog.dismiss();
                    showPostListingPopup(rootView, "Shout Out");

                    // tracking
                    JSONObject booty = new JSONObject();
                    try {
                        booty.put("source", "shoutout_suggestListing");
                        booty.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AppBase.getInstance2().trackEvent("post_listing_popup_page", booty, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void cancel() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show(getSupportFragmentManager(), confirmDialog.getTag());
    }

    /**
     * Receives the delete result for confirmDelete. It holds the activity directly, so it can
     * close the loading dialog, set resultFlag to 4 and finish on success, or show the generic
     * error on failure.
     */
    private static class DeleteResponseListener implements ShoutOutApi.DeleteCallback {

        private final ShoutoutDetailsActivity detailsActivity;

        private DeleteResponseListener(final ShoutoutDetailsActivity detailsActivity) {
            this.detailsActivity = detailsActivity;
        }

        @Override
        public void onResult(ShoutOutResponse response, String error) {
            detailsActivity.progressHelper.dismissDelayed();

            if (response.isSuccessful()) {
                detailsActivity.resultFlag = 4;
                detailsActivity.finish();
            } else {
                SnackbarUtils.showSnackbar(detailsActivity.rootView, detailsActivity.getResources().getString(StringRes.generic_error), null, -1);
            }
        }
    }
}
