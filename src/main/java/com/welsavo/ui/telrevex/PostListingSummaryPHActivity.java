/*
 * Shows how complete a listing being posted or edited is, and sends it to the listing API. The
 * listing field is the shared state. It comes from the launch intent, the local repository or a
 * fresh object. Each editor screen receives it and hands back a replacement, which updateProgress
 * rescores and populateImages redraws. updateProgress adds address (10), property details (45,
 * from calculatePoints), photos (35) and price (10) into one percentage. Submitting picks
 * createListing or updateListing by listing id; a successful response is stored locally through
 * uploadListing, then a confirmation dialog or the listing details screen follows and the activity
 * finishes.
 */
package com.welsavo.ui.telrevex;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingAttachment;
import com.welsavo.models.pojo.ListingUpdate;
import com.welsavo.models.realm.ListingRealm;
import com.welsavo.models.responses.ListingResponse;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.listing.ListingDetailsPHActivity;

import api2.ListingApi;

import app.pin.LoadingDialog;
import app.repository.ListingRepository;
import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.ListingKeys;
import util2.ModelMapper;
import util2.SnackbarUtils;

import dialog.MessageDialog;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Last step of posting a listing. It can be started with a listing parcel, a listing id, or
 * neither; with neither it starts from an empty listing of type 1.
 */
public class PostListingSummaryPHActivity extends AuthActivity {

    /**
     * Blocking dialog shown while a create or update request runs; every success, error and
     * failure path closes it with dismissDelayed.
     */
    public LoadingDialog progressDialog;
    /**
     * Holds the pending create or update request; it is cleared before each new request and
     * disposed in onDestroy.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Working copy of the listing. It is replaced whole whenever an editor screen returns one, and
     * it is also the lock object for scoring, rebuilding thumbnails and submitting.
     */
    public ListingParcelable listing;
    public static final String TAG = "PostListingSummaryPHActivity";
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Request code the caller passed in, or -1 when absent; 108, 123 and 178 stop the details
     * screen from opening after a save.
     */
    public int requestCode;
    /**
     * Recomputed by checkHasVideo just before each request and read when the response arrives, to
     * choose between the dialog and direct navigation.
     */
    public boolean hasVideo = false;
    /**
     * Country code from preferences, defaulting to "PHL"; it only feeds the analytics payloads.
     */
    public String countryCode;

    public View rootView;
    public NestedScrollView scrollView;
    public LinearLayout contentLayout;
    public ProgressBar progressBar;
    public ImageView profileImage;
    public TextView profileNameText;
    public TextView completedText;
    public ConstraintLayout stickyHeader;
    public LinearLayout stickyBarLayout;
    public ConstraintLayout stickyBottomBar;
    public CardView submitCard;
    public TextView submitText;
    public ProgressBar stickyProgressBar;
    public TextView stickyPercentText;
    public TextView addressPointsText;
    public FrameLayout addressButton;
    public TextView addressActionText;
    public TextView propertyPointsText;
    public FrameLayout propertyButton;
    public TextView propertyActionText;
    public TextView imagesPointsText;
    public LinearLayout imagesContainer;
    public TextView pricePointsText;
    public TextView priceActionText;
    public TextView detailsActionText;

    /**
     * Views must be bound before the profile, transition, scoring and image steps run, because all
     * of them write to the bound fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activity_post_listing_summary);

        // Caller's request code; decides whether listing details open after saving
        requestCode = getIntent().getIntExtra("intent_request_code", -1);

        // The listing is resolved in this order: the parcel extra, then a stored listing looked up
        // by id and mapped with its details, then a new empty listing.
        listing = getIntent().getParcelableExtra("intent_xtra_listing_parc");
        String listingId = getIntent().getStringExtra("intent_xtra_listing_id");
        if (listingId != null && listing == null) {
            // The repository lookup only happens when an id was passed and no parcel was; if the
            // id is not found locally, listing stays null and falls through to the empty default.
            final ListingRealm listingRealm = ListingRepository.getInstance().getListingByUid(null, listingId);
            if (listingRealm != null) {
                listing = new ListingParcelable(ModelMapper.toListingWithDetails(listingRealm));
            }

        }
        DebugLog.logError(TAG, "listingParcelable - " + listing);

        // The rest of the screen, including the synchronized blocks, relies on listing never being
        // null from here on.
        if (listing == null) {
            listing = new ListingParcelable();
            listing.setType(1);

        }

        countryCode = AppPreferences.getInstance(this).getString("spk_country");
        if (countryCode == null) {
            countryCode = "PHL";
        }
        progressDialog = new LoadingDialog(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();


        setupToolbar();
        bindViews();
        loadAgentProfile();
        setupTransitions();
        updateProgress();
        populateImages();


        // Submit decides between create and update each time it is pressed, using the listing id
        // at that moment.
        submitCard.setOnClickListener(this::onSubmitClicked);

        // Track Post listing page view.
        JSONObject json = new JSONObject();
        try {
            json.put("countryCode", countryCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppBase.getInstance().trackEvent("post_listing_summary_page",
                json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        // firebaseAnalytics stays null without Google Play services; the only place that logs to
        // it repeats the same availability check.
        if (AppHelper.isGooglePlayAvailable(this)) {
            this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
    }

    /**
     * Handles a relaunch onto this instance. A listing in the new intent replaces the current one,
     * and both the score and the thumbnails are rebuilt; without one the screen stays as it is.
     */
    @Override
    public void onNewIntent(Intent intent) {
        DebugLog.logError(TAG, "new Intent ");
        ListingParcelable newParcelable = intent.getParcelableExtra("intent_xtra_listing_parc");

        if (newParcelable != null) {
            listing = newParcelable;
            updateProgress();
            populateImages();
        }
        super.onNewIntent(intent);
    }

