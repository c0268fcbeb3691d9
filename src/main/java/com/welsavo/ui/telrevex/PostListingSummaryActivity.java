/*
 * Runs the screen where a user reviews a property listing before posting or updating it. It scores
 * how complete the address, details, photos and price are, shows a verification banner and a
 * valuation, and sends the listing to the server. The listing parcel in the listing field is the
 * shared state: each editor screen gets it, returns a changed copy, and bindListingView and
 * buildImageThumbnails redraw from that copy. Submitting saves or updates the listing, uploads its
 * attachments under the returned id, stores the result locally and then moves on.
 */
package com.welsavo.ui.telrevex;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsavo.models.eventbus.ValuationCompletedEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingAttachment;
import com.welsavo.models.pojo.ListingAttachmentsUpdate;
import com.welsavo.models.pojo.ListingUpdate;
import com.welsavo.models.pojo.PostListingSource;
import com.welsavo.models.pojo.PostListingStatus;
import com.welsavo.models.pojo.ValuationInputs;
import com.welsavo.models.pojo.ValuationResult;
import com.welsavo.models.realm.ListingRealm;
import com.welsavo.models.responses.ListingResponse;
import com.welsavo.services.ValuationService;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.listing.ListingDetailsActivity;
import com.welsavo.ui.singpass.SingpassIntroVerifyListingActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import api2.ListingApi;

import app.analytics.ListingEvents;
import app.featureflag.FeatureFlags;
import app.listing.detail.ConfirmDialogFragment;
import app.pin.LoadingDialog;
import app.repository.ListingRepository;
import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;
import telrevex.ListingSource;
import telrevex.VerificationMethod;
import telrevex.VerificationType;

import dialog.MessageDialog;
import com.bumptech.glide.Glide;
import androidx.core.widget.ImageViewCompat;
import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.ListingKeys;
import util2.ModelMapper;
import util2.SnackbarUtils;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summary screen for posting or editing a listing: shows the completion
 * points for address, details, photos and price, the verification status
 * and the valuation.
 */
public class PostListingSummaryActivity extends AuthActivity {
  /**
   * Log tag for DebugLog calls, and also the tag handed to the submit and resubmit requests in
   * startVerificationFlow.
   */
  public static final String TAG = "PostListingSummaryActivity";


  /**
   * Holds the save and update chains and the refetch in openBannedDialog. createListing and
   * updateListingDetails clear it first, which cancels any request still running, and onDestroy
   * disposes it.
   */
  public io.reactivex.disposables.CompositeDisposable compositeDisposable;

  public LinearLayout verifyBadgeLayout;
  public ImageView verifyBadgeIcon;
  public TextView verifyTitleText;
  public TextView verifySubtitleText;
  public TextView verifyActionText;
  public ImageView verifyArrowIcon;
  public LinearLayout verifyBackground;

  /**
   * Value of the intent_request_code extra, or -1 when it is absent. openListingDetails reads it
   * to decide whether to open the details screen after a save.
   */
  public int requestCode;

  /**
   * The listing being edited and the single source for every section on screen. It is replaced
   * wholesale whenever a child screen or flow returns a new copy, and several methods synchronize
   * on this object.
   */
  public ListingParcelable listing;

  /**
   * Blocking progress dialog shown while a save, update, refetch or verification request runs.
   * Every success and error callback of those requests calls dismissDelayed on it.
   */
  public LoadingDialog loadingDialog;


  /**
   * Find view by id
   */
  public View rootView;
  public NestedScrollView scrollView;

  public LinearLayout headerContainer;
  public ProgressBar toolbarProgressBar;
  public ImageView agentPhotoView;
  public TextView agentNameText, completionText;
  public ConstraintLayout summaryContainer;

  public LinearLayout stickyHeaderLayout;
  public ConstraintLayout stickySummaryLayout;
  public CardView stickyCardView;
  public TextView saveStatusText;

  public ProgressBar stickyProgressBar;
  public TextView stickyCompletionText;

  public TextView addressPointsText;
  public FrameLayout addressContainer;
  public TextView addressStatusText;

  public TextView detailsPointsText;
  public FrameLayout detailsContainer;
  public TextView detailsStatusText;

  public TextView imagesPointsText;
  public LinearLayout imagesLayout;

  public TextView pricePointsText, priceText, priceLabelText;
  public View loadingOverlay;
  public LottieAnimationView loadingAnimation;


  public CheckBox visibilityCheckBox;
  public LinearLayout visibilityLayout;
  public TextView valuationButton;
  public ConstraintLayout valuationContainer;
  public TextView valuationAmountText;
  public RelativeLayout valuationLayout;
  public TextView valuationStatusText;
  public View valuationInfoView;
  public ImageView valuationInfoIcon;
  public View addressDivider;
  public View propertyDivider;
  public View addressEditView;
  public LinearLayout verifyStatusLayout;

  /**
   * Set by checkImagesAttached when an attachment of type 3 has a local uri. After a successful
   * save it decides between the confirm dialog and going straight to the details screen.
   */
  public boolean hasImages = false;
  /**
   * Country code from the spk_country preference, or SGP when that preference is not set. It is
   * sent with analytics events and with the refetch and verification requests.
   */
  public String countryCode;

  /**
   * Feature flags from the Koin container. openDocumentUpload uses them to choose between the
   * document upload screen and the screen shown when upload is turned off.
   */
  public final FeatureFlags singpassFeatureFlag = (FeatureFlags) org.koin.java.KoinJavaComponent
    .inject(FeatureFlags.class).getValue();


  /**
   * Stays null unless Google Play services are available when onCreate runs. The listing_created
   * event is logged only under the same check.
   */
  public FirebaseAnalytics firebaseAnalytics;

  public ListingEvents analyticsTracker;

  /**
   * Static so it can be passed as a method reference, for example to the positive button of the
   * valuation-unavailable dialog.
   */
  public static void dismissDialog(Dialog dialog) {
    dialog.dismiss();
  }

  /**
   * Runs after the saved listing is written locally. With showDialog true it shows the confirm
   * dialog, whose cancel path may open the details screen. Otherwise, with openDetails true, it
   * opens the details screen at once. With both false it does nothing.
   */
  private void handleListingFlowResult(boolean showDialog, Listing listing,
                                       boolean openDetails) {
    if (showDialog) showConfirmDialog(listing, openDetails);
    else if (openDetails) openListingDetails(listing);
  }


  /**
   * Call back from singpass flow
   */

