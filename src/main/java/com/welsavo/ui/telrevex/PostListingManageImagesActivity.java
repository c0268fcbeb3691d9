/*
 * Manages the media attachments of a listing being posted. It fills a reorderable vertical list
 * from the incoming listing parcel, or from a locally saved draft, and lets the user add, edit,
 * annotate and drag attachments. Proceeding uploads every attachment that has a local URI but no
 * remote URL: videos and images run as two parallel RxJava streams, and each response decrements a
 * shared pending counter. When the counter reaches zero, the screen shows a failure dialog,
 * returns the listing to its caller, or opens the price screen, depending on the request code it
 * was started with. Child screens are opened for results after selectedIndex is set, and
 * onActivityResult applies their results to that entry. The listing is saved as a draft on pause
 * and restored on resume.
 */
package com.welsavo.ui.telrevex;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.ListingAttachment;
import com.welsavo.models.pojo.ValuationInputs;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.GetProcessedImageUrlResponse;
import com.welsavo.models.responses.GetProcessedVideoResponse;
import com.welsavo.services.ValuationService;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.video.VideoEditActivity;

import api2.MediaUploader;

import itemtouch.AttachmentTouchCallback;
import go.ItemTouchListener;

import util2.AppPreferences;
import util2.SnackbarUtils;
import util2.VideoUtil;

import app.analytics.ListingEvents;
import app.callback2.DebouncedClickListener;
import app.listing.ui.ListingAttachmentAdapter;
import app.pin.LoadingDialog;
import app.resources.AppBase;
import app.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import dialog.MessageDialog;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements ItemTouchListener, so onStartDrag hands a row to the ItemTouchHelper and onItemMoved
 * scrolls the list while a dragged row nears the top or bottom edge.
 */
public class PostListingManageImagesActivity extends AuthActivity implements ItemTouchListener {

    /**
     * Also serves as this screen's own identifier: saveDraft writes it as the dropout step, and it
     * is compared with targetActivity to decide whether the flow should skip ahead.
     */
    public static final String LOG_TAG = "PostListingManageImagesActivity";

