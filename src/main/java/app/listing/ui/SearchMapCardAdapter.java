/*
 * Fills a RecyclerView with property listing cards for a search map, one card per id in
 * listingIds. A bind looks up a ListingViewItem in listingCache. On a miss it asks the host
 * activity's fetchListing, which may return a listing at once and later answers through
 * onListingLoaded; that method caches the item and draws it if the holder still shows that
 * position. getItemViewType picks a layout from the cached item's country, or else from
 * countryCode, and onCreateViewHolder inflates the matching PHL, SGP or MYS holder. Each holder
 * draws its card, or placeholders while the item is null, posts favourite-toggle events on the
 * default EventBus, and opens listings through the shared debounced openListing.
 */
package app.listing.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback2.DebouncedClickListener;
import app.featureflag.FeatureFlags;
import app.repository.ListingRepository;
import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;
import app.searchlistings.BaseSearchListingsActivity;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent;
import com.welsavo.models.eventbus.OnMeasuredViewEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.PostListingSource;
import com.welsavo.models.pojo.PostListingStatus;
import com.welsavo.models.responses.ListingResponse;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.listing.ListingDetailsActivity;
import com.welsavo.ui.listing.ListingDetailsPHActivity;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.Locale;

import util2.AppHelper;
import util2.ModelMapper;
import util2.SnackbarUtils;

