/*
 * Binds a list of ListingViewItem rows into a RecyclerView, using one item layout and one view
 * holder type for every row. Rows whose data is not loaded yet are drawn as placeholders and post
 * a RequestListingEvent on the default EventBus so the full data can be fetched. Loaded rows show
 * the type label, price, price per size, address, district line, owner photo, room counts, a
 * feature badge and a cover image loaded with Glide. Tapping a row opens ListingDetailsActivity
 * behind a time-based debounce, and tapping the heart icon posts a
 * FavouriteListingActionClickEvent. The item list is shared with the caller and edited in place by
 * the add, remove and reinsert helpers.
 */
package app.listing.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent;
import com.welsavo.models.eventbus.RequestListingEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.listing.ListingDetailsActivity;

import util2.AppHelper;
import util2.SnackbarUtils;

import app.callback2.DebouncedClickListener;
import app.pin.SwipeRevealManager;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class MalaysiaListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating, string and dimension lookups, Glide requests and starting activities;
     * openDetails casts it to Activity, so any other kind of context makes row taps throw a
     * ClassCastException, which the row click handler catches and prints.
     */
    public Context context;
    /**
     * The empty list is only a default: the constructor stores the caller's list object itself, so
     * changes made through either reference are seen by both.
     */
    public ArrayList<ListingViewItem> listings = new ArrayList<>();
    /**
     * Set once from the list size in the constructor; getItemCount reads the live list instead.
     */
    public int listingCount = 0;
    public String fromScreen;
    public final SwipeRevealManager refreshHelper = new SwipeRevealManager();
    public String category;
    public String sortOrder;

    /**
     * Minimum gap, in uptime milliseconds, between two accepted calls to openDetails.
     */
    public final long clickDebounceMillis = 1500L;
    /**
     * Uptime of the last accepted openDetails call; starting at zero lets the first tap through
     * once the device has been up longer than the debounce window.
     */
    public long lastClickTime;

    /**
     * Caches every view of the row so binding does not repeat the findViewById lookups on each
     * bind.
     */
    public static class ListingViewHolder extends RecyclerView.ViewHolder {
        public TextView typeText;
        public TextView pricePerSizeText;
        public TextView priceText;
        public TextView addressText;
        public TextView locationText;
        public ImageView coverImage;
        public ImageView favouriteIcon;
        public TextView badgeText;
        public TextView bedroomsText;
        public TextView toiletsText;
        public TextView carportText;
        public TextView areaText;

        public View bedroomsGroup;
        public View extraGroup;
        public View headerGroup;
        public View footerGroup;
        public View rootView;

        public ImageView typeIcon;
        public ShapeableImageView ownerImage;

        /**
         * Set only when a loaded row is bound; a placeholder bind leaves the value from the
         * holder's previous bind in place.
         */
        public ListingParcelable listingParcelable;

        public ListingViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(IdRes.listingRoot);
            typeText = itemView.findViewById(IdRes.listingType);

            priceText = itemView.findViewById(IdRes.listingPrice);
            pricePerSizeText = itemView.findViewById(IdRes.listingPricePerSize);

            addressText = itemView.findViewById(IdRes.listingAddress);
            locationText = itemView.findViewById(IdRes.listingLocation);

            coverImage = itemView.findViewById(IdRes.listingCover);
            favouriteIcon = itemView.findViewById(IdRes.listingFavourite);
            badgeText = itemView.findViewById(IdRes.listingBadge);

            bedroomsText = itemView.findViewById(IdRes.listingBedrooms);
            toiletsText = itemView.findViewById(IdRes.listingToilets);
            carportText = itemView.findViewById(IdRes.listingCarport);
            areaText = itemView.findViewById(IdRes.listingArea);

            typeIcon = itemView.findViewById(IdRes.listingTypeIcon);
            ownerImage = itemView.findViewById(IdRes.listingOwnerImage);

            bedroomsGroup = itemView.findViewById(IdRes.listingBedroomsGroup);
            extraGroup = itemView.findViewById(IdRes.listingExtraGroup);
            headerGroup = itemView.findViewById(IdRes.listingHeaderGroup);
            footerGroup = itemView.findViewById(IdRes.listingFooterGroup);
        }
    }

    public LayoutInflater inflater;

    public MalaysiaListingAdapter(Context context, ArrayList<ListingViewItem> listings, String fromScreen, String category, String sortOrder) {
        this.listings = listings;
        this.listingCount = listings.size();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fromScreen = fromScreen;
        this.refreshHelper.setGlobalLock(true);
        this.category = category;
        this.sortOrder = sortOrder;
    }

    /**
     * Swaps the heart drawable immediately, then posts the event with action code 3 when the item
     * is currently favourited and 2 when it is not. The item's own favourited flag is not changed
     * here, so a rebind shows the old state until that flag is updated.
     */
    private void postFavouriteAction(final ListingViewItem listing, final ListingViewHolder holder, View view) {
        int actionType;
        if (listing.isFavourited()) {
            actionType = 3;
            holder.favouriteIcon.setImageResource(ResourceIds.ic_favourite_outline);
        } else {
            actionType = 2;
            holder.favouriteIcon.setImageResource(ResourceIds.ic_favourite_filled);
        }

        FavouriteListingActionClickEvent event = new FavouriteListingActionClickEvent(listing, actionType, fromScreen);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    @Override
    public int getItemCount() {
        return listings.size();
    }

    /**
     * Every position reports type 1 and onCreateViewHolder ignores the type, so all rows share the
     * same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * A null argument is ignored. The insert range starts at the old end, so 10 existing items
     * plus 5 new ones notify positions 10 to 14. Stored positions of the new items are set later,
     * when each row is bound.
     */
    public void addListings(ArrayList<ListingViewItem> listings) {
        if (listings == null) {
            return;
        }

        int lastListingSize = this.listings.size();
        this.listings.addAll(listings);

        notifyItemRangeInserted(lastListingSize, listings.size());
    }

    /**
     * No change notification is sent here, so the caller must notify the adapter after clearing.
     */
    public void clearListings() {
        this.listings.clear();
    }

    /**
     * Negative positions return null directly; a position past the end makes the list throw, and
     * the catch turns that into null as well.
     */
    public ListingViewItem getItem(int position) {
        if (position < 0) {
            return null;
        } else {
            try {
                return listings.get(position);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Linear scan that returns the index of the first item with a matching uid, or -1 when none
     * matches.
     */
    public int indexOfListing(String listingUid) {
        for (int i = 0; i < listings.size(); i++) {
            if (listings.get(i).getListingUid().equals(listingUid)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Calls within 1500 ms of the last accepted one are dropped, measured with uptimeMillis, which
     * is unaffected by wall-clock changes. For example, if a call is accepted at 10000, a call at
     * 11200 is ignored and one at 11600 goes through.
     */
    public final void openDetails(ListingParcelable listing, ImageView sharedImageView) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime <= clickDebounceMillis) return;
        lastClickTime = now;

        Intent intent = new Intent(context, ListingDetailsActivity.class);
        intent.putExtra("intent_xtra_listing_id", listing.getUid());
        intent.putExtra("intent_xtra_listing_parc", listing);
        ((Activity) context).startActivity(intent);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Any exception during binding is caught and printed, which can leave the row partly bound.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            int type = holder.getItemViewType();

            ListingViewHolder viewHolder = (ListingViewHolder) holder;
            ListingViewItem item = listings.get(position);
            // Stores the current adapter index on the item, so later code can find the row from
            // the item.
            item.setPosition(position);

            // Unloaded rows show placeholders, clear the row click listener and return.
            if (!item.isLoaded()) {
                viewHolder.rootView.setOnClickListener(null);
                viewHolder.typeIcon.setVisibility(View.INVISIBLE);
                viewHolder.pricePerSizeText.setVisibility(View.GONE);
                viewHolder.typeText.setVisibility(View.INVISIBLE);
                viewHolder.priceText.setVisibility(View.INVISIBLE);
                viewHolder.priceText.setText(context.getString(StringRes.loading_placeholder));
                viewHolder.locationText.setVisibility(View.INVISIBLE);
                viewHolder.addressText.setText(context.getString(StringRes.loading_placeholder));

                viewHolder.bedroomsGroup.setVisibility(View.INVISIBLE);
                viewHolder.bedroomsText.setVisibility(View.INVISIBLE);
                viewHolder.bedroomsText.setText(context.getString(StringRes.loading_placeholder));
                viewHolder.toiletsText.setVisibility(View.INVISIBLE);
                viewHolder.toiletsText.setText(context.getString(StringRes.loading_placeholder));
                viewHolder.areaText.setVisibility(View.INVISIBLE);
                viewHolder.areaText.setText(context.getString(StringRes.loading_placeholder));

                viewHolder.badgeText.setVisibility(View.INVISIBLE);

                // Clearing the Glide target cancels any load still running for this recycled view,
                // so an earlier listing's cover cannot arrive after the placeholder is shown.
                Glide.with(context).clear(viewHolder.coverImage);
                viewHolder.coverImage.setImageResource(ColorRes.placeholder_background);
                viewHolder.favouriteIcon.setVisibility(View.GONE);
                viewHolder.ownerImage.setImageResource(ResourceIds.ic_owner_placeholder);

                viewHolder.ownerImage.setVisibility(View.GONE);

                viewHolder.coverImage.setImageResource(ColorRes.cover_placeholder);
                viewHolder.favouriteIcon.setVisibility(View.GONE);

                // Ask for the full listing data; the item is rebound once it arrives
                org.greenrobot.eventbus.EventBus.getDefault().post(new RequestListingEvent(item.getListingUid()));
                // Returning here skips every loaded-row step, including the click listeners. The
                // heart keeps any listener from an earlier bind but stays hidden, and the request
                // event is posted again each time the row is bound while still unloaded.
                return;
            }

            // Type
            String type1 = "";
            // Property types 4 to 7 choose a label and an icon, and only 5 uses the alternate
            // icon. Any other value leaves the label empty and keeps the icon drawable from the
            // view's previous bind.
            if (item.getPropertyType() == 4) {
                type1 = context.getString(StringRes.property_type_label_4);
                viewHolder.typeIcon.setImageDrawable(context.getResources().getDrawable(ResourceIds.ic_property_default));

            } else if (item.getPropertyType() == 5) {
                type1 = context.getString(StringRes.property_type_label_5);
                viewHolder.typeIcon.setImageDrawable(context.getResources().getDrawable(ResourceIds.ic_property_alternate));

            } else if (item.getPropertyType() == 6) {
                type1 = context.getString(StringRes.property_type_label_6);
                viewHolder.typeIcon.setImageDrawable(context.getResources().getDrawable(ResourceIds.ic_property_default));

            } else if (item.getPropertyType() == 7) {
                type1 = context.getString(StringRes.property_type_label_7);
                viewHolder.typeIcon.setImageDrawable(context.getResources().getDrawable(ResourceIds.ic_property_default));
            }

            viewHolder.typeIcon.setVisibility(View.VISIBLE);
            // Listing type 1 shows the price-per-size line, blanked here and filled below when a
            // size is known. Type 2 hides it. Any other type hides it and is labelled by room
            // type, with 2 using its own string and every other value the default string.
            if (item.getListingType() == 1) {
                viewHolder.pricePerSizeText.setVisibility(View.VISIBLE);
                viewHolder.pricePerSizeText.setText("");
                viewHolder.typeText.setText(context.getString(StringRes.listing_type_label_1, type1));

            } else if (item.getListingType() == 2) {
                viewHolder.pricePerSizeText.setVisibility(View.GONE);
                viewHolder.typeText.setText(context.getString(StringRes.listing_type_label_2, type1));

            } else {
                viewHolder.pricePerSizeText.setVisibility(View.GONE);

                if (item.getRoomType() == 2) {
                    viewHolder.typeText.setText(context.getString(StringRes.room_type_label_2, type1));
                } else {
                    viewHolder.typeText.setText(context.getString(StringRes.room_type_label_default, type1));
                }
            }

            // A zero price shows the empty-price string and hides the per-size line, overriding
            // the visibility chosen for type 1 above.
            if (item.getListingPrice() == 0.0) {
                viewHolder.priceText.setText(context.getString(StringRes.listing_price_empty));
                viewHolder.pricePerSizeText.setVisibility(View.GONE);
                viewHolder.pricePerSizeText.setText(context.getString(StringRes.price_per_size_converted_format_my, "0"));

            } else {
                // The price gets the grouping rules of the default locale, so 450000 appears as
                // "450,000" under an English locale.
                viewHolder.priceText.setText(context.getString(StringRes.listing_price_format_my, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.getListingPrice())));
                // The per-size figure is the price divided by sqmToSqft(size), rounded to a whole
                // number: if sqmToSqft returns 1500 for a price of 450000, the text shows 300. A
                // size of zero or less skips the division and keeps the blank text.
                if (item.getSize() > 0) {
                    viewHolder.pricePerSizeText.setText(context.getString(StringRes.price_per_size_converted_format_my, NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(item.getListingPrice() / SnackbarUtils.sqmToSqft(item.getSize())))));
                }
            }

            // The parcelable's street name comes first. If it is absent, the item's own address is
            // shown in upper case. If neither exists, the address and location are cleared.
            if (item.getListingParcelable() != null && item.getListingParcelable().getAddress() != null) {
                viewHolder.addressText.setText(item.getListingParcelable().getAddress().getAddressStreetName());
            } else if (item.getAddress() != null) {
                // Upper-casing uses the default locale's case rules.
                viewHolder.addressText.setText(item.getAddress().toUpperCase());
            } else {
                viewHolder.addressText.setText("");
            }

            // The district line is built only from the parcelable's address with the country code
            // "MYS"; without a parcelable the line is blanked.
            if (item.getListingParcelable() != null) {
                viewHolder.locationText.setText(AppHelper.buildDistrictLine(item.getListingParcelable().getAddress(), "MYS"));
            } else {
                viewHolder.locationText.setText("");
            }

            // The owner photo is requested only for a non-empty image value, sized from the owner
            // dimension resources (height first, then width), with the owner placeholder shown
            // while loading and on error. Otherwise the view is hidden.
            if (item.getListingParcelable() != null && item.getListingParcelable().getOwnerImage() != null && !item.getListingParcelable().getOwnerImage().isEmpty()) {
                String ownerCoverUrl = AppHelper.buildImageUrl(item.getListingParcelable().getOwnerImage(), context.getResources().getDimensionPixelSize(DimenRes.owner_image_height), context.getResources().getDimensionPixelSize(DimenRes.owner_image_width));
                Glide.with(context).load(ownerCoverUrl).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().placeholder(ResourceIds.ic_owner_placeholder).error(ResourceIds.ic_owner_placeholder)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).dontAnimate()).into(viewHolder.ownerImage);

                viewHolder.ownerImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ownerImage.setVisibility(View.GONE);
            }

            // Appending "" turns the counts into text. The area is converted by sqmToSqft and
            // rounded to a whole number before formatting.
            viewHolder.bedroomsText.setText(item.getNumBedroom() + "");
            viewHolder.toiletsText.setText(item.getNumToilets() + "");
            viewHolder.carportText.setText(item.getNumCarport() + "");
            viewHolder.areaText.setText(context.getString(StringRes.size_converted_format_my, Math.round(SnackbarUtils.sqmToSqft(item.getSize()))));

            viewHolder.bedroomsGroup.setVisibility(View.VISIBLE);

            // At most one badge is shown, by priority: a virtual tour URL first, then a video,
            // then an open house. When none applies, the badge is hidden.
            if (item.getListingParcelable() != null && item.getListingParcelable().getVirtualUrl() != null) {
                viewHolder.badgeText.setBackgroundResource(ResourceIds.bg_label_primary);
                viewHolder.badgeText.setText(context.getString(StringRes.label_virtual_tour));
                viewHolder.badgeText.setVisibility(View.VISIBLE);
            } else if (item.getListingParcelable() != null && item.getListingParcelable().hasVideo()) {
                viewHolder.badgeText.setBackgroundResource(ResourceIds.bg_label_video);
                viewHolder.badgeText.setText(context.getString(StringRes.label_video));
                viewHolder.badgeText.setVisibility(View.VISIBLE);
            } else if (item.isHasOpenHouse()) {
                viewHolder.badgeText.setBackgroundResource(ResourceIds.bg_label_primary);
                viewHolder.badgeText.setText(context.getString(StringRes.label_open_house));
                viewHolder.badgeText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badgeText.setVisibility(View.GONE);
            }

            // Not loading...
            viewHolder.addressText.setVisibility(View.VISIBLE);
            // These views must be made visible again because a recycled holder may last have been
            // bound as a placeholder row, which hid them.
            viewHolder.locationText.setVisibility(View.VISIBLE);
            viewHolder.typeText.setVisibility(View.VISIBLE);
            viewHolder.priceText.setVisibility(View.VISIBLE);
            viewHolder.bedroomsText.setVisibility(View.VISIBLE);
            viewHolder.toiletsText.setVisibility(View.VISIBLE);
            viewHolder.areaText.setVisibility(View.VISIBLE);

            // Cover image
            loadCoverImage(viewHolder.coverImage, item);

            viewHolder.listingParcelable = item.getListingParcelable();

            // Public items hide the heart. Other items show a filled or an outline heart according
            // to the item's favourited flag.
            if (item.isPublic()) {
                viewHolder.favouriteIcon.setVisibility(View.GONE);
            } else {
                viewHolder.favouriteIcon.setVisibility(View.VISIBLE);
                if (item.isFavourited()) {
                    viewHolder.favouriteIcon.setImageResource(ResourceIds.ic_favourite_filled);
                } else {
                    viewHolder.favouriteIcon.setImageResource(ResourceIds.ic_favourite_outline);
                }
            }

            // Taps pass two checks: this listener's own debounce and the 1500 ms window inside
            // openDetails. Exceptions from openDetails are caught and printed so a failed start
            // does not crash the list.
            viewHolder.rootView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        openDetails(item.getListingParcelable(), viewHolder.coverImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The lambda captures this bind's item and holder. A recycled holder gets a new
            // listener on its next loaded bind.
            viewHolder.favouriteIcon.setOnClickListener(view -> postFavouriteAction(item, viewHolder, view));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(ResourceIdsPrimary.listingItemMy, parent, false);
        return new ListingViewHolder(view);
    }

    /**
     * The scan does not stop at a match, so the last item with the uid is removed. After the
     * removal notice, every item's stored position is renumbered to its new index. An unknown uid
     * changes nothing.
     */
    public void removeListing(String listingUid) {
        int currentPos = -1;
        for (int i = 0; i < listings.size(); i++) {
            if (listings.get(i).getListingUid().equals(listingUid)) {
                currentPos = i;
            }
        }

        if (currentPos >= 0) {
            listings.remove(currentPos);
            notifyItemRemoved(currentPos);

            for (int i = 0; i < listings.size(); i++) {
                listings.get(i).setPosition(i);
            }
        }
    }

    /**
     * Replaces the item at pos instead of adding one. With 5 items and pos 2, the remove leaves 4
     * and 2 < 4, so the listing goes back in at index 2. With pos 4, the remove leaves 4 and the
     * listing is appended at index 4. A pos out of range makes the remove throw, which is caught,
     * so the list is unchanged. No change notification is sent.
     */
    public void reinsertListing(ListingViewItem listing, int pos) {
        try {
            this.listings.remove(pos);

            listing.setPosition(pos);
            if (pos < this.listings.size()) {
                this.listings.add(pos, listing);

            } else {
                this.listings.add(listing);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or blank cover loads the bundled listing placeholder. Otherwise the URL is built from
     * the cover dimension resources, a colour fill shows while loading, and the bundled
     * placeholder shows on error. The RESOURCE disk cache keeps the decoded, transformed image,
     * and dontAnimate turns off Glide's default transition.
     */
    public final void loadCoverImage(ImageView coverImage, ListingViewItem item) {
        if (item.getCoverImage() == null || item.getCoverImage().trim().equals("")) {
            Glide.with(context).load(ResourceIds.img_listing_placeholder)
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .dontAnimate())
                    .into(coverImage);
        } else {
            String coverImageUrl = AppHelper.buildImageUrl(item.getCoverImage(), context.getResources().getDimensionPixelSize(DimenRes.cover_image_height), context.getResources().getDimensionPixelSize(DimenRes.cover_image_width));
            Glide.with(context).load(coverImageUrl).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                            .placeholder(ColorRes.placeholder_fill)
                            .error(ResourceIds.img_listing_placeholder)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .dontAnimate())
                    .into(coverImage);
        }
    }
}
