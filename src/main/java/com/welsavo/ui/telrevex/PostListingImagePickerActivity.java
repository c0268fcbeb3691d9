/*
 * Lets the user pick up to 12 photos and at most one video from the device's MediaStore, grouped
 * into albums by bucket, and attaches the picks to the ListingParcelable passed in the intent
 * before moving to the next posting screen. onCreate builds the toolbar and a three-column grid
 * and asks for media permissions. The permission answer builds the grid adapter and starts a
 * background thread that fills mediaDirectories. Picking an album reloads the grid for that bucket
 * id. The Next button copies selectedAttachments onto the listing and calls proceedToNextStep,
 * which routes by request code; photo and video capture run through permission request, tips
 * screen, capture app and media scan before the grid refreshes. onPause stores the listing as a
 * JSON draft in preferences, keyed by country.
 */
package com.welsavo.ui.telrevex;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.ListingAttachment;
import com.welsavo.models.pojo.MediaDirectory;
import com.welsavo.models.pojo.ValuationInputs;
import com.welsavo.models.view.BottomSheetActionViewItem;
import com.welsavo.services.ValuationService;
import com.welsavo.ui.AuthActivity;

import app.analytics.ListingEvents;
import app.listing.ui.AttachmentPickerAdapter;
import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import dialog.ActionSheetDialog;
import dialog.SingleChoiceDialog;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;
import util2.UriPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * Serves as its own app bar offset listener and click listener; both are registered in onCreate.
 */
public class PostListingImagePickerActivity extends AuthActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener
{
    public static final String TAG = "PostListingImagePickerActivity";

    /**
     * The view found by btn_next; clicking it writes the selection onto the listing and calls
     * proceedToNextStep.
     */
    public View picker;
    public RecyclerView mediaGrid;
    public TextView albumLabel;
    public AttachmentPickerAdapter mediaAdapter;

    /**
     * Album entries for the directory dialog, filled on a background thread. The list object is
     * also the lock shared by that thread and the UI-thread readers. After a load, index 0 is the
     * all-media entry with an empty path.
     */
    public ArrayList<MediaDirectory> mediaDirectories = new ArrayList<>();
    /**
     * Current selection, kept to at most 12 entries with at most one of type 3. It is seeded from
     * the listing's attachments and written back to the listing on Next and in saveDraft.
     */
    public ArrayList<ListingAttachment> selectedAttachments = new ArrayList<>();

    public RelativeLayout emptyStateLayout;

    /**
     * Set true in onCreate just before its check; cleared by requestMediaPermissionsAndLoad.
     */
    public boolean permissionChecking;
    public TextView bucketButton;
    public ListingParcelable listing;

    /**
     * Row count of the most recent MediaStore attachment query; the permission handler refills the
     * grid when it is 1 or less.
     */
    public int attachmentCount;

    public Toast toast;
    /**
     * Capture target made in launchCameraCapture. After process recreation it is null, and the
     * camera result handler rebuilds the file from cameraOutputUri.
     */
    public File cameraOutputFile;
    public Uri cameraOutputUri;
    public String screenSource;
    public String targetActivity;

    /**
     * Request code read from the intent, -1 when absent; 186 and 188 change how proceedToNextStep
     * and the Next click behave.
     */
    public int requestCode = -1;
    /**
     * Set after the first permission-driven load, so the directory scan and grid refill happen
     * once.
     */
    public boolean mediaLoaded;
    /**
     * True once initMediaAdapter has run; stops the granted path from building a second adapter.
     */
    public boolean adapterReady;
    /**
     * Records the last fade started by onCollapseProgress: true after a fade-in, false after a
     * fade-out. Each fade therefore starts only when progress crosses 0.5, not on every offset
     * event.
     */
    public boolean panelHidden = false;

    public TextView collapsedTitleView;
    public TextView expandedTitleView;
    public CollapsingToolbarLayout collapsingToolbar;
    public RelativeLayout fadeLayout;
    public ListingEvents regionHelper;

    public String countryCode;
    public Toolbar toolbar;
    /**
     * Set once a result is handed to the caller; saveDraft then skips writing a draft.
     */
    public boolean resultDelivered;
    /**
     * Guards the auto-forward to the target step in onCreate.
     */
    public boolean startupHandled = false;