    /**
     * Installs the toolbar as the action bar with an up button and an empty title, and tints the
     * navigation icon; the up button reaches onBackPressed through onOptionsItemSelected.
     */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(IdRes.summary_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_icon), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);
    }

    /**
     * Fills the agent header from the current user. The photo loads only for a non-blank profile
     * URL resized to thumbnail dimensions, while the first name is set whenever a user exists.
     */
    public final void loadAgentProfile() {
        if (AppBase.getInstance().refreshUser() != null) {
            if (AppBase.getInstance().refreshUser().getUser() != null) {
                if (AppBase.getInstance().refreshUser().getUser().getProfileUrl() != null && !AppBase.getInstance().refreshUser().getUser().getProfileUrl().trim().isEmpty()) {
                    String imageProfileUrl = AppHelper.buildImageUrl(AppBase.getInstance().refreshUser().getUser().getProfileUrl(),
                            getResources().getDimensionPixelSize(DimenRes.thumbnail_width),
                            getResources().getDimensionPixelSize(DimenRes.thumbnail_height));

                    // Loaded center-cropped with no animation, caching the transformed resource; a
                    // failed load shows the profile placeholder.
                    Glide.with(this).load(imageProfileUrl)
                            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                    .error(ResourceIds.profile_placeholder)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                            .into(profileImage);
                }

                profileNameText.setText(AppBase.getInstance().refreshUser().getUser().getFirstName());
            }
        }
    }

    /**
     * Caches every view used later. Each ID must stay on a view of the declared field type, or the
     * generic findViewById assignment throws ClassCastException.
     */
    public final void bindViews() {
        rootView = findViewById(IdRes.summary_root);
        scrollView = findViewById(IdRes.summary_scroll_view);
        contentLayout = findViewById(IdRes.summary_header_container);
        progressBar = findViewById(IdRes.summary_progress_bar);
        profileImage = findViewById(IdRes.summary_profile_photo);
        profileNameText = findViewById(IdRes.summary_profile_name);
        completedText = findViewById(IdRes.summary_completion_text);
        stickyHeader = findViewById(IdRes.summary_container);
        stickyBarLayout = findViewById(IdRes.summary_sticky_header);
        stickyBottomBar = findViewById(IdRes.summary_sticky_summary);
        submitCard = findViewById(IdRes.summary_submit_card);
        submitText = findViewById(IdRes.summary_submit_text);
        stickyProgressBar = findViewById(IdRes.summary_sticky_progress_bar);
        stickyPercentText = findViewById(IdRes.summary_sticky_completion_text);
        addressPointsText = findViewById(IdRes.summary_address_points);
        addressButton = findViewById(IdRes.summary_address_button);
        addressActionText = findViewById(IdRes.summary_address_status);
        propertyPointsText = findViewById(IdRes.summary_details_points);
        propertyButton = findViewById(IdRes.summary_details_button);
        propertyActionText = findViewById(IdRes.summary_details_status);
        imagesPointsText = findViewById(IdRes.summary_images_points);
        imagesContainer = findViewById(IdRes.summary_images_layout);
        pricePointsText = findViewById(IdRes.summary_price_points);
        priceActionText = findViewById(IdRes.summary_price_text);
        detailsActionText = findViewById(IdRes.summary_price_label);
    }

    /**
     * Ties the submit label to the sticky bar's layout animations and hooks up scroll tracking. It
     * needs the layout to give stickyBarLayout a LayoutTransition, since getLayoutTransition
     * returns null otherwise.
     */
    public final void setupTransitions() {

        LayoutTransition layoutTransition = stickyBarLayout.getLayoutTransition();
        layoutTransition.setDuration(200L);
        // The submit text is hidden when any transition starts and shown again only when an
        // appearing or change-disappearing transition ends, so through other transition types it
        // stays hidden.
        layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                if (getSubmitText(PostListingSummaryPHActivity.this).getVisibility() == View.VISIBLE) {
                    getSubmitText(PostListingSummaryPHActivity.this).animate().alpha(0f).setDuration(200L);
                    getSubmitText(PostListingSummaryPHActivity.this).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                if (transitionType == LayoutTransition.CHANGE_DISAPPEARING || transitionType == LayoutTransition.APPEARING) {
                    if (getSubmitText(PostListingSummaryPHActivity.this).getVisibility() == View.INVISIBLE) {
                        getSubmitText(PostListingSummaryPHActivity.this).animate().alpha(1f).setDuration(200L);
                        getSubmitText(PostListingSummaryPHActivity.this).setVisibility(View.VISIBLE);
                    }
                }
            }


        });

        // Scroll changes drive the sticky bottom bar through onScrollChanged.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
    }

    /**
     * Queues the visibility update on the header's message queue instead of running it inline; the
     * lambda captures the scroll values of this event.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        try {
            stickyHeader.post(() -> {
                updateStickyBarVisibility(scrollY, oldScrollY);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bottom summary once the page scrolls past the header height, and hides it only on
     * an upward scroll above that point. Example with a 600 px header: scrollY 650 shows it; 500
     * to 450 (delta -50) hides it; 400 to 450 leaves it unchanged.
     */
    private void updateStickyBarVisibility(int scrollY, int oldScrollY) {
        final int deltaY = scrollY - oldScrollY;
        // A height of 0 means the header is not measured yet, so there is no threshold to compare
        // against and nothing changes.
        if (stickyHeader.getMeasuredHeight() == 0) {
            return;
        }
        if (scrollY >= stickyHeader.getMeasuredHeight()) {
            // Background, visibility and elevation are set only when the state actually flips, not
            // on every scroll event.
            if (stickyBottomBar.getVisibility() != View.VISIBLE) {
                stickyBarLayout.setBackgroundResource(ResourceIds.bg_sticky_bar);
                stickyBottomBar.setVisibility(View.VISIBLE);
                // The card is flat while the bar is sticky; hiding the bar restores elevation from
                // the submit_card_elevation dimension.
                submitCard.setCardElevation(0f);
            }
        } else {
            if (deltaY < 0) {
                if (stickyBottomBar.getVisibility() != View.GONE) {
                    stickyBottomBar.setVisibility(View.GONE);
                    stickyBarLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.sticky_bar_background));
                    submitCard.setCardElevation(getResources().getDimensionPixelSize(DimenRes.submit_card_elevation));
                }
            }
        }
    }

    /**
     * Recomputes the 100-point score and updates each section row, both progress bars, the price
     * text and the submit label. Each section also rewires its button, so this must rerun after
     * any change to listing. Example: address set (10), property 16.875 rounded to 17, four photos
     * (28) and price set (10) give 65%.
     */
    public final void updateProgress() {
        float currentScore = 0f;

        // Locks on the current listing object; assigning a new listing elsewhere changes which
        // object later calls lock on.
        synchronized (listing) {

            // Points for address - 10
            if ((listing.getAddressStreetName() != null && listing.getAddressBuildingName() != null)
                    || (listing.getLatitude() != null && listing.getLongitude() != null)) {
                // Reached only when both street and building names are set, or both coordinates
                // are; one value from each pair is not enough.
                currentScore += 10;


                addressPointsText.setText("10/10 points");
                addressPointsText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.completed));
                addressActionText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.completed));
                addressActionText.setText("Edit");

                addressButton.setBackgroundResource(ResourceIds.bg_edit_button);
                // A complete address opens the details editor and an incomplete one opens the
                // location picker; both results return under request 183.
                addressButton.setOnClickListener(this::openEditAddressDetails);

            } else {
                addressPointsText.setText("0/10 points");
                addressPointsText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.pending));
                addressActionText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.start_text));
                addressActionText.setText("Start");

                addressButton.setBackgroundResource(ResourceIds.bg_start_button);
                addressButton.setOnClickListener(this::openEditAddressLocation);

            }

            // Property details - 45 points
            float pointsForProperty = calculatePoints(listing);
            DebugLog.logError(TAG, "pointsForProperty - " + pointsForProperty);
            // calculatePoints can return a fraction, e.g. three items at 45/8 give 16.875. It is
            // rounded to 17 before being shown or added to the score.
            pointsForProperty = Math.round(pointsForProperty);
            if (pointsForProperty >= 45) {
                propertyPointsText.setText("45/45 points");
                propertyPointsText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.completed));
            } else {
                propertyPointsText.setText(((int) pointsForProperty) + "/45 points");
                propertyPointsText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.pending));
            }

            // Only exactly zero after rounding counts as not started. That path launches the
            // details editor without a request code, so onActivityResult gets nothing from it; the
            // edit path uses 184.
            if (pointsForProperty == 0) {
                propertyButton.setBackgroundResource(ResourceIds.bg_start_button);
                propertyActionText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.start_text));
                propertyActionText.setText("Start");

                propertyButton.setOnClickListener(this::openPropertyDetails);

            } else {
                propertyButton.setBackgroundResource(ResourceIds.bg_edit_button);
                propertyActionText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.completed));
                propertyActionText.setText("Edit");

                propertyButton.setOnClickListener(this::openEditPropertyDetails);


            }

            currentScore += (int) pointsForProperty;

            // Photos - 35 points
            // 7 points for each image
            int pointsForPhotos = 0;
            if (listing.getListingAttachments() != null) {
                // Each attachment of any type earns 7 points. Both the text and the sum cap at 35,
                // so six attachments show 35/35, not 42.
                pointsForPhotos = listing.getListingAttachments().size() * 7;
            }

            if (pointsForPhotos >= 35) {
                imagesPointsText.setText("35/35 points");
                imagesPointsText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.completed));

            } else {
                imagesPointsText.setText(pointsForPhotos + "/35 points");
                imagesPointsText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.pending));
            }

            currentScore += Math.min(pointsForPhotos, 35);

            // Price - 10 points
            if (listing.getAskingPrice() != null && !listing.getAskingPrice().trim().isEmpty()) {
                // Reached only for a non-blank price; a whitespace-only price counts as missing.
                pricePointsText.setText("10/10 points");
                pricePointsText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.completed));
                currentScore += 10;
            } else {
                pricePointsText.setText("0/10 points");
                pricePointsText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.pending));
            }
            // Type 1 uses the price_title label; every other type uses the alternate.
            if (listing.getType() == 1) {
                detailsActionText.setText(getResources().getString(StringRes.price_title));
            } else {
                detailsActionText.setText(getResources().getString(StringRes.price_title_alt));
            }
            priceActionText.setOnClickListener(this::openEditPrice);
            try {
                // The price string is parsed as a double and truncated to a whole number with the
                // default locale's grouping, e.g. "2500000.9" shows as 2,500,000 in an English
                // locale. A non-numeric string throws, is caught, and leaves the previous text.
                if (listing.getAskingPrice() != null && !listing.getAskingPrice().trim().isEmpty()) {
                    double dPrice = Double.valueOf(listing.getAskingPrice());
                    priceActionText.setText(getString(StringRes.price_value_format, NumberFormat.getNumberInstance(Locale.getDefault()).format((long) dPrice)));
                } else {
                    priceActionText.setText(getString(StringRes.price_value_format, "0"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The four parts add to at most 10+45+35+10 = 100; the clamp keeps the bars in range
            // regardless.
            if (currentScore > 100) {
                currentScore = 100;
            }

            // Update progress
            stickyProgressBar.setProgress((int) (currentScore));
            progressBar.setProgress((int) (currentScore));
            stickyPercentText.setText(((int) (currentScore)) + "%");
            completedText.setText(((int) (currentScore)) + "% Completed");

            // A positive id marks a listing that already exists on the server, matching the
            // update-or-create split in onSubmitClicked.
            if (listing.getId() > 0) {
                submitText.setText(getString(StringRes.update_listing));

            } else {
                submitText.setText(getString(StringRes.submit_listing));
            }
        }
    }

    /**
     * Each editor launcher passes the current listing and 188 as intent_request_code, with its own
     * request code that onActivityResult maps back: 183 address, 184 property details, 187 price,
     * 185 picker, 186 manage images.
     */
    private void openEditAddressDetails(View view) {
        Intent intent = new Intent(this, PostListingAddressDetailsPHActivity.class);
        intent.putExtra("intent_xtra_screen_source", "Edit Listing");
        intent.putExtra("intent_xtra_listing_parc", listing);
        intent.putExtra("intent_xtra_property_type", listing.getPropertyType());
        intent.putExtra("intent_request_code", 188);
        startActivityForResult(intent, 183);
    }

    private void openEditAddressLocation(View view) {
        Intent intent = new Intent(this, PostListingAddressLocationPHActivity.class);
        intent.putExtra("intent_xtra_screen_source", "Edit Listing");
        intent.putExtra("intent_request_code", 188);
        intent.putExtra("intent_xtra_listing_parc", listing);
        startActivityForResult(intent, 183);
    }

    private void openPropertyDetails(View view) {
        Intent intent = new Intent(this, PostListingDetailsPHActivity.class);
        intent.putExtra("intent_xtra_listing_parc", listing);
        startActivity(intent);
    }

    private void openEditPropertyDetails(View view) {
        Intent intent = new Intent(this, PostListingDetailsPHActivity.class);
        intent.putExtra("intent_xtra_listing_parc", listing);
        intent.putExtra("intent_request_code", 188);
        startActivityForResult(intent, 184);
    }

    private void openEditPrice(View view) {
        Intent intent = new Intent(this, PostListingInputPriceActivity.class);
        intent.putExtra("intent_xtra_screen_source", "Edit Listing");
        intent.putExtra("intent_xtra_listing_parc", listing);
        intent.putExtra("intent_request_code", 188);
        startActivityForResult(intent, 187);

    }

    /**
     * Opened from the empty placeholder tiles that populateImages builds.
     */
    private void openImagePicker(View view) {
        Intent intent = new Intent(this, PostListingImagePickerActivity.class);
        intent.putExtra("intent_xtra_screen_source", "Edit Listing");
        intent.putExtra("intent_xtra_listing_parc", listing);
        intent.putExtra("intent_request_code", 188);
        startActivityForResult(intent, 185);
    }

    /**
     * Logs a submit event with the country code, then chooses update or create by listing id while
     * holding the listing lock.
     */
    private void onSubmitClicked(View view) {
        {
            JSONObject json = new JSONObject();
            try {
                json.put("countryCode", countryCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppBase.getInstance().trackEvent("post_listing_submit",
                    json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        }

        synchronized (listing) {
            if (listing != null && listing.getId() > 0) {
                // Update existing listing
                updateListing();
            } else {
                createListing();
            }
        }

    }

    /**
     * Target of the save dialog's cancel listener; the dialog argument is not used.
     */
    private void onSaveConfirmed(boolean navigateToDetails, Listing listingToNavigate, Dialog dialog) {
        if (navigateToDetails) {
            openListingDetailsAndFinish(listingToNavigate);
        }
    }

    /**
     * Opens the listing details screen with the server id, the local listing and a saved message,
     * unless the caller's request code is 108, 123 or 178. In every case it sets RESULT_OK and
     * finishes.
     */
    public final void openListingDetailsAndFinish(Listing listingToNavigate) {
        // Listing details are not opened for these caller request codes
        if (requestCode != 108 &&
                requestCode != 123
                && requestCode != 178) {
            Intent intent = new Intent(this, ListingDetailsPHActivity.class);
            intent.putExtra("intent_xtra_listing_id", listingToNavigate.get_id());
            // The details screen receives this.listing, the local copy, alongside the server
            // listing's id passed above.
            intent.putExtra("intent_xtra_listing_parc", this.listing);
            intent.putExtra("intent_xtra_sb_msg", getString(StringRes.listing_saved));
            startActivity(intent);
        }

        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Used when a video attachment was part of the save. Navigation is tied only to the cancel
     * listener; the positive button just dismisses through closeDialog.
     */
    public final void showSaveConfirmDialog(Listing listingToNavigate, boolean navigateToDetails) {
        MessageDialog dialog = new MessageDialog()
                .setTitle(getString(StringRes.upload_dialog_title))
                .setContent(getString(StringRes.upload_dialog_message))
                .setPositive(getString(StringRes.upload_dialog_button), (d) -> closeDialog(d))
                .setCancelListener((cancelledDialog) -> onSaveConfirmed(navigateToDetails, listingToNavigate, cancelledDialog));
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    /**
     * Static so it can serve as the positive button callback.
     */
    public static void closeDialog(Dialog d) {
        d.dismiss();
    }

    /**
     * Sends the listing to the update endpoint by uid. Clearing disposables first drops any
     * earlier request, so only this response is handled, and hasVideo is recomputed for this
     * submission before the call.
     */
    public final void updateListing() {
        try {
            progressDialog.show();

            disposables.clear();
            this.hasVideo = false;
            checkHasVideo();

            // Built from the listing, with its attachments then set from the listing's attachment
            // list.
            ListingUpdate listingUpdate = new ListingUpdate(listing);
            listingUpdate.setAttachmentsFromListAttachment(listing.getListingAttachments());

            DebugLog.logError(TAG, "Updating details " + listingUpdate);

            // Network work runs on the io scheduler and callbacks on the main thread, where views
            // can be touched. The activity is passed as a WeakReference, and the country argument
            // is "PHL" whatever countryCode holds.
            disposables.add(ListingApi.getInstance().updateListing(new WeakReference<>(this), "PHL", listing.getUid(), listingUpdate,
                    (AppBase.getInstance().refreshUser() != null) ? AppBase.getInstance().refreshUser().getAuthToken() : null)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onUpdateListingResponse, this::onUpdateListingError));
        } catch (Exception e) {
            // Any exception while building or starting the request shows the submit error and
            // releases the progress dialog.
            e.printStackTrace();
            SnackbarUtils.showSnackbar(rootView, getString(StringRes.listing_submit_error), null, -1);

            progressDialog.dismissDelayed();
        }


    }

    /**
     * Success needs a successful flag, data and a listing; that listing is then stored locally and
     * the screen navigates. Otherwise the server message is shown, and an exception shows the
     * generic response error.
     */
    private void onUpdateListingResponse(ListingResponse res) throws Exception {
        try {
            DebugLog.logError(TAG, "Update details and update images completed res " + res);
            progressDialog.dismissDelayed();
            if (res != null && res.isSuccessful() && res.get_data() != null && res.get_data().getListing() != null) {

                uploadListing(res.get_data().getListing(), true, hasVideo);
            } else {
                SnackbarUtils.showSnackbar(rootView, res.get_message(), null, -1);
            }
        } catch (Exception e) {
            SnackbarUtils.showSnackbar(rootView, getString(StringRes.listing_response_error), null, -1);
        }
    }

    /**
     * Transport or stream failure: shows the generic failure message and closes the progress
     * dialog.
     */
    private void onUpdateListingError(Throwable throwable) throws Exception {
        SnackbarUtils.showSnackbar(rootView, getString(StringRes.listing_request_failed), null, -1);

        progressDialog.dismissDelayed();
    }


    /**
     * Sets hasVideo when an attachment has type 3 and a local uri; attachments known only by url
     * do not count. It only ever sets the flag, so callers reset it to false first.
     */
    public final void checkHasVideo() {
        if (listing.getListingAttachments() != null) {
            for (ListingAttachment attachment : listing.getListingAttachments()) {
                if (attachment.getType() == 3 && attachment.getUri() != null) {
                    this.hasVideo = true;
                    break;
                }
            }
        }
    }

    /**
     * Same flow as updateListing, but against the save endpoint with no uid; used for listings
     * whose id is not positive.
     */
    public final void createListing() {
        DebugLog.logError(TAG, "createListing()");

        try {
            progressDialog.show();

            disposables.clear();
            this.hasVideo = false;
            checkHasVideo();
            ListingUpdate listingUpdate = new ListingUpdate(listing);
            listingUpdate.setAttachmentsFromListAttachment(listing.getListingAttachments());

            disposables.add(ListingApi.getInstance().saveListing(new WeakReference<>(this), listingUpdate,
                    (AppBase.getInstance().refreshUser() != null) ? AppBase.getInstance().refreshUser().getAuthToken() : null, "PHL")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onCreateListingResponse, this::onCreateListingError));
        } catch (Exception e) {
            e.printStackTrace();
            SnackbarUtils.showSnackbar(rootView, getString(StringRes.listing_submit_error), null, -1);

            progressDialog.dismissDelayed();
        }


    }

    /**
     * On success it stores the listing, then logs post_listing_success with the listing and
     * property type keys. On a failed response or an exception it shows a message and returns
     * before the Firebase step.
     */
    private void onCreateListingResponse(ListingResponse res) throws Exception {
        try {
            DebugLog.logError(TAG, "Update details and update images completed res " + res);
            progressDialog.dismissDelayed();
            if (res != null && res.isSuccessful() && res.get_data() != null && res.get_data().getListing() != null) {
                uploadListing(res.get_data().getListing(), true, hasVideo);

                JSONObject json = new JSONObject();
                try {
                    json.put("countryCode", countryCode);
                    json.put("listing_type", ListingKeys.getListingTypeKey(res.get_data().getListing().getType()));
                    json.put("property_type", ListingKeys.getPropertyTypeKey(res.get_data().getListing().getPropertyType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppBase.getInstance().trackEvent("post_listing_success",
                        json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
            } else {
                SnackbarUtils.showSnackbar(rootView, res.get_message(), null, -1);
                return;
            }
        } catch (Exception e) {
            SnackbarUtils.showSnackbar(rootView, getString(StringRes.listing_response_error), null, -1);
            return;
        }

        // Logs a Firebase listing_created event with the server listing's id, type, property type,
        // price, the user and the country. Any exception here is swallowed, after the save was
        // already handed to uploadListing.
        try {
            Bundle params = new Bundle();

            params.putString(FirebaseAnalytics.Param.ITEM_ID, res.get_data().getListing().get_id() + "");
            params.putString("listing_type", res.get_data().getListing().getType() + "");
            params.putString("property_type", ListingKeys.getPropertyTypeKey(res.get_data().getListing().getPropertyType()));
            params.putString("user_id", AppBase.getInstance().getLoginUserId() + "");
            params.putString("price", res.get_data().getListing().getAmount());
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "listing");
            // user_type is added only when a user is loaded.
            if (AppBase.getInstance().refreshUser() != null && AppBase.getInstance().refreshUser().getUser() != null)
                params.putString("user_type", AppBase.getInstance().refreshUser().getUser().getUserType() + "");
            params.putString("country_code", countryCode);
            if (AppHelper.isGooglePlayAvailable(this))
                this.firebaseAnalytics.logEvent("listing_created", params);
        } catch (Exception ex) {
        }
    }

    /**
     * Same handling as onUpdateListingError: generic failure message, then the progress dialog
     * closes.
     */
    private void onCreateListingError(Throwable e) throws Exception {
        SnackbarUtils.showSnackbar(rootView, getString(StringRes.listing_request_failed), null, -1);

        progressDialog.dismissDelayed();

    }


    /**
     * Stores the server listing in the local repository under its user's id and navigates only
     * from the completion callback, so the save finishes before navigation.
     * listingToNavigate.getUser() must be non-null.
     */
    public final void uploadListing(Listing listingToNavigate, boolean navigateToDetails, boolean hasVideo) {
        ListingRepository.getInstance().insertListingAsync(null, listingToNavigate, listingToNavigate.getUser().get_id(), () -> {
            navigateAfterSave(hasVideo, listingToNavigate, navigateToDetails);
        });
    }

    /**
     * With a video, the confirmation dialog comes first and navigation waits for it to be
     * cancelled; without one, navigation is immediate. Both response handlers pass
     * navigateToDetails as true.
     */
    private void navigateAfterSave(boolean isMedia, Listing listingToNavigate, boolean navigateToDetails) {
        if (isMedia) {
            showSaveConfirmDialog(listingToNavigate, navigateToDetails);
        } else if (navigateToDetails) {
            openListingDetailsAndFinish(listingToNavigate);
        }
    }

    /**
     * Every editor returns the replacement listing in intent_xtra_listing_parc. Only RESULT_OK
     * results are applied: each replaces listing and rescores, and photo results also rebuild the
     * thumbnails. Exceptions are printed, and super still runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
                case 183:
                    if (resultCode == Activity.RESULT_OK) {
                        listing = data.getParcelableExtra("intent_xtra_listing_parc");
                        DebugLog.logError(TAG, "Address updated");
                        updateProgress();
                    }
                    break;
                case 184:
                    if (resultCode == Activity.RESULT_OK) {
                        listing = data.getParcelableExtra("intent_xtra_listing_parc");
                        DebugLog.logError(TAG, "property details updated");
                        updateProgress();
                    }
                    break;
                case 187:
                    if (resultCode == Activity.RESULT_OK) {
                        listing = data.getParcelableExtra("intent_xtra_listing_parc");
                        DebugLog.logError(TAG, "Price updated");
                        updateProgress();
                    }
                    break;
                case 185:
                // The picker and the manage-images screen both change attachments, so they share
                // the thumbnail rebuild.
                case 186:
                    if (resultCode == RESULT_OK) {
                        listing = data.getParcelableExtra("intent_xtra_listing_parc");
                        DebugLog.logError(TAG, "Photo updated");
                        updateProgress();
                        populateImages();
                    }
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Records 188, the same value passed to editors as intent_request_code, as both the current
     * and the last screen; onPause resets only the current one to -1.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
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

    @Override
    public void onPause() {
        super.onPause();
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing stops pending create or update callbacks from running against a destroyed
        // activity.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }


        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Accessor the anonymous transition listener uses to reach the submit text.
     */
    public static TextView getSubmitText(PostListingSummaryPHActivity activity) {
        return activity.submitText;
    }

    /**
     * Scores property details out of 45 as filled items times a per-item weight. Type 3 gets 45/12
     * (3.75), or 45/11 for property type 9. Type 2 keeps 45/11 (about 4.09). Any other type gets
     * 45/2 (22.5) for property type 10, else 45/8 (5.625). The sum is capped at 45.
     */
    public final float calculatePoints(ListingParcelable listingParcelable) {

        float scoreForDetails = (float) 45 / 11;
        if (listingParcelable.getType() == 3) {
            if (listingParcelable.getPropertyType() != 9) {
                scoreForDetails = 45f / 12;
            }
        } else if (listingParcelable.getType() != 2) {
            if (listingParcelable.getPropertyType() == 10) {
                scoreForDetails = 45f / 2;
            } else {
                scoreForDetails = 45f / 8;
            }
        }

        float points = 0;

        // 1
        if (listingParcelable.getRentalRoomType() > 0) {
            points += scoreForDetails;
        }
        // 2
        if (listingParcelable.getLeasePeriodFor() > 0) {
            points += scoreForDetails;
        }

        // 3
        if (listingParcelable.getDateAvailableAt() > 0) {
            points += scoreForDetails;
        }

        // 4
        if (listingParcelable.getType() == 3 || listingParcelable.getType() == 2) {
            // Counted for every listing of type 2 or 3, whatever is filled.
            points += scoreForDetails;
        }

        // 5 -size
        if ((listingParcelable.getSize() != null) && !listingParcelable.getSize().trim().isEmpty()) {
            points += scoreForDetails;
        }

        // 6
        if (listingParcelable.getPropertyType() == 9 && listingParcelable.getLandSize() != null && !listingParcelable.getLandSize().trim().isEmpty()) {
            // Land size counts only for property type 9.
            points += scoreForDetails;
        }

        // 7
        if (listingParcelable.getPropertyType() != 10 && listingParcelable.getHighlightFlags() != 0) {
            // Items 7 to 12 are skipped for property type 10. Example: type 1, property type 10,
            // with date and size filled, gives 2 × 22.5 = 45.
            points += scoreForDetails;
        }

        // 8
        if (listingParcelable.getPropertyType() != 10 && listingParcelable.getFurnishingType() != 0) {
            points += scoreForDetails;
        }

        // 9
        if (listingParcelable.getPropertyType() != 10 && listingParcelable.getNumberOfBedrooms() >= 0) {
            // Bedroom and toilet counts score whenever they are zero or more, so a value of 0
            // still earns the weight.
            points += scoreForDetails;
        }

        // 10
        if (listingParcelable.getPropertyType() != 10 && listingParcelable.getNumberOfToilets() >= 0) {
            points += scoreForDetails;
        }

        // 11
        if (listingParcelable.getPropertyType() != 10 && listingParcelable.getFittureFlags() > 0) {
            points += scoreForDetails;
        }

        // 12
        if (listingParcelable.getPropertyType() != 10 && listingParcelable.getPropertyDeveloperName() != null && !listingParcelable.getPropertyDeveloperName().isEmpty()) {
            points += scoreForDetails;
        }

        // 13
        if ((listingParcelable.getDescription() != null) && !listingParcelable.getDescription().trim().isEmpty()) {
            points += scoreForDetails;
        }

        // Caps totals where more items are filled than the weight assumes, e.g. type 1 with nine
        // items at 5.625 gives 50.625, which becomes 45.
        points = Math.min(45, points);

        return points;
    }

    /**
     * Rebuilds the thumbnail row: one square tile per attachment until the row is full, then
     * placeholder tiles that open the picker. Tile size is a third of the usable width minus two
     * gaps, clamped between the min and max dimensions. Example: usable width 900 and spacing 30
     * give (900 - 60) / 3 = 280, if within bounds.
     */
    public final void populateImages() {
        try {
            int itemDimen = 0;
            int spacing = getResources().getDimensionPixelSize(DimenRes.image_spacing);

            int minDimen = getResources().getDimensionPixelSize(DimenRes.image_min_size);
            int maxDimen = getResources().getDimensionPixelSize(DimenRes.image_max_size);

            // Usable width is the screen width minus four page margins.
            int width = getResources().getDisplayMetrics().widthPixels
                    - getResources().getDimensionPixelSize(DimenRes.page_margin) * 4;
            int currentWidth = 0;

            int generalExpectedSize = (width - spacing * 2) / 3;
            itemDimen = Math.min(Math.max(minDimen, generalExpectedSize), maxDimen);
            boolean isContentMax = false;
            synchronized (listing) {

                // Old views are removed first, so repeated calls do not pile up tiles.
                imagesContainer.removeAllViews();

                DebugLog.logError(TAG, "Starting to add images " + "layout width: " + width + " spacing=" + spacing + " finalItemDimen=" + itemDimen + " minDimen=" + minDimen + " maxDimen=" + maxDimen + " expectedItemDimen=" + generalExpectedSize);

                if (listing.getListingAttachments() != null && listing.getListingAttachments().size() > 0) {

                    for (ListingAttachment attachment : listing.getListingAttachments()) {
                        String url = null;
                        View v = getLayoutInflater().inflate(ResourceIdsPrimary.item_post_listing_image, null);
                        ImageView iv = v.findViewById(IdRes.item_image);

                        // A local uri takes priority and shows a video badge for type 3. Otherwise
                        // a remote url is resized to thumbnail size, and with neither the
                        // missing-image drawable is shown.
                        if (attachment.getUri() != null) {
                            Glide.with(this).load(attachment.getUri()).apply(com.bumptech.glide.request.RequestOptions.noTransformation()
                                    .error(ResourceIds.image_placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                                    .into(iv);
                            if (attachment.getType() == 3) {
                                v.findViewById(IdRes.video_icon).setVisibility(View.VISIBLE);
                            }
                        } else if (attachment.getUrl() != null) {
                            url = AppHelper.buildImageUrl(attachment.getUrl(), getResources().getDimensionPixelSize(DimenRes.thumbnail_width), getResources().getDimensionPixelSize(DimenRes.thumbnail_height));
                            Glide.with(this).load(url).apply(com.bumptech.glide.request.RequestOptions.noTransformation()
                                    .error(ResourceIds.image_placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                                    .into(iv);
                        } else {
                            Glide.with(this).load(ResourceIds.image_missing).apply(com.bumptech.glide.request.RequestOptions.noTransformation()
                                    .error(ResourceIds.image_placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(iv);
                        }
                        v.setLayoutParams(new LinearLayout.LayoutParams(itemDimen, itemDimen));
                        // Tapping an attachment tile opens the manage-images screen under request
                        // 186.
                        v.setOnClickListener((view) -> openManageImages(view));

                        imagesContainer.addView(v);
                        // A gap follows only if another tile plus a gap still fits; otherwise the
                        // loop stops, and further attachments are not shown. Example with width
                        // 900, tile 280 and spacing 30: currentWidth goes 280, 310, 590, 620, 900,
                        // and the check after the third tile fails.
                        currentWidth += itemDimen;
                        DebugLog.logError(TAG, "Current content width: " + currentWidth);
                        // Add space only if it's not full width
                        if (width >= (currentWidth + itemDimen + spacing)) {

                            Space space = new Space(this);
                            space.setLayoutParams(new LinearLayout.LayoutParams(spacing, itemDimen));
                            imagesContainer.addView(space);
                            currentWidth += spacing;
                            DebugLog.logError(TAG, "After spacing-> Current content width: " + currentWidth);
                            isContentMax = true;
                        } else {
                            isContentMax = true;
                            break;
                        }
                    }


                }
                // Placeholders fill the row while another tile fits; the first gets the pending
                // color and the main-image indicator. isContentMax is true once any attachment was
                // added, so then at most one placeholder appears; with no attachments,
                // placeholders repeat with gaps until the row is full.
                boolean hasMainImage = false;
                while ((width > currentWidth + itemDimen)) {
                    View v = getLayoutInflater().inflate(ResourceIdsPrimary.item_post_listing_image, null);
                    ImageView iv = v.findViewById(IdRes.item_image);
                    if (!hasMainImage) {
                        iv.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.pending));
                        hasMainImage = !hasMainImage;
                        v.findViewById(IdRes.main_image_indicator).setVisibility(View.VISIBLE);
                    } else {
                        iv.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.placeholder_background));
                    }
                    v.setLayoutParams(new LinearLayout.LayoutParams(itemDimen, itemDimen));
                    // Placeholders open the image picker under request 185, not the manage screen.
                    v.setOnClickListener((view) -> openImagePicker(view));
                    imagesContainer.addView(v);
                    currentWidth += itemDimen;
                    DebugLog.logError(TAG, "Current content width: " + currentWidth);
                    if ((width >= (currentWidth + itemDimen + spacing)) && !isContentMax) {

                        // If current width not exceed the width, add spacing
                        Space space = new Space(this);
                        space.setLayoutParams(new LinearLayout.LayoutParams(spacing, itemDimen));
                        imagesContainer.addView(space);
                        currentWidth += spacing;
                        DebugLog.logError(TAG, "After spacing-> Current content width: " + currentWidth);
                    } else {
                        break;

                    }
                }
            }
        } catch (Exception e) {
            // A failure partway through leaves the tiles added so far in place.
            e.printStackTrace();
        }
    }

    /**
     * Opens the attachment manager with the current listing; its result comes back as request 186.
     */
    private void openManageImages(View view) {
        Intent intent = new Intent(this, PostListingManageImagesActivity.class);
        intent.putExtra("intent_xtra_screen_source", "Edit Listing");
        intent.putExtra("intent_xtra_listing_parc", listing);
        intent.putExtra("intent_request_code", 188);
        startActivityForResult(intent, 186);
    }

}
