/*
 * Shows property listings as cards in a scrolling list and turns taps on them into navigation or
 * event-bus posts. The constructor flattens the listings and prompts into ListingRow objects, each
 * holding a prompt or a listing, and getItemCount, getItemViewType and onBindViewHolder then read
 * those rows by position. Binding fills a ListingViewHolder from a ListingViewItem: title and
 * price text, type label, badge, favourite state, owner photo and verification views, with
 * bindVerifyBadge and loadCoverImage as helpers. Card taps reach openListingDetails, which checks
 * the shared lastClickTime before starting the details screen. Favourite and prompt taps post
 * events on the default EventBus, tagged with this adapter's source string.
 */
package app.listing.ui;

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

import app.callback2.DebouncedClickListener;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent;
import com.welsavo.models.eventbus.ListingPromptActionClickEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.PostListingSource;
import com.welsavo.models.pojo.PostListingStatus;
import com.welsavo.models.view.ListingPromptViewItem;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.listing.ListingDetailsActivity;

import app.featureflag.FeatureFlags;

import com.bumptech.glide.Glide;

import util2.AppHelper;
import util2.SnackbarUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AffordabilityListingsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;

    public ArrayList<ListingViewItem> listings ;
    public ArrayList<ListingPromptViewItem> prompts = new ArrayList<>();
    public Context context;
    public int itemCount = 0;
    public final FeatureFlags callback;
    public String source;
    public String category;
    public String subcategory;


    /**
     * Built once in the constructor and never rebuilt, so adapter positions are row positions and
     * getItemCount reports its size rather than itemCount.
     */
    public ArrayList<ListingRow> rows;

    public AffordabilityListingsAdapter(Context  context,
                           ArrayList<ListingViewItem> listings,
                           String source,
                           String category,
                           String subcategory,
                           FeatureFlags listener) {
        this.callback = listener;
        this.listings = listings;
        // prompts still holds the empty list from its field initialiser at this point, so the
        // count equals the number of listings and each row built below takes a listing.
        this.itemCount = this.listings.size() + this.prompts.size();
        this.rows = new ArrayList<>();
        // j walks the listings separately from the row index i and moves on only when a row takes
        // a listing. For example, a prompt placed at position 1 would push listing 1 down to row
        // 2.
        int j= 0;
        for(int i = 0; i < this.itemCount; i++) {
            ListingRow row = new ListingRow();
            row.setPosition(i);

            // A prompt placed at this position takes the row; otherwise the next listing fills it
            boolean found = false;
            if(this.prompts!= null) {
                for (ListingPromptViewItem item : this.prompts) {
                    if (item.getPosition() == i) {
                        row.setPrompt(item);
                        rows.add(row);
                        found = true;
                        break;
                    }
                }
            }
            if(!found){
                row.setListing(listings.get(j));
                rows.add(row);

                j++;
            }
        }

        // The context is kept for string lookups, Glide loads and starting the details activity.
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.source = source;
        this.category = category;
        this.subcategory = subcategory;
    }

    /**
     * Static entry point used by the card's anonymous click listener, which gets the holder back
     * from the card view's tag.
     */
    public static void openListingFromHolder(AffordabilityListingsAdapter adapter, ListingViewHolder holder) {
        adapter.openListingDetails(holder);
    }

    /**
     * The prompt is read from the row view's tag, which the prompt branch of onBindViewHolder
     * sets.
     */
    private void onPromptClicked(View v){
        ListingPromptViewItem p = (ListingPromptViewItem)v.getTag();
        org.greenrobot.eventbus.EventBus.getDefault().post(new ListingPromptActionClickEvent(p,this.source));
    }

    private void onFavouriteClicked(ListingViewItem item, View v){

        // Action 3 is sent for an item that is already favourited and 2 otherwise. The item's
        // favourite flag is not changed here, so the icon only changes when the row is bound
        // again.
        int action = item.isFavourited()? 3: 2;
        org.greenrobot.eventbus.EventBus.getDefault().post(new FavouriteListingActionClickEvent(item,action,this.source));

    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    @Override
    public int getItemViewType(int position) {

            ListingRow row = rows.get(position);
            // Type 2 marks a prompt row and type 1 a listing row; onBindViewHolder branches on the
            // same numbers.
            if(row.getPrompt() != null) return 2;
            return 1;

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public final long clickDebounceMs = 1500;
    /**
     * Starts at 0 and is shared by every card, so one accepted tap blocks taps on all cards for
     * the whole window.
     */
    public long lastClickTime;

    // Taps arriving within the debounce window of the previous one are ignored
    public final void openListingDetails(ListingViewHolder holder) {
        // uptimeMillis counts from boot and is not moved by wall-clock changes. With the 1500 ms
        // window, taps at 10,000 and 10,900 open the screen once, and a tap at 11,600 (1,600
        // later) opens it again.
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime > clickDebounceMs) {
            lastClickTime = now;

            Intent intent = new Intent(this.context, ListingDetailsActivity.class);
            // The details screen gets both the id and the parcelable that were stored on the
            // holder at its latest bind.
            intent.putExtra("intent_xtra_listing_id", holder.listingUid);
            intent.putExtra("intent_xtra_listing_parc", holder.listingParcelable);
            this.context.startActivity(intent);


        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding is printed and swallowed, so a failing row stays
        // partly bound instead of crashing the list.
        try{
            // The holder's type is the one getItemViewType returned for this position, and the
            // cast below relies on it.
            int type = holder.getItemViewType();
            if(type == 2) {
                PromptViewHolder p = (PromptViewHolder)holder;
                ListingPromptViewItem item = rows.get(position).getPrompt();
                p.promptTitle.setText(item.getPromptTitle());
                // The shadow colour comes from a colour resource on the prompt item; the subtitle
                // below uses the same colour with a larger, downward offset.
                p.promptTitle.setShadowLayer(2,2,1,
                        androidx.core.content.ContextCompat.getColor(context,item.getTitleDropShadowColor()));

                p.promptSubtitle.setText(item.getPromptSubtitle());
                p.promptSubtitle.setShadowLayer(6,0,3,
                        androidx.core.content.ContextCompat.getColor(context,item.getTitleDropShadowColor()));

                p.promptButton.setText(item.getBtnText());

                // The tag carries the prompt to onPromptClicked when the row is tapped.
                p.itemView.setTag(item);

                // The placeholder shows while the image loads and the listing placeholder replaces
                // it on failure. RESOURCE caches only the decoded, transformed result on disk.
                Glide.with(context)
                        .load(item.getPromptImageRes())
                        .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().
                                placeholder(ColorRes.placeholder_fill).
                                error(ResourceIds.img_listing_placeholder)
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                .dontAnimate())
                        .into(p.promptImage);


                p.itemView.setOnClickListener(v-> {
                    onPromptClicked(v);
                });
                return;
            }

            ListingViewHolder holder2 = (ListingViewHolder)holder;

            ListingViewItem item = rows.get(position).getListing();
            // The bound row index is written back into the item, so whoever later receives the
            // item, such as the favourite event, carries its current position.
            item.setPosition(position);

            loadCoverImage(holder2.coverImage,item);

            // A price of 0 gets the no-price title. Any other price is grouped for the default
            // locale, e.g. 1250000 becomes "1,250,000" under an English locale.
            if(item.getListingPrice()== 0) {
                holder2.titleText.setText(this.context.getString(StringRes.x_tv_listing_title_no_price));
            } else {
                holder2.titleText.setText(this.context.getString(StringRes.x_tv_listing_title, NumberFormat.getNumberInstance(Locale.getDefault()).format(item.getListingPrice())));
            }
            holder2.pricePerSqftText.setText(this.context.getString(StringRes.x_tv_listing_price_per_sqfr, NumberFormat.getNumberInstance(Locale.getDefault()).format((int) (item.getListingPrice() / item.getSize()))));

            if(item.getListingParcelable() != null && item.getListingParcelable().getAddress() != null) {

                holder2.addressText.setText(AppHelper.formatAddress(item.getListingParcelable().getAddress(),item.getListingParcelable().getPropertyType()));
            } else if(item.getAddress() != null) {
                holder2.addressText.setText(item.getAddress().toUpperCase());
            }

            // Property codes 1, 2 and 3 pick the x_hdb, x_condo and x_landed strings. Any other
            // code leaves the name empty, so the type line shows its format with a blank name.
            String typeName = "";
            if(item.getPropertyType() == 1) {
                typeName = this.context.getString(StringRes.x_hdb);
            } else if(item.getPropertyType() == 2) {
                typeName = this.context.getString(StringRes.x_condo);
            } else if(item.getPropertyType() == 3) {
                typeName = this.context.getString(StringRes.x_landed);
            }

            // Listing type 1 and type 2 get their own labels; any other value is treated as a room
            // listing.
            if(item.getListingType() == 1) {
                holder2.typeText.setText(this.context.getString(StringRes.x_tv_listing_details_type_for_typename, typeName));
                // The size check keeps the per-unit price from dividing by a zero size; without it
                // the text is cleared.
                if(item.getSize() >0) {
                    // Property type 1 divides the price by the raw size and truncates, e.g. 3000
                    // over 1200 shows 2. Other types divide by the size passed through sqmToSqft
                    // and round to the nearest whole number.
                    if (item.getPropertyType() == 1) {
                        holder2.pricePerSqftText.setText(this.context.getString(StringRes.x_tv_listing_price_per_sqfr_per_month, NumberFormat.getNumberInstance(Locale.getDefault()).format((int) (item.getListingPrice() / item.getSize()))));
                    } else {
                        holder2.pricePerSqftText.setText(this.context.getString(StringRes.x_tv_listing_price_psf_month, NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.round(item.getListingPrice() / SnackbarUtils.sqmToSqft(item.getSize())))));
                    }
                } else {
                    holder2.pricePerSqftText.setText("");
                }
            }
            else if (item.getListingType() == 2) {
                holder2.typeText.setText(this.context.getString(StringRes.x_tv_listing_details_type_for_sale, typeName));
                holder2.pricePerSqftText.setText("");
            }
            else {
                // Room type 2 shows the single-room label, and every other room type shows the
                // master-room label.
                holder2.typeText.setText(item.getRoomType() == 2? this.context.getString(StringRes.x_tv_listing_details_type_for_single_room): this.context.getString(StringRes.x_tv_listing_details_type_for_master_room));
                holder2.pricePerSqftText.setText("");
            }

            holder2.bedroomsText.setText(String.valueOf(item.getNumBedroom()));
            holder2.toiletsText.setText(String.valueOf(item.getNumToilets()));
            // Property type 1 shows the stored size cast to int; other types convert it with
            // sqmToSqft and round before showing it.
            if(item.getPropertyType() == 1) {
                holder2.sizeText.setText(this.context.getString(StringRes.x_tv_listing_sqft, (int) item.getSize()));
            } else {
                holder2.sizeText.setText(this.context.getString(StringRes.x_tv_listing_sqfr, Math.round(SnackbarUtils.sqmToSqft(item.getSize()))));
            }

            // The badge checks run in order, so a virtual tour wins over video, and video wins
            // over open house. Each branch sets visibility explicitly because a recycled holder
            // may still show the previous row's badge.
            if(item.getListingParcelable() != null && item.getListingParcelable().getVirtualUrl() != null) {
                holder2.badgeText.setBackgroundResource(ResourceIds.bg_label_primary);
                holder2.badgeText.setText(this.context.getString(StringRes.x_tv_listing_badge_2d_virtual_tour));
                holder2.badgeText.setVisibility(View.VISIBLE);
            } else if(item.getListingParcelable() != null && item.getListingParcelable().hasVideo()) {
                holder2.badgeText.setBackgroundResource(ResourceIds.bg_label_video);
                holder2.badgeText.setText(this.context.getString(StringRes.x_tv_listing_badge_video));
                holder2.badgeText.setVisibility(View.VISIBLE);
            } else if(item.isHasOpenHouse()) {
                holder2.badgeText.setBackgroundResource(ResourceIds.bg_label_primary);
                holder2.badgeText.setText(this.context.getString(StringRes.x_tv_listing_badge_open_house));
                holder2.badgeText.setVisibility(View.VISIBLE);
            }
            else {
                holder2.badgeText.setVisibility(View.GONE);
            }

            // Public items hide the favourite icon and its container; others show a filled or
            // outline icon from isFavourited.
            if (item.isPublic()){
                holder2.favouriteIcon.setVisibility(View.GONE);
                holder2.favouriteContainer.setVisibility(View.GONE);
            }
            else {
                holder2.favouriteIcon.setVisibility(View.VISIBLE);
                holder2.favouriteContainer.setVisibility(View.VISIBLE);
                if (item.isFavourited()) {
                    holder2.favouriteIcon.setImageResource(ResourceIds.ic_favourite_filled);
                } else {
                    holder2.favouriteIcon.setImageResource(ResourceIds.ic_favourite_outline);
                }
            }
            // The lambda captures this row's item; binding again replaces the listener, so a
            // recycled view never reports an old item.
            holder2.favouriteContainer.setOnClickListener(v-> {
                onFavouriteClicked(item,  v);
            });

            // A null or empty owner image falls through to loading the bundled owner placeholder.
            if(item.getListingParcelable() != null && item.getListingParcelable().getOwnerImage() != null && !item.getListingParcelable().getOwnerImage().isEmpty()) {
                String imageUrl = AppHelper.buildImageUrl(item.getListingParcelable().getOwnerImage(), this.context.getResources().getDimensionPixelSize(DimenRes.owner_photo_width),
                        this.context.getResources().getDimensionPixelSize(DimenRes.owner_photo_height));
                Glide.with(context)
                        .load(imageUrl)
                        .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().
                                placeholder(ResourceIds.ic_owner_placeholder).
                                error(ResourceIds.ic_owner_placeholder).
                                diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                .dontAnimate())
                        .into(holder2.photo);
            }
            else  {

                Glide.with(context)
                        .load(ResourceIds.ic_owner_placeholder)
                        .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().
                                diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                                .dontAnimate())
                        .into(holder2.photo);

            }
            // Without a parcelable, the verification block falls through to its last branch,
            // which hides every verification view.
            if(item.getListingParcelable() != null && AppHelper.hasFlag8(item.getListingParcelable().getOwnerFlags())) {
                // The branch order sets the priority. The owner flag comes first and gets agent
                // stroke styling, then a Verified status gets the badge chosen by source, then
                // isVerified with a null or SINGPASS source shows only verifiedContainer. Anything
                // else hides all of these and removes the photo border.
                holder2.verifiedIcon.setVisibility(View.VISIBLE);
                holder2.verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context,ResourceIds.ic_verified_badge));
                bindVerifyBadge(holder2, true,item.getListingParcelable().getVerifySource());
                holder2.verifiedSubtitle.setText(this.context.getString(StringRes.x_verified_agent));
                holder2.verifiedContainer.setVisibility(View.GONE);
                // The agent case gives the photo a border in verified_agent_stroke, with its width
                // from the owner_photo_stroke_width dimension.
                holder2.photo.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(holder2.photo.getContext(), ColorRes.verified_agent_stroke)));
                holder2.photo.setStrokeWidth(holder2.photo.getResources().getDimension(DimenRes.owner_photo_stroke_width));

            } else if(item.getListingParcelable() != null && item.getListingParcelable().getVerifyStatus() == PostListingStatus.Verified ) {
                holder2.verifiedIcon.setVisibility(View.VISIBLE);
                holder2.verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context,ResourceIds.ic_verified_badge));
                holder2.photo.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(holder2.photo.getContext(), ColorRes.default_stroke)));
                holder2.photo.setStrokeWidth(holder2.photo.getResources().getDimension(DimenRes.owner_photo_stroke_width));
                bindVerifyBadge(holder2, false,item.getListingParcelable().getVerifySource());
                holder2.verifiedContainer.setVisibility(View.GONE);

            } else if(item.getListingParcelable() != null && item.getListingParcelable().isVerified() && (item.getListingParcelable().getVerifySource() == null || item.getListingParcelable().getVerifySource() == PostListingSource.SINGPASS)) {
                // Reached only for a verified listing whose source is null or SINGPASS. The photo
                // border is set to width 0, and the plain verified container replaces the icon and
                // the source row.
                holder2.verifiedIcon.setVisibility(View.GONE);
                holder2.photo.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(holder2.photo.getContext(), ColorRes.default_stroke)));
                holder2.photo.setStrokeWidth(0);
                holder2.verifiedContainer.setVisibility(View.VISIBLE);
                holder2.verifiedSourceContainer.setVisibility(View.GONE);

            }
            else {
                holder2.verifiedIcon.setVisibility(View.GONE);
                holder2.photo.setStrokeWidth(0);
                holder2.photo.setStrokeColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(holder2.photo.getContext(), ColorRes.default_stroke)));
                holder2.verifiedSourceContainer.setVisibility(View.GONE);
                holder2.verifiedContainer.setVisibility(View.GONE);
            }
            // Runs after every branch, so a hidden owner photo also hides the verified icon
            // whatever the branches set.
            if(holder2.photo.getVisibility()!= View.VISIBLE) {
                holder2.verifiedIcon.setVisibility(View.GONE);
            }


            // Stored on the holder so that the click listener reads the values of the row the view
            // is bound to at tap time.
            holder2.listingUid = item.getListingUid();
            holder2.listingParcelable = item.getListingParcelable();

            // The tag lets the click listener get this holder back from the clicked view.
            holder.itemView.setTag(holder2);

            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        openListingFromHolder(AffordabilityListingsAdapter.this, (ListingViewHolder) v.getTag());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
        }    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to parent; RecyclerView adds the view to the list itself.
        View view = this.inflater.inflate(ResourceIdsPrimary.row_listing_3, parent, false);
        return new ListingViewHolder(view);
    }

    /**
     * With isverified true, the source row shows the generic verified title and agent subtitle and
     * keeps the icon drawable the caller set. Otherwise the source decides: SINGPASS and MANUAL
     * each set their own icon and texts. Any other source, null included, only hides the source
     * row and leaves the icon as the caller left it.
     */
    public final void bindVerifyBadge(ListingViewHolder holder2, boolean isverified,  PostListingSource source) {
        if(isverified) {
            holder2.verifiedIcon.setVisibility(View.VISIBLE);
            holder2.verifiedSourceContainer.setVisibility(View.VISIBLE);
            holder2.verifiedTitle.setText(this.context.getString(StringRes.x_verified_source_title));
            holder2.verifiedSubtitle.setText(this.context.getString(StringRes.x_verified_agent));
        }
        else {
            if (source == PostListingSource.SINGPASS) {
                holder2.verifiedIcon.setVisibility(View.VISIBLE);
                holder2.verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context,ResourceIds.ic_verified_singpass));
                holder2.verifiedSourceContainer.setVisibility(View.VISIBLE);
                holder2.verifiedTitle.setText(this.context.getString(StringRes.x_tv_source_singpass));
                holder2.verifiedSubtitle.setText(this.context.getString(StringRes.x_tv_source_myinfo));
            }
            else if (source == PostListingSource.MANUAL) {
                holder2.verifiedIcon.setVisibility(View.VISIBLE);
                holder2.verifiedIcon.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context,ResourceIds.ic_verified_manual));
                holder2.verifiedSourceContainer.setVisibility(View.VISIBLE);
                holder2.verifiedTitle.setText(this.context.getString(StringRes.x_verified_source_title));
                holder2.verifiedSubtitle.setText(this.context.getString(StringRes.x_tv_source_myinfo ));
            }
            else {
                holder2.verifiedSourceContainer.setVisibility(View.GONE);
            }
        }
    }

    public final void loadCoverImage(ImageView coverImage, ListingViewItem item) {
        // A null, empty or whitespace-only cover falls to the bundled listing placeholder in the
        // else branch.
        if (item.getCoverImage() != null && !item.getCoverImage().trim().equals("")) {
            // The URL is built for the listing image dimensions, so the requested image matches
            // the size of the card.
            String imageUrl = AppHelper.buildImageUrl(item.getCoverImage(), this.context.getResources().getDimensionPixelSize(DimenRes.listing_image_width),
                    this.context.getResources().getDimensionPixelSize(DimenRes.listing_image_height));
            // The name is unique per listing id, so a shared-element transition can pair this
            // image with a view of the same name on the next screen.
            androidx.core.view.ViewCompat.setTransitionName(coverImage, "image_" + item.getListingUid());
            Glide.with(context)
                    .load(imageUrl)
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().
                            placeholder(ColorRes.default_stroke).
                            error(ResourceIds.img_listing_placeholder)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .dontAnimate())
                    .into(coverImage);
        } else {

            Glide.with(context)
                    .load(ResourceIds.img_listing_placeholder)
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().
                            diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .dontAnimate())
                    .into(coverImage);
        }
    }

    public static class ListingViewHolder  extends RecyclerView.ViewHolder {
        public TextView titleText;

        public TextView typeText;
        public TextView sizeText;
        public TextView pricePerSqftText;
        public TextView bedroomsText;
        public TextView toiletsText;
        public TextView addressText;
        public ImageView coverImage;
        public ImageView favouriteIcon;

        public LinearLayout favouriteContainer;
        public TextView badgeText;
        /**
         * Rewritten on every bind and read by openListingDetails when the card is tapped.
         */
        public String listingUid;
        public ListingParcelable listingParcelable;

        public ShapeableImageView photo;
        public ImageView verifiedIcon;
        public View verifiedContainer;

        public View verifiedSourceContainer;
        public TextView verifiedTitle;
        public TextView verifiedSubtitle;


        /**
         * Each child view is looked up once, when the holder is created; binds then reuse these
         * references.
         */
        public ListingViewHolder(View v) {
            super(v);
            titleText = v.findViewById(IdRes.tv_listing_title);
            addressText = v.findViewById(IdRes.tv_address);
            coverImage = v.findViewById(IdRes.iv_cover_image);
            favouriteIcon = v.findViewById(IdRes.iv_favourite);
            favouriteContainer = v.findViewById(IdRes.view_favourite_layout);
            badgeText = v.findViewById(IdRes.view_badge);
            bedroomsText = v.findViewById(IdRes.tv_bedrooms);
            toiletsText = v.findViewById(IdRes.tv_toilets);
            sizeText = v.findViewById(IdRes.tv_size);
            pricePerSqftText = v.findViewById(IdRes.tv_price_per_sqfr);
            typeText = v.findViewById(IdRes.tv_type);

            photo = v.findViewById(IdRes.listing_owner_photo);
            verifiedIcon = v.findViewById(IdRes.verified);
            verifiedContainer = v.findViewById(IdRes.verified_container);

            verifiedSourceContainer = v.findViewById(IdRes.verified_source_container);
            verifiedTitle = v.findViewById(IdRes.verified_source_title);
            verifiedSubtitle = v.findViewById(IdRes.verified_source_subtitle);

        }

    }

    /**
     * Holds the four views that the prompt branch of onBindViewHolder writes to.
     */
    public static class PromptViewHolder extends RecyclerView.ViewHolder {

        public ImageView promptImage;
        public TextView promptTitle;
        public TextView promptSubtitle;
        public TextView promptButton;

        protected PromptViewHolder() {
            super(null);
        }
    }

    /**
     * One adapter position. The constructor sets either listing or prompt, never both, and
     * getItemViewType checks prompt for null to choose the row type.
     */
    public class ListingRow {
        public int position;
        public ListingViewItem listing;
        public ListingPromptViewItem prompt;

        public ListingViewItem getListing() {
            return listing;
        }

        public void setListing(ListingViewItem listing) {
            this.listing = listing;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public ListingPromptViewItem getPrompt() {
            return prompt;
        }

        public void setPrompt(ListingPromptViewItem prompt) {
            this.prompt = prompt;
        }
    }
}