  public final ActivityResultLauncher<Intent> singpassVerifyLauncher =
    registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
      this::onSingpassResult);

  /**
   * Result code 99 closes this screen with RESULT_OK. Result code 88 carries a changed listing in
   * the CurrentListing extra, which replaces the field and redraws the screen. Any other code
   * leaves the screen as it is.
   */
  private void onSingpassResult(ActivityResult result) {
    if (result.getResultCode() == 99) {
      setResult(RESULT_OK);
      finish();
    } else if (result.getResultCode() == 88) {
      // getData is only read on the 88 path, so that result must come with an Intent.
      listing = result.getData().getParcelableExtra("CurrentListing");
      bindListingView();
    }
  };


  public final ActivityResultLauncher<Intent> documentUploadLauncher =
    registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
      this::onDocumentResult);

  /**
   * RESULT_OK from document upload finishes this screen with RESULT_OK. Code 88 carries a changed
   * listing back and redraws, the same as the Singpass result.
   */
  private void onDocumentResult(ActivityResult result) {
    if (result.getResultCode() == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    } else if (result.getResultCode() == 88) {
      listing = result.getData().getParcelableExtra("CurrentListing");
      bindListingView();
    }
  };

  public final ActivityResultLauncher<VerificationInfographicActivity.VerificationContract.VerificationBundle> verificationTypeLauncher =
    registerForActivityResult(
      new VerificationInfographicActivity.VerificationContract(),
      this::onVerificationTypeChosen);

  /**
   * The infographic returns the verification type the user picked. Singpass goes to the Singpass
   * intro, Manual goes to document upload, and any other value does nothing. Both use the current
   * listing field, not a copy from the result.
   */
  private void onVerificationTypeChosen(
    VerificationInfographicActivity.VerificationContract.VerificationBundleResult result) {
    if (result.getInfographicType() == VerificationType.Singpass) {
      openSingpassVerify(listing);
    } else if (result.getInfographicType() == VerificationType.Manual) {
      openDocumentUpload(listing);
    }
  };

  /**
   * Triggered when the submit card is clicked: updates the listing when it
   * already has a uid, otherwise creates it.
   */
  private void onSubmitClicked(View ignored) {
    // Tracks the submit before any request, so it is counted even when the save later fails.
    JSONObject props = new JSONObject();
    try {
      props.put("countryCode", countryCode);
    } catch (Exception e) {
      e.printStackTrace();
    }
    analyticsTracker.trackMyListingsSummaryUpdate(listing.isVerified());
    AppBase.getInstance2().trackEvent("post_listing_submit", props,
      AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);


    synchronized (listing) {

      // A listing with a uid already exists on the server and is updated. A listing without one,
      // such as the new listing made in onCreate, is created.
      if (listing != null && listing.getUid() != null) {
        updateListingDetails();
      } else {
        createListing();
      }

    }
  }

  /**
   * Handles the result that VerificationTypeBottomDialogFragment posts under the
   * VerificationTypeResult key. The chosen method comes as an ordinal into
   * VerificationMethod.values(), so the sender's order must match that enum. With ShowExplainer
   * set it opens the infographic first. Otherwise it goes straight to Singpass or document upload.
   */
  private void onVerificationTypeResult(
    String resultKey, Bundle bundle) {
    VerificationMethod selectVerification = null;
    // A missing VerificationType key reads as 0, the first enum constant. An ordinal past the end
    // throws ArrayIndexOutOfBoundsException.
    selectVerification = VerificationMethod
      .values()[bundle.getInt("VerificationType")];
    boolean showExplainer = bundle.getBoolean("ShowExplainer");
    ListingParcelable res = bundle.getParcelable("ListingParcelable");
    if (showExplainer) {
      openVerificationInfographic(
        true,selectVerification,res);
    } else {
      if (selectVerification == VerificationMethod.Singpass) {
        openSingpassVerify(res);
      } else if (selectVerification ==
        VerificationMethod.ManualVerification) {
        openDocumentUpload(res);
      }
    }
  }

  /**
   * Shows the valuation event after a delay.
   */
  private void onValuationEventDelayed(
    ValuationCompletedEvent event) {
    showValuationEvent(event);
  }

  /**
   * End of the refetch started by openBannedDialog. Only the expiry time is copied from the server
   * onto the local listing before the verification banner is redrawn, so the other edits on screen
   * are kept. Any exception here is only logged.
   */
  private void onListingUpdateSuccess(
    ListingResponse response) {
    try {
      loadingDialog.dismissDelayed();
      listing.setExpiredAt(response.get_data().getListing().getExpiredAt());
      refreshVerifyStatus();
      setResult(RESULT_OK);
      Toast.makeText(this,getString(StringRes.listing_refresh_success),Toast.LENGTH_SHORT)
        .show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  };

  /**
   * Writes the fetched listing into the local store under its owner's id. Once that write finishes
   * it calls onListingUpdateSuccess, so the toast comes after the store is up to date.
   */
  private void onListingCreateAttachmentsSuccess(
    ListingResponse response) {
    final ListingResponse dat = response;
    ListingRepository.getInstance().insertListingAsync(null,
      dat.get_data().getListing(), dat.get_data().getListing().getUser()
        .get_id(),() -> onListingUpdateSuccess(dat));
  };

  /**
   * On a usable response it first deletes the local record with the same uid and then inserts the
   * fresh copy, so the store never holds two records for it. Any empty or failed response shows
   * the refresh-failed snackbar.
   */
  private void onListingFetchSuccess(
    ListingResponse response) throws Exception {
    if (response != null && response.isSuccessful() &&
      response.get_data() != null &&
      response.get_data().getListing() != null) {

      final ListingResponse response1 =
        response;
      ListingRepository.getInstance()
        .deleteListingAsync(null,response1.get_data()
        .getListing().get_uid(),
          () -> onListingCreateAttachmentsSuccess(response1));
    } else {
      try {
        loadingDialog.dismissDelayed();
        SnackbarUtils.showSnackbar(rootView,
          getString(StringRes.listing_refresh_failed),null,-1);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  /**
   * A network or parsing error in the refetch gets the same handling as an unusable response.
   */
  private void onListingFetchError(
    Throwable error) throws Exception {
    try {
      loadingDialog.dismissDelayed();
      SnackbarUtils.showSnackbar(rootView,
        getString(StringRes.listing_refresh_failed),null,-1);
    } catch (Exception e) {
      e.printStackTrace();
    }
  };


  /**
   * Tapping the address edit view always starts the Singpass intro, whatever the listing's
   * verification status.
   */
  private void onRootEditClicked(View e) {
    analyticsTracker.trackMyListingsSummaryMyInfo();
    openSingpassIntro(listing);
  };


  /**
   * ownerFlagged and verifyStatus are captured when bindListingView sets this listener, so a
   * status change shows here only after the next rebind. An expired listing goes to
   * openBannedDialog first. Owner-flagged or verified listings start the submit flow, unverified
   * ones open the chooser, rejected ones open the manual infographic, and other statuses do
   * nothing.
   */
  private void onVerifyStatusClicked(
    boolean ownerFlagged, PostListingStatus verifyStatus, View ignored) {
    Date currentTime = new Date();
    // Compares getExpiredAt with the current epoch milliseconds from Date.getTime, so expiry must
    // be stored in milliseconds too.
    if (listing.getExpiredAt() < currentTime.getTime()) {
      openBannedDialog();
      return;
    }

    if (ownerFlagged || verifyStatus == PostListingStatus.Verified) {
      //redirect to verification flow
      startVerificationFlow();
    } else {
      if (verifyStatus == PostListingStatus.Unverified) { // Unverified
        openVerificationChooser(listing);
      } else if (verifyStatus == PostListingStatus.Rejected) {
        openVerificationInfographic(false,
          VerificationMethod.ManualVerification, listing);
      }
    }
  };


  /**
   * Opens the address details editor for a listing that already has an address. It passes the
   * property and sub-property types and the edit flag, and expects the result under request code
   * 183.
   */
  private void openAddressDetails(View ignored) {
    //sends out the listing param to the address page for addresses
    analyticsTracker.trackEditAddress(listing.isVerified());
    DebugLog.logError(TAG,
      "listingParcelable to PostListingAddressDetailsActivity -- " +
        listing.toString());
    Intent intent = new Intent(this, PostListingAddressDetailsActivity.class);
    intent.putExtra("intent_xtra_screen_source","Edit Listing");
    intent.putExtra("intent_xtra_listing_parc",listing);
    intent.putExtra("intent_xtra_property_type",listing.getPropertyType());
    intent.putExtra("intent_xtra_subproperty_type",listing.getSubPropertyType
    ());
    intent.putExtra("intent_post_listing_is_edit",true);
    intent.putExtra("intent_request_code", 188);
    // 183 is shared with openAddressLocation, so onActivityResult handles both address editors the
    // same way.
    this.startActivityForResult(intent, 183);
  };

  /**
   * Used while the address section is still at Start. It opens the location picker, and its result
   * also comes back under 183.
   */
  private void openAddressLocation(View ignored) {
    //sends out the listing param to the address page for addresses
    analyticsTracker.trackEditAddress(listing.isVerified());
    Intent intent = new Intent(this, PostListingAddressLocationActivity.class);
    intent.putExtra("intent_xtra_screen_source","Edit Listing");
    intent.putExtra("intent_request_code", 188);
    intent.putExtra("intent_xtra_listing_parc",listing);
    intent.putExtra("intent_xtra_subproperty_type",listing.getSubPropertyType
    ());

    startActivityForResult(intent, 183);
  };

  /**
   * Used when the details section has 0 points. It is started without a request code, so
   * onActivityResult never gets its result, unlike openDetailsEdit.
   */
  private void openDetailsCreate(View ignored) {
    //launches the edit activity
    analyticsTracker.trackEditPropertyDetails(listing.isVerified());
    Intent intent = new Intent(this,PostListingDetailsActivity.class);
    intent.putExtra("intent_xtra_screen_source","Edit Listing");
    intent.putExtra("intent_xtra_listing_parc",listing);
    startActivity(intent);
  };

  /**
   * Used when details already have points. Its result comes back under 184 and triggers a redraw.
   */
  private void openDetailsEdit(View ignored) {
    analyticsTracker.trackEditPropertyDetails(listing.isVerified());
    Intent intent = new Intent(this,PostListingDetailsActivity.class);
    intent.putExtra("intent_xtra_screen_source","Edit Listing");
    intent.putExtra("intent_xtra_listing_parc",listing);
    intent.putExtra("intent_request_code", 188);
    startActivityForResult(intent, 184);
  };

  /**
   * Result code 187 brings back the listing with its new asking price.
   */
  private void openPriceInput(View ignored) {
    Intent intent = new Intent(this,PostListingInputPriceActivity.class);
    intent.putExtra("intent_xtra_screen_source","Edit Listing");
    intent.putExtra("intent_xtra_listing_parc",listing);
    intent.putExtra("intent_request_code", 188);
    startActivityForResult(intent, 187);
  };

  private void hideValuationBanner(View ignored) {
    hideValuationViews();
  };

  /**
   * Bit 0x20 of the listing flag marks the listing as hidden. Checking the box XORs the bit, which
   * clears it when it was set, the state the box shows as unchecked. Unchecking ORs it in. The
   * change stays local until the listing is submitted.
   */
  private void onVisibilityToggled(CompoundButton ignored,
                                   boolean checked) {
    synchronized (listing) {
    JSONObject props = new JSONObject();
    if (checked == true) {// unhide the listing.
      listing.setFlag(listing.getFlag() ^ 0x20);
      try {
        props.put("visibility","show");
        props.put("countryCode",countryCode);
      } catch (JSONException e) {
        e.printStackTrace();
      }

    } else { //hide the listing from public.
      listing.setFlag(listing.getFlag() | 0x20);
      try {
        props.put("visibility","hide");
        props.put("countryCode",countryCode);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
  };

  /**
   * Tapping anywhere on the row flips the checkbox, and that fires onVisibilityToggled through its
   * listener.
   */
  private void onVisibilityRowClicked(View ignored) {
    visibilityCheckBox.setChecked(!visibilityCheckBox.isChecked());
  };

  private void onValuationRequested(View ignored) {
    requestValuation(listing,true);
  };

  private void onValuationDismissed(View ignored) {
    hideValuationViews();
  };

  /**
   * Returns early while the summary has not been measured, because a height of 0 would count every
   * scroll as past it. The sticky summary appears once scrollY reaches the summary height, but it
   * hides only while scrolling upward above it. With a 400 px summary, 450 shows it, 320 to 300
   * hides it, and 300 to 320 leaves it as it was.
   */
  private void updateStickyHeader(int scrollY, int oldScrollY) {
    if (summaryContainer.getMeasuredHeight() == 0)
      return;

    int scrollDelta = (scrollY - oldScrollY);
    if (scrollY >= summaryContainer.getMeasuredHeight()) {
      // show sticky summary
      if (stickySummaryLayout.getVisibility() != View.VISIBLE) {
        // The plain background and zero elevation let the expanded sticky header sit flat over the
        // content.
        stickyHeaderLayout.setBackgroundResource(ResourceIds.sticky_header_background);
        stickySummaryLayout.setVisibility(View.VISIBLE);
        stickyCardView.setCardElevation(0);
      }
    } else {
      if (scrollDelta < 0) {
        // hide when scrolling up above the summary
        if (stickySummaryLayout.getVisibility() != View.GONE) {
          stickySummaryLayout.setVisibility(View.GONE);
          stickyHeaderLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor
            (this, ColorRes.sticky_header_background));
          stickyCardView.setCardElevation(getResources().getDimensionPixelSize
            (DimenRes.sticky_card_elevation));
        }
      }
    }
  };

  private void onScrollChanged(NestedScrollView ignored,
                               int x, int y, int oldX, int oldY) {
    try {
      // Posted to the summary's queue so the update runs after the current frame, when
      // getMeasuredHeight is settled. The y and oldY captured at scroll time are used.
      summaryContainer.post(() -> updateStickyHeader(y, oldY));
    } catch (Exception e) { e.printStackTrace(); }
  };

  /**
   * Used as the cancel listener of the confirm dialog: dismissing that dialog opens the details
   * screen when openDetails is set. The positive button only closes the dialog.
   */
  private void onBannedDialogConfirmed(
    boolean openDetails, Listing listing, Dialog dialog) {
    if (openDetails) openListingDetails(listing);
  };

  /**
   * Second step of the update chain, run on the io thread. When the update succeeds it uploads the
   * listing's attachments under the server id from the response. Before that it stores the
   * returned listing locally with both follow-up flags off. A failed response is passed on
   * unchanged through Observable.just, so onUpdateCompleted shows its message.
   */
  private ObservableSource<ListingResponse> onUpdateAttachmentsRequest(
    ListingResponse response) throws Exception {
    synchronized (listing) {
    DebugLog.logError(TAG,"Update details "+response);
    if (response.isSuccessful() && response.get_data() != null &&
      response.get_data().getListing() != null) {
      //Proceed to update the attachments now
      ListingAttachmentsUpdate updateImages =
        new ListingAttachmentsUpdate();
      updateImages.setAttachments(listing.getListingAttachments());
      updateImages.setListing_id(response.get_data().getListing()
        .get_id());
      DebugLog.logError(TAG,"Update Images params "+updateImages);
      saveListingWithImages(response.get_data().getListing(), false, false);
      return ListingApi.getInstance().updateListingAttachments(new
                                                                 WeakReference<>(this),
                                                               updateImages,
                                                               AppBase.getInstance2().refreshUser() != null ?
                                                                 AppBase.getInstance2().refreshUser().getAuthToken() : null,"SGP");
    }
    return io.reactivex.Observable.just(response);
    }
  };

  /**
   * Final step of the update chain, on the main thread. On success it stores the listing and
   * navigates: with hasImages set it shows the confirm dialog, otherwise it opens the details
   * screen at once. Any exception, including a null response, shows the generic save-error
   * snackbar.
   */
  private void onUpdateCompleted(
    ListingResponse response) throws Exception {
    try {
      DebugLog.logError(TAG,"Update details and update images completed " +
        "res "+response);
      loadingDialog.dismissDelayed();
      if (response != null && response.isSuccessful() &&
        response.get_data() != null && response.get_data().getListing()
        != null) {
        saveListingWithImages(response.get_data().getListing(), true, hasImages);
      } else {
        SnackbarUtils.showSnackbar(rootView,response.get_message(),
          null,-1);
      }
    } catch (Exception e) {
      SnackbarUtils.showSnackbar(rootView,getString(StringRes.listing_save_error),null,
      -1);
    }

  };

  private void onUpdateError(Throwable error) throws Exception {
    SnackbarUtils.showSnackbar(rootView,getString(StringRes.listing_save_failed),null,
      -1);
    loadingDialog.dismissDelayed();
  };

  /**
   * Callback of the resubmit request in startVerificationFlow. On success the server's flag bits
   * replace the local ones and the banner is redrawn. On failure the server message is shown as a
   * toast.
   */
  private void onFlagUpdateSuccess(
    ListingResponse response, String res
  ) {
    loadingDialog.dismissDelayed();
    if (response.isSuccessful()) {
      try {
        listing.setFlag(response.get_data().getListing().getFlags());
        refreshVerifyStatus();
        setResult(RESULT_OK);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Callback of the submit request in startVerificationFlow, with the same handling as
   * onFlagUpdateSuccess.
   */
  private void onFlagUpdateResult(
    ListingResponse response, String res
  ) {
    loadingDialog.dismissDelayed();
    if (response.isSuccessful()) {
      try {
        listing.setFlag(response.get_data().getListing().getFlags());
        refreshVerifyStatus();
        setResult(RESULT_OK);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Returns the submit card's status text, saveStatusText, for the sticky header's transition
   * listener.
   */
  public static TextView getAddressPointsView(
    PostListingSummaryActivity outerClass
  ) {
    return outerClass.saveStatusText;
  }

  /**
   * Tapping an existing thumbnail opens the image manager. It returns under 186, and
   * onActivityResult then rebuilds the thumbnails.
   */
  private void onImageClicked(View ignored) {
    Intent intent = new Intent(this, PostListingManageImagesActivity.class);
    intent.putExtra("intent_xtra_screen_source","Edit Listing");
    intent.putExtra("intent_xtra_listing_parc",listing);
    intent.putExtra("intent_request_code", 188);
    startActivityForResult(intent, 186);
  };

  /**
   * Tapping an add-photo tile opens the picker. It returns under 185.
   */
  private void onAddImageClicked(View ignored) {
    //open the image picker
    Intent intent = new Intent(this, PostListingImagePickerActivity.class);
    intent.putExtra("intent_xtra_screen_source","Edit Listing");
    intent.putExtra("intent_xtra_listing_parc",listing);
    intent.putExtra("intent_request_code", 188);
    startActivityForResult(intent, 185);
  };

  /**
   * Second step of the create chain, built the same way as onUpdateAttachmentsRequest: it uploads
   * attachments under the id of the new listing, or passes a failed response through unchanged.
   */
  private ObservableSource<ListingResponse> onCreateAttachmentsRequest(
    ListingResponse response) throws Exception {
    synchronized (listing) {
    DebugLog.logError(TAG,"Create listings "+response);
    if (response.isSuccessful() && response.get_data() != null &&
      response.get_data().getListing() != null) {
      //Proceed to update the attachments now
      DebugLog.logError(TAG,"Create listing successful, going to update " +
        "images now!");

      ListingAttachmentsUpdate updateImages =
        new ListingAttachmentsUpdate();
      updateImages.setAttachments(listing.getListingAttachments());
      updateImages.setListing_id(response.get_data().getListing()
        .get_id());
      saveListingWithImages(response.get_data().getListing(), false, false);
      return ListingApi.getInstance().updateListingAttachments(new
                                                                 WeakReference<>(this),
                                                               updateImages,
                                                               AppBase.getInstance2().refreshUser() != null ?
                                                                 AppBase.getInstance2().refreshUser().getAuthToken() : null,"SGP");
    }
    return io.reactivex.Observable.just(response);
    }
  };

  /**
   * Final step of the create chain. On success it stores and navigates like onUpdateCompleted and
   * tracks post_listing_success. On failure it returns early, so the Firebase event below is
   * logged only for a listing that was actually created.
   */
  private void onCreateCompleted(
    ListingResponse response) throws Exception {
    try {
      DebugLog.logError(TAG,"Update details and update images " +
        "completed res "+response);
      loadingDialog.dismissDelayed();
      if (response != null && response.isSuccessful() &&
        response.get_data() != null && response.get_data().getListing()
        != null) {
        saveListingWithImages(response.get_data().getListing(), true, hasImages);
        JSONObject props = new JSONObject();
        try {
          props.put("countryCode",countryCode);
          props.put("listing_type",ListingKeys.getListingTypeKey
            (response.get_data().getListing().getType()));
          props.put("property_type",ListingKeys.getPropertyTypeKey
            (response.get_data().getListing().getPropertyType()));
        } catch (Exception d) { d.printStackTrace(); }
        AppBase.getInstance2().trackEvent("post_listing_success",
          props,AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
      } else {
        SnackbarUtils.showSnackbar(rootView,response.get_message(),
          null,-1);
        return;
      }
    } catch (Exception e) {
      SnackbarUtils.showSnackbar(rootView,getString(StringRes.listing_save_error),null,
      -1);
      return;
    }

    try {
      Bundle params = new Bundle();
      // Values are turned into strings by concatenating with an empty string, so a null id or type
      // is logged as the text null and does not throw.
      params.putString("item_id","" + response.get_data().getListing()
        .get_id());
      params.putString("listing_type","" + response.get_data().getListing
        ().getType());
      params.putString("property_type",ListingKeys.getPropertyTypeKey
        (response.get_data().getListing().getPropertyType()));
      params.putString("user_id","" + AppBase.getInstance2().getLoginUserId());
      params.putString("price",response.get_data().getListing().getAmount());
      params.putString("content_type","listing");
      if (AppBase.getInstance2().refreshUser() != null && AppBase
        .getInstance2().refreshUser().getUser() != null)
        params.putString("user_type","" + AppBase.getInstance2()
          .refreshUser().getUser().getUserType());
      params.putString("country_code",countryCode);
      // firebaseAnalytics is set in onCreate under the same check, so this guard also keeps the
      // call away from a null field.
      if (AppHelper.isGooglePlayAvailable(this))
        firebaseAnalytics.logEvent("listing_created",params);
    } catch (Exception e) { /* ignore */ }
  };

  private void onCreateError(Throwable error) throws Exception {
    SnackbarUtils.showSnackbar(rootView,getString(StringRes.listing_save_failed),null,
      -1);
    loadingDialog.dismissDelayed();
  };

  /**
   * Target of the Handler retry in hideLoadingWithDelay. It checks the 3-second rule again.
   */
  private void retryLoadingHide() {
    hideLoadingWithDelay();
  };

  /**
   * Only ever sets hasImages to true and never resets it, so callers set it to false first.
   * Attachments of type 3 need a local uri to count, and the first match stops the scan.
   */
  public final void checkImagesAttached() {
    //check to see when to show the uploading images again.
    if (listing.getListingAttachments() != null) {
      for (int i = 0; i < listing.getListingAttachments().size(); i++) {
        ListingAttachment attachment = listing.getListingAttachments().get(i);
        if (attachment.getType() == 3) {
          if (attachment.getUri() != null) {
            hasImages = true;
            break;
          }
        }
      }
    }
  }



  /**
   * Chains saveListing into the attachment upload with flatMap. The network work runs on io and
   * the callbacks on the main thread. Clearing the disposables first cancels any save or update
   * still running, so only one submit chain reaches its callbacks.
   */
  public final void createListing() {
    DebugLog.logError(TAG,"createListing()");
    //creates a new listing.
    try {
      loadingDialog.show();
      hasImages = false;
      checkImagesAttached();
      compositeDisposable.clear();
      compositeDisposable.add(
        ListingApi.getInstance().saveListing(new WeakReference<>(this),
            new ListingUpdate(listing),
            AppBase.getInstance2().refreshUser() != null ?
              AppBase.getInstance2().refreshUser().getAuthToken() : null
          ,"SGP")
          .flatMap(r -> onCreateAttachmentsRequest(r))
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(r -> onCreateCompleted(r), t -> onCreateError(t))
      );
    } catch (Exception e) {
      // Covers failures while building the request, such as a null field in ListingUpdate. Network
      // failures go to onCreateError instead.
      e.printStackTrace();
      SnackbarUtils.showSnackbar(rootView,getString(StringRes.listing_submit_error),null,
        -1);
      loadingDialog.dismissDelayed();
      return;
    }
  }

  /**
   * A banned listing gets the confirm fragment, and any copy already showing under the same tag is
   * dismissed first so two are never stacked. Otherwise the listing is fetched again, which renews
   * its expiry and redraws the banner.
   */
  public final void openBannedDialog() {
    if (listing.isBanned()) {
      Fragment bannedDialog = getSupportFragmentManager().findFragmentByTag
        ("BannedListingDialogFragment");
      if (bannedDialog instanceof ConfirmDialogFragment) {
        ((ConfirmDialogFragment) bannedDialog).dismiss();
      }
      ConfirmDialogFragment.Companion.newInstance()
        .show(getSupportFragmentManager(), "BannedListingDialogFragment");
    } else {
      //fetch the listing again
      compositeDisposable.add(
        ListingApi.getInstance().getListingBasic(new WeakReference<>(this),
          listing.getUid(),
          AppBase.getInstance2().refreshUser().getAuthToken(),countryCode)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(r -> onListingFetchSuccess(r), e -> onListingFetchError(e))
      );
    }
  }

  /**
   * Hides the loading overlay, or retries later when it was shown less than
   * 3 seconds ago.
   * @return the delay in milliseconds, or 0 when hidden right away
   */
  public final int hideLoadingWithDelay() {
    // lastLoadingShownAt is 0 until the overlay is first shown, so a call before that hides at
    // once.
    Date current = new Date();
    long diffInMS = current.getTime() - lastLoadingShownAt;
    int delayMS = 0;
    // The retry waits a full 3000 ms, not only what is left. Shown at t=0 and called at t=1200, it
    // returns 3000, retries at 4200, and then hides because 4200 ms have passed.
    if (diffInMS < 3000) {
      DebugLog.logError(TAG,"Need to delay ");
      delayMS = 3000;
      new Handler().postDelayed(() -> retryLoadingHide(),delayMS);
      return delayMS;
    }
    loadingOverlay.setVisibility(View.GONE);
    loadingAnimation.cancelAnimation();
    valuationButton.setClickable(true);
    valuationButton.setEnabled(true);
    return 0;
  }

  /**
   * Only listings of type 1 can be valued. Address fields come first, then property type,
   * sub-property type, floor and unit, then size, and each gap shows its own snackbar and stops.
   * The overlay is shown only on request, so the automatic call from bindValuationSection runs
   * without it. The result comes back through onValuationCompleted.
   */
  public final void requestValuation(
    ListingParcelable listing, boolean showProgressDialog) {
    if (listing.getType() == 1) {
      //check the address for the postalcode, lat, long
      if (listing.getPostalCode() == null ||
        listing.getLatitude() == null ||
        listing.getLongitude() == null ||
        listing.getAddressStreetName() == null) {
        SnackbarUtils.showSnackbar(rootView,getString(StringRes.valuation_missing_address),null,
          -1);
        return;
      }
      //after the address check is done, then check the property/subproperty
      if (listing.getPropertyType() == 0 ||
        listing.getSubPropertyType() == 0 ||
        listing.getAddressFloor() == null ||
        listing.getAddressUnit() == null) {
        SnackbarUtils.showSnackbar(rootView,getString(StringRes.valuation_missing_property_details),null,
          -1);
        return;
      }
      // after that check if the area is set
      if (listing.getSize() ==null) {
        SnackbarUtils.showSnackbar(rootView,getString(StringRes.valuation_missing_size),null,
          -1);
        return;
      }
      if (showProgressDialog) {
        showLoadingOverlay();
      }

      //create and start the service
      Intent service = new Intent(this, ValuationService.class);
      ValuationInputs inputs = new ValuationInputs();
      inputs.setPropertyType(listing.getPropertyType());
      inputs.setSubpropertyType(listing.getSubPropertyType());
      inputs.setPostalCode(listing.getPostalCode());
      inputs.setFloor(listing.getAddressFloor());
      inputs.setUnit(listing.getAddressUnit());
      inputs.setArea(listing.getSize());

      service.putExtra("intent_xtra_valuation_inputs",inputs);
      // From API 26 a background start of a plain service can be refused, so the service is
      // started as a foreground service there.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        startForegroundService(service);
      } else {
        startService(service);
      }
    } else {
      SnackbarUtils.showSnackbar(rootView,getString(StringRes.valuation_sale_only),null,
        -1);
    }
  }

  /**
   * Request codes 108, 123 and 178 skip the details screen, so the caller handles what comes next.
   * In every case this screen then finishes with RESULT_OK. The id comes from the saved server
   * listing, while the parcel passed along is the local listing field.
   */
  public final void openListingDetails(Listing listing) {
    if (requestCode != 108 &&
      requestCode != 123 &&
      requestCode != 178) {
      Intent intent = new Intent(PostListingSummaryActivity.this,
        ListingDetailsActivity.class);
      intent.putExtra("intent_xtra_listing_id", listing.get_id());
      intent.putExtra("intent_xtra_listing_parc",this.listing);
      intent.putExtra("intent_xtra_sb_msg", getString(StringRes
          .listing_posted_message));
      startActivity(intent);
    }

    setResult(RESULT_OK);
    finish();
  }

  /**
   * Binds all the listing data to the view
   */
  public final void bindListingView() {
    // Sets a listener on each section for its current state and recomputes the completion score
    // from four parts: address up to 10, details up to 45, photos up to 35 and price 10, which add
    // up to at most 100. Call it again whenever the listing field is replaced.
    synchronized (listing) {
    DebugLog.logError(TAG,"setUpListingView - address " + listing.getAddress
      ());

    addressEditView.setOnClickListener(r -> onRootEditClicked(r));

    PostListingStatus verifyStatus  = listing.getVerifyStatus();
    // hasFlag8 is read from the owner flags, which are separate from the listing flag bits that
    // bindVerifyStatusBanner checks.
    final boolean isOwnerFlagged = AppHelper.hasFlag8(listing.getOwnerFlags());

    refreshVerifyStatus();

    verifyActionText.setOnClickListener(r -> onVerifyStatusClicked
      (isOwnerFlagged, verifyStatus,r));


    if (listing.getPropertyType() == 1 && !listing.isVerified()) {
      propertyDivider.setVisibility(View.VISIBLE);
    } else {
      propertyDivider.setVisibility(View.GONE);
    }

    float addressPoints = 0;
    // A verified listing is scored even without a street name or coordinates. Otherwise all three
    // are needed.
    if ((listing.getAddressStreetName() != null &&
      listing.getLatitude() != null && listing.getLongitude() != null)||
      listing.isVerified()){
      // Address total points is 10; a missing building name, floor or unit
      // costs 1 point each (floor and unit only when the property type is not 2)
      int points;
      if (listing.getAddressBuildingName() == null) {
        points = 9;
      } else {
        points = 10;
      }

      // Floor and unit count only when the property type is not 2. For type 1 with no building
      // name, a floor and no unit, the score is 9 - 1 = 8.
      if (listing.getPropertyType() != 2) {
        if (listing.getAddressFloor() == null) {
          points--;
        }

        if (listing.getAddressUnit() == null) {
          points--;
        }
      }

      //check if this is a verified listing or not.
      if (listing.isVerified() ||
        listing.getVerifyStatus() == PostListingStatus.Verified) {
        addressStatusText.setText(getString(StringRes.summary_address_verified));
      } else {//it is a unverified listing
        addressStatusText.setText(getString((StringRes.summary_address_edit)));
      }

      addressPointsText.setText(points + "/10 " +
        "points");
      if (points == 10) {
        addressPointsText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.points_complete));
      } else { //still less 10 points, show something else..
        addressPointsText.setTextColor(androidx.core.content.ContextCompat.getColor(this,
          ColorRes.points_incomplete));
      }
      addressStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.points_complete));

      addressContainer.setBackgroundResource(ResourceIds.bg_section_edit);
      addressPoints = points;
      addressContainer.setOnClickListener(r -> openAddressDetails(r));
    } else {
      addressPointsText.setText("0/10 points");
      addressPointsText.setTextColor(androidx.core.content.ContextCompat.getColor
        (this, ColorRes.points_incomplete));
      addressStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(this,
        ColorRes.status_text));
      addressStatusText.setText("Start");
      addressContainer.setBackgroundResource(ResourceIds.bg_section_start);
      addressContainer.setOnClickListener(r -> openAddressLocation(r));
    }

    float detailsPoints = 0;
    // Details total is 45 points; each filled-in item adds the same share,
    // which depends on the listing type and property type
    float commonItemPoints = 0;
    // Each full set of items adds up to 45. Type 3 with property type 1 has 10 items at 4.5, other
    // property types 6 items at 7.5. Type 2 has 9 items at 5 or 5 items at 9. Any other type has 8
    // items at 5.625 or 4 at 11.25. The model, condition, location and preference items count only
    // for property type 1.
    if (listing.getType() == 3) {
      if (listing.getPropertyType() == 1) {
        commonItemPoints = 4.5f;
      } else {
        commonItemPoints = 7.5f;
      }

      if (listing.getRentalRoomType() > 0) {
        detailsPoints += commonItemPoints;
      }
      if (listing.getLeasePeriodFor() > 0) {
        detailsPoints += commonItemPoints;
      }
    } else if (listing.getType() == 2) {
      if (listing.getPropertyType() == 1) {
        commonItemPoints = 5.0f;
      } else {
        commonItemPoints = 9.0f;
      }
      if (listing.getLeasePeriodFor() > 0) {
        detailsPoints += commonItemPoints;
      }
    } else {//sale ...
      if (listing.getPropertyType() == 1) {
        commonItemPoints = 45.0f / 8.0f; //5.625
      } else {
        commonItemPoints = 45.0f / 4.0f; // 11.25
      }
    }

    if (listing.getPropertyType() == 1 &&
      listing.getModelType() > 0) {

      detailsPoints += commonItemPoints;
    }

    if (listing.getNumberOfBedrooms() > 0) {
      detailsPoints += commonItemPoints;

    }

    if (listing.getNumberOfToilets() > 0) {
      detailsPoints += commonItemPoints;

    }

    if (listing.getSize() != null &&
      !listing.getSize().trim().isEmpty()) {
      detailsPoints += commonItemPoints;

    }

    if (listing.getPropertyType() == 1 &&
      listing.getConditionType() != 0) {
      detailsPoints += commonItemPoints;
    }

    if (listing.getPropertyType() == 1 &&
      listing.getLocationType() != 0) {
      detailsPoints += commonItemPoints;

    }

    if (listing.getPropertyType() == 1) {
      if (listing.getPreferredEthnicityFlags() != 0 ||
        listing.getPreferredNationalityFlags() != 0) {
        detailsPoints+= commonItemPoints;
      }
    }

    if (listing.getDescription() != null && !listing.getDescription()
      .trim().isEmpty()) {
      detailsPoints += commonItemPoints;
    }
    // Math.round turns a partial float into a whole number. A sale with property type 1 and three
    // items has 16.875, which shows as 17/45. Values between 44.5 and 45 show as 45/45.
    detailsPoints = Math.min(45.0f,detailsPoints); // max total for
    // detailsPoints is 45 points
    detailsPoints = Math.round(detailsPoints);
    if (detailsPoints >= 45.0f) {
      detailsPointsText.setText("45/45 points");

      detailsPointsText.setTextColor(androidx.core.content.ContextCompat.getColor(this,
        ColorRes.points_complete));
    } else {
      detailsPointsText.setText((int) detailsPoints+"/45 " +
        "points");

      detailsPointsText.setTextColor(androidx.core.content.ContextCompat.getColor(this,
        ColorRes.points_incomplete));
    }

    // Zero detail points keep the section in its Start state, which opens the create path. Any
    // points open the edit path, which returns a result.
    if (detailsPoints == 0) {
      detailsContainer.setBackgroundResource(ResourceIds.bg_section_start);

      detailsStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(this,
        ColorRes.status_text));
      detailsStatusText.setText("Start");

      detailsContainer.setOnClickListener(r -> openDetailsCreate(r));
    } else {
      detailsContainer.setBackgroundResource(ResourceIds.bg_section_edit);

      detailsStatusText.setTextColor(androidx.core.content.ContextCompat.getColor(this,
        ColorRes.points_complete));
      detailsStatusText.setText("Edit");

      detailsContainer.setOnClickListener(r -> openDetailsEdit(r));
    }

    int points = (int) (addressPoints + Math.min(45.0f,detailsPoints));
    int imagePointsWhole = 0;
    if (listing.getListingAttachments() != null) {
      // Each attachment is worth 7 points whatever its type. Five attachments reach the 35-point
      // cap, and more add nothing.
      imagePointsWhole = 7 * listing.getListingAttachments().size();
    }

    if (imagePointsWhole >= 35) {
      imagesPointsText.setText("35/35 points");
      imagesPointsText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes
        .points_complete));
    } else {
      imagesPointsText.setText(imagePointsWhole+"/35 " +
        "points");
      imagesPointsText.setTextColor(androidx.core.content.ContextCompat.getColor(this,
        ColorRes.points_incomplete));
    }
    points += Math.min(imagePointsWhole,35);

    // A non-blank asking price earns all 10 points. The value is not checked here.
    if (listing.getAskingPrice() != null &&
      !listing.getAskingPrice().trim().isEmpty()){
      pricePointsText.setText("10/10 points");
      pricePointsText.setTextColor(androidx.core.content.ContextCompat.getColor(this,
        ColorRes.points_complete));
      points += 10;
    } else {
      pricePointsText.setText("0/10 points");
      pricePointsText.setTextColor(androidx.core.content.ContextCompat.getColor(this,
        ColorRes.points_incomplete));
    }

    if (listing.getType() == 1) {
      priceLabelText.setText(getString(StringRes.summary_asking_price));
    } else {
      priceLabelText.setText(getString(StringRes.summary_rental_price));
    } //for rent and room rent

    priceText.setOnClickListener(r -> openPriceInput(r));

    try {
      // The price is parsed as a double and shortened to a long, so 1500000.75 shows as $1,500,000
      // in an English locale. Text that does not parse throws, is logged, and leaves priceText as
      // it was.
      if (listing.getAskingPrice() != null &&
        !listing.getAskingPrice().trim().isEmpty()) {

        priceText.setText("$" + NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(listing.getAskingPrice()).longValue()));
      } else {
        priceText.setText("$0");
      }
    } catch (Exception e) { e.printStackTrace(); }


    // The parts add up to at most 100, and this clamp keeps the progress bars and percentage texts
    // in range.
    if (points > 100) points = 100;
    stickyProgressBar.setProgress(points);
    toolbarProgressBar.setProgress(points);
    stickyCompletionText.setText(points + "%");
    completionText.setText(points + "% Completed");

    // An id greater than 0 means the listing has a server record, so the card reads update rather
    // than post.
    if (listing.getId() > 0) {
      saveStatusText.setText(getResources().getString(StringRes.
        summary_update_listing));
    } else {
      saveStatusText.setText(getResources().getString( StringRes
        .summary_post_listing));
    }
  }
  }

  public final void openSingpassVerify(ListingParcelable listing) {
    openSingpassIntro(listing);
  }

  /**
   * Runs on every resume, and only for type 1 listings whose property type is not 2. The checkbox
   * listener is removed before setChecked, so setting the initial state does not fire
   * onVisibilityToggled and flip the flag. A cached valuation is shown only when it succeeded and
   * its inputs equal the listing's current ones. With no cache it requests a new valuation without
   * the overlay.
   */
  public final void bindValuationSection() {
    if (listing.getType() == 1 &&
      listing.getPropertyType() != 2) {
      visibilityLayout.setVisibility(View.VISIBLE);
      valuationButton.setVisibility(View.VISIBLE);
      // the listing is visible to the public when flag bit 0x20 is not set
      visibilityCheckBox.setOnCheckedChangeListener(null);
      // Checked means bit 0x20 is clear, that is, the listing is shown to the public.
      visibilityCheckBox.setChecked((listing.getFlag() &
        0x20) == 0);

      visibilityCheckBox.setOnCheckedChangeListener((ignored, checked) -> onVisibilityToggled(ignored, checked));
      visibilityLayout.setOnClickListener(ignored -> onVisibilityRowClicked
        (ignored));
      valuationButton.setOnClickListener(ignored -> onValuationRequested
        (ignored));
      valuationInfoView.setOnClickListener(ignored -> onValuationDismissed
        (ignored));
      valuationInfoIcon.setOnClickListener(ignored -> hideValuationBanner
        (ignored));

      String valuationResult = AppPreferences.getInstance(this).getString
        ("spk_valuation_completed");

      if (valuationResult == null || valuationResult.isEmpty()) {
        //call valuation now!
        requestValuation(listing,false);
      } else {
        ValuationCompletedEvent event = ValuationCompletedEvent.create
          (valuationResult);
        if (event.getStatus() == 1) { //success
          // The inputs are compared with equals. If any of property type, sub-property type,
          // postal code, floor, unit or size differs, the cached result is stale and nothing is
          // shown.
          if (event.getValuationInputs().equals(new ValuationInputs(listing
            .getPropertyType(),listing.getSubPropertyType(),
            listing.getPostalCode(),
            listing.getAddressFloor(),listing.getAddressUnit(),listing
            .getSize()))) {
            showValuationResult(event.getValuationResult());
          }
        }
      }
    } else {
      visibilityLayout.setVisibility(View.GONE);
      valuationButton.setVisibility(View.GONE);
    }
  }

  /**
   * With document upload enabled it goes through documentUploadLauncher, so its result reaches
   * onDocumentResult. Otherwise the disabled-upload screen is started without a result.
   */
  public final void openDocumentUpload(ListingParcelable listing) {
    if (singpassFeatureFlag.isDocumentUploadEnabled()) {
      Intent intent = PostListingUploadDocumentActivity.Companion.createIntent
        (this,"Edit Listing",listing);
      documentUploadLauncher.launch(intent);
    } else {
      startActivity(PostListingDocUploadDisabledActivity.Companion
                      .createIntent(this,"Edit Listing",
                        listing.getPropertyType()
                      ));
    }
  }



  /**
   * Each request code matches one editor. 183 covers both address screens, 184 details, 185 the
   * picker, 186 the image manager and 187 the price. Each replaces the listing with the returned
   * copy and redraws. The two photo screens also rebuild the thumbnails, since bindListingView
   * does not touch them.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    try {
      if (requestCode == 183 && resultCode ==
        RESULT_OK) { //address updated!
        listing = data.getParcelableExtra("intent_xtra_listing_parc");
        DebugLog.logError(TAG,"Address updated");
        bindListingView();
      } else if (requestCode == 184 &&
                 resultCode == RESULT_OK) {
        listing = data.getParcelableExtra("intent_xtra_listing_parc");
        DebugLog.logError(TAG,"property details updated");
        bindListingView();
      } else if (requestCode == 185 &&
                 resultCode == RESULT_OK) {
        listing = data.getParcelableExtra("intent_xtra_listing_parc");
        DebugLog.logError(TAG,"Photo updated");
        bindListingView();
        buildImageThumbnails();
      } else if (requestCode == 186 && resultCode == RESULT_OK) {
        listing = data.getParcelableExtra("intent_xtra_listing_parc");
        DebugLog.logError(TAG,"Photo updated");
        bindListingView();
        buildImageThumbnails();
      } else if (requestCode == 187 && resultCode
      == RESULT_OK) {
        listing = data.getParcelableExtra("intent_xtra_listing_parc");
        DebugLog.logError(TAG,"Price updated");
        bindListingView();
      }
    } catch (Exception e) { e.printStackTrace(); }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceIdsPrimary.activity_post_listing_summary);
    analyticsTracker = org.koin.java.KoinJavaComponent.get(ListingEvents.class);

    // Kept so openListingDetails can tell which caller opened this screen.
    requestCode = getIntent().getIntExtra("intent_request_code",-1);

    listing = getIntent().getParcelableExtra("intent_xtra_listing_parc");

    String listingId = getIntent().getStringExtra("intent_xtra_listing_id");

    analyticsTracker.trackMyListingsSummary();

    countryCode = AppPreferences.getInstance(this).getString("spk_country");
    if (countryCode ==null) countryCode = "SGP";
    // The listing comes from the intent parcel if there is one, otherwise from the local store by
    // uid, otherwise it is a new listing of type 1. Every later step therefore has a non-null
    // listing.
    if (listingId != null && listing == null) {
        //fetch the listing from the db.
        ListingRealm listingRealm = ListingRepository
          .getInstance().getListingByUid(null, listingId);

        if (listingRealm != null) {
          DebugLog.logError(TAG, "listingFoundInRealm -- " +
            listingRealm.toString());
          listing = new ListingParcelable(ModelMapper
            .toListingWithDetails(listingRealm));
        }
    }

    if (listing == null) {
        //create new listing.
      listing = new ListingParcelable();
      listing.setType(1);
    }

    // The dialog and the disposable container must exist before bindListingView or any submit can
    // use them.
    loadingDialog = new LoadingDialog(this);
    compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    setupToolbar();

    // Views must be bound before the transitions, the scroll listener and bindListingView use
    // them.
    bindViews();

    loadProfile();

    setupTransitionsAndScroll();

    bindListingView();

    buildImageThumbnails();

    stickyCardView.setOnClickListener(ignored -> onSubmitClicked(ignored));


    JSONObject props = new JSONObject();
    try {
        props.put("countryCode",countryCode);
    } catch (Exception e) {
      e.printStackTrace();
    }
    AppBase.getInstance2().trackEvent("post_listing_summary_page",
      props,AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

    if (AppHelper.isGooglePlayAvailable(this))
      firebaseAnalytics = FirebaseAnalytics.getInstance(this);


      //setup the dialog

      getSupportFragmentManager().setFragmentResultListener("VerificationTypeResult", this,
        (s, b) -> onVerificationTypeResult(s,b));
  }


  /**
   * Epoch milliseconds when showLoadingOverlay last ran. 0 means the overlay has never been shown.
   */
  public long lastLoadingShownAt = 0;
  @Override
  public void onDestroy() {
    // Disposing cancels any running save, update or refetch, so its callbacks never touch views
    // after the activity is gone.
    if (compositeDisposable != null) {
      if (!compositeDisposable.isDisposed()) {
          compositeDisposable.dispose();
      }
    }
    super.onDestroy();
  }

  @Override
  public void onNewIntent(Intent intent) {
    DebugLog.logError(TAG,"new Intent ");
    // When the activity is brought back with a new listing parcel, that parcel replaces the
    // current one and the screen redraws. An intent without one leaves the screen as it was.
    final ListingParcelable listing = intent.getParcelableExtra
      ("intent_xtra_listing_parc");
    if (listing != null)  {
      this.listing = listing;
      bindListingView();
      buildImageThumbnails();
    }
    super.onNewIntent(intent);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    if (menuItem.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public void onPause() {
    super.onPause();
    try {
      // -1 in spk_curr_activity clears the marker that onResume sets while this screen is in
      // front.
      AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);

    } catch (Exception e) { e.printStackTrace(); }
  }

  @Override
  public void onResume() {
    super.onResume();
    try {
      AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 188);

    } catch (Exception e) { e.printStackTrace(); }

    try {
      AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 188);
    } catch (Exception e) { e.printStackTrace();}

    try {
      // Binding the valuation here, not in onCreate, picks up a valuation cached while the screen
      // was in the background. Errors are logged so a resume never fails.
      bindValuationSection();
    } catch (Exception e) { e.printStackTrace(); }
  }

  /**
   * Called on the main thread, so it can touch views directly. If the overlay must stay up longer,
   * showing the result is delayed by the same time, so it appears only after the overlay closes.
   */
  @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
  public void onValuationCompleted(ValuationCompletedEvent event) {
    DebugLog.logError(TAG,"onValuationCompleted - " + event);

    int delayMS = hideLoadingWithDelay();
    if (delayMS > 0)
      new Handler().postDelayed(() -> onValuationEventDelayed(event),delayMS);
    else {
      showValuationEvent(event);
    }

  }

  public final void hideValuationViews() {
    valuationInfoView.setVisibility(View.GONE);
    valuationLayout.setVisibility(View.GONE);
  }

  /**
   * Records when the overlay appeared for hideLoadingWithDelay and turns off the valuation button
   * so a second request cannot start while one is running.
   */
  public final void showLoadingOverlay() {
    Date cur = new Date();
    lastLoadingShownAt = cur.getTime();
    loadingOverlay.setVisibility(View.VISIBLE);
    loadingAnimation.setSpeed(1.25f);
    loadingAnimation.loop(true);
    loadingAnimation.playAnimation();
    valuationButton.setClickable(false);
    valuationButton.setEnabled(false);
  }

  /**
   * Sets up the toolbar
   */
  public final void setupToolbar() {
    //Set up toolbar
    Toolbar mainToolbar = (Toolbar) findViewById(IdRes.summary_toolbar);
    setSupportActionBar(mainToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
    getSupportActionBar().setTitle("");
    // setDisplayHomeAsUpEnabled above is what gives the toolbar the navigation icon tinted here.
    mainToolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_icon), PorterDuff.Mode.SRC_ATOP);
    SnackbarUtils.setLightStatusBar(this, true);
  }

  /**
   * Property type 1 is mapped to the HDB source and everything else to PrivateProperty.
   * openVerificationInfographic uses the same rule.
   */
  public final void showVerificationSelection(ListingParcelable listing) {
    ListingSource verificationSource =
      listing.getPropertyType() == 1 ?
        ListingSource.HDB : ListingSource.PrivateProperty;

    VerificationTypeBottomDialogFragment dialog =
      VerificationTypeBottomDialogFragment.Companion.newInstance("Edit Listing",
                                               verificationSource,listing);

    dialog.show(getSupportFragmentManager(),"VerificationTypeSelectionDialog");
  }

  /**
   * Whenever the sticky header's layout animates, the submit status text fades out at the start
   * and fades back in when an APPEARING or CHANGE_DISAPPEARING change ends. The layout must have a
   * LayoutTransition set, since getLayoutTransition returns null otherwise and setDuration would
   * throw.
   */
  public final void setupTransitionsAndScroll() {
    LayoutTransition layoutTransition = stickyHeaderLayout.getLayoutTransition();
    layoutTransition.setDuration(200);
    layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
      @Override
      public void startTransition(LayoutTransition transition, ViewGroup container, View view, int type) {
        if (getAddressPointsView(PostListingSummaryActivity.this).getVisibility() == View.VISIBLE) {
          getAddressPointsView(PostListingSummaryActivity.this).animate().alpha(0).setDuration(200);
          getAddressPointsView(PostListingSummaryActivity.this).setVisibility(View.INVISIBLE);
        }
      }

      @Override
      public void endTransition(LayoutTransition transition, ViewGroup container, View view, int type) {
        // Only these two change types bring the text back, so other kinds of transition can leave
        // it invisible until a later one ends.
        if (type == LayoutTransition.CHANGE_DISAPPEARING || type == LayoutTransition.APPEARING) {
          if (getAddressPointsView(PostListingSummaryActivity.this).getVisibility() == View.INVISIBLE) {
            getAddressPointsView(PostListingSummaryActivity.this).animate().alpha(1).setDuration(200);
            getAddressPointsView(PostListingSummaryActivity.this).setVisibility(View.VISIBLE);
          }
        }
      }
    });

    scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, x, y, oldX, oldY) -> { onScrollChanged(view, x, y, oldX, oldY);
    });
  }

  public final void loadProfile() {
    if (AppBase.getInstance2().refreshUser() != null &&
      AppBase.getInstance2().refreshUser().getUser()!= null) {
      // The photo loads only for a non-blank profile url, and a failed load shows the placeholder.
      // The first name is set for any logged-in user.
      if (AppBase.getInstance2().refreshUser().getUser().getProfileUrl() != null && !AppBase.getInstance2().refreshUser().getUser().getProfileUrl().trim().isEmpty()) {
        String agentImageUrl = AppHelper.buildImageUrl(AppBase.getInstance2().refreshUser().getUser().getProfileUrl(), getResources().getDimensionPixelSize(DimenRes.image_request_width),
                getResources().getDimensionPixelSize(DimenRes.image_request_height));
        Glide.with(this).load(agentImageUrl).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().error(ResourceIds.placeholder_profile).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(agentPhotoView);
      }
      agentNameText.setText(AppBase.getInstance2().refreshUser().getUser().getFirstName());
    }
  }

  /**
   * The positive button only closes the dialog. Cancelling it goes to onBannedDialogConfirmed,
   * which opens the details screen when openDetails is set.
   */
  public final void showConfirmDialog(Listing listing, boolean openDetails) {
    MessageDialog messageDialog = new MessageDialog().setTitle(getString(StringRes.post_listing_confirm_title))
            .setContent(getString(StringRes.post_listing_confirm_message)).setPositive(getString(StringRes.post_listing_confirm_ok), dialog -> dismissDialog(dialog)).setCancelListener
                    (dialog -> onBannedDialogConfirmed(openDetails, listing, dialog));

    messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
  }

  public final void showValuationResult(ValuationResult res) {
    try {
      valuationButton.setVisibility(View.GONE);
      valuationContainer.setVisibility(View.VISIBLE);
      // The valuation text is parsed as a double and shortened to an int, so cents are dropped.
      // Text that does not parse is caught, and the valuation button may already be hidden.
      valuationAmountText.setText("$" + NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(res.getValuation()).intValue()));
      valuationAmountText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.valuation_amount));
      valuationStatusText.setText(getString(StringRes.valuation_result_label));
    } catch (Exception e) { e.printStackTrace(); }
  }

  /**
   * Same chain as createListing, but it calls updateListing with the listing's uid. Its steps are
   * onUpdateAttachmentsRequest, onUpdateCompleted and onUpdateError.
   */
  public final void updateListingDetails() {
    //send out the update
    try {
      hasImages = false;
      checkImagesAttached();
      loadingDialog.show();
      compositeDisposable.clear();

      DebugLog.logError(TAG,"Updating details "+new ListingUpdate(listing));

      compositeDisposable.add
      (ListingApi.getInstance().updateListing(new WeakReference<>(this),
        "SGP", listing.getUid(),
        new ListingUpdate(listing),
        AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null)
        .flatMap(r -> onUpdateAttachmentsRequest(r))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(r -> onUpdateCompleted(r), t -> onUpdateError(t)));
    } catch (Exception e) { e.printStackTrace();
      SnackbarUtils.showSnackbar(rootView,getString(StringRes.listing_submit_error),null,
        -1);
      loadingDialog.dismissDelayed();
    }
  }

  public final void bindViews() {
    rootView = findViewById(IdRes.summary_root);

    scrollView = (NestedScrollView) findViewById(IdRes.summary_scroll_view);
    headerContainer = (LinearLayout) findViewById(IdRes.summary_header_container);

    toolbarProgressBar = (ProgressBar) findViewById(IdRes.summary_progress_bar);
    agentPhotoView = (ImageView) findViewById(IdRes.summary_profile_photo);
    agentNameText = (TextView) findViewById(IdRes.summary_profile_name);
    completionText = (TextView) findViewById(IdRes.summary_completion_text);

    summaryContainer = (ConstraintLayout) findViewById(IdRes.summary_container);
    stickyHeaderLayout = (LinearLayout) findViewById(IdRes.summary_sticky_header);
    stickySummaryLayout = (ConstraintLayout) findViewById(IdRes.summary_sticky_summary);
    stickyCardView = (CardView) findViewById(IdRes.summary_submit_card);
    saveStatusText = (TextView) findViewById(IdRes.summary_submit_text);

    stickyProgressBar = (ProgressBar) findViewById(IdRes.summary_sticky_progress_bar);
    stickyCompletionText = (TextView) findViewById(IdRes.summary_sticky_completion_text);

    addressPointsText = (TextView) findViewById(IdRes.summary_address_points);
    addressContainer = (FrameLayout) findViewById(IdRes.summary_address_button);
    addressStatusText = (TextView) findViewById(IdRes.summary_address_status);


    detailsPointsText = (TextView) findViewById(IdRes.summary_details_points);
    detailsContainer = (FrameLayout) findViewById(IdRes.summary_details_button);
    detailsStatusText = (TextView) findViewById(IdRes.summary_details_status);

    imagesPointsText = (TextView) findViewById(IdRes.summary_images_points);
    imagesLayout = (LinearLayout) findViewById(IdRes.summary_images_layout);

    pricePointsText = (TextView) findViewById(IdRes.summary_price_points);
    priceText = (TextView) findViewById(IdRes.summary_price_text);
    priceLabelText = (TextView) findViewById(IdRes.summary_price_label);


    visibilityCheckBox = (CheckBox) findViewById(IdRes.summary_visibility_checkbox);
    visibilityLayout = (LinearLayout) findViewById(IdRes.summary_visibility_layout);


    valuationButton = (TextView) findViewById (IdRes.summary_valuation_button);
    valuationContainer = (ConstraintLayout) findViewById(IdRes.summary_valuation_container);
    valuationAmountText = (TextView) findViewById(IdRes.summary_valuation_amount);

    valuationLayout =
      (RelativeLayout) findViewById(IdRes.summary_valuation_layout);//valuation info view
    valuationInfoIcon = (ImageView) findViewById(IdRes.summary_valuation_info_icon);
    valuationStatusText = (TextView) findViewById(IdRes.summary_valuation_status);

    addressDivider = findViewById(IdRes.summary_address_divider);
    valuationInfoView = findViewById(IdRes.summary_valuation_info_view);

    propertyDivider = findViewById(IdRes.summary_property_divider);
    addressEditView = findViewById(IdRes.summary_address_edit);

    loadingOverlay = findViewById(IdRes.summary_loading_overlay);
    // The animation view is looked up inside the overlay, so the overlay layout must contain it.
    loadingAnimation = (LottieAnimationView)
      loadingOverlay.findViewById(IdRes.loading_animation);

    verifyArrowIcon = (ImageView) findViewById(IdRes.verify_status_arrow);

    verifyStatusLayout = (LinearLayout) findViewById(IdRes.verify_status_layout);
    verifyBadgeLayout = (LinearLayout) findViewById(IdRes.verify_badge_layout);
    verifyBadgeIcon = (ImageView) findViewById(IdRes.verify_badge_icon);
    verifyTitleText = (TextView) findViewById(IdRes.verify_title);
    verifySubtitleText = (TextView) findViewById(IdRes.verify_subtitle);
    verifyActionText = (TextView) findViewById(IdRes.verify_action);
    verifyBackground = (LinearLayout) findViewById(IdRes.verify_status_background);

  }

  /**
   * Kicks off the verification task.
   */
  public final void startVerificationFlow() {
    //show loading dialog
    loadingDialog.show();

    // Flag bit 8 or bit 2 means a submission already exists, so it is resubmitted. Otherwise it is
    // submitted for the first time. Both calls report back through a callback, not through
    // compositeDisposable, and those callbacks close the loading dialog.
    if ((listing.getFlag() & 8) != 0 ||
      ((listing.getFlag() & 2) != 0)) {
      ListingApi.getInstance().resubmitListing(new
                                   WeakReference<>(this),
                                 listing.getUid(), AppBase.getInstance2()
                                   .refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null, countryCode,TAG,(response,res) -> onFlagUpdateSuccess(response,res));
    } else {
      ListingApi.getInstance().submitListing(new
                                   WeakReference<>(this),
                                 listing.getUid(), AppBase.getInstance2()
                                   .refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null, countryCode,TAG,(response,res) -> onFlagUpdateResult(response,res));
    }
  }



  /**
   * Draws the banner for verified or owner-flagged listings. The action text is first set by
   * listing type and then overridden by expiry, then flag bit 8, then flag bit 2. The same order
   * decides the title, subtitle and background, and ownerFlagged only counts when neither bit is
   * set.
   */
  public final void bindVerifyStatusBanner(boolean ownerFlagged) {

    if (listing.getType() ==
      1) { //if this is a "Sale" listing
      verifyActionText.setText(StringRes.verify_action_sale);
    } else {
      verifyActionText.setText(StringRes.verify_action_rent);
    }
      Date currentTime = new Date();
      if (listing.getExpiredAt() < currentTime.getTime()) {
        verifyActionText.setText(StringRes.verify_action_expired);
      } else if ((listing.getFlag() & 8) != 0) {
        verifyActionText.setText(StringRes.verify_action_pending);
      } else if ((listing.getFlag() & 2) != 0) {
        verifyActionText.setText(StringRes.verify_action_review);
      }



    verifyActionText.setVisibility(View.VISIBLE);
    verifyTitleText.setVisibility(View.VISIBLE);

    // currentTime is the one taken above, so the action text and the banner use the same moment.
    if (listing.getExpiredAt() < currentTime.getTime()) {
      verifyTitleText.setText(StringRes.verify_title_expired);
      verifyBadgeIcon.setImageResource(ResourceIds.ic_verify_pending);
      verifyBadgeLayout.setVisibility(View.GONE);
      verifySubtitleText.setVisibility(View.VISIBLE);
      verifySubtitleText.setTextColor(androidx.core.content.ContextCompat.getColor(this,
        ColorRes.status_text));
      verifySubtitleText.setText(StringRes.verify_subtitle_expired);
      verifyArrowIcon.setVisibility(View.GONE);
      verifyBackground.setBackground(androidx.core.content.ContextCompat.getDrawable(this,
        ResourceIds.bg_verify_expired));
    } else {

      verifyTitleText.setText(StringRes.verify_title_verified);
      verifyBadgeIcon.setImageResource(ResourceIds.ic_verify_verified);
      verifyBadgeLayout.setVisibility(View.GONE);
      verifySubtitleText.setVisibility(View.VISIBLE);

      if ((listing.getFlag() & 8) != 0) {
        verifyArrowIcon.setVisibility(View.GONE);
        verifySubtitleText.setTextColor(androidx.core.content.ContextCompat.getColor(this,
          ColorRes.status_text));
        verifySubtitleText.setText(StringRes.verify_subtitle_pending);
        verifyBackground.setBackground(androidx.core.content.ContextCompat.getDrawable(this,
          ResourceIds.bg_verify_pending));

      } else if ((listing.getFlag() & 2) !=
        0) {
        verifyArrowIcon.setVisibility(View.GONE);
        verifySubtitleText.setTextColor(androidx.core.content.ContextCompat.getColor(this,
          ColorRes.status_text));
        verifySubtitleText.setText(StringRes.verify_subtitle_review);
        verifyBackground.setBackground(androidx.core.content.ContextCompat.getDrawable(this,
          ResourceIds.bg_verify_pending));
      } else if (ownerFlagged) {

        verifySubtitleText.setTextColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.status_text));
        verifySubtitleText.setText(StringRes.verify_subtitle_owner_flagged);


        ImageViewCompat.setImageTintList(verifyArrowIcon, ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(this, ColorRes.status_text)));
        verifyArrowIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, ResourceIds.ic_owner_flagged));
        verifyArrowIcon.setVisibility(View.VISIBLE);
        verifyBackground.setBackground(androidx.core.content.ContextCompat.getDrawable(this,
                ResourceIds.bg_verify_owner_flagged));

      } else {
        verifyArrowIcon.setVisibility(View.VISIBLE);
        verifySubtitleText.setTextColor(androidx.core.content.ContextCompat.getColor(this,
          ColorRes.verified_text));
        // Only the tint of the verified badge depends on the verification source. The drawable is
        // the same.
        if (listing.getVerifySource() == PostListingSource.SINGPASS) {
          ImageViewCompat.setImageTintList(
            verifyArrowIcon,
            ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(this,
              ColorRes.singpass_tint)));
          verifyArrowIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this,
            ResourceIds.ic_verified_badge));
        } else {
          ImageViewCompat.setImageTintList(
            verifyArrowIcon,
            ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(this, ColorRes.verified_tint)));
          verifyArrowIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this,
            ResourceIds.ic_verified_badge));
        }
        verifySubtitleText.setText(StringRes.verify_subtitle_verified);
        verifyBackground.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this,
          ResourceIds.bg_verify_verified));
      }
    }
  }


  /**
   * Writes the server listing to the local store under its owner's id. Once the async write
   * finishes it calls handleListingFlowResult, so navigation never gets ahead of the stored data.
   * Note the argument order: this method takes openDetails before showDialog,
   * handleListingFlowResult takes showDialog first.
   */
  public final void saveListingWithImages(Listing res, boolean openDetails,
                                     boolean showDialog) {
    ListingRepository.getInstance().insertListingAsync(null,res,
      res.getUser().get_id(),() -> handleListingFlowResult(showDialog,res,
      openDetails));
  }

  /**
   * An owner flag overrides the verify status and always shows the banner. Otherwise Verified uses
   * bindVerifyStatusBanner, UnderReview, Unverified and Rejected each set the views here, and a
   * null or other status hides the whole block.
   */
  public final void refreshVerifyStatus() {
    PostListingStatus currentVerifyStatus  = listing.getVerifyStatus();
    // can be Verified, Unverified, Rejected, UnderReview
    boolean ownerFlagged = AppHelper.hasFlag8(listing.getOwnerFlags());

    if (ownerFlagged) {
      verifyStatusLayout.setVisibility(View.VISIBLE);
      bindVerifyStatusBanner(ownerFlagged);
    } else {
      if (currentVerifyStatus != null) {
        verifyStatusLayout.setVisibility(View.VISIBLE);
        switch (currentVerifyStatus) {
          case Verified:
            bindVerifyStatusBanner(ownerFlagged);
            break;
          case UnderReview:
            verifyArrowIcon.setVisibility(View.GONE);
            verifyActionText.setVisibility(View.GONE);
            verifyTitleText.setText(StringRes.verify_title_under_review);
            verifyBadgeIcon.setImageResource(ResourceIds.ic_verify_pending);
            verifyBadgeLayout.setVisibility(View.VISIBLE);
            verifySubtitleText.setVisibility(View.VISIBLE);
            verifySubtitleText.setText(StringRes.verify_subtitle_under_review);
            verifyBackground.setBackground(androidx.core.content.ContextCompat.getDrawable(this,
              ResourceIds.bg_verify_under_review));
            break;
          case Unverified:
            verifyArrowIcon.setVisibility(View.GONE);
            verifyActionText.setVisibility(View.VISIBLE);
            verifyActionText.setText(StringRes.verify_action_unverified);
            verifyTitleText.setText(StringRes.verify_title_unverified);
            verifyBadgeIcon.setImageResource(ResourceIds.ic_verify_pending);
            verifyBadgeLayout.setVisibility(View.VISIBLE);
            verifySubtitleText.setVisibility(View.VISIBLE);
            verifySubtitleText.setText(StringRes.verify_subtitle_unverified);
            verifyBackground.setBackground(androidx.core.content.ContextCompat.getDrawable(this,
              ResourceIds.bg_verify_unverified));
            break;
          case Rejected:
            verifyArrowIcon.setVisibility(View.GONE);
            verifyActionText.setVisibility(View.VISIBLE);
            verifyActionText.setText(StringRes.verify_action_rejected);
            verifyTitleText.setText(StringRes.verify_title_rejected);
            verifyBadgeIcon.setImageResource(ResourceIds.ic_verify_rejected);
            verifyBadgeLayout.setVisibility(View.VISIBLE);
            verifySubtitleText.setVisibility(View.VISIBLE);
            verifySubtitleText.setText(StringRes.verify_subtitle_rejected);
            verifyBackground.setBackground(androidx.core.content.ContextCompat.getDrawable(this,
              ResourceIds.bg_verify_unverified));
            break;
          default:
            verifyStatusLayout.setVisibility(View.GONE);
            break;
        }
      } else {
        verifyStatusLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Fills one row with thumbnails sized to a third of the content width. Each tile is followed by
   * a gap only while another tile plus gap still fits. Add-photo tiles fill the rest of the row.
   * Only the first of them shows the plus icon, and after any attachment at most one of them is
   * added.
   */
  public final void buildImageThumbnails() {
    try {
      DisplayMetrics metrics = getResources().getDisplayMetrics();
      final int decorWidth = metrics.widthPixels - (4 * getResources()
        .getDimensionPixelSize(DimenRes.content_padding));

      final int imageSpace = getResources()
        .getDimensionPixelSize(DimenRes.thumbnail_spacing);

      final int imageMinHeight = getResources()
        .getDimensionPixelSize(DimenRes.thumbnail_min_size);

      final int imageMaxHeight = getResources()
        .getDimensionPixelSize(DimenRes.thumbnail_max_size);

      // a third of the available width, clamped to the min and max size
      int expectedItemHeight = (decorWidth - (2 * imageSpace)) / 3;
      int desiredItemHeight = Math.min(Math.max(imageMinHeight, expectedItemHeight), imageMaxHeight);
      //clear up the image view
      synchronized (listing) {
        // Clears the old tiles first, so calling this again after a change does not add
        // duplicates.
        imagesLayout.removeAllViews();
        int contentWidth = 0;
        DebugLog.logError(TAG,
          "Starting to add images layout width: " + decorWidth + " spacing=" + imageSpace + " " +
            "finalItemDimen=" + desiredItemHeight + " minDimen=" + imageMinHeight + " maxDimen=" + imageMaxHeight + " " +
            "expectedItemDimen=" + expectedItemHeight);
        // set once an attachment thumbnail was added; then only one add-photo tile follows
        boolean gotBreak = false;
        if (listing.getListingAttachments() != null && listing.getListingAttachments().size() > 0) {
          for (ListingAttachment att : listing.getListingAttachments()) {
            View imageThumbItem = getLayoutInflater().inflate(ResourceIdsPrimary.item_listing_thumbnail, null);
            ImageView thumbnailView = imageThumbItem.findViewById(IdRes.thumbnail_image);
            if (att.getUri() != null) {
              Glide.with(this).load(att.getUri()).apply(com.bumptech.glide.request.RequestOptions.noTransformation().error(ResourceIds.placeholder_thumbnail).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(thumbnailView);
              // Type 3 attachments with a local uri get a badge. These are the same attachments
              // that checkImagesAttached counts.
              if (att.getType() == 3) {
                imageThumbItem.findViewById(IdRes.thumbnail_badge).setVisibility(View.VISIBLE);
              }
            } else if (att.getUrl() != null) {
              String agentImageUrl = AppHelper.buildImageUrl(att.getUrl(), getResources().getDimensionPixelSize
                      (DimenRes.image_request_width),
                      getResources().getDimensionPixelSize(DimenRes.image_request_height));
              Glide.with(this).load(agentImageUrl).apply(com.bumptech.glide.request.RequestOptions.noTransformation().error(ResourceIds.placeholder_thumbnail).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(thumbnailView);
            } else {
              Glide.with(this).load(ResourceIds.thumbnail_empty).apply(com.bumptech.glide.request.RequestOptions.noTransformation().error(ResourceIds.placeholder_thumbnail).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(thumbnailView);
            }
            imageThumbItem.setLayoutParams(new LinearLayout.LayoutParams(desiredItemHeight, desiredItemHeight));
            imageThumbItem.setOnClickListener(ignored -> onImageClicked(ignored));
            imagesLayout.addView(imageThumbItem);
            contentWidth += desiredItemHeight;
            DebugLog.logError(TAG,"Current content width: " + contentWidth);
            // Stops when another tile plus a gap would not fit. With 1000, 320 and 20, a second
            // attachment brings the width to 660, and 660 + 320 + 20 = 1000 is not more than 1000,
            // so a gap follows. A third attachment would then stop the row.
            if (decorWidth < (contentWidth + desiredItemHeight + imageSpace)) {
              gotBreak = true;
              break;
            }
            View spaceView = new Space(this);
            spaceView.setLayoutParams(new LinearLayout.LayoutParams(imageSpace, desiredItemHeight));
            imagesLayout.addView(spaceView);
            contentWidth += imageSpace;
            DebugLog.logError(TAG,"After spacing-> Current content width: " + contentWidth);
            // Set after any attachment tile has been added, so the loop below adds at most one
            // add-photo tile after attachments.
            gotBreak = true;
          }
        }

        //fill the remaining width with add-photo tiles
        int iconCnt = 0;
        while (true) {
          int newContentWidth = contentWidth + desiredItemHeight;
          // With one attachment the width is 340, the add tile fits at 660, and gotBreak ends the
          // loop. With none, tiles go at 320 and 660, and the next one at 1000 is not less than
          // 1000, so two add tiles are shown.
          if (decorWidth > newContentWidth) {
            View imageThumbItem = getLayoutInflater().inflate(ResourceIdsPrimary.item_listing_thumbnail, null);
            ImageView thumbnailView = imageThumbItem.findViewById(IdRes.thumbnail_image);

            if (iconCnt == 0) {
              //show the plus sign for the first one.
              thumbnailView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.points_incomplete));
              imageThumbItem.findViewById(IdRes.thumbnail_add_icon).setVisibility(View.VISIBLE);
            } else {
              thumbnailView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.thumbnail_placeholder));
            }

            imageThumbItem.setLayoutParams(new LinearLayout.LayoutParams(desiredItemHeight, desiredItemHeight));
            imageThumbItem.setOnClickListener(ignored -> onAddImageClicked(ignored));
            imagesLayout.addView(imageThumbItem);
            DebugLog.logError(TAG,"Current content width: " + newContentWidth);
            if (decorWidth < (newContentWidth + desiredItemHeight + imageSpace) || gotBreak == true) {
              break; //need the image-space
            }
            View spaceView = new Space(this);
            spaceView.setLayoutParams(new LinearLayout.LayoutParams(imageSpace, desiredItemHeight));
            imagesLayout.addView(spaceView);
            contentWidth = newContentWidth + imageSpace;
            DebugLog.logError(TAG,"After spacing-> Current content width: " + contentWidth);
          } else {
            break;
          }
          iconCnt++;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Status 1 shows the amount and status 3 opens a dialog that names the listing's street. Any
   * other status shows a failure snackbar.
   */
  public final void showValuationEvent(ValuationCompletedEvent event) {
    try {
      if (event.getStatus() == 1) { //success
        showValuationResult(event.getValuationResult());
      } else if (event.getStatus() == 3) {
        MessageDialog messageDialog = new MessageDialog()
          .setTitle(getString(StringRes.valuation_unavailable_title))
          .setContent(String.format(getString(StringRes.valuation_unavailable_message), listing
            .getAddressStreetName()))
          .setPositive(getString(StringRes.valuation_unavailable_ok),
            PostListingSummaryActivity::dismissDialog);
        messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
      } else {
        SnackbarUtils.showSnackbar(rootView,getString(StringRes.valuation_failed),null,
          -1);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Property type 1 gets the bottom sheet to choose a method. Every other property type goes
   * straight to the manual infographic without the explainer.
   */
  public final void openVerificationChooser(ListingParcelable listing) {
    if (listing.getPropertyType() ==
        1) {
      showVerificationSelection(listing);
    }else {
      openVerificationInfographic(
        false,
        VerificationMethod.ManualVerification,listing);
    }
  }

  public final void openVerificationInfographic(boolean showExplainer,
                                           VerificationMethod
                                             verificationMethod,
                                           ListingParcelable listing) {
    ListingSource verificationSource =
      listing.getPropertyType() == 1 ?
        ListingSource.HDB : ListingSource.PrivateProperty;
    // The result comes back in onVerificationTypeChosen, which acts on the listing field, not on
    // the listing passed here.
    verificationTypeLauncher.launch(
      new VerificationInfographicActivity.VerificationContract
        .VerificationBundle(
        "Edit Listing",showExplainer,
        verificationMethod,verificationSource, listing));
  }

  /**
   * Launched through singpassVerifyLauncher, so the result codes 99 and 88 are handled in
   * onSingpassResult.
   */
  public final void openSingpassIntro(ListingParcelable listing) {
    Intent intent =
      SingpassIntroVerifyListingActivity.Companion.newIntent(this,
        "Edit Listing", listing.getType(),
        listing);
    singpassVerifyLauncher.launch(intent);
  }

}
