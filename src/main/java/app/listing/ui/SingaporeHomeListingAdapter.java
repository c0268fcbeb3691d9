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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.featureflag.FeatureFlags;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.ResourceIds;
import app.resources.StringRes;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.PostListingSource;
import com.welsavo.models.pojo.PostListingStatus;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.listing.ListingDetailsActivity;

import util2.AppHelper;
import util2.SnackbarUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows listing cards in a RecyclerView and opens ListingDetailsActivity when one is tapped.
 * onBindViewHolder collapses a row into an unavailable state when the item has no uid. Otherwise
 * it fills price, address, type, rooms, size, a media badge, the owner avatar and a verification
 * badge, handing the cover to loadCoverImage and badge text to bindVerifiedBadge. The holder keeps
 * the listing's uid and parcelable, and the row's tag points back at the holder, so
 * openListingDetails can build its intent from the tapped view. Favourite taps post a
 * FavouriteListingActionClickEvent on the default EventBus. Launches of the details screen are
 * throttled by one timestamp shared by all rows.
 */
public class SingaporeHomeListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ListingViewItem> listings = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public ListingClickListener itemClickListener;
    /**
     * Copied into every FavouriteListingActionClickEvent this adapter posts.
     */
    public String sourceScreen;

    /**
     * Minimum gap, in uptime milliseconds, between two launches of the details screen.
     */
    public final long clickIntervalMs = 1500;
    /**
     * Shared by every row, so a tap on one card also blocks taps on any other card for
     * clickIntervalMs.
     */
    public long lastClickTime = 0;
    public FeatureFlags actionListener;

    public SingaporeHomeListingAdapter(Context c, ArrayList<ListingViewItem> listings, String source, FeatureFlags rep, ListingClickListener itemClickListener) {
        // A null list is ignored and the empty list from the field initializer is kept, so
        // getItemCount never reads null.
        if (listings != null) {
            this.listings = listings;
        }
        this.actionListener = rep;
        this.context = c;
        this.inflater = LayoutInflater.from(c);
        this.sourceScreen = source;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns the live list, not a copy, so changes made through it reach the adapter only after
     * the usual notify calls.
     */
    public ArrayList<ListingViewItem> getListings(){
        return listings;
    }
    @Override
    public int getItemCount() {
        return listings.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same card layout; viewType is not consulted.
        View view = inflater.inflate(LayoutRes.listings_item_1, parent, false);
        RecyclerView.ViewHolder holder = new ListingViewHolder(view);
        return holder;
    }

    /**
     * Flips the heart icon at once and posts the request. The item's own favourite flag is not
     * changed here, so the next bind shows whatever isFavourited returns then. The event carries 3
     * when the item was favourited and 2 when it was not.
     */
    private void onFavouriteClicked(final ListingViewItem item, ListingViewHolder holder, View v) {
        int favouriteCategory;
        if (item.isFavourited()) {
            holder.favouriteIcon.setImageResource(ResourceIds.ic_favourite_outline);
            favouriteCategory = 3;
        } else {
            holder.favouriteIcon.setImageResource(ResourceIds.ic_favourite_filled);
            favouriteCategory = 2;
        }
        FavouriteListingActionClickEvent event = new FavouriteListingActionClickEvent(item, favouriteCategory, sourceScreen);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);

    }

    public final void openListingDetails(ListingViewHolder holder) {
        // Uptime is used rather than wall-clock time, so changing the clock does not affect the
        // gate. Example: a tap at 10,000 ms sets lastClickTime. A tap at 11,000 ms is ignored
        // because 1,000 is not over 1,500, and one at 11,600 ms opens details.
        long ct = SystemClock.uptimeMillis();
        if (ct - lastClickTime > clickIntervalMs) {
            lastClickTime = ct;
            // The context must be an Activity, because the launch casts it to start the screen for
            // a result with request code 108. The uid and parcelable come from holder fields
            // written during bind.
            Intent intent = new Intent(context, ListingDetailsActivity.class);
            intent.putExtra("intent_xtra_listing_id", holder.listingUid);
            intent.putExtra("intent_xtra_listing_parc", holder.listingParcelable);
            ((Activity) context).startActivityForResult(intent, 108);
        }
    }

    /**
     * A manual badge wins over any verify source. With no manual badge, only SINGPASS and MANUAL
     * show a badge. Any other source, null included, hides the text container and the icon.
     */
    public final void bindVerifiedBadge(ListingViewHolder holder, boolean manualBadge, PostListingSource verifySource){
        // Each branch either sets the icon's visibility and drawable, the container's visibility
        // and both texts, or hides both views. A recycled row therefore never keeps the previous
        // listing's badge.
        if (manualBadge) {
            holder.verifiedIcon.setVisibility(View.VISIBLE);
            holder.verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ResourceIds.ic_verified_flagged));

            holder.verifiedTextContainer.setVisibility(View.VISIBLE);
            holder.verifiedTitleText.setText(context.getString(StringRes.verified_title));
            holder.verifiedSubtitleText.setText(context.getString(StringRes.verified_subtitle_flagged));
        } else {
            if (verifySource == PostListingSource.SINGPASS) {
                holder.verifiedIcon.setVisibility(View.VISIBLE);
                holder.verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ResourceIds.ic_verified_singpass));

                holder.verifiedTextContainer.setVisibility(View.VISIBLE);
                holder.verifiedTitleText.setText(context.getString(StringRes.verified_title_singpass));
                holder.verifiedSubtitleText.setText(context.getString(StringRes.verified_subtitle));
            } else if (verifySource == PostListingSource.MANUAL) {
                holder.verifiedIcon.setVisibility(View.VISIBLE);
                holder.verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ResourceIds.ic_verified_manual));

                holder.verifiedTextContainer.setVisibility(View.VISIBLE);
                holder.verifiedTitleText.setText(context.getString(StringRes.verified_title));
                holder.verifiedSubtitleText.setText(context.getString(StringRes.verified_subtitle));
            } else {
                holder.verifiedIcon.setVisibility(View.GONE);
                holder.verifiedTextContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        // All of the binding sits in one try whose catch is empty, so any exception leaves the row
        // partly bound with no log output.
        try {
            final ListingViewHolder listingHolder = (ListingViewHolder) holder;

            final ListingViewItem listingItem = listings.get(i);
            // Writes the current adapter position onto the item at each bind.
            listingItem.setPosition(i);

            // A missing uid shows the unavailable card. Most fields are hidden, the cover shows a
            // placeholder colour, and the click listener is removed so the row cannot open
            // details.
            if (listingItem.getListingUid() == null) {
                listingHolder.verifiedIcon.setVisibility(View.GONE);
                listingHolder.unavailableLayout.setVisibility(View.VISIBLE);
                listingHolder.coverImage.setImageResource(ColorRes.cover_placeholder);
                listingHolder.favouriteContainer.setVisibility(View.GONE);
                listingHolder.detailsLayout.setVisibility(View.GONE);
                listingHolder.priceLayout.setVisibility(View.GONE);
                listingHolder.addressText.setVisibility(View.GONE);
                listingHolder.typeText.setVisibility(View.GONE);
                listingHolder.badgeText.setVisibility(View.GONE);
                listingHolder.verifiedLayout.setVisibility(View.GONE);
                listingHolder.verifiedTextContainer.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
            } else {
                // Every view that the unavailable branch hides is made visible or set again
                // somewhere in this branch, so a recycled unavailable row is fully restored.
                listingHolder.unavailableLayout.setVisibility(View.GONE);
                listingHolder.detailsLayout.setVisibility(View.VISIBLE);
                listingHolder.priceLayout.setVisibility(View.VISIBLE);
                listingHolder.addressText.setVisibility(View.VISIBLE);
                listingHolder.typeText.setVisibility(View.VISIBLE);

                loadCoverImage(listingHolder.coverImage, listingItem);

                // A price of 0 shows the empty-price string instead of a number.
                if (listingItem.getListingPrice() == 0) {
                    listingHolder.priceText.setText(context.getString(StringRes.listing_price_empty));

                } else {
                    // Grouped in the device locale, so 850000 shows as 850,000 in an English
                    // locale.
                    listingHolder.priceText.setText(context.getString(StringRes.listing_price_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(listingItem.getListingPrice())));
                }

                // Address priority runs in three steps. First is the parcelable's address
                // formatted with its property type. Next is the item's plain address, upper-cased.
                // Last is an empty text, so a recycled row never shows an old address.
                if (listingItem.getListingParcelable() != null && listingItem.getListingParcelable().getAddress() != null) {
                    ListingParcelable parcel = listingItem.getListingParcelable();
                    String formatAddr = AppHelper.formatAddress(parcel.getAddress(), parcel.getPropertyType());
                    listingHolder.addressText.setText(formatAddr);
                } else if (listingItem.getAddress() != null) {
                    listingHolder.addressText.setText(listingItem.getAddress().toUpperCase());
                } else {
                    listingHolder.addressText.setText("");
                }

                // Property types other than 1, 2 and 3 leave this label empty, and listing types 1
                // and 2 then format their type text with that empty string.
                String propertyTypeString = "";
                if (listingItem.getPropertyType() == 1) {
                    propertyTypeString = context.getString(StringRes.property_type_label_1);
                } else if (listingItem.getPropertyType() == 2) {
                    propertyTypeString = context.getString(StringRes.property_type_label_2);
                } else if (listingItem.getPropertyType() == 3) {
                    propertyTypeString = context.getString(StringRes.property_type_label_3);
                }

                // Only listing type 1 shows a price per size. The other branches clear that text
                // so a recycled row does not keep it.
                if (listingItem.getListingType() == 1) {
                    listingHolder.typeText.setText(context.getString(StringRes.listing_type_label_1, propertyTypeString));
                    // The size check avoids dividing by zero. Property type 1 divides by the size
                    // as stored and truncates; other types first convert the size with
                    // SnackbarUtils.sqmToSqft and then round. Example for type 1: price 1,200,000
                    // over size 95 gives 12631.57…, shown as 12,631.
                    if (listingItem.getSize() > 0) {
                        if (listingItem.getPropertyType() == 1) {
                            listingHolder.pricePerSizeText.setText(context.getString(StringRes.price_per_size_format, NumberFormat.getNumberInstance(Locale.getDefault()).format((int) (listingItem.getListingPrice() / listingItem.getSize()))));
                        } else {
                            listingHolder.pricePerSizeText.setText(context.getString(StringRes.price_per_size_converted_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(listingItem.getListingPrice() / SnackbarUtils.sqmToSqft(listingItem.getSize())))));
                        }
                    } else {
                        listingHolder.pricePerSizeText.setText("");
                    }
                } else if (listingItem.getListingType() == 2) {
                    listingHolder.typeText.setText(context.getString(StringRes.listing_type_label_2, propertyTypeString));
                    listingHolder.pricePerSizeText.setText("");

                } else {
                    // Listing types other than 1 and 2 show a room label instead: room type 2 gets
                    // its own string, and any other value gets the default one.
                    listingHolder.typeText.setText(listingItem.getRoomType() == 2 ? context.getString(StringRes.room_type_label_2) : context.getString(StringRes.room_type_label_default));
                    listingHolder.pricePerSizeText.setText("");
                }
                listingHolder.bedroomsText.setText(String.valueOf(listingItem.getNumBedroom()));
                listingHolder.toiletsText.setText(String.valueOf(listingItem.getNumToilets()));

                // Property type 1 shows the stored size cut to an int; other types show it
                // converted with SnackbarUtils.sqmToSqft and rounded.
                if (listingItem.getPropertyType() == 1) {
                    listingHolder.sizeText.setText(context.getString(StringRes.size_format, (int) listingItem.getSize()));
                } else {
                    listingHolder.sizeText.setText(context.getString(StringRes.size_converted_format, Math.round(SnackbarUtils.sqmToSqft(listingItem.getSize()))));
                }
                // At most one badge is shown, chosen in this order: virtual tour URL, then video,
                // then open house. With none of these the badge is hidden.
                if (listingItem.getListingParcelable() != null && listingItem.getListingParcelable().getVirtualUrl() != null) {
                    listingHolder.badgeText.setBackgroundResource(ResourceIds.bg_label_primary);
                    listingHolder.badgeText.setText(context.getString(StringRes.label_virtual_tour));
                    listingHolder.badgeText.setVisibility(View.VISIBLE);
                } else if (listingItem.getListingParcelable() != null && listingItem.getListingParcelable().hasVideo()) {
                    listingHolder.badgeText.setBackgroundResource(ResourceIds.bg_label_video);
                    listingHolder.badgeText.setText(context.getString(StringRes.label_video));
                    listingHolder.badgeText.setVisibility(View.VISIBLE);
                }
                else if(listingItem.isHasOpenHouse()){
                    listingHolder.badgeText.setBackgroundResource(ResourceIds.bg_label_primary);
                    listingHolder.badgeText.setText(context.getString(StringRes.label_open_house));
                    listingHolder.badgeText.setVisibility(View.VISIBLE);
                }
                else {
                    listingHolder.badgeText.setVisibility(View.GONE);
                }

                // Four verification cases follow, checked in order. First is the owner flag from
                // AppHelper.hasFlag8. Then verify status Verified, then verified with no source or
                // a SINGPASS source, then everything else. Each case sets the avatar stroke and
                // the visibility of verifiedLayout and verifiedIcon, so no state leaks between
                // recycled rows.
                boolean manualBadge = listingItem.getListingParcelable() != null && AppHelper.hasFlag8(listingItem.getListingParcelable().getOwnerFlags());
                if(manualBadge){
                    // The parcelable is known to be non-null here, because manualBadge requires
                    // it.
                    bindVerifiedBadge(listingHolder, true, listingItem.getListingParcelable().getVerifySource());

                    listingHolder.verifiedLayout.setVisibility(View.GONE);
                    listingHolder.ownerAvatar.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(listingHolder.ownerAvatar.getContext(), ColorRes.owner_flagged_stroke)));
                    listingHolder.ownerAvatar.setStrokeWidth(listingHolder.ownerAvatar.getResources().getDimension(DimenRes.owner_image_stroke_width));
                }
                else if(listingItem.getListingParcelable() != null && listingItem.getListingParcelable().getVerifyStatus() == PostListingStatus.Verified){
                    // Verified status uses the neutral stroke colour at the same width as the
                    // flagged case. The badge then depends only on the verify source.
                    listingHolder.ownerAvatar.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(listingHolder.ownerAvatar.getContext(), ColorRes.placeholder_fill)));
                    listingHolder.ownerAvatar.setStrokeWidth(listingHolder.ownerAvatar.getResources().getDimension(DimenRes.owner_image_stroke_width));

                    bindVerifiedBadge(listingHolder, false, listingItem.getListingParcelable().getVerifySource());
                    listingHolder.verifiedLayout.setVisibility(View.GONE);
                }
                else if(listingItem.getListingParcelable() != null && !manualBadge &&
                        listingItem.getListingParcelable().isVerified() &&
                        (listingItem.getListingParcelable().getVerifySource() == null || listingItem.getListingParcelable().getVerifySource() == PostListingSource.SINGPASS)){

                    // Only the separate verifiedLayout badge shows here, and a stroke width of 0
                    // leaves the avatar without an outline.
                    listingHolder.verifiedIcon.setVisibility(View.GONE);
                    listingHolder.ownerAvatar.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(listingHolder.ownerAvatar.getContext(), ColorRes.placeholder_fill)));
                    listingHolder.ownerAvatar.setStrokeWidth(0);

                    listingHolder.verifiedLayout.setVisibility(View.VISIBLE);
                    listingHolder.verifiedTextContainer.setVisibility(View.GONE);
                }
                else{
                        // No verification: every badge view is hidden and the avatar outline is
                        // removed.
                        listingHolder.verifiedIcon.setVisibility(View.GONE);
                        listingHolder.ownerAvatar.setStrokeWidth(0);
                        listingHolder.ownerAvatar.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(listingHolder.ownerAvatar.getContext(), ColorRes.placeholder_fill)));
                        listingHolder.verifiedTextContainer.setVisibility(View.GONE);
                        listingHolder.verifiedLayout.setVisibility(View.GONE);
                }
                // public listings have no favourite toggle
                if (listingItem.isPublic()) {
                    listingHolder.favouriteIcon.setVisibility(View.GONE);
                    listingHolder.favouriteContainer.setVisibility(View.GONE);
                } else {
                    listingHolder.favouriteIcon.setVisibility(View.VISIBLE);
                    listingHolder.favouriteContainer.setVisibility(View.VISIBLE);
                    // The icon follows isFavourited, so a recycled row never keeps the previous
                    // listing's heart.
                    if (listingItem.isFavourited())
                        listingHolder.favouriteIcon.setImageResource(ResourceIds.ic_favourite_filled);
                    else
                        listingHolder.favouriteIcon.setImageResource(ResourceIds.ic_favourite_outline);
                }

                // The lambda captures this bind's item and holder, so a tap acts on the listing
                // bound here until the row is bound again.
                listingHolder.favouriteContainer.setOnClickListener(v -> onFavouriteClicked(listingItem, listingHolder, v));
                // Stored on the holder for openListingDetails, which reads them back through the
                // clicked view's tag.
                listingHolder.listingUid = listingItem.getListingUid();
                listingHolder.listingParcelable = listingItem.getListingParcelable();
                // A null or empty owner image also goes through Glide, loading the placeholder.
                // This replaces any request still pending on a recycled avatar.
                if (listingItem.getListingParcelable() != null &&
                        listingItem.getListingParcelable().getOwnerImage() != null &&
                        !listingItem.getListingParcelable().getOwnerImage().isEmpty()) {

                        // The URL is built for the avatar's pixel size from dimension resources.
                        // Both the placeholder and the error image are the owner placeholder.
                        com.bumptech.glide.Glide.with(context).load(AppHelper.buildImageUrl(listingItem.getListingParcelable().getOwnerImage(), context.getResources().getDimensionPixelSize(DimenRes.owner_image_width), context.getResources().getDimensionPixelSize(DimenRes.owner_image_height)))
                                .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().placeholder(ResourceIds.ic_owner_placeholder).error(ResourceIds.ic_owner_placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                                .into(listingHolder.ownerAvatar);
                } else {
                        com.bumptech.glide.Glide.with(context).load(ResourceIds.ic_owner_placeholder)
                                .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                                .into(listingHolder.ownerAvatar);
                }

                // The holder is put on the row as its tag so the click handler can recover it from
                // the view it receives.
                holder.itemView.setTag(listingHolder);
                holder.itemView.setOnClickListener(new app.callback2.DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Details open first. The listener is then called even when the shared
                        // throttle skipped the launch, and any exception it throws is printed and
                        // does not escape.
                        openListingDetails((ListingViewHolder) v.getTag());

                        if (itemClickListener != null) {
                            try {
                                itemClickListener.onListingClicked(listingItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // Hides the verified icon whenever the avatar is not visible, overriding whatever
                // the verification cases above set.
                if(listingHolder.ownerAvatar.getVisibility() != View.VISIBLE)
                    listingHolder.verifiedIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null or whitespace-only cover loads the listing placeholder. Otherwise the URL is sized
     * from the cover dimension resources, and the view gets the transition name "image_" plus the
     * uid. It shows a placeholder colour while loading and the listing placeholder on error.
     */
    public final void loadCoverImage(ImageView coverImage, ListingViewItem listingItem) {
        if (listingItem.getCoverImage() != null && !listingItem.getCoverImage().trim().equals("")) {
            String imageUrl = AppHelper.buildImageUrl(listingItem.getCoverImage(), context.getResources().getDimensionPixelSize(DimenRes.cover_image_width),
                    context.getResources().getDimensionPixelSize(DimenRes.cover_image_height));
            androidx.core.view.ViewCompat.setTransitionName(coverImage, "image_" + listingItem.getListingUid());

            com.bumptech.glide.Glide.with(context).load(imageUrl)
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().placeholder(ColorRes.placeholder_fill).error(ResourceIds.img_listing_placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                    .into(coverImage);
        } else {
            com.bumptech.glide.Glide.with(context).load(ResourceIds.img_listing_placeholder)
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate())
                    .into(coverImage);
        }
    }

    /**
     * Looks up every card view once per inflated layout. listingUid and listingParcelable are
     * written on each bind of an available listing and read by openListingDetails.
     */
    public static class ListingViewHolder extends RecyclerView.ViewHolder {

        public TextView typeText;
        public TextView addressText;
        public ImageView coverImage;
        public ImageView favouriteIcon;
        public LinearLayout favouriteContainer;
        public TextView priceText;
        public TextView badgeText;
        public TextView bedroomsText;
        public TextView toiletsText;
        public TextView sizeText;
        public TextView pricePerSizeText;
        public ShapeableImageView ownerAvatar;
        public LinearLayout unavailableLayout;
        public LinearLayout detailsLayout;
        public LinearLayout priceLayout;

        public View verifiedLayout;
        public View verifiedTextContainer;
        public TextView verifiedTitleText;
        public TextView verifiedSubtitleText;
        public ImageView verifiedIcon;

        public ListingParcelable listingParcelable;
        public String listingUid;

        public ListingViewHolder(@NonNull View itemView) {
            super(itemView);

            priceText = itemView.findViewById(IdRes.listing_price);
            typeText = itemView.findViewById(IdRes.listing_type);
            addressText = itemView.findViewById(IdRes.listing_address);
            coverImage = itemView.findViewById(IdRes.listing_cover);
            favouriteIcon = itemView.findViewById(IdRes.listing_favourite_icon);
            favouriteContainer = itemView.findViewById(IdRes.listing_favourite_layout);
            badgeText = itemView.findViewById(IdRes.listing_tour_label);
            bedroomsText = itemView.findViewById(IdRes.listing_bedrooms);
            toiletsText = itemView.findViewById(IdRes.listing_toilets);
            sizeText = itemView.findViewById(IdRes.listing_size);
            pricePerSizeText = itemView.findViewById(IdRes.listing_price_per_size);
            ownerAvatar = itemView.findViewById(IdRes.listing_owner_image);
            unavailableLayout = itemView.findViewById(IdRes.listing_unavailable_layout);
            detailsLayout = itemView.findViewById(IdRes.listing_details_layout);
            priceLayout = itemView.findViewById(IdRes.listing_price_layout);


            verifiedIcon = itemView.findViewById(IdRes.verified_icon);
            // The field names differ from the ids: verifiedLayout holds the singpass_badge view
            // and verifiedTextContainer holds the manual_badge view.
            verifiedLayout = itemView.findViewById(IdRes.singpass_badge);
            verifiedTextContainer = itemView.findViewById(IdRes.manual_badge);
            verifiedTitleText = itemView.findViewById(IdRes.verify_title);
            verifiedSubtitleText = itemView.findViewById(IdRes.verify_subtitle);

        }
    }

    /**
     * Called after a card tap, after the adapter has tried to open the details screen.
     */
    public interface ListingClickListener {
        void onListingClicked(ListingViewItem listing);
    }
}
