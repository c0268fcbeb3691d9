/*
 * Runs one address-and-property-type step of posting a listing, as an abstract activity whose
 * subclasses supply refreshListingView, refreshState, updateButtons and three text-change hooks.
 * onCreate reads a ListingParcelable and extras from the launching intent, binds views, fills the
 * fields from the listing, and wires the property-type field to one of several bottom-sheet lists;
 * each list sets the integer fields propertyType and subPropertyType. Tapping next validates,
 * copies field text and type codes into the listing, then either returns it to the caller (request
 * code 188) or checks property quota on the server before starting a details screen for result
 * 184. For propertyType 2 a road-name search can first replace the listing's coordinates, and on
 * pause the listing is saved to preferences as a JSON draft.
 */
package com.welsavo.ui.telrevex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import api2.OneMapSearchManager;
import api2.PropertyQuotaApi;
import app.analytics.ListingEvents;
import app.listing.ui.StringListAdapter;
import app.network3.ConnectivityReceiver;
import app.pin.LoadingDialog;
import app.resources.AppBase;
import app.resources.ArrayRes;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;
import app.featureflag.FeatureFlags;
import dialog.ListBottomSheetDialog;
import com.welsavo.models.eventbus.MapTouchEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.PostListingSource;
import com.welsavo.models.pojo.PostListingStatus;
import com.welsavo.models.responses.OneMapSearchResponse;
import com.welsavo.models.responses.PropertyQuotaResponse;
import com.welsavo.models.retrofit.params.PropertyQuotaParams;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.telrevex.PostListingAddressDetailsActivity;
import com.welsavo.ui.telrevex.PostListingDetailsActivity;
import com.welsavo.ui.telrevex.PostListingDetailsMYActivity;
import com.welsavo.ui.telrevex.PostListingMapAddressActivity;
import com.welsavo.ui.singpass.SingpassIntroPostListingActivity;
import telrevex.PostListingDialogFragment;
import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all screen state in fields shared by the pickers, the validation path and the result
 * handlers. The listing is mutated in place by every step, so the order in which pickers, results
 * and submit run decides what gets sent onward.
 */
public abstract class PostListingAddressBaseActivity extends AuthActivity {
    /**
     * The value "c0" serves four roles: log tag, the dropout-step value written by saveDraft, the
     * filter for MapTouchEvent tags, and the value targetActivity is compared against before
     * auto-submitting or forwarding.
     */
    public static final String TAG = "c0";

    /**
     * Injected through Koin when the instance is constructed; only isDisabled() is read, and a
     * true result keeps the Singpass banner hidden in onCreate.
     */
    public final FeatureFlags featureFlags = (FeatureFlags) org.koin.java.KoinJavaComponent.inject(FeatureFlags.class).getValue();
    public ConstraintLayout mapPlaceholder;
    public TextView mapAddressText;
    public View contentDivider;
    public TextView verifiedHint;
    public TextView verifyHint;
    public View sectionDivider;
    public TextView sectionTitle;
    public TextView sectionHint;
    public ImageView backButton;
    public TextView tooltipTrigger;
    public RelativeLayout popupPanel;
    public ImageView popupClose;
    public TextView popupMessage;
    public View popupDim;
    public TextView propertyTypeLabel;

    public TextView sectionNote;

    public TextView verifyWarningTitle;
    public TextView verifyWarningBody;
    public TextView verifyWarningNote;

    public View singpassBanner;
    public View singpassButton;
    public View hiddenDivider;
    public TextView singpassTitle;
    public TextView singpassSubtitle;

    public io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Derived in onCreate from the listing's verify status. When true, populateView greys out and
     * disables the address inputs, back opens the exit dialog, and the map placeholder gets no
     * click listener.
     */
    public boolean isVerified;

    public LoadingDialog loadingDialog = null;

    public ConstraintLayout unitLayout;
    public CardView nextButtonCard;
    public TextView nextButton;

    public EditText unitInput;
    public EditText buildingNameInput;

    public EditText floorInput;
    public EditText streetNameInput;
    public EditText postalCodeInput;

    public TextView propertyTypeInput;

    /**
     * Zero means no type chosen, and validateInputs rejects it. The pickers set 1 with subtypes 1
     * to 7, 2 with subtypes 8 to 17, and 3 with subtypes 18 to 22; populateView maps the same
     * codes back to labels.
     */
    public int propertyType;
    public int subPropertyType;

    /**
     * Comes from the intent_xtra_target_activity extra. It is set to null when the next screen
     * returns without RESULT_OK, and it is forwarded to the next screen only when it differs from
     * TAG. While it is null, saveDraft also records TAG as the dropout step.
     */
    public String targetActivity;

    public View buildingNameDivider;
    public ConstraintLayout buildingNameLayout;

    public ConstraintLayout floorLayout;
    /**
     * Read from intent_request_code, defaulting to -1. A value of 188 makes submit skip the quota
     * check and return the listing as a result. A value of 178 makes onCreate submit once at
     * start.
     */
    public int sourceRequestCode;
    public LinearLayout postalCodeError;
    public LinearLayout streetNameError;
    public NestedScrollView scrollView;

    public CoordinatorLayout snackbarRoot;

    /**
     * Set true once a road-name search completes in either outcome, or when the address has no
     * road name; resetAddressCoordinates sets it back to false. For propertyType 2, onNextClicked
     * submits only after this is true.
     */
    public boolean geocodeFailed;

    /**
     * Set when the next screen returns RESULT_OK, so the onPause that follows finish() does not
     * write a draft.
     */
    public boolean finishedOk;

    public FrameLayout mapContainer;

    public FrameLayout mapOverlay;

    public ListingEvents listingTracker;

    /**
     * From intent_post_listing_is_edit; the only place it is read is the condition that shows the
     * Singpass banner.
     */
    public boolean isEdit;

    public ListingParcelable listing;

    public String screenSource;

    /**
     * Targets PostListingAddressDetailsActivity with four extras that onCreate reads back. The
     * property type extra chooses which picker the type field opens, and the subproperty type
     * extra is read by setupHdbAddress. No intent_request_code extra is added, so
     * sourceRequestCode starts at -1.
     */
    public static Intent createIntent(Context context, ListingParcelable plistingParc, String screenSource, int propertyType, int subPropertyType) {
        Intent intent = new Intent(context, PostListingAddressDetailsActivity.class);
        intent.putExtra("intent_xtra_screen_source", screenSource);
        intent.putExtra("intent_xtra_listing_parc", plistingParc);
        intent.putExtra("intent_xtra_property_type", propertyType);
        intent.putExtra("intent_xtra_subproperty_type", subPropertyType);
        return intent;
    }

    /**
     * The dialog is always dismissed, and only a response carrying data is acted on. Sufficient
     * quota moves on, and insufficient quota shows the error snackbar.
     */
    private void onPropertyQuotaLoaded(PropertyQuotaResponse response) throws Exception {
        loadingDialog.dismissDelayed();
        if (response.get_data() != null) {
            if (response.get_data().getHasSufficientPropertyQuota()) {
                // requestPropertyQuota is reached only when sourceRequestCode is not 188, so this
                // call takes the branch that starts a details screen for request code 184.
                navigateToNextStep();

            } else {
                SnackbarUtils.showSnackbar(snackbarRoot, getString(StringRes.post_edit_property_error), null);
            }
        }
    }

    /**
     * On a network or parse failure the listing keeps the field values submitAddress already
     * copied in, and the user can tap next again to retry the quota check.
     */
    private void onPropertyQuotaError(Throwable error) throws Exception {
        loadingDialog.dismissDelayed();
        SnackbarUtils.showSnackbar(snackbarRoot, getString(StringRes.global_error_msg), null, -1);
    }

    /**
     * Static because it only logs; it runs after a successful response has been handled.
     */
    public static void onPropertyQuotaComplete() throws Exception {
        DebugLog.logDebug(TAG, "checkPropertyQuota #done");
    }

    /**
     * Starts false on each new instance and is set true at the end of onCreate.
     */
    public boolean initialized = false;

    /**
     * Replaced in onCreate by the spk_country preference, with "SGP" as the fallback when that is
     * null. It is sent to the quota API, and the value "MYS" selects PostListingDetailsMYActivity
     * in navigateToNextStep.
     */
    public String countryCode = "SGP";

