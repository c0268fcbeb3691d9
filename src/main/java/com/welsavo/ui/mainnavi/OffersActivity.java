package com.welsavo.ui.mainnavi;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsavo.models.eventbus.OfferItemActionClickEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.Offer;
import com.welsavo.models.pojo.User;
import com.welsavo.models.realm.ListingRealm;
import com.welsavo.models.realm.OfferRealm;
import com.welsavo.models.realm.UserRealm;
import com.welsavo.models.responses.ListingResponse;
import com.welsavo.models.responses.OffersResponse;
import com.welsavo.models.responses.SendbirdChatChannelResponse;
import com.welsavo.models.retrofit.params.InitSendbirdChatChannelParams;
import com.welsavo.models.view.BottomSheetListViewItem;
import com.welsavo.models.view.ExpandableOfferViewItem;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.chat.OfferDetailActivity;
import com.welsavo.ui.listing.ListingDetailsActivity;
import com.welsavo.ui.searchlistings.SearchSuggestionsActivity;

import app.listing.ui.ExpandableOfferAdapter;

import api2.ChatChannelApi;
import api2.ListingApi;
import api2.OfferActions;
import api2.UserService;

import app.resources.AppBase;
import com.welsavo.R;

import go.CompletionCallback;

import app.callback2.VerticalEdgeSpacingDecoration;

import dialog.ListBottomSheetDialog;
import dialog.MessageDialog;

import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.pin.LoadingDialog;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.repository.ListingRepository;
import app.repository.OfferRepository;
import app.repository.UserRealmHelper;

