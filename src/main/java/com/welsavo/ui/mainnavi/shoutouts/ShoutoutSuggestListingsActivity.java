/*
 * Lists the signed-in user's own cached listings that can answer a shoutout, and turns a selection
 * into a shoutout response on the server followed by a chat. onCreate reads the shoutout id, type
 * and object from the intent, loads the user and sets up the views. onResume registers on the
 * default EventBus and rebuilds the list through loadListings, and onPause unregisters. A
 * ListingActionEvent with action type 4 triggers respondShoutOut, whose callback goes to
 * handleChannelResponse, which either opens the chat through openChannel or shows a toast.
 * countryCode is shared state, read from preferences with an "SGP" fallback, and is used for
 * filtering, the API call and the chat launch.
 */
package com.welsavo.ui.mainnavi.shoutouts;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsavo.models.eventbus.ListingActionEvent;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.PostListingStatus;
import com.welsavo.models.pojo.ShoutOut;
import com.welsavo.models.pojo.User;
import com.welsavo.models.realm.ListingRealm;
import com.welsavo.models.realm.UserRealm;
import com.welsavo.models.responses.SendbirdChatChannelResponse;
import com.welsavo.models.responses.SendbirdGroupChannel;
import com.welsavo.models.retrofit.params.ShoutoutSendbirdParams;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.AuthActivity;

import api2.ShoutOutApi;

import app.repository.ListingRepository;
import app.repository.UserRealmHelper;

import app.listing.ui.ShoutoutSuggestListingsAdapter;

import app.pin.LoadingDialog;

import app.resources.AppBase;
import app.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.ModelMapper;
import util2.SnackbarUtils;

import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.featureflag.FeatureFlags;

public class ShoutoutSuggestListingsActivity extends AuthActivity {
    public static final String logTag = ShoutoutSuggestListingsActivity.class.getSimpleName();
    /**
     * Resolved through Koin when the activity is constructed, and only handed on to the list
     * adapter.
     */
    public final FeatureFlags chatHelper = (FeatureFlags) org.koin.java.KoinJavaComponent.inject(FeatureFlags.class).getValue();

    public Toolbar toolbar;
    public TextView headerText;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public LinearLayoutManager layoutManager;
    public ArrayList<Listing> listings;

    public LoadingDialog loadingDialog;
    public ShoutoutSuggestListingsAdapter adapter;
    public String shoutOutId;
    public int shoutOutType;
    public ShoutOut shoutOut;
    /**
     * Registered only between onResume and onPause, so events reach this screen only while it is
     * in the foreground.
     */
    public org.greenrobot.eventbus.EventBus eventBus12 = org.greenrobot.eventbus.EventBus.getDefault();

