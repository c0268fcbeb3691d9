/*
 * Shows the signed-in user's own active listings that can be valued, as a horizontal snapping
 * carousel, and requests an automated valuation when one is picked. Each resume rebuilds the list
 * from the local Realm store, filtered by property type and the stored country code, with
 * bookmarked listings flagged. A pick goes through requestValuation, which shows a loading
 * overlay, runs the remote call on an io thread and returns to the main thread. There
 * waitForRequestDelay may hold the outcome back before handleValuationResponse opens the result
 * screen, an unavailable dialog or a snackbar. The card and the toolbar action start the manual
 * valuation flow instead, and an OK result from any of the three child screens closes this one
 * with OK.
 */
package com.welsavo.ui.valuation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingAttachment;
import com.welsavo.models.pojo.OpenHouse;
import com.welsavo.models.pojo.Price;
import com.welsavo.models.pojo.ValuationInputs;
import com.welsavo.models.realm.AttachmentRealm;
import com.welsavo.models.realm.ListingFavRelRealm;
import com.welsavo.models.realm.ListingRealm;
import com.welsavo.models.realm.OpenHouseRealm;
import com.welsavo.models.realm.PriceRealm;
import com.welsavo.models.realm.ValuationInputRealm;
import com.welsavo.models.responses.ValuationResponse;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.AuthActivity;

import api2.ValuationRemote;

import app.callback2.HorizontalEdgeSpacingDecoration;
import app.listing.ui.ListingListAdapter;
import app.repository.ListingRepository;
import app.repository.ValuationRepository;
import app.resources.AppBase;
import resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import resources.LayoutRes;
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
import java.util.List;
import java.util.Objects;

import app.featureflag.FeatureFlags;

import io.reactivex.Observable;

import dialog.MessageDialog;

public class ValuationSelectListingsActivity extends AuthActivity {

    public Toolbar toolbar;
    public CardView cardView;
    public View rootView;
    public RecyclerView recyclerView;
    public TextView emptyTextView;

    public View loadingView;
    public LottieAnimationView loadingAnimation;

    public ListingListAdapter adapter;
    public LinearLayoutManager layoutManager;

    public static final String TAG = "ValuationSelectListingsActivity";