    /**
     * Builds a new Address that takes longitude and latitude from the first search result and
     * copies the remaining listed fields from the current address. The real latitude and longitude
     * stay the old values, so resetAddressCoordinates can restore them later. If the result list
     * is empty, get(0) throws inside RxJava's success consumer, and RxJava then passes that
     * exception to the error consumer, onOneMapSearchError.
     */
    private void onOneMapSearchSuccess(OneMapSearchResponse response) throws Exception {
        // The dialog shows only when the search came from onNextClicked; a search started by the
        // type-2 subtype picker runs without it, so the check avoids dismissing a dialog that is
        // not showing.
        if (loadingDialog.getDialog().isShowing()) {
            loadingDialog.dismissDelayed();
        }
        // Marks the search as done, so the next tap on next for propertyType 2 submits instead of
        // searching again.
        geocodeFailed = true;
        Address address = new Address();
        address.setLongitude(response.getResults().get(0).getLONGITUDE());
        address.setLatitude(response.getResults().get(0).getLATITUDE());
        address.setAddressBuildingName(listing.getAddress().getAddressBuildingName());
        address.setCountryCode(listing.getAddress().getCountryCode());
        address.setAddressStreetName(listing.getAddress().getAddressStreetName());
        address.setPostalCode(listing.getAddress().getPostalCode());
        address.setRoadName(listing.getAddress().getRoadName());
        address.setRealLatitude(listing.getAddress().getRealLatitude());
        address.setRealLongitude(listing.getAddress().getRealLongitude());
        listing.setAddress(address);
        // Lets the subclass redraw with the search coordinates now stored in the listing.
        refreshListingView();


    }

    /**
     * A failed search leaves the coordinates unchanged but still sets the done flag, so the user
     * is not blocked from submitting.
     */
    private void onOneMapSearchError(Throwable e) throws Exception {
        if (loadingDialog.getDialog().isShowing()) {
            loadingDialog.dismissDelayed();
        }
        geocodeFailed = true;
    }

    /**
     * Called after the listing's address or coordinates change: in onCreate, after a search
     * result, after a condo subtype choice, and after map-picker results.
     */
    public abstract void refreshListingView();

    /**
     * Called from onResume inside a try block, so any exception it throws is printed rather than
     * propagated.
     */
    public abstract void refreshState();

    /**
     * Registered in a field initialiser, which runs during construction; the Activity Result API
     * requires registration before the activity reaches the STARTED state.
     */
    public ActivityResultLauncher<Intent> singpassLauncher =
            registerForActivityResult(
                    new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                    this::onSingpassResult
            );