    /**
     * Builds the toolbar and grid and starts the permission request. It also starts the valuation
     * service and, on a fresh launch with a target step other than this screen, forwards straight
     * to proceedToNextStep.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The window feature has to be requested before super.onCreate and setContentView; the
        // framework throws if content was already added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(ResourceIdsPrimary.lo_listing_media_picker);
        screenSource = getIntent().getStringExtra("intent_xtra_screen_source");
        regionHelper = ((AppBase) getApplication()).getListingEvents();

        if (savedInstanceState != null) {
            //  re-assign the uri that the camera posted in the result
            cameraOutputUri = savedInstanceState.getParcelable("currentImageUri");
        }

        // When the listing extra is missing, finish only schedules the close and the rest of
        // onCreate still runs with listing null. The SGP tracking and startValuationService both
        // check for null.
        if (getIntent().getParcelableExtra("intent_xtra_listing_parc") != null)
            listing = getIntent().getParcelableExtra("intent_xtra_listing_parc");
        else {
            //  the listing being edited is missing
            finish();
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }

        if("SGP".equalsIgnoreCase(AppPreferences.getInstance(this).getString("spk_country")) && listing != null)
            regionHelper.trackPostMediaEmpty(listing.isVerified());

        requestCode = getIntent().getIntExtra("intent_request_code", -1);
        targetActivity = getIntent().getStringExtra("intent_xtra_target_activity");

        // Falls back to SGP when no country preference is stored; saveDraft and restoreDraft
        // choose their preference keys from this value.
        countryCode = AppPreferences.getInstance(this).getString("spk_country");
        if(countryCode == null){
            countryCode = "SGP";
        }

        permissionChecking = true;

        toolbar = ((Toolbar) findViewById(IdRes.toolbar));

        //  set the activity title and allow back-navigation
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        // getNavigationIcon returns the up arrow only because setDisplayHomeAsUpEnabled(true) ran
        // above.
        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_icon), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this,true);

        // The toolbar's clear action calls clearSelectedAttachments, which drops every selected
        // attachment that has a URI.
        LinearLayout clear = (LinearLayout) toolbar.findViewById(IdRes.clear);
        collapsedTitleView = (TextView) toolbar.findViewById(IdRes.collapsed_title);
        expandedTitleView = (TextView) toolbar.findViewById(IdRes.expanded_title);
        TextView clearMedia = (TextView) toolbar.findViewById(IdRes.title);
        clear.setVisibility(View.VISIBLE);
        expandedTitleView.setVisibility(View.GONE);
        clearMedia.setVisibility(View.VISIBLE);
        clearMedia.setText(getString(StringRes.clear_photos));
        clear.setOnClickListener(view -> onClearClicked(view));


        collapsingToolbar = (CollapsingToolbarLayout) findViewById(IdRes.toolbar_layout);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(IdRes.appbar);
        appBarLayout.addOnOffsetChangedListener(this);

        TextView bucketTitle = (TextView) findViewById(IdRes.link_profile_bucket_layout);
        picker = findViewById(IdRes.btn_next);
        bucketButton = (TextView) findViewById(IdRes.bucket_button);
        albumLabel = (TextView) findViewById(IdRes.album_label);
        fadeLayout = (RelativeLayout) findViewById(IdRes.picker_layout);
        emptyStateLayout = (RelativeLayout) findViewById(IdRes.empty_state_layout);
        ImageView refreshStorage = (ImageView) findViewById(IdRes.btnRefreshStorage);
        mediaGrid = (RecyclerView) findViewById(IdRes.grid);

        // Three columns; the decoration gets the same span count, so its spacing lines up with the
        // columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mediaGrid.setLayoutManager(layoutManager);
        mediaGrid.addItemDecoration(new app.callback2.GridItemDecoration(3,getResources().getDimensionPixelSize(DimenRes.grid_spacing_selflisting_attachments), false, 0));
        mediaGrid.getItemAnimator().setChangeDuration(0);

        // permissionChecking was set true just above, so this block always runs on create.
        // requestPermissions returns before the user answers, so the button is enabled again right
        // after the call.
        if (permissionChecking) {
            picker.setEnabled(false);
            bucketButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.cta_button_bg_disabled));
            requestMediaPermissionsAndLoad();
            picker.setEnabled(true);
            bucketButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.cta_button_bg));
        }

        albumLabel.setOnClickListener(this);
        refreshStorage.setOnClickListener(this);
        bucketTitle.setOnClickListener(this);
        picker.setOnClickListener(this);
        collapsedTitleView.setOnClickListener(this);
        expandedTitleView.setOnClickListener(this);

        // Only type 1 listings start the service; any other listing passes through.
        startValuationService(listing);

        // savedInstanceState is null only on a fresh launch, so recreation after rotation or
        // process death does not forward a second time.
        if(!startupHandled && savedInstanceState == null) {
            if (targetActivity != null && !targetActivity.equals(TAG)) {
                proceedToNextStep();
            }
        }
        startupHandled = true;

        try
        {
            // Any JSON or tracking failure is printed and the screen carries on.
            org.json.JSONObject propertyJSON = new org.json.JSONObject();

            propertyJSON.put("countryCode",countryCode);

            AppBase.getInstance2().trackEvent("post_listing_photo_selection_page", propertyJSON, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Proceed to next step in the posting flow
     */
    public final void proceedToNextStep(){
        // Request code 186: hand the listing back to the caller as an OK result and close,
        // whatever is selected.
        if(requestCode == 186){
            Intent launchIntent = new Intent();
            launchIntent.putExtra("intent_xtra_screen_source",screenSource);
            launchIntent.putExtra("intent_xtra_listing_parc",listing);
            setResult(Activity.RESULT_OK, launchIntent);
            finish();
        }else{
            // With a selection, open PostListingManageImagesActivity under request code 186; its
            // answer is handled in onActivityResult.
            if (selectedAttachments.size() > 0) {
                Intent launchIntent = new Intent(this, PostListingManageImagesActivity.class);

                launchIntent.putExtra("intent_xtra_screen_source",screenSource);
                launchIntent.putExtra("intent_xtra_listing_parc",listing);
                launchIntent.putExtra("intent_request_code", requestCode);
                // The target step is forwarded unless it names this screen, so the next screen
                // gets the same target.
                if(targetActivity != null && !targetActivity.equals(TAG)){
                    launchIntent.putExtra("intent_xtra_target_activity",targetActivity);
                }
                startActivityForResult(launchIntent, 186);
            } else {
                // No selection and request code 188: return the listing as an OK result without
                // opening another screen.
                if(requestCode == 188)
                {
                    Intent launchIntent = new Intent();
                    launchIntent.putExtra("intent_xtra_screen_source",screenSource);
                    launchIntent.putExtra("intent_xtra_listing_parc",listing);
                    if(targetActivity != null && !targetActivity.equals(TAG)){
                        launchIntent.putExtra("intent_xtra_target_activity",targetActivity);
                    }
                    setResult(Activity.RESULT_OK, launchIntent);
                    finish();
                }else {
                    // No selection and any other code: skip image management and open the price
                    // step under request code 187.
                    Intent launchIntent = new Intent(this, PostListingInputPriceActivity.class);
                    launchIntent.putExtra("intent_xtra_screen_source",screenSource);
                    launchIntent.putExtra("intent_xtra_listing_parc",listing);
                    if(targetActivity != null && !targetActivity.equals(TAG)){
                        launchIntent.putExtra("intent_xtra_target_activity",targetActivity);
                    }
                    startActivityForResult(launchIntent, 187);
                }
            }
        }
    }

