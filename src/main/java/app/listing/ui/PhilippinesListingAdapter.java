/*
 * Adapter that shows property listings in a RecyclerView as cards of a single layout and view
 * type, each bound by ListingViewHolder.bindListing. Binding fills the title, price, location, a
 * media badge, room counts, size rows chosen by property type, and owner and cover images loaded
 * through Glide. A null item is drawn as a loading placeholder. Tapping the favourite icon posts a
 * FavouriteListingActionClickEvent on the default EventBus, and tapping the card opens
 * ListingDetailsPHActivity with the listing parcelable, throttled by a click time shared across
 * all rows. The item list is shared state that addItems, removeListing, replaceItemAt and
 * clearItems change in place.
 */
package app.listing.ui;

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
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.listing.ListingDetailsPHActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.callback2.DebouncedClickListener;
import app.pin.SwipeRevealManager;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import util2.AppHelper;

public class PhilippinesListingAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only view type; getItemViewType returns it for every position, and onCreateViewHolder
     * ignores viewType, so every row uses the same layout and holder.
     */
    private static final int TYPE_LISTING = 1;

    /**
     * The constructor replaces this with the caller's own list object, so changes made here are
     * seen through the caller's reference and the reverse.
     */
    private ArrayList<ListingViewItem> items = new ArrayList<>();

    /**
     * Set once from the initial list size; getItemCount reads items.size() directly, so this value
     * does not follow later additions or removals.
     */
    private int count = 0;

    private LayoutInflater inflater;
    private Context context;
    /**
     * Passed unchanged into every favourite event, so subscribers can tell which screen the tap
     * came from.
     */
    private String source;

    /**
     * Adapter-wide rather than per row, so an accepted tap on any card blocks taps on every card
     * until CLICK_LIMIT_MILLIS has passed.
     */
    private long lastClickTime = 0;
    private final long CLICK_LIMIT_MILLIS = 1500;

    private final SwipeRevealManager swipeRevealManager = new SwipeRevealManager();

    private String pageName;
    private String sourceTag;

    /**
     * The list must be non-null, because its size is read at once; the context is later cast to
     * Activity to start the details screen.
     */
    public PhilippinesListingAdapter(
            Context context,
            ArrayList<ListingViewItem> list,
            String source,
            String pagetName,
            String sourceTag) {
        items = list;
        count = items.size();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.source = source;
        // The swipe manager's global lock is switched on before any row is bound.
        swipeRevealManager.setGlobalLock(true);
        this.pageName = pagetName;
        this.sourceTag = sourceTag;
    }






    @Override
    public int getItemCount() {
        // Reads the live list, so the count matches whatever addItems, removeListing or
        // replaceItemAt left behind.
        return items.size();
    }

    @Override
    public int getItemViewType(
            int position) {
            return TYPE_LISTING;
    }


    /**
     * Appends to the end and announces only the new range. Example: with 10 items, adding 5 calls
     * notifyItemRangeInserted(10, 5) for positions 10 to 14. A null argument is ignored; an empty
     * list notifies a range of 0.
     */
    public void addItems(ArrayList<ListingViewItem> listingViewItems) {
        if (listingViewItems == null) return;

        int start = items.size();
        items.addAll(listingViewItems);
        notifyItemRangeInserted(start, listingViewItems.size());
    }

    /**
     * Empties the shared list in place, so the list handed to the constructor is emptied too; this
     * method sends no adapter notification itself.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Returns null for any out-of-range position: negatives are checked directly, and an index
     * past the end throws inside get and is caught.
     */
    public ListingViewItem getItem(
            int position) {
        try {
            if (position >= 0) return items.get(position);
            else return null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onAttachedToRecyclerView(
            @NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }



    /**
     * Every holder is cast to ListingViewHolder, matching the single view type. Any exception
     * during binding is printed, and the row keeps whatever had been set on it up to that point.
     */
    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {
        try {
            holder.getItemViewType();
                ((ListingViewHolder) holder).bindListing(
                        items.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
            // Passing the parent with attachToRoot false lets the layout take its params from the
            // RecyclerView while leaving the RecyclerView to attach the view.
            View view = inflater.inflate(ResourceIdsPrimary.listingItemPh, parent, false);
            return new ListingViewHolder(view);
    }

    /**
     * Linear scan that returns the index of the first item whose uid equals the argument, or -1
     * when none matches.
     */
    public int findPositionByUid(
            String uid) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getListingUid().equals(uid)) {
                return i;
            }
        }
        return -1; // not found
    }

    /**
     * Views are looked up once when the holder is created and reused on every bind, so each bind
     * must set every view state it relies on.
     */
    public class ListingViewHolder extends RecyclerView.ViewHolder {

        private View container;
        private TextView badgeText;
        private TextView typeText;
        private TextView priceText;
        private TextView locationText;
        private TextView addressText;
        private ImageView coverImage;
        private ImageView favouriteIcon;
        private TextView bedroomsText;
        private TextView toiletsText;
        private TextView sizeText;
        private TextView extraText;
        private View sizeRow;
        private TextView landSizeText;
        private TextView landSizeLabel;
        private ShapeableImageView ownerImage;
        private View detailsRow;
        private View footerView;
        private View dividerView;
        private View bottomView;
        /**
         * Holds the parcelable of the item most recently bound to this holder.
         */
        private ListingParcelable listingParcelable;


        public ListingViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(IdRes.container);
            badgeText = itemView.findViewById(IdRes.badge_text);
            typeText = itemView.findViewById(IdRes.type_text);
            priceText = itemView.findViewById(IdRes.price_text);
            locationText = itemView.findViewById(IdRes.location_text);
            addressText = itemView.findViewById(IdRes.address_text);
            coverImage = itemView.findViewById(IdRes.cover_image);
            favouriteIcon = itemView.findViewById(IdRes.favourite_icon);
            bedroomsText = itemView.findViewById(IdRes.bedrooms_text);
            toiletsText = itemView.findViewById(IdRes.toilets_text);
            sizeText = itemView.findViewById(IdRes.size_text);
            extraText = itemView.findViewById(IdRes.extra_text);
            sizeRow = itemView.findViewById(IdRes.size_row);
            landSizeText = itemView.findViewById(IdRes.land_size_text);
            landSizeLabel = itemView.findViewById(IdRes.land_size_label);
            ownerImage = itemView.findViewById(IdRes.owner_image);
            detailsRow = itemView.findViewById(IdRes.details_row);
            footerView = itemView.findViewById(IdRes.footer_view);
            dividerView = itemView.findViewById(IdRes.divider_view);
            bottomView = itemView.findViewById(IdRes.bottom_view);




        }

        /**
         * Swaps the icon at once according to the item's current flag. The operation code is 3
         * when the item is already favourited and 2 otherwise. The item's flag is not changed
         * here, so a second tap before any update sends the same code again.
         */
        private void onFavouriteClicked(
                ListingViewItem item,
                View v) {
            int favOperation;
            if (item.isFavourited()) {
                favouriteIcon.setImageResource(ResourceIds.ic_favourite_outline);
                favOperation = 3;
            } else {
                favouriteIcon.setImageResource(ResourceIds.ic_favourite_filled);
                favOperation = 2;
            }

            FavouriteListingActionClickEvent event =
                    new FavouriteListingActionClickEvent(
                            item,
                            favOperation,
                            source);
            // Subscribers receive the item, the operation code and the adapter's source string.
            EventBus.getDefault().post(event);
        }

        /**
         * A null item draws the loading placeholder; a non-null item is bound in full. The card
         * click listener is attached in both cases.
         */
        private void bindListing(
                ListingViewItem d) {
            if (d != null) {
                // Property types other than 8, 9 and 10 leave this empty, so the title format
                // receives an empty string.
                String typeStr = "";
                if (d.getPropertyType() == 9) {
                    typeStr = context.getString(StringRes.property_type_label_9);
                } else if (d.getPropertyType() == 8) {
                    typeStr = context.getString(StringRes.property_type_label_8);
                } else if (d.getPropertyType() == 10) {
                    typeStr = context.getString(StringRes.property_type_label_10);
                }

                // Listing type 1 uses the sale title and 2 the rent title. Anything else is
                // treated as a room, with room type 2 taking its own title.
                if (d.getListingType() == 1) {
                    typeText.setText(context.getString(StringRes.listing_type_label_1_ph, typeStr));
                } else if (d.getListingType() == 2) {
                    typeText.setText(context.getString(StringRes.listing_type_label_2_ph, typeStr));
                } else {
                    if (d.getRoomType() == 2) {
                        typeText.setText(context.getString(StringRes.room_type_label_2_ph, typeStr));
                    } else {
                        typeText.setText(context.getString(StringRes.room_type_label_default_ph, typeStr));
                    }
                }

                // A price of 0 means "price on request". Other prices are grouped by the default
                // locale before going into price_format; for example, 2500000 becomes "2,500,000"
                // under an English US locale.
                if (d.getListingPrice() == 0) {
                    priceText.setText(context.getString(StringRes.price_on_request));
                } else {
                    priceText.setText(context.getString(
                            StringRes.price_format,
                            NumberFormat.getNumberInstance(
                                    Locale.getDefault()).format(d.getListingPrice())));
                }

                // The address comes from the parcelable; without one, the fixed country name is
                // shown.
                if (d.getListingParcelable() != null) {
                    locationText.setText(AppHelper.buildParcelAddress(d.getListingParcelable()));
                } else {
                    locationText.setText("Philippines");
                }

                if (d.getListingParcelable() != null) {
                    addressText.setText(AppHelper.buildCityLine(d.getListingParcelable().getAddress(), "PHL"));
                }

                // Virtual tour takes priority over video, so a listing with both shows only the
                // virtual tour badge; with neither, the badge is removed from the layout.
                if (d.getListingParcelable() != null && d.getListingParcelable().getVirtualUrl() != null) {
                    badgeText.setBackgroundResource(ResourceIds.bg_label_primary);
                    badgeText.setText(context.getString(StringRes.label_virtual_tour));
                    badgeText.setVisibility(View.VISIBLE);
                } else if (d.getListingParcelable() != null && d.getListingParcelable().hasVideo()) {
                    badgeText.setBackgroundResource(ResourceIds.bg_label_video);
                    badgeText.setText(context.getString(StringRes.label_video));
                    badgeText.setVisibility(View.VISIBLE);
                } else {
                    badgeText.setVisibility(View.GONE);
                }

                // The URL is requested at the owner image's pixel size. The same placeholder shows
                // while loading and on failure, and dontAnimate stops a fade from playing on
                // recycled rows.
                if (d.getListingParcelable() != null && d.getListingParcelable().getOwnerImage() != null && !d.getListingParcelable().getOwnerImage().isEmpty()) {
                    String imageUrl = AppHelper.buildImageUrl(
                            d.getListingParcelable().getOwnerImage(),
                            context.getResources().getDimensionPixelSize(DimenRes.owner_image_width),
                            context.getResources().getDimensionPixelSize(DimenRes.owner_image_height));

                    Glide.with(context).load(imageUrl)
                            .apply(RequestOptions.centerCropTransform()
                                    .placeholder(ResourceIds.ic_owner_placeholder)
                                    .error(ResourceIds.ic_owner_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .dontAnimate()
                            )
                            .into(ownerImage);
                } else {
                    // The placeholder is loaded through Glide rather than set directly, so this
                    // request replaces any earlier load still pending on the recycled ownerImage.
                    Glide.with(context).load(ResourceIds.ic_owner_placeholder)
                            .apply(RequestOptions.centerCropTransform()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .dontAnimate()
                            )
                            .into(ownerImage);
                }

                // Appending "" turns the count into text; an int passed straight to setText would
                // be treated as a string resource id.
                bedroomsText.setText(d.getNumBedroom() + "");

                toiletsText.setText(d.getNumToilets()  + "");

                // These are made visible again because the placeholder branch sets them INVISIBLE,
                // and holders are reused between null and non-null items.
                detailsRow.setVisibility(View.VISIBLE);
                locationText.setVisibility(View.VISIBLE);
                addressText.setVisibility(View.VISIBLE);
                typeText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.VISIBLE);
                bedroomsText.setVisibility(View.VISIBLE);
                toiletsText.setVisibility(View.VISIBLE);

                // Floor size and land size are shown depending on the property type
                if (d.getPropertyType() == 9) {
                    // Property type 9 shows both the floor size and the land size, together with
                    // the size row.
                    sizeText.setVisibility(View.VISIBLE);
                    extraText.setVisibility(View.VISIBLE);

                    landSizeLabel.setVisibility(View.VISIBLE);
                    landSizeText.setVisibility(View.VISIBLE);

                    sizeRow.setVisibility(View.VISIBLE);

                    // A row without a parcelable shows no land size. Math.round gives a whole
                    // number, e.g. 120.6 becomes "121".
                    sizeText.setText(Math.round(d.getSize()) + "");
                    landSizeText.setText(d.getListingParcelable() != null ? Math.round(Double.valueOf(d.getListingParcelable().getLandSize()).doubleValue()) + "" : "");
                } else if (d.getPropertyType() == 10) {
                    // Property type 10 hides the floor size and its row and shows only the land
                    // size.
                    sizeText.setVisibility(View.GONE);
                    extraText.setVisibility(View.GONE);
                    sizeRow.setVisibility(View.GONE);

                    landSizeLabel.setVisibility(View.VISIBLE);
                    landSizeText.setVisibility(View.VISIBLE);

                    // The land size is rounded the same way, e.g. 250.4 becomes "250"; with no
                    // parcelable the text is empty.
                    landSizeText.setText(d.getListingParcelable() != null ? Math.round(Double.valueOf(d.getListingParcelable().getLandSize()).doubleValue()) + "" : "");
                } else {
                    // Every other property type shows only the floor size and hides the size row
                    // and the land size.
                    sizeText.setVisibility(View.VISIBLE);
                    extraText.setVisibility(View.VISIBLE);
                    sizeRow.setVisibility(View.GONE);

                    landSizeLabel.setVisibility(View.GONE);
                    landSizeText.setVisibility(View.GONE);

                    sizeText.setText(Math.round(d.getSize()) + "");
                }




                loadCoverImage(coverImage, d);

                listingParcelable = d.getListingParcelable();
                // Public items never show a favourite icon; otherwise, the icon reflects the
                // item's current favourited state.
                if (d.isPublic()) {
                    favouriteIcon.setVisibility(View.GONE);

                } else {
                    favouriteIcon.setVisibility(View.VISIBLE);
                    if (d.isFavourited()) {
                        favouriteIcon.setImageResource(ResourceIds.ic_favourite_filled);

                    } else {
                        favouriteIcon.setImageResource(ResourceIds.ic_favourite_outline);
                    }
                }


                // The listener is replaced on every bind, so it captures the item now shown in
                // this row rather than an earlier one.
                favouriteIcon.setOnClickListener(v -> onFavouriteClicked(d, v));


            } else {
                // INVISIBLE rather than GONE keeps each view's space, so the placeholder card
                // keeps the size of a loaded card.
                typeText.setVisibility(View.INVISIBLE);
                priceText.setVisibility(View.INVISIBLE);
                priceText.setText(
                        context.getString(StringRes.loading_placeholder));
                locationText.setText(
                        context.getString(StringRes.loading_placeholder));

                addressText.setText(
                        context.getString(StringRes.loading_placeholder));

                detailsRow.setVisibility(View.INVISIBLE);
                bedroomsText.setVisibility(View.INVISIBLE);
                bedroomsText.setText(context.getString(StringRes.loading_placeholder));

                toiletsText.setVisibility(View.INVISIBLE);
                toiletsText.setText(context.getString(StringRes.loading_placeholder));

                sizeText.setVisibility(View.INVISIBLE);
                sizeText.setText(context.getString(StringRes.loading_placeholder));

                extraText.setVisibility(View.INVISIBLE);

                sizeRow.setVisibility(View.INVISIBLE);
                landSizeLabel.setVisibility(View.INVISIBLE);
                landSizeText.setVisibility(View.INVISIBLE);
                landSizeText.setText(PhilippinesListingAdapter.this.context.getString(StringRes.loading_placeholder));

                badgeText.setVisibility(View.GONE);
                // Clearing first cancels any pending cover load, so a late image from an earlier
                // bind cannot land on the placeholder.
                Glide.with(context).clear(coverImage);
                coverImage.setImageResource(ColorRes.placeholder_background);
                favouriteIcon.setVisibility(View.GONE);

                Glide.with(context).load(ResourceIds.ic_owner_placeholder)
                        .apply(RequestOptions.centerCropTransform()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .dontAnimate()
                        )
                        .into(ownerImage);
            }

            // Any exception while opening is printed and the tap does nothing; this includes a
            // placeholder row, where the item is null.
            container.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        openListingDetails(d.getListingParcelable(), coverImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Uses uptimeMillis, which is not affected by wall-clock changes. Example: if the last
     * accepted tap was at 10000, a tap at 11200 (gap 1200) is ignored and one at 11600 (gap 1600)
     * opens the screen and sets lastClickTime to 11600.
     */
    private void openListingDetails(
            ListingParcelable item,
            ImageView view) {
        long currentTime = SystemClock.uptimeMillis();
        // Ignore taps that come within the click limit of the previous one
        if (currentTime - lastClickTime > CLICK_LIMIT_MILLIS) {
            lastClickTime = currentTime;



            // The details screen receives both the uid and the whole parcelable. Starting it needs
            // the adapter's context to be an Activity.
            Intent detailIntent = new Intent(context, ListingDetailsPHActivity.class);
            detailIntent.putExtra("intent_xtra_listing_id", item.getUid());
            detailIntent.putExtra("intent_xtra_listing_parc", item);
            ((Activity)context).startActivity(detailIntent);
        }
    }

    /**
     * Scans the whole list, so if several items share the uid, the last one is removed. After
     * removal, each remaining item's stored position is renumbered to its new index; e.g. removing
     * index 2 of 5 moves the old items 3 and 4 to positions 2 and 3.
     */
    public void removeListing(
            String ListingUid) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            ListingViewItem d = items.get(i);
            if (d.getListingUid().equals(ListingUid)) {
                index = i;
            }
        }
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setPosition(i);
            }
        }
    }

    /**
     * Replaces in place by removing and then inserting at the same index, or appending when the
     * removed item was the last. Example: with 5 items and position 4, the list has 4 items after
     * the removal, so the new item is appended and ends at index 4. An out-of-range position
     * throws on remove, and the exception is printed with the list unchanged.
     */
    public void replaceItemAt(
            ListingViewItem listingViewItem,
            int position) {
        try {
            items.remove(position);
            listingViewItem.setPosition(position);
            if (position < items.size()) {
                items.add(position, listingViewItem);
            } else {
                items.add(listingViewItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null or blank cover path loads the listing placeholder. Otherwise, the URL is sized to the
     * cover dimensions and shows a fill colour while loading and the listing placeholder on error.
     */
    private void loadCoverImage(
            ImageView imageView,
            ListingViewItem item) {
        if (item.getCoverImage() == null || item.getCoverImage().trim().equals("")) {
            Glide.with(context).load(ResourceIds.img_listing_placeholder)
                    .apply(RequestOptions.centerCropTransform()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                    )
                    .into(imageView);

        } else {
            String imageUrl = AppHelper.buildImageUrl(
                    item.getCoverImage(),
                    context.getResources().getDimensionPixelSize(DimenRes.cover_image_width),
                    context.getResources().getDimensionPixelSize(DimenRes.cover_image_height));

            // The transition name is unique per listing through its uid, so this image can be
            // matched by name in a shared-element transition.
            ViewCompat.setTransitionName(imageView, ("image_" + item.getListingUid()));
            Glide.with(context).load(imageUrl)
                    .apply(RequestOptions.centerCropTransform()
                            .placeholder(ColorRes.placeholder_fill)
                            .error(ResourceIds.img_listing_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                    )
                    .into(imageView);
        }
    }


}
