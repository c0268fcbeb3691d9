/*
 * Shows a list of listings as selectable rows for reposting, in three row layouts chosen by each
 * item's country code. getItemViewType maps an item to type 1, 2 or 3, onCreateViewHolder inflates
 * a layout and holder class for that number, and onBindViewHolder casts the holder back by the
 * same number and fills it. All three row kinds read and write one shared set of listing uids. A
 * tap adds or removes the row's uid, reports the new state to the SelectionListener and has the
 * row rebound so its checkbox matches the set. Cover images and owner avatars are loaded with
 * Glide.
 */
package app.listing.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.PostListingSource;
import com.welsavo.models.pojo.PostListingStatus;
import com.welsavo.models.view.ListingViewItem;

import util2.AppHelper;
import util2.DebugLog;
import util2.SnackbarUtils;
import com.bumptech.glide.Glide;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;
import app.featureflag.FeatureFlags;
import app.callback2.DebouncedClickListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class RepostListingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public FeatureFlags listingCallback;

    /**
     * Log tag passed to DebugLog by selectAll; the value is used as it stands.
     */
    public static final String TAG = "o7";
    public LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's own list reference, so the
     * adapter and the caller work on the same list object.
     */
    public ArrayList<ListingViewItem> items = new ArrayList();
    public Context context;
    public SelectionListener selectionListener;
    /**
     * Selection is keyed by listing uid, not by position, so a row shows as selected wherever its
     * item sits in the list. Each access in this class except the log line in selectAll is made
     * inside synchronized on this set.
     */
    public Set<String> selectedUids;

    /**
     * Stores the given references as they are and builds the inflater from the context. items may
     * be null (getItemCount then reports zero rows). listener may be null, since every call to it
     * is guarded.
     */
    public RepostListingsAdapter(Context context, ArrayList<ListingViewItem> items, Set<String> selectedUids, FeatureFlags listingCallback, SelectionListener listener) {
        this.listingCallback = listingCallback;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.selectionListener = listener;
        this.selectedUids = selectedUids;

        // A null set is replaced by a new empty HashSet, so later code can lock on it and query it
        // without null checks. In that case the caller has no reference to the set and must read
        // it through getSelectedUids.
        if (selectedUids == null) {
            this.selectedUids = new HashSet<String>();
        }
    }

    /**
     * Called once for each tap, after the uid has been added or removed, with true for added and
     * false for removed. It runs inside the synchronized block on the selection set, so the
     * listener holds that lock while it runs. selectAll does not call it.
     */
    public interface SelectionListener {
        void onItemSelectionChanged(ListingViewItem item, boolean isSelected);
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty list rather than throwing.
        return items != null ? items.size() : 0;
    }

    /**
     * 1 - standard layout
     * 2 - MYS listing layout
     * 3 - PHL listing layout
     */
    @Override
    public int getItemViewType(int position) {
        // The country check ignores case, so "phl" and "Mys" also match. Example: country "Mys"
        // fails the PHL test and passes the MYS test, giving 2. A null or other country gives 1,
        // and so does any exception, such as one from an out-of-range position.
        try {
            if (items.get(position).getCountry() != null && items.get(position).getCountry().equalsIgnoreCase("PHL")) {
                return 3;
            } else if (items.get(position).getCountry() != null && items.get(position).getCountry().equalsIgnoreCase("MYS")) {
                return 2;
            }
        } catch (Exception e) {
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;

        View v;
        // Types 3 and 1 inflate the same repost_item_listing layout and differ only in holder
        // class; both holders look up the same ids. repost_item_listing_my must also contain the
        // action text and select icon.
        // Otherwise binding stops at the first null view, and the exception is swallowed.
        switch (viewType) {
            case 3:
                v = inflater.inflate(ResourceIdsPrimary.repost_item_listing, parent, false);
                // CompactViewHolder has no owner avatar or verification views, so type 3 rows
                // never show them even though the layout is the same as type 1.
                vh = new CompactViewHolder(v);
                break;
            case 2:
                v = inflater.inflate(ResourceIdsPrimary.repost_item_listing_my, parent, false);
                vh = new ExpandedViewHolder(v);
                break;
            default:
                v = inflater.inflate(ResourceIdsPrimary.repost_item_listing, parent, false);
                vh = new StandardViewHolder(v);
                break;
        }
        // onBindViewHolder casts by holder.getItemViewType(), so the holder class created for each
        // number here must match the class cast for that number there.
        return vh;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            Log.d("DEN", "itemview type " + holder.getItemViewType());
            // The holder's view type is the number that getItemViewType returned when the holder
            // was created. Each case therefore knows which holder class it has.
            switch (holder.getItemViewType()) {
                case 3:
                    CompactViewHolder compactViewHolder = (CompactViewHolder) holder;
                    final ListingViewItem item = items.get(position);
                    // The item is told which position it was last bound at. Case 2 binds without
                    // this call.
                    item.setPosition(position);

                    // The cover is loaded here by the adapter because CompactViewHolder.bind does
                    // not touch photoView.
                    loadCoverImage(compactViewHolder.photoView, item);
                    compactViewHolder.bind(item, context, selectedUids);

                    // The listener is replaced on every bind, so a tap always uses the item and
                    // position from this row's latest bind.
                    compactViewHolder.itemView.setOnClickListener(v -> {
                        toggleSelectionForCompact(item, position, v);
                    });
                    break;
                case 2:
                    ExpandedViewHolder expandedViewHolder = (ExpandedViewHolder) holder;
                    final ListingViewItem expandedItem = items.get(position);

                    String propertyType = "";
                    // Only property types 4 to 7 are mapped here. Any other code leaves
                    // propertyType empty in the title and shows the default property icon.
                    if (expandedItem.getPropertyType() == 4) {
                        propertyType = context.getString(StringRes.property_type_label_4);
                        expandedViewHolder.propertyTypeIcon.setImageDrawable(context.getResources().getDrawable(ResourceIds.ic_property_default));
                    } else if (expandedItem.getPropertyType() == 5) {
                        propertyType = context.getString(StringRes.property_type_label_5);
                        expandedViewHolder.propertyTypeIcon.setImageDrawable(context.getResources().getDrawable(ResourceIds.ic_property_alternate));
                    } else if (expandedItem.getPropertyType() == 6) {
                        propertyType = context.getString(StringRes.property_type_label_6);
                        expandedViewHolder.propertyTypeIcon.setImageDrawable(context.getResources().getDrawable(ResourceIds.ic_property_default));
                    } else if (expandedItem.getPropertyType() == 7) {
                        propertyType = context.getString(StringRes.property_type_label_7);
                        expandedViewHolder.propertyTypeIcon.setImageDrawable(context.getResources().getDrawable(ResourceIds.ic_property_default));
                    } else {
                        expandedViewHolder.propertyTypeIcon.setImageDrawable(context.getResources().getDrawable(ResourceIds.ic_property_default));
                    }

                    // The property icon is made visible on every type 2 bind, whatever property
                    // type was matched above.
                    expandedViewHolder.propertyTypeIcon.setVisibility(View.VISIBLE);
                    // Listing type 1 shows the per-area line and clears it; the price block below
                    // fills it only when price and size allow. Every other listing type hides it.
                    // For the fallback, room type 2 picks room_type_label_2 and anything else
                    // room_type_label_default.
                    if (expandedItem.getListingType() == 1) {
                        expandedViewHolder.pricePerSqftText.setVisibility(View.VISIBLE);
                        expandedViewHolder.pricePerSqftText.setText("");
                        expandedViewHolder.titleText.setText(context.getString(StringRes.listing_type_label_1, propertyType));
                    } else if (expandedItem.getListingType() == 2) {
                        expandedViewHolder.pricePerSqftText.setVisibility(View.GONE);
                        expandedViewHolder.titleText.setText(context.getString(StringRes.listing_type_label_2, propertyType));
                    } else {
                        expandedViewHolder.pricePerSqftText.setVisibility(View.GONE);
                        expandedViewHolder.titleText.setText(expandedItem.getRoomType() == 2 ? context.getString(StringRes.room_type_label_2, propertyType) : context.getString(StringRes.room_type_label_default, propertyType));
                    }


                    // A zero price hides the per-size line for every listing type. The text set on
                    // the next line stays out of sight while the view is hidden.
                    if (expandedItem.getListingPrice() == 0) {
                        expandedViewHolder.priceText.setText(context.getString(StringRes.listing_price_empty));
                        expandedViewHolder.pricePerSqftText.setVisibility(View.GONE);
                        expandedViewHolder.pricePerSqftText.setText(context.getString(StringRes.price_per_size_converted_format_my, "0"));
                    } else {
                        // The price is grouped using the default locale. Example: 500000 is shown
                        // as "500,000" in an English locale, then placed into
                        // listing_price_format_my.
                        expandedViewHolder.priceText.setText(context.getString(StringRes.listing_price_format_my, NumberFormat.getNumberInstance(Locale.getDefault()).format(expandedItem.getListingPrice())));
                        // Only a positive size reaches the division. Example: a price of 500000
                        // and a converted size of 1000 give Math.round(500) = 500, shown through
                        // price_per_size_converted_format_my. With a size of 0 or less, a listing
                        // type 1 row keeps the "" set earlier.
                        if (expandedItem.getSize() > 0) {
                            expandedViewHolder.pricePerSqftText.setText(context.getString(StringRes.price_per_size_converted_format_my, NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(expandedItem.getListingPrice() / SnackbarUtils.sqmToSqft(expandedItem.getSize())))));
                        }
                    }


                    // The listing parcelable's address is preferred and is formatted together with
                    // its property type. Otherwise the item's own address is shown in upper case.
                    // If both are null, the view keeps whatever text it already held.
                    if (expandedItem.getListingParcelable() != null && expandedItem.getListingParcelable().getAddress() != null) {
                        expandedViewHolder.addressText.setText(AppHelper.formatAddress(expandedItem.getListingParcelable().getAddress(), expandedItem.getListingParcelable().getPropertyType()));
                    } else {
                        if (expandedItem.getAddress() != null) {
                            expandedViewHolder.addressText.setText(expandedItem.getAddress().toUpperCase());
                        }
                    }


                    // The district line is always built with the fixed code "MYS". With no
                    // parcelable, detailText is not set on this bind.
                    if (expandedItem.getListingParcelable() != null)
                        expandedViewHolder.detailText.setText(AppHelper.buildDistrictLine(expandedItem.getListingParcelable().getAddress(), "MYS"));

                    // Placeholder and error image are both ResourceIds.ic_owner_placeholder, so a
                    // failed load looks the same as a missing owner image.
                    if (expandedItem.getListingParcelable() != null && expandedItem.getListingParcelable().getOwnerImage() != null && !expandedItem.getListingParcelable().getOwnerImage().isEmpty()) {

                        String imageUrl = AppHelper.buildImageUrl(expandedItem.getListingParcelable().getOwnerImage(), context.getResources().getDimensionPixelSize(DimenRes.owner_image_width), context.getResources().getDimensionPixelSize(DimenRes.owner_image_height));

                        Glide.with(context)
                                .load(imageUrl)
                                .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                        .placeholder(ResourceIds.ic_owner_placeholder)
                                        .error(ResourceIds.ic_owner_placeholder)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                        .dontAnimate())
                                .into(expandedViewHolder.ownerAvatar);

                    } else {

                        // Without an owner image, the placeholder drawable is loaded as the image
                        // itself, so no placeholder or error option is needed.
                        Glide.with(context)
                                .load(ResourceIds.ic_owner_placeholder)
                                .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                        .dontAnimate())
                                .into(expandedViewHolder.ownerAvatar);

                    }

                    // Prefixing "" turns the counts into strings. TextView.setText(int) would
                    // treat a bare int as a string resource id.
                    expandedViewHolder.bedroomsText.setText("" + expandedItem.getNumBedroom());
                    expandedViewHolder.toiletsText.setText("" + expandedItem.getNumToilets());
                    expandedViewHolder.carportText.setText("" + expandedItem.getNumCarport());
                    // Unlike the per-size line, this line does not test the size. It converts it
                    // through SnackbarUtils.sqmToSqft, rounds to a whole number and boxes it as a
                    // Long for the format argument.
                    expandedViewHolder.sizeText.setText(context.getString(StringRes.size_converted_format_my, Long.valueOf(Math.round(SnackbarUtils.sqmToSqft(expandedItem.getSize())))));

                    // These views are set visible on each bind, so visibility left on a reused
                    // holder by an earlier bind does not carry over.
                    expandedViewHolder.statsRow.setVisibility(View.VISIBLE);
                    expandedViewHolder.addressText.setVisibility(View.VISIBLE);
                    expandedViewHolder.detailText.setVisibility(View.VISIBLE);
                    expandedViewHolder.titleText.setVisibility(View.VISIBLE);

                    expandedViewHolder.priceText.setVisibility(View.VISIBLE);

                    expandedViewHolder.bedroomsText.setVisibility(View.VISIBLE);
                    expandedViewHolder.toiletsText.setVisibility(View.VISIBLE);
                    expandedViewHolder.sizeText.setVisibility(View.VISIBLE);

                    // For type 2 rows the cover goes into cornerIcon, which is looked up from
                    // mysCoverImage.
                    loadCoverImage(expandedViewHolder.cornerIcon, expandedItem);

                    // Keeps the bound item's listing parcelable on the holder. It may be null.
                    expandedViewHolder.listingData = expandedItem.getListingParcelable();

                    // A selected row gets the selected background and tick. An unselected row gets
                    // the unselected background and a transparent image, which clears a tick left
                    // from an earlier bind of this holder.
                    try {
                        synchronized (selectedUids) {
                            if (selectedUids.contains(expandedItem.getListingUid())) {
                                expandedViewHolder.selectIcon.setBackgroundResource(ResourceIds.bg_checkbox_selected);
                                expandedViewHolder.selectIcon.setImageResource(ResourceIds.ic_checkbox_tick);
                            } else {
                                expandedViewHolder.selectIcon.setBackgroundResource(ResourceIds.bg_checkbox_unselected);
                                expandedViewHolder.selectIcon.setImageResource(android.R.color.transparent);
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    expandedViewHolder.actionText.setText(context.getString(StringRes.listing_action_repost));
                    expandedViewHolder.actionText.setVisibility(View.VISIBLE);

                    // Type 2 attaches its tap handler to itemRoot rather than itemView, and goes
                    // through DebouncedClickListener. The other two row kinds use plain lambdas on
                    // itemView. The toggle inside follows the same steps as
                    // toggleSelectionForCompact.
                    expandedViewHolder.itemRoot.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            try {
                                synchronized (selectedUids) {
                                    if (selectedUids.contains(expandedItem.getListingUid())) {
                                        selectedUids.remove(expandedItem.getListingUid());
                                        if (selectionListener != null) {
                                            selectionListener.onItemSelectionChanged(expandedItem, false);
                                        }
                                    } else {
                                        selectedUids.add(expandedItem.getListingUid());
                                        if (selectionListener != null) {
                                            selectionListener.onItemSelectionChanged(expandedItem, true);
                                        }
                                    }
                                    // Rebinding the row at the position captured in this bind
                                    // redraws its checkbox from the updated set.
                                    notifyItemChanged(position);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                    break;
                case 1:
                    StandardViewHolder standardViewHolder = (StandardViewHolder) holder;
                    final ListingViewItem standardItem = items.get(position);
                    standardItem.setPosition(position);

                    loadCoverImage(standardViewHolder.photoView, standardItem);

                    // Standard rows use listing_price_format, while types 2 and 3 use their own
                    // _my and _ph formats. A zero price shows listing_price_empty in all three.
                    if (standardItem.getListingPrice() == 0) {
                        standardViewHolder.priceText.setText(context.getString(StringRes.listing_price_empty));
                    } else {
                        standardViewHolder.priceText.setText(context.getString(StringRes.listing_price_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(standardItem.getListingPrice())));
                    }

                    if (standardItem.getListingParcelable() != null && standardItem.getListingParcelable().getAddress() != null) {
                        standardViewHolder.addressText.setText(AppHelper.formatAddress(standardItem.getListingParcelable().getAddress(), standardItem.getListingParcelable().getPropertyType()));
                    } else {
                        if (standardItem.getAddress() != null) {
                            standardViewHolder.addressText.setText(standardItem.getAddress().toUpperCase());
                        }
                    }


                    standardViewHolder.viewCountText.setVisibility(View.VISIBLE);

                    // Exactly 1 view uses listing_view_count_one; every other count, including 0,
                    // uses listing_view_count.
                    if (standardItem.getNumberOfViews() == 1) {
                        standardViewHolder.viewCountText.setText(context.getString(StringRes.listing_view_count_one, standardItem.getNumberOfViews()));
                    } else {
                        standardViewHolder.viewCountText.setText(context.getString(StringRes.listing_view_count, standardItem.getNumberOfViews()));
                    }

                    // Only property types 1 to 3 get a label in standard rows. Any other code
                    // leaves the label empty inside the type text.
                    String standardPropertyType = "";

                    if (standardItem.getPropertyType() == 1) {
                        standardPropertyType = context.getString(StringRes.property_type_label_1);
                    } else if (standardItem.getPropertyType() == 2) {
                        standardPropertyType = context.getString(StringRes.property_type_label_2);
                    } else if (standardItem.getPropertyType() == 3) {
                        standardPropertyType = context.getString(StringRes.property_type_label_3);
                    }

                    // The title follows the same listing type and room type rules as type 2 rows,
                    // using standardPropertyType.
                    if (standardItem.getListingType() == 1) {
                        standardViewHolder.typeText.setText(context.getString(StringRes.listing_type_label_1, standardPropertyType));
                    } else if (standardItem.getListingType() == 2) {
                        standardViewHolder.typeText.setText(context.getString(StringRes.listing_type_label_2, standardPropertyType));
                    } else {
                        standardViewHolder.typeText.setText(standardItem.getRoomType() == 2 ? context.getString(StringRes.room_type_label_2, standardPropertyType) : context.getString(StringRes.room_type_label_default, standardPropertyType));
                    }
                    try {
                        synchronized (selectedUids) {
                            if (selectedUids.contains(standardItem.getListingUid())) {
                                standardViewHolder.selectIcon.setBackgroundResource(ResourceIds.bg_checkbox_selected);
                                standardViewHolder.selectIcon.setImageResource(ResourceIds.ic_checkbox_tick);
                            } else {
                                standardViewHolder.selectIcon.setBackgroundResource(ResourceIds.bg_checkbox_unselected);
                                standardViewHolder.selectIcon.setImageResource(android.R.color.transparent);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // The action text is set and shown on each bind, the same as for the other two
                    // row kinds.
                    standardViewHolder.actionText.setText(context.getString(StringRes.listing_action_repost));
                    standardViewHolder.actionText.setVisibility(View.VISIBLE);

                    // Each tap goes straight to toggleSelectionForStandard with this bind's item
                    // and position.
                    standardViewHolder.itemView.setOnClickListener(v -> {
                        toggleSelectionForStandard(standardItem, position, v);
                    });


                    // The avatar is shown only when the parcelable has a non-empty owner image,
                    // and is hidden otherwise. The check after the branches below depends on this
                    // visibility.
                    if (standardItem.getListingParcelable() != null && standardItem.getListingParcelable().getOwnerImage() != null && !standardItem.getListingParcelable().getOwnerImage().isEmpty()) {

                        String imageUrl = AppHelper.buildImageUrl(standardItem.getListingParcelable().getOwnerImage(), context.getResources().getDimensionPixelSize(DimenRes.owner_image_width), context.getResources().getDimensionPixelSize(DimenRes.owner_image_height));

                        Glide.with(context)
                                .load(imageUrl)
                                .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                        .placeholder(ResourceIds.ic_owner_placeholder)
                                        .error(ResourceIds.ic_owner_placeholder)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                        .dontAnimate())
                                .into(standardViewHolder.ownerAvatar);

                        standardViewHolder.ownerAvatar.setVisibility(View.VISIBLE);

                    } else {
                        standardViewHolder.ownerAvatar.setVisibility(View.GONE);
                    }

                    // A null listing parcelable falls through to the last branch, which hides the
                    // badges and the verified icon.
                    boolean verifiedPRO = false;
                    // The branches are tried in order: owner flag from AppHelper.hasFlag8, then a
                    // Verified status, then isVerified with a null or SINGPASS source, then none.
                    // Example: an owner with the flag and a Verified status takes only the first
                    // branch. It passes true to bindVerificationBadge, so the flagged icon and
                    // texts are shown whatever the source is.
                    if (standardItem.getListingParcelable() != null && AppHelper.hasFlag8(standardItem.getListingParcelable().getOwnerFlags())) {
                        verifiedPRO = true;

                        bindVerificationBadge(standardViewHolder, verifiedPRO, standardItem.getListingParcelable().getVerifySource());

                        standardViewHolder.verifiedBadge.setVisibility(View.GONE);
                        // A flagged owner gets the owner_flagged_stroke colour at
                        // owner_image_stroke_width around the avatar.
                        standardViewHolder.ownerAvatar.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(standardViewHolder.ownerAvatar.getContext(), ColorRes.owner_flagged_stroke)));
                        standardViewHolder.ownerAvatar.setStrokeWidth(standardViewHolder.ownerAvatar.getResources().getDimension(DimenRes.owner_image_stroke_width));
                    } else if (standardItem.getListingParcelable() != null && standardItem.getListingParcelable().getVerifyStatus() == PostListingStatus.Verified) {
                        verifiedPRO = false;
                        standardViewHolder.ownerAvatar.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(standardViewHolder.ownerAvatar.getContext(), ColorRes.placeholder_fill)));
                        standardViewHolder.ownerAvatar.setStrokeWidth(standardViewHolder.ownerAvatar.getResources().getDimension(DimenRes.owner_image_stroke_width));

                        bindVerificationBadge(standardViewHolder, verifiedPRO, standardItem.getListingParcelable().getVerifySource());

                        standardViewHolder.verifiedBadge.setVisibility(View.GONE);
                    } else if (standardItem.getListingParcelable() != null && standardItem.getListingParcelable().isVerified() && (standardItem.getListingParcelable().getVerifySource() == null || standardItem.getListingParcelable().getVerifySource() == PostListingSource.SINGPASS)) {
                        // This branch sets a zero-width stroke, hides the verified icon and the
                        // status badge, and does not call bindVerificationBadge.
                        standardViewHolder.verifiedIcon.setVisibility(View.GONE);
                        standardViewHolder.ownerAvatar.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(standardViewHolder.ownerAvatar.getContext(), ColorRes.placeholder_fill)));
                        standardViewHolder.ownerAvatar.setStrokeWidth(0);
                        standardViewHolder.verifiedBadge.setVisibility(View.VISIBLE);
                        standardViewHolder.statusBadge.setVisibility(View.GONE);
                        standardViewHolder.verifiedBadge.setVisibility(View.GONE);
                    } else {
                        standardViewHolder.verifiedIcon.setVisibility(View.GONE);
                        // Only the stroke width is reset here. The stroke colour keeps whatever
                        // value a previous bind of this holder left.
                        standardViewHolder.ownerAvatar.setStrokeWidth(0);
                        standardViewHolder.statusBadge.setVisibility(View.GONE);
                        standardViewHolder.verifiedBadge.setVisibility(View.GONE);
                    }


                    // A hidden avatar also hides the verified icon, overriding what
                    // bindVerificationBadge set. Example: a flagged owner with no owner image
                    // shows no icon.
                    if (standardViewHolder.ownerAvatar.getVisibility() != View.VISIBLE) {
                        standardViewHolder.verifiedIcon.setVisibility(View.GONE);
                    }
                    break;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Adds the uid of every item currently in the list. The Set ignores uids that are already
     * selected. The items lock is taken before the selection lock. The method calls neither the
     * listener nor any notify method, so rows already on screen change their checkbox only when
     * they are next bound.
     */
    public void selectAll() {
        try {
            synchronized (items) {
                synchronized (selectedUids) {
                    for (ListingViewItem item : items) {
                        selectedUids.add(item.getListingUid());
                    }
                }
            }
            // The log line reads the set after both locks have been released.
            DebugLog.logError(TAG, "selectedArray -- " + selectedUids.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A uid already in the set is removed and reported as false. Otherwise it is added and
     * reported as true. notifyItemChanged then rebinds the row, and onBindViewHolder redraws the
     * checkbox from the set. Example: an unselected row tapped twice ends unselected, after
     * reporting true and then false.
     */
    private void toggleSelectionForCompact(ListingViewItem item, int position, View v) {
        try {
            synchronized (selectedUids) {
                if (selectedUids.contains(item.getListingUid())) {
                    selectedUids.remove(item.getListingUid());
                    if (selectionListener != null) {
                        selectionListener.onItemSelectionChanged(item, false);
                    }
                } else {
                    selectedUids.add(item.getListingUid());
                    if (selectionListener != null) {
                        selectionListener.onItemSelectionChanged(item, true);
                    }
                }
                notifyItemChanged(position);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Same steps as toggleSelectionForCompact, applied to a standard row's item. The listener gets
     * the item as it was captured at bind time.
     */
    private void toggleSelectionForStandard(ListingViewItem standardItem, int position, View v) {
        try {
            synchronized (selectedUids) {
                if (selectedUids.contains(standardItem.getListingUid())) {
                    selectedUids.remove(standardItem.getListingUid());
                    if (selectionListener != null) {
                        selectionListener.onItemSelectionChanged(standardItem, false);
                    }
                } else {
                    selectedUids.add(standardItem.getListingUid());
                    if (selectionListener != null) {
                        selectionListener.onItemSelectionChanged(standardItem, true);
                    }
                }
                notifyItemChanged(position);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * verifiedPRO takes precedence over source. MANUAL shares the title with PRO and the detail with
     * SINGPASS. Any other source hides statusBadge and verifiedIcon.
     */
    public final void bindVerificationBadge(StandardViewHolder standardViewHolder, boolean verifiedPRO, PostListingSource source) {
        // The flagged icon and texts are used whenever verifiedPRO is true, and source is not read
        // in that case.
        if (verifiedPRO) {
            standardViewHolder.verifiedIcon.setVisibility(View.VISIBLE);
            standardViewHolder.verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ResourceIds.ic_verified_flagged));
            standardViewHolder.statusBadge.setVisibility(View.VISIBLE);
            standardViewHolder.verifyTitleText.setText(context.getString(StringRes.verified_title));
            standardViewHolder.verifyDetailText.setText(context.getString(StringRes.verified_subtitle_flagged));
        } else if (source == PostListingSource.SINGPASS) {
            standardViewHolder.verifiedIcon.setVisibility(View.VISIBLE);
            standardViewHolder.verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ResourceIds.ic_verified_singpass));
            standardViewHolder.statusBadge.setVisibility(View.VISIBLE);
            standardViewHolder.verifyTitleText.setText(context.getString(StringRes.verified_title_singpass));
            standardViewHolder.verifyDetailText.setText(context.getString(StringRes.verified_subtitle));
        } else if (source == PostListingSource.MANUAL) {
            standardViewHolder.verifiedIcon.setVisibility(View.VISIBLE);
            standardViewHolder.verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, ResourceIds.ic_verified_manual));
            standardViewHolder.statusBadge.setVisibility(View.VISIBLE);
            standardViewHolder.verifyTitleText.setText(context.getString(StringRes.verified_title));
            standardViewHolder.verifyDetailText.setText(context.getString(StringRes.verified_subtitle));
        } else {
            // This branch is reached, for example, by a Verified status with a null source. It
            // hides the icon and the status badge and leaves the verify texts as they were.
            standardViewHolder.verifiedIcon.setVisibility(View.GONE);
            standardViewHolder.statusBadge.setVisibility(View.GONE);
        }
    }

    /**
     * A null, empty or whitespace-only cover loads img_listing_placeholder directly. Otherwise
     * placeholder_fill shows during load and img_listing_placeholder is the error image. Covers are
     * sized by cover_image_width/height; owner avatars use owner_image_width/height.
     */
    public final void loadCoverImage(final ImageView imageView, ListingViewItem item) {
        if (item.getCoverImage() != null && !item.getCoverImage().trim().equals("")) {
            String imageUrl = AppHelper.buildImageUrl(item.getCoverImage(), context.getResources().getDimensionPixelSize(DimenRes.cover_image_width), context.getResources().getDimensionPixelSize(DimenRes.cover_image_height));

            // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result on
            // disk. The owner avatars in onBindViewHolder use RESOURCE, which keeps only the
            // transformed result.
            Glide.with(context)
                    .load(imageUrl)
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                            .placeholder(ColorRes.placeholder_fill)
                            .error(ResourceIds.img_listing_placeholder)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .dontAnimate())
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(ResourceIds.img_listing_placeholder)
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().
                            diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .dontAnimate())
                    .into(imageView);
        }
    }

    /**
     * Returns the set the adapter itself uses, so any change the caller makes to it shows on the
     * next bind of each row.
     */
    public Set<String> getSelectedUids() {
        return selectedUids;
    }

    /**
     * Looks up the same eight ids as the first eight fields of StandardViewHolder, because type 3
     * shares the repost_item_listing layout with type 1. titleText is looked up but never written.
     */
    public static class CompactViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public TextView titleText;
        public TextView priceText;
        public TextView addressText;
        public TextView viewCountText;
        public TextView actionText;
        public ImageView selectIcon;
        public TextView typeText;

        public CompactViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(IdRes.listing_cover);
            typeText = itemView.findViewById(IdRes.listing_type);
            priceText = itemView.findViewById(IdRes.listing_price);
            addressText = itemView.findViewById(IdRes.listing_address);
            viewCountText = itemView.findViewById(IdRes.listing_view_count);
            actionText = itemView.findViewById(IdRes.listing_action_text);
            selectIcon = itemView.findViewById(IdRes.listing_select_icon);
            titleText = itemView.findViewById(IdRes.tv_listing_title);
        }

        /**
         * Fills the price, address, view count, type text, checkbox and action text for a type 3
         * row. The cover image and the click listener are set by onBindViewHolder.
         */
        public void bind(ListingViewItem listingViewItem, Context context, Set<String> selectedUids) {
            String propertyType = "";


            // Only property types 8 to 10 get a label here. Any other code leaves propertyType
            // empty inside the type text.
            if (listingViewItem.getPropertyType() == 8) {
                propertyType = context.getString(StringRes.property_type_label_8);
            }
            else if (listingViewItem.getPropertyType() == 9) {
                propertyType = context.getString(StringRes.property_type_label_9);
            } else if (listingViewItem.getPropertyType() == 10) {
                propertyType = context.getString(StringRes.property_type_label_10);
            }

            if (listingViewItem.getListingPrice() == 0) {
                priceText.setText(context.getString(StringRes.listing_price_empty));
            } else {
                // The price is grouped with the default locale, as in the other row kinds, and
                // placed into the _ph price format.
                priceText.setText(context.getString(StringRes.listing_price_format_ph, NumberFormat.getNumberInstance(Locale.getDefault()).format(listingViewItem.getListingPrice())));
            }

            // The address is chosen as in the other rows: parcelable address first, then the
            // item's address in upper case, otherwise the existing text is left.
            if (listingViewItem.getListingParcelable() != null && listingViewItem.getListingParcelable().getAddress() != null) {
                addressText.setText(AppHelper.formatAddress(listingViewItem.getListingParcelable().getAddress(), listingViewItem.getListingParcelable().getPropertyType()));
            } else {
                if (listingViewItem.getAddress() != null) {
                    addressText.setText(listingViewItem.getAddress().toUpperCase());
                }
            }


            viewCountText.setVisibility(View.VISIBLE);

            // Exactly one view uses the singular string, and every other count, including zero,
            // uses listing_view_count.
            if (listingViewItem.getNumberOfViews() == 1) {
                viewCountText.setText(context.getString(StringRes.listing_view_count_one, listingViewItem.getNumberOfViews()));
            } else {
                viewCountText.setText(context.getString(StringRes.listing_view_count, listingViewItem.getNumberOfViews()));
            }

            // The same listing type and room type rules as the other rows apply, with the _ph
            // string variants.
            if (listingViewItem.getListingType() == 1) {
                typeText.setText(context.getString(StringRes.listing_type_label_1_ph, propertyType));
            } else if (listingViewItem.getListingType() == 2) {
                typeText.setText(context.getString(StringRes.listing_type_label_2_ph, propertyType));
            } else {
                typeText.setText(listingViewItem.getRoomType() == 2 ? context.getString(StringRes.room_type_label_2_ph, propertyType) : context.getString(StringRes.room_type_label_default_ph, propertyType));
            }

            try {
                // The checkbox is drawn from the same shared set that the toggle methods change.
                synchronized (selectedUids) {
                    if (selectedUids.contains(listingViewItem.getListingUid())) {
                        selectIcon.setBackgroundResource(ResourceIds.bg_checkbox_selected);
                        selectIcon.setImageResource(ResourceIds.ic_checkbox_tick);
                    } else {
                        selectIcon.setBackgroundResource(ResourceIds.bg_checkbox_unselected);
                        selectIcon.setImageResource(android.R.color.transparent);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            actionText.setText(context.getString(StringRes.listing_action_repost));
            actionText.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Type 1 row views. The singpass_badge view is held as verifiedBadge and manual_badge as
     * statusBadge. The owner image is cast to ShapeableImageView so that onBindViewHolder can set
     * its stroke colour and width.
     */
    public static class StandardViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public TextView titleText;
        public TextView priceText;
        public TextView addressText;
        public TextView viewCountText;
        public TextView actionText;
        public ImageView selectIcon;
        public ShapeableImageView ownerAvatar;
        public ImageView verifiedIcon;
        public TextView typeText;
        public View verifiedBadge;
        public View statusBadge;
        public TextView verifyTitleText;
        public TextView verifyDetailText;

        public StandardViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(IdRes.listing_cover);
            typeText = itemView.findViewById(IdRes.listing_type);
            priceText = itemView.findViewById(IdRes.listing_price);
            addressText = itemView.findViewById(IdRes.listing_address);
            viewCountText = itemView.findViewById(IdRes.listing_view_count);
            actionText = itemView.findViewById(IdRes.listing_action_text);
            selectIcon = itemView.findViewById(IdRes.listing_select_icon);
            titleText = itemView.findViewById(IdRes.tv_listing_title);
            verifiedIcon = itemView.findViewById(IdRes.verified_icon);
            verifiedBadge = itemView.findViewById(IdRes.singpass_badge);
            statusBadge = itemView.findViewById(IdRes.manual_badge);
            verifyTitleText = itemView.findViewById(IdRes.verify_title);
            verifyDetailText = itemView.findViewById(IdRes.verify_subtitle);
            ownerAvatar = (ShapeableImageView) itemView.findViewById(IdRes.listing_owner_image);
        }
    }

    /**
     * Type 2 row views from repost_item_listing_my. itemRoot comes from mysCard and carries the
     * row's tap handler. titleText is the type label, and detailText holds the district line.
     */
    public static class ExpandedViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailIcon;
        public TextView priceText;
        public TextView pricePerSqftText;
        public TextView titleText;
        public TextView detailText;
        public TextView addressText;
        public ShapeableImageView ownerAvatar;
        public TextView bedroomsText;
        public TextView toiletsText;
        public TextView carportText;
        public TextView sizeText;
        public View statsRow;
        public ImageView cornerIcon;
        public ImageView propertyTypeIcon;
        public View footer;
        public View badgeContainer;
        public View infoContainer;
        public View itemRoot;
        public ListingParcelable listingData;
        public TextView actionText;
        public ImageView selectIcon;
        public TextView bedroomIcon;

        public ExpandedViewHolder(View itemView) {
            super(itemView);

            // Binding needs itemRoot, actionText and selectIcon to be non-null, because each is
            // dereferenced without a null check.
            itemRoot = itemView.findViewById(IdRes.mysCard);
            titleText = itemView.findViewById(IdRes.mysTypeLabel);
            priceText = itemView.findViewById(IdRes.mysPrice);
            pricePerSqftText = itemView.findViewById(IdRes.mysPricePerSize);

            addressText = itemView.findViewById(IdRes.mysAddress);
            detailText = itemView.findViewById(IdRes.mysDistrict);

            cornerIcon = itemView.findViewById(IdRes.mysCoverImage);
            thumbnailIcon = itemView.findViewById(IdRes.thumbnail_image);
            bedroomIcon = itemView.findViewById(IdRes.listing_bedroom_icon);
            bedroomsText = itemView.findViewById(IdRes.mysBedrooms);
            toiletsText = itemView.findViewById(IdRes.mysToilets);
            carportText = itemView.findViewById(IdRes.mysCarports);
            sizeText = itemView.findViewById(IdRes.mysSize);
            propertyTypeIcon = itemView.findViewById(IdRes.mysTypeIcon);
            ownerAvatar = itemView.findViewById(IdRes.mysOwnerImage);
            statsRow = itemView.findViewById(IdRes.mysDetailsRow);

            badgeContainer = itemView.findViewById(IdRes.mysBadge);
            footer = itemView.findViewById(IdRes.listingFooterRow);
            infoContainer = itemView.findViewById(IdRes.listing_info_container);

            actionText = itemView.findViewById(IdRes.listing_action_text);
            selectIcon = itemView.findViewById(IdRes.listing_select_icon);

        }
    }
}
