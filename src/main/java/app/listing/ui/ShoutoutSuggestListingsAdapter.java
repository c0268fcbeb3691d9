/*
 * Binds property listing cards for a suggestions list, using one layout for every position. The
 * country code read from preferences at construction steers most of each bind: the price format,
 * whether the address uses one or two lines, which carport, size and price-per-size views show,
 * and how sizes are expressed. Owner flags and verify status then pick one of four verification
 * displays, and Glide loads the cover and owner images at sizes taken from dimension resources.
 * Tapping a card posts a ListingActionEvent carrying the listing and the screen name given to the
 * constructor.
 */
package app.listing.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.eventbus.ListingActionEvent;
import com.welsavo.models.pojo.PostListingSource;
import com.welsavo.models.pojo.PostListingStatus;
import com.welsavo.models.view.ListingViewItem;

import app.listing.detail.ListingDetailsBaseActivity;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.featureflag.FeatureFlags;
import com.bumptech.glide.Glide;
import util2.AppHelper;
import util2.AppPreferences;
import util2.SnackbarUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ShoutoutSuggestListingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<ListingViewItem> listings;
    public FeatureFlags listener;
    /**
     * Read once in the constructor from preferences key spk_country and compared against PHL and
     * MYS throughout binding, so a later change to the preference only takes effect in a new
     * adapter.
     */
    public String country;
    /**
     * Stored from the constructor's from argument and sent with every card-tap event.
     */
    public String screenName;

    /**
     * Looks up every child view once per inflated row, so binding only sets values on the cached
     * references.
     */
    public static class ListingViewHolder extends RecyclerView.ViewHolder {
        public TextView addressText;
        public ShapeableImageView ownerImage;
        public ImageView verifiedIcon;
        public TextView verifyText;
        public TextView verifySourceText;
        public View verifyRow;
        public View verifiedBadge;
        public TextView bedroomsText;
        public TextView carportText;
        public View carportDivider;
        public CardView card;
        public ImageView coverImage;
        public ConstraintLayout container;
        public TextView priceText;
        public TextView pricePerSqmText;
        public TextView sizeText;
        public View sizeDivider;
        public TextView landsizeText;
        public ImageView carportIcon;
        public TextView statusText;
        public TextView toiletsText;
        public TextView subAddressText;

        public ListingViewHolder(View itemView) {
            super(itemView);
            this.container = (ConstraintLayout) itemView.findViewById(IdRes.listing_container);
            this.coverImage = (ImageView) itemView.findViewById(IdRes.listing_cover);
            this.statusText = (TextView) itemView.findViewById(IdRes.listing_type);
            this.priceText = (TextView) itemView.findViewById(IdRes.listing_price);
            this.addressText = (TextView) itemView.findViewById(IdRes.listing_address);
            this.subAddressText = (TextView) itemView.findViewById(IdRes.listing_sub_address);
            this.bedroomsText = (TextView) itemView.findViewById(IdRes.listing_bedrooms);
            this.toiletsText = (TextView) itemView.findViewById(IdRes.listing_toilets);
            this.carportText = (TextView) itemView.findViewById(IdRes.listing_carport);
            this.carportIcon = (ImageView) itemView.findViewById(IdRes.listing_carport_icon);
            this.carportDivider = itemView.findViewById(IdRes.listing_carport_divider);
            this.sizeText = (TextView) itemView.findViewById(IdRes.listing_size);
            this.sizeDivider = itemView.findViewById(IdRes.listing_size_divider);
            this.landsizeText = (TextView) itemView.findViewById(IdRes.listing_landsize);
            this.pricePerSqmText = (TextView) itemView.findViewById(IdRes.listing_price_per_size);
            this.card = (CardView) itemView.findViewById(IdRes.listing_card);
            this.verifiedIcon = (ImageView) itemView.findViewById(IdRes.verified_icon);
            this.verifiedBadge = itemView.findViewById(IdRes.singpass_badge);
            this.verifyRow = itemView.findViewById(IdRes.manual_badge);
            this.verifyText = (TextView) itemView.findViewById(IdRes.verify_title);
            this.verifySourceText = (TextView) itemView.findViewById(IdRes.verify_subtitle);
            this.ownerImage = (ShapeableImageView) itemView.findViewById(IdRes.listing_owner_image);
        }
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public ShoutoutSuggestListingsAdapter(Context context2, ArrayList<ListingViewItem> listings2, String from, FeatureFlags listener2) {
        this.listener = listener2;
        this.listings = listings2;
        this.inflater = LayoutInflater.from(context2);
        this.context = context2;
        this.screenName = from;
        this.country = AppPreferences.getInstance(context2).getString("spk_country");
    }

    /**
     * viewType is ignored because getItemViewType returns 1 for every position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(ResourceIdsPrimary.item_listing, parent, false);
        return new ListingViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Each bind sets the views a recycled holder may have changed, choosing values by country,
     * property type and listing type. Any exception is caught at the end, so one bad item leaves a
     * partly bound card instead of crashing the list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ListingViewHolder holder;
        try {
            h.getItemViewType();
            holder = (ListingViewHolder) h;
            ListingViewItem item = this.listings.get(position);
            // Records the bound adapter position on the item itself.
            item.setPosition(position);
            loadCoverImage(holder.coverImage, item);
            // A price of exactly zero shows the empty-price text. Otherwise the number is grouped
            // by the device locale, e.g. 1250000 becomes 1,250,000 in an English locale, and is
            // placed into the PHL, MYS or default price format.
            if (item.getListingPrice() == 0.0d) {
                holder.priceText.setText(this.context.getString(StringRes.listing_price_empty));
            } else if (this.country.equals("PHL")) {
                holder.priceText.setText(this.context.getString(StringRes.listing_price_format_ph, new Object[]{NumberFormat.getNumberInstance(Locale.getDefault()).format(item.getListingPrice())}));
            } else if (this.country.equals("MYS")) {
                holder.priceText.setText(this.context.getString(StringRes.listing_price_format_my, new Object[]{NumberFormat.getNumberInstance(Locale.getDefault()).format(item.getListingPrice())}));
            } else {
                holder.priceText.setText(this.context.getString(StringRes.listing_price_format, new Object[]{NumberFormat.getNumberInstance(Locale.getDefault()).format(item.getListingPrice())}));
            }
            // Hidden by default because only the PHL and MYS branches fill a second address line;
            // otherwise a recycled holder could keep a stale one.
            holder.subAddressText.setVisibility(View.GONE);
            // With a structured address, PHL shows the built address title, or the literal
            // Philippines when the street name is missing, plus a city line below. MYS shows the
            // street name or Malaysia, plus a district line. Any other country, including a null
            // one, gets a single line from formatAddress and the property type.
            if (!(item.getListingParcelable() == null || item.getListingParcelable().getAddress() == null)) {
                if (this.country != null && this.country.equals("PHL")) {
                    if (item.getListingParcelable().getAddress().getAddressStreetName() != null) {
                        holder.addressText.setText(ListingDetailsBaseActivity.buildAddressTitle(item.getListingParcelable().toListing()));
                    } else {
                        holder.addressText.setText("Philippines");
                    }
                    holder.subAddressText.setText(AppHelper.buildCityLine(item.getListingParcelable().getAddress(), "PHL"));
                    holder.subAddressText.setVisibility(View.VISIBLE);
                } else if (this.country == null || !this.country.equals("MYS")) {
                    holder.addressText.setText(AppHelper.formatAddress(item.getListingParcelable().getAddress(), item.getListingParcelable().getPropertyType()));
                } else {
                    if (item.getListingParcelable().getAddress().getAddressStreetName() != null) {
                        holder.addressText.setText(item.getListingParcelable().getAddress().getAddressStreetName());
                    } else {
                        holder.addressText.setText("Malaysia");
                    }
                    holder.subAddressText.setText(AppHelper.buildDistrictLine(item.getListingParcelable().getAddress(), "MYS"));
                    holder.subAddressText.setVisibility(View.VISIBLE);
                }
            } else if (item.getAddress() != null) {
                holder.addressText.setText(item.getAddress().toUpperCase());
            } else {
                holder.addressText.setText("");
            }
            holder.bedroomsText.setText(String.valueOf(item.getNumBedroom()));
            holder.toiletsText.setText(String.valueOf(item.getNumToilets()));
            // These are defaults that only the PHL size branches turn back on.
            holder.sizeDivider.setVisibility(View.GONE);
            holder.landsizeText.setVisibility(View.GONE);
            // PHL hides the carport count, carport icon, its divider and the price per size. MYS
            // shows all four, with the carport count. Other countries hide the carport views but
            // keep the price per size.
            if (this.country.equals("PHL")) {
                holder.carportText.setVisibility(View.GONE);
                holder.carportIcon.setVisibility(View.GONE);
                holder.carportDivider.setVisibility(View.GONE);
                holder.pricePerSqmText.setVisibility(View.GONE);
            } else if (this.country.equals("MYS")) {
                holder.carportText.setVisibility(View.VISIBLE);
                holder.carportText.setText(String.valueOf(item.getNumCarport()));
                holder.carportIcon.setVisibility(View.VISIBLE);
                holder.carportDivider.setVisibility(View.VISIBLE);
                holder.pricePerSqmText.setVisibility(View.VISIBLE);
            } else {
                holder.carportText.setVisibility(View.GONE);
                holder.carportIcon.setVisibility(View.GONE);
                holder.carportDivider.setVisibility(View.GONE);
                holder.pricePerSqmText.setVisibility(View.VISIBLE);
            }
            // PHL picks the size labels by property type; other countries show one size value and
            // leave the second view hidden.
            if (this.country.equals("PHL")) {
                switch (item.getPropertyType()) {
                    // Type 8 shows only the floor size, keeping the second view visible with empty
                    // text.
                    case 8:
                        holder.sizeText.setText(this.context.getString(StringRes.phl_size_format, new Object[]{NumberFormat.getNumberInstance(Locale.getDefault()).format(item.getSize())}));
                        holder.sizeDivider.setVisibility(View.GONE);
                        holder.landsizeText.setText("");
                        holder.landsizeText.setVisibility(View.VISIBLE);
                        break;
                    // Type 10 shows its size with the land-area format and hides the second view.
                    case 10:
                        holder.sizeText.setText(this.context.getString(StringRes.phl_land_area_format, new Object[]{NumberFormat.getNumberInstance(Locale.getDefault()).format(item.getSize())}));
                        holder.sizeDivider.setVisibility(View.GONE);
                        holder.landsizeText.setVisibility(View.GONE);
                        break;
                    default:
                        // The secondary text carries the size, the main text the land size
                        holder.landsizeText.setText(this.context.getString(StringRes.phl_size_format, new Object[]{NumberFormat.getNumberInstance(Locale.getDefault()).format(item.getSize())}));
                        holder.sizeText.setText(this.context.getString(StringRes.phl_land_area_format, new Object[]{NumberFormat.getNumberInstance(Locale.getDefault()).format(item.getLandsize())}));
                        holder.sizeDivider.setVisibility(View.VISIBLE);
                        holder.landsizeText.setVisibility(View.VISIBLE);
                        break;
                }
            } else if (item.getSize() > 0.0d) {
                if (item.getPropertyType() == 1) {
                    holder.sizeText.setText(this.context.getString(StringRes.size_format, new Object[]{NumberFormat.getNumberInstance(Locale.getDefault()).format(item.getSize())}));
                } else {
                    holder.sizeText.setText(this.context.getString(StringRes.size_converted_format, new Object[]{NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(SnackbarUtils.sqmToSqft(item.getSize())))}));
                }
            } else {
                holder.sizeText.setText("");
            }
            // The property type name is upper-cased once and inserted into whichever status label
            // follows.
            String type = AppHelper.getPropertyTypeName(this.context, item.getPropertyType()).toUpperCase();
            // Only listing type 1 gets a price per size, and only when size is above zero, which
            // also keeps the divisions below from dividing by zero. E.g. price 500000 over size
            // 100 gives 5000, shown as 5,000.
            if (item.getListingType() == 1) {
                holder.statusText.setText(this.context.getString(StringRes.listing_type_label_1, new Object[]{type}));
                if (item.getSize() > 0.0d) {
                    if (item.getPropertyType() == 1) {
                        holder.pricePerSqmText.setText(this.context.getString(StringRes.price_per_size_format, new Object[]{NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(item.getListingPrice() / item.getSize()))}));
                    } else if (this.country.equals("PHL")) {
                        holder.pricePerSqmText.setText(this.context.getString(StringRes.price_per_size_phl, new Object[]{NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(item.getListingPrice() / item.getSize()))}));
                    } else if (this.country.equals("MYS")) {
                        // MYS and default-country listings that are not property type 1 divide by
                        // the converted size, so the figure is per converted unit rather than per
                        // stored unit.
                        holder.pricePerSqmText.setText(this.context.getString(StringRes.price_per_size_converted_format_my, new Object[]{NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(item.getListingPrice() / SnackbarUtils.sqmToSqft(item.getSize())))}));
                    } else {
                        holder.pricePerSqmText.setText(this.context.getString(StringRes.price_per_size_converted_format, new Object[]{NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(item.getListingPrice() / SnackbarUtils.sqmToSqft(item.getSize())))}));
                    }
                } else {
                    holder.pricePerSqmText.setText("");
                }
            } else if (item.getListingType() == 2) {
                holder.statusText.setText(this.context.getString(StringRes.listing_type_label_2, new Object[]{type}));
                holder.pricePerSqmText.setText("");
            } else {
                // Any other listing type uses a room label: the default one, unless room type is
                // 2.
                TextView textView = holder.statusText;
                Context context2 = this.context;
                int i = StringRes.room_type_label_default_ph;
                if (item.getRoomType() == 2) {
                    i = StringRes.room_type_label_2_ph;
                }
                textView.setText(context2.getString(i, new Object[]{type}));
                holder.pricePerSqmText.setText("");
            }
            // The item rides on the card's tag so the shared click handler can read it back.
            holder.card.setTag(item);
            holder.card.setOnClickListener(view -> onItemClicked(view));
            // An owner image name that is present and non-empty is requested at the owner
            // dimension size, with the placeholder shown while loading and on error. Otherwise the
            // placeholder is loaded directly, so a recycled card never keeps another owner's
            // photo.
            if (!(item.getListingParcelable() == null || item.getListingParcelable().getOwnerImage() == null || item.getListingParcelable().getOwnerImage().isEmpty())) {
                String str = AppHelper.buildImageUrl(item.getListingParcelable().getOwnerImage(), this.context.getResources().getDimensionPixelSize(DimenRes.owner_image_width), this.context.getResources().getDimensionPixelSize(DimenRes.owner_image_height));
                Glide.with(this.context).load(str).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().placeholder(ResourceIds.ic_owner_placeholder).error(ResourceIds.ic_owner_placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(holder.ownerImage);
            } else {
                Glide.with(this.context).load(ResourceIds.ic_owner_placeholder).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(holder.ownerImage);
            }
            // The first matching case wins: hasFlag8 on the owner flags, then a Verified status,
            // then an isVerified owner whose source is null or SINGPASS, then none. Only the first
            // two draw a stroke of owner_image_stroke_width around the owner image; the other two
            // set the width to zero.
            if (item.getListingParcelable() != null && AppHelper.hasFlag8(item.getListingParcelable().getOwnerFlags())) {
                bindVerifyState(holder, true, item.getListingParcelable().getVerifySource());
                holder.verifiedBadge.setVisibility(View.GONE);
                holder.ownerImage.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(holder.ownerImage.getContext(), ColorRes.owner_flagged_stroke)));
                holder.ownerImage.setStrokeWidth(holder.ownerImage.getResources().getDimension(DimenRes.owner_image_stroke_width));
            } else if (item.getListingParcelable() != null && item.getListingParcelable().getVerifyStatus() == PostListingStatus.Verified) {
                holder.verifiedIcon.setVisibility(View.GONE);
                bindVerifyState(holder, false, item.getListingParcelable().getVerifySource());
                holder.verifiedBadge.setVisibility(View.GONE);
                holder.ownerImage.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(holder.ownerImage.getContext(), ColorRes.placeholder_fill)));
                holder.ownerImage.setStrokeWidth(holder.ownerImage.getResources().getDimension(DimenRes.owner_image_stroke_width));
            } else if (item.getListingParcelable() != null && item.getListingParcelable().isVerified() && (item.getListingParcelable().getVerifySource() == null || item.getListingParcelable().getVerifySource() == PostListingSource.SINGPASS)) {
                holder.verifiedIcon.setVisibility(View.GONE);
                holder.verifyRow.setVisibility(View.GONE);
                holder.verifiedBadge.setVisibility(View.VISIBLE);
                holder.ownerImage.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(holder.ownerImage.getContext(), ColorRes.placeholder_fill)));
                holder.ownerImage.setStrokeWidth(0.0f);
            } else {
                holder.verifiedIcon.setVisibility(View.GONE);
                holder.verifyRow.setVisibility(View.GONE);
                holder.verifiedBadge.setVisibility(View.GONE);
                holder.ownerImage.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(holder.ownerImage.getContext(), ColorRes.placeholder_fill)));
                holder.ownerImage.setStrokeWidth(0.0f);
            }
            // Keeps the verified icon from showing while the owner image is not visible.
            if (holder.ownerImage.getVisibility() != View.VISIBLE) {
                holder.verifiedIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Failures are only logged, so the card keeps whatever was set before the failing
            // step.
            e.printStackTrace();
        }
    }

    /**
     * Every position shares one view type, matching the single layout inflated in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Posts the listing, action code 4, the screen name and the listing uid for the tapped card. A
     * missing tag or any other failure is only logged.
     */
    private void onItemClicked(View view) {
        try {
            ListingViewItem holder = (ListingViewItem) view.getTag();
            org.greenrobot.eventbus.EventBus.getDefault().post(new ListingActionEvent(holder.getListingParcelable(), Integer.valueOf(4), this.screenName, holder.getListingUid()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.listings.size();
    }

    /**
     * A null, empty or whitespace-only cover name loads the placeholder resource. Otherwise a URL
     * sized to the cover dimensions loads with a fill colour while waiting and the placeholder on
     * error. DiskCacheStrategy.ALL lets Glide cache both the downloaded and the transformed image.
     */
    public final void loadCoverImage(ImageView coverImage, ListingViewItem listing) {
        if (listing.getCoverImage() == null || listing.getCoverImage().trim().isEmpty()) {
            Glide.with(this.context).load(ResourceIds.img_listing_placeholder).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontAnimate()).into(coverImage);
            return;
        }
        Glide.with(this.context).load(AppHelper.buildImageUrl(listing.getCoverImage(), this.context.getResources().getDimensionPixelSize(DimenRes.cover_image_width), this.context.getResources().getDimensionPixelSize(DimenRes.cover_image_height))).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().placeholder(ColorRes.placeholder_fill).error(ResourceIds.img_listing_placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontAnimate()).into(coverImage);
    }

    /**
     * managedByVe takes precedence over the source: when true, the flagged icon and subtitle show
     * whatever the source is. Otherwise SINGPASS and MANUAL each get their own icon, with the
     * SINGPASS case using its own title, and both use the plain subtitle.
     */
    public final void bindVerifyState(ListingViewHolder holder, boolean managedByVe, PostListingSource source) {
        if (managedByVe) {
            holder.verifiedIcon.setVisibility(View.VISIBLE);
            holder.verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.context, ResourceIds.ic_verified_flagged));
            holder.verifyRow.setVisibility(View.VISIBLE);
            holder.verifyText.setText(this.context.getString(StringRes.verified_title));
            holder.verifySourceText.setText(this.context.getString(StringRes.verified_subtitle_flagged));
        } else if (source == PostListingSource.SINGPASS) {
            holder.verifiedIcon.setVisibility(View.VISIBLE);
            holder.verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.context, ResourceIds.ic_verified_singpass));
            holder.verifyRow.setVisibility(View.VISIBLE);
            holder.verifyText.setText(this.context.getString(StringRes.verified_title_singpass));
            holder.verifySourceText.setText(this.context.getString(StringRes.verified_subtitle));
        } else if (source == PostListingSource.MANUAL) {
            holder.verifiedIcon.setVisibility(View.VISIBLE);
            holder.verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.context, ResourceIds.ic_verified_manual));
            holder.verifyRow.setVisibility(View.VISIBLE);
            holder.verifyText.setText(this.context.getString(StringRes.verified_title));
            holder.verifySourceText.setText(this.context.getString(StringRes.verified_subtitle));
        } else {
            // For any other source only the row is hidden; the icon is left as the caller set it.
            holder.verifyRow.setVisibility(View.GONE);
        }
    }
}
