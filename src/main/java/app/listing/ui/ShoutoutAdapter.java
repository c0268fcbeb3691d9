/*
 * Feeds a RecyclerView of shout-out listings and picks one of nine row layouts for each item from
 * the view type stored on it. getItemViewType reads that type. onCreateViewHolder inflates the
 * matching layout into a holder. onBindViewHolder loads the owner avatar through Glide and then
 * passes the item and a location string to that holder's bind. Each bind writes budget, counts,
 * sizes, rent or buy labels and property names into its views. Its click listeners post
 * ShoutOutActionEvent objects on the default EventBus and do not call back into the adapter. The
 * adapter owns the item list and a set of shout-out ids, which addItems uses to append only
 * shout-outs not yet listed.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.LayoutId;
import app.resources.ResourceIds;
import app.resources.StringRes;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.eventbus.ShoutOutActionEvent;
import com.welsavo.models.pojo.ShoutOut;
import com.welsavo.models.view.ShoutoutViewItem;

import com.bumptech.glide.Glide;
import util2.AppHelper;
import util2.SnackbarUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

/**
 * The view type numbers 2 to 9 must agree between onCreateViewHolder and onBindViewHolder. One
 * switch builds the holder and the other casts it, so a number mapped to a different holder class
 * in only one of them throws ClassCastException. onBindViewHolder catches and prints that
 * exception, and the row is left unfilled.
 */
