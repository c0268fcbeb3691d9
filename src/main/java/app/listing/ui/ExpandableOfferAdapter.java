/*
 * Shows offers grouped by listing in a RecyclerView, where each listing starts as a single row
 * that can be opened to reveal its offer rows beneath it. The grouped data lives in
 * offersByListing, keyed by the listing id as a string. visibleItems is the flat list the
 * RecyclerView reads, and expandedIds records which listings are open. A tap on a header goes
 * through HeaderViewHolder.toggle to the adapter's toggle, which calls expand or collapse to
 * splice that listing's rows into or out of visibleItems and send the matching range notification.
 * Binding formats prices with a country-chosen string, colours offer rows by status, loads profile
 * photos with Glide and posts an EventBus event when an offer row is tapped.
 */
package app.listing.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.eventbus.OfferItemActionClickEvent;
import com.welsavo.models.view.ExpandableOfferViewItem;

import util2.AppHelper;
import util2.AppPreferences;
import util2.SnackbarUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.pin.SwipeRevealManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ExpandableOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Full per-listing item lists, keyed by "" + listingId, so lookups elsewhere must build the
     * key the same way. Index 0 of each list is the row shown while collapsed, and later entries
     * of type 2 are the rows that expand adds.
     */
    public HashMap<String, ArrayList<ExpandableOfferViewItem>> offersByListing = new HashMap<>();
    /**
     * Flat list backing every position the RecyclerView asks about. expand and collapse mutate it
     * in place, so positions after an opened listing shift by the number of rows inserted or
     * removed.
     */
    public volatile ArrayList<ExpandableOfferViewItem> visibleItems = new ArrayList<>();
    /**
     * String listing ids currently open. expand, collapse and the header binding all read it to
     * decide the state and the toggle label.
     */
    public List<String> expandedIds = new ArrayList<>();
    public final SwipeRevealManager stateHelper = new SwipeRevealManager();
    public String title;
    public String subtitle;
    public Context context;
    public LayoutInflater inflater;
    /** The currency of the country the offers are listed for, as the listing details show it (ListingDetailsBaseActivity.bindSummary). */
    public final int priceFormat;

    /**
     * Builds the initial visible list from the grouped map. When toBeExpanded is given, it sets
     * which listing keys are shown and in what order; otherwise every map key is used, in the
     * HashMap's iteration order.
     */
    public ExpandableOfferAdapter(String title,
                                  String subtitle,
                                  Context context,
                                  HashMap<String, ArrayList<ExpandableOfferViewItem>> offersByListing,
                                  ArrayList<String> toBeExpanded) {
        this.title = title;
        this.subtitle = subtitle;
        this.offersByListing = offersByListing;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Country code from preferences picks the price format string: "PHL" and "MYS" get their
        // own formats, and any other value, including null, gets the default format.
        String country = AppPreferences.getInstance(context).getString("spk_country");
        priceFormat = "PHL".equals(country) ? StringRes.listing_price_format_ph
                : "MYS".equals(country) ? StringRes.listing_price_format_my : StringRes.listing_price_format;
        visibleItems = new ArrayList<>();
        stateHelper.setGlobalLock(true);
        // expandedIds is reset just before the loops below, so their contains checks are false
        // here. As a result, each listing contributes only its first item and every listing starts
        // closed.
        expandedIds = new ArrayList<>();

        // Keys whose list is null or empty are skipped, so such listings get no row at all.
        if (toBeExpanded == null) {
            for (String key : offersByListing.keySet()) {
                if (expandedIds.contains(key)) {
                    if (offersByListing.get(key) != null) {
                        visibleItems.addAll(offersByListing.get(key));
                    }
                } else {
                    if (offersByListing.get(key) != null && offersByListing.get(key).size() > 0) {
                        visibleItems.add(offersByListing.get(key).get(0));
                    }
                }
            }
        } else {
            // A key in toBeExpanded with no entry in the map yields null from get and is skipped
            // rather than failing.
            for (String key : toBeExpanded) {
                if (expandedIds.contains(key)) {
                    if (offersByListing.get(key) != null) {
                        visibleItems.addAll(offersByListing.get(key));
                    }
                } else {
                    if (offersByListing.get(key) != null && offersByListing.get(key).size() > 0) {
                        visibleItems.add(offersByListing.get(key).get(0));
                    }
                }
            }
        }
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {
        public TextView priceView;
        public TextView nameView;
        public TextView dateView;
        public TextView statusView;
        public RelativeLayout itemLayout;
        public ShapeableImageView photoView;

        public OfferViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(IdRes.offer_name);
            dateView = itemView.findViewById(IdRes.offer_date);
            statusView = itemView.findViewById(IdRes.offer_status);
            priceView = itemView.findViewById(IdRes.offer_price);
            photoView = itemView.findViewById(IdRes.offer_photo);
            itemLayout = itemView.findViewById(IdRes.offer_item);
        }
    }

    /**
     * Header row view holder. A click anywhere on the row toggles its listing, and the toggle
     * label view receives the new text.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView descView;
        public TextView buttonView;
        public TextView priceView;

        public HeaderViewHolder(View v) {
            super(v);
            titleView = v.findViewById(IdRes.offer_header_title);
            descView = v.findViewById(IdRes.offer_header_desc);
            buttonView = v.findViewById(IdRes.offer_header_toggle);
            priceView = v.findViewById(IdRes.offer_header_price);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(buttonView);
                }
            });
        }

        /**
         * getLayoutPosition is the row's current place in visibleItems, which moves as other
         * listings expand or collapse. Reading it at click time keeps the toggle pointed at the
         * right item.
         */
        public void toggle(TextView v) {
            ExpandableOfferAdapter.this.toggle(v, getLayoutPosition(), false);
        }
    }

    @Override
    public int getItemCount() {
        // Guards against visibleItems having been set to null from outside, reporting an empty
        // list instead of throwing.
        return visibleItems == null ? 0 : visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is the view type, so onCreateViewHolder and onBindViewHolder both
        // branch on what getType returns.
        return visibleItems.get(position).getType();
    }

    /**
     * Only acts when the item at pos has type 1 and its listing is open. It relies on the
     * listing's shown rows sitting directly after pos, in the same order as in offersByListing.
     */
    public void collapse(int pos, boolean withAnimation) {
        ExpandableOfferViewItem item = visibleItems.get(pos);

        String idString = "" + item.getListingId();

        int type = item.getType();
        if (type == 1) {
            if (expandedIds.contains(idString)) {
                expandedIds.remove(idString);
                // remove all items sharing the same listing id
                int count = 0;
                // Walks the listing's list from index 1, counting type-2 entries and stopping at
                // the first type-1 entry. Each counted entry removes whatever sits at pos + 1, so
                // with [head, A, B] at pos 3, both calls remove index 4 and the range 4..5 is
                // reported.
                for (int i = 1; i < offersByListing.get(idString).size(); i++) {
                    if (offersByListing.get(idString).get(i).getType() == 2) {
                        count = count + 1;
                        ExpandableOfferViewItem item2 = visibleItems.remove(pos + 1);
                    } else if (offersByListing.get(idString).get(i).getType() == 1) {
                        break;
                    }
                }

                // One range notification after all removals lets the RecyclerView animate the
                // block out together. Its start and count must match the removals exactly, or the
                // view and data fall out of step.
                notifyItemRangeRemoved(pos + 1, count);

            }
        }
    }

    /**
     * Only acts when the item at pos has type 1 and its listing is not yet open. It marks the
     * listing open and inserts its type-2 entries directly below pos.
     */
    public void expand(int pos, boolean withAnimation) {
        ExpandableOfferViewItem item = visibleItems.get(pos);

        String idString = "" + item.getListingId();

        int type = item.getType();

        if (type == 1) {
            if (!expandedIds.contains(idString)) {
                expandedIds.add(idString);
                // add all items sharing the same listing id
                int count = 0;
                int myPosition = pos;
                // Unlike collapse, this loop does not stop at a type-1 entry; it inserts every
                // type-2 entry from index 1 on. For [head, A, B] at pos 3, A goes to 4, B to 5,
                // and count becomes 2.
                for (int i = 1; i < offersByListing.get(idString).size(); i++) {
                    if (offersByListing.get(idString).get(i).getType() == 2) {
                        myPosition = myPosition + 1;
                        count = count + 1;
                        visibleItems.add(myPosition, offersByListing.get(idString).get(i));
                    }
                }
                // Reports the inserted block as starting just below the header, matching the
                // positions used in the loop above.
                notifyItemRangeInserted(pos + 1, count);
            }
        }
    }

    public ExpandableOfferViewItem getItem(int pos) {
        return visibleItems.get(pos);
    }

    public boolean isExpanded(String id) {
        return expandedIds.contains(id);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        // The header constant selects the header layout. Every other type, including unknown ones,
        // gets the offer row layout and OfferViewHolder.
        if (viewType == ExpandableOfferViewItem.EXPANNDABLE_OFFER_TYPE_HEADER) {
            View v = inflater.inflate(ResourceIdsPrimary.item_offer_header, parent, false);
            vh = new HeaderViewHolder(v);
        } else {
            View v = inflater.inflate(ResourceIdsPrimary.item_offer, parent, false);
            vh = new OfferViewHolder(v);
        }

        return vh;
    }

    /**
     * Flips the listing at pos between open and closed and updates the label to name the next
     * action. It returns true when the listing is now open and false when it was just closed.
     */
    public boolean toggle(TextView v, int pos, boolean avoidCollapsing) {

        String idString = "" + visibleItems.get(pos).getListingId();

        if (isExpanded(idString)) {
            collapse(pos, false);
            v.setText(StringRes.expand_offers);
            return false;
        } else {
            expand(pos, false);
            v.setText(StringRes.collapse_offers);
            return true;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try {
            final ExpandableOfferViewItem offer = visibleItems.get(position);
            int type = holder.getItemViewType();
            // Non-header rows are cast to OfferViewHolder. This matches onCreateViewHolder, which
            // builds an OfferViewHolder for every non-header type.
            if (type != ExpandableOfferViewItem.EXPANNDABLE_OFFER_TYPE_HEADER) {
                final OfferViewHolder contactHolder = (OfferViewHolder) holder;

                // Price formatting has its own catch, so a failure here only leaves the price text
                // unset while the rest of the row still binds. The number uses the device locale's
                // grouping, for example 1250000 as "1,250,000" in an English locale, and is passed
                // as the format string's argument.
                try {
                    NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
                    contactHolder.priceView.setText(context.getString(priceFormat, nf.format(offer.getOfferPrice())));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                contactHolder.nameView.setText(offer.getOfferPerson_name());
                // The offer date is read as epoch milliseconds and shown as day, full month name
                // and four-digit year.
                Date offerDate = new Date(offer.getOfferDate());
                String displayDate = SnackbarUtils.formatDate(offerDate, "dd MMMM yyyy");
                contactHolder.dateView.setText(displayDate);
                // The status label is hidden first, so a recycled row does not keep a previous
                // offer's badge. It only becomes visible again for statuses 1 to 4.
                contactHolder.statusView.setVisibility(View.GONE);
                // Padding is saved here because setBackgroundResource can replace a view's padding
                // with the drawable's own. It is reapplied after the status branch.
                int paddingLeft = contactHolder.statusView.getPaddingLeft();
                int paddingTop = contactHolder.statusView.getPaddingTop();
                int paddingRight = contactHolder.statusView.getPaddingRight();
                int paddingBottom = contactHolder.statusView.getPaddingBottom();
                if (offer.getStatus() == 2) {
                    contactHolder.statusView.setVisibility(View.VISIBLE);
                    contactHolder.statusView.setText(context.getString(StringRes.offer_status_2));
                    contactHolder.statusView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.offer_status_text));
                    contactHolder.priceView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.offer_price_high));
                    contactHolder.statusView.setBackgroundResource(ResourceIds.bg_offer_status_2);
                } else if (offer.getStatus() == 4) {
                    contactHolder.statusView.setVisibility(View.VISIBLE);
                    contactHolder.statusView.setText(context.getString(StringRes.offer_status_4));
                    contactHolder.statusView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.offer_status_text));
                    contactHolder.priceView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.offer_price_status_4));
                    contactHolder.statusView.setBackgroundResource(ResourceIds.bg_offer_status_4);
                } else if (offer.getStatus() == 3) {
                    contactHolder.statusView.setVisibility(View.VISIBLE);
                    contactHolder.statusView.setText(context.getString(StringRes.offer_status_3));
                    contactHolder.statusView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.offer_status_3));
                    contactHolder.statusView.setBackgroundResource(ResourceIds.bg_offer_status_3);
                    contactHolder.priceView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.offer_status_3));
                } else if (offer.getStatus() == 1) {
                    contactHolder.statusView.setVisibility(View.VISIBLE);
                    contactHolder.statusView.setText(context.getString(StringRes.offer_status_1));
                    contactHolder.statusView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.offer_status_1_text));
                    contactHolder.statusView.setBackgroundResource(ResourceIds.bg_offer_status_1);

                    // The offer price is truncated to int before comparing, so an offer of 499.9
                    // against an asking price of 500 counts as 499 and gets the low colour. An
                    // offer equal to the asking price gets the high colour.
                    if ((int) offer.getOfferPrice() >= offer.getAskingPrice()) {
                        contactHolder.priceView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.offer_price_high));
                    } else {
                        contactHolder.priceView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.offer_price_low));
                    }
                }
                contactHolder.statusView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                // Tag carries the offer id on the clickable layout.
                contactHolder.itemLayout.setTag(offer.getOfferId());
                contactHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long offerId = (long) v.getTag();
                        // Each status 1 to 4 maps to one event action, with status 1 split by
                        // whether the offer is the user's own. Any other status posts nothing. The
                        // listener captures this bind's offer and is replaced on every rebind.
                        switch (offer.getStatus()) {
                            case 1:
                                if (offer.isMyOffer()) {
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new OfferItemActionClickEvent(offer, OfferItemActionClickEvent.PENDING_OWN_OFFER));
                                } else {
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new OfferItemActionClickEvent(offer, OfferItemActionClickEvent.PENDING_OTHER_OFFER));
                                }
                                break;
                            case 2:
                                org.greenrobot.eventbus.EventBus.getDefault().post(new OfferItemActionClickEvent(offer, OfferItemActionClickEvent.ACTION_ACCEPTED));
                                break;
                            case 3:
                                org.greenrobot.eventbus.EventBus.getDefault().post(new OfferItemActionClickEvent(offer, OfferItemActionClickEvent.ACTION_CANCELLED));
                                break;
                            case 4:
                                org.greenrobot.eventbus.EventBus.getDefault().post(new OfferItemActionClickEvent(offer, OfferItemActionClickEvent.ACTION_REJECTED));
                                break;
                        }
                    }
                });
                String imageUrl;

                // A null or blank photo URL falls to the placeholder branch. Otherwise the URL is
                // sized to the profile image dimensions, and the placeholder also serves as
                // loading and error image.
                if (offer.getOfferPerson_url() != null && !offer.getOfferPerson_url().trim().isEmpty()) {
                    imageUrl = AppHelper.buildImageUrl(offer.getOfferPerson_url(), context.getResources().getDimensionPixelSize(DimenRes.profile_image_width), context.getResources().getDimensionPixelSize(DimenRes.profile_image_height));
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                            .load(imageUrl);

                    requestBuilder
                            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                    .placeholder(ResourceIds.profile_placeholder)
                                    .error(ResourceIds.profile_placeholder)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .dontAnimate())
                            .into(contactHolder.photoView);
                } else {
                    Glide.with(context)
                            .load(ResourceIds.profile_placeholder)
                            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                    .dontAnimate())
                            .into(contactHolder.photoView);
                }
            } else {
                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

                headerHolder.titleView.setText(offer.getHeaderTitle());

                // A null description is shown as an empty string so a recycled header does not
                // keep earlier text. The header price comes from the asking price, not an offer
                // price.
                headerHolder.descView.setText((offer.getHeaderDesc() != null) ? offer.getHeaderDesc() : "");

                NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
                headerHolder.priceView.setText(context.getString(priceFormat, nf.format(offer.getAskingPrice())));

                // The label is recomputed from expandedIds on every bind, so recycled header views
                // show the current state of their own listing.
                if (isExpanded("" + offer.getListingId())) {
                    headerHolder.buttonView.setText(StringRes.collapse_offers);
                } else {
                    headerHolder.buttonView.setText(StringRes.expand_offers);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
