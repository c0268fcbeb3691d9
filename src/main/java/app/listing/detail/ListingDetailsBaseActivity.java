/*
 * Displays one property listing: a paged image header, a summary, an owner card, detail rows,
 * feature chips, a nearby-places map section, similar listings and a bottom bar for calling,
 * messaging or chatting with the owner. onCreate binds the layout's views and, when the intent
 * carries a parcel, uses that copy as the listing. inflateContent then fills the view stubs and
 * schedules loadListing, whose response (applyListingResponse) rebinds every section and starts
 * the nearby-place and similar-listing requests. Rx and callback results are applied on the main
 * thread, while scroll events drive toolbar fades on background threads and a slide that hides the
 * toolbar. Subclasses supply the map drawing, an analytics sink and a hook that runs before
 * setContentView.
 */
package app.listing.detail;

import com.facebook.appevents.AppEventsLogger;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;
import com.welsavo.custom.view.CustomTypefaceSpan;
import com.welsavo.models.eventbus.DataSyncEvent;
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.ui.listing.PastTransactionsActivity;
import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.ListObject;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingAttachment;
import com.welsavo.models.pojo.ListingFavourite;
import com.welsavo.models.pojo.ListingInfrastructure;
import com.welsavo.models.realm.UserPOIRealm;
import com.welsavo.models.realm.UserRealm;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.ListingInfrastructuresResponse;
import com.welsavo.models.responses.ListingResponse;
import com.welsavo.models.responses.ObjectsResponse;
import com.welsavo.models.responses.SendbirdChatChannelResponse;
import com.welsavo.models.retrofit.params.InitSendbirdChatChannelParams;
import com.welsavo.models.view.ListingImageViewItem;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.listing.ListingDetailsPHActivity;
import com.welsavo.ui.misc.WebViewActivity;
import com.welsavo.ui.telrevex.PostListingSummaryActivity;
import com.welsavo.ui.telrevex.PostListingSummaryMYActivity;
import com.welsavo.ui.telrevex.PostListingSummaryPHActivity;
import com.welsavo.ui.projectdetails.MapDirectionsActivity;
import com.welsavo.ui.searchlistings.SearchActivity;

import api2.ChatChannelApi;
import api2.ListingApi;

import app.listing.ui.ListingAdapter;
import app.listing.ui.ListingImagePagerAdapter;
import app.repository.ListingRepository;
import app.repository.UserRealmHelper;
import app.resources.AppBase;
import app.resources.ArrayRes;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableIds;
import app.resources.FontRes;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.MenuResources;
import app.resources.StringRes;

import go.CompletionCallback;

import app.callback2.HorizontalEdgeSpacingDecoration;

import dialog.MessageDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.pin.LoadingDialog;

import app.featureflag.FeatureFlags;

import util2.AppHelper;
import util2.AppPreferences;
import util2.CategoryCodes;
import util2.DebugLog;
import util2.JsonFileStore;
import util2.ModelMapper;
import util2.SnackbarUtils;
import util2.UserSession;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

/**
 * Subclasses implement the abstract map and analytics hooks at the end of the class. All screen
 * state lives in public fields that the bind, load and callback methods read and write, so the
 * order in which those methods run matters.
 */
public abstract class ListingDetailsBaseActivity extends AuthActivity {
    /**
     * Tag passed with every API call and favourite event from this screen.
     * onListingFavouriteClicked ignores events whose tag differs, and the similar-listings adapter
     * is built with this tag so its events match.
     */
    public static final String TAG = ListingDetailsPHActivity.class.getSimpleName();
    /** The tag of an open-house date picked on listing details (OpenHouseAdapter's OpenHouseSelEvent). */
    public static final String TAG12 = TAG;
    /**
     * Bottom bar; bindContactBar shows it only for a listing with none of the closing flag bits
     * set and an expiry still in the future.
     */
    public ConstraintLayout contactBar;
    public LinearLayout subPropertyRow;
    public LinearLayout callButton;
    public LinearLayout highlightRow;
    public LinearLayout messagingAppButton;
    public LinearLayout furnishingRow;
    public ImageView messagingAppIcon;
    public LinearLayout bedroomsRow;
    public TextView messagingAppLabel;
    public LinearLayout bathroomsRow;
    public LinearLayout chatButton;
    public LinearLayout parkingRow;
    public ImageView chatIcon;
    public LinearLayout petsRow;
    public TextView chatLabel;
    public LinearLayout leasePeriodRow;
    public LinearLayout detailsSection;
    public LinearLayout availableDateRow;
    public LinearLayout featuresSection;
    public LinearLayout developerRow;
    public LinearLayout locationSection;
    public TextView roomTypeText;
    public LinearLayout ownerSection;
    public TextView landSizeText;
    /**
     * Pixels the toolbar is pushed up by updateToolbarOffset, clamped between 0 and the toolbar's
     * measured height: 0 leaves it fully shown, the full height hides it completely.
     */
    public int toolbarOffset;
    public LinearLayout similarListingsSection;
    public TextView floorSizeText;
    public NestedScrollView scrollView;
    public RelativeLayout ownerHeader;
    public TextView subPropertyText;
    public LinearLayout contentLayout;
    public RelativeLayout detailsHeader;
    public TextView highlightText;
    public View headerView;
    public RelativeLayout featuresHeader;
    public TextView furnishingText;
    public TextView priceText;
    public RelativeLayout locationHeader;
    public TextView bedroomsText;
    public TextView priceNoteText;
    public RelativeLayout similarListingsHeader;
    public TextView bathroomsText;
    public TextView addressText;
    public ImageView ownerArrow;
    public TextView parkingText;
    public TextView addressDetailText;
    public ImageView detailsArrow;
    public TextView petsText;
    public TextView bedroomsSummaryText;
    public ImageView featuresArrow;
    public TextView leasePeriodText;
    public TextView bathroomsSummaryText;
    public ImageView locationArrow;
    public TextView availableDateText;
    public TextView summaryExtraText;
    public ImageView similarListingsArrow;
    public TextView developerText;
    public TextView landSizeSummaryText;
    public LinearLayout ownerContent;
    public TextView floorSizeSummaryText;
    public View detailsContent;
    /**
     * Result that onBackPressed hands to setResult when above zero. It becomes 11 after an edit
     * returns OK, 12 when the detail request fails with status code -120, and 13 after a favourite
     * change on a similar listing succeeds.
     */
    public int resultCode;
    public LoadingDialog loadingDialog;
    public ChipGroup featureChips;
    public ShapeableImageView ownerPhoto;
    public LinearLayout locationContent;
    public TextView statusText;
    public RecyclerView similarListingsRecycler;
    public ImageView summaryExtraIcon;
    public LinearLayoutManager similarListingsLayoutManager;
    public View summaryExtraDivider;
    public ListingAdapter similarListingsAdapter;
    public View sizeDivider;
    public LinearLayout infrastructureList;
    public TextView descriptionText;
    public FrameLayout directionsButton;
    public TextView ownerName;
    public TextView ownerType;
    public TextView ownerLicense;
    public FrameLayout virtualTourButton;
    public boolean infrastructureRendered;
    public LinearLayout summaryLayout;
    /**
     * Nearby places grouped by type, keyed by the type number as a string: "0" for the user's own
     * saved places and "1" to "7" from the server. addUserPlaces and addInfrastructures fill it,
     * renderInfrastructureTabs sorts each group, and selectInfrastructureType reads it.
     */
    public HashMap<String, ArrayList<ListingInfrastructure>> infrastructureByType;
    public Toolbar toolbar;
    /**
     * Tab icon for each type key, filled by renderInfrastructureTabs so that
     * selectInfrastructureType can swap each icon between its selected and plain drawable.
     */
    public HashMap<String, ShapeableImageView> infrastructureIcons;
    public View toolbarShadow;
    /**
     * First (nearest) place of the selected type, set by selectInfrastructureType and read by
     * openDirections; null until a type with at least one place has been selected.
     */
    public ListingInfrastructure selectedInfrastructure;
    public FrameLayout backButton;
    public ArrayList<ListingViewItem> similarListings;
    public FrameLayout favouriteButton;
    public FrameLayout shareButton;
    public ImageView backIcon;
    public ImageView favouriteIcon;
    /**
     * Last thread started for a toolbar fade. updateToolbarBackground only checks it for null and
     * interrupts it before starting another fade.
     */
    public Thread fadeThread;
    public ImageView shareIcon;
    /**
     * Direction of the last fade that was started: true once a fade-out starts, false once a
     * fade-in starts.
     */
    public boolean toolbarTransparent;
    /**
     * Set on the main thread when a fade thread starts and cleared by that thread when its loop
     * ends; while it is true, no new fade starts.
     */
    public boolean fadeRunning;
    public ViewPager imagePager;
    public ListingImagePagerAdapter imagePagerAdapter;
    public LinearLayout imageIndicators;
    public LinearLayout infrastructureTabs;
    /**
     * Uid from the intent. When it is null, loads fall back to listing.get_uid(), so at least one
     * of the two must be set before loadListing runs.
     */
    public String listingUid;
    public LinearLayout roomTypeRow;
    /**
     * Listing on show. It starts as the parcel copy from the intent and is replaced by each
     * successful detail response.
     */
    public Listing listing;
    /**
     * Asking price of the listing on show (AppHelper.getListingPrice), kept with it for the map's
     * price marker; 0 shows "Offer".
     */
    public double listingPrice;
    /**
     * Draws the price marker with ResourceIdsPrimary.markerPriceAlternate instead of markerPrice.
     */
    public boolean useAlternateMarker;
    public LinearLayout landSizeRow;
    /**
     * Intent copy of the listing. inflateContent binds it once and then sets this field to null,
     * so a later inflation does not bind it again.
     */
    public ListingParcelable listingParcel;
    public LinearLayout floorSizeRow;
    public Pair<Double, Double> defaultLocation = new Pair<>(1.352083, 103.819836);
    public final float defaultZoom;
    public final float detailZoom;
    public EventBus eventBus;
    /**
     * Screen code from the intent extra intent_xtra_prev_page, -1 when absent. When it is 107,
     * startChatWithOwner goes back instead of creating a chat channel.
     */
    public int previousPage;
    /**
     * True from a favourite or unfavourite tap on the toolbar until that request's callback runs;
     * taps in between are ignored, so at most one such request is pending.
     */
    public boolean favouriteInFlight;
    /**
     * One bit per collapsible section: 1 owner, 2 details, 4 features, 8 location, 0x10 similar
     * listings. A header click sets its section's bit, and the section's transition listener
     * clears it when a transition ends and, if the content appeared, moves focus to the section.
     * Visibility changes made by bind code leave the bits clear, so they never move focus.
     */
    public int pendingTransitionFlags;
    /**
     * Holds every Rx subscription this screen starts; onDestroy disposes it, which stops further
     * results from those requests from being delivered.
     */
    public CompositeDisposable disposables;
    /**
     * Read from preferences in onCreate, with "PHL" when the value is missing. It selects the
     * price format, the messaging app, the edit screen and the helpline file.
     */
    public String countryCode;
    /**
     * Last favourite toast shown. It is cancelled before the next one appears, so rapid taps
     * replace the message instead of queueing several.
     */
    public Toast currentToast;
    /**
     * Feature flags resolved through Koin when the activity is constructed; here they are only
     * passed on to the similar-listings adapter.
     */
    public final FeatureFlags listingService;
    /**
     * Ensures the snackbar message from the intent extra is shown at most once.
     */
    public boolean intentMessageShown;
    /**
     * Makes logListingView report at most once per activity instance, even though
     * applyListingResponse calls it on every load.
     */
    public boolean detailsLogged;
    /**
     * True until the first onResume ends. That first resume does the one-off work, and later
     * resumes only reload when needsReload is set.
     */
    public boolean firstResume;
    /**
     * Set as soon as inflateContent starts. It keeps the view stubs from being inflated twice and
     * gates the toolbar fade.
     */
    public boolean contentInflated;
    /**
     * Set 750 ms after images are bound, or after they are skipped; updateToolbarBackground does
     * nothing until then.
     */
    public boolean imagePagerReady;
    public boolean refreshQueued;
    /**
     * Set when the edit screen returns OK. The next resume that is not the first calls
     * loadListing, which clears it again.
     */
    public boolean needsReload;

    /**
     * Sets field defaults only; views and intent data are read in onCreate. listingService is
     * resolved here through Koin's getValue, so Koin must already be started when this activity is
     * constructed.
     */
    public ListingDetailsBaseActivity() {
        defaultZoom = 15.0F;
        detailZoom = 15.0F;
        eventBus = EventBus.getDefault();
        previousPage = -1;
        favouriteInFlight = false;
        pendingTransitionFlags = 0;
        disposables = new CompositeDisposable();
        countryCode = "PHL";
        currentToast = null;
        listingService = (FeatureFlags) KoinJavaComponent.inject(FeatureFlags.class).getValue();
        intentMessageShown = false;
        detailsLogged = false;
        firstResume = true;
        contentInflated = false;
        imagePagerReady = false;
        refreshQueued = false;
        needsReload = false;
    }

    /**
     * Toggles the owner card. It returns before setting the flag bit while the owner stub is not
     * yet inflated, so no focus request is left pending.
     */
    private void onOwnerHeaderClick(View view) {
        View content = ownerContent;
        if (content == null) {
            return;
        }
        // Marks the owner section so that its transition listener moves focus to it once the
        // content has appeared.
        pendingTransitionFlags |= 1;
        if (content.getVisibility() == View.VISIBLE) {
            ownerContent.setVisibility(View.GONE);
            ownerArrow.setImageResource(DrawableIds.ic_arrow_down);
        } else {
            ownerContent.setVisibility(View.VISIBLE);
            ownerArrow.setImageResource(DrawableIds.ic_arrow_up);
        }
    }

