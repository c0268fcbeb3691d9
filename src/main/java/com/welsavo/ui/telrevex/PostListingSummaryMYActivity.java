/*
 * Runs the final summary step of posting or editing a property listing: it shows how complete the
 * listing is, opens the editing screens for each section, and sends the listing to the server. The
 * activity keeps one ListingParcelable as shared state; the child screens return an updated copy,
 * which replaces it, and refreshCompletion and populateImages then redraw the score and the photo
 * row from it. Submitting either creates or updates the listing, then uploads its attachments,
 * stores the server's copy locally and only then navigates. Valuation results arrive as event bus
 * events and are shown after an optional delay.
 */
package com.welsavo.ui.telrevex;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsavo.models.eventbus.ValuationCompletedEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingAttachment;
import com.welsavo.models.pojo.ListingAttachmentsUpdate;
import com.welsavo.models.pojo.ListingUpdate;
import com.welsavo.models.pojo.ValuationResult;
import com.welsavo.models.realm.ListingRealm;
import com.welsavo.models.responses.ListingResponse;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.listing.ListingDetailsActivity;

import api2.ListingApi;

import app.pin.LoadingDialog;
import app.repository.ListingRepository;
import app.resources.AppBase;
import com.welsavo.R;

import androidx.core.content.ContextCompat;

import dialog.MessageDialog;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.Subscribe;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import util2.AppHelper;
import util2.AppPreferences;
import util2.ListingKeys;
import util2.DebugLog;
import util2.ModelMapper;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import io.reactivex.Observable;

/**
 * Screens that edit a section are started for a result, and every result handler replaces the
 * whole listing field rather than merging fields into it.
 */
public class PostListingSummaryMYActivity extends AuthActivity {

    public static final String TAG = "PostListingSummaryMYActivity";
    /**
     * Read from the launching intent in onCreate, -1 when absent; navigateToListing checks it to
     * decide whether to open the details screen before finishing.
     */
    public int REQ_EDIT_FROM;

    public FirebaseAnalytics mFirebaseAnalytics;

    public String country_code;
    public View rootView;
    /**
     * Recomputed by checkHasNewImages before each submit and read only after the server round trip
     * completes, to choose between the confirmation dialog and direct navigation.
     */
    public boolean hasNewImages = false;

    public NestedScrollView scrollView;
    public LinearLayout llMain;

    public ProgressBar progressBarTop;
    public ImageView imageProfile;
    public TextView tvName;

    public TextView tvProgressTop;
    public ConstraintLayout layoutHeader;
    public LinearLayout appBarSticky;
    public ConstraintLayout layoutSticky;

    public CardView cardSubmitBtn;
    public TextView tvSubmitText;
    public ProgressBar progressBar;
    public TextView tvPercentage;
    public TextView tvPoints10;
    public FrameLayout actionFrameAddress;
    public TextView actionTextAddress;
    public TextView tvPoints45;
    public FrameLayout actionFrameDetails;
    public TextView actionTextDetails;
    public TextView tvPoints35;
    public LinearLayout imageHolder;
    public TextView tvPoints10Price;
    public TextView tvPrice;
    public TextView tvPriceTitle;


    public CheckBox confirmCheckBox;
    public LinearLayout llValuationBtn;
    public TextView valuationBtn;

    public ConstraintLayout valuationCard;
    public TextView tvValuationPrice;

    public RelativeLayout layoutValuation;
    public ImageView iconValuation;
    public TextView tvValuationStatus;
    public View divider1;
    public View divider2;

    /**
     * Single copy of the listing being edited; several methods lock on this object, so it must be
     * non-null before any of them runs.
     */
    public ListingParcelable listing;
    /**
     * Epoch millisecond time compared with the current time in checkValuationDelay; at its initial
     * value of 0 the difference is far above 3000, so no delay is applied.
     */
    public long lastSubmit = 0;