    public RecyclerView recyclerView;
    public TextView titleLabel;
    public ListingAttachmentAdapter attachmentAdapter;
    public ItemTouchHelper itemTouchHelper;
    /**
     * The same list object is handed to the adapter in onCreate. Afterwards it is cleared and
     * refilled in place rather than reassigned, each time followed by notifyDataSetChanged. The
     * scroll checks lock on it.
     */
    public volatile ArrayList<ListingAttachment> attachments = new ArrayList<>();
    public ListingParcelable listingParcel;
    /**
     * Set by onAttachmentClick, onNotesClick and openVideoEditor before a child screen is started,
     * and read in onActivityResult to pick which attachment the returned data updates.
     */
    public int selectedIndex;
    public FrameLayout addButtonContainer;
    public LinearLayout bottomBar;
    public CardView bottomCard;
    /**
     * Holds the number of attachments in the current upload batch. handleUploadResponse decrements
     * it once per response, checkUploadsComplete acts only when it is zero or below, and
     * onUploadError forces it to zero.
     */
    public int pendingUploads = 0;
    /**
     * Reset at the start of each batch and set by any failed response. After the last response it
     * decides between the failure dialog and finishing with the uploaded attachments.
     */
    public boolean hasFailedUpload;
    /**
     * When it names a screen other than this one, onCreate proceeds at once and the name is
     * forwarded to the next step. While it is null, saveDraft records this screen as the dropout
     * step. It is cleared when the price screen returns without RESULT_OK.
     */
    public String targetActivity;
    public LinearLayoutManager layoutManager;
    public boolean initialized;
    public String screenSource;
    public LoadingDialog loadingDialog;
    public String countryCode;
    public ListingEvents tracker;
    /**
     * Read from the launching intent, with -1 when absent. The value 188 makes this screen return
     * its result to the caller and open the picker for new media. Any other value makes it open
     * the price screen, and makes the add button act as back.
     */
    public int requestCode;
    /**
     * Set once the price screen reports RESULT_OK, so the saveDraft run from onPause no longer
     * writes a draft for a listing that was submitted.
     */
    public boolean submitted;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Guards uploadAttachments against starting a second batch while one runs. It is cleared on
     * completion, by the failure dialog and by the video-length check.
     */
    public boolean uploadInProgress = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this has to come before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activityPostListingManageImages);
        screenSource = getIntent().getStringExtra("intent_xtra_screen_source");
        tracker = ((AppBase) getApplication()).getListingEvents();
        countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        // Falls back to "SGP" when the preference is unset, so later country checks and upload
        // calls always receive a code.
        if (countryCode == null) {
            countryCode = "SGP";
        }
        listingParcel = getIntent().getParcelableExtra("intent_xtra_listing_parc");
        targetActivity = getIntent().getStringExtra("intent_xtra_target_activity");

        // A new list, so edits here do not change the parcel's own list until saveDraft,
        // onBackPressed or finishWithAttachments writes it back. Its entries are still the
        // parcel's attachment objects.
        attachments = new ArrayList<>();

        if (listingParcel != null && listingParcel.getListingAttachments() != null) {
            for (ListingAttachment attachment : listingParcel.getListingAttachments()) {
                attachments.add(attachment);
            }
        }
        requestCode = getIntent().getIntExtra("intent_request_code", -1);

        // Reads the preference again instead of countryCode, so the "SGP" default above does not
        // count here. When the preference is unset, equalsIgnoreCase(null) is false and nothing is
        // tracked.
        if ("SGP".equalsIgnoreCase(AppPreferences.getInstance(PostListingManageImagesActivity.this).getString("spk_country")) && listingParcel != null) {
            tracker.trackPostMediaUpload(listingParcel.isVerified());
        }

        setupToolbar();
        addButtonContainer = (FrameLayout) findViewById(IdRes.addButtonContainer);
        loadingDialog = new LoadingDialog(PostListingManageImagesActivity.this);
        recyclerView = (RecyclerView) findViewById(IdRes.mediaList);
        bottomBar = (LinearLayout) findViewById(IdRes.bottomBar);
        titleLabel = findViewById(IdRes.bottomBarLabel);
        bottomCard = findViewById(IdRes.bottomCard);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        attachmentAdapter = new ListingAttachmentAdapter(PostListingManageImagesActivity.this, PostListingManageImagesActivity.this, attachments);
        recyclerView.setAdapter(attachmentAdapter);
        // Shows the add button while the last completely visible position is below the attachment
        // count, and hides it otherwise. For example, with 5 attachments, position 4 shows it,
        // position 5 hides it, and -1 (no row fully visible) shows it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Locks the same list that syncBottomBarVisibility locks, so the two visibility
                // checks never read it at the same time.
                synchronized (getAttachments(PostListingManageImagesActivity.this)) {
                    if (getLayoutManager(PostListingManageImagesActivity.this).findLastCompletelyVisibleItemPosition() < getAttachments(PostListingManageImagesActivity.this).size()) {
                        // Acts only when the button's state actually changes, so a stream of
                        // scroll events does not keep resetting backgrounds or posting relayouts.
                        if (getAddButtonContainer(PostListingManageImagesActivity.this).getVisibility() == View.GONE) {
                            getAddButtonContainer(PostListingManageImagesActivity.this).setVisibility(View.VISIBLE);
                            getBottomBar(PostListingManageImagesActivity.this).setBackgroundResource(ResourceIds.bottomBarShadow);
                            getBottomCard(PostListingManageImagesActivity.this).setCardElevation(0);
                            // Here this refers to the anonymous listener, so the delayed call
                            // reaches its private helper 200 ms later, after the background and
                            // elevation change.
                            getBottomBar(PostListingManageImagesActivity.this).postDelayed(this::relayoutBottomBar, 200);
                        }
                    } else {
                        if (getAddButtonContainer(PostListingManageImagesActivity.this).getVisibility() == View.VISIBLE) {
                            getAddButtonContainer(PostListingManageImagesActivity.this).setVisibility(View.GONE);
                            getBottomBar(PostListingManageImagesActivity.this).setBackgroundResource(ColorRes.bottomBarBackground);
                            getBottomCard(PostListingManageImagesActivity.this).setCardElevation(getResources().getDimensionPixelSize(DimenRes.cardElevation));
                            getBottomBar(PostListingManageImagesActivity.this).postDelayed(this::relayoutBottomBarAfterHide, 200);
                        }
                    }
                }
            }

            private void relayoutBottomBar() {
                // Re-run the panel layout after its background changed.
                getBottomBar(PostListingManageImagesActivity.this).requestLayout();
            }

            private void relayoutBottomBarAfterHide() {
                // Re-run the panel layout after the card elevation changed.
                getBottomBar(PostListingManageImagesActivity.this).requestLayout();
            }
        });

        // Expects the bottom bar's layout to enable layout-change animation; getLayoutTransition
        // returns null when it is not enabled. The 200 ms duration matches the delays used for the
        // relayouts.
        LayoutTransition layoutTransition = bottomBar.getLayoutTransition();
        layoutTransition.setDuration(200);
        // Fades the title label out and makes it INVISIBLE when a transition starts, and restores
        // it when the transition ends. INVISIBLE acts as the marker between the two callbacks, so
        // a label that is GONE is left untouched.
        layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                if (getTitleLabel(PostListingManageImagesActivity.this).getVisibility() == View.VISIBLE) {
                    getTitleLabel(PostListingManageImagesActivity.this).animate().alpha(0f).setDuration(200);
                    getTitleLabel(PostListingManageImagesActivity.this).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                if (getTitleLabel(PostListingManageImagesActivity.this).getVisibility() == View.INVISIBLE) {
                    getTitleLabel(PostListingManageImagesActivity.this).animate().alpha(1f).setDuration(100);
                    getTitleLabel(PostListingManageImagesActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });


        // A tap on the bottom card runs proceedToNext through the static triggerProceed.
        // uploadInProgress stops a repeated tap from starting a second upload batch.
        bottomCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                triggerProceed(PostListingManageImagesActivity.this);
            }
        });
        // The callback is built around the adapter, and the helper attached to the list drives
        // drag reordering. onStartDrag below starts a drag for a given row.
        AttachmentTouchCallback touchCallback = new AttachmentTouchCallback(attachmentAdapter);
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Depending on requestCode and the 12-item limit, this opens the picker, shows a snackbar
        // or goes back.
        addButtonContainer.setOnClickListener(this::onAddButtonClick);

        // Delayed so the list has laid out its rows first. Before layout,
        // findLastCompletelyVisibleItemPosition returns -1, which would always show the add
        // button.
        recyclerView.postDelayed(this::syncBottomBarVisibility, 200);

        // Runs on every onCreate, including a recreated screen, but starts the service only for
        // listings of type 1.
        startValuationService(listingParcel);

        // In onCreate this flag is still false, since it is set only at the end, so a saved state
        // (a recreated screen) is checked too. When a target screen other than this one was passed
        // in, the flow skips ahead at once.
        if (!initialized && savedInstanceState == null) {
            // proceedToNext may start uploads or leave this screen at once, before the rest of
            // onCreate runs.
            if (targetActivity != null && !targetActivity.equals(LOG_TAG)) {
                proceedToNext();
            }
        }

        initialized = true;

        JSONObject props = new JSONObject();
        try {
            props.put("countryCode", countryCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fires on every onCreate, including a recreation after a configuration change.
        AppBase.getInstance2().trackEvent("post_listing_photo_management_page", props, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
    }

    private void onAddButtonClick(View v) {
        addAttachment();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Marks this screen as both current and last. onPause resets only the current marker,
            // to -1, and leaves the last one in place.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 186);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 186);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // disposables is only disposed in onDestroy, so on a normal resume this keeps the
            // existing container.
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on every resume, but changes anything only when no listing parcel is held.
        restoreDraft();
    }

    @Override
    public void onPause() {
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Saved before super.onPause so the draft holds the attachment order and notes as they are
        // when the screen is left.
        saveDraft();
        super.onPause();
    }

    /**
     * Only acts for "MYS" when no parcel arrived. Gson returns null for a missing draft string,
     * which leaves the list as it is. Malformed JSON is caught and printed. A draft that loads
     * replaces the list contents in place and refreshes the adapter.
     */
    public final void restoreDraft() {
        if (listingParcel == null) {
            if (countryCode != null && countryCode.equals("MYS")) {
                try {
                    listingParcel = new GsonBuilder()
                            .create()
                            .fromJson(AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_local_listing_draft_my"),
                                    ListingParcelable.class);
                    if (listingParcel != null && listingParcel.getListingAttachments() != null) {
                        attachments.clear();
                        for (ListingAttachment attachment : listingParcel.getListingAttachments()) {
                            attachments.add(attachment);
                        }
                        attachmentAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike the scroll listener, this applies the state unconditionally and also makes the bar
     * visible. It is used once after the first layout.
     */
    private void syncBottomBarVisibility() {
        synchronized (attachments) {
            if (layoutManager.findLastCompletelyVisibleItemPosition() < attachments.size()) {
                addButtonContainer.setVisibility(View.VISIBLE);
                bottomBar.setBackgroundResource(ResourceIds.bottomBarShadow);
                bottomCard.setCardElevation(0);

                // Defers the relayout 200 ms, the same delay the layout transition uses.
                bottomBar.postDelayed(this::layoutBottomBarVisible, 200);
            } else {
                addButtonContainer.setVisibility(View.GONE);
                bottomBar.setBackgroundResource(ColorRes.bottomBarBackground);
                bottomCard.setCardElevation(getResources().getDimensionPixelSize(DimenRes.cardElevation));

                bottomBar.postDelayed(this::layoutBottomBarHidden, 200);
            }

            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    private void layoutBottomBarVisible() {
        // Re-run the panel layout after the visibility change.
        bottomBar.requestLayout();
    }

    private void layoutBottomBarHidden() {
        // Re-run the panel layout after the visibility change.
        bottomBar.requestLayout();
    }

    /**
     * Hides the standard title and shows a centred button with the tips icon instead. Tapping the
     * whole centred layout opens the camera tips screen.
     */
    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, ColorRes.toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(PostListingManageImagesActivity.this, true);

        LinearLayout centeredToolbarLayout = (LinearLayout) toolbar.findViewById(IdRes.toolbarCenterLayout);
        TextView toolbarTitle = (TextView) toolbar.findViewById(IdRes.toolbarTitle);
        TextView centeredButton = (TextView) toolbar.findViewById(IdRes.toolbarCenterButton);
        centeredToolbarLayout.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.GONE);
        centeredButton.setText(StringRes.mediaTips);
        centeredButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.mediaTipsIcon, 0);
        centeredButton.setCompoundDrawablePadding(getResources().getDimensionPixelSize(DimenRes.drawablePadding));
        centeredButton.setVisibility(View.VISIBLE);
        centeredButton.setTextColor(ContextCompat.getColor(PostListingManageImagesActivity.this, ColorRes.toolbarButtonText));
        centeredToolbarLayout.setOnClickListener(this::onMediaTipsClick);
    }

    private void onMediaTipsClick(View v) {
        startActivity(new Intent(PostListingManageImagesActivity.this, PostListingCameraTipsActivity.class));
    }

    /**
     * Handles an error that reaches a stream's subscriber. Errors from the uploads themselves are
     * already turned into status -1 responses. Zeroing the counter makes checkUploadsComplete
     * finish at once. Because hasFailedUpload is left as it is, the outcome depends on the
     * responses handled before the error.
     */
    public final void onUploadError(Throwable throwable) {
        pendingUploads = 0;
        checkUploadsComplete();
    }

    /**
     * Called only once no uploads are pending. It closes the loading dialog and clears the guard
     * so the user can retry. The attachments that failed keep their flags for the adapter.
     */
    public final void showUploadFailedDialog() {
        loadingDialog.dismissDelayed();
        uploadInProgress = false;
        MessageDialog messageDialog = new MessageDialog()
                .setTitle(getString(StringRes.uploadFailedTitle))
                .setContent(getString(StringRes.uploadFailedMessage))
                .setPositive(getString(StringRes.uploadFailedOk), PostListingManageImagesActivity::dismissDialog);
        messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
    }

    public static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Shown when a video is over the length limit. The positive button opens the editor for that
     * attachment; the negative button only closes the dialog.
     */
    public final void showVideoLengthDialog(ListingAttachment attachment) {
        MessageDialog messageDialog = new MessageDialog()
                .setTitle(getString(StringRes.videoTooLongTitle))
                .setContent(getString(StringRes.videoTooLongMessage))
                .setPositive(getString(StringRes.videoTooLongEdit), dialog -> openVideoEditor(attachment, dialog))
                .setNegative(getString(StringRes.videoTooLongCancel), PostListingManageImagesActivity::dismissDialogOnCancel);
        messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
    }

    /**
     * Finds the attachment's position through the adapter. When it is no longer in the list (index
     * -1), nothing starts. Otherwise selectedIndex is set so result 208 updates the right entry.
     */
    private void openVideoEditor(ListingAttachment attachment, Dialog dialog) {
        dialog.dismiss();
        try {
            int index = attachmentAdapter.indexOf(attachment);
            if (index >= 0) {
                selectedIndex = index;

                Intent intent = new Intent(PostListingManageImagesActivity.this, VideoEditActivity.class);
                intent.putExtra("intent_xtra_attachment", attachment);
                startActivityForResult(intent, 208);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissDialogOnCancel(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Called after each response but acts only once the counter is zero or below. It keeps only
     * attachments that have a remote URL, so failed ones are left out of the result. A failure
     * shows the dialog instead of finishing.
     */
    public final void checkUploadsComplete() {
        if (pendingUploads <= 0) {
            ArrayList<ListingAttachment> photoAttachments = new ArrayList<>();

            uploadInProgress = false;
            loadingDialog.dismissDelayed();

            for (ListingAttachment attachment : getAttachmentList()) {
                if (attachment.getUrl() != null) {
                    photoAttachments.add(attachment);
                }
            }

            if (hasFailedUpload) {
                showUploadFailedDialog();
            } else {
                finishWithAttachments(photoAttachments);
            }
        }
    }

    /**
     * Builds valuation inputs from the parcel's property fields for type 1 listings. On API 26 and
     * up a background app must start such a service as a foreground service.
     */
    public final void startValuationService(ListingParcelable listingParcelable) {
        if (listingParcelable != null) {
            if (listingParcelable.getType() == 1) {
                Intent valIntent = new Intent(PostListingManageImagesActivity.this, ValuationService.class);
                ValuationInputs inputs = new ValuationInputs();
                inputs.setPropertyType(listingParcelable.getPropertyType());
                inputs.setSubpropertyType(listingParcelable.getSubPropertyType());
                inputs.setPostalCode(listingParcelable.getPostalCode());
                inputs.setFloor(listingParcelable.getAddressFloor());
                inputs.setUnit(listingParcelable.getAddressUnit());
                inputs.setArea(listingParcelable.getSize());
                valIntent.putExtra("intent_xtra_valuation_inputs", inputs);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(valIntent);
                } else {
                    startService(valIntent);
                }
            }
        }
    }

    /**
     * Does nothing while a batch is running. Otherwise it splits the attachments into videos (type
     * 3) and images (all other types), checks video lengths, and then starts one stream per kind.
     */
    public final void uploadAttachments(List<ListingAttachment> attachmentList) {
        if (!uploadInProgress) {
            uploadInProgress = true;
            hasFailedUpload = false;

            // clear disposes the subscriptions of any earlier batch but keeps the container
            // usable; dispose would make it reject later additions.
            disposables.clear();

            // Counts videos and images together, so the batch ends only after every attachment of
            // both kinds has produced one response.
            pendingUploads = attachmentList.size();

            List<ListingAttachment> videoAttachments = new ArrayList<>();
            List<ListingAttachment> imageAttachments = new ArrayList<>();

            for (ListingAttachment attachment : attachmentList) {
                if (attachment.getType() == 3) {
                    videoAttachments.add(attachment);
                } else {
                    imageAttachments.add(attachment);
                }
            }

            // A video over the length limit stops the upload and offers the editor.
            for (ListingAttachment videoAttachment : videoAttachments) {
                long duration = VideoUtil.getDurationFromUri(PostListingManageImagesActivity.this, videoAttachment.getVideoURI());
                // The limit works out to 1000 * 180 + 999 = 180999, so a duration of 180999 passes
                // and 181000 is rejected. The first video over the limit stops the whole batch
                // before anything is uploaded.
                if (duration > 1000L * 180 + 999) {
                    // Undoes the setup above so the batch can start again after the video is
                    // edited.
                    uploadInProgress = false;
                    hasFailedUpload = false;
                    disposables.clear();
                    pendingUploads = 0;
                    showVideoLengthDialog(videoAttachment);
                    return;
                }
            }

            loadingDialog.show();

            if (videoAttachments.size() > 0) {
                disposables.add(
                        Observable.fromIterable(videoAttachments)
                                .flatMap(this::processVideoAttachment, 2)
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(this::handleProcessedVideoPair, this::onUploadError)
                );
            }

            if (imageAttachments.size() > 0) {
                disposables.add(
                        Observable.fromIterable(imageAttachments)
                                .flatMap(this::uploadImageAttachment, 12)
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(this::handleUploadedImagePair, this::onUploadError)
                );
            }
        }
    }

    /**
     * Resolves a local file from the video URI: a file scheme uses its path, and any other scheme
     * goes through the content resolver. When no file is found, or any step throws (for example a
     * URI with no scheme), it emits a status -1 response instead, which handleUploadResponse
     * treats as a failure.
     */
    private Observable<Pair> processVideoAttachment(ListingAttachment videoAttachment) throws Exception {
        File file;

        try {
            String orientation = VideoUtil.getOrientationFromUri(this, videoAttachment.getVideoURI());
            if (videoAttachment.getVideoURI().getScheme().startsWith("file")) {
                file = new File(videoAttachment.getVideoURI().getPath());
            } else {
                file = VideoUtil.getVideoFilePath(getContentResolver(), videoAttachment.getVideoURI());
            }
            if (file != null) {
                MediaUploader.getInstance();
                // Each upload is delayed 100 ms and run on the io scheduler. onErrorResumeNext
                // replaces a failed call with a status -1 response, so a single failure never ends
                // the whole stream.
                return MediaUploader.processVideo(PostListingManageImagesActivity.this, countryCode, file, orientation)
                        .delay(100, TimeUnit.MILLISECONDS)
                        .onErrorResumeNext(PostListingManageImagesActivity::videoErrorSingle)
                        .map(processedVideoResponse -> pairVideoResult(videoAttachment, processedVideoResponse))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An image response type is used here. With status -1 it matches neither success branch in
        // handleUploadResponse and lands in the failure branch.
        final GetProcessedImageUrlResponse errResponse = new GetProcessedImageUrlResponse();
        errResponse.set_statusCode(-1);
        errResponse.set_message("Unable to retrieve video file");
        return Observable.just(errResponse)
                .map(processedVideoResponse -> pairProcessedImageResult(videoAttachment, processedVideoResponse));
    }

    /**
     * pair.first holds the response and pair.second the attachment, matching the order built by
     * the pair helpers.
     */
    private void handleProcessedVideoPair(Pair pair) throws Exception {
        handleUploadResponse((BaseResponse) pair.first, (ListingAttachment) pair.second);
    }

    private void handleUploadedImagePair(Pair pair) throws Exception {
        handleUploadResponse((BaseResponse) pair.first, (ListingAttachment) pair.second);
    }

    private Observable<Pair> uploadImageAttachment(ListingAttachment photoAttachment) throws Exception {
        MediaUploader.getInstance();
        return MediaUploader.requestImageUpload(PostListingManageImagesActivity.this, countryCode, Uri.parse("file://" + photoAttachment.getUri()))
                .delay(100, TimeUnit.MILLISECONDS)
                .onErrorResumeNext(PostListingManageImagesActivity::imageErrorSingle)
                .map(processedImageResponse -> pairUploadedImageResult(photoAttachment, processedImageResponse))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Turns any image upload error into a response with status -1. Since success needs status 1,
     * the attachment is marked as failed.
     */
    public static Observable<GetProcessedImageUrlResponse> imageErrorSingle(Throwable throwable) throws Exception {
        final GetProcessedImageUrlResponse errResponse = new GetProcessedImageUrlResponse();
        errResponse.set_statusCode(-1);
        errResponse.set_message("Error");
        return Observable.just(errResponse);
    }

    public static Observable<GetProcessedVideoResponse> videoErrorSingle(Throwable throwable) throws Exception {
        final GetProcessedVideoResponse errResponse = new GetProcessedVideoResponse();
        errResponse.set_statusCode(-1);
        errResponse.set_message("Error");
        return Observable.just(errResponse);
    }

    /**
     * The response goes first and the attachment second. The handlers cast them in that order.
     */
    public static Pair pairVideoResult(ListingAttachment videoAttachment, GetProcessedVideoResponse processedVideoResponse) throws Exception {
        return new Pair(processedVideoResponse, videoAttachment);
    }

    public static Pair pairProcessedImageResult(ListingAttachment photoAttachment, GetProcessedImageUrlResponse uploaded) throws Exception {
        return new Pair(uploaded, photoAttachment);
    }

    public static Pair pairUploadedImageResult(ListingAttachment photoAttachment, GetProcessedImageUrlResponse uploaded) throws Exception {
        return new Pair(uploaded, photoAttachment);
    }

    /**
     * Writes a draft only for listings without a server id (id zero or below) that have not been
     * submitted. "MYS" drafts use separate keys, matching the key restoreDraft reads. The dropout
     * step is recorded only when no target screen was passed in.
     */
    public final void saveDraft() {
        if (listingParcel != null && listingParcel.getId() <= 0 && !submitted) {
            listingParcel.setListingAttachments(getAttachmentList());
            String listingJSON = new com.google.gson.Gson().toJson(listingParcel);

            if (countryCode != null && countryCode.equals("MYS")) {
                AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_my", listingJSON);
                if (targetActivity == null) {
                    AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_dropout_step_my", LOG_TAG);
                }
            } else {
                AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft", listingJSON);
                if (targetActivity == null) {
                    AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_dropout_step", LOG_TAG);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the current attachments back into the parcel and returns it with RESULT_CANCELED, so
     * the caller still gets the user's edits when going back.
     */
    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        try {
            if (listingParcel != null) {
                listingParcel.setListingAttachments(attachments);
            }
            resultIntent.putExtra("intent_xtra_listing_parc", listingParcel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(RESULT_CANCELED, resultIntent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clears any items and inflates the empty menu resource, so only the toolbar's up button
        // and centred tips button remain.
        menu.clear();
        getMenuInflater().inflate(MenuResources.services_empty, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // After dispose, the container disposes anything added to it immediately, so late uploads
        // cannot start once the screen is gone.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onScrollRequested(int identifier) {
        // Posted so the check runs after the list has applied the pending change.
        recyclerView.post(this::updateBottomBarVisibility);
    }

    private void updateBottomBarVisibility() {
        // Compares with the adapter's item count minus one, unlike the other two checks. With 6
        // items, last visible position 4 shows the add button and position 5 hides it. The
        // relayout here waits 300 ms.
        if (layoutManager.findLastCompletelyVisibleItemPosition() < (recyclerView.getAdapter().getItemCount() - 1)) {
            addButtonContainer.setVisibility(View.VISIBLE);
            bottomBar.setBackgroundResource(ResourceIds.bottomBarShadow);
            bottomBar.postDelayed(this::layoutBottomBarVisibleLater, 300);
            bottomCard.setCardElevation(0);
        } else {
            addButtonContainer.setVisibility(View.GONE);
            bottomBar.setBackgroundResource(ColorRes.bottomBarBackground);
            bottomBar.postDelayed(this::layoutBottomBarHiddenLater, 300);
            bottomCard.setCardElevation(getResources().getDimensionPixelSize(DimenRes.cardElevation));
        }
    }

    private void layoutBottomBarVisibleLater() {
        // Re-run the panel layout after the visibility change.
        bottomBar.requestLayout();
    }

    private void layoutBottomBarHiddenLater() {
        // Re-run the panel layout after the visibility change.
        bottomBar.requestLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The cases match the request codes this screen uses itself: 208 video editor, 190
        // attachment overview, 187 price screen, 144 notes, 185 media picker.
        switch (requestCode) {
            case 208:
                if (resultCode == RESULT_OK) {
                    try {
                        Uri fileUri = intent.getData();
                        if (fileUri != null) {
                            // Replaces the video with the edited file and clears its remote URL.
                            // Because url is now null and uri is set, the next proceedToNext
                            // uploads it again.
                            attachments.get(selectedIndex).setVideoURI(fileUri);
                            attachments.get(selectedIndex).setUri(fileUri.toString());
                            attachments.get(selectedIndex).setUrl(null);
                            attachmentAdapter.notifyItemChanged(selectedIndex);
                        }
                    } catch (Exception e) {
                        // Results that cannot be applied are ignored.
                    }
                }
                break;
            case 190:
                try {
                    if (resultCode == RESULT_OK) {
                        ListingAttachment resultAttachment = intent.getParcelableExtra("intent_xtra_parcelable");
                        // Both description and name take the result's name, the same as the notes
                        // result below.
                        attachments.get(selectedIndex).setTitle(resultAttachment.getTitle());
                        attachments.get(selectedIndex).setDescription(resultAttachment.getName());
                        attachments.get(selectedIndex).setName(resultAttachment.getName());
                        attachmentAdapter.notifyItemChanged(selectedIndex);
                    }
                } catch (Exception e) {
                    // Results that cannot be applied are ignored.
                }
                break;
            case 187:
                try {
                    if (resultCode == RESULT_OK) {
                        // submitted is set before finish, so the saveDraft that runs in onPause
                        // skips the finished listing.
                        setResult(RESULT_OK);
                        submitted = true;
                        PostListingManageImagesActivity.this.finish();
                    } else {
                        // Clearing the target stops finishWithAttachments from forwarding it, and
                        // lets saveDraft record this screen as the dropout step again.
                        targetActivity = null;
                    }
                } catch (Exception e) {
                    // Results that cannot be applied are ignored.
                }
                break;
            case 144:
                try {
                    // Unlike the other cases, the result code is not checked, so any returned
                    // intent is applied, including one with null notes.
                    if (intent != null) {
                        String submitNotes = intent.getStringExtra("intent_xtra_shoutout_notes");
                        int stringResId = intent.getIntExtra("intent_xtra_field_identifier", -1);
                        attachments.get(selectedIndex).setDescription(submitNotes);
                        attachments.get(selectedIndex).setName(submitNotes);
                        attachmentAdapter.notifyItemChanged(selectedIndex);
                    }
                } catch (Exception e) {
                    // Results that cannot be applied are ignored.
                }
                break;
            case 185:
                try {
                    if (resultCode == RESULT_OK && intent != null) {
                        // The picker returns the whole listing. It replaces the parcel, and the
                        // list is refilled in place so the adapter keeps the same list.
                        ListingParcelable updated = (ListingParcelable) intent.getParcelableExtra("intent_xtra_listing_parc");
                        if (updated != null) {
                            listingParcel = updated;
                            attachments.clear();
                            if (listingParcel.getListingAttachments() != null) {
                                for (ListingAttachment attachment : listingParcel.getListingAttachments()) {
                                    attachments.add(attachment);
                                }
                            }
                        }
                        attachmentAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Results that cannot be applied are ignored.
                }
                break;
        }

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * When direction is below position and some rows are hidden above, it scrolls up one row once
     * direction reaches the first fully visible row. The downward case mirrors this at the bottom.
     * For example, position 5, direction 4 and first fully visible 4 scrolls to 3.
     */
    @Override
    public void onItemMoved(int position, int direction) {
        try {
            if (layoutManager != null) {
                if (direction < position) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                        if (direction <= layoutManager.findFirstCompletelyVisibleItemPosition()) {
                            recyclerView.smoothScrollToPosition(layoutManager.findFirstCompletelyVisibleItemPosition() - 1);
                        }
                    }
                } else {
                    if (layoutManager.findLastCompletelyVisibleItemPosition() < recyclerView.getAdapter().getItemCount() - 1) {
                        if (direction >= layoutManager.findLastCompletelyVisibleItemPosition()) {
                            recyclerView.smoothScrollToPosition(layoutManager.findLastCompletelyVisibleItemPosition() + 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A video with a local URI opens the editor (result 208). Anything else, including a video
     * with only a remote URL, opens the overview (result 190).
     */
    public void onAttachmentClick(ListingAttachment attachment, final int index) {
        selectedIndex = index;

        if (attachment.getType() == 3 && attachment.getVideoURI() != null) {
            Intent intent = new Intent(PostListingManageImagesActivity.this, VideoEditActivity.class);
            intent.putExtra("intent_xtra_attachment", attachment);
            startActivityForResult(intent, 208);
        } else {
            Intent intent = new Intent(PostListingManageImagesActivity.this, PostListingImageOverviewActivity.class);
            intent.putExtra("intent_xtra_parcelable", attachment);
            startActivityForResult(intent, 190);
        }
    }

    /**
     * Passes the current notes, taken from the attachment's name, together with a placeholder. The
     * result comes back as request 144.
     */
    public void onNotesClick(ListingAttachment attachment, final int index) {
        selectedIndex = index;

        Intent intent = new Intent(PostListingManageImagesActivity.this, PostListingImageNotesActivity.class);
        intent.putExtra("intent_xtra_placeholder", getResources().getString(StringRes.notesPlaceholder));
        intent.putExtra("intent_xtra_listing_attachment_desc", attachment.getName());
        startActivityForResult(intent, 144);
    }

    /**
     * The upload, completion and draft paths read attachments through the adapter. onBackPressed,
     * the limit check in addAttachment and onActivityResult use the attachments field instead.
     */
    public ArrayList<ListingAttachment> getAttachmentList() {
        return attachmentAdapter.getAttachments();
    }

    public void addAttachment() {
        // At most 12 attachments; the 12 limit is checked against the field list before anything
        // opens.
        if (attachments.size() >= 12) {
            SnackbarUtils.showSnackbar(recyclerView, getString(StringRes.mediaLimitReached), null);
        } else {
            // Opens the picker only under request code 188, after writing the adapter's list into
            // the parcel so the picker sees the current set. Under any other code, the add button
            // returns to the previous screen.
            if (requestCode == 188) {
                Intent intent = new Intent(PostListingManageImagesActivity.this, PostListingImagePickerActivity.class);

                ArrayList<ListingAttachment> listingAttachments = getAttachmentList();

                if (listingParcel != null) {
                    if (listingAttachments != null) {
                        listingParcel.setListingAttachments(listingAttachments);
                    } else {
                        listingParcel.setListingAttachments(null);
                    }
                }
                intent.putExtra("intent_xtra_screen_source", screenSource);
                intent.putExtra("intent_xtra_listing_parc", listingParcel);
                intent.putExtra("intent_request_code", 186);
                startActivityForResult(intent, 185);
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * Selects attachments that have a local URI but no remote URL. For example, with three
     * attachments of which one is already uploaded, two are uploaded. When none need uploading, it
     * finishes at once with the full list.
     */
    public final void proceedToNext() {
        ArrayList<ListingAttachment> photosToUpload = new ArrayList<>();

        for (ListingAttachment attachment : getAttachmentList()) {
            if (attachment.getUrl() == null && attachment.getUri() != null) {
                photosToUpload.add(attachment);
            }
        }

        if (photosToUpload.size() == 0) {
            finishWithAttachments(getAttachmentList());
        } else {
            uploadAttachments(photosToUpload);
        }
    }

    /**
     * Under request code 188 it returns the parcel to the caller and finishes. Otherwise it opens
     * the price screen for result 187, forwarding the target screen when it names another screen.
     */
    public final void finishWithAttachments(ArrayList<ListingAttachment> uploadedAttachments) {
        if (AppPreferences.getInstance(PostListingManageImagesActivity.this).getString("spk_country").equalsIgnoreCase("SGP")) {
            tracker.trackPostMediaUploadNext();
        }

        if (listingParcel != null) {
            if (uploadedAttachments != null) {
                listingParcel.setListingAttachments(uploadedAttachments);
            } else {
                listingParcel.setListingAttachments(null);
            }
        }

        JSONObject props = new JSONObject();
        try {
            props.put("countryCode", countryCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppBase.getInstance2().trackEvent("post_listing_photo_management_next", props, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

        if (requestCode == 188) {
            Intent intent = new Intent();
            intent.putExtra("intent_xtra_screen_source", screenSource);
            intent.putExtra("intent_xtra_listing_parc", listingParcel);
            setResult(RESULT_OK, intent);

            if (targetActivity != null && !targetActivity.equals(LOG_TAG)) {
                intent.putExtra("intent_xtra_target_activity", targetActivity);
            }
            PostListingManageImagesActivity.this.finish();
        } else {
            Intent intent = new Intent(PostListingManageImagesActivity.this, PostListingInputPriceActivity.class);
            intent.putExtra("intent_xtra_screen_source", screenSource);
            intent.putExtra("intent_xtra_listing_parc", listingParcel);

            if (targetActivity != null && !targetActivity.equals(LOG_TAG)) {
                intent.putExtra("intent_xtra_target_activity", targetActivity);
            }
            PostListingManageImagesActivity.this.startActivityForResult(intent, 187);
        }
    }

    /**
     * Success needs status 1 and a URL in the data. For a video, the attachment's url takes the
     * thumbnail and videoUrl takes the video. Any other response marks the attachment and the
     * batch as failed. Every call then decrements the counter: with 3 uploads and one failure it
     * goes 3, 2, 1, 0, and the failure dialog opens.
     */
    public final void handleUploadResponse(BaseResponse response, ListingAttachment attachment) {
        if (response != null && response.get_statusCode() == 1 && response instanceof GetProcessedImageUrlResponse) {
            GetProcessedImageUrlResponse responseCast = (GetProcessedImageUrlResponse) response;
            if (responseCast.get_data() != null && responseCast.get_data().getUrl() != null) {
                attachment.setUrl(responseCast.get_data().getUrl());
                attachment.setHasUploadFailed(false);
                attachmentAdapter.refreshAttachment(attachment);
            } else {
                hasFailedUpload = true;
                attachment.setHasUploadFailed(true);
                attachmentAdapter.refreshAttachment(attachment);
            }
        } else if (response != null && response.get_statusCode() == 1 && response instanceof GetProcessedVideoResponse) {
            GetProcessedVideoResponse responseCast = (GetProcessedVideoResponse) response;
            if (responseCast.get_data() != null && responseCast.get_data().getVideoUrl() != null) {
                attachment.setUrl(responseCast.get_data().getThumbnailUrl());
                attachment.setVideoUrl(responseCast.get_data().getVideoUrl());
                attachment.setHasUploadFailed(false);
                attachmentAdapter.refreshAttachment(attachment);
            } else {
                hasFailedUpload = true;
                attachment.setHasUploadFailed(true);
                attachmentAdapter.refreshAttachment(attachment);
            }
        } else {
            hasFailedUpload = true;
            attachment.setHasUploadFailed(true);
            attachmentAdapter.refreshAttachment(attachment);
        }

        pendingUploads--;
        checkUploadsComplete();
    }

    /**
     * Static accessors let the anonymous listeners in onCreate reach this activity's fields, and
     * triggerProceed lets the bottom card start proceedToNext.
     */
    public static FrameLayout getAddButtonContainer(PostListingManageImagesActivity activity) {return activity.addButtonContainer;}

    public static LinearLayout getBottomBar(PostListingManageImagesActivity activity) {return activity.bottomBar;}

    public static CardView getBottomCard(PostListingManageImagesActivity activity) {return activity.bottomCard;}

    public static TextView getTitleLabel(PostListingManageImagesActivity activity) {return activity.titleLabel;}

    public static LinearLayoutManager getLayoutManager(PostListingManageImagesActivity activity) {return activity.layoutManager;}

    public static ArrayList getAttachments(PostListingManageImagesActivity activity) {return activity.attachments;}

    public static void triggerProceed(PostListingManageImagesActivity activity) {activity.proceedToNext();}
}