    /**
     * Country code sent with every valuation request and used to filter listings; onCreate reloads
     * it from preferences and falls back to "SGP" when none is stored.
     */
    public String countryCode = "SGP";
    /**
     * Feature flags resolved once through Koin when the activity is constructed, then handed to
     * each new list adapter.
     */
    public final FeatureFlags appConfig = (FeatureFlags) org.koin.java.KoinJavaComponent.inject(FeatureFlags.class).getValue();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_valuation_select_listings);

        countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        if (countryCode == null) {
            countryCode = "SGP";
        }

        // The toolbar must be set up before the lookups below, which read its custom start
        // container, title and action views from it.
        toolbar = setupToolbar();

        rootView = findViewById(IdRes.valuation_select_listings_root);

        cardView = (CardView) findViewById(IdRes.valuation_select_listings_card);
        recyclerView = (RecyclerView) findViewById(IdRes.valuation_select_listings_recycler);
        emptyTextView = (TextView) findViewById(IdRes.valuation_select_listings_empty);

        loadingView = findViewById(IdRes.valuation_select_listings_loading);
        loadingAnimation = loadingView.findViewById(IdRes.loading_animation);

        LinearLayout customStartViewContainer = (LinearLayout) toolbar.findViewById(IdRes.toolbar_start_container);
        TextView tvCustomTitle = (TextView) toolbar.findViewById(IdRes.toolbar_title);
        TextView tvActionTitle = (TextView) toolbar.findViewById(IdRes.toolbar_action);

        // The custom title is hidden and the action label shown; a tap on the label, like a tap on
        // the card, opens the manual valuation flow.
        customStartViewContainer.setVisibility(View.VISIBLE);
        tvCustomTitle.setVisibility(View.GONE);
        tvActionTitle.setVisibility(View.VISIBLE);

        tvActionTitle.setText(getString(StringRes.valuation_select_listings_action));

        cardView.setOnClickListener(this::onCardClicked);
        tvActionTitle.setOnClickListener(this::onActionClicked);

        // Set up the RecyclerView
        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Pause resets only the current-activity value to -1 and leaves the last-activity
            // value written in onResume.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Resume writes 179 as both the current and the last activity value; each write is
            // wrapped so a preferences failure cannot stop the reload below.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 179);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 179);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Listings are rebuilt on every resume, so changes made in child screens show up on
            // return; any failure here is swallowed and leaves the empty label as it was.
            loadListings();

            // The empty label follows the adapter that loadListings just created, so zero matching
            // listings show it.
            if (adapter.getItemCount() == 0) {
                emptyTextView.setVisibility(View.VISIBLE);
            } else {
                emptyTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 176:
            case 177:
            case 178:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);

                    finish();
                    overridePendingTransition(0, 0);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Installs the layout's toolbar as the action bar with an up arrow and an empty title, tints
     * the up arrow, and switches the status bar to light mode. Returns the toolbar so onCreate can
     * wire its custom views.
     */
    public final Toolbar setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(IdRes.valuation_select_listings_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        getSupportActionBar().setTitle("");

        final Drawable upArrow = toolbar.getNavigationIcon();
        upArrow.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_icon_primary), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        return toolbar;
    }

    /**
     * Horizontal list with a LinearSnapHelper, so a fling settles on a card rather than between
     * cards. The adapter is attached later by loadListings.
     */
    public final void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        androidx.recyclerview.widget.LinearSnapHelper snapHelper = new androidx.recyclerview.widget.LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Builds view items from the local store. It takes the refreshed login user's active listings
     * and keeps those with property type 1 or 3 whose address country equals countryCode.
     * Attachments, prices and open houses are copied when present, and the refreshed login user is
     * set as owner. An item is flagged bookmarked when a favourite has the same listing id. A new
     * adapter replaces the old one on each call.
     */
    public final void loadListings() {
        RealmResults<ListingFavRelRealm> bookmarks = null;
        ArrayList<ListingViewItem> listingViewItems = new ArrayList<>();

        try {
            // If the favourites lookup fails, bookmarks stays null and every listing is then shown
            // as not bookmarked.
            bookmarks = ListingRepository.getInstance().getFavourites(AppBase.getInstance2().getLoginUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            List<ListingRealm> listingRealmList =
                    ListingRepository.getInstance().getActiveListings(null, AppBase.getInstance2().refreshUser().getUser().get_id(), 1);

            for (ListingRealm listingRealm : listingRealmList) {
                // For example, a listing of property type 2 is dropped here even when its country
                // matches.
                if (listingRealm.getPropertyType() == 1
                        || listingRealm.getPropertyType() == 3) {
                    Listing listing = ModelMapper.toListingBase(listingRealm);

                    if (listingRealm.getAddress() != null) {
                        listing.setAddress(ModelMapper.toAddress(listingRealm.getAddress()));
                    }

                    // This compares against countryCode. A listing without an address is skipped.
                    if (listing.getAddress() != null && countryCode.equals(listing.getAddress().getCountryCode())) {
                        if (listingRealm.getAttachments() != null) {
                            ArrayList<ListingAttachment> attachments = new ArrayList<>();

                            for (AttachmentRealm attachmentRealm : listingRealm.getAttachments()) {
                                attachments.add(ModelMapper.toListingAttachment(attachmentRealm));
                            }

                            listing.setAttachments(attachments);
                        }

                        if (listingRealm.getPrices() != null) {
                            ArrayList<Price> prices = new ArrayList<>();

                            for (PriceRealm priceRealm : listingRealm.getPrices()) {
                                prices.add(ModelMapper.toPrice(priceRealm));
                            }

                            listing.setPrices(prices);
                        }

                        if (listingRealm.getOpenHouses() != null) {
                            ArrayList<OpenHouse> openHouses = new ArrayList<>();

                            for (OpenHouseRealm openHouseRealm : listingRealm.getOpenHouses()) {
                                openHouses.add(ModelMapper.toOpenHouse(openHouseRealm));
                            }

                            listing.setOpenHouses(openHouses);
                        }

                        listing.setUser(AppBase.getInstance2().refreshUser().getUser());

                        boolean isBookmarked;

                        isBookmarked = false;

                        if (bookmarks != null) {
                            // Linear scan of all favourites for each kept listing, stopping at the
                            // first match.
                            for (ListingFavRelRealm bookmark : bookmarks) {
                                if (bookmark.getListing_id() == listing.get_id()) {
                                    isBookmarked = true;

                                    break;
                                }
                            }
                        }

                        ListingViewItem item = ModelMapper.toListingViewItem(listing, true, isBookmarked);
                        item.setLoaded(true);

                        DebugLog.logError(TAG, "item " + item);

                        listingViewItems.add(item);
                    }
                }
            }
        } catch (Exception e) {
        }

        // An exception inside the loop ends it early, but the adapter is still built from the
        // items collected so far. A pick in the adapter is handed to requestValuation.
        adapter = new ListingListAdapter(this, listingViewItems, TAG, appConfig, this::requestValuation);

        // The decoration added on the previous call is removed first, so repeated resumes do not
        // stack spacing. The new one is built with the current item count.
        if (recyclerView.getItemDecorationCount() > 0)
            recyclerView.removeItemDecorationAt(0);

        recyclerView.addItemDecoration(new HorizontalEdgeSpacingDecoration(0,
                getResources().getDimensionPixelSize(DimenRes.list_item_spacing),
                getResources().getDimensionPixelSize(DimenRes.list_item_spacing),
                listingViewItems.size()));

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Wall-clock time in milliseconds at which showLoading last started a request; zero until the
     * first request.
     */
    public long lastRequestTime = 0;

    // Keeps the loading view up for at least three seconds after a request started
    public final int waitForRequestDelay() {
        // If fewer than 3000 ms have passed since lastRequestTime, this schedules onDelayElapsed
        // after a flat 3000 ms and returns 3000, and callers post their outcome with that same
        // delay. When onDelayElapsed reruns it, the gap has reached 3000 ms, so the else branch
        // hides the overlay. Example: request at 0 ms and response at 1200 ms give diff 1200, so
        // overlay and result both wait until 4200 ms. A response after 3000 ms hides the overlay
        // at once and returns 0.
        int delay = 0;

        Date currDate = new Date();
        long currTime = currDate.getTime();
        long diff = currTime - lastRequestTime;

        if (diff < 3000) {
            DebugLog.logError(TAG, "Need to delay ");

            new Handler().postDelayed(this::onDelayElapsed, 3000);

            delay = 3000;
        } else {
            loadingView.setVisibility(View.GONE);

            loadingAnimation.cancelAnimation();
        }

        return delay;
    }

    /**
     * Stamps lastRequestTime and shows the looping overlay animation at 1.25 times speed; only
     * waitForRequestDelay hides it again.
     */
    public final void showLoading() {
        Date currDate = new Date();
        lastRequestTime = currDate.getTime();

        loadingView.setVisibility(View.VISIBLE);

        loadingAnimation.setSpeed(1.25f);
        loadingAnimation.loop(true);
        loadingAnimation.playAnimation();
    }

    /**
     * Called by the adapter when a listing is picked. Sends the country, category, postal code,
     * floor, size and flat-type label from the listing's parcelable, plus the auth token, or null
     * when refreshUser returns null. When ValuationRemote returns null, no request runs and no
     * overlay is shown.
     */
    private void requestValuation(ListingViewItem item) {
        Observable<ValuationResponse> req = ValuationRemote.getValuation(new WeakReference<>(ValuationSelectListingsActivity.this),
                countryCode, AppHelper.getPropertyCategory(item.getListingParcelable().getSubPropertyType()),
                item.getListingParcelable().getAddress().getPostalCode(),
                item.getListingParcelable().getAddress().getAddressFloor(),
                AppHelper.formatPriceIfNeeded(item.getListingParcelable().getSize(), item.getListingParcelable().getPropertyType()),
                AppHelper.getFlatTypeLabel(item.getListingParcelable().getSubPropertyType()),
                AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null);

        if (req != null) {
            // The overlay starts before subscribing, so lastRequestTime is set before any outcome
            // can arrive.
            showLoading();

            // The call runs on the io scheduler and both callbacks run on the main thread, where
            // they can touch views.
            req.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(valuationResponse -> this.onValuationResponse(item, valuationResponse),
                            throwable -> this.onValuationError(throwable));
        }
    }

    /**
     * Second run of waitForRequestDelay after its delay; the gap has then reached 3000 ms, so this
     * run hides the overlay.
     */
    private void onDelayElapsed() {
        waitForRequestDelay();
    }

    /**
     * Status -81, or a valuation string of "0", counts as unavailable, and a dialog naming the
     * street offers the manual flow. Otherwise a successful response with data opens the result
     * screen under request code 178, and any other response shows the server message. An exception
     * anywhere is caught and shown as a snackbar.
     */
    public final void handleValuationResponse(ListingViewItem item, ValuationResponse response) {
        try {
            DebugLog.logError(TAG, "getValuation = " + response);

            if (response.get_statusCode() == -81
                    || (response.get_data() != null && Objects.equals(response.get_data().getValuation(), "0"))) {
                MessageDialog messageDialog = new MessageDialog()
                        .setTitle(getResources().getString(StringRes.valuation_unavailable_title))
                        .setContent(String.format(getResources().getString(StringRes.valuation_unavailable_message), item.getListingParcelable().getAddressStreetName()))
                        .setPositive(getResources().getString(StringRes.valuation_unavailable_action), this::onUnavailableDialogConfirmed);
                messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
            } else {
                if (response.isSuccessful() && response.get_data() != null) {
                    // The result screen receives partial inputs (type, subtype and postal code,
                    // the rest null), the raw result and an address rebuilt from the listing. It
                    // also gets the listing itself and a source tag.
                    Intent intent = new Intent(this, ValuationResultActivity.class);
                    intent.putExtra("intent_xtra_valuation_inputs",
                            new ValuationInputs(item.getPropertyType(), item.getSubPropertyType(),
                                    item.getListingParcelable().getPostalCode(), null,
                                    null, null));
                    intent.putExtra("intent_xtra_valuation_result", response.get_data());

                    Address address = new Address();

                    address.setAddressStreetName(item.getListingParcelable().getAddressStreetName());
                    address.setLatitude(item.getListingParcelable().getLatitude());
                    address.setLongitude(item.getListingParcelable().getLongitude());
                    address.setPostalCode(item.getListingParcelable().getPostalCode());
                    address.setAddressBuildingName(item.getListingParcelable().getAddressBuildingName());

                    intent.putExtra("intent_xtra_address", address);
                    intent.putExtra("intent_xtra_listing_parc", item.getListingParcelable());

                    intent.putExtra("intent_xtra_source", "my_listings");

                    startActivityForResult(intent, 178);
                } else {
                    SnackbarUtils.showSnackbar(rootView, response.get_message(), null, -1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showValuationError(e);
        }
    }

    private void showValuationError(Throwable e) {
        SnackbarUtils.showSnackbar(rootView, e.getMessage(), null, -1);
    }

    /**
     * Mirrors onValuationResponse: the error snackbar waits for the same delay as the overlay, or
     * shows at once when no delay is needed.
     */
    private void onValuationError(Throwable throwable) throws Exception {
        DebugLog.logError(TAG, "getValuation Error");

        long delay = waitForRequestDelay();

        if (delay > 0) {
            new Handler().postDelayed(() -> showValuationError(throwable), delay);
        } else {
            SnackbarUtils.showSnackbar(rootView, throwable.getMessage(), null, -1);
        }
    }

    /**
     * Runs on the main thread. Handling is posted after waitForRequestDelay's delay, so the result
     * appears as the overlay goes away.
     */
    private void onValuationResponse(ListingViewItem item, ValuationResponse valuationResponse) throws Exception {
        long delay = waitForRequestDelay();

        if (delay > 0) {
            new Handler().postDelayed(() -> deliverValuationResponse(item, valuationResponse), delay);
        } else {
            handleValuationResponse(item, valuationResponse);
        }
    }

    private void onUnavailableDialogConfirmed(Dialog dialog) {
        dialog.dismiss();

        openValuationFlow();
    }

    private void onCardClicked(View view) {
        openValuationFlow();
    }

    private void onActionClicked(View view) {
        openValuationFlow();
    }

    /**
     * With a saved valuation input, this opens the details screen with its id under code 177;
     * without one, it starts at the location screen under code 176. Either screen returning OK
     * closes this one through onActivityResult.
     */
    public final void openValuationFlow() {
        ValuationInputRealm valuationInputRealm =
                ValuationRepository.getInstance().getLatestValuationInput();

        Intent intent;

        int requestCode;

        if (valuationInputRealm != null) {
            intent = new Intent(this, ValuationDetailsActivity.class);
            intent.putExtra("intent_xtra_valuation_input_id", valuationInputRealm.getId());

            requestCode = 177;
        } else {
            intent = new Intent(this, ValuationLocationActivity.class);

            requestCode = 176;
        }

        startActivityForResult(intent, requestCode);
    }

    /**
     * Delayed entry point posted by onValuationResponse.
     */
    private void deliverValuationResponse(ListingViewItem item, ValuationResponse response) {
        handleValuationResponse(item, response);
    }
}