    /**
     * Only result code 99 finishes this screen with RESULT_OK. Any other code, including a cancel,
     * leaves the screen open.
     */
    private void onSingpassResult(ActivityResult result) {
        if (result.getResultCode() == 99) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Called after a type is chosen and after the address or map results are applied, together
     * with updateNextButtonColor.
     */
    public abstract void updateButtons();

    /**
     * These three hooks receive every edit of the building name, street name and postal code
     * fields. Their watchers are added at the end of onCreate, after populateView has filled the
     * fields.
     */
    public abstract void onBuildingNameChanged(Editable s);

    public abstract void onStreetNameChanged(Editable s);

    public abstract void onPostalCodeChanged(Editable s);

    /**
     * Wired to the map placeholder by populateView only when the listing has no coordinates and is
     * not verified; it opens the map picker for request code 200.
     */
    private void onAddressLayoutClicked(View v) {
        openMapPicker();
    }

    /**
     * Row 0 opens the list for propertyType 3 subtypes and row 1 opens the list for propertyType 2
     * subtypes. Any other row leaves this dialog open and changes nothing.
     */
    private void onCategoryPicked(ListBottomSheetDialog dialog, int which) {
        if (which == 0) {

            dialog.dismiss();
            showCondoTypePicker();
        } else if (which == 1) {

            dialog.dismiss();
            showHdbTypePicker();
        }
    }

    /**
     * Lists the unknown_type array and sends the tapped row to onCategoryPicked.
     * setUnknownTypeClick wires this list to the type field when the intent's property type extra
     * is -1.
     */
    private void showHdbSubTypePicker(View view) {
        final String[] categories = getResources().getStringArray(ArrayRes.unknown_type);
        final ListBottomSheetDialog listBottomSheetDialog = new ListBottomSheetDialog()
                .setTitle(getResources().getString(StringRes.choose_property_category_title))
                .setDesc(null)
                .setHasDecorator(false);
        listBottomSheetDialog.setAdapter(new StringListAdapter(this, Arrays.asList(categories), which -> {
            onCategoryPicked(listBottomSheetDialog, which);
        }));
        listBottomSheetDialog.show(getSupportFragmentManager(), "subPropertyTypePicker");
    }

    /**
     * Row 0 sets propertyType to 1 before the subtype list opens, while subPropertyType keeps its
     * old value until a row there is tapped. Rows 1 and 2 open the type-3 and type-2 subtype
     * lists, which set both fields themselves.
     */
    private void onLandedCategoryPicked(ListBottomSheetDialog dialog, int which) {
        if (which == 0) {
            propertyType = 1;
            dialog.dismiss();
            showLandedTypePicker();
        } else if (which == 1) {

            dialog.dismiss();
            showCondoTypePicker();
        } else if (which == 2) {

            dialog.dismiss();
            showHdbTypePicker();
        }
    }

    /**
     * Lists the unit_type array and sends the tapped row to onLandedCategoryPicked.
     * setLandedTypeClick wires it as the default picker when the property type extra is not 1, 2,
     * 3 or -1.
     */
    private void showCondoSubTypePicker(View view) {
        final String[] categories = getResources().getStringArray(ArrayRes.unit_type);
        final ListBottomSheetDialog listBottomSheetDialog = new ListBottomSheetDialog()
                .setTitle(getResources().getString(StringRes.choose_property_category_title))
                .setDesc(null)
                .setHasDecorator(false);
        listBottomSheetDialog.setAdapter(new StringListAdapter(this, Arrays.asList(categories), which -> {
            onLandedCategoryPicked(listBottomSheetDialog, which);
        }));
        listBottomSheetDialog.show(getSupportFragmentManager(), "subPropertyTypePicker");
    }

    /**
     * The three handlers below each open one subtype list directly. This one is wired by
     * setupLandedAddress (extra 3) and opens the condo_type list, which sets propertyType 3.
     */
    private void onHdbClicked(View view) {
        showCondoTypePicker();
    }

    /**
     * Wired by setupHdbAddress when the field stays editable; it opens the landed_type list, which
     * sets propertyType 1.
     */
    private void onLandedClicked(View view) {
        showLandedTypePicker();
    }

    /**
     * Wired by setCondoTypeClick (extra 2); it opens the hdb_type list, which sets propertyType 2.
     */
    private void onCondoClicked(View view) {
        showHdbTypePicker();
    }

    /**
     * Places the tooltip panel above the anchor using screen coordinates, then shows the dim view
     * and the panel. It runs through popupPanel.post, so the panel's measured size is read after
     * pending layout has run.
     */
    private void positionPopup(View anchor) {
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);

        // Example: anchor left 300, width 100, panel right padding 16 gives x = 300 - 50 - 16 =
        // 234.
        int x = anchorLocation[0]
                - (anchor.getMeasuredWidth() / 2)
                - popupPanel.getPaddingRight();

        // Example: anchor top 800, anchor height 40, panel height 200, bottom padding 8 gives y =
        // 800 - 40 - 200 + 8 = 568.
        int y = anchorLocation[1] - anchor.getMeasuredHeight() - popupPanel.getHeight()
                + popupPanel.getPaddingBottom();

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int paddingRight = popupPanel.getPaddingRight();

        // Example: a 1080 px wide screen, right padding 16 and a res_20dp of 60 px give edgeX =
        // 1080 - 16 - 60 = 1004.
        int edgeX = screenWidth - paddingRight - getResources().getDimensionPixelSize(DimenRes.res_20dp);

        // Keep the popup inside the right edge of the screen
        if (x + popupPanel.getMeasuredWidth() > edgeX) {
            // Continuing the example: a panel 800 px wide would end at 234 + 800 = 1034, which is
            // past 1004, so x becomes 1004 - 800 = 204.
            x = edgeX - popupPanel.getMeasuredWidth();
        }

        popupPanel.setX(x);
        popupPanel.setY(y);
        popupPanel.invalidate();
        popupPanel.requestLayout();
        popupDim.setVisibility(View.VISIBLE);
        popupPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Called from the floor, unit and building watchers added in onCreate, so the button colour
     * follows every edit of those fields.
     */
    private void onFieldChanged() {
        updateNextButtonColor();
    }

    /**
     * selectLandedSubType catches its own exceptions, so the dismiss below runs even when
     * labelling or tracking fails.
     */
    private void onLandedSubTypeSelected(List<String> categories, List<String> typeMap, ListBottomSheetDialog dialog, int which) {

        selectLandedSubType(which, categories, typeMap);
        dialog.dismiss();
    }

    /**
     * Row N sets propertyType 2 and subPropertyType 8 + N for rows 0 to 9; for example, row 3
     * gives 11. A row outside that range leaves both codes unchanged but is still used to build
     * the label.
     */
    private void onHdbSubTypeSelected(List<String> categories, List<String> typeMap, ListBottomSheetDialog dialog, int which) {
        try {
            switch (which) {
                case 0:
                    propertyType = 2;
                    subPropertyType = 8;
                    break;
                case 1:
                    propertyType = 2;
                    subPropertyType = 9;
                    break;
                case 2:
                    propertyType = 2;
                    subPropertyType = 10;
                    break;
                case 3:
                    propertyType = 2;
                    subPropertyType = 11;
                    break;
                case 4:
                    propertyType = 2;
                    subPropertyType = 12;
                    break;
                case 5:
                    propertyType = 2;
                    subPropertyType = 13;
                    break;
                case 6:
                    propertyType = 2;
                    subPropertyType = 14;
                    break;
                case 7:
                    propertyType = 2;
                    subPropertyType = 15;
                    break;
                case 8:
                    propertyType = 2;
                    subPropertyType = 16;
                    break;
                case 9:
                    propertyType = 2;
                    subPropertyType = 17;
                    break;
            }
            // The label joins the third category name with the tapped row's text, in the same
            // "category, subtype" format that populateView rebuilds from stored codes.
            propertyTypeInput.setText(categories.get(2) + ", " + typeMap.get(which));
            setSectionVisibility(true);
            updateNextButtonColor();
            // Besides toggling the building row, setSectionVisibility refreshes the popup message
            // for the new propertyType 2, so the tooltip text matches the new choice.
            setSectionVisibility(true);
            // Starts the road-name search as soon as the subtype is chosen, without a loading
            // dialog. If the address has no road name, this only marks the search as done.
            fetchOneMapAddress();
            updateButtons();

            // Tracks the same category and subtype text shown in the label, along with the country
            // stored in the spk_country preference. A JSONException is only printed and the event
            // is still sent.
            JSONObject analyticsObj = new JSONObject();
            try {
                analyticsObj.put("property_type", categories.get(2));
                analyticsObj.put("subproperty_type", typeMap.get(which));
                analyticsObj.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppBase.getInstance2().trackEvent("post_listing_select_property_type", analyticsObj, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception ex) {

        }


        // Runs after the catch block, so the list closes even when any step above throws.
        dialog.dismiss();
    }

    /**
     * Row N sets propertyType 3 and subPropertyType 18 + N for rows 0 to 4; for example, row 2
     * gives 20. The address coordinates are then reset to their real values before the view
     * refreshes.
     */
    private void onCondoSubTypeSelected(List<String> categories, List<String> typeMap, ListBottomSheetDialog dialog, int which) {
        try {
            switch (which) {
                case 0:
                    propertyType = 3;
                    subPropertyType = 18;
                    break;
                case 1:
                    propertyType = 3;
                    subPropertyType = 19;
                    break;
                case 2:
                    propertyType = 3;
                    subPropertyType = 20;
                    break;
                case 3:
                    propertyType = 3;
                    subPropertyType = 21;
                    break;
                case 4:
                    propertyType = 3;
                    subPropertyType = 22;
                    break;
            }
            propertyTypeInput.setText(categories.get(1) + ", " + typeMap.get(which));
            // Restores the real coordinates and clears the search-done flag, so a later switch to
            // propertyType 2 searches again. It runs before refreshListingView so the view shows
            // the restored position.
            resetAddressCoordinates();
            setSectionVisibility(true);
            updateNextButtonColor();
            refreshListingView();
            updateButtons();
            JSONObject analyticsObj = new JSONObject();
            try {
                analyticsObj.put("property_type", categories.get(1));
                analyticsObj.put("subproperty_type", typeMap.get(which));
                analyticsObj.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppBase.getInstance2().trackEvent("post_listing_select_property_type", analyticsObj, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception ex) {

        }
        dialog.dismiss();
    }

    /**
     * Tapping a row layout focuses its field and asks SnackbarUtils.showKeyboard to raise the
     * keyboard for it. The floor and unit handlers below follow the same pattern.
     */
    private void onBuildingLayoutClicked(View v) {
        buildingNameInput.requestFocus();

        SnackbarUtils.showKeyboard(this, buildingNameInput);
    }

    private void onFloorLayoutClicked(View v) {
        floorInput.requestFocus();

        SnackbarUtils.showKeyboard(this, floorInput);
    }

    /**
     * Wired to the map placeholder by the request-182 result branch when the new address has no
     * coordinates and the listing is not verified.
     */
    private void onMapLocationClicked(View v) {
        openMapPicker();
    }

    private void onUnitLayoutClicked(View v) {
        unitInput.requestFocus();

        SnackbarUtils.showKeyboard(this, unitInput);
    }

    /**
     * Routes through onBackPressed, so a verified listing shows the exit dialog here too.
     */
    private void onBackButtonClicked(View v) {
        onBackPressed();
    }

    /**
     * Wired to tooltipTrigger in populateView; it shows the sub-type popup anchored at the tapped
     * view.
     */
    private void onPropertyTypeClicked(View v) {
        showSubPropertyPopup(v);
    }

    private void onPopupDismissClicked(View v) {
        hidePopup();
    }

    private void onPopupCloseClicked(View v) {
        hidePopup();
    }

    /**
     * Tracks the listing's subtype, then launches the Singpass intro through singpassLauncher;
     * only result code 99 from that screen finishes this one.
     */
    private void onSingpassIntroClicked(View v) {
        listingTracker.trackPostDetailMyInfo(listing.getSubPropertyType());
        Intent intent = SingpassIntroPostListingActivity.Companion.createIntent(this, screenSource, listing.getType());
        singpassLauncher.launch(intent);
    }

    /**
     * Offline, only a snackbar is shown. Online, any propertyType other than 2 submits at once, as
     * does request code 188. For type 2 without 188, the first tap shows the dialog and starts the
     * road-name search, and submitting waits for a later tap once the search has finished.
     * Example: type 2, request code -1, search not yet run: the tap shows the dialog and searches,
     * and nothing is submitted.
     */
    private void onNextClicked(View v) {


        if (ConnectivityReceiver.isConnected()) {

            if (propertyType != 2) {
                submitAddress();
            } else {

                if (sourceRequestCode != 188) {
                    if (geocodeFailed) {
                        submitAddress();
                    } else {
                        loadingDialog.show();
                        fetchOneMapAddress();
                    }
                } else {
                    submitAddress();
                }
            }
        } else {
            SnackbarUtils.showSnackbar(snackbarRoot, getString(StringRes.common_err_network_error), null);
        }
    }

    /**
     * Checks run in order, and the first failure shows its snackbar and returns false. Most
     * failures reuse the invalid_property_type text; the label and postal code checks have their
     * own messages.
     */
    public final boolean validateInputs() {
        // The street name is read from the listing's Address, so an address without a street name
        // fails here whatever the street field shows.
        if (listing == null || listing.getAddress() == null ||
                listing.getAddress().getAddressStreetName() == null ||
                listing.getAddress().getAddressStreetName().trim().isEmpty()) {
            SnackbarUtils.showSnackbar(snackbarRoot, getResources().getString(StringRes.invalid_property_type), null, -1);
            return false;
        }
        // For propertyType 2, an empty floor returns true at once, so the type, label, postal code
        // and building checks below are not reached. The unit check below works the same way.
        // Example: type 2 with floor "" is valid.
        if (floorInput.getText().length() == 0) {
            if (propertyType != 2) {
                SnackbarUtils.showSnackbar(snackbarRoot, getResources().getString(StringRes.invalid_property_type), null, -1);
                return false;
            } else {
                return true;
            }
        }

        if (unitInput.getText().length() == 0) {
            if (propertyType != 2) {
                SnackbarUtils.showSnackbar(snackbarRoot, getResources().getString(StringRes.invalid_property_type), null, -1);
                return false;
            } else {
                return true;
            }

        }


        // Zero is the unset value for both codes; populateView copies the listing's codes in and
        // the pickers set them.
        if (propertyType == 0 || subPropertyType == 0) {
            SnackbarUtils.showSnackbar(snackbarRoot, getResources().getString(StringRes.invalid_property_type), null, -1);
            return false;
        }

        // The label can be empty while the codes are set, because address and map results clear
        // the text without clearing the codes.
        if (propertyTypeInput.getText().length() == 0) {
            SnackbarUtils.showSnackbar(snackbarRoot, getResources().getString(StringRes.property_type_invalid_text), null, -1);
            return false;
        }

        // Reads the postal code from the listing's Address rather than postalCodeInput and
        // requires exactly six characters; "12345" and "1234567" both fail.
        if (listing.getAddress().getPostalCode() == null
                || listing.getAddress().getPostalCode().length() != 6) {
            SnackbarUtils.showSnackbar(snackbarRoot, getResources().getString(StringRes.invalid_postal_code_text), null, -1);
            return false;
        }

        // Only a null building name on a type-1 listing fails; an empty string passes.
        if (listing.getAddressBuildingName() == null && propertyType == 1) {
            SnackbarUtils.showSnackbar(snackbarRoot, getResources().getString(StringRes.invalid_property_type), null, -1);
            return false;
        }

        return true;
    }

    /**
     * Recolours the button, validates, then writes floor, unit, type codes and the text of the
     * three address fields into the listing. After that it either hands the listing back directly
     * (request code 188) or checks quota first. Any exception in these steps shows the generic
     * error snackbar.
     */
    public final void submitAddress() {
        try {
            updateNextButtonColor();
            if (!validateInputs()) return;
            listing.setAddressFloor(floorInput.getText().toString());
            listing.setAddressUnit(unitInput.getText().toString());
            listing.setPropertyType(propertyType);
            listing.setSubPropertyType(subPropertyType);
            // The room type is set to the same code as the subtype.
            listing.setRoomType(subPropertyType);
            // Example: propertyType 1 stores size unit type 2, and propertyType 2 or 3 stores 1.
            listing.setSizeUnitType(propertyType == 1 ? 2 : 1);
            listing.setAddressBuildingName(buildingNameInput.getText().toString());
            listing.setAddressStreetName(streetNameInput.getText().toString());
            listing.setPostalCode(postalCodeInput.getText().toString());
            if (sourceRequestCode == 188) {
                navigateToNextStep();
            } else {
                requestPropertyQuota(propertyType, listing.getType());
            }

        } catch (Exception e) {
            SnackbarUtils.showSnackbar(snackbarRoot, getString(StringRes.global_error_msg), null, -1);
        }
    }

    /**
     * Row N sets propertyType 1 and subPropertyType N + 1 for rows 0 to 6; setupHdbAddress relies
     * on this by passing a stored subtype minus one as the row. Unlike the other two subtype
     * handlers, it neither toggles the building section nor touches coordinates. Any exception is
     * dropped.
     */
    public final void selectLandedSubType(int which, List<String> categories, List<String> typeMap) {
        try {
            switch (which) {
                case 0:
                    propertyType = 1;
                    subPropertyType = 1;
                    break;
                case 1:
                    propertyType = 1;
                    subPropertyType = 2;
                    break;
                case 2:
                    propertyType = 1;
                    subPropertyType = 3;
                    break;
                case 3:
                    propertyType = 1;
                    subPropertyType = 4;
                    break;
                case 4:
                    propertyType = 1;
                    subPropertyType = 5;
                    break;
                case 5:
                    propertyType = 1;
                    subPropertyType = 6;
                    break;
                case 6:
                    propertyType = 1;
                    subPropertyType = 7;
                    break;
            }
            propertyTypeInput.setText(categories.get(0) + ", " + typeMap.get(which));
            updateNextButtonColor();
            updateButtons();
            JSONObject analyticsObj = new JSONObject();
            try {
                analyticsObj.put("property_type", categories.get(0));
                analyticsObj.put("subproperty_type", typeMap.get(which));
                analyticsObj.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppBase.getInstance2().trackEvent("post_listing_select_property_type", analyticsObj, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception ex) {

        }
    }




    /**
     * The list shows condo_type rows. The property_type_text array is passed along only so the
     * handler can use its second entry in the label.
     */
    public final void showCondoTypePicker() {

        final String[] categories = getResources().getStringArray(ArrayRes.property_type_text);
        ListBottomSheetDialog listBottomSheetDialog = new ListBottomSheetDialog()
                .setTitle(getResources().getString(StringRes.choose_property_subtype_title))
                .setDesc(null)
                .setHasDecorator(false);
        final String[] typeMap = getResources().getStringArray(ArrayRes.condo_type);
        listBottomSheetDialog.setAdapter(new StringListAdapter(this, Arrays.asList(typeMap), which -> {
            onCondoSubTypeSelected(Arrays.asList(categories), Arrays.asList(typeMap), listBottomSheetDialog, which);
        }));
        listBottomSheetDialog.show(getSupportFragmentManager(), "subPropertyTypePicker");
    }

    /**
     * Shows landed_type rows, and the first property_type_text entry becomes the category part of
     * the label.
     */
    public final void showLandedTypePicker() {




        final String[] categories = getResources().getStringArray(ArrayRes.property_type_text);
        ListBottomSheetDialog listBottomSheetDialog = new ListBottomSheetDialog()
                .setTitle(getResources().getString(StringRes.choose_property_subtype_title))
                .setDesc(null)
                .setHasDecorator(false);
        final String[] typeMap = getResources().getStringArray(ArrayRes.landed_type);
        listBottomSheetDialog.setAdapter(new StringListAdapter(this, Arrays.asList(typeMap), which -> {
            onLandedSubTypeSelected(Arrays.asList(categories), Arrays.asList(typeMap), listBottomSheetDialog, which);
        }));

        listBottomSheetDialog.show(getSupportFragmentManager(), "subPropertyTypePicker");
    }

    /**
     * Shows hdb_type rows, and the third property_type_text entry becomes the category part of the
     * label.
     */
    public final void showHdbTypePicker() {


        final String[] categories = getResources().getStringArray(ArrayRes.property_type_text);
        ListBottomSheetDialog listBottomSheetDialog = new ListBottomSheetDialog()
                .setTitle(getResources().getString(StringRes.choose_property_subtype_title))
                .setDesc(null)
                .setHasDecorator(false);
        final String[] typeMap = getResources().getStringArray(ArrayRes.hdb_type);
        listBottomSheetDialog.setAdapter(new StringListAdapter(this, Arrays.asList(typeMap), which -> {
            onHdbSubTypeSelected(Arrays.asList(categories), Arrays.asList(typeMap), listBottomSheetDialog, which);
        }));
        listBottomSheetDialog.show(getSupportFragmentManager(), "subPropertyTypePicker");
    }

    /**
     * Only the colour changes; taps on next are handled either way. For propertyType 2 the button
     * is always primary. Otherwise it needs non-blank floor and unit, both codes non-zero, and a
     * listing with an address. Example: type 3, floor "5", unit "" gives primary_gray.
     */
    public final void updateNextButtonColor() {
        if (propertyType != 2) {
            if (!floorInput.getText().toString().trim().isEmpty() &&
                    !unitInput.getText().toString().trim().isEmpty() &&
                    propertyType != 0 && subPropertyType != 0 && listing != null && listing.getAddress() != null) {
                nextButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary));
                return;
            }
            nextButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary_gray));
        } else {
            nextButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary));
        }
    }

    /**
     * The flag toggles only the building row and its divider; the section title, hint, note and
     * divider are set visible on every call. The popup message is chosen from the current
     * propertyType, so callers run this after the type changes.
     */
    public final void setSectionVisibility(boolean show) {
        buildingNameLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        buildingNameDivider.setVisibility(show ? View.VISIBLE : View.GONE);
        sectionTitle.setVisibility(View.VISIBLE);
        sectionHint.setText(getString(StringRes.post_listing_type_address_hint));
        sectionNote.setVisibility(View.VISIBLE);
        sectionHint.setVisibility(View.VISIBLE);
        sectionDivider.setVisibility(View.VISIBLE);

        popupMessage.setText(propertyType == 2
                ? getString(StringRes.hdb_hint_msg)
                : getString(StringRes.landed_hint_msg));
    }

    /**
     * Clears all five fields first, so values from an earlier fill do not remain, then copies only
     * non-blank listing values back in. The listing's type codes replace the current fields, and
     * the label is rebuilt from them. Exceptions, including a null listing at the synchronized
     * block, are printed.
     */
    public final void populateView() {
        try {
            floorInput.setText("");
            unitInput.setText("");
            buildingNameInput.setText("");
            postalCodeInput.setText("");
            streetNameInput.setText("");
            synchronized (listing) {

                DebugLog.logError(TAG, "populateView - " + listing.getAddress());

                if (listing.getAddressFloor() != null && !listing.getAddressFloor().trim().isEmpty()) {
                    floorInput.setText(listing.getAddressFloor());
                }

                if (listing.getAddressUnit() != null && !listing.getAddressUnit().trim().isEmpty()) {
                    unitInput.setText(listing.getAddressUnit());
                }

                if (listing.getAddressBuildingName() != null && !listing.getAddressBuildingName().trim().isEmpty()) {
                    buildingNameInput.setText(listing.getAddressBuildingName());
                }

                if (listing.getAddressStreetName() != null && !listing.getAddressStreetName().trim().isEmpty()) {
                    streetNameInput.setText(listing.getAddressStreetName());
                }

                if (listing.getPostalCode() != null && !listing.getPostalCode().trim().isEmpty()) {
                    postalCodeInput.setText(listing.getPostalCode());
                }


                // A verified listing keeps its filled address, but none of the five fields can be
                // edited.
                if (isVerified) {
                    int textColor = androidx.core.content.ContextCompat.getColor(this, ColorRes.primary_gray);

                    floorInput.setTextColor(textColor);
                    floorInput.setEnabled(false);

                    unitInput.setTextColor(textColor);
                    unitInput.setEnabled(false);

                    buildingNameInput.setTextColor(textColor);
                    buildingNameInput.setEnabled(false);

                    streetNameInput.setTextColor(textColor);
                    streetNameInput.setEnabled(false);

                    postalCodeInput.setTextColor(textColor);
                    postalCodeInput.setEnabled(false);
                }

                // Overwrites any picker choice with the listing's stored codes, so calling this
                // after a pick undoes that pick.
                propertyType = listing.getPropertyType();
                subPropertyType = listing.getSubPropertyType();

                // Example: type 2 with subtype 11 gives the label categories[2] + ", " +
                // hdbMap[3]. A code pair with no case leaves the label as it was.
                if (listing.getPropertyType() > 0) {

                    final String[] categories = getResources().getStringArray(ArrayRes.property_type_text);
                    final String[] landedMap = getResources().getStringArray(ArrayRes.landed_type);
                    final String[] condoMap = getResources().getStringArray(ArrayRes.condo_type);
                    final String[] hdbMap = getResources().getStringArray(ArrayRes.hdb_type);
                    switch (listing.getPropertyType()) {
                        case 2:
                            switch (listing.getSubPropertyType()) {
                                case 8:
                                    propertyTypeInput.setText(categories[2] + ", " + hdbMap[0]);
                                    break;
                                case 9:
                                    propertyTypeInput.setText(categories[2] + ", " + hdbMap[1]);
                                    break;
                                case 10:
                                    propertyTypeInput.setText(categories[2] + ", " + hdbMap[2]);
                                    break;
                                case 11:
                                    propertyTypeInput.setText(categories[2] + ", " + hdbMap[3]);
                                    break;
                                case 12:
                                    propertyTypeInput.setText(categories[2] + ", " + hdbMap[4]);
                                    break;
                                case 13:
                                    propertyTypeInput.setText(categories[2] + ", " + hdbMap[5]);
                                    break;
                                case 14:
                                    propertyTypeInput.setText(categories[2] + ", " + hdbMap[6]);
                                    break;
                                case 15:
                                    propertyTypeInput.setText(categories[2] + ", " + hdbMap[7]);
                                    break;
                                case 16:
                                    propertyTypeInput.setText(categories[2] + ", " + hdbMap[8]);
                                    break;
                                case 17:
                                    propertyTypeInput.setText(categories[2] + ", " + hdbMap[9]);
                                    break;
                            }
                            break;
                        case 1:
                            switch (listing.getSubPropertyType()) {
                                case 1:
                                    propertyTypeInput.setText(categories[0] + ", " + landedMap[0]);
                                    break;
                                case 2:
                                    propertyTypeInput.setText(categories[0] + ", " + landedMap[1]);
                                    break;
                                case 3:
                                    propertyTypeInput.setText(categories[0] + ", " + landedMap[2]);
                                    break;
                                case 4:
                                    propertyTypeInput.setText(categories[0] + ", " + landedMap[3]);
                                    break;
                                case 5:
                                    propertyTypeInput.setText(categories[0] + ", " + landedMap[4]);
                                    break;
                                case 6:
                                    propertyTypeInput.setText(categories[0] + ", " + landedMap[5]);
                                    break;
                                case 7:
                                    propertyTypeInput.setText(categories[0] + ", " + landedMap[6]);
                                    break;
                            }
                            break;
                        case 3:
                            switch (listing.getSubPropertyType()) {
                                case 18:
                                    propertyTypeInput.setText(categories[1] + ", " + condoMap[0]);
                                    break;
                                case 19:
                                    propertyTypeInput.setText(categories[1] + ", " + condoMap[1]);
                                    break;
                                case 20:
                                    propertyTypeInput.setText(categories[1] + ", " + condoMap[2]);
                                    break;
                                case 21:
                                    propertyTypeInput.setText(categories[1] + ", " + condoMap[3]);
                                    break;
                                case 22:
                                    propertyTypeInput.setText(categories[1] + ", " + condoMap[4]);
                                    break;
                            }
                            break;
                    }
                }

                // tooltipTrigger shares its view with verifyHint and sectionNote (see bindViews),
                // so this one view both shows the popup and is shown or hidden by those fields.
                tooltipTrigger.setOnClickListener(this::onPropertyTypeClicked);
                popupDim.setOnClickListener(this::onPopupDismissClicked);
                popupClose.setOnClickListener(this::onPopupCloseClicked);

                // With coordinates present, the map container replaces the placeholder. Without
                // them, the placeholder shows the full address built by AppHelper for a verified
                // listing, or else the street name, and it is clickable only when not verified.
                if (listing.getLatitude() != null && listing.getLongitude() != null) {

                    mapPlaceholder.setVisibility(View.GONE);
                    mapContainer.setVisibility(View.VISIBLE);
                    mapOverlay.setVisibility(View.VISIBLE);
                }

                else {
                    mapPlaceholder.setVisibility(View.VISIBLE);
                    String address = isVerified ? AppHelper.buildFullAddress(listing.getAddress()) :
                            listing.getAddressStreetName();
                    mapAddressText.setText(address);

                    mapContainer.setVisibility(View.GONE);
                    mapOverlay.setVisibility(View.GONE);

                    if (!isVerified) {
                        mapPlaceholder.setOnClickListener(this::onAddressLayoutClicked);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Skipped when the listing's id is positive or the next screen finished with RESULT_OK.
     * Otherwise the whole listing is serialised with Gson under spk_local_listing_draft, replacing
     * any earlier draft.
     */
    public final void saveDraft() {
        if (listing.getId() > 0 || finishedOk) return;
        Gson gson = new Gson();
        String listingJson = gson.toJson(listing);
        AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft", listingJson);
        // TAG is recorded as the dropout step only when no target activity is pending.
        if (targetActivity == null) {
            AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_dropout_step", TAG);
        }
    }

    /**
     * Must run after setContentView and before any code that uses the view fields; onCreate calls
     * it right after setting the content view.
     */
    public final void bindViews() {
        snackbarRoot = findViewById(IdRes.post_listing_address_main_root);
        scrollView = findViewById(IdRes.post_listing_address_scroll);
        mapContainer = findViewById(IdRes.post_listing_address_map_container);
        mapOverlay = findViewById(IdRes.post_listing_address_map_overlay);
        mapPlaceholder = findViewById(IdRes.post_listing_address_layout);
        mapAddressText = findViewById(IdRes.post_listing_address_text);
        contentDivider = findViewById(IdRes.post_listing_content_divider);
        verifiedHint = findViewById(IdRes.post_listing_address_hint);
        postalCodeError = findViewById(IdRes.post_listing_postcode_missing_error);
        streetNameError = findViewById(IdRes.post_listing_street_name_missing_error);
        postalCodeInput = findViewById(IdRes.post_listing_postal_code_input);
        streetNameInput = findViewById(IdRes.post_listing_street_name_input);
        buildingNameLayout = findViewById(IdRes.post_listing_building_name_layout);
        buildingNameDivider = findViewById(IdRes.post_listing_building_name_divider);
        buildingNameInput = findViewById(IdRes.post_listing_building_name_input);
        backButton = findViewById(IdRes.post_address_detail_back);
        floorLayout = findViewById(IdRes.post_listing_floor_field_layout);
        floorInput = findViewById(IdRes.post_listing_floor_field);
        unitLayout = findViewById(IdRes.post_listing_unit_field_layout);
        unitInput = findViewById(IdRes.post_listing_unit_field);
        propertyTypeInput = findViewById(IdRes.post_listing_property_type_input);
        nextButtonCard = findViewById(IdRes.post_bottom_button_card);
        nextButton = findViewById(IdRes.post_bottom_button_text);
        tooltipTrigger = findViewById(IdRes.post_listing_address_sub_type_tooltip_trigger);
        popupPanel = findViewById(IdRes.post_listing_address_sub_type_tooltip_view);
        popupClose = findViewById(IdRes.post_listing_address_sub_popup_close);
        popupMessage = findViewById(IdRes.post_listing_address_sub_popup_message);
        popupDim = findViewById(IdRes.post_listing_address_sub_popup_dim);
        propertyTypeLabel = findViewById(IdRes.post_listing_property_type_label);
        // verifyHint and sectionNote use the same view id as tooltipTrigger, so onCreate's
        // verifyHint visibility and setSectionVisibility's sectionNote visibility both act on that
        // single trigger view.
        verifyHint = findViewById(IdRes.post_listing_address_sub_type_tooltip_trigger);
        sectionDivider = findViewById(IdRes.post_listing_address_section_divider);
        sectionTitle = findViewById(IdRes.post_listing_address_section_title);
        sectionHint = findViewById(IdRes.post_listing_address_section_hint);
        sectionNote = findViewById(IdRes.post_listing_address_sub_type_tooltip_trigger);

        verifyWarningTitle = findViewById(IdRes.popup_verify_title);
        verifyWarningBody = findViewById(IdRes.popup_verify_msg);
        verifyWarningNote = findViewById(IdRes.popup_verify_note);

        singpassBanner = findViewById(IdRes.singpass);
        singpassButton = findViewById(IdRes.singpass_button);
        hiddenDivider = findViewById(IdRes.my_info_divider);
        singpassTitle = findViewById(IdRes.singpass_header);
        singpassSubtitle = findViewById(IdRes.singpass_subtitle);
    }

    /**
     * A propertyType of 0 makes this a no-op, with no dialog and no request. Otherwise it shows
     * the loading dialog and asks for quota for the listing type and property type, passing the
     * activity through a WeakReference.
     */
    public final void requestPropertyQuota(int propertyType, int listingType) {
        if (propertyType != 0) {
            loadingDialog.show();
            PropertyQuotaParams params = new PropertyQuotaParams();
            params.setType(listingType);
            params.setPropertyType(propertyType);
            io.reactivex.Observable<PropertyQuotaResponse> call = PropertyQuotaApi.fetchPropertyQuota(
                    new WeakReference<>(this),
                    countryCode,
                    params,
                    AppBase.getInstance2().getToken());

            if (call != null) {
                // The request runs on the io scheduler and its callbacks run on the main thread
                // because they touch views. Adding the subscription to disposables lets onDestroy
                // cancel it.
                disposables.add(call
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((response) -> {
                            onPropertyQuotaLoaded(response);
                        }, (t) -> {
                            onPropertyQuotaError(t);
                        }, () -> {
                            onPropertyQuotaComplete();
                        }));
            }
        }
    }

    /**
     * For a verified listing, back shows the exit dialog and the screen stays open; otherwise the
     * default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (isVerified) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * When the subproperty extra is positive and the listing is verified, the extra is applied
     * through selectLandedSubType as row (extra - 1) and the field is locked. Example: extra 3
     * gives row 2, propertyType 1, subPropertyType 3. Otherwise the field stays editable and opens
     * the landed_type list.
     */
    public final void setupHdbAddress() {
        int subpropertyType = getIntent().getIntExtra("intent_xtra_subproperty_type", 0);

        if ((subpropertyType > 0) && isVerified) {
            List<String> landedType = Arrays.asList(getResources().getStringArray(ArrayRes.property_type_text));
            List<String> landedSubType = Arrays.asList(getResources().getStringArray(ArrayRes.landed_type));
            selectLandedSubType(subpropertyType - 1, landedType, landedSubType);
            propertyTypeInput.setEnabled(false);
            propertyTypeInput.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary_gray));
        } else {
            propertyTypeInput.setEnabled(true);
            propertyTypeInput.setOnClickListener(this::onLandedClicked);
            propertyTypeInput.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary_text));
        }

    }

    /**
     * Each of the setup methods below only swaps which list the property-type field opens on tap;
     * this one opens the condo_type list.
     */
    public final void setupLandedAddress() {
        propertyTypeInput.setOnClickListener(this::onHdbClicked);
    }

    /**
     * Opens the hdb_type list.
     */
    public final void setCondoTypeClick() {
        propertyTypeInput.setOnClickListener(this::onCondoClicked);
    }

    /**
     * Opens the unit_type category list.
     */
    public final void setLandedTypeClick() {
        propertyTypeInput.setOnClickListener(this::showCondoSubTypePicker);
    }

    /**
     * Opens the unknown_type category list.
     */
    public final void setUnknownTypeClick() {
        propertyTypeInput.setOnClickListener(this::showHdbSubTypePicker);
    }


    /**
     * Handles three request codes: 182 carries a new address, 200 comes from the map picker
     * started by openMapPicker, and 184 comes from the next details screen. super is called at the
     * end in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 182) {
            try {
                if (resultCode == RESULT_OK) {
                    // A new address clears the label and sets propertyType to 0, so a type must be
                    // picked again; subPropertyType keeps its old value.
                    propertyTypeInput.setText("");
                    Address address = intent.getParcelableExtra("intent_xtra_address");
                    propertyType = 0;
                    if (address != null) {
                        listing.setAddress(address);
                        // The street name is re-derived from the new address, just as onCreate
                        // does at start.
                        listing.setAddressStreetName(AppHelper.extractStreetName(listing.getAddress()));
                        if (listing.getAddressBuildingName() != null) {
                            buildingNameInput.setText(listing.getAddressBuildingName());
                        }
                        if (listing.getLatitude() != null && listing.getLongitude() != null) {
                            mapPlaceholder.setVisibility(View.GONE);
                            mapContainer.setVisibility(View.VISIBLE);
                            mapOverlay.setVisibility(View.VISIBLE);
                        } else {
                            mapPlaceholder.setVisibility(View.VISIBLE);
                            mapAddressText.setText(listing.getAddressStreetName());

                            mapContainer.setVisibility(View.GONE);
                            mapOverlay.setVisibility(View.GONE);

                            if (!isVerified) {
                                mapPlaceholder.setOnClickListener(this::onMapLocationClicked);
                            }
                        }
                        refreshListingView();
                        floorInput.requestFocus();
                    }


                    // Re-wires the type field from this result's property type extra, as onCreate
                    // does, except that no branch here opens the picker automatically.
                    if (intent.getIntExtra("intent_xtra_property_type", 0) == 1) {
                        DebugLog.logError(TAG, "onActivityResult - new property type is hdb");
                        setupHdbAddress();

                        propertyTypeInput.setHint(getString(StringRes.property_type_hint_hdb));
                        setSectionVisibility(false);
                    } else if (intent.getIntExtra("intent_xtra_property_type", 0) == 3) {
                        DebugLog.logError(TAG, "onActivityResult - new property type is condo");
                        setupLandedAddress();
                        propertyTypeInput.setHint(getString(StringRes.property_type_hint_condo));
                        setSectionVisibility(true);
                    } else if (intent.getIntExtra("intent_xtra_property_type", 0) == 2) {
                        DebugLog.logError(TAG, "onActivityResult - new property type is landed");
                        setCondoTypeClick();
                        propertyTypeInput.setHint(getString(StringRes.property_type_hint_landed));
                        setSectionVisibility(true);
                    } else if (intent.getIntExtra("intent_xtra_property_type", 0) == -1) {
                        DebugLog.logError(TAG, "onActivityResult - new property type is unknown");
                        setUnknownTypeClick();
                        propertyTypeInput.setHint(getString(StringRes.property_type_hint_unknown));
                        setSectionVisibility(true);
                    } else {
                        DebugLog.logError(TAG, "onActivityResult - new property type is unknown");
                        setLandedTypeClick();
                        propertyTypeInput.setHint(getString(StringRes.property_type_hint_unit_type));
                        postalCodeError.setVisibility(View.VISIBLE);
                        streetNameError.setVisibility(View.VISIBLE);
                        setSectionVisibility(true);
                    }

                    // Missing values make the error rows visible; nothing in this method hides
                    // them again.
                    if (listing.getPostalCode() == null || listing.getPostalCode().isEmpty()) {
                        postalCodeError.setVisibility(View.VISIBLE);
                    }
                    if (listing.getAddressStreetName() == null || listing.getAddressStreetName().isEmpty()) {
                        streetNameError.setVisibility(View.VISIBLE);
                    }
                    updateButtons();
                    updateNextButtonColor();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                try {
                    // Clears the label while both type codes keep their values, so the label check
                    // in validateInputs fails until a type is picked again, unless the type-2
                    // early return is reached first.
                    propertyTypeInput.setText("");
                    Parcelable listingParc = intent.getParcelableExtra("intent_xtra_listing_parc");
                    if (listingParc != null) {
                        ListingParcelable listingLocation = (ListingParcelable) listingParc;
                        // The picked point is stored as both displayed and real coordinates, so a
                        // later resetAddressCoordinates keeps it.
                        listing.setLatitude(listingLocation.getLatitude());
                        listing.setLongitude(listingLocation.getLongitude());
                        listing.setRealLatitude(listingLocation.getLatitude());
                        listing.setRealLongitude(listingLocation.getLongitude());
                        refreshListingView();

                        if (listingLocation.getPostalCode() != null) {
                            // The picked postal code replaces the listing's only when the listing
                            // has none, or when the two differ and the postal error row is
                            // visible. Example: listing "123456", picked "654321", error row
                            // hidden: the listing keeps "123456".
                            if (listing.getPostalCode() == null || (
                                    !listing.getPostalCode().equals(listingLocation.getPostalCode()) &&
                                            postalCodeError.getVisibility() == View.VISIBLE)) {
                                listing.setPostalCode(listingLocation.getPostalCode());
                                postalCodeInput.setText(listingLocation.getPostalCode());
                            }
                        }
                    }
                    updateButtons();
                    updateNextButtonColor();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == 184) {
            try {
                if (resultCode == RESULT_OK) {
                    // finishedOk set before finish() stops the onPause that follows from writing a
                    // draft.
                    setResult(RESULT_OK);
                    finishedOk = true;
                    finish();
                } else {
                    // Clearing the target means later submissions are not forwarded to it, and
                    // saveDraft records TAG as the dropout step again.
                    targetActivity = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Order matters here: views are bound before the listing is read, verification is worked out
     * before any field is styled, and populateView runs before the picker wiring and the second
     * set of text watchers. A missing listing shows a toast and finishes before any of this.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceIdsPrimary.activity_post_listing_address);
        Intent intent = getIntent();
        String customScreenNaming = intent.getStringExtra("intent_xtra_screen_source");
        this.screenSource = customScreenNaming;

        AppBase app = (AppBase) getApplication();
        this.listingTracker = app.getListingEvents();

        countryCode = AppPreferences.getInstance(getApplicationContext()).getString("spk_country");
        if (countryCode == null) {
            countryCode = "SGP";
        }

        bindViews();

        intent = getIntent();
        listing = intent.getParcelableExtra("intent_xtra_listing_parc");

        if (listing == null) {
            Toast.makeText(this, getString(StringRes.host_error_msg), Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }

        isEdit = intent.getBooleanExtra("intent_post_listing_is_edit", false);

        isVerified = listing.isVerified();

        // The status overrides the listing's own flag: Unverified and Rejected give false,
        // Verified and UnderReview give true, and a null or other status falls back to
        // listing.isVerified().
        PostListingStatus verifyStatus = listing.getVerifyStatus();
        if (verifyStatus != null) {
            switch (verifyStatus) {
                case Unverified:
                case Rejected:
                    isVerified = false;
                    break;
                case Verified:
                case UnderReview:
                    isVerified = true;
                    break;
                default:
                    isVerified = listing.isVerified();
                    break;
            }
        } else {
            isVerified = listing.isVerified();
        }

        propertyTypeInput.setEnabled(!isVerified);

        if (isVerified) {
            propertyTypeInput.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary_gray));
        } else {
            propertyTypeInput.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.primary_text));
        }

        // Records whether the listing's verify source is SINGPASS when the screen opens.
        listingTracker.trackPostDetail((listing.getVerifySource() == PostListingSource.SINGPASS));

        listing.setAddressStreetName(AppHelper.extractStreetName(listing.getAddress()));

        sourceRequestCode = intent.getIntExtra("intent_request_code", -1);
        targetActivity = intent.getStringExtra("intent_xtra_target_activity");
        // The disposable container and, just below, the loading dialog are created before the
        // auto-submit paths further down, which subscribe to requests and show the dialog.
        disposables = new io.reactivex.disposables.CompositeDisposable();

        refreshListingView();
        loadingDialog = new LoadingDialog(this);

        // SINGPASS hides the hint and MANUAL shows it; any other source hides it only when the
        // listing's own verified flag is true.
        if (listing.getVerifySource() == PostListingSource.SINGPASS) {
            verifyHint.setVisibility(View.GONE);
        } else if (listing.getVerifySource() == PostListingSource.MANUAL) {
            verifyHint.setVisibility(View.VISIBLE);
        } else if (listing.isVerified()) {
            verifyHint.setVisibility(View.GONE);
        } else {
            verifyHint.setVisibility(View.VISIBLE);
        }

        int verifyWarningVisibility = View.GONE;

        // Reads listing.isVerified() rather than the derived isVerified. Example: no source, flag
        // true and status Rejected shows the warning even though isVerified is false.
        if (listing.getVerifySource() == PostListingSource.SINGPASS ||
                (listing.getVerifySource() != PostListingSource.MANUAL && listing.isVerified())) {
            verifyWarningVisibility = View.VISIBLE;
        } else {
            verifyWarningVisibility = View.GONE;
        }

        verifyWarningTitle.setVisibility(verifyWarningVisibility);
        verifyWarningBody.setVisibility(verifyWarningVisibility);
        verifyWarningNote.setVisibility(verifyWarningVisibility);
        verifiedHint.setVisibility(isVerified ? View.GONE : View.VISIBLE);
        singpassTitle.setText(getString(StringRes.singpass_intro_incentive));
        singpassSubtitle.setText(getString(StringRes.singpass_intro_action));
        hiddenDivider.setVisibility(View.GONE);

        LinearLayout.LayoutParams singpassParams;
        // The banner shows only for an unverified, non-edit listing with property type extra 1, no
        // verify source, and the feature flag not disabled. Its layout params give the label below
        // it no top margin when the banner shows and a 3dp top margin when it is hidden.
        if (!isVerified && !isEdit &&
                intent.getIntExtra("intent_xtra_property_type", 0) == 1 &&
                listing.getVerifySource() == null && !featureFlags.isDisabled()) {
            singpassParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            singpassParams.setMargins(
                    getResources().getDimensionPixelSize(DimenRes.res_20dp),
                    0,
                    getResources().getDimensionPixelSize(DimenRes.res_20dp),
                    0
            );
            singpassBanner.setVisibility(View.VISIBLE);
        } else {
            singpassParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            singpassParams.setMargins(
                    getResources().getDimensionPixelSize(DimenRes.res_20dp),
                    getResources().getDimensionPixelSize(DimenRes.res_3dp),
                    getResources().getDimensionPixelSize(DimenRes.res_20dp),
                    0
            );
            singpassBanner.setVisibility(View.GONE);
        }

        singpassButton.setOnClickListener(this::onSingpassIntroClicked);

        propertyTypeLabel.setLayoutParams(singpassParams);

        if (isVerified) {
            nextButton.setText(getString(StringRes.post_listing_info_bottom_button));
        } else {
            nextButton.setText(getString(StringRes.property_type_bottom_button));
        }

        floorInput.requestFocus();
        floorLayout.setOnClickListener(this::onFloorLayoutClicked);
        // The floor, unit and building watchers are added before populateView, so filling the
        // fields there also recolours the button.
        floorInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onFieldChanged();
            }
        });
        unitLayout.setOnClickListener(this::onUnitLayoutClicked);
        unitInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onFieldChanged();
            }
        });
        buildingNameLayout.setOnClickListener(this::onBuildingLayoutClicked);
        buildingNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onFieldChanged();
            }
        });

        backButton.setOnClickListener(this::onBackButtonClicked);

        nextButtonCard.setOnClickListener(this::onNextClicked);

        populateView();
        updateNextButtonColor();

        // Request code 178 triggers one submit during creation when the inputs validate;
        // afterwards the field is -1, as it is for a launch without a request code.
        if (sourceRequestCode == 178) {
            sourceRequestCode = -1;
            if (validateInputs()) {
                submitAddress();
            }
        }

        // initialized starts false on every new instance, so a saved state (a recreated screen)
        // skips this too. A target activity other than this screen's TAG resumes the flow by
        // submitting at once when the inputs are valid.
        if (!initialized && bundle == null) {
            if (targetActivity != null) {
                if (!targetActivity.equals(TAG) && validateInputs()) {
                    submitAddress();
                }
            }
        }

        initialized = true;

        // Sends the page-view event with the stored country; a JSONException is ignored and the
        // event is still sent.
        JSONObject analyticsObj = new JSONObject();
        try {
            analyticsObj.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
        } catch (JSONException ignored) {
        }
        AppBase.getInstance2().trackEvent("post_listing_address_details_page", analyticsObj, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);


        // Wires the type field from the property type extra: 1 runs setupHdbAddress, 3 opens
        // condo_type, 2 opens hdb_type, -1 opens unknown_type, and any other value, including a
        // missing extra, opens unit_type and shows both error rows.
        if (intent.getIntExtra("intent_xtra_property_type", 0) == 1) {
            setupHdbAddress();
            propertyTypeInput.setHint(getString(StringRes.property_type_hint_hdb));
        } else if (intent.getIntExtra("intent_xtra_property_type", 0) == 3) {

            setupLandedAddress();

            propertyTypeInput.setHint(getString(StringRes.property_type_hint_condo));
            setSectionVisibility(true);

        } else if (intent.getIntExtra("intent_xtra_property_type", 0) == 2) {

            DebugLog.logError(TAG, "onActivityResult - new property type is landed");
            setCondoTypeClick();
            propertyTypeInput.setHint(getString(StringRes.property_type_hint_landed));
            setSectionVisibility(true);
        } else if (intent.getIntExtra("intent_xtra_property_type", 0) == -1) {

            DebugLog.logError(TAG, "onActivityResult - new property type is unknown");
            setUnknownTypeClick();

            propertyTypeInput.setHint(getString(StringRes.property_type_hint_unknown));
            setSectionVisibility(true);
            // performClick fires the listener set just above, so the unknown_type list opens as
            // soon as the screen is created.
            propertyTypeInput.performClick();

        } else {

            DebugLog.logError(TAG, "onActivityResult - new property type is unknown");
            setLandedTypeClick();
            propertyTypeInput.setHint(getString(StringRes.property_type_hint_unit_type));
            propertyTypeInput.performClick();
            postalCodeError.setVisibility(View.VISIBLE);
            streetNameError.setVisibility(View.VISIBLE);
            setSectionVisibility(true);
        }


        if (listing.getPostalCode() == null || listing.getPostalCode().isEmpty()) {
            postalCodeError.setVisibility(View.VISIBLE);
        }

        if (listing.getAddressStreetName() == null || listing.getAddressStreetName().isEmpty()) {
            streetNameError.setVisibility(View.VISIBLE);
        }


        // This second building-name watcher forwards edits to the subclass hook. Being added after
        // populateView, neither it nor the street and postal watchers below fire for the initial
        // fill.
        buildingNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onBuildingNameChanged(editable);
            }
        });

        streetNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                onStreetNameChanged(editable);
            }
        });

        postalCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                onPostalCodeChanged(editable);
            }
        });

        // A listing without a building name shows the building row and its divider whatever the
        // wiring above chose.
        if (listing.getAddressBuildingName() == null) {
            setSectionVisibility(true);
        }
    }

    /**
     * With no road name on the address, no request is made: a showing dialog is dismissed and the
     * search is marked done, so for type 2 the next tap submits. Otherwise it searches by road
     * name, and the subscription is added to disposables.
     */
    public final void fetchOneMapAddress() {
        if (listing.getAddress().getRoadName() == null) {
            if (loadingDialog.getDialog().isShowing()) {
                loadingDialog.dismissDelayed();
            }
            geocodeFailed = true;
            return;
        }

        final io.reactivex.Observable<OneMapSearchResponse> call = OneMapSearchManager
                .getInstance()
                .getSearchCall(
                        this,
                        listing.getAddress().getRoadName(),
                        1);

        if (call != null) {
            disposables.add(call
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        onOneMapSearchSuccess(response);
                    }, t -> {
                        onOneMapSearchError(t);
                    }));
        }
    }

