/*
 * Binds a mixed list of property listings to a RecyclerView and picks one of three row layouts per
 * item from its country code: "PHL", "MYS" or anything else. getItemViewType chooses the type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. Philippines rows
 * fill themselves through PhilippinesListingHolder.bind, while the other two layouts are filled
 * inline. Cover and owner photos load through Glide. A row tap goes through handleItemClick to
 * openDetails, which applies one adapter-wide time window before it starts a details activity.
 * Favourite taps do not change the item here; they post a FavouriteListingActionClickEvent on the
 * default EventBus with the item, an action code and the adapter's source string.
 */
package app.listing.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.DebouncedClickListener;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.PostListingSource;
import com.welsavo.models.pojo.PostListingStatus;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.listing.ListingDetailsActivity;
import com.welsavo.ui.listing.ListingDetailsPHActivity;

import app.featureflag.FeatureFlags;

import com.bumptech.glide.Glide;

import util2.AppHelper;
import util2.AppPreferences;
import util2.SnackbarUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds the caller's list by reference and a single lastClickTime that every row shares. Holders
 * are reused across items, so every bind path sets each view it depends on instead of relying on
 * the layout's defaults.
 */
public class ListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Width of the tap window used by openDetails, in milliseconds. It is compared against
     * SystemClock.uptimeMillis differences, so wall-clock changes do not affect it.
     */
    public final long DEBOUNCE_WINDOW = 1500L;

    /**
     * Uptime of the last tap that openDetails accepted. There is one value for the whole adapter,
     * so an accepted tap on any row blocks taps on every row until the window passes. It starts at
     * 0, so the first tap goes through once the device has been up longer than 1500 ms.
     */
    public long lastClickTime;
    /**
     * Used for inflating, string and dimension lookups, Glide requests and starting activities.
     * openDetails casts it to Activity, so it must be one.
     */
    public Context context;
    public FeatureFlags listener;
    /**
     * The constructor replaces this with the caller's own list object, not a copy, so changes the
     * caller makes to that list are what getItemCount and binding see. It must not be null,
     * because getItemCount calls size on it.
     */
    public ArrayList<ListingViewItem> items = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Passed unchanged into every FavouriteListingActionClickEvent this adapter posts, and into
     * PhilippinesListingHolder.bind for the same purpose.
     */
    public String source;


    public ListingAdapter(Context context, ArrayList<ListingViewItem> items, FeatureFlags listener, String source) {
        this.listener = listener;
        this.items = items;
        // The LayoutInflater is created once from the given context, so onCreateViewHolder does
        // not look it up for every row.
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.source = source;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    // 3: Philippines, 2: Malaysia, 1: any other country
    @Override
    public int getItemViewType(int position) {
        // A null country falls through both checks and gives type 1. The match ignores case, so
        // "phl" also gives 3. These numbers must stay in step with the switch cases in
        // onCreateViewHolder and onBindViewHolder.
        if (this.items.get(position).getCountry() != null && this.items.get(position).getCountry().equalsIgnoreCase("PHL")) {
            return 3;
        } else if (this.items.get(position).getCountry() != null && this.items.get(position).getCountry().equalsIgnoreCase("MYS")) {
            return 2;
        }
        return 1;
    }

    /**
     * Returns the same list object the adapter renders, so a caller that changes it must also
     * notify the adapter, as RecyclerView requires.
     */
    public ArrayList<ListingViewItem> getItems() {
        return items;
    }


    /**
     * Looks up the default row's views once, when the holder is created, so binding only reads
     * fields. onBindViewHolder writes listingId and listingParcelable in its loaded branch only.
     */
    public static class DefaultListingHolder extends RecyclerView.ViewHolder {
        public TextView priceText;
        public ImageView favouriteIcon;
        public TextView addressText;
        public ImageView coverImage;
        public TextView tourLabel;
        public TextView bedroomsText;
        public TextView toiletsText;
        public TextView sizeText;
        public TextView typeText;
        public TextView pricePerSizeText;
        public ShapeableImageView ownerImage;
        public ImageView verifiedIcon;
        public View singpassBadge;
        public View manualBadge;
        public LinearLayout privateBadgeLayout;
        public TextView verifyTitleText;
        public TextView verifySubtitleText;
        public long listingId;
        public ListingParcelable listingParcelable;

        public DefaultListingHolder(View view) {
            super(view);

            this.priceText = view.findViewById(IdRes.listing_price);
            this.addressText = view.findViewById(IdRes.listing_address);
            this.coverImage = view.findViewById(IdRes.listing_cover);
            this.favouriteIcon = view.findViewById(IdRes.listing_favourite_icon);
            this.ownerImage = view.findViewById(IdRes.listing_owner_image);
            // The view with id listing_favourite_layout is kept as privateBadgeLayout.
            // onBindViewHolder shows it for non-public items and makes the whole layout the
            // favourite tap target.
            this.privateBadgeLayout = view.findViewById(IdRes.listing_favourite_layout);
            this.tourLabel = view.findViewById(IdRes.listing_tour_label);
            this.bedroomsText = view.findViewById(IdRes.listing_bedrooms);
            this.toiletsText = view.findViewById(IdRes.listing_toilets);
            this.sizeText = view.findViewById(IdRes.listing_size);
            this.typeText = view.findViewById(IdRes.listing_type);
            this.pricePerSizeText = view.findViewById(IdRes.listing_price_per_size);
            this.verifiedIcon = view.findViewById(IdRes.verified_icon);
            this.singpassBadge = view.findViewById(IdRes.singpass_badge);
            this.manualBadge = view.findViewById(IdRes.manual_badge);
            this.verifyTitleText = view.findViewById(IdRes.verify_title);
            this.verifySubtitleText = view.findViewById(IdRes.verify_subtitle);

        }

    }

    /**
     * Views of the Malaysia row layout, found once at creation. This layout adds a carports count
     * and a separate street line, addressLine, above addressText.
     */
    public static class MalaysiaListingHolder extends RecyclerView.ViewHolder {
        public TextView priceText;
        public ImageView ownerImage;
        public TextView addressText;
        public ImageView coverImage;
        public TextView tourLabel;
        public TextView bedroomsText;
        public TextView toiletsText;
        public TextView sizeText;
        public TextView carportsText;
        public TextView typeText;
        public TextView pricePerSizeText;
        public TextView addressLine;
        public ImageView favouriteButton;
        public long listingId;
        public ListingParcelable listingParcelable;

        public MalaysiaListingHolder(View view) {
            super(view);

            this.coverImage = view.findViewById(IdRes.my_listing_cover);
            this.typeText = view.findViewById(IdRes.my_listing_type);
            this.priceText = view.findViewById(IdRes.my_listing_price);
            this.pricePerSizeText = view.findViewById(IdRes.my_listing_price_per_size);
            this.addressLine = view.findViewById(IdRes.my_listing_address_line);
            this.addressText = view.findViewById(IdRes.my_listing_address);
            this.bedroomsText = view.findViewById(IdRes.my_listing_bedrooms);
            this.toiletsText = view.findViewById(IdRes.my_listing_toilets);
            this.sizeText = view.findViewById(IdRes.my_listing_size);
            this.carportsText = view.findViewById(IdRes.my_listing_carports);
            this.favouriteButton = view.findViewById(IdRes.my_listing_favourite);
            this.ownerImage = view.findViewById(IdRes.my_listing_owner_image);
            this.tourLabel = view.findViewById(IdRes.my_listing_tour_label);

        }

    }


    /**
     * Views of the Philippines row layout. Unlike the other holders it fills itself through bind.
     * It has a loading panel and overlay, plus size and land rows whose visibility depends on
     * property type.
     */
    public static class PhilippinesListingHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView tourLabel;
        public ImageView favouriteButton;
        public ShapeableImageView ownerImage;
        public ConstraintLayout container;
        public TextView typeText;
        public TextView priceText;
        public TextView addressText;
        public TextView districtText;
        public TextView bedroomsText;
        public TextView toiletsText;
        public TextView landSizeText;
        public View landRow;
        public TextView landLabel;
        public TextView sizeText;
        public TextView sizeLabel;
        public LinearLayout detailsLayout;
        public LinearLayout loadingPanel;
        public LinearLayout loadingOverlay;

        public PhilippinesListingHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(IdRes.ph_listing_container);
            coverImage = itemView.findViewById(IdRes.ph_listing_cover);
            favouriteButton = itemView.findViewById(IdRes.ph_listing_favourite);
            ownerImage = itemView.findViewById(IdRes.ph_listing_owner_image);
            tourLabel = itemView.findViewById(IdRes.ph_listing_tour_label);
            typeText = itemView.findViewById(IdRes.ph_listing_type);
            loadingOverlay = itemView.findViewById(IdRes.ph_listing_loading_overlay);
            priceText = itemView.findViewById(IdRes.ph_listing_price);
            loadingPanel = itemView.findViewById(IdRes.ph_listing_loading_panel);
            addressText = itemView.findViewById(IdRes.ph_listing_address);
            districtText = itemView.findViewById(IdRes.ph_listing_district);
            detailsLayout = itemView.findViewById(IdRes.ph_listing_details);
            bedroomsText = itemView.findViewById(IdRes.ph_listing_bedrooms);
            toiletsText = itemView.findViewById(IdRes.ph_listing_toilets);
            landSizeText = itemView.findViewById(IdRes.ph_listing_land_size);
            landLabel = itemView.findViewById(IdRes.ph_listing_land_label);
            landRow = itemView.findViewById(IdRes.ph_listing_land_row);
            sizeText = itemView.findViewById(IdRes.ph_listing_size);
            sizeLabel = itemView.findViewById(IdRes.ph_listing_size_label);
        }


        /**
         * Switches the row between two states based on item.isLoaded(). The loading state hides
         * the text, favourite and details views and shows the loading panel, overlay and
         * placeholder images. The loaded state reverses those visibilities and fills the fields.
         * Each state sets visibilities explicitly because a recycled holder may still carry the
         * other state's settings. source is a parameter because this static nested class cannot
         * read the adapter's field.
         */
        public void bind(ListingViewItem item, Context context, String source) {
            if (!item.isLoaded()) {
                priceText.setVisibility(View.GONE);
                typeText.setVisibility(View.GONE);
                favouriteButton.setVisibility(View.GONE);
                addressText.setVisibility(View.GONE);
                districtText.setVisibility(View.GONE);
                detailsLayout.setVisibility(View.GONE);
                tourLabel.setVisibility(View.GONE);
                loadingPanel.setVisibility(View.VISIBLE);
                loadingOverlay.setVisibility(View.VISIBLE);
                // The owner photo stays visible while loading and shows the placeholder drawable,
                // set directly rather than through Glide.
                ownerImage.setVisibility(View.VISIBLE);
                ownerImage.setImageResource(ResourceIds.ic_owner_placeholder);
                // setImageResource gets a colour resource id here, so the cover shows a plain
                // colour fill while the item loads.
                coverImage.setImageResource(ColorRes.cover_placeholder_ph);
            } else {
                priceText.setVisibility(View.VISIBLE);
                typeText.setVisibility(View.VISIBLE);
                addressText.setVisibility(View.VISIBLE);
                districtText.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.VISIBLE);
                loadingPanel.setVisibility(View.GONE);
                loadingOverlay.setVisibility(View.GONE);

                // A URL is built only for a non-null, non-empty owner image path.
                // getDimensionPixelSize converts the dimension resources to pixels for the current
                // screen before they go to AppHelper.buildImageUrl.
                if (item.getListingParcelable() != null && item.getListingParcelable().getOwnerImage() != null && !item.getListingParcelable().getOwnerImage().isEmpty()) {
                    String ownerImageUrl = AppHelper.buildImageUrl(item.getListingParcelable().getOwnerImage(), context.getResources().getDimensionPixelSize(DimenRes.owner_image_width), context.getResources().getDimensionPixelSize(DimenRes.owner_image_height));

                    // The placeholder shows while the photo loads and also replaces a failed load.
                    // RESOURCE disk caching stores the decoded, cropped result, and dontAnimate
                    // turns off Glide's transition, so reused rows show the image without a fade.
                    Glide.with(context)
                            .load(ownerImageUrl)
                            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                    .placeholder(ResourceIds.ic_owner_placeholder)
                                    .error(ResourceIds.ic_owner_placeholder)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                    .dontAnimate())
                            .into(ownerImage);
                } else {

                    // Loading the placeholder through Glide, rather than with setImageResource,
                    // replaces any request still pending on this ImageView from the previous item.
                    // A late download therefore cannot overwrite it.
                    Glide.with(context).load(ResourceIds.ic_owner_placeholder).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(ownerImage);
                }


                // The cover uses the _ph width and height resources. placeholder_fill shows while
                // the download runs and img_listing_placeholder shows if it fails; a null or empty
                // path goes straight to img_listing_placeholder.
                if (item.getCoverImage() != null && !item.getCoverImage().isEmpty()) {

                    String coverImageUrl = AppHelper.buildImageUrl(item.getCoverImage(), context.getResources().getDimensionPixelSize(DimenRes.cover_image_width_ph), context.getResources().getDimensionPixelSize(DimenRes.cover_image_height_ph));

                    Glide.with(context).load(coverImageUrl).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().placeholder(ColorRes.placeholder_fill).error(ResourceIds.img_listing_placeholder).dontAnimate()).into(coverImage);
                } else {

                    Glide.with(context).load(ResourceIds.img_listing_placeholder).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(coverImage);
                }

                // Gives the cover a transition name unique to the listing; for example, listing id
                // 42 becomes "image_42". Only this layout sets one.
                androidx.core.view.ViewCompat.setTransitionName(coverImage, "image_" + item.getListingId());


                // A price of exactly 0 shows the empty-price string instead of a number.
                if (item.getListingPrice() == 0) {
                    priceText.setText(context.getString(StringRes.listing_price_empty_ph));
                } else {
                    // Any other price is grouped in the device's default locale and inserted into
                    // the _ph format string. For example, 2500000 becomes "2,500,000" in an
                    // English locale.
                    priceText.setText(context.getString(StringRes.listing_price_format_ph, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.getListingPrice())));
                }


                // A non-null virtual URL takes priority over video, and open house is not checked
                // for this layout. Each visible case sets the background again because a reused
                // label may still have the other one.
                if (item.getListingParcelable() != null && item.getListingParcelable().getVirtualUrl() != null) {
                    tourLabel.setBackgroundResource(ResourceIds.bg_label_primary);
                    tourLabel.setText(context.getString(StringRes.label_virtual_tour));
                    tourLabel.setVisibility(View.VISIBLE);

                } else if (item.getListingParcelable() != null && item.getListingParcelable().hasVideo()) {
                    tourLabel.setBackgroundResource(ResourceIds.bg_label_video);
                    tourLabel.setText(context.getString(StringRes.label_video));
                    tourLabel.setVisibility(View.VISIBLE);

                } else {
                    tourLabel.setVisibility(View.GONE);
                }


                // With no parcelable the address falls back to the fixed text "Philippines".
                if (item.getListingParcelable() != null) {
                    addressText.setText(AppHelper.buildParcelAddress(item.getListingParcelable()));
                } else {
                    addressText.setText("Philippines");
                }

                // districtText is updated only when a parcelable exists. It is built from the
                // parcelable's address, with the country fixed to "PHL".
                if (item.getListingParcelable() != null) {
                    districtText.setText(AppHelper.buildCityLine(item.getListingParcelable().getAddress(), "PHL"));

                }

                // The counts are turned into strings by concatenation, because setText with a bare
                // int would treat it as a string resource id.
                bedroomsText.setText(item.getNumBedroom() + "");
                toiletsText.setText(item.getNumToilets() + "");

                // Property type 9 shows both size and land size, type 10 shows only the land label
                // and value, and every other type shows only the size. Land size is read from the
                // parcelable, converted with Double.valueOf and rounded, so 120.6 shows as 121.
                if (item.getPropertyType() == 9) {
                    sizeText.setVisibility(View.VISIBLE);
                    sizeLabel.setVisibility(View.VISIBLE);
                    landLabel.setVisibility(View.VISIBLE);
                    landSizeText.setVisibility(View.VISIBLE);
                    landRow.setVisibility(View.VISIBLE);
                    // Math.round goes to the nearest whole number, with halves rounding up, so
                    // 85.5 shows as 86 and 85.4 as 85.
                    sizeText.setText(Math.round(item.getSize()) + "");
                    landSizeText.setText(Math.round(Double.valueOf(item.getListingParcelable().getLandSize())) + "");
                } else if (item.getPropertyType() == 10) {
                    sizeText.setVisibility(View.GONE);
                    sizeLabel.setVisibility(View.GONE);
                    landRow.setVisibility(View.GONE);
                    landLabel.setVisibility(View.VISIBLE);
                    landSizeText.setVisibility(View.VISIBLE);
                    landSizeText.setText(Math.round(Double.valueOf(item.getListingParcelable().getLandSize())) + "");
                } else {
                    sizeText.setVisibility(View.VISIBLE);
                    sizeLabel.setVisibility(View.VISIBLE);
                    landRow.setVisibility(View.GONE);
                    landLabel.setVisibility(View.GONE);
                    landSizeText.setVisibility(View.GONE);
                    sizeText.setText(Math.round(item.getSize()) + "");

                }

                // propType stays empty for any type other than 8, 9 and 10, so the format strings
                // below receive an empty argument in that case.
                String propType = "";
                if (item.getPropertyType() == 8) {
                    propType = context.getString(StringRes.property_type_label_8);
                } else if (item.getPropertyType() == 9) {
                    propType = context.getString(StringRes.property_type_label_9);
                } else if (item.getPropertyType() == 10) {
                    propType = context.getString(StringRes.property_type_label_10);
                }

                // Listing types 1 and 2 each have their own label. Any other value counts as a
                // room listing, labelled by whether roomType is 2. All four Philippines strings
                // take propType as their argument.
                String listingTypeStr;
                if (item.getListingType() == 1) {
                    listingTypeStr = context.getString(StringRes.listing_type_label_1_ph, propType);
                } else if (item.getListingType() == 2) {
                    listingTypeStr = context.getString(StringRes.listing_type_label_2_ph, propType);
                } else {
                    if (item.getRoomType() == 2) {
                        listingTypeStr = context.getString(StringRes.room_type_label_2_ph, propType);
                    } else {
                        listingTypeStr = context.getString(StringRes.room_type_label_default_ph, propType);
                    }
                }
                typeText.setText(listingTypeStr);


                // Public items hide the favourite button. Other items show it with a filled or
                // outline icon, chosen by isFavourited.
                if (item.isPublic()) {
                    favouriteButton.setVisibility(View.GONE);
                } else {
                    favouriteButton.setVisibility(View.VISIBLE);
                    if (item.isFavourited()) {
                        favouriteButton.setImageResource(ResourceIds.ic_favourite_filled);
                    } else {
                        favouriteButton.setImageResource(ResourceIds.ic_favourite_outline);
                    }
                }

                // The listener is set again on every loaded bind because it captures this item;
                // otherwise a reused holder would post events for its previous item.
                favouriteButton.setOnClickListener(view -> {
                    sendFavouriteEvent(item, source, view);
                });
            }
        }


        /**
         * The action code is 3 when the item is already favourited and 2 when it is not, so each
         * tap requests the opposite of the current state. This method does not change isFavourited
         * or the icon itself. It is static and takes source as an argument because the holder
         * cannot reach the adapter's field.
         */
        public static void sendFavouriteEvent(ListingViewItem item, String source, View view) {
            int action = item.isFavourited() ? 3 : 2;
            FavouriteListingActionClickEvent event =
                    new FavouriteListingActionClickEvent(
                            item, action, source);
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
    }

    /**
     * Posts the same event as the holder's static version but reads source from the adapter field.
     * The Malaysia favourite button uses it.
     */
    private void sendFavouriteEvent(ListingViewItem item, View view) {

        int action = item.isFavourited() ? 3 : 2;

        FavouriteListingActionClickEvent event =
                new FavouriteListingActionClickEvent(
                        item, action, source);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /**
     * Builds and posts the same event as sendFavouriteEvent. The default layout connects its
     * favourite area, privateBadgeLayout, to this method.
     */
    private void sendFavouriteToggle(ListingViewItem item, View view) {

        int action = item.isFavourited() ? 3 : 2;

        FavouriteListingActionClickEvent event =
                new FavouriteListingActionClickEvent(
                        item, action, source);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Maps 2 to the Malaysia layout, 3 to the Philippines layout, and any other type, including 1,
     * to the default layout. Inflating with the parent but with attachToRoot false keeps the
     * parent's layout params without adding the view, because RecyclerView adds it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {


        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 2:
                viewHolder = new MalaysiaListingHolder(inflater.inflate(ResourceIdsPrimary.item_listing_my, viewGroup, false));
                break;
            case 3:
                viewHolder = new PhilippinesListingHolder(inflater.inflate(ResourceIdsPrimary.item_listing_ph, viewGroup, false));
                break;
            default:
                viewHolder = new DefaultListingHolder(inflater.inflate(ResourceIdsPrimary.item_listing, viewGroup, false));
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        try {

            // The switch uses the holder's own view type, which RecyclerView records from
            // getItemViewType when it creates the holder. Each cast below therefore matches the
            // holder class built in onCreateViewHolder.
            switch (viewHolder.getItemViewType()) {
                case 2:

                    MalaysiaListingHolder malaysiaListingHolder = (MalaysiaListingHolder) viewHolder;

                    // The bound position is written onto the item itself as well as into the row's
                    // tag. Both hold the position from the most recent bind.
                    ListingViewItem listingViewItem = items.get(position);
                    listingViewItem.setPosition(position);

                    // For an unloaded item only the cover, the favourite button and the tour label
                    // are reset, and the row click listener is not set in this state.
                    if (!listingViewItem.isLoaded()) {
                        malaysiaListingHolder.coverImage.setImageResource(ColorRes.cover_placeholder);
                        malaysiaListingHolder.favouriteButton.setVisibility(View.GONE);
                        malaysiaListingHolder.tourLabel.setVisibility(View.GONE);
                    } else {

                        // Visibility follows isPublic. The icon is still chosen from isFavourited
                        // in both cases, so it is correct whenever the button shows.
                        if (listingViewItem.isPublic()) {
                            malaysiaListingHolder.favouriteButton.setVisibility(View.GONE);
                        } else {
                            malaysiaListingHolder.favouriteButton.setVisibility(View.VISIBLE);
                        }

                        if (listingViewItem.isFavourited()) {
                            malaysiaListingHolder.favouriteButton.setImageResource(ResourceIds.ic_favourite_filled);
                        } else {
                            malaysiaListingHolder.favouriteButton.setImageResource(ResourceIds.ic_favourite_outline);
                        }


                        // Delegates to loadCoverImage, which uses the generic cover dimensions and
                        // handles a blank path.
                        loadCoverImage(malaysiaListingHolder.coverImage, listingViewItem);

                        // Malaysia prices use the _my format string and SnackbarUtils.formatPrice
                        // with -1 as its second argument. A price of 0 shows the empty-price
                        // string.
                        if (listingViewItem.getListingPrice() == 0) {
                            malaysiaListingHolder.priceText.setText(context.getString(StringRes.listing_price_empty));
                        } else {
                            malaysiaListingHolder.priceText.setText(context.getString(StringRes.listing_price_format_my, SnackbarUtils.formatPrice(listingViewItem.getListingPrice(), -1)));
                        }

                        // The address is chosen in three tiers. With a parcelable address, it
                        // shows a street line plus a district line built with the country saved
                        // under "spk_country". Failing that, it shows the item's own address in
                        // upper case with no street line. Failing both, both lines are blank.
                        // Blanking is needed because the holder may have shown another listing
                        // before.
                        if (listingViewItem.getListingParcelable() != null && listingViewItem.getListingParcelable().getAddress() != null) {
                            malaysiaListingHolder.addressLine.setText(AppHelper.formatStreetName(listingViewItem.getListingParcelable().getAddress()));

                            malaysiaListingHolder.addressText.setText(AppHelper.buildDistrictLine(listingViewItem.getListingParcelable().getAddress(), AppPreferences.getInstance(context).getString("spk_country")));

                        } else if (listingViewItem.getAddress() != null) {
                            malaysiaListingHolder.addressLine.setText("");
                            malaysiaListingHolder.addressText.setText(listingViewItem.getAddress().toUpperCase());
                        } else {
                            malaysiaListingHolder.addressLine.setText("");
                            malaysiaListingHolder.addressText.setText("");
                        }

                        // Malaysia labels property types 4 to 7. Any other value leaves propType
                        // empty.
                        String propType = "";
                        if (listingViewItem.getPropertyType() == 4) {
                            propType = context.getString(StringRes.property_type_label_4);
                        } else if (listingViewItem.getPropertyType() == 5) {
                            propType = context.getString(StringRes.property_type_label_5);
                        } else if (listingViewItem.getPropertyType() == 6) {
                            propType = context.getString(StringRes.property_type_label_6);
                        } else if (listingViewItem.getPropertyType() == 7) {
                            propType = context.getString(StringRes.property_type_label_7);
                        }

                        String listingTypeStr;
                        // Only listing type 1 with a positive size shows a price per size. The
                        // price is divided by SnackbarUtils.sqmToSqft(size) and rounded; if the
                        // converted size were 1,000, a price of 500,000 would give 500. The size >
                        // 0 check keeps a zero size away from the division, and every other path
                        // blanks the text so a reused row cannot keep an old figure.
                        if (listingViewItem.getListingType() == 1) {
                            listingTypeStr = context.getString(StringRes.listing_type_label_1, propType);
                            if (listingViewItem.getSize() > 0) {
                                malaysiaListingHolder.pricePerSizeText.setText(context.getString(StringRes.price_per_size_converted_format_my, NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(listingViewItem.getListingPrice() / SnackbarUtils.sqmToSqft(listingViewItem.getSize())))));
                            } else {
                                malaysiaListingHolder.pricePerSizeText.setText("");
                            }

                        } else if (listingViewItem.getListingType() == 2) {
                            listingTypeStr = context.getString(StringRes.listing_type_label_2, propType);
                            malaysiaListingHolder.pricePerSizeText.setText("");

                        } else {
                            // The room labels here take no propType argument, unlike the
                            // Philippines strings.
                            if (listingViewItem.getRoomType() == 2) {
                                listingTypeStr = context.getString(StringRes.room_type_label_2);
                            } else {
                                listingTypeStr = context.getString(StringRes.room_type_label_default);
                            }
                            malaysiaListingHolder.pricePerSizeText.setText("");
                        }

                        malaysiaListingHolder.typeText.setText(listingTypeStr);
                        malaysiaListingHolder.bedroomsText.setText(listingViewItem.getNumBedroom() + "");
                        malaysiaListingHolder.toiletsText.setText(listingViewItem.getNumToilets() + "");
                        malaysiaListingHolder.carportsText.setText(listingViewItem.getNumCarport() + "");

                        // Property type 1 shows the size as stored, with size_format_my. Every
                        // other type converts it with sqmToSqft and rounds it. A zero or negative
                        // size blanks the text.
                        if (listingViewItem.getSize() > 0) {
                            if (listingViewItem.getPropertyType() == 1) {
                                malaysiaListingHolder.sizeText.setText(context.getString(StringRes.size_format_my, NumberFormat.getNumberInstance(Locale.getDefault()).format(listingViewItem.getSize())));
                            } else {
                                malaysiaListingHolder.sizeText.setText(context.getString(StringRes.size_converted_format_my, NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(SnackbarUtils.sqmToSqft(listingViewItem.getSize())))));
                            }
                        } else {
                            malaysiaListingHolder.sizeText.setText("");
                        }


                        // Copies the id and parcelable onto the holder, so code holding the holder
                        // can read them without going back to the list.
                        malaysiaListingHolder.listingId = listingViewItem.getListingId();
                        malaysiaListingHolder.listingParcelable = listingViewItem.getListingParcelable();

                        malaysiaListingHolder.itemView.setTag(position);
                        // A new listener is set on each bind because it captures this item and
                        // holder. The tap goes through handleItemClick, and any exception from
                        // opening details is printed instead of leaving the click callback.
                        malaysiaListingHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                try {
                                    handleItemClick(ListingAdapter.this, listingViewItem, malaysiaListingHolder.coverImage);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // The owner photo follows the same rules as in
                        // PhilippinesListingHolder.bind: a URL for a non-empty path, otherwise the
                        // placeholder loaded through Glide.
                        if (listingViewItem.getListingParcelable() != null && listingViewItem.getListingParcelable().getOwnerImage() != null && !listingViewItem.getListingParcelable().getOwnerImage().isEmpty()) {
                            String ownerImageUrl = AppHelper.buildImageUrl(listingViewItem.getListingParcelable().getOwnerImage(), context.getResources().getDimensionPixelSize(DimenRes.owner_image_width), context.getResources().getDimensionPixelSize(DimenRes.owner_image_height));

                            Glide.with(context)
                                    .load(ownerImageUrl)
                                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                            .placeholder(ResourceIds.ic_owner_placeholder)
                                            .error(ResourceIds.ic_owner_placeholder)
                                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                            .dontAnimate())
                                    .into(malaysiaListingHolder.ownerImage);
                        } else {

                            Glide.with(context).load(ResourceIds.ic_owner_placeholder).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(malaysiaListingHolder.ownerImage);
                        }


                        // Replaced on each loaded bind for the same reason as the row listener. It
                        // posts through the adapter's sendFavouriteEvent, using the adapter's
                        // source.
                        malaysiaListingHolder.favouriteButton.setOnClickListener(view -> sendFavouriteEvent(listingViewItem, view));


                        // Label priority is virtual URL first, then video, then open house. Only
                        // this layout and the default layout check for open house.
                        if (listingViewItem.getListingParcelable() != null && listingViewItem.getListingParcelable().getVirtualUrl() != null) {
                            malaysiaListingHolder.tourLabel.setBackgroundResource(ResourceIds.bg_label_primary);
                            malaysiaListingHolder.tourLabel.setText(context.getString(StringRes.label_virtual_tour));
                            malaysiaListingHolder.tourLabel.setVisibility(View.VISIBLE);

                        } else if (listingViewItem.getListingParcelable() != null && listingViewItem.getListingParcelable().hasVideo()) {
                            malaysiaListingHolder.tourLabel.setBackgroundResource(ResourceIds.bg_label_video);
                            malaysiaListingHolder.tourLabel.setText(context.getString(StringRes.label_video));
                            malaysiaListingHolder.tourLabel.setVisibility(View.VISIBLE);

                        } else if (listingViewItem.isHasOpenHouse()) {
                            malaysiaListingHolder.tourLabel.setBackgroundResource(ResourceIds.bg_label_primary);
                            malaysiaListingHolder.tourLabel.setText(context.getString(StringRes.label_open_house));
                            malaysiaListingHolder.tourLabel.setVisibility(View.VISIBLE);

                        } else {
                            malaysiaListingHolder.tourLabel.setVisibility(View.GONE);
                        }
                    }

                    break;
                case 3:

                    PhilippinesListingHolder philippinesListingHolder = (PhilippinesListingHolder) viewHolder;


                    // The Philippines row fills its views in bind; only the position, the tag and
                    // the row click are handled here. The row click is set even for unloaded
                    // items, so a loading Philippines row can still open details.
                    ListingViewItem listingViewItem1 = items.get(position);
                    listingViewItem1.setPosition(position);

                    philippinesListingHolder.bind(listingViewItem1, context, source);

                    philippinesListingHolder.itemView.setTag(position);
                    philippinesListingHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                            try {
                                handleItemClick(ListingAdapter.this, listingViewItem1, philippinesListingHolder.coverImage);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    break;
                default:
                    DefaultListingHolder defaultListingHolder = (DefaultListingHolder) viewHolder;


                    // Default rows follow the same outline as the Malaysia branch, with three
                    // differences: a private badge area replaces the favourite button, there is no
                    // carports count, and a verification section runs after the loaded and
                    // unloaded split.
                    ListingViewItem listingViewItem2 = items.get(position);
                    listingViewItem2.setPosition(position);

                    if (!listingViewItem2.isLoaded()) {
                        defaultListingHolder.tourLabel.setVisibility(View.GONE);
                        defaultListingHolder.coverImage.setImageResource(ColorRes.cover_placeholder);
                        // In the unloaded state the tour label and the private badge are hidden
                        // and the cover shows a plain colour.
                        defaultListingHolder.privateBadgeLayout.setVisibility(View.GONE);
                    } else {
                        // privateBadgeLayout shows only for non-public items. The icon inside it
                        // is set from isFavourited in both cases.
                        if (listingViewItem2.isPublic()) {
                            defaultListingHolder.privateBadgeLayout.setVisibility(View.GONE);
                        } else {
                            defaultListingHolder.privateBadgeLayout.setVisibility(View.VISIBLE);
                        }


                        if (listingViewItem2.isFavourited()) {
                            defaultListingHolder.favouriteIcon.setImageResource(ResourceIds.ic_favourite_filled);
                        } else {
                            defaultListingHolder.favouriteIcon.setImageResource(ResourceIds.ic_favourite_outline);
                        }


                        loadCoverImage(defaultListingHolder.coverImage, listingViewItem2);


                        if (listingViewItem2.getListingPrice() == 0) {
                            defaultListingHolder.priceText.setText(context.getString(StringRes.listing_price_empty));
                        } else {
                            defaultListingHolder.priceText.setText(context.getString(StringRes.listing_price_format, SnackbarUtils.formatPrice(listingViewItem2.getListingPrice(), -1)));
                        }


                        // The address comes from AppHelper.formatAddress, using the parcelable's
                        // own property type. Without a parcelable address, the item's address is
                        // shown in upper case.
                        if (listingViewItem2.getListingParcelable() != null && listingViewItem2.getListingParcelable().getAddress() != null) {
                            String address = AppHelper.formatAddress(listingViewItem2.getListingParcelable().getAddress(), listingViewItem2.getListingParcelable().getPropertyType());
                            defaultListingHolder.addressText.setText(address);
                        } else if (listingViewItem2.getAddress() != null) {
                            defaultListingHolder.addressText.setText(listingViewItem2.getAddress().toUpperCase());

                        }


                        // Default rows label property types 1 to 3. Any other value leaves
                        // propType empty.
                        String propType = "";
                        if (listingViewItem2.getPropertyType() == 1) {
                            propType = context.getString(StringRes.property_type_label_1);
                        } else if (listingViewItem2.getPropertyType() == 2) {
                            propType = context.getString(StringRes.property_type_label_2);
                        } else if (listingViewItem2.getPropertyType() == 3) {
                            propType = context.getString(StringRes.property_type_label_3);
                        }


                        String listingTypeStr;
                        if (listingViewItem2.getListingType() == 1) {
                            listingTypeStr = context.getString(StringRes.listing_type_label_1, propType);

                            // For listing type 1 with a positive size, the price per size depends
                            // on property type. Type 1 divides by the stored size and drops the
                            // fraction with an int cast. Other types divide by sqmToSqft(size) and
                            // round. For a quotient of 833.6, the first way gives 833 and the
                            // second would give 834.
                            if (listingViewItem2.getSize() > 0) {

                                if (listingViewItem2.getPropertyType() == 1) {
                                    defaultListingHolder.pricePerSizeText.setText(context.getString(StringRes.price_per_size_format, NumberFormat.getNumberInstance(Locale.getDefault()).format((int) (listingViewItem2.getListingPrice() / listingViewItem2.getSize()))));
                                } else {
                                    defaultListingHolder.pricePerSizeText.setText(context.getString(StringRes.price_per_size_converted_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(listingViewItem2.getListingPrice() / SnackbarUtils.sqmToSqft(listingViewItem2.getSize())))));
                                }

                            } else {
                                defaultListingHolder.pricePerSizeText.setText("");
                            }

                        } else if (listingViewItem2.getListingType() == 2) {
                            listingTypeStr = context.getString(StringRes.listing_type_label_2, propType);
                            defaultListingHolder.pricePerSizeText.setText("");

                        } else {
                            if (listingViewItem2.getRoomType() == 2) {
                                listingTypeStr = context.getString(StringRes.room_type_label_2);
                            } else {
                                listingTypeStr = context.getString(StringRes.room_type_label_default);
                            }
                            defaultListingHolder.pricePerSizeText.setText("");

                        }

                        defaultListingHolder.typeText.setText(listingTypeStr);
                        defaultListingHolder.bedroomsText.setText(listingViewItem2.getNumBedroom() + "");
                        defaultListingHolder.toiletsText.setText(listingViewItem2.getNumToilets() + "");


                        // Uses the same size rules as the Malaysia branch, with the default format
                        // strings.
                        if (listingViewItem2.getSize() > 0) {
                            if (listingViewItem2.getPropertyType() == 1) {
                                defaultListingHolder.sizeText.setText(context.getString(StringRes.size_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(listingViewItem2.getSize())));
                            } else {
                                defaultListingHolder.sizeText.setText(context.getString(StringRes.size_converted_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(SnackbarUtils.sqmToSqft(listingViewItem2.getSize())))));
                            }
                        } else {
                            defaultListingHolder.sizeText.setText("");

                        }


                        // Uses the same label priority as the Malaysia branch: virtual URL, then
                        // video, then open house.
                        if (listingViewItem2.getListingParcelable() != null && listingViewItem2.getListingParcelable().getVirtualUrl() != null) {
                            defaultListingHolder.tourLabel.setBackgroundResource(ResourceIds.bg_label_primary);
                            defaultListingHolder.tourLabel.setText(context.getString(StringRes.label_virtual_tour));
                            defaultListingHolder.tourLabel.setVisibility(View.VISIBLE);

                        } else if (listingViewItem2.getListingParcelable() != null && listingViewItem2.getListingParcelable().hasVideo()) {
                            defaultListingHolder.tourLabel.setBackgroundResource(ResourceIds.bg_label_video);
                            defaultListingHolder.tourLabel.setText(context.getString(StringRes.label_video));
                            defaultListingHolder.tourLabel.setVisibility(View.VISIBLE);

                        } else if (listingViewItem2.isHasOpenHouse()) {
                            defaultListingHolder.tourLabel.setBackgroundResource(ResourceIds.bg_label_primary);
                            defaultListingHolder.tourLabel.setText(context.getString(StringRes.label_open_house));
                            defaultListingHolder.tourLabel.setVisibility(View.VISIBLE);

                        } else {
                            defaultListingHolder.tourLabel.setVisibility(View.GONE);
                        }

                        defaultListingHolder.listingId = listingViewItem2.getListingId();
                        defaultListingHolder.listingParcelable = listingViewItem2.getListingParcelable();

                        defaultListingHolder.itemView.setTag(position);
                        // As in the Malaysia branch, the row click is connected only for loaded
                        // items, and each bind replaces the listener.
                        defaultListingHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                try {
                                    handleItemClick(ListingAdapter.this, listingViewItem2, defaultListingHolder.coverImage);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        if (listingViewItem2.getListingParcelable() != null && listingViewItem2.getListingParcelable().getOwnerImage() != null && !listingViewItem2.getListingParcelable().getOwnerImage().isEmpty()) {
                            String ownerImageUrl = AppHelper.buildImageUrl(listingViewItem2.getListingParcelable().getOwnerImage(), context.getResources().getDimensionPixelSize(DimenRes.owner_image_width), context.getResources().getDimensionPixelSize(DimenRes.owner_image_height));

                            Glide.with(context)
                                    .load(ownerImageUrl)
                                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                            .placeholder(ResourceIds.ic_owner_placeholder)
                                            .error(ResourceIds.ic_owner_placeholder)
                                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                            .dontAnimate())
                                    .into(defaultListingHolder.ownerImage);
                        } else {

                            // Unlike the other owner-photo fallbacks, this one sets no disk cache
                            // strategy, so Glide's default strategy applies.
                            Glide.with(context).load(ResourceIds.ic_owner_placeholder).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().dontAnimate()).into(defaultListingHolder.ownerImage);
                        }

                        // The whole privateBadgeLayout is the favourite tap target, and its
                        // listener is replaced on each loaded bind.
                        defaultListingHolder.privateBadgeLayout.setOnClickListener(view -> sendFavouriteToggle(listingViewItem2, view));

                    }

                    // Verification badge and owner image stroke
                    if (listingViewItem2.getListingParcelable() == null) {
                        // This section runs for loaded and unloaded items alike. The cases are
                        // tried in order and the first match wins. With no parcelable, every badge
                        // is hidden and the photo stroke is set to zero width.
                        defaultListingHolder.verifiedIcon.setVisibility(View.GONE);
                        defaultListingHolder.manualBadge.setVisibility(View.GONE);
                        defaultListingHolder.singpassBadge.setVisibility(View.GONE);

                        defaultListingHolder.ownerImage.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(defaultListingHolder.ownerImage.getContext(), ColorRes.placeholder_fill)));
                        defaultListingHolder.ownerImage.setStrokeWidth(0);
                    } else if (AppHelper.hasFlag8(listingViewItem2.getListingParcelable().getOwnerFlags())) {
                        // Owner flags that pass AppHelper.hasFlag8 take priority over any verify
                        // status. bindVerifyStatus is called with true, and the stroke uses
                        // owner_flagged_stroke.
                        bindVerifyStatus(defaultListingHolder, true, listingViewItem2.getListingParcelable().getVerifySource());

                        defaultListingHolder.singpassBadge.setVisibility(View.GONE);

                        defaultListingHolder.ownerImage.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(defaultListingHolder.ownerImage.getContext(), ColorRes.owner_flagged_stroke)));
                        // getDimension returns the stroke width in pixels as a float, which is the
                        // unit setStrokeWidth takes.
                        defaultListingHolder.ownerImage.setStrokeWidth(defaultListingHolder.ownerImage.getResources().getDimension(DimenRes.owner_image_stroke_width));
                    } else if (listingViewItem2.getListingParcelable().getVerifyStatus() == PostListingStatus.Verified) {
                        // A Verified status picks the icon and texts from the verify source, and
                        // draws the stroke in placeholder_fill at the standard width.
                        bindVerifyStatus(defaultListingHolder, false, listingViewItem2.getListingParcelable().getVerifySource());

                        defaultListingHolder.singpassBadge.setVisibility(View.GONE);

                        defaultListingHolder.ownerImage.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(defaultListingHolder.ownerImage.getContext(), ColorRes.placeholder_fill)));
                        defaultListingHolder.ownerImage.setStrokeWidth(defaultListingHolder.ownerImage.getResources().getDimension(DimenRes.owner_image_stroke_width));
                    } else if (listingViewItem2.getListingParcelable().isVerified() && (listingViewItem2.getListingParcelable().getVerifySource() == null || listingViewItem2.getListingParcelable().getVerifySource() == PostListingSource.SINGPASS)) {
                        // Otherwise, isVerified with no source or with the SINGPASS source shows
                        // only singpassBadge, without a stroke.
                        defaultListingHolder.verifiedIcon.setVisibility(View.GONE);
                        defaultListingHolder.manualBadge.setVisibility(View.GONE);
                        defaultListingHolder.singpassBadge.setVisibility(View.VISIBLE);

                        defaultListingHolder.ownerImage.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(defaultListingHolder.ownerImage.getContext(), ColorRes.placeholder_fill)));
                        defaultListingHolder.ownerImage.setStrokeWidth(0);
                    } else {
                        // Any other state hides all three badges and removes the stroke.
                        defaultListingHolder.verifiedIcon.setVisibility(View.GONE);
                        defaultListingHolder.manualBadge.setVisibility(View.GONE);
                        defaultListingHolder.singpassBadge.setVisibility(View.GONE);

                        defaultListingHolder.ownerImage.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(defaultListingHolder.ownerImage.getContext(), ColorRes.placeholder_fill)));
                        defaultListingHolder.ownerImage.setStrokeWidth(0);
                    }

                    // This check runs last, so it overrides every case above: the verified icon
                    // never shows beside a hidden owner photo.
                    if (defaultListingHolder.ownerImage.getVisibility() != View.VISIBLE) {
                        defaultListingHolder.verifiedIcon.setVisibility(View.GONE);
                    }

                    break;
            }

        } catch (Exception ex) {
            // A failure in any branch stops binding at the failing step, and the row keeps
            // whatever had been set up to that point.
            ex.printStackTrace();
        }
    }

    /**
     * Static entry point for the row listeners, which pass ListingAdapter.this. It only forwards
     * to openDetails on that adapter.
     */
    public static void handleItemClick(ListingAdapter listingAdapter, ListingViewItem listingViewItem2, ImageView imageView) {
        listingAdapter.openDetails(listingViewItem2, imageView);
    }


    // Taps arriving within DEBOUNCE_WINDOW of the previous one are ignored
    public final void openDetails(ListingViewItem item, ImageView imageView) {

        // uptimeMillis counts from boot and is not changed by clock adjustments. With a tap
        // accepted at 10000, a tap at 11200 is 1200 ms later and is dropped. A tap at 11501 is
        // 1501 ms later, so it is accepted and becomes the new lastClickTime.
        long elapsedTime = SystemClock.uptimeMillis();

        if ((elapsedTime - lastClickTime) > DEBOUNCE_WINDOW) {
            // Only an accepted tap moves the window; dropped taps do not extend it.
            lastClickTime = elapsedTime;


            Intent i;
            // Philippines listings, matched on "PHL" in any case, open ListingDetailsPHActivity.
            // Every other country, including null, opens ListingDetailsActivity.
            if (item.getCountry() != null && item.getCountry().equalsIgnoreCase("PHL")) {
                i = new Intent(context, ListingDetailsPHActivity.class);
            } else {
                i = new Intent(context, ListingDetailsActivity.class);
            }

            // The details screen receives the listing uid under "intent_xtra_listing_id" and the
            // parcelable, which may be null, under "intent_xtra_listing_parc". context is then
            // cast to Activity to start it, so a context that is not an Activity throws
            // ClassCastException, which the row listener catches and prints.
            i.putExtra("intent_xtra_listing_id", item.getListingUid());


            i.putExtra("intent_xtra_listing_parc", item.getListingParcelable());

            ((Activity) context).startActivity(i);
        }

    }


    /**
     * Sets the verified icon, manualBadge, and the title and subtitle texts. When isChaseCdd is
     * true it uses the flagged icon and flagged subtitle regardless of the source. Otherwise the
     * SINGPASS and MANUAL sources each get their own icon and title, and any other source only
     * hides manualBadge. Callers hide singpassBadge themselves after this call.
     */
    public final void bindVerifyStatus(DefaultListingHolder holder, boolean isChaseCdd, PostListingSource verifySource) {
        if (isChaseCdd) {
            holder.verifiedIcon.setVisibility(View.VISIBLE);
            holder.verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ResourceIds.ic_verified_flagged));

            holder.manualBadge.setVisibility(View.VISIBLE);
            holder.verifyTitleText.setText(context.getString(StringRes.verified_title));
            holder.verifySubtitleText.setText(context.getString(StringRes.verified_subtitle_flagged));
        } else if (verifySource == PostListingSource.SINGPASS) {
            holder.verifiedIcon.setVisibility(View.VISIBLE);
            holder.verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ResourceIds.ic_verified_singpass));

            holder.manualBadge.setVisibility(View.VISIBLE);
            holder.verifyTitleText.setText(context.getString(StringRes.verified_title_singpass));
            holder.verifySubtitleText.setText(context.getString(StringRes.verified_subtitle));
        } else if (verifySource == PostListingSource.MANUAL) {
            holder.verifiedIcon.setVisibility(View.VISIBLE);
            holder.verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ResourceIds.ic_verified_manual));

            holder.manualBadge.setVisibility(View.VISIBLE);
            holder.verifyTitleText.setText(context.getString(StringRes.verified_title));
            holder.verifySubtitleText.setText(context.getString(StringRes.verified_subtitle));
        } else {
            holder.manualBadge.setVisibility(View.GONE);
        }
    }


    /**
     * Shared by the Malaysia and default rows. A null, empty or whitespace-only cover path, such
     * as " ", loads img_listing_placeholder. Any other path goes to AppHelper.buildImageUrl with
     * the cover dimensions in pixels; placeholder_fill shows while loading and
     * img_listing_placeholder shows if the load fails. Both paths go through Glide, so any request
     * still pending on a reused ImageView is replaced.
     */
    public final void loadCoverImage(ImageView imageView, ListingViewItem listingViewItem) {
        if (listingViewItem.getCoverImage() == null || listingViewItem.getCoverImage().trim().equals("")) {

            Glide.with(context).load(ResourceIds.img_listing_placeholder).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().dontAnimate()).into(imageView);
        } else {

            String coverImageUrl = AppHelper.buildImageUrl(listingViewItem.getCoverImage(), context.getResources().getDimensionPixelSize(DimenRes.cover_image_width), context.getResources().getDimensionPixelSize(DimenRes.cover_image_height));
            Glide.with(context).load(coverImageUrl).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().placeholder(ColorRes.placeholder_fill).error(ResourceIds.img_listing_placeholder).dontAnimate()).into(imageView);
        }
    }


}
