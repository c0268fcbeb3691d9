/*
 * Shows a property valuation passed in through intent extras: property type, address, the
 * valuation, and a per-area figure that is derived when missing. If the intent carries a listing
 * owned by the signed-in user, the screen compares that listing's asking price with the valuation
 * and may offer a price update. Otherwise it loads similar listings through RxJava into a
 * horizontal RecyclerView and offers a search or post-listing action. onCreate must read the
 * extras and run initViews before setupBottomSheet and refreshUi, because every later method uses
 * those fields and views. App bar offsets drive the scroll padding and background alpha, and a
 * measurement posted after layout shrinks the collapsing toolbar. EventBus favourite events update
 * the adapter before the server replies and are reverted if the call fails.
 */
package com.welsavo.ui.valuation;

import app.home.HomeFragment;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.welsavo.custom.view.CustomTypefaceSpan;
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.ListObject;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingAttachment;
import com.welsavo.models.pojo.ListingFavourite;
import com.welsavo.models.pojo.OpenHouse;
import com.welsavo.models.pojo.Price;
import com.welsavo.models.pojo.ValuationInputs;
import com.welsavo.models.pojo.ValuationResult;
import com.welsavo.models.realm.AttachmentRealm;
import com.welsavo.models.realm.ListingFavRelRealm;
import com.welsavo.models.realm.ListingRealm;
import com.welsavo.models.realm.OpenHouseRealm;
import com.welsavo.models.realm.PriceRealm;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.ObjectsResponse;
import com.welsavo.models.retrofit.params.SearchParams;
import com.welsavo.models.retrofit.params.ValuationGenerateReportParams;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.listing.ListingDetailsActivity;
import com.welsavo.ui.mainnavi.MainNewActivity;
import com.welsavo.ui.telrevex.PostListingAddressLocationActivity;
import com.welsavo.ui.telrevex.PostListingSummaryActivity;
import com.welsavo.ui.searchlistings.SearchSuggestionsActivity;

import api2.ListingApi;

import app.listing.ui.ListingListAdapter;

import app.resources.AppBase;
import app.ColorRes;
import app.resources.DimenRes;
import app.FontRes;
import app.resources.IdRes;
import app.LayoutRes;
import app.resources.ResourceIds;
import app.resources.StringRes;

import androidx.core.content.ContextCompat;
import app.featureflag.FeatureFlags;
import app.callback2.HorizontalEdgeSpacingDecoration;
import org.koin.java.KoinJavaComponent;
import app.pin.LoadingDialog;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.content.res.ResourcesCompat;
import app.repository.ListingRepository;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.ModelMapper;
import util2.SnackbarUtils;