    /**
     * Disposing cancels pending quota and search subscriptions, so their callbacks cannot touch
     * the views of a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    /**
     * Only events carrying this screen's TAG are acted on; for type 2, the scroll view is told not
     * to intercept the ongoing touch stream, so the gesture stays with the map inside it.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapClickedEvent(MapTouchEvent event) {
        if (event.getTag().equals(TAG)) {
            if (event.getType() == 2 && scrollView != null) {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public void onPause() {
        try {
            // Writes -1 to spk_curr_activity while this screen is paused; onResume writes 183
            // back.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        saveDraft();
        // Unregistering here balances the registration in onResume, so events stop arriving while
        // the screen is paused.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Map touches reach onMapClickedEvent only while this screen is registered.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        try {
            // Writes 183 to both spk_curr_activity and spk_last_activity, each in its own try
            // block, so a failure in one does not skip the other or refreshState.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 183);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 183);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            refreshState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies the address into a new Address whose displayed coordinates are the real ones, and
     * clears the search-done flag. Example: displayed 1.30/103.80 with real 1.29/103.85 becomes
     * 1.29/103.85 for both.
     */
    public final void resetAddressCoordinates() {
        geocodeFailed = false;
        Address address = new Address();
        address.setLongitude(listing.getAddress().getRealLongitude());
        address.setLatitude(listing.getAddress().getRealLatitude());
        address.setAddressBuildingName(listing.getAddress().getAddressBuildingName());
        address.setCountryCode(listing.getAddress().getCountryCode());
        address.setAddressStreetName(listing.getAddress().getAddressStreetName());
        address.setPostalCode(listing.getAddress().getPostalCode());
        address.setRoadName(listing.getAddress().getRoadName());
        address.setRealLatitude(listing.getAddress().getRealLatitude());
        address.setRealLongitude(listing.getAddress().getRealLongitude());
        listing.setAddress(address);
    }