public class SearchMapCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Minimum gap in milliseconds between two accepted openListing calls, measured with
     * SystemClock.uptimeMillis.
     */
    public final long clickDebounceMs = 1500;
    /**
     * Holds the uptimeMillis of the last openListing call that passed the debounce. It starts at
     * 0, so the first tap passes once uptime is above 1500 ms.
     */
    public long lastClickTime;
    public FeatureFlags listener;
    /**
     * Ids in display order, where adapter position n shows listingIds[n]. The constructor stores
     * the array reference it is given rather than a copy of it.
     */
    public String[] listingIds;
    /**
     * Passed unchanged into every FavouriteListingActionClickEvent that the holders post.
     */
    public String favouriteSource;
    /**
     * Fixed at construction to listingIds.length, and getItemCount reports this value, not the
     * current length of the array.
     */
    public int itemCount = 0;
    /**
     * Maps a listing uid to its built view item. onBindViewHolder and onListingLoaded add entries,
     * and getItemViewType and onBindViewHolder read them. Entries are stored under the listing's
     * get_uid, while lookups use the id in listingIds, so the two are expected to be equal.
     */
    public androidx.collection.SimpleArrayMap<String, ListingViewItem> listingCache;
    /**
     * The host activity. It supplies fetchListing and is also the Context behind the context and
     * inflater fields.
     */
    public BaseSearchListingsActivity repository;
    public LayoutInflater inflater;
    /**
     * Source tag passed as the last argument of every OnMeasuredViewEvent this adapter posts.
     */
    public static final String EVENT_SOURCE = "n4";
    /**
     * The same activity as repository. It is used to start the details activities, read resources
     * and scope Glide loads.
     */
    public Context context;
    /**
     * Market used by getItemViewType when no cached item decides the layout, and also sent with
     * the selection analytics.
     */
    public String countryCode = "SGP";

    /**
     * listingIds must be non-null because its length is read here. The activity must be non-null
     * because LayoutInflater.from needs a Context.
     */
    public SearchMapCardAdapter(BaseSearchListingsActivity repository, String[] listingIds, String favouriteSource, String countryCode, FeatureFlags listener) {
        this.listener = listener;
        this.listingIds = listingIds;
        this.itemCount = listingIds.length;
        this.inflater = LayoutInflater.from(repository);
        this.favouriteSource = favouriteSource;
        this.repository = repository;
        this.context = repository;
        this.listingCache = new androidx.collection.SimpleArrayMap<>();

        // A null argument keeps the "SGP" default, so the equalsIgnoreCase calls on countryCode
        // and the analytics property always have a code.
        if (countryCode != null)
            this.countryCode = countryCode;
    }

    /**
     * Completes a bind that onBindViewHolder started, once fetchListing answers. An unsuccessful
     * response, or one with no data or no listing, is ignored, and the card stays as it was drawn.
     * Otherwise the item is built and cached, and bound into the holder only if it still shows the
     * position captured at bind time. No adapter notification is issued from here.
     */
    private void onListingLoaded(int position, RecyclerView.ViewHolder holder, ListingResponse response, String listingId) {
        if (! response.isSuccessful()) {
            return;
        }

        if (response.get_data() == null || response.get_data().getListing() == null) {
            return;
        }

        // The owner check compares the listing's user id with the signed-in user. isFavouritedAt
        // looks up the favourite relation for the id at the captured position, which is the id
        // that was requested.
        boolean isCurrentUser = isCurrentUser(response.get_data().getListing().getUser_id());
        boolean isFavourited = isFavouritedAt(position);
        ListingViewItem item = ModelMapper.toListingViewItem(response.get_data().getListing(), isCurrentUser, isFavourited);
        item.setListingParcelable(new ListingParcelable(response.get_data().getListing()));
        // The item is cached under the uid from the response. Later binds for that id, and
        // getItemViewType, then find it without another fetch.
        listingCache.put(response.get_data().getListing().get_uid(), item);

        // Holders are recycled. If this holder has since moved to another position or left the
        // list (getAdapterPosition then returns NO_POSITION, -1), drawing here would put this
        // listing on the wrong card. In that case only the cache is updated.
        if (holder.getAdapterPosition() != position) {
            return;
        }

        // The holder class was fixed by getItemViewType at the first bind, before this item was
        // cached. The item is therefore drawn with whichever card layout the holder already has. A
        // new view type is chosen only when RecyclerView binds the position again.
        if (holder instanceof PhlListingHolder) {
            PhlListingHolder phlHolder = (PhlListingHolder) holder;
            PhlListingHolder.bind(phlHolder, listingIds[position], item);
        } else if (holder instanceof MysListingHolder) {
            MysListingHolder mysHolder = (MysListingHolder) holder;
            MysListingHolder.bind(mysHolder, listingIds[position], item);
        } else {
            SgpListingHolder sgpHolder = (SgpListingHolder) holder;
            SgpListingHolder.bind(sgpHolder, listingIds[position], item);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the count captured in the constructor.
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes are 1 for the SGP card, 2 for MYS and 3 for PHL, matching onCreateViewHolder.
        // A cached item's country wins over the adapter's code: with countryCode "PHL", a cached
        // listing whose country is "sgp" gets 1, because the comparison ignores case. With no
        // cached item, countryCode decides.
        try {
            // The length check runs first, so listingIds[position] is never read out of range. The
            // cache is looked up again in each condition.
            if (listingIds.length > position && listingCache.get(listingIds[position]) != null && listingCache.get(listingIds[position]).getCountry().equalsIgnoreCase("MYS"))
                return 2;
            else if (listingIds.length > position && listingCache.get(listingIds[position]) != null && listingCache.get(listingIds[position]).getCountry().equalsIgnoreCase("SGP"))
                return 1;
            else if (listingIds.length > position && listingCache.get(listingIds[position]) != null && listingCache.get(listingIds[position]).getCountry().equalsIgnoreCase("PHL"))
                return 3;
            else if (countryCode.equalsIgnoreCase("PHL"))
                return 3;
            else if (countryCode.equalsIgnoreCase("MYS"))
                return 2;
        } catch (Exception e) {
        }
        // Reached when no branch returned, or when an exception such as a null country on a cached
        // item was swallowed. Unknown countries also land here and get the SGP layout.
        return 1;
    }

    /**
     * Linear scan that returns the first position holding listingId, or -1. A null argument
     * matches a null slot through the == test; otherwise equals decides.
     */
    public int indexOfListingId(String listingId) {
        int index = -1;
        // Locks the array instance for the scan, which excludes only code that synchronizes on the
        // same array. A null array would throw here before the loop starts.
        synchronized (listingIds) {
            for (int i = 0; i < listingIds.length; i++) {
                // compares string contents
                if (listingIds[i] == listingId || (listingIds[i] != null && listingIds[i].equals(listingId))) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Same scan as indexOfListingId but without the lock. Because equals is called on the key, a
     * null key throws inside the try and returns -1, and a null slot never matches.
     */
    public int findListingIndex(String key) {
        try {
            for (int i = 0; i < listingIds.length; i++) {
                if (key.equals(listingIds[i])) {
                    return i;
                }
            }
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The whole bind runs in one try. An exception stops the bind at the step where it
        // happened and is swallowed, so the card keeps whatever was already drawn on it.
        try {
            // A hit means an earlier bind, or onListingLoaded, already built this item.
            ListingViewItem item = listingCache.get(listingIds[position]);

            if (item == null) {
                // A non-null returned listing is used right away. The callback runs
                // onListingLoaded with this position and holder whenever fetchListing invokes it,
                // and that method checks whether the holder was recycled in the meantime.
                Listing listing = repository.fetchListing(listingIds[position], (response, listingId) -> {
                    onListingLoaded(position, holder, response, listingId);
                });
                if (listing != null) {
                    // The item is built with isFavourited false here; the real value is set just
                    // below.
                    item = ModelMapper.toListingViewItem(listing, isCurrentUser(listing.getUser_id()), false);
                    item.setListingParcelable(new ListingParcelable(listing));
                    listingCache.put(listing.get_uid(), item);
                }
            }

            // Every bind refreshes the favourite flag, so a cached item shows the current
            // favourite relation rather than its state at build time. A null item makes the holder
            // draw its placeholder state.
            if (item != null) {
                item.setFavourited(isFavouritedAt(position));
            }

            // Dispatches on the holder's class. Anything that is not PHL or MYS is bound as SGP,
            // matching type 1 in onCreateViewHolder.
            if (holder instanceof PhlListingHolder) {
                PhlListingHolder phlHolder = (PhlListingHolder) holder;
                PhlListingHolder.bind(phlHolder, listingIds[position], item);
            } else if (holder instanceof MysListingHolder) {
                MysListingHolder mysHolder = (MysListingHolder) holder;
                MysListingHolder.bind(mysHolder, listingIds[position], item);
            } else {
                SgpListingHolder sgpHolder = (SgpListingHolder) holder;
                SgpListingHolder.bind(sgpHolder, listingIds[position], item);
            }

            // After the next layout pass, the card's measured height and width are posted once on
            // the default EventBus. The listener removes itself before posting, so each bind adds
            // one listener and yields at most one event.
            ViewTreeObserver vto = holder.itemView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Keeps the itemView seen at registration. The event's id and measured size come
                // from this view.
                final View itemView = holder.itemView;

                @Override
                public void onGlobalLayout() {
                    holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    org.greenrobot.eventbus.EventBus.getDefault().post(new OnMeasuredViewEvent(itemView.getId(), itemView.getMeasuredHeight(), itemView.getMeasuredWidth(), EVENT_SOURCE));
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Inflates with attachToRoot false, as RecyclerView requires, because RecyclerView adds the
     * view to its parent itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Uses the codes from getItemViewType: 2 inflates the MYS layout, 1 the SGP layout and 3
        // the PHL layout.
        switch (viewType) {
            case 2:
                view = inflater.inflate(ResourceIdsPrimary.item_listing_card_mys, parent, false);
                holder = new MysListingHolder(view);
                break;
            case 1:
                view = inflater.inflate(ResourceIdsPrimary.item_listing_card_sgp, parent, false);
                holder = new SgpListingHolder(view);
                break;
            case 3:
                view = inflater.inflate(ResourceIdsPrimary.item_listing_card_phl, parent, false);
                holder = new PhlListingHolder(view);
                break;
        }
        return holder;
    }

    /**
     * These static accessors take the adapter explicitly; the holders call them with
     * SearchMapCardAdapter.this.
     */
    public static Context getContext(SearchMapCardAdapter obj) {
        return obj.context;
    }

    public static String getFavouriteSource(SearchMapCardAdapter obj) {
        return obj.favouriteSource;
    }

    /**
     * Forwards to openListing, so every card type shares this adapter's single debounce timestamp.
     */
    public static void openListingFrom(SearchMapCardAdapter obj, ListingParcelable listingParcelable, ImageView coverImageView) {
        obj.openListing(listingParcelable, coverImageView);
    }

    /**
     * Forwards to loadCoverImage, so every card type loads its cover with the same request
     * options.
     */
    public static void applyCoverImage(SearchMapCardAdapter obj, ImageView coverImageView, ListingViewItem listingViewItem) {
        obj.loadCoverImage(coverImageView, listingViewItem);
    }

    /**
     * A call within 1500 ms of the last accepted call is dropped without any feedback. For
     * example, if a call was accepted at 10,000 ms uptime, a call at 11,200 ms (a gap of 1,200) is
     * ignored, while one at 11,600 ms (a gap of 1,600) opens.
     */
    public final void openListing(ListingParcelable listingParcelable, ImageView coverImageView) {
        long clickTime = SystemClock.uptimeMillis();

        if (clickTime - lastClickTime > clickDebounceMs) {
            // Analytics sit in their own try, so a failure building or sending the event is
            // swallowed and the listing still opens.
            try {
                JSONObject properties = new JSONObject();
                properties.put("listing_selection", "card");
                properties.put("countryCode", countryCode);

                // The event is sent to both analytics targets through the two flags combined with
                // bitwise OR.
                AppBase.getInstance2().trackEvent("searchmapview_select_listing", properties, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
            } catch (Exception e) {
            }

            // The timestamp changes only for calls that pass the check, so ignored taps do not
            // push the window forward.
            lastClickTime = clickTime;
            Intent intent;

            // PHL listings open ListingDetailsPHActivity; any other or null country code opens
            // ListingDetailsActivity. This comparison is case-sensitive, unlike the one in
            // getItemViewType.
            if (listingParcelable.getCountryCode() != null && listingParcelable.getCountryCode().equals("PHL")) {
                intent = new Intent(context, ListingDetailsPHActivity.class);
            } else {
                intent = new Intent(context, ListingDetailsActivity.class);
            }

            // The details screen gets both the uid and the whole parcelable under these two extra
            // keys. listingParcelable must be non-null because getCountryCode was already called
            // on it.
            intent.putExtra("intent_xtra_listing_id", listingParcelable.getUid());
            intent.putExtra("intent_xtra_listing_parc", listingParcelable);
            context.startActivity(intent);
        }
    }

    /**
     * Returns true only when a user is signed in and ListingRepository holds a favourite relation
     * for that user's id and listingIds[position]. No user, no relation, a position out of range
     * or any exception returns false.
     */
    public final boolean isFavouritedAt(int position) {
        boolean isFavourited = false;
        try {
            if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null) {
                // Only whether the relation exists is checked, not what it contains.
                if (ListingRepository.getInstance().getFavouriteRel(AppBase.getInstance2().refreshUser().getUser().get_id(), listingIds[position]) != null) {
                    isFavourited = true;
                }
            }
        } catch (Exception e) {
        }
        return isFavourited;
    }

    /**
     * Compares the signed-in user's id with the listing owner's id. Both item-building paths pass
     * the result to ModelMapper.toListingViewItem.
     */
    public final boolean isCurrentUser(long listingUserId) {
        boolean isCurrentUser = false;

        try {
            // reports false when no user is signed in
            if (AppBase.getInstance2().refreshUser() == null || AppBase.getInstance2().refreshUser().getUser() == null)
                return false;
        } catch (Exception ex) {
            return isCurrentUser;
        }

        // A second try guards the id lookup, which calls refreshUser again. An exception here also
        // leaves the result false.
        try {
            if (AppBase.getInstance2().refreshUser().getUser().get_id() == listingUserId)
                isCurrentUser = true;
        } catch (Exception ex) {
        }

        return isCurrentUser;
    }

    /**
     * A null cover path, or one that is empty after trimming, loads the bundled placeholder
     * instead of a URL.
     */
    public final void loadCoverImage(ImageView coverImageView, ListingViewItem item) {
        if (item.getCoverImage() != null && !item.getCoverImage().trim().equals("")) {
            // AppHelper.buildImageUrl receives the cover path together with the cover width and
            // height in pixels, read from dimension resources.
            String coverImageUrl = AppHelper.buildImageUrl(
                    item.getCoverImage(),
                    context.getResources().getDimensionPixelSize(DimenRes.cover_image_width),
                    context.getResources().getDimensionPixelSize(DimenRes.cover_image_height));

            // The transition name is "image_" followed by the listing uid, for example "image_abc"
            // for uid abc. It is set only on this URL path, not on the placeholder path.
            androidx.core.view.ViewCompat.setTransitionName(coverImageView, "image_" + item.getListingUid());

            // Center-crops the image, shows a fill colour while loading and the listing
            // placeholder on error. RESOURCE disk caching stores the transformed image, and
            // dontAnimate skips the fade when a recycled view gets a new image.
            Glide.with(context)
                    .load(coverImageUrl)
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                            .placeholder(ColorRes.placeholder_fill)
                            .error(ResourceIds.img_listing_placeholder)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .dontAnimate())
                    .into(coverImageView);
        } else {
            // A Glide load is also used for the placeholder, so it replaces any earlier request's
            // image in this recycled view.
            Glide.with(context)
                    .load(ResourceIds.img_listing_placeholder)
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .dontAnimate())
                    .into(coverImageView);
        }
    }

    /**
     * Card for PHL listings. Its views are looked up once in the constructor and reused across
     * binds.
     */
    public class PhlListingHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public String listingId;
        public ListingParcelable listingParcelable;
        public View cardRoot;
        public TextView typeLabel;
        public TextView priceText;
        public TextView addressText;
        public TextView locationText;
        public ImageView favouriteButton;
        public TextView badgeText;
        public TextView bedroomsText;
        public TextView toiletsText;
        public TextView sizeText;
        public View landSizeRow;
        public TextView landSizeText;
        public ShapeableImageView ownerImage;
        public View detailsRow;
        public View carportRow;
        public View ownerRow;
        public View detailsDivider;

        /**
         * Each id must exist in the PHL card layout. A missing id leaves its field null, and the
         * first bind that uses it throws inside onBindViewHolder's try.
         */
        public PhlListingHolder(View view) {
            super(view);
            cardRoot = view.findViewById(IdRes.phl_card_root);
            typeLabel = view.findViewById(IdRes.phl_type_label);
            priceText = view.findViewById(IdRes.phl_price_text);
            addressText = view.findViewById(IdRes.phl_address_text);
            locationText = view.findViewById(IdRes.phl_location_text);
            coverImage = view.findViewById(IdRes.phl_cover_image);
            favouriteButton = view.findViewById(IdRes.phl_favourite_button);
            badgeText = view.findViewById(IdRes.phl_badge_text);
            bedroomsText = view.findViewById(IdRes.phl_bedrooms_text);
            toiletsText = view.findViewById(IdRes.phl_toilets_text);
            sizeText = view.findViewById(IdRes.phl_size_text);
            landSizeRow = view.findViewById(IdRes.phl_land_size_row);
            landSizeText = view.findViewById(IdRes.phl_land_size_text);
            ownerImage = view.findViewById(IdRes.phl_owner_image);
            detailsRow = view.findViewById(IdRes.phl_details_row);
            carportRow = view.findViewById(IdRes.phl_carport_row);
            ownerRow = view.findViewById(IdRes.phl_owner_row);
            detailsDivider = view.findViewById(IdRes.phl_details_divider);
        }

        /**
         * Static entry point used by the adapter; it forwards to bindListing.
         */
        public static void bind(PhlListingHolder holder, String listingId, ListingViewItem model) {
            holder.bindListing(listingId, model);
        }

        @SuppressLint("SetTextI18n")
        public final void bindListing(String listingId, ListingViewItem model) {
            this.listingId = listingId;

            if (model != null) {
                String rtext = "";
                // Only property types 9, 8 and 10 get a label. Any other type leaves rtext empty,
                // and the type line is then formatted with an empty label.
                if (model.getPropertyType() == 9) {
                    rtext = getContext(SearchMapCardAdapter.this).getString(StringRes.property_type_label_9);
                } else if (model.getPropertyType() == 8) {
                    rtext = getContext(SearchMapCardAdapter.this).getString(StringRes.property_type_label_8);
                } else if (model.getPropertyType() == 10) {
                    rtext = getContext(SearchMapCardAdapter.this).getString(StringRes.property_type_label_10);
                }

                // Listing type 1 uses label 1 and the sale price size, and type 2 uses label 2 and
                // the rental size. Any other type is treated as a room and labelled by room type 2
                // or the default room label, with the rental size.
                if (model.getListingType() == 1) {
                    typeLabel.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_type_label_1, rtext));
                    // Uses the pixel unit because getDimensionPixelSize already returns pixels;
                    // the default sp unit would scale the value a second time.
                    priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.price_text_size_sale));
                } else if (model.getListingType() == 2) {
                    typeLabel.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_type_label_2, rtext));
                    priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.price_text_size_rental));
                } else {
                    typeLabel.setText(model.getRoomType() == 2 ? getContext(SearchMapCardAdapter.this).getString(StringRes.room_type_label_2_ph, rtext) : getContext(SearchMapCardAdapter.this).getString(StringRes.room_type_label_default_ph, rtext));
                    priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.price_text_size_rental));
                }

                // A price of exactly 0 shows the empty-price string. Otherwise the number is
                // grouped in the device locale, so 1500000 becomes "1,500,000" in an English
                // locale, and placed in the PHL price format.
                if (model.getListingPrice() == 0) {
                    priceText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_price_empty));
                } else {
                    priceText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_price_format_ph, NumberFormat.getNumberInstance(Locale.getDefault()).format(model.getListingPrice())));
                }

                // Prefers the parcelable's structured address, formatted by
                // AppHelper.buildParcelAddress, and falls back to the item's plain address. With
                // neither, addressText is not set in this bind.
                if (model.getListingParcelable() != null && model.getListingParcelable().getAddress() != null) {
                    addressText.setText(AppHelper.buildParcelAddress(model.getListingParcelable()));
                } else if (model.getAddress() != null) {
                    addressText.setText(model.getAddress());
                }

                // The city line is built from the parcelable's address with country "PHL". Without
                // a parcelable the line is not set here.
                if (model.getListingParcelable() != null) {
                    locationText.setText(AppHelper.buildCityLine(model.getListingParcelable().getAddress(), "PHL"));
                }

                // Badge precedence: a non-null virtual tour URL comes first, then video; with
                // neither, the badge is hidden. The PHL card has no open-house badge, unlike the
                // SGP and MYS cards.
                if (model.getListingParcelable() != null && model.getListingParcelable().getVirtualUrl() != null) {
                    badgeText.setBackgroundResource(ResourceIds.bg_label_primary);
                    badgeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.label_virtual_tour));
                    badgeText.setVisibility(View.VISIBLE);
                } else if (model.getListingParcelable() != null && model.getListingParcelable().hasVideo()) {
                    badgeText.setBackgroundResource(ResourceIds.bg_label_video);
                    badgeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.label_video));
                    badgeText.setVisibility(View.VISIBLE);
                } else {
                    badgeText.setVisibility(View.GONE);
                }

                // Concatenating with "" turns the counts into text; setText with an int would
                // treat the number as a string resource id.
                bedroomsText.setText("" + model.getNumBedroom());
                toiletsText.setText("" + model.getNumToilets());

                // A placeholder bind of this recycled holder may have left these views INVISIBLE,
                // so they are made visible again here.
                typeLabel.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.VISIBLE);
                bedroomsText.setVisibility(View.VISIBLE);
                toiletsText.setVisibility(View.VISIBLE);
                sizeText.setVisibility(View.VISIBLE);

                // Property type 9 shows the floor area plus the land-size row, and type 10 shows
                // only a land area built from size. Other types show the floor area. Sizes are
                // rounded, so 85.6 becomes 86.
                if (model.getPropertyType() == 9) {
                    landSizeText.setVisibility(View.VISIBLE);
                    landSizeRow.setVisibility(View.VISIBLE);
                    sizeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.phl_area_format, Math.round(model.getSize())));
                    // The land size is a string in the parcelable and is parsed with
                    // Double.valueOf. Text that is not a number throws, and the bind ends in
                    // onBindViewHolder's catch.
                    if (model.getListingParcelable() != null && model.getListingParcelable().getLandSize() != null)
                        landSizeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.phl_land_area_format, Math.round(Double.valueOf(model.getListingParcelable().getLandSize()))));
                } else if (model.getPropertyType() == 10) {
                    landSizeText.setVisibility(View.GONE);
                    landSizeRow.setVisibility(View.GONE);
                    sizeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.phl_land_area_format, Math.round(model.getSize())));
                } else {
                    landSizeText.setVisibility(View.GONE);
                    landSizeRow.setVisibility(View.GONE);
                    sizeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.phl_area_format, Math.round(model.getSize())));
                }

                // Restores views that the placeholder branch may have hidden.
                detailsRow.setVisibility(View.VISIBLE);
                addressText.setVisibility(View.VISIBLE);
                locationText.setVisibility(View.VISIBLE);

                applyCoverImage(SearchMapCardAdapter.this, coverImage, model);

                // Records the parcelable of the item now shown on this holder.
                listingParcelable = model.getListingParcelable();

                // Public items hide the favourite button. Otherwise the icon shows the favourited
                // flag that onBindViewHolder set just before this bind.
                if (model.isPublic()) {
                    favouriteButton.setVisibility(View.GONE);
                } else {
                    favouriteButton.setVisibility(View.VISIBLE);
                    if (model.isFavourited()) {
                        favouriteButton.setImageResource(ResourceIds.ic_favourite_filled);
                    } else {
                        favouriteButton.setImageResource(ResourceIds.ic_favourite_outline);
                    }
                }

                // The lambda captures this bind's model, so a later bind replaces it with that
                // bind's item.
                favouriteButton.setOnClickListener(view -> onFavouriteClicked(model, view));

                // A present, non-empty owner image path is loaded through buildImageUrl at the
                // owner dimension sizes, with the owner placeholder shown while loading and on
                // error. Otherwise the placeholder itself is loaded, which also clears a previous
                // owner photo from a recycled holder.
                if (model.getListingParcelable() != null && model.getListingParcelable().getOwnerImage() != null && !model.getListingParcelable().getOwnerImage().isEmpty()) {
                    String ownerImageUrl = AppHelper.buildImageUrl(model.getListingParcelable().getOwnerImage(), getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.owner_image_width), getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.owner_image_height));

                    Glide.with(getContext(SearchMapCardAdapter.this))
                            .load(ownerImageUrl)
                            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                    .placeholder(ResourceIds.ic_owner_placeholder)
                                    .error(ResourceIds.ic_owner_placeholder)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                    .dontAnimate())
                            .into(ownerImage);
                } else {
                    Glide.with(getContext(SearchMapCardAdapter.this))
                            .load(ResourceIds.ic_owner_placeholder)
                            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                    .dontAnimate())
                            .into(ownerImage);
                }
            } else {
                // Placeholder state for a listing not loaded yet. Text views get placeholder text
                // but are INVISIBLE rather than GONE, so they keep their space in the layout. The
                // favourite button is GONE.
                priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.price_text_size_sale));
                typeLabel.setVisibility(View.INVISIBLE);
                priceText.setVisibility(View.INVISIBLE);
                priceText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                locationText.setVisibility(View.INVISIBLE);
                locationText.setText("");
                addressText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                addressText.setVisibility(View.INVISIBLE);
                detailsRow.setVisibility(View.INVISIBLE);
                bedroomsText.setVisibility(View.INVISIBLE);
                bedroomsText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                toiletsText.setVisibility(View.INVISIBLE);
                toiletsText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                sizeText.setVisibility(View.INVISIBLE);
                sizeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                landSizeText.setVisibility(View.INVISIBLE);
                landSizeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                badgeText.setVisibility(View.INVISIBLE);
                // Puts the cover placeholder colour resource directly into the view, replacing the
                // image left by an earlier bind.
                coverImage.setImageResource(ColorRes.cover_placeholder);
                favouriteButton.setVisibility(View.GONE);

                Glide.with(getContext(SearchMapCardAdapter.this))
                        .load(ResourceIds.ic_owner_placeholder)
                        .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                .dontAnimate())
                        .into(ownerImage);
            }

            // Set in both branches. With a null model, model.getListingParcelable() throws and the
            // catch prints the stack, so a placeholder card opens nothing. A loaded item without a
            // parcelable also ends in the catch, because openListing calls getCountryCode on it.
            cardRoot.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        openListingFrom(SearchMapCardAdapter.this, model.getListingParcelable(), coverImage);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        /**
         * Flips the icon at once, based on the favourited flag the item had at bind time. It posts
         * action 3 when the item was favourited and 2 when it was not. The item's own flag is not
         * changed here; the next bind refreshes it through isFavouritedAt.
         */
        private void onFavouriteClicked(ListingViewItem favouriteItem, View view) {
            int actionType;

            if (favouriteItem.isFavourited()) {
                favouriteButton.setImageResource(ResourceIds.ic_favourite_outline);
                actionType = 3;
            } else {
                favouriteButton.setImageResource(ResourceIds.ic_favourite_filled);
                actionType = 2;
            }

            // Carries the item, the action code and the adapter's favouriteSource, and is posted
            // on the default EventBus.
            FavouriteListingActionClickEvent event = new FavouriteListingActionClickEvent(favouriteItem, actionType, getFavouriteSource(SearchMapCardAdapter.this));
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
    }

    /**
     * Card for SGP listings, and the layout used for type 1. It adds a type icon, a price per area
     * and an owner verification area to the shared card fields.
     */
    public class SgpListingHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public String listingId;
        public ListingParcelable listingParcelable;
        public View cardRoot;
        public TextView typeLabel;
        public TextView priceText;
        public TextView sizeText;
        public TextView addressText;
        public ImageView favouriteButton;
        public TextView badgeText;
        public TextView bedroomsText;
        public TextView toiletsText;
        public TextView pricePerSizeText;
        public ImageView typeIcon;
        public ShapeableImageView ownerImage;
        public View detailsRow;
        public View ownerRow;
        public View ownerDivider;
        public View verifiedRow;
        public ImageView verifiedIcon;
        public View singpassRow;
        public View verifiedBadgeRow;
        public TextView verifiedTitleText;
        public TextView verifiedSubtitleText;

        public SgpListingHolder(View view) {
            super(view);
            cardRoot = view.findViewById(IdRes.sgp_card_root);
            typeLabel = view.findViewById(IdRes.sgp_type_label);
            priceText = view.findViewById(IdRes.sgp_price_text);
            // sizeText holds the price-per-area view, and pricePerSizeText below holds the size
            // view. bindListing writes the price per area into sizeText and the size into
            // pricePerSizeText.
            sizeText = view.findViewById(IdRes.sgp_price_per_area_text);
            addressText = view.findViewById(IdRes.sgp_address_text);
            coverImage = view.findViewById(IdRes.sgp_cover_image);
            favouriteButton = view.findViewById(IdRes.sgp_favourite_button);
            badgeText = view.findViewById(IdRes.sgp_badge_text);
            bedroomsText = view.findViewById(IdRes.sgp_bedrooms_text);
            toiletsText = view.findViewById(IdRes.sgp_toilets_text);
            pricePerSizeText = view.findViewById(IdRes.sgp_size_text);
            typeIcon = view.findViewById(IdRes.sgp_type_icon);
            ownerImage = view.findViewById(IdRes.sgp_owner_image);
            detailsRow = view.findViewById(IdRes.sgp_details_row);
            ownerRow = view.findViewById(IdRes.sgp_owner_row);
            ownerDivider = view.findViewById(IdRes.sgp_owner_divider);
            verifiedRow = view.findViewById(IdRes.sgp_verified_row);
            verifiedIcon = view.findViewById(IdRes.sgp_verified_icon);
            singpassRow = view.findViewById(IdRes.sgp_singpass_row);
            verifiedBadgeRow = view.findViewById(IdRes.sgp_verified_badge_row);
            verifiedTitleText = view.findViewById(IdRes.sgp_verified_title);
            verifiedSubtitleText = view.findViewById(IdRes.sgp_verified_subtitle);
        }

        public static void bind(SgpListingHolder holder, String listingId, ListingViewItem model) {
            holder.bindListing(listingId, model);
        }

        @SuppressLint("SetTextI18n")
        public final void bindListing(String listingId, ListingViewItem model) {
            this.listingId = listingId;

            if (model != null) {
                String propertyTypeLabel = "";

                // Property types 1, 2 and 3 set both the label and the icon. Any other type leaves
                // the label empty and sets no icon, although the icon view is still made visible.
                if (model.getPropertyType() == 1) {
                    propertyTypeLabel = getContext(SearchMapCardAdapter.this).getString(StringRes.property_type_label_1);
                    typeIcon.setImageDrawable(getContext(SearchMapCardAdapter.this).getResources().getDrawable(ResourceIds.ic_property_sgp_type1));
                } else if (model.getPropertyType() == 2) {
                    propertyTypeLabel = getContext(SearchMapCardAdapter.this).getString(StringRes.property_type_label_2);
                    typeIcon.setImageDrawable(getContext(SearchMapCardAdapter.this).getResources().getDrawable(ResourceIds.ic_property_default));
                } else if (model.getPropertyType() == 3) {
                    propertyTypeLabel = getContext(SearchMapCardAdapter.this).getString(StringRes.property_type_label_3);
                    typeIcon.setImageDrawable(getContext(SearchMapCardAdapter.this).getResources().getDrawable(ResourceIds.ic_property_alternate));
                }
                typeIcon.setVisibility(View.VISIBLE);

                // For sale listings (type 1), the price-per-area view is shown and cleared, ready
                // to be filled below. Rentals and rooms hide it.
                if (model.getListingType() == 1) {
                    sizeText.setVisibility(View.VISIBLE);
                    sizeText.setText("");
                    priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.price_text_size_sale));
                    typeLabel.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_type_label_1, propertyTypeLabel));
                } else if (model.getListingType() == 2) {
                    sizeText.setVisibility(View.GONE);
                    typeLabel.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_type_label_2, propertyTypeLabel));
                    priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.price_text_size_rental));
                } else {
                    sizeText.setVisibility(View.GONE);
                    typeLabel.setText(model.getRoomType() == 2 ? getContext(SearchMapCardAdapter.this).getString(StringRes.room_type_label_2_ph, propertyTypeLabel) : getContext(SearchMapCardAdapter.this).getString(StringRes.room_type_label_default_ph, propertyTypeLabel));
                    priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.price_text_size_rental));
                }

                // A zero price shows the empty-price string and hides the price per area, even for
                // a sale. A positive price is grouped in the device locale inside
                // listing_price_format.
                if (model.getListingPrice() == 0) {
                    priceText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_price_empty));
                    sizeText.setVisibility(View.GONE);
                    sizeText.setText("");
                } else {
                    priceText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_price_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(model.getListingPrice())));
                    // Runs only for a positive size, so there is no division by zero. Property
                    // type 1 divides by the raw size and truncates, e.g. 500,000 over 1,000 gives
                    // 500. Other types divide by SnackbarUtils.sqmToSqft(size) and round to the
                    // nearest whole number.
                    if (model.getSize() > 0) {
                        if (model.getPropertyType() == 1) {
                            sizeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.price_per_size_format, NumberFormat.getNumberInstance(Locale.getDefault()).format((int) (model.getListingPrice() / model.getSize()))));
                        } else {
                            sizeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.price_per_size_converted_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(model.getListingPrice() / SnackbarUtils.sqmToSqft(model.getSize())))));
                        }
                    }
                }

                // The structured address goes through AppHelper.formatAddress together with the
                // parcelable's property type. The plain fallback is upper-cased, so "12 Main Road"
                // becomes "12 MAIN ROAD".
                if (model.getListingParcelable() != null && model.getListingParcelable().getAddress() != null) {
                    addressText.setText(AppHelper.formatAddress(model.getListingParcelable().getAddress(), model.getListingParcelable().getPropertyType()));
                } else if (model.getAddress() != null) {
                    addressText.setText(model.getAddress().toUpperCase());
                }

                bedroomsText.setText("" + model.getNumBedroom());
                toiletsText.setText("" + model.getNumToilets());

                // Property type 1 shows the raw size cast to int, which truncates, so 92.9 gives
                // 92. Other types convert the size with SnackbarUtils.sqmToSqft and round it.
                if (model.getPropertyType() == 1) {
                    pricePerSizeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.size_format, (int) model.getSize()));
                } else {
                    pricePerSizeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.size_converted_format, Math.round(SnackbarUtils.sqmToSqft(model.getSize()))));
                }

                // Badge precedence: virtual tour first, then video, then open house; otherwise the
                // badge is hidden.
                if (model.getListingParcelable() != null && model.getListingParcelable().getVirtualUrl() != null) {
                    badgeText.setBackgroundResource(ResourceIds.bg_label_primary);
                    badgeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.label_virtual_tour));
                    badgeText.setVisibility(View.VISIBLE);
                } else if (model.getListingParcelable() != null && model.getListingParcelable().hasVideo()) {
                    badgeText.setBackgroundResource(ResourceIds.bg_label_video);
                    badgeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.label_video));
                    badgeText.setVisibility(View.VISIBLE);
                } else if (model.isHasOpenHouse()) {
                    badgeText.setBackgroundResource(ResourceIds.bg_label_primary);
                    badgeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.label_open_house));
                    badgeText.setVisibility(View.VISIBLE);
                } else {
                    badgeText.setVisibility(View.GONE);
                }

                // sizeText is not listed here because its visibility was already decided by the
                // listing type and price.
                typeLabel.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.VISIBLE);
                addressText.setVisibility(View.VISIBLE);
                bedroomsText.setVisibility(View.VISIBLE);
                toiletsText.setVisibility(View.VISIBLE);
                pricePerSizeText.setVisibility(View.VISIBLE);
                detailsRow.setVisibility(View.VISIBLE);

                applyCoverImage(SearchMapCardAdapter.this, coverImage, model);

                // The verification block below reads this field, so it is assigned first. A null
                // parcelable makes getOwnerFlags throw, and the bind ends in onBindViewHolder's
                // catch.
                listingParcelable = model.getListingParcelable();

                if (model.isPublic()) {
                    favouriteButton.setVisibility(View.GONE);
                } else {
                    favouriteButton.setVisibility(View.VISIBLE);
                    if (model.isFavourited()) {
                        favouriteButton.setImageResource(ResourceIds.ic_favourite_filled);
                    } else {
                        favouriteButton.setImageResource(ResourceIds.ic_favourite_outline);
                    }
                }

                favouriteButton.setOnClickListener(view -> onFavouriteClicked(model, view));

                if (model.getListingParcelable() != null && model.getListingParcelable().getOwnerImage() != null && !model.getListingParcelable().getOwnerImage().isEmpty()) {
                    String ownerImageUrl = AppHelper.buildImageUrl(model.getListingParcelable().getOwnerImage(), getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.owner_image_width), getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.owner_image_height));

                    Glide.with(getContext(SearchMapCardAdapter.this))
                            .load(ownerImageUrl)
                            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                    .placeholder(ResourceIds.ic_owner_placeholder)
                                    .error(ResourceIds.ic_owner_placeholder)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                    .dontAnimate())
                            .into(ownerImage);
                } else {
                    Glide.with(getContext(SearchMapCardAdapter.this))
                            .load(ResourceIds.ic_owner_placeholder)
                            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                    .dontAnimate())
                            .into(ownerImage);
                }

                // Four owner states, checked in order. Owner flags passing AppHelper.hasFlag8 get
                // the flagged badge and a coloured stroke. Otherwise a PostListingStatus.Verified
                // status gets the badge for its source with a neutral stroke. Otherwise isVerified
                // with a null or SINGPASS source shows the SINGPASS row with no stroke. Anything
                // else hides every verification view.
                if (AppHelper.hasFlag8(listingParcelable.getOwnerFlags())) {
                    showVerifiedBadge(true, model.getListingParcelable().getVerifySource());
                    singpassRow.setVisibility(View.GONE);
                    ownerImage.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(ownerImage.getContext(), ColorRes.owner_flagged_stroke)));
                    ownerImage.setStrokeWidth(ownerImage.getResources().getDimension(DimenRes.owner_image_stroke_width));
                } else if (listingParcelable.getVerifyStatus() == PostListingStatus.Verified) {
                    ownerImage.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(ownerImage.getContext(), ColorRes.placeholder_fill)));
                    ownerImage.setStrokeWidth(ownerImage.getResources().getDimension(DimenRes.owner_image_stroke_width));
                    showVerifiedBadge(false, model.getListingParcelable().getVerifySource());
                    singpassRow.setVisibility(View.GONE);
                } else if (listingParcelable.isVerified() && (listingParcelable.getVerifySource() == null || listingParcelable.getVerifySource() == PostListingSource.SINGPASS)) {
                    verifiedIcon.setVisibility(View.GONE);
                    ownerImage.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(ownerImage.getContext(), ColorRes.placeholder_fill)));
                    // A stroke width of 0 removes the ring around the owner image for this state.
                    ownerImage.setStrokeWidth(0f);
                    singpassRow.setVisibility(View.VISIBLE);
                    verifiedBadgeRow.setVisibility(View.GONE);
                } else {
                    verifiedIcon.setVisibility(View.GONE);
                    ownerImage.setStrokeWidth(0f);
                    ownerImage.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(ownerImage.getContext(), ColorRes.placeholder_fill)));
                    verifiedBadgeRow.setVisibility(View.GONE);
                    singpassRow.setVisibility(View.GONE);
                }
            } else {
                // The placeholder branch hides the verification views with GONE, while the content
                // views below use INVISIBLE and keep their space.
                verifiedIcon.setVisibility(View.GONE);
                verifiedBadgeRow.setVisibility(View.GONE);
                singpassRow.setVisibility(View.GONE);
                typeIcon.setVisibility(View.INVISIBLE);
                typeLabel.setVisibility(View.INVISIBLE);
                priceText.setVisibility(View.INVISIBLE);
                priceText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.price_text_size_sale));
                sizeText.setVisibility(View.INVISIBLE);
                sizeText.setText("");
                addressText.setVisibility(View.INVISIBLE);
                addressText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                detailsRow.setVisibility(View.INVISIBLE);
                bedroomsText.setVisibility(View.INVISIBLE);
                bedroomsText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                toiletsText.setVisibility(View.INVISIBLE);
                toiletsText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                pricePerSizeText.setVisibility(View.INVISIBLE);
                pricePerSizeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                badgeText.setVisibility(View.INVISIBLE);
                coverImage.setImageResource(ColorRes.cover_placeholder);
                favouriteButton.setVisibility(View.GONE);

                Glide.with(getContext(SearchMapCardAdapter.this))
                        .load(ResourceIds.ic_owner_placeholder)
                        .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                .dontAnimate())
                        .into(ownerImage);
            }

            // Same behaviour as the PHL card: for a null model, the call throws and the exception
            // is printed instead of opening anything.
            cardRoot.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        openListingFrom(SearchMapCardAdapter.this, model.getListingParcelable(), coverImage);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // Runs after both branches and overrides showVerifiedBadge by hiding the verified icon
            // when the owner image is not visible. Nothing in this bind changes the owner image's
            // visibility, so this follows the state set in the layout.
            if (ownerImage.getVisibility() != View.VISIBLE)
                verifiedIcon.setVisibility(View.GONE);
        }

        /**
         * Flips the icon and posts action 3 to unfavourite or 2 to favourite, judged from the flag
         * the item had at bind time.
         */
        private void onFavouriteClicked(ListingViewItem favouriteItem, View view) {
            int actionType;

            if (favouriteItem.isFavourited()) {
                favouriteButton.setImageResource(ResourceIds.ic_favourite_outline);
                actionType = 3;
            } else {
                favouriteButton.setImageResource(ResourceIds.ic_favourite_filled);
                actionType = 2;
            }

            FavouriteListingActionClickEvent event = new FavouriteListingActionClickEvent(favouriteItem, actionType, getFavouriteSource(SearchMapCardAdapter.this));
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }

        /**
         * hasAllReqFlags wins whatever the source. Otherwise the SINGPASS and MANUAL sources each
         * get their own icon and title. Any other source, including null, only hides the badge row
         * and leaves verifiedIcon unchanged.
         */
        public final void showVerifiedBadge(boolean hasAllReqFlags, PostListingSource verifiedSource) {
            if (hasAllReqFlags) {
                verifiedIcon.setVisibility(View.VISIBLE);
                verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(SearchMapCardAdapter.this), ResourceIds.ic_verified_flagged));
                verifiedBadgeRow.setVisibility(View.VISIBLE);
                verifiedTitleText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.verified_title));
                verifiedSubtitleText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.verified_subtitle_flagged));
            } else if (verifiedSource == PostListingSource.SINGPASS) {
                verifiedIcon.setVisibility(View.VISIBLE);
                verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(SearchMapCardAdapter.this), ResourceIds.ic_verified_singpass));
                verifiedBadgeRow.setVisibility(View.VISIBLE);
                verifiedTitleText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.verified_title_singpass));
                verifiedSubtitleText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.verified_subtitle));
            } else if (verifiedSource == PostListingSource.MANUAL) {
                verifiedIcon.setVisibility(View.VISIBLE);
                verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(SearchMapCardAdapter.this), ResourceIds.ic_verified_manual));
                verifiedBadgeRow.setVisibility(View.VISIBLE);
                verifiedTitleText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.verified_title));
                verifiedSubtitleText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.verified_subtitle));
            } else {
                verifiedBadgeRow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Card for MYS listings. It adds a carport count and a district line, and unlike the SGP card
     * its bind draws no owner verification state.
     */
    public class MysListingHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public String listingId;
        public ListingParcelable listingParcelable;
        public View cardRoot;
        public TextView typeLabel;
        public TextView priceText;
        public TextView sizeRow;
        public TextView addressText;
        public TextView rentalText;
        public ImageView favouriteButton;
        public TextView badgeText;
        public TextView bedroomsText;
        public TextView toiletsText;
        public TextView carportText;
        public TextView pricePerSizeText;
        public ImageView typeIcon;
        public ShapeableImageView ownerImage;
        public View detailsRow;
        public View ownerRow;
        public View extraRow;
        public View verifyRow;

        public MysListingHolder(View view) {
            super(view);
            cardRoot = view.findViewById(IdRes.mys_card_root);
            typeLabel = view.findViewById(IdRes.mys_type_label);
            priceText = view.findViewById(IdRes.mys_price_text);
            // sizeRow is the price-per-area view, rentalText is the location line and
            // pricePerSizeText is the size view.
            sizeRow = view.findViewById(IdRes.mys_price_per_area_text);
            addressText = view.findViewById(IdRes.mys_address_text);
            rentalText = view.findViewById(IdRes.mys_location_text);
            coverImage = view.findViewById(IdRes.mys_cover_image);
            favouriteButton = view.findViewById(IdRes.mys_favourite_button);
            badgeText = view.findViewById(IdRes.mys_badge_text);
            bedroomsText = view.findViewById(IdRes.mys_bedrooms_text);
            toiletsText = view.findViewById(IdRes.mys_toilets_text);
            carportText = view.findViewById(IdRes.mys_carport_text);
            pricePerSizeText = view.findViewById(IdRes.mys_size_text);
            typeIcon = view.findViewById(IdRes.mys_type_icon);
            ownerImage = view.findViewById(IdRes.mys_owner_image);
            detailsRow = view.findViewById(IdRes.mys_details_row);
            ownerRow = view.findViewById(IdRes.mys_owner_row);
            extraRow = view.findViewById(IdRes.mys_extra_row);
            verifyRow = view.findViewById(IdRes.mys_verify_row);
        }

        public static void bind(MysListingHolder holder, String listingId, ListingViewItem model) {
            holder.bindListing(listingId, model);
        }

        @SuppressLint("SetTextI18n")
        public final void bindListing(String listingId, ListingViewItem model) {
            this.listingId = listingId;

            if (model != null) {
                String propertyTypeLabel = "";

                // Property types 4 to 7 each get a label. Types 4, 6 and 7 share the default icon
                // and type 5 uses the alternate one. Any other type leaves the label empty.
                if (model.getPropertyType() == 4) {
                    propertyTypeLabel = getContext(SearchMapCardAdapter.this).getString(StringRes.property_type_label_4);
                    typeIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(SearchMapCardAdapter.this), ResourceIds.ic_property_default));
                } else if (model.getPropertyType() == 5) {
                    propertyTypeLabel = getContext(SearchMapCardAdapter.this).getString(StringRes.property_type_label_5);
                    typeIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(SearchMapCardAdapter.this), ResourceIds.ic_property_alternate));
                } else if (model.getPropertyType() == 6) {
                    propertyTypeLabel = getContext(SearchMapCardAdapter.this).getString(StringRes.property_type_label_6);
                    typeIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(SearchMapCardAdapter.this), ResourceIds.ic_property_default));
                } else if (model.getPropertyType() == 7) {
                    propertyTypeLabel = getContext(SearchMapCardAdapter.this).getString(StringRes.property_type_label_7);
                    typeIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(SearchMapCardAdapter.this), ResourceIds.ic_property_default));
                }
                typeIcon.setVisibility(View.VISIBLE);

                // Sale listings show the price-per-area view cleared, ready to be filled below.
                // Rentals and rooms hide it.
                if (model.getListingType() == 1) {
                    sizeRow.setVisibility(View.VISIBLE);
                    sizeRow.setText("");
                    typeLabel.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_type_label_1, propertyTypeLabel));
                    priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.price_text_size_sale));
                } else if (model.getListingType() == 2) {
                    sizeRow.setVisibility(View.GONE);
                    typeLabel.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_type_label_2, propertyTypeLabel));
                    priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.price_text_size_rental));
                } else {
                    sizeRow.setVisibility(View.GONE);
                    typeLabel.setText(model.getRoomType() == 2 ? getContext(SearchMapCardAdapter.this).getString(StringRes.room_type_label_2_ph, propertyTypeLabel) : getContext(SearchMapCardAdapter.this).getString(StringRes.room_type_label_default_ph, propertyTypeLabel));
                    priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.price_text_size_rental));
                }

                // A zero price hides the price per area but still fills it with the MYS format
                // applied to "0". A positive price with a positive size divides by
                // SnackbarUtils.sqmToSqft(size) and rounds, for every MYS property type. For
                // example, 600,000 over a converted size of 1,200 gives 500.
                if (model.getListingPrice() == 0) {
                    priceText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_price_empty));
                    sizeRow.setVisibility(View.GONE);
                    sizeRow.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.price_per_size_converted_format_my, "0"));
                } else {
                    priceText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_price_format_my, NumberFormat.getNumberInstance(Locale.getDefault()).format(model.getListingPrice())));
                    if (model.getSize() > 0) {
                        sizeRow.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.price_per_size_converted_format_my, NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(model.getListingPrice() / SnackbarUtils.sqmToSqft(model.getSize())))));
                    }
                }

                // Same structured address formatting as the SGP card, but the plain fallback is
                // not upper-cased.
                if (model.getListingParcelable() != null && model.getListingParcelable().getAddress() != null) {
                    addressText.setText(AppHelper.formatAddress(model.getListingParcelable().getAddress(), model.getListingParcelable().getPropertyType()));
                } else if (model.getAddress() != null) {
                    addressText.setText(model.getAddress());
                }

                // The district line is built from the parcelable's address with "MYS" and written
                // to rentalText. Without a parcelable it is not set in this bind.
                if (model.getListingParcelable() != null) {
                    rentalText.setText(AppHelper.buildDistrictLine(model.getListingParcelable().getAddress(), "MYS"));
                }

                // Counts are turned into text by concatenation so that setText does not treat them
                // as resource ids. The carport count is drawn only on this card.
                bedroomsText.setText("" + model.getNumBedroom());
                toiletsText.setText("" + model.getNumToilets());
                carportText.setText("" + model.getNumCarport());
                // The size is always converted with SnackbarUtils.sqmToSqft and rounded, whatever
                // the property type.
                pricePerSizeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.size_converted_format, Math.round(SnackbarUtils.sqmToSqft(model.getSize()))));

                // Same badge precedence as the SGP card, but with MYS-specific background
                // drawables.
                if (model.getListingParcelable() != null && model.getListingParcelable().getVirtualUrl() != null) {
                    badgeText.setBackgroundResource(ResourceIds.bg_label_primary_mys);
                    badgeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.label_virtual_tour));
                    badgeText.setVisibility(View.VISIBLE);
                } else if (model.getListingParcelable() != null && model.getListingParcelable().hasVideo()) {
                    badgeText.setBackgroundResource(ResourceIds.bg_label_video_mys);
                    badgeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.label_video));
                    badgeText.setVisibility(View.VISIBLE);
                } else if (model.isHasOpenHouse()) {
                    badgeText.setBackgroundResource(ResourceIds.bg_label_primary_mys);
                    badgeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.label_open_house));
                    badgeText.setVisibility(View.VISIBLE);
                } else {
                    badgeText.setVisibility(View.GONE);
                }

                // Restores views that a placeholder bind of this recycled holder may have hidden.
                typeLabel.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.VISIBLE);
                toiletsText.setVisibility(View.VISIBLE);
                bedroomsText.setVisibility(View.VISIBLE);
                carportText.setVisibility(View.VISIBLE);
                pricePerSizeText.setVisibility(View.VISIBLE);
                detailsRow.setVisibility(View.VISIBLE);
                addressText.setVisibility(View.VISIBLE);
                rentalText.setVisibility(View.VISIBLE);

                applyCoverImage(SearchMapCardAdapter.this, coverImage, model);

                listingParcelable = model.getListingParcelable();

                // Public items hide the favourite button; otherwise the icon reflects the flag set
                // in onBindViewHolder.
                if (model.isPublic()) {
                    favouriteButton.setVisibility(View.GONE);
                } else {
                    favouriteButton.setVisibility(View.VISIBLE);
                    if (model.isFavourited()) {
                        favouriteButton.setImageResource(ResourceIds.ic_favourite_filled);
                    } else {
                        favouriteButton.setImageResource(ResourceIds.ic_favourite_outline);
                    }
                }

                // The lambda captures this bind's model; a later bind replaces the listener.
                favouriteButton.setOnClickListener(view -> onFavouriteClicked(model, view));

                // Same owner image rules as the other cards: the URL is loaded at the owner
                // dimensions, or the placeholder when the path is missing or empty.
                if (model.getListingParcelable() != null && model.getListingParcelable().getOwnerImage() != null && !model.getListingParcelable().getOwnerImage().isEmpty()) {
                    String ownerImageUrl = AppHelper.buildImageUrl(model.getListingParcelable().getOwnerImage(), getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.owner_image_width), getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.owner_image_height));

                    Glide.with(getContext(SearchMapCardAdapter.this))
                            .load(ownerImageUrl)
                            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                    .placeholder(ResourceIds.ic_owner_placeholder)
                                    .error(ResourceIds.ic_owner_placeholder)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                    .dontAnimate())
                            .into(ownerImage);
                } else {
                    Glide.with(getContext(SearchMapCardAdapter.this))
                            .load(ResourceIds.ic_owner_placeholder)
                            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                    .dontAnimate())
                            .into(ownerImage);
                }
            } else {
                // Placeholder state. Unlike the other text views, sizeRow is GONE rather than
                // INVISIBLE, so it takes no space while loading.
                typeIcon.setVisibility(View.INVISIBLE);
                priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext(SearchMapCardAdapter.this).getResources().getDimensionPixelSize(DimenRes.price_text_size_sale));
                sizeRow.setVisibility(View.GONE);
                typeLabel.setVisibility(View.INVISIBLE);
                priceText.setVisibility(View.INVISIBLE);
                priceText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                rentalText.setVisibility(View.INVISIBLE);
                rentalText.setText("");
                addressText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                addressText.setVisibility(View.INVISIBLE);
                detailsRow.setVisibility(View.INVISIBLE);
                bedroomsText.setVisibility(View.INVISIBLE);
                bedroomsText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                toiletsText.setVisibility(View.INVISIBLE);
                toiletsText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                pricePerSizeText.setVisibility(View.INVISIBLE);
                pricePerSizeText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                carportText.setVisibility(View.INVISIBLE);
                carportText.setText(getContext(SearchMapCardAdapter.this).getString(StringRes.listing_placeholder_text));
                badgeText.setVisibility(View.INVISIBLE);
                coverImage.setImageResource(ColorRes.cover_placeholder);
                favouriteButton.setVisibility(View.GONE);

                Glide.with(getContext(SearchMapCardAdapter.this))
                        .load(ResourceIds.ic_owner_placeholder)
                        .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                .dontAnimate())
                        .into(ownerImage);
            }

            // With a null model the call throws, and the catch prints it, so a loading card opens
            // nothing.
            cardRoot.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        openListingFrom(SearchMapCardAdapter.this, model.getListingParcelable(), coverImage);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        /**
         * Flips the icon at once and posts action 3 or 2 from the item's bind-time flag, leaving
         * the item's own flag for the next bind to refresh.
         */
        private void onFavouriteClicked(ListingViewItem favouriteItem, View view) {
            int actionType;

            if (favouriteItem.isFavourited()) {
                favouriteButton.setImageResource(ResourceIds.ic_favourite_outline);
                actionType = 3;
            } else {
                favouriteButton.setImageResource(ResourceIds.ic_favourite_filled);
                actionType = 2;
            }

            FavouriteListingActionClickEvent event = new FavouriteListingActionClickEvent(favouriteItem, actionType, getFavouriteSource(SearchMapCardAdapter.this));
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
    }
}