    /**
     * Holds the running submit chain; each submit clears it first, and onDestroy disposes it.
     */
    public CompositeDisposable mDisposables;
    public LoadingDialog progressDialogHelper;
    /**
     * Overlay hidden, and its Lottie animation cancelled, once checkValuationDelay finds no delay
     * is needed.
     */
    public android.view.View loadingView;
    public LottieAnimationView lottie;


    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_listing_summary_v1);

        // Both this value and the extras below come from whichever screen started this one.
        REQ_EDIT_FROM = getIntent().getIntExtra("intent_request_code", -1);

        listing = getIntent().getParcelableExtra("intent_xtra_listing_parc");
        String stockId = getIntent().getStringExtra("intent_xtra_listing_id");
        // When only an id was passed, the listing is rebuilt from the local repository; a missing
        // row leaves listing null for the fallback below.
        if (stockId != null && listing == null) {
            ListingRealm listingRealm = ListingRepository.getInstance().getListingByUid(null, stockId);
            if (listingRealm != null) {
                listing = new ListingParcelable(ModelMapper.toListingWithDetails(listingRealm));
            }
        }

        DebugLog.logError(TAG, "listingParcelable - " + listing);
        // Falls back to an empty listing of type 1 so that refreshCompletion and populateImages,
        // which lock on listing, never see null.
        if (listing == null) {
            listing = new ListingParcelable();
            listing.setType(1);
        }

        country_code = AppPreferences.getInstance(PostListingSummaryMYActivity.this).getString("spk_country");
        // Used for analytics parameters only; the API calls below pass their own country values.
        if (country_code == null) country_code = "MYS";

        progressDialogHelper = new LoadingDialog(this);
        mDisposables = new CompositeDisposable();

        // bindViews must run before loadProfile, setupTransitions and refreshCompletion, since all
        // three touch the view fields it assigns.
        setupToolbar();
        bindViews();
        loadProfile();
        setupTransitions();
        refreshCompletion();

        populateImages();
        cardSubmitBtn.setOnClickListener(this::onSubmitClick);

        JSONObject params = new JSONObject();
        try {
            params.put("countryCode", country_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same countryCode parameter pattern is repeated for the submit and success events.
        AppBase.getInstance2().trackEvent("post_listing_summary_page", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

        // mFirebaseAnalytics stays null without Play services; onCreateListingComplete checks the
        // same condition again before using it.
        if (AppHelper.isGooglePlayAvailable(this)) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
    }


    @Override public void onDestroy() {
        // Cancels any submit still in flight so its callbacks do not touch a destroyed activity.
        if (mDisposables != null && !mDisposables.isDisposed()) mDisposables.dispose();
        super.onDestroy();
    }


    @Override public void onNewIntent(final Intent intent) {
        DebugLog.logError(TAG, "new Intent ");
        // A relaunch without a listing extra keeps the current listing and leaves the screen as it
        // is.
        ListingParcelable listingParcelable = intent.getParcelableExtra("intent_xtra_listing_parc");
        if (listingParcelable != null) {
            this.listing = listingParcelable;
            refreshCompletion();
            populateImages();
        }
        super.onNewIntent(intent);
    }


    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override public void onPause() {
        super.onPause();
        try {
            // Clears the current-screen marker while paused; onResume writes 188 back.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override public void onResume() {
        super.onResume();
        try {
            // Unlike the current-screen marker, the last-screen value is not reset in onPause.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 188);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 188);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Delivered on the main thread; when checkValuationDelay reports a delay, handling is posted
     * that many milliseconds later, otherwise it runs at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onValuationCompleted(ValuationCompletedEvent event) {
        DebugLog.logError(TAG, "onValuationCompleted - " + event);
        int delay = checkValuationDelay();
        if (delay > 0) {
            new Handler().postDelayed(() -> onValuationDelayed(event), delay);
        } else {
            handleValuationEvent(event);
        }
    }


    /**
     * Used when the address section is still empty; the result comes back under request code 183,
     * the same code as onAddressDetailsClick.
     */
    private void onAddressClick(View view) {
        Intent intent = new Intent(PostListingSummaryMYActivity.this, PostListingAddressLocationMYActivity.class);
        intent.putExtra("intent_request_code", 188);
        intent.putExtra("intent_xtra_listing_parc", listing);
        startActivityForResult(intent, 183);
    }


    /**
     * Opens the details screen without expecting a result, so changes made there reach this screen
     * only through onNewIntent.
     */
    private void onDetailsClick(final View view) {
        Intent intent = new Intent(PostListingSummaryMYActivity.this, PostListingDetailsMYActivity.class);
        intent.putExtra("intent_xtra_screen_source", "Edit Listing");
        intent.putExtra("intent_xtra_listing_parc", listing);
        startActivity(intent);
    }


    /**
     * Used once the details section already has points; its result returns as code 184 and
     * refreshes the score.
     */
    private void onDetailsEditClick(final View view) {
        Intent intent = new Intent(PostListingSummaryMYActivity.this, PostListingDetailsMYActivity.class);
        intent.putExtra("intent_xtra_screen_source", "Edit Listing");
        intent.putExtra("intent_xtra_listing_parc", listing);
        intent.putExtra("intent_request_code", 188);
        startActivityForResult(intent, 184);
    }


    /**
     * Also passes the property type separately, alongside the whole listing.
     */
    private void onAddressDetailsClick(final View view) {
        Intent intent = new Intent(PostListingSummaryMYActivity.this, PostListingAddressDetailsMYActivity.class);
        intent.putExtra("intent_xtra_listing_parc", listing);
        intent.putExtra("intent_xtra_property_type", listing.getPropertyType());
        intent.putExtra("intent_request_code", 188);
        startActivityForResult(intent, 183);
    }


    /**
     * Shows the sticky bar once the scroll position reaches the header's height, and hides it
     * again only while scrolling upward above that height, so a downward scroll inside the header
     * leaves it as it is.
     */
    private void updateStickyVisibility(int scrollY, int oldScrollY) {
        // A height of 0 means the header has not been measured yet, and every scroll position
        // would otherwise count as past it.
        if (layoutHeader.getMeasuredHeight() == 0) return;
        int dy = scrollY - oldScrollY;
        if (scrollY >= layoutHeader.getMeasuredHeight()) {
            if (layoutSticky.getVisibility() != View.VISIBLE) {
                appBarSticky.setBackgroundResource(R.drawable.sticky_view_bkg);
                layoutSticky.setVisibility(View.VISIBLE);
                // Flattens the submit card while the sticky background is shown; the hide branch
                // restores its elevation.
                cardSubmitBtn.setCardElevation(0);
            }
        } else {
            if (dy < 0 && layoutSticky.getVisibility() != View.GONE) {
                layoutSticky.setVisibility(View.GONE);
                appBarSticky.setBackgroundColor(ContextCompat.getColor(this, R.color.window_bkg));
                cardSubmitBtn.setCardElevation(getResources().getDimensionPixelSize(R.dimen.row_item_height_small));
            }
        }
    }


    private void onScrollChanged(NestedScrollView view, final int x, final int y, final int oldX, final int oldY) {
        try {
            // Posted to the header so the check runs in a later main-thread pass, after any
            // pending layout has measured the header.
            layoutHeader.post(() -> updateStickyVisibility(y, oldY));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The OK button only dismisses; navigation to the listing is attached only to the cancel
     * listener, and only when success is true.
     */
    public final void showUpdateConfirmDialog(final Listing data, final boolean success) {
        MessageDialog mMessageDialog = new MessageDialog().setTitle(getString(R.string.res_msg_done_title))
                .setContent(getString(R.string.res_msg_props_updated_content))
                .setPositive(getString(R.string.res_btn_ok), dialog -> dialog.dismiss())
                .setCancelListener(dialog -> onUpdateConfirmed(success, data, dialog));
        mMessageDialog.show(getSupportFragmentManager(), mMessageDialog.getTag());
    }


    /**
     * Second step of the update chain: on a successful details update it stores the returned
     * listing locally, then returns the attachment upload request so its response becomes the
     * chain's final result; any other response passes through unchanged to onUpdateComplete.
     */
    private Observable<ListingResponse> mapUpdateResponse(ListingResponse response) throws Exception {
        synchronized (listing) {
            DebugLog.logError(TAG, "Update details " + response);
            if (response.isSuccessful() && response.get_data() != null && response.get_data().getListing() != null) {
                // We update images now.
                DebugLog.logError(TAG, "Update details successful, going to update images now!");
                ListingAttachmentsUpdate params = new ListingAttachmentsUpdate();
                // The attachments come from the local listing, while the id comes from the server
                // response.
                params.setAttachments(listing.getListingAttachments());
                params.setListing_id(response.get_data().getListing().get_id());
                DebugLog.logError(TAG, "Update Images params " + params);
                // With done and updateImages both false, handleNavigation takes neither branch, so
                // this call only writes the listing to the repository.
                saveListingAndNavigate(response.get_data().getListing(), false, false);
                return ListingApi.getInstance()
                        .updateListingAttachments(new WeakReference<>(PostListingSummaryMYActivity.this), params,
                                                  AppBase.getInstance2().refreshUser() != null ?
                                                  AppBase.getInstance2().refreshUser().getAuthToken() :
                                                  null,
                                                  AppPreferences.getInstance(this)
                                                          .getString("spk_country"));
            } else {
                // A failed response skips the attachment upload and is reported by
                // onUpdateComplete from its message.
                return Observable.just(response);
            }
        }
    }


    /**
     * Final step of the update chain, called on the main thread with either the attachment upload
     * response or the passed-through failed update response.
     */
    private void onUpdateComplete(final ListingResponse res) throws Exception {
        try {
            DebugLog.logError(TAG, "Update details and update images completed res " + res);
            progressDialogHelper.dismissDelayed();
            if (res != null && res.isSuccessful() && res.get_data() != null && res.get_data().getListing() != null) {

                // Passing done as true allows navigation, and hasNewImages decides whether the
                // confirmation dialog is shown first.
                saveListingAndNavigate(res.get_data().getListing(), true, hasNewImages);
            } else {
                SnackbarUtils.showSnackbar(rootView, res.get_message(), null, -1);
            }
        } catch (Exception e) {

            // Any exception while handling the response, including a null response reaching the
            // message lookup, ends in the no-network snackbar.
            SnackbarUtils.showSnackbar(rootView, getString(R.string.res_toast_no_network), null, -1);
        }


    }


    /**
     * Called for any error from either request in the chain; the loading dialog is dismissed after
     * the snackbar is shown.
     */
    private void onUpdateError(final Throwable throwable) throws Exception {
        SnackbarUtils.showSnackbar(rootView, getString(R.string.res_error_network), null, -1);
        progressDialogHelper.dismissDelayed();
    }


    private void onUpdateConfirmed(final boolean success, final Listing data, final Dialog dialog) {
        if (success) {
            navigateToListing(data);
        }
    }


    /**
     * A listing with no positive id has not been saved on the server yet, so it is created;
     * otherwise the existing one is updated.
     */
    private void onSubmitClick(final View view) {
        JSONObject params = new JSONObject();
        try {
            params.put("countryCode", country_code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppBase.getInstance2().trackEvent("post_listing_submit", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

        synchronized (listing) {
            if (listing == null || listing.getId() <= 0) {
                createListing();
            } else {
                updateListing();
            }
        }
    }


    /**
     * Starts the update chain: update the listing's details, then upload its attachments through
     * mapUpdateResponse, with completion handled by onUpdateComplete or onUpdateError.
     */
    public final void updateListing() {
        try {
            progressDialogHelper.show();
            // Clearing disposes any earlier chain, so a second tap cancels the first request
            // instead of running both.
            mDisposables.clear();
            // Reset first so a value left over from an earlier submit cannot carry into this one.
            hasNewImages = false;
            checkHasNewImages();

            DebugLog.logError(TAG, "Updating details " + new ListingUpdate(listing));
            // The request uses the listing's uid with a fixed "MYS" country and the current user's
            // token, or null when no user is logged in.
            mDisposables.add(ListingApi.getInstance()
                                     .updateListing(new WeakReference<>(PostListingSummaryMYActivity.this),
                                                    "MYS",
                                                    listing.getUid(),
                                                    new ListingUpdate(listing),
                                                    AppBase.getInstance2().refreshUser() != null ?
                                                    AppBase.getInstance2().refreshUser().getAuthToken() :
                                                    null)
                                     .flatMap(this::mapUpdateResponse)
                                     .subscribeOn(Schedulers.io())
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .subscribe(this::onUpdateComplete, this::onUpdateError));

        } catch (Exception e) {
            e.printStackTrace();
            SnackbarUtils.showSnackbar(rootView, getString(R.string.res_toast_failed), null, -1);
            progressDialogHelper.dismissDelayed();
        }
    }


    /**
     * Rebuilds the photo row: one square tile per attachment, then add-photo tiles, stopping when
     * the next tile and its gap would no longer fit the available width.
     */
    public final void populateImages() {
        try {
            // Available width is the screen width minus four content margins.
            int layoutWidthPx = getResources().getDisplayMetrics().widthPixels -
                                getResources().getDimensionPixelSize(R.dimen.content_margin) * 4;

            int horizontalSpacePx = getResources().getDimensionPixelSize(R.dimen.create_listing_img_padding);

            int minDimen = getResources().getDimensionPixelSize(R.dimen.create_listing_img_size);
            int maxDimen = getResources().getDimensionPixelSize(R.dimen.map_height);

            // Aims for three tiles with two gaps; for example, a width of 1000 with a spacing of
            // 20 gives (1000 - 40) / 3 = 320.
            int expectedItemDimen = (layoutWidthPx - 2 * horizontalSpacePx) / 3;

            // The expected size is clamped between the minimum and maximum dimensions, so on
            // narrow or wide screens fewer or more than three tiles may fit.
            int itemDimenPx = Math.min(Math.max(minDimen, expectedItemDimen), maxDimen);
            int currentCombo = 0;
            synchronized (listing) {

                imageHolder.removeAllViews();

                DebugLog.logError(TAG,
                                "Starting to add images layout width: " + layoutWidthPx + " spacing=" +
                                horizontalSpacePx + " finalItemDimen=" + itemDimenPx + " minDimen=" + minDimen +
                                " maxDimen=" + maxDimen + " expectedItemDimen=" + expectedItemDimen);

                Space spacer;
                // Set once at least one attachment has been added; then only one add-image slot follows.
                boolean cancel = false;
                // currentCombo tracks the width used so far, counting tiles and gaps, and both
                // loops compare it against layoutWidthPx.
                if (listing.getListingAttachments() != null &&  listing.getListingAttachments().size() > 0) {

                    for (ListingAttachment attachment : listing.getListingAttachments()) {


                        View itemView = getLayoutInflater().inflate(R.layout.item_create_listing, null);
                        ImageView image = itemView.findViewById(R.id.iv_image);
                        // A local uri is loaded first, then a server url resized to the small
                        // size, and otherwise a bundled room image; only local type-3 attachments
                        // show the 360 marker.
                        if (attachment.getUri() != null) {
                            Glide.with(this)
                                    .load(attachment.getUri())
                                    .apply(new RequestOptions()
                                                   .placeholder(R.drawable.img_place_holder)
                                                   .diskCacheStrategy(DiskCacheStrategy.DATA))
                                    .into(image);
                            if (attachment.getType() == 3){
                                itemView.findViewById(R.id.view_360).setVisibility(View.VISIBLE);
                            }
                        } else if (attachment.getUrl() != null) {
                            String url = AppHelper.buildImageUrl(attachment.getUrl(),
                                                                 getResources().getDimensionPixelSize(R.dimen.size_small),
                                                                 getResources().getDimensionPixelSize(R.dimen.size_small_height));
                            Glide.with(this)
                                    .load(url)
                                    .apply(new RequestOptions()
                                                   .placeholder(R.drawable.img_place_holder)
                                                   .diskCacheStrategy(DiskCacheStrategy.DATA))
                                    .into(image);
                        } else {
                            Glide.with(this)
                                    .load(R.drawable.img_room)
                                    .apply(new RequestOptions()
                                                   .placeholder(R.drawable.img_place_holder)
                                                   .diskCacheStrategy(DiskCacheStrategy.DATA))
                                    .into(image);
                        }


                        // Each tile is a square of the clamped size; tapping any existing photo
                        // opens the manage-images screen.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemDimenPx, itemDimenPx);
                        itemView.setLayoutParams(layoutParams);
                        itemView.setOnClickListener(this::onImageClick);
                        imageHolder.addView(itemView);

                        currentCombo = currentCombo + itemDimenPx;
                        DebugLog.logError(TAG, "Current content width: " + currentCombo);
                        // With width 1000, tile 320 and gap 20: after tile 1 the check is 1000 <
                        // 660 and after tile 2 it is 1000 < 1000, so both pass, while after tile 3
                        // it is 1000 < 1340, so the loop stops without a trailing gap.
                        if (layoutWidthPx < currentCombo + itemDimenPx + horizontalSpacePx) {
                            cancel = true;
                            break;
                        }

                        currentCombo = currentCombo + horizontalSpacePx;
                        spacer = new Space(this);
                        spacer.setLayoutParams(new LinearLayout.LayoutParams(horizontalSpacePx, itemDimenPx));
                        imageHolder.addView(spacer);
                        DebugLog.logError(TAG, "After spacing-> Current content width: " + currentCombo);
                        // Once any attachment has been placed, cancel is true, so the add-photo
                        // loop below adds at most one tile.
                        cancel = true;
                    }
                }

                // isFirst starts true whether or not attachments were placed, so the first
                // add-photo tile always gets the highlight color and the cover-photo label.
                boolean isFirst = true;
                // With no attachments and the example sizes, two add-photo tiles fit (320, then
                // 660 after a gap) before the check 1000 > 1000 fails.
                while (layoutWidthPx > currentCombo + itemDimenPx) {
                    View itemView = getLayoutInflater().inflate(R.layout.item_create_listing, null);
                    ImageView image = itemView.findViewById(R.id.iv_image);

                    if (isFirst) {
                        image.setBackgroundColor(ContextCompat.getColor(this, R.color.selectable_blue_green));
                        itemView.findViewById(R.id.tv_cover_photo).setVisibility(View.VISIBLE);
                    } else {
                        image.setBackgroundColor(ContextCompat.getColor(this, R.color.res_create_listing_add_img_bkg));
                    }

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemDimenPx, itemDimenPx);
                    itemView.setLayoutParams(layoutParams);

                    itemView.setOnClickListener(this::onAddImageClick);
                    imageHolder.addView(itemView);
                    currentCombo = currentCombo + itemDimenPx;
                    DebugLog.logError(TAG, "Current content width: " + currentCombo);
                    // Breaks either when no further tile and gap would fit or after a single tile
                    // when attachments are present.
                    if (layoutWidthPx < currentCombo + itemDimenPx + horizontalSpacePx || cancel) {
                        break;
                    }
                    spacer = new Space(this);
                    spacer.setLayoutParams(new LinearLayout.LayoutParams(horizontalSpacePx, itemDimenPx));
                    imageHolder.addView(spacer);
                    currentCombo = currentCombo + horizontalSpacePx;
                    DebugLog.logError(TAG, "After spacing-> Current content width: " + currentCombo);

                    isFirst = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns as code 186 and is handled the same way as the picker's 185, including a rebuild of
     * the photo row.
     */
    private void onImageClick(View view) {
        Intent intent = new Intent(PostListingSummaryMYActivity.this, PostListingManageImagesActivity.class);
        intent.putExtra("intent_xtra_screen_source", "Edit Listing");
        intent.putExtra("intent_xtra_listing_parc", listing);
        intent.putExtra("intent_request_code", 188);
        startActivityForResult(intent, 186);
    }

    private void onAddImageClick(View view) {
        Intent intent = new Intent(PostListingSummaryMYActivity.this, PostListingImagePickerActivity.class);
        intent.putExtra("intent_xtra_screen_source", "Edit Listing");
        intent.putExtra("intent_xtra_listing_parc", listing);
        intent.putExtra("intent_request_code", 188);
        startActivityForResult(intent, 185);
    }

    /**
     * Sets hasNewImages when any attachment has type 3 and a local uri; it never sets the flag
     * back to false, so callers reset it first.
     */
    public final void checkHasNewImages() {
        if(listing.getListingAttachments() != null) {
            for (ListingAttachment attachment : listing.getListingAttachments()) {
                // If it is not null, then we know it IS a local image
                if (attachment.getType() == 3 && attachment.getUri() != null) {
                    hasNewImages = true;
                    break;
                }
            }
        }
    }


    /**
     * Same structure as updateListing, but it saves a new listing and has no uid to pass;
     * completion goes to onCreateListingComplete.
     */
    public final void createListing() {
        DebugLog.logError(TAG, "createListing()");
        try {
            progressDialogHelper.show();
            mDisposables.clear();
            hasNewImages = false;
            checkHasNewImages();
            mDisposables.add(ListingApi.getInstance()
                                     .saveListing(new WeakReference<>(PostListingSummaryMYActivity.this),
                                                  new ListingUpdate(listing), AppBase.getInstance2().refreshUser() != null ?
                                                                              AppBase.getInstance2().refreshUser().getAuthToken() :
                                                                              null,
                                                          "MYS")
                                     .flatMap(this::handleCreateResponse)
                                     .subscribeOn(Schedulers.io())
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .subscribe(this::onCreateListingComplete, this::onCreateListingError));
        } catch (Exception e) {
            e.printStackTrace();
            SnackbarUtils.showSnackbar(rootView, getString(R.string.res_toast_failed), null, -1);
            progressDialogHelper.dismissDelayed();
        }
    }


    /**
     * Mirrors mapUpdateResponse for a newly created listing: store the server copy locally without
     * navigating, then chain the attachment upload using the new id.
     */
    private Observable<ListingResponse> handleCreateResponse(final ListingResponse response) throws Exception {
        synchronized (listing) {
            DebugLog.logError(TAG, "Create listings " + response);
            if (response.isSuccessful() && response.get_data() != null && response.get_data().getListing() != null) {
                DebugLog.logError(TAG, "Create listing successful, going to update images now!");
                ListingAttachmentsUpdate params = new ListingAttachmentsUpdate();
                params.setAttachments(listing.getListingAttachments());
                params.setListing_id(response.get_data().getListing().get_id());
                saveListingAndNavigate(response.get_data().getListing(), false, false);
                return ListingApi.getInstance()
                        .updateListingAttachments(new WeakReference<>(PostListingSummaryMYActivity.this), params,
                                                  AppBase.getInstance2().refreshUser() != null ?
                                                  AppBase.getInstance2().refreshUser().getAuthToken() :
                                                  null,
                                                  AppPreferences.getInstance(this)
                                                          .getString("spk_country"));
            } else {
                return Observable.just(response);
            }
        }
    }


    /**
     * Handles the end of the create chain: on success it stores and navigates, then logs the
     * success event to both the app analytics and Firebase.
     */
    private void onCreateListingComplete(final ListingResponse response) throws Exception {
        try {
            DebugLog.logError(TAG, "Update details and update images completed res " + response);
            progressDialogHelper.dismissDelayed();
            if (response != null && response.isSuccessful() && response.get_data() != null &&
                response.get_data().getListing() != null) {
                saveListingAndNavigate(response.get_data().getListing(), true, hasNewImages);
                JSONObject params = new JSONObject();
                try {

                    params.put("countryCode", country_code);
                    params.put("listing_type", ListingKeys.getListingTypeKey(response.get_data().getListing().getType()));
                    params.put("property_type",
                               ListingKeys.getPropertyTypeKey(response.get_data().getListing().getPropertyType()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppBase.getInstance2()
                        .trackEvent("post_listing_success", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

            } else {
                // Returning here skips the Firebase event, so only a successful creation is logged
                // there.
                SnackbarUtils.showSnackbar(rootView, response.get_message(), null, -1);
                return;
            }

        } catch (Exception e) {
            SnackbarUtils.showSnackbar(rootView, getString(R.string.res_toast_no_network), null, -1);

            return;
        }
        // By this point the response has passed the success checks above, so its listing data is
        // present; any failure while building or logging the bundle is ignored.
        try{
            Bundle params = new Bundle();
            params.putString("item_id", response.get_data().getListing().get_id() + "");
            params.putString("listing_type",  response.get_data().getListing().getType() + "");
            params.putString("property_type", ListingKeys.getPropertyTypeKey(response.get_data().getListing().getPropertyType()));
            params.putString("user_id", AppBase.getInstance2().getLoginUserId() + "");
            params.putString("price", response.get_data().getListing().getAmount());
            params.putString("content_type", "listing");

            if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null) {
                params.putString("user_type", AppBase.getInstance2().refreshUser().getUser().getUserType() + "");
            }
            params.putString("country_code", country_code);

            // Repeats the Play services check from onCreate, so mFirebaseAnalytics is only used
            // when onCreate assigned it.
            if (AppHelper.isGooglePlayAvailable(this)) {
                mFirebaseAnalytics.logEvent("listing_created", params);
            }
        }catch (Exception e){

        }
    }


    private void onCreateListingError(final Throwable throwable) throws Exception {
        SnackbarUtils.showSnackbar(rootView, getString(R.string.res_error_network), null, -1);
        progressDialogHelper.dismissDelayed();
    }


    /**
     * Returns 3000 when the last submit was less than 3 seconds ago and schedules itself to run
     * again after that time; otherwise it hides the loading overlay, stops the animation, enables
     * the valuation button and returns 0.
     */
    public final int checkValuationDelay() {
        int delay = 0;
        //Check if there's a need for delay for showing valuation.
        boolean needDelay = (new Date().getTime() - lastSubmit) < 3000L;
        if (needDelay) {
            delay = 3000;
            DebugLog.logError(TAG, "Need to delay ");
            // The re-run repeats the same check, and if enough time has passed it performs the
            // unhide and enable steps.
            new Handler().postDelayed(this::showValuationAfterDelay, 3000L);
        } else {
            loadingView.setVisibility(View.GONE);
            lottie.cancelAnimation();

            valuationBtn.setClickable(true);
            valuationBtn.setEnabled(true);
        }
        return delay;
    }


    private void showValuationAfterDelay() {
        checkValuationDelay();
    }


    /**
     * Writes the server's listing to the local repository asynchronously, and only in its
     * completion callback decides whether to show a dialog or navigate; callers pass done as false
     * to store without navigating.
     */
    public final void saveListingAndNavigate(final Listing listing, boolean done, boolean updateImages) {
        ListingRepository.getInstance()
                .insertListingAsync(null,
                                    listing,
                                    listing.getUser().get_id(),
                                    () -> handleNavigation(updateImages, listing, done));
    }


    /**
     * updateImages takes priority: the dialog is shown even when success is false, and in that
     * case its cancel path does not navigate.
     */
    private void handleNavigation(final boolean updateImages, final Listing listing, final boolean success) {
        if (updateImages) {
            showUpdateConfirmDialog(listing, success);
        } else if (success) {
            navigateToListing(listing);
        }
    }


    /**
     * Finishes with RESULT_OK in every case; the details screen is opened only when the request
     * code is none of 108, 123 and 178.
     */
    public final void navigateToListing(final Listing listing) {
        if (REQ_EDIT_FROM != 108 && REQ_EDIT_FROM != 123 &&
            REQ_EDIT_FROM != 178) {
            Intent intent = new Intent(PostListingSummaryMYActivity.this, ListingDetailsActivity.class);
            intent.putExtra("intent_xtra_listing_id", listing.get_id());
            // The id comes from the server's listing, while the parcel is this activity's own
            // edited copy.
            intent.putExtra("intent_xtra_listing_parc", this.listing);
            intent.putExtra("intent_xtra_sb_msg", getResources().getString(R.string.res_snackbar_props_posted));
            startActivity(intent);
        }
        setResult(RESULT_OK);
        finish();
    }


    private void onValuationDelayed(final ValuationCompletedEvent event) {
        handleValuationEvent(event);
    }


    /**
     * Status 1 shows the valuation, status 3 shows a no-result dialog naming the listing's street,
     * and any other status shows a generic error snackbar.
     */
    public final void handleValuationEvent(final ValuationCompletedEvent event) {
        try {
            if (event.getStatus() == 1) {
                showValuation(event.getValuationResult());
            } else if (event.getStatus() == 3) {
                MessageDialog mMessageDialog = new MessageDialog().setTitle(getString(R.string.res_msg_no_result))
                        .setContent(String.format(getString(R.string.res_msg_no_valuation_result),
                                                  listing.getAddressStreetName()))
                        .setPositive(getString(R.string.res_btn_OK), dialog -> dialog.dismiss());
                mMessageDialog.show(getSupportFragmentManager(), mMessageDialog.getTag());
            } else {
                SnackbarUtils.showSnackbar(rootView, getString(R.string.res_err_some_error), null, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses an empty title so only the up arrow shows; the navigation icon is tinted to match the
     * light status bar set on the last line.
     */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.getNavigationIcon()
                .setColorFilter(ContextCompat.getColor(this, R.color.res_toolbar_icon), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);
    }


    /**
     * The avatar loads only for a non-blank profile url, but the first name is set whenever a
     * logged-in user exists.
     */
    public final void loadProfile() {
        if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null) {
            if (AppBase.getInstance2().refreshUser().getUser().getProfileUrl() != null && !AppBase.getInstance2()
                    .refreshUser()
                    .getUser()
                    .getProfileUrl()
                    .trim()
                    .isEmpty()) {
                // The url is resized to the same small dimensions used for the listing photo
                // tiles.
                String profileUrl = AppHelper.buildImageUrl(AppBase.getInstance2().refreshUser().getUser().getProfileUrl(),
                                                            getResources().getDimensionPixelSize(R.dimen.size_small),
                                                            getResources().getDimensionPixelSize(R.dimen.size_small_height));
                Glide.with(this)
                        .load(profileUrl)
                        .apply(RequestOptions.circleCropTransform()
                                       .placeholder(R.drawable.img_create_listing_profile)
                                       .diskCacheStrategy(DiskCacheStrategy.DATA))
                        .into(imageProfile);
            }
            tvName.setText(AppBase.getInstance2().refreshUser().getUser().getFirstName());
        }
    }


    /**
     * Replaces the valuation button with the result card; the card is made visible before parsing,
     * so a parse failure leaves it shown without a formatted price.
     */
    public final void showValuation(ValuationResult result) {
        try {
            valuationBtn.setVisibility(View.GONE);
            valuationCard.setVisibility(View.VISIBLE);
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
            // The valuation text is parsed as a double and truncated; for example, "452300.75"
            // becomes 452300 and, in an English locale, "452,300".
            String formatted = nf.format(Double.valueOf(result.getValuation()).intValue());
            tvValuationPrice.setText("$" + formatted);
            tvValuationPrice.setTextColor(ContextCompat.getColor(this, R.color.res_valuation_price_text));
            tvValuationStatus.setText(getString(R.string.res_status_prop_valuation_completed));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Looks up every view used by the other methods; it must run after setContentView, and the
     * Lottie view is found inside the loading overlay.
     */
    public final void bindViews() {
        rootView = findViewById(R.id.root_container);
        scrollView = findViewById(R.id.scroll_container);
        llMain = findViewById(R.id.ll_main);
        progressBarTop = findViewById(R.id.progress_bar);
        imageProfile = findViewById(R.id.iv_profile);
        tvName = findViewById(R.id.tv_details_name);
        tvProgressTop = findViewById(R.id.tv_completion_main);
        layoutHeader = findViewById(R.id.layout_header);
        appBarSticky = findViewById(R.id.appbar);
        layoutSticky = findViewById(R.id.layout_sticky);
        cardSubmitBtn = findViewById(R.id.btn_submit);
        tvSubmitText = findViewById(R.id.tv_submit_text);
        progressBar = findViewById(R.id.progress);
        tvPercentage = findViewById(R.id.tv_progress);
        tvPoints10 = findViewById(R.id.tv_points_2);
        actionFrameAddress = findViewById(R.id.layout_img_address);
        actionTextAddress = findViewById(R.id.tv_img_address);
        tvPoints45 = findViewById(R.id.tv_points_3);
        actionFrameDetails = findViewById(R.id.layout_details);
        actionTextDetails = findViewById(R.id.tv_details);
        tvPoints35 = findViewById(R.id.tv_points_4);
        imageHolder = findViewById(R.id.image_holder);
        tvPoints10Price = findViewById(R.id.tv_points_6);
        tvPrice = findViewById(R.id.tv_price);
        tvPriceTitle = findViewById(R.id.tv_label_price);


        confirmCheckBox = findViewById(R.id.cb_confirmation);
        llValuationBtn = findViewById(R.id.ll_valuation_btn);
        valuationBtn = findViewById(R.id.btn_show_valuation);

        valuationCard = findViewById(R.id.cl_valuation);
        tvValuationPrice = findViewById(R.id.tv_valuation_price);

        layoutValuation = findViewById(R.id.layout_prop_valuation);
        iconValuation = findViewById(R.id.iv_status_valuation);
        tvValuationStatus = findViewById(R.id.tv_valuation_status);
        divider1 = findViewById(R.id.divider_top);
        divider2 = findViewById(R.id.divider_btm);

        loadingView = findViewById(R.id.loading_view);
        lottie = loadingView.findViewById(R.id.lottie_view);
    }


    /**
     * Each handled code replaces the listing with the returned parcel only when the result is
     * RESULT_OK, then recalculates the completion score; exceptions are printed and the screen is
     * left as it was.
     */
    @Override public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            // Address results come back under 183 from both address screens.
            case 183:
                try {
                    if (resultCode == RESULT_OK) {
                        listing = data.getParcelableExtra("intent_xtra_listing_parc");
                        DebugLog.logError(TAG, "Address updated");
                        refreshCompletion();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Only the photo screens change attachments, so only these codes rebuild the photo
            // row.
            case 185:
            case 186:
                try {
                    if (resultCode == RESULT_OK) {
                        listing = data.getParcelableExtra("intent_xtra_listing_parc");
                        DebugLog.logError(TAG, "Photo updated");
                        refreshCompletion();
                        populateImages();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Price result from onPriceClick.
            case 187:
                if (resultCode == RESULT_OK) {
                    try {
                        listing = data.getParcelableExtra("intent_xtra_listing_parc");
                        DebugLog.logError(TAG, "Price updated");
                        refreshCompletion();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Property-detail result from onDetailsEditClick.
            case 184:
                try {
                    if (resultCode == RESULT_OK) {
                        listing = data.getParcelableExtra("intent_xtra_listing_parc");
                        DebugLog.logError(TAG, "property details updated");
                        refreshCompletion();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Links the submit text's visibility to the sticky bar's layout animation and routes scroll
     * changes to the sticky check; appBarSticky must already have a LayoutTransition from its
     * layout, since it is used here without a null check.
     */
    public final void setupTransitions() {

        LayoutTransition transition = appBarSticky.getLayoutTransition();
        transition.setDuration(200);
        transition.addTransitionListener(new LayoutTransition.TransitionListener() {
            // Hides the submit text as soon as any change in the bar starts animating.
            @Override public void startTransition(final LayoutTransition transition, final ViewGroup container, final View view, final int transitionType) {
                if (getSubmitText(PostListingSummaryMYActivity.this).getVisibility() == View.VISIBLE) {
                    getSubmitText(PostListingSummaryMYActivity.this).animate().alpha(0f).setDuration(200);
                    getSubmitText(PostListingSummaryMYActivity.this).setVisibility(View.INVISIBLE);
                }
            }


            @Override public void endTransition(final LayoutTransition transition, final ViewGroup container, final View view, final int transitionType) {

                // Shows the text again only when a disappearing-change or appearing transition
                // ends, and only if it is still the one hidden in startTransition.
                if (transitionType == LayoutTransition.CHANGE_DISAPPEARING || transitionType == LayoutTransition.APPEARING) {
                    if (getSubmitText(PostListingSummaryMYActivity.this).getVisibility() == View.INVISIBLE) {
                        getSubmitText(PostListingSummaryMYActivity.this).animate().alpha(1f).setDuration(200);
                        getSubmitText(PostListingSummaryMYActivity.this).setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // The cast selects the NestedScrollView listener type for the lambda.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, x, y, oldX, oldY) -> {
            onScrollChanged(view, x, y, oldX, oldY);
        });

    }


    /**
     * Computes a 0 to 100 completion score from four parts, namely address 10, details 45, photos
     * 35 and price 10, and updates each part's label, color and button target along with both
     * progress bars and the submit label.
     */
    public final void refreshCompletion() {
        synchronized (listing) {
            float initialPoints = 0f;
            int totalPoints = 0;
            int totalPercent = 0;
            // Either a street and building name, or both coordinates, earn the full 10 address
            // points.
            if ((listing.getAddressStreetName() != null && listing.getAddressBuildingName() != null) ||
                (listing.getLatitude() != null && listing.getLongitude() != null)) {
                tvPoints10.setText(10 + "/" + 10 + " points");
                tvPoints10.setTextColor(ContextCompat.getColor(this, R.color.selectable_green_gray));
                actionTextAddress.setTextColor(ContextCompat.getColor(this, R.color.selectable_green_gray));
                actionTextAddress.setText("Edit");
                actionFrameAddress.setBackgroundResource(R.drawable.post_edit_bkg);
                totalPoints = 10;
                totalPercent = totalPercent + totalPoints;
                // A filled address opens the address-details screen, while an empty one starts
                // from the location screen.
                actionFrameAddress.setOnClickListener(this::onAddressDetailsClick);
            } else {
                tvPoints10.setText(0 + "/" + 10 + " points");
                tvPoints10.setTextColor(ContextCompat.getColor(this, R.color.selectable_blue_green));
                actionTextAddress.setTextColor(ContextCompat.getColor(this, R.color.selectable_white_black));
                actionTextAddress.setText("Start");
                actionFrameAddress.setBackgroundResource(R.drawable.create_listing_btn_bkg);
                actionFrameAddress.setOnClickListener(this::onAddressClick);
            }


            // Each listing type splits 45 points evenly over its fields: type 3 counts six fields
            // at 7.5, type 2 five at 9, and every other type four at 11.25.
            float segmentSize = 0;
            if (listing.getType() == 3) {
                segmentSize = 7.5f;



                if (listing.getRentalRoomType() > 0) {
                                        initialPoints = initialPoints+ 7.5f;
                }


                if (listing.getLeasePeriodFor() > 0) {
                                        initialPoints = initialPoints+ 7.5f;
                }

            } else if (listing.getType() == 2) {

                segmentSize = 9f;

                if (listing.getLeasePeriodFor() > 0) {
                    initialPoints = initialPoints+  9f;
                }
            } else {

                segmentSize = 11.25f;
            }


            // The four shared fields count for every type; for example, a type 2 listing with
            // bedrooms and toilets only scores 9 + 9 = 18.
            if (listing.getNumberOfBedrooms() > 0) {
                                initialPoints = initialPoints+ segmentSize;
            }


            if (listing.getNumberOfToilets() > 0) {
                                initialPoints = initialPoints+ segmentSize;
            }


            if (listing.getSize() != null && !listing.getSize().trim().isEmpty()) {
                                initialPoints = initialPoints+ segmentSize;
            }


            if (listing.getDescription() != null && !listing.getDescription().trim().isEmpty()) {
                                initialPoints = initialPoints+ segmentSize;
            }



            // Rounding handles the fractional segment sizes, for example 3 x 7.5 = 22.5 gives 23,
            // and the cap keeps the total at or below 45.
            totalPoints = Math.round(Math.min(45f, initialPoints));

            if (totalPoints >= 45) {
                tvPoints45.setText("45/45 points");
                tvPoints45.setTextColor(ContextCompat.getColor(this, R.color.selectable_green_gray));
            } else {
                tvPoints45.setText(String.valueOf(totalPoints) + "/45" + " points");
                tvPoints45.setTextColor(ContextCompat.getColor(this, R.color.selectable_blue_green));
            }


            // Zero detail points sends the user to the first-time details screen; any points
            // switch the button to Edit with a result callback.
            if (totalPoints == 0) {
                actionFrameDetails.setBackgroundResource(R.drawable.create_listing_btn_bkg);
                actionTextDetails.setTextColor(ContextCompat.getColor(this, R.color.selectable_white_black));
                actionTextDetails.setText("Start");
                actionFrameDetails.setOnClickListener(this::onDetailsClick);
            } else {
                actionFrameDetails.setBackgroundResource(R.drawable.post_edit_bkg);
                actionTextDetails.setTextColor(ContextCompat.getColor(this, R.color.selectable_green_gray));
                actionTextDetails.setText("Edit");
                actionFrameDetails.setOnClickListener(this::onDetailsEditClick);
            }

            totalPercent = totalPercent + Math.round(Math.min(45f, totalPoints)); // Capping the value to 45

            int imagePoints;
            if (listing.getListingAttachments() != null) {
                // Each attachment is worth 7 points, so 3 photos give 21 and 5 or more reach the
                // 35 cap.
                imagePoints = listing.getListingAttachments().size() * 7;
            } else imagePoints = 0;

            if (imagePoints >= 35) {
                tvPoints35.setText("35/35 points");
                tvPoints35.setTextColor(ContextCompat.getColor(this, R.color.selectable_green_gray));
            } else {
                tvPoints35.setText(imagePoints + "/35" + " points");
                tvPoints35.setTextColor(ContextCompat.getColor(this, R.color.selectable_blue_green));
            }


            totalPercent = totalPercent + Math.min(imagePoints, 35);

            // Any non-blank asking price earns the full 10 points; the value itself is not checked
            // here.
            if (listing.getAskingPrice() != null && !listing.getAskingPrice().trim().isEmpty()) {
                tvPoints10Price.setText("10/10 points");
                tvPoints10Price.setTextColor(ContextCompat.getColor(this, R.color.selectable_green_gray));
                totalPercent = totalPercent + 10;
            } else {
                tvPoints10Price.setText("0/10 points");
                tvPoints10Price.setTextColor(ContextCompat.getColor(this, R.color.selectable_blue_green));
            }


            // Type 1 gets the sale price title; all other types get the rental title.
            if (listing.getType() == 1) {
                tvPriceTitle.setText(getString(R.string.res_summary_price));
            } else {
                tvPriceTitle.setText(getString(R.string.res_summary_price_rental));
            }

            tvPrice.setOnClickListener(this::onPriceClick);

            try {
                if (listing.getAskingPrice() != null && !listing.getAskingPrice().trim().isEmpty()) {
                    // The asking price is parsed and truncated; for example, "350000.9" shows as
                    // "RM 350,000" in an English locale, and an unparseable value leaves the
                    // previous text.
                    tvPrice.setText("RM " + NumberFormat.getNumberInstance(Locale.getDefault())
                            .format(Double.valueOf(listing.getAskingPrice()).longValue()));
                } else {
                    tvPrice.setText("RM 0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The parts already sum to at most 100, and this clamp keeps both progress bars in
            // range.
            if (totalPercent > 100) totalPercent = 100;
            progressBar.setProgress(totalPercent);
            progressBarTop.setProgress(totalPercent);
            tvPercentage.setText(totalPercent + "%");
            tvProgressTop.setText(totalPercent + "% Completed");

            // A positive id means the listing exists on the server, matching the create or update
            // choice made in onSubmitClick.
            if (listing.getId() > 0) {
                tvSubmitText.setText(getString(R.string.res_summary_submit_edit));
            } else {
                tvSubmitText.setText(getString(R.string.res_summary_submit));

            }

        }
    }

    /**
     * Returns as code 187, which refreshes the score but not the photo row.
     */
    private void onPriceClick(View view) {
        Intent intent = new Intent(PostListingSummaryMYActivity.this, PostListingInputPriceActivity.class);
        intent.putExtra("intent_xtra_screen_source", "Edit Listing");
        intent.putExtra("intent_xtra_listing_parc", listing);
        intent.putExtra("intent_request_code", 188);
        startActivityForResult(intent, 187);
    }


    /**
     * Gives the anonymous transition listener in setupTransitions access to the submit text of a
     * given activity.
     */
    public static TextView getSubmitText(PostListingSummaryMYActivity activity) {
        return activity.tvSubmitText;
    }
}
