/*
 * Binds property listings into RecyclerView rows that all come from one layout. The constructor
 * wraps each listing in a ListItem slot, and getItemCount reports the count fixed at that point.
 * onBindViewHolder reads the slot for a position and fills price, title, address, size, media tag,
 * favourite icon, owner avatar and verification badges, using loadCoverImage and bindVerifyBadge
 * as helpers and Glide for images. A row tap goes to the OnItemClickListener given at
 * construction. A tap on the favourite area swaps the icon and posts a
 * FavouriteListingActionClickEvent on the default EventBus, carrying the adapter's source string.
 */
package app.listing.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.PostListingSource;
import com.welsavo.models.pojo.PostListingStatus;
import com.welsavo.models.view.ListingPromptViewItem;
import com.welsavo.models.view.ListingViewItem;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;
import app.callback2.DebouncedClickListener;
import app.featureflag.FeatureFlags;

import com.bumptech.glide.Glide;
import util2.AppHelper;
import util2.SnackbarUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ListingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final long delayMillis = 1500;

    /**
     * One row slot that holds either a prompt or a listing, plus its position; onBindViewHolder
     * reads only the listing, and getListing returns null for a slot that holds only a prompt.
     */
    public class ListItem {
        public int position;
        public ListingPromptViewItem prompt;
        public ListingViewItem listing;

        public ListingViewItem getListing() {
            return listing;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setListing(ListingViewItem listing) {
            this.listing = listing;
        }

        public void setPrompt(ListingPromptViewItem prompt) {
            this.prompt = prompt;
        }

    }

    public interface OnItemClickListener {
        void onItemClick(ListingViewItem item);
    }

    /**
     * Caches the row's child views once per inflated row so binding does no lookups; several
     * fields come from ids with other names, e.g. tvPrice from IdRes.tvName, tvPricePerSize from
     * IdRes.tvArea and tvSize from IdRes.tvArea2.
     */
    public static class ListingViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPrice, tvTitle, tvAddress, tvMediaTag, tvBed, tvToilet, tvSize, tvPricePerSize;
        public ImageView ivCover, ivFavourite;
        public LinearLayout favouriteContainer;
        public ShapeableImageView ivOwner;
        /**
         * Set on each bind so code that holds the holder, which onBindViewHolder also stores as
         * the row view's tag, can read which listing the row shows.
         */
        public String listingUid;
        public ListingParcelable listingParcelable;

        public ImageView ivVerifiedBadge;
        public TextView tvTokenVerifiedTitle, tvTokenVerifiedSubtitle;
        public View tokenVerifiedContainer;
        public View singpassVerifiedContainer;

        public ListingViewHolder(View v) {
            super(v);
            tvPrice = v.findViewById(IdRes.tvName);
            tvTitle = v.findViewById(IdRes.tvTitle);
            tvAddress = v.findViewById(IdRes.tvAddress);
            ivCover = v.findViewById(IdRes.iv);
            ivFavourite = v.findViewById(IdRes.btnFavouriteListing);
            favouriteContainer = v.findViewById(IdRes.btnFavouriteListingLl);
            tvMediaTag = v.findViewById(IdRes.btnFavouriteListingTv);
            tvBed = v.findViewById(IdRes.tvBed);
            tvToilet = v.findViewById(IdRes.tvToilet);
            tvPricePerSize = v.findViewById(IdRes.tvArea);
            tvSize = v.findViewById(IdRes.tvArea2);
            ivOwner = v.findViewById(IdRes.imgpostedby);
            ivVerifiedBadge = v.findViewById(IdRes.ivMisrepresentation);
            singpassVerifiedContainer = v.findViewById(IdRes.singpass_verified_container);
            tokenVerifiedContainer = v.findViewById(IdRes.token_verified_container);
            tvTokenVerifiedTitle = v.findViewById(IdRes.tokenVerifiedTitle);
            tvTokenVerifiedSubtitle = v.findViewById(IdRes.tokenVerifiedSubtitle);
        }
    }

    /**
     * Static accessor used by the row click handler in onBindViewHolder; it reads the field at
     * click time, so a listener assigned after binding still gets the click.
     */
    public static OnItemClickListener getClickListener(ListingListAdapter listingListAdapter) {
        return listingListAdapter.clickListener;
    }

    /**
     * Handles a tap on the favourite area: it sets the icon opposite to the current favourite
     * state and posts action 3 when the listing is favourited, 2 otherwise. Example: a favourited
     * listing, bound with the white icon, switches to baseline_favorite_24 and posts action 3.
     * This method does not change the listing's own favourite flag.
     */
    private void postFavouriteEvent(ListingViewItem it, ListingViewHolder holder, View v) {
        int action;
        if (it.isFavourited()) {
            holder.ivFavourite.setImageResource(DrawableRes.baseline_favorite_24);
            action = 3;
        } else {
            holder.ivFavourite.setImageResource(DrawableRes.ic_favorite_white_24dp);
            action = 2;
        }

        // source is the single string passed to the constructor, so every event from this adapter
        // carries the same value.
        FavouriteListingActionClickEvent event = new FavouriteListingActionClickEvent(it, action, source);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }


    /**
     * Used for strings, dimensions, drawables and Glide requests; the inflater is also built from
     * it.
     */
    public Context context;


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * The list passed to the constructor, kept as the same reference; getListings hands it back.
     */
    public ArrayList<ListingViewItem> listings;

    /**
     * Slots built once in the constructor and indexed by adapter position in onBindViewHolder.
     */
    public ArrayList<ListItem> items;
    public LayoutInflater inflater;
    public FeatureFlags listener;
    public OnItemClickListener clickListener;
    public String source;

    public ArrayList<ListingPromptViewItem> prompts = new ArrayList<>();
    /**
     * Row count given to RecyclerView, set from listings.size() in the constructor and not
     * recomputed from items or listings afterwards.
     */
    public int itemCount = 0;

    /**
     * Builds one slot per listing index before storing context and callbacks; listings must be
     * non-null because its size is read first.
     */
    public ListingListAdapter(Context context, ArrayList<ListingViewItem> listings, String source, FeatureFlags listener, OnItemClickListener clickListener) {
        itemCount = listings.size();

        this.listener = listener;
        this.listings = listings;

        this.items = new ArrayList<>();
        // Prompt slots take their own positions; listings fill the remaining ones in order
        for (int i = 0, j = 0; i < itemCount; i++) {
            ListItem item = new ListItem();
            item.setPosition(i);
            boolean isPromptPosition = false;
            if (prompts != null) {
                for (ListingPromptViewItem p : prompts) {
                    if (p.getPosition() == i) {
                        item.setPrompt(p);
                        items.add(item);
                        isPromptPosition = true;
                        break;
                    }
                }
            }
            // Worked case: prompts is still empty here because its field initializer runs before
            // the constructor body and nothing adds to it first. So for 3 listings, i and j
            // advance together and items gets slots 0, 1 and 2 holding listings 0, 1 and 2.
            if (!isPromptPosition) {
                item.setListing(listings.get(j));
                items.add(item);
                j++;
            }
        }

        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.source = source;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public ArrayList<ListingViewItem> getListings() {
        return listings;
    }

    /**
     * hasBadge takes precedence over source. Otherwise SINGPASS and MANUAL each pick their own
     * icon and title/subtitle pair. Any other source, null included, only hides
     * tokenVerifiedContainer and leaves ivVerifiedBadge's visibility as it was.
     * singpassVerifiedContainer is not touched here; the caller sets it.
     */
    public final void bindVerifyBadge(ListingViewHolder viewHolder, boolean hasBadge, PostListingSource source) {
        if (hasBadge) {
            viewHolder.ivVerifiedBadge.setVisibility(View.VISIBLE);
            viewHolder.ivVerifiedBadge.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, DrawableRes.ic_filled_tick_blue));
            viewHolder.tokenVerifiedContainer.setVisibility(View.VISIBLE);
            viewHolder.tvTokenVerifiedTitle.setText(context.getString(StringRes.listing_single_verified_by_token_title));
            viewHolder.tvTokenVerifiedSubtitle.setText(context.getString(StringRes.badge_singpass_title));
        } else {
            if (source == PostListingSource.SINGPASS) {
                viewHolder.ivVerifiedBadge.setVisibility(View.VISIBLE);
                viewHolder.ivVerifiedBadge.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, DrawableRes.ic_prs_badge));
                viewHolder.tokenVerifiedContainer.setVisibility(View.VISIBLE);
                viewHolder.tvTokenVerifiedTitle.setText(context.getString(StringRes.badge_prs_title));
                viewHolder.tvTokenVerifiedSubtitle.setText(context.getString(StringRes.badge_token_title));
            } else if (source == PostListingSource.MANUAL) {
                viewHolder.ivVerifiedBadge.setVisibility(View.VISIBLE);
                viewHolder.ivVerifiedBadge.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, DrawableRes.ic_email_badge));
                viewHolder.tokenVerifiedContainer.setVisibility(View.VISIBLE);
                viewHolder.tvTokenVerifiedTitle.setText(context.getString(StringRes.listing_single_verified_by_token_title));
                viewHolder.tvTokenVerifiedSubtitle.setText(context.getString(StringRes.badge_token_title));
            } else {
                viewHolder.tokenVerifiedContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the listing's cover into imageView through Glide; a null, empty or whitespace-only
     * cover loads the default photo drawable instead.
     */
    public final void loadCoverImage(ImageView imageView, ListingViewItem item) {

        if (item.getCoverImage() != null && !item.getCoverImage().trim().equals("")) {
            String coverImage = AppHelper.buildImageUrl(item.getCoverImage(),
                    context.getResources().getDimensionPixelSize(DimenRes.activity_single_default_image_width),
                    context.getResources().getDimensionPixelSize(DimenRes.activity_single_default_image_height));
            // Gives the view a transition name unique per listing uid, e.g. uid u1 gives image_u1;
            // the fallback branch sets no name, so the view keeps the one it already had.
            androidx.core.view.ViewCompat.setTransitionName(imageView, "image_" + item.getListingUid());
            // The primary colour shows while loading and the placeholder photo on failure;
            // RESOURCE caches the transformed image on disk, and dontAnimate turns off Glide's
            // transition animation.
            Glide.with(context)
                .load(coverImage)
                .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().placeholder(ColorRes.color_primary).error(DrawableRes.default_photo_placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                .into(imageView);
        } else {
            Glide.with(context)
                .load(DrawableRes.default_photo_placeholder)
                .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                .into(imageView);
        }
    }




    /**
     * Fills one row from items.get(position). The whole body is inside a try with an empty catch,
     * so an exception, for example a slot with no listing, stops binding at that step. The row
     * then shows whatever the earlier steps and earlier binds set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        try {

            // The cast holds because onCreateViewHolder only creates ListingViewHolder.
            ListingViewHolder holder = (ListingViewHolder) holder1;


            ListItem itm = items.get(position);
            ListingViewItem listing = itm.getListing();

            // Stores the adapter position on the listing itself, so the item passed to the click
            // listener carries the position it was bound at.
            listing.setPosition(position);

            loadCoverImage(holder.ivCover, listing);

            // A price of exactly 0 shows the upon-request text; otherwise the price is formatted
            // with the device locale's grouping, e.g. 1250000 becomes 1,250,000 in an English
            // locale.
            if (listing.getListingPrice() == 0) {
                holder.tvPrice.setText(context.getString(StringRes.location_detail_price_upon_request));
            } else {
                holder.tvPrice.setText(context.getString(StringRes.price, NumberFormat.getNumberInstance(Locale.getDefault()).format(listing.getListingPrice())));
            }


            // Prefers the parcelable's address formatted with its property type, then the plain
            // address upper-cased; when neither exists, tvAddress is not set on this bind.
            if (listing.getListingParcelable() != null && listing.getListingParcelable().getAddress() != null) {

                holder.tvAddress.setText(AppHelper.formatAddress(listing.getListingParcelable().getAddress(), listing.getListingParcelable().getPropertyType()));
            } else if (listing.getAddress() != null) {
                holder.tvAddress.setText(listing.getAddress().toUpperCase());
            }

            // Maps property types 1, 2 and 3 to the house, room and condominium strings; any other
            // value puts an empty string into the title.
            String propertyTypeDisplay;
            if (listing.getPropertyType() == 1) {
                propertyTypeDisplay = context.getString(StringRes.property_type_house);
            } else if (listing.getPropertyType() == 2) {
                propertyTypeDisplay = context.getString(StringRes.property_type_room);
            } else if (listing.getPropertyType() == 3) {
                propertyTypeDisplay = context.getString(StringRes.property_type_condominium);
            } else {
                propertyTypeDisplay = "";
            }

            // Listing type 1 is the only branch that shows a price per size. Type 2 uses the
            // for-rent title. Any other type ignores propertyTypeDisplay and picks the rent_condo
            // title for room type 2 and the rent_hdb title otherwise.
            if (listing.getListingType() == 1) {
                holder.tvTitle.setText(context.getString(StringRes.location_detail_property_listing_type_for_sale, propertyTypeDisplay));



                // The positive size check keeps the division away from zero. Property type 1
                // divides by the raw size and truncates, e.g. 500000 / 1200 gives 416. Other types
                // divide by the area from SnackbarUtils.sqmToSqft and round to the nearest whole
                // number.
                if (listing.getSize() > 0) {
                    if (listing.getPropertyType() == 1) {

                        holder.tvPricePerSize.setText(context.getString(StringRes.location_detail_price_per_size, NumberFormat.getNumberInstance(Locale.getDefault()).format((int) (listing.getListingPrice() / (listing.getSize())))));


                    } else {

                        holder.tvPricePerSize.setText(context.getString(StringRes.location_detail_price_per_size_short, NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round((listing.getListingPrice() / SnackbarUtils.sqmToSqft(listing.getSize()))))));
                    }
                } else {
                    holder.tvPricePerSize.setText("");
                }

            } else if (listing.getListingType() == 2) {
                holder.tvTitle.setText(context.getString(StringRes.location_detail_property_listing_type_for_rent, propertyTypeDisplay));
                holder.tvPricePerSize.setText("");
            } else {
                holder.tvTitle.setText(listing.getRoomType() == 2 ? context.getString(StringRes.location_detail_property_listing_type_rent_condo) : context.getString(StringRes.location_detail_property_listing_type_rent_hdb));
                holder.tvPricePerSize.setText("");
            }

            holder.tvBed.setText(String.valueOf(listing.getNumBedroom()));

            holder.tvToilet.setText(String.valueOf(listing.getNumToilets()));

            // Property type 1 shows the raw size truncated to int; other types convert with
            // SnackbarUtils.sqmToSqft and round, the same conversion used for price per size
            // above.
            if (listing.getPropertyType() == 1) {

                holder.tvSize.setText(context.getString(StringRes.location_detail_property_size, (int) listing.getSize()));

            } else {
                holder.tvSize.setText(context.getString(StringRes.location_detail_property_size_area, Math.round(SnackbarUtils.sqmToSqft(listing.getSize()))));
            }

            // At most one media tag shows, in this precedence: virtual tour URL, then video, then
            // open house; with none of these, the tag is set to GONE.
            if (listing.getListingParcelable() != null && listing.getListingParcelable().getVirtualUrl() != null) {
                holder.tvMediaTag.setBackgroundResource(DrawableRes.listing_outline_primary_button_shape_9999999);
                holder.tvMediaTag.setText(context.getString(StringRes.virtual_tour));
                holder.tvMediaTag.setVisibility(View.VISIBLE);
            } else if (listing.getListingParcelable() != null && listing.getListingParcelable().hasVideo()) {
                holder.tvMediaTag.setBackgroundResource(DrawableRes.listing_accent_outline_primary_button_shape_9999999);
                holder.tvMediaTag.setText(context.getString(StringRes.video));
                holder.tvMediaTag.setVisibility(View.VISIBLE);
            } else if (listing.isHasOpenHouse()) {
                holder.tvMediaTag.setBackgroundResource(DrawableRes.listing_outline_primary_button_shape_9999999);
                holder.tvMediaTag.setText(context.getString(StringRes.live_virtual_open_houses));
                holder.tvMediaTag.setVisibility(View.VISIBLE);
            } else {
                holder.tvMediaTag.setVisibility(View.GONE);
            }

            // Public listings hide the favourite controls. Otherwise a favourited listing shows
            // the white icon and a listing that is not favourited shows baseline_favorite_24, the
            // reverse of what postFavouriteEvent sets on a tap.
            if (listing.isPublic()) {
                holder.ivFavourite.setVisibility(View.GONE);
                holder.favouriteContainer.setVisibility(View.GONE);
            } else {
                holder.ivFavourite.setVisibility(View.VISIBLE);
                holder.favouriteContainer.setVisibility(View.VISIBLE);
                if (listing.isFavourited()) {
                    holder.ivFavourite.setImageResource(DrawableRes.ic_favorite_white_24dp);
                } else {
                    holder.ivFavourite.setImageResource(DrawableRes.baseline_favorite_24);
                }

            }

            // Reassigned on every bind, so a recycled row posts events for the listing it now
            // shows, not the one it showed before.
            holder.favouriteContainer.setOnClickListener((k) -> postFavouriteEvent(listing, holder, k));

            holder.listingUid = listing.getListingUid();
            holder.listingParcelable = listing.getListingParcelable();


            // The owner avatar URL is built at the owner image dimensions; a null parcelable or a
            // null or empty owner image loads the default avatar instead.
            if (listing.getListingParcelable() != null && listing.getListingParcelable().getOwnerImage() != null && !listing.getListingParcelable().getOwnerImage().isEmpty()) {
                String ownerImage = AppHelper.buildImageUrl(listing.getListingParcelable().getOwnerImage(),
                        context.getResources().getDimensionPixelSize(DimenRes.activity_single_ownerImage_width),
                        context.getResources().getDimensionPixelSize(DimenRes.activity_single_ownerImage_height));
                Glide.with(context)
                        .load(ownerImage)
                        .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                .placeholder(DrawableRes.default_avatar_thumbnail_rectangle)
                                .error(DrawableRes.default_avatar_thumbnail_rectangle)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                .dontAnimate())
                        .into(holder.ivOwner);
            } else {
                Glide.with(context)
                        .load(DrawableRes.default_avatar_thumbnail_rectangle)
                        .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                        .into(holder.ivOwner);
            }

            // Order sets precedence: owner flag, then Verified status, then the verified flag with
            // a null or SINGPASS source. The first two draw a stroke around the avatar, and the
            // third sets its width to 0. Anything else hides all three badge views and also sets
            // the width to 0.
            if (listing.getListingParcelable() != null && AppHelper.hasFlag8(listing.getListingParcelable().getOwnerFlags())) {
                bindVerifyBadge(holder, true, listing.getListingParcelable().getVerifySource());
                holder.singpassVerifiedContainer.setVisibility(View.GONE);
                holder.ivOwner.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(holder.ivOwner.getContext(), ColorRes.token_verified_stroke)));
                holder.ivOwner.setStrokeWidth(holder.ivOwner.getResources().getDimension(DimenRes.verified_avatar_stroke_width));
            } else if (listing.getListingParcelable() != null && listing.getListingParcelable().getVerifyStatus() == PostListingStatus.Verified) {
                bindVerifyBadge(holder, false, listing.getListingParcelable().getVerifySource());
                holder.ivOwner.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(holder.ivOwner.getContext(), ColorRes.color_primary)));
                holder.ivOwner.setStrokeWidth(holder.ivOwner.getResources().getDimension(DimenRes.verified_avatar_stroke_width));
                holder.singpassVerifiedContainer.setVisibility(View.GONE);
            } else if (listing.getListingParcelable() != null && listing.getListingParcelable().isVerified() &&
                (listing.getListingParcelable().getVerifySource() == null || listing.getListingParcelable().getVerifySource() == PostListingSource.SINGPASS)) {
                holder.ivVerifiedBadge.setVisibility(View.GONE);
                holder.tokenVerifiedContainer.setVisibility(View.GONE);
                holder.singpassVerifiedContainer.setVisibility(View.VISIBLE);
                holder.ivOwner.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(holder.ivOwner.getContext(), ColorRes.color_primary)));
                holder.ivOwner.setStrokeWidth(0);
            } else {
                holder.ivVerifiedBadge.setVisibility(View.GONE);
                holder.tokenVerifiedContainer.setVisibility(View.GONE);
                holder.singpassVerifiedContainer.setVisibility(View.GONE);
                holder.ivOwner.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(holder.ivOwner.getContext(), ColorRes.color_primary)));
                holder.ivOwner.setStrokeWidth(0);
            }

            // Runs after every branch above, so a hidden owner avatar also hides the badge icon
            // even when a branch made it visible.
            if (holder.ivOwner.getVisibility() != View.VISIBLE)
                holder.ivVerifiedBadge.setVisibility(View.GONE);

            // Tagging the row view with its holder lets code that has only the view reach
            // listingUid and listingParcelable.
            holder.itemView.setTag(holder);
            // A new listener on each bind captures this bind's listing; the click listener is read
            // at click time, and any exception it throws is printed rather than propagated.
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (ListingListAdapter.getClickListener(ListingListAdapter.this) != null) {
                        try {
                            ((ListingListAdapter.getClickListener(ListingListAdapter.this))).onItemClick(listing);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception ex) {

        }
    }


    /**
     * Every row uses the same layout whatever viewType is; passing false for attachToRoot leaves
     * attaching the view to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutRes.listing_item_row_search, parent, false);
        return new ListingViewHolder(view);
    }
}