    /**
     * Method used to request media permissions
     */
    public final void requestMediaPermissionsAndLoad() {
        // Cleared first so the guard in onCreate does not run this again. On API 33+ and on 23–32
        // the call only asks, and loading happens later in the 10003 branch of
        // onRequestPermissionsResult. Below API 23 permissions come with the install, so media
        // loads here directly.
        permissionChecking = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE

            }, 10003);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 10003);
        }
        else {
            //  permissions have been granted
            reloadMediaDirectories();

            emptyStateLayout.setVisibility(View.GONE);

            //  initialize the bucket-media view
            initMediaAdapter();
        }

        // Runs at once, before any permission answer arrives, so the selection always starts as a
        // copy of the listing's attachments. With no listing or no attachments it stays empty.
        selectedAttachments.clear();

        //  add any existing listing attachments when we enter this screen
        if (listing != null && listing.getListingAttachments() != null) {
            for (ListingAttachment attachment : listing.getListingAttachments())
                selectedAttachments.add(attachment);
        }
    }

    /**
     * Empties the album list under its lock and refills it on a new thread. That thread's
     * loadAllDirectories waits on the same lock until this block exits, so it never works on a
     * list that is only partly cleared.
     */
    public final void reloadMediaDirectories() {
        try {
            synchronized (mediaDirectories) {
                mediaDirectories.clear();
                new Thread(this::loadAllDirectories).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the adapter as built and fills the grid with media from every bucket. Each call
     * creates a new adapter; the permission-denied path calls this whether or not adapterReady is
     * set.
     */
    public final void initMediaAdapter() {
        adapterReady = true;

        mediaAdapter = new AttachmentPickerAdapter(this, mediaGrid, loadAttachments(""), new AttachmentPickerAdapter.AttachmentClickListener() {
            @Override
            public void onAttachmentSelected(ListingAttachment attachment) {
                // A tap on a selected URI deselects it even when the list is full; the 12-item cap
                // only limits additions.
                if (isAttachmentSelected(attachment.getUri()))
                    removeAttachmentByUri(attachment.getUri());
                else if (selectedAttachments.size() < 12) {
                    //  at most one video may be selected
                    int videos = (attachment.getType() == 3) ? 1 : 0;

                    // Counts the tapped item plus every selected video. With one video selected,
                    // tapping another video gives 2 and is refused, while tapping a photo gives 1
                    // and is added.
                    for (ListingAttachment selected : selectedAttachments) {
                        if (selected.getType() == 3)
                            videos += 1;
                    }

                    if (videos > 1)
                        SnackbarUtils.showSnackbar(mediaGrid, getString(StringRes.error_selfquote_maxvideoattachment), null, -1);
                    else
                        selectedAttachments.add(attachment);
                }
                else
                    SnackbarUtils.showSnackbar(mediaGrid, getString(StringRes.error_selfquote_maxattachments), null, -1);
                // Every path, refused taps included, refreshes the whole grid.
                mediaAdapter.notifyDataSetChanged();
            }
        });
        mediaGrid.setAdapter(mediaAdapter);


    }

    /**
     * The inputs copy the property type, address and size fields from the listing. From API 26 a
     * service started from the app has to be started as a foreground service, hence the version
     * split.
     */
    public final void startValuationService(ListingParcelable listing) {
        if (listing != null && listing.getType() == 1) {
            Intent valuationIntent = new Intent(this, ValuationService.class);

            ValuationInputs inputs = new ValuationInputs();
            inputs.setPropertyType(listing.getPropertyType());
            inputs.setSubpropertyType(listing.getSubPropertyType());
            inputs.setPostalCode(listing.getPostalCode());
            inputs.setFloor(listing.getAddressFloor());
            inputs.setUnit(listing.getAddressUnit());
            inputs.setArea(listing.getSize());


            valuationIntent.putExtra("intent_xtra_valuation_inputs", inputs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(valuationIntent);
            } else {
                startService(valuationIntent);
            }
        }
    }

    /**
     * Routes results from the screens and capture apps this activity launched. The switch reads
     * the parameter, which hides the field of the same name. Any exception inside is printed and
     * swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            switch (requestCode) {
                // 182 is the answer from PostListingCameraTipsActivity; OK opens the camera.
                case 182:
                    if (resultCode == RESULT_OK) {
                        launchCameraCapture();
                    }
                    break;

                // 10001 is the photo capture. cameraOutputFile is null after process recreation,
                // so the file is rebuilt from the URI restored from saved state.
                case 10001:
                    if (resultCode == RESULT_OK && cameraOutputUri != null) {
                        File cameraFile = cameraOutputFile;

                        if (cameraFile == null)
                            cameraFile = new File(UriPaths.resolveFilePath(this, cameraOutputUri));

                        if (cameraFile != null) {
                            // Reloads the album list, then has the scanner index the new file. The
                            // grid reads only MediaStore, so its reset to all media waits for the
                            // scan callback.
                            reloadMediaDirectories();
                            //  force a media scan of the captured file only
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(cameraFile)));
                            MediaScannerConnection.scanFile(getApplicationContext(),
                                    new String[]{cameraFile.getAbsolutePath()}, null, (path, uri) -> onMediaScanned(path, uri));
                        }
                    }
                    break;

                // 10011 is video capture; OK resets the grid to all media.
                case 10011:
                    if (resultCode == RESULT_OK)
                    {
                        albumLabel.setText(getString(StringRes.all_media));
                        mediaAdapter.replaceAttachments(loadAttachments(""));
                    }
                    break;

                // 186 is PostListingManageImagesActivity. OK passes its listing up and closes;
                // resultDelivered keeps onPause from writing a draft.
                case 186:
                    if (resultCode == Activity.RESULT_OK) {
                        Intent launchIntent = new Intent();
                        if (data != null) {
                            listing = data.getParcelableExtra("intent_xtra_listing_parc");
                            launchIntent.putExtra("intent_xtra_listing_parc", listing);
                        }

                        setResult(Activity.RESULT_OK, launchIntent);
                        resultDelivered = true;
                        finish();
                    }else if(resultCode == Activity.RESULT_CANCELED){
                        selectedAttachments.clear();
                        targetActivity = null;
                        if (data != null) {
                            ListingParcelable listing = data.getParcelableExtra("intent_xtra_listing_parc");
                            if (listing != null) {
                                this.listing = listing;

                                if(this.listing.getListingAttachments() != null) {
                                    for (ListingAttachment attachment : this.listing.getListingAttachments())
                                        selectedAttachments.add(attachment);
                                }
                                mediaAdapter.notifyDataSetChanged();
                            }
                        }
                    }else{
                        targetActivity = null;
                    }
                    break;

                // 187 is the price step; OK closes this screen with an OK result that carries no
                // data.
                case 187:
                    if (resultCode == Activity.RESULT_OK) {
                        setResult(Activity.RESULT_OK);
                        resultDelivered = true;
                        finish();
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows all media again once the captured file has been scanned
     */
    private void onMediaScanned(String path, Uri uri) {
        // The scanner calls back on a thread of its own, so the label and grid work is moved to
        // the UI thread.
        runOnUiThread(() -> resetToAllMedia());
    }

    private void resetToAllMedia() {
        // Puts the all-media label back and shows media from every bucket; a failure is printed
        // only when verbose logging is on.
        albumLabel.setText(getString(StringRes.all_media));

        try {
            mediaAdapter.replaceAttachments(loadAttachments(""));
        }
        catch (Exception e)
        {
            if (DebugLog.ENABLE_VERBOSE_LOGGING)
                e.printStackTrace();
        }
    }

    /**
     * Computes how far the app bar has collapsed
     */
    private void updateTitleFade(AppBarLayout appBarLayout, int verticalOffset) {
        // Progress is the collapsed fraction. A range of 300 with offset -120 gives 120/300 = 0.4,
        // and full collapse gives 1.0. A zero range gives 0/0, which is NaN and fails every
        // comparison in onCollapseProgress.
        int maxScroll = appBarLayout.getTotalScrollRange();
        int currentScroll = Math.abs(verticalOffset);
        onCollapseProgress(currentScroll / (float)maxScroll);
    }

    /**
     * Toggles the toolbar titles and fades the picker layout by the collapse progress
     */
    public final void onCollapseProgress(float progress) {
        // The collapsed title copies the album label only at exactly 1, fully collapsed; any other
        // value clears it.
        if (progress == 1) {
            collapsingToolbar.setTitleEnabled(true);
            expandedTitleView.setVisibility(View.VISIBLE);
            collapsedTitleView.setText(albumLabel.getText());
        } else {
            collapsingToolbar.setTitleEnabled(false);
            expandedTitleView.setVisibility(View.GONE);
            collapsedTitleView.setText("");
        }

        // Above 0.5 the picker layout fades out; at or below 0.5 it fades in.
        if (progress > 0.5f) {
            if (panelHidden) {
                animateFade(fadeLayout, 200L, View.INVISIBLE);
                panelHidden = false;
            }
        } else {
            if (!panelHidden) {
                animateFade(fadeLayout, 200L, View.VISIBLE);
                panelHidden = true;
            }
        }
    }

    /**
     * Performs the fade-in or fade-out animation requested by {@link #onCollapseProgress(float)}
     */
    public static void animateFade(View target, long duration, int visibility) {
        // Only the direction depends on visibility: VISIBLE fades alpha from 0 to 1, any other
        // value from 1 to 0. fillAfter keeps the final alpha once the animation ends; the view's
        // visibility property itself is never changed.
        AlphaAnimation animation;
        if (visibility == View.VISIBLE)
            animation = new AlphaAnimation(0, 1);
        else
            animation = new AlphaAnimation(1, 0);

        animation.setDuration(duration);
        animation.setFillAfter(true);

        target.startAnimation(animation);
    }

    /**
     * Load {@link ArrayList} of all the {@link MediaDirectory} objects in order for the popup
     * menu to be populated
     */
    private void loadAllDirectories() {
        // Runs on the loader thread while holding the mediaDirectories lock. Both loaders append
        // to the shared list, and the video loader's final sort orders the whole list by lowercase
        // name. The LinkedHashSet then drops entries that MediaDirectory's equality treats as
        // repeats and keeps the first of each in that order. The entry with an empty path makes
        // loadAttachments query every bucket.
        try {
            synchronized (mediaDirectories) {
                loadImageDirectories();
                loadVideoDirectories();

                //  removes all duplicates from the original list set to an array
                Set<MediaDirectory> deDupeSet = new LinkedHashSet<>(mediaDirectories);
                mediaDirectories.clear();
                mediaDirectories.addAll(deDupeSet);

                //  all the media is the very first item in the list
                mediaDirectories.add(0, new MediaDirectory(getString(StringRes.all_media), ""));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Loads all photos and videos from the given bucket, or from everywhere if it is empty
     */
    public final ArrayList<ListingAttachment> loadAttachments(String absolutePath) {
        // Each query is already sorted, but the merged list needs a joint sort, newest DATE_ADDED
        // first. A blank ListingAttachment goes in at index 0, ahead of all media, so the adapter
        // always gets at least one item, even when both queries come back empty.
        ArrayList<ListingAttachment> photos = queryImageAttachments(absolutePath);
        ArrayList<ListingAttachment> videos = queryVideoAttachments(absolutePath);

        ArrayList<ListingAttachment> mediaList = new ArrayList<>();

        mediaList.addAll(photos);
        mediaList.addAll(videos);

        Collections.sort(mediaList, (o1, o2) -> compareByCreatedAt(o1, o2));
        mediaList.add(0, new ListingAttachment());

        return mediaList;
    }

    public final ArrayList<ListingAttachment> queryImageAttachments(String absolutePath) {
        // Reads each image's file path and DATE_ADDED. A non-empty argument is matched against
        // BUCKET_ID, the value the directory loaders store as absolutePath; null or empty reads
        // every image. A null cursor or a missing column throws into the outer catch, which leaves
        // an empty list.
        ArrayList<ListingAttachment> attachments = new ArrayList<>();
        try {
            Uri contentURI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] columns = {MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_ADDED};

            Cursor cursor;
            if (absolutePath != null && !absolutePath.isEmpty()) {
                cursor = getContentResolver().query(
                        contentURI, columns, MediaStore.Images.Media.BUCKET_ID + " =? ",
                        new String[]{absolutePath}, MediaStore.Images.Media.DATE_ADDED + " DESC");
            } else {
                cursor = getContentResolver().query(
                        contentURI, columns, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
            }

            int columnData = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int columnAddedAt = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);

            while (cursor.moveToNext()) {
                //  iterate through the content URI to retrieve all past photos from the device
                try {
                    // A row that throws is skipped and the loop goes on.
                    String filePath = cursor.getString(columnData);
                    ListingAttachment attachment = new ListingAttachment();
                    //  we have to set a unique ID for this;
                    attachment.set_id(Long.valueOf("" + new Date().getTime() + attachments.size()));
                    // Images keep the raw DATA file path as their URI, while videos get a content
                    // URI. Type 2 marks images; the selection rule counts only type 3, which is
                    // videos.
                    attachment.setUri(filePath);
                    attachment.setType(2);
                    attachment.set_createdAt(cursor.getLong(columnAddedAt));
                    attachments.add(attachment);
                } catch (Exception e) {}
            }
            cursor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The number of images read by this call.
        attachmentCount = attachments.size();
        return attachments;
    }

    public final ArrayList<ListingAttachment> queryVideoAttachments(String videoAbsolutePath) {
        // Same bucket filter, order and failure handling as queryImageAttachments, over the video
        // collection.
        ArrayList<ListingAttachment> attachments = new ArrayList<>();
        try {
            Uri uri = Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {Video.Media._ID,
                    Video.Media.DISPLAY_NAME,
                    Video.Media.DURATION,
                    Video.Media.SIZE,
                    Video.Media.DATE_ADDED
            };
            Cursor cursor;
            if (videoAbsolutePath != null && !videoAbsolutePath.isEmpty()) {
                cursor = getContentResolver().query(uri, projection, Video.Media.BUCKET_ID + " =? ", new String[]{videoAbsolutePath}, Video.Media.DATE_ADDED + " DESC");
            } else {
                cursor = getContentResolver().query(uri, projection, null, null, Video.Media.DATE_ADDED + " DESC");
            }
            int colId = cursor.getColumnIndexOrThrow(Video.Media._ID);
            int colDisplayName = cursor.getColumnIndexOrThrow(Video.Media.DISPLAY_NAME);
            int colDuration = cursor.getColumnIndexOrThrow(Video.Media.DURATION);
            int colSize = cursor.getColumnIndexOrThrow(Video.Media.SIZE);
            int colAddedAt = cursor.getColumnIndexOrThrow(Video.Media.DATE_ADDED);
            while (cursor.moveToNext()) {
                try {
                    long videoId = cursor.getLong(colId);
                    String videoName = cursor.getString(colDisplayName);
                    int videoDuration = cursor.getInt(colDuration);
                    int videoSize = cursor.getInt(colSize);
                    // Appends the row's _ID to the external video collection URI; that URI is
                    // stored both as the URI string and as the video URI, with type 3.
                    Uri videoUri = ContentUris.withAppendedId(Video.Media.EXTERNAL_CONTENT_URI, videoId);
                    ListingAttachment attachment = new ListingAttachment();
                    attachment.set_id(Long.valueOf("" + new java.util.Date().getTime() + attachments.size()));
                    attachment.setUri(videoUri.toString());
                    attachment.setVideoURI(videoUri);
                    attachment.setType(3);
                    attachment.set_createdAt(cursor.getLong(colAddedAt));
                    attachments.add(attachment);

                } catch (Exception iex) {}

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The number of videos read by this call.
        attachmentCount = attachments.size();
        return attachments;
    }

    /**
     * Orders by creation time, newest first: createdAt 500 against 300 returns -1, so the 500 item
     * comes first, and equal times return 0. Using < and > rather than subtracting the longs keeps
     * the int result free of overflow.
     */
    public static int compareByCreatedAt(ListingAttachment o1, ListingAttachment o2)
    {
        if (o1.get_createdAt() < o2.get_createdAt()) {
            return 1;
        } else if (o1.get_createdAt() > o2.get_createdAt()) {
            return -1;
        } else {
            return 0;
        }
    }


    /**
     * Holds all the different directories of images that are accessible on the device
     */
    public final void loadImageDirectories() {
        // Makes one MediaDirectory per image row from BUCKET_ID and the bucket display name and
        // collapses repeats in a HashSet. Blank names become "no-name" and entries without a
        // bucket id are dropped. Writes go through this.mediaDirectories because the local of the
        // same name hides the field. It is called from loadAllDirectories, which holds the list's
        // lock.
        try {
            ArrayList<MediaDirectory> mediaDirectories = new ArrayList<>();
            Uri contentURI = Images.Media.EXTERNAL_CONTENT_URI;
            String[] columns = {Images.Media.BUCKET_ID,
                    Images.Media.BUCKET_DISPLAY_NAME};

            Cursor cursor = getContentResolver().query(
                    contentURI, columns, null, null, null);
            int columnBucketId = cursor.getColumnIndexOrThrow(Images.Media.BUCKET_ID);
            int columnBucketName = cursor.getColumnIndexOrThrow(Images.Media.BUCKET_DISPLAY_NAME);


            //filters image buckets
            Set<MediaDirectory> deDupeSet = new HashSet<>();

            while (cursor.moveToNext()) {
                String bucketName = cursor.getString(columnBucketName);
                String bucketAbsolutePath = cursor.getString(columnBucketId);

                MediaDirectory dir = new MediaDirectory(bucketName, bucketAbsolutePath);
                deDupeSet.add(dir);
            }
            cursor.close();


            for (MediaDirectory item : deDupeSet) {
                if (item.getName() == null || item.getName().isEmpty()) {
                    item.setName("no-name");
                }

                if (item.getAbsolutePath() == null) continue;

                this.mediaDirectories.add(item);
            }
            Collections.sort(this.mediaDirectories, (lhs, rhs) -> compareImageDirectories(lhs, rhs));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Holds all the different directories of videos that are accessible on the device
     */
    public final void loadVideoDirectories() {
        // Same steps as loadImageDirectories over the video collection, with "unknown-videos" as
        // the blank-name fallback. Its final sort runs over the whole shared list, image entries
        // included.
        try {
            Uri uri = Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {Video.Media.DATA,
                    Video.Media.BUCKET_ID,
                    Video.Media.BUCKET_DISPLAY_NAME,
                    Video.Media.DATE_ADDED};

            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

            int columnBucket = cursor.getColumnIndexOrThrow(Video.Media.BUCKET_ID);
            int columnName = cursor.getColumnIndexOrThrow(Video.Media.BUCKET_DISPLAY_NAME);

            Set<MediaDirectory> deDupeSet = new HashSet<>();

            while (cursor.moveToNext()) {
                String bucketName = cursor.getString(columnName);
                String bucketAbsolutePath = cursor.getString(columnBucket);

                MediaDirectory dir = new MediaDirectory(bucketName, bucketAbsolutePath);
                deDupeSet.add(dir);
            }
            cursor.close();


            for (MediaDirectory item : deDupeSet) {
                if (item.getName() == null || item.getName().isEmpty()) {
                    item.setName("unknown-videos");
                }

                if (item.getAbsolutePath() == null) continue;

                this.mediaDirectories.add(item);
            }
            Collections.sort(this.mediaDirectories, (lhs, rhs) -> compareVideoDirectories(lhs, rhs));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Compares image directories by name
     */
    private int compareImageDirectories(MediaDirectory lhs, MediaDirectory rhs) {
        // Lowercases both names so the order ignores case. A null name throws into the catch and
        // compares as equal, 0, though the loaders replace blank names before sorting.
        try {
            String lhsBucketName = lhs.getName().toLowerCase();
            String rhsBucketName = rhs.getName().toLowerCase();

            return compareDirectoryNames(lhsBucketName, rhsBucketName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Compare video directories the same way as {@link #compareImageDirectories(MediaDirectory, MediaDirectory)}
     */
    private int compareVideoDirectories(MediaDirectory lhs, MediaDirectory rhs) {
        try {
            String lhsBucketName = lhs.getName().toLowerCase();
            String rhsBucketName = rhs.getName().toLowerCase();

            return compareDirectoryNames(lhsBucketName, rhsBucketName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Names AppHelper reports as empty sort first: ("", "camera") gives -1, ("camera", "") gives
     * 1, and two empties give 0. Otherwise plain String.compareTo decides, so "album" comes before
     * "camera".
     */
    public final Integer compareDirectoryNames(String lhsBucketName, String rhsBucketName) {
        if (AppHelper.isEmptyString(lhsBucketName)) {
            return AppHelper.isNotEmptyString(rhsBucketName) ? -1 : 0;
        } else {
            return AppHelper.isEmptyString(rhsBucketName) ? 1 : lhsBucketName.compareTo(rhsBucketName);
        }
    }

    /**
     * Removes all selected attachments that have a URI
     */
    public void clearSelectedAttachments() {
        // Keeps entries whose URI is null or blank and removes the rest. Removal goes through the
        // iterator, which avoids ConcurrentModificationException during the walk. The adapter is
        // told to redraw while the lock is still held.
        try
        {
            synchronized (selectedAttachments) {
                Iterator<ListingAttachment> iterator = selectedAttachments.iterator();
                while (iterator.hasNext()) {
                    ListingAttachment listingAttachment = iterator.next();
                    if (listingAttachment.getUri() != null &&
                            !listingAttachment.getUri().trim().isEmpty()) {
                        iterator.remove();
                    }
                }
                mediaAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == IdRes.btnRefreshStorage) {
            // The answer arrives in the 10003 branch of onRequestPermissionsResult, which loads
            // media if it has not loaded yet.
            requestStoragePermission();
        }
        else if (id == IdRes.album_label
                || id == IdRes.link_profile_bucket_layout
                || id == IdRes.collapsed_title
                || id == IdRes.expanded_title) {
            // The dialog opens straight away without waiting for the permission answer. It shows
            // whatever the album list holds, and an empty list shows a snackbar instead.
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 10003);

            showDirectoryPicker();
        }
        else if (id == IdRes.btn_next) {
            //track selected items
            org.json.JSONObject propertyJSON = new org.json.JSONObject();
            try {

                propertyJSON.put("num_photos", selectedAttachments.size());
                propertyJSON.put("countryCode",countryCode);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Region tracking runs only when the stored country preference is SGP.
            if (AppPreferences.getInstance(this).getString("spk_country").equalsIgnoreCase("SGP"))
                regionHelper.trackPostMediaEmptyNext();

            AppBase.getInstance2().trackEvent("post_listing_photo_selection_next", propertyJSON, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
            // The selection is always copied onto the listing when the intent carried no request
            // code; with a code, only for 186 and 188. Any other code moves on with the listing's
            // attachments unchanged.
            if(getIntent().getIntExtra("intent_request_code", -1) != -1) {
                if(requestCode == 186 || requestCode == 188)
                {
                    listing.setListingAttachments(selectedAttachments);
                }
            }else{
                listing.setListingAttachments(selectedAttachments);
            }
            proceedToNextStep();
        }
    }

    /**
     * Requests the storage permissions again so the result handler can refresh the view
     */
    public void requestStoragePermission() {
        // Answers go to the 10003 branch of onRequestPermissionsResult. Below API 23 nothing is
        // requested and nothing refreshes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO

            }, 10003);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 10003);
        }
    }

    /**
     * Show the directories dialog with directories
     */
    public final void showDirectoryPicker() {
        // Holds the mediaDirectories lock while collecting names, so it waits for a load that is
        // running. The tapped index maps straight back into mediaDirectories and matches only
        // while the list is unchanged between showing and tapping. Index 0 loads all media through
        // its empty path.
        try {
            synchronized (mediaDirectories) {
                if (mediaDirectories.size() > 0) {
                    ArrayList<String> items = new ArrayList<>();
                    for (MediaDirectory dir : mediaDirectories) {
                        items.add(dir.getName());
                    }

                    new SingleChoiceDialog()
                            .setItems(items)
                            .setItemListener(new SingleChoiceDialog.ItemClickListener() {
                                @Override
                                public void onItemClick(int jdx, Dialog dialog) {
                                    try {
                                        synchronized (mediaDirectories) {
                                            String title = mediaDirectories.get(jdx).getName();
                                            albumLabel.setText(title);

                                            mediaAdapter.replaceAttachments(loadAttachments(mediaDirectories.get(jdx).getAbsolutePath()));
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }

                                    dialog.dismiss();
                                }
                            })
                            .setTitle(getString(StringRes.select_location))
                            .show(getSupportFragmentManager(), "profile_dialog");
                } else {
                    SnackbarUtils.showSnackbar(mediaGrid, getString(StringRes.no_media_directories), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Posted to the app bar's queue, so the title and fade updates run after the current
        // offset dispatch rather than inside it.
        appBarLayout.post(() -> updateTitleFade(appBarLayout, verticalOffset));
    }

    /**
     * Launches the camera to capture a photo into a newly created file
     */
    public final void launchCameraCapture() {
        // resolveActivity returns null when no app handles image capture, which leads to the
        // no-camera toast. The camera app writes into the URI given as EXTRA_OUTPUT, and the
        // result comes back under 10001. onSaveInstanceState keeps cameraOutputUri for that
        // return.
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");

        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            try {
                // Create the File where the photo should go
                cameraOutputFile = SnackbarUtils.createImageFile(1);
            } catch (Exception ex) {
                ex.printStackTrace();
                cameraOutputFile = null;
            }

            // Continue only if the File was successfully created
            if (cameraOutputFile != null) {
                cameraOutputUri = SnackbarUtils.getFileUri(this, cameraOutputFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                startActivityForResult(cameraIntent, 10001);
            } else {
                //  cancel any previous toast
                if (toast != null)
                    toast.cancel();

                toast = Toast.makeText(this, getString(StringRes.error_camera_storage), Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            //  cancel any previous toast
            if (toast != null)
                toast.cancel();

            toast = Toast.makeText(this, getString(StringRes.error_no_camera), Toast.LENGTH_SHORT);
            toast.show();
        }
    }


    public final void launchVideoCapture() {
        try
        {
            // No output URI is supplied, so the capture app saves to its default location. The
            // 10011 result only resets the grid to all media. Quality 1 is the MediaStore value
            // for high quality.
            Intent videoIntent = new Intent("android.media.action.VIDEO_CAPTURE");
            videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(videoIntent, 10011);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void onClearClicked(View view) {
        clearSelectedAttachments();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from stacking duplicate items.
        menu.clear();
        getMenuInflater().inflate(MenuResources.services_empty, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The toolbar up arrow acts as Back.
        if(id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //  we have to save this to access this again
        outState.putParcelable("currentImageUri", cameraOutputUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        //  we have to retrieve this to extract out the result from the camera
        cameraOutputUri = savedInstanceState.getParcelable("currentImageUri");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            // Runs each time the screen leaves the foreground, including when a launched screen
            // covers it, so a draft is saved at every step away. The current-activity preference
            // is cleared first.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveDraft();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Records 185 as both the current and the last activity, then tries to restore a
            // draft.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 185);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 185);
        } catch (Exception e) {
            e.printStackTrace();
        }

        restoreDraft();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked: READ_MEDIA_IMAGES on API 33+, WRITE_EXTERNAL_STORAGE
        // below.
        if (requestCode == 10003) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!adapterReady) {
                        initMediaAdapter();
                    }

                    // mediaLoaded makes the directory scan and grid refill happen once, no matter
                    // how many times permission is granted.
                    if (!mediaLoaded) {
                        emptyStateLayout.setVisibility(View.GONE);
                        reloadMediaDirectories();

                        if (attachmentCount <= 1)
                            mediaAdapter.replaceAttachments(loadAttachments(""));

                        mediaLoaded = true;
                    }
                } else {
                    // When the permission is denied, a grid is still built from whatever
                    // loadAttachments can read, and the empty state is shown.
                    initMediaAdapter();
                    emptyStateLayout.setVisibility(View.VISIBLE);

                    SnackbarUtils.showSnackbar(mediaGrid, getString(StringRes.error_storage_denied), null);
                }
                return;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (requestCode == 10005
                 || requestCode == 10012) {

            // Handles 10005, photo, and 10012, video, from requestCameraPermission and
            // requestVideoPermission. Result indexes follow the request array: on API 33+ index 2
            // is CAMERA; on 23–32 index 0 is CAMERA and index 1 is WRITE_EXTERNAL_STORAGE.
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    try {
                        //  we need this for saving the image
                        if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                            // On success, the photo path opens the tips screen, whose OK answer
                            // launches the camera; the video path goes straight to capture.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && grantResults[2] != PackageManager.PERMISSION_GRANTED)
                                SnackbarUtils.showSnackbar(mediaGrid, getString(StringRes.error_camera_denied), null);
                            else if (requestCode == 10012)
                                launchVideoCapture();
                            else
                                openCameraTips();

                            if (!mediaLoaded) {
                                reloadMediaDirectories();
                                emptyStateLayout.setVisibility(View.GONE);

                                if (attachmentCount <= 1)
                                    mediaAdapter.replaceAttachments(loadAttachments(""));

                                mediaLoaded = true;
                            }
                        } else {
                            SnackbarUtils.showSnackbar(mediaGrid, getString(StringRes.error_storage_denied), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Even when the first permission is refused, a granted second one still loads
                    // the album list once.
                    if (grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        if (!mediaLoaded) {
                            reloadMediaDirectories();
                            emptyStateLayout.setVisibility(View.GONE);
                            mediaLoaded = true;
                        }
                    } else {
                        SnackbarUtils.showSnackbar(mediaGrid, getString(StringRes.error_camera_denied), null);
                    }
                }
                return;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Codes not handled above, and handled codes whose branch threw, go to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //--------------------------------------------------------------------------------
    // CAPTURING IMAGES THROUGH THE USER
    //--------------------------------------------------------------------------------
    public void openCameraTips() {
        // The tips screen answers under 182; OK there leads to launchCameraCapture.
        Intent launchIntent = new Intent(this, PostListingCameraTipsActivity.class);
        startActivityForResult(launchIntent, 182);
    }


    /**
     * Whether the attachment by the URI has already been in the list
     */
    public boolean isAttachmentSelected(String absoluteUri) {
        // Compares URI strings exactly. Images hold file paths and videos hold content URIs, so
        // each kind matches only its own form, and entries with a null URI never match.
        for (ListingAttachment attachment : selectedAttachments) {
            if (attachment.getUri() != null && attachment.getUri().equals(absoluteUri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Remove the specific attachment by the URI
     */
    public void removeAttachmentByUri(String absoluteUri) {
        // Loops over a copy so the live list can shrink during the loop; every entry with that URI
        // is removed, duplicates included.
        ArrayList<ListingAttachment> attachmentCopy = new ArrayList<>(selectedAttachments);

        for (ListingAttachment attachment : attachmentCopy) {
            if (attachment.getUri() != null && attachment.getUri().equals(absoluteUri)) {
                selectedAttachments.remove(attachment);
            }
        }
    }

    public void showCaptureOptions() {

        // Each choice dismisses the sheet and then asks for permissions. The answer arrives in
        // onRequestPermissionsResult under 10005 or 10012, which goes on to the tips screen or to
        // video capture.
        ActionSheetDialog dialog = new ActionSheetDialog();

        ArrayList<BottomSheetActionViewItem> bottomSheetActionViewItems = new ArrayList<>();
        bottomSheetActionViewItems.add(new BottomSheetActionViewItem(-1, "Take a New Photo", (View v) -> {
            requestCameraPermission(dialog, v);
        }));

        bottomSheetActionViewItems.add(new BottomSheetActionViewItem(-1, "Take a New Video", (View v) -> {
            requestVideoPermission(dialog, v);
        }));

        dialog.setItems(bottomSheetActionViewItems);

        try {
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            org.json.JSONObject propertyJSON = new org.json.JSONObject();

            propertyJSON.put("countryCode",countryCode);

            AppBase.getInstance2().trackEvent("post_listing_open_camera", propertyJSON, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void requestCameraPermission(BottomSheetDialogFragment dialog, View v) {
        dialog.dismiss();
        // Below API 23 no prompt is needed, so the tips screen opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 10005);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 10005);
        }
        else {
            //  go with the normal flow
            openCameraTips();
        }

    }

    private void requestVideoPermission(BottomSheetDialogFragment dialog, View v) {
        dialog.dismiss();
        // Adds RECORD_AUDIO on API 33+; below API 23 video capture starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE

            }, 10012);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 10012);
        }
        else {
            //  go with the normal flow
            launchVideoCapture();
        }

    }

    public List<ListingAttachment> getSelectedAttachmentList() {
        // Returns the live list, not a copy; changes made by a caller show up in the selection.
        return selectedAttachments;
    }

    public int getRequestCode() {
        // Both branches yield the field; -1 means the intent carried no request code.
        if (requestCode != -1) {
            return requestCode;
        }
        return -1;
    }

    public final void saveDraft(){
        // Skipped when the listing already has an id above 0 or a result was handed back. The
        // selection is written into the listing before Gson serializes it, so the in-memory
        // listing is updated too. PHL and MYS use their own keys; every other country, SGP
        // included, uses the plain keys.
        if(listing != null && listing.getId() <= 0 && !resultDelivered){
            listing.setListingAttachments(selectedAttachments);
            Gson gson = new Gson();
            String listingDraft = gson.toJson(listing);

            if(countryCode!=null && countryCode.equals("PHL")){ //for PH
                AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_ph", listingDraft);

                //save drop out step if we are not in the targeted flow
                if(targetActivity == null){
                    AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_dropout_step_ph",TAG);
                }
            }else if (countryCode!=null && countryCode.equals("MYS")) { //for MY
                AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_my", listingDraft);

                //save drop out step if we are not in the targeted flow
                if(targetActivity == null){
                    AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_dropout_step_my",TAG);
                }
            }else{ //for SG
                AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft", listingDraft);

                //save drop out step if we are not in the targeted flow
                if(targetActivity == null){
                    AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_dropout_step",TAG);
                }
            }
        }
    }

    public final void restoreDraft(){
        // Fills only a missing listing, and only from the MYS draft; for other countries listing
        // stays null. A missing draft string makes Gson return null, and a parse failure is
        // printed and leaves listing null.
        if(listing == null){
            if(countryCode!= null && countryCode.equals("MYS")){
                try{
                    GsonBuilder gsonb = new GsonBuilder();
                    Gson gson = gsonb.create();
                    String listingDraft = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_local_listing_draft_my");
                    listing = gson.fromJson(listingDraft,ListingParcelable.class);

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