import androidx.collection.LongSparseArray;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.ModelMapper;
import util2.SnackbarUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class OffersActivity extends AuthActivity {

    public static final String TAG = "OffersActivity";

    //View
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public RelativeLayout emptyLayout;
    public LottieAnimationView emptyAnimation;
    public TextView emptyActionView;
    public LoadingDialog loadingDialog;

    public String countryCode = "SGP";

    public HashMap<String, Listing> listingCache;
    public HashMap<String, User> userCache;
    /**
     * Holds offer ids as strings, so lookups must use the same "" + id form.
     */
    public ArrayList<String> handledOfferIds;

    public ArrayList<Offer> offers;
    public LinearLayoutManager layoutManager;
    public ExpandableOfferAdapter adapter;
    /**
     * Keyed by listing id as a string. Each list starts with its type 1 header, followed by type 2
     * offer rows.
     */
    public HashMap<String, ArrayList<ExpandableOfferViewItem>> listingItems;
    public ArrayList<String> headerListingIds;

    /**
     * Number of adapter positions, counted from firstVisibleItem, checked on every scroll.
     */
    public int prefetchCount = 10;

    public org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();

    /**
     * Listing ids waiting to be fetched. Filled by buildOfferList, and replaced with an empty set
     * once every fetch in the round has reported back.
     */
    public Set<Long> pendingListingIds = new HashSet<>();
    /**
     * Listing ids with a request in flight.
     */
    public volatile Set<Long> requestedListingIds = new HashSet<>();
    //Listings not to request again (status -120)
    public volatile Set<Long> blockedListingIds = new HashSet<>();
    public LongSparseArray<Boolean> listingFetchStatus = new LongSparseArray<>();
    //Own listing ids
    public Set<Long> selfListingIds = new HashSet<>();

    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);

        // Falls back to "SGP" when no country is saved.
        countryCode = AppPreferences.getInstance(this.getApplicationContext()).getString("spk_country");
        if(countryCode == null) {
            countryCode = "SGP";
        }

        listingCache = new HashMap<>();
        userCache = new HashMap<>();
        handledOfferIds = new ArrayList<>();

        // Must exist before loadOffers, which shows it straight away.
        loadingDialog = new LoadingDialog(this);

        loadOffers();

        toolbar = findViewById(R.id.toolbar);
        TextView tv = (TextView) toolbar.findViewById(R.id.tvScreenTitle);
        tv.setText(getString(R.string.title_my_offers));
        tv.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        Drawable mDrawable = toolbar.getNavigationIcon();
        getSupportActionBar().setTitle(null);
        // Tints the navigation icon white.
        mDrawable.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.layoutEmpty);
        emptyActionView = findViewById(R.id.tvEmptyAction);
        emptyAnimation = findViewById(R.id.lottieEmpty);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Prefetches missing data for up to prefetchCount rows from firstVisibleItem on. For the
        // user's own offers it loads the listing; for other offers it loads the offering user.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                        // Locks listingCache before userCache. updateListingOnOffer and
                        // updateUserOnOffer each take only one of these locks.
                        synchronized(listingCache) {
                            synchronized (userCache) {
                                for(int i = 0; i < prefetchCount; i++) {

                                    // Each position is tried on its own. An error there is dropped
                                    // and the loop moves on to the next position.
                                    try {
                                        if(adapter.getItemCount() > (firstVisibleItem + i))  {
                                            ExpandableOfferViewItem offerViewItem = adapter.getItem(firstVisibleItem + i);
                                            // Type 2 marks offer rows. Type 1 rows are listing
                                            // headers and are skipped.
                                            if(offerViewItem != null && offerViewItem.getType() == 2 && offerViewItem.getOffer() != null) {
                                                // handledOfferIds holds offers with a request in
                                                // flight, so scrolling does not repeat that request.
                                                // The callbacks remove the id again, so an offer
                                                // whose fetch failed is tried again on a later
                                                // scroll.
                                                if(!handledOfferIds.contains("" + offerViewItem.getOfferId())) {
                                                    //Here we have to fetch listing data if its not included in offer item
                                                    //OR we have to fetch user data if its not included in offer item (mark as handled)

                                                    //Fetch listing
                                                    if(offerViewItem.getOffer().getUser_id() == AppBase.getInstance2().getLoginUserId() && listingCache.get("" + offerViewItem.getListingId()) == null) {
                                                        handledOfferIds.add("" + offerViewItem.getOfferId());
                                                        fetchListingForOffer(offerViewItem);

                                                    } else if(offerViewItem.getOffer().getUser_id() != AppBase.getInstance2().getLoginUserId() && userCache.get("" + offerViewItem.getOffer().getUser_id()) == null) {
                                                        handledOfferIds.add("" + offerViewItem.getOfferId());
                                                        fetchUserForOffer(offerViewItem);
                                                    }
                                                }
                                            }

                                        }
                                    } catch (Exception ignored) {}

                                }

                            }
                        }
                    }
                }
        );

        emptyActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OffersActivity.this, SearchSuggestionsActivity.class);
                startActivity(intent);
                // Tapping the empty-state action opens search and closes this screen.
                finish();
            }
        });

        eventBus.register(this);
        if (AppHelper.isGooglePlayAvailable(this)) {
            // analytics stays null without Google Play. acceptOffer checks the same condition
            // before logging.
            analytics = FirebaseAnalytics.getInstance(this);
        }

    }

    @Override
    public void onDestroy() {
        if(disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }

        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferItemAction(OfferItemActionClickEvent event) {
        switch (event.getActionType()) {
            case 2:
                if(event.getTarget().isMyOffer()) {
                    MessageDialog alertContact = new MessageDialog()
                            .setTitle(getString(R.string.show_contact))
                            .setContent(event.getTarget().getListingAddress())
                            .setNegative(getString(R.string.contact_owner), (dialog) -> contactOwnerFromPrompt(event, dialog))
                            .setPositive(getString(R.string.open_listing_details), (dialog) -> openListingFromPrompt(event, dialog));
                    alertContact.show(getSupportFragmentManager(), alertContact.getTag());
                } else {
                    MessageDialog alertInfo = new MessageDialog()
                            .setTitle(getString(R.string.show_contact))
                            .setContent(event.getTarget().getListingAddress())
                            .setPositive(getString(R.string.open_listing_details), (dialog) -> openListingFromPromptAlt(event, dialog));
                    alertInfo.show(getSupportFragmentManager(), alertInfo.getTag());
                }
                break;
            case 4:
                if(event.getTarget().isMyOffer()) {
                    MessageDialog alertLabel = new MessageDialog()
                            .setTitle(getString(R.string.yourListing))
                            .setContent(event.getTarget().getListingAddress())
                            .setNegative(getString(R.string.contact_owner), (dialog) -> contactOwnerFromPromptAlt(event, dialog))
                            .setPositive(getString(R.string.open_listing_details), (dialog) -> openListingFromPromptAltTwo(event, dialog));
                    alertLabel.show(getSupportFragmentManager(), alertLabel.getTag());


                } else {
                    MessageDialog alertLabel = new MessageDialog()
                            .setTitle(getString(R.string.listing_on_offer))
                            .setContent(event.getTarget().getListingAddress())
                            .setPositive(getString(R.string.open_listing_details), (dialog) -> openListingAndDismiss(event, dialog));
                    alertLabel.show(getSupportFragmentManager(), alertLabel.getTag());
                }
                break;
            case 6:
            case 7: {
                ArrayList<BottomSheetListViewItem> items = new ArrayList<>();
                final ListBottomSheetDialog optionDialog = new ListBottomSheetDialog().setHasDecorator(true);

                // A failure while building the sheet is dropped, and no sheet is shown.
                try {
                    if (event.getTarget().isMyOffer()) {

                        items.add(new BottomSheetListViewItem(R.drawable.ic_bottom_sheet_item, getString(R.string.contact_owner), R.color.bottom_sheet_text, (view) -> contactOwnerFromSheet(event, optionDialog, view)));
                        items.add(new BottomSheetListViewItem(R.drawable.ic_bottom_sheet_item, getString(R.string.cancel_entire_offer), R.color.bottom_sheet_text, (view) -> cancelOfferFromSheet(event, optionDialog, view)));
                        items.add(new BottomSheetListViewItem(R.drawable.ic_bottom_sheet_item_highlight, getString(R.string.open_listing_details), R.color.bottom_sheet_text_highlight, (view) -> openListingFromSheet(event, optionDialog, view)));

                        optionDialog.setTitle(getString(R.string.my_listing))
                                .setDesc(event.getTarget().getListingAddress())
                                .setItems(items)
                                .show(getSupportFragmentManager(), optionDialog.getTag());

                    } else {

                        items.add(new BottomSheetListViewItem(R.drawable.ic_bottom_sheet_item, getString(R.string.show_my_offers), R.color.bottom_sheet_text, (view) -> confirmWithdrawFromSheet(event, optionDialog, view)));
                        items.add(new BottomSheetListViewItem(R.drawable.ic_bottom_sheet_item_highlight, getString(R.string.open_listing_details), R.color.bottom_sheet_text_highlight, (view) -> openListingFromSheetAlt(event, optionDialog, view)));

                        optionDialog.setTitle(getString(R.string.listing))
                                .setDesc(event.getTarget().getListingAddress())
                                .setItems(items)
                                .show(getSupportFragmentManager(), optionDialog.getTag());
                    }
                } catch (Exception ignored) { }

                break;
            }
            case 8:
                openListingById(event.getTarget().getListingId());
                break;
            case 9:
                showListingOfferSheet(event.getTarget());
                break;
            case 10:
                showOfferPriceSheet(event.getTarget());
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        try {
            // Undone again in onResume. Each step is wrapped so that a failure is only logged.
            eventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // "spk_curr_activity" holds 115 only while this screen is resumed, and is set to -1 here.
        // "spk_last_activity" keeps 115 after the pause.
        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if(!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", 115);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_last_activity", 115);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, merges the fetched listing into the given row. Any failure leaves the row as it
     * was.
     */
    public final void fetchListingForOffer(ExpandableOfferViewItem offerViewItem) {
        ListingApi.getInstance().loadListingBasic(new WeakReference<>(this),
                Long.toString(offerViewItem.getOffer().getListing_id()),
                AppBase.getInstance2().getToken(),
                countryCode, TAG,
                (response, tag) -> {
                    // Removed before the success check, so a failed request leaves the offer free
                    // for another prefetch.
                    handledOfferIds.remove("" + offerViewItem.getOfferId());

                    if (response.isSuccessful()) {
                           if(response.get_data() != null && response.get_data().getListing() != null) {
                               try {
                                   //Fetched listing
                                   updateListingOnOffer(response.get_data().getListing(), offerViewItem);
                               } catch (Exception e) {
                                   e.printStackTrace();
                               }
                           }
                    }

                }
        );
    }

    /**
     * On success, merges the returned user into the given row. Either way, the offer is removed
     * from handledOfferIds.
     */
    public final void fetchUserForOffer(ExpandableOfferViewItem offerViewItem) {
        UserService.getInstance().fetchUser(new WeakReference<>(this),
                countryCode, AppBase.getInstance2().getUid(), AppBase.getInstance2().getToken(),
                TAG,
                (response, tag) -> {
                    handledOfferIds.remove("" + offerViewItem.getOfferId());

                    if (response.isSuccessful()) {
                        if(response.get_data() != null && response.get_data().getUser() != null) {
                            try {
                                //Fetched user
                                updateUserOnOffer(response.get_data().getUser(), offerViewItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
        );
    }

    /**
     * Opens a chat about the listing. Stops before any request when the local record of the
     * current user is missing or has flag bit 4 set. Otherwise it tracks the event, shows the
     * loading dialog and creates the channel.
     */
    public final void contactListingOwner(String listingUid) {
        try {

            UserRealm benchUser;

            benchUser = UserRealmHelper.getInstance().getUserRealm(null, ""+AppBase.getInstance2().refreshUser().getUser().get_id());

            if(benchUser == null) {
                Toast.makeText(this, getString(R.string.contactownerinvalid), Toast.LENGTH_SHORT).show();
                return;

            } else {
                //Banned user flag
                if((benchUser.getFlags() & 4) > 0) {
                    showErrorDialog(getResources().getString(R.string.user_banned), null);
                    return;
                }
            }

            //Track event
            try {
                JSONObject jsonObject = new JSONObject();
                String cCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
                jsonObject.put("countryCode", cCode);
                jsonObject.put("listing_id", listingUid);
                AppBase.getInstance2().trackEvent("listing_details_contactowner", jsonObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Show channel
            loadingDialog.show();

            InitSendbirdChatChannelParams params = new InitSendbirdChatChannelParams();
            params.setListingUID(listingUid);

            disposables.add(ChatChannelApi.getInstance().createSendbirdChatChannel(new WeakReference<>(this),
                    AppBase.getInstance2().refreshUser().getAuthToken(), params, countryCode)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((sendbirdChatChannelResponse) -> onChannelCreated(sendbirdChatChannelResponse),
                            (throwable) -> onChannelCreateError(throwable)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void openListingDetails(Listing listing) {

        try {
            Intent intent = new Intent(this, ListingDetailsActivity.class);
            intent.putExtra("intent_xtra_listing_id", listing.get_id());
            intent.putExtra("intent_xtra_listing_parc", new ListingParcelable(listing));
            // Pairs "image_" with the listing id, e.g. "image_42" for listing 42.
            intent.putExtra("intent_xtra_image_transition_name", "image_" +listing.get_id());

            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showOfferActionDialog(ExpandableOfferViewItem offerViewItem) {
        MessageDialog messageDialog = new MessageDialog()
                .setTitle(getString(R.string.accept_offer) )
                .setContent(getString(R.string.want_to_accept_offer))
                .setCancelListener(new MessageDialog.CancelListener() {
                    @Override
                    public void onCancelled(Dialog dialog) {

                    }
                })
                .setPositive(getString(R.string.confirm), (dialog) -> acceptOffer(offerViewItem, dialog))
                .setNegative(getString(R.string.cancel), (dialog) -> closeDialog(dialog));
        messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
    }

    /**
     * Cancel listener that does nothing.
     */
    public static void ignoreDialogClick(Dialog dialog) {}
    public static void closeDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Sends only the offer id. The dialog is dismissed right away, before the response. On success
     * the list is rebuilt from local storage; on failure the server message is shown.
     */
    private void acceptOffer(ExpandableOfferViewItem offerViewItem, Dialog dialog) {
        Offer offer = new Offer();
        offer.setOffer_id(offerViewItem.getOfferId());
        OfferActions.getInstance().acceptOffer(new WeakReference<>(this), countryCode, offer,
                AppBase.getInstance2().getToken(), TAG, (response, tag) -> {
                    try {
                        if(response.isSuccessful()) {

                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, ""+ offerViewItem.getOffer().get_id());
                                bundle.putString("user_id", ""+ AppBase.getInstance2().getLoginUserId());
                                bundle.putString("listing_id", ""+ offerViewItem.getOffer().getListing_id());
                                bundle.putString(FirebaseAnalytics.Param.PRICE, ""+ offerViewItem.getOffer().getPrice());
                                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "offer");
                                if(AppBase.getInstance2().refreshUser() != null
                                        && AppBase.getInstance2().refreshUser().getUser() != null) {
                                    bundle.putString("user_type", ""+ AppBase.getInstance2().refreshUser().getUser().getUserType());
                                }
                                bundle.putString("country_code", countryCode);
                                // analytics is created in onCreate only when this same check
                                // passes, so without the check logEvent would be called on a null
                                // field.
                                if(AppHelper.isGooglePlayAvailable(this)) {
                                    analytics.logEvent("offer_accepted", bundle);
                                }
                            } catch (Exception ignored) {}

                            refreshOfferList();
                        } else {
                            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

        dialog.dismiss();
    }

    /**
     * Same flow as acceptOffer, through rejectOffer and without analytics.
     */
    private void declineOffer(ExpandableOfferViewItem offerViewItem, Dialog dialog) {
        Offer offer = new Offer();
        offer.setOffer_id(offerViewItem.getOfferId());
        OfferActions.getInstance().rejectOffer(new WeakReference<>(this), countryCode, offer,
                AppBase.getInstance2().getToken(), TAG, (response, tag) -> {
                    if(response.isSuccessful()) {
                        refreshOfferList();
                    } else {
                        Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
                    }
                });
        dialog.dismiss();
    }

    /**
     * Same flow as acceptOffer, through cancelOffer and without analytics. Reached from
     * confirmCancelOffer.
     */
    private void withdrawOffer(ExpandableOfferViewItem offerViewItem, Dialog dialog) {
        Offer offer = new Offer();
        offer.setOffer_id(offerViewItem.getOfferId());
        OfferActions.getInstance().cancelOffer(new WeakReference<>(this), countryCode, offer,
                AppBase.getInstance2().getToken(), TAG, (response, tag) -> {
                    if(response.isSuccessful()) {
                        refreshOfferList();

                    } else {
                        Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
                    }
                });
        dialog.dismiss();
    }

    /**
     * Fills pagesNumbers with every page still to fetch after the response's own page, and queues
     * a request for each page behind the first response. Example: pagSize 20, pagTotal 55, page 0.
     * Since 20 < 55 and 40 < 55, pages 1 and 2 are added. 60 is not below 55, so the loop stops.
     */
    private ObservableSource<OffersResponse> buildOffersPages(ArrayList<Integer> pagesNumbers,
                                 OffersResponse response) throws Exception {
        ArrayList<Observable<OffersResponse>> list =  new ArrayList<>();
        int pageNumber = response.get_data().getPagNumber();

        //Check and prepare paging

        list.add(Observable.just(response));
        // Further pages are requested only when the first response succeeded.
        if(response.isSuccessful()) {
            if((response.get_data().getPagSize() * (pageNumber + 1))
                    < (response.get_data().getPagTotal())) {  //Array index from 0
                //There are pages to fetch
                while((response.get_data().getPagSize() * (pageNumber + 1))
                        < response.get_data().getPagTotal()) {
                    pagesNumbers.add(pageNumber + 1);
                    pageNumber = pageNumber + 1;
                }

                for (Integer pageNum : pagesNumbers) {
                    // Skips the page the first response already holds, so that page is not
                    // requested twice.
                    if (response.get_data().getPagNumber() != pageNum) {
                        Observable<OffersResponse> newPageCall = UserService.getInstance()
                                .getOffers(new WeakReference<>(this),
                                        "SGP",
                                        pageNum,
                                        AppBase.getInstance2().getToken());

                        list.add(newPageCall);
                    }
                }

            }
        }
        // After this, the list's size equals the number of page responses handleOffersPage will
        // receive. In the example the list is [2, 1, 2], size 3, for pages 0, 1 and 2. An
        // unsuccessful first response leaves a single entry, so one handled response finishes
        // loading.
        pagesNumbers.add(0, pageNumber);

        return Observable.merge(list);
    }

    /**
     * Runs once per page response. pagesNumbers is already complete here, because buildOffersPages
     * filled it before returning the responses.
     */
    private void handleOffersPage(ArrayList<Integer> pagesNumbers, ArrayList<Integer> proceduresDone,
                                  OffersResponse response) {
        try {
            // Counted first, so a page that returns early or throws still counts toward
            // pagesNumbers.size().
            proceduresDone.add(-1);

            if(response == null || response.get_data() == null || response.get_data().getOffers() == null) {
                return;
            }

            ArrayList<Listing> listings = new ArrayList<>();
            ArrayList<User> users = new ArrayList<>();
             for(Offer offer : response.get_data().getOffers()) {
                 // From each page, only listings owned by someone else and users other than the
                 // current one are stored.
                 if(offer.getListing() != null && offer.getListing().getUser_id() != AppBase.getInstance2().getLoginUserId()) {
                     listings.add(offer.getListing());
                     if(offer.getListing().getUser() != null) {
                         users.add(offer.getListing().getUser());
                     }
                 }
                 if(offer.getUser() != null && offer.getUser().get_id() != AppBase.getInstance2().getLoginUserId()) {
                     users.add(offer.getUser());
                 }
             }

             if(listings.size() > 0) {
                 ListingRepository.getInstance().insertListingsAsync(listings.toArray(new Listing[listings.size()]), false,
                         () -> {
                             DebugLog.logError(TAG, "getMOffersRecursively- insert listings page " + response.get_data().getPagNumber());
                         });
             }

             if(users.size() > 0) {
                 UserRealmHelper.getInstance().saveUsers(users.toArray(new User[users.size()]),
                         () -> {
                             DebugLog.logError(TAG, "getMOffersRecursively- insert users page " + response.get_data().getPagNumber());
                         });
             }

            OfferRepository.getInstance().saveOffers(null, response.get_data().getOffers(), () -> {
                //Notify adapter

                try {
                    // Stores updatedAt of the latest saved offer under "spk_last_updated_offers".
                    // If it cannot be read, the exception is logged and the old value stays.
                    OfferRealm latestOfferRealm = OfferRepository.getInstance().getLatestOffer();
                    AppPreferences.getInstance(AppBase.getInstance2().getApplicationContext()).putLong("spk_last_updated_offers", latestOfferRealm.getUpdatedAt());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Repeats the count check after this page's offers are saved, so the rebuilt list
                // includes them once every page has been counted.
                if(proceduresDone.size() >= pagesNumbers.size()) {
                    loadingDialog.dismissDelayed();
                    refreshOfferList();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Covers pages that have no offers or that threw. When the last page is counted here,
            // the list is rebuilt and the loading dialog dismissed without waiting for a save.
            if(proceduresDone.size() >= pagesNumbers.size()) {
                loadingDialog.dismissDelayed();
                refreshOfferList();
            }
        }
    }

    public final void loadOffers() {
        loadingDialog.show();

        ArrayList<Integer> pagesNumber = new ArrayList<>();
        ArrayList<Integer> pendingList = new ArrayList<>();

        disposables.add(UserService.getInstance().getOffers(
                new WeakReference<>(this), "SGP", 0,
                AppBase.getInstance2().getToken())
                .flatMap((response) -> buildOffersPages(pagesNumber, response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (response) -> handleOffersPage(pagesNumber, pendingList, response),
                        (throwable) -> onOffersLoadError(throwable)
                )
        );


    }

    private void onOffersLoadError(Throwable throwable) throws Exception {
        loadingDialog.dismissDelayed();
        refreshOfferList();
    }

    /**
     * Rebuilds the list from local storage and installs a new adapter every time. Positions taken
     * from an earlier adapter no longer apply.
     */
    public final void refreshOfferList() {

        //Dismiss progress dialog
        if(loadingDialog.getDialog().isShowing()) {
            loadingDialog.dismissDelayed();
        }

        buildOfferList();

        adapter = new ExpandableOfferAdapter(""+AppBase.getInstance2().getLoginUserId(), AppBase.getInstance2().getToken(), this, listingItems, headerListingIds);
        recyclerView.setAdapter(adapter);

        // Adds the spacing decoration only on the first refresh. Adding it on every refresh would
        // stack the spacing.
        if(recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new VerticalEdgeSpacingDecoration(2));
        }

        // Empty means no offer had a locally stored listing, which is not the same as having no
        // offers.
        if(listingItems.size() == 0)  {
            showEmptyState();
        } else {
            showOfferList();
        }
    }

    public final void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyAnimation.setVisibility(View.VISIBLE);
        emptyAnimation.setSpeed(0.85f);
        emptyAnimation.playAnimation();

        try {
            Animation fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_slide_in);
            // The action text slides in 1000 ms after the animation starts.
            fadeInAnim.setStartOffset(1000);
            emptyActionView.startAnimation(fadeInAnim);
            emptyActionView.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {

        }
    }

    public final void showOfferList() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        emptyAnimation.setVisibility(View.GONE);
        emptyActionView.setVisibility(View.GONE);
    }

    public final void showOfferPriceSheet(ExpandableOfferViewItem offerViewItem) {
        try {
            ArrayList<BottomSheetListViewItem> items = new ArrayList<>();
            final ListBottomSheetDialog offerPriceSheet = new ListBottomSheetDialog().setHasDecorator(true);

            items.add(new BottomSheetListViewItem(R.drawable.ic_bottom_sheet_item, getString(R.string.open_listing_details), R.color.bottom_sheet_text, (view) -> { openListingFromItemSheet(offerViewItem, offerPriceSheet, view); }));
            items.add(new BottomSheetListViewItem(R.drawable.ic_bottom_sheet_item, getString(R.string.show_my_offers), R.color.bottom_sheet_text, (view) -> { confirmWithdrawFromItem(offerViewItem, offerPriceSheet, view); } ));
            items.add(new BottomSheetListViewItem(R.drawable.ic_bottom_sheet_item_highlight, getString(R.string.withdraw), R.color.bottom_sheet_text_highlight, (view) -> showOfferActionsFromItemSheet(offerViewItem, offerPriceSheet, view) ));

            offerPriceSheet.setTitle(getString(R.string.offer_price,
                        offerViewItem.getOfferPerson_name(),
                        getString(adapter.priceFormat, NumberFormat.getNumberInstance(Locale.getDefault()).format(offerViewItem.getOfferPrice()))
                ))
                    .setDesc(offerViewItem.getListingAddress())
                    .setItems(items)
                    .show(getSupportFragmentManager(), offerPriceSheet.getTag());
        } catch (Exception e) {

        }

    }

    private void openOfferDetail(ExpandableOfferViewItem offerViewItem, ListBottomSheetDialog listBottomSheetDialog, View view) {
        Intent intent = new Intent(OffersActivity.this, OfferDetailActivity.class);
        DebugLog.logError(TAG, "target -- " + offerViewItem.toString());
        DebugLog.logError(TAG, "target.offerUid ---- " + offerViewItem.getOfferUid());
        // OfferDetailActivity gets only the offer uid.
        intent.putExtra("intent_xtra_offer_uid", offerViewItem.getOfferUid());
        startActivity(intent);
        listBottomSheetDialog.dismiss();
    }

    public final void showListingOfferSheet(ExpandableOfferViewItem offerViewItem) {
        try {
            ArrayList<BottomSheetListViewItem> items = new ArrayList<>();
            final ListBottomSheetDialog offerItemSheet = new ListBottomSheetDialog().setHasDecorator(true);
            items.add(new BottomSheetListViewItem(R.drawable.ic_bottom_sheet_item, getString(R.string.contact_owner), R.color.bottom_sheet_text, (view) -> contactOwnerFromItemSheet(offerViewItem, offerItemSheet, view) ));
            items.add(new BottomSheetListViewItem(R.drawable.ic_bottom_sheet_item, getString(R.string.cancel_entire_offer), R.color.bottom_sheet_text, (view) -> cancelOfferFromItemSheet(offerViewItem, offerItemSheet, view) ));
            items.add(new BottomSheetListViewItem(R.drawable.ic_bottom_sheet_item, getString(R.string.open_listing_details), R.color.bottom_sheet_text, (view) -> openListingFromItemPrompt(offerViewItem, offerItemSheet, view) ));
            items.add(new BottomSheetListViewItem(R.drawable.ic_bottom_sheet_item_highlight, getString(R.string.show_offer_details), R.color.bottom_sheet_text_highlight, (view) -> openOfferDetail(offerViewItem, offerItemSheet, view) ));
            offerItemSheet.setTitle(getString(R.string.offer_details, getString(adapter.priceFormat, NumberFormat.getNumberInstance(Locale.getDefault()).format(offerViewItem.getOfferPrice()))))
                    .setDesc(offerViewItem.getListingAddress())
                    .setItems(items)
                    .show(getSupportFragmentManager(), offerItemSheet.getTag());
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds offers, listingItems and headerListingIds from locally stored offers. An offer
     * whose listing is not stored locally gets no row in this pass; its listing is queued for
     * fetching, and a later refresh adds the row.
     */
    public final void buildOfferList() {
        //Include offers and sort by latest
        offers = new ArrayList<>();
        listingItems = new HashMap<>();
        headerListingIds = new ArrayList<>();

        RealmResults<OfferRealm> offerRealmResults = OfferRepository.getInstance().getOffers(null);
        offerRealmResults.sort("updatedAt", Sort.DESCENDING);
        ArrayList<OfferRealm> offerRealmList = new ArrayList<>();
        offerRealmList.addAll(offerRealmResults);
        // Ranks by status type: 2 first (value 4), then 1 (3), 3 (2), 4 (1), and any other status
        // last (0). Collections.sort is stable, so offers of equal rank keep their order from
        // offerRealmList.
        Collections.sort(offerRealmList, new Comparator<OfferRealm>() {
            @Override
            public int compare(OfferRealm offer1, OfferRealm offer2) {
                //Rank by status type, higher rank first
                int offer1Value = 0;
                switch(offer1.getStatusType()) {
                    case 1:
                        offer1Value = 3; break;
                    case 2:
                        offer1Value = 4; break;
                    case 3:
                        offer1Value = 2; break;
                    case 4:
                        offer1Value = 1; break;
                }
                int offer2Value = 0;
                switch(offer2.getStatusType()) {
                    case 1:
                        offer2Value = 3; break;
                    case 2:
                        offer2Value = 4; break;
                    case 3:
                        offer2Value = 2; break;
                    case 4:
                        offer2Value = 1; break;
                }
                int valueCompare = 0;
                if(offer1Value > offer2Value) {
                    valueCompare = -1;
                }
                if(offer2Value > offer1Value) {
                    valueCompare = 1;
                }
                return  valueCompare;
            }
        });
        

        for(OfferRealm offerRealm : offerRealmList) {
            try {
                //Build offerViewItems into list, include headers
                Offer offer = ModelMapper.toOffer(offerRealm);

                ListingRealm listingRealm = ListingRepository.getInstance().getListingById(null, offer.getListing_id());
                Listing listing;
                // Only offers with a locally stored listing become rows.
                if (listingRealm != null) {

                    listing = ModelMapper.toListingWithDetails(listingRealm);
                    offer.setListing(listing);
                    ListingViewItem listingItem = ModelMapper.toListingViewItem(listing, false, false);

                    UserRealm offer_user = UserRealmHelper.getInstance().getUserRealm(null, ""+offer.getUser_id());
                    if(offer_user != null) { //Link user
                        offer.setUser(ModelMapper.toUser(offer_user));
                    }

                    offers.add(offer);

                    ExpandableOfferViewItem item = new ExpandableOfferViewItem();
                    item.setOffer(offer);
                    item.setType(2);
                    item.setListingId(offer.getListing_id());
                    try {
                        item.setOfferPrice(Double.valueOf(offer.getPrice()));
                    } catch (Exception e) { e.printStackTrace();}
                    if (offer_user != null && offer_user.getDisplayName() != null) {
                        item.setOfferPerson_name(offer_user.getDisplayName());
                    }
                    item.setOfferPerson_url(offer_user != null && offer_user.getProfileUrl() != null ? offer_user.getProfileUrl() : "");
                    if (listingRealm.getAddress() != null && listingRealm.getAddress().getAddressStreetName() != null) {
                        item.setListingAddress(listingRealm.getAddress().getAddressStreetName());
                    }
                    if (listingItem != null) {
                        item.setAskingPrice(listingItem.getListingPrice());
                    }
                    item.setOfferDate(offer.get_createdAt());
                    item.setOfferId(offer.get_id());
                    item.setOfferUid(offer.get_uid());
                    item.setStatus(offer.getStatusType());
                    item.setOfferType(offer.getType());
                    // True when the current user made the offer. The prompts and sheets in
                    // onOfferItemAction branch on this flag.
                    item.setMyOffer(AppBase.getInstance2().getLoginUserId() == offer.getUser_id());

                    //Group by listing
                    if (listingItems.get("" + offer.getListing_id()) == null) {
                        // The first offer seen for a listing creates that listing's list, starting
                        // with a type 1 header. headerListingIds therefore keeps listings in the
                        // sorted order of their first offer.
                        listingItems.put("" + offer.getListing_id(), new ArrayList<>());
                        ExpandableOfferViewItem headerItem = new ExpandableOfferViewItem();
                        headerItem.setType(1);
                        headerItem.setListingId(offer.getListing_id());
                        // The header uses the prefix strings for the user's own offers. It uses
                        // the rental strings when the listing type is 2 (rent) or 3 (room) and the
                        // sale strings otherwise, as the listing details' status does.
                        if (offer.getUser_id() == AppBase.getInstance2().getLoginUserId()) {
                            //My offer
                            if (offer.getListing().getType() == 2 || offer.getListing().getType() == 3) {
                                headerItem.setHeaderTitle(getString(R.string.rental_property_prefix));
                            } else {
                                headerItem.setHeaderTitle(getString(R.string.sale_property_prefix));
                            }
                        } else {
                            if (offer.getListing().getType() == 2 || offer.getListing().getType() == 3) {
                                headerItem.setHeaderTitle(getString(R.string.rental_property));
                            } else {
                                headerItem.setHeaderTitle(getString(R.string.sale_property));
                            }
                        }
                        headerItem.setHeaderDesc("");
                        if (listingRealm.getAddress() != null && listingRealm.getAddress().getAddressStreetName() != null) {
                            headerItem.setHeaderDesc(listingRealm.getAddress().getAddressStreetName());
                        }
                        if (listingItem != null) {
                            headerItem.setAskingPrice(listingItem.getListingPrice());
                        }
                        listingItems.get("" + offer.getListing_id()).add(headerItem);
                        headerListingIds.add("" + offer.getListing_id());
                    }
                    listingItems.get("" + offer.getListing_id()).add(item);

                    // The row is already added. A missing offering user is only fetched here, and
                    // updateUserOnOffer fills the row when the user arrives.
                    if (offer_user == null) { //User not found
                        fetchUserForOffer(item);
                        continue;
                    }
                } else if (offer.getListing_id() == 0
                        || blockedListingIds.contains(offer.getListing_id())) {
                    // Offers with listing id 0 or a blocked listing are neither shown nor queued.
                    continue;
                } else {
                    //Queue listing for loading, skipping own listings
                    synchronized (pendingListingIds) {
                        synchronized (selfListingIds) {
                            // Own listings found by fetchPendingListings are not queued again. The
                            // set keeps each id once.
                            if(!pendingListingIds.contains(offer.getListing_id())
                                    && !selfListingIds.contains(offer.getListing_id())) {
                                pendingListingIds.add(offer.getListing_id());
                            }
                        }
                    }
                }
            } catch (Exception e) { e.printStackTrace(); }
        }

        try {
            // Starts fetching only when something is queued. fetchPendingListings locks the same
            // set, which this thread already holds.
            synchronized (pendingListingIds) {
                if(pendingListingIds.size() > 0) {
                    fetchPendingListings();
                }
            }
        } catch (Exception e) { }
    }

    private void contactOwnerFromPromptAlt(OfferItemActionClickEvent event, Dialog dialog) {
        try {
            contactListingOwner(Long.toString(event.getTarget().getListingId()));
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void contactOwnerFromSheet(OfferItemActionClickEvent event, ListBottomSheetDialog optionDialog, View view) {
        contactListingOwner(Long.toString(event.getTarget().getListingId()));
        optionDialog.dismiss();
    }

    private void contactOwnerFromItemSheet(ExpandableOfferViewItem offerViewItem, ListBottomSheetDialog optionDialog, View view) {
        contactListingOwner(Long.toString(offerViewItem.getListingId()));
        optionDialog.dismiss();
    }

    private void contactOwnerFromPrompt(OfferItemActionClickEvent event, Dialog dialog) {
        try {
            //Contact listing owner
            contactListingOwner(Long.toString(event.getTarget().getListingId()));
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openListingFromPromptAlt(OfferItemActionClickEvent event, Dialog dialog) {
        openListingById(event.getTarget().getListingId());
        dialog.dismiss();
    }

    private void openListingFromSheetAlt(OfferItemActionClickEvent event, ListBottomSheetDialog listBottomSheetDialog, View v) {
        openListingById(event.getTarget().getListingId());
        listBottomSheetDialog.dismiss();
    }

    private void openListingFromSheet(OfferItemActionClickEvent event, ListBottomSheetDialog listBottomSheetDialog, View v) {
        openListingById(event.getTarget().getListingId());
        listBottomSheetDialog.dismiss();
    }

    private void openListingFromItemPrompt(ExpandableOfferViewItem offerViewItem, ListBottomSheetDialog listBottomSheetDialog, View v) {
        openListingById(offerViewItem.getListingId());
        listBottomSheetDialog.dismiss();
    }

    private void openListingFromItemSheet(ExpandableOfferViewItem offerViewItem, ListBottomSheetDialog listBottomSheetDialog, View view) {
        openListingById(offerViewItem.getListingId());
        listBottomSheetDialog.dismiss();
    }

    private void openListingAndDismiss(OfferItemActionClickEvent event, Dialog dialog) {
        openListingById(event.getTarget().getListingId());
        dialog.dismiss();
    }

    private void openListingFromPrompt(OfferItemActionClickEvent event, Dialog dialog) {
        openListingById(event.getTarget().getListingId());
        dialog.dismiss();
    }

    private void openListingFromPromptAltTwo(OfferItemActionClickEvent event, Dialog dialog) {
        openListingById(event.getTarget().getListingId());
        dialog.dismiss();
    }

    private void confirmWithdrawFromSheet(OfferItemActionClickEvent event, ListBottomSheetDialog listBottomSheetDialog, View v) {
        confirmWithdrawOffer(event.getTarget());
        listBottomSheetDialog.dismiss();
    }

    private void showOfferActionsFromItemSheet(ExpandableOfferViewItem offerViewItem, ListBottomSheetDialog listBottomSheetDialog, View v) {
        showOfferActionDialog(offerViewItem);
        listBottomSheetDialog.dismiss();
    }

    private void cancelOfferFromItemSheet(ExpandableOfferViewItem offerViewItem, ListBottomSheetDialog listBottomSheetDialog, View view) {
        confirmCancelOffer(offerViewItem);
        listBottomSheetDialog.dismiss();
    }

    private void cancelOfferFromSheet(OfferItemActionClickEvent event, ListBottomSheetDialog listBottomSheetDialog, View v) {
        confirmCancelOffer(event.getTarget());
        listBottomSheetDialog.dismiss();
    }

    public final void confirmCancelOffer(ExpandableOfferViewItem offerViewItem) {
        MessageDialog messageDialog = new MessageDialog()
                .setTitle(getResources().getString(R.string.cancel_offer) )
                .setContent(getResources().getString(R.string.want_to_cancel_offer))
                .setCancelListener((dialog) -> ignoreDialog(dialog))
                .setPositive(getString(R.string.confirm), (dialog) -> withdrawOffer(offerViewItem, dialog))
                .setNegative(getString(R.string.cancel), (dialog) -> dismissCancelDialog(dialog));
        messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
    }

    private void confirmWithdrawFromItem(ExpandableOfferViewItem offerViewItem, ListBottomSheetDialog listBottomSheetDialog, View view) {
        confirmWithdrawOffer(offerViewItem);
        listBottomSheetDialog.dismiss();
    }

    public final void confirmWithdrawOffer(ExpandableOfferViewItem offerViewItem) {
        MessageDialog messageDialog = new MessageDialog()
                .setTitle(getString(R.string.withdraw_offer) )
                .setContent(getString(R.string.want_to_withdraw_offer))
                .setCancelListener((dialog) -> ignoreDialogClick(dialog))
                .setPositive(getString(R.string.confirm), (dialog) -> declineOffer(offerViewItem, dialog))
                .setNegative(getString(R.string.cancel), (dialog) -> dismissWithdrawDialog(dialog));
        messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
    }

    public static void dismissWithdrawDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Does not wait for the insert. listingCache is updated at once, so scrolling does not fetch
     * this listing again.
     */
    public final void updateListingOnOffer(Listing listing, ExpandableOfferViewItem offerItem) {
        //Listing has been fetched

        ListingRepository.getInstance().insertListingAsync(null, listing, -1, new CompletionCallback() {
            @Override
            public void onComplete() {

            }
        });
        synchronized(listingCache) {
            listingCache.put("" + listing.get_id(), listing);
        }

        offerItem.getOffer().setListing(listing);
        if(listing.getAddress() != null && listing.getAddress().getAddressStreetName() != null) {
            offerItem.setListingAddress(listing.getAddress().getAddressStreetName());
        }
        ListingViewItem listingViewItem = ModelMapper.toListingViewItem(listing, false, false);
        if(listingViewItem != null) {
            offerItem.setAskingPrice(listingViewItem.getListingPrice());
        }


        // Refreshes the offer's own row. When the address is known, it also refreshes the header
        // row of the same listing.
        for(int i = 0; i < adapter.getItemCount(); i++) {
            ExpandableOfferViewItem item = adapter.getItem(i);
            if(item.getOfferId() == offerItem.getOfferId() && item.getType() == 2) {
                adapter.notifyItemChanged(i);
            } else if(item.getType() == 1 && item.getListingId() == listing.get_id()) {
                if(listing.getAddress() != null && listing.getAddress().getAddressStreetName() != null){
                    item.setHeaderDesc(listing.getAddress().getAddressStreetName());
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * The userCache entry keeps the prefetch from fetching this user again. The whole list is
     * redrawn rather than a single row.
     */
    public final void updateUserOnOffer(User user, ExpandableOfferViewItem offerItem) {

        //We add new user for offer
        UserRealmHelper.getInstance().saveUser(user, new CompletionCallback() {
            @Override
            public void onComplete() {

            }
        });
        synchronized(userCache) {
            userCache.put("" + user.get_id(), user);
        }

        offerItem.getOffer().setUser(user);
        if(user.getDisplayName() != null) {
            offerItem.setOfferPerson_name(user.getDisplayName());
        }
        offerItem.setOfferPerson_url(user.getProfileUrl() != null ? user.getProfileUrl() : "");

        adapter.notifyDataSetChanged();

    }

    /**
     * Cancel listener that does nothing.
     */
    public static void ignoreDialog(Dialog dialog) { }
    public static void dismissCancelDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Requests each pending listing id at most once per round. It skips ids already recorded as
     * TRUE, ids with a request in flight, and blocked ids.
     */
    public final void fetchPendingListings() {
        synchronized(pendingListingIds) {
            for(long id : pendingListingIds) {
                synchronized(listingFetchStatus) {
                    //Check fetch status
                    if(listingFetchStatus.get(id) != null && listingFetchStatus.get(id).booleanValue()) {
                        //Probed already
                        continue;
                    } else if(requestedListingIds.contains(id)) {
                        //Already requested
                        continue;
                    } else {
                        //Check if blocked
                        if(blockedListingIds.contains(id)) {
                            continue;
                        } else {
                            // Marked before the request so another pass cannot request the same id
                            // while it is in flight. onListingFetchDone removes it again.
                            requestedListingIds.add(id);
                            ListingApi.getInstance().loadListingBasic(new WeakReference<>(this),
                                    Long.toString(id),
                                    AppBase.getInstance2().getToken(),
                                    countryCode, TAG,
                                    (response, tag) -> {
                                        try {
                                            if (response.isSuccessful() && response.get_data() != null && response.get_data().getListing() != null) {
                                                //Skip own listings
                                                if(response.get_data().getListing().getUser_id() != AppBase.getInstance2().getLoginUserId()) {

                                                    if(response.get_data().getListing().getUser() != null) {
                                                        UserRealmHelper.getInstance().saveUser(response.get_data().getListing().getUser(), new CompletionCallback() {
                                                            @Override
                                                            public void onComplete() {

                                                            }
                                                        });
                                                    }

                                                    ListingRepository.getInstance().insertListingAsync(null, response.get_data().getListing(), response.get_data().getListing().getUser_id(),
                                                            new CompletionCallback() {
                                                                @Override
                                                                public void onComplete() {
                                                                    onListingFetchDone(id, Boolean.TRUE);
                                                                }
                                                            }
                                                            );
                                                    // Returns here so that TRUE is recorded only from
                                                    // the insert callback, after the listing is stored.
                                                    // Every other outcome falls through and records
                                                    // FALSE.
                                                    return;
                                                } else {
                                                    // Own listings are remembered so buildOfferList
                                                    // never queues them again. They still record FALSE
                                                    // below, so the round can complete.
                                                    synchronized(selfListingIds) {  //Remember own listings
                                                        selfListingIds.add(id);
                                                    }
                                                }
                                            }
                                            // A -120 status blocks the id. After that, neither
                                            // buildOfferList nor this method requests it again.
                                            if (response.get_statusCode() == -120) {
                                                blockedListingIds.add(id);
                                            }
                                        } catch (Exception e) {
                                        }

                                        // Also reached after a caught exception, so every
                                        // requested id reports back and the round is not left
                                        // waiting.
                                        onListingFetchDone(id, Boolean.FALSE);
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the outcome for one id. Once listingFetchStatus.size() equals the size of
     * pendingListingIds, both are replaced with empty ones and the list is rebuilt from local
     * storage, which now holds the stored listings.
     */
    public final synchronized void onListingFetchDone(Long id, Boolean result) {

        synchronized(listingFetchStatus) {
            synchronized(pendingListingIds) {
                listingFetchStatus.put(id, result);

                // Frees the id, so a later fetchPendingListings call may request it again unless
                // it is blocked or recorded as TRUE.
                requestedListingIds.remove(id);

                if (listingFetchStatus.size() == pendingListingIds.size()) { //Ready for notify
                    pendingListingIds = new HashSet<>();
                    listingFetchStatus = new LongSparseArray<>();
                    refreshOfferList();
                }
            }
        }
    }

    /**
     * Sends the session token, or null when no user is loaded. onListingLoaded dismisses the
     * loading dialog whatever the outcome, and a failed load opens nothing.
     */
    public final void openListingById(long listingId) {
        try {
            loadingDialog.show();
            ListingApi.getInstance().loadListingBasic(new WeakReference<>(this),
                    Long.toString(listingId),
                    AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null,
                    countryCode, TAG,
                    (response, tag) -> {
                        onListingLoaded(response, tag);
                    });
        } catch (Exception ignored) { }
    }

    private void onListingLoaded(ListingResponse response, String tag) {
        loadingDialog.dismissDelayed();
        if(response.isSuccessful() && response.get_data() != null && response.get_data().getListing() != null) {

            // Saved locally without waiting, then shown.
            Listing listing = response.get_data().getListing();
            ListingRepository.getInstance().insertListingAsync(null, listing, -1, new CompletionCallback() {
                @Override
                public void onComplete() {
                }
            });
            openListingDetails(listing);
        }
    }

    private void onChannelCreated(SendbirdChatChannelResponse response) throws Exception {
        loadingDialog.dismissDelayed();

        DebugLog.logError(TAG, "Chatting with listing " + response);
        if(response.isSuccessful()) {
            openSendbirdChat(response);

        } else {
            Toast.makeText(OffersActivity.this, response.get_message(), Toast.LENGTH_SHORT).show();
        }
    }

    private void onChannelCreateError(Throwable throwable) throws Exception {
        loadingDialog.dismissDelayed();
        Toast.makeText(OffersActivity.this, getString(R.string.chatfailed), Toast.LENGTH_SHORT).show();
    }
}