public class ShoutoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * After the constructor runs, this is the same list object the caller passed in, not a copy.
     * Changes the caller makes to that list change what the adapter reports, and RecyclerView
     * learns of them only through notify calls. addItems appends to this list.
     */
    public ArrayList<ShoutoutViewItem> items = new ArrayList<>();
    /**
     * Created once from the constructor's context and reused by every onCreateViewHolder call.
     */
    public LayoutInflater inflater;
    /**
     * Used for the Glide requests in loadOwnerAvatar and passed to each holder's bind for resource
     * lookups.
     */
    public Context context;
    public long currentUserId;
    /**
     * Holds the id of every shout-out in items that has one. The constructor fills it and addItems
     * reads and extends it to skip duplicates. It is a plain HashSet, so the synchronized block in
     * addItems is the only locking around it.
     */
    public HashSet<Long> shoutOutIds;

    /**
     * Items whose getShoutOut() is null add no id, so they stay in the list but never block a
     * later addItems entry. A null list is accepted here and leaves the id set empty.
     */
    public ShoutoutAdapter(Context context, ArrayList<ShoutoutViewItem> items, long currentUserId) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.currentUserId = currentUserId;

        shoutOutIds = new HashSet<>();
        if (items != null) {
            for (ShoutoutViewItem item : items) {
                if (item.getShoutOut() != null) {
                    // Duplicate ids in the starting list collapse into one set entry, while both
                    // rows stay in items.
                    shoutOutIds.add(item.getShoutOut().get_id());
                }
            }
        }
    }

    /**
     * Reports the current size of items, which changes through addItems or through changes the
     * caller makes to the shared list.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the type stored on the item. Any exception while reading it, such as a position past
     * the end of items, falls through to 0. Both onCreateViewHolder and onBindViewHolder send 0 to
     * the simple sale layout.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            return (items.get(position).getShoutoutViewType());
        } catch (Exception e) {
        }
        return (0);
    }

    /**
     * Appends the entries of newItems that are not yet listed, in their given order, and reports
     * exactly that range to the RecyclerView. Example: with 5 rows shown and newItems holding ids
     * 7, 3 and 7, where 3 is already listed, only the first id 7 is kept. Its position is set to 5
     * and notifyItemRangeInserted(5, 1) is sent.
     */
    public void addItems(ArrayList<ShoutoutViewItem> newItems) {

        // A null batch changes nothing and sends no notification.
        if (newItems == null)
            return;

        // Recreates the id set if something set it to null, so the contains check below still
        // works.
        if (shoutOutIds == null) {
            shoutOutIds = new HashSet<>();
        }

        // Accepted rows are gathered here first so that a single notify call can report them as
        // one contiguous range.
        ArrayList<ShoutoutViewItem> listing = new ArrayList();

        // Only items whose shout-out id is not yet shown are appended
        for (int i = 0; i < newItems.size(); i++) {
            // The lock is taken once per entry and covers only the check and add on the id set. It
            // does not cover items.
            synchronized (shoutOutIds) {
                try {
                    // When getShoutOut() is null this line throws, and the empty catch below drops
                    // the entry. This method therefore never appends a row that has no shout-out.
                    if (!shoutOutIds.contains(newItems.get(i).getShoutOut().get_id())) {
                        // The position is the index the row will have after addAll: the current
                        // size plus the number of rows already accepted from this batch. Example:
                        // 5 shown and 2 accepted so far gives 7.
                        newItems.get(i).setPosition(items.size() + listing.size());
                        listing.add(newItems.get(i));
                        // The id is recorded at once, so a second entry with the same id later in
                        // the same batch is also skipped.
                        shoutOutIds.add(newItems.get(i).getShoutOut().get_id());
                    }
                } catch (Exception e) {

                }

            }
        }

        // The old size is read before addAll because it is the start index of the inserted range.
        int lastPos = items.size();
        this.items.addAll(listing);
        // When every entry was skipped, this reports an empty range at the end of the list.
        notifyItemRangeInserted(lastPos, listing.size());
    }

    /**
     * Loads the owner's picture into the given view. A null, empty or whitespace-only thumbnail
     * shows the bundled default avatar. Otherwise a URL is built from the thumbnail and the pixel
     * sizes of avatar_width and avatar_height.
     */
    public final void loadOwnerAvatar(ShapeableImageView avatar, String profileTumbnail) {
        // The blank check trims first, so a thumbnail made only of spaces also takes the
        // placeholder branch.
        if (profileTumbnail == null || profileTumbnail.trim().equals("")) {
            // Loads the bundled avatarPlaceholder center-cropped with animation disabled, so a
            // recycled row switches image without a fade.
            Glide.with(context)
                    .load(ResourceIds.avatarPlaceholder)
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                            .dontAnimate())
                    .into(avatar);
        } else {
            // The avatar dimension resources are converted to pixels for the current screen
            // density before they go to buildImageUrl, so the requested image size follows the
            // displayed size.
            String url = AppHelper.buildImageUrl(profileTumbnail, context.getResources().getDimensionPixelSize(DimenRes.avatar_width),
                    context.getResources().getDimensionPixelSize(DimenRes.avatar_height));

            // The view shows the placeholder_background color while the URL loads. If the load
            // fails, it falls back to the same avatarPlaceholder used for a blank thumbnail.
            Glide.with(context)
                    .load(url)
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                            .placeholder(ColorRes.placeholder_background)
                            .error(ResourceIds.avatarPlaceholder)
                            .dontAnimate())
                    .into(avatar);
        }
    }

    /**
     * Only forwards to the superclass. No adapter state depends on attachment.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    /**
     * Each case loads the avatar before calling bind, so the avatar is set even when bind returns
     * early for an item without a shout-out. The location string is built here, from null
     * addresses when the shout-out is missing, and passed into bind. Types 7 to 9 use the province
     * builder and the rest use the state builder.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        try {
            ShoutoutViewItem item = items.get(position);
            // Overwrites the stored position with the adapter position of this bind. If the list
            // changed outside addItems, this can differ from the value addItems assigned.
            item.setPosition(position);
            // Dispatch uses the holder's own type, which RecyclerView took from getItemViewType
            // when the holder was created. Each cast below therefore matches the class that
            // onCreateViewHolder built for the same number.
            switch (holder.getItemViewType()) {
                case 2:

                    // Type 2 binds ExpirableSaleHolder, which adds delete or edit and repost
                    // controls to the sale fields.
                    loadOwnerAvatar(((ExpirableSaleHolder) holder).avatar, item.getOwnerProfileUrl());

                    ((ExpirableSaleHolder) holder).bind(context, item, AppHelper.buildStateLocationText(context, item.getShoutOut() != null ? item.getShoutOut().getAddresses() : null));
                    break;

                case 3:

                    // Type 3 binds FlexSimpleHolder: room budget format, parking count, no size,
                    // and an expired badge without action buttons.
                    loadOwnerAvatar(((FlexSimpleHolder) holder).avatar, item.getOwnerProfileUrl());

                    ((FlexSimpleHolder) holder).bind(context, item, AppHelper.buildStateLocationText(context, item.getShoutOut() != null ? item.getShoutOut().getAddresses() : null));
                    break;

                case 4:

                    // Type 4 binds ExpirableRoomHolder: the room fields with the same expiry
                    // controls as type 2.
                    loadOwnerAvatar(((ExpirableRoomHolder) holder).avatar, item.getOwnerProfileUrl());

                    ((ExpirableRoomHolder) holder).bind(context, item, AppHelper.buildStateLocationText(context, item.getShoutOut() != null ? item.getShoutOut().getAddresses() : null));
                    break;

                case 5:

                    // Type 5 binds SaleHolder, the only holder that gives rentals three summary
                    // lines.
                    loadOwnerAvatar(((SaleHolder) holder).avatar, item.getOwnerProfileUrl());

                    ((SaleHolder) holder).bind(context, item, AppHelper.buildStateLocationText(context, item.getShoutOut() != null ? item.getShoutOut().getAddresses() : null));
                    break;

                case 6:

                    // Type 6 binds FlexRoomHolder, which has no expiry handling.
                    loadOwnerAvatar(((FlexRoomHolder) holder).avatar, item.getOwnerProfileUrl());

                    ((FlexRoomHolder) holder).bind(context, item, AppHelper.buildStateLocationText(context, item.getShoutOut() != null ? item.getShoutOut().getAddresses() : null));
                    break;

                case 7:

                    // The three land layouts (types 7, 8 and 9) build their location text with
                    // buildProvinceLocationText. Every other layout uses buildStateLocationText.
                    loadOwnerAvatar(((FlexLandHolder) holder).avatar, item.getOwnerProfileUrl());

                    ((FlexLandHolder) holder).bind(context, item, AppHelper.buildProvinceLocationText(context, item.getShoutOut() != null ? item.getShoutOut().getAddresses() : null));
                    break;

                case 8:

                    // Type 8 binds ExpirableLandHolder, the land fields with expiry controls.
                    loadOwnerAvatar(((ExpirableLandHolder) holder).avatar, item.getOwnerProfileUrl());

                    ((ExpirableLandHolder) holder).bind(context, item, AppHelper.buildProvinceLocationText(context, item.getShoutOut() != null ? item.getShoutOut().getAddresses() : null));
                    break;

                case 9:

                    // Type 9 binds LandHolder, the land fields without an expired badge.
                    loadOwnerAvatar(((LandHolder) holder).avatar, item.getOwnerProfileUrl());

                    ((LandHolder) holder).bind(context, item, AppHelper.buildProvinceLocationText(context, item.getShoutOut() != null ? item.getShoutOut().getAddresses() : null));
                    break;

                default:

                    // Every type not listed above, including 1 and the 0 from a failed
                    // getItemViewType, binds as SimpleSaleHolder. This must match the default
                    // branch of onCreateViewHolder or the cast throws.
                    loadOwnerAvatar(((SimpleSaleHolder) holder).avatar, item.getOwnerProfileUrl());

                    ((SimpleSaleHolder) holder).bind(context, item, AppHelper.buildStateLocationText(context, item.getShoutOut() != null ? item.getShoutOut().getAddresses() : null));
                    break;
            }

        } catch (Exception e) {
            // Any failure, such as a wrong cast, an index past the end of items or an uncaught
            // parse error inside bind, is printed. The row keeps whatever the remaining views
            // showed before.
            e.printStackTrace();
        }

    }


    /**
     * Inflates with attachToRoot false because RecyclerView adds the row itself. The parent is
     * still passed so the layout's own layout params are applied.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 2:
                // The expirable sale layout must define every expirable_sale id that
                // ExpirableSaleHolder looks up, plus the shared shoutout_size id.
                View view = inflater.inflate(LayoutId.item_shoutout_expirable_sale, parent, false);
                return (new ExpirableSaleHolder(view));


            case 3:
                // FlexSimpleHolder and FlexRoomHolder look up the same flex ids, so both flex
                // layouts must define them. Only this one also needs flex_expired_badge.
                view = inflater.inflate(LayoutId.item_shoutout_flex_simple, parent, false);
                return (new FlexSimpleHolder(view));


            case 4:
                view = inflater.inflate(LayoutId.item_shoutout_expirable_room, parent, false);
                return (new ExpirableRoomHolder(view));


            case 5:
                // SaleHolder and SimpleSaleHolder use the same sale ids, so this layout and the
                // simple sale layout share them. Only the simple one needs sale_expired_badge.
                view = inflater.inflate(LayoutId.item_shoutout_sale, parent, false);
                return (new SaleHolder(view));


            case 6:
                view = inflater.inflate(LayoutId.item_shoutout_flex_room, parent, false);
                return (new FlexRoomHolder(view));


            case 7:
                // The three land layouts must each define land_size, built_size, size_divider and
                // shoutout_size, which their holders look up without a prefix.
                view = inflater.inflate(LayoutId.item_shoutout_flex_land, parent, false);
                return (new FlexLandHolder(view));


            case 8:
                view = inflater.inflate(LayoutId.item_shoutout_expirable_land, parent, false);
                return (new ExpirableLandHolder(view));


            case 9:
                view = inflater.inflate(LayoutId.item_shoutout_land, parent, false);
                return (new LandHolder(view));


            default:
                // Any unlisted type, including 0 and 1, gets the simple sale layout, which pairs
                // with the default cast in onBindViewHolder.
                view = inflater.inflate(LayoutId.item_shoutout_simple_sale, parent, false);
                return (new SimpleSaleHolder(view));
        }

    }


    /**
     * Binds type 6 rows. It shows a room-style budget, bedroom, toilet and parking counts, a rent
     * or buy label with an optional property name, the gender list and the move-in date. The row
     * click posts ACTION_VIEW whatever the item's expiry state.
     */
    public static class FlexRoomHolder extends RecyclerView.ViewHolder {

        public TextView budgetText, moveInText, bedroomsText, toiletsText, parkingText, addressText, rentTypeText, genderText, ownerNameText, summaryText;
        public FlexboxLayout tagsLayout;
        public com.google.android.material.imageview.ShapeableImageView avatar;

        /**
         * Looks up every child once when the holder is created, so repeated binds on a recycled
         * row do not search the view tree again.
         */
        public FlexRoomHolder(View itemView) {
            super(itemView);
            budgetText = itemView.findViewById(IdRes.flex_budget);
            moveInText = itemView.findViewById(IdRes.flex_move_in);
            tagsLayout = itemView.findViewById(IdRes.flex_tags);
            bedroomsText = itemView.findViewById(IdRes.flex_bedrooms);
            toiletsText = itemView.findViewById(IdRes.flex_toilets);
            parkingText = itemView.findViewById(IdRes.flex_parking);
            addressText = itemView.findViewById(IdRes.flex_address);
            rentTypeText = itemView.findViewById(IdRes.flex_rent_type);
            avatar = itemView.findViewById(IdRes.flex_avatar);
            genderText = itemView.findViewById(IdRes.flex_gender);
            ownerNameText = itemView.findViewById(IdRes.flex_owner_name);
            summaryText = itemView.findViewById(IdRes.flex_summary);
        }

        /**
         * Posts ACTION_VIEW with the shout-out and its summary text on the default EventBus, with
         * null as the last event argument. Handling happens in whatever subscribers are registered
         * for ShoutOutActionEvent.
         */
        public static void postViewAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_VIEW, item.getShoutOut(), item.getSummaryText(), null));
        }

        /**
         * Returns before touching any view when the item has no shout-out, so a recycled holder
         * keeps the previous row's texts and click listener. Later steps overwrite earlier ones:
         * the rent-type block resets moveInText after the first move-in step, and the property
         * name is appended to whatever text the rent-type block left.
         */
        public void bind(Context context, ShoutoutViewItem item, String addressText) {
            if (item.getShoutOut() == null)
                return;

            // The budget is parsed as a double and truncated to a long before locale formatting.
            // For example, "2500.75" becomes 2500 and shows as 2,500 in an English locale. "NaN"
            // parses and truncates to 0, and values beyond the long range clamp to its limit. Text
            // that does not parse throws NumberFormatException and gets the same not_specified
            // text as a blank budget.
            if (item.getShoutOut().getBudget() != null && !item.getShoutOut().getBudget().trim().equals("")) {
                try {
                    budgetText.setText(context.getString(StringRes.budget_format_room, NumberFormat.getNumberInstance(Locale.getDefault()).format((long) Double.valueOf(item.getShoutOut().getBudget()).doubleValue())));

                } catch (Exception e) {
                    e.printStackTrace();
                    budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));
                }
            } else
                budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));

            try {
                // The resource-id overload of setText resolves the string itself. This is the
                // default before the type checks.
                moveInText.setText(StringRes.not_specified);
                // Type 1 hides move-in and shows the tags. Type 2 shows move-in. Any other type
                // leaves both visibilities as the recycled view had them.
                if (item.getShoutOut().getType() == 1) {
                    moveInText.setVisibility(View.GONE);
                    tagsLayout.setVisibility(View.VISIBLE);
                } else if (item.getShoutOut().getType() == 2) {
                    moveInText.setVisibility(View.VISIBLE);

                    // A move-in time of zero or less keeps the not_specified text. Otherwise the
                    // value is read as milliseconds since the epoch and formatted as
                    // day/month/year.
                    if (item.getShoutOut().getMoveInAt() > 0) {
                        moveInText.setText(SnackbarUtils.formatDate(new Date
                                (item.getShoutOut().getMoveInAt()), "dd/MM/yyyy"));
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Each count starts at value_placeholder and is replaced only by a non-null value
                // above zero, so 0 and null both show the placeholder. Example: 3 bedrooms fills
                // count_format with 3.
                bedroomsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfBedrooms() != null && item.getShoutOut().getNumberOfBedrooms() > 0) {
                    bedroomsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfBedrooms()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                toiletsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfToilets() != null && item.getShoutOut().getNumberOfToilets() > 0)
                    toiletsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfToilets()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                parkingText.setText(context.getString(StringRes.value_placeholder));
                // Parking follows the same rule as bedrooms and toilets. Of the sale-style
                // holders, only the room, flex and land holders have this view.
                if (item.getShoutOut().getNumberOfParkingLots() != null && item.getShoutOut().getNumberOfParkingLots() > 0)
                    parkingText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfParkingLots()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The location text built in onBindViewHolder is normalized and trimmed. Any
                // exception here is printed and the address view keeps its previous text.
                this.addressText.setText(SnackbarUtils.normalizeText(addressText).trim());

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Starts at not_specified. Type 2 replaces it with the rent room label and every
                // other type with the buy label, so not_specified stays only if this block throws
                // partway.
                rentTypeText.setText(context.getString(StringRes.not_specified));
                if (item.getShoutOut().getType() == 2) {
                    String type = "";
                    // Rent room types 2 and 3 have their own labels. Every other value, including
                    // 0 and 1, is shown as a whole unit.
                    switch (item.getShoutOut().getRentRoomType()) {
                        case 2:
                            type = type + context.getString(StringRes.rent_hostel);
                            break;
                        case 3:
                            type = type + context.getString(StringRes.rent_homestay);
                            break;
                        default:
                            type = type + context.getString(StringRes.rent_whole_unit);
                    }
                    this.rentTypeText.setText(type);
                    genderText.setVisibility(View.VISIBLE);

                    String genderType = "";
                    if (item.getShoutOut().getGenderTypes() != null) {
                        // Labels are joined with ", ". Gender types [1, 2] give
                        // mainacts_male, ", " and mainacts_female, and every value
                        // other than 1 maps to the same label. A null list leaves the text empty
                        // while the view stays visible.
                        for (int genderNo : item.getShoutOut().getGenderTypes()) {
                            if (!genderType.isEmpty()) {
                                genderType += ", ";
                            }
                            if (genderNo == 1) {
                                genderType += context.getResources().getString(StringRes.mainacts_male);
                            } else {
                                genderType += context.getResources().getString(StringRes.mainacts_female);
                            }
                        }
                    }

                    this.genderText.setText(genderType);

                    // Replaces the bare date from the first move-in step with move_in_format text.
                    // With no move-in time it shows the move-in label plus not_specified.
                    moveInText.setVisibility(View.VISIBLE);
                    if (item.getShoutOut().getMoveInAt() > 0) {
                        moveInText.setText(context.getString(StringRes.move_in_format, SnackbarUtils.formatDate(new Date
                                (item.getShoutOut().getMoveInAt()), "dd/MM/yyyy")));
                    } else {
                        moveInText.setText(context.getString(StringRes.shoutdetails_move_in_label) + " " + context.getString(StringRes.not_specified));
                    }
                } else {
                    // Shout-outs that are not type 2 show the buy label and hide both gender and
                    // move-in, whatever the first move-in step did.
                    this.rentTypeText.setText(context.getString(StringRes.label_buy));
                    genderText.setVisibility(View.GONE);
                    moveInText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the first property type is named. Its label is appended to the rent text after
            // the separator, for example rent_hostel, the separator, then property_type_sg_condo. Values
            // outside 1 to 7 append nothing.
            if (item.getShoutOut().getPropertyTypes() != null && item.getShoutOut().getPropertyTypes().size() > 0) {
                String name = "";
                switch ((item.getShoutOut().getPropertyTypes().get(0))) {
                    case 1:
                        name = context.getString(StringRes.property_type_sg_hdb);
                        break;
                    case 2:
                        name = context.getString(StringRes.property_type_sg_landed);
                        break;
                    case 3:
                        name = context.getString(StringRes.property_type_sg_condo);
                        break;
                    case 4:
                        name = context.getString(StringRes.property_type_my_bungalow);
                        break;
                    case 5:
                        name = context.getString(StringRes.property_type_my_apartment);
                        break;
                    case 6:
                        name = context.getString(StringRes.property_type_my_terrace);
                        break;
                    case 7:
                        name = context.getString(StringRes.property_type_my_semi_detached);
                        break;
                }

                if (!name.isEmpty()) {
                    this.rentTypeText.setText(this.rentTypeText.getText() + context.getString(StringRes.separator) + name);
                }
            }

            // The owner name and summary are set after the rent text. If an uncaught exception
            // occurs earlier, these views keep the recycled row's values.
            this.ownerNameText.setText(item.getOwnerProfileName());
            this.summaryText.setText(item.getSummaryText());
            // This layout is set to two summary lines on every bind, so a recycled view cannot
            // keep another count.
            this.summaryText.setLines(2);
            // The listener is replaced on each bind, so the click posts the item bound now rather
            // than one bound earlier.
            itemView.setOnClickListener((view) -> {
                postViewAction(item, view);
            });

        }
    }


    /**
     * Binds type 5 rows. It shows the sale budget format, bedroom and toilet counts, a floor size
     * that may be converted to the other unit, the rent or buy label with property name, the
     * gender list and the move-in date. There is no parking count, no expiry state, and the row
     * click posts ACTION_VIEW.
     */
    public static class SaleHolder extends RecyclerView.ViewHolder {

        public TextView budgetText, moveInText, bedroomsText, toiletsText, addressText, rentTypeText, ownerNameText, summaryText, genderText, sizeText;
        public LinearLayout extraLayout;
        public com.google.android.material.imageview.ShapeableImageView avatar;

        public SaleHolder(View itemView) {
            super(itemView);
            budgetText = itemView.findViewById(IdRes.sale_budget);
            moveInText = itemView.findViewById(IdRes.sale_move_in);
            extraLayout = itemView.findViewById(IdRes.sale_extra_layout);
            bedroomsText = itemView.findViewById(IdRes.sale_bedrooms);
            toiletsText = itemView.findViewById(IdRes.sale_toilets);
            addressText = itemView.findViewById(IdRes.sale_address);
            rentTypeText = itemView.findViewById(IdRes.sale_rent_type);
            sizeText = itemView.findViewById(IdRes.shoutout_size);
            avatar = itemView.findViewById(IdRes.sale_avatar);
            genderText = itemView.findViewById(IdRes.sale_gender);
            ownerNameText = itemView.findViewById(IdRes.sale_owner_name);
            summaryText = itemView.findViewById(IdRes.sale_summary);
        }

        /**
         * Posts the same ACTION_VIEW event as the room holder, with the shout-out, summary text
         * and a null last argument.
         */
        public static void postViewAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_VIEW, item.getShoutOut(), item.getSummaryText(), null));
        }

        /**
         * Has no first move-in step, so moveInText is written only in the rent-type block:
         * formatted for type 2, hidden for others. If the size parse throws, the method exits
         * before that block and the listener.
         */
        public void bind(Context context, ShoutoutViewItem item, String addressText) {
            if (item.getShoutOut() == null)
                return;

            // Uses budget_format_sale, with the same parse, truncation and fallback as the room
            // holders. For example, "750000" shows as 750,000 in an English locale.
            if (item.getShoutOut().getBudget() != null && !item.getShoutOut().getBudget().trim().equals("")) {
                try {
                    budgetText.setText(context.getString(StringRes.budget_format_sale, NumberFormat.getNumberInstance(Locale.getDefault()).format((long) Double.valueOf(item.getShoutOut().getBudget()).doubleValue())));

                } catch (Exception e) {
                    e.printStackTrace();
                    budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));
                }
            } else
                budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));

            try {
                bedroomsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfBedrooms() != null && item.getShoutOut().getNumberOfBedrooms() > 0) {
                    bedroomsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfBedrooms()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                toiletsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfToilets() != null && item.getShoutOut().getNumberOfToilets() > 0)
                    toiletsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfToilets()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.addressText.setText(SnackbarUtils.normalizeText(addressText).trim());

            } catch (Exception e) {
                e.printStackTrace();
            }
            ShoutOut transaction = item.getShoutOut();

            // The size is shown as stored unless it has to be converted to the other area unit
            if (transaction.getSize() != null && !transaction.getSize().isEmpty()) {
                // Keeps the stored number with size_format only when the unit type is not 1 and
                // either the first property type is missing or 1, or the country code is PHL.
                // Otherwise sqmToSqft converts it and size_converted_format is used. Example with
                // size "100": unit 2 and types [1] shows 100 unchanged, unit 2 and types [3]
                // outside PHL converts, and unit 1 converts in every case.
                if (transaction.getSizeUnitType() != 1 &&
                        (transaction.getPropertyTypes() == null || transaction.getPropertyTypes().size() <= 0
                                || transaction.getPropertyTypes().get(0) == 1
                                || (transaction.getCountryCode() != null && transaction.getCountryCode()
                        .equals("PHL")))) {
                    // The pattern keeps at most two fraction digits and drops trailing zeros, so
                    // "85.0" shows 85 and "1234.567" shows 1234.57. A size that is not a number
                    // throws here with no local catch, which ends the whole bind inside
                    // onBindViewHolder's catch.
                    DecimalFormat df = new DecimalFormat("#.##");
                    String area = df.format(Double.valueOf(transaction.getSize()));
                    this.sizeText.setText(context.getString(StringRes.size_format, area));
                } else {
                    DecimalFormat df = new DecimalFormat("#.##");
                    String area = df.format(SnackbarUtils.sqmToSqft(Double.valueOf(transaction.getSize())));
                    this.sizeText.setText(context.getString(StringRes.size_converted_format, area));
                }
            } else {
                // An empty or null size shows value_placeholder through the resource-id overload
                // of setText.
                this.sizeText.setText(StringRes.value_placeholder);
            }

            try {
                rentTypeText.setText(context.getString(StringRes.not_specified));
                if (item.getShoutOut().getType() == 2) {
                    String type = "";
                    // The same rent labels as the room holder: 2 and 3 are named and every other
                    // value is a whole unit.
                    switch (item.getShoutOut().getRentRoomType()) {
                        case 2:
                            type = type + context.getString(StringRes.rent_hostel);
                            break;
                        case 3:
                            type = type + context.getString(StringRes.rent_homestay);
                            break;
                        default:
                            type = type + context.getString(StringRes.rent_whole_unit);
                    }
                    this.rentTypeText.setText(type);
                    this.genderText.setVisibility(View.VISIBLE);

                    String genderType = "";
                    if (item.getShoutOut().getGenderTypes() != null) {
                        for (int genderNo : item.getShoutOut().getGenderTypes()) {
                            if (!genderType.isEmpty()) {
                                genderType += ", ";
                            }
                            if (genderNo == 1) {
                                genderType += context.getResources().getString(StringRes.mainacts_male);
                            } else {
                                genderType += context.getResources().getString(StringRes.mainacts_female);
                            }
                        }
                    }

                    // With no gender types, the gender view stays visible with empty text.
                    this.genderText.setText(genderType);

                    moveInText.setVisibility(View.VISIBLE);
                    if (item.getShoutOut().getMoveInAt() > 0) {
                        moveInText.setText(context.getString(StringRes.move_in_format, SnackbarUtils.formatDate(new Date
                                (item.getShoutOut().getMoveInAt()), "dd/MM/yyyy")));
                    } else {
                        moveInText.setText(context.getString(StringRes.shoutdetails_move_in_label) + " " + context.getString(StringRes.not_specified));
                    }
                } else {
                    this.rentTypeText.setText(context.getString(StringRes.label_buy));
                    genderText.setVisibility(View.GONE);
                    moveInText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the first property type is looked up, and values outside 1 to 7 leave the rent
            // text as it is.
            if (item.getShoutOut().getPropertyTypes() != null && item.getShoutOut().getPropertyTypes().size() > 0) {
                String name = "";
                switch ((item.getShoutOut().getPropertyTypes().get(0))) {
                    case 1:
                        name = context.getString(StringRes.property_type_sg_hdb);
                        break;
                    case 2:
                        name = context.getString(StringRes.property_type_sg_landed);
                        break;
                    case 3:
                        name = context.getString(StringRes.property_type_sg_condo);
                        break;
                    case 4:
                        name = context.getString(StringRes.property_type_my_bungalow);
                        break;
                    case 5:
                        name = context.getString(StringRes.property_type_my_apartment);
                        break;
                    case 6:
                        name = context.getString(StringRes.property_type_my_terrace);
                        break;
                    case 7:
                        name = context.getString(StringRes.property_type_my_semi_detached);
                        break;
                }

                if (!name.isEmpty()) {
                    this.rentTypeText.setText(this.rentTypeText.getText() + context.getString(StringRes.separator) + name);
                }
            }


            this.ownerNameText.setText(item.getOwnerProfileName());
            this.summaryText.setText(item.getSummaryText());
            // Rentals get three summary lines and every other type two. The count is set in both
            // cases so a recycled row never keeps the other one.
            if(item.getShoutOut().getType() == 2){
                this.summaryText.setLines(3);
            }else{
                this.summaryText.setLines(2);
            }
            itemView.setOnClickListener((view) -> {
                postViewAction(item, view);
            });

        }
    }

    /**
     * Binds type 9 rows using the province-based location text. It differs from the sale and room
     * holders in its rent labels, which include a shared option, a tenant count in place of the
     * gender list, property types 8 to 10, and separate built and land sizes chosen by the first
     * property type. The row click posts ACTION_VIEW.
     */
    public static class LandHolder extends RecyclerView.ViewHolder {

        public TextView budgetText, moveInText, bedroomsText, toiletsText, parkingText, addressText, tenantsText, rentTypeText, sizeText, ownerNameText, summaryText;
        public FlexboxLayout tagsLayout;
        public com.google.android.material.imageview.ShapeableImageView avatar;
        public TextView landSizeText, sizeTextView;
        public View extraView;

        public LandHolder(View itemView) {
            super(itemView);
            budgetText = itemView.findViewById(IdRes.land_budget);
            moveInText = itemView.findViewById(IdRes.land_move_in);
            tagsLayout = itemView.findViewById(IdRes.land_tags);
            bedroomsText = itemView.findViewById(IdRes.land_bedrooms);
            toiletsText = itemView.findViewById(IdRes.land_toilets);
            parkingText = itemView.findViewById(IdRes.land_parking);
            tenantsText = itemView.findViewById(IdRes.land_tenants);
            addressText = itemView.findViewById(IdRes.land_address);
            rentTypeText = itemView.findViewById(IdRes.land_rent_type);
            sizeText = itemView.findViewById(IdRes.shoutout_size);
            avatar = itemView.findViewById(IdRes.land_avatar);
            ownerNameText = itemView.findViewById(IdRes.land_owner_name);
            summaryText = itemView.findViewById(IdRes.land_summary);
            landSizeText = itemView.findViewById(IdRes.land_size);
            sizeTextView = itemView.findViewById(IdRes.built_size);
            // These three size views use ids without a land prefix, shared with the other two land
            // holders.
            extraView = itemView.findViewById(IdRes.size_divider);

        }

        public static void postViewAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_VIEW, item.getShoutOut(),
                    item.getSummaryText(), null));
        }

        /**
         * Runs the budget, counts and address steps first, then the property-dependent sizes, then
         * the rent text. A non-numeric size or land size throws without a local catch and stops
         * the bind before the rent text and the listener.
         */
        public void bind(Context context, ShoutoutViewItem item, String addressText) {
            if (item.getShoutOut() == null)
                return;

            if (item.getShoutOut().getBudget() != null && !item.getShoutOut().getBudget().trim().equals("")) {
                try {
                    // Uses budget_format_land, with the same parse, truncation and not_specified
                    // fallback as the other holders.
                    budgetText.setText(context.getString(StringRes.budget_format_land, NumberFormat.getNumberInstance(Locale.getDefault()).format((long) Double.valueOf(item.getShoutOut().getBudget()).doubleValue())));

                } catch (Exception e) {
                    e.printStackTrace();
                    budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));
                }
            } else
                budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));

            try {
                // The same first move-in step as the flex holders. The rental block further down
                // overwrites the text and visibility for every type.
                moveInText.setText(StringRes.not_specified);
                if (item.getShoutOut().getType() == 1) {
                    moveInText.setVisibility(View.GONE);
                    tagsLayout.setVisibility(View.VISIBLE);
                } else if (item.getShoutOut().getType() == 2) {
                    moveInText.setVisibility(View.VISIBLE);
                    if (item.getShoutOut().getMoveInAt() > 0) {
                        moveInText.setText(SnackbarUtils.formatDate(new Date
                                (item.getShoutOut().getMoveInAt()), "dd/MM/yyyy"));
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                bedroomsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfBedrooms() != null && item.getShoutOut().getNumberOfBedrooms() > 0) {
                    bedroomsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfBedrooms()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                toiletsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfToilets() != null && item.getShoutOut().getNumberOfToilets() > 0)
                    toiletsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfToilets()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                parkingText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfParkingLots() != null && item.getShoutOut().getNumberOfParkingLots() > 0)
                    parkingText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfParkingLots()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.addressText.setText(SnackbarUtils.normalizeText(addressText).trim());

            } catch (Exception e) {
                e.printStackTrace();
            }

            ShoutOut shoutOut = item.getShoutOut();
            // 0 stands for an empty or missing list and matches none of the three branches below,
            // so the size views keep the visibility the recycled view had.
            int propertyType = 0;
            if (shoutOut.getPropertyTypes() != null && shoutOut.getPropertyTypes().size() > 0) {
                propertyType = shoutOut.getPropertyTypes().get(0);
            }

            // Which of land size and built size are shown depends on the first property type
            if (propertyType == 10) {
                this.landSizeText.setVisibility(View.VISIBLE);
                this.sizeTextView.setVisibility(View.GONE);
                this.extraView.setVisibility(View.GONE);
            } else if (propertyType == 8) {
                this.landSizeText.setVisibility(View.GONE);
                this.sizeTextView.setVisibility(View.VISIBLE);
                this.extraView.setVisibility(View.GONE);
            } else if (propertyType == 9) {
                this.landSizeText.setVisibility(View.VISIBLE);
                this.sizeTextView.setVisibility(View.VISIBLE);
                this.extraView.setVisibility(View.VISIBLE);
            }

            // The built size is formatted as stored with at most two decimals and no unit
            // conversion. For example, "120.50" shows 120.5. A blank or null value shows
            // building_size_empty.
            if (shoutOut.getSize() != null && !shoutOut.getSize().trim().equals("")) {
                DecimalFormat df = new DecimalFormat("#.##");
                String builtArea = df.format(Double.valueOf(shoutOut.getSize()));
                this.sizeTextView.setText(context.getString(StringRes.building_size_format, builtArea));
            } else {
                this.sizeTextView.setText(StringRes.building_size_empty);
            }

            // The land size follows the same rule with its own format and land_size_empty
            // fallback. It is written even when the view is hidden for type 8.
            if (shoutOut.getLandSize() != null && !shoutOut.getLandSize().trim().equals("")) {
                DecimalFormat df = new DecimalFormat("#.##");
                String landSize = df.format(Double.valueOf(shoutOut.getLandSize()));
                this.landSizeText.setText(context.getString(StringRes.land_size_format, landSize));
            } else {
                this.landSizeText.setText(StringRes.land_size_empty);
            }

            try {
                rentTypeText.setText(context.getString(StringRes.not_specified));
                if (item.getShoutOut().getType() == 2) {
                    String type = "";
                    // Adds case 4 for the shared label, and case 3 uses rent_homestay_ph instead
                    // of rent_homestay. Every other value is a whole unit.
                    switch (item.getShoutOut().getRentRoomType()) {
                        case 2:
                            type = type + context.getString(StringRes.rent_hostel);
                            break;
                        case 3:
                            type = type + context.getString(StringRes.rent_homestay_ph);
                            break;
                        case 4:
                            type = type + context.getString(StringRes.rent_shared);
                            break;
                        default:
                            type = type + context.getString(StringRes.rent_whole_unit);
                    }
                    this.rentTypeText.setText(type);
                    tenantsText.setVisibility(View.VISIBLE);

                    if (item.getShoutOut().getGenderTypes() != null) {
                        // Shows the number of entries in the gender type list after the separator
                        // as a tenant count. For example, [1, 2, 2] gives 3. A null list hides the
                        // view instead.
                        tenantsText.setText("Tenants" + context.getString(StringRes.separator) + item.getShoutOut().getGenderTypes().size());
                    } else {
                        tenantsText.setVisibility(View.GONE);
                    }

                    moveInText.setVisibility(View.VISIBLE);
                    if (item.getShoutOut().getMoveInAt() > 0) {
                        moveInText.setText(context.getString(StringRes.move_in_format, SnackbarUtils.formatDate(new Date
                                (item.getShoutOut().getMoveInAt()), "dd/MM/yyyy")));
                    } else {
                        moveInText.setText(context.getString(StringRes.shoutdetails_move_in_label) + " " + context.getString(StringRes.not_specified));
                    }

                } else {
                    this.rentTypeText.setText(context.getString(StringRes.label_buy));
                    tenantsText.setVisibility(View.GONE);
                    moveInText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (item.getShoutOut().getPropertyTypes() != null && item.getShoutOut().getPropertyTypes().size() > 0) {
                String propertyType2 = "";
                // Only 8, 9 and 10 are named here. The same switch sets the tags: shown for 8 and
                // 9, hidden for 10, and left as they were for any other value.
                switch ((item.getShoutOut().getPropertyTypes().get(0))) {
                    case 8:
                        propertyType2 = context.getString(StringRes.property_type_ph_condo);
                        tagsLayout.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        propertyType2 = context.getString(StringRes.property_type_ph_house_and_lot);
                        tagsLayout.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        propertyType2 = context.getString(StringRes.property_type_ph_vacant_lot);
                        tagsLayout.setVisibility(View.GONE);
                        break;
                }

                if (!propertyType2.isEmpty()) {
                    this.rentTypeText.setText(this.rentTypeText.getText() + context.getString(StringRes.separator) + propertyType2);
                }
            }


            this.ownerNameText.setText(item.getOwnerProfileName());
            this.summaryText.setText(item.getSummaryText());
            // This layout is set to two summary lines on every bind, whatever the rent type.
            this.summaryText.setLines(2);
            itemView.setOnClickListener((view) -> {
                postViewAction(item, view);
            });

        }
    }

    /**
     * Binds every view type outside 2 to 9. It has SaleHolder's fields plus an expired badge. An
     * expired item shows the badge and its row click posts ACTION_VIEW_EXPIRED instead of
     * ACTION_VIEW.
     */
    public static class SimpleSaleHolder extends RecyclerView.ViewHolder {

        public TextView budgetText, moveInText, bedroomsText, toiletsText, sizeText, addressText, rentTypeText, expiredBadge, ownerNameText, summaryText, genderText;
        public com.google.android.material.imageview.ShapeableImageView avatar;
        public LinearLayout extraLayout;

        public SimpleSaleHolder(View itemView) {
            super(itemView);
            budgetText = itemView.findViewById(IdRes.sale_budget);
            moveInText = itemView.findViewById(IdRes.sale_move_in);
            extraLayout = itemView.findViewById(IdRes.sale_extra_layout);
            bedroomsText = itemView.findViewById(IdRes.sale_bedrooms);
            toiletsText = itemView.findViewById(IdRes.sale_toilets);
            sizeText = itemView.findViewById(IdRes.shoutout_size);
            addressText = itemView.findViewById(IdRes.sale_address);
            rentTypeText = itemView.findViewById(IdRes.sale_rent_type);
            avatar = itemView.findViewById(IdRes.sale_avatar);
            expiredBadge = itemView.findViewById(IdRes.sale_expired_badge);
            genderText = itemView.findViewById(IdRes.sale_gender);
            ownerNameText = itemView.findViewById(IdRes.sale_owner_name);
            summaryText = itemView.findViewById(IdRes.sale_summary);
        }

        /**
         * Posted by the row click only when the item reports itself expired.
         */
        public static void postViewExpiredAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_VIEW_EXPIRED, item.getShoutOut(),
                    item.getSummaryText(), null));
        }

        public static void postViewAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_VIEW, item.getShoutOut(),
                    item.getSummaryText(), null));

        }

        /**
         * Follows SaleHolder's steps, except that the address is written after the size. The
         * summary line count is never set here, so it stays as the layout or an earlier bind left
         * it.
         */
        public void bind(Context context, ShoutoutViewItem item, String addressText) {
            if (item.getShoutOut() == null)
                return;

            if (item.getShoutOut().getBudget() != null && !item.getShoutOut().getBudget().trim().equals("")) {
                try {
                    budgetText.setText(context.getString(StringRes.budget_format_sale, NumberFormat.getNumberInstance(Locale.getDefault()).format((long) Double.valueOf(item.getShoutOut().getBudget()).doubleValue())));
                } catch (Exception e) {
                    e.printStackTrace();
                    budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));
                }
            } else {
                budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));
            }


            try {
                bedroomsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfBedrooms() != null && item.getShoutOut().getNumberOfBedrooms() > 0) {
                    bedroomsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfBedrooms()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                toiletsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfToilets() != null && item.getShoutOut().getNumberOfToilets() > 0)
                    toiletsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfToilets()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            ShoutOut transaction = item.getShoutOut();
            // The size is shown as stored unless it has to be converted to the other area unit
            if (transaction.getSize() != null && !transaction.getSize().isEmpty()) {
                // The same test as in SaleHolder. For example, a PHL listing with unit type 2 and
                // first property type 3 keeps its stored number, because the country check alone
                // satisfies the inner group.
                if (transaction.getSizeUnitType() != 1 &&
                        (transaction.getPropertyTypes() == null || transaction.getPropertyTypes().size() <= 0 || transaction.getPropertyTypes().get(0) == 1
                                || (transaction.getCountryCode() != null && transaction.getCountryCode().equals("PHL")))) {
                    DecimalFormat df = new DecimalFormat("#.##");
                    String area = df.format(Double.valueOf(transaction.getSize()));
                    this.sizeText.setText(context.getString(StringRes.size_format, area));
                } else {
                    DecimalFormat df = new DecimalFormat("#.##");
                    String area = df.format(SnackbarUtils.sqmToSqft(Double.valueOf(transaction.getSize())));
                    this.sizeText.setText(context.getString(StringRes.size_converted_format, area));
                }
            } else {
                this.sizeText.setText(StringRes.value_placeholder);
            }

            try {
                // Set after the size. When the size parse throws, the address keeps the recycled
                // row's text.
                this.addressText.setText(SnackbarUtils.normalizeText(addressText).trim());

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                rentTypeText.setText(context.getString(StringRes.not_specified));
                if (item.getShoutOut().getType() == 2) {
                    String type = "";
                    switch (item.getShoutOut().getRentRoomType()) {
                        case 2:
                            type = type + context.getString(StringRes.rent_hostel);
                            break;
                        case 3:
                            type = type + context.getString(StringRes.rent_homestay);
                            break;
                        default:
                            type = type + context.getString(StringRes.rent_whole_unit);
                    }
                    this.rentTypeText.setText(type);
                    genderText.setVisibility(View.VISIBLE);

                    String genderType = "";
                    if (item.getShoutOut().getGenderTypes() != null) {
                        for (int genderNo : item.getShoutOut().getGenderTypes()) {
                            if (!genderType.isEmpty()) {
                                genderType += ", ";
                            }
                            if (genderNo == 1) {
                                genderType += context.getResources().getString(StringRes.mainacts_male);
                            } else {
                                genderType += context.getResources().getString(StringRes.mainacts_female);
                            }
                        }
                    }

                    this.genderText.setText(genderType);
                    moveInText.setVisibility(View.VISIBLE);

                    if (item.getShoutOut().getMoveInAt() > 0) {
                        moveInText.setText(context.getString(StringRes.move_in_format, SnackbarUtils.formatDate(new Date
                                (item.getShoutOut().getMoveInAt()), "dd/MM/yyyy")));
                    } else {
                        moveInText.setText(context.getString(StringRes.shoutdetails_move_in_label) + " " + context.getString(StringRes.not_specified));
                    }
                } else {
                    this.rentTypeText.setText(context.getString(StringRes.label_buy));
                    genderText.setVisibility(View.GONE);
                    moveInText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (item.getShoutOut().getPropertyTypes() != null && item.getShoutOut().getPropertyTypes().size() > 0) {
                String name = "";
                switch ((item.getShoutOut().getPropertyTypes().get(0))) {
                    case 1:
                        name = context.getString(StringRes.property_type_sg_hdb);
                        break;
                    case 2:
                        name = context.getString(StringRes.property_type_sg_landed);
                        break;
                    case 3:
                        name = context.getString(StringRes.property_type_sg_condo);
                        break;
                    case 4:
                        name = context.getString(StringRes.property_type_my_bungalow);
                        break;
                    case 5:
                        name = context.getString(StringRes.property_type_my_apartment);
                        break;
                    case 6:
                        name = context.getString(StringRes.property_type_my_terrace);
                        break;
                    case 7:
                        name = context.getString(StringRes.property_type_my_semi_detached);
                        break;
                }

                if (!name.isEmpty()) {
                    this.rentTypeText.setText(this.rentTypeText.getText() + context.getString(StringRes.separator) + name);
                }
            }

            this.ownerNameText.setText(item.getOwnerProfileName());
            this.summaryText.setText(item.getSummaryText());
            // Expiry is read from the view item, not the shout-out. Badge visibility and listener
            // are set in both branches, so a recycled row never keeps a stale badge or event.
            if (item.isExpired()) {
                this.expiredBadge.setVisibility(View.VISIBLE);
                itemView.setOnClickListener((view) -> {
                    postViewExpiredAction(item, view);
                });


            } else {
                this.expiredBadge.setVisibility(View.GONE);
                itemView.setOnClickListener((view) -> {
                    postViewAction(item, view);
                });

            }

        }
    }


    /**
     * Binds type 2 rows. It has SaleHolder's fields, an action button whose label, detail text and
     * event depend on expiry, and a second button that posts ACTION_REPOST.
     */
    public static class ExpirableSaleHolder extends RecyclerView.ViewHolder {

        public TextView budgetText, moveInText, bedroomsText, toiletsText, sizeText, addressText, rentTypeText, ownerNameText, summaryText, genderText;
        public com.google.android.material.imageview.ShapeableImageView avatar;
        public TextView actionLabel, actionDetailText, expiredBadge;
        public LinearLayout extraLayout, actionButton, extraButton;
        public ConstraintLayout expiredLayout;

        public ExpirableSaleHolder(View itemView) {
            super(itemView);
            budgetText = itemView.findViewById(IdRes.expirable_sale_budget);
            moveInText = itemView.findViewById(IdRes.expirable_sale_move_in);
            extraLayout = itemView.findViewById(IdRes.expirable_sale_extra_layout);
            bedroomsText = itemView.findViewById(IdRes.expirable_sale_bedrooms);
            toiletsText = itemView.findViewById(IdRes.expirable_sale_toilets);
            addressText = itemView.findViewById(IdRes.expirable_sale_address);
            rentTypeText = itemView.findViewById(IdRes.expirable_sale_rent_type);
            sizeText = itemView.findViewById(IdRes.shoutout_size);
            avatar = itemView.findViewById(IdRes.expirable_sale_avatar);
            expiredBadge = itemView.findViewById(IdRes.expirable_sale_expired_badge);
            genderText = itemView.findViewById(IdRes.expirable_sale_gender);
            ownerNameText = itemView.findViewById(IdRes.expirable_sale_owner_name);
            summaryText = itemView.findViewById(IdRes.expirable_sale_summary);
            expiredLayout = itemView.findViewById(IdRes.expirable_sale_expired_layout);
            actionButton = itemView.findViewById(IdRes.expirable_sale_action_button);
            actionLabel = itemView.findViewById(IdRes.expirable_sale_action_label);
            actionDetailText = itemView.findViewById(IdRes.expirable_sale_action_detail);
            extraButton = itemView.findViewById(IdRes.expirable_sale_extra_button);
        }

        /**
         * Each post...Action method passes its code straight to ShoutOutActionEvent with the
         * shout-out and summary; the view argument is not used. The holder only decides which code
         * goes with which control.
         */
        public static void postViewExpiredAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_VIEW_EXPIRED, item.getShoutOut(),
                    item.getSummaryText(), null));

        }

        /**
         * Wired to the action button only while the item is expired.
         */
        public static void postDeleteAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_DELETE, item.getShoutOut(),
                    item.getSummaryText(), null));

        }

        public static void postViewAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_VIEW, item.getShoutOut(),
                    item.getSummaryText(), null));

        }

        /**
         * Wired to the action button while the item is not expired.
         */
        public static void postEditAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_EDIT, item.getShoutOut(),
                    item.getSummaryText(), null));

        }

        /**
         * Wired to the extra button in both expiry states.
         */
        public static void postRepostAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_REPOST, item.getShoutOut(),
                    item.getSummaryText(), null));

        }

        /**
         * Same budget, count, size, rent and property steps as SimpleSaleHolder, with the address
         * written after the rent text. Like SimpleSaleHolder, it never sets the summary line
         * count.
         */
        public void bind(Context context, ShoutoutViewItem item, String addressText) {
            if (item.getShoutOut() == null)
                return;
            if (item.getShoutOut().getBudget() != null && !item.getShoutOut().getBudget().trim().equals("")) {
                try {
                    budgetText.setText(context.getString(StringRes.budget_format_sale, NumberFormat.getNumberInstance(Locale.getDefault()).format((long) Double.valueOf(item.getShoutOut().getBudget()).doubleValue())));
                } catch (Exception e) {
                    e.printStackTrace();
                    budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));
                }
            } else {
                budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));
            }


            try {
                bedroomsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfBedrooms() != null && item.getShoutOut().getNumberOfBedrooms() > 0) {
                    bedroomsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfBedrooms()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                toiletsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfToilets() != null && item.getShoutOut().getNumberOfToilets() > 0)
                    toiletsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfToilets()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            ShoutOut transaction = item.getShoutOut();
            // The size is shown as stored unless it has to be converted to the other area unit
            if (transaction.getSize() != null && !transaction.getSize().isEmpty()) {
                // Same unit rule as the other sale holders: stored value unless the unit type is
                // 1, or a first property type other than 1 appears outside PHL, in which case the
                // size is converted.
                if (transaction.getSizeUnitType() != 1 &&
                        (transaction.getPropertyTypes() == null || transaction.getPropertyTypes().size() <= 0 || transaction.getPropertyTypes().get(0) == 1
                                || (transaction.getCountryCode() != null && transaction.getCountryCode().equals("PHL")))) {
                    DecimalFormat df = new DecimalFormat("#.##");
                    String area = df.format(Double.valueOf(transaction.getSize()));
                    this.sizeText.setText(context.getString(StringRes.size_format, area));
                } else {
                    DecimalFormat df = new DecimalFormat("#.##");
                    String area = df.format(SnackbarUtils.sqmToSqft(Double.valueOf(transaction.getSize())));
                    this.sizeText.setText(context.getString(StringRes.size_converted_format, area));
                }
            } else {
                this.sizeText.setText(StringRes.value_placeholder);
            }

            try {
                rentTypeText.setText(context.getString(StringRes.not_specified));
                if (item.getShoutOut().getType() == 2) {
                    String type = "";
                    switch (item.getShoutOut().getRentRoomType()) {
                        case 2:
                            type = type + context.getString(StringRes.rent_hostel);
                            break;
                        case 3:
                            type = type + context.getString(StringRes.rent_homestay);
                            break;
                        default:
                            type = type + context.getString(StringRes.rent_whole_unit);


                    }
                    this.rentTypeText.setText(type);
                    genderText.setVisibility(View.VISIBLE);

                    String genderType = "";
                    if (item.getShoutOut().getGenderTypes() != null) {
                        for (int genderNo : item.getShoutOut().getGenderTypes()) {
                            if (!genderType.isEmpty()) {
                                genderType += ", ";
                            }
                            if (genderNo == 1) {
                                genderType += context.getResources().getString(StringRes.mainacts_male);
                            } else {
                                genderType += context.getResources().getString(StringRes.mainacts_female);
                            }
                        }
                    }

                    this.genderText.setText(genderType);

                    moveInText.setVisibility(View.VISIBLE);
                    if (item.getShoutOut().getMoveInAt() > 0) {
                        moveInText.setText(context.getString(StringRes.move_in_format, SnackbarUtils.formatDate(new Date
                                (item.getShoutOut().getMoveInAt()), "dd/MM/yyyy")));
                    } else {
                        moveInText.setText(context.getString(StringRes.shoutdetails_move_in_label) + " " + context.getString(StringRes.not_specified));
                    }
                } else {
                    // The buy label here can still gain a property name below, for example
                    // label_buy, the separator, then property_type_my_terrace for type 6.
                    this.rentTypeText.setText(context.getString(StringRes.label_buy));
                    genderText.setVisibility(View.GONE);
                    moveInText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                this.addressText.setText(SnackbarUtils.normalizeText(addressText).trim());

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (item.getShoutOut().getPropertyTypes() != null && item.getShoutOut().getPropertyTypes().size() > 0) {
                String name = "";
                switch ((item.getShoutOut().getPropertyTypes().get(0))) {
                    case 1:
                        name = context.getString(StringRes.property_type_sg_hdb);
                        break;
                    case 2:
                        name = context.getString(StringRes.property_type_sg_landed);
                        break;
                    case 3:
                        name = context.getString(StringRes.property_type_sg_condo);
                        break;
                    case 4:
                        name = context.getString(StringRes.property_type_my_bungalow);
                        break;
                    case 5:
                        name = context.getString(StringRes.property_type_my_apartment);
                        break;
                    case 6:
                        name = context.getString(StringRes.property_type_my_terrace);
                        break;
                    case 7:
                        name = context.getString(StringRes.property_type_my_semi_detached);
                        break;
                }

                if (!name.isEmpty()) {
                    this.rentTypeText.setText(this.rentTypeText.getText() + context.getString(StringRes.separator) + name);
                }
            }

            this.ownerNameText.setText(item.getOwnerProfileName());
            this.summaryText.setText(item.getSummaryText());
            // Both branches set the label, the detail text and the listener on the same button, so
            // a recycled holder switches cleanly between delete and edit. The label goes through
            // the resource-id overload, the detail through a resolved string, and both show the
            // resource text.
            if (item.isExpired()) {
                this.expiredBadge.setVisibility(View.VISIBLE);

                itemView.setOnClickListener((view) -> {
                    postViewExpiredAction(item, view);
                });
                this.actionLabel.setText(StringRes.shoutdetails_delete);
                this.actionDetailText.setText(context.getString(StringRes.expired_action_detail));
                this.actionButton.setOnClickListener((view) -> {
                    postDeleteAction(item, view);
                });
            } else {
                this.expiredBadge.setVisibility(View.GONE);
                itemView.setOnClickListener((view) -> {
                    postViewAction(item, view);
                });
                this.actionLabel.setText(StringRes.shoutdetails_edit);
                this.actionDetailText.setText(context.getString(StringRes.active_action_detail));
                this.actionButton.setOnClickListener((view) -> {
                    postEditAction(item, view);
                });
            }

            // Repost is wired in both states and is the last step of bind, so an uncaught
            // exception earlier leaves the previous listener in place.
            this.extraButton.setOnClickListener((view) -> {
                postRepostAction(item, view);
            });

        }
    }

    /**
     * Binds type 4 rows. It shows the room budget format, bedroom, toilet and parking counts, and
     * the rent or buy text with property name and gender list. It also has ExpirableSaleHolder's
     * badge, delete-or-edit button and repost button, but no size view and no first move-in step.
     */
    public static class ExpirableRoomHolder extends RecyclerView.ViewHolder {

        public TextView budgetText, moveInText, bedroomsText, toiletsText, parkingText, addressText, rentTypeText, ownerNameText, summaryText, genderText;
        public ConstraintLayout expiredLayout;
        public LinearLayout actionButton, extraButton;
        public FlexboxLayout tagsLayout;
        public com.google.android.material.imageview.ShapeableImageView avatar;
        public TextView actionLabel, actionDetailText, expiredBadge;

        public ExpirableRoomHolder(View itemView) {
            super(itemView);
            budgetText = itemView.findViewById(IdRes.expirable_room_budget);
            moveInText = itemView.findViewById(IdRes.expirable_room_move_in);
            tagsLayout = itemView.findViewById(IdRes.expirable_room_tags);
            bedroomsText = itemView.findViewById(IdRes.expirable_room_bedrooms);
            toiletsText = itemView.findViewById(IdRes.expirable_room_toilets);
            parkingText = itemView.findViewById(IdRes.expirable_room_parking);
            addressText = itemView.findViewById(IdRes.expirable_room_address);
            rentTypeText = itemView.findViewById(IdRes.expirable_room_rent_type);
            avatar = itemView.findViewById(IdRes.expirable_room_avatar);
            expiredBadge = itemView.findViewById(IdRes.expirable_room_expired_badge);
            genderText = itemView.findViewById(IdRes.expirable_room_gender);
            ownerNameText = itemView.findViewById(IdRes.expirable_room_owner_name);
            summaryText = itemView.findViewById(IdRes.expirable_room_summary);
            expiredLayout = itemView.findViewById(IdRes.expirable_room_expired_layout);
            actionButton = itemView.findViewById(IdRes.expirable_room_action_button);
            actionLabel = itemView.findViewById(IdRes.expirable_room_action_label);
            actionDetailText = itemView.findViewById(IdRes.expirable_room_action_detail);
            extraButton = itemView.findViewById(IdRes.expirable_room_extra_button);
        }

        public static void postViewExpiredAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_VIEW_EXPIRED,
                    item.getShoutOut(), item.getSummaryText(), null));
        }

        public static void postDeleteAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_DELETE,
                    item.getShoutOut(), item.getSummaryText(), null));
        }

        public static void postViewAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_VIEW,
                    item.getShoutOut(), item.getSummaryText(), null));
        }

        public static void postEditAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_EDIT,
                    item.getShoutOut(), item.getSummaryText(), null));
        }

        public static void postRepostAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_REPOST,
                    item.getShoutOut(), item.getSummaryText(), null));
        }

        public void bind(Context context, ShoutoutViewItem item, String addressText) {
            if (item.getShoutOut() == null)
                return;

            // The owner name is written first here. The order does not change the result, since
            // each view is written once, but the name survives an uncaught failure later in bind.
            this.ownerNameText.setText(item.getOwnerProfileName());
            if (item.getShoutOut().getBudget() != null && !item.getShoutOut().getBudget().trim().equals("")) {
                try {
                    // Uses the room budget format. A non-numeric budget falls back to the budget
                    // label plus not_specified.
                    budgetText.setText(context.getString(StringRes.budget_format_room, NumberFormat.getNumberInstance(Locale.getDefault()).format((long) Double.valueOf(item.getShoutOut().getBudget()).doubleValue())));

                } catch (Exception e) {
                    e.printStackTrace();
                    budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));
                }
            } else
                budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));

            try {
                bedroomsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfBedrooms() != null && item.getShoutOut().getNumberOfBedrooms() > 0) {
                    bedroomsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfBedrooms()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                toiletsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfToilets() != null && item.getShoutOut().getNumberOfToilets() > 0)
                    toiletsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfToilets()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                parkingText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfParkingLots() != null && item.getShoutOut().getNumberOfParkingLots() > 0)
                    parkingText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfParkingLots()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.addressText.setText(SnackbarUtils.normalizeText(addressText).trim());

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                rentTypeText.setText(context.getString(StringRes.not_specified));
                // Type 2 shows the rent label, gender list and move-in date. Every other type
                // shows the buy label and hides gender and move-in.
                if (item.getShoutOut().getType() == 2) {
                    String type = "";
                    switch (item.getShoutOut().getRentRoomType()) {
                        case 2:
                            type = type + context.getString(StringRes.rent_hostel);
                            break;
                        case 3:
                            type = type + context.getString(StringRes.rent_homestay);
                            break;
                        default:
                            type = type + context.getString(StringRes.rent_whole_unit);
                    }
                    this.rentTypeText.setText(type);
                    genderText.setVisibility(View.VISIBLE);

                    String genderType = "";
                    if (item.getShoutOut().getGenderTypes() != null) {
                        for (int genderNo : item.getShoutOut().getGenderTypes()) {
                            if (!genderType.isEmpty()) {
                                genderType += ", ";
                            }
                            if (genderNo == 1) {
                                genderType += context.getResources().getString(StringRes.mainacts_male);
                            } else {
                                genderType += context.getResources().getString(StringRes.mainacts_female);
                            }
                        }
                    }

                    this.genderText.setText(genderType);

                    moveInText.setVisibility(View.VISIBLE);

                    if (item.getShoutOut().getMoveInAt() > 0) {
                        moveInText.setText(context.getString(StringRes.move_in_format, SnackbarUtils.formatDate(new Date
                                (item.getShoutOut().getMoveInAt()), "dd/MM/yyyy")));
                    } else {
                        moveInText.setText(context.getString(StringRes.shoutdetails_move_in_label) + " " + context.getString(StringRes.not_specified));
                    }
                } else {
                    this.rentTypeText.setText(context.getString(StringRes.label_buy));
                    genderText.setVisibility(View.GONE);
                    moveInText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (item.getShoutOut().getPropertyTypes() != null && item.getShoutOut().getPropertyTypes().size() > 0) {
                String name = "";
                switch ((item.getShoutOut().getPropertyTypes().get(0))) {
                    case 1:
                        name = context.getString(StringRes.property_type_sg_hdb);
                        break;
                    case 2:
                        name = context.getString(StringRes.property_type_sg_landed);
                        break;
                    case 3:
                        name = context.getString(StringRes.property_type_sg_condo);
                        break;
                    case 4:
                        name = context.getString(StringRes.property_type_my_bungalow);
                        break;
                    case 5:
                        name = context.getString(StringRes.property_type_my_apartment);
                        break;
                    case 6:
                        name = context.getString(StringRes.property_type_my_terrace);
                        break;
                    case 7:
                        name = context.getString(StringRes.property_type_my_semi_detached);
                        break;
                }

                if (!name.isEmpty()) {
                    this.rentTypeText.setText(this.rentTypeText.getText() + context.getString(StringRes.separator) + name);
                }
            }

            // The summary line count is not set, so it stays as the layout defines it.
            this.summaryText.setText(item.getSummaryText());
            // The expired branch shows the badge, points the row at ACTION_VIEW_EXPIRED and turns
            // the action button into delete. The live branch hides the badge and turns it into
            // edit.
            if (item.isExpired()) {
                this.expiredBadge.setVisibility(View.VISIBLE);

                itemView.setOnClickListener((view) -> {
                    postViewExpiredAction(item, view);
                });
                this.actionLabel.setText(StringRes.shoutdetails_delete);
                this.actionDetailText.setText(context.getString(StringRes.expired_action_detail));
                this.actionButton.setOnClickListener((view) -> {
                    postDeleteAction(item, view);
                });
            } else {
                this.expiredBadge.setVisibility(View.GONE);
                itemView.setOnClickListener((view) -> {
                    postViewAction(item, view);
                });
                this.actionLabel.setText(StringRes.shoutdetails_edit);
                this.actionDetailText.setText(context.getString(StringRes.active_action_detail));
                this.actionButton.setOnClickListener((view) -> {
                    postEditAction(item, view);
                });
            }

            this.extraButton.setOnClickListener((view) -> {
                postRepostAction(item, view);
            });
        }


    }

    /**
     * Binds type 8 rows. It combines LandHolder's property-dependent sizes, tenant count and land
     * rent labels with the expired badge, the delete-or-edit button and the repost button.
     */
    public static class ExpirableLandHolder extends RecyclerView.ViewHolder {

        public TextView budgetText, moveInText, bedroomsText, toiletsText, parkingText, addressText, rentTypeText, ownerNameText, summaryText, infoText, extraText, tenantsText;
        public ConstraintLayout expiredLayout;
        public LinearLayout actionButton, extraButton;
        public com.google.android.material.imageview.ShapeableImageView avatar;
        public TextView actionLabel, actionDetailText, expiredBadge;
        public TextView landSizeText, sizeTextView;
        public FlexboxLayout tagsLayout;
        public View extraView;

        public ExpirableLandHolder(View itemView) {
            super(itemView);
            budgetText = itemView.findViewById(IdRes.expirable_land_budget);
            moveInText = itemView.findViewById(IdRes.expirable_land_move_in);
            tagsLayout = itemView.findViewById(IdRes.expirable_land_tags);
            bedroomsText = itemView.findViewById(IdRes.expirable_land_bedrooms);
            toiletsText = itemView.findViewById(IdRes.expirable_land_toilets);
            parkingText = itemView.findViewById(IdRes.expirable_land_parking);
            infoText = itemView.findViewById(IdRes.expirable_land_info);
            extraText = itemView.findViewById(IdRes.expirable_land_extra);
            tenantsText = itemView.findViewById(IdRes.expirable_land_tenants);
            addressText = itemView.findViewById(IdRes.expirable_land_address);
            rentTypeText = itemView.findViewById(IdRes.expirable_land_rent_type);
            avatar = itemView.findViewById(IdRes.expirable_land_avatar);
            expiredBadge = itemView.findViewById(IdRes.expirable_land_expired_badge);
            ownerNameText = itemView.findViewById(IdRes.expirable_land_owner_name);
            summaryText = itemView.findViewById(IdRes.expirable_land_summary);
            expiredLayout = itemView.findViewById(IdRes.expirable_land_expired_layout);
            actionButton = itemView.findViewById(IdRes.expirable_land_action_button);
            actionLabel = itemView.findViewById(IdRes.expirable_land_action_label);
            actionDetailText = itemView.findViewById(IdRes.expirable_land_action_detail);
            extraButton = itemView.findViewById(IdRes.expirable_land_extra_button);
            // Uses the same unprefixed size ids as LandHolder and FlexLandHolder, so the expirable
            // land layout must define them too.
            landSizeText = itemView.findViewById(IdRes.land_size);
            sizeTextView = itemView.findViewById(IdRes.built_size);
            extraView = itemView.findViewById(IdRes.size_divider);
        }

        public static void postViewExpiredAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_VIEW_EXPIRED, item.getShoutOut(),
                    item.getSummaryText(), null));
        }

        public static void postDeleteAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_DELETE, item.getShoutOut(),
                    item.getSummaryText(), null));

        }

        public static void postViewAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_VIEW, item.getShoutOut(),
                    item.getSummaryText(), null));

        }

        public static void postEditAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_EDIT, item.getShoutOut(),
                    item.getSummaryText(), null));

        }

        public static void postRepostAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_REPOST, item.getShoutOut(),
                    item.getSummaryText(), null));
        }

        /**
         * Has no first move-in step. moveInText is formatted only for rentals and hidden
         * otherwise. A non-numeric size throws before the rent text, summary and buttons are set.
         */
        public void bind(Context context, ShoutoutViewItem item, String addressText) {
            if (item.getShoutOut() == null)
                return;

            this.ownerNameText.setText(item.getOwnerProfileName());

            if (item.getShoutOut().getBudget() != null && !item.getShoutOut().getBudget().trim().equals("")) {
                try {
                    // Uses budget_format_land. A budget like "1500000.9" truncates to 1500000
                    // before formatting.
                    budgetText.setText(context.getString(StringRes.budget_format_land, NumberFormat.getNumberInstance(Locale.getDefault()).format((long) Double.valueOf(item.getShoutOut().getBudget()).doubleValue())));

                } catch (Exception e) {
                    e.printStackTrace();
                    budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));
                }
            } else
                budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));


            try {
                bedroomsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfBedrooms() != null && item.getShoutOut().getNumberOfBedrooms() > 0) {
                    bedroomsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfBedrooms()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                toiletsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfToilets() != null && item.getShoutOut().getNumberOfToilets() > 0)
                    toiletsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfToilets()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                parkingText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfParkingLots() != null && item.getShoutOut().getNumberOfParkingLots() > 0)
                    parkingText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfParkingLots()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.addressText.setText(SnackbarUtils.normalizeText(addressText).trim());

            } catch (Exception e) {
                e.printStackTrace();
            }

            ShoutOut shoutOut = item.getShoutOut();
            // Stays 0 for a missing or empty list, which leaves the size views' visibility
            // unchanged.
            int propertyType = 0;
            if (shoutOut.getPropertyTypes() != null && shoutOut.getPropertyTypes().size() > 0) {
                propertyType = shoutOut.getPropertyTypes().get(0);
            }

            // Which of land size and built size are shown depends on the first property type
            if (propertyType == 10) {
                this.landSizeText.setVisibility(View.VISIBLE);
                this.sizeTextView.setVisibility(View.GONE);
                this.extraView.setVisibility(View.GONE);
            } else if (propertyType == 8) {
                this.landSizeText.setVisibility(View.GONE);
                this.sizeTextView.setVisibility(View.VISIBLE);
                this.extraView.setVisibility(View.GONE);
            } else if (propertyType == 9) {
                this.landSizeText.setVisibility(View.VISIBLE);
                this.sizeTextView.setVisibility(View.VISIBLE);
                this.extraView.setVisibility(View.VISIBLE);
            }

            // The built size is shown as stored, with up to two decimals and no conversion.
            if (shoutOut.getSize() != null && !shoutOut.getSize().trim().equals("")) {
                DecimalFormat df = new DecimalFormat("#.##");
                String builtArea = df.format(Double.valueOf(shoutOut.getSize()));
                this.sizeTextView.setText(context.getString(StringRes.building_size_format, builtArea));
            } else {
                this.sizeTextView.setText(StringRes.building_size_empty);
            }

            if (shoutOut.getLandSize() != null && !shoutOut.getLandSize().trim().equals("")) {
                DecimalFormat df = new DecimalFormat("#.##");
                String landSize = df.format(Double.valueOf(shoutOut.getLandSize()));
                this.landSizeText.setText(context.getString(StringRes.land_size_format, landSize));
            } else {
                this.landSizeText.setText(StringRes.land_size_empty);
            }
            try {
                rentTypeText.setText(context.getString(StringRes.not_specified));
                if (item.getShoutOut().getType() == 2) {
                    String type = "";
                    switch (item.getShoutOut().getRentRoomType()) {
                        case 2:
                            type = type + context.getString(StringRes.rent_hostel);
                            break;
                        case 3:
                            type = type + context.getString(StringRes.rent_homestay_ph);
                            break;
                        case 4:
                            type = type + context.getString(StringRes.rent_shared);
                            break;
                        default:
                            type = type + context.getString(StringRes.rent_whole_unit);
                    }
                    this.rentTypeText.setText(type);
                    tenantsText.setVisibility(View.VISIBLE);

                    // The tenant count is the number of entries in the gender type list. The view
                    // is hidden when the list is null.
                    if (item.getShoutOut().getGenderTypes() != null) {
                        tenantsText.setText("Tenants" + context.getString(StringRes.separator) + item.getShoutOut().getGenderTypes().size());
                    } else {
                        tenantsText.setVisibility(View.GONE);
                    }

                    moveInText.setVisibility(View.VISIBLE);
                    if (item.getShoutOut().getMoveInAt() > 0) {
                        moveInText.setText(context.getString(StringRes.move_in_format, SnackbarUtils.formatDate(new Date
                                (item.getShoutOut().getMoveInAt()), "dd/MM/yyyy")));
                    } else {
                        moveInText.setText(context.getString(StringRes.shoutdetails_move_in_label) + " " + context.getString(StringRes.not_specified));
                    }

                } else {
                    this.rentTypeText.setText(context.getString(StringRes.label_buy));
                    tenantsText.setVisibility(View.GONE);
                    moveInText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (item.getShoutOut().getPropertyTypes() != null && item.getShoutOut().getPropertyTypes().size() > 0) {
                String propertyType2 = "";
                // Besides naming types 8 to 10, this switch shows the tags for 8 and 9 and hides
                // them for 10.
                switch ((item.getShoutOut().getPropertyTypes().get(0))) {
                    case 8:
                        propertyType2 = context.getString(StringRes.property_type_ph_condo);
                        tagsLayout.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        propertyType2 = context.getString(StringRes.property_type_ph_house_and_lot);
                        tagsLayout.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        propertyType2 = context.getString(StringRes.property_type_ph_vacant_lot);
                        tagsLayout.setVisibility(View.GONE);
                        break;
                }

                if (!propertyType2.isEmpty()) {
                    this.rentTypeText.setText(this.rentTypeText.getText() + context.getString(StringRes.separator) + propertyType2);
                }
            }


            this.summaryText.setText(item.getSummaryText());
            // The same expiry wiring as ExpirableRoomHolder: the badge, the row event and the
            // action button all change together.
            if (item.isExpired()) {
                this.expiredBadge.setVisibility(View.VISIBLE);

                itemView.setOnClickListener((view) -> {
                    postViewExpiredAction(item, view);
                });
                this.actionLabel.setText(StringRes.shoutdetails_delete);
                this.actionDetailText.setText(context.getString(StringRes.expired_action_detail));
                this.actionButton.setOnClickListener((view) -> {
                    postDeleteAction(item, view);
                });
            } else {
                this.expiredBadge.setVisibility(View.GONE);
                itemView.setOnClickListener((view) -> {
                    postViewAction(item, view);
                });
                this.actionLabel.setText(StringRes.shoutdetails_edit);
                this.actionDetailText.setText(context.getString(StringRes.active_action_detail));
                this.actionButton.setOnClickListener((view) -> {
                    postEditAction(item, view);
                });
            }

            // The repost listener is set whatever the expiry state.
            this.extraButton.setOnClickListener((view) -> {
                postRepostAction(item, view);
            });
        }

    }

    /**
     * Binds type 3 rows. It uses the flex ids shared with FlexRoomHolder plus flex_expired_badge,
     * with the room budget format, parking count, and rent or buy text with property name. Expired
     * items show the badge and post ACTION_VIEW_EXPIRED on row click. There are no action buttons
     * and no summary line setting.
     */
    public static class FlexSimpleHolder extends RecyclerView.ViewHolder {

        public TextView budgetText, moveInText, bedroomsText, toiletsText, parkingText, addressText, rentTypeText, expiredBadge, ownerNameText, summaryText, genderText;
        public FlexboxLayout tagsLayout;
        public com.google.android.material.imageview.ShapeableImageView avatar;

        public FlexSimpleHolder(View itemView) {
            super(itemView);
            budgetText = itemView.findViewById(IdRes.flex_budget);
            moveInText = itemView.findViewById(IdRes.flex_move_in);
            tagsLayout = itemView.findViewById(IdRes.flex_tags);
            bedroomsText = itemView.findViewById(IdRes.flex_bedrooms);
            toiletsText = itemView.findViewById(IdRes.flex_toilets);
            parkingText = itemView.findViewById(IdRes.flex_parking);
            addressText = itemView.findViewById(IdRes.flex_address);
            rentTypeText = itemView.findViewById(IdRes.flex_rent_type);
            avatar = itemView.findViewById(IdRes.flex_avatar);
            expiredBadge = itemView.findViewById(IdRes.flex_expired_badge);
            genderText = itemView.findViewById(IdRes.flex_gender);
            ownerNameText = itemView.findViewById(IdRes.flex_owner_name);
            summaryText = itemView.findViewById(IdRes.flex_summary);
        }

        public static void postViewExpiredAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_VIEW_EXPIRED, item.getShoutOut(),
                    item.getSummaryText(), null));

        }

        public static void postViewAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_VIEW, item.getShoutOut(),
                    item.getSummaryText(), null));
        }

        public void bind(Context context, ShoutoutViewItem item, String addressText) {
            if (item.getShoutOut() == null)
                return;

            if (item.getShoutOut().getBudget() != null && !item.getShoutOut().getBudget().trim().equals("")) {
                try {
                    // Uses the room budget format, with the same truncation to a whole number and
                    // the same fallback text.
                    budgetText.setText(context.getString(StringRes.budget_format_room, NumberFormat.getNumberInstance(Locale.getDefault()).format((long) Double.valueOf(item.getShoutOut().getBudget()).doubleValue())));
                } catch (Exception e) {
                    e.printStackTrace();
                    budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));
                }
            } else {
                budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));
            }


            try {
                // Default text before the type check. The rental block below overwrites it for
                // every type unless it throws.
                this.moveInText.setText(StringRes.not_specified);
                // Only type 1 shows the tags, and no branch here hides them, so other types keep
                // the recycled visibility.
                if (item.getShoutOut().getType() == 1) {
                    this.moveInText.setVisibility(View.GONE);
                    this.tagsLayout.setVisibility(View.VISIBLE);
                } else if (item.getShoutOut().getType() == 2) {
                    this.moveInText.setVisibility(View.VISIBLE);

                    if (item.getShoutOut().getMoveInAt() > 0) {
                        this.moveInText.setText(SnackbarUtils.formatDate(new Date
                                (item.getShoutOut().getMoveInAt()), "dd/MM/yyyy"));
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                bedroomsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfBedrooms() != null && item.getShoutOut().getNumberOfBedrooms() > 0) {
                    bedroomsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfBedrooms()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                toiletsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfToilets() != null && item.getShoutOut().getNumberOfToilets() > 0)
                    toiletsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfToilets()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                parkingText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfParkingLots() != null && item.getShoutOut().getNumberOfParkingLots() > 0)
                    parkingText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfParkingLots()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.addressText.setText(SnackbarUtils.normalizeText(addressText).trim());

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                rentTypeText.setText(context.getString(StringRes.not_specified));
                // Same rent labels as the room holders. Non-rentals show the buy label and hide
                // gender and move-in.
                if (item.getShoutOut().getType() == 2) {
                    String type = "";
                    switch (item.getShoutOut().getRentRoomType()) {
                        case 2:
                            type = type + context.getString(StringRes.rent_hostel);
                            break;
                        case 3:
                            type = type + context.getString(StringRes.rent_homestay);
                            break;
                        default:
                            type = type + context.getString(StringRes.rent_whole_unit);
                    }
                    this.rentTypeText.setText(type);
                    genderText.setVisibility(View.VISIBLE);

                    String genderType = "";
                    if (item.getShoutOut().getGenderTypes() != null) {
                        for (int genderNo : item.getShoutOut().getGenderTypes()) {
                            if (!genderType.isEmpty()) {
                                genderType += ", ";
                            }
                            if (genderNo == 1) {
                                genderType += context.getResources().getString(StringRes.mainacts_male);
                            } else {
                                genderType += context.getResources().getString(StringRes.mainacts_female);
                            }
                        }
                    }

                    this.genderText.setText(genderType);

                    moveInText.setVisibility(View.VISIBLE);
                    if (item.getShoutOut().getMoveInAt() > 0) {
                        moveInText.setText(context.getString(StringRes.move_in_format, SnackbarUtils.formatDate(new Date
                                (item.getShoutOut().getMoveInAt()), "dd/MM/yyyy")));
                    } else {
                        moveInText.setText(context.getString(StringRes.shoutdetails_move_in_label) + " " + context.getString(StringRes.not_specified));
                    }
                } else {
                    this.rentTypeText.setText(context.getString(StringRes.label_buy));
                    genderText.setVisibility(View.GONE);
                    moveInText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (item.getShoutOut().getPropertyTypes() != null && item.getShoutOut().getPropertyTypes().size() > 0) {
                String name = "";
                switch ((item.getShoutOut().getPropertyTypes().get(0))) {
                    case 1:
                        name = context.getString(StringRes.property_type_sg_hdb);
                        break;
                    case 2:
                        name = context.getString(StringRes.property_type_sg_landed);
                        break;
                    case 3:
                        name = context.getString(StringRes.property_type_sg_condo);
                        break;
                    case 4:
                        name = context.getString(StringRes.property_type_my_bungalow);
                        break;
                    case 5:
                        name = context.getString(StringRes.property_type_my_apartment);
                        break;
                    case 6:
                        name = context.getString(StringRes.property_type_my_terrace);
                        break;
                    case 7:
                        name = context.getString(StringRes.property_type_my_semi_detached);
                        break;
                }

                if (!name.isEmpty()) {
                    this.rentTypeText.setText(this.rentTypeText.getText() + context.getString(StringRes.separator) + name);
                }
            }

            this.ownerNameText.setText(item.getOwnerProfileName());
            this.summaryText.setText(item.getSummaryText());
            // Expired items show the badge and open through ACTION_VIEW_EXPIRED. Live items hide
            // it and use ACTION_VIEW.
            if (item.isExpired()) {
                this.expiredBadge.setVisibility(View.VISIBLE);

                itemView.setOnClickListener((view) -> {
                    postViewExpiredAction(item, view);
                });

            } else {
                this.expiredBadge.setVisibility(View.GONE);
                itemView.setOnClickListener((view) -> {
                    postViewAction(item, view);
                });

            }

        }
    }

    /**
     * Binds type 7 rows. It shows the land budget format, counts with parking, built and land
     * sizes chosen by the first property type, a tenant count and property types 8 to 10. An
     * expired badge decides whether the row click posts ACTION_VIEW_EXPIRED or ACTION_VIEW.
     */
    public static class FlexLandHolder extends RecyclerView.ViewHolder {

        public TextView budgetText, moveInText, bedroomsText, toiletsText, parkingText, addressText, rentTypeText, sizeText, expiredBadge, tenantsText, ownerNameText, summaryText;
        public FlexboxLayout tagsLayout;
        public com.google.android.material.imageview.ShapeableImageView avatar;
        public TextView landSizeText, sizeTextView;
        public View extraView;

        public FlexLandHolder(View itemView) {
            super(itemView);
            budgetText = itemView.findViewById(IdRes.flex_land_budget);
            moveInText = itemView.findViewById(IdRes.flex_land_move_in);
            tagsLayout = itemView.findViewById(IdRes.flex_land_tags);
            bedroomsText = itemView.findViewById(IdRes.flex_land_bedrooms);
            toiletsText = itemView.findViewById(IdRes.flex_land_toilets);
            parkingText = itemView.findViewById(IdRes.flex_land_parking);
            addressText = itemView.findViewById(IdRes.flex_land_address);
            rentTypeText = itemView.findViewById(IdRes.flex_land_rent_type);
            sizeText = itemView.findViewById(IdRes.shoutout_size);
            avatar = itemView.findViewById(IdRes.flex_land_avatar);
            expiredBadge = itemView.findViewById(IdRes.flex_land_expired_badge);
            tenantsText = itemView.findViewById(IdRes.flex_land_tenants);
            ownerNameText = itemView.findViewById(IdRes.flex_land_owner_name);
            summaryText = itemView.findViewById(IdRes.flex_land_summary);
            // Shares these unprefixed size ids with the other land holders, so the flex land
            // layout must define them.
            landSizeText = itemView.findViewById(IdRes.land_size);
            sizeTextView = itemView.findViewById(IdRes.built_size);
            extraView = itemView.findViewById(IdRes.size_divider);
        }

        public static void postViewExpiredAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_VIEW_EXPIRED, item.getShoutOut(),
                    item.getSummaryText(), null));
        }

        public static void postViewAction(ShoutoutViewItem item, View view) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShoutOutActionEvent(ShoutOutActionEvent.ACTION_VIEW, item.getShoutOut(),
                    item.getSummaryText(), null));
        }

        /**
         * Runs in the same order as LandHolder, including the first move-in step. The expiry check
         * at the end picks the row event.
         */
        public void bind(Context context, ShoutoutViewItem item, String addressText) {
            if (item.getShoutOut() == null)
                return;

            if (item.getShoutOut().getBudget() != null && !item.getShoutOut().getBudget().trim().equals("")) {
                try {
                    // Uses the land budget format, with the same truncation and not_specified
                    // fallback as the other holders.
                    budgetText.setText(context.getString(StringRes.budget_format_land, NumberFormat.getNumberInstance(Locale.getDefault()).format((long) Double.valueOf(item.getShoutOut().getBudget()).doubleValue())));
                } catch (Exception e) {
                    e.printStackTrace();
                    budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));
                }
            } else {
                budgetText.setText(context.getString(StringRes.shoutdetails_budget_label) + " " + context.getString(StringRes.not_specified));
            }


            try {
                // Same first move-in step as FlexSimpleHolder. The rental block below then
                // rewrites moveInText with move_in_format or hides it.
                this.moveInText.setText(StringRes.not_specified);
                if (item.getShoutOut().getType() == 1) {
                    this.moveInText.setVisibility(View.GONE);
                    this.tagsLayout.setVisibility(View.VISIBLE);
                } else if (item.getShoutOut().getType() == 2) {
                    this.moveInText.setVisibility(View.VISIBLE);

                    if (item.getShoutOut().getMoveInAt() > 0) {
                        this.moveInText.setText(SnackbarUtils.formatDate(new Date
                                (item.getShoutOut().getMoveInAt()), "dd/MM/yyyy"));
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                bedroomsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfBedrooms() != null && item.getShoutOut().getNumberOfBedrooms() > 0) {
                    bedroomsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfBedrooms()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                toiletsText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfToilets() != null && item.getShoutOut().getNumberOfToilets() > 0)
                    toiletsText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfToilets()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                parkingText.setText(context.getString(StringRes.value_placeholder));
                if (item.getShoutOut().getNumberOfParkingLots() != null && item.getShoutOut().getNumberOfParkingLots() > 0)
                    parkingText.setText(context.getString(StringRes.count_format, item.getShoutOut().getNumberOfParkingLots()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.addressText.setText(SnackbarUtils.normalizeText(addressText).trim());

            } catch (Exception e) {
                e.printStackTrace();
            }

            ShoutOut shoutOut = item.getShoutOut();
            int propertyType = 0;
            // Only the first entry counts. For example, [9, 10] is treated as type 9.
            if (shoutOut.getPropertyTypes() != null && shoutOut.getPropertyTypes().size() > 0) {
                propertyType = shoutOut.getPropertyTypes().get(0);
            }

            // Which of land size and built size are shown depends on the first property type
            if (propertyType == 10) {
                this.landSizeText.setVisibility(View.VISIBLE);
                this.sizeTextView.setVisibility(View.GONE);
                this.extraView.setVisibility(View.GONE);
            } else if (propertyType == 8) {
                this.landSizeText.setVisibility(View.GONE);
                this.sizeTextView.setVisibility(View.VISIBLE);
                this.extraView.setVisibility(View.GONE);
            } else if (propertyType == 9) {
                this.landSizeText.setVisibility(View.VISIBLE);
                this.sizeTextView.setVisibility(View.VISIBLE);
                this.extraView.setVisibility(View.VISIBLE);
            }

            // A blank or null built size shows building_size_empty. A non-numeric one throws and
            // ends the bind in onBindViewHolder's catch.
            if (shoutOut.getSize() != null && !shoutOut.getSize().trim().equals("")) {
                DecimalFormat df = new DecimalFormat("#.##");
                String builtArea = df.format(Double.valueOf(shoutOut.getSize()));
                this.sizeTextView.setText(context.getString(StringRes.building_size_format, builtArea));
            } else {
                this.sizeTextView.setText(StringRes.building_size_empty);
            }

            if (shoutOut.getLandSize() != null && !shoutOut.getLandSize().trim().equals("")) {
                DecimalFormat df = new DecimalFormat("#.##");
                String landSize = df.format(Double.valueOf(shoutOut.getLandSize()));
                this.landSizeText.setText(context.getString(StringRes.land_size_format, landSize));
            } else {
                this.landSizeText.setText(StringRes.land_size_empty);
            }
            try {
                rentTypeText.setText(context.getString(StringRes.not_specified));
                if (item.getShoutOut().getType() == 2) {
                    String type = "";
                    // Case 3 uses rent_homestay_ph and case 4 the shared label, as in the other
                    // land holders.
                    switch (item.getShoutOut().getRentRoomType()) {
                        case 2:
                            type = type + context.getString(StringRes.rent_hostel);
                            break;
                        case 3:
                            type = type + context.getString(StringRes.rent_homestay_ph);
                            break;
                        case 4:
                            type = type + context.getString(StringRes.rent_shared);
                            break;
                        default:
                            type = type + context.getString(StringRes.rent_whole_unit);
                    }
                    this.rentTypeText.setText(type);
                    tenantsText.setVisibility(View.VISIBLE);

                    // For example, gender types [1, 1] show a tenant count of 2. A null list hides
                    // the view.
                    if (item.getShoutOut().getGenderTypes() != null) {
                        tenantsText.setText("Tenants" + context.getString(StringRes.separator) + item.getShoutOut().getGenderTypes().size());
                    } else {
                        tenantsText.setVisibility(View.GONE);
                    }

                    moveInText.setVisibility(View.VISIBLE);
                    if (item.getShoutOut().getMoveInAt() > 0) {
                        moveInText.setText(context.getString(StringRes.move_in_format, SnackbarUtils.formatDate(new Date
                                (item.getShoutOut().getMoveInAt()), "dd/MM/yyyy")));

                    } else {
                        moveInText.setText(context.getString(StringRes.shoutdetails_move_in_label) + " " + context.getString(StringRes.not_specified));
                    }
                } else {
                    this.rentTypeText.setText(context.getString(StringRes.label_buy));
                    tenantsText.setVisibility(View.GONE);
                    moveInText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (item.getShoutOut().getPropertyTypes() != null && item.getShoutOut().getPropertyTypes().size() > 0) {
                String name = "";
                // Appends the property name after the rent label and sets the tags: shown for 8
                // and 9, hidden for 10.
                switch ((item.getShoutOut().getPropertyTypes().get(0))) {
                    case 8:
                        name = context.getString(StringRes.property_type_ph_condo);
                        tagsLayout.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        name = context.getString(StringRes.property_type_ph_house_and_lot);
                        tagsLayout.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        name = context.getString(StringRes.property_type_ph_vacant_lot);
                        tagsLayout.setVisibility(View.GONE);
                        break;
                }

                if (!name.isEmpty()) {
                    this.rentTypeText.setText(this.rentTypeText.getText() + context.getString(StringRes.separator) + name);
                }
            }


            this.ownerNameText.setText(item.getOwnerProfileName());
            this.summaryText.setText(item.getSummaryText());
            // The badge and row event follow the item's expiry flag. There are no action buttons
            // to switch.
            if (item.isExpired()) {
                this.expiredBadge.setVisibility(View.VISIBLE);
                itemView.setOnClickListener((view) -> {
                    postViewExpiredAction(item, view);
                });

            } else {
                this.expiredBadge.setVisibility(View.GONE);
                itemView.setOnClickListener((view) -> {
                    postViewAction(item, view);
                });

            }

        }
    }
}