    /**
     * Reports the tap and then opens the dialer with "tel:+" followed by the owner's mobile
     * number. With no owner or no mobile, the URI is just "tel:" and the dialer opens empty; a
     * failure to start shows a toast. The tracking step has its own try, so a tracking error still
     * lets the call go ahead.
     */
    private void onCallClick(View view) {
        try {
            JSONObject object = new JSONObject();
            object.put("countryCode", countryCode);
            object.put("listing_id", listingUid);
            object.put("listing_type", listing.getType());
            // isAgentListing is false when the listing carries no owner object.
            object.put("isAgentListing", listing.getUser() != null ? AppHelper.hasFlag8(listing.getUser().getFlags()) : false);
            AppBase.getInstance().trackEvent("listing_details_call", object, AppBase.TRACK_ANALYTICS | AppBase.TRACK_ATTRIBUTION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse(new StringBuilder().append("tel:")
                    .append(listing.getUser() != null && listing.getUser().getMobile() != null ? "+" + listing.getUser().getMobile()
                    : "").toString()));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "Unable to perform call", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same toggle as the other section headers, using bit 4 so that only the features listener
     * reacts.
     */
    private void onFeaturesHeaderClick(View view) {
        pendingTransitionFlags |= 4;
        if (featureChips.getVisibility() == View.VISIBLE) {
            featureChips.setVisibility(View.GONE);
            featuresArrow.setImageResource(DrawableIds.ic_arrow_down);
        } else {
            featuresArrow.setImageResource(DrawableIds.ic_arrow_up);
            featureChips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the owner's number as a tel: URI restricted to the Viber package. If that app is not
     * installed, startActivity throws and the toast asks the user to install it.
     */
    private void onViberClick(View view) {
        try {
            JSONObject object = new JSONObject();
            object.put("countryCode", countryCode);
            object.put("listing_id", listingUid);
            object.put("listing_type", listing.getType());
            object.put("isAgentListing", listing.getUser() != null ? AppHelper.hasFlag8(listing.getUser().getFlags()) : false);
            AppBase.getInstance().trackEvent("listing_details_viber", object, AppBase.TRACK_ANALYTICS | AppBase.TRACK_ATTRIBUTION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Uri uri = Uri.parse(new StringBuilder().append("tel:")
                    .append(listing.getUser() != null && listing.getUser().getMobile() != null ? "+" + listing.getUser().getMobile()
                    : "").toString());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setPackage("com.viber.voip");
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong. Please make sure Viber is installed on your phone.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggle for the details rows, using bit 2 so that only the details listener reacts.
     */
    private void onDetailsHeaderClick(View view) {
        pendingTransitionFlags |= 2;
        if (detailsContent.getVisibility() == View.VISIBLE) {
            detailsContent.setVisibility(View.GONE);
            detailsArrow.setImageResource(DrawableIds.ic_arrow_down);
        } else {
            detailsArrow.setImageResource(DrawableIds.ic_arrow_up);
            detailsContent.setVisibility(View.VISIBLE);
        }
    }

    private void onWhatsappClick(View view) {
        try {
            JSONObject object = new JSONObject();
            object.put("countryCode", countryCode);
            object.put("listing_id", listingUid);
            object.put("listing_type", listing.getType());
            object.put("isAgentListing", listing.getUser() != null ? AppHelper.hasFlag8(listing.getUser().getFlags()) : false);
            AppBase.getInstance().trackEvent("listing_details_whatsapp", object, AppBase.TRACK_ANALYTICS | AppBase.TRACK_ATTRIBUTION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The "+" prepended here is stripped again, together with spaces and dashes, leaving
            // only the digits that the link expects.
            String number = (listing.getUser() != null && listing.getUser().getMobile() != null ? "+" + listing.getUser().getMobile() : "")
                    .replace("+", "").replace(" ", "").replace("-", "");
            String url = new StringBuilder().append("https://wa.me/")
                    .append(listing.getUser() != null && listing.getUser().getMobile() != null ? number : "").append("?text=")
                    .append(URLEncoder.encode(AppHelper.buildShareListingText(this, listing), "UTF-8")).toString();
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(this, "Unable to perform action", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggle for the location content, using bit 8 so that only the location listener reacts.
     */
    private void onLocationHeaderClick(View view) {
        pendingTransitionFlags |= 8;
        if (locationContent.getVisibility() == View.VISIBLE) {
            locationContent.setVisibility(View.GONE);
            locationArrow.setImageResource(DrawableIds.ic_arrow_down);
        } else {
            locationArrow.setImageResource(DrawableIds.ic_arrow_up);
            locationContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Guests are asked to log in, and the owner of the listing gets a snackbar instead of a chat.
     * Logged-in users without a mobile number are sent to update it first; everyone else goes on
     * to startChatWithOwner.
     */
    private void onChatClick(View view) {
        if (AppBase.getInstance().getSession() != null && AppBase.getInstance().getSession().getUser() != null) {
            // Compares numeric user ids, so a listing with no owner object is treated as someone
            // else's listing.
            if (listing.getUser() != null && listing.getUser().get_id() == AppBase.getInstance().getSession().getUser().get_id()) {
                SnackbarUtils.showSnackbar(contentLayout, getString(StringRes.own_listing_contact_error), null, -1);
            } else if (AppBase.getInstance().getSession().getUser().getMobile() != null
                    && !AppBase.getInstance().getSession().getUser().getMobile().trim().equals("")) {
                startChatWithOwner();
            } else {
                openUpdateMobile();
            }
        } else {
            promptLogin(null);
        }
    }

    private void onViewOnMapClick(View view) {
        openMapSearch();
    }

    /**
     * This handler and the other numbered type handlers only forward their fixed type to
     * selectInfrastructureType.
     */
    private void onInfrastructureType0Click(View view) {
        selectInfrastructureType(0);
    }

    /**
     * Toggle for the similar-listings list, using bit 0x10 so that only that section's listener
     * reacts.
     */
    private void onSimilarListingsHeaderClick(View view) {
        pendingTransitionFlags |= 0x10;
        if (similarListingsRecycler.getVisibility() == View.VISIBLE) {
            similarListingsRecycler.setVisibility(View.GONE);
            similarListingsArrow.setImageResource(DrawableIds.ic_arrow_down);
        } else {
            similarListingsArrow.setImageResource(DrawableIds.ic_arrow_up);
            similarListingsRecycler.setVisibility(View.VISIBLE);
        }
    }

    private void onInfrastructureType1Click(View view) {
        selectInfrastructureType(1);
    }

    /**
     * An indicator dot jumps the pager to its image with a smooth scroll; the pager's page
     * listener then recolours the dots.
     */
    private void onIndicatorClick(int position, View view) {
        imagePager.setCurrentItem(position, true);
    }

    private void onInfrastructureType2Click(View view) {
        selectInfrastructureType(2);
    }

    /**
     * Lets updateToolbarBackground start fading; setImages schedules this 750 ms after binding.
     */
    private void onImagesReady() {
        imagePagerReady = true;
    }

    private void onInfrastructureType3Click(View view) {
        selectInfrastructureType(3);
    }

    /**
     * Posted from the fade-in thread once per step, with alpha rising from 0 to 255 over the RGB
     * of toolbar_solid.
     */
    private void applyFadeInToolbarColor(int alpha, int red, int green, int blue) {
        toolbar.setBackgroundColor(Color.argb(alpha, red, green, blue));
    }

    private void onInfrastructureType4Click(View view) {
        selectInfrastructureType(4);
    }

    /**
     * Fades the round backgrounds behind the back, favourite and share icons opposite to the
     * toolbar. A toolbar alpha of 200 gives the icon backgrounds 255 − 200 = 55, so the circles
     * vanish as the toolbar turns solid. For the 0 to 255 steps the fade threads send, the range
     * check always passes.
     */
    private void applyFadeInIconAlpha(int alpha) {
        Drawable backBackground = backIcon.getBackground();
        int iconAlpha = 255 - alpha;
        if (backBackground != null && iconAlpha >= 0 && iconAlpha <= 255) {
            backBackground.setAlpha(iconAlpha);
            backIcon.setBackground(backBackground);
        }
        Drawable favouriteBackground = favouriteIcon.getBackground();
        if (favouriteBackground != null && iconAlpha >= 0 && iconAlpha <= 255) {
            favouriteBackground.setAlpha(iconAlpha);
            favouriteIcon.setBackground(favouriteBackground);
        }
        Drawable shareBackground = shareIcon.getBackground();
        if (shareBackground != null && iconAlpha >= 0 && iconAlpha <= 255) {
            shareBackground.setAlpha(iconAlpha);
            shareIcon.setBackground(shareBackground);
        }
    }

    private void onInfrastructureType5Click(View view) {
        selectInfrastructureType(5);
    }

    /**
     * Once the toolbar is solid, every button gets the foreground drawable meant for a solid
     * toolbar.
     */
    private void onFadeInFinished() {
        FrameLayout backButton = this.backButton;
        int foreground = DrawableIds.fg_toolbar_button_solid;
        backButton.setForeground(ContextCompat.getDrawable(this, foreground));
        favouriteButton.setForeground(ContextCompat.getDrawable(this, foreground));
        shareButton.setForeground(ContextCompat.getDrawable(this, foreground));
    }

    private void onInfrastructureType6Click(View view) {
        selectInfrastructureType(6);
    }

    /**
     * The shadow appears only after a fade-in completes and is hidden before a fade-out begins.
     */
    private void showToolbarShadow() {
        toolbarShadow.setVisibility(View.VISIBLE);
    }

    private void onInfrastructureType7Click(View view) {
        selectInfrastructureType(7);
    }

    // Runs on a background thread: fades the toolbar background in step by step.
    private void runFadeIn() {
        // Takes the RGB of toolbar_solid and posts 256 colour steps, alpha 0 up to 255, each
        // followed by a 1 ms sleep, so a full fade lasts at least about a quarter of a second. An
        // interrupt only ends the current sleep early, because it is caught inside the loop, and
        // the remaining steps are still posted.
        int color = ContextCompat.getColor(this, ColorRes.toolbar_solid);
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        for (int alpha = 0; alpha <= 255; alpha++) {
            try {
                // Copies the loop variable so that each posted lambda keeps its own step value.
                int step = alpha;
                runOnUiThread(() -> applyFadeInToolbarColor(step, red, green, blue));
                runOnUiThread(() -> applyFadeInIconAlpha(step));
                Thread.sleep(1L);
            } catch (InterruptedException e) {
                System.out.println(e);
            }
        }
        runOnUiThread(() -> onFadeInFinished());
        runOnUiThread(() -> showToolbarShadow());
        // Cleared from the fade thread itself; updateToolbarBackground reads it on the main thread
        // to decide whether a new fade may start.
        fadeRunning = false;
    }

    /**
     * Resets the scroll view to match-parent layout params and invalidates it, forcing a fresh
     * layout after the similar-listings section has changed height. It is posted 250 ms after that
     * change.
     */
    private void resizeScrollViewAfterSimilar() {
        try {
            scrollView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scrollView.invalidate();
        } catch (Exception e) {}
    }

    private void hideToolbarShadow() {
        toolbarShadow.setVisibility(View.GONE);
    }

    /**
     * Turns the similar-listings response into view items and shows the section only when more
     * than one item results. Only objects of type "listing" are kept, each parsed from its JSON
     * with Gson. Example: a list of three objects, two of them listings, shows two cards; a list
     * with one listing, or with one object, hides the section.
     */
    private void onSimilarListingsLoaded(ObjectsResponse response) throws Exception {
        try {
            similarListings = new ArrayList<>();
            // A response with fewer than two objects is skipped entirely, leaving the item list
            // empty and the section hidden.
            if (response.isSuccessful() && response.get_data() != null && response.get_data().getList() != null
                    && response.get_data().getList().size() > 1) {
                for (ListObject object : response.get_data().getList()) {
                    if (object.getType().equals("listing")) {
                        Listing similar = new Gson().fromJson(object.getObj(), Listing.class);
                        // Each card takes its owner-or-guest state and its favourite state from
                        // the current session and the local favourites.
                        ListingViewItem item = ModelMapper.toListingViewItemWithAddress(similar, isOwnerOrGuest(similar.getUser_id()),
                                isFavourited(similar.get_uid()), countryCode);
                        item.setLoaded(true);
                        similarListings.add(item);
                    }
                    similarListingsAdapter = new ListingAdapter(this, similarListings, listingService, TAG);
                }
            }
            if (similarListings.size() > 1) {
                similarListingsRecycler.setAdapter(similarListingsAdapter);
                similarListingsAdapter.notifyDataSetChanged();
                similarListingsRecycler.setVisibility(View.VISIBLE);
                similarListingsSection.setVisibility(View.VISIBLE);
            } else {
                similarListingsRecycler.setVisibility(View.GONE);
                similarListingsSection.setVisibility(View.GONE);
            }
            // The scroll view is remeasured once the section has had time to lay out.
            contentLayout.postDelayed(() -> resizeScrollViewAfterSimilar(), 250L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted from the fade-out thread once per step, with alpha falling from 255 to 0.
     */
    private void applyFadeOutToolbarColor(int alpha, int red, int green, int blue) {
        toolbar.setBackgroundColor(Color.argb(alpha, red, green, blue));
    }

    /**
     * Errors from the similar-listings request are ignored; the section keeps the visibility it
     * already had.
     */
    public static void onSimilarListingsError(Throwable error) throws Exception {}

    /**
     * Counterpart of applyFadeInIconAlpha for the fade-out: as the toolbar alpha falls from 255 to
     * 0, the icon circles return and reach full opacity when the toolbar is transparent.
     */
    private void applyFadeOutIconAlpha(int alpha) {
        Drawable backBackground = backIcon.getBackground();
        int iconAlpha = 255 - alpha;
        if (backBackground != null && iconAlpha >= 0 && iconAlpha <= 255) {
            backBackground.setAlpha(iconAlpha);
            backIcon.setBackground(backBackground);
        }
        Drawable favouriteBackground = favouriteIcon.getBackground();
        if (favouriteBackground != null && iconAlpha >= 0 && iconAlpha <= 255) {
            favouriteBackground.setAlpha(iconAlpha);
            favouriteIcon.setBackground(favouriteBackground);
        }
        Drawable shareBackground = shareIcon.getBackground();
        if (shareBackground != null && iconAlpha >= 0 && iconAlpha <= 255) {
            shareBackground.setAlpha(iconAlpha);
            shareIcon.setBackground(shareBackground);
        }
    }

    /**
     * Every nearby-place row opens directions to selectedInfrastructure, the first row of the
     * selected type, whichever row was tapped.
     */
    private void onInfrastructureItemClick(View view) {
        openDirections();
    }

    /**
     * Once the toolbar is transparent, the buttons get the foreground drawable meant for a
     * see-through toolbar.
     */
    private void onFadeOutFinished() {
        FrameLayout backButton = this.backButton;
        int foreground = DrawableIds.fg_toolbar_button_transparent;
        backButton.setForeground(ContextCompat.getDrawable(this, foreground));
        favouriteButton.setForeground(ContextCompat.getDrawable(this, foreground));
        shareButton.setForeground(ContextCompat.getDrawable(this, foreground));
    }

    // Runs on a background thread: fades the toolbar background out step by step.
    private void runFadeOut() {
        // Hides the shadow first, then posts alpha steps from 255 down to 0 with 1 ms sleeps. As
        // in runFadeIn, an interrupt only shortens a single sleep.
        int color = ContextCompat.getColor(this, ColorRes.toolbar_solid);
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        runOnUiThread(() -> hideToolbarShadow());
        for (int alpha = 255; alpha >= 0; alpha--) {
            try {
                int step = alpha;
                runOnUiThread(() -> applyFadeOutToolbarColor(step, red, green, blue));
                runOnUiThread(() -> applyFadeOutIconAlpha(step));
                Thread.sleep(1L);
            } catch (InterruptedException e) {
                System.out.println(e);
            }
        }
        runOnUiThread(() -> onFadeOutFinished());
        fadeRunning = false;
    }

    /**
     * Chooses between fading the toolbar in and out from how far the content has scrolled. The
     * threshold is the image pager height minus the toolbar height: with an 800 px pager and a 160
     * px toolbar, scrollY of 640 or more asks for solid and anything less asks for transparent.
     * The toolbar tag stores the colour last requested, so repeated scroll events in the same zone
     * do not restart a fade.
     */
    private void updateToolbarBackground(int scrollY) {
        // Nothing happens until the pager and toolbar are measured, the sections are inflated and
        // the images are ready.
        if (imagePager.getMeasuredHeight() != 0 && toolbar.getMeasuredHeight() != 0 && contentInflated && imagePagerReady) {
            // The cast relies on the toolbar background being a plain colour, which onCreate and
            // every fade step set through setBackgroundColor.
            ColorDrawable background = (ColorDrawable) toolbar.getBackground();
            int threshold = imagePager.getMeasuredHeight() - toolbar.getMeasuredHeight();
            boolean startFadeOut = false;
            if (scrollY >= threshold) {
                if (background.getColor() == ContextCompat.getColor(this, ColorRes.toolbar_transparent)
                        || toolbar.getTag() != null && (Integer) toolbar.getTag() != ContextCompat.getColor(this, ColorRes.toolbar_solid)) {
                    DebugLog.log(TAG,
                            "onSCrollChange start color toolbar " + scrollY + " image_vp height " + imagePager.getMeasuredHeight()
                            + " toolbarheight " + toolbar.getMeasuredHeight());
                    // Records the requested colour before starting, so the next event in this zone
                    // sees a matching tag and does nothing.
                    toolbar.setTag(ContextCompat.getColor(this, ColorRes.toolbar_solid));
                    Thread thread = this.fadeThread;
                    boolean startFadeIn;
                    // A fade-in starts when no fade thread has run yet, or when the last fade was
                    // a fade-out that has finished; while any fade is running, the request is
                    // dropped.
                    if (thread != null) {
                        if (!toolbarTransparent || fadeRunning) {
                            startFadeIn = false;
                        } else {
                            try {
                                thread.interrupt();
                            } catch (Exception e) {}
                            startFadeIn = true;
                        }
                    } else {
                        startFadeIn = true;
                    }
                    if (startFadeIn) {
                        fadeRunning = true;
                        (this.fadeThread = new Thread(() -> runFadeIn())).start();
                        toolbarTransparent = false;
                    }
                }
            } else if (background.getColor() == ContextCompat.getColor(this, ColorRes.toolbar_solid)
                    || toolbar.getTag() != null && (Integer) toolbar.getTag() != ContextCompat.getColor(this, ColorRes.toolbar_transparent)) {
                toolbar.setTag(ContextCompat.getColor(this, ColorRes.toolbar_transparent));
                Thread thread = this.fadeThread;
                if (thread != null) {
                    // A fade-out starts when no fade thread has run yet, or when the last fade was
                    // a fade-in that has finished.
                    if (!toolbarTransparent && !fadeRunning) {
                        try {
                            thread.interrupt();
                        } catch (Exception e) {}
                        startFadeOut = true;
                    }
                } else {
                    startFadeOut = true;
                }
                if (startFadeOut) {
                    fadeRunning = true;
                    (this.fadeThread = new Thread(() -> runFadeOut())).start();
                    toolbarTransparent = true;
                }
            }
        }
    }

    // Slides the toolbar out of view while scrolling down past the summary and back in when scrolling up.
    private void updateToolbarOffset(int scrollY, int oldScrollY) {
        // Runs only once the summary, pager and toolbar are measured. Past summary height + pager
        // height − toolbar height, every scroll delta moves the toolbar; above that point only
        // upward scrolls do, so the toolbar can slide back in there but is never pushed out.
        // Example: toolbar 160 px, offset 100, delta +80 gives 180, which is clamped to 160, so
        // topMargin −160 hides the toolbar and the shadow's top margin becomes 0.
        if (summaryLayout.getMeasuredHeight() != 0 && imagePager.getMeasuredHeight() != 0 && toolbar.getMeasuredHeight() != 0) {
            // Positive when scrolling down and negative when scrolling up.
            int delta = scrollY - oldScrollY;
            FrameLayout.LayoutParams toolbarParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
            FrameLayout.LayoutParams shadowParams = (FrameLayout.LayoutParams) toolbarShadow.getLayoutParams();
            if (scrollY >= summaryLayout.getMeasuredHeight() + imagePager.getMeasuredHeight() - toolbar.getMeasuredHeight()) {
                if (toolbarOffset <= toolbar.getMeasuredHeight()) {
                    int offset = toolbarOffset;
                    if (offset >= 0) {
                        if ((toolbarOffset = offset + delta) < 0) {
                            toolbarOffset = 0;
                        }
                        if (toolbarOffset > toolbar.getMeasuredHeight()) {
                            toolbarOffset = toolbar.getMeasuredHeight();
                        }
                        toolbarParams.topMargin = -toolbarOffset;
                        toolbar.setLayoutParams(toolbarParams);
                        // Keeps the shadow directly under the visible part of the toolbar.
                        shadowParams.topMargin = toolbar.getMeasuredHeight() - toolbarOffset;
                        toolbarShadow.setLayoutParams(shadowParams);
                    }
                }
            } else if (delta < 0 && toolbarOffset <= toolbar.getMeasuredHeight()) {
                int offset = toolbarOffset;
                if (offset >= 0) {
                    if ((toolbarOffset = offset + delta) < 0) {
                        toolbarOffset = 0;
                    }
                    if (toolbarOffset > toolbar.getMeasuredHeight()) {
                        toolbarOffset = toolbar.getMeasuredHeight();
                        toolbar.getMeasuredHeight();
                    }
                    toolbarParams.topMargin = -toolbarOffset;
                    toolbar.setLayoutParams(toolbarParams);
                    shadowParams.topMargin = toolbar.getMeasuredHeight() - toolbarOffset;
                    toolbarShadow.setLayoutParams(shadowParams);
                }
            }
        }
    }

    /**
     * Both updates are posted, so they run after the current layout pass with measured heights
     * that already reflect the scroll.
     */
    private void onContentScrolled(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        try {
            imagePager.post(() -> updateToolbarBackground(scrollY));
            summaryLayout.post(() -> updateToolbarOffset(scrollY, oldScrollY));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDirectionsClick(View view) {
        openDirections();
    }

    /**
     * Runs from inflateContent after its delay: it shows the location section and lets the
     * subclass set up its map. Failures are swallowed, so the rest of the screen still loads.
     */
    private void showLocationSection() {
        try {
            locationSection.setVisibility(View.VISIBLE);
            initMap();
        } catch (Exception e) {}
    }

    /**
     * Delayed loadListing from inflateContent; any exception, for example when neither listingUid
     * nor listing is set, is swallowed.
     */
    private void loadListingDelayed() {
        try {
            loadListing();
        } catch (Exception e) {}
    }

    /**
     * Dismisses the loading dialog that startChatWithOwner showed, then opens the chat screen when
     * the channel was created, or else toasts the server message.
     */
    private void onChatChannelLoaded(SendbirdChatChannelResponse response) throws Exception {
        loadingDialog.dismissDelayed();
        DebugLog.log(TAG, "Chatting with listing " + response);
        if (response.isSuccessful()) {
            openSendbirdChat(response);
        } else {
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the headline address. Property types 9 and 10 give street then district; type 8 joins
     * project, building, street and district; any other type gives the street name alone. A
     * separator is added whenever the text built so far is non-empty, without checking the next
     * part. Example for type 8: project "P", building "B", street "S", district "D" gives "P, B,
     * S, D". The listing must have an address.
     */
    public static String buildAddressTitle(Listing listing) {
        int propertyType = listing.getPropertyType();
        String separator = ", ";
        String empty = "";
        String title;
        if (propertyType == 9) {
            String streetName;
            if (listing.getAddress().getAddressStreetName() != null) {
                streetName = listing.getAddress().getAddressStreetName();
            } else {
                streetName = "";
            }
            title = new StringBuilder().append(streetName).append(streetName.isEmpty() ? "" : separator)
                    .append(listing.getAddress().getDistrictName() != null ? listing.getAddress().getDistrictName() : empty)
                    .toString();
        } else if (listing.getPropertyType() == 10) {
            String streetName;
            if (listing.getAddress().getAddressStreetName() != null) {
                streetName = listing.getAddress().getAddressStreetName();
            } else {
                streetName = "";
            }
            title = new StringBuilder().append(streetName).append(streetName.isEmpty() ? "" : separator)
                    .append(listing.getAddress().getDistrictName() != null ? listing.getAddress().getDistrictName() : empty)
                    .toString();
        } else if (listing.getPropertyType() == 8) {
            String projectName;
            if (listing.getAddress().getProjectName() != null) {
                projectName = listing.getAddress().getProjectName();
            } else {
                projectName = "";
            }
            String withBuilding = new StringBuilder().append(projectName).append(!projectName.isEmpty() ? ", " : "")
                    .append(listing.getAddress().getAddressBuildingName() != null
                    ? listing.getAddress().getAddressBuildingName() : "").toString();
            String withStreet = new StringBuilder().append(withBuilding).append(!withBuilding.isEmpty() ? ", " : "")
                    .append(listing.getAddress().getAddressStreetName() != null
                    ? listing.getAddress().getAddressStreetName() : "").toString();
            title = new StringBuilder().append(withStreet).append(withStreet.isEmpty() ? "" : separator)
                    .append(listing.getAddress().getDistrictName() != null ? listing.getAddress().getDistrictName() : empty)
                    .toString();
        } else {
            title = listing.getAddress().getAddressStreetName();
        }
        return title;
    }

    /**
     * Error path of chat creation: dismisses the loading dialog and shows the generic error.
     */
    private void onChatChannelError(Throwable error) throws Exception {
        loadingDialog.dismissDelayed();
        Toast.makeText(this, getString(StringRes.error_generic), Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs 500 ms after request 1100 returns RESULT_OK. It closes the auth sheet, shows the
     * loading dialog and starts a data sync for the session user; the flag mask gains extra bits
     * when the country is "SGP". onDataSyncEvent with status 2 later dismisses the dialog and
     * reloads the listing.
     */
    private void onMobileVerified() {
        try {
            authBottomSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog.show();
        String uid = AppBase.getInstance().getUid();
        String displayName = AppBase.getInstance().getSession().getUser().getDisplayName();
        String token = AppBase.getInstance().getToken();
        String countryCode = this.countryCode;
        startDataSync(null, uid, displayName, token, countryCode, 0x240 | (countryCode != null && countryCode.equals("SGP") ? 392 : 0));
    }

    /**
     * Callback for favouriting a similar listing. On failure, the heart set in advance is turned
     * off again; on success, 13 is recorded both in resultCode and through setResult. The previous
     * toast is cancelled in either case.
     */
    private void onSimilarFavouriteAdded(FavouriteListingActionClickEvent event, BaseResponse response, String tag) {
        if (!response.isSuccessful()) {
            Toast toast = currentToast;
            if (toast != null) {
                toast.cancel();
            }
            (currentToast = Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT)).show();
            updateSimilarFavourite(event, false);
        } else {
            Toast toast = currentToast;
            if (toast != null) {
                toast.cancel();
            }
            resultCode = 13;
            setResult(13);
            (currentToast = Toast.makeText(this, getString(StringRes.favourite_added), Toast.LENGTH_SHORT)).show();
        }
    }

    /**
     * Callback for unfavouriting a similar listing. On failure, the heart cleared in advance is
     * turned back on; on success, result 13 is recorded as when adding.
     */
    private void onSimilarFavouriteRemoved(FavouriteListingActionClickEvent event, BaseResponse response, String tag) {
        if (!response.isSuccessful()) {
            Toast toast = currentToast;
            if (toast != null) {
                toast.cancel();
            }
            (currentToast = Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT)).show();
            updateSimilarFavourite(event, true);
        } else {
            resultCode = 13;
            setResult(13);
            Toast toast = currentToast;
            if (toast != null) {
                toast.cancel();
            }
            (currentToast = Toast.makeText(this, getString(StringRes.favourite_removed), Toast.LENGTH_SHORT)).show();
        }
    }

    /**
     * Callback for the reopen or relist path of the status menu item. It logs listing_unsold for
     * listing type 1 and listing_unrented otherwise, then copies the new flags from the response
     * and rebinds the status line.
     */
    private void onMarkedAvailable(ListingResponse response, String tag) {
        loadingDialog.dismissDelayed();
        if (response.isSuccessful()) {
            try {
                JSONObject object = new JSONObject();
                object.put("listing_id", listing.get_uid());
                object.put("countryCode", countryCode);
                if (listing.getType() == 1) {
                    AppBase.getInstance().trackEvent("listing_unsold", object, AppBase.TRACK_ANALYTICS | AppBase.TRACK_ATTRIBUTION);
                } else {
                    AppBase.getInstance().trackEvent("listing_unrented", object, AppBase.TRACK_ANALYTICS | AppBase.TRACK_ATTRIBUTION);
                }
            } catch (Exception e) {}
            try {
                listing.setFlags(response.get_data().getListing().getFlags());
                bindStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callback for marking the listing taken. It logs listing_sold for listing type 1 and
     * listing_rented otherwise, then copies the returned flags and rebinds the status line.
     */
    private void onMarkedTaken(ListingResponse response, String tag) {
        loadingDialog.dismissDelayed();
        if (response.isSuccessful()) {
            try {
                JSONObject object = new JSONObject();
                object.put("listing_id", listing.get_uid());
                object.put("countryCode", countryCode);
                if (listing.getType() == 1) {
                    AppBase.getInstance().trackEvent("listing_sold", object, AppBase.TRACK_ANALYTICS | AppBase.TRACK_ATTRIBUTION);
                } else {
                    AppBase.getInstance().trackEvent("listing_rented", object, AppBase.TRACK_ANALYTICS | AppBase.TRACK_ATTRIBUTION);
                }
            } catch (Exception e) {}
            try {
                listing.setFlags(response.get_data().getListing().getFlags());
                bindStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success, logs the deletion and finishes with result 12; on failure, only shows a long
     * toast and keeps the screen open.
     */
    private void onListingDeleted(BaseResponse response, String tag) {
        loadingDialog.dismissDelayed();
        if (response.isSuccessful()) {
            try {
                JSONObject object = new JSONObject();
                object.put("listing_id", listingUid);
                object.put("countryCode", countryCode);
                AppBase.getInstance().trackEvent("listing_deleted", object, AppBase.TRACK_ANALYTICS | AppBase.TRACK_ATTRIBUTION);
            } catch (Exception e) {}
            setResult(12);
            finish();
        } else {
            Toast.makeText(this, response.get_message(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fallback posted 1000 ms after the first resume, for the case where onCreate did not inflate
     * the sections.
     */
    private void inflateContentIfNeeded() {
        try {
            if (!contentInflated) {
                inflateContent(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the message passed in the intent extra intent_xtra_sb_msg once; onResume posts this
     * 750 ms after the first resume.
     */
    private void showIntentMessage() {
        try {
            String message = getIntent().getStringExtra("intent_xtra_sb_msg");
            if (message != null && !intentMessageShown) {
                intentMessageShown = true;
                SnackbarUtils.showSnackbar(contentLayout, message, null, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Responses to the view-count request are ignored.
     */
    public static void onListingViewRecorded(BaseResponse response, String tag) {}

    public static void dismissInactiveDialog(Dialog dialog) {
        dialog.dismiss();
    }

    public static void onListingCached() {}

    /**
     * Same remeasure as after similar listings, run 250 ms after the nearby-place tabs are built.
     */
    private void resizeScrollViewAfterInfrastructure() {
        try {
            scrollView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scrollView.invalidate();
        } catch (Exception e) {}
    }

    /**
     * Completion callback of loadInfrastructures. It redraws the map with the listing marker and
     * builds the tabs now that every type has answered; renderInfrastructureTabs then selects the
     * first type, which adds that type's markers.
     */
    private void onInfrastructuresLoaded() {
        try {
            clearMap();
            showListingMarker();
            renderInfrastructureTabs();
            contentLayout.postDelayed(() -> resizeScrollViewAfterInfrastructure(), 250L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remeasures the scroll view 250 ms after a whole listing has been bound.
     */
    private void resizeScrollViewAfterListing() {
        try {
            scrollView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scrollView.invalidate();
        } catch (Exception e) {}
    }

    /**
     * Applies a detail response on the main thread. A failure shows the message and goes back. On
     * success, the listing replaces the current one and is cached locally when the logged-in user
     * owns it; nearby-place state is reset and reloaded, and every section is rebound.
     */
    private void applyListingResponse(ListingResponse response) {
        try {
            loadingDialog.dismissDelayed();
            DebugLog.log(TAG, "listing response " + response.toString());
            if (!response.isSuccessful()) {
                // Status -120 sets result 12 and goes back without a snackbar; onBackPressed
                // passes the result to setResult.
                if (response.get_statusCode() == -120) {
                    resultCode = 12;
                    onBackPressed();
                    return;
                }
                SnackbarUtils.showSnackbar(contentLayout, response.get_message(), null, -1);
                onBackPressed();
                return;
            }
            // Assigns the new listing, then compares its owner with the logged-in user.
            if ((listing = response.get_data().getListing()).getUser_id() == AppBase.getInstance().getLoginUserId()) {
                ListingRepository.getInstance().insertListingAsync(null, listing, AppBase.getInstance().getLoginUserId(), () -> onListingCached());
            }
            listingPrice = AppHelper.getListingPrice(listing);
            // The maps are replaced before addUserPlaces and loadInfrastructures fill them, so
            // places from an earlier load do not carry over.
            infrastructureByType = new HashMap<>();
            infrastructureIcons = new HashMap<>();
            infrastructureTabs.removeAllViews();
            infrastructureRendered = false;
            // User places go in synchronously as type 0 before the server types arrive.
            addUserPlaces();
            loadInfrastructures(listing.getAddress(), () -> onInfrastructuresLoaded());
            try {
                // Draws the listing marker now; the place markers come once all the types have
                // loaded.
                clearMap();
                showListingMarker();
            } catch (Exception e) {}
            bindToolbarActions();
            bindImages();
            bindSummary();
            bindOwnerAndDescription();
            bindDetails();
            bindFeatures();
            bindContactBar();
            // The virtual tour button is only shown here; a later listing without a URL does not
            // hide it again.
            if (listing.getVirtualUrl() != null && !listing.getVirtualUrl().isEmpty()) {
                showVirtualTourButton();
            }
            logListingView();
            scrollView.requestLayout();
            contentLayout.postDelayed(() -> resizeScrollViewAfterListing(), 250L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * runOnUiThread runs the update at once when already on the main thread, which is where
     * observeOn delivers this response.
     */
    private void onListingLoaded(ListingResponse response) throws Exception {
        try {
            runOnUiThread(() -> applyListingResponse(response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handler for type 1; the other numbered handlers do the same for their own type. Each one
     * marks its type as answered, merges any places it received, and fires the shared callback
     * once the answered list contains all seven types. A failed or empty response still counts as
     * answered, so it does not hold up the callback.
     */
    private void onInfrastructureType1Loaded(List<Integer> loadedTypes, List<Integer> allTypes, CompletionCallback callback,
            ListingInfrastructuresResponse response) throws Exception {
        loadedTypes.add(1);
        if (response.isSuccessful() && response.get_data() != null && response.get_data().getInfrastructures() != null) {
            addInfrastructures(response.get_data().getInfrastructures());
        } else {
            DebugLog.log(TAG, "infrastructure - error getting infrastructure for page 0");
        }
        if (loadedTypes.containsAll(allTypes) && callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Detail request failures are only logged; the loading dialog shown by loadListing is not
     * dismissed here.
     */
    public static void onListingError(Throwable error) throws Exception {
        DebugLog.log(TAG, "error happened -- " + error.toString());
    }

    /**
     * Error for type 1; it counts as answered just like a response.
     */
    public static void onInfrastructureType1Error(List<Integer> loadedTypes, List<Integer> allTypes, CompletionCallback callback,
            Throwable error) throws Exception {
        loadedTypes.add(1);
        if (loadedTypes.containsAll(allTypes) && callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Shared error handler for types 2 to 7, with the same completion check as the response
     * handlers.
     */
    private static void onInfrastructureTypeError(int type, List<Integer> loadedTypes, List<Integer> allTypes, CompletionCallback callback) {
        loadedTypes.add(type);
        if (loadedTypes.containsAll(allTypes) && callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Used when there is no listing to take images from; it still marks the pager ready so the
     * toolbar fade can work.
     */
    private void onImagesSkipped() {
        imagePagerReady = true;
    }

    private void onInfrastructureType2Loaded(List<Integer> loadedTypes, List<Integer> allTypes, CompletionCallback callback,
            ListingInfrastructuresResponse response) throws Exception {
        loadedTypes.add(2);
        if (response.isSuccessful() && response.get_data() != null && response.get_data().getInfrastructures() != null) {
            addInfrastructures(response.get_data().getInfrastructures());
        } else {
            DebugLog.log(TAG, "infrastructure - error getting infrastructure for page 0");
        }
        if (loadedTypes.containsAll(allTypes) && callback != null) {
            callback.onComplete();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onInfrastructureType3Loaded(List<Integer> loadedTypes, List<Integer> allTypes, CompletionCallback callback,
            ListingInfrastructuresResponse response) throws Exception {
        loadedTypes.add(3);
        DebugLog.verbose(TAG, "type " + response.isSuccessful());
        if (response.isSuccessful() && response.get_data() != null && response.get_data().getInfrastructures() != null) {
            addInfrastructures(response.get_data().getInfrastructures());
        } else {
            DebugLog.log(TAG, "infrastructure - error getting infrastructure for page 0");
        }
        if (loadedTypes.containsAll(allTypes) && callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Shares the listing's share text as plain text through the system chooser; any failure is
     * only printed.
     */
    private void onShareClick(View view) {
        try {
            String text = AppHelper.buildShareListingText(this, listing);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("android.intent.extra.TEXT", text);
            intent.putExtra("android.intent.extra.SUBJECT", "Casaview");
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onInfrastructureType4Loaded(List<Integer> loadedTypes, List<Integer> allTypes, CompletionCallback callback,
            ListingInfrastructuresResponse response) throws Exception {
        loadedTypes.add(4);
        DebugLog.verbose(TAG, "type " + response.isSuccessful());
        if (response.isSuccessful() && response.get_data() != null && response.get_data().getInfrastructures() != null) {
            addInfrastructures(response.get_data().getInfrastructures());
        } else {
            DebugLog.log(TAG, "infrastructure - error getting infrastructure for page 0");
        }
        if (loadedTypes.containsAll(allTypes) && callback != null) {
            callback.onComplete();
        }
    }

    private boolean onOwnerMenuItemClick(MenuItem item) {
        return handleMenuItem(item);
    }

    private void onInfrastructureType5Loaded(List<Integer> loadedTypes, List<Integer> allTypes, CompletionCallback callback,
            ListingInfrastructuresResponse response) throws Exception {
        loadedTypes.add(5);
        DebugLog.verbose(TAG, "type " + response.isSuccessful());
        if (response.isSuccessful() && response.get_data() != null && response.get_data().getInfrastructures() != null) {
            addInfrastructures(response.get_data().getInfrastructures());
        } else {
            DebugLog.log(TAG, "infrastructure - error getting infrastructure for page 0");
        }
        if (loadedTypes.containsAll(allTypes) && callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Owner's popup menu. Promote is hidden on every call. The status item reads mark_as_sold for
     * listing type 1 and mark_as_rented otherwise; it is then hidden when flag bit 1 is set, or
     * renamed to reopen_listing for bit 8 or relist_listing for bit 2, checked in that order.
     * Example: flags 10 (bits 8 and 2) gives reopen_listing.
     */
    private void onOwnerMenuClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.setOnMenuItemClickListener(item -> onOwnerMenuItemClick(item));
        popupMenu.inflate(MenuResources.menu_owner_listing);
        popupMenu.getMenu().findItem(IdRes.menu_promote).setVisible(false);
        MenuItem statusItem = popupMenu.getMenu().findItem(IdRes.menu_mark_status);
        if (statusItem != null) {
            if (listing.getType() == 1) {
                statusItem.setTitle(StringRes.mark_as_sold);
            } else {
                statusItem.setTitle(StringRes.mark_as_rented);
            }
            if ((listing.getFlags() & 1) != 0) {
                statusItem.setVisible(false);
            } else if ((listing.getFlags() & 8) != 0) {
                statusItem.setTitle(StringRes.reopen_listing);
            } else if ((listing.getFlags() & 2) != 0) {
                statusItem.setTitle(StringRes.relist_listing);
            }
        }
        popupMenu.show();
    }

    private void onInfrastructureType6Loaded(List<Integer> loadedTypes, List<Integer> allTypes, CompletionCallback callback,
            ListingInfrastructuresResponse response) throws Exception {
        loadedTypes.add(6);
        DebugLog.verbose(TAG, "type " + response.isSuccessful());
        if (response.isSuccessful() && response.get_data() != null && response.get_data().getInfrastructures() != null) {
            addInfrastructures(response.get_data().getInfrastructures());
        } else {
            DebugLog.log(TAG, "infrastructure - error getting infrastructure for page 0");
        }
        if (loadedTypes.containsAll(allTypes) && callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Unfavourite callback for the toolbar heart. It clears the in-flight flag; on failure it
     * restores the filled heart that onFavouriteClick removed in advance, and on success it keeps
     * the outline.
     */
    private void onFavouriteRemoved(BaseResponse response, String tag) {
        favouriteInFlight = false;
        if (!response.isSuccessful()) {
            Toast toast = currentToast;
            if (toast != null) {
                toast.cancel();
            }
            (currentToast = Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT)).show();
            favouriteIcon.setImageResource(DrawableIds.ic_favourite_filled);
            favouriteIcon.setColorFilter(ContextCompat.getColor(this, ColorRes.favourite_active));
        } else {
            Toast toast = currentToast;
            if (toast != null) {
                toast.cancel();
            }
            (currentToast = Toast.makeText(this, getString(StringRes.favourite_removed), Toast.LENGTH_SHORT)).show();
            favouriteIcon.setImageResource(DrawableIds.ic_favourite_outline);
            favouriteIcon.setColorFilter(ContextCompat.getColor(this, ColorRes.icon_default));
        }
        loadingDialog.dismissDelayed();
    }

    private void onInfrastructureType7Loaded(List<Integer> loadedTypes, List<Integer> allTypes, CompletionCallback callback,
            ListingInfrastructuresResponse response) throws Exception {
        loadedTypes.add(7);
        if (response.isSuccessful() && response.get_data() != null && response.get_data().getInfrastructures() != null) {
            addInfrastructures(response.get_data().getInfrastructures());
        } else {
            DebugLog.log(TAG, "infrastructure - error getting infrastructure for page 0");
        }
        if (loadedTypes.containsAll(allTypes) && callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Favourite callback for the toolbar heart. It clears the in-flight flag; on failure it
     * restores the outline that onFavouriteClick replaced in advance.
     */
    private void onFavouriteAdded(BaseResponse response, String tag) {
        favouriteInFlight = false;
        if (!response.isSuccessful()) {
            Toast toast = currentToast;
            if (toast != null) {
                toast.cancel();
            }
            (currentToast = Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT)).show();
            favouriteIcon.setImageResource(DrawableIds.ic_favourite_outline);
            favouriteIcon.setColorFilter(ContextCompat.getColor(this, ColorRes.icon_default));
        } else {
            Toast toast = currentToast;
            if (toast != null) {
                toast.cancel();
            }
            (currentToast = Toast.makeText(this, getString(StringRes.favourite_added), Toast.LENGTH_SHORT)).show();
            favouriteIcon.setImageResource(DrawableIds.ic_favourite_filled);
            favouriteIcon.setColorFilter(ContextCompat.getColor(this, ColorRes.favourite_active));
        }
        loadingDialog.dismissDelayed();
    }

    /**
     * Positive action of the no-directions dialog: opens a Google Maps directions URL with the
     * listing's latitude and longitude as destination, then closes the dialog even if no app could
     * open it.
     */
    private void openGoogleMaps(Dialog dialog) {
        try {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://maps.google.com/maps?daddr=" + listing.getAddress().getLatitude() + ","
                    + listing.getAddress().getLongitude())));
        } catch (Exception e) {}
        dialog.dismiss();
    }

    /**
     * Toggles the favourite for the displayed listing. The current state comes from the local
     * favourites repository; the icon flips before the request is sent, and the callback reverts
     * it on failure. While a request is pending, taps do nothing. Without a session the user id is
     * -1, though bindToolbarActions shows this button only to logged-in users.
     */
    private void onFavouriteClick(View view) {
        ListingFavourite favourite = new ListingFavourite();
        favourite.setListing_uid(listingUid);
        favourite.setUser_id(AppBase.getInstance().getSession() != null && AppBase.getInstance().getSession().getUser() != null
                ? AppBase.getInstance().getSession().getUser().get_id() : -1L);
        boolean favourited = isFavourited(listingUid);
        if (favourited) {
            if (!favouriteInFlight) {
                favouriteInFlight = true;
                favouriteIcon.setImageResource(DrawableIds.ic_favourite_outline);
                favouriteIcon.setColorFilter(ContextCompat.getColor(this, ColorRes.icon_default));
                String token = AppBase.getInstance().getSession() != null ? AppBase.getInstance().getSession().getAuthToken() : null;
                // Unfavourite is sent with the uid, the favourite record and the token; a guest
                // sends a null token.
                ListingApi.getInstance().unfavouriteListing(new WeakReference<>(this), this.listing.get_uid(), favourite, token,
                        countryCode, TAG, (response, tag) -> onFavouriteRemoved(response, tag));
            }
        } else if (!favouriteInFlight) {
            favouriteInFlight = true;
            favouriteIcon.setImageResource(DrawableIds.ic_favourite_filled);
            favouriteIcon.setColorFilter(ContextCompat.getColor(this, ColorRes.favourite_active));
            String userId = AppBase.getInstance().getSession() != null && AppBase.getInstance().getSession().getUser() != null
                    ? "" + AppBase.getInstance().getSession().getUser().get_id() : "-1";
            String token = AppBase.getInstance().getSession() != null ? AppBase.getInstance().getSession().getAuthToken() : null;
            // Favourite is sent with the whole listing and the user id as a string, "-1" for a
            // guest.
            ListingApi.getInstance().favouriteListing(new WeakReference<>(this), this.listing, favourite, userId, token, countryCode,
                    TAG, (response, tag) -> onFavouriteAdded(response, tag));
        }
    }

    public static void dismissDirectionsDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Opens the virtual tour URL in the in-app web view, passing the same analytics payload as
     * extra parameters; the screen still opens if tracking fails.
     */
    private void onVirtualTourClick(View view) {
        JSONObject object = new JSONObject();
        try {
            object.put("countryCode", countryCode);
            object.put("listing_id", listingUid);
            object.put("listing_type", listing.getType());
            AppBase.getInstance().trackEvent("listing_virtual_tour_tapped", object, AppBase.TRACK_ANALYTICS | AppBase.TRACK_ATTRIBUTION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("intent_xtra_url", listing.getVirtualUrl());
        intent.putExtra("intent_xtra_title", "Virtual Tour");
        intent.putExtra("intent_screen_tag", "listing_virtual_tour_page");
        intent.putExtra("intent_xtra_parameters", object.toString());
        startActivity(intent);
    }

    /**
     * Sends three view events, at most once per activity: a tracked listing_details_page event, a
     * browse_listing bundle through logAnalyticsEvent, and a Facebook content view that is skipped
     * when the viewer owns the listing. The owner id comes from user_id when positive, or else
     * from the embedded owner object.
     */
    public final void logListingView() {
        if (detailsLogged) {
            return;
        }
        detailsLogged = true;
        try {
            if (listing != null) {
                JSONObject object = new JSONObject();
                object.put("listing_id", listingUid);
                if (listing.getUser_id() > 0L) {
                    object.put("owner_id", listing.getUser_id());
                } else if (listing.getUser() != null && listing.getUser().get_id() > 0L) {
                    object.put("owner_id", listing.getUser().get_id());
                }
                object.put("listing_type", listing.getType());
                object.put("countryCode", countryCode);
                object.put("isAgentListing", listing.getUser() != null ? AppHelper.hasFlag8(listing.getUser().getFlags()) : false);
                AppBase.getInstance().trackEvent("listing_details_page", object, AppBase.TRACK_ANALYTICS | AppBase.TRACK_ATTRIBUTION);
            }
        } catch (Exception e) {}
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "" + listingUid);
            bundle.putString("user_id", "" + AppBase.getInstance().getLoginUserId());
            bundle.putString("content_type", "listing");
            if (AppBase.getInstance().getSession() != null && AppBase.getInstance().getSession().getUser() != null) {
                bundle.putString("user_type", "" + AppBase.getInstance().getSession().getUser().getUserType());
            }
            bundle.putString("country_code", countryCode);
            logAnalyticsEvent("browse_listing", bundle);
        } catch (Exception e) {}
        if (AppBase.getInstance().getSession() == null || AppBase.getInstance().getSession().getUser() == null
                || listing.getUser_id() != AppBase.getInstance().getSession().getUser().get_id()) {
            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            Bundle bundle = new Bundle();
            bundle.putLong("fb_content_id", listing.get_id());
            bundle.putLong("fb_content_type", listing.getType());
            logger.logEvent("fb_mobile_content_view", bundle);
        }
    }

    /**
     * Creates a chat channel for this listing unless the local user record has flag bit 4, in
     * which case a helpline dialog appears instead. A missing session or local user record gives a
     * chat_unavailable toast. When the previous page code is 107, it goes back instead of creating
     * a channel.
     */
    public final void startChatWithOwner() {
        try {
            String fallbackHelpline = "5550 0100";
            UserSession session = AppBase.getInstance().getSession();
            if (session == null || AppBase.getInstance().getSession().getUser() == null) {
                Toast.makeText(this, getString(StringRes.chat_unavailable), Toast.LENGTH_SHORT).show();
                return;
            }
            UserRealm user = UserRealmHelper.getInstance().getUserRealm(null, "" + AppBase.getInstance().getSession().getUser().get_id());
            if (user == null) {
                Toast.makeText(this, getString(StringRes.chat_unavailable), Toast.LENGTH_SHORT).show();
                return;
            }
            // (flags & 4) <= 0 holds when the bit is clear; only then is a chat attempted.
            if ((user.getFlags() & 4) <= 0) {
                if (previousPage == 107) {
                    onBackPressed();
                    return;
                }
                try {
                    JSONObject object = new JSONObject();
                    object.put("countryCode", this.countryCode);
                    object.put("listing_id", listingUid);
                    object.put("listing_type", listing.getType());
                    object.put("isAgentListing", listing.getUser() != null ? AppHelper.hasFlag8(listing.getUser().getFlags()) : false);
                    AppBase.getInstance().trackEvent("listing_details_contactowner", object, AppBase.TRACK_ANALYTICS | AppBase.TRACK_ATTRIBUTION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadingDialog.show();
                InitSendbirdChatChannelParams params = new InitSendbirdChatChannelParams();
                params.setListingUID(listing.get_uid());
                disposables.add(ChatChannelApi.getInstance().createSendbirdChatChannel(new WeakReference<>(this),
                        AppBase.getInstance().getSession().getAuthToken(), params, this.countryCode).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> onChatChannelLoaded(response), error -> onChatChannelError(error)));
                return;
            }
            // Restricted users get the helpline instead of a chat channel.
            String helpline;
            // The helpline text comes from a per-country JSON asset (the PHL file, the MYS file or
            // the general one); any read failure falls back to the fixed number.
            try {
                String countryCode = this.countryCode;
                if (countryCode != null && countryCode.equals("PHL")) {
                    helpline = JsonFileStore.loadJson(getApplicationContext(), "internal_links_ph.json").getJSONObject("misc")
                            .getString("helpline_formatted");
                } else if (this.countryCode != null && this.countryCode.equals("MYS")) {
                    helpline = JsonFileStore.loadJson(getApplicationContext(), "internal_links_my.json").getJSONObject("misc")
                            .getString("helpline_formatted");
                } else {
                    helpline = JsonFileStore.loadJson(getApplicationContext(), "internal_links.json").getJSONObject("misc")
                            .getString("helpline_formatted");
                }
            } catch (Exception e) {
                e.printStackTrace();
                helpline = "5550 0100";
            }
            // A null value from the JSON also falls back to the fixed number.
            String shownHelpline = helpline != null ? helpline : fallbackHelpline;
            showInfoDialog(getResources().getString(StringRes.helpline_message, shownHelpline), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the toolbar and the owner popup. It returns true for home, edit, status and
     * delete, and false otherwise so that onOptionsItemSelected can defer to the superclass.
     */
    public final boolean handleMenuItem(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (itemId == IdRes.menu_edit) {
            Intent intent;
            // The edit screen depends on the country; request code 105 makes onActivityResult flag
            // a reload when it returns OK.
            if (countryCode.equalsIgnoreCase("PHL")) {
                intent = new Intent(this, PostListingSummaryPHActivity.class);
            } else if (countryCode.equalsIgnoreCase("MYS")) {
                intent = new Intent(this, PostListingSummaryMYActivity.class);
            } else {
                intent = new Intent(this, PostListingSummaryActivity.class);
            }
            intent.putExtra("intent_xtra_listing_id", this.listingUid);
            intent.putExtra("intent_request_code", 108);
            startActivityForResult(intent, 105);
            return true;
        }
        if (itemId == IdRes.menu_mark_status) {
            if (this.listing == null) {
                return true;
            }
            loadingDialog.show();
            // With neither bit 8 nor bit 2 set, the listing is marked taken; otherwise it goes
            // through markListingSoldAlt, whose callback is onMarkedAvailable.
            if ((this.listing.getFlags() & 8) == 0 && (this.listing.getFlags() & 2) == 0) {
                Listing current = this.listing;
                String uid = current != null ? current.get_uid() : this.listingUid;
                String token = AppBase.getInstance().getSession() != null ? AppBase.getInstance().getSession().getAuthToken() : null;
                ListingApi.getInstance().markListingSold(new WeakReference<>(this), uid, token, countryCode, TAG,
                        (response, tag) -> onMarkedTaken(response, tag));
            } else {
                String uid = this.listingUid == null ? this.listing.get_uid() : this.listingUid;
                String token = AppBase.getInstance().getSession() != null ? AppBase.getInstance().getSession().getAuthToken() : null;
                ListingApi.getInstance().markListingSoldAlt(new WeakReference<>(this), uid, token, countryCode, TAG,
                        (response, tag) -> onMarkedAvailable(response, tag));
            }
            return true;
        }
        // Delete shows the loading dialog, prefers the listing's own uid over listingUid, and
        // leaves the outcome to onListingDeleted.
        if (itemId == IdRes.menu_delete) {
            loadingDialog.show();
            Listing current = this.listing;
            String uid = current != null ? current.get_uid() : this.listingUid;
            String token = AppBase.getInstance().getSession() != null ? AppBase.getInstance().getSession().getAuthToken() : null;
            ListingApi.getInstance().deleteListing(new WeakReference<>(this), uid, token, countryCode, TAG,
                    (response, tag) -> onListingDeleted(response, tag));
            return true;
        }
        return false;
    }

    /**
     * Opens the map search for this listing with intention 1. An inactive listing first gets a
     * dialog whose positive button opens the same search; without a listing and an address,
     * nothing happens.
     */
    public final void openMapSearch() {
        Listing current = this.listing;
        if (current != null && current.getAddress() != null) {
            if (!AppHelper.isActiveListing(this.listing)) {
                new MessageDialog().setTitle(getResources().getString(StringRes.inactive_listing_dialog_title))
                        .setContent(getResources().getString(StringRes.inactive_listing_dialog_message))
                        .setPositive(getResources().getString(StringRes.inactive_listing_dialog_positive),
                        new MessageDialog.PositiveListener() {
                    @Override
                    public void onPositiveClicked(Dialog dialog) {
                        dialog.dismiss();
                        try {
                            Intent intent = new Intent(ListingDetailsBaseActivity.this, SearchActivity.class);
                            intent.putExtra("intent_xtra_listing_parc", new ListingParcelable(ListingDetailsBaseActivity.this.listing));
                            intent.putExtra("intent_xtra_intention", 1);
                            ListingDetailsBaseActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegative(getResources().getString(StringRes.inactive_listing_dialog_negative),
                        dialog -> dismissInactiveDialog(dialog))
                        .show(getSupportFragmentManager(), "inactive_listing_map_dialog");
            } else {
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("intent_xtra_listing_parc", new ListingParcelable(this.listing));
                intent.putExtra("intent_xtra_intention", 1);
                startActivity(intent);
            }
        }
    }

    /**
     * Sets each place's distance in metres from the listing with SphericalUtil and appends the
     * place to its type group. A place whose coordinates can't be parsed is skipped by the
     * per-item try. The listing's own coordinates are parsed outside that try, so an unparsable
     * value there ends the call with an exception.
     */
    public final void addInfrastructures(ArrayList<ListingInfrastructure> infrastructures) {
        if (listing != null && infrastructures != null) {
            LatLng listingLocation = new LatLng(Double.parseDouble(listing.getAddress().getLatitude()),
                    Double.parseDouble(listing.getAddress().getLongitude()));
            for (int i = 0; i < infrastructures.size(); i++) {
                try {
                    ListingInfrastructure infrastructure = infrastructures.get(i);
                    infrastructure.setDistance(SphericalUtil.computeDistanceBetween(listingLocation,
                            new LatLng(Double.parseDouble(infrastructure.getAddress().getLatitude()),
                            Double.parseDouble(infrastructure.getAddress().getLongitude()))));
                    if (infrastructureByType.get("" + infrastructure.getType()) == null) {
                        infrastructureByType.put("" + infrastructure.getType(), new ArrayList<>());
                    }
                    infrastructureByType.get("" + infrastructure.getType()).add(infrastructure);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Adds the user's own saved places as infrastructure type 0.
    public final void addUserPlaces() {
        // Needs a logged-in user and a listing address. Each saved place is copied into a
        // ListingInfrastructure with its address fields, its distance from the listing, its name,
        // and its street as description; places of type 1 whose country is PHL are skipped.
        try {
            if (AppBase.getInstance().getSession() != null && AppBase.getInstance().getSession().getUser() != null) {
                Listing current = this.listing;
                if (current != null && current.getAddress() != null) {
                    LatLng listingLocation = new LatLng(Double.valueOf(this.listing.getAddress().getLatitude()),
                            Double.valueOf(this.listing.getAddress().getLongitude()));
                    for (UserPOIRealm place : UserRealmHelper.getInstance().getUserPois(null,
                            AppBase.getInstance().getSession().getUser().get_id())) {
                        if (place.getType() == 1 && place.getCountryCode() != null
                                && place.getCountryCode().equals("PHL")) {
                            continue;
                        }
                        ListingInfrastructure infrastructure = new ListingInfrastructure();
                        infrastructure.set_id(place.getId());
                        infrastructure.set_updatedAt(place.getUpdatedAt());
                        infrastructure.set_createdAt(place.getCreatedAt());
                        Address address = new Address();
                        address.set_id(place.getId());
                        address.setAddressRegion(place.getAddressRegion());
                        address.setAddressStreetName(place.getAddressStreetName());
                        address.setAddressBuildingName(place.getAddressBuildingName());
                        address.setAddressFloor(place.getAddressFloor());
                        address.setAddressUnit(place.getAddressUnit());
                        address.setAddressType(place.getAddressType());
                        address.setLatitude(place.getLatitude());
                        address.setLongitude(place.getLongitude());
                        address.setCityName(place.getCityName());
                        address.setCountryCode(place.getCountryCode());
                        address.setPostalCode(place.getPostalCode());
                        address.setZoom(place.getZoom());
                        infrastructure.setAddress(address);
                        infrastructure.setDistance(SphericalUtil.computeDistanceBetween(listingLocation,
                                new LatLng(Double.parseDouble(infrastructure.getAddress().getLatitude()),
                                Double.parseDouble(infrastructure.getAddress().getLongitude()))));
                        infrastructure.setName(place.getName());
                        infrastructure.setDescription(place.getAddressStreetName());
                        infrastructure.setType(0);
                        if (infrastructureByType.get("" + infrastructure.getType()) == null) {
                            infrastructureByType.put("" + infrastructure.getType(), new ArrayList<>());
                        }
                        infrastructureByType.get("" + infrastructure.getType()).add(infrastructure);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog and requests the listing detail and the similar listings in
     * parallel. It clears needsReload so that the next resume does not repeat the reload.
     */
    public final void loadListing() {
        loadingDialog.show();
        needsReload = false;
        // Falls back to the listing's uid when the intent carried none; loadSimilarListings below
        // asks for the same uid.
        String uid = listingUid == null ? listing.get_uid() : listingUid;
        String token = AppBase.getInstance().getSession() != null ? AppBase.getInstance().getSession().getAuthToken() : null;
        disposables.add(ListingApi.getInstance().getListingDetail(new WeakReference<>(this), uid, token, countryCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onListingLoaded(response), error -> onListingError(error)));
        loadSimilarListings();
    }

    /** The resale transactions around this listing's address (PastTransactionsActivity). */
    public final void openPastTransactions() {
        if (listing == null) return;
        Intent intent = new Intent(this, PastTransactionsActivity.class);
        intent.putExtra("intent_xtra_listing_parc", new ListingParcelable(listing));
        startActivity(intent);
    }

    /** The listing's amenities in full (ListingAmenitiesActivity), from the features section. */
    public final void openAmenities() {
        if (listing == null) return;
        ArrayList<com.welsavo.models.view.ListingHighlightViewItem> highlights = new ArrayList<>();
        // Uses the same bit-to-label conversion as bindFeatures, so this screen lists the same
        // labels as the chips.
        for (String feature : AppHelper.getLabelsFromBits(this, listing.getFittureFlags())) {
            com.welsavo.models.view.ListingHighlightViewItem item = new com.welsavo.models.view.ListingHighlightViewItem();
            item.setName(feature);
            item.setIconRes(StringRes.listing_amenity_icon);
            highlights.add(item);
        }
        Intent intent = new Intent(this, com.welsavo.ui.listing.ListingAmenitiesActivity.class);
        intent.putExtra("intent_xtra_listing_highlights", highlights);
        startActivity(intent);
    }

    /**
     * Inflates a display-only chip with no icon; returns null if inflation fails.
     */
    public final Chip createFeatureChip(String text) {
        try {
            Chip chip = (Chip) getLayoutInflater().inflate(LayoutIds.item_feature_chip, null);
            chip.setClickable(false);
            chip.setCheckable(false);
            chip.setClickable(false);
            chip.setChipIconVisible(false);
            chip.setText(text);
            return chip;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads the owner photo with Glide at the owner-photo dimensions, with the avatar placeholder
     * for a missing URL or a failed load. It then sets the upper-cased owner name (or the default
     * through bindOwnerName) and the trimmed description, or no_description when it is blank.
     */
    public final void bindOwnerAndDescription() {
        try {
            Listing current = this.listing;
            if (current == null) {
                return;
            }
            synchronized (current) {
                if (this.listing.getUser() != null && this.listing.getUser().getProfileUrl() != null
                        && !this.listing.getUser().getProfileUrl().trim().equals("")) {
                    String url = AppHelper.buildImageUrl(this.listing.getUser().getProfileUrl(),
                            getResources().getDimensionPixelSize(DimenRes.owner_photo_height),
                            getResources().getDimensionPixelSize(DimenRes.owner_photo_width));
                    RequestBuilder<Drawable> request = Glide.with(this).load(url);
                    // The placeholder doubles as the error image, and only the transformed
                    // resource is cached on disk.
                    int placeholder = DrawableIds.ic_avatar_placeholder;
                    request.apply(RequestOptions.centerCropTransform().placeholder(placeholder).error(placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()).into(ownerPhoto);
                } else {
                    Glide.with(this).load(DrawableIds.ic_avatar_placeholder).into(ownerPhoto);
                }
                if (this.listing.getUser() != null && this.listing.getUser().getDisplayName() != null
                        && !this.listing.getUser().getDisplayName().trim().equals("")) {
                    bindOwnerName(this.listing.getUser().getDisplayName().toUpperCase());
                } else {
                    bindOwnerName(null);
                }
                if (this.listing.getDescription() != null && !this.listing.getDescription().trim().equals("")) {
                    descriptionText.setText(this.listing.getDescription().trim());
                } else {
                    descriptionText.setText(getString(StringRes.no_description));
                }
                scrollView.requestLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the chips from the fixture bits, removing the old ones first so that reloads do not
     * duplicate them; with no labels, the whole section is hidden.
     */
    public final void bindFeatures() {
        ArrayList<String> features = AppHelper.getLabelsFromBits(this, listing.getFittureFlags());
        featureChips.removeAllViews();
        if (features.size() > 0) {
            featuresSection.setVisibility(View.VISIBLE);
            featureChips.setVisibility(View.VISIBLE);
            for (String feature : features) {
                featureChips.addView(createFeatureChip(feature));
            }
        } else {
            featuresSection.setVisibility(View.GONE);
            featureChips.setVisibility(View.GONE);
        }
    }

    // Requests infrastructure types 1 to 7; the callback runs once every type has answered.
    public final void loadInfrastructures(Address address, CompletionCallback callback) {
        // Both lists belong to this call only, so each load counts its answers separately and an
        // older load's answers can't complete a newer one.
        List<Integer> loadedTypes = new ArrayList<>();
        List<Integer> allTypes = Arrays.asList(1, 2, 3, 4, 5, 6, 7);
        UserSession session = AppBase.getInstance().getSession();
        Observable<ListingInfrastructuresResponse> type1Request = ListingApi.getInstance().getListingInfrastructures(
                new WeakReference<>(this), address.getLatitude(), address.getLongitude(), new int[]{1},
                session != null ? AppBase.getInstance().getSession().getAuthToken() : null, "PHL");
        // A null Observable counts as answered at once, so the final check can complete when no
        // request started.
        if (type1Request != null) {
            disposables.add(type1Request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onInfrastructureType1Loaded(loadedTypes, allTypes, callback, response),
                    error -> onInfrastructureType1Error(loadedTypes, allTypes, callback, error)));
        } else {
            loadedTypes.add(1);
        }
        Observable<ListingInfrastructuresResponse> type2Request = ListingApi.getInstance()
                .getListingInfrastructures(new WeakReference<>(this), address.getLatitude(), address.getLongitude(), new int[]{2},
                AppBase.getInstance().getSession() != null ? AppBase.getInstance().getSession().getAuthToken() : null, "PHL");
        if (type2Request != null) {
            disposables.add(type2Request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onInfrastructureType2Loaded(loadedTypes, allTypes, callback, response),
                    error -> onInfrastructureTypeError(2, loadedTypes, allTypes, callback)));
        } else {
            loadedTypes.add(2);
        }
        Observable<ListingInfrastructuresResponse> type3Request = ListingApi.getInstance()
                .getListingInfrastructures(new WeakReference<>(this), address.getLatitude(), address.getLongitude(), new int[]{3},
                AppBase.getInstance().getSession() != null ? AppBase.getInstance().getSession().getAuthToken() : null, "PHL");
        if (type3Request != null) {
            disposables.add(type3Request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onInfrastructureType3Loaded(loadedTypes, allTypes, callback, response),
                    error -> onInfrastructureTypeError(3, loadedTypes, allTypes, callback)));
        } else {
            loadedTypes.add(3);
        }
        Observable<ListingInfrastructuresResponse> type4Request = ListingApi.getInstance()
                .getListingInfrastructures(new WeakReference<>(this), address.getLatitude(), address.getLongitude(), new int[]{4},
                AppBase.getInstance().getSession() != null ? AppBase.getInstance().getSession().getAuthToken() : null, "PHL");
        if (type4Request != null) {
            disposables.add(type4Request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onInfrastructureType4Loaded(loadedTypes, allTypes, callback, response),
                    error -> onInfrastructureTypeError(4, loadedTypes, allTypes, callback)));
        } else {
            loadedTypes.add(4);
        }
        Observable<ListingInfrastructuresResponse> type5Request = ListingApi.getInstance()
                .getListingInfrastructures(new WeakReference<>(this), address.getLatitude(), address.getLongitude(), new int[]{5},
                AppBase.getInstance().getSession() != null ? AppBase.getInstance().getSession().getAuthToken() : null, "PHL");
        if (type5Request != null) {
            disposables.add(type5Request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onInfrastructureType5Loaded(loadedTypes, allTypes, callback, response),
                    error -> onInfrastructureTypeError(5, loadedTypes, allTypes, callback)));
        } else {
            loadedTypes.add(5);
        }
        Observable<ListingInfrastructuresResponse> type6Request = ListingApi.getInstance()
                .getListingInfrastructures(new WeakReference<>(this), address.getLatitude(), address.getLongitude(), new int[]{6},
                AppBase.getInstance().getSession() != null ? AppBase.getInstance().getSession().getAuthToken() : null, "PHL");
        if (type6Request != null) {
            disposables.add(type6Request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onInfrastructureType6Loaded(loadedTypes, allTypes, callback, response),
                    error -> onInfrastructureTypeError(6, loadedTypes, allTypes, callback)));
        } else {
            loadedTypes.add(6);
        }
        Observable<ListingInfrastructuresResponse> type7Request = ListingApi.getInstance()
                .getListingInfrastructures(new WeakReference<>(this), address.getLatitude(), address.getLongitude(), new int[]{7},
                AppBase.getInstance().getSession() != null ? AppBase.getInstance().getSession().getAuthToken() : null, "PHL");
        if (type7Request != null) {
            disposables.add(type7Request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onInfrastructureType7Loaded(loadedTypes, allTypes, callback, response),
                    error -> onInfrastructureTypeError(7, loadedTypes, allTypes, callback)));
        } else {
            loadedTypes.add(7);
        }
        // Fires only when every request was null; otherwise the last handler to answer fires the
        // callback.
        if (loadedTypes.containsAll(allTypes) && callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Maps the sorted attachments to pager items, carrying the image and video URLs, type, id, and
     * a description taken from the name or else the description field. With no listing there is
     * nothing to show, so only the ready flag is set after 750 ms.
     */
    public final void bindImages() {
        if (listing != null) {
            ArrayList<ListingImageViewItem> items = new ArrayList<>();
            ArrayList<ListingAttachment> attachments = AppHelper.getSortedAttachments(listing);
            if (attachments != null) {
                for (ListingAttachment attachment : attachments) {
                    ListingImageViewItem item = new ListingImageViewItem();
                    item.setImageURL(attachment.getUrl());
                    item.setVideoUrl(attachment.getVideoUrl());
                    item.setCoverPage(false);
                    item.setItemType(attachment.getType());
                    item.setId(attachment.get_id());
                    item.setDescription(attachment.getName());
                    item.setListing_id(listing.get_id());
                    item.setListing_type(listing.getType());
                    if (item.getDescription() == null) {
                        item.setDescription(attachment.getDescription());
                    }
                    items.add(item);
                }
            }
            setImages(items);
        } else {
            new Handler().postDelayed(() -> onImagesSkipped(), 750L);
        }
    }

    /**
     * With a selected place, opens the directions screen with the listing price, the place's id
     * and type, and the listing parcel. Otherwise it offers a dialog whose positive button opens
     * external map directions.
     */
    public void openDirections() {
        try {
            if (selectedInfrastructure != null) {
                double price = AppHelper.getListingPrice(listing);
                Intent intent = new Intent(this, MapDirectionsActivity.class);
                intent.putExtra("intent_xtra_listing_price", price);
                intent.putExtra("intent_xtra_listing_infra_id", selectedInfrastructure.get_id());
                intent.putExtra("intent_xtra_listing_infra_type", selectedInfrastructure.getType());
                intent.putExtra("intent_xtra_listing_parc", new ListingParcelable(listing));
                startActivity(intent);
            } else {
                MessageDialog dialog = new MessageDialog().setTitle(getString(StringRes.no_directions_title))
                        .setContent(getString(StringRes.no_directions_message))
                        .setPositive(getString(StringRes.no_directions_positive), clicked -> openGoogleMaps(clicked))
                        .setNegative(getString(StringRes.no_directions_negative), clicked -> dismissDirectionsDialog(clicked));
                dialog.show(getSupportFragmentManager(), dialog.getTag());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header: the status line, price, address lines, sizes, and bedroom and bathroom
     * counts. A price of 0 shows price_on_request. Property type 10 shows land size only, type 8
     * shows floor size only, and other types show both with a divider. Exceptions are swallowed,
     * leaving later fields unbound.
     */
    public final void bindSummary() {
        try {
            Listing current = this.listing;
            if (current == null) {
                return;
            }
            synchronized (current) {
                bindStatus();
                double price = AppHelper.getListingPrice(this.listing);
                if (price == 0.0) {
                    priceText.setText(getString(StringRes.price_on_request));
                } else {
                    // the currency of the country, as the result cards (ShoutoutSuggestListingsAdapter) show it
                    int priceFormat = "PHL".equals(this.countryCode) ? StringRes.listing_price_format_ph
                            : "MYS".equals(this.countryCode) ? StringRes.listing_price_format_my : StringRes.listing_price_format;
                    // The price is cut to a whole number and grouped in the default locale, so
                    // 1234567.89 shows as 1,234,567 in an English locale.
                    priceText.setText(getString(priceFormat, NumberFormat.getNumberInstance(Locale.getDefault()).format((long) price)));
                }
                String countryCode = this.countryCode;
                // The price note shows only outside PHL and only for listing type 1.
                if (countryCode != null && countryCode.equals("PHL")) {
                    priceNoteText.setVisibility(View.GONE);
                } else if (this.listing.getType() == 1) {
                    priceNoteText.setVisibility(View.VISIBLE);
                } else {
                    priceNoteText.setVisibility(View.GONE);
                }
                if (this.listing.getAddress() != null) {
                    if (this.listing.getAddress() != null) {
                        addressText.setText(buildAddressTitle(this.listing));
                    } else {
                        addressText.setText("Philippines");
                    }
                    addressDetailText.setText(AppHelper.buildCityLine(this.listing.getAddress(), this.countryCode));
                    addressDetailText.setVisibility(View.VISIBLE);
                }
                TextView landSizeView = landSizeSummaryText;
                int sizeFormat = StringRes.size_sqm_format;
                landSizeView.setText(getString(sizeFormat, this.listing.getLandSize()));
                floorSizeSummaryText.setText(getString(sizeFormat, this.listing.getSize()));
                bedroomsSummaryText.setText(getString(StringRes.bedrooms_format, this.listing.getNumberOfBedrooms()));
                bathroomsSummaryText.setText(getString(StringRes.bathrooms_format, this.listing.getNumberOfToiletsWithBathroom()));
                summaryExtraIcon.setVisibility(View.GONE);
                summaryExtraText.setVisibility(View.GONE);
                this.summaryExtraDivider.setVisibility(View.GONE);
                if (this.listing.getPropertyType() == 10) {
                    floorSizeSummaryText.setVisibility(View.GONE);
                    sizeDivider.setVisibility(View.GONE);
                    landSizeSummaryText.setVisibility(View.VISIBLE);
                } else if (this.listing.getPropertyType() == 8) {
                    landSizeSummaryText.setVisibility(View.GONE);
                    sizeDivider.setVisibility(View.GONE);
                    floorSizeSummaryText.setVisibility(View.VISIBLE);
                } else {
                    landSizeSummaryText.setVisibility(View.VISIBLE);
                    floorSizeSummaryText.setVisibility(View.VISIBLE);
                    sizeDivider.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * A null or blank name falls back to default_owner_name, and the trimmed name goes into
     * ownerName. Owners with hasUserFlag8 show the agent label; otherwise user types 1, 2, 3 and 4
     * take user_types entries 0, 1, 3 and 2, and other types leave the text unchanged. The license
     * line appears only when a number is set. With no owner object, the method stops after the
     * name.
     */
    public void bindOwnerName(String name) {
        if (name == null || name.trim().isEmpty()) {
            name = getString(StringRes.default_owner_name);
        }
        String label = getString(StringRes.listed_by_format, name.trim());
        Typeface regular = ResourcesCompat.getFont(this, FontRes.font_regular);
        Typeface bold = ResourcesCompat.getFont(this, FontRes.font_bold);
        SpannableStringBuilder builder = new SpannableStringBuilder(label);
        builder.setSpan(new CustomTypefaceSpan("", regular), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new CustomTypefaceSpan("", bold), 5, name.trim().length() + 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new CustomTypefaceSpan("", regular), name.trim().length() + 5, label.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ownerName.setText(name.trim());
        if (listing.getUser() == null) {
            return;
        }
        String[] userTypes = getResources().getStringArray(ArrayRes.user_types);
        if (AppHelper.hasUserFlag8(listing.getUser())) {
            ownerType.setText(getResources().getString(StringRes.agent_label));
        } else {
            int userType = listing.getUser().getUserType();
            if (userType != 1) {
                if (userType != 2) {
                    if (userType != 3) {
                        if (userType == 4) {
                            ownerType.setText(userTypes[2]);
                        }
                    } else {
                        ownerType.setText(userTypes[3]);
                    }
                } else {
                    ownerType.setText(userTypes[1]);
                }
            } else {
                ownerType.setText(userTypes[0]);
            }
        }
        if (listing.getUser().getLicenseNumber() != null) {
            ownerLicense.setVisibility(View.VISIBLE);
            ownerLicense.setText(listing.getUser().getLicenseNumber());
        }
    }

    /**
     * Animates the owner section's children with a 200 ms LayoutTransition that has no start
     * delays. When a click-started transition ends with content appearing, a focus request is
     * posted through the content and the layout, so the section becomes the focused child and
     * scrolls into view.
     */
    public final void setupOwnerSection() {
        ownerArrow.setImageResource(DrawableIds.ic_arrow_up);
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(200L);
        transition.setStartDelay(LayoutTransition.APPEARING, 0L);
        // A null animator removes the collapse animation, so hiding happens at once.
        transition.setAnimator(LayoutTransition.DISAPPEARING, null);
        transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0L);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0L);
        transition.setStartDelay(LayoutTransition.CHANGING, 0L);
        transition.addTransitionListener(new LayoutTransition.TransitionListener() {
            private void focusSection() {
                ListingDetailsBaseActivity.this.contentLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                ViewParent parent = ListingDetailsBaseActivity.this.ownerSection.getParent();
                LinearLayout section = ListingDetailsBaseActivity.this.ownerSection;
                parent.requestChildFocus(section, section);
            }

            private void postFocusSection() {
                ListingDetailsBaseActivity.this.contentLayout.post(() -> focusSection());
            }

            @Override
            public void endTransition(LayoutTransition layoutTransition, ViewGroup container, View view, int transitionType) {
                ListingDetailsBaseActivity activity = ListingDetailsBaseActivity.this;
                int flags = activity.pendingTransitionFlags;
                // Ignores transitions that were not started by an owner header click.
                if ((flags & 1) <= 0) {
                    return;
                }
                // XOR clears the owner bit, which is known to be set at this point.
                activity.pendingTransitionFlags = flags ^ 1;
                if (transitionType == LayoutTransition.APPEARING) {
                    View content = activity.ownerContent;
                    if (content != null) {
                        content.post(() -> postFocusSection());
                    }
                }
            }

            @Override
            public void startTransition(LayoutTransition layoutTransition, ViewGroup container, View view, int transitionType) {}
        });
        ownerSection.setLayoutTransition(transition);
        ownerHeader.setOnClickListener(view -> onOwnerHeaderClick(view));
    }

    /**
     * Shows back and share on every call. For logged-in users, the favourite button becomes an
     * overflow menu on their own listing, or a heart showing the local favourite state on others;
     * guests don't see it. Any failure hides the button.
     */
    public final void bindToolbarActions() {
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(view -> onBackClick(view));
        shareButton.setVisibility(View.VISIBLE);
        this.shareIcon.setImageResource(DrawableIds.ic_share);
        ImageView shareIcon = this.shareIcon;
        int iconColor = ColorRes.icon_default;
        shareIcon.setColorFilter(ContextCompat.getColor(this, iconColor));
        toolbar.setOverflowIcon(null);
        shareButton.setOnClickListener(view -> onShareClick(view));
        if (AppBase.getInstance().getSession() != null && AppBase.getInstance().getSession().getUser() != null) {
            try {
                favouriteButton.setVisibility(View.VISIBLE);
                if (listing.getUser() != null && listing.getUser().get_id() == AppBase.getInstance().getSession().getUser().get_id()) {
                    favouriteIcon.setImageResource(DrawableIds.ic_more);
                    favouriteIcon.setColorFilter(ContextCompat.getColor(this, iconColor));
                    favouriteButton.setOnClickListener(view -> onOwnerMenuClick(view));
                } else {
                    if (isFavourited(listingUid)) {
                        favouriteIcon.setImageResource(DrawableIds.ic_favourite_filled);
                        favouriteIcon.setColorFilter(ContextCompat.getColor(this, ColorRes.favourite_active));
                    } else {
                        favouriteIcon.setImageResource(DrawableIds.ic_favourite_outline);
                        favouriteIcon.setColorFilter(ContextCompat.getColor(this, iconColor));
                    }
                    favouriteButton.setOnClickListener(view -> onFavouriteClick(view));
                }
            } catch (Exception e) {
                favouriteButton.setVisibility(View.GONE);
            }
            return;
        }
        favouriteButton.setVisibility(View.GONE);
    }

    /**
     * Same transition setup as the owner section, keyed to bit 4 and to the features section.
     */
    public final void setupFeaturesSection() {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(200L);
        transition.setStartDelay(LayoutTransition.APPEARING, 0L);
        transition.setAnimator(LayoutTransition.DISAPPEARING, null);
        transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0L);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0L);
        transition.setStartDelay(LayoutTransition.CHANGING, 0L);
        transition.addTransitionListener(new LayoutTransition.TransitionListener() {
            private void focusSection() {
                ListingDetailsBaseActivity.this.contentLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                ViewParent parent = ListingDetailsBaseActivity.this.featuresSection.getParent();
                LinearLayout section = ListingDetailsBaseActivity.this.featuresSection;
                parent.requestChildFocus(section, section);
            }

            private void postFocusSection() {
                ListingDetailsBaseActivity.this.contentLayout.post(() -> focusSection());
            }

            @Override
            public void endTransition(LayoutTransition layoutTransition, ViewGroup container, View view, int transitionType) {
                ListingDetailsBaseActivity activity = ListingDetailsBaseActivity.this;
                int flags = activity.pendingTransitionFlags;
                if ((flags & 4) <= 0) {
                    return;
                }
                activity.pendingTransitionFlags = flags ^ 4;
                if (transitionType == LayoutTransition.APPEARING) {
                    activity.featureChips.post(() -> postFocusSection());
                }
            }

            @Override
            public void startTransition(LayoutTransition layoutTransition, ViewGroup container, View view, int transitionType) {}
        });
        featuresSection.setLayoutTransition(transition);
        featuresArrow.setImageResource(DrawableIds.ic_arrow_up);
        featuresHeader.setOnClickListener(view -> onFeaturesHeaderClick(view));
    }

    public final void showVirtualTourButton() {
        virtualTourButton.setVisibility(View.VISIBLE);
        virtualTourButton.setOnClickListener(view -> onVirtualTourClick(view));
    }

    /**
     * Logging in or out changes ownership and favourite state, so the toolbar, contact bar and
     * similar listings are rebuilt when a listing is present.
     */
    @Override
    public void onLoginStateChanged(boolean loggedIn) {
        super.onLoginStateChanged(loggedIn);
        if (listing != null) {
            bindToolbarActions();
            bindContactBar();
            loadSimilarListings();
        }
    }

    /**
     * Same transition setup as the owner section, keyed to bit 2 and to the details section.
     */
    public final void setupDetailsSection() {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(200L);
        transition.setStartDelay(LayoutTransition.APPEARING, 0L);
        transition.setAnimator(LayoutTransition.DISAPPEARING, null);
        transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0L);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0L);
        transition.setStartDelay(LayoutTransition.CHANGING, 0L);
        transition.addTransitionListener(new LayoutTransition.TransitionListener() {
            private void focusSection() {
                ListingDetailsBaseActivity.this.contentLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                ViewParent parent = ListingDetailsBaseActivity.this.detailsSection.getParent();
                LinearLayout section = ListingDetailsBaseActivity.this.detailsSection;
                parent.requestChildFocus(section, section);
            }

            private void postFocusSection() {
                ListingDetailsBaseActivity.this.contentLayout.post(() -> focusSection());
            }

            @Override
            public void endTransition(LayoutTransition layoutTransition, ViewGroup container, View view, int transitionType) {
                ListingDetailsBaseActivity activity = ListingDetailsBaseActivity.this;
                int flags = activity.pendingTransitionFlags;
                if ((flags & 2) <= 0) {
                    return;
                }
                activity.pendingTransitionFlags = flags ^ 2;
                if (transitionType == LayoutTransition.APPEARING) {
                    activity.detailsContent.post(() -> postFocusSection());
                }
            }

            @Override
            public void startTransition(LayoutTransition layoutTransition, ViewGroup container, View view, int transitionType) {}
        });
        detailsSection.setLayoutTransition(transition);
        detailsArrow.setImageResource(DrawableIds.ic_arrow_up);
        detailsHeader.setOnClickListener(view -> onDetailsHeaderClick(view));
    }

    /**
     * The bar shows only when flag bits 1, 2 and 8 are all clear and expiredAt is still ahead of
     * the device clock. Owners with a mobile number and hasUserFlag8 also get call and messaging
     * buttons, Viber for PHL and WhatsApp elsewhere. Chat is wired whatever the owner type.
     */
    public final void bindContactBar() {
        try {
            long time = new Date().getTime();
            // expiredAt is compared directly with Date.getTime() milliseconds.
            boolean expired = listing.getExpiredAt() < time;
            if ((listing.getFlags() & 1) == 0 && (listing.getFlags() & 2) == 0 && (listing.getFlags() & 8) == 0 && !expired) {
                contactBar.setVisibility(View.VISIBLE);
            } else {
                contactBar.setVisibility(View.GONE);
            }
            // Without both a mobile number and the flag, only chat is set up here; the call and
            // messaging buttons keep their earlier state.
            if (listing.getUser() != null && listing.getUser().getMobile() != null && AppHelper.hasUserFlag8(listing.getUser())) {
                chatIcon.setVisibility(View.VISIBLE);
                chatLabel.setText(StringRes.contact_owner);
                callButton.setVisibility(View.VISIBLE);
                messagingAppButton.setVisibility(View.VISIBLE);
                callButton.setOnClickListener(view -> onCallClick(view));
                String countryCode = this.countryCode;
                if (countryCode != null && countryCode.equals("PHL")) {
                    messagingAppIcon.setImageResource(DrawableIds.ic_viber);
                    messagingAppLabel.setText(StringRes.viber);
                    messagingAppButton.setOnClickListener(view -> onViberClick(view));
                } else {
                    messagingAppIcon.setImageResource(DrawableIds.ic_whatsapp);
                    messagingAppLabel.setText(StringRes.whatsapp);
                    messagingAppButton.setOnClickListener(view -> onWhatsappClick(view));
                }
            } else {
                chatIcon.setVisibility(View.VISIBLE);
                chatLabel.setText(StringRes.contact_owner);
            }
            chatButton.setOnClickListener(view -> onChatClick(view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same transition setup as the owner section, keyed to bit 8 and to the location section; it
     * also shows and wires the view-on-map button.
     */
    public final void setupLocationSection() {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(200L);
        transition.setStartDelay(LayoutTransition.APPEARING, 0L);
        transition.setAnimator(LayoutTransition.DISAPPEARING, null);
        transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0L);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0L);
        transition.setStartDelay(LayoutTransition.CHANGING, 0L);
        transition.addTransitionListener(new LayoutTransition.TransitionListener() {
            private void focusSection() {
                ListingDetailsBaseActivity.this.contentLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                ViewParent parent = ListingDetailsBaseActivity.this.locationSection.getParent();
                LinearLayout section = ListingDetailsBaseActivity.this.locationSection;
                parent.requestChildFocus(section, section);
            }

            private void postFocusSection() {
                ListingDetailsBaseActivity.this.contentLayout.post(() -> focusSection());
            }

            @Override
            public void endTransition(LayoutTransition layoutTransition, ViewGroup container, View view, int transitionType) {
                ListingDetailsBaseActivity activity = ListingDetailsBaseActivity.this;
                int flags = activity.pendingTransitionFlags;
                if ((flags & 8) <= 0) {
                    return;
                }
                activity.pendingTransitionFlags = flags ^ 8;
                if (transitionType == LayoutTransition.APPEARING) {
                    activity.locationContent.post(() -> postFocusSection());
                }
            }

            @Override
            public void startTransition(LayoutTransition layoutTransition, ViewGroup container, View view, int transitionType) {}
        });
        locationSection.setLayoutTransition(transition);
        locationArrow.setImageResource(DrawableIds.ic_arrow_up);
        locationHeader.setOnClickListener(view -> onLocationHeaderClick(view));
        LinearLayout viewOnMapButton = findViewById(IdRes.listing_view_on_map);
        viewOnMapButton.setVisibility(View.VISIBLE);
        viewOnMapButton.setOnClickListener(view -> onViewOnMapClick(view));
    }

    /**
     * Shows or hides each detail row by listing type and property type. Property type 10 hides
     * floor size, bedrooms, bathrooms, parking and developer; the lease period, pets and
     * available-date rows are hidden for listing type 1.
     */
    public final void bindDetails() {
        if (listing == null) {
            return;
        }
        detailsSection.setVisibility(View.VISIBLE);
        // A non-zero sub property type shows its category name; zero hides the row.
        if (listing.getSubPropertyType() != 0) {
            subPropertyRow.setVisibility(View.VISIBLE);
            subPropertyText.setText(AppHelper.getCategoryName(this, listing.getSubPropertyType()));
        } else {
            subPropertyRow.setVisibility(View.GONE);
        }
        int type = listing.getType();
        String furnishing = "";
        // Room type applies only to listing type 3: rent room type 1 takes rent_room_types[0], 3
        // takes [1], and anything else hides the row.
        if (type == 3) {
            String[] roomTypes = getResources().getStringArray(ArrayRes.rent_room_types);
            int rentRoomType = listing.getRentRoomType();
            String roomType;
            if (rentRoomType != 1) {
                if (rentRoomType != 3) {
                    roomType = "";
                } else {
                    roomType = roomTypes[1];
                }
            } else {
                roomType = roomTypes[0];
            }
            try {
                if (!roomType.isEmpty()) {
                    roomTypeRow.setVisibility(View.VISIBLE);
                    roomTypeText.setText(roomType);
                } else {
                    roomTypeRow.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            roomTypeRow.setVisibility(View.GONE);
        }
        // Furnishing type 1 takes furnishing_types[0], 2 takes [1], 3 takes [2] and 4 takes [3];
        // any other non-zero value shows an empty row.
        if (listing.getFurnishingType() != 0) {
            furnishingRow.setVisibility(View.VISIBLE);
            String[] furnishingTypes = getResources().getStringArray(ArrayRes.furnishing_types);
            int furnishingType = listing.getFurnishingType();
            if (furnishingType != 0 && furnishingType != 1) {
                if (furnishingType != 2) {
                    if (furnishingType != 3) {
                        if (furnishingType == 4) {
                            furnishing = furnishingTypes[3];
                        }
                    } else {
                        furnishing = furnishingTypes[2];
                    }
                } else {
                    furnishing = furnishingTypes[1];
                }
            } else {
                furnishing = furnishingTypes[0];
            }
            furnishingText.setText(furnishing);
        } else {
            furnishingRow.setVisibility(View.GONE);
        }
        // Land size appears only for landed property types (2, 9 and 10) and is rounded to a whole
        // number, so 85.6 shows as 86.
        if (listing.getPropertyType() != 2 && listing.getPropertyType() != 9 && listing.getPropertyType() != 10) {
            landSizeRow.setVisibility(View.GONE);
        } else {
            landSizeRow.setVisibility(View.VISIBLE);
            landSizeText.setVisibility(View.VISIBLE);
            landSizeText.setText(getResources()
                    .getString(StringRes.area_format, Math.round(Double.valueOf(listing.getLandSize()).doubleValue())));
        }
        if (listing.getPropertyType() != 10) {
            floorSizeRow.setVisibility(View.VISIBLE);
            floorSizeText.setVisibility(View.VISIBLE);
            floorSizeText.setText(getResources()
                    .getString(StringRes.area_format, Math.round(Double.valueOf(listing.getSize()).doubleValue())));
        } else {
            floorSizeRow.setVisibility(View.GONE);
        }
        // For property type 8 with highlight flags, each matching bit overwrites the text, so the
        // highest set bit that has a label wins. Example: flags 5 is binary 101, reversed "101";
        // bits 0 and 2 match in turn, leaving highlight_types[2].
        if (listing.getHighlightFlags() != 0 && listing.getPropertyType() == 8) {
            highlightRow.setVisibility(View.VISIBLE);
            String[] highlights = getResources().getStringArray(ArrayRes.highlight_types);
            for (int i = 0; i < highlights.length; i++) {
                // Bits of the highlight flags, lowest bit first.
                StringBuffer bits = new StringBuffer(Integer.toBinaryString(listing.getHighlightFlags())).reverse();
                for (int bit = 0; bit < bits.length(); bit++) {
                    if (i == bit && bits.charAt(bit) == '1') {
                        highlightText.setText(highlights[bit]);
                        break;
                    }
                }
            }
        } else {
            highlightRow.setVisibility(View.GONE);
        }
        if (listing.getPropertyType() != 10) {
            bedroomsRow.setVisibility(View.VISIBLE);
            bedroomsText.setVisibility(View.VISIBLE);
            // Uses the singular string for exactly one and the plural otherwise, including zero.
            bedroomsText.setText(getResources()
                    .getString(listing.getNumberOfBedrooms() == 1 ? StringRes.bedroom_single : StringRes.bedrooms_plural,
                    listing.getNumberOfBedrooms()));
        } else {
            bedroomsRow.setVisibility(View.GONE);
        }
        if (listing.getPropertyType() != 10) {
            bathroomsRow.setVisibility(View.VISIBLE);
            bathroomsText.setVisibility(View.VISIBLE);
            bathroomsText.setText(getResources()
                    .getString(listing.getNumberOfToiletsWithBathroom() == 1 ? StringRes.bathroom_single : StringRes.bathrooms_plural,
                    listing.getNumberOfToiletsWithBathroom()));
        } else {
            bathroomsRow.setVisibility(View.GONE);
        }
        if (listing.getPropertyType() != 10) {
            parkingRow.setVisibility(View.VISIBLE);
            parkingText.setVisibility(View.VISIBLE);
            parkingText.setText(getResources()
                    .getString(listing.getNumberOfParkingLots() == 1 ? StringRes.parking_single : StringRes.parking_plural,
                    listing.getNumberOfParkingLots()));
        } else {
            parkingRow.setVisibility(View.GONE);
        }
        // The lease period is the raw number followed by lease_period_suffix, shown only for
        // positive values.
        if (listing.getType() != 1 && listing.getLeasePeriodFor() > 0L) {
            leasePeriodRow.setVisibility(View.VISIBLE);
            String leasePeriod = listing.getLeasePeriodFor() + getString(StringRes.lease_period_suffix);
            leasePeriodText.setText(leasePeriod);
        } else {
            leasePeriodRow.setVisibility(View.GONE);
        }
        int listingType = listing.getType();
        String notAvailable = "N.A.";
        // The pets row needs rules and shows Yes or No from the pets-allowed value.
        if (listingType != 1 && listing.getRules() != null) {
            petsRow.setVisibility(View.VISIBLE);
            if (listing.getRules() != null) {
                petsText.setText(listing.getRules().getPetsAllowed().booleanValue() ? "Yes" : "No");
            } else {
                petsText.setText("N.A.");
            }
        } else {
            petsRow.setVisibility(View.GONE);
        }
        if (listing.getType() != 1 && listing.getDateAvailableAt() > 0L) {
            availableDateRow.setVisibility(View.VISIBLE);
            availableDateText.setText(SnackbarUtils.formatDate(listing.getDateAvailableAt(), "dd MMM yyyy"));
        } else {
            availableDateRow.setVisibility(View.GONE);
        }
        // The developer name falls back to "N.A." when it is blank.
        if (listing.getPropertyType() != 10 && listing.getPropertyDeveloper() != null) {
            developerRow.setVisibility(View.VISIBLE);
            developerText.setVisibility(View.VISIBLE);
            developerText.setText(listing.getPropertyDeveloper() != null && listing.getPropertyDeveloper().getName() != null
                    && !listing.getPropertyDeveloper().getName().isEmpty() ? listing.getPropertyDeveloper().getName() : notAvailable);
        } else {
            developerRow.setVisibility(View.GONE);
        }
    }

    /**
     * Same transition setup as the owner section, keyed to bit 0x10 and to the similar-listings
     * section.
     */
    public final void setupSimilarListingsSection() {
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(200L);
        transition.setStartDelay(LayoutTransition.APPEARING, 0L);
        transition.setAnimator(LayoutTransition.DISAPPEARING, null);
        transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0L);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0L);
        transition.setStartDelay(LayoutTransition.CHANGING, 0L);
        transition.addTransitionListener(new LayoutTransition.TransitionListener() {
            private void focusSection() {
                ListingDetailsBaseActivity.this.contentLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                ViewParent parent = ListingDetailsBaseActivity.this.similarListingsSection.getParent();
                LinearLayout section = ListingDetailsBaseActivity.this.similarListingsSection;
                parent.requestChildFocus(section, section);
            }

            private void postFocusSection() {
                ListingDetailsBaseActivity.this.contentLayout.post(() -> focusSection());
            }

            @Override
            public void endTransition(LayoutTransition layoutTransition, ViewGroup container, View view, int transitionType) {
                ListingDetailsBaseActivity activity = ListingDetailsBaseActivity.this;
                int flags = activity.pendingTransitionFlags;
                if ((flags & 0x10) <= 0) {
                    return;
                }
                activity.pendingTransitionFlags = flags ^ 0x10;
                if (transitionType == LayoutTransition.APPEARING) {
                    activity.similarListingsRecycler.post(() -> postFocusSection());
                }
            }

            @Override
            public void startTransition(LayoutTransition layoutTransition, ViewGroup container, View view, int transitionType) {}
        });
        similarListingsSection.setLayoutTransition(transition);
        similarListingsArrow.setImageResource(DrawableIds.ic_arrow_up);
        similarListingsHeader.setOnClickListener(view -> onSimilarListingsHeaderClick(view));
    }

    /**
     * Builds one tab for each type that has places, in CategoryCodes.INFRASTRUCTURE_TYPES order,
     * and selects the first such type. It returns at once while the map is not ready. Each group
     * is first sorted by ascending distance, so the nearest places come first in
     * selectInfrastructureType.
     */
    public void renderInfrastructureTabs() {
        try {
            if (infrastructureByType == null || !isMapReady()) {
                return;
            }
            infrastructureTabs.removeAllViews();
            for (String key : infrastructureByType.keySet()) {
                // Sorts each group in place by distance, nearest first; equal distances compare as
                // 0.
                Collections.sort(infrastructureByType.get(key),
                        new Comparator<ListingInfrastructure>() {
                    @Override
                    public int compare(ListingInfrastructure first, ListingInfrastructure second) {
                        if (first.getDistance() < second.getDistance()) {
                            return -1;
                        }
                        if (first.getDistance() > second.getDistance()) {
                            return 1;
                        }
                        return 0;
                    }
                });
            }
            int tabSpacing = getResources().getDimensionPixelSize(DimenRes.infra_tab_spacing);
            int[] types = CategoryCodes.INFRASTRUCTURE_TYPES;
            int length = types.length;
            int firstType = -1;
            int tabCount = 0;
            for (int i = 0; i < length; i++) {
                int infraType = types[i];
                if (infrastructureByType.get("" + infraType) != null) {
                    RelativeLayout tabView = (RelativeLayout) getLayoutInflater().inflate(LayoutIds.item_infrastructure_tab, null);
                    ShapeableImageView tabIcon = tabView.findViewById(IdRes.infrastructure_tab_icon);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The first tab gets the screen margin before it. The tab whose count equals
                    // the number of groups minus one gets the screen margin after it, and the
                    // others get tab spacing after.
                    if (tabCount == 0) {
                        params.setMargins(getResources().getDimensionPixelSize(DimenRes.screen_margin), 0, tabSpacing, 0);
                    } else if (tabCount == infrastructureByType.keySet().size() - 1) {
                        params.setMargins(0, 0, getResources().getDimensionPixelSize(DimenRes.screen_margin), 0);
                    } else {
                        params.setMargins(0, 0, tabSpacing, 0);
                    }
                    params.gravity = Gravity.CENTER;
                    infrastructureIcons.put("" + infraType, tabIcon);
                    switch (infraType) {
                        case 0:
                            {
                                tabIcon.setOnClickListener(view -> onInfrastructureType0Click(view));
                                tabIcon.setImageResource(DrawableIds.ic_infra_type0);
                                if (firstType == -1) {
                                    firstType = infraType;
                                }
                                break;
                            }
                        case 1:
                            {
                                tabIcon.setOnClickListener(view -> onInfrastructureType1Click(view));
                                tabIcon.setImageResource(DrawableIds.ic_infra_type1);
                                if (firstType == -1) {
                                    firstType = infraType;
                                }
                                break;
                            }
                        case 2:
                            {
                                tabIcon.setImageResource(DrawableIds.ic_infra_type2);
                                tabIcon.setOnClickListener(view -> onInfrastructureType2Click(view));
                                if (firstType == -1) {
                                    firstType = infraType;
                                }
                                break;
                            }
                        case 3:
                            {
                                tabIcon.setImageResource(DrawableIds.ic_infra_type3);
                                tabIcon.setOnClickListener(view -> onInfrastructureType3Click(view));
                                if (firstType == -1) {
                                    firstType = infraType;
                                }
                                break;
                            }
                        case 4:
                            {
                                tabIcon.setImageResource(DrawableIds.ic_infra_type4);
                                tabIcon.setOnClickListener(view -> onInfrastructureType4Click(view));
                                if (firstType == -1) {
                                    firstType = infraType;
                                }
                                break;
                            }
                        case 5:
                            {
                                tabIcon.setImageResource(DrawableIds.ic_infra_type5);
                                tabIcon.setOnClickListener(view -> onInfrastructureType5Click(view));
                                if (firstType == -1) {
                                    firstType = infraType;
                                }
                                break;
                            }
                        case 6:
                            {
                                tabIcon.setImageResource(DrawableIds.ic_infra_type6);
                                tabIcon.setOnClickListener(view -> onInfrastructureType6Click(view));
                                if (firstType == -1) {
                                    firstType = infraType;
                                }
                                break;
                            }
                        case 7:
                            {
                                tabIcon.setImageResource(DrawableIds.ic_infra_type7);
                                tabIcon.setOnClickListener(view -> onInfrastructureType7Click(view));
                                if (firstType == -1) {
                                    firstType = infraType;
                                }
                                break;
                            }
                        default:
                            break;
                    }
                    infrastructureTabs.addView(tabView, params);
                    tabCount++;
                }
            }
            // Selecting the first present type lists its places and draws its markers; with no
            // groups, nothing is selected.
            if (firstType != -1) {
                selectInfrastructureType(firstType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the images in the pager. The first call creates the adapter and a page listener that
     * lights the matching indicator dot. Later calls give the existing adapter the new items and
     * the set of positions whose image URL is unchanged. An empty list clears a non-empty adapter
     * and loads the placeholder as the pager background; dots are added only for two or more
     * images, with the first selected.
     */
    public final void setImages(ArrayList<ListingImageViewItem> items) {
        try {
            // Adopts an adapter already set on the pager, so a rebind reuses it instead of
            // creating another.
            if (imagePager.getAdapter() != null && imagePager.getAdapter() instanceof ListingImagePagerAdapter) {
                this.imagePagerAdapter = (ListingImagePagerAdapter) imagePager.getAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int index = 0;
        if (items != null && items.size() > 0) {
            ListingImagePagerAdapter adapter = this.imagePagerAdapter;
            if (adapter == null) {
                ListingImagePagerAdapter newAdapter = this.imagePagerAdapter = new ListingImagePagerAdapter(this, items);
                imagePager.setAdapter(newAdapter);
                imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {}

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                    @Override
                    public void onPageSelected(int position) {
                        synchronized (ListingDetailsBaseActivity.this.imagePager) {
                            // Converts the pager position to an item index through the adapter
                            // before matching dots.
                            int selected = ListingDetailsBaseActivity.this.imagePagerAdapter.getRealPosition(position);
                            try {
                                if (ListingDetailsBaseActivity.this.imageIndicators.getChildCount() > 0) {
                                    for (int i = 0; i < ListingDetailsBaseActivity.this.imageIndicators.getChildCount(); i++) {
                                        ImageView indicator = (ImageView) ListingDetailsBaseActivity.this.imageIndicators.getChildAt(i);
                                        if (i == selected) {
                                            indicator.setImageResource(DrawableIds.ic_indicator_selected);
                                        } else {
                                            indicator.setImageResource(DrawableIds.ic_indicator);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                });
            } else {
                ArrayList<ListingImageViewItem> currentItems = adapter.getItems();
                // Example: old URLs [a, b, c] and new URLs [a, x] give {0}; position 2 has no new
                // item and is left out.
                Set<Integer> unchanged = new HashSet<>();
                if (currentItems != null) {
                    for (int i = 0; i < currentItems.size(); i++) {
                        try {
                            if (items.size() > i && items.get(i).getImageURL() != null
                                    && currentItems.get(i).getImageURL() != null
                                    && items.get(i).getImageURL().equals(currentItems.get(i).getImageURL())) {
                                unchanged.add(i);
                            }
                        } catch (Exception e) {}
                    }
                }
                this.imagePagerAdapter.setInvalidPositions(unchanged);
                this.imagePagerAdapter.setItems(items);
                this.imagePagerAdapter.notifyDataSetChanged();
            }
        } else {
            ListingImagePagerAdapter adapter = this.imagePagerAdapter;
            // Clears items only when the adapter still holds some.
            if (adapter != null && adapter.getCount() > 0) {
                this.imagePagerAdapter.setItems(items);
                this.imagePagerAdapter.notifyDataSetChanged();
            }
        }
        if (items == null || items.size() == 0) {
            // With no images, the placeholder becomes the pager background; when Glide clears it,
            // a flat placeholder colour is used.
            Glide.with(this).load(DrawableIds.img_listing_placeholder).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    try {
                        ListingDetailsBaseActivity.this.imagePager.setBackground(drawable);
                    } catch (Exception e) {}
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    try {
                        ListingDetailsBaseActivity.this.imagePager.setBackgroundResource(ColorRes.placeholder_background);
                    } catch (Exception e) {}
                }
            });
        }
        imageIndicators.removeAllViews();
        // Dots only for two or more images; each dot's click jumps to its own position.
        if (items.size() > 1) {
            for (; index < items.size(); index++) {
                ImageView indicator = new ImageView(this);
                if (index == 0) {
                    indicator.setImageResource(DrawableIds.ic_indicator_selected);
                } else {
                    indicator.setImageResource(DrawableIds.ic_indicator);
                }
                indicator.setScaleType(ImageView.ScaleType.FIT_CENTER);
                int size = (int) getResources().getDimension(DimenRes.indicator_size);
                int padding = (int) getResources().getDimension(DimenRes.indicator_padding);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                indicator.setPadding(padding, padding, padding, padding);
                indicator.setLayoutParams(params);
                int position = index;
                indicator.setOnClickListener(view -> onIndicatorClick(position, view));
                imageIndicators.addView(indicator);
            }
        }
        // Marks the pager ready after 750 ms, which enables the toolbar fade.
        new Handler().postDelayed(() -> onImagesReady(), 750L);
    }

    /**
     * Requests similar listings for listingUid, or for the listing's uid when listingUid is null.
     * A null Observable means no request is sent, and the section keeps its current state.
     */
    public final void loadSimilarListings() {
        Observable<ObjectsResponse> request = ListingApi.getInstance()
                .getSimilarListingsBasic(new WeakReference<>(this), listingUid == null ? listing.get_uid() : listingUid,
                AppBase.getInstance().getSession() != null ? AppBase.getInstance().getSession().getAuthToken() : null, "PHL");
        if (request != null) {
            disposables.add(request.subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onSimilarListingsLoaded(response), error -> onSimilarListingsError(error)));
        }
    }

    /**
     * Shows the chosen type. It marks that tab's icon selected and all others plain, picks the
     * tint and map marker for the type, redraws the map with the listing and that type's markers,
     * and lists up to three places. Since groups are sorted by distance, those are the three
     * nearest, and the first becomes selectedInfrastructure. A type with no places changes
     * nothing.
     */
    public final void selectInfrastructureType(int type) {
        ArrayList<ListingInfrastructure> infrastructures = infrastructureByType.get("" + type);
        if (infrastructures == null || infrastructures.size() == 0) {
            return;
        }
        this.infrastructureList.removeAllViews();
        Drawable markerDrawable = null;
        int tintColor = 0;
        for (String key : infrastructureIcons.keySet()) {
            try {
                ShapeableImageView icon = infrastructureIcons.get(key);
                // Keys are the type numbers as strings, so parsing them back gives the type
                // compared below.
                int keyType = Integer.parseInt(key);
                boolean selected = keyType == type;
                switch (keyType) {
                    case 0:
                        if (selected) {
                            icon.setImageResource(DrawableIds.ic_infra_type0_selected);
                            tintColor = ContextCompat.getColor(this, ColorRes.infra_type0);
                            markerDrawable = ContextCompat.getDrawable(this, DrawableIds.ic_marker_type0);
                            break;
                        }
                        icon.setImageResource(DrawableIds.ic_infra_type0);
                        break;
                    case 1:
                        if (selected) {
                            icon.setImageResource(DrawableIds.ic_infra_type1_selected);
                            tintColor = ContextCompat.getColor(this, ColorRes.infra_type1);
                            markerDrawable = ContextCompat.getDrawable(this, DrawableIds.ic_marker_type1);
                            break;
                        }
                        icon.setImageResource(DrawableIds.ic_infra_type1);
                        break;
                    case 2:
                        if (selected) {
                            icon.setImageResource(DrawableIds.ic_infra_type2_selected);
                            tintColor = ContextCompat.getColor(this, ColorRes.infra_type2);
                            markerDrawable = ContextCompat.getDrawable(this, DrawableIds.ic_marker_type2);
                            break;
                        }
                        icon.setImageResource(DrawableIds.ic_infra_type2);
                        break;
                    case 3:
                        if (selected) {
                            icon.setImageResource(DrawableIds.ic_infra_type3_selected);
                            tintColor = ContextCompat.getColor(this, ColorRes.infra_type3);
                            markerDrawable = ContextCompat.getDrawable(this, DrawableIds.ic_marker_type3);
                            break;
                        }
                        icon.setImageResource(DrawableIds.ic_infra_type3);
                        break;
                    case 4:
                        if (selected) {
                            icon.setImageResource(DrawableIds.ic_infra_type4_selected);
                            tintColor = ContextCompat.getColor(this, ColorRes.infra_type4);
                            markerDrawable = ContextCompat.getDrawable(this, DrawableIds.ic_marker_type4);
                            break;
                        }
                        icon.setImageResource(DrawableIds.ic_infra_type4);
                        break;
                    case 5:
                        if (selected) {
                            icon.setImageResource(DrawableIds.ic_infra_type5_selected);
                            tintColor = ContextCompat.getColor(this, ColorRes.infra_type5);
                            markerDrawable = ContextCompat.getDrawable(this, DrawableIds.ic_marker_type5);
                            break;
                        }
                        icon.setImageResource(DrawableIds.ic_infra_type5);
                        break;
                    case 6:
                        if (selected) {
                            icon.setImageResource(DrawableIds.ic_infra_type6_selected);
                            tintColor = ContextCompat.getColor(this, ColorRes.infra_type0);
                            markerDrawable = ContextCompat.getDrawable(this, DrawableIds.ic_marker_type6);
                            break;
                        }
                        icon.setImageResource(DrawableIds.ic_infra_type6);
                        break;
                    case 7:
                        if (selected) {
                            icon.setImageResource(DrawableIds.ic_infra_type7_selected);
                            tintColor = ContextCompat.getColor(this, ColorRes.infra_type7);
                            markerDrawable = ContextCompat.getDrawable(this, DrawableIds.ic_marker_type7);
                            break;
                        }
                        icon.setImageResource(DrawableIds.ic_infra_type7);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        clearMap();
        showListingMarker();
        showInfrastructureMarkers(infrastructures, markerDrawable);
        int size = infrastructures.size();
        // Example: a type with 5 places lists 3; a type with 2 places lists 2.
        int shownCount = 3;
        if (size <= 3) {
            shownCount = infrastructures.size();
        }
        for (int i = 0; i < shownCount; i++) {
            ListingInfrastructure infrastructure = infrastructureByType.get("" + type).get(i);
            if (i == 0) {
                selectedInfrastructure = infrastructure;
            }
            View itemView = getLayoutInflater().inflate(LayoutIds.item_infrastructure, null);
            itemView.setOnClickListener(view -> onInfrastructureItemClick(view));
            ((ImageView) itemView.findViewById(IdRes.infrastructure_item_icon)).setColorFilter(tintColor);
            ImageView travelIcon = itemView.findViewById(IdRes.infrastructure_item_travel_icon);
            Glide.with(this).load(DrawableIds.ic_walk).into(travelIcon);
            TextView travelTimeText = itemView.findViewById(IdRes.infrastructure_item_travel_time);
            TextView distanceText = itemView.findViewById(IdRes.infrastructure_item_distance);
            // Walking time at 5 km/h, converted from hours to milliseconds.
            travelTimeText.setText(SnackbarUtils.formatDuration(SnackbarUtils.computeTravelHours(5000.0, infrastructure.getDistance()) * 3.6E06));
            distanceText.setText(SnackbarUtils.formatDistance(infrastructure.getDistance()));
            ((TextView) itemView.findViewById(IdRes.infrastructure_item_name)).setText(infrastructure.getName());
            FlexboxLayout detailsLayout = itemView.findViewById(IdRes.infrastructure_item_details);
            detailsLayout.removeAllViews();
            // Without a detail list, the description is shown if there is one; otherwise the
            // details area is hidden.
            if (infrastructure.getDetails() == null) {
                if (infrastructure.getDescription() != null && !infrastructure.getDescription().isEmpty()) {
                    TextView descriptionView = (TextView) getLayoutInflater().inflate(LayoutIds.item_infrastructure_description, null);
                    descriptionView.setText(infrastructure.getDescription());
                    detailsLayout.addView(descriptionView);
                } else {
                    detailsLayout.setVisibility(View.GONE);
                }
            } else {
                int marginTop = getResources().getDimensionPixelSize(DimenRes.infra_detail_margin_top);
                int marginEnd = getResources().getDimensionPixelSize(DimenRes.infra_detail_margin_end);
                for (String detail : infrastructure.getDetails()) {
                    TextView detailView = (TextView) getLayoutInflater().inflate(LayoutIds.item_infrastructure_detail, null);
                    detailView.setText(detail);
                    ViewGroup.MarginLayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, marginTop, marginEnd, 0);
                    detailView.setLayoutParams(params);
                    detailsLayout.addView(detailView);
                }
            }
            this.infrastructureList.addView(itemView);
        }
    }

    /**
     * Looks up the views that exist as soon as the layout is set, titles each section header, and
     * wires the collapsible sections and the scroll listener. Header title and arrow share ids
     * across headers, so they are looked up inside each header rather than in the whole layout. It
     * must run after setContentView and before anything reads these fields.
     */
    public final void bindViews() {
        scrollView = findViewById(IdRes.listing_scroll_view);
        contentLayout = findViewById(IdRes.listing_content);
        headerView = findViewById(IdRes.listing_header);
        statusText = findViewById(IdRes.listing_status);
        priceText = findViewById(IdRes.listing_price);
        priceNoteText = findViewById(IdRes.listing_price_note);
        addressText = findViewById(IdRes.listing_address);
        addressDetailText = findViewById(IdRes.listing_address_detail);
        summaryLayout = findViewById(IdRes.listing_summary);
        virtualTourButton = findViewById(IdRes.listing_virtual_tour);
        bedroomsSummaryText = findViewById(IdRes.listing_bedrooms);
        bathroomsSummaryText = findViewById(IdRes.listing_bathrooms);
        summaryExtraText = findViewById(IdRes.listing_summary_extra);
        summaryExtraIcon = findViewById(IdRes.listing_summary_extra_icon);
        summaryExtraDivider = findViewById(IdRes.listing_summary_extra_divider);
        landSizeSummaryText = findViewById(IdRes.listing_land_size);
        sizeDivider = findViewById(IdRes.listing_size_divider);
        floorSizeSummaryText = findViewById(IdRes.listing_floor_size);
        toolbar = findViewById(IdRes.listing_toolbar);
        toolbarShadow = findViewById(IdRes.listing_toolbar_shadow);
        imagePager = findViewById(IdRes.listing_image_pager);
        imageIndicators = findViewById(IdRes.listing_image_indicators);
        ownerSection = findViewById(IdRes.listing_owner_section);
        RelativeLayout header = ownerHeader = findViewById(IdRes.listing_owner_header);
        int titleId = IdRes.section_header_title;
        ((TextView) header.findViewById(titleId)).setText(getString(StringRes.owner_section_title));
        View ownerHeaderView = ownerHeader;
        int arrowId = IdRes.section_header_arrow;
        ownerArrow = ownerHeaderView.findViewById(arrowId);
        detailsSection = findViewById(IdRes.listing_details_section);
        ((TextView) (detailsHeader = findViewById(IdRes.listing_details_header)).findViewById(titleId)).setText(getString(StringRes.details_section_title));
        detailsArrow = detailsHeader.findViewById(arrowId);
        featuresSection = findViewById(IdRes.listing_features_section);
        ((TextView) (featuresHeader = findViewById(IdRes.listing_features_header)).findViewById(titleId)).setText(getString(StringRes.features_section_title));
        featuresArrow = featuresHeader.findViewById(arrowId);
        locationSection = findViewById(IdRes.listing_location_section);
        ((TextView) (locationHeader = findViewById(IdRes.listing_location_header)).findViewById(titleId)).setText(getString(StringRes.location_section_title));
        locationArrow = locationHeader.findViewById(arrowId);
        contactBar = findViewById(IdRes.listing_contact_bar);
        callButton = findViewById(IdRes.listing_call);
        messagingAppButton = findViewById(IdRes.listing_messaging_app);
        messagingAppIcon = findViewById(IdRes.listing_messaging_app_icon);
        messagingAppLabel = findViewById(IdRes.listing_messaging_app_label);
        chatButton = findViewById(IdRes.listing_chat);
        chatIcon = findViewById(IdRes.listing_chat_icon);
        chatLabel = findViewById(IdRes.listing_chat_label);
        similarListingsSection = findViewById(IdRes.listing_similar_section);
        ((TextView) (similarListingsHeader = findViewById(IdRes.listing_similar_header)).findViewById(titleId)).setText(getString(StringRes.similar_listings_title));
        similarListingsArrow = similarListingsHeader.findViewById(arrowId);
        similarListingsRecycler = findViewById(IdRes.listing_similar_list);
        // Horizontal list with nested scrolling off, so the outer scroll view handles vertical
        // scrolling.
        LinearLayoutManager manager = similarListingsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        similarListingsRecycler.setLayoutManager(manager);
        similarListingsRecycler.setNestedScrollingEnabled(false);
        similarListingsRecycler.addItemDecoration(new HorizontalEdgeSpacingDecoration(getResources().getDimensionPixelSize(DimenRes.screen_margin)));
        similarListingsSection.setVisibility(View.GONE);
        similarListingsArrow.setImageResource(DrawableIds.ic_arrow_up);
        setupSimilarListingsSection();
        setupOwnerSection();
        setupDetailsSection();
        setupFeaturesSection();
        setupLocationSection();
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY)
                -> onContentScrolled(view, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * Sets the favourite state on the similar-listing item whose listing id matches the event's
     * and refreshes that row, stopping after the first successful update; an item that throws is
     * skipped and the search continues.
     */
    public final void updateSimilarFavourite(FavouriteListingActionClickEvent event, boolean favourited) {
        for (ListingViewItem item : similarListingsAdapter.getItems()) {
            if (item.getListingId() != event.getListingViewItem().getListingId()) {
                continue;
            }
            try {
                item.setFavourited(favourited);
                similarListingsAdapter.notifyItemChanged(item.getPosition());
            } catch (Exception e) {
                continue;
            }
            break;
        }
    }

    /**
     * Inflates the owner, details and location view stubs and looks up their views. A ViewStub
     * leaves the hierarchy once inflated, so a second call would find no stubs; contentInflated
     * keeps this to a single call. Parts of the owner card that this screen does not use are
     * hidden.
     */
    public final void inflateSections() {
        (ownerContent = (LinearLayout) ((ViewStub) findViewById(IdRes.listing_owner_stub)).inflate()).findViewById(IdRes.owner_card_rating).setVisibility(View.GONE);
        ownerContent.findViewById(IdRes.owner_card_reviews).setVisibility(View.GONE);
        ownerContent.findViewById(IdRes.owner_card_listings).setVisibility(View.GONE);
        ownerContent.findViewById(IdRes.owner_card_response).setVisibility(View.GONE);
        ownerContent.findViewById(IdRes.owner_card_joined).setVisibility(View.GONE);
        ownerContent.findViewById(IdRes.owner_card_follow).setVisibility(View.GONE);
        ownerContent.findViewById(IdRes.owner_card_actions).setVisibility(View.GONE);
        ownerPhoto = findViewById(IdRes.owner_photo);
        ownerName = findViewById(IdRes.owner_name);
        ownerType = findViewById(IdRes.owner_type);
        ownerLicense = findViewById(IdRes.owner_license);
        descriptionText = findViewById(IdRes.listing_description);
        detailsContent = ((ViewStub) findViewById(IdRes.listing_details_stub)).inflate();
        featureChips = findViewById(IdRes.listing_feature_chips);
        subPropertyRow = detailsContent.findViewById(IdRes.detail_sub_property_row);
        subPropertyText = detailsContent.findViewById(IdRes.detail_sub_property);
        roomTypeRow = detailsContent.findViewById(IdRes.detail_room_type_row);
        roomTypeText = detailsContent.findViewById(IdRes.detail_room_type);
        furnishingRow = detailsContent.findViewById(IdRes.detail_furnishing_row);
        furnishingText = detailsContent.findViewById(IdRes.detail_furnishing);
        leasePeriodRow = detailsContent.findViewById(IdRes.detail_lease_row);
        leasePeriodText = detailsContent.findViewById(IdRes.detail_lease);
        landSizeRow = detailsContent.findViewById(IdRes.detail_land_size_row);
        landSizeText = detailsContent.findViewById(IdRes.detail_land_size);
        floorSizeRow = detailsContent.findViewById(IdRes.detail_floor_size_row);
        floorSizeText = detailsContent.findViewById(IdRes.detail_floor_size);
        bedroomsRow = detailsContent.findViewById(IdRes.detail_bedrooms_row);
        bedroomsText = detailsContent.findViewById(IdRes.detail_bedrooms);
        bathroomsRow = detailsContent.findViewById(IdRes.detail_bathrooms_row);
        bathroomsText = detailsContent.findViewById(IdRes.detail_bathrooms);
        parkingRow = detailsContent.findViewById(IdRes.detail_parking_row);
        parkingText = detailsContent.findViewById(IdRes.detail_parking);
        petsRow = detailsContent.findViewById(IdRes.detail_pets_row);
        petsText = detailsContent.findViewById(IdRes.detail_pets);
        availableDateRow = detailsContent.findViewById(IdRes.detail_available_row);
        availableDateText = detailsContent.findViewById(IdRes.detail_available);
        developerRow = detailsContent.findViewById(IdRes.detail_developer_row);
        developerText = detailsContent.findViewById(IdRes.detail_developer);
        highlightRow = detailsContent.findViewById(IdRes.detail_highlight_row);
        highlightText = detailsContent.findViewById(IdRes.detail_highlight);
        locationContent = (LinearLayout) ((ViewStub) findViewById(IdRes.listing_location_stub)).inflate();
        infrastructureTabs = findViewById(IdRes.infrastructure_tabs);
        infrastructureList = findViewById(IdRes.infrastructure_list);
        (directionsButton = findViewById(IdRes.infrastructure_directions)).setOnClickListener(view -> onDirectionsClick(view));
        findViewById(IdRes.listing_past_transactions).setOnClickListener(view -> openPastTransactions());
        featuresSection.setOnClickListener(view -> openAmenities());
        scrollView.requestLayout();
    }

    /**
     * Combines a property-type word (types 8, 9 and 10, empty otherwise) with a status string
     * chosen in this order: flag bit 1, then 8, then 2, then listing type 2, then type 3, and
     * for-sale otherwise. Example: flags 10 sets bits 8 and 2 and gives status_closed.
     */
    public final void bindStatus() {
        try {
            String propertyName = "";
            if (listing.getPropertyType() == 8) {
                propertyName = getString(StringRes.property_condo);
            } else if (listing.getPropertyType() == 9) {
                propertyName = getString(StringRes.property_house);
            } else if (listing.getPropertyType() == 10) {
                propertyName = getString(StringRes.property_lot);
            }
            statusText.setVisibility(View.VISIBLE);
            if ((listing.getFlags() & 1) != 0) {
                statusText.setText(getString(StringRes.status_inactive, propertyName));
            } else if ((listing.getFlags() & 8) != 0) {
                statusText.setText(getString(StringRes.status_closed, propertyName));
            } else if ((listing.getFlags() & 2) != 0) {
                statusText.setText(getString(StringRes.status_taken, propertyName));
            } else if (listing.getType() == 2) {
                statusText.setText(getString(StringRes.status_for_rent, propertyName));
            } else if (listing.getType() == 3) {
                statusText.setText(getString(StringRes.status_room_for_rent, propertyName));
            } else {
                statusText.setText(getString(StringRes.status_for_sale, propertyName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the sections and schedules the slow parts: the location section and map after delay
     * ms, and the detail load 150 ms later. With delay 100 from onCreate, those run at 100 ms and
     * 250 ms. When a parcel came with the intent, its data is bound right away, so the screen
     * fills before the network answers.
     */
    public final void inflateContent(int delay) {
        // Set first, so that inflateContentIfNeeded, posted from onResume, can't inflate the stubs
        // again.
        contentInflated = true;
        ownerSection.setVisibility(View.VISIBLE);
        inflateSections();
        new Handler().postDelayed(() -> showLocationSection(), delay);
        new Handler().postDelayed(() -> loadListingDelayed(), delay + 150);
        if (listingParcel != null) {
            bindSummary();
            bindOwnerAndDescription();
            bindDetails();
            bindFeatures();
            listingParcel = null;
        }
    }

    /**
     * True only with a logged-in user and a favourite relation for this uid in the local
     * repository; errors count as not favourited.
     */
    public final boolean isFavourited(String uid) {
        boolean favourited = false;
        try {
            if (AppBase.getInstance().getSession() != null && AppBase.getInstance().getSession().getUser() != null
                    && ListingRepository.getInstance().getFavouriteRel(AppBase.getInstance().getSession().getUser().get_id(), uid) != null) {
                favourited = true;
            }
        } catch (Exception e) {}
        return favourited;
    }

    // True when nobody is logged in or the logged-in user has the given id.
    public final boolean isOwnerOrGuest(long userId) {
        // Errors while reading the session count as not the owner.
        try {
            if (AppBase.getInstance().getSession() == null || AppBase.getInstance().getSession().getUser() == null) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        try {
            return AppBase.getInstance().getSession().getUser().get_id() == userId;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Request 105 (the edit screen) with RESULT_OK sets result 11 and needsReload, so the next
     * resume reloads. Request 122 clears needsReload, and request 1100 with RESULT_OK runs
     * onMobileVerified after 500 ms. The superclass is called afterwards in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 105) {
            if (requestCode != 122) {
                if (requestCode == 1100 && resultCode == RESULT_OK) {
                    new Handler().postDelayed(() -> onMobileVerified(), 500L);
                }
            } else {
                needsReload = false;
            }
        } else if (resultCode == RESULT_OK) {
            DebugLog.log(TAG, "set result Listing udpated 11");
            needsReload = true;
            this.resultCode = 11;
            setResult(11);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * A positive resultCode is set just before going back, so the calling screen receives it.
     */
    @Override
    public void onBackPressed() {
        if (resultCode > 0) {
            DebugLog.log(TAG, "onbackedpressed set result " + resultCode);
            setResult(resultCode);
        }
        super.onBackPressed();
    }

    /**
     * Order matters here. beforeContentView runs before setContentView, views are bound before
     * intent data is read, and the toolbar buttons are found after setSupportActionBar. The parcel
     * listing is set before inflateContent so that its binds have data.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        beforeContentView();
        try {
            // A missing or unreadable preference leaves countryCode null, which the next check
            // replaces with "PHL".
            countryCode = AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country");
        } catch (Exception e) {}
        if (countryCode == null) {
            countryCode = "PHL";
        }
        firstResume = true;
        setContentView(LayoutIds.activity_listing_details);
        loadingDialog = new LoadingDialog(this);
        bindViews();
        previousPage = getIntent().getIntExtra("intent_xtra_prev_page", -1);
        listingUid = getIntent().getStringExtra("intent_xtra_listing_id");
        DebugLog.log(TAG, "listing listingUid from intent" + listingUid);
        this.listingParcel = getIntent().getParcelableExtra("intent_xtra_listing_parc");
        setSupportActionBar(toolbar);
        backButton = toolbar.findViewById(IdRes.toolbar_back);
        backIcon = toolbar.findViewById(IdRes.toolbar_back_icon);
        favouriteButton = toolbar.findViewById(IdRes.toolbar_favourite);
        favouriteIcon = toolbar.findViewById(IdRes.toolbar_favourite_icon);
        shareButton = toolbar.findViewById(IdRes.toolbar_share);
        shareIcon = toolbar.findViewById(IdRes.toolbar_share_icon);
        // The toolbar starts transparent over the images; updateToolbarBackground fades it in
        // later.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        getSupportActionBar().setTitle("");
        String transitionName = getIntent().getStringExtra("intent_xtra_image_transition_name");
        // Applies the shared-element transition name from the opening screen to the pager.
        imagePager.setTransitionName(transitionName);
        // Registered here and again in onResume if onPause has unregistered it.
        eventBus.register(this);
        ListingParcelable parcel = this.listingParcel;
        if (parcel != null) {
            listing = parcel.toListing();
            listingPrice = AppHelper.getListingPrice(listing);
        }
        if (!contentInflated) {
            inflateContent(100);
        }
    }

    /**
     * Status 2 from a data sync dismisses the loading dialog and reloads the listing; other
     * statuses are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSyncEvent(DataSyncEvent event) {
        DebugLog.log(TAG, "onDataSyncEvent -- event -- " + event.toString());
        if (event.getStatus() == 2) {
            loadingDialog.dismissDelayed();
            loadListing();
        }
    }

    /**
     * Disposes all Rx subscriptions unless they are already disposed, then lets the superclass
     * finish.
     */
    @Override
    public void onDestroy() {
        CompositeDisposable disposables = this.disposables;
        if (disposables != null && !disposables.isDisposed()) {
            this.disposables.dispose();
        }
        super.onDestroy();
    }

    /**
     * Handles heart taps from the similar-listings adapter that carry this screen's tag. Action 2
     * favourites and action 3 unfavourites; the item is updated first, and the callback reverts it
     * on failure. Other action types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListingFavouriteClicked(FavouriteListingActionClickEvent event) {
        String tag = event.getTag();
        if (tag.equals(TAG)) {
            int actionType = event.getActionType();
            if (actionType != 2) {
                if (actionType == 3) {
                    ListingFavourite favourite = new ListingFavourite();
                    favourite.setListing_id(event.getListingViewItem().getListingId());
                    favourite.setUser_id(AppBase.getInstance().getSession() != null && AppBase.getInstance().getSession().getUser() != null
                            ? AppBase.getInstance().getSession().getUser().get_id() : -1L);
                    updateSimilarFavourite(event, false);
                    String listingUid = event.getListingViewItem().getListingUid();
                    String token = AppBase.getInstance().getSession() != null ? AppBase.getInstance().getSession().getAuthToken() : null;
                    ListingApi.getInstance().unfavouriteListing(new WeakReference<>(this), listingUid, favourite, token, countryCode, TAG,
                            (response, responseTag) -> onSimilarFavouriteRemoved(event, response, responseTag));
                }
            } else {
                ListingFavourite favourite = new ListingFavourite();
                favourite.setListing_id(event.getListingViewItem().getListingId());
                updateSimilarFavourite(event, true);
                Listing current = this.listing;
                String userId = AppBase.getInstance().getSession() != null && AppBase.getInstance().getSession().getUser() != null
                        ? "" + AppBase.getInstance().getSession().getUser().get_id() : "-1";
                String token = AppBase.getInstance().getSession() != null ? AppBase.getInstance().getSession().getAuthToken() : null;
                ListingApi.getInstance().favouriteListing(new WeakReference<>(this), current, favourite, userId, token, countryCode, TAG,
                        (response, responseTag) -> onSimilarFavouriteAdded(event, response, responseTag));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (handleMenuItem(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unregisters from EventBus and sets the current-activity preference to -1; firstResume
     * becomes false, so later resumes skip the one-off work.
     */
    @Override
    public void onPause() {
        try {
            eventBus.unregister(this);
            firstResume = false;
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * On the first resume, it schedules the intent message after 750 ms, records a view of the
     * listing and schedules an inflate fallback after 1000 ms. On later resumes, it reloads when
     * an edit has set needsReload. It then stores 108 as the current activity and, in a separate
     * try, as the last activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // Re-registers after onPause, so events are received only while the screen is in
            // front.
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
            if (firstResume) {
                new Handler().postDelayed(() -> showIntentMessage(), 750L);
                try {
                    ListingApi.getInstance().viewListing(new WeakReference<>(this), countryCode,
                            AppBase.getInstance().getSession() != null ? AppBase.getInstance().getSession().getAuthToken() : null, TAG,
                            listing != null && listing.get_uid() != null ? listing.get_uid() : listingUid, (response, tag) -> onListingViewRecorded(response, tag));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new Handler().postDelayed(() -> inflateContentIfNeeded(), 1000L);
            }
            // firstResume is still true here on the first resume, so this reload never runs
            // alongside the initial load.
            if (!firstResume && needsReload) {
                loadingDialog.show();
                loadListing();
            }
            firstResume = false;
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 108);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 108);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the browse_listing bundle from logListingView.
     */
    public abstract void logAnalyticsEvent(String name, Bundle params);

    /**
     * Called before markers are redrawn; the listing marker and any place markers follow.
     */
    public abstract void clearMap();

    /**
     * Draws the listing's own marker; in this class it is called right after each clearMap.
     */
    public abstract void showListingMarker();

    /**
     * Draws the selected type's markers with that type's drawable, which stays null for a type
     * outside 0 to 7.
     */
    public abstract void showInfrastructureMarkers(List<ListingInfrastructure> infrastructures, Drawable markerDrawable);

    /**
     * Runs after super.onCreate and before setContentView.
     */
    public abstract void beforeContentView();

    /**
     * Called from inflateContent's delayed step, when the location section is first shown.
     */
    public abstract void initMap();

    /**
     * renderInfrastructureTabs returns early while this is false.
     */
    public abstract boolean isMapReady();
}