    public User user;
    /**
     * Falls back to "SGP" whenever the preference is missing, and loadListings and
     * isListingEligible compare against it, so it must never be null.
     */
    public String countryCode = "SGP";
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activity_shoutout_suggest_listings);

        countryCode = AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country");
        if (countryCode == null) {
            countryCode = "SGP";
        }

        DebugLog.logError(logTag, "INTENT_XTRAS_SHOUT_OUT_UID -- " + getIntent().getStringExtra("intent_xtra_shout_out_id"));
        shoutOutId = getIntent().getStringExtra("intent_xtra_shout_out_id");
        // Defaults to 1 when the extra is absent; loadListings only matches types 1 and 2, so any
        // other value leaves the list empty.
        shoutOutType = getIntent().getIntExtra("intent_xtra_shout_out_type", 1);
        // Read later in onListingActionEvent to get the uid of the shoutout's owner for the
        // response.
        shoutOut = getIntent().getParcelableExtra("intent_xtra_shout_out");
        String seekerName = getIntent().getStringExtra("intent_user_name");
        // Looks up the cached user by the login id; when there is no record, user stays null and
        // the activity finishes below before any view is set up.
        UserRealm userRealm = UserRealmHelper.getInstance().getUserRealm(null, "" + AppBase.getInstance().getLoginUserId());
        if (userRealm != null) {
            user = ModelMapper.toUser(userRealm);
        }

        if (user == null) {
            finish();
            return;
        } else if((user != null) && ((user.getFlags() & 4) > 0)) {
            showErrorDialog(getResources().getString(StringRes.account_restricted_message), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ShoutoutSuggestListingsActivity.this.finish();
                }
            });
        }

        toolbar = findViewById(IdRes.shoutout_suggest_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        // The navigation icon exists because the home-as-up option was enabled above; it is tinted
        // so it matches the toolbar colour.
        Drawable backIcon = toolbar.getNavigationIcon();
        backIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_icon),
                PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        headerText = (TextView)findViewById(IdRes.shoutout_suggest_header);
        // A non-blank name is inserted as "for\n" plus the name; a null or blank name fills the
        // format with an empty string.
        if((seekerName != null) && !seekerName.trim().equals("")) {
            headerText.setText(String.format(getResources().getString(StringRes.suggest_listings_header_format), "for\n" + seekerName));
        } else {
            headerText.setText(String.format(getResources().getString(StringRes.suggest_listings_header_format), ""));
        }
        recyclerView = (RecyclerView) findViewById(IdRes.shoutout_suggest_recycler);
        emptyView = (RelativeLayout) findViewById(IdRes.shoutout_suggest_empty_view);

        loadingDialog = new LoadingDialog(this);
        // This uses the raw preference and not the fallback countryCode, so org.json drops the key
        // when the preference is null.
        JSONObject params = new JSONObject();
        try {
            params.put("countryCode", AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country"));
        }catch (Exception e) {
            e.printStackTrace();
        }
        AppBase.getInstance().trackEvent("shoutout_suggest_listings_page", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        // analytics stays null without Play services; handleChannelResponse checks the same
        // condition again before using it.
        if (AppHelper.isGooglePlayAvailable(this)) {
            analytics = FirebaseAnalytics.getInstance(this);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onListingActionEvent(ListingActionEvent event) {
        try {
            // Only action type 4 is handled here. The loading dialog is shown before the request,
            // and handleChannelResponse dismisses it. The activity is passed as a WeakReference,
            // and the callback captures the same params so the listing uid can be logged on
            // success.
            if (event.getActionType() == 4) {
                JSONObject params = new JSONObject();
                try {
                    params.put("listing_id", event.getListing_uid());
                    params.put("countryCode", AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country"));
                }catch (Exception e) {
                    e.printStackTrace();
                }
                AppBase.getInstance().trackEvent("shoutout_suggesting_listing", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

                loadingDialog.show();
                final ShoutoutSendbirdParams shoutoutSendbirdParams = new ShoutoutSendbirdParams(event.getListing_uid(), shoutOut.getUser_uid());
                ShoutOutApi.getInstance().respondShoutOut(new WeakReference<>(this),
                        countryCode,
                        shoutOutId,
                        shoutoutSendbirdParams,
                        AppBase.getInstance().getToken(),
                        logTag,
                        (response, tag) -> handleChannelResponse(shoutoutSendbirdParams, response, tag));
            }
        }catch (Exception e) {
            // Any failure while building or sending the request is only printed.
            e.printStackTrace();
        }
    }

    // Outside Singapore every listing qualifies; in Singapore the owner or the listing must be verified
    public final boolean isListingEligible(ListingRealm realm, String currentCode) {
        if(!currentCode.equals("SGP")) {
            return true;
        }

        boolean validUser = false;
        // A null userFlags counts as an owner without the flag. For example, in SGP a listing with
        // null userFlags, isVerified false and verifyStatus Verified is still eligible.
        if(realm.getUserFlags()!= null) {
            validUser = AppHelper.hasFlag8(realm.getUserFlags().intValue());
        }
        if(!validUser && !realm.isVerified() && realm.getVerifyStatus() != PostListingStatus.Verified) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow behaves exactly like the back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        try {
            // This marker is set to -1 while paused and to 150 while this screen is resumed;
            // ImageViewerOverlayActivity uses 122.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        }catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // Mirrors the registration in onResume, so events that arrive while paused are not
            // delivered to this activity.
            if (eventBus12.isRegistered(this)) {
                eventBus12.unregister(this);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 150);
        }catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Unlike spk_curr_activity, this marker keeps 150 after onPause.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 150);
        }catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!eventBus12.isRegistered(this)) {
                eventBus12.register(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // The list is rebuilt on every resume, so coming back to the screen reflects the
            // current local listing data.
            loadListings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleChannelResponse(ShoutoutSendbirdParams shoutoutSendbirdParams,
                                       SendbirdChatChannelResponse response,
                                       String logTag) {
        // The dialog is dismissed before branching, so it closes on both success and failure.
        loadingDialog.dismissDelayed();
        // Success needs both the success flag and a data payload; anything else falls through to
        // the error toast.
        if (response.isSuccessful() && response.get_data() != null) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", "" + shoutoutSendbirdParams.getListingUID());
                bundle.putString("shoutout_id", "" + shoutOutId);
                bundle.putString("user_id", "" + AppBase.getInstance().getLoginUserId());
                bundle.putString("content_type", "listing");
                if (AppBase.getInstance().refreshUser() != null && AppBase.getInstance().refreshUser().getUser() != null) {
                    bundle.putString("user_type", "" + AppBase.getInstance().refreshUser().getUser().getUserType());
                }
                bundle.putString("country_code", countryCode);
                // Rechecks Play services because analytics is only created when they are
                // available.
                if (AppHelper.isGooglePlayAvailable(this)) {
                    analytics.logEvent(
                            "listing_suggested_shoutout",
                            bundle
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONObject params = new JSONObject();
            try {
                params.put("countryCode", AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country"));
            }catch (Exception e) {
                e.printStackTrace();
            }
            AppBase.getInstance().trackEvent("shoutout_suggest_listing_success", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

            // This next call creates the Chat Activity
            SendbirdGroupChannel channel = response.get_data().getGroupChannel();
            // openChannel finishes this activity, so no code should run after this call.
            openChannel(channel);
        } else {
            // Shows the server's message when there is one, otherwise the status code, e.g. "Error
            // 500"; the activity stays open so the user can pick again.
            if(response.get_message() != null) {
                Toast.makeText(ShoutoutSuggestListingsActivity.this,
                        response.get_message(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ShoutoutSuggestListingsActivity.this,
                        "Error " + response.get_statusCode(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void openChannel(SendbirdGroupChannel channel) {
        // Open channel, once the chat is connected as this user (a chat not yet opened in this
        // session could not be loaded otherwise)
        launchChat(channel.getChannel_url(), AppBase.getInstance().getUid(), null, AppBase.getInstance().getToken(), countryCode, 0);
        // Finishing removes this list from the back stack, so leaving the chat does not return
        // here.
        finish();
    }

    public final void loadListings() {
        // Time in milliseconds compared against getExpiredAt; a listing whose expiry equals this
        // instant is treated as expired.
        long now = new Date().getTime();
        // A fresh list on every call replaces the results of the previous load.
        listings = new ArrayList<>();

        RealmResults<ListingRealm> results = null;
        try {
            // If the query throws, results stays null and the empty view is shown.
            results = ListingRepository.getInstance().getUserListingsByCountry(AppBase.getInstance().getLoginUserId(),
                    countryCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (results != null) {
            for (ListingRealm existingListingRm : results) {
                try {
                    int exFlags = existingListingRm.getFlags();
                    // Any of the flag values 1, 2 or 8 excludes a listing. For example, flags 4
                    // passes, while flags 5 is skipped because 5 & 1 is non-zero.
                    if ((exFlags & 1) > 0 || (exFlags & 8) > 0 || (exFlags & 2) > 0) {
                        continue;
                    }

                    if (existingListingRm.getExpiredAt() <= now) {
                        continue;
                    }

                    // These two checks use the country code with its SGP fallback.
                    // An exception for one listing only skips that listing, through the catch
                    // below.
                    if(!isListingEligible(existingListingRm,
                            countryCode)) {
                        continue;
                    }

                    // The listing's address must be in the current country; a listing whose
                    // address lookup throws is skipped by the catch below.
                    if (!countryCode
                            .equals(existingListingRm.getAddress().getCountryCode())) {
                        continue;
                    }

                    // Shoutout type 1 accepts only listing type 1, and type 2 accepts listing
                    // types 2 and 3; for example, a type-3 listing never appears for a type-1
                    // shoutout.
                    if(shoutOutType == 1 &&
                            existingListingRm.getType() == 1) {
                        listings.add(ModelMapper.toListingWithDetails(existingListingRm));
                    } else if(shoutOutType == 2 &&
                            (existingListingRm.getType() == 2 || existingListingRm.getType() == 3)) {
                        listings.add(ModelMapper.toListingWithDetails(existingListingRm));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // An empty result hides the recycler and shows the empty view instead.
        if (listings.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // A new layout manager and adapter are created on each load, so the list is replaced
            // rather than updated.
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(layoutManager);
            ArrayList<ListingViewItem> items = new ArrayList<>();
            for (Listing listing : listings) {
                items.add(ModelMapper.toListingViewItem(listing, true, false));
            }
            // The adapter gets this activity, the log tag and the feature flags along with the
            // mapped view items.
            adapter = new ShoutoutSuggestListingsAdapter(ShoutoutSuggestListingsActivity.this, items, logTag, chatHelper);
            recyclerView.setAdapter(adapter);
        }
    }
}