import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ValuationResultActivity extends AuthActivity implements AppBarLayout.OnOffsetChangedListener
{
    /**
     * Holds the default until onCreate replaces it with the stored "spk_country" preference when
     * one exists. It is then sent with every suggestion and favourite API call.
     */
    public String countryCode = "SGP";
    public LoadingDialog listingHelper;
    public AppBarLayout appBar;
    public CollapsingToolbarLayout collapsingToolbar;
    public ImageView headerImage;
    public ImageView backButton;
    public TextView shareButton;
    public TextView propertyTypeText;
    public TextView locationText;
    public TextView valuationText;
    public NestedScrollView scrollView;
    public TextView valuationSqmText;
    public LinearLayout contentContainer;
    public ConstraintLayout contentLayout;
    public View rootView;
    public LinearLayout priceComparisonLayout;
    public TextView askingPriceText;
    public TextView messageText;
    public TextView updatePriceButton;
    public View suggestionsPlaceholder;
    public RecyclerView suggestionsList;
    public ListingListAdapter suggestionsAdapter;
    public LinearLayout actionsLayout;
    public FrameLayout postListingContainer;
    public TextView postListingText;
    public FrameLayout searchContainer;
    public TextView searchText;
    public ImageView statusIcon;
    public LinearLayout bottomSheet;
    public RelativeLayout sheetToggle;
    public TextView sheetTitle;
    public ImageView sheetCloseButton;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Holds the full app bar height from onCreate. adjustAppBarHeight uses it as the starting
     * height, and restores it when the content fits on screen.
     */
    public int minToolbarHeight;
    /**
     * The four intent extras read in onCreate. refreshUi, loadSuggestedListings and shareValuation
     * dereference the first three without null checks. listingParcelable may be null, and a null
     * value selects the no-listing layout.
     */
    public ValuationResult valuationResult;
    public ValuationInputs valuationInputs;
    public Address address;
    public ListingParcelable listingParcelable;
    public FirebaseAnalytics analytics;
    /**
     * Holds the suggestion subscriptions. onDestroy clears it so that a late response cannot reach
     * views of a destroyed activity.
     */
    private final CompositeDisposable suggestionsDisposables = new CompositeDisposable();

    public static final String TAG = "ValuationResultActivity";
    /**
     * Resolved through Koin when the activity is constructed, and passed on to each new
     * suggestions adapter.
     */
    public final FeatureFlags sessionStore =
            (FeatureFlags) KoinJavaComponent.inject(FeatureFlags.class).getValue();

    /**
     * Click callback given to the suggestions adapter. It hands the item's uid and its parcelable
     * to the details screen.
     */
    private void openListingDetails(ListingViewItem item)
    {
        Intent intent = new Intent(ValuationResultActivity.this, ListingDetailsActivity.class);
        intent.putExtra("intent_xtra_listing_id", item.getListingUid());
        intent.putExtra("intent_xtra_listing_parc", item.getListingParcelable());
        startActivity(intent);
    }

    /**
     * Runs on the main thread because of observeOn in loadSuggestedListings. Only list entries of
     * type "listing" become items, and every other type is skipped. A failed response, or one with
     * no data or list, changes nothing, so the suggestion views stay hidden as refreshUi left
     * them. Each successful call replaces the adapter outright rather than appending to it.
     */
    private void onSuggestedListingsLoaded(ObjectsResponse response) throws Exception
    {
        DebugLog.logError(TAG, "getSuggestedListings = " + response);
        ArrayList<ListingViewItem> listings = new ArrayList<>();
        if (response.isSuccessful() && response.get_data() != null && response.get_data().getList() != null)
        {
            try
            {
                // Stays null when nobody is signed in, or when the favourites query throws. In
                // both cases every suggestion is shown as not favourited.
                RealmResults<ListingFavRelRealm> cachedFavs = null;
                if (AppBase.getInstance2() != null && AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null)
                {
                    try
                    {
                        cachedFavs = ListingRepository.getInstance().getFavourites(AppBase.getInstance2().refreshUser().getUser().get_id());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                for (ListObject listObject : response.get_data().getList())
                {
                    if (listObject.getType().equals("listing"))
                    {
                        // Each entry's raw object is parsed with Gson into a Listing. A parse
                        // failure jumps to the outer catch, which ends the loop but keeps the
                        // items already added.
                        Listing listObj = new Gson().fromJson(listObject.getObj(), Listing.class);
                        // By default a listing counts as mine when its owner id equals the stored
                        // user id. The logged-in user's own id
                        // overrides this whenever a user is available.
                        boolean isMine = AppBase.getInstance2().getLoginUserId() == listObj.getUser_id();
                        try {
                            if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null)
                            {
                                isMine = AppBase.getInstance2().refreshUser().getUser().get_id() == listObj.getUser_id();
                            }
                        }
                        catch (Exception e)
                        {

                        }
                        boolean isFavourited = false;

                        if (cachedFavs != null)
                        {
                            // Linear scan of the cached favourite rows for this listing id. It
                            // stops at the first match.
                            for (ListingFavRelRealm fav : cachedFavs)
                            {
                                if (fav.getListing_id() == listObj.get_id()){
                                    isFavourited = true;
                                    break;
                                }
                            }
                        }

                        ListingViewItem item = ModelMapper.toListingViewItem(listObj, isMine, isFavourited);
                        item.setLoaded(true);
                        DebugLog.logError(TAG, "adding item " + item);
                        listings.add(item);
                    }
                }
            }
            catch (Exception e){}

            // TAG is handed to the adapter, and onListingFavouriteClicked only acts on events
            // whose tag equals TAG. updateFavouriteState later searches this adapter's list.
            suggestionsAdapter = new ListingListAdapter(ValuationResultActivity.this, listings, TAG,
                    sessionStore, this::openListingDetails);

            DebugLog.logError(TAG, "Number of ListingViewItems " + listings.size());
            suggestionsList.setAdapter(suggestionsAdapter);

            if (listings.size() > 0)
            {
                // Each load removes the old decoration before adding a new one, so at most one
                // spacing decoration exists. Without this, repeated loads would stack extra
                // spacing. The decoration also receives the item count.
                if (suggestionsList.getItemDecorationCount() > 0)
                    suggestionsList.removeItemDecorationAt(0);
                suggestionsList.addItemDecoration(new HorizontalEdgeSpacingDecoration(0,
                        getResources().getDimensionPixelSize(DimenRes.suggestionSpacing),
                        getResources().getDimensionPixelSize(DimenRes.suggestionSpacing), listings.size()));
                // Placeholder and list are shown or hidden together. An empty result hides both,
                // even after an earlier non-empty load.
                suggestionsPlaceholder.setVisibility(View.VISIBLE);
                suggestionsList.setVisibility(View.VISIBLE);
            }
            else
            {
                suggestionsPlaceholder.setVisibility(View.GONE);
                suggestionsList.setVisibility(View.GONE);
            }

            // Showing or hiding the list changes the content height, so the toolbar height is
            // measured again after the next layout.
            scheduleContentLayout();
        }
    }

    /**
     * Both callbacks only log. After an error the suggestion views stay hidden.
     */
    public static void onSuggestedListingsError(Throwable throwable) throws Exception
    {
        DebugLog.logError(TAG, "getSuggestedListings Error");
    }

    public static void onSuggestedListingsDone() throws Exception
    {
        DebugLog.logError(TAG, "getSuggestedListings Done");
    }

    private void onBackClicked(View view)
    {
        onBackPressed();
    }

    private void onShareClicked(View view)
    {
        shareValuation();
    }

    /**
     * The adapter item was already marked favourited before the request. On failure this shows the
     * server message and sets the item back to not favourited.
     */
    private void onFavouriteAddResult(final FavouriteListingActionClickEvent event, BaseResponse baseResponse, String ReqTag)
    {
        if (!baseResponse.isSuccessful())
        {
            Toast.makeText(ValuationResultActivity.this,
                    baseResponse.get_message(), Toast.LENGTH_SHORT).show();
            updateFavouriteState(event, false);
        }
        else
        {
            SnackbarUtils.showSnackbar(rootView, getString(StringRes.favouriteAdded), null);
        }
    }

    /**
     * Mirrors onFavouriteAddResult. A failed removal shows the server message and marks the item
     * favourited again.
     */
    private void onFavouriteRemoveResult(final FavouriteListingActionClickEvent event, BaseResponse baseResponse, String ReqTag)
    {
        if (!baseResponse.isSuccessful())
        {
            Toast.makeText(ValuationResultActivity.this,
                    baseResponse.get_message(), Toast.LENGTH_SHORT).show();
            updateFavouriteState(event, true);
        }
        else
        {
            SnackbarUtils.showSnackbar(rootView, getString(StringRes.favouriteRemoved), null);
        }
    }

    private void onSheetToggleClicked(View view)
    {
        // Any state other than collapsed, including dragging or settling, is treated as open, so a
        // tap then collapses the sheet.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
        {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        else
        {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    private void onSheetCloseClicked(View view)
    {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheetCloseButton.setVisibility(View.GONE);
    }

    private void postAdjustContentLayout()
    {
        // Measurement runs on the UI thread because it reads measured sizes and changes the
        // toolbar.
        runOnUiThread(this::adjustAppBarHeight);
    }

    // Shrinks the collapsed toolbar height when the content does not fit on screen
    private void adjustAppBarHeight()
    {
        // Example with minToolbarHeight 600, content 1500, parallaxSpace 150 and screen 2000. The
        // total 2250 exceeds the screen by 250, so height becomes 350 and the default scrim is
        // kept. With content 1900, height would be -50, which is clamped to the 150 minimum, and
        // that selects the primaryBackground scrim. The method needs contentContainer to be
        // measured already, which is why it only runs from a posted callback.
        int ablHeight = minToolbarHeight;
        int contentHeight = contentContainer.getMeasuredHeight();
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int parallaxSpace = getResources().getDimensionPixelSize(DimenRes.toolbarMinHeight);

        DebugLog.logError(TAG, (ablHeight + contentHeight) + " content+abl vs screen " + screenHeight);

        if (ablHeight + contentHeight + parallaxSpace > screenHeight)
        {
            int heightDiff = ablHeight + contentHeight + parallaxSpace - screenHeight;
            int height = ablHeight - heightDiff;
            height = Math.max(getResources().getDimensionPixelSize(DimenRes.toolbarMinHeight), height);
            DebugLog.logError(TAG, "height " + height + " heightDiff " + heightDiff);
            if (height == getResources().getDimensionPixelSize(DimenRes.toolbarMinHeight))
            {
                collapsingToolbar.setContentScrimColor(ContextCompat.getColor(ValuationResultActivity.this, ColorRes.primaryBackground));
            }
            else
            {
                collapsingToolbar.setContentScrimColor(ContextCompat.getColor(ValuationResultActivity.this, ColorRes.defaultScrim));
            }
            collapsingToolbar.setMinimumHeight(height);
            appBar.requestLayout();
        }
        else
        {
            // When the content fits, the full height and the default scrim are restored. This
            // undoes an earlier shrink after the content becomes shorter.
            collapsingToolbar.setContentScrimColor(ContextCompat.getColor(ValuationResultActivity.this, ColorRes.defaultScrim));
            collapsingToolbar.setMinimumHeight(minToolbarHeight);
            appBar.requestLayout();
        }
    }

    private void openMainScreen(View view)
    {
        Intent i = new Intent(this, MainNewActivity.class);
        // Clearing the task removes this screen and everything under it. The extra asks the main
        // screen to show the home fragment, and the transition is suppressed.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("intent_xtra_main_activity_frag_to_show", HomeFragment.TAG);
        startActivity(i);
        supportFinishAfterTransition();
        overridePendingTransition(0, 0);
    }

    private void openSearchListings(View view)
    {
        // The user id and token are added only when a session user exists. The filter list starts
        // with listing type 1. Any failure is printed and no screen opens.
        try
        {
            Intent i = new Intent(this, SearchSuggestionsActivity.class);
            if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null)
            {
                i.putExtra("intent_user_id", "" + AppBase.getInstance2()
                        .refreshUser().getUser().get_id());
                i.putExtra("intent_user_jwt", AppBase.getInstance2()
                        .refreshUser().getAuthToken());
            }

            SearchParams params = new SearchParams();
            params.setListingTypes(new ListingTypeFilterOne(this));
            i.putExtra("intent_search_filters", params);
            startActivity(i);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void onCreateListingClicked(View view)
    {
        // A missing app instance or user opens the sign-in sheet instead of the post flow.
        if (AppBase.getInstance2() == null || AppBase.getInstance2().refreshUser() == null || AppBase.getInstance2().refreshUser().getUser() == null)
        {
            showAuthBottomSheet(null);
        }
        else
        {
            AppHelper.hasListingWithoutFlag(AppBase.getInstance2().refreshUser().getUser().get_id(), 1, 11);
            // Users caught by the flag-4 check get the restricted-posting error. All other
            // signed-in users reach openPostListing, whichever way the flag-8 check goes.
            if (AppHelper.hasUserFlag4(AppBase.getInstance2().refreshUser().getUser()))
            {
                showErrorDialog(getResources().getString(StringRes.postListingRestricted), null);
            }
            else
            {
                if (AppHelper.hasUserFlag8(AppBase.getInstance2().refreshUser().getUser()))
                {
                    openPostListing();
                }
                else
                {
                    openPostListing();
                }
            }
        }
    }


    private void onUpdatePriceClicked(View view)
    {
        // Only wired in the owner branch of refreshUi, where listingParcelable is non-null.
        // Request 181 makes onActivityResult reload the listing from Realm when the result is
        // RESULT_OK.
        Intent intent = new Intent(this, PostListingSummaryActivity.class);
        intent.putExtra("intent_request_code", 178);
        intent.putExtra("intent_xtra_listing_id", listingParcelable.getUid());
        startActivityForResult(intent, 181);
    }

    private void openSearchSuggestions(View view)
    {
        try
        {
            // Unlike openSearchListings, no user id or token is attached. The filter list comes
            // from ListingTypeFilterTwo.
            Intent i = new Intent(this, SearchSuggestionsActivity.class);

            SearchParams params = new SearchParams();
            params.setListingTypes(new ListingTypeFilterTwo(this));
            i.putExtra("intent_search_filters", params);
            startActivity(i);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void loadSuggestedListings()
    {
        // The query is built from the valuation, the address coordinates and the input property
        // types. The token is null when no user is signed in. valuationResult, address and
        // valuationInputs must already be set. A null observable means nothing is subscribed and
        // the suggestions stay hidden.
        io.reactivex.Observable<ObjectsResponse> call = ListingApi.getInstance().getSimilarListingsDetailed(new WeakReference<>(this),
                countryCode,
                valuationResult.getValuation(), 1, address.getLatitude(), address.getLongitude(),
                1, valuationInputs.getPropertyType(), valuationInputs.getSubpropertyType(), null,
                AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null);
        if (call != null)
        {
            // The network work runs on the io scheduler and results come back on the main thread.
            // The disposable is kept so onDestroy can cancel it.
            suggestionsDisposables.add(call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::onSuggestedListingsLoaded,
                            ValuationResultActivity::onSuggestedListingsError,
                            ValuationResultActivity::onSuggestedListingsDone));
        }
    }

    public final void initViews()
    {
        // Needs setContentView to have run first. Every other method here assumes these fields are
        // populated.
        rootView = findViewById(IdRes.rootView);
        contentLayout = findViewById(IdRes.contentLayout);
        appBar = findViewById(IdRes.appBar);
        collapsingToolbar = findViewById(IdRes.collapsingToolbar);
        headerImage = findViewById(IdRes.headerImage);
        backButton = findViewById(IdRes.backButton);
        shareButton = findViewById(IdRes.shareButton);
        propertyTypeText = findViewById(IdRes.propertyTypeText);
        locationText = findViewById(IdRes.locationText);
        valuationText = findViewById(IdRes.valuationText);
        valuationSqmText = findViewById(IdRes.valuationSqmText);
        scrollView = findViewById(IdRes.scrollView);
        contentContainer = findViewById(IdRes.contentContainer);
        priceComparisonLayout = findViewById(IdRes.priceComparisonLayout);
        statusIcon = findViewById(IdRes.statusIcon);
        askingPriceText = findViewById(IdRes.askingPriceText);
        messageText = findViewById(IdRes.messageText);
        updatePriceButton = findViewById(IdRes.updatePriceButton);
        suggestionsPlaceholder = findViewById(IdRes.suggestionsPlaceholder);
        suggestionsList = findViewById(IdRes.suggestionsList);
        actionsLayout = findViewById(IdRes.actionsLayout);
        postListingContainer = findViewById(IdRes.postListingContainer);
        postListingText = findViewById(IdRes.postListingText);
        searchContainer = findViewById(IdRes.searchContainer);
        searchText = findViewById(IdRes.searchText);
        bottomSheet = findViewById(IdRes.bottomSheet);
        sheetToggle = findViewById(IdRes.sheetToggle);
        sheetTitle = findViewById(IdRes.sheetTitle);
        sheetCloseButton = findViewById(IdRes.sheetCloseButton);
    }

    public final void setupBottomSheet()
    {
        // The behaviour must come from a view whose layout params carry a BottomSheetBehavior.
        // BottomSheetBehavior.from throws otherwise.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
        {
            // Remembers the last settled state so the fade and colour animations run only on a
            // real change. Starting at collapsed means the first collapsed event does not animate.
            public int lastState = BottomSheetBehavior.STATE_COLLAPSED;

            @Override
            public void onStateChanged(View bottomSheet, int newState)
            {
                switch (newState)
                {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        DebugLog.logError(TAG, "onStateChanged - STATE_HIDDEN");
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                    {
                        // Visibility is switched on every expanded event. The 150 ms title fade
                        // and the toggle colour change to primaryBackground run only when arriving
                        // from another state.
                        sheetCloseButton.setVisibility(View.VISIBLE);
                        sheetTitle.setVisibility(View.GONE);
                        if (lastState != BottomSheetBehavior.STATE_EXPANDED)
                        {
                            DebugLog.logError(TAG, "onStateChanged - STATE_EXPANDED");
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(sheetTitle, "alpha", 0f);
                            objectAnimator.setDuration(150);
                            objectAnimator.start();

                            int colorFrom = getResources().getColor(ColorRes.sheetCollapsedBackground);
                            int colorTo = getResources().getColor(ColorRes.primaryBackground);
                            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                            colorAnimation.setDuration(150);
                            colorAnimation.addUpdateListener(animator -> onExpandedColorUpdate(animator));
                            colorAnimation.start();
                            lastState = BottomSheetBehavior.STATE_EXPANDED;
                        }
                    }
                    break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                    {
                        // Reverses the expanded branch. The title returns, the close button hides,
                        // and on a real transition the toggle fades back to the collapsed
                        // background colour.
                        sheetTitle.setVisibility(View.VISIBLE);
                        sheetCloseButton.setVisibility(View.GONE);

                        if (lastState != BottomSheetBehavior.STATE_COLLAPSED)
                        {
                            DebugLog.logError(TAG, "onStateChanged - STATE_COLLAPSED");
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(sheetTitle, "alpha", 1f);
                            objectAnimator.setDuration(150);
                            objectAnimator.start();

                            int colorFrom = getResources().getColor(ColorRes.primaryBackground);
                            int colorTo = getResources().getColor(ColorRes.sheetCollapsedBackground);
                            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
                            colorAnimation.setDuration(150);
                            colorAnimation.addUpdateListener(animator -> onCollapsedColorUpdate(animator));
                            colorAnimation.start();
                            lastState = BottomSheetBehavior.STATE_COLLAPSED;
                        }
                    }
                    break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        DebugLog.logError(TAG, "onStateChanged - STATE_DRAGGING");
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        DebugLog.logError(TAG, "onStateChanged - STATE_SETTLING");
                        break;
                }
            }

            // Called on each animation frame. It paints the toggle with the colour that
            // ArgbEvaluator interpolated.
            private void onExpandedColorUpdate(ValueAnimator colorAnimator)
            {
                sheetToggle.setBackgroundColor((Integer)colorAnimator.getAnimatedValue());
            }

            private void onCollapsedColorUpdate(ValueAnimator colorAnimator)
            {
                sheetToggle.setBackgroundColor((Integer)colorAnimator.getAnimatedValue());
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset)
            {
                // Any slide shows the close button and hides the title. The collapsed callback
                // restores them once the sheet settles.
                sheetCloseButton.setVisibility(View.VISIBLE);
                sheetTitle.setVisibility(View.GONE);
            }
        });

        sheetToggle.setOnClickListener(this::onSheetToggleClicked);
        sheetCloseButton.setOnClickListener(this::onSheetCloseClicked);
        // The email button sits inside the bottom sheet, so it is looked up from the sheet rather
        // than from the activity.
        bottomSheet.findViewById(IdRes.emailReportButton).setOnClickListener(this::openShareReportEmail);
    }

    /**
     * Opens the emailed-report screen for this result under request 180, prefilled with the
     * signed-in user's email.
     */
    private void openShareReportEmail(View view)
    {
        Intent intent = new Intent(this, ValuationShareReportEmailActivity.class);
        intent.putExtra("intent_xtra_valuation_generate_report_params", new ValuationGenerateReportParams(
                valuationResult.getReportUuid(),
                AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null
                        ? AppBase.getInstance2().refreshUser().getUser().getEmail() : null));
        // The email extra is null when no user is signed in. A RESULT_OK from that screen makes
        // onActivityResult finish this activity with RESULT_OK as well.
        startActivityForResult(intent, 180);
    }

    public final void shareValuation()
    {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The valuation string is parsed as a double, truncated to an int and grouped for the
        // default locale. For example "1234567.89" becomes 1234567, shown as "1,234,567" in a US
        // locale.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(StringRes.shareValuationText,
                address.getAddressStreetName(),
                "" + NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(valuationResult.getValuation()).intValue())));

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(getResources().getString(StringRes.shareValuationSubject), address.getAddressStreetName()));

        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    public final void updateFavouriteState(FavouriteListingActionClickEvent clickEvent, boolean isFav)
    {
        //find the item .. and change it ..
        for (ListingViewItem existingItem : suggestionsAdapter.getListings())
        {
            // Items are matched by listing uid and only the first match changes. The refresh uses
            // the position stored on the item. suggestionsAdapter must already exist, which holds
            // once suggestions have loaded.
            if (existingItem.getListingUid().equals(clickEvent.getListingViewItem().getListingUid()))
            {
                existingItem.setFavourited(isFav);
                suggestionsAdapter.notifyItemChanged(existingItem.getPosition());
                break;
            }
        }
    }

    public final void onAppBarOffset(float offset)
    {
        // offset runs from 0 when the app bar is expanded to 1 when it is collapsed. Padding
        // shrinks from scrollTopPadding to 0, but only while the price comparison is hidden.
        // Exceptions are ignored.
        try
        {
            if (priceComparisonLayout.getVisibility() != View.VISIBLE)
                scrollView.setPadding(0, (int)((1f - offset) * getResources()
                                .getDimensionPixelSize(DimenRes.scrollTopPadding)
                ), 0, 0);
        }
        catch (Exception e)
        {
        }
        // Alpha is min(offset × 2.5 × 255, 255). An offset of 0.2 gives 127, and any offset of 0.4
        // or more gives a fully opaque white background.
        if(contentLayout != null)
            contentLayout.setBackgroundColor(Color.argb(Math.min((int) ((float) (offset * 2.5) * 255.0f), 255), 255, 255, 255));
    }

    public final void scheduleContentLayout()
    {
        // Posting to contentContainer defers the measurement until the view's queue runs it, after
        // the pending layout, so measured heights are real.
        contentContainer.post(this::postAdjustContentLayout);
    }

    public final void refreshUi()
    {
        try
        {
            // Suggestions start hidden. They only reappear when onSuggestedListingsLoaded receives
            // at least one listing.
            suggestionsPlaceholder.setVisibility(View.GONE);
            suggestionsList.setVisibility(View.GONE);

            propertyTypeText.setText(AppHelper.buildFilterLabel(this, valuationInputs.getPropertyType(), valuationInputs.getSubpropertyType()));
            // The address label uses the listing's property type when a listing was passed in,
            // otherwise the input property type.
            if (listingParcelable != null)
                locationText.setText(AppHelper.formatAddress(address, listingParcelable.getPropertyType()));
            else
                locationText.setText(AppHelper.formatAddress(address, valuationInputs.getPropertyType()));
            valuationText.setText("$" + NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(valuationResult.getValuation()).intValue()));

            if(valuationResult.getValuationSQM() != null){
                // For property type 1, "1234.5678" is truncated to "($1,234 psm)". Other types
                // keep the fraction, and the default NumberFormat rounds it to three digits,
                // giving "($1,234.568 psf)". A null per-area value hides the line.
                if(valuationInputs.getPropertyType()==1){
                    valuationSqmText.setText("($"+NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(valuationResult.getValuationSQM()).intValue()) + " psm)");
                }else{
                    valuationSqmText.setText("($"+NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(valuationResult.getValuationSQM())) + " psf)");
                }
            }else {
                valuationSqmText.setVisibility(View.GONE);
            }

            // The post-listing slot is always shown and always leads back to home, whichever
            // branch follows.
            postListingContainer.setVisibility(View.VISIBLE);
            postListingText.setText(getResources().getString(StringRes.backToHome));
            postListingContainer.setOnClickListener(this::openMainScreen);

            // Three cases follow. With no listing, the action depends on user type. With a listing
            // owned by the session user, the price comparison is shown. With anyone else's
            // listing, suggestions load and listing search is offered.
            if (listingParcelable == null)
            {
                priceComparisonLayout.setVisibility(View.GONE);
                scrollView.setPadding(0, getResources().getDimensionPixelSize(DimenRes.scrollTopPadding), 0, 0);

                // suggested listings are loaded only for user types 1 and 4
                if (AppBase.getInstance2() != null && AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null
                        && (AppBase.getInstance2().refreshUser().getUser().getUserType() == 1 ||
                        AppBase.getInstance2().refreshUser().getUser().getUserType() == 4))
                {
                    loadSuggestedListings();
                    searchContainer.setVisibility(View.VISIBLE);
                    searchText.setText("Search Listings");
                    searchContainer.setOnClickListener(this::openSearchListings);
                }
                else
                {
                    // Users without a session, and users of other types, get a post-your-listing
                    // action and no suggestion request.
                    searchContainer.setVisibility(View.VISIBLE);
                    searchText.setText(getResources().getString(StringRes.postYourListing));
                    searchContainer.setOnClickListener(this::onCreateListingClicked);
                }

            }
            else if (AppBase.getInstance2() != null && AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null &&
                    listingParcelable.getOwnerId() == AppBase.getInstance2().refreshUser().getUser().get_id())
            {
                // The comparison replaces the search action. Top padding is dropped because
                // onAppBarOffset only pads while the comparison is hidden.
                priceComparisonLayout.setVisibility(View.VISIBLE);
                scrollView.setPadding(0, 0, 0, 0);
                searchContainer.setVisibility(View.GONE);
                /**
                 * Compare the asking price & the valuation result on the next screen
                 * Do this only if you are a listing owner
                 */

                long askingPrice = Double.valueOf(listingParcelable.getAskingPrice()).longValue();
                long marketValue = Double.valueOf(valuationResult.getValuation()).longValue();

                askingPriceText.setText("$" + NumberFormat.getNumberInstance(Locale.getDefault()).format(askingPrice));

                updatePriceButton.setVisibility(View.GONE);
                // Example: market value 1,000,000 and asking price 1,030,000 give |−30,000 /
                // 1,000,000| × 100 = 3. That lies inside the inclusive band 950,000 to 1,050,000,
                // so the success message is shown. An asking price of 1,100,000 gives 10 ABOVE,
                // and 900,000 gives 10 BELOW.
                int percentage = (int) (Math.round(Math.abs(((Double.valueOf(marketValue) - Double.valueOf(askingPrice)) / Double.valueOf(marketValue)) * 100)));
                DebugLog.logError(TAG, "percentage = " + percentage);
                if ((Double.valueOf(marketValue) * 0.95 <= Double.valueOf(askingPrice)) &&
                        (Double.valueOf(askingPrice) <= Double.valueOf(marketValue) * 1.05))
                {
                    String text = "Congratulations! Looks like your Listing Price is within " + percentage + "% of the Nestwell Market Value.";

                    Typeface typeface1 = ResourcesCompat.getFont(this, FontRes.regular);
                    Typeface typeface2 = ResourcesCompat.getFont(this, FontRes.bold);
                    CustomTypefaceSpan regularFontSpan = new CustomTypefaceSpan("", typeface1);
                    CustomTypefaceSpan boldFontSpan = new CustomTypefaceSpan("", typeface2);

                    SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                    // 57 is the length of the fixed text up to and including the space after
                    // "within". For a percentage of 3, the bold positive-colour spans cover "3%",
                    // from 57 to indexOf('%') + 1 = 59.
                    spannable.setSpan(regularFontSpan, 0, 57, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(boldFontSpan, 57, text.indexOf("%") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(regularFontSpan, text.indexOf("%") + 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorRes.positiveText)),
                            57, text.indexOf("%") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    messageText.setText(spannable);

                    statusIcon.setBackgroundResource(ResourceIds.successBackground);
                    statusIcon.setImageResource(ResourceIds.successIcon);
                }
                else
                {
                    statusIcon.setBackgroundResource(ResourceIds.warningBackground);
                    statusIcon.setImageResource(ResourceIds.warningIcon);

                    String text = "Looks like your Listing Price is " + percentage +
                            (Double.valueOf(askingPrice) > Double.valueOf(marketValue) * 1.05 ?
                                    "% ABOVE the Nestwell Market Value. Would you like to update your Listing Price?" :
                                    "% BELOW the Nestwell Market Value. Would you like to update your Listing Price?");

                    Typeface typeface1 = ResourcesCompat.getFont(this, FontRes.regular);
                    Typeface typeface2 = ResourcesCompat.getFont(this, FontRes.bold);
                    CustomTypefaceSpan regularFontSpan = new CustomTypefaceSpan("", typeface1);
                    CustomTypefaceSpan boldFontSpan = new CustomTypefaceSpan("", typeface2);

                    SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                    // The prefix is 32 characters, so +1 skips the following space. The bold
                    // negative-colour span then starts at 33, the first digit of the percentage,
                    // and ends just after '%'.
                    spannable.setSpan(regularFontSpan, 0, "Looks like your Listing Price is".length() + 1,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(boldFontSpan, "Looks like your Listing Price is".length() + 1, text.indexOf("%") + 1,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(regularFontSpan, text.indexOf("%") + 1, text.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorRes.negativeText)),
                            "Looks like your Listing Price is".length() + 1, text.indexOf("%") + 1,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    messageText.setText(spannable);

                    // Only the out-of-band case offers a price update. The button was hidden at
                    // the start of this branch, so the success case keeps it hidden.
                    updatePriceButton.setVisibility(View.VISIBLE);
                    updatePriceButton.setOnClickListener(this::onUpdatePriceClicked);
                }
            }
            else
            {
                priceComparisonLayout.setVisibility(View.GONE);
                scrollView.setPadding(0, getResources().getDimensionPixelSize(DimenRes.scrollTopPadding), 0, 0);

                // Viewers of someone else's listing always get suggestions, whatever their user
                // type. Their search opens the variant without user details.
                loadSuggestedListings();

                searchContainer.setVisibility(View.VISIBLE);
                searchText.setText(getResources().getString(StringRes.searchListings));
                searchContainer.setOnClickListener(this::openSearchSuggestions);
            }

            if (postListingContainer.getVisibility() == View.VISIBLE && searchContainer.getVisibility() == View.GONE)
            {
                // In the owner case the search slot is gone, so the remaining post-listing slot
                // loses its margins.
                LinearLayout.LayoutParams layoutParamsPost = (LinearLayout.LayoutParams)postListingContainer.getLayoutParams();
                layoutParamsPost.setMargins(0, 0, 0, 0);
            }
            else if (searchContainer.getVisibility() == View.VISIBLE && postListingContainer.getVisibility() == View.GONE)
            {
                LinearLayout.LayoutParams layoutParamsSearch = (LinearLayout.LayoutParams)searchContainer.getLayoutParams();
                layoutParamsSearch.setMargins(0, 0, 0, 0);
            }
        }
        catch (Exception e)
        {
        }
    }

    public final void openPostListing()
    {

        try
        {
            Intent intent = new Intent(ValuationResultActivity.this, PostListingAddressLocationActivity.class);
            // A new local parcelable, separate from the field, is built from the address and the
            // valuation inputs. The subproperty type is used for both the subtype and the room
            // type.
            ListingParcelable listingParcelable = new ListingParcelable();
            listingParcelable.setType(1);
            listingParcelable.setAddress(address);
            listingParcelable.setPropertyType(valuationInputs.getPropertyType());
            listingParcelable.setSubPropertyType(valuationInputs.getSubpropertyType());
            listingParcelable.setRoomType(valuationInputs.getSubpropertyType());
            listingParcelable.setSize(valuationInputs.getArea());
            listingParcelable.setSizeUnitType(2);
            intent.putExtra("intent_xtra_listing_parc", listingParcelable);


            DebugLog.logError(TAG, "goToPostListing - " + listingParcelable);

            // The postal code is sent as search text for the next screen. Launching with request
            // 105 means a RESULT_OK makes onActivityResult finish this activity too.
            intent.putExtra("intent_search_text", address.getPostalCode());
            intent.putExtra("intent_request_code", 178);

            // Track the post listing click
            JSONObject jsonObject = new JSONObject();
            // JSON errors are ignored, so the event is still tracked with whatever fields were
            // added.
            try
            {
                jsonObject.put("source", "valuation");
                jsonObject.put("listing_type", "for_sale");
                jsonObject.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            }
            catch (Exception e)
            {
            }

            AppBase.getInstance2().trackEvent("post_listing_click", jsonObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
            intent.putExtra("intent_xtra_screen_source", "Post Your Listings");
            startActivityForResult(intent, 105);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which runs further down.
        setContentView(LayoutRes.valuationResult);

        countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        if (countryCode == null)
            countryCode = "SGP";
        listingHelper = new LoadingDialog(this);
        Intent intent = getIntent();
        // listingParcelable is optional. The other three extras are used later without null
        // checks.
        address = intent.getParcelableExtra("intent_xtra_address");
        valuationResult = intent.getParcelableExtra("intent_xtra_valuation_result");
        valuationInputs = intent.getParcelableExtra("intent_xtra_valuation_inputs");
        listingParcelable = intent.getParcelableExtra("intent_xtra_listing_parc");

        // initViews has to run before the listener registrations and setup calls below, all of
        // which use view fields.
        initViews();

        appBar.addOnOffsetChangedListener(this);


        // Fills a missing per-area value as valuation divided by size, preferring the listing size
        // over the input area. For example "1000000" divided by "500" is stored as "2000.0".
        if(valuationResult.getValuationSQM() == null && listingParcelable!=null && listingParcelable.getSize()!=null){
            valuationResult.setValuationSQM(String.valueOf(Double.valueOf(valuationResult.getValuation())/ Double.valueOf(listingParcelable.getSize())));
        }else if(valuationResult.getValuationSQM() == null && valuationInputs!=null && valuationInputs.getArea()!=null){
            valuationResult.setValuationSQM(String.valueOf(Double.valueOf(valuationResult.getValuation())/ Double.valueOf(valuationInputs.getArea())));
        }

        backButton.setOnClickListener(this::onBackClicked);

        // analytics stays null without Play services. The same check before logEvent keeps the
        // null from being used.
        if (AppHelper.isGooglePlayAvailable(this))
            analytics = FirebaseAnalytics.getInstance(this);

        try
        {

            Bundle bundle = new Bundle();
            // The analytics bundle carries the source extra, the stored login id, the user type
            // when signed in, and the country code. Failures are ignored.
            bundle.putString("source", intent.getStringExtra("intent_xtra_source"));
            bundle.putString("user_id", "" + AppBase.getInstance2().getLoginUserId());
            bundle.putString("content_type", "valuation");
            if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null)
                bundle.putString("user_type", "" + AppBase.getInstance2().refreshUser().getUser().getUserType());
            bundle.putString("country_code", countryCode);
            if (AppHelper.isGooglePlayAvailable(this))
                analytics.logEvent("valuation_enquiries", bundle);
        }
        catch (Exception e)
        {
        }

        shareButton.setOnClickListener(this::onShareClicked);

        // A horizontal list with snapping. Nested scrolling is disabled for the list inside the
        // NestedScrollView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        suggestionsList.setLayoutManager(linearLayoutManager);
        suggestionsList.setNestedScrollingEnabled(false);
        androidx.recyclerview.widget.LinearSnapHelper snapHelper = new androidx.recyclerview.widget.LinearSnapHelper();
        snapHelper.attachToRecyclerView(suggestionsList);

        // Must be set before refreshUi and scheduleContentLayout, because adjustAppBarHeight
        // starts from this height.
        minToolbarHeight = getResources().getDimensionPixelSize(DimenRes.appBarHeight);

        setupBottomSheet();

        refreshUi();

        // Measures once after the first layout. Loaded suggestions trigger another measurement.
        scheduleContentLayout();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        // verticalOffset runs from 0 to minus the range, so the ratio runs from 0 to 1. A range of
        // 0 gives NaN, which the int casts in onAppBarOffset turn into 0 padding and a transparent
        // background.
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        onAppBarOffset(Float.valueOf(Math.abs(verticalOffset)) / totalScrollRange);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListingFavouriteClicked(final FavouriteListingActionClickEvent clickEvent)
    {
        // Only events tagged with this screen's TAG are handled. Action type 2 favourites and 3
        // unfavourites, and other types are ignored.
        if (clickEvent.getTag().equals(TAG))
        {
            //favourite the listing
            if (clickEvent.getActionType() == 2)
            {
                ListingFavourite listingFavourite = new ListingFavourite();
                listingFavourite.setListing_uid(clickEvent.getListingViewItem().getListingUid());
                // The adapter is updated before the request is sent. The result callback reverts
                // this if the server reports failure. A signed-out user is sent as the string
                // "-1".
                updateFavouriteState(clickEvent, true);
                ListingApi.getInstance().favouriteListing(new WeakReference<>(this),
                        clickEvent.getListingViewItem().getListingParcelable().toListing(), listingFavourite,
                        AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null ?
                                AppBase.getInstance2().refreshUser().getUser().get_id() + "" : "-1",
                        AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null, countryCode,
                        TAG,
                        (baseResponse, reqTag) -> onFavouriteAddResult(clickEvent, baseResponse, reqTag));
            }
            else if (clickEvent.getActionType() == 3)
            {
                ListingFavourite listingFavourite = new ListingFavourite();
                listingFavourite.setListing_uid(clickEvent.getListingViewItem().getListingUid());
                listingFavourite.setUser_id(AppBase.getInstance2().refreshUser() != null &&
                        AppBase.getInstance2().refreshUser().getUser() != null
                        ? AppBase.getInstance2().refreshUser().getUser().get_id() : -1);

                // Same optimistic pattern for removal. The user id falls back to -1 when no
                // session user exists.
                updateFavouriteState(clickEvent, false);
                ListingApi.getInstance().unfavouriteListing(new WeakReference<>(this), clickEvent.getListingViewItem().getListingUid(),
                        listingFavourite, AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null,
                        countryCode,
                        TAG, (baseResponse, reqTag) -> onFavouriteRemoveResult(clickEvent, baseResponse, reqTag));
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            // Both keys are set to 178 while this screen is in front. Each write has its own try
            // block, so one failure does not skip the other.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 178);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        try
        {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 178);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause()
    {
        try
        {
            // Only the current-activity key is reset. The last-activity key keeps 178 after this
            // screen leaves the foreground.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // Cancels pending suggestion requests before the activity is torn down.
        suggestionsDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch ( requestCode )
        {
            // RESULT_OK from post listing (105) or the email report (180) is passed up and this
            // screen closes without animation. Other results leave the screen open.
            case 105:
                if(resultCode == Activity.RESULT_OK){
                    setResult(Activity.RESULT_OK);
                    supportFinishAfterTransition();
                    overridePendingTransition(0,0);
                }
                break;
            case 180:
                if(resultCode == Activity.RESULT_OK){
                    setResult(Activity.RESULT_OK);
                    supportFinishAfterTransition();
                    overridePendingTransition(0,0);
                }
                break;
            case 181:
                // After a successful price update, the listing is rebuilt from Realm and refreshUi
                // runs again, so the comparison uses the new asking price.
                if(resultCode == Activity.RESULT_OK){
                    // reload the updated listing from the local database
                    try
                    {
                        if (listingParcelable != null)
                        {
                            ListingRealm dbListing = ListingRepository.getInstance()
                                    .getListingByUid(null, listingParcelable.getUid());

                            if (dbListing != null)
                            {
                                // The base mapping leaves out nested data, so the address,
                                // attachments, prices and open houses are each mapped separately,
                                // and only when present.
                                Listing listing = ModelMapper.toListingBase(dbListing);

                                if (dbListing.getAddress() != null)
                                    listing.setAddress(ModelMapper.toAddress(dbListing.getAddress()));

                                if (dbListing.getAttachments() != null)
                                {
                                    ArrayList<ListingAttachment> attachmentArrayList = new ArrayList<>();
                                    for (AttachmentRealm attachmentRealm : dbListing.getAttachments())
                                    {
                                        attachmentArrayList.add(ModelMapper.toListingAttachment(attachmentRealm));
                                    }
                                    listing.setAttachments(attachmentArrayList);
                                }

                                if (dbListing.getPrices() != null)
                                {
                                    ArrayList<Price> prices = new ArrayList<>();
                                    for (PriceRealm priceRealm : dbListing.getPrices())
                                    {
                                        prices.add(ModelMapper.toPrice(priceRealm));
                                    }
                                    listing.setPrices(prices);
                                }

                                if (dbListing.getOpenHouses() != null)
                                {
                                    ArrayList<OpenHouse> openHouses = new ArrayList<>();
                                    for (OpenHouseRealm openHouseRealm : dbListing.getOpenHouses())
                                    {
                                        openHouses.add(ModelMapper.toOpenHouse(openHouseRealm));
                                    }
                                    listing.setOpenHouses(openHouses);
                                }

                                // The session user becomes the listing's user. That keeps the
                                // owner check in refreshUi selecting the comparison branch.
                                listing.setUser(AppBase.getInstance2().refreshUser().getUser());

                                listingParcelable = new ListingParcelable(listing);

                                DebugLog.logError(TAG, "Updated Listing " + listingParcelable);

                                refreshUi();
                            }
                        }
                    }
                    catch (Exception e)
                    {

                    }

                    // Result 11 is set whenever the update returned RESULT_OK. That includes a
                    // failed or skipped reload, which leaves the previous listing on screen.
                    setResult(11);
                }
                break;
        }
    }
}
