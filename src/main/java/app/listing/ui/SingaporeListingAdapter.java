/*
 * Adapter that shows property listings as swipeable cards in a RecyclerView, with one layout for
 * every row. A row whose item is not loaded yet shows skeleton placeholders and posts a
 * RequestListingEvent on the default EventBus. A loaded row is filled with price, address, size,
 * badges, verification state and images loaded through Glide. Card taps open
 * ListingDetailsActivity behind a shared 1500 ms debounce, and chat and favourite taps are posted
 * as FavouriteListingActionClickEvent. The list is held by reference and mutated by the public
 * helpers, which do their own position bookkeeping.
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

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.custom.view.MSwipeRevealLayout;
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent;
import com.welsavo.models.eventbus.RequestListingEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.PostListingSource;
import com.welsavo.models.pojo.PostListingStatus;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.listing.ListingDetailsActivity;

import app.featureflag.FeatureFlags;
import app.pin.SwipeRevealManager;
import app.callback2.DebouncedClickListener;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;
import util2.AppHelper;
import util2.SnackbarUtils;
import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SingaporeListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for every row; the constructor replaces it with the caller's list by reference,
     * so changes made through either side are seen by both.
     */
    public ArrayList<ListingViewItem> listings = new ArrayList<>();
    /**
     * Set once from the list size in the constructor and not updated by any method shown here.
     */
    public int listingCount = 0;
    public LayoutInflater inflater;
    public FeatureFlags listener;
    public Context context;
    public String source;
    public String currentUserId;
    /**
     * Tracks swipe-reveal rows by listing uid; rows are registered or reset in onBindViewHolder
     * depending on ownership.
     */
    public final SwipeRevealManager viewBinderHelper = new SwipeRevealManager();
    /**
     * Minimum gap, in uptime milliseconds, between two accepted card taps in onItemClick.
     */
    public final long clickDebounceMillis = 1500L;
    /**
     * Uptime of the last accepted card tap. It is shared by all rows, so a tap on one card also
     * blocks taps on every other card until the window passes.
     */
    public long lastClickTime;

    /**
     * The context must be an Activity, because onItemClick casts it to Activity to start the
     * details screen; currentUserId may be null, and if set it must be numeric for the owner check
     * to succeed.
     */
    public SingaporeListingAdapter(Context context, ArrayList<ListingViewItem> listings, String listingPage, FeatureFlags listener, String currentUserId) {
        this.listener = listener;
        this.listings = listings;
        this.listingCount = listings.size();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.source = listingPage;
        // Global lock is turned on before any row is registered with the manager.
        viewBinderHelper.setGlobalLock(true);
        this.currentUserId = currentUserId;
    }

    /**
     * Reads the live list size rather than listingCount, so additions and removals show up in the
     * count at once.
     */
    @Override
    public int getItemCount() {
        return listings.size();
    }

    /**
     * Every row uses the same view type; onCreateViewHolder ignores the type and onBindViewHolder
     * casts every holder to ListingViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Appends a page of items and notifies only the new range; a null page is ignored, and an
     * empty page notifies a range of zero items.
     */
    public void addListings(ArrayList<ListingViewItem> newListings) {
        if (newListings == null) {
            return;
        }

        // The insertion start is taken before addAll: with 20 rows and a page of 10, the call
        // becomes notifyItemRangeInserted(20, 10).
        int startIndex = listings.size();
        listings.addAll(newListings);
        notifyItemRangeInserted(startIndex, newListings.size());
    }

    /**
     * Empties the list but sends no change notification to the RecyclerView itself.
     */
    public void clearListings() {
        listings.clear();
    }

    /**
     * Returns null for a negative position; an index past the end throws inside the try, which is
     * caught and also gives null.
     */
    public ListingViewItem getListingAt(int position) {
        try {
            if (position >= 0) return listings.get(position);
            else return null;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Linear scan that returns the first index whose uid equals the argument, or -1 when there is
     * no match or the list is empty.
     */
    public int indexOfListing(String listingUid) {
        int index = 0;
        for (index = 0; index < listings.size(); index++) {
            if (listings.get(index).getListingUid().equals(listingUid)) return index;
        }

        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Binds one row in either skeleton or loaded state. Any exception during binding is caught and
     * printed, so a row that throws keeps whatever views had been set before the throw.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            holder.getItemViewType();
            ListingViewHolder listingVH = (ListingViewHolder) holder;
            final ListingViewItem item = listings.get(position);
            // The item stores its current index; removeListing and replaceListingAt keep these
            // indexes in step with the list.
            item.setPosition(position);

            // Skeleton state: the content views are hidden, the skeleton blocks are shown, the
            // swipe row is closed without animation and its drag is locked, so a placeholder row
            // cannot be swiped.
            if (!item.isLoaded()) {
                listingVH.detailsLayout.setVisibility(View.GONE);
                listingVH.addressText.setVisibility(View.GONE);
                listingVH.typeLabel.setVisibility(View.GONE);
                listingVH.priceLayout.setVisibility(View.GONE);
                listingVH.skeletonPriceLayout.setVisibility(View.VISIBLE);
                listingVH.skeletonTitleLayout.setVisibility(View.VISIBLE);
                listingVH.skeletonAddressLayout.setVisibility(View.VISIBLE);
                listingVH.skeletonDetailsLayout.setVisibility(View.VISIBLE);
                listingVH.badgeText.setVisibility(View.GONE);
                listingVH.coverImage.setImageResource(ColorRes.cover_placeholder);
                ((MSwipeRevealLayout) holder.itemView).close(false);
                ((MSwipeRevealLayout) holder.itemView).setLockDrag(true);
                listingVH.favouriteIcon.setVisibility(View.GONE);
                listingVH.ownerImage.setVisibility(View.GONE);

                // Every bind of an unloaded item posts this request again with its uid, including
                // rebinds caused by scrolling.
                RequestListingEvent e =
                        new RequestListingEvent(item.getListingUid());
                org.greenrobot.eventbus.EventBus.getDefault().post(e);
            } else {


                listingVH.ownerImage.setVisibility(View.VISIBLE);

                // Load Owner Image
                if (item.getListingParcelable() != null
                        && item.getListingParcelable().getOwnerImage() != null && !item.getListingParcelable().getOwnerImage().isEmpty()
                ) {

                    // The owner image URL is built for the pixel size of the owner image
                    // dimensions; the placeholder drawable shows while loading and again on error.
                    String iurl = AppHelper.buildImageUrl(
                            item.getListingParcelable().getOwnerImage(),
                            context.getResources().getDimensionPixelSize(DimenRes.owner_image_width),
                            context.getResources().getDimensionPixelSize(DimenRes.owner_image_height)
                    );

                    Glide.with(context)
                            .load(iurl)
                            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                    .placeholder(ResourceIds.ic_owner_placeholder)
                                    .error(ResourceIds.ic_owner_placeholder)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                    .dontAnimate())
                            .into(listingVH.ownerImage);


                } else {

                    // With no owner image URL, the placeholder is loaded through Glide as well, so
                    // any request still pending on this recycled view is replaced.
                    Glide.with(context)
                            .load(ResourceIds.ic_owner_placeholder)
                            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                    .dontAnimate())
                            .into(listingVH.ownerImage);


                }

                // Listing verify
                if (item.getListingParcelable() != null && AppHelper.hasFlag8(item.getListingParcelable().getOwnerFlags())) {
                    // Order matters here. The owner-flag check runs before the Verified status, so
                    // an owner in the pending state gets the pending stroke even if the status is
                    // Verified. A null parcelable falls through to the last branch.
                    bindVerifyStatus(listingVH, true, item.getListingParcelable().getVerifySource());
                    // Pending branch: bindVerifyStatus shows the flagged icon and texts, the
                    // verified badge is hidden, and the owner image gets the flagged stroke colour
                    // at the standard stroke width.
                    listingVH.verifiedBadge.setVisibility(View.GONE);
                    ShapeableImageView img = listingVH.ownerImage;
                    Context ctx = img.getContext();

                    img.setStrokeColor(ColorStateList.valueOf(
                            ContextCompat.getColor(ctx, ColorRes.owner_flagged_stroke)));
                    img.setStrokeWidth(img.getResources().getDimension(DimenRes.owner_image_stroke_width));
                } else if (item.getListingParcelable() != null && item.getListingParcelable().getVerifyStatus() == PostListingStatus.Verified) {
                    bindVerifyStatus(listingVH, false, item.getListingParcelable().getVerifySource());
                    listingVH.verifiedBadge.setVisibility(View.GONE);
                    ShapeableImageView img = listingVH.ownerImage;
                    Context ctx = img.getContext();

                    img.setStrokeColor(ColorStateList.valueOf(
                            ContextCompat.getColor(ctx, ColorRes.placeholder_fill)));
                    img.setStrokeWidth(img.getResources().getDimension(DimenRes.owner_image_stroke_width));
                } else if (item.getListingParcelable() != null && item.getListingParcelable().isVerified() && (
                        item.getListingParcelable().getVerifySource() == null ||
                                item.getListingParcelable().getVerifySource() == PostListingSource.SINGPASS)) {
                    // Third case: a verified owner whose source is null or SINGPASS shows only the
                    // badge; the verify row is hidden and the stroke width is set to 0.
                    listingVH.verifyIcon.setVisibility(View.GONE);
                    listingVH.verifyContainer.setVisibility(View.GONE);
                    listingVH.verifiedBadge.setVisibility(View.VISIBLE);

                    ShapeableImageView img = listingVH.ownerImage;
                    Context ctx = img.getContext();

                    img.setStrokeColor(ColorStateList.valueOf(
                            ContextCompat.getColor(ctx, ColorRes.placeholder_fill)));

                    // Remove border
                    img.setStrokeWidth(0);
                } else {
                    // Default case hides every verification view and the stroke, so a recycled row
                    // does not keep the state of a previously bound item.
                    listingVH.verifyIcon.setVisibility(View.GONE);
                    listingVH.verifyContainer.setVisibility(View.GONE);
                    listingVH.verifiedBadge.setVisibility(View.GONE);
                    listingVH.ownerImage.setStrokeWidth(0);
                }

                if (listingVH.ownerImage.getVisibility() != View.VISIBLE) {
                    listingVH.verifyIcon.setVisibility(View.GONE);
                }

                // The content views are made visible and the skeleton blocks hidden; this undoes
                // the skeleton state a recycled holder may still carry.
                listingVH.detailsLayout.setVisibility(View.VISIBLE);
                listingVH.addressText.setVisibility(View.VISIBLE);
                listingVH.typeLabel.setVisibility(View.VISIBLE);
                listingVH.priceLayout.setVisibility(View.VISIBLE);
                listingVH.skeletonPriceLayout.setVisibility(View.GONE);
                listingVH.skeletonTitleLayout.setVisibility(View.GONE);
                listingVH.skeletonAddressLayout.setVisibility(View.GONE);
                listingVH.skeletonDetailsLayout.setVisibility(View.GONE);
                listingVH.favouriteIcon.setVisibility(View.VISIBLE);

                // Check for user
                if (currentUserId != null && item.getUserId() == Long.parseLong(currentUserId)) {
                    ((MSwipeRevealLayout) holder.itemView).setLockDrag(true);
                    // Own listing: drag stays locked and the manager's state for this uid is
                    // reset. Long.parseLong throws on a non-numeric id, which ends the bind in the
                    // outer catch.
                    viewBinderHelper.resetLayout("" + item.getListingUid());
                } else {
                    ((MSwipeRevealLayout) holder.itemView).setLockDrag(false);
                    // Other users' listings can be swiped, and the row is registered under the uid
                    // string so the manager can track its open state.
                    viewBinderHelper.registerLayout((MSwipeRevealLayout) holder.itemView, "" + item.getListingUid());
                }


                loadCoverImage(listingVH.coverImage, item);

                // A zero price shows the empty-price string; otherwise it is grouped by the
                // default locale, for example 1500000 becomes 1,500,000 in an English locale.
                if (item.getListingPrice() == 0) {
                    listingVH.priceText.setText(context.getString(StringRes.listing_price_empty));
                } else {
                    listingVH.priceText.setText(context.getString(StringRes.listing_price_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.getListingPrice())));
                }

                // The address comes from the parcelable when it has one, formatted with its
                // property type; otherwise the item's own address is upper-cased.
                if (item.getListingParcelable() != null &&
                        item.getListingParcelable().getAddress() != null) {
                    listingVH.addressText.setText(
                            AppHelper.formatAddress(
                                    item.getListingParcelable().getAddress(),
                                    item.getListingParcelable().getPropertyType()));
                } else {
                    // If both address sources are null, the address is cleared.
                    listingVH.addressText.setText(item.getAddress() != null ? item.getAddress().toUpperCase() : "");
                }

                // Bedrooms and toilets are shown as plain numbers with no pluralised label.
                listingVH.bedroomsText.setText(String.valueOf(item.getNumBedroom()));
                listingVH.toiletsText.setText(String.valueOf(item.getNumToilets()));
                // Property type 1 shows the size truncated to an int; every other type shows the
                // rounded value returned by SnackbarUtils.sqmToSqft for the size, with the
                // converted format.
                if (item.getPropertyType() == 1) {
                    listingVH.sizeText.setText(context.getString(StringRes.size_format, (int) item.getSize()));
                } else {
                    listingVH.sizeText.setText(context.getString(StringRes.size_converted_format, Math.round(SnackbarUtils.sqmToSqft(item.getSize()))));
                }

                // Only one badge is shown, in this order of priority: virtual tour, then video,
                // then open house; with none of them the badge is hidden.
                if (item.getListingParcelable() != null && item.getListingParcelable().getVirtualUrl() != null) {
                    listingVH.badgeText.setBackgroundResource(ResourceIds.bg_label_primary);
                    listingVH.badgeText.setText(context.getString(StringRes.label_virtual_tour));
                    listingVH.badgeText.setVisibility(View.VISIBLE);
                } else {
                    if (item.getListingParcelable() != null &&
                            item.getListingParcelable().hasVideo()) {
                        listingVH.badgeText.setBackgroundResource(ResourceIds.bg_label_video);
                        listingVH.badgeText.setText(context.getString(StringRes.label_video));
                        listingVH.badgeText.setVisibility(View.VISIBLE);
                    } else if (item.isHasOpenHouse()) {
                        listingVH.badgeText.setBackgroundResource(ResourceIds.bg_label_primary);
                        listingVH.badgeText.setText(context.getString(StringRes.label_open_house));
                        listingVH.badgeText.setVisibility(View.VISIBLE);
                    } else {
                        listingVH.badgeText.setVisibility(View.GONE);
                    }
                }

                // Property types 1 to 3 map to label strings; any other value leaves an empty
                // string inside the type label.
                String listingType = "";
                if (item.getPropertyType() == 1) {
                    listingType = context.getString(StringRes.property_type_label_1);
                } else if (item.getPropertyType() == 2) {
                    listingType = context.getString(StringRes.property_type_label_2);
                } else if (item.getPropertyType() == 3) {
                    listingType = context.getString(StringRes.property_type_label_3);
                }

                // Listing type 1 is the only type that shows a price per size; types 2 and above
                // clear that text so a recycled row does not keep an old value.
                if (item.getListingType() == 1) {
                    listingVH.typeLabel.setText(context.getString(StringRes.listing_type_label_1, listingType));

                    // The positive-size check keeps the division below from dividing by zero or by
                    // a negative size.
                    if (item.getSize() > 0d) {


                        String formattedPricePerUnit = null;
                        // For type 1 the price is divided by the raw size and cut to an int: a
                        // price of 1,000,000 over a size of 95.5 gives 10471.2, shown as 10,471.
                        // Other types divide by the sqmToSqft value and round it.
                        if (item.getPropertyType() == 1)
                            formattedPricePerUnit = context.getString(StringRes.price_per_size_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(item.getListingPrice() / item.getSize()).intValue()));
                        else
                            formattedPricePerUnit = context.getString(StringRes.price_per_size_converted_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(item.getListingPrice() / SnackbarUtils.sqmToSqft(item.getSize()))));

                        listingVH.pricePerSizeText.setText(formattedPricePerUnit);
                    } else {
                        listingVH.pricePerSizeText.setText("");
                    }
                } else if (item.getListingType() == 2) {
                    listingVH.typeLabel.setText(context.getString(StringRes.listing_type_label_2, listingType));
                    listingVH.pricePerSizeText.setText("");
                } else {
                    // For listing types other than 1 and 2, room type 2 has its own label and
                    // every other room type uses the default one.
                    if (item.getRoomType() == 2) {
                        listingVH.typeLabel.setText(context.getString(StringRes.room_type_label_2, listingType));
                    } else {
                        listingVH.typeLabel.setText(context.getString(StringRes.room_type_label_default, listingType));
                    }

                    listingVH.pricePerSizeText.setText("");
                }

                // The holder keeps the uid and parcelable of the item it currently shows, and is
                // set as the card's tag so the click listener reads the values of the latest bind.
                listingVH.listingUid = item.getListingUid();
                listingVH.listingParcelable = item.getListingParcelable();
                listingVH.cardLayout.setTag(listingVH);

                // DebouncedClickListener filters repeat taps first, and onItemClick then applies
                // its own shared 1500 ms check.
                listingVH.cardLayout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        try {
                            onItemClick((ListingViewHolder) v.getTag());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

                // Wall-clock time in milliseconds, compared with the listing's expiry timestamp
                // below.
                long now = new Date().getTime();

                Listing l = item.getListingParcelable().toListing();
                boolean isExpired = l.getExpiredAt() < now;

                // Flag bits 1, 2 and 8 or a past expiry lock the swipe and hide the action area.
                // This runs after the ownership check, so for these listings the lock on
                // swipeLayout is the one decided here.
                if ((l.getFlags() & 1) != 0 ||
                        (l.getFlags() & 2) != 0 ||
                        (l.getFlags() & 8) != 0 ||
                        isExpired) {
                    listingVH.swipeLayout.setLockDrag(true);
                    listingVH.actionLayout.setVisibility(View.GONE);
                } else {
                    listingVH.swipeLayout.setLockDrag(false);
                    listingVH.actionLayout.setVisibility(View.VISIBLE);
                }

                // The action area always posts a chat action for the item bound in this call.
                listingVH.actionLayout.setOnClickListener(v -> {
                    onActionClick(item, v);
                });

                // Public items hide the favourite icon; other items show it filled or outlined
                // according to the item's current favourited state.
                if (item.isPublic()) {
                    listingVH.favouriteIcon.setVisibility(View.GONE);
                } else {
                    listingVH.favouriteIcon.setVisibility(View.VISIBLE);

                    if (item.isFavourited()) {
                        listingVH.favouriteIcon.setImageResource(ResourceIds.ic_favourite_filled);
                    } else {
                        listingVH.favouriteIcon.setImageResource(ResourceIds.ic_favourite_outline);
                    }
                }

                // A new listener is set on each bind, so the toggle always acts on the item last
                // bound to this holder.
                listingVH.favouriteIcon.setOnClickListener(v -> {
                    onFavouriteToggle(item, listingVH, v);
                });

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the chat action together with the adapter's source page; the handling of the event is
     * left to its subscribers.
     */
    private void onActionClick(ListingViewItem item, View view) {
        FavouriteListingActionClickEvent e =
                new FavouriteListingActionClickEvent(item, Integer.valueOf(FavouriteListingActionClickEvent.ACTION_CHAT), source);

        org.greenrobot.eventbus.EventBus.getDefault().post(e);
    }

    /**
     * Flips the icon at once and posts action 3 when the item is currently favourited, or 2 when
     * it is not. It does not change item.isFavourited(), so the item's state stays as it was until
     * the item is updated or replaced.
     */
    private void onFavouriteToggle(ListingViewItem item, ListingViewHolder listingVH, View view) {
        int eventAction;
        if (item.isFavourited()) {
            listingVH.favouriteIcon.setImageResource(ResourceIds.ic_favourite_outline);
            eventAction = 3;
        } else {
            listingVH.favouriteIcon.setImageResource(ResourceIds.ic_favourite_filled);
            eventAction = 2;
        }

        FavouriteListingActionClickEvent e =
                new FavouriteListingActionClickEvent(item, Integer.valueOf(eventAction), source);

        org.greenrobot.eventbus.EventBus.getDefault().post(e);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, as RecyclerView requires, and builds the
        // holder that caches the row's views.
        View newView = inflater.inflate(ResourceIdsPrimary.listingItem, parent, false);
        ListingViewHolder viewHolder = new ListingViewHolder(newView);
        return viewHolder;
    }

    /**
     * Opens the details screen for the tapped row unless another tap was accepted within
     * clickDebounceMillis.
     */
    public final void onItemClick(ListingViewHolder holder) {
        long now = SystemClock.uptimeMillis();

        // Example: an accepted tap at uptime 10,000 ms; a tap at 11,200 gives a gap of 1,200,
        // which is at most 1,500, so it is ignored. A tap at 11,600 gives 1,600 and is accepted.
        if (now - lastClickTime <= clickDebounceMillis) {
            return;
        }

        // The time is recorded only for accepted taps, so ignored taps do not extend the window.
        lastClickTime = now;

        // The uid and the parcelable are passed as extras under fixed keys; the context is cast to
        // Activity, which throws for any other context type.
        Intent listingDetailsIntent = new Intent(context, ListingDetailsActivity.class);
        listingDetailsIntent.putExtra("intent_xtra_listing_id", holder.listingUid);
        listingDetailsIntent.putExtra("intent_xtra_listing_parc", holder.listingParcelable);
        ((Activity) context).startActivity(listingDetailsIntent);
    }

    /**
     * Finds the last row with the given uid, removes it, notifies the removal and then renumbers
     * each remaining item; an unknown uid leaves the list unchanged.
     */
    public void removeListing(String listingUid) {
        int index = -1;
        for (int i = 0; i < listings.size(); i++) {
            if (listings.get(i).getListingUid().equals(listingUid)) index = i;
        }

        if (index >= 0) {
            listings.remove(index);
            notifyItemRemoved(index);

            // Items after the removed one have shifted down by one, so every stored position is
            // rewritten to match its new index.
            for (int i = 0; i < listings.size(); i++) {
                listings.get(i).setPosition(i);
            }
        }
    }

    /**
     * Swaps the item at a position for the new one in place and sets its stored position; it sends
     * no change notification. A position out of range throws in remove, which is caught and
     * printed with the list unchanged.
     */
    public void replaceListingAt(ListingViewItem item, int position) {
        try {
            listings.remove(position);
            item.setPosition(position);
            // After the removal the list is one shorter, so replacing the last row makes position
            // equal to the size. With 5 items and position 4, the size becomes 4 and the item is
            // appended, ending back at index 4.
            if (position < listings.size()) listings.add(position, item);
            else listings.add(item);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Caches each row's child views by id once per inflation, and holds the uid and parcelable of
     * the item bound last for the card click handler.
     */
    public static class ListingViewHolder extends RecyclerView.ViewHolder {
        public MSwipeRevealLayout swipeLayout;
        public ConstraintLayout cardLayout;
        public ImageView coverImage;
        public TextView typeLabel;
        public TextView priceText;
        public TextView addressText;
        public ImageView favouriteIcon;
        public TextView badgeText;
        public TextView bedroomsText;
        public TextView labelText;
        public TextView toiletsText;
        public TextView sizeText;
        public TextView pricePerSizeText;
        public ConstraintLayout footerLayout;
        public LinearLayout actionLayout;
        public LinearLayout detailsLayout;
        public LinearLayout priceLayout;
        public LinearLayout skeletonPriceLayout;
        public LinearLayout skeletonTitleLayout;
        public LinearLayout skeletonAddressLayout;
        public LinearLayout skeletonDetailsLayout;
        public ShapeableImageView ownerImage;
        public ImageView verifyIcon;
        public View verifyContainer;
        public TextView verifyTitleText;
        public TextView verifySubtitleText;
        public String listingUid;
        public View verifiedBadge;
        public ListingParcelable listingParcelable;

        public ListingViewHolder(View view) {
            super(view);
            swipeLayout = (MSwipeRevealLayout) view.findViewById(IdRes.swipeLayout);
            cardLayout = (ConstraintLayout) view.findViewById(IdRes.cardLayout);
            coverImage = (ImageView) view.findViewById(IdRes.coverImage);
            typeLabel = (TextView) view.findViewById(IdRes.typeLabel);
            priceText = (TextView) view.findViewById(IdRes.priceText);
            addressText = (TextView) view.findViewById(IdRes.addressText);
            favouriteIcon = (ImageView) view.findViewById(IdRes.favouriteIcon);
            badgeText = (TextView) view.findViewById(IdRes.badgeText);
            labelText = (TextView) view.findViewById(IdRes.labelText);
            bedroomsText = (TextView) view.findViewById(IdRes.bedroomsText);
            toiletsText = (TextView) view.findViewById(IdRes.toiletsText);
            sizeText = (TextView) view.findViewById(IdRes.sizeText);
            pricePerSizeText = (TextView) view.findViewById(IdRes.pricePerSizeText);
            footerLayout = (ConstraintLayout) view.findViewById(IdRes.footerLayout);
            actionLayout = (LinearLayout) view.findViewById(IdRes.actionLayout);
            detailsLayout = (LinearLayout) view.findViewById(IdRes.detailsLayout);
            priceLayout = (LinearLayout) view.findViewById(IdRes.priceLayout);
            skeletonPriceLayout = (LinearLayout) view.findViewById(IdRes.skeletonPriceLayout);
            skeletonTitleLayout = (LinearLayout) view.findViewById(IdRes.skeletonTitleLayout);
            skeletonAddressLayout = (LinearLayout) view.findViewById(IdRes.skeletonAddressLayout);
            skeletonDetailsLayout = (LinearLayout) view.findViewById(IdRes.skeletonDetailsLayout);
            ownerImage = (ShapeableImageView) view.findViewById(IdRes.ownerImage);
            verifyIcon = (ImageView) view.findViewById(IdRes.verifyIcon);
            verifiedBadge = view.findViewById(IdRes.verifiedBadge);
            verifyContainer = view.findViewById(IdRes.verifyContainer);
            verifyTitleText = (TextView) view.findViewById(IdRes.verifyTitleText);
            verifySubtitleText = (TextView) view.findViewById(IdRes.verifySubtitleText);
        }
    }

    /**
     * Fills the verify icon, container and texts. Pending takes priority over the source; a
     * SINGPASS or MANUAL source each has its own icon, and any other source, null included, only
     * hides the container.
     */
    public final void bindVerifyStatus(ListingViewHolder listingVH, boolean pending, PostListingSource source) {

        if (pending) {
            // Pending
            listingVH.verifyIcon.setVisibility(View.VISIBLE);

            listingVH.verifyIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                            context,
                            ResourceIds.ic_verified_flagged
                    )
            );

            listingVH.verifyContainer.setVisibility(View.VISIBLE);
            listingVH.verifyTitleText.setText(context.getString(StringRes.verified_title));
            listingVH.verifySubtitleText.setText(context.getString(StringRes.verified_subtitle_flagged));

        } else if (source == PostListingSource.SINGPASS) {

            // Singpass
            listingVH.verifyIcon.setVisibility(View.VISIBLE);

            // SINGPASS uses its own icon and title with the shared verified subtitle.
            listingVH.verifyIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                            context,
                            ResourceIds.ic_verified_singpass
                    )
            );

            listingVH.verifyContainer.setVisibility(View.VISIBLE);
            listingVH.verifyTitleText.setText(
                    context.getString(StringRes.verified_title_singpass)
            );
            listingVH.verifySubtitleText.setText(context.getString(StringRes.verified_subtitle));

        } else if (source == PostListingSource.MANUAL) {

            // Manual
            listingVH.verifyIcon.setVisibility(View.VISIBLE);

            // MANUAL uses the generic verified title and subtitle with the manual icon.
            listingVH.verifyIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                            context,
                            ResourceIds.ic_verified_manual
                    )
            );

            listingVH.verifyContainer.setVisibility(View.VISIBLE);
            listingVH.verifyTitleText.setText(context.getString(StringRes.verified_title));
            listingVH.verifySubtitleText.setText(context.getString(StringRes.verified_subtitle));

        } else {
            // This case leaves verifyIcon as it was, so its visibility depends on what was set on
            // the row before this call.
            listingVH.verifyContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the cover into the given view through Glide, sized by the cover image dimensions and
     * cropped to fill.
     */
    public final void loadCoverImage(ImageView imageView, ListingViewItem item) {

        // A null, empty or whitespace-only cover value counts as missing and goes to the
        // placeholder branch.
        if (item.getCoverImage() != null && !item.getCoverImage().trim().equals("")) {

            String iurl = AppHelper.buildImageUrl(
                    item.getCoverImage(),
                    context.getResources().getDimensionPixelSize(DimenRes.cover_image_width),
                    context.getResources().getDimensionPixelSize(DimenRes.cover_image_height)
            );


            // The placeholder colour shows while loading and the listing placeholder image shows
            // on failure; the RESOURCE strategy caches the transformed image on disk.
            Glide.with(context)
                    .load(iurl)
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                            .placeholder(ColorRes.placeholder_fill)
                            .error(ResourceIds.img_listing_placeholder)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .dontAnimate())
                    .into(imageView);


        } else {

            // The placeholder is loaded through Glide rather than set directly, so any earlier
            // request on this recycled view is replaced.
            Glide.with(context)
                    .load(ResourceIds.img_listing_placeholder)
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .dontAnimate())
                    .into(imageView);

        }
    }

}