    /**
     * Passes 183 as the picker's intent_request_code extra, while the result comes back under
     * request code 200 and is handled in onActivityResult.
     */
    public void openMapPicker() {
        Intent intent = new Intent(this, PostListingMapAddressActivity.class);
        intent.putExtra("intent_xtra_screen_source", screenSource);
        intent.putExtra("intent_request_code", 183);
        intent.putExtra("intent_xtra_listing_parc", listing);
        startActivityForResult(intent, 200);
    }

    /**
     * Tracks the continue event and the next-page analytics event before either branch, so both
     * returning to the caller and moving on are counted.
     */
    public final void navigateToNextStep() {
        listingTracker.trackPostDetailContinue();
        JSONObject analyticsObj = new JSONObject();
        try {
            analyticsObj.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppBase.getInstance2().trackEvent("post_listing_address_details_next", analyticsObj, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        Intent nextIntent;
        if (sourceRequestCode == 188) {
            // Hand the updated listing back to the caller instead of moving on
            nextIntent = new Intent();
            nextIntent.putExtra("intent_xtra_listing_parc", listing);
            setResult(RESULT_OK, nextIntent);
            finish();
        } else {
            // Example: countryCode "MYS" opens PostListingDetailsMYActivity, and any other value
            // opens PostListingDetailsActivity; both receive the listing and, if it differs from
            // TAG, the target activity.
            if (countryCode.equals("MYS")) {
                nextIntent = new Intent(this, PostListingDetailsMYActivity.class);
                nextIntent.putExtra("intent_xtra_listing_parc", listing);
                if (targetActivity != null && !targetActivity.equals(TAG)) {
                    nextIntent.putExtra("intent_xtra_target_activity", targetActivity);
                }
            } else {
                nextIntent = new Intent(this, PostListingDetailsActivity.class);
                nextIntent.putExtra("intent_xtra_screen_source", screenSource);
                nextIntent.putExtra("intent_xtra_listing_parc", listing);
                if (targetActivity != null && !targetActivity.equals(TAG)) {
                    nextIntent.putExtra("intent_xtra_target_activity", targetActivity);
                }
            }

            // Adds the screen source for both branches, including the MYS branch, which does not
            // set it above.
            nextIntent.putExtra("intent_xtra_screen_source", screenSource);
            // Started for request code 184, whose result either finishes this screen or clears
            // targetActivity.
            startActivityForResult(nextIntent, 184);
        }
    }

    /**
     * Left overridable; the default shows PostListingDialogFragment under the tag "dialog" and
     * leaves this screen open.
     */
    public void showExitDialog() {
        PostListingDialogFragment.Companion.create()
                .show(getSupportFragmentManager(), "dialog");
    }

    public final void hidePopup() {
        popupDim.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the panel measured, so positionPopup can read its size
        // the next time it is shown.
        popupPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * The dim view shows at once, while positioning waits for popupPanel.post so positionPopup
     * reads the panel's current size; the message uses the hdb text only for propertyType 2.
     */
    public final void showSubPropertyPopup(View subTypeSelector) {
        popupDim.setVisibility(View.VISIBLE);
        String message = (propertyType == 2)
                ? getString(StringRes.hdb_hint_msg)
                : getString(StringRes.landed_hint_msg);
        popupMessage.setText(message);
        popupPanel.post(() -> positionPopup(subTypeSelector));
    }
}
